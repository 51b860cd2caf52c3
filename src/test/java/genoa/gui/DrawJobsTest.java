/*
 * Drives the genome map through the menus and checks what it paints, what a click on it opens, the
 * saved picture, and how the canvas arithmetic places bases in rows. Each test reaches the one
 * shared canvas through GenoaMainFrame.genomeCanvas. Tests that change the range reset it to
 * 1..600 before they return, so later tests see the whole sequence.
 */
package genoa.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import genoa.app.GenoaApp;
import genoa.gui.model.MarkerTblModel;

import java.awt.Color;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.JEditorPane;

import org.junit.Test;

/**
 * Draw Genome, Save genome map and the rules of the genome map canvas.
 */
public class DrawJobsTest extends GuiDriver {

	/** Analysis > Draw Genome */
	private static DrawGenomeCanvas draw() throws Exception {
		// Menu 1, item 0 is Draw Genome; the empty edt call returns only after the events queued
		// by the click have run.
		click(GenoaApp.mainFrame.getJMenuBar().getMenu(1).getItem(0));
		edt(() -> {});
		return GenoaMainFrame.genomeCanvas;
	}

	private static BufferedImage paint(DrawGenomeCanvas canvas) throws Exception {
		// printAll runs on the event thread and paints into the image; the paint also records the
		// feature shapes that a later click is tested against.
		BufferedImage image = new BufferedImage(canvas.getWidth(), canvas.getHeight(), BufferedImage.TYPE_INT_RGB);
		edt(() -> canvas.printAll(image.getGraphics()));
		return image;
	}

