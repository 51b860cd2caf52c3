/*
 * Action that saves the genome canvas as a PNG image at a file the user picks. actionPerformed
 * runs the save chooser and stores the chosen path in the shared GenoaApp.currentPath.
 * saveComponentToPNG then paints the canvas off screen into an image and writes it. Failures are
 * reported by a log line and a dialog rather than thrown.
 */
package genoa.gui.actions;

import com.general.utils.Log;

import genoa.app.GenoaApp;
import genoa.gui.GenoaMainFrame;
import genoa.io.IconRepository;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class SavePictureAction extends AbstractAction {   /////  @jve:decl-index=0:visual-constraint="314,5"
	private static final long serialVersionUID = -6622069185618948409L;	
	private static final String ToolTip = "Export genome picture as a file ";
	private static final String Name = "Save genome map";	
	
	public SavePictureAction(){
		
		putValue(AbstractAction.NAME, Name);
	    putValue(AbstractAction.SHORT_DESCRIPTION, ToolTip);
	    putValue(AbstractAction.MNEMONIC_KEY, new Integer('A'));	    
		putValue(AbstractAction.SMALL_ICON, IconRepository.SMALL_IMAGE_ICON);
		putValue(AbstractAction.LARGE_ICON_KEY, IconRepository.LARGE_IMAGE_ICON);		
	}
	
	public void actionPerformed(ActionEvent e) {
		JFileChooser jfc = new JFileChooser(GenoaApp.currentPath);  
		jfc.setApproveButtonText("Save");
		jfc.setDialogTitle("Export genome picture as a file ");
		int result = jfc.showSaveDialog(GenoaApp.mainFrame);
		if (result == JFileChooser.APPROVE_OPTION) {
			File savePicFile = jfc.getSelectedFile();
			GenoaApp.currentPath = savePicFile.getPath();
			// Always the static GenoaMainFrame.genomeCanvas, whatever tab is showing. The file
			// gets PNG data even if its name has another extension.
			saveComponentToPNG(GenoaMainFrame.genomeCanvas, savePicFile);			
		}		
	}
	
	public void saveComponentToPNG(Component component, File file) {	   
		   try {
			   	Dimension size = component.getSize();
			   	// A component with zero width or height makes this constructor throw; the catch
			   	// below logs it and tells the user, and no file is written.
			   	BufferedImage image = new  BufferedImage( size.width, size.height,  BufferedImage.TYPE_INT_RGB);
			   	// printAll paints the component and its children into the image at their current
			   	// size. TYPE_INT_RGB has no alpha, so any area the component leaves unpainted
			   	// stays black.
			   	component.printAll( image.getGraphics());
			   	ImageIO.write( image, "png", file);
		   }catch (Exception e) {
			   Log.out("error when exporting the picure!");
			   JOptionPane.showMessageDialog(GenoaApp.mainFrame, "Failed in exporting the picture into " + file.getName());
		   }
	}

}
