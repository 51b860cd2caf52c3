/*
 * Action whose only job is to construct ExtractProteome; the constructor sets its label, tooltip,
 * mnemonic P and icons.
 */
package genoa.gui.actions;

import genoa.app.ExtractProteome;
import genoa.io.IconRepository;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ProteomeExtractionAction extends AbstractAction {
	
	private static final String ToolTip = "Extract all the translated proteins into a console or a file";
	private static final String Name = "Proteome extraction";
	
	@SuppressWarnings("restriction")
	public ProteomeExtractionAction() {
		
		putValue(AbstractAction.NAME, Name);
	    putValue(AbstractAction.SHORT_DESCRIPTION, ToolTip);
		putValue(AbstractAction.MNEMONIC_KEY, new Integer('P'));
		putValue(AbstractAction.SMALL_ICON, IconRepository.SMALL_EXEC_ICON);
		putValue(AbstractAction.LARGE_ICON_KEY, IconRepository.LARGE_EXEC_ICON);
	}

	public void actionPerformed(ActionEvent e) {		
		// All work happens in the ExtractProteome constructor. The object is not kept, so each
		// click builds a new one.
		new ExtractProteome();
	}	
}
