package tracer;

import algebra.Color3f;

import scene.Scene;

import util.HaltonSequence;

/**
 * Adaptive Anti-Aliasing Tracer
 */
public class AAXTracer extends RayTracer {
	
	// These numbers should be powers of two.
	public final int minTries;
	public final int stepTries;
	
	private final float delta;
	
	private int mostTries;
	
	public AAXTracer(Scene scene) {
		this(scene, 16, 8, 4096);
	}
	
	public AAXTracer(Scene scene, int min) {
		this(scene, min, Math.max(1, min / 2), 256 * min);
	}
	
	public AAXTracer(Scene scene, int minTries, int stepTries, int levels) {
		super(scene);
		this.minTries = minTries;
		this.stepTries = stepTries;
		// Per-channel stopping threshold. The default 4096 levels gives about 0.000244.
		delta = 1f / levels;
		
		mostTries = minTries;
	}
	
	@Override
	public Color3f trace(int x, int y) {
		// Created for each pixel, so every pixel uses the same sample pattern.
		HaltonSequence haltonX = new HaltonSequence(3, 3);
		HaltonSequence haltonY = new HaltonSequence(2, 20);
		
		int tries = 0;
		Color3f last = null;
		Color3f total = new Color3f(0f);
		while (true) {
			
			float u = x + haltonX.next() - 0.5f;
			float v = y + haltonY.next() - 0.5f;
			
			total = total.sum(shoot(u, v));
			tries++;
			
			// The first check is at minTries, or at the next sample if there is no mean yet, then one
			// every stepTries samples. Until then the else branch keeps last as the running mean to
			// compare against.
			if (last != null && (tries == minTries || (tries % stepTries == 0 && tries >= minTries))) {
				// Did we try enough now?
				Color3f next = total.mult(1f / tries);
				
				float diffr = last.x - next.x;
				float diffg = last.y - next.y;
				float diffb = last.z - next.z;
				
				last = next;
				
				// Stop only when the mean moved less than delta in every channel. Nothing else
				// bounds the number of tries.
				if (-delta < diffr && diffr < delta && -delta < diffg && diffg < delta && -delta < diffb && diffb < delta) {
					// We're done here.
					break;
				}
			}
			else {
				// We didn't try enough yet.
				last = total.mult(1f / tries);
			}
		}
		
		if (tries > mostTries) {
			mostTries = tries;
			System.out.println("New most tries: " + tries);
		}
		
		return last;
	}
	
}
