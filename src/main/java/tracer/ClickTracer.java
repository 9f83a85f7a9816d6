/*
 * Finds what a pixel sees: shoots one camera ray and returns the raw intersection result instead
 * of a color.
 */
package tracer;

import geometry.ray.Ray;
import geometry.ray.RayResult;

import scene.Scene;

import tracer.camera.Camera;

public class ClickTracer {
	
	private final Scene scene;
	
	public ClickTracer(Scene scene) {
		this.scene = scene;
	}
	
	public RayResult click(int x, int y) {
		Camera c = scene.getCamera();
		Ray ray = c.ray(x, y);
		return scene.intersect(ray);
	}
	
}
