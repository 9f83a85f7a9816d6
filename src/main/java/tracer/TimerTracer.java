/*
 * Wraps another tracer and shows how long it took per pixel as gray, discarding the traced color.
 */
package tracer;

import algebra.Color3f;

public class TimerTracer extends RayTracer {
	
	private long maxTime = 650000000;
	
	private final RayTracer tracer;
	public TimerTracer(RayTracer tracer) {
		// No scene of its own; only the wrapped tracer shoots rays.
		super(null);
		this.tracer = tracer;
	}
	
	@Override
	public Color3f trace(int x, int y) {
		long starttime = System.nanoTime();
		tracer.trace(x, y);
		long time = System.nanoTime() - starttime;
		
		if (time > maxTime) {
			maxTime = time;
			System.out.println("Maxtime: " + maxTime);
		}
		
		float t = time;
		// 6.5E8 ns maps to white; exponent 0.35 lifts short times, so 65 ms gives 0.1^0.35, about
		// 0.45.
		double c = Math.pow(t / 6.5E8f, 0.35);
		return new Color3f((float)c);
	}
	
}
