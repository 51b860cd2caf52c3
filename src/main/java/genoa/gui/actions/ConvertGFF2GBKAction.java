/*
 * Action whose only job is to construct ConvertGFF2GBK; the constructor sets its label, tooltip,
 * mnemonic C and icons.
 */
package genoa.gui.actions;

import genoa.app.ConvertGFF2GBK;
import genoa.io.IconRepository;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ConvertGFF2GBKAction extends AbstractAction {
	
	private static final String ToolTip = "convert GFF file and nucleotide sequences into a genbank file";
	private static final String Name = "Convert GFF+nuc into a Genbank";
	
	@SuppressWarnings("restriction")
	public ConvertGFF2GBKAction() {
		
		putValue(AbstractAction.NAME, Name);
	    putValue(AbstractAction.SHORT_DESCRIPTION, ToolTip);
		putValue(AbstractAction.MNEMONIC_KEY, new Integer('C'));
		putValue(AbstractAction.SMALL_ICON, IconRepository.SMALL_EXEC_ICON);
		putValue(AbstractAction.LARGE_ICON_KEY, IconRepository.LARGE_EXEC_ICON);
	}

	@Override
	public void actionPerformed(ActionEvent e) {		
		// All work is left to the ConvertGFF2GBK constructor. The object is not kept, so each
		// click creates a new one.
		new ConvertGFF2GBK();
	}
		
}
