/*
 * Shows an undecorated window with the splash logo and a green status line under it, centred on
 * the screen when made visible. setComment changes the status text, and setDelayInvisible hides
 * the window after the given delay through a one-shot Swing timer.
 */
package genoa.gui;

import genoa.io.IconRepository;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.Timer;

public class SplashScreen extends JWindow implements ActionListener {
        JLabel lblPicture = new JLabel(IconRepository.SPLASH_SCREEN_LOGO);

        JLabel lblComment = new JLabel(" ", JLabel.CENTER);

        private Timer timer;

        public SplashScreen() {
                // A failure while building the labels is only printed; the window is still
                // created.
                try {
                        initialize();
                } catch (Exception e) {
                        e.printStackTrace();
                }
        }

        private void initialize() {
                lblComment.setBackground(new Color(66, 168, 88));
                lblComment.setForeground(Color.white);
                lblComment.setBorder(BorderFactory.createEtchedBorder());
                lblComment.setOpaque(true);
                getContentPane().add(lblPicture, BorderLayout.CENTER);
                getContentPane().add(lblComment, BorderLayout.SOUTH);
        }

        public void setComment(String comment) {
                lblComment.setText(comment);
        }

        public void setVisible(boolean b) {
                if (b) {
                        pack();
                        setLocationRelativeTo(null);
                }
                super.setVisible(b);
        }

        /**
         * Each call replaces timer; an earlier timer still running fires an event whose source no
         * longer matches, so only the latest delay hides the window.
         */
        public void setDelayInvisible(int msec) {
                timer = new Timer(msec, this);
                timer.setRepeats(false);
                timer.start();
        }

        public void actionPerformed(ActionEvent e) {
                if (e.getSource() == timer) {
                        timer.stop();
                        setVisible(false);
                }
        }
}
