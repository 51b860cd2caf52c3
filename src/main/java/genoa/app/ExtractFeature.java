package genoa.app;

import genoa.gui.ExtractFeatureFrame;

/**
 * This application opens the dialog for extracting feature sequences.
 * 
 *
 */
public class ExtractFeature
{
	/**
	 * constructor, a dialog window will prompt up as entry.
	 */
	public ExtractFeature() {
		// The dialog is packed before it is centred, so its size is known for placement.
		ExtractFeatureFrame eff = new ExtractFeatureFrame();
		eff.pack(); eff.setLocationRelativeTo(GenoaApp.getGenoaMainFrame()); eff.setVisible(true);
	}
}
