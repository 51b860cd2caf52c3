/*
 * Builds a window where the user names feature types and a header template. On Extract it walks
 * the loaded entries and, for each whose type matches a listed type, cuts its bases from the
 * stored genome sequence. Header building, appending and saving go through static helpers of
 * ExtractProteomeFrame, so both windows share one output format. The console keeps what earlier
 * clicks appended until the user clears it.
 */
package genoa.gui;

import genoa.app.GenoaApp;
import genoa.app.model.SeqEntry;
import genoa.io.IconRepository;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.biojava.bio.BioException;
import org.biojava.bio.seq.DNATools;

/**
 * Window that lists the nucleotide sequence of every entry of the chosen feature types in FASTA
 * style in a console area, with each header built from the title template.
 */
public class ExtractFeatureFrame extends JFrame {

    private JPanel extractFeaturePanel;
    private JTextArea textArea;
    private JTextField titleField;
    private JTextField typeField;

    public ExtractFeatureFrame() {
        super();
        _init();
    }

    private void _init() {
        this.setPreferredSize(new Dimension(600, 400));
        // The content pane is built once by getExtractFeaturePanel, which also attaches both
        // button listeners.
        this.setContentPane(getExtractFeaturePanel());
        this.setTitle("Extract features");
        this.setIconImage(IconRepository.PROGRAM_ICON.getImage());
    }

    private JPanel getExtractFeaturePanel() {
        // The panel and its listeners are created only on the first call; later calls return the
        // same panel.
        if (extractFeaturePanel == null) {
            extractFeaturePanel = new JPanel();
            extractFeaturePanel.setLayout(new GridBagLayout());

            // Feature types, one such as CDS or several separated by commas
            extractFeaturePanel.add(new JLabel("Feature types, e.g. CDS or CDS,tRNA "), new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(1, 0, 0, 0), 0, 0));
            typeField = new JTextField("CDS");
            extractFeaturePanel.add(typeField, new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                    GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

            // Title field panel
            extractFeaturePanel.add(new JLabel("Sequence title "), new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(1, 0, 0, 0), 0, 0));
            // The template is passed unchanged, with each entry, to
            // ExtractProteomeFrame.buildTitle, so edits take effect at the next click.
            titleField = new JTextField(">{locus_tag}|{product}|pos:{location}|EC_number:{EC_number}");
            extractFeaturePanel.add(titleField, new GridBagConstraints(0, 3, 2, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                    GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

            // Text area panel
            extractFeaturePanel.add(new JLabel("Console"), new GridBagConstraints(0, 4, 1, 1, 1.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(1, 0, 0, 0), 0, 0));
            textArea = new JTextArea("");
            JScrollPane textAreaSP = new JScrollPane(textArea);
            // Row 5 is the only row with vertical weight, so the console alone takes the spare
            // height when the window is resized.
            textAreaSP.setPreferredSize(new Dimension(600, 500));
            extractFeaturePanel.add(textAreaSP, new GridBagConstraints(0, 5, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                    GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

            JButton okBtn = new JButton("Extract");
            extractFeaturePanel.add(okBtn, new GridBagConstraints(0, 6, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                    GridBagConstraints.HORIZONTAL, new Insets(1, 0, 0, 0), 0, 0));

            JButton saveBtn = new JButton("Save to file");
            extractFeaturePanel.add(saveBtn, new GridBagConstraints(1, 6, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                    GridBagConstraints.HORIZONTAL, new Insets(1, 0, 0, 0), 0, 0));

            okBtn.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // Nothing to do when no entries are loaded.
                    if (GenoaApp.mainModel.getEntryHxVector() == null) {
                        return;
                    }
                    String genome = GenoaApp.mainModel.getSeqPropertyModel().get("sequence").toString();
                    Vector<SeqEntry> repo = GenoaApp.mainModel.getEntryHxVector();
                    for (SeqEntry entry : repo) {
                        // The list is split again for every entry, and each part is trimmed and
                        // compared ignoring case, so "cds, trna" matches CDS and tRNA; a type
                        // listed twice appends the same entry twice.
                        for (String type : typeField.getText().split(",")) {
                            if (type.trim().equalsIgnoreCase(entry.getType())) {
                                appendRecord(entry, genome);
                            }
                        }
                    }
                }
            });

            saveBtn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    ExtractProteomeFrame.saveConsole(textArea);
                }
            });
        }
        return extractFeaturePanel;
    }

    /**
     * Appends the entry's header and its bases from min to max, reverse-complemented on the
     * negative strand.
     */
    private void appendRecord(SeqEntry entry, String genome) {
        // Entry positions are 1-based and inclusive while substring is 0-based with an exclusive
        // end: min 3 and max 62 take indices 2 to 61, which is 60 bases.
        String seq = genome.substring(entry.getMin() - 1, entry.getMax());
        // A negative frame marks the negative strand, as calc_Frame gives -1..-3 there; frame 0
        // keeps the bases as read.
        if (entry.getFrame() < 0) {
            try {
                seq = DNATools.reverseComplement(DNATools.createDNA(seq)).seqString();
            } catch (BioException e) {
                // If createDNA rejects a character, the message goes to the console, this entry
                // gets no record, and the loop continues with the next entry.
                textArea.append("\n" + e.getMessage() + "\n");
                return;
            }
        }
        ExtractProteomeFrame.appendRecord(textArea, ExtractProteomeFrame.buildTitle(titleField.getText(), entry), seq);
    }
}
