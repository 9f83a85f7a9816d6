package tracer.camera;

import algebra.Algebra;
import algebra.Vector3f;

import geometry.ray.ShadingRay;

import java.util.Random;

public class DOFCamera extends PerspectiveCamera {
	
	/**
	 * A fixed seed gives the same lens samples when rays are requested in the same order.
	 */
	private static final Random RANDOM = new Random(13354);
	
	private final float blurFactor;
	
	public DOFCamera(Vector3f e, Vector3f d, Vector3f up, int width, int height, float scale, float focalLength, float blurFactor) {
		super(e, d, up, width, height, scale, focalLength);
		this.blurFactor = blurFactor;
	}
	
	@Override
	public ShadingRay ray(float x, float y) {
		// Calculate u and v to (0, 0) at pixel center.
		float u = l + lr * (x + 0.5f) / width;
		float v = b + bt * (y + 0.5f) / height;
		
		// s is the point the original ray hits (e + d).
		Vector3f d = Algebra.sum(Algebra.scalar(base.w, -focalLength), Algebra.sum(Algebra.scalar(base.u, u), Algebra.scalar(base.v, v)));
		Vector3f s = Algebra.sum(e, d);
		
		float eu, ev;
		// Rejection sampling picks a uniform point inside the unit disk.
		do {
			// Get a random offset.
			eu = RANDOM.nextFloat() * 2f - 1f;
			ev = RANDOM.nextFloat() * 2f - 1f;
		} while (eu * eu + ev * ev >= 1f);
		
		// Calculate ep and dp.
		Vector3f ep = Algebra.sum(e, Algebra.sum(Algebra.scalar(base.u, eu * blurFactor), Algebra.scalar(base.v, ev * blurFactor)));
		Vector3f dp = Algebra.unit(Algebra.substract(s, ep));
		
		return new ShadingRay(ep, dp);
	}
	
}
