/*
 * Computes 3D gradient noise and fractal turbulence from fixed tables built once at class load, so
 * values repeat across runs. Each lattice point gets a unit gradient by hashing its three integer
 * coordinates through the shuffled permutation P into G. noise sums the contributions of the eight
 * corners of the cell around the point; turbulence adds octaves of it at doubling frequency and
 * halving amplitude.
 */
package util;

import algebra.Algebra;
import algebra.Vector3f;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class PerlinNoise {
	
	/**
	 * Table size; the lattice hash repeats every 256 units along each axis.
	 */
	private static final int n = 256;
	
	private static final RandomVectors RANDOM_VECTORS = new RandomVectors(123);
	/**
	 * RANDOM_VECTORS must be initialized above G, since makeGs reads it during static
	 * initialization.
	 */
	private static final Vector3f[] G = makeGs(n);
	private static final int[] P = makePs(n);
	
	public static float turbulence(Vector3f v, int i) {
		return turbulence(v.x, v.y, v.z, i);
	}
	
	public static float turbulence(float x, float y, float z, int levels) {
		float result = 0f;
		float n = 1f;
		for (int i = 0; i < levels; i++) {
			// Octave i samples at frequency 2^i and scales by 1/2^i: levels 3 sums noise(p) +
			// noise(2p)/2 + noise(4p)/4.
			result += noise(n * x, n * y, n * z) / n;
			n *= 2f;
		}
		
		if (Float.isNaN(result))
			throw new IllegalStateException("Out of Perlin range.");
		
		return result;
	}
	
	public static float noise(Vector3f v) {
		return noise(v.x, v.y, v.z);
	}
	
	public static float noise(float x, float y, float z) {
		// floor, not a cast, so negative coordinates pick the cell below: -0.3 uses corners -1 and
		// 0.
		int xf = (int)Math.floor(x);
		int yf = (int)Math.floor(y);
		int zf = (int)Math.floor(z);
		int xc = xf + 1;
		int yc = yf + 1;
		int zc = zf + 1;
		
		float noise = 0f;
		for (int i = xf; i <= xc; i++) {
			for (int j = yf; j <= yc; j++) {
				for (int k = zf; k <= zc; k++) {
					noise += omega(i, j, k, x - i, y - j, z - k);
				}
			}
		}
		
		if (Float.isNaN(noise))
			throw new IllegalStateException("Out of Perlin range.");
		
		return noise;
	}
	
	private static float omega(int i, int j, int k, float u, float v, float w) {
		// Corner contribution: smooth falloff on each axis times the corner gradient dotted with
		// the offset from corner to point.
		return weight(u) * weight(v) * weight(w) * Algebra.dot(gamma(i, j, k), new Vector3f(u, v, w));
	}
	
	private static float weight(float t) {
		float abs = Math.abs(t);
		// The cubic falls from 1 at 0 to 0 at 1 with zero slope at both ends; t = 0.5 gives 0.5.
		if (abs < 1)
			return 2 * abs * abs * abs - 3 * abs * abs + 1;
		else
			return 0;
	}
	
	private static Vector3f gamma(int i, int j, int k) {
		// Nested lookups mix k, then j, then i, with phi keeping each index within 0..255.
		return G[phi(i + phi(j + phi(k)))];
	}
	
	/**
	 * Java % keeps the dividend's sign, so -1 % 256 is -1; adding 256 and reducing again gives
	 * 255.
	 */
	private static int phi(int i) {
		// Wraps negative i into the table range as well.
		return P[(i%n+n)%n];
	}
	
	private static Vector3f[] makeGs(int n) {
		Vector3f[] G = new Vector3f[n];
		for (int i = 0; i < G.length; i++) {
			G[i] = RANDOM_VECTORS.nextUnit3f();
		}
		return G;
	}
	
	private static int[] makePs(int n) {
		ArrayList<Integer> a = new ArrayList<Integer>();
		for (int i = 0; i < n; i++) {
			a.add(i);
		}
		// A fixed seed makes the shuffle identical on every run.
		Collections.shuffle(a, new Random(13354));
		
		int[] ints = new int[n];
		for (int i = 0; i < n; i++) {
			ints[i] = a.get(i);
		}
		
		return ints;
	}
	
}
