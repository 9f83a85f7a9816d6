/*
 * Parallel projection: every ray has direction minus w, and the pixel only shifts the ray origin
 * across the image plane.
 */
package tracer.camera;

import algebra.Algebra;
import algebra.Vector3f;

import geometry.ray.ShadingRay;

public class OrthoCamera extends Camera {
	
	public OrthoCamera(Vector3f e, Vector3f d, Vector3f up, int width, int height, float scale) {
		super(e, d, up, width, height, scale);
	}
	
	@Override
	public ShadingRay ray(float x, float y) {
		// Calculate u and v to (0, 0) at pixel center.
		float u = l + lr * (x + 0.5f) / width;
		// Adding 0.5 samples the pixel center: x = 0 with width 800 lands at l + lr/1600.
		float v = b + bt * (y + 0.5f) / height;
		
		Vector3f o = Algebra.sum(e, Algebra.sum(Algebra.scalar(base.u, u), Algebra.scalar(base.v, v)));
		return new ShadingRay(o, Algebra.neg(base.w));
	}
	
}
