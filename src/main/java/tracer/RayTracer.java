/*
 * Holds the scene and turns pixel coordinates into colors; subclasses pick sample positions in
 * trace and call shoot for each.
 */
package tracer;

import algebra.Color3f;

import geometry.ray.ShadingRay;

import scene.Scene;

/**
 * Superclass of the pixel tracers.
 */
public abstract class RayTracer {
	
	private final Scene scene;
	public RayTracer(Scene scene) {
		this.scene = scene;
	}
	
	public abstract Color3f trace(int x, int y);
	
	/**
	 * Fractional coordinates let callers sample inside a pixel; the camera builds the ray and the
	 * ray shades itself against the scene.
	 */
	public Color3f shoot(float x, float y) {
		ShadingRay ray = getScene().getCamera().ray(x, y);
		return ray.shoot(getScene());
	}
	
	public Scene getScene() {
		return scene;
	}
	
}
