/*
 * Antialiases a pixel by averaging n rays jittered by two Halton sequences. The sequences are
 * static, so every instance and every pixel draws from them in turn rather than restarting.
 */
package tracer;

import algebra.Color3f;

import scene.Scene;

import util.HaltonSequence;

public class AANTracer extends RayTracer {
	
	/**
	 * Samples per pixel; the result is their plain mean.
	 */
	private final int n;
	
	// X-Halton is of base 2, Y-Halton is of base 17.
	private static final HaltonSequence haltonX = new HaltonSequence(2, 20);
	private static final HaltonSequence haltonY = new HaltonSequence(17, 20);
	
	public AANTracer(Scene scene, int n) {
		super(scene);
		this.n = n;
	}
	
	@Override
	public Color3f trace(int x, int y) {
		Color3f total = new Color3f(0f);
		
		for (int i = 0; i < n; i++) {
			// Do the pixel offsets.
			float u = x + haltonX.next() - 0.5f;
			// Halton values lie in [0, 1), so subtracting 0.5 keeps each sample within half a
			// pixel of (x, y).
			float v = y + haltonY.next() - 0.5f;
			
			total = total.sum(shoot(u, v));
		}
		
		return total.mult(1f / n);
	}
	
}
