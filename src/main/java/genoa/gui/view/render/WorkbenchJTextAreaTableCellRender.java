/*
 * Renders each workbench cell as text, with the row tinted in the colour of its category.
 */
package genoa.gui.view.render;

import genoa.gui.WbCategorySetFrame;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellRenderer;

/**
 * Renders a workbench cell as text, with the row tinted in the colour of its category.
 */
public class WorkbenchJTextAreaTableCellRender extends JTextArea implements TableCellRenderer {

	private static final long serialVersionUID = 5185498407224617437L;

	private WbCategorySetFrame wbCategorySetFrame = null;

	public WorkbenchJTextAreaTableCellRender(WbCategorySetFrame wbCategorySetFrame) {
		this.wbCategorySetFrame = wbCategorySetFrame;
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		// A null cell shows as empty text.
		setText(value == null ? "" : value.toString());
		setFont(table.getFont());
		if (isSelected) {
			// A selected row keeps the selection colours, so the category tint never hides the
			// selection.
			setBackground(table.getSelectionBackground());
			setForeground(table.getSelectionForeground());
			return this;
		}
		setForeground(table.getForeground());
		// The one component renders every cell, so the colours are reset on each call before any
		// tint is applied.
		setBackground(table.getBackground());
		for (int i = 0; i < table.getColumnCount(); i++) {
			// Both the column name and the value are read by view index, so the category column is
			// found even after columns are reordered; a category missing from the colour map keeps
			// the table's background.
			if (table.getColumnName(i).equalsIgnoreCase("category") && table.getValueAt(row, i) != null) {
				Color c = wbCategorySetFrame.getCategoryColorSetHx().get(table.getValueAt(row, i).toString());
				if (c != null) {
					setBackground(c);
				}
			}
		}
		return this;
	}
}
