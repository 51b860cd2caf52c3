/*
 * Opens the sequence conversion window from the Tool menu, fills its fields directly and presses
 * Convert. It returns the message the window shows, then disposes the window. Results are read
 * back with BioJava to compare sequences and feature counts across GenBank, FASTA and EMBL.
 */
package iubio.readseq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import genoa.app.GenoaApp;
import genoa.gui.GuiDriver;

import java.io.File;
import java.io.FileWriter;

import javax.swing.JOptionPane;

import org.biojavax.RichObjectFactory;
import org.biojavax.bio.seq.RichSequence;
import org.junit.Test;

/**
 * Tool > Sequence format conversion, through the stand-in's window.
 */
public class AppTest extends GuiDriver {

	/** converts in the window that the menu item opens, and returns the message it shows */
	private static String convert(File in, String format, File out) throws Exception {
		click(GenoaApp.mainFrame.getJMenuBar().getMenu(2).getItem(0));
		app window = (app) window("Sequence format conversion");
		edt(() -> {
			window.inputText.setText(in.getPath());
			window.formatCombo.setSelectedItem(format);
			window.outputText.setText(out.getPath());
		});
		clickLater(button(window, "Convert"));
		JOptionPane message = optionPane();
		String text = message.getMessage().toString();
		// The window is disposed after each run so the next call finds a fresh one by title.
		answer(message, null);
		edt(() -> window.dispose());
		return text;
	}

	private static RichSequence read(File file) throws Exception {
		return RichSequence.IOTools.readFile(file, RichObjectFactory.getDefaultNamespace()).nextRichSequence();
	}

	@Test
	public void convertsBetweenGenbankFastaAndEmbl() throws Exception {
		File fasta = File.createTempFile("genova", ".fasta");
		File embl = File.createTempFile("genova", ".embl");
		File genbank = File.createTempFile("genova", ".gbk");
		RichSequence original = read(TEST_GBK);
		assertTrue(convert(TEST_GBK, "FASTA", fasta).startsWith("1 sequence(s) written"));
		assertEquals(original.seqString(), read(fasta).seqString());
		convert(TEST_GBK, "EMBL", embl);
		assertEquals(5, read(embl).countFeatures());
		// FASTA to GenBank keeps the bases, so both directions round-trip the sequence text.
		convert(fasta, "GenBank", genbank);
		assertEquals(original.seqString(), read(genbank).seqString());
	}

	@Test
	public void anUnreadableFileIsToldInAMessage() throws Exception {
		File text = File.createTempFile("genova", ".txt");
		FileWriter w = new FileWriter(text);
		w.write("no sequence here\n");
		w.close();
		assertTrue(convert(text, "FASTA", File.createTempFile("genova", ".fasta")).startsWith("Conversion failed"));
	}
}
