/*
 * Checks that grid and KD-tree models answer rays the same way as a plain scan of the same
 * objects: the same object hit, the same t and the same misses. Random scenes and rays come from a
 * seeded generator, so any failure repeats exactly. Hand-built scenes cover single objects and
 * grids that are flat or thin along an axis.
 */
package scene.model;

import algebra.Algebra;
import algebra.Vector3f;

import geometry.Geometry;
import geometry.Sphere;
import geometry.Triangle;
import geometry.ray.RayResult;
import geometry.ray.ShadingRay;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Assert;
import org.junit.Test;

import scene.material.FlatMaterial;
import scene.material.Material;
import scene.material.texture.NormalTexture;

/**
 * The acceleration structures must give the nearest hit that a plain scan gives.
 */
public class ModelTest {

	private static final Material MATERIAL = new FlatMaterial(new NormalTexture());

	/**
	 * Each component is uniform in [-size/2, size/2), so a size of 10 fills a cube of side 10
	 * around the origin.
	 */
	private static Vector3f next(Random random, float size) {
		return new Vector3f((random.nextFloat() - 0.5f) * size, (random.nextFloat() - 0.5f) * size,
				(random.nextFloat() - 0.5f) * size);
	}

	private static void assertSameHits(Model expected, Model actual, Random random) {
		int hits = 0;
		for (int i = 0; i < 400; i++) {
			// The start lies 20 from the origin, outside every object built below, and each ray
			// aims at a random point inside the scene's cube.
			Vector3f from = Algebra.scalar(Algebra.unit(next(random, 2)), 20);
			Vector3f d = Algebra.unit(Algebra.substract(next(random, 10), from));
			RayResult a = expected.intersect(new ShadingRay(from, d));
			RayResult b = actual.intersect(new ShadingRay(from, d));
			if (a == null) {
				Assert.assertNull(b);
			} else {
				hits++;
				Assert.assertNotNull("ray " + i, b);
				// The hit must be the very same object, not just an equal one, and t may differ by
				// at most 0.0001.
				Assert.assertSame("ray " + i, a.hit, b.hit);
				Assert.assertEquals(a.t, b.t, 0.0001);
			}
		}
		// Requiring more than 100 hits out of 400 rays keeps the test from passing on misses
		// alone.
		Assert.assertTrue(hits > 100);
	}

	@Test
	public void gridAndKDTreeGiveTheNearestHitOfAPlainScan() {
		Random random = new Random(42);
		List<Geometry> objects = new ArrayList<Geometry>();
		for (int i = 0; i < 40; i++) {
			objects.add(new Sphere(next(random, 10), 0.3f + random.nextFloat()));
			Vector3f corner = next(random, 10);
			// The other two corners lie within 2 of the first corner along each axis.
			objects.add(new Triangle(corner, Algebra.sum(corner, next(random, 4)), Algebra.sum(corner, next(random, 4))));
		}
		SetModel scan = new SetModel(MATERIAL, objects);
		assertSameHits(scan, new GridModel(MATERIAL, objects), random);
		// The shared generator keeps advancing, so the KD tree is tested with different rays than
		// the grid.
		assertSameHits(scan, new KDModel(MATERIAL, objects), random);
		Assert.assertEquals(scan.getMin(), new GridModel(MATERIAL, objects).getMin());
		Assert.assertEquals(scan.getMax(), new KDModel(MATERIAL, objects).getMax());
	}

	@Test
	public void singleObjectModelsHitIt() {
		Sphere sphere = new Sphere(new Vector3f(0, 0, 5), 1);
		// One sphere makes a grid of a single cell.
		for (Model model : new Model[] { new SingleModel(MATERIAL, sphere), new GridModel(MATERIAL, sphere),
				new KDModel(MATERIAL, sphere) }) {
			// The ray along +z meets the sphere at z = 5 - 1, so t = 4, and the opposite ray must
			// return null.
			RayResult r = model.intersect(new ShadingRay(Vector3f.O, Vector3f.K));
			Assert.assertSame(sphere, r.hit);
			Assert.assertEquals(4, r.t, 0.0001);
			Assert.assertNull(model.intersect(new ShadingRay(Vector3f.O, Algebra.neg(Vector3f.K))));
		}
	}

	private static void assertNearestHit(Geometry expected, Model model, Vector3f from) {
		RayResult r = model.intersect(new ShadingRay(from, Algebra.neg(Vector3f.K)));
		Assert.assertNotNull(r);
		Assert.assertSame(expected, r.hit);
	}

	@Test
	public void gridOfAFlatOrThinSceneHitsEveryObject() {
		// A floor of two triangles has no depth.
		Triangle a = new Triangle(new Vector3f(-5, -5, 0), new Vector3f(5, -5, 0), new Vector3f(5, 5, 0));
		Triangle b = new Triangle(new Vector3f(-5, -5, 0), new Vector3f(5, 5, 0), new Vector3f(-5, 5, 0));
		// The point (-2, 1) has y greater than x, so it falls in b, which covers the half of the
		// square where y is at least x.
		assertNearestHit(b, new GridModel(MATERIAL, a, b), new Vector3f(-2, 1, 5));
		// Two small spheres far apart are too thin for a cell across y and z.
		Sphere left = new Sphere(Vector3f.O, 0.1f), right = new Sphere(new Vector3f(10, 0, 0), 0.1f);
		// The ray meets the right sphere at its top, where z = 0.1.
		assertNearestHit(right, new GridModel(MATERIAL, left, right), new Vector3f(10, 0, 5));
		// A triangle lying in the grid's top face, above a sphere.
		Sphere ball = new Sphere(Vector3f.O, 1);
		Triangle lid = new Triangle(new Vector3f(-1, -1, 1), new Vector3f(1, -1, 1), new Vector3f(1, 1, 1));
		// At (0.5, -0.5) the lid sits at z = 1, while the ball's surface there is only at
		// sqrt(0.5), about 0.707, so the lid is the nearer hit.
		assertNearestHit(lid, new GridModel(MATERIAL, ball, lid), new Vector3f(0.5f, -0.5f, 5));
	}
}
