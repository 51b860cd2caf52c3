/*
 * A table cell editor that lets the user pick one of the given strings from a drop-down list.
 */
package genoa.gui.render;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

@SuppressWarnings("serial")
public class ComboBoxEditor extends DefaultCellEditor {		
		
	public ComboBoxEditor(String[] values) {
		super(new JComboBox(values));
	}

}
