/*
 * Keeps a two-column table of the distinct categories found in the workbench model's "category"
 * column, each paired with a random light colour, and lets the user recolour them. The Update
 * button runs the sync again, which adds new categories and drops vanished ones while existing
 * rows keep their colours. A single left click on a row opens a colour chooser. Its change events
 * write the new colour into that row and refresh the workbench and all draw-panel views. Other
 * code reads the colours through getCategoryColorSetHx, and the constructor registers the frame as
 * the main frame's categorySetFrame.
 */
package genoa.gui;

import com.general.utils.GUIutils;

import genoa.app.GenoaApp;
import genoa.gui.model.WbCategorySetTableModel;
import genoa.gui.model.WorkbenchTableModel;
import genoa.gui.view.render.CategorySetColorCellRender;
import genoa.io.IconRepository;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;
import java.util.WeakHashMap;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.colorchooser.ColorSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class WbCategorySetFrame extends JFrame implements ActionListener,
		MouseListener, ChangeListener {

	private static final long serialVersionUID = 1L;
	private JPanel mainPane = null;
	private WorkbenchTableModel wbTableModel = null;

	private JScrollPane mainSP = null;
	private WbCategorySetTableModel categorySetTableModel = null;
	private JTable categorySetTable = null;
	/**
	 * Backing rows of the category table: element 0 is the category name, element 1 its Color.
	 */
	private Vector<Vector<Object>> categorySetData = null;

	private JFrame colorFrame = null;
	private JColorChooser colorChooser = null;
	private ColorSelectionModel colorChooserModel = null;
	/** the category row each open chooser edits, by the chooser's selection model */
	private WeakHashMap<ColorSelectionModel, Integer> chooserRows = new WeakHashMap<ColorSelectionModel, Integer>();

	public WbCategorySetTableModel getCategorySetTableModel() {
		return categorySetTableModel;
	}

	/**
	 * Builds a fresh name-to-colour map from the table rows on each call; names are kept unique
	 * ignoring case, so no row overwrites another's entry.
	 */
	public HashMap<String, Color> getCategoryColorSetHx() {
		HashMap<String, Color> cGroup = new HashMap<String, Color>();

		Vector<Vector<Object>> tblDvt = categorySetTableModel.getDataVector();
		Vector<Object> tblVt = null;
		for (Iterator<Vector<Object>> it = tblDvt.iterator(); it.hasNext();) {
			tblVt = it.next();
			cGroup.put(tblVt.get(0).toString(), (Color) tblVt.get(1));
		}
		return cGroup;
	}

	public WbCategorySetFrame(WorkbenchTableModel wbTblModel) {
		super();

		this.wbTableModel = wbTblModel;
		initialize();

		// Set after initialize, so the reference the main frame holds points to a frame whose
		// table is already filled.
		GenoaApp.mainFrame.categorySetFrame = this;
	}

	private void initialize() {
		this.setSize(160, 320);
		this.setPreferredSize(new Dimension(160, 320));
		this.setContentPane(getMainContentPane());
		this.setTitle("Category Set");
		this.setIconImage(IconRepository.LARGE_TCAT_ICON.getImage());
	}

	private JPanel getMainContentPane() {
		if (mainPane == null) {
			mainPane = new JPanel();
			mainPane.setLayout(new BorderLayout());
			mainSP = new JScrollPane();
			mainPane.add(mainSP, BorderLayout.CENTER);

			JButton updateBtn = new JButton();
			updateBtn.setText("Update");
			updateBtn.setIcon(IconRepository.SMALL_EXEC_ICON);

			updateBtn.addActionListener(this);
			mainPane.add(updateBtn, BorderLayout.SOUTH);

			categorySetData = new Vector<Vector<Object>>();
			categorySetTableModel = new WbCategorySetTableModel(categorySetData);
			categorySetTable = new JTable(categorySetTableModel);
			// Filled before the table goes into the scroll pane, so the first display already
			// lists the categories.
			initiateCategorySetTableModel();
			mainSP.setViewportView(categorySetTable);

			// Column 1 holds Color objects, which this renderer draws.
			categorySetTable.getColumnModel().getColumn(1)
					.setCellRenderer(new CategorySetColorCellRender());

			categorySetTable.addMouseListener(this);
		}
		return mainPane;
	}

	public void initiateCategorySetTableModel() {
		// Uses the first workbench column named "category", ignoring case; without one the method
		// returns before touching the table or firing any event.
		int categoryIndex = -1;
		for (int i = 0; i < wbTableModel.getColumnCount(); i++) {
			if (wbTableModel.getColumnName(i).equalsIgnoreCase("category")) {
				categoryIndex = i;
				break;
			}
		}

		if (categoryIndex == -1) {
			return;
		}

		for (int i = 0; i < wbTableModel.getRowCount(); i++) {
			if (wbTableModel.getValueAt(i, categoryIndex) == null) {
				continue;
			}
			String category = wbTableModel.getValueAt(i, categoryIndex)
					.toString();
			// Blank or whitespace-only cells are not categories, here and in the removal pass
			// below.
			if (category.replaceAll("\\s", "").equals("")) {
				continue;
			}
			boolean isNewFlag = true;
			// Linear, case-insensitive search, so "Exon" and "exon" share one row and the first
			// spelling seen is kept.
			for (int j = 0; j < categorySetTableModel.getRowCount(); j++) {
				if (category.equalsIgnoreCase(categorySetTableModel.getValueAt(
						j, 0).toString())) {
					isNewFlag = false;
					break;
				}
			}

			if (isNewFlag) {
				Vector<Object> categoryRow = new Vector<Object>();
				categoryRow.add(category);

				// pick a random light color
				int r, g, b;
				// Each component is 127 to 255, and the loop retries until they sum to at least
				// 650: 220, 215, 215 is accepted, while 255, 255, 130 (sum 640) is drawn again.
				do {
					r = (int) Math.round(128 * Math.random()) + 127;
					g = (int) Math.round(128 * Math.random()) + 127;
					b = (int) Math.round(128 * Math.random()) + 127;
				} while (r + g + b < 650);

				categoryRow.add(new Color(r, g, b));
				categorySetTableModel.addRow(categoryRow);
			}
		}

		// remove categories that no longer exist
		for (int i = 0; i < categorySetTableModel.getRowCount(); i++) {
			String category = categorySetTableModel.getValueAt(i, 0).toString();
			boolean getFlag = false;
			for (int j = 0; j < wbTableModel.getRowCount(); j++) {
				if(wbTableModel.getValueAt(j, categoryIndex) == null){
					continue;
				}
				String existCategory = wbTableModel.getValueAt(j, categoryIndex).toString();
				if(existCategory.replaceAll("\\s", "").equals("")){
					continue;
				}
				if (category.equalsIgnoreCase(existCategory)) {
					getFlag = true;
					break;
				}
			}
			if (!getFlag) {
				categorySetTableModel.removeRow(i);
				// Steps back because removeRow shifts the next row into index i, which would
				// otherwise be skipped.
				i--;
			}
		}

		// Fired even when nothing changed, so the table repaints after every update that found a
		// category column.
		categorySetTableModel.fireTableDataChanged();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		initiateCategorySetTableModel();
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// Only a left-button event with click count 1 qualifies; the second event of a double
		// click has count 2 and opens no further chooser.
		if (e.getClickCount() == 1 && e.getButton() == MouseEvent.BUTTON1) {
			int selectedRow = categorySetTable.getSelectedRow();

			// Each click opens a new chooser seeded with the row's colour; its change events go to
			// the row it was opened for. Closing it disposes it.
			colorFrame = new JFrame();
			colorFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			JPanel mainPanel = new JPanel(new BorderLayout());
			colorFrame.getContentPane().add(mainPanel, BorderLayout.CENTER);

			colorChooser = new JColorChooser(
					(Color) categorySetTableModel.getValueAt(selectedRow, 1));
			mainPanel.add(colorChooser, BorderLayout.CENTER);

			colorChooserModel = colorChooser.getSelectionModel();
			colorChooserModel.addChangeListener(this);
			// Keyed weakly, so an entry can be dropped once nothing else references its selection
			// model; the colorChooserModel field holds only the most recent one.
			chooserRows.put(colorChooserModel, selectedRow);

			colorFrame.pack();
			colorFrame.setLocation(GUIutils.getPointForCentering(colorFrame,
					true));
			colorFrame.setVisible(true);
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		// Applied on every change to the row whose chooser fired the event; the workbench and all
		// views are then refreshed to show it.
		Color nowColor = ((ColorSelectionModel) e.getSource()).getSelectedColor();

		int row = chooserRows.get(e.getSource());
		// Column 1 is what the colour renderer draws and what getCategoryColorSetHx returns, so
		// both see the new colour at once.
		categorySetTableModel.setValueAt(nowColor, row, 1);

		wbTableModel.fireTableDataChanged();
		GenoaApp.mainFrame.getDrawPanelVM().activateAllView();
	}
}
