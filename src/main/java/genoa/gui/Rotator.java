package genoa.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import org.jfree.chart.plot.PiePlot3D;

/**
 * <code> Rotator</code> - timer that sets the start angle of a 3D pie plot
 */
class Rotator extends Timer implements ActionListener {
        private static final long serialVersionUID = 6678433315569571790L;
        private PiePlot3D plot;

        private double angle = 275;

        Rotator(PiePlot3D pie) {
                // Fires every 150 ms. The timer itself is registered as its listener.
                super(150, null);
                plot = pie;
                addActionListener(this);
        }

        public void actionPerformed(ActionEvent event) {
                plot.setStartAngle(angle);
                // Adding 0 keeps the angle at 275, so each tick only resets it and the 360 wrap is
                // never reached.
                angle = angle + 0.0;// switch off rotator!
                if (angle == 360)
                        angle = 0;
        }
}