	/**
	 * Pixels are compared by exact RGB in row-major order, so only unblended pixels such as
	 * feature fills match, not antialiased edges.
	 */
	private static Point find(BufferedImage image, Color color) {
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				if (image.getRGB(x, y) == color.getRGB()) return new Point(x, y);
			}
		}
		return null;
	}

	private static Color categoryColor(String category) {
		return GenoaApp.mainFrame.categorySetFrame.getCategoryColorSetHx().get(category);
	}

	@Test
	public void drawGenomeShowsTheMapAndAClickOpensTheEntry() throws Exception {
		DrawGenomeCanvas canvas = draw();
		click(button(GenoaApp.mainFrame.getContentPane(), "Paint a genome map using editable data of the bench table"));
		assertEquals("the menu item and the toolbar button share one view", 1,
				GenoaApp.mainFrame.getDrawPanel().getComponentCount());
		assertSame(canvas, GenoaMainFrame.genomeCanvas);
		assertSame(tabs().getComponentAt(2), tabs().getSelectedComponent());
		assertTrue(canvas.isShowing());
		MarkerTblModel markers = MarkerTblModel.getInstance();
		// Red is used only by paintMarkers, so an empty marker table leaves no red pixel.
		assertNull(find(paint(canvas), Color.RED));
		// Marker columns are type, position, frame and note; position 300 is in range, and frame
		// -1 puts the arrow below the axis.
		edt(() -> markers.addRow(new Vector<Object>(Arrays.asList("arrow", "300", "-1", "site"))));
		BufferedImage image = paint(canvas);
		// The row is removed before the asserts, so a failed assert still leaves an empty marker
		// table for later tests.
		edt(() -> markers.removeRow(markers.getRowCount() - 1));
		assertNotNull("the marker is drawn", find(image, Color.RED));
		Point p = find(image, categoryColor("transport"));
		assertNotNull("the feature is drawn in its category's colour", p);
		// The click lands on a pixel inside the transport feature's fill, so it hits one of the
		// shapes recorded by the paint above.
		edt(() -> canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_CLICKED, 0, 0, p.x, p.y, 1, false,
				MouseEvent.BUTTON1)));
		Container viewer = (Container) window("Sequence Entry Editor");
		boolean shown = false;
		for (JEditorPane value : findAll(viewer, JEditorPane.class)) {
			// The editor opened by the click must show this entry's value in one of its editor
			// panes.
			shown |= value.getText().equals("TST_0005");
		}
		assertTrue(shown);
	}

	@Test
	public void saveGenomeMapWritesTheMapAsAPicture() throws Exception {
		DrawGenomeCanvas canvas = draw();
		File png = File.createTempFile("genova", ".png");
		// Menu 0, item 2 is Save genome map; the click is queued because the modal chooser would
		// block an invokeAndWait click.
		clickLater(GenoaApp.mainFrame.getJMenuBar().getMenu(0).getItem(2));
		chooseFile(png);
		// Waits for the events that follow the chooser's approval to run before the file is read.
		edt(() -> {});
		BufferedImage saved = ImageIO.read(png);
		assertEquals(canvas.getWidth(), saved.getWidth());
		assertEquals(canvas.getHeight(), saved.getHeight());
		assertNotNull(find(saved, categoryColor("RNA")));
	}

	@Test
	public void basesFillRowsOfTheRangeAtTheRatio() throws Exception {
		DrawGenomeCanvas canvas = draw();
		DrawCanvasControlPanel controls = findAll((Container) tabs().getComponentAt(2),
				DrawCanvasControlPanel.class).get(0);
		edt(() -> {
			// At 10 bases per pixel, a row holds lineWidth * 10 bases.
			controls.getRatioScrollBar().setValue(10);
			canvas.setRangeMin(101);
			canvas.setRangeMax(100000);
		});
		int width = canvas.getLineWidth();
		int perLine = width * 10;
		assertEquals(0, canvas.getLine(101));
		assertEquals(1, canvas.getX(101));
		// (110 - 101) / 10 = 0, so base 110 is still in pixel 1; base 111 gives 10 / 10 + 1 = 2.
		assertEquals(1, canvas.getX(110));
		assertEquals(2, canvas.getX(111));
		assertEquals(0, canvas.getLine(100 + perLine));
		// The offset is perLine - 1 = 10 * width - 1, and dividing by 10 gives width - 1, so x is
		// width.
		assertEquals(width, canvas.getX(100 + perLine));
		// The next base wraps to row 1, pixel 1.
		assertEquals(1, canvas.getLine(101 + perLine));
		assertEquals(1, canvas.getX(101 + perLine));
		int margin = controls.getMarginScrollBar().getValue();
		assertEquals(canvas.getAxisY(0) + 2 * margin, canvas.getAxisY(2));
		// (perLine - 1) / perLine + 1 gives one row; with 3 * perLine it gives (3 * perLine - 1) /
		// perLine + 1 = 3 rows, so the preferred height grows by two margins.
		edt(() -> canvas.setRangeMax(100 + perLine));
		int oneRow = canvas.getPreferredSize().height;
		edt(() -> canvas.setRangeMax(100 + 3 * perLine));
		assertEquals(oneRow + 2 * margin, canvas.getPreferredSize().height);
		// Restores the full range on the shared canvas for the tests that follow.
		edt(() -> canvas.setSeqLength(600));
	}

	@Test
	public void onlyFeaturesOverlappingTheRangeAreDrawn() throws Exception {
		DrawGenomeCanvas canvas = draw();
		edt(() -> {
			canvas.setRangeMin(101);
			canvas.setRangeMax(200);
		});
		// Both bounds are inclusive: a feature ending at 101 overlaps the range 101..200, and one
		// ending at 100 does not.
		assertFalse(canvas.inRange(50, 100));
		assertTrue(canvas.inRange(50, 101));
		assertTrue(canvas.inRange(200, 300));
		assertFalse(canvas.inRange(201, 300));
		assertTrue(canvas.inRange(1, 600));
		BufferedImage image = paint(canvas);
		// Only the replication feature overlaps 101..200; the transport feature lies outside, so
		// its colour must be absent.
		assertNotNull(find(image, categoryColor("replication")));
		assertNull(find(image, categoryColor("transport")));
		edt(() -> canvas.setSeqLength(600));
	}
}
