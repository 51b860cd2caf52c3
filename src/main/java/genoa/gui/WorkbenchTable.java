/*
 * Extends JTable with showing and hiding of columns by name, where a hidden column has minimum and
 * maximum widths of zero. Showing a column restores general limits of 16 to 500 pixels and then
 * applies any per-name widths from WorkbenchTableWidthModel's maps. initiateColumnWidth applies
 * those per-name widths to every column, hides the deprecated tags and then hides every column not
 * in the essential list.
 */
package genoa.gui;

import genoa.app.model.TagTemplate;
import genoa.gui.model.WorkbenchTableModel;
import genoa.gui.model.WorkbenchTableWidthModel;

import java.util.HashSet;

import javax.swing.JTable;

public class WorkbenchTable extends JTable{

	private static final long serialVersionUID = -3344651181743754051L;
	
	private WorkbenchTableWidthModel workbenchTableWidthModel = null;
	
	
	/**
	 * Leaves column widths untouched; only the model constructor sets default widths and
	 * visibility.
	 */
	public WorkbenchTable(){
		if(workbenchTableWidthModel == null){
			workbenchTableWidthModel = new WorkbenchTableWidthModel();
		}
	}
	
	public WorkbenchTable(WorkbenchTableModel workbenchTblMdl){
		super(workbenchTblMdl);
		if(workbenchTableWidthModel == null){
			workbenchTableWidthModel = new WorkbenchTableWidthModel();
		}
		initiateColumnWidth();
	}
	
	public void initiateColumnWidth(){
		for(int i = 0; i < this.getColumnModel().getColumnCount(); i++){
			assignSpecificColumnWidthByDefault(i);
		}
		// A name in both lists stays hidden, because the second pass hides columns but never shows
		// any, so the visible set is the essential names minus the deprecated ones.
		hideColumns(TagTemplate.deprecated);
		hideColumnsExcept(TagTemplate.essential);
	}
	
	private void assignSpecificColumnWidthByDefault(int index){
		String columnName = this.getColumnModel().getColumn(index).getHeaderValue().toString();
		// The width maps are looked up with the exact header text, while hiding and showing match
		// names ignoring case.
		if(WorkbenchTableWidthModel.cMaxWidth.containsKey(columnName)){
			this.getColumnModel().getColumn(index).setMaxWidth(WorkbenchTableWidthModel.cMaxWidth.get(columnName));
		}
		if(WorkbenchTableWidthModel.cMinWidth.containsKey(columnName)){
			this.getColumnModel().getColumn(index).setMinWidth(WorkbenchTableWidthModel.cMinWidth.get(columnName));
		}
		if(WorkbenchTableWidthModel.cPreferredWidth.containsKey(columnName)){
			this.getColumnModel().getColumn(index).setPreferredWidth(WorkbenchTableWidthModel.cPreferredWidth.get(columnName));
		}
	}

	public void hideColumn(int index) {
		this.getColumnModel().getColumn(index).setMaxWidth(0);
		this.getColumnModel().getColumn(index).setMinWidth(0);
		
		this.getTableHeader().getColumnModel().getColumn(index).setMaxWidth(0);
		this.getTableHeader().getColumnModel().getColumn(index).setMinWidth(0);
	}
	
	/**
	 * Every column whose header matches, ignoring case, is hidden, not just the first; an unknown
	 * name changes nothing.
	 */
	public void hideColumn(String columnName) {
		for(int i = 0; i < this.getColumnModel().getColumnCount(); i++){
			if(columnName.equalsIgnoreCase(this.getColumnModel().getColumn(i).getHeaderValue().toString())){
				hideColumn(i);
			}
		}
	}
	
	public void hideColumns(String[] columnNames){
		for(String t : columnNames){
			hideColumn(t);
		}
	}
	
	public void hideColumnsExcept(String[] columnNames){
		// Names are lower-cased into a set so the check for each column ignores case.
		HashSet<String> lowerNames = new HashSet<String>();
		for(String t : columnNames){
			lowerNames.add(t.toLowerCase());
		}
		for(int i = 0; i < this.getColumnModel().getColumnCount(); i++){
			if(!lowerNames.contains(this.getColumnModel().getColumn(i).getHeaderValue().toString().toLowerCase())){
				hideColumn(i);
			}
		}
	}

	public void showColumn(int index) {
		this.getColumnModel().getColumn(index).setMaxWidth(500);
		this.getColumnModel().getColumn(index).setMinWidth(16);
		// Preferred width 32 is a fallback that assignSpecificColumnWidthByDefault replaces when
		// the column name has its own entry.
		this.getColumnModel().getColumn(index).setPreferredWidth(32);

		this.getTableHeader().getColumnModel().getColumn(index).setMaxWidth(500);
		this.getTableHeader().getColumnModel().getColumn(index).setMinWidth(16);
		assignSpecificColumnWidthByDefault(index);
	}
	
	public void showColumn(String columnName) {
		for(int i = 0; i < this.getColumnModel().getColumnCount(); i++){
			if(columnName.equalsIgnoreCase(this.getColumnModel().getColumn(i).getHeaderValue().toString())){
				showColumn(i);
			}
		}
	}

}
