/*
 * Drives the program through its own Swing components. Each test clicks a menu item or workbench
 * button, answers the dialogs and file choosers that follow, and then checks the workbench table,
 * the entries in GenoaApp.mainModel, the sequence text or the files written. Small helpers read
 * the table by column name and read the model's entry vector, so one assertion can check both a
 * view and the data behind it. The expected values come from the five features of TEST_GBK, such
 * as TST_0001 at 10..99 and the minus-strand TST_0002 at 150..251. Two tests start separate
 * processes: one through the new-genome menu item, one running ExitRunner.
 */
package genoa.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import genoa.app.GenoaApp;
import genoa.app.model.SeqEntry;
import genoa.gui.model.MarkerTblModel;

import java.awt.Color;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.biojavax.bio.seq.RichLocation;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.plot.PiePlot;
import org.jfree.data.general.PieDataset;
import org.jfree.data.xy.XYDataset;
import org.junit.Test;

/**
 * The program's jobs from the main window and the workbench, each run from its menu item or
 * button on the test genome.
 */
public class ProgramJobsTest extends GuiDriver {

	static WorkbenchTable table() {
		return findAll(workbench(), WorkbenchTable.class).get(0);
	}

	/**
	 * Looks up the index by the model's column name, so tests do not depend on column order; an
	 * unknown name fails the test with an AssertionError instead of returning -1.
	 */
	static int column(String name) {
		for (int i = 0; i < table().getModel().getColumnCount(); i++) {
			if (table().getModel().getColumnName(i).equals(name)) return i;
		}
		throw new AssertionError("no column " + name);
	}

	/**
	 * Reads through the table model with a row index, so the value comes from the data, not from
	 * the renderer.
	 */
	static Object cell(int row, String name) {
		return table().getModel().getValueAt(row, column(name));
	}

	/**
	 * The model's own entry vector, used to check that an edit in the table reached the data.
	 */
	static SeqEntry entry(int i) {
		return GenoaApp.mainModel.getEntryHxVector().get(i);
	}

	private static JMenuBar menus() {
		return GenoaApp.mainFrame.getJMenuBar();
	}

	@Test
	public void startShowsSplashThenTheMainWindow() {
		assertEquals("File", menus().getMenu(0).getText());
		assertEquals("Analysis", menus().getMenu(1).getText());
		assertEquals("Tool", menus().getMenu(2).getText());
		assertEquals("Help", menus().getMenu(3).getText());
		JTabbedPane tabs = tabs();
		assertEquals("WorkBench", tabs.getTitleAt(0));
		assertEquals("Marker", tabs.getTitleAt(1));
		assertEquals("Draw", tabs.getTitleAt(2));
		assertEquals("Genome Visualization and Analysis Ver. 1.00", GenoaApp.mainFrame.getTitle());
		// Any open window that is a SplashScreen satisfies the check; no other property of it is
		// tested.
		boolean splash = false;
		for (Window w : Window.getWindows()) {
			splash |= w instanceof SplashScreen;
		}
		assertTrue(splash);
	}

	@Test
	public void openReadsEveryFeatureIntoTheWorkbench() throws Exception {
		// Opening replaces the entry vector, so the test keeps the old reference and waits until a
		// different object is in place.
		final Object before = GenoaApp.mainModel.getEntryHxVector();
		clickLater(menus().getMenu(0).getItem(0));
		chooseFile(TEST_GBK.getAbsoluteFile());
		waitFor(() -> GenoaApp.mainModel.getEntryHxVector() != before);
		// An empty task through edt makes the following assertions come after the events already
		// queued on the event thread.
		edt(() -> {});
		assertEquals(5, table().getRowCount());
		assertEquals("TST_0002", cell(1, "locus_tag"));
		assertEquals("DNA polymerase", cell(1, "product"));
		assertEquals("2.7.7.7", cell(1, "EC_number"));
		// The minus-strand DNA polymerase at 150..251 is expected in frame -2, and the tRNA at
		// 300..372 in frame 3.
		assertEquals(-2, cell(1, "frame"));
		assertEquals(3, cell(2, "frame"));
		assertEquals("tRNA", cell(2, "type"));
		assertEquals("511..591", cell(4, "location_str"));
		// a file that cannot be read, or that holds a malformed record, is told and keeps the genome
		String malformed = new String(Files.readAllBytes(TEST_GBK.toPath())).replace("511..591", "511..5x1");
		for (String text : new String[] { "not a sequence file\n", malformed }) {
			File bad = File.createTempFile("genova", ".gbk");
			Files.write(bad.toPath(), text.getBytes());
			clickLater(menus().getMenu(0).getItem(0));
			chooseFile(bad);
			// Each bad file must raise a message dialog; answering it lets the load finish, and
			// the progress bar's removal marks that end.
			answer(optionPane(), null);
			waitFor(() -> findAll(GenoaApp.mainFrame.getContentPane(), JProgressBar.class).isEmpty());
			edt(() -> {});
			assertEquals(5, table().getRowCount());
		}
	}

