package genoa.gui;

import genoa.app.GenoaApp;
import genoa.app.model.SeqEntry;
import genoa.gui.model.MarkerTblModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.util.HashMap;
import java.util.Vector;
import java.util.regex.PatternSyntaxException;

import javax.swing.JPanel;

/**
 * The genome map: the bases rangeMin..rangeMax in rows of lineWidth pixels, every entry in the
 * range as the shapes ORFShape builds, filled with its category's colour and labelled with the
 * chosen term, and the markers of the marker table. Everything is read afresh on each paint. A
 * click on a feature opens its entry.
 */
public class DrawGenomeCanvas extends JPanel {

	private static final long serialVersionUID = -4424915496716932811L;

	/** room left and right of the rows for the base positions */
	private static final int SIDE = 64;
	/** room above the first row's axis */
	private static final int TOP = 48;
	/** fill of a feature whose category has no colour */
	private static final Color DEFAULT_COLOR = new Color(200, 200, 200);

	private DrawCanvasControlPanel controlPane = null;
	private int rangeMin = 1;
	private int rangeMax = 1;
	private Dimension paintedSize = null;

	/** the shapes drawn at the last paint, with the "#" id of their entry */
	private Vector<Shape> featureShapes = new Vector<Shape>();
	private Vector<Integer> featureIDs = new Vector<Integer>();

