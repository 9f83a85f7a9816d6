package geometry.ray;

import algebra.Algebra;
import algebra.Matrix4f;
import algebra.Vector3f;

import scene.Scene;

/**
 * A ray of which results are cared little about.
 *
 */
public class ShadowRay extends Ray {

	public ShadowRay(Vector3f e, Vector3f d) {
		super(e, d);
		
		// for intersections with <0 to be useful
		assert Algebra.isUnit(this.d) : "ShadowRays need unit directions for distance measurement.";
	}

	/**
	 * Shoots the ray. Returns true if it is visible, false if not (V = 0). 
	 * 
	 * @param scene
	 * @return
	 */
	public boolean isVisible(Scene scene) {
		RayResult rayResult = scene.intersect(this);
		if (rayResult == null) {
			return true;
		} else {
			// If the value is reversed we are IN the object
			if (rayResult.t <= 0f) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Shoots the ray. Returns true if it is visible, false if not (V = 0). 
	 * Checks if beyond maxt.
	 * 
	 * @param scene
	 * @param maxt
	 * @return
	 */
	public boolean isVisible(Scene scene, float maxt) {
		RayResult rayResult = scene.intersect(this);
		if (rayResult == null) {
			return true;
		} else {
			// If the value is reversed we are IN the object
			if (rayResult.t <= 0f || rayResult.t > maxt) {
				return true;
			} else {
				return false;
			}
		}
	}
	
	@Override
	public Ray cloneTransformed(Matrix4f m) {
		Vector3f e = Algebra.multPoint(m,this.e);
		Vector3f d = Algebra.multArrow(m, this.d);
		
		return new ShadingRay(e, d);
	}

}
