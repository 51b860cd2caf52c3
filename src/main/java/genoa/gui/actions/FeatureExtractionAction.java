/*
 * Action whose only job is to construct ExtractFeature; the constructor sets its label, tooltip,
 * mnemonic F and icons.
 */
package genoa.gui.actions;

import genoa.app.ExtractFeature;
import genoa.io.IconRepository;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class FeatureExtractionAction extends AbstractAction {
	
	private static final String ToolTip = "Extract a specific feature or multiple features and the corresponding nucleotide sequences into a console or a file";
	private static final String Name = "Feature extraction";
	
	@SuppressWarnings("restriction")
	public FeatureExtractionAction() {
		
		putValue(AbstractAction.NAME, Name);
	    putValue(AbstractAction.SHORT_DESCRIPTION, ToolTip);
		putValue(AbstractAction.MNEMONIC_KEY, new Integer('F'));
		putValue(AbstractAction.SMALL_ICON, IconRepository.SMALL_EXEC_ICON);
		putValue(AbstractAction.LARGE_ICON_KEY, IconRepository.LARGE_EXEC_ICON);
	}

	public void actionPerformed(ActionEvent e) {		
		// All work happens in the ExtractFeature constructor. The object is not kept, so each
		// click makes a new one and earlier ones are not reused.
		new ExtractFeature();
	}	
}