	@Test
	public void filterKeepsTheMatchingRows() throws Exception {
		final JTextField filter = findAll(workbench(), JTextField.class).get(0);
		edt(() -> {
			// The regex keeps TST_0001 and TST_0002 and drops the other three locus tags, so 2
			// rows remain.
			filter.setText("TST_000[12]$");
			button(workbench(), "Exec").doClick();
		});
		assertEquals(2, table().getRowCount());
		edt(() -> {
			// An empty pattern brings back all 5 rows.
			filter.setText("");
			button(workbench(), "Exec").doClick();
		});
		assertEquals(5, table().getRowCount());
	}

	@Test
	public void columnSetHidesAndShowsColumns() throws Exception {
		click(button(workbench(), "Specify the column set"));
		final JTable tags = findAll((Container) window("Workbench ColumnSet"), JTable.class).get(0);
		int productRow = -1;
		for (int i = 0; i < tags.getRowCount(); i++) {
			if (tags.getValueAt(i, 0).equals("product")) productRow = i;
		}
		assertEquals(Boolean.TRUE, tags.getValueAt(productRow, 1));
		final int row = productRow;
		edt(() -> tags.setValueAt(Boolean.FALSE, row, 1));
		// Unticking a tag hides its column by giving it a maximum width of 0; ticking it again
		// must restore a positive width.
		assertEquals(0, table().getColumn("product").getMaxWidth());
		edt(() -> tags.setValueAt(Boolean.TRUE, row, 1));
		assertTrue(table().getColumn("product").getMaxWidth() > 0);
	}

	private static Color rowColor(int row) {
		// Renders column 1 of the row the way the table would paint it and reads the background,
		// which carries the category colour.
		return table().prepareRenderer(table().getCellRenderer(row, 1), row, 1).getBackground();
	}

	@Test
	public void categoryColoursTintTheRowsAndCanBeChosen() throws Exception {
		click(button(workbench(), "Specify the category set and assign the color"));
		final JTable categories = findAll((Container) window("Category Set"), JTable.class).get(0);
		// Row 2 is the tRNA and takes the RNA colour; rows 1 and 3 share a category and so a
		// colour.
		assertEquals(4, categories.getRowCount());
		int rna = -1, unknown = -1;
		for (int i = 0; i < categories.getRowCount(); i++) {
			if (categories.getValueAt(i, 0).equals("RNA")) rna = i;
			if (categories.getValueAt(i, 0).equals("unknown")) unknown = i;
		}
		assertEquals(categories.getValueAt(rna, 1), rowColor(2));
		assertEquals(rowColor(1), rowColor(3));
		clickRow(categories, rna);
		// A click on a category row opens a colour chooser, and the row colour follows the
		// chooser's choice at once.
		final JColorChooser chooser = waitForShowing(JColorChooser.class);
		edt(() -> chooser.setColor(Color.ORANGE));
		assertEquals(Color.ORANGE, rowColor(2));
		assertEquals(Color.ORANGE, GenoaApp.mainFrame.categorySetFrame.getCategoryColorSetHx().get("RNA"));
		// a chooser opened earlier still colours its own row after another row is clicked
		Color other = rowColor(0);
		clickRow(categories, unknown);
		// Polls until two choosers are showing: the one for RNA and the newly opened one for
		// unknown.
		waitFor(() -> {
			int open = 0;
			for (Window w : Window.getWindows()) {
				if (w.isShowing()) open += findAll(w, JColorChooser.class).size();
			}
			return open == 2;
		});
		// The first chooser still recolours only its own category's row 2; row 0 keeps its colour.
		edt(() -> chooser.setColor(Color.CYAN));
		assertEquals(Color.CYAN, rowColor(2));
		assertEquals(other, rowColor(0));
	}

