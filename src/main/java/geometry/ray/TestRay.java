package geometry.ray;

import algebra.Matrix4f;
import algebra.Vector3f;

import sun.reflect.generics.reflectiveObjects.NotImplementedException;

/**
 * To test if rays can be added to BVH's.
 * Not for real use.
 *
 */
public class TestRay extends Ray {

	/**
	 * Adds no state beyond the endpoint and direction of Ray.
	 */
	public TestRay(Vector3f e, Vector3f d) {
		super(e, d);
	}



	@Override
	public Ray cloneTransformed(Matrix4f m) {
		throw new NotImplementedException();
	}

}
