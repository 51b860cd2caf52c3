/*
 * Paints a category colour cell as a plain coloured block.
 */
package genoa.gui.view.render;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a category's Color as the cell's background.
 */
public class CategorySetColorCellRender extends DefaultTableCellRenderer {

	private static final long serialVersionUID = -1265271716000385460L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		// An empty string goes in so no text is shown, while the superclass still applies the
		// border for selection and focus.
		super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, column);
		// This runs after super so the category's colour replaces any selection background.
		setBackground((Color) value);
		return this;
	}
}
