package genoa.gui.render;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renders a cell as a combo box showing the cell's value, beside ComboBoxEditor.
 */
@SuppressWarnings("serial")
public class ComboBoxCellRender extends JComboBox implements TableCellRenderer {

	public ComboBoxCellRender(String[] values) {
		super(values);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		setSelectedItem(value);
		return this;
	}
}
