/*
 * Builds a Swing panel that shows genome feature entries as an editable, sortable and filterable
 * table, with a vertical toolbar of actions on the left and a regex filter bar along the bottom.
 * The table model wraps the row vectors passed in, while GenoaApp.mainModel holds a parallel list
 * of SeqEntry objects and a sequence property map with the same data. Each editing action changes
 * model rows and entries by index, so model row k must stay entry k of that list. Column 0 holds
 * the 1-based row number, also stored as "#" in each entry, and is renumbered after every insert
 * or removal. Cell edits reported by the model flow back through tableChanged into the matching
 * entry.
 */
package genoa.gui.view;

import com.general.utils.POSutils;

import genoa.app.GenoaApp;
import genoa.app.model.SeqEntry;
import genoa.gui.WbCategorySetFrame;
import genoa.gui.WbColumnSetFrame;
import genoa.gui.WorkbenchTable;
import genoa.gui.model.WorkbenchTableModel;
import genoa.gui.view.render.WorkbenchTableCellRenderFactory;
import genoa.gui.viewmanager.IViewManager;
import genoa.io.IconRepository;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;
import java.util.regex.PatternSyntaxException;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.RowFilter;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableRowSorter;

import org.biojava.bio.symbol.Location;
import org.biojavax.bio.seq.RichLocation;
import org.biojavax.bio.seq.SimplePosition;
import org.biojavax.bio.seq.SimpleRichLocation;

/**
 * Serves as the view handed to the view manager and also listens to its own table model, so it
 * sees edits made by the user and by its own actions alike.
 */
public class WorkbenchView implements IView, TableModelListener {
	/**
	 * Root component returned by getPresentation: the table's scroll pane sits in the centre, the
	 * action toolbar on the west and the filter bar on the south.
	 */
	private JPanel wbPanel = null;
	// filtering parameters
	private JToolBar wbTableFilterPanel = null;
	private JScrollPane workbenchScrollPane = null;
	private WorkbenchTable wbTable = null;
	/**
	 * Shared by the table, sorter, category frame and every action; its row order matches the
	 * entry list in GenoaApp.mainModel.
	 */
	private WorkbenchTableModel wbTableModel = null;
	/**
	 * Created on the first click of the column button and reused; whether it is showing decides
	 * where the category frame opens.
	 */
	private WbColumnSetFrame wbColumnSetFrm = null;
	private WbCategorySetFrame wbCategorySetFrame = null;
	private IViewManager vm = null;
	/**
	 * Attached to the table so header clicks sort and filterAction can hide rows; once it is
	 * active, view row indices and model row indices can differ.
	 */
	private TableRowSorter<WorkbenchTableModel> wbTableSorter = null;
	private JLabel filterLabel = null;
	private JTextField filterValueTF = null;
	private JButton filterBtn = null;
	private JButton columnSetBtn = null, csvOutBtn = null;
	private JButton categorySetBtn = null;
	private JToolBar wbTableControlPanel = null;
	private JButton searchSetBtn = null;
	private JButton valueSetBtn = null;
	private JTextField searchText = null;
	private JTextField valueText = null;
	private JLabel resultL = null;
	/**
	 * tagCombo lists the tag columns for the set-value dialog; tagCombo2 lists the same tags after
	 * an extra "All" entry, for the search dialog.
	 */
	private JComboBox tagCombo = null, tagCombo2 = null;
	/**
	 * Both dialogs are built on the first click of their button and only shown again afterwards,
	 * so their tag lists hold the tags present at that first opening.
	 */
	private JDialog searchD = null;
	private JDialog valueD = null;
	private JButton addRowBtn, delRowsBtn, insertSeqBtn, removeSeqBtn;

