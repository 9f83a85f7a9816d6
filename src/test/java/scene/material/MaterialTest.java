package scene.material;

import algebra.Color3f;
import algebra.Vector3f;

import geometry.Sphere;
import geometry.Triangle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.junit.Assert;
import org.junit.Test;

import scene.Scene;
import scene.SetScene;
import scene.light.AmbientLight;
import scene.light.DirectionalLight;
import scene.light.Light;
import scene.light.PointLight;
import scene.material.texture.MatteTexture;
import scene.material.texture.Texture;
import scene.model.Model;
import scene.model.SingleModel;

import tracer.ATracer;
import tracer.camera.PerspectiveCamera;

/**
 * The eye at the origin looks along -z; pixel (4, 4) looks straight ahead.
 */
public class MaterialTest {

	private static final Texture BLACK = new MatteTexture(0);

	private static Color3f centre(Collection<Light> lights, Model... models) {
		Scene scene = new SetScene(lights, new PerspectiveCamera(Vector3f.O, new Vector3f(0, 0, -1), Vector3f.J, 9,
				9, 0.01f, 1), models);
		return new ATracer(scene).trace(4, 4);
	}

	private static Model ball(Material m, float z) {
		return new SingleModel(m, new Sphere(new Vector3f(0, 0, z), 1));
	}

	/**
	 * A mirror in the plane z = -5, facing the eye.
	 */
	private static Model mirror(Material m) {
		return new SingleModel(m, new Triangle(new Vector3f(-10, -10, -5), new Vector3f(10, -10, -5), new Vector3f(0,
				10, -5)));
	}

	@Test
	public void flatAndLambertianFollowTheLights() {
		Collection<Light> lights = Arrays.<Light> asList(new AmbientLight(new Color3f(0.2f)),
				new DirectionalLight(new Color3f(0.5f), Vector3f.K),
				new DirectionalLight(new Color3f(0.5f), new Vector3f(0, 0, -1)),
				new PointLight(new Color3f(0.25f), Vector3f.O),
				new PointLight(new Color3f(0.25f), new Vector3f(10, 0, -4)));
		Assert.assertEquals(Color3f.YELLOW, centre(lights, ball(new FlatMaterial(new MatteTexture(Color3f.YELLOW)), -5)));
		// Ambient 0.2, the front light 0.5, the one behind 0, the point at the eye 0.25 and the one
		// at the side 0.
		Assert.assertEquals(new Color3f(0.95f), centre(lights, ball(new LambertianMaterial(new MatteTexture(1)), -5)));
		// A ball behind the eye shadows the front light, but not the point light nearer than it.
		Assert.assertEquals(new Color3f(0.45f), centre(lights, ball(new LambertianMaterial(new MatteTexture(1)), -5),
				new SingleModel(new FlatMaterial(BLACK), new Sphere(new Vector3f(0, 0, 5), 1))));
	}

	@Test
	public void phongAddsAHighlightWhereTheHalfVectorMeetsTheNormal() {
		Collection<Light> lights = Arrays.<Light> asList(new DirectionalLight(Color3f.WHITE, Vector3f.K));
		Material phong = new PhongMaterial(new MatteTexture(0.2f), new MatteTexture(0.5f), 1000);
		Assert.assertEquals(new Color3f(0.7f), centre(lights, ball(phong, -5)));
		// Light from the side: diffuse only, the highlight is far from the eye.
		lights = Arrays.<Light> asList(new DirectionalLight(Color3f.WHITE, new Vector3f(1, 0, 1)));
		Assert.assertEquals(new Color3f(0.2f * (float) Math.sqrt(0.5)), centre(lights, ball(phong, -5)));
	}

	@Test
	public void recursiveMaterialMirrorsAndRefracts() {
		Collection<Light> none = new ArrayList<Light>();
		Material red = new FlatMaterial(new MatteTexture(Color3f.RED));
		// The red ball is behind the eye, seen only in the mirror at half strength.
		Material mirror = new RecursiveMaterial(BLACK, BLACK, 1, 0, 0.5f);
		Assert.assertEquals(new Color3f(0.5f, 0, 0), centre(none, mirror(mirror), ball(red, 5)));

		// Straight through a glass ball onto a green one: half on the way in, half on the way out.
		Material glass = new RecursiveMaterial(BLACK, BLACK, 1, 0, 0, 0.5f, 1.5f);
		Material green = new FlatMaterial(new MatteTexture(Color3f.GREEN));
		Assert.assertEquals(new Color3f(0, 0.25f, 0), centre(none, ball(glass, -5), ball(green, -10)));

		// A glossy mirror scatters its reflections.
		Material glossy = new RecursiveMaterial(BLACK, BLACK, 1, 0.1f, 0.5f);
		Set<Color3f> seen = new HashSet<Color3f>();
		for (int i = 0; i < 40; i++) {
			seen.add(centre(none, mirror(glossy), ball(red, 5)));
		}
		Assert.assertTrue(seen.contains(new Color3f(0.5f, 0, 0)));
		Assert.assertTrue(seen.contains(Color3f.BLACK));
	}

	@Test(expected = IllegalArgumentException.class)
	public void recursionFactorsMustStayBelowOne() {
		new RecursiveMaterial(BLACK, BLACK, 1, 0, 1);
	}
}
