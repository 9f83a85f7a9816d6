package scene.light;

import algebra.Color3f;
import algebra.Vector3f;

import geometry.Sphere;
import geometry.Triangle;
import geometry.ray.RayResult;
import geometry.ray.ShadingRay;

import java.util.ArrayList;

import org.junit.Assert;
import org.junit.Test;

import scene.Scene;
import scene.SetScene;
import scene.material.FlatMaterial;
import scene.material.texture.NormalTexture;
import scene.model.SingleModel;

/**
 * A floor in y = 0 and a ball of radius 0.5 at (0, 2, 0), between the floor and lights above.
 */
public class LightTest {

	private static final FlatMaterial MATERIAL = new FlatMaterial(new NormalTexture());
	private static final Triangle FLOOR = new Triangle(new Vector3f(-20, 0, -20), new Vector3f(-20, 0, 20),
			new Vector3f(20, 0, 0));
	private static final Scene SCENE = new SetScene(new ArrayList<Light>(), null, new SingleModel(MATERIAL, FLOOR),
			new SingleModel(MATERIAL, new Sphere(new Vector3f(0, 2, 0), 0.5f)));

	/**
	 * The floor point at (x, 0, 0), hit from below so that the ball is not in the way.
	 */
	private static RayResult floor(float x) {
		return FLOOR.intersect(new ShadingRay(new Vector3f(x, -1, 0), Vector3f.J));
	}

	@Test
	public void pointAndDirectionalLightsAreBlockedByTheBall() {
		Light point = new PointLight(Color3f.WHITE, new Vector3f(0, 4, 0));
		Assert.assertFalse(point.visibility(floor(0), SCENE));
		Assert.assertTrue(point.visibility(floor(5), SCENE));
		// A light below the ball is not blocked by it.
		Assert.assertTrue(new PointLight(Color3f.WHITE, new Vector3f(0, 1, 0)).visibility(floor(0), SCENE));

		Light directional = new DirectionalLight(Color3f.WHITE, Vector3f.J);
		Assert.assertFalse(directional.visibility(floor(0), SCENE));
		Assert.assertTrue(directional.visibility(floor(5), SCENE));

		Assert.assertTrue(new AmbientLight(Color3f.WHITE).visibility(floor(0), SCENE));
	}

	@Test
	public void volumeLightsCastSoftShadows() {
		for (Light light : new Light[] { new SphereLight(Color3f.WHITE, new Vector3f(0, 4, 0), 1),
				new GaussianLight(Color3f.WHITE, new Vector3f(0, 4, 0), 1) }) {
			// At x = 1 the ball hides part of the light: some samples see it, some don't.
			int visible = 0;
			for (int i = 0; i < 200; i++) {
				if (light.visibility(floor(1), SCENE)) {
					visible++;
				}
			}
			Assert.assertTrue(visible > 20 && visible < 180);
		}
	}
}
