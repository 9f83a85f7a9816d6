package geometry.bounding;

import algebra.Algebra;
import algebra.Vector3f;

import geometry.Geometry;
import geometry.ray.Ray;
import geometry.ray.RayResult;

import java.io.Serializable;
import java.util.Collection;

/**
 * Base of a k-d tree node. Its bounds are the union of its objects' boxes and are fixed at
 * construction.
 */
public abstract class KDBox implements Serializable {

	// min and max boundaries
	private final Vector3f min, max, mid;

	// min and max values for fast feed
	private final float[] minAr, maxAr;

	// depth in the tree
	private final int depth;

	// minimal number of objects to build a child node
	final int lowerBound;

	/**
	 * depth picks the sort and split axis through GeoSorters, cycling x, y, z.
	 */
	public KDBox(Collection<Geometry> objects, int lowerBound, int depth) {
		super();
		this.depth = depth;
		min = BoxUtil.minGeometries(objects);
		max = BoxUtil.maxGeometries(objects);

		minAr = min.getArray();
		maxAr = max.getArray();

		mid = Algebra.scalar(Algebra.sum(min, max), 0.5f);

		this.lowerBound = lowerBound;
	}

	/**
	 * Tests whether a ray hits the bounding box of the geometry.
	 * 
	 * @param ray
	 *            Ray to be used for intersection test.
	 * @return true if the ray passes through the box, otherwise false. Note that
	 *         this method does not take into account whether the box and/or its
	 *         surfaces are transparent.
	 */
	public boolean hitBox(Ray ray) {

		// Every box test is counted, including misses.
		ray.countHit();

		float near = Float.NEGATIVE_INFINITY;
		float far = Float.POSITIVE_INFINITY;

		float[] e = ray.e.getArray();
		float[] d = ray.d.getArray();

		for (int i = 0; i < 3; i++) {
			// A zero direction component gives an infinite a, so that axis contributes infinite
			// slab bounds.
			float a = 1 / d[i];
			float tmin, tmax;
			// For a negative a the min and max planes swap roles, so tmin is always the entry
			// distance.
			if (a >= 0) {
				tmin = a * (minAr[i] - e[i]);
				tmax = a * (maxAr[i] - e[i]);
			} else {
				tmin = a * (maxAr[i] - e[i]);
				tmax = a * (minAr[i] - e[i]);
			}
			near = Math.max(near, tmin);
			far = Math.min(far, tmax);
			// The per-axis intervals are intersected. An empty overlap means the ray misses the
			// box.
			if (near > far)
				return false;
		}

		return true;
	}

	public abstract RayResult searchBox(final Ray ray);

	/**
	 * Returns the minimal coordinates of the box.
	 * 
	 * @return Minimal coordinates of the box.
	 */
	public Vector3f getMin() {
		return min;
	}

	/**
	 * Returns the maximal coordinates of the box.
	 * 
	 * @return Maximal coordinates of the box.
	 */

	public Vector3f getMax() {
		return max;
	}

	/**
	 * Returns coordinates of the box mid point.
	 * 
	 * @return Coordinates of the midpoint.
	 */
	public Vector3f getMid() {
		return mid;
	}

	public int getDepth() {
		return depth;
	}
}
