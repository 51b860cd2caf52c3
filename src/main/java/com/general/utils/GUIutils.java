package com.general.utils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;

/**
 * Helpers for placing windows.
 */
public class GUIutils {

	/**
	 * The top-left point that centres the component on the screen. With keepOnScreen, a window
	 * larger than the screen is put at the screen's top-left corner rather than off it.
	 */
	public static Point getPointForCentering(Component component, boolean keepOnScreen) {
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		int x = (screen.width - component.getWidth()) / 2;
		int y = (screen.height - component.getHeight()) / 2;
		if (keepOnScreen) {
			x = Math.max(0, x);
			y = Math.max(0, y);
		}
		return new Point(x, y);
	}
}