	/**
	 * Selects the row before sending the click, then dispatches a single left MOUSE_CLICKED at x 5
	 * and y = rowHeight × row + 2, a point inside that row.
	 */
	private static void clickRow(final JTable categories, final int row) throws Exception {
		edt(() -> {
			categories.setRowSelectionInterval(row, row);
			categories.dispatchEvent(new MouseEvent(categories, MouseEvent.MOUSE_CLICKED, 0, 0, 5,
					categories.getRowHeight() * row + 2, 1, false, MouseEvent.BUTTON1));
		});
	}

	@Test
	public void searchSelectsTheMatchingRows() throws Exception {
		click(button(workbench(), "Search your specified pattern and assign the rows selected state"));
		Container dialog = (Container) window("search and select rows");
		final JTextField text = findAll(dialog, JTextField.class).get(0);
		edt(() -> {
			// "Replication" is expected to match rows 1 and 3 only.
			text.setText("Replication");
			text.postActionEvent();
		});
		assertEquals(2, table().getSelectedRowCount());
		assertTrue(table().isRowSelected(1) && table().isRowSelected(3));
		// The second label in the dialog reports the count of selected rows.
		assertTrue(findAll(dialog, JLabel.class).get(1).getText().contains("Selected (2) Rows"));
	}

	@Test
	public void setValueWritesTheSelectedRows() throws Exception {
		edt(() -> table().setRowSelectionInterval(0, 1));
		click(button(workbench(), "Set your specified value to the selected rows"));
		Container dialog = (Container) window("Assign value to the specified rows");
		final JComboBox tag = findAll(dialog, JComboBox.class).get(0);
		final JTextField value = findAll(dialog, JTextField.class).get(0);
		edt(() -> {
			tag.setSelectedItem("product");
			// The padding is trimmed before storing, so the cell and the entry hold "protein
			// kinase".
			value.setText(" protein kinase ");
			value.postActionEvent();
		});
		assertEquals("protein kinase", cell(0, "product"));
		assertEquals("protein kinase", entry(1).get("product"));
		// Row 2 was not selected, so its product is unchanged.
		assertEquals("tRNA-Ala", entry(2).get("product"));
	}

	@Test
	public void addRowInsertsAfterTheSelectedRow() throws Exception {
		edt(() -> table().setRowSelectionInterval(1, 1));
		click(button(workbench(), "Add one feature entry after the selected row"));
		// The new row goes in at index 2 after selected row 1. Each later row moves down and its
		// number rises by one, so TST_0003 becomes row 3 with # and entryID 4.
		assertEquals(6, table().getRowCount());
		assertEquals(6, GenoaApp.mainModel.getEntryHxVector().size());
		assertEquals(3, cell(2, "#"));
		assertEquals(null, cell(2, "locus_tag"));
		assertEquals("TST_0003", cell(3, "locus_tag"));
		assertEquals(4, cell(3, "#"));
		assertEquals("TST_0003", entry(3).getLocus_tag());
		assertEquals(4, entry(3).getEntryID());
		// the new row has no location yet; inserting bases moves the others around it
		workbenchEdit("Insert a sequence fragment", "TT", "9");
		assertEquals(null, cell(2, "location_str"));
		assertEquals("302..374", cell(3, "location_str"));
	}

	static String sequence() {
		return GenoaApp.mainModel.getSeqPropertyModel().getProperty("sequence");
	}

