/*
 * Action that ends the program when chosen, offered with mnemonic X.
 */
package genoa.gui.actions;

import genoa.io.IconRepository;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ExitAction extends AbstractAction {
	private static final long serialVersionUID = 363098106777619073L;
	private static final String ToolTip = "Quit the program";
	private static final String name = "Exit";
	
	public ExitAction(){
		putValue(AbstractAction.NAME, name);
	    putValue(AbstractAction.SHORT_DESCRIPTION, ToolTip);
	    putValue(AbstractAction.MNEMONIC_KEY, new Integer('X'));
		putValue(AbstractAction.SMALL_ICON, IconRepository.SMALL_EXIT_ICON);
		putValue(AbstractAction.LARGE_ICON_KEY, IconRepository.LARGE_EXIT_ICON);
	}

	public void actionPerformed(ActionEvent event) {
		// Stops the whole JVM at once with status 0; nothing here asks the user to save loaded or
		// edited data first.
		System.exit(0);
	}

}
