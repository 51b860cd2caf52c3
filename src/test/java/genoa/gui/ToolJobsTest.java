/*
 * Drives the Tool menu's extraction windows and GFF conversion through their components, then
 * checks the text that each window shows or writes. extract opens a window by its menu index and
 * title, optionally types feature types, and presses Extract; console returns that window's text
 * area. The expected records come from the test genome's features. The standalone converter is
 * also run on its own thread to check that cancelling its first file chooser ends it without an
 * exception.
 */
package genoa.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import genoa.app.ConvertGFF2GBK;
import genoa.app.GenoaApp;

import java.awt.Container;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * Feature and proteome extraction and the GFF conversion from the Tool menu.
 */
public class ToolJobsTest extends GuiDriver {

	/** opens a Tool menu item's window and presses Extract */
	private static Container extract(int item, String title, String types) throws Exception {
		click(GenoaApp.mainFrame.getJMenuBar().getMenu(2).getItem(item));
		Container frame = (Container) window(title);
		// A null type list keeps the window's default feature types.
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
		// Each record is a '>' header with locus tag, product, position and any EC number,
		// followed by a line of bases or residues.
		assertTrue(console(frame).startsWith("\n>TST_0001|hypothetical protein|pos:10..99\n"
				+ "MFVPWGSLPLCSHERHFWMASFHLISPIN\n\n"
				+ ">TST_0002|DNA polymerase|pos:150..251|EC_number:2.7.7.7\nMQRKAASGSMNLAASVRLASDPYYTNLNAWSKS\n"));
		// Splitting on '>' gives one more part than there are records, so 4 proteins means 5
		// parts.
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
		// Type matching ignores case and takes a comma-separated list: CDS plus tRNA gives 5
		// records.
		frame = extract(1, "Extract features", "cds, tRNA");
		assertEquals(5, console(frame).split(">").length - 1);
		assertTrue(console(frame).contains(">TST_0003|tRNA-Ala|pos:300..372\n"));
	}

	private static File file(String suffix, String text) throws Exception {
		File f = File.createTempFile("genova", suffix);
		Files.write(f.toPath(), text.getBytes());
		return f;
	}

	@Test
	public void gffPlusFastaConvertsIntoAGenbankFile() throws Exception {
		String seq = GenoaApp.mainModel.getSeqPropertyModel().getProperty("sequence");
		File gff = file(".gff", "##gff-version 3\nTESTSEQ\ttest\tCDS\t150\t251\t.\t-\t0\t"
				+ "locus_tag=TST_0002;product=\"DNA polymerase\"\n");
		File fasta = file(".fasta", ">TESTSEQ\n" + seq + "\n");
		final File gbk = File.createTempFile("genova", ".gbk");
		clickLater(GenoaApp.mainFrame.getJMenuBar().getMenu(2).getItem(3));
		// The three choosers open in this order: GFF input, FASTA input, GenBank output.
		chooseFile(gff);
		chooseFile(fasta);
		chooseFile(gbk);
		waitFor(() -> new String(Files.readAllBytes(gbk.toPath())).trim().endsWith("//"));
		String text = new String(Files.readAllBytes(gbk.toPath()));
		assertTrue(text, text.contains("CDS             complement(150..251)"));
		// The translation is computed from the FASTA bases on the minus strand and matches the one
		// extraction gives.
		assertTrue(text, text.contains("/Translate=\"MQRKAASGSMNLAASVRLASDPYYTNLNAWSKS"));
		assertTrue(text, text.contains("/product=\"DNA polymerase\""));
	}

	@Test
	public void standaloneConverterEndsQuietlyWhenCancelled() throws Exception {
		final Throwable[] failure = new Throwable[1];
		Thread main = new Thread(() -> ConvertGFF2GBK.main(new String[0]));
		// An exception thrown by main is recorded instead of being lost, so the test can assert
		// that there was none.
		main.setUncaughtExceptionHandler((t, e) -> failure[0] = e);
		main.start();
		final JFileChooser chooser = waitForShowing(JFileChooser.class);
		edt(() -> chooser.cancelSelection());
		main.join(20000);
		assertFalse(main.isAlive());
		assertNull(String.valueOf(failure[0]), failure[0]);
	}
}