	/** presses a workbench button and answers the dialogs it opens in turn */
	private static void workbenchEdit(String button, Object... answers) throws Exception {
		clickLater(button(workbench(), button));
		for (Object input : answers) {
			JOptionPane pane = optionPane();
			// Integer answers are option values such as YES_OPTION, set on the pane directly; any
			// other answer goes through answer().
			if (input instanceof Integer) {
				edt(() -> pane.setValue(input));
			} else {
				answer(pane, input);
			}
		}
		edt(() -> {});
	}

	@Test
	public void deleteRowsWithAndWithoutTheirSequence() throws Exception {
		String seq = sequence();
		edt(() -> table().setRowSelectionInterval(4, 4));
		// NO_OPTION drops row 4 but keeps its bases, so the sequence is unchanged.
		workbenchEdit("Del specified rows", JOptionPane.NO_OPTION);
		assertEquals(4, table().getRowCount());
		assertEquals(seq, sequence());
		edt(() -> table().setRowSelectionInterval(0, 0));
		workbenchEdit("Del specified rows", JOptionPane.YES_OPTION);
		// YES_OPTION also cuts the feature's bases: 10..99 goes, which is 90 bases, the 0-based
		// range 9 to 98. TST_0002 moves from 150..251 to 60..161 and is renumbered to 1.
		assertEquals(seq.substring(0, 9) + seq.substring(99), sequence());
		assertEquals(3, table().getRowCount());
		assertEquals("TST_0002", entry(0).getLocus_tag());
		assertEquals("60..161", cell(0, "location_str"));
		assertEquals(1, cell(0, "#"));
		// a selected row removed inside another selected row's span is not deleted twice
		seq = sequence();
		edt(() -> {
			// Row 1 is stretched to 50..300, which contains row 0 at 60..161. Cutting 50..300
			// removes 251 bases once, so TST_0004 goes from 310..408 to 59..157 and only it
			// remains.
			table().getModel().setValueAt("50..300", 1, column("location_str"));
			table().setRowSelectionInterval(0, 1);
		});
		workbenchEdit("Del specified rows", JOptionPane.YES_OPTION);
		assertEquals(seq.substring(0, 49) + seq.substring(300), sequence());
		assertEquals(1, table().getRowCount());
		assertEquals("TST_0004", entry(0).getLocus_tag());
		assertEquals("59..157", cell(0, "location_str"));
	}

	@Test
	public void insertedFragmentGoesAfterTheGivenPosition() throws Exception {
		String seq = sequence();
		workbenchEdit("Insert a sequence fragment", "TT", "9");
		// The fragment goes after base 9, so 10..99 becomes 12..101 and 150..251 becomes 152..253.
		assertEquals(seq.substring(0, 9) + "TT" + seq.substring(9), sequence());
		assertEquals("12..101", cell(0, "location_str"));
		assertEquals("152..253", cell(1, "location_str"));
		// a minus-strand feature stays on its strand
		assertEquals(RichLocation.Strand.NEGATIVE_STRAND, ((RichLocation) entry(1).getLocation()).getStrand());
	}

	@Test
	public void removedFragmentTakesExactlyItsRange() throws Exception {
		String seq = sequence();
		workbenchEdit("Remove a sequence fragment", "3..5");
		// 3..5 is inclusive and 1-based: substring(0, 2) + substring(5) drops 3 bases, so 10..99
		// becomes 7..96.
		assertEquals(seq.substring(0, 2) + seq.substring(5), sequence());
		assertEquals("7..96", cell(0, "location_str"));
		// Removing 1..2 from the shortened sequence leaves the original from index 5, and 7..96
		// becomes 5..94.
		workbenchEdit("Remove a sequence fragment", "1..2");
		assertEquals(seq.substring(5), sequence());
		assertEquals("5..94", cell(0, "location_str"));
	}

	@Test
	public void csvExportWritesEveryRow() throws Exception {
		File csv = File.createTempFile("genova", ".csv");
		String export = "Export features into a csv-format file, which can be further imported into EXCEL/Spreadsheet";
		clickLater(button(workbench(), export));
		chooseFile(csv);
		edt(() -> {});
		List<String> lines = Files.readAllLines(csv.toPath());
		assertEquals(5, lines.size());
		assertTrue(lines.get(1).startsWith("\"2\",\"CDS\",\"TST_0002\","));
		assertTrue(lines.get(1).contains("\"DNA polymerase\""));
		// a file that cannot be written is told
		clickLater(button(workbench(), export));
		// A path under a directory that does not exist makes the write fail, and a message names
		// the file.
		chooseFile(new File(csv.getParentFile(), "missing/table.csv"));
		assertTrue(optionPane().getMessage().toString().startsWith("Failed in writing table.csv"));
	}

