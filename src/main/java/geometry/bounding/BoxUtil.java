package geometry.bounding;

import algebra.Algebra;
import algebra.Vector3f;

import geometry.Geometry;

import java.util.Arrays;
import java.util.Collection;

/**
 * An utility class performing calculations on sets of bouding box objects.
 */
public abstract class BoxUtil {

	/**
	 * Creates a vector, whose coordinates correspond to minimal coordinates of all
	 * geometries in the set.
	 * 
	 * @param collection
	 *            Set of geometries.
	 * @return The vector of minimal coordinates.
	 */
	public static Vector3f minGeometries(Collection<Geometry> collection) {
		// Starting at positive infinity lets the first geometry set every coordinate. An empty
		// collection returns all three coordinates as positive infinity.
		Vector3f minVec = new Vector3f(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
		for (Geometry i : collection)
			minVec = Algebra.min(minVec, i.getMin());
		return minVec;

	}

	/**
	 * Creates a vector, whose coordinates correspond to maximal coordinates of all
	 * geometries in the set.
	 * 
	 * @param collection
	 *            Set of geometries.
	 * @return The vector of maximal coordinates.
	 */
	public static Vector3f maxGeometries(Collection<Geometry> collection) {
		// This mirrors minGeometries, so an empty collection returns all three coordinates as
		// negative infinity.
		Vector3f maxVec = new Vector3f(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
		for (Geometry i : collection)
			maxVec = Algebra.max(maxVec, i.getMax());
		return maxVec;
	}

	/**
	 * Creates a vector, whose coordinates correspond to minimal coordinates of all
	 * geometries in the array.
	 * 
	 * @param array
	 *            Array of geometries.
	 * @return The vector of minimal coordinates.
	 */

	public static Vector3f minGeometries(Geometry[] array) {
		// Arrays.asList wraps the array without copying it, so the array is read directly.
		return minGeometries(Arrays.asList(array));
	}

	/**
	 * Creates a vector, whose coordinates correspond to maximal coordinates of all
	 * geometries in the array.
	 * 
	 * @param array
	 *            Array of geometries.
	 * @return The vector of maximal coordinates.
	 */
	public static Vector3f maxGeometries(Geometry[] array) {
		return maxGeometries(Arrays.asList(array));
	}

}
