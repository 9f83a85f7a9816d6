/*
 * Renders without antialiasing: one ray per pixel, shot at the integer pixel coordinate itself.
 */
package tracer;

import algebra.Color3f;

import scene.Scene;

public class ATracer extends RayTracer {
	
	public ATracer(Scene scene) {
		super(scene);
	}
	
	@Override
	public Color3f trace(int x, int y) {
		return shoot(x, y);
	}
	
}
