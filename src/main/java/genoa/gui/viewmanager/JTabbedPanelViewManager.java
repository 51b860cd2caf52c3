/*
 * Adds each view's component to a container, using the view's own constraint or CENTER when it has
 * none, and links the view back to this manager. When the container is a JTabbedPane, activating a
 * view selects its tab; for other containers, activation does nothing.
 */
package genoa.gui.viewmanager;

import com.general.utils.Log;

import genoa.gui.view.IView;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JTabbedPane;

public class JTabbedPanelViewManager implements IViewManager {

	protected Container panel = null;
	private final BorderLayout LAYOUT = new BorderLayout();

	public JTabbedPanelViewManager(Container pane) {
		this.panel = pane;
		// A tabbed pane keeps its own layout, which places the tab strip and the views.
		if (!(panel instanceof JTabbedPane)) {
			panel.setLayout(LAYOUT);
		}
	}
	
	/**
	 * On a JTabbedPane, a string constraint becomes the tab title, so a view with no constraint
	 * gets a tab titled "Center".
	 */
	public void addView(IView view, String constraint) {
		panel.add(view.getPresentation(), constraint);
		view.setViewManager(this);
	}
	
	@Override
	public void addView(IView view) {
		if (view.getConstraint() == null) {
			addView(view, BorderLayout.CENTER);
		} else {
			addView(view, view.getConstraint());
		}
	}

	@Override
	public void removeView(IView view) {
		panel.remove(view.getPresentation());
	}

	@Override
	public void removeAllViews() {
		panel.removeAll();
	}

	public void activateAllView() {
		// Validates first so the layout is recomputed before the repaint.
		panel.validate();
		panel.repaint();
	}
	
	@Override
	public void activateView(IView view) {
		if (panel instanceof JTabbedPane) {
			JTabbedPane tp = (JTabbedPane) panel;
			try {
				tp.setSelectedComponent(view.getPresentation());
			} catch (IllegalArgumentException ex) {
				// setSelectedComponent throws this exception when the view's component is not in
				// the pane; the error is logged and the selection stays unchanged.
				Log.out(ex);
			}
		}
	}

}
