package util;

import algebra.Algebra;
import algebra.Vector3f;
import algebra.Vector4f;

import java.util.Random;

/**
 * Random vectors from a seeded generator, so a fixed seed gives the same sequence on every run.
 */
public class RandomVectors {
	
	private final Random random;
	
	public RandomVectors(long seed) {
		random = new Random(seed);
	}
	
	/**
	 * A uniformly distributed unit direction.
	 */
	public Vector3f nextUnit3f() {
		// Uniform z in [-1,1] and a uniform angle around z cover the sphere evenly.
		float z = random.nextFloat() * 2f - 1f;
		double phi = random.nextDouble() * 2 * Math.PI;
		float r = (float) Math.sqrt(1 - z * z);
		return Algebra.unit(new Vector3f(r * (float) Math.cos(phi), r * (float) Math.sin(phi), z));
	}
	
	public Vector4f nextUnit4f() {
		Vector3f v = nextUnit3f();
		return new Vector4f(v.x, v.y, v.z);
	}
	
	/**
	 * A uniformly distributed point in the cube [-1,1]³.
	 */
	public Vector3f next3f() {
		return new Vector3f(random.nextFloat() * 2f - 1f, random.nextFloat() * 2f - 1f, random.nextFloat() * 2f - 1f);
	}
	
	/**
	 * A standard normally distributed offset.
	 */
	public Vector3f nextGauss3f() {
		return new Vector3f((float) random.nextGaussian(), (float) random.nextGaussian(), (float) random.nextGaussian());
	}
	
	/**
	 * A normally distributed offset perpendicular to n.
	 */
	public Vector3f nextGauss3f(Vector3f n) {
		Vector3f g = nextGauss3f();
		return Algebra.substract(g, Algebra.scalar(n, Algebra.dot(g, n) / Algebra.dot1(n)));
	}
	
	/**
	 * A uniformly distributed unit vector perpendicular to n.
	 */
	public Vector3f nextCircle3f(Vector3f n) {
		return Algebra.unit(nextGauss3f(n));
	}
	
}
