/*
 * Menu or toolbar action that shows a modal About dialog with the splash logo and the program's
 * short name and version. The dialog, its content pane and its label are each built once on first
 * use by lazy getters, chained dialog to pane to label. Later clicks show the same instances
 * again.
 */
package genoa.gui.actions;

import com.general.ProgramInfo;

import genoa.app.GenoaApp;
import genoa.io.IconRepository;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AboutAction extends AbstractAction {   /////  @jve:decl-index=0:visual-constraint="314,5" 
	private static final long serialVersionUID = 363098106777619073L;
	private static final String ToolTip = "About Me - Description";
	private static final String name = "About Me";
	/**
	 * Created lazily by getAboutDialog and reused afterwards; null until the first click.
	 */
	private JDialog aboutDialog = null;  
	private JPanel aboutContentPane = null;
	private JLabel aboutVersionLabel = null;

	public AboutAction(){
		putValue(AbstractAction.NAME, name);
	    putValue(AbstractAction.SHORT_DESCRIPTION, ToolTip);
	    putValue(AbstractAction.MNEMONIC_KEY, new Integer('A'));
		putValue(AbstractAction.SMALL_ICON, IconRepository.SMALL_ABOUT_ICON);
		putValue(AbstractAction.LARGE_ICON_KEY, IconRepository.LARGE_ABOUT_ICON);		
	}
	
	public void actionPerformed(ActionEvent event) {						
		JDialog about = this.getAboutDialog();
		about.setMinimumSize(new Dimension(300, 200));
		about.pack();
		// Passing null centres the dialog on the screen; because the dialog is modal, setVisible
		// blocks here until the user closes it.
		about.setLocationRelativeTo(null);
		about.setVisible(true);		
	}
	
	private JDialog getAboutDialog() {
		if (aboutDialog == null) {
			// Owned by the main frame and modal, so the main window cannot be used while the
			// dialog is open.
			aboutDialog = new JDialog(GenoaApp.mainFrame, true);
			aboutDialog.setTitle("About");
			aboutDialog.setContentPane(getAboutContentPane());
		}
		return aboutDialog;
	}	

	private JPanel getAboutContentPane() {
		if (aboutContentPane == null) {
			aboutContentPane = new JPanel();
			aboutContentPane.setLayout(new BorderLayout());
			aboutContentPane.add(getAboutVersionLabel(), java.awt.BorderLayout.CENTER);
		}
		return aboutContentPane;
	}	

	@SuppressWarnings("restriction")
	private JLabel getAboutVersionLabel() {
		if (aboutVersionLabel == null) {
			aboutVersionLabel = new JLabel();
			aboutVersionLabel.setIcon(IconRepository.SPLASH_SCREEN_LOGO);
			aboutVersionLabel.setText(ProgramInfo.PROGRAM_SHORT_NAME + " Ver. " + ProgramInfo.PROGRAM_VERSION);
			aboutVersionLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		}
		return aboutVersionLabel;
	}
}