	/**
	 * The order of creation matters: the category frame needs the model, each column renderer is
	 * given the category frame, and the sorter needs the table to exist.
	 */
	public WorkbenchView(Vector<Vector<Object>> repo, Vector<String> tags) {
		if (wbTableModel == null) {
			wbTableModel = new WorkbenchTableModel(repo, tags);
			// Registered here, so every event the model fires, including those caused by this
			// class's own actions, reaches tableChanged.
			wbTableModel.addTableModelListener(this);
		}
		if (wbCategorySetFrame == null) {
			wbCategorySetFrame = new WbCategorySetFrame(wbTableModel);
		}
		if (wbTable == null) {
			wbTable = new WorkbenchTable(wbTableModel);
			// a special setting, i.e., a specific cell renderer per column
			for (int i = 0; i < wbTable.getColumnModel().getColumnCount(); i++) {
				wbTable.getColumnModel().getColumn(i)
						.setCellRenderer(
								WorkbenchTableCellRenderFactory
										.createWorkbenchJTextAreaTableCellRender(wbCategorySetFrame));
			}
		}
		if (wbTableSorter == null) {
			wbTableSorter = new TableRowSorter<WorkbenchTableModel>(wbTableModel);
			wbTable.setRowSorter(wbTableSorter);
		}
		// With auto-resize off, columns keep their own widths and the scroll pane scrolls sideways
		// instead of squeezing them into the viewport.
		wbTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		workbenchScrollPane = new JScrollPane(wbTable);
		wbTable.setPreferredScrollableViewportSize(new Dimension(1280, 1024));
		wbTable.setPreferredSize(new Dimension(1280, 1024));

		wbPanel = new JPanel(new BorderLayout());
		wbPanel.add(workbenchScrollPane, BorderLayout.CENTER);

		wbTableFilterPanel = new JToolBar();
		wbTableControlPanel = new JToolBar("tool", SwingConstants.VERTICAL);

		filterLabel = new JLabel();
		filterLabel.setText("Filter");
		filterValueTF = new JTextField();
		filterValueTF.setPreferredSize(new Dimension(96, 18));
		filterValueTF
				.setToolTipText("Use '$' to limit the sentence end, '^' to limit the sentence start, Regular expressions are generally supported");
		// Pressing Enter in the field and clicking Exec both run filterAction.
		filterValueTF.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				filterAction(e);
			}
		});
		filterBtn = new JButton("Exec", IconRepository.SMALL_EXEC_ICON);
		filterBtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				filterAction(e);
			}
		});
		columnSetBtn = new JButton(IconRepository.SMALL_TCOL_ICON);
		columnSetBtn.setToolTipText("Specify the column set");
		columnSetBtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				if (wbColumnSetFrm == null) {
					wbColumnSetFrm = new WbColumnSetFrame(wbTable);
				}
				wbColumnSetFrm.setLocationRelativeTo(GenoaApp.mainFrame);
				wbColumnSetFrm.setVisible(true);
			}
		});
		categorySetBtn = new JButton(IconRepository.SMALL_TCAT_ICON);
		categorySetBtn
				.setToolTipText("Specify the category set and assign the color");
		categorySetBtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// The category frame is placed directly under the column-set frame when that frame
				// is showing, so both can be used side by side; otherwise it is centred on the
				// main window.
				Point p = GenoaApp.mainFrame.getLocation();
				if (wbColumnSetFrm != null && wbColumnSetFrm.isVisible()) {
					p = wbColumnSetFrm.getLocation();
					p.translate(0, wbColumnSetFrm.getHeight());
					// placed just below the column-set frame
					wbCategorySetFrame.setLocation(p);
				} else {
					wbCategorySetFrame.setLocationRelativeTo(GenoaApp.mainFrame);
				}
				wbCategorySetFrame.setVisible(true);
			}
		});

		searchSetBtn = new JButton(IconRepository.SMALL_SEARCH_ICON);
		searchSetBtn
				.setToolTipText("Search your specified pattern and assign the rows selected state");
		searchSetBtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				if (searchD == null) {
					searchD = new JDialog();
					searchD.setIconImage(IconRepository.LARGE_SEARCH_ICON
							.getImage());
					searchD.setTitle("search and select rows");
					searchD.setPreferredSize(new Dimension(360, 60));
					JPanel searchP = new JPanel();
					JLabel searchL = new JLabel("Search",
							IconRepository.SMALL_SEARCH_ICON,
							SwingConstants.CENTER);

					searchText = new JTextField();
					searchText.setPreferredSize(new Dimension(120, 24));
					// The search choices are "All" plus every tag except "#" and "location", whose
					// cells hold the row number and a location object.
					Vector<String> v = new Vector<String>();
					v.add("All");
					v.addAll(GenoaApp.mainModel.getTagsModel());
					if (v.contains("#")) {
						v.remove("#");
					}
					if (v.contains("location")) {
						v.remove("location");
					}
					tagCombo2 = new JComboBox(v);

					searchP.add(searchL);
					searchP.add(tagCombo2);
					searchP.add(searchText);
					resultL = new JLabel();
					searchP.add(resultL);
					searchD.getContentPane().add(searchP);
					searchText.addActionListener(new ActionListener() {

						@Override
						public void actionPerformed(ActionEvent e) {
							// Each search replaces the previous selection. Matching is a
							// case-insensitive substring test, not a regex, run over view rows, so
							// rows hidden by the filter are never selected. A row counts only
							// once, because the inner loop stops at its first matching cell. For
							// example, searching "kinase" under "All" selects every visible row
							// that has that word in any column.
							wbTable.clearSelection();
							int v = 0;
							String tag = tagCombo2.getSelectedItem().toString();
							for (int i = 0; i < wbTable.getRowCount(); i++) {
								for (int j = 0; j < wbTable.getColumnCount(); j++) {
									if ((tag.equalsIgnoreCase("All") || wbTable
											.getColumnName(j).equals(tag))
											&& wbTable.getValueAt(i, j) != null) {
										String s = wbTable.getValueAt(i, j)
												.toString().toLowerCase();
										if (s.contains(searchText.getText()
												.toLowerCase())) {
											v++;
											wbTable.addRowSelectionInterval(i,
													i);
											break;
										}
									}
								}
							}
							if (v >= 0) {
								resultL.setText("Selected (" + v + ") Rows!");
							}
						}
					});
					searchD.pack();
					searchD.setLocationRelativeTo(GenoaApp.mainFrame);
				}
				searchD.setVisible(true);
			}
		});
		valueSetBtn = new JButton(IconRepository.SMALL_SETVALUE_ICON);
		valueSetBtn
				.setToolTipText("Set your specified value to the selected rows");
		valueSetBtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				if (valueD == null) {
					valueD = new JDialog();
					valueD.setIconImage(IconRepository.LARGE_SETVALUE_ICON
							.getImage());
					valueD.setTitle("Assign value to the specified rows");
					valueD.setPreferredSize(new Dimension(360, 60));
					JPanel valueP = new JPanel();
					JLabel valueL = new JLabel("Set",
							IconRepository.SMALL_SETVALUE_ICON,
							SwingConstants.CENTER);
					// The tag list is cloned so that removing "#" and "location" for the combo box
					// leaves the model's own tag vector untouched.
					Vector<String> v = (Vector<String>) GenoaApp.mainModel
							.getTagsModel().clone();
					if (v.contains("#")) {
						v.remove("#");
					}
					if (v.contains("location")) {
						v.remove("location");
					}
					tagCombo = new JComboBox(v);
					JLabel symboE = new JLabel("==>");
					valueText = new JTextField();
					valueText.setPreferredSize(new Dimension(120, 25));
					valueP.add(valueL);
					valueP.add(tagCombo);
					valueP.add(symboE);
					valueP.add(valueText);
					valueD.getContentPane().add(valueP);
					valueText.addActionListener(new ActionListener() {

						@Override
						public void actionPerformed(ActionEvent e) {
							if (valueText == null) {
								return;
							}
							// The value is trimmed, so " hypo protein " is stored as
							// "hypo protein". A value that is empty after trimming is ignored.
							String v = valueText.getText().trim();
							if (v.equals("")) {
								return;
							}
							String tag = tagCombo.getSelectedItem().toString();
							if (tag.equals("#")) {
								return;
							}
							// getSelectedRows and JTable.setValueAt both work in view indices, and
							// the table maps them to model rows, so the value reaches the right
							// rows while the table is sorted or filtered. Each write goes through
							// the model, so when the model reports it as a cell update,
							// tableChanged copies it into the matching SeqEntry.
							int[] s = wbTable.getSelectedRows();
							for (int i : s) {
								for (int j = 0; j < wbTable.getColumnCount(); j++) {
									if (wbTable.getColumnName(j).equals(tag)) {
										wbTable.setValueAt(v, i, j);
									}
								}
							}
							// A single full refresh after all the writes repaints the table; its
							// event carries no column, so tableChanged ignores it.
							wbTableModel.fireTableDataChanged();
						}
					});
					valueD.pack();
					valueD.setLocationRelativeTo(GenoaApp.mainFrame);
				}
				valueD.setVisible(true);
			}
		});

		addRowBtn = new JButton(IconRepository.SMALL_ADD_ICON);
		addRowBtn
				.setToolTipText("Add one feature entry after the selected row");
		addRowBtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				if (wbTable.getSelectedRowCount() == 0) {
					JOptionPane
							.showMessageDialog(getPresentation(),
									"Please select one entry after which you would like to insert the row");
					return;
				}
				// The new row goes after the row whose "#" value is i, read from column 0 of the
				// selected view row. Because "#" is 1-based, index i in both the entry list and
				// the model is the slot right after that row. For example, selecting row #3
				// inserts at index 3 with number 4, and the loop renumbers the rows from index 4
				// on as 5, 6 and so on.
				int s = wbTable.getSelectedRow();
				int i = (Integer) wbTable.getValueAt(s, 0);
				// The new entry carries only its number and has no location, which is why the
				// sequence actions skip rows whose location cell is null.
				SeqEntry se = new SeqEntry();
				se.add("#", i + 1);
				GenoaApp.mainModel.getEntryHxVector().insertElementAt(se, i);
				Vector<Object> newline = new Vector<Object>();
				newline.add(i + 1);
				wbTableModel.insertRow(i, newline);
				for (int k = i + 1; k < wbTableModel.getRowCount(); k++) {
					wbTableModel.setValueAt(k + 1, k, 0);
					SeqEntry entry = GenoaApp.mainModel
							.getEntryHxVector().get(k);
					entry.put("#", k + 1);
				}

				wbTableModel.fireTableRowsInserted(i, i + 1);
				wbTableModel.fireTableDataChanged();
			}
		});

		delRowsBtn = new JButton(IconRepository.SMALL_DEL_ICON);
		delRowsBtn.setToolTipText("Del specified rows");
		delRowsBtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// The selection is in view indices; those indices are mapped to model rows below.
				int[] s = wbTable.getSelectedRows();
				if (s.length == 0) {
					JOptionPane
							.showMessageDialog(getPresentation(),
									"Please select entry rows which you would like to remove");
					return;
				}
				// Answering yes also cuts each entry's bases out of the genome and removes every
				// feature lying inside them; answering no removes only the selected rows and their
				// entries.
				boolean delNucF = false;
				if (JOptionPane
						.showConfirmDialog(
								getPresentation(),
								"the corresponding nucleotide sequence should also be deleted?",
								"confirm", JOptionPane.YES_NO_OPTION,
								JOptionPane.QUESTION_MESSAGE,
								IconRepository.LARGE_MSG_WARNING_ICON) == JOptionPane.YES_OPTION) {
					delNucF = true;
				}
				String msg = "";
				// The selected entries are taken first, since removing rows (and, with their
				// sequence, the features inside them) shifts the indices. View indices are converted
				// because the sorter or filter may reorder or hide rows.
				Vector<SeqEntry> selected = new Vector<SeqEntry>();
				for (int v : s) {
					selected.add(GenoaApp.mainModel.getEntryHxVector().get(
							wbTable.convertRowIndexToModel(v)));
				}
				// Entries are handled from the last selected to the first. Each one is looked up
				// again with indexOf, because earlier removals have shifted positions.
				for (int uindex = s.length - 1; uindex >= 0; uindex--) {
					// an entry already removed inside an earlier one's span is skipped; "#" keeps
					// every entry distinct
					int u = GenoaApp.mainModel.getEntryHxVector().indexOf(
							selected.get(uindex));
					if (u < 0) {
						continue;
					}
					if (delNucF && GenoaApp.mainModel
							.getEntryHxVector().get(u).getLocation() != null) {
						// min and max are the entry's 1-based inclusive bounds. The two substrings
						// keep bases 1 to min-1 and max+1 to the end, so cutting 101..200 removes
						// exactly 100 bases and lowers the stored length by 100.
						int min = GenoaApp.mainModel
								.getEntryHxVector().get(u).getLocation()
								.getMin();
						int max = GenoaApp.mainModel
								.getEntryHxVector().get(u).getLocation()
								.getMax();
						String genomeseq = GenoaApp.mainModel
								.getSeqPropertyModel().getProperty("sequence")
								.toString();
						String newgenomeseq = genomeseq.substring(0, min - 1)
								+ genomeseq.substring(max);
						GenoaApp.mainModel.getSeqPropertyModel().put(
								"sequence", newgenomeseq);
						GenoaApp.mainModel.getSeqPropertyModel().put("length",
								newgenomeseq.length());
						int location_str_col = 0, location_col = 0;
						for (int i = 0; i < wbTableModel.getColumnCount(); i++) {
							if (wbTableModel.getColumnName(i)
									.equalsIgnoreCase("location_str")) {
								location_str_col = i;
							}
							if (wbTableModel.getColumnName(i)
									.equalsIgnoreCase("location")) {
								location_col = i;
							}
						}

						// Runs from the last row down so that removing row k does not shift rows
						// still to be checked. Every feature whose bounds lie inside the cut range
						// is removed, normally including the selected entry itself, and the rows
						// after each removal are renumbered straight away.
						for (int k = wbTableModel.getRowCount() - 1; k >= 0; k--) {
							// a row added without a location has no bases to move
							if (wbTableModel.getValueAt(k, location_col) == null) {
								continue;
							}
							String n = wbTableModel.getValueAt(k, location_col)
									.toString();
							POSutils p = new POSutils(n);
							int mi = p.getMin();
							int ma = p.getMax();
							if (mi >= min && ma <= max) {
								wbTableModel.removeRow(k);
								GenoaApp.mainModel.getEntryHxVector()
										.removeElementAt(k);
								for (int j = k; j < wbTableModel.getRowCount(); j++) {
									wbTableModel.setValueAt(j + 1, j, 0);
									GenoaApp.mainModel
											.getEntryHxVector().get(j).put(
											"#", j + 1);
								}
							}
						}

						// A second pass moves the remaining features. With 101..200 cut (100
						// bases), a feature at 300..400 shifts to 200..300, and one at 50..250
						// that spans the cut keeps 50 and ends at 150. A feature with an end
						// inside the cut keeps its numbers and is listed in the tip text for
						// manual editing.
						for (int k = 0; k < wbTableModel.getRowCount(); k++) {
							SeqEntry entry = GenoaApp.mainModel
									.getEntryHxVector().get(k);
							// a row added without a location has no bases to move
							if (wbTableModel.getValueAt(k, location_col) == null) {
								continue;
							}
							String n = wbTableModel.getValueAt(k, location_col)
									.toString();
							POSutils p = new POSutils(n);
							int mi = p.getMin();
							int ma = p.getMax();
							if ((ma >= min && ma <= max)
									|| (mi >= min && mi <= max)) {
								msg += "Tip: Feature of row #" + (k + 1)
										+ " : ";
								if (entry.getLocus_tag() != null)
									msg += entry.getLocus_tag();
								msg += " should be manually modified due to the partial deletion, e.g., pseudo\n";
							} else if (mi > max) {
								mi = mi - (max - min + 1);
								ma = ma - (max - min + 1);
							} else if (ma > max && mi < min) {
								ma = ma - (max - min + 1);
							}
							// the feature keeps its strand
							SimpleRichLocation location = new SimpleRichLocation(
									new SimplePosition(mi), new SimplePosition(
											ma), 0, ((RichLocation) wbTableModel
											.getValueAt(k, location_col)).getStrand());
							// Every located row is rewritten, including unchanged ones, and
							// location_str is set to the text of the new location so the two
							// columns agree.
							wbTableModel.setValueAt(location, k, location_col);
							wbTableModel.setValueAt(location.toString(), k,
									location_str_col);
						}
					} else {
						// Without the sequence deletion, only the entry's own row and entry are
						// removed.
						wbTableModel.removeRow(u);
						GenoaApp.mainModel.getEntryHxVector().removeElementAt(
								u);
					}
					// Renumbers "#" in both the model and the entries from position u onward, so
					// the numbers stay 1-based and without gaps.
					for (int j = u; j < wbTableModel.getRowCount(); j++) {
						wbTableModel.setValueAt(j + 1, j, 0);
						GenoaApp.mainModel.getEntryHxVector().get(
								j).put("#", j + 1);
					}
				}
				// All tips are shown together in one scrollable window, after every selected entry
				// has been handled.
				if (msg.length() != 0) {
					JFrame jf = new JFrame();
					jf.setLayout(new BorderLayout());
					JScrollPane jsp = new JScrollPane();
					jf.setContentPane(jsp);
					jsp.setPreferredSize(new Dimension(600, 400));
					JTextArea jta = new JTextArea(msg);
					jsp.setViewportView(jta);
					jf.pack();
					jf.setLocationRelativeTo(null);
					jf.setVisible(true);
				}

				wbTableModel.fireTableDataChanged();
			}
		});

		insertSeqBtn = new JButton(IconRepository.SMALL_INSERT_ICON);
		insertSeqBtn.setToolTipText("Insert a sequence fragment");
		insertSeqBtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				String seq = JOptionPane
						.showInputDialog("please input the nucleotide sequence");
				// A cancelled or empty first dialog stops before the position is asked for.
				if (seq == null || seq.length() == 0) {
					return;
				}
				seq = seq.trim();
				String num = JOptionPane
						.showInputDialog(
								"please input the starting position you would like to insert");
				// A cancelled dialog inserts nothing; a position that is not a number is told.
				if (num == null) {
					return;
				}
				int startpos;
				try {
					startpos = Integer.parseInt(num.trim());
				} catch (NumberFormatException ex) {
					JOptionPane.showMessageDialog(getPresentation(),
							"please input the starting position as a number, e.g., 1000");
					return;
				}
				String genomeseq = GenoaApp.mainModel.getSeqPropertyModel()
						.getProperty("sequence").toString();
				// startpos is the number of bases kept before the insert, so the new bases become
				// positions startpos+1 onward. For example, 5 bases at 1000 occupy 1001..1005: a
				// feature at 1001..1100 moves to 1006..1105, one at 900..1200 grows to 900..1205,
				// and one ending at 1000 is unchanged.
				String newgenomeseq = genomeseq.substring(0, startpos)
						+ seq + genomeseq.substring(startpos);
				GenoaApp.mainModel.getSeqPropertyModel().put("sequence",
						newgenomeseq);
				GenoaApp.mainModel.getSeqPropertyModel().put("length",
						newgenomeseq.length());

				int location_str_col = 0, location_col = 0;
				for (int i = 0; i < wbTableModel.getColumnCount(); i++) {
					if (wbTableModel.getColumnName(i).equalsIgnoreCase(
							"location_str")) {
						location_str_col = i;
					}
					if (wbTableModel.getColumnName(i).equalsIgnoreCase(
							"location")) {
						location_col = i;
					}
				}

				for (int k = 0; k < wbTableModel.getRowCount(); k++) {
					// a row added without a location has no bases to move
					if (wbTableModel.getValueAt(k, location_col) == null) {
						continue;
					}
					String n = wbTableModel.getValueAt(k, location_col)
							.toString();
					POSutils p = new POSutils(n);
					int mi = p.getMin();
					int ma = p.getMax();
					// Only bounds strictly after startpos move, which matches the way the sequence
					// is split above.
					if (mi > startpos) {
						mi += seq.length();
					}
					if (ma > startpos) {
						ma += seq.length();
					}
					// the feature keeps its strand
					SimpleRichLocation location = new SimpleRichLocation(
							new SimplePosition(mi), new SimplePosition(ma), 0,
							((RichLocation) wbTableModel.getValueAt(k,
									location_col)).getStrand());
					wbTableModel.setValueAt(location, k, location_col);
					wbTableModel.setValueAt(location.toString(), k,
							location_str_col);
				}
				wbTableModel.fireTableDataChanged();
			}
		});

		removeSeqBtn = new JButton(IconRepository.SMALL_REMOVE_ICON);
		removeSeqBtn.setToolTipText("Remove a sequence fragment");
		removeSeqBtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				String range = JOptionPane
						.showInputDialog("please input the sequence range you would like to remove, e.g., 1000..2200");
				if (range == null || range.trim().length() == 0) {
					return;
				}
				// Spaces are removed, then the text is split on "..". A missing or non-numeric
				// part throws, and any such exception leads to the format message.
				range = range.trim().replaceAll(" ", "");
				int startpos, endpos;
				String[] u = range.split("\\.\\.");
				try {
					startpos = Integer.parseInt(u[0]);
					endpos = Integer.parseInt(u[1]);
				} catch (Exception ex) {
					JOptionPane
							.showMessageDialog(getPresentation(),
									"please input the location range using the format of start..end, e.g., 1000..2000");
					return;
				}
				// A reversed range such as 2200..1000 is swapped, so the same bases are removed
				// either way.
				if (startpos > endpos) {
					int t = startpos;
					startpos = endpos;
					endpos = t;
				}

				String genomeseq = GenoaApp.mainModel.getSeqPropertyModel()
						.getProperty("sequence").toString();
				// Bases startpos to endpos, both included, are removed; for example, 1000..2200
				// cuts 1201 bases.
				String newgenomeseq = genomeseq.substring(0, startpos - 1)
						+ genomeseq.substring(endpos);
				GenoaApp.mainModel.getSeqPropertyModel().put("sequence",
						newgenomeseq);
				GenoaApp.mainModel.getSeqPropertyModel().put("length",
						newgenomeseq.length());

				int location_str_col = 0, location_col = 0;
				for (int i = 0; i < wbTableModel.getColumnCount(); i++) {
					if (wbTableModel.getColumnName(i).equalsIgnoreCase(
							"location_str")) {
						location_str_col = i;
					}
					if (wbTableModel.getColumnName(i).equalsIgnoreCase(
							"location")) {
						location_col = i;
					}
				}
				String msg = "";
				// Runs from the last row down so the indices of rows not yet checked do not move.
				// Features wholly inside the range are deleted and reported by their row number
				// before removal.
				for (int k = wbTableModel.getRowCount() - 1; k >= 0; k--) {
					SeqEntry entry = GenoaApp.mainModel
							.getEntryHxVector().get(k);
					// a row added without a location has no bases to move
					if (wbTableModel.getValueAt(k, location_col) == null) {
						continue;
					}
					String n = wbTableModel.getValueAt(k, location_col)
							.toString();
					POSutils p = new POSutils(n);

					int mi = p.getMin();
					int ma = p.getMax();
					if (mi >= startpos && ma <= endpos) {
						msg += "Feature of original row #" + (k + 1);
						if (entry.getLocus_tag() != null) {
							msg += " : " + entry.getLocus_tag();
						}
						msg += " has been deleted\n";
						wbTableModel.removeRow(k);
						GenoaApp.mainModel.getEntryHxVector().removeElementAt(
								k);

						for (int j = k; j < wbTableModel.getRowCount(); j++) {
							wbTableModel.setValueAt(j + 1, j, 0);
							GenoaApp.mainModel.getEntryHxVector()
									.get(j).put("#", j + 1);
						}
					}
				}

				// Second pass over the remaining rows, with the same shift rules as row deletion.
				// With 1000..2200 cut (1201 bases), a feature at 3000..3500 becomes 1799..2299 and
				// one at 500..2500 becomes 500..1299. Features with an end inside the cut are
				// listed for manual curation and keep their numbers.
				for (int k = 0; k < wbTableModel.getRowCount(); k++) {
					SeqEntry entry = GenoaApp.mainModel
							.getEntryHxVector().get(k);
					// a row added without a location has no bases to move
					if (wbTableModel.getValueAt(k, location_col) == null) {
						continue;
					}
					String n = wbTableModel.getValueAt(k, location_col)
							.toString();
					POSutils p = new POSutils(n);
					int mi = p.getMin();
					int ma = p.getMax();
					if ((ma >= startpos && ma <= endpos)
							|| (mi >= startpos && mi <= endpos)) {
						msg += "Tip: Feature of row #" + (k + 1);
						if (entry.getLocus_tag() != null) {
							msg += " : " + entry.getLocus_tag();
						}
						msg += " should be manually curated due to the partial deletion, e.g., pseudo.\n";
					} else if (mi > endpos) {
						mi = mi - (endpos - startpos + 1);
						ma = ma - (endpos - startpos + 1);
					} else if (ma > endpos && mi < startpos) {
						ma = ma - (endpos - startpos + 1);
					}
					// the feature keeps its strand
					SimpleRichLocation location = new SimpleRichLocation(
							new SimplePosition(mi), new SimplePosition(ma), 0,
							((RichLocation) wbTableModel.getValueAt(k,
									location_col)).getStrand());
					wbTableModel.setValueAt(location, k, location_col);
					wbTableModel.setValueAt(location.toString(), k,
							location_str_col);
				}
				wbTableModel.fireTableDataChanged();
				// The report lists the deleted features, each by its row number before removal,
				// followed by the tips for partial overlaps.
				if (msg.length() != 0) {
					JFrame jf = new JFrame();
					jf.setLayout(new BorderLayout());
					JScrollPane jsp = new JScrollPane();
					jf.setContentPane(jsp);
					jsp.setPreferredSize(new Dimension(600, 400));
					JTextArea jta = new JTextArea(msg);
					jsp.setViewportView(jta);
					jf.pack();
					jf.setLocationRelativeTo(null);
					jf.setVisible(true);
				}
			}
		});

		csvOutBtn = new JButton(IconRepository.SMALL_SAVE_ICON);
		csvOutBtn
				.setToolTipText("Export features into a csv-format file, which can be further imported into EXCEL/Spreadsheet");
		csvOutBtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// The chooser opens at the last used path, and the chosen file's path is stored
				// back for the next time.
				JFileChooser jfc = new JFileChooser(GenoaApp.currentPath);
				jfc.setApproveButtonText("Save a CSV");
				jfc.setDialogTitle("Save into a file using CSV format");
				int result = jfc.showSaveDialog(GenoaApp.mainFrame);
				File saveCSVFile = null;
				if (result == JFileChooser.APPROVE_OPTION) {
					saveCSVFile = jfc.getSelectedFile();
					GenoaApp.currentPath = saveCSVFile.getPath();
					try {
						FileWriter fw = new FileWriter(saveCSVFile);
						PrintWriter out = new PrintWriter(fw);
						// Rows are written in model order, so sorting and filtering in the view do
						// not affect the file. Each cell is wrapped in double quotes, a null cell
						// becomes an empty quoted field, and a comma follows every field,
						// including the last one in a row. The same values are echoed to standard
						// output, separated by tabs.
						for (int i = 0; i < wbTableModel.getRowCount(); i++) {
							for (int j = 0; j < wbTableModel.getColumnCount(); j++) {
								if (wbTableModel.getValueAt(i, j) != null) {
									System.out.print(wbTableModel.getValueAt(i,
											j).toString());
									// embedded quotes are doubled so the field stays intact
									out.print("\"" + wbTableModel.getValueAt(i, j).toString().replace("\"", "\"\"") + "\"");
								}
								else{
									System.out.print("");
									out.print("\"\"");
								}
								System.out.print("\t");
								out.print(",");
							}
							System.out.print("\n");
							out.println();
						}

						out.flush();
						fw.flush();
						// Closing the PrintWriter also closes the FileWriter it wraps.
						out.close();
						fw.close();

						System.out.print("completed writing to the file "
								+ saveCSVFile.getName());
					} catch (IOException e1) {
						// A write failure is reported in a dialog that shows the file name and the
						// exception message.
						JOptionPane.showMessageDialog(getPresentation(), "Failed in writing "
								+ saveCSVFile.getName() + "\n" + e1.getMessage());
					}
				}
			}
		});

		wbTableControlPanel.add(columnSetBtn);
		wbTableControlPanel.add(categorySetBtn);
		wbTableControlPanel.add(searchSetBtn);
		wbTableControlPanel.add(valueSetBtn);
		wbTableControlPanel.add(addRowBtn);
		wbTableControlPanel.add(delRowsBtn);
		wbTableControlPanel.add(insertSeqBtn);
		wbTableControlPanel.add(removeSeqBtn);
		wbTableControlPanel.add(csvOutBtn);
		wbPanel.add(wbTableControlPanel, BorderLayout.WEST);

		wbTableFilterPanel.add(filterLabel);
		wbTableFilterPanel.add(filterValueTF);
		wbTableFilterPanel.add(filterBtn);
		wbPanel.add(wbTableFilterPanel, BorderLayout.SOUTH);

	}

	/**
	 * An empty field removes the filter. Otherwise the text is a regular expression matched
	 * against every column, and a row is kept if any cell contains a match. An invalid pattern
	 * is told and leaves the filter as it was.
	 */
	public void filterAction(ActionEvent e) {
		String text = filterValueTF.getText();
		if (text.length() == 0) {
			wbTableSorter.setRowFilter(null);
		} else {
			try {
				// regexFilter with no column indices checks every column and uses find, so a
				// pattern can match anywhere within a cell's string value.
				wbTableSorter.setRowFilter(RowFilter.regexFilter(text));
			} catch (PatternSyntaxException ex) {
				JOptionPane.showMessageDialog(getPresentation(), ex.getMessage());
			}
		}
	}

	/**
	 * Returns the sorter attached to the table, so sort and filter changes made through it show in
	 * this view.
	 */
	public TableRowSorter getWorkbenchTableSorter() {
		return wbTableSorter;
	}

	@Override
	public String getConstraint() {
		// The BorderLayout position this view asks its container to use.
		return BorderLayout.CENTER;
	}

	@Override
	public Component getPresentation() {
		return wbPanel;
	}

	@Override
	public String getTitle() {
		return "Workbench table view";
	}

	@Override
	public IViewManager getViewManager() {
		return vm;
	}

	@Override
	public void setViewManager(IViewManager vm) {
		this.vm = vm;
	}

	@Override
	public void tableChanged(TableModelEvent e) {
		// Only single-cell updates carry a non-negative row and column. Full refreshes, row
		// inserts and row removals report column -1 and return here, so only cell edits are copied
		// into entries.
		int c = e.getColumn();
		int r = e.getFirstRow();
		if (r < 0 || c < 0) {
			return;
		}
		// An edit to the category column rebuilds the category frame's table, so new categories
		// appear there.
		if (wbTableModel.getColumnName(c).equalsIgnoreCase("category")
				&& wbCategorySetFrame != null) {
			wbCategorySetFrame.initiateCategorySetTableModel();
		}
		// The event's model row selects the entry, and the value is stored under the column name,
		// so entry keys match the column headers.
		SeqEntry entry = GenoaApp.mainModel.getEntryHxVector().get(r);
		entry.put(wbTableModel.getColumnName(c), wbTableModel.getValueAt(r, c));
		// An edited location_str is reparsed into a location with the old location's strand and
		// written to the location column, so the two columns and the entry agree.
		if (wbTableModel.getColumnName(c).equals("location_str")) {
			// The new bounds come from POSutils parsing the edited text; an entry without a
			// location yet gets an unknown strand.
			String n = wbTableModel.getValueAt(r, c).toString();
			POSutils p = new POSutils(n);
			SimpleRichLocation location = new SimpleRichLocation(
					new SimplePosition(p.getMin()), new SimplePosition(
							p.getMax()), 0, entry.getLocation() == null ? RichLocation.Strand.UNKNOWN_STRAND
							: ((RichLocation) entry.getLocation()).getStrand());
			entry.put("location", location);
			// find "location" column
			for (int i = 0; i < wbTableModel.getColumnCount(); i++) {
				if (wbTableModel.getColumnName(i).equalsIgnoreCase("location")) {
					// When the model reports this write as a cell update, this method runs again
					// for the location column and stores the same object in the entry. The frame
					// is then recomputed from the new bounds.
					wbTableModel.setValueAt(location, r, i);
					this.validateFrame(r);
					break;
				}
			}
			wbTableModel.fireTableDataChanged();
		}
	}

	/**
	 * Recomputes a row's reading frame from its location and the genome length, keeping the sign
	 * of the entry's current frame. It expects the entry to have a location and the "length"
	 * property to hold an integer. A positive frame is ((min-1) mod 3)+1, so min 10 gives 1 and
	 * min 11 gives 2. A negative frame counts from the genome end: length 1000 and max 995 give
	 * -(5 mod 3 + 1) = -3. The result is stored in both the entry and the frame column.
	 */
	public void validateFrame(int row) {
		SeqEntry entry = GenoaApp.mainModel.getEntryHxVector().get(row);
		Location loc = entry.getLocation();
		int min = loc.getMin();
		int max = loc.getMax();
		int len = Integer.parseInt(GenoaApp.mainModel.getSeqPropertyModel()
				.get("length").toString());
		int k;
		if (entry.getFrame() < 0) {
			k = -(((len - max) % 3) + 1);
		} else {
			k = ((min - 1) % 3) + 1;
		}
		entry.put("frame", k);
		int frame_col = -1;
		for (int i = 0; i < wbTableModel.getColumnCount(); i++) {
			if (wbTableModel.getColumnName(i).equalsIgnoreCase("frame")) {
				frame_col = i;
			}
		}
		wbTableModel.setValueAt(k, row, frame_col);
	}
}
