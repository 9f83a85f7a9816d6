/*
 * Checks intersection in flat scenes, which pick the nearest of their models, and in scene graphs,
 * which move models by matrices. Hits are told apart by the identity of the material and by worked
 * distances, points and normals.
 */
package scene;

import algebra.Algebra;
import algebra.Vector3f;
import algebra.transform.Transform;

import geometry.Sphere;
import geometry.ray.Ray;
import geometry.ray.RayResult;
import geometry.ray.ShadingRay;

import java.util.ArrayList;

import org.junit.Assert;
import org.junit.Test;

import scene.graph.SceneGraph;
import scene.graph.SceneLeaf;
import scene.graph.SceneNode;
import scene.light.Light;
import scene.material.FlatMaterial;
import scene.material.Material;
import scene.material.texture.NormalTexture;
import scene.model.Model;
import scene.model.SingleModel;

public class SceneTest {

	/**
	 * Two separate instances, so assertSame shows which ball a ray hit.
	 */
	private static final Material NEAR = new FlatMaterial(new NormalTexture());
	private static final Material FAR = new FlatMaterial(new NormalTexture());

	private static Model ball(Material m, float x, float y, float z) {
		return new SingleModel(m, new Sphere(new Vector3f(x, y, z), 1));
	}

	@Test
	public void flatScenesGiveTheNearestHitWithItsModelsMaterial() {
		Ray ray = new ShadingRay(Vector3f.O, Vector3f.K);
		// The ball at z = 5 is listed second but is nearer, so its front at z = 4 gives t = 4.
		Scene set = new SetScene(new ArrayList<Light>(), null, ball(FAR, 0, 0, 9), ball(NEAR, 0, 0, 5));
		RayResult r = set.intersect(ray);
		Assert.assertEquals(4, r.t, 0.0001);
		Assert.assertSame(NEAR, r.getMaterial());
		Scene single = new SingleScene(new ArrayList<Light>(), null, ball(FAR, 0, 0, 9));
		Assert.assertSame(FAR, single.intersect(ray).getMaterial());
		// A ray along x passes both balls on the z axis and gets null.
		Assert.assertNull(single.intersect(new ShadingRay(Vector3f.O, Vector3f.I)));
	}

	@Test
	public void graphPlacesModelsWhereTheMatricesPutThem() {
		// The leaf moves the ball to (3, 0, 0); the node then turns that a quarter about z to
		// (0, 3, 0).
		Scene graph = new SceneGraph(new ArrayList<Light>(), null, new SceneNode(
				Transform.rotateZ((float) (Math.PI / 2)),
				new SceneLeaf(Transform.translate(3, 0, 0), ball(NEAR, 0, 0, 0))));
		// The ball centred at (0, 3, 0) with radius 1 is first met at (0, 2, 0), with t = 2 and
		// its normal pointing back to the origin.
		Ray ray = new ShadingRay(Vector3f.O, Vector3f.J);
		RayResult r = graph.intersect(ray);
		Assert.assertEquals(2, r.t, 0.0001);
		Assert.assertEquals(new Vector3f(0, 2, 0), r.getWorldLocation());
		Assert.assertEquals(new Vector3f(0, -1, 0), r.getNormal());
		Assert.assertSame(NEAR, r.getMaterial());
		Assert.assertSame(ray, r.getWorldRay());
		Assert.assertNull(graph.intersect(new ShadingRay(Vector3f.O, Vector3f.I)));
	}

	@Test
	public void graphTurnsNormalsWithTheInverseTranspose() {
		// The unit ball stretched 3 times along z; the normal at (x, 0, z) is along (x, 0, z / 9).
		Scene graph = new SceneGraph(new ArrayList<Light>(), null, new SceneNode(Transform.identity(),
				new SceneLeaf(Transform.scale(1, 1, 3), ball(NEAR, 0, 0, 0))));
		// On x² + y² + (z / 3)² = 1 with x = 0.6, z / 3 = 0.8 gives z = 2.4 and t = 10 - 2.4 =
		// 7.6. The inverse transpose diag(1, 1, 1/3) turns the local normal (0.6, 0, 0.8) into
		// (0.6, 0, 0.8 / 3), which equals (0.6, 0, 2.4 / 9).
		RayResult r = graph.intersect(new ShadingRay(new Vector3f(0.6f, 0, 10), Algebra.neg(Vector3f.K)));
		Assert.assertEquals(new Vector3f(0.6f, 0, 2.4f), r.getWorldLocation());
		Assert.assertEquals(7.6f, r.t, 0.0001);
		Assert.assertEquals(Algebra.unit(new Vector3f(0.6f, 0, 2.4f / 9)), r.getNormal());
	}
}