	public DrawGenomeCanvas() {
		super();
		setBackground(Color.WHITE);
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				for (int i = 0; i < featureShapes.size(); i++) {
					if (featureShapes.get(i).contains(e.getPoint())) {
						SeqEntryEditorFrame editor = new SeqEntryEditorFrame(featureIDs.get(i));
						editor.setLocationRelativeTo(DrawGenomeCanvas.this);
						editor.setVisible(true);
						return;
					}
				}
			}
		});
		// the canvas that Save genome map writes
		GenoaMainFrame.genomeCanvas = this;
	}

	/**
	 * Sets the range to the whole sequence, 1..seqLength.
	 */
	public void setSeqLength(int seqLength) {
		rangeMin = 1;
		rangeMax = seqLength;
	}

	public void setControlPane(DrawCanvasControlPanel controlPane) {
		this.controlPane = controlPane;
	}

	public void setRangeMin(int rangeMin) {
		this.rangeMin = rangeMin;
	}

	public void setRangeMax(int rangeMax) {
		this.rangeMax = rangeMax;
	}

	/** pixels of one row: the visible width less the sides */
	int getLineWidth() {
		int width = getParent() == null ? 0 : getParent().getWidth();
		return Math.max(100, width - 2 * SIDE);
	}

	/** bases per pixel, from the Ratio scroll bar */
	int getRatio() {
		return controlPane.getRatioScrollBar().getValue();
	}

	int getBasesPerLine() {
		return getLineWidth() * getRatio();
	}

	int getLineCount() {
		return Math.max(1, (rangeMax - rangeMin) / getBasesPerLine() + 1);
	}

	/** whether an entry from min to max has bases in the range */
	boolean inRange(int min, int max) {
		return max >= rangeMin && min <= rangeMax;
	}

	/** the row of a base of the range, from 0 */
	int getLine(int pos) {
		return (pos - rangeMin) / getBasesPerLine();
	}

	/** the x of a base in its row, from 1 to lineWidth, as ORFShape takes it */
	int getX(int pos) {
		return ((pos - rangeMin) % getBasesPerLine()) / getRatio() + 1;
	}

	/** the y of a row's axis; rows are a margin apart */
	int getAxisY(int line) {
		return TOP + line * controlPane.getMarginScrollBar().getValue();
	}

	@Override
	public Dimension getPreferredSize() {
		if (controlPane == null) {
			return super.getPreferredSize();
		}
		return new Dimension(getLineWidth() + 2 * SIDE, getAxisY(getLineCount() - 1) + TOP);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// the scroll pane follows a new number of rows
		if (!getPreferredSize().equals(paintedSize)) {
			paintedSize = getPreferredSize();
			revalidate();
		}
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setFont(getFont().deriveFont(9f));

		// each row's axis with the positions of its first and last base
		g2.setColor(Color.BLACK);
		for (int line = 0; line < getLineCount(); line++) {
			int first = rangeMin + line * getBasesPerLine();
			int last = Math.min(rangeMax, first + getBasesPerLine() - 1);
			int y = getAxisY(line);
			g2.drawLine(SIDE, y, SIDE - 1 + getX(last), y);
			g2.drawString(String.valueOf(first), 4, y + 4);
			g2.drawString(String.valueOf(last), SIDE + getX(last) + 4, y + 4);
		}

		featureShapes.clear();
		featureIDs.clear();
		HashMap<String, Color> colors = GenoaApp.mainFrame.categorySetFrame.getCategoryColorSetHx();
		String term = String.valueOf(controlPane.getTermCombo().getSelectedItem());
		String mask = controlPane.getMaskText().getText();
		AffineTransform toSide = AffineTransform.getTranslateInstance(SIDE - 1, 0);
		for (SeqEntry entry : GenoaApp.mainModel.getEntryHxVector()) {
			if (!inRange(entry.getMin(), entry.getMax())) {
				continue;
			}
			int min = Math.max(entry.getMin(), rangeMin);
			int max = Math.min(entry.getMax(), rangeMax);
			int x = getX(min);
			ORFShape orf = new ORFShape(x, x + (max - min) / getRatio(), entry.getFrame(),
					controlPane.getMarginScrollBar().getValue(), getAxisY(getLine(min)), getLineWidth());
			Color color = colors.get(String.valueOf(entry.get("category")));
			Rectangle labelBounds = null;
			for (Shape s : orf.getShape()) {
				Shape shape = toSide.createTransformedShape(s);
				g2.setColor(color == null ? DEFAULT_COLOR : color);
				g2.fill(shape);
				g2.setColor(Color.DARK_GRAY);
				g2.draw(shape);
				featureShapes.add(shape);
				featureIDs.add(entry.getEntryID());
				if (labelBounds == null) {
					labelBounds = shape.getBounds();
				}
			}
			if (entry.get(term) != null) {
				String label = entry.get(term).toString();
				try {
					// the mask hides a redundant prefix
					if (mask.length() > 0) {
						label = label.replaceAll(mask, "");
					}
				} catch (PatternSyntaxException e) {
					// an unfinished expression leaves the label whole
				}
				g2.setColor(Color.BLACK);
				g2.drawString(label, labelBounds.x + 2, (int) labelBounds.getCenterY() + 4);
			}
		}
		paintMarkers(g2);
	}

	/**
	 * Each marker whose position is a base of the range, in its frame's lane: an arrow pointing
	 * down at the base or a cross for a mutation, with its note.
	 */
	private void paintMarkers(Graphics2D g2) {
		MarkerTblModel markers = MarkerTblModel.getInstance();
		g2.setColor(Color.RED);
		for (int i = 0; i < markers.getRowCount(); i++) {
			Object position = markers.getValueAt(i, 1);
			if (position == null || !position.toString().trim().matches("\\d+")) {
				continue;
			}
			int pos = Integer.parseInt(position.toString().trim());
			if (!inRange(pos, pos)) {
				continue;
			}
			int frame = Integer.parseInt(String.valueOf(markers.getValueAt(i, 2)));
			int x = SIDE - 1 + getX(pos);
			// the middle of the frame's lane, as ORFShape places frames above and below the axis
			int y = getAxisY(getLine(pos)) - frame * ORFShape.lineH + (frame > 0 ? 1 : -1);
			if ("mutation".equals(markers.getValueAt(i, 0))) {
				g2.drawLine(x - 4, y - 4, x + 4, y + 4);
				g2.drawLine(x - 4, y + 4, x + 4, y - 4);
			} else {
				g2.drawLine(x, y - 16, x, y);
				g2.fillPolygon(new int[] { x - 4, x + 4, x }, new int[] { y - 6, y - 6, y }, 3);
			}
			if (markers.getValueAt(i, 3) != null) {
				g2.drawString(markers.getValueAt(i, 3).toString(), x + 6, y - 8);
			}
		}
	}
}
