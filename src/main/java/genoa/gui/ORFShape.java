package genoa.gui;

import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.Vector;

/**
 * Builds the shapes of one ORF as an arrow ("lance"), wrapped into rows of lineWidth pixels.
 */
public class ORFShape {

    private int min;
    private int max;
    private int frm;
    private int margin;
    private int z;
    private int lineWidth;

    private static int orfH = 8;
    static int lineH = 9;

    private Vector<Shape> sh = new Vector<Shape>();

    private int b;

    public ORFShape(int min, int max, int frm, int margin, int z, int lineWidth) {
        this.min = min;
        this.max = max;
        this.frm = frm;
        this.margin = margin;
        this.lineWidth = lineWidth;
        this.z = z;
    }

    /**
     * Changes min and max while wrapping, so a second call starts from the wrapped values. Use a
     * new ORFShape for each drawing.
     */
    public Vector<Shape> getShape() {
        sh = new Vector<Shape>();

        if (frm > 0) {
            int y = z - frm * ORFShape.lineH + 5;
            // Example: lineWidth 100, min 80, max 250 gives a rectangle 80..100 (width 21), then
            // one 1..100, then an arrow from 1 to 50.
            while (max > lineWidth) {
                // paint a lance until the end of a line
                Rectangle rc = new Rectangle(min, y - ORFShape.orfH, lineWidth - min + 1, ORFShape.orfH);
                max -= lineWidth;
                min = 1;
                sh.add(rc);
                y += margin;
            }
            // The arrow head is 11 px long and is shortened when the last piece is shorter.
            b = max - 11;
            if (b < min) {
                b = min;
            }
            Polygon ro = new Polygon();
            // set x,y values the lance also in negative
            // (clock wise coordinates from top left positive)
            ro.addPoint(min, y - ORFShape.orfH); // top left
            ro.addPoint(b, y - ORFShape.orfH); // top right
            ro.addPoint(b, y - ORFShape.orfH - 3); // top right tip
            ro.addPoint(max, y); // tip
            ro.addPoint(min, y); // bottom left
            ro.addPoint(min, y - ORFShape.orfH); // back to top left
            sh.add(ro);
        } else {
            // Reverse frames (frm <= 0) are placed below z, and the head points left.
            int y = z - frm * ORFShape.lineH - 5;
            int rest = 0;
            if (max > lineWidth) {
                rest = max - lineWidth;
                max = lineWidth;
            }
            b = min + 11;
            if (b > max) {
                b = max;
            }
            //paint a lance reverse until the end of a line
            Polygon ro = new Polygon();
            //set x,y values the lance reverse also in negativ (clock wise coordinate from top left positive)
            ro.addPoint(max, y + ORFShape.orfH); // bottom right
            ro.addPoint(b, y + ORFShape.orfH); // bottom left
            ro.addPoint(b, y + ORFShape.orfH + 3); // bottom left tip
            ro.addPoint(min, y); // tip
            ro.addPoint(max, y); // top right
            ro.addPoint(max, y + ORFShape.orfH); // back to bottom right
            sh.add(ro);

            // What exceeds the first row is drawn on following rows from x = 1, in pieces of at
            // most lineWidth.
            while (rest > 0) {
                y += margin;
                int lineR = rest;
                if (lineR > lineWidth) {
                    lineR = lineWidth;
                }
                Rectangle rc = new Rectangle(1, y, lineR, ORFShape.orfH);
                rest -= lineR;
                sh.add(rc);
            }
        }
        return sh;
    }
}
