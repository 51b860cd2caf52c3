/*
 * A single row of controls for a DrawGenomeCanvas: a from..to range with a Set button, zoom ratio
 * and margin scrollbars, a mask text field and a term combo box listing the model's tags. Every
 * control repaints the canvas when used, but only the Set button writes values into the canvas,
 * through setRangeMin and setRangeMax. The scrollbar, mask and term values stay in the controls
 * and are exposed through public getters. The combo box is filled from GenoaApp.mainModel during
 * construction, so that model's tag list must exist before this panel is created.
 */
package genoa.gui;

import com.general.utils.Log;

import genoa.app.GenoaApp;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextField;

public class DrawCanvasControlPanel extends JPanel {

	private static final long serialVersionUID = 4743046531876975183L;
	private JLabel ratioLabel = null;
	private JScrollBar ratioScrollBar = null;
	private DrawGenomeCanvas canvas = null;
	private JLabel MarginLabel = null;
	private JScrollBar marginScrollBar = null;
	private JLabel rangeLabel = null;
	private JTextField fromText = null;
	private JTextField toText = null;
	private JLabel dotLabel = new JLabel("..");
	private JButton setBtn = new JButton();
	private JTextField maskText = null;
	private JComboBox termCombo = null;
	
	/**
	 * canvas is stored before initialize because the listeners built there read it.
	 */
	public DrawCanvasControlPanel(DrawGenomeCanvas canvas) {
		super();
		this.canvas = canvas;
		initialize();
	}
	
	


