/*
 * Shows how many hits each pixel's camera ray records while intersecting the scene, as a
 * gamma-corrected gray level.
 */
package tracer;

import algebra.Color3f;

import geometry.ray.Ray;

import scene.Scene;

import tracer.camera.Camera;

public class RayDepthTracer extends RayTracer {
	
	public RayDepthTracer(Scene scene) {
		super(scene);
	}
	
	/**
	 * Hit count shown as full white.
	 */
	private final float max = 409;
	
	private float maxFound = max;
	
	@Override
	public Color3f trace(int x, int y) {
		Camera c = getScene().getCamera();
		Ray ray = c.ray(x, y);
		getScene().intersect(ray);
		int hits = ray.getHits();
		
		// maxFound starts at max, so only counts above 409 are printed.
		if (hits > maxFound) {
			maxFound = hits;
			System.out.println("KDDepth higher: " + maxFound);
		}
		
		// Gamma 1/2.2 brightens low counts: 100 hits gives (100/409)^0.4545, about 0.53.
		return new Color3f((float)Math.pow(hits / (double)max, 1 / 2.2));
	}
	
}
