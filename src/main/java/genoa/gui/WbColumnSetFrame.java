/*
 * Lists each tag of the main model with a checkbox that shows whether the matching workbench
 * column is visible, and shows or hides that column when the box is edited. Visibility is read
 * once at construction from the column's maximum width, where zero means hidden. That is the state
 * WorkbenchTable.hideColumn leaves behind. Edits reach the workbench table through this frame's
 * table-model listener.
 */
package genoa.gui;

import genoa.app.GenoaApp;
import genoa.gui.model.WbColumnSetTableModel;
import genoa.io.IconRepository;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

public class WbColumnSetFrame extends JFrame implements TableModelListener{
	private static final long serialVersionUID = 118L;
	private JPanel mainPanel = null;
	private WbColumnSetTableModel colSetTableModel = null;
	
	private WorkbenchTable wbTable = null;
	
	public WbColumnSetFrame(WorkbenchTable wbTl){
		super();
		this.wbTable = wbTl;
		initialize();
	}

	private void initialize() {
		this.setPreferredSize(new Dimension(160, 380));
		this.setSize(new Dimension(160, 380));
		this.setContentPane(getMainPanel());
		this.setIconImage(IconRepository.LARGE_TCOL_ICON.getImage());
		this.setTitle("Workbench ColumnSet");
	}
	private JPanel getMainPanel() {
		if(mainPanel == null){
			mainPanel = new JPanel();
			mainPanel.setLayout(new BorderLayout());
			
			Vector<Vector<Object>> tableElements = createColumnSetTableModelElements();
			colSetTableModel = new WbColumnSetTableModel(tableElements);
			JTable colSetTable = new JTable(colSetTableModel);
			// Column 1 is the visibility checkbox, capped at 36 pixels wide.
			colSetTable.getColumnModel().getColumn(1).setMaxWidth(36);
			colSetTableModel.addTableModelListener(this);
			
			JScrollPane mainSP = new JScrollPane(colSetTable);
			mainPanel.add(mainSP, BorderLayout.CENTER);
		}
		return mainPanel;
	}
	
	private Vector<Vector<Object>> createColumnSetTableModelElements(){
		Vector<Vector<Object>> tableElements = new Vector<Vector<Object>>();
		// With no tags model the table is simply empty.
		if(GenoaApp.mainModel.getTagsModel() == null){
			return tableElements;
		}
		for(Iterator<String> it = GenoaApp.mainModel.getTagsModel().iterator(); it.hasNext();){
			String tag = it.next();
			
			Vector<Object> element = new Vector<Object>();
			element.add(tag);
			// JTable.getColumn throws IllegalArgumentException for an identifier not in the table,
			// so every tag must name a workbench column.
			if(wbTable.getColumn(tag).getMaxWidth() == 0){
				element.add(Boolean.valueOf(false));
			}else{
				element.add(Boolean.valueOf(true));
			}
			tableElements.add(element);
		}
		return tableElements;
	}

	@Override
	public void tableChanged(TableModelEvent e) {
		int row = e.getFirstRow();
		int column = e.getColumn();
		// Events for other cells, and whole-row events whose column is ALL_COLUMNS, are ignored.
		if(column != 1){//check box visible
			return;
		}
		// Parsed from the string form, so either a Boolean or "true"/"false" text works.
		boolean visible = Boolean.parseBoolean(colSetTableModel.getValueAt(row, 1).toString());
		String columnName = colSetTableModel.getValueAt(row, 0).toString();
		if(visible){
			wbTable.showColumn(columnName);
		}else{
			wbTable.hideColumn(columnName);
		}
	}
}
