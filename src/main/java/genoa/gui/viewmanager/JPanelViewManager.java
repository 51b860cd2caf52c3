/*
 * Stacks views in one column inside the given panel. Each add, remove or activation revalidates
 * the panel's parent, so the panel must already sit in a container.
 */
package genoa.gui.viewmanager;

import genoa.gui.view.IView;

import java.awt.GridLayout;

import javax.swing.JPanel;

public class JPanelViewManager implements IViewManager {

	private JPanel panel = null; 
	/**
	 * Zero rows with one column means any number of rows, and each view gets an equal-height row.
	 */
	private final static GridLayout LAYOUT = new GridLayout(0, 1, 0, 0);

	public JPanelViewManager(JPanel panel) {
		this.panel = panel;
		panel.setLayout(LAYOUT);
	}

	public void activateView(IView view) {
		view.getPresentation().validate();
		panel.getParent().validate();
	}

	public void addView(IView view) {
		panel.add(view.getPresentation());
		panel.getParent().validate();
	}

	public void removeAllViews() {
		panel.removeAll();
		panel.getParent().validate();
	}

	public void removeView(IView view) {
		panel.remove(view.getPresentation());
		panel.getParent().validate();
	}
	
	
}