	@Test
	public void editedLocationMovesTheFeatureAndItsFrame() throws Exception {
		edt(() -> {
			// Moving the start from 10 to 20 is expected to give frame 2; cutting the minus-strand
			// end from 251 to 250 is expected to give -3, with the strand kept.
			table().getModel().setValueAt("20..99", 0, column("location_str"));
			table().getModel().setValueAt("150..250", 1, column("location_str"));
		});
		assertEquals(20, entry(0).getLocation().getMin());
		assertEquals(2, entry(0).getFrame());
		assertEquals(2, cell(0, "frame"));
		assertEquals(250, entry(1).getLocation().getMax());
		assertEquals(-3, entry(1).getFrame());
		assertEquals(RichLocation.Strand.NEGATIVE_STRAND, ((RichLocation) entry(1).getLocation()).getStrand());
	}

	/** saves the genome with File > Save and waits for the file */
	private static File save() throws Exception {
		final File saved = File.createTempFile("genova", ".gbk");
		clickLater(menus().getMenu(0).getItem(1));
		chooseFile(saved);
		// Polls until the file ends with "//", the GenBank record terminator, so the test never
		// reads a half-written file.
		waitFor(() -> new String(Files.readAllBytes(saved.toPath())).trim().endsWith("//"));
		return saved;
	}

	@Test
	public void saveWritesAGenbankFileThatOpensTheSame() throws Exception {
		Vector<SeqEntry> original = GenoaApp.mainModel.getEntryHxVector();
		File saved = save();
		// The LOCUS line of the saved file carries the topology, circular for the test genome.
		assertTrue(Files.readAllLines(saved.toPath()).get(0).contains(" circular "));
		load(saved);
		assertEquals(original.size(), GenoaApp.mainModel.getEntryHxVector().size());
		for (int i = 0; i < original.size(); i++) {
			for (String tag : new String[] { "type", "locus_tag", "product", "category", "EC_number",
					"translation", "location_str", "frame" }) {
				// Each tag must survive a save and reload unchanged, compared entry by entry in
				// order.
				assertEquals(tag, original.get(i).get(tag), entry(i).get(tag));
			}
		}
		// a linear genome stays linear
		Files.write(saved.toPath(), new String(Files.readAllBytes(saved.toPath())).replace(" circular ", " linear ").getBytes());
		load(saved);
		assertTrue(Files.readAllLines(save().toPath()).get(0).contains(" linear"));
		// a file that cannot be written is told
		clickLater(menus().getMenu(0).getItem(1));
		chooseFile(new File(saved.getParentFile(), "missing/genome.gbk"));
		assertTrue(optionPane().getMessage().toString().startsWith("Failed in saving genome.gbk"));
	}

	@Test
	public void markerTableAddsAndDeletesMarkers() throws Exception {
		Container markerPanel = (Container) tabs().getComponentAt(1);
		MarkerTblModel markers = MarkerTblModel.getInstance();
		int before = markers.getRowCount();
		click(button(markerPanel, "Add one row"));
		assertEquals(before + 1, markers.getRowCount());
		// A new marker row defaults to "arrow" in column 0 and "3" in column 2.
		assertEquals("arrow", markers.getValueAt(before, 0));
		assertEquals("3", markers.getValueAt(before, 2));
		JTable table = findAll(markerPanel, JTable.class).get(0);
		edt(() -> table.setRowSelectionInterval(before, before));
		click(button(markerPanel, "Del selected row"));
		assertEquals(before, markers.getRowCount());
	}

