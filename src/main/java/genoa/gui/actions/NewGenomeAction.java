/*
 * Action that runs a launch script in a new process. It picks runGenova.bat on Windows and runs
 * runGenova.sh through sh elsewhere.
 */
package genoa.gui.actions;

import genoa.io.IconRepository;

import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.AbstractAction;

public class NewGenomeAction extends AbstractAction {
	
	private static final long serialVersionUID = 363098106777619073L;
	private static final String ToolTip = "create a new genome project";
	private static final String name = "New genome";
	
	public NewGenomeAction(){
		
		putValue(AbstractAction.NAME, name);
	    putValue(AbstractAction.SHORT_DESCRIPTION, ToolTip);	
	    putValue(AbstractAction.MNEMONIC_KEY, new Integer('N'));
		putValue(AbstractAction.SMALL_ICON, IconRepository.SMALL_INSERT_ICON);
		putValue(AbstractAction.LARGE_ICON_KEY, IconRepository.LARGE_INSERT_ICON);
	}

	public void actionPerformed(ActionEvent event) {
        try{
  		  // The test is a case-insensitive search for WINDOWS in os.name. Both script names are
  		  // relative, so they depend on the directory the program was started from. exec returns
  		  // without waiting for the script to finish.
  		  if(System.getProperty("os.name").toUpperCase().indexOf("WINDOWS")!= -1)
      		  Runtime.getRuntime().exec("runGenova.bat");        	
  		  else 
  			  Runtime.getRuntime().exec("sh runGenova.sh");     
        }catch(IOException e){
      	   // A launch failure is only printed to the error stream; the user sees no message.
      	   e.printStackTrace();
         }		
	}
}
