/*
 * Builds a panel with the marker table in the center and a vertical toolbar of add and delete
 * buttons on the west. The table is bound to the shared MarkerTblModel, so rows edited here are
 * visible to any other user of getInstance. Columns 0 (Type) and 2 (Frame) render and edit their
 * values through combo boxes.
 */
package genoa.gui.view;

import genoa.gui.model.MarkerTblModel;
import genoa.gui.render.ComboBoxCellRender;
import genoa.gui.render.ComboBoxEditor;
import genoa.gui.viewmanager.IViewManager;
import genoa.io.IconRepository;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.table.TableColumn;

public class MarkerTableView implements IView {

    private JTable markerTbl;
    private JPanel markerPanel;
    private JScrollPane markerScrollPane;
    private IViewManager viewManager;
    private JToolBar markerCP; // marker control panel
    private JButton addRowBtn;
    private JButton delRowBtn;
    
    /**
     * Choices for column 0; the add button uses "arrow" as the default.
     */
    private String[] markerTypeValues = {"arrow", "mutation"};
    /**
     * Frame choices for column 2, held as strings; the add button uses "3" as the default.
     */
    private String[] frameTypeValues = {"3", "2", "1", "0", "-1", "-2", "-3"};
    
    public String getConstraint() {
		return BorderLayout.CENTER;
	}
    
	public Component getPresentation() {
		return markerPanel;
	}

	public String getTitle() {
		return "marker table view";
	}

	public IViewManager getViewManager() {
		return this.viewManager;
	}

	public void setViewManager(IViewManager vm) {
		this.viewManager = vm;
	}
	
	private void initialize() {
		markerPanel = new JPanel();
		markerPanel.setLayout(new BorderLayout());
		
		markerScrollPane = new JScrollPane();
		markerPanel.add(markerScrollPane, BorderLayout.CENTER);
		
		// control panel
		markerCP = new JToolBar(JToolBar.VERTICAL);
		addRowBtn = new JButton(IconRepository.SMALL_ADD_ICON);
		addRowBtn.setToolTipText("Add one row");
		markerCP.add(addRowBtn);
		delRowBtn = new JButton(IconRepository.SMALL_DEL_ICON);
		delRowBtn.setToolTipText("Del selected row");
		markerCP.add(delRowBtn);
		markerPanel.add(markerCP, BorderLayout.WEST);
		
		// These listeners refer to markerTbl, which is assigned further down; they read it only
		// when a button is clicked, after initialize has finished.
		addRowBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				MarkerTblModel markerTblModel = MarkerTblModel.getInstance();
				// insertRow pads the empty vector to the column count, so the new row has four
				// null cells before column 0 and column 2 get their defaults.
				markerTblModel.insertRow(markerTblModel.getRowCount(), new Vector());
				markerTblModel.setValueAt("arrow", markerTblModel.getRowCount() - 1, 0);
				markerTblModel.setValueAt("3", markerTblModel.getRowCount() - 1, 2);
				markerTblModel.fireTableRowsUpdated(markerTblModel.getRowCount() - 1, markerTblModel.getRowCount() - 1);
			}
        	
        });
		
		delRowBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				int[] selectedRows = markerTbl.getSelectedRows();
				// With nothing selected, nothing is removed.
				if (selectedRows.length == 0) return;
				MarkerTblModel markerTblModel = MarkerTblModel.getInstance();
				int index;
				// Removes rows from the highest view index down, so earlier removals don't shift
				// rows still waiting to be removed. For example, with rows 2 and 5 selected, row 5
				// goes first and row 2 keeps its index.
				for(int i = selectedRows.length -1; i >= 0; i--) {
					index = selectedRows[i];
					// Selection indexes are view positions; removeRow needs the model position,
					// which matches unless a row sorter is installed.
					index = markerTbl.convertRowIndexToModel(index);
					markerTblModel.removeRow(index);
				}
				markerTblModel.fireTableDataChanged();
			}
		});
		
		markerTbl = new JTable(MarkerTblModel.getInstance()); 
		// Columns are looked up by model order: index 0 is Type and index 2 is Frame.
		TableColumn col = markerTbl.getColumnModel().getColumn(0);
		col.setCellRenderer(new ComboBoxCellRender(markerTypeValues));
		col.setCellEditor(new ComboBoxEditor(markerTypeValues));
		TableColumn col2 = markerTbl.getColumnModel().getColumn(2);
		col2.setCellRenderer(new ComboBoxCellRender(frameTypeValues));
		col2.setCellEditor(new ComboBoxEditor(frameTypeValues));
		col2.setMaxWidth(60);
		
		markerScrollPane.setViewportView(markerTbl);
	}

	public MarkerTableView() {
		this.initialize();
	}
}