	@Test
	public void statisticsChartsTheBasesOfTheRange() throws Exception {
		clickLater(menus().getMenu(1).getItem(1));
		JOptionPane range = optionPane();
		// The range dialog offers the whole genome, 1..600, as its default.
		assertEquals("1..600", range.getInitialSelectionValue());
		answer(range, "101..400");
		Vector<ChartPanel> charts = findAll((Container) window("Statistic"), ChartPanel.class);
		PieDataset bases = ((PiePlot) charts.get(0).getChart().getPlot()).getDataset();
		int sum = 0;
		for (int i = 0; i < bases.getItemCount(); i++) {
			sum += bases.getValue(i).intValue();
		}
		// The pie counts bases, so 101..400 must add up to 300.
		assertEquals(300, sum);
		// end 400 gives a 4-base window: each value is the G+C share of the 4 bases up to x
		XYDataset gc = charts.get(1).getChart().getXYPlot().getDataset();
		assertTrue(gc.getItemCount(0) > 0);
		for (int i = 0; i < gc.getItemCount(0); i++) {
			int x = gc.getX(0, i).intValue();
			String window = sequence().substring(x - 3, x + 1).replaceAll("[^gcGC]", "");
			// Each G or C in the 4-base window adds 25 percent.
			assertEquals(window.length() * 25, gc.getY(0, i).intValue());
		}
		// a sequence shorter than 100 bases is charted base by base
		closeOthers();
		// Leaves 90 bases, and the range asked for runs past the end.
		workbenchEdit("Remove a sequence fragment", "91..600");
		clickLater(menus().getMenu(1).getItem(1));
		answer(optionPane(), "1..200");
		charts = findAll((Container) window("Statistic"), ChartPanel.class);
		assertEquals(44, charts.get(1).getChart().getXYPlot().getDataset().getItemCount(0));
	}

	@Test
	public void aboutShowsTheProgramVersion() throws Exception {
		clickLater(menus().getMenu(3).getItem(0));
		Container about = (Container) window("About");
		assertEquals("GENOVA Ver. 1.00", findAll(about, JLabel.class).get(0).getText());
	}

	@Test
	public void newGenomeStartsASecondProgram() throws Exception {
		final List<ProcessHandle> before = new Vector<ProcessHandle>();
		ProcessHandle.current().descendants().forEach(before::add);
		// The new process is found by its command line containing genova.jar among this JVM's
		// descendants that were not there before.
		menus().getMenu(0).getItem(3).doClick();
		final List<ProcessHandle> started = new Vector<ProcessHandle>();
		waitFor(() -> {
			ProcessHandle.current().descendants().forEach(p -> {
				if (!before.contains(p) && !started.contains(p)
						&& p.info().commandLine().orElse("").contains("genova.jar")) started.add(p);
			});
			return !started.isEmpty();
		});
		// Waits 4 seconds so that a process which starts and then fails at once is caught.
		Thread.sleep(4000);
		try {
			assertTrue("the second program keeps running", started.get(0).isAlive());
		} finally {
			// Every descendant started during the test is destroyed, even when the assertion
			// fails.
			ProcessHandle.current().descendants().forEach(p -> {
				if (!before.contains(p)) p.destroy();
		});
		}
	}

	/** runs the program in its own process and chooses File > Exit there */
	public static class ExitRunner {
		/**
		 * Runs in its own JVM because Exit ends the process. The first line marks that start
		 * finished, and "still running" can only appear if the exit did not end the program within
		 * 10 seconds.
		 */
		public static void main(String[] args) throws Exception {
			start();
			System.out.println("main window shown");
			edt(() -> GenoaApp.mainFrame.getJMenuBar().getMenu(0).getItem(4).doClick());
			Thread.sleep(10000);
			System.out.println("still running");
		}
	}

	@Test
	public void exitEndsTheProgram() throws Exception {
		File out = File.createTempFile("genova", ".log");
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), ExitRunner.class.getName()).redirectErrorStream(true)
				.redirectOutput(out).start();
		boolean ended = p.waitFor(60, TimeUnit.SECONDS);
		// destroyForcibly only clears a process left after the 60-second wait.
		p.destroyForcibly();
		String text = new String(Files.readAllBytes(out.toPath()));
		assertTrue(text, ended && text.contains("main window shown") && !text.contains("still running"));
		assertEquals(text, 0, p.exitValue());
	}
}
