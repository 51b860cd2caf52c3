/*
 * Builds the genome map view: a canvas in a scroll pane above its control panel, in a vertical
 * split pane. The sequence length is read from the application's sequence property model and
 * passed to both. Construction needs GenoaApp.mainModel to hold a numeric "length" property and
 * GenoaApp.mainFrame to exist.
 */
package genoa.gui.view;

import genoa.app.GenoaApp;
import genoa.gui.DrawCanvasControlPanel;
import genoa.gui.DrawGenomeCanvas;
import genoa.gui.viewmanager.IViewManager;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

public class DrawGenomeView implements IView {

	private DrawGenomeCanvas canvas;
	private JScrollPane sp_canvas;
	@Override
	public String getConstraint() {
		// A null constraint makes JTabbedPanelViewManager place this view at BorderLayout.CENTER.
		return null;
	}

	@Override
	public IViewManager getViewManager() {
		// No manager is stored, so this always returns null, even after setViewManager.
		return null;
	}

	@Override
	public void setViewManager(IViewManager vm) {
		
	}
	
	private DrawCanvasControlPanel drawCanvasControlPanel = null;
	private JSplitPane	jsplitPane			= null;

	public DrawGenomeView() {
		canvas = new DrawGenomeCanvas();
		// A missing "length" property fails here with a NullPointerException, and non-numeric text
		// fails with a NumberFormatException.
		canvas.setSeqLength(Integer.parseInt(GenoaApp.mainModel.getSeqPropertyModel().get("length").toString()));

        sp_canvas   = new JScrollPane();
        sp_canvas.setViewportView(canvas);
        sp_canvas.setEnabled(true);
        sp_canvas.setPreferredSize(new Dimension(600, 400));
        sp_canvas.validate();
		
		drawCanvasControlPanel = new DrawCanvasControlPanel(canvas);
		drawCanvasControlPanel.setSeqLength(Integer.parseInt(GenoaApp.mainModel.getSeqPropertyModel().get("length").toString()));
		
		// The canvas and the panel now refer to each other, so each can drive the other.
		canvas.setControlPane(drawCanvasControlPanel);
		
		jsplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, false, sp_canvas, drawCanvasControlPanel);
        // Leaves 160 pixels for the control panel, measured from the frame's height when this view
        // is built.
        jsplitPane.setDividerLocation(GenoaApp.mainFrame.getHeight() - 160);
        jsplitPane.setDividerSize(8);
        jsplitPane.setOneTouchExpandable(true);
	}
	
	@Override
	public Component getPresentation() {
		return jsplitPane;
	}

	@Override
	public String getTitle() {
		return "GenomeMap";
	}

}
