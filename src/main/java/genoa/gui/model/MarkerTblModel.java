/*
 * A four-column marker table model; getInstance creates one shared instance on its first call and
 * returns that same instance on every later call.
 */
package genoa.gui.model;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class MarkerTblModel extends DefaultTableModel {

	private static MarkerTblModel _INSTANCE = null;
	@SuppressWarnings("unused")
	private Vector data;
	
	public static MarkerTblModel getInstance() {
		if (_INSTANCE == null) _INSTANCE = new MarkerTblModel();
		return _INSTANCE;
	}
	
	public MarkerTblModel() {
		// Starts with empty data and column vectors; the addColumn calls then fix column indexes 0
		// to 3, which MarkerTableView uses by number.
		super(new Vector(), new Vector());
		addColumn("Type");
		addColumn("Position");
		addColumn("Frame");
		addColumn("Note");
		this.data = this.getDataVector();
	}
}
