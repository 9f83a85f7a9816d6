package tracer;

import algebra.Color3f;
import algebra.Vector3f;

import geometry.Sphere;

import java.util.ArrayList;

import org.junit.Assert;
import org.junit.Test;

import scene.Scene;
import scene.SingleScene;
import scene.light.Light;
import scene.material.FlatMaterial;
import scene.material.texture.MatteTexture;
import scene.model.KDModel;

import tracer.camera.PerspectiveCamera;

/**
 * A red sphere straight ahead. Pixel 4 of the middle row is its centre; pixel 6 lies on its rim,
 * where two of the four AA4 samples (and one of the two AA2 samples) hit it; pixel 0 misses.
 */
public class TracerTest {

	private static final Scene SCENE = new SingleScene(new ArrayList<Light>(),
			new PerspectiveCamera(Vector3f.O, new Vector3f(0, 0, -1), Vector3f.J, 9, 9, 0.1f, 1),
			new KDModel(new FlatMaterial(new MatteTexture(Color3f.RED)),
					new Sphere(new Vector3f(0, 0, -10), 2)));

	private static final float delta = 0.0001f;

	@Test
	public void plainAndFixedSampleTracersAverageTheirSamples() {
		Assert.assertEquals(Color3f.RED, new ATracer(SCENE).trace(4, 4));
		Assert.assertEquals(Color3f.RED, new ATracer(SCENE).trace(6, 4));
		Assert.assertEquals(Color3f.BLACK, new ATracer(SCENE).trace(0, 4));
		Assert.assertEquals(Color3f.RED, new AA4Tracer(SCENE).trace(4, 4));
		Assert.assertEquals(new Color3f(0.5f, 0, 0), new AA4Tracer(SCENE).trace(6, 4));
		Assert.assertEquals(new Color3f(0.5f, 0, 0), new AA2Tracer(SCENE).trace(6, 4));
	}

	@Test
	public void haltonTracersMixTheRimAndStopOnAPlainPixel() {
		Assert.assertEquals(Color3f.RED, new AANTracer(SCENE, 8).trace(4, 4));
		float rim = new AANTracer(SCENE, 32).trace(6, 4).x;
		Assert.assertTrue(rim > 0.1f && rim < 0.9f);
		Assert.assertEquals(Color3f.RED, new AAXTracer(SCENE).trace(4, 4));
		Assert.assertEquals(Color3f.BLACK, new AAXTracer(SCENE).trace(0, 0));
		rim = new AAXTracer(SCENE, 8).trace(6, 4).x;
		Assert.assertTrue(rim > 0.1f && rim < 0.9f);
	}

	@Test
	public void diagnosticTracersShowColourBoxTestsAndTime() {
		Assert.assertEquals(new Color3f(0f, 0.5f, 1f), new DummyTracer(SCENE).trace(4, 4));
		// A ray into the KD box is tested against the root and a child; a miss only against the
		// root.
		float centre = new RayDepthTracer(SCENE).trace(4, 4).x;
		float miss = new RayDepthTracer(SCENE).trace(0, 0).x;
		Assert.assertEquals((float) Math.pow(1 / 409.0, 1 / 2.2), miss, delta);
		Assert.assertTrue(centre > miss);
		Color3f time = new TimerTracer(new AA4Tracer(SCENE)).trace(4, 4);
		Assert.assertTrue(time.x > 0);
		Assert.assertEquals(time.x, time.y, 0);
		Assert.assertEquals(time.x, time.z, 0);
	}
}
