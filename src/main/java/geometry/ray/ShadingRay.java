/*
 * Shoots itself into a scene for a colour: a hit is shaded by the material set on the ray result,
 * and a miss gives black. The recursion factor and inside flag are fixed at construction and kept
 * through transformation.
 */
package geometry.ray;

import algebra.Algebra;
import algebra.Color3f;
import algebra.Matrix4f;
import algebra.Vector3f;

import scene.Scene;

public class ShadingRay extends Ray {
	private final float recursionFactor;
	private final boolean isInside;
	
	public ShadingRay(Vector3f e, Vector3f d) {
		// Defaults to factor 1, outside.
		this(e,d,1f,false);
	}
	
	public ShadingRay(Vector3f e, Vector3f d, float recursionFactor) {
		this(e,d,recursionFactor, false);
	}
	
	public ShadingRay(Vector3f e, Vector3f d, float recursionFactor, boolean isInside) {
		super(e, d);
		this.recursionFactor = recursionFactor;
		this.isInside = isInside;
	}

	public Color3f shoot(Scene scene) {
		RayResult rayResult = scene.intersect(this);
		
		if (rayResult != null) {
			return rayResult.getMaterial().shade(scene, rayResult);
			
		} else {
			return Color3f.BLACK;
		}
	}

	public float getRecursionFactor() {
		return recursionFactor;
	}

	public boolean isInside() {
		return isInside;
	}

	@Override
	public Ray cloneTransformed(Matrix4f m) {
		// Endpoint is mapped as a point, direction as an arrow.
		Vector3f e = Algebra.multPoint(m,this.e);
		Vector3f d = Algebra.multArrow(m, this.d);
		
		return new ShadingRay(e, d, recursionFactor, isInside);
	}
	
}
