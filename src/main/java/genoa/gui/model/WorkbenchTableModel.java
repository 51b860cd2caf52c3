package genoa.gui.model;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Table model of the workbench: one row per entry, one column per tag.
 */
public class WorkbenchTableModel extends DefaultTableModel {

	private static final long serialVersionUID = 2218385264386474395L;

	public WorkbenchTableModel(Vector<Vector<Object>> rows, Vector<String> tags) {
		super(rows, tags);
	}
}
