package genoa.gui.view;

import genoa.gui.viewmanager.IViewManager;

import java.awt.Component;

/**
 * A view contract: the component to show, a title, an optional layout constraint and a link back
 * to its manager.
 */
public interface IView  {
	Component getPresentation();
	String    getTitle();
	String    getConstraint();
	String    toString();
	void      setViewManager(IViewManager vm);
	IViewManager getViewManager() ;
}
