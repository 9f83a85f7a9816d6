package io;

import algebra.Color3f;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * Panel showing a picture that tracer threads draw pixel by pixel. Pixels go into a buffer, and
 * flush copies the buffer to the shown image.
 */
public class CgPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Made at the first paint, once the panel is laid out; until then it is empty.
	 */
	private volatile int[] rgbpixels = new int[0];
	private BufferedImage image;

	/**
	 * @param period
	 *            milliseconds between two flushes of the pixels drawn so far
	 */
	public CgPanel(int period) {
		new Timer(period, e -> flush()).start();
	}

	public int rgbpixelsLength() {
		return rgbpixels.length;
	}

	/**
	 * Safe to call from several threads at once; each pixel is one int.
	 */
	public void drawPixel(int x, int y, Color3f c) {
		rgbpixels[y * image.getWidth() + x] = toRGB(c.x, c.y, c.z);
	}

	/**
	 * Fills the whole picture with one gray value between 0 and 1.
	 */
	public void clear(float gray) {
		Arrays.fill(rgbpixels, toRGB(gray, gray, gray));
		flush();
	}

	/**
	 * Shows the pixels drawn so far.
	 */
	public synchronized void flush() {
		if (image != null) {
			image.setRGB(0, 0, image.getWidth(), image.getHeight(), rgbpixels, 0, image.getWidth());
		}
		repaint();
	}

	@Override
	protected synchronized void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (image == null && getWidth() > 0 && getHeight() > 0) {
			image = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_RGB);
			rgbpixels = new int[getWidth() * getHeight()];
		}
		g.drawImage(image, 0, 0, null);
	}

	private static int toRGB(float r, float g, float b) {
		return channel(r) << 16 | channel(g) << 8 | channel(b);
	}

	private static int channel(float f) {
		return Math.round(Math.max(0, Math.min(1, f)) * 255);
	}
}
