/*
 * Antialiases each pixel by averaging four rays in a rotated-grid pattern, each offset mirrored by
 * another.
 */
package tracer;

import algebra.Color3f;

import scene.Scene;

public class AA4Tracer extends RayTracer {
	
	public AA4Tracer(Scene scene) {
		super(scene);
	}
	
	@Override
	public Color3f trace(int x, int y) {
		// Shoot the 4 rays.
		Color3f a = shoot(x - 0.375011f, y - 0.124968f);
		Color3f b = shoot(x - 0.124968f, y + 0.375011f);
		Color3f c = shoot(x + 0.124968f, y - 0.375011f);
		Color3f d = shoot(x + 0.375011f, y + 0.124968f);
		// Equal weights: the four colors are summed, then scaled by one quarter.
		return a.sum(b).sum(c).sum(d).mult(1f / 4f);
	}
	
}
