/*
 * Action, also bound to Ctrl+O, that asks the user for a GenBank file and hands it to LoadGBKFile.
 * The chosen file's path is saved in the shared GenoaApp.currentPath, which the open, save and
 * picture-export choosers all start from.
 */
package genoa.gui.actions;

import genoa.app.GenoaApp;
import genoa.io.IconRepository;
import genoa.io.LoadGBKFile;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.KeyStroke;

public class FileOpenAction extends AbstractAction {   /////  @jve:decl-index=0:visual-constraint="314,5"
	private static final long serialVersionUID = -6622069185618948409L;
	private static final String ToolTip = "Load a genome sequence file of genbank format";
	private static final String Name = "Open a Genbank file";	
	
	public FileOpenAction(){
		
		putValue(AbstractAction.NAME, Name);
	    putValue(AbstractAction.SHORT_DESCRIPTION, ToolTip);
	    putValue(AbstractAction.MNEMONIC_KEY, new Integer('O'));
	    putValue(AbstractAction.ACCELERATOR_KEY, KeyStroke.getKeyStroke(
				KeyEvent.VK_O, KeyEvent.CTRL_MASK, true));
		putValue(AbstractAction.SMALL_ICON, IconRepository.SMALL_LOAD_ICON);
		putValue(AbstractAction.LARGE_ICON_KEY, IconRepository.LARGE_LOAD_ICON);		
	}
	
	public void actionPerformed(ActionEvent e) {
		JFileChooser jfc = new JFileChooser(GenoaApp.currentPath);  
		jfc.setApproveButtonText("Open");
		jfc.setDialogTitle("Load a genome sequence file of genbank format");
		int result = jfc.showOpenDialog(GenoaApp.mainFrame);
		// Cancel or a chooser error loads nothing and leaves currentPath unchanged.
		if (result == JFileChooser.APPROVE_OPTION) {
			 File loadSeqFile = jfc.getSelectedFile();
			 // Stored before loading starts, so the next chooser begins at this file even if the
			 // load goes wrong.
			 GenoaApp.currentPath = loadSeqFile.getPath();
			 new LoadGBKFile(loadSeqFile);		
		}		
	}
	
}
