package geometry.bounding;

import geometry.Geometry;

import java.util.Comparator;

/**
 * Utility class for sorting Geometry objects by predefined comparators.
 */
public class GeoSorters {

	/**
	 * Sorts objects by ascending of x coordinate.
	 */
	public static final Comparator<Geometry> x = new Comparator<Geometry>() {
		@Override
		public int compare(Geometry o1, Geometry o2) {
			// Only midpoints are compared. Geometries with equal midpoints compare as 0, whatever
			// their extents.
			if (o1.getMid().x < o2.getMid().x)
				return -1;
			if (o1.getMid().x > o2.getMid().x)
				return 1;
			return 0;
		}
	};

	/**
	 * Sorts objects by ascending of y coordinate.
	 */
	public static final Comparator<Geometry> y = new Comparator<Geometry>() {
		@Override
		public int compare(Geometry o1, Geometry o2) {
			if (o1.getMid().y < o2.getMid().y)
				return -1;
			if (o1.getMid().y > o2.getMid().y)
				return 1;
			return 0;
		}
	};
	/**
	 * Sorts objects by ascending of z coordinate.
	 */
	public static final Comparator<Geometry> z = new Comparator<Geometry>() {
		@Override
		public int compare(Geometry o1, Geometry o2) {
			if (o1.getMid().z < o2.getMid().z)
				return -1;
			if (o1.getMid().z > o2.getMid().z)
				return 1;
			return 0;
		}
	};

	/**
	 * Selects one of the comparators, depending on the parameter.
	 * 
	 * @param depth
	 *            Comparator depth.
	 * @return one of the comparators: x for 0, y for 1, z for 2, x for 3, ...
	 */

	public static Comparator<Geometry> getComparator(int depth) {
		// A negative depth gives a negative remainder, so no case matches and the exception below
		// is thrown.
		switch (depth % 3) {
		case 0:
			return x;
		case 1:
			return y;
		case 2:
			return z;
		}
		// This is reached only for negative depth.
		throw new IllegalStateException();
	}

	/**
	 * Splitting comparator for x coordinate - separates geometries acording to mid
	 * point
	 */
	public static final Comparator<Geometry> xSplit = new Comparator<Geometry>() {
		@Override
		public int compare(Geometry o1, Geometry o2) {
			// Returns -1 when o1 lies wholly below o2's x midpoint, 1 when wholly above, and 0
			// when o1 straddles it. For example, o1 spanning x 1..3 against a midpoint of 2 gives
			// 0.
			if (o1.getMax().x < o2.getMid().x)
				return -1;
			if (o1.getMin().x > o2.getMid().x)
				return 1;
			return 0;
		}
	};

	/**
	 * Splitting comparator for y coordinate - separates geometries acording to the
	 * bounds of the second geometry
	 */

	public static final Comparator<Geometry> ySplit = new Comparator<Geometry>() {
		@Override
		public int compare(Geometry o1, Geometry o2) {
			// This tests against o2's full extent, so 0 means the two boxes overlap on y. Bounds
			// that only touch also give 0: o1 at y 0..1 against o2 at 1..4.
			if (o1.getMax().y < o2.getMin().y)
				return -1;
			if (o1.getMin().y > o2.getMax().y)
				return 1;
			return 0;
		}
	};

	/**
	 * Splitting comparator for z coordinate - separates geometries acording to the
	 * bounds of the second geometry
	 */
	public static final Comparator<Geometry> zSplit = new Comparator<Geometry>() {
		@Override
		public int compare(Geometry o1, Geometry o2) {
			if (o1.getMax().z < o2.getMin().z)
				return -1;
			if (o1.getMin().z > o2.getMax().z)
				return 1;
			return 0;
		}
	};

	/**
	 * Selects spliting comparator by depth.
	 * 
	 * @param depth
	 *            Comparator depth.
	 * @return one of the splitters: xSplit for 0, ySplit for 1, zSplit for 2,
	 *         xSplit for 3, ...
	 */

	public static Comparator<Geometry> getSplitter(int depth) {
		// This follows the same depth cycle as getComparator, so a node sorts and splits along one
		// axis.
		switch (depth % 3) {
		case 0:
			return xSplit;
		case 1:
			return ySplit;
		case 2:
			return zSplit;
		}
		throw new IllegalStateException();
	}

}
