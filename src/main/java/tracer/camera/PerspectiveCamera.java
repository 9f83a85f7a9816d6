/*
 * Pinhole projection: every ray starts at the eye and passes through the pixel's point on a plane
 * focalLength away along minus w.
 */
package tracer.camera;

import algebra.Algebra;
import algebra.Vector3f;

import geometry.ray.ShadingRay;

public class PerspectiveCamera extends Camera {
	
	protected final float focalLength;
	
	public PerspectiveCamera(Vector3f e, Vector3f d, Vector3f up, int width, int height, float scale, float focalLength) {
		super(e, d, up, width, height, scale);
		this.focalLength = focalLength;
	}
	
	@Override
	public ShadingRay ray(float x, float y) {
		// Calculate u and v to (0, 0) at pixel center.
		float u = l + lr * (x + 0.5f) / width;
		// Same plane mapping as the orthographic camera, with y inverted through the negative bt.
		float v = b + bt * (y + 0.5f) / height;
		
		// Direction is normalized; at u = v = 0 it is exactly the unit minus-w vector.
		Vector3f d = Algebra.unit(Algebra.sum(Algebra.scalar(base.w, -focalLength), Algebra.sum(Algebra.scalar(base.u, u), Algebra.scalar(base.v, v))));
		return new ShadingRay(e, d);
	}
	
}
