package io.scenes;

import algebra.Color3f;
import algebra.Vector3f;

import geometry.Sphere;

import geometry.ray.RayResult;

import io.pelriRo.KDPelriRo;

import org.junit.Assert;
import org.junit.Test;

import scene.Scene;
import scene.material.FlatMaterial;
import scene.material.texture.NormalTexture;
import scene.model.KDModel;

import tracer.ATracer;
import tracer.ClickTracer;

/**
 * Every prebuilt scene builds from the shipped OBJ/ files and shows a model in its picture.
 */
public class ScenesTest {

	private static final int W = 64, H = 72;

	private static void assertCentreHit(Scene scene) {
		Assert.assertNotNull(new ClickTracer(scene).click(W / 2, H / 2));
	}

	@Test
	public void everySceneShowsAModelInTheCentre() {
		assertCentreHit(Scenes.getBunny(W, H));
		assertCentreHit(Scenes.getSharpBunny(W, H));
		assertCentreHit(Scenes.getTrip(W, H));
		assertCentreHit(Scenes.getBalls(W, H));
		assertCentreHit(Scenes.getDOF(W, H));
		assertCentreHit(Scenes.getAcc(W, H));
		assertCentreHit(Scenes.getMil(W, H));
		assertCentreHit(Scenes.getTops(W, H));
	}

	@Test
	public void graphShowsTheCopiesTheMatricesPlace() {
		// The copies scaled by 10 and -10 lie above and below the origin the camera looks at.
		ClickTracer click = new ClickTracer(Scenes.getGraph(640, 720));
		RayResult up = click.click(320, 260);
		RayResult down = click.click(320, 460);
		Assert.assertTrue(up.getWorldLocation().y > 0);
		Assert.assertTrue(down.getWorldLocation().y < 0);
	}

	/**
	 * Parsing writes the .mod cache, and reading it back gives the same hit and the same colour.
	 */
	@Test
	public void cachedScenesRenderTheSameAsParsedOnes() {
		for (int parse = 1; parse >= 0; parse--) {
			assertCentreHit(Scenes.getTree(W, H, parse == 1));
			assertCentreHit(Scenes.getVenus(W, H, parse == 1));
			assertCentreHit(Scenes.getBudda(W, H, parse == 1));
		}
		Scene parsed = Scenes.getBuste(W, H, true);
		Scene read = Scenes.getBuste(W, H, false);
		RayResult a = new ClickTracer(parsed).click(W / 2, H / 2);
		RayResult b = new ClickTracer(read).click(W / 2, H / 2);
		Assert.assertEquals(a.getWorldLocation(), b.getWorldLocation());
		Assert.assertEquals(a.getNormal(), b.getNormal());
		Color3f ca = new ATracer(parsed).trace(W / 2, H / 2);
		Assert.assertEquals(ca, new ATracer(read).trace(W / 2, H / 2));
		Assert.assertTrue(ca.x + ca.y + ca.z > 0);
	}

	@Test(expected = RuntimeException.class)
	public void writingTheCacheToAMissingFolderFails() {
		KDModel model = new KDModel(new FlatMaterial(new NormalTexture()), new Sphere(Vector3f.O, 1));
		KDPelriRo.write(model, "OBJ/missing/folder.mod");
	}
}
