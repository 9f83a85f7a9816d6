/*
 * Pixel surface that tracing threads fill and notify on completion.
 */
package io;

import algebra.Color3f;

public interface TracerPanel {
	public int getHeight();
	public int getWidth();
	public void drawPixel(int x, int y, Color3f c);
	public void finished();
	public void repaint();
}
