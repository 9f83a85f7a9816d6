/*
 * Opens a Swing window with a 640 by 720 drawing panel and renders a scene built by XMas.tree,
 * sized to that panel. Rendering uses eight threads from TracerThreadManager, which write pixels
 * back through this class's TracerPanel methods. main must call setup before start, since start
 * passes on the tracer that setup creates. A control-click traces the clicked coordinates with a
 * separate click tracer and prints the world location.
 */
package io;

import algebra.Color3f;

import geometry.ray.RayResult;

import io.scenes.XMas;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JFrame;

import scene.Scene;

import tracer.AA4Tracer;
import tracer.ClickTracer;
import tracer.RayTracer;

/*
 * TODO
 *   - Color to [0,1], Clamping
 *   - Build BVH
 *   - pelriRo
 *   - Color Models
 *      - Phong Model
 *         - Ambient
 *         - n^d
 *         - n^s
 *      - Metallic
 *         - R
 *         - R_0
 *         - Metallic Level B ([0,1])
 *         - Rough Level R ([int or float])
 *      - Brushed Metallic
 *         - M_a, M_b
 *   - Texture
 *   - Background
 *      - Env Map
 *         - Texture 
 */

public class WindowPanel implements MouseListener, TracerPanel {
	private JFrame frame;

	private CgPanel panel;
	private RayTracer tracer;
	private ClickTracer clickTracer;

	private long startTime;
	
	public static void main (String[] args) throws InterruptedException{
		WindowPanel simple = new WindowPanel();
		simple.setup();
		simple.start();
	}

	public WindowPanel() throws InterruptedException {
		int width = 640;
		int height = 720;

		panel = new CgPanel(1000);
		panel.addMouseListener(this);
		panel.setPreferredSize(new Dimension(width,height));
		
		frame = new JFrame();
		frame.setSize(width, height);  
		frame.getContentPane().add(panel);
		frame.getContentPane().setSize(width,height);
		frame.pack();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE); 
		frame.setVisible(true); 

		// Wait until the panel's pixel buffer is ready
		while(panel.rgbpixelsLength()<1){
			Thread.yield();
		}

		panel.repaint();
		panel.flush();
	}

	private void setup() {
		// The scene takes the packed panel's size, which getWidth and getHeight read from it.
		Scene scene = XMas.tree(getWidth(),getHeight());
		
		tracer = new AA4Tracer(scene);
		clickTracer = new ClickTracer(scene);
		
		System.gc();
	}


	public void start(){
		panel.clear(0.2f);

		// Start drawing in separate thread, this way the progress can be seen
		TracerThreadManager manager = new TracerThreadManager(this, tracer);
		// Taken just before the threads start; finished measures the elapsed time from it.
		startTime = System.currentTimeMillis();
		
		manager.start(8);
	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (e.isControlDown()) {
			RayResult click = clickTracer.click(e.getX(), e.getY());
			System.out.println(click.getWorldLocation());
		} else {
			// A plain click repaints and flushes, showing the lines drawn so far.
			panel.repaint();
			panel.flush();
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	@Override
	public int getHeight() {
		return panel.getHeight();
	}

	@Override
	public int getWidth() {
		return panel.getWidth();
	}

	@Override
	public void drawPixel(int x, int y, Color3f c) {
		panel.drawPixel(x, y, c);
	}

	@Override
	public void finished() {
		// Milliseconds are scaled and truncated to whole seconds, e.g. 90500 ms gives 90 s,
		// printed as 1.5 m.
		int seconds = (int)((System.currentTimeMillis() - startTime) * 0.001f);
		float minutes = seconds / 60f;
		
		System.out.println("Trace stop. " + seconds + "s = " + minutes + "m");
		Toolkit.getDefaultToolkit().beep();
	}

	@Override
	public void repaint() {
		panel.repaint();
	}
}
