package genoa.gui.model;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Categories and their colours: column 0 the category name, column 1 its Color. Cells are not
 * edited in place; a click opens the colour chooser.
 */
public class WbCategorySetTableModel extends DefaultTableModel {

	private static final long serialVersionUID = -5410851880328541523L;

	public WbCategorySetTableModel(Vector<Vector<Object>> data) {
		super(data, new Vector<String>(Arrays.asList("category", "color")));
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}
}
