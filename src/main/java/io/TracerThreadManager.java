package io;

import tracer.RayTracer;

public class TracerThreadManager {
	private final int totalLines;
	private final TracerPanel panel;
	private final RayTracer tracer;

	private int assignedLines;
	private int finishedLines;
	
	public TracerThreadManager(TracerPanel panel, RayTracer tracer) {
		this.totalLines = panel.getHeight();
		this.panel = panel;
		this.tracer = tracer;
	}

	public void start(int threads) {
		// Threads 0 to threads-1 take those lines directly, so the next free line is the thread
		// count; extra threads beyond the height exit at once.
		this.assignedLines = threads;
		this.finishedLines = 0;

		System.out.println("Making " + threads + " threads for " + totalLines + " lines.");

		for (int i = 0; i < threads; i++) {
			new Thread(new TracerThread(this, panel, tracer, i)).start();
		}
	}

	/**
	 * Synchronized so only one can run at a time!
	 * TODO have a count in every thread which increases the numbers. And send
	 * up every X instead of every 1!
	 * @return the next line to trace, or -1 if all lines are assigned
	 */
	public synchronized int lineDone() {
		finishedLines++;
		
		panel.repaint();
		if (finishedLines >= totalLines) {
			panel.finished();
		}

		// If we're done do NOT return more lines than exist
		if (assignedLines >= totalLines) {
			return -1;
		}

		// Returns the current value, then increments, so under the lock each line is handed out
		// once.
		return assignedLines++;
	}

	private class TracerThread implements Runnable {

		private final TracerThreadManager manager;
		private final TracerPanel panel;
		private final RayTracer tracer;
		private int line;

		public TracerThread(TracerThreadManager manager, TracerPanel panel, RayTracer tracer, int line) {
			this.manager = manager;
			this.panel = panel;
			this.tracer = tracer;
			this.line = line;
		}

		@Override
		public void run() {
			// A -1 from lineDone ends this worker.
			while (line >= 0 && line < panel.getHeight()) {
				for (int x = 0; x < panel.getWidth(); x++) {
					panel.drawPixel(x, line, tracer.trace(x,line).cap());
					Thread.yield();
				}
				line = manager.lineDone();
			}
		}
	}
}
