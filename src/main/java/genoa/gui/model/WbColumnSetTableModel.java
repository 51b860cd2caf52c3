package genoa.gui.model;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Workbench columns: column 0 the tag, column 1 a check box telling whether it is visible. Only
 * the check box is editable.
 */
public class WbColumnSetTableModel extends DefaultTableModel {

	private static final long serialVersionUID = -3904561290446016622L;

	public WbColumnSetTableModel(Vector<Vector<Object>> data) {
		super(data, new Vector<String>(Arrays.asList("tag", "visible")));
	}

	@Override
	public Class<?> getColumnClass(int column) {
		return column == 1 ? Boolean.class : String.class;
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return column == 1;
	}
}
