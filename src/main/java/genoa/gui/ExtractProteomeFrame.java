/*
 * Builds a window that turns the coding entries in GenoaApp.mainModel into protein records and can
 * write them to a file. Pressing Extract walks the entry vector, fills the header template from
 * the title field for each CDS entry with buildTitle, and appends header and translation to the
 * console through appendRecord. Save to file hands the console's current text to saveConsole. The
 * console is the only state the two buttons share, so whatever it holds when saving, including
 * hand edits, is what gets written.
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
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class ExtractProteomeFrame extends JFrame {

    private JPanel extractProteomePanel;
    private JTextArea textArea;
    private JTextField titleField;

    public ExtractProteomeFrame() {
        super();
        _init();
    }

    private void _init() {
        this.setPreferredSize(new Dimension(600, 400));
        this.setContentPane(getExtractProteomePanel());
        this.setTitle("Extract proteome");
        this.setIconImage(IconRepository.PROGRAM_ICON.getImage());
    }

    private JPanel getExtractProteomePanel() {
        if (extractProteomePanel == null) {
            extractProteomePanel = new JPanel();
            extractProteomePanel.setLayout(new GridBagLayout());

            // Title field panel
            extractProteomePanel.add(new JLabel("Sequence title "), new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(1, 0, 0, 0), 0, 0));
            // Default template: locus_tag and location have their own lookups in buildTitle, while
            // product and EC_number are read as ordinary entry keys.
            titleField = new JTextField(">{locus_tag}|{product}|pos:{location}|EC_number:{EC_number}");
            extractProteomePanel.add(titleField, new GridBagConstraints(0, 3, 2, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                    GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

            // Text area panel
            extractProteomePanel.add(new JLabel("Console"), new GridBagConstraints(0, 4, 1, 1, 1.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(1, 0, 0, 0), 0, 0));
            
            // Left editable, so the user can change the text before saving it.
            textArea = new JTextArea("");
            JScrollPane textAreaSP = new JScrollPane(textArea);
            textAreaSP.setPreferredSize(new Dimension(600, 500));
            extractProteomePanel.add(textAreaSP, new GridBagConstraints(0, 5, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                    GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
            
            JButton okBtn = new JButton("Extract");
            extractProteomePanel.add(okBtn, new GridBagConstraints(0, 6, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                    GridBagConstraints.HORIZONTAL, new Insets(1, 0, 0, 0), 0, 0));

            JButton saveBtn = new JButton("Save to file");
            extractProteomePanel.add(saveBtn, new GridBagConstraints(1, 6, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                    GridBagConstraints.HORIZONTAL, new Insets(1, 0, 0, 0), 0, 0));

            okBtn.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // Nothing happens when the model has no entries, and the console keeps its old
                    // text.
                    if (GenoaApp.mainModel.getEntryHxVector() == null || GenoaApp.mainModel.getEntryHxVector().size() == 0) {
                        return;
                    }

                    Vector<SeqEntry> repo = GenoaApp.mainModel.getEntryHxVector();
                    for (int i = 0; i < repo.size(); i++) {
                        // Only entries whose type is "cds", in any letter case, are used; other
                        // features are skipped.
                        if (repo.get(i).getType().equalsIgnoreCase("cds")) {
                            String title = buildTitle(titleField.getText(), repo.get(i));
                            // A CDS whose translation is missing or empty adds nothing, not even
                            // its header.
                            if (repo.get(i).get("translation") == null || repo.get(i).get("translation").toString().length() == 0) {
                                continue;
                            }
                            // Records are appended and never replace earlier ones, so pressing
                            // Extract twice lists every protein twice.
                            appendRecord(textArea, title, repo.get(i).get("translation").toString());
                        }
                    }
                }
            });

            saveBtn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    saveConsole(textArea);
                }
            });
        }
        return extractProteomePanel;
    }

    /**
     * Fills a header template: each {tag} is replaced by the entry's value of that tag.
     */
    static String buildTitle(String tit, SeqEntry entry) {
        // The pattern has one group, the tag name, so start(1) - 1 is the opening brace and end(1)
        // + 1 is just past the closing one, and last marks where the next literal text begins. For
        // ">{locus_tag}|{product}" with locus tag T1 and product kinase, the first match appends
        // ">" + "T1" and sets last to 12, the second appends "|" + "kinase" and sets last to 22,
        // and the empty tail gives ">T1|kinase".
        Pattern p = Pattern.compile("\\{(\\w+)\\}");
        Matcher m = p.matcher(tit);
        String title = "";
        int last = 0;
        while (m.find()) {
            for (int groupIndex = 1; groupIndex <= m.groupCount(); groupIndex++) {
                String tag_value = "";
                String tag = m.group(groupIndex);
                if (tag.equalsIgnoreCase("locus_tag")){
                    tag_value=entry.getLocus_tag();
                } else if(tag.equalsIgnoreCase("location")){
                    // Every "biojavax:" in the location text is removed before it goes into the
                    // header.
                    tag_value=entry.getLocation().toString().replaceAll("biojavax:", "");
                } else if (!entry.containsKey(tag)) {
                    // A tag the entry lacks writes nothing; last just moves past its closing
                    // brace.
                    last = m.end(groupIndex) + 1;
                    continue;
                } else{
                    tag_value = entry.get(tag).toString();                                   
                }
                title += tit.substring(last, m.start(groupIndex) - 1) + tag_value;
                last = m.end(groupIndex) + 1;
            }
        }
        // literal text after the last placeholder ends the header
        return title + tit.substring(last);
    }

    /**
     * Appends one record to the console: a header line, then the sequence.
     */
    static void appendRecord(JTextArea textArea, String title, String seq) {
        // The leading newline leaves a blank line before each header.
        textArea.append("\n"+title + "\n");
        // write the sequence in lines of 70 residues
        for (int k = 0; k < seq.length(); k += 70) {
            String s;
            // A last chunk of 70 residues or fewer takes the rest of the string, so 150 residues
            // give lines of 70, 70 and 10.
            if (k + 70 < seq.length()) {
                s = seq.substring(k, k + 70);
            } else {
                s = seq.substring(k);
            }
            textArea.append(s + "\n");
        }
    }

    /**
     * Writes the console's text into a file the user chooses.
     */
    static void saveConsole(JTextArea textArea) {
        JFileChooser jfc = new JFileChooser(GenoaApp.currentPath);
        jfc.setApproveButtonText("Save");
        jfc.setDialogTitle("Save the console into a file");
        int result = jfc.showSaveDialog(GenoaApp.mainFrame);

        // Cancelling or closing the dialog returns without changing currentPath or writing
        // anything.
        if (result != JFileChooser.APPROVE_OPTION) {
            return;
        }

        File saveSeqFile = jfc.getSelectedFile();
        // The chosen file's full path becomes the starting point of the next save dialog opened
        // here.
        GenoaApp.currentPath = saveSeqFile.getPath();

        try {
            FileWriter fw = new FileWriter(saveSeqFile);
            PrintWriter out = new PrintWriter(fw);
            // The whole console text is written as is, replacing any earlier content of the file.
            out.print(textArea.getText());
            out.close();
            fw.close();
        } catch (IOException iox) {
            // A write failure is reported in a message dialog that names the file.
            JOptionPane.showMessageDialog(GenoaApp.mainFrame, "Failed in saving " + saveSeqFile.getName() + "\n" + iox.getMessage());
        }
    }
}
