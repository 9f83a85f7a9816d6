package geometry.bounding;

import algebra.Algebra;
import algebra.Vector3f;

import geometry.Geometry;
import geometry.ray.Ray;
import geometry.ray.RayResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;

/**
 * A uniform grid over the common bounding box of all objects. Each object is listed once in every
 * cell its bounds reach.
 */
public class GridBox implements Serializable {

	private final int density = 4;
	// min and max boundaries
	private final Vector3f min, max, mid;

	private final float[] minAr, maxAr;

	// grid objects
	private final int mx, my, mz, m;
	private final float dx, dy, dz;

	// grid initialisation
	private final int[] N;
	private final int[] C;
	private final Geometry[] L;

	public GridBox(Collection<Geometry> objects) {
		// setting boundaries
		min = BoxUtil.minGeometries(objects);
		max = BoxUtil.maxGeometries(objects);
		mid = Algebra.scalar(Algebra.sum(min, max), 0.5f);

		minAr = min.getArray();
		maxAr = max.getArray();

		// determining grid sizes

		// An axis without depth, as in a planar scene, is left out of the volume.
		double volume = 1;
		int axes = 0;
		for (int i = 0; i < 3; i++)
			if (maxAr[i] > minAr[i]) {
				volume *= maxAr[i] - minAr[i];
				axes++;
			}
		// Cells per unit length are chosen so the grid has about density cells per object. For
		// example, 10 objects in a 2x2x2 box give root = cbrt(40/8) ≈ 1.71, which truncates to 3
		// cells per axis, 27 in all. Every axis has at least one cell.
		double root = Math.pow(density * objects.size() / volume, 1 / (double) axes);
		mx = Math.max(1, (int) ((max.x - min.x) * root));
		my = Math.max(1, (int) ((max.y - min.y) * root));
		mz = Math.max(1, (int) ((max.z - min.z) * root));
		m = mx * my * mz;

		// A cell of an axis without depth gets the smallest width, so that index 0 holds it.
		dx = Math.max((max.x - min.x) / mx, Float.MIN_VALUE);
		dy = Math.max((max.y - min.y) / my, Float.MIN_VALUE);
		dz = Math.max((max.z - min.z) / mz, Float.MIN_VALUE);

		System.out.println(mx + " " + my + " " + mz);

		// creating temporary structure
		ArrayList<LinkedList<Geometry>> grid = new ArrayList<LinkedList<Geometry>>(m);
		for (int i = 0; i < m; i++)
			grid.add(new LinkedList<Geometry>());

		int sizeL = 0;

		for (Geometry g : objects) {
			Vector3f gMin = Algebra.substract(g.getMin(), min);
			Vector3f gMax = Algebra.substract(g.getMax(), min);

			// The lower index truncates and the upper one uses ceil, both clamped to the last cell.
			// An object ending on a cell boundary is therefore also listed in the next cell.
			int gx, gy, gz;

			// cell indices are clamped to the last cell of each axis
			for (gx = Math.min((int) (gMin.x / dx), mx - 1); gx <= Math.min(Math.ceil(gMax.x / dx), mx - 1); gx++)
				for (gy = Math.min((int) (gMin.y / dy), my - 1); gy <= Math.min(Math.ceil(gMax.y / dy), my - 1); gy++)
					for (gz = Math.min((int) (gMin.z / dz), mz - 1); gz <= Math.min(Math.ceil(gMax.z / dz), mz - 1); gz++) {
						// Cells are laid out with x fastest, then y, then z. intersect uses the
						// same index formula.
						grid.get((gz * my + gy) * mx + gx).add(g);
						sizeL++;
					}

		}

		// converting to efficient structure
		L = new Geometry[sizeL];
		N = new int[m];
		C = new int[m + 1];

		int iL = 0; // index in list L

		for (int i = 0; i < grid.size(); i++) {
			LinkedList<Geometry> iList = grid.get(i);
			N[i] = iList.size();
			C[i] = iList.size();
			for (Geometry g : iList)
				L[iL++] = g;

		}

		// This accumulates the counts in place, so each C[i] becomes the total of cells 0..i, and
		// the objects of cell i lie in L from C[i] - N[i] to C[i] - 1.
		for (int i = 1; i <= m; i++)
			C[i] += C[i - 1];

	}

	public RayResult intersect(Ray ray) {
		if (!hitBox(ray, minAr, maxAr))
			return null;	

		RayResult returnResult = null;

		// Every cell is visited, not only those along the ray. Only nonempty cells get a box test.
		for (int x = 0; x < mx; x++)
			for (int y = 0; y < my; y++)
				for (int z = 0; z < mz; z++) {
					final int i=(z * my + y) * mx + x;

					if (N[i] > 0) {
						float[] minB = { min.x + x * dx, min.y + y * dy, min.z + z * dz };
						float[] maxB = { min.x + (x + 1) * dx, min.y + (y + 1) * dy, min.z + (z + 1) * dz };
						if (hitBox(ray, minB, maxB)) {
							ray.countHit();
							for (int j = C[i] - N[i]; j < C[i]; j++) {
								RayResult iResult = L[j].intersect(ray);
								// The smallest t wins. An object listed in several cells is
								// intersected once per hit cell.
								if (returnResult == null || (iResult != null && returnResult.t > iResult.t))
									returnResult = iResult;
							}
						}
					}

				}

		return returnResult;

	}

	public Vector3f getMin() {
		return min;
	}

	public Vector3f getMax() {
		return max;
	}

	public Vector3f getMid() {
		return mid;
	}
	

	/**
	 * Tests whether a ray hits the box given by its minimal and maximal
	 * coordinates.
	 * 
	 * @param ray
	 *            Ray to be used for intersection test.
	 * @param minAr
	 *            Minimal coordinates of the box.
	 * @param maxAr
	 *            Maximal coordinates of the box.
	 * @return true if the ray passes through the box, otherwise false. Note that
	 *         this method does not take into account whether the box and/or its
	 *         surfaces are transparent.
	 */
	private boolean hitBox(Ray ray,float[] minAr,float[] maxAr) {

		float near = Float.NEGATIVE_INFINITY;
		float far = Float.POSITIVE_INFINITY;

		float[] e = ray.e.getArray();
		float[] d = ray.d.getArray();

		for (int i = 0; i < 3; i++) {
			// A zero direction component makes a infinite, so that axis's slab bounds become
			// infinite.
			float a = 1 / d[i];
			float tmin, tmax;
			// A negative a swaps the planes, so tmin stays the entry distance.
			if (a >= 0) {
				tmin = a * (minAr[i] - e[i]);
				tmax = a * (maxAr[i] - e[i]);
			} else {
				tmin = a * (maxAr[i] - e[i]);
				tmax = a * (minAr[i] - e[i]);
			}
			near = Math.max(near, tmin);
			far = Math.min(far, tmax);
			if (near > far)
				return false;
		}

		return true;
	}
}
