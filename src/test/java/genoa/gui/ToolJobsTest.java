package genoa.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import genoa.app.GenoaApp;

import java.awt.Container;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * Feature and proteome extraction from the Tool menu.
 */
public class ToolJobsTest extends GuiDriver {

	/** opens a Tool menu item's window and presses Extract */
	private static Container extract(int item, String title, String types) throws Exception {
		click(GenoaApp.mainFrame.getJMenuBar().getMenu(2).getItem(item));
		Container frame = (Container) window(title);
		if (types != null) {
			edt(() -> findAll(frame, JTextField.class).get(0).setText(types));
		}
		click(button(frame, "Extract"));
		return frame;
	}

	private static String console(Container frame) {
		return findAll(frame, JTextArea.class).get(0).getText();
	}

	@Test
	public void proteomeExtractionListsTheTranslationsAndSavesThem() throws Exception {
		Container frame = extract(2, "Extract proteome", null);
		assertTrue(console(frame).startsWith("\n>TST_0001|hypothetical protein|pos:10..99\n"
				+ "MFVPWGSLPLCSHERHFWMASFHLISPIN\n\n"
				+ ">TST_0002|DNA polymerase|pos:150..251|EC_number:2.7.7.7\nMQRKAASGSMNLAASVRLASDPYYTNLNAWSKS\n"));
		assertEquals(4, console(frame).split(">").length - 1);
		File saved = File.createTempFile("genova", ".faa");
		clickLater(button(frame, "Save to file"));
		chooseFile(saved);
		edt(() -> {});
		assertEquals(console(frame), new String(Files.readAllBytes(saved.toPath())));
	}

	@Test
	public void featureExtractionListsTheBasesOfTheChosenTypes() throws Exception {
		Container frame = extract(1, "Extract features", "CDS");
		assertTrue(console(frame).startsWith("\n>TST_0001|hypothetical protein|pos:10..99\n"
				+ "atgttcgtaccttgggggtcgttaccactctgttcccacgagcggcatttctggatggccagctttcatt\ntaatttcacccataaactaa\n"));
		// the minus-strand CDS is reverse-complemented
		assertTrue(console(frame).contains(">TST_0002|DNA polymerase|pos:150..251|EC_number:2.7.7.7\n"
				+ "atgcagcgtaaagctgcaagtggctccatgaacttagctgctagtgtcagactcgcctcggatccttact\n"
				+ "acactaacttgaacgcctggtcaaagagttaa\n"));
		assertEquals(4, console(frame).split(">").length - 1);
		closeOthers();
		frame = extract(1, "Extract features", "cds, tRNA");
		assertEquals(5, console(frame).split(">").length - 1);
		assertTrue(console(frame).contains(">TST_0003|tRNA-Ala|pos:300..372\n"));
	}
}
