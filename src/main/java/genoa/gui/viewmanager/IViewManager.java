package genoa.gui.viewmanager;

import genoa.gui.view.IView;

/**
 * Views are handled through getPresentation; implementations decide placement and activation.
 */
public interface IViewManager {
	void addView(IView view);
    void removeView(IView view);
	void removeAllViews();
	/** Sets a view active. What exactly this means depends on the
	 *  implementation.
	 */
	void activateView(IView view);
}