	/**
	 * This method initializes this
	 */
	private void initialize() {
		
		setBtn.setText("Set");
		setBtn.setPreferredSize(new Dimension(58, 18));
		setBtn.setToolTipText("Set the range value and update the view");
		// Each "k" becomes "000", so 12k reads as 12000, and the rewritten text is shown back in
		// the fields. On a parse failure the error is only logged; if from parses and to does not,
		// the minimum has already changed. The canvas repaints either way.
		setBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String a = fromText.getText().replaceAll("k", "000");
				String b = toText.getText().replaceAll("k", "000");
				fromText.setText(a);
				toText.setText(b);
				try{
					canvas.setRangeMin(Integer.parseInt(fromText.getText()));
					canvas.setRangeMax(Integer.parseInt(toText.getText()));
				}catch(NumberFormatException e1){
					Log.out("error in parsing the range position from your input");
				}
				canvas.repaint();
			}
		});
		
		// All controls sit on grid row 1 in columns 1 to 13: Range, from, the dots, to and Set in
		// 1 to 5; Ratio and its bar in 6 and 7; Margin and its bar in 8 and 9; Mask and its field
		// in 10 and 11; Term and its combo in 12 and 13. The 25-pixel left insets open a gap
		// before each group after the first.
		GridBagConstraints  gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 1;
		gridBagConstraints2.insets = new Insets(0, 0, 0, 5);
		gridBagConstraints2.gridy = 1;
		rangeLabel = new JLabel("Range");
		rangeLabel.setText("Range");
		
		GridBagConstraints  gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 2;
		gridBagConstraints3.gridy = 1;
		fromText = new JTextField();
		fromText.setText("1");
		fromText.setPreferredSize(new Dimension(52, 18));
		
		GridBagConstraints  gridBagConstraints13 = new GridBagConstraints();
		gridBagConstraints13.gridx = 3;
		gridBagConstraints13.gridy = 1;
		
		GridBagConstraints  gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 4;
		gridBagConstraints4.gridy = 1;
		toText = new JTextField();
		toText.setText("2");
		toText.setPreferredSize(new Dimension(52, 18));
		
		GridBagConstraints  gridBagConstraints14 = new GridBagConstraints();
		gridBagConstraints14.gridx = 5;
		gridBagConstraints14.gridy = 1;
		
		
		GridBagConstraints  gridBagConstraints6 = new GridBagConstraints();
		// Only the two scrollbar cells fill horizontally, so the bars stretch to their cell width.
		gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints6.gridy = 1;
		gridBagConstraints6.weighty = 1.0;
		gridBagConstraints6.gridx = 9;
		
		
		
		GridBagConstraints  gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 8;
		gridBagConstraints5.insets = new Insets(0, 25, 0, 0);
		gridBagConstraints5.gridy = 1;
		MarginLabel = new JLabel();
		MarginLabel.setText("Margin");
		
		
		GridBagConstraints  gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 6;
		gridBagConstraints1.insets = new Insets(0, 25, 0, 0);
		gridBagConstraints1.gridy = 1;
		
		
		GridBagConstraints  gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.gridx = 7;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weighty = 1.0;
		
		GridBagConstraints  gridBagConstraints20 = new GridBagConstraints();
		gridBagConstraints20.gridy = 1;
		gridBagConstraints20.weighty = 1.0;
		gridBagConstraints20.insets = new Insets(0, 25, 0, 0);
		gridBagConstraints20.gridx = 10;
		
		GridBagConstraints  gridBagConstraints22 = new GridBagConstraints();
		gridBagConstraints22.gridy = 1;
		gridBagConstraints22.weighty = 1.0;
		gridBagConstraints22.gridx = 11;
		
		GridBagConstraints  gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.gridy = 1;
		gridBagConstraints7.weighty = 1.0;
		gridBagConstraints7.insets = new Insets(0, 25, 0, 0);
		gridBagConstraints7.gridx = 12;
		
		GridBagConstraints  gridBagConstraints21 = new GridBagConstraints();
		gridBagConstraints21.gridy = 1;
		gridBagConstraints21.weighty = 1.0;
		gridBagConstraints21.gridx = 13;
		
		ratioLabel = new JLabel();
		ratioLabel.setText("Ratio");
		
		this.setLayout(new GridBagLayout());
		this.setSize(new Dimension(800, 100));
		this.setBackground(new Color(224,224,255));
		this.setPreferredSize(new Dimension(800, 100));
		this.setName("Control Panel");
		
		add(ratioLabel, gridBagConstraints1);
		add(getRatioScrollBar(), gridBagConstraints);
		
		add(MarginLabel, gridBagConstraints5);
		add(getMarginScrollBar(), gridBagConstraints6);
		
		add(rangeLabel, gridBagConstraints2);
		add(fromText, gridBagConstraints3);
		add(dotLabel, gridBagConstraints13);
		add(toText, gridBagConstraints4);
		add(setBtn, gridBagConstraints14);
		
		JLabel maskLabel = new JLabel();
		maskLabel.setText("Mask");
		maskLabel.setToolTipText("Hide tag characters of redudant prefix, regular expressions are supported");
		// Going through getMaskText reuses the field if it was already created; pressing Enter in
		// it fires the action listener and repaints the canvas.
		maskText = this.getMaskText();
		maskText.setPreferredSize(new Dimension(64, 17));
		add(maskLabel, gridBagConstraints20);
		add(maskText, gridBagConstraints22);
		maskText.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				canvas.repaint();
			}
		});
		
		JLabel termLabel = new JLabel("Term");
		termCombo = this.getTermCombo();
		termCombo.setPreferredSize(new Dimension(82, 17));
		termCombo.setMinimumSize(new Dimension(72, 17));
		// The check is an exact, case-sensitive match, so a tag list holding only "Locus_Tag"
		// leaves the first item selected.
		if(GenoaApp.mainModel.getTagsModel().contains("locus_tag"))
			termCombo.setSelectedItem("locus_tag");
		termCombo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				canvas.repaint();
			}
		});
		add(termLabel, gridBagConstraints7);
		add(termCombo, gridBagConstraints21);
		
	}
	
	
	
	public JComboBox getTermCombo() {
		// The combo box is built only once, from the tag list the model holds at that moment.
		if(termCombo == null)
			termCombo = new JComboBox(GenoaApp.mainModel.getTagsModel());
		return termCombo;
	}

	public JTextField getMaskText() {
		if(maskText == null){
			maskText = new JTextField();
		}
		return maskText;
	}

	public JScrollBar getRatioScrollBar() {
		if(ratioScrollBar == null){
			ratioScrollBar = new JScrollBar();
			ratioScrollBar.setOrientation(JScrollBar.HORIZONTAL);
			// With the default extent of 10 the bar reaches 5 to 190 and starts at 10.
			ratioScrollBar.setMinimum(5);
			ratioScrollBar.setMaximum(200);
			ratioScrollBar.setToolTipText("Alter the zoom ratio");
			ratioScrollBar.setValue(10);
			ratioScrollBar.setOrientation(JScrollBar.HORIZONTAL);
			ratioScrollBar.setPreferredSize(new Dimension(130, 17));
			/* instance scrollbar listener */
			ratioScrollBar.addAdjustmentListener(new AdjustmentListener() {
				@Override
				public void adjustmentValueChanged(AdjustmentEvent e) {
					canvas.repaint();
				}
			});
		}
		return ratioScrollBar;
	}
	
	
	public JScrollBar getMarginScrollBar() {
		// Built once on first call, like the ratio bar, and repaints the canvas on each change.
		if(marginScrollBar == null){
			marginScrollBar = new JScrollBar();
			marginScrollBar.setOrientation(JScrollBar.HORIZONTAL);
			// The value is set after the range, so it starts at 100. With extent 10 the reachable
			// values are 60 to 140.
			marginScrollBar.setMinimum(60);
			marginScrollBar.setMaximum(150);
			marginScrollBar.setValue(100);
			marginScrollBar.setPreferredSize(new Dimension(130, 17));
			/* instance scrollbar listener */
			marginScrollBar.addAdjustmentListener(new AdjustmentListener() {
				@Override
				public void adjustmentValueChanged(AdjustmentEvent e) {
					canvas.repaint();
				}
			});
		}
		return marginScrollBar;
	}
	
	/**
	 * Only the to field's text changes; the canvas range stays as it was until the Set button is
	 * pressed.
	 */
	public void setSeqLength(int seqLength){
		toText.setText(seqLength + "");
	}
	
	/**
	 * Works like setSeqLength; both need initialize to have created toText, which the constructor
	 * does.
	 */
	public void setToText(int to){
		toText.setText(to + "");
	}

}
