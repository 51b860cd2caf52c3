/*
 * A panel that shows a status label beside a progress bar and updates itself from property-change
 * events. The bar starts indeterminate. A "progress" event makes it determinate and sets its
 * value. A "completed" event removes both components and fires "completed" to this panel's own
 * listeners.
 */
package genoa.gui.view;

import genoa.gui.viewmanager.IViewManager;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class ProgressView extends JPanel implements IView, PropertyChangeListener {

	private static final long serialVersionUID = 8344599910792442838L;
	private GridBagLayout layout = new GridBagLayout();
	private JProgressBar progressBar = new JProgressBar();
	private JLabel lblStatusText = new JLabel();
	private IViewManager viewManager = null;

	public ProgressView() {
		progressBar.setIndeterminate(true);
		setLayout(layout);
		setVisible(true);
		// Shows the percentage; with the default 0 to 100 range, a progress of 40 reads "40%".
		progressBar.setStringPainted(true);

		// Weight 0 keeps the label at its natural width in column 0.
		add(lblStatusText, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
		// Weight 1 with horizontal fill gives all the spare width to the bar in column 1.
		add(progressBar, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if ("progress" == evt.getPropertyName()) {
			// The new value must be an Integer; any other type throws a ClassCastException here.
			int progress = (Integer) evt.getNewValue();
			progressBar.setIndeterminate(false);
			progressBar.setValue(progress);
		} else if ("completed" == evt.getPropertyName()) {
			this.remove(lblStatusText);
			this.remove(progressBar);
			// Fires because false and true differ, so listeners registered on this panel learn
			// that the work has finished.
			firePropertyChange("completed", false, true);
		}
	}

	@Override
	public String getConstraint() {
		// Null makes JTabbedPanelViewManager use BorderLayout.CENTER.
		return null;
	}

	@Override
	public Component getPresentation() {
		// Returns only the bar, not the panel, so a manager adding this view shows the bar without
		// the label.
		return progressBar;
	}

	@Override
	public String getTitle() {
		return "ProgressBar view";
	}

	public void update() {
		lblStatusText.validate();
		progressBar.validate();
	}

	@Override
	public IViewManager getViewManager() {
		return viewManager;
	}

	@Override
	public void setViewManager(IViewManager vm) {
		this.viewManager = vm;
	}
}
