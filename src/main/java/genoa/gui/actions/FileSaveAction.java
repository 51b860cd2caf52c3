/*
 * Action, also bound to Ctrl+S, that asks the user for a target file and passes it to SaveGBKFile.
 * It shares GenoaApp.currentPath with the open and picture actions, so each chooser starts where
 * the last one left off.
 */
package genoa.gui.actions;

import genoa.app.GenoaApp;
import genoa.io.IconRepository;
import genoa.io.SaveGBKFile;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.KeyStroke;

public class FileSaveAction extends AbstractAction {   /////  @jve:decl-index=0:visual-constraint="314,5"
	private static final long serialVersionUID = 4000707973119674674L;
	private static final String ToolTip = "Export a genome sequence file in genbank format";
	private static final String Name = "Save a Genbank file";	
	
	public FileSaveAction(){
		
		putValue(AbstractAction.NAME, Name);
	    putValue(AbstractAction.SHORT_DESCRIPTION, ToolTip);
	    putValue(AbstractAction.MNEMONIC_KEY, new Integer('S'));
	    putValue(AbstractAction.ACCELERATOR_KEY, KeyStroke.getKeyStroke(
				KeyEvent.VK_S, KeyEvent.CTRL_MASK, true));
		putValue(AbstractAction.SMALL_ICON, IconRepository.SMALL_SAVE_ICON);
		putValue(AbstractAction.LARGE_ICON_KEY, IconRepository.LARGE_SAVE_ICON);		
	}
	
	public void actionPerformed(ActionEvent event) {
		JFileChooser jfc = new JFileChooser(GenoaApp.currentPath);
		jfc.setApproveButtonText("Save");
		jfc.setDialogTitle("Export a genome sequence file in genbank format");
		// No extension is added; the file is used exactly as it was typed or picked.
		int result = jfc.showSaveDialog(GenoaApp.mainFrame);
		// On cancel nothing is saved and currentPath keeps its old value.
		if (result == JFileChooser.APPROVE_OPTION) {
			 File saveSeqFile = jfc.getSelectedFile();
			 GenoaApp.currentPath = saveSeqFile.getPath();
			 new SaveGBKFile(saveSeqFile);				
		}		
	}
	
}
