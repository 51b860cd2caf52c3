/*
 * Action that opens the readseq application from the iubio library for converting sequence files
 * between formats. The constructor sets its label, tooltip, mnemonic S and icons.
 */
package genoa.gui.actions;

import genoa.io.IconRepository;

import iubio.readseq.app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class SeqFormatConversionAction extends AbstractAction {
	
	private static final String ToolTip = "Sequence format conversion ";
	private static final String Name = "Sequence format conversion";
	
	@SuppressWarnings("restriction")
	public SeqFormatConversionAction() {
		
		putValue(AbstractAction.NAME, Name);
	    putValue(AbstractAction.SHORT_DESCRIPTION, ToolTip);
		putValue(AbstractAction.MNEMONIC_KEY, new Integer('S'));
		putValue(AbstractAction.SMALL_ICON, IconRepository.SMALL_EXEC_ICON);
		putValue(AbstractAction.LARGE_ICON_KEY, IconRepository.LARGE_EXEC_ICON);
	}


	public void actionPerformed(ActionEvent e) {		
		// A new instance is made on each click, with null as its only argument.
		new app(null);
	}
	
}
