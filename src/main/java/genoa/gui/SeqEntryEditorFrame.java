/*
 * Shows every key and value of the sequence entry whose ID is given, as a read-only two-column
 * form inside a scroll pane. The constructor stores the ID before initialize runs, because
 * getMainSP looks the entry up in GenoaApp.mainModel while the content pane is built, and the
 * frame is packed at the end. The rows are read once, at construction, so later changes to the
 * entry do not show here.
 */
package genoa.gui;

import genoa.app.GenoaApp;
import genoa.app.model.SeqEntry;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class SeqEntryEditorFrame extends JFrame {

        /**
         * The serialVersionUID variable.
         */
        private static final long serialVersionUID = 14L;

        private JPanel jContentPane = null;

        private JPanel mainPanel = null;
        private int entryID;

        /**
         * Creates the editor for the entry with the given ID
         */
        public SeqEntryEditorFrame(int entryID) {
                super();
                this.entryID = entryID;
                initialize();
        }
        
        /**
         * This method initializes this
         * 
         * @return void
         */
        private void initialize() {
                this.setPreferredSize(new Dimension(650, 500));
                this.setContentPane(getJContentPane());
                this.setTitle("Sequence Entry Editor");
                this.pack();
        }

        /**
         * This method initializes jContentPane
         * 
         * @return javax.swing.JPanel
         */
        private JPanel getJContentPane() {
                if (jContentPane == null) {
                        jContentPane = new JPanel();
                        jContentPane.setLayout(new BorderLayout());
                        jContentPane.add(getMainPanel(), BorderLayout.CENTER);
                }
                return jContentPane;
        }

        private JPanel getMainPanel() {
                if (mainPanel == null) {
                        mainPanel = new JPanel();
                        mainPanel.setLayout(new BorderLayout());
                        mainPanel.add(getMainSP(), BorderLayout.CENTER);
                }
                return mainPanel;
        }

        private JScrollPane getMainSP() {
                JPanel jp = new JPanel();
                jp.setLayout(new GridBagLayout());
                JScrollPane jsp = new JScrollPane(jp);
                jsp.setPreferredSize(new Dimension(620, 480));
                int y = 0;
                int mar = 0;

                // Every entry in the model is checked, so if several share the ID their fields are
                // listed one after another; if none matches, the panel stays empty.
                Vector<SeqEntry> orfs= GenoaApp.mainModel.getEntryHxVector();
                for(SeqEntry o : orfs) {
                	if (o.getEntryID() == this.entryID){
                        // The first row of each matching entry gets a 20-pixel top inset and later
                        // rows 5, setting it apart from what comes before.
                        mar = 20;
                		for(String k : o.keySet()) {
                		String v = o.get(k).toString();

                        JLabel nameLabel = new JLabel();
                        nameLabel.setText(k);
                        JEditorPane jtf = new JEditorPane();
                        jtf.setMinimumSize(new Dimension(300, 25));
                        // Values can be selected and copied but not changed.
                        jtf.setEditable(false);
                        jtf.setText(v);
                        // y is raised before use, so rows start at grid row 1 and each label
                        // shares its row with its value.
                        y++;
                        jp.add(nameLabel, new GridBagConstraints(1, y, 1, 1, 0.2, 1.0,
                                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
                                                        mar, 10, 0, 30), 0, 0));

                        // The value column takes 0.8 of the extra width against the label's 0.2,
                        // and fills its cell.
                        jp.add(jtf, new GridBagConstraints(2, y, 1, 1, 0.8, 1.0,
                                        GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(
                                                        mar, 0, 10, 30), 0, 0));
                        mar = 5;
                		}
                	}
                }
                
                return jsp;
        }
}
