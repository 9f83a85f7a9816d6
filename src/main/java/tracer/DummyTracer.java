/*
 * Ignores the scene and fills every pixel with one fixed color: red 0, green 0.5, blue 1.
 */
package tracer;

import algebra.Color3f;

import scene.Scene;

public class DummyTracer extends RayTracer {
	
	public DummyTracer(Scene scene) {
		super(scene);
	}
	
	@Override
	public Color3f trace(int x, int y) {
		return new Color3f(0f, 0.5f, 1f);
	}
	
}
