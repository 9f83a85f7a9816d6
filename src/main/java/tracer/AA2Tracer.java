/*
 * Antialiases each pixel by averaging two rays shot at point-symmetric sub-pixel offsets around
 * the pixel coordinate.
 */
package tracer;

import algebra.Color3f;

import scene.Scene;

public class AA2Tracer extends RayTracer {
	
	public AA2Tracer(Scene scene) {
		super(scene);
	}
	
	@Override
	public Color3f trace(int x, int y) {
		Color3f a = shoot(x - 0.124968f, y + 0.375011f);
		Color3f b = shoot(x + 0.124968f, y - 0.375011f);
		return a.sum(b).mult(0.5f);
	}
	
}
