/*
 * Stand-in for the ReadSeq sequence converter (iubio.readseq), an outside program that no package
 * registry serves. Only the constructor that SeqFormatConversionAction calls is here: it opens a
 * window to convert a sequence file (GenBank, EMBL or FASTA in) into FASTA, GenBank or EMBL. The
 * reading and writing are BioJava's.
 */
package iubio.readseq;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.biojavax.Namespace;
import org.biojavax.RichObjectFactory;
import org.biojavax.bio.seq.RichSequence;
import org.biojavax.bio.seq.RichSequenceIterator;

public class app extends JFrame {

	private static final long serialVersionUID = 1L;

	JTextField inputText = new JTextField(30);
	JTextField outputText = new JTextField(30);
	JComboBox formatCombo = new JComboBox(new String[] { "FASTA", "GenBank", "EMBL" });

	/**
	 * Opens the conversion window; closing it leaves the calling program running.
	 */
	public app(String[] args) {
		super("Sequence format conversion");
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		getContentPane().setLayout(new GridBagLayout());
		addRow(0, "Input file", inputText, chooseButton(inputText, false));
		addRow(1, "Output format", formatCombo, null);
		addRow(2, "Output file", outputText, chooseButton(outputText, true));
		JButton convertBtn = new JButton("Convert");
		convertBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				convert();
			}
		});
		getContentPane().add(convertBtn, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
				GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(4, 4, 4, 4), 0, 0));
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
	}

	private void addRow(int y, String label, java.awt.Component field, JButton button) {
		Insets insets = new Insets(4, 4, 4, 4);
		getContentPane().add(new JLabel(label), new GridBagConstraints(0, y, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
		getContentPane().add(field, new GridBagConstraints(1, y, 1, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0, 0));
		if (button != null) {
			getContentPane().add(button, new GridBagConstraints(2, y, 1, 1, 0.0, 0.0,
					GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
		}
	}

	/** a button that puts the chosen file's path into the field */
	private JButton chooseButton(final JTextField field, final boolean save) {
		JButton button = new JButton("Choose...");
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFileChooser jfc = new JFileChooser(field.getText());
				int result = save ? jfc.showSaveDialog(app.this) : jfc.showOpenDialog(app.this);
				if (result == JFileChooser.APPROVE_OPTION) {
					field.setText(jfc.getSelectedFile().getPath());
				}
			}
		});
		return button;
	}

	/**
	 * Reads every sequence of the input file and writes them all in the chosen format. A file
	 * that cannot be read or written is told in a message.
	 */
	void convert() {
		try {
			Class.forName("org.biojavax.bio.seq.io.FastaFormat");
			Class.forName("org.biojavax.bio.seq.io.EMBLFormat");
			Class.forName("org.biojavax.bio.seq.io.GenbankFormat");
			Namespace ns = RichObjectFactory.getDefaultNamespace();
			RichSequenceIterator it = RichSequence.IOTools.readFile(new File(inputText.getText()), ns);
			Vector<RichSequence> seqs = new Vector<RichSequence>();
			while (it.hasNext()) {
				seqs.add(it.nextRichSequence());
			}
			OutputStream os = new FileOutputStream(outputText.getText());
			for (RichSequence seq : seqs) {
				if (formatCombo.getSelectedItem().equals("FASTA")) {
					RichSequence.IOTools.writeFasta(os, seq, ns);
				} else if (formatCombo.getSelectedItem().equals("GenBank")) {
					RichSequence.IOTools.writeGenbank(os, seq, ns);
				} else {
					RichSequence.IOTools.writeEMBL(os, seq, ns);
				}
			}
			os.close();
			JOptionPane.showMessageDialog(this, seqs.size() + " sequence(s) written to " + outputText.getText());
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, "Conversion failed: " + e.getMessage(),
					"Sequence format conversion", JOptionPane.WARNING_MESSAGE);
		}
	}
}
