/*
 * Action, also bound to Ctrl+D, that switches the main window to the genome drawing tab. While no
 * sequence data is loaded it refuses with a warning. Otherwise it creates the drawing view once,
 * registers it through getDrawPanelVM(), and on later calls only selects the draw tab.
 */
package genoa.gui.actions;

import genoa.app.GenoaApp;
import genoa.gui.view.DrawGenomeView;
import genoa.io.IconRepository;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

public class DrawGenomeAction extends AbstractAction {
	
	private static final long serialVersionUID = -2872400294935100972L;
	/**
	 * Static, so every instance of this action shares the one view, and it stays registered after
	 * the first draw.
	 */
	public static DrawGenomeView drawGenomeView;
	private static final String ToolTip = "Paint a genome map using editable data of the bench table";
	private static final String Name = "Draw Genome";
	
	@SuppressWarnings("restriction")
	public DrawGenomeAction(){
		
		putValue(AbstractAction.NAME, Name);
	    putValue(AbstractAction.SHORT_DESCRIPTION, ToolTip);
		putValue(AbstractAction.MNEMONIC_KEY, new Integer('D'));
		putValue(AbstractAction.ACCELERATOR_KEY, KeyStroke.getKeyStroke(
				KeyEvent.VK_D, KeyEvent.CTRL_MASK, true));
		putValue(AbstractAction.SMALL_ICON, IconRepository.SMALL_DRAW_ICON);
		putValue(AbstractAction.LARGE_ICON_KEY, IconRepository.LARGE_DRAW_ICON);		
	}
	
	@Override
	public void actionPerformed(ActionEvent event) {		
		if (GenoaApp.mainModel.getEntryHxVector() == null) {
			JOptionPane.showMessageDialog(GenoaApp.mainFrame, "Load a sequnence file first please!","Sequence data required",
					JOptionPane.INFORMATION_MESSAGE, IconRepository.LARGE_MSG_WARNING_ICON);
		} else {
			if (drawGenomeView == null) {
				drawGenomeView = new DrawGenomeView();
				GenoaApp.mainFrame.getDrawPanelVM().addView(drawGenomeView);
			}
			GenoaApp.mainFrame.getMainTabbedPane().setSelectedComponent(GenoaApp.mainFrame.getDrawPanel());	
		}
	}
}
