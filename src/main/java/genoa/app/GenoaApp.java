package genoa.app;

import com.general.ProgramInfo;
import com.general.utils.GUIutils;

import genoa.app.model.GenoaModel;
import genoa.gui.GenoaMainFrame;
import genoa.gui.SplashScreen;

import javax.swing.SwingUtilities;

/**
 * 
 * The entrance to the program
 * 
 *
 */
public class GenoaApp {
		
	/** Current work path */
	public static String currentPath = ".";

	/** Main Frame of Genova */
	public static GenoaMainFrame mainFrame = null;
	
	/** Main Model of Genova*/
	public static GenoaModel mainModel = null;

	/**
	 * the final instance of genova main frame
	 *
	 * @return MainFrame
	 */
	public static final GenoaMainFrame getGenoaMainFrame() {
		// Returns null until the Swing startup task has built the frame.
		return mainFrame;
	}	
	
	/**
	 * @param args arguments to main method
	 */
	public static void main(String[] args) {
		// start the main frame and main model
		SwingUtilities.invokeLater(new Runnable() {
	  	  	// Runs on the Swing event thread, where all the frames are created.
	  	  	public void run() {
	  	  	// First, set all the information inside the ProgramInfo class
	  	  	ProgramInfo.PROGRAM_VERSION = "1.00";
			ProgramInfo.PROGRAM_LONG_NAME = "Genome Visualization and Analysis";
			ProgramInfo.PROGRAM_SHORT_NAME = "GENOVA";
			ProgramInfo.PROGRAM_DATE = "Jul, 2009";
			ProgramInfo.AUTHOR_NAME = "Jane Doe, John Roe";
			ProgramInfo.AUTHOR_DEPARTMENT = "Example Department, Example University";
			ProgramInfo.AUTHOR_CONTACT = "jane.doe@university.example";
			// These are the main frame size values, height 768 and width 1000.
			ProgramInfo.mainFrmHeight = 768;
			ProgramInfo.mainFrmWidth = 1000;

			// display the splash screen first
			SplashScreen sps = new SplashScreen();
			// The splash screen is shown before the model and frame are built, so it covers the
			// startup time.
			sps.setVisible(true);
			
	  	  	sps.setComment("initializing the application...");
            // initialize the sequence loader
	  	  	mainModel = new GenoaModel();
	  	  	
	  	  	// main frame
			mainFrame = new GenoaMainFrame();
			// pack the layout manager, size to adjust to the preferredSize of the frame
			mainFrame.pack();
			// set it at the centre of the screen!
			mainFrame.setLocation(GUIutils.getPointForCentering(mainFrame, true));
	  	  	
	  	  	// The splash screen stays up until the main frame is visible and is then hidden after
	  	  	// a delay.
	  	  	sps.setComment("switching to the workbench...");
			// Input the frame visibility
			mainFrame.setVisible(true); sps.setDelayInvisible(1500);
	  	  	}
	  	});
	}
}
