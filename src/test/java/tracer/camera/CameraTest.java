package tracer.camera;

import algebra.Algebra;
import algebra.Vector3f;

import geometry.ray.ShadingRay;

import org.junit.Assert;
import org.junit.Test;

/**
 * An eye at (1, 2, 3) looking along -z with y up and 9 by 9 pixels of 0.1: pixel 4 is the middle,
 * x grows to the right (+x) and y grows downwards (-y).
 */
public class CameraTest {

	private static final Vector3f E = new Vector3f(1, 2, 3);
	private static final Vector3f D = new Vector3f(0, 0, -2);

	@Test
	public void perspectiveRaysLeaveTheEyeThroughTheImagePlane() {
		Camera camera = new PerspectiveCamera(E, D, Vector3f.J, 9, 9, 0.1f, 1);
		ShadingRay centre = camera.ray(4, 4);
		Assert.assertEquals(E, centre.e);
		Assert.assertEquals(new Vector3f(0, 0, -1), centre.d);
		ShadingRay corner = camera.ray(6, 2);
		Assert.assertEquals(E, corner.e);
		Assert.assertEquals(Algebra.unit(new Vector3f(0.2f, 0.2f, -1)), corner.d);
	}

	@Test
	public void orthographicRaysAreParallelFromPointsOnThePlane() {
		Camera camera = new OrthoCamera(E, D, Vector3f.J, 9, 9, 0.1f);
		ShadingRay corner = camera.ray(6, 2);
		Assert.assertEquals(new Vector3f(1.2f, 2.2f, 3), corner.e);
		Assert.assertEquals(new Vector3f(0, 0, -1), corner.d);
	}

	@Test
	public void depthOfFieldRaysMeetInTheFocalPlane() {
		float blur = 0.5f;
		Camera camera = new DOFCamera(E, D, Vector3f.J, 9, 9, 0.1f, 4, blur);
		// The ray of the pixel's centre reaches the focal plane, 4 along -z, at this point.
		Vector3f focus = new Vector3f(1.2f, 2.2f, -1);
		boolean moved = false;
		for (int i = 0; i < 20; i++) {
			ShadingRay ray = camera.ray(6, 2);
			Vector3f lens = Algebra.substract(ray.e, E);
			Assert.assertEquals(0, lens.z, 0.0001);
			Assert.assertTrue(Algebra.length(lens) <= blur);
			moved |= Algebra.length(lens) > 0.01f;
			Assert.assertTrue(Algebra.isUnit(ray.d));
			Assert.assertEquals(Vector3f.O, Algebra.cross(Algebra.substract(focus, ray.e), ray.d));
		}
		Assert.assertTrue(moved);
	}
}
