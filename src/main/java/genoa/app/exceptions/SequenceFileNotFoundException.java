package genoa.app.exceptions;

import genoa.app.GenoaApp;
import genoa.io.IconRepository;

import java.io.FileNotFoundException;

import javax.swing.JOptionPane;

/**
 * 
 * A SequenceFileNotFound exception
 * 
 *
 */
public class SequenceFileNotFoundException extends FileNotFoundException {

	/** serial version UID */
	private static final long serialVersionUID = 5582515487846110174L;

	/**
	 * constructor, also shows the message in a dialog
	 * @param message exception message
	 */
    public SequenceFileNotFoundException(String message) {
        super(message);
        // Constructing this exception shows a modal warning dialog immediately, whether or not it
        // is thrown.
        JOptionPane.showMessageDialog(GenoaApp.mainFrame, message,
                "File not found or not accessible", JOptionPane.INFORMATION_MESSAGE, IconRepository.LARGE_MSG_WARNING_ICON);
    }
}
