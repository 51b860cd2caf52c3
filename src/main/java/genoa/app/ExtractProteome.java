package genoa.app;

import genoa.gui.ExtractProteomeFrame;

/**
 * This application opens the dialog for extracting protein sequences.
 * 
 *
 */
public class ExtractProteome {

	/**
	 * constructor, a dialog window will prompt up as entry.
	 */
	public ExtractProteome() {
		// The dialog is packed before centring so its final size is used.
		ExtractProteomeFrame eff = new ExtractProteomeFrame();
		eff.pack(); eff.setLocationRelativeTo(GenoaApp.getGenoaMainFrame()); eff.setVisible(true);
	}

}
