package genoa.gui;

import genoa.app.GenoaApp;
import genoa.io.LoadGBKFile;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Drives the running program as a user does: starts it once, opens the test genome before each
 * test, finds components and answers its dialogs. The job tests extend it.
 */
public class GuiDriver {

	@BeforeClass
	public static void startProgram() throws Exception {
		start();
	}

	@Before
	public void openTestGenome() throws Exception {
		load(TEST_GBK);
	}

	@After
	public void closeWindows() throws Exception {
		closeOthers();
	}

	public static final File TEST_GBK = new File("src/test/resources/genova-test.gbk");

	/** starts the program with its own main once, and waits for the main window */
	public static void start() throws Exception {
		if (GenoaApp.mainFrame == null) {
			GenoaApp.main(new String[0]);
		}
		waitFor(() -> GenoaApp.mainFrame != null && GenoaApp.mainFrame.isShowing());
	}

	/** opens a sequence file as File > Open does after its chooser, and waits for the workbench */
	public static void load(final File file) throws Exception {
		final Object before = GenoaApp.mainModel.getEntryHxVector();
		edt(() -> {
			new LoadGBKFile(file);
		});
		waitFor(() -> GenoaApp.mainModel.getEntryHxVector() != before);
		edt(() -> {});
	}

	/** the main window's WorkBench/Marker/Draw tabs, found without rebuilding them */
	public static JTabbedPane tabs() {
		return findAll(GenoaApp.mainFrame.getContentPane(), JTabbedPane.class).get(0);
	}

	/** the workbench view's panel */
	public static Container workbench() {
		return (Container) ((Container) tabs().getComponentAt(0)).getComponent(0);
	}

	public static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	public static void click(AbstractButton button) throws Exception {
		edt(() -> button.doClick());
	}

	/** clicks later, for a click that opens a modal dialog */
	public static void clickLater(final AbstractButton button) {
		SwingUtilities.invokeLater(() -> button.doClick());
	}

	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(50);
		}
	}

	/** every component of a type under a container, in order */
	public static <T> Vector<T> findAll(Container root, Class<T> type) {
		Vector<T> found = new Vector<T>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(findAll((Container) c, type));
			}
		}
		return found;
	}

	/** the button with this tool tip or text */
	public static AbstractButton button(Container root, String label) {
		for (AbstractButton b : findAll(root, AbstractButton.class)) {
			if (label.equals(b.getToolTipText()) || label.equals(b.getText())) {
				return b;
			}
		}
		throw new AssertionError("no button " + label);
	}

	/** the showing window with this title, once it shows */
	public static Window window(final String title) throws Exception {
		final Window[] found = new Window[1];
		waitFor(() -> {
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && title.equals(titleOf(w))) {
					found[0] = w;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	static String titleOf(Window w) {
		if (w instanceof java.awt.Frame) return ((java.awt.Frame) w).getTitle();
		if (w instanceof java.awt.Dialog) return ((java.awt.Dialog) w).getTitle();
		return null;
	}

	/** answers the file chooser that shows next with a file */
	public static void chooseFile(final File file) throws Exception {
		final JFileChooser chooser = waitForShowing(JFileChooser.class);
		edt(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
	}

	/** the option pane that shows next */
	public static JOptionPane optionPane() throws Exception {
		return waitForShowing(JOptionPane.class);
	}

	/** closes an option pane with OK (or Yes), giving the input an input dialog asks for */
	public static void answer(final JOptionPane pane, final Object input) throws Exception {
		edt(() -> {
			if (input != null) pane.setInputValue(input);
			pane.setValue(JOptionPane.OK_OPTION);
		});
	}

	public static <T extends JComponent> T waitForShowing(final Class<T> type) throws Exception {
		final Vector<T> found = new Vector<T>();
		waitFor(() -> {
			for (Window w : Window.getWindows()) {
				for (T c : findAll(w, type)) {
					if (c.isShowing()) found.add(c);
				}
			}
			return !found.isEmpty();
		});
		return found.get(0);
	}

	/** closes every window but the main one */
	public static void closeOthers() throws Exception {
		edt(() -> {
			for (Window w : Window.getWindows()) {
				if (w != GenoaApp.mainFrame && w.isShowing()) {
					w.dispose();
				}
			}
		});
	}
}
