/*
 * Generates radical-inverse values in [0, 1): the base digits of index i are mirrored behind the
 * point.
 */
package util;

public class HaltonSequence {
	
	private final double base;
	/**
	 * Starts at 1 so index 0, which maps to 0, is never returned; skip advances past more.
	 */
	private int currentIndex = 1;
	
	public HaltonSequence(int base) {
		this.base = base;
	}
	
	public HaltonSequence(int base, int skip) {
		this.base = base;
		skip(skip);
	}
	
	public float get(int i) {
		double result = 0;
		double f = 1.0d / base;
		while (i > 0) {
			result = result + f * (i % base);
			// Example base 2, i = 6 (110): digits 0, 1, 1 give 0/2 + 1/4 + 1/8 = 0.375.
			i = (int)(i / base);
			f = f / base;
		}
		
		return (float)result;
	}
	
	public float next() {
		return get(currentIndex++);
	}
	
	public void skip(int n) {
		currentIndex += n;
	}
	
}
