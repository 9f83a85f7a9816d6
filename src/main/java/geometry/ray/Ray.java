package geometry.ray;

import algebra.Matrix4f;
import algebra.Vector3f;

/**
 * Abstract class that defines a part of a ray.
 * 
 * E: Endpoint
 * D: Direction
 *
 */
public abstract class Ray {
	/**
	 * e is the point the ray starts from and d its direction; the constructor keeps the given
	 * vectors themselves, not copies.
	 */
	public Vector3f e,d;
	private int hits = 0;
	public Ray(Vector3f e, Vector3f d) {
		this.e = e;
		this.d = d;
	}
	/**
	 * TODO remove
	 */
	public void countHit() {
		hits++;
	}
	/**
	 * TODO remove
	 * @return the number of counted hits
	 */
	public int getHits() {
		return hits;
	}

	/**
	 * Transforms the ray and returns a cloned ray.
	 * @param m the transformation matrix
	 */
	public abstract Ray cloneTransformed(Matrix4f m);
}
