package io;

import algebra.Color3f;

import geometry.ray.RayResult;

import io.scenes.XMas;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;

import org.junit.Assert;
import org.junit.Test;

import scene.Scene;

import tracer.AA4Tracer;
import tracer.ClickTracer;

/**
 * The window's job without the window: the tree scene traced by 8 threads, and the Ctrl-click.
 */
public class TracerThreadManagerTest {

	/**
	 * Stands in for the window: a panel of 40 by 30 pixels, which sees the middle of the tree.
	 */
	private static class CountingPanel implements TracerPanel {
		final AtomicIntegerArray draws = new AtomicIntegerArray(40 * 30);
		final AtomicInteger finishes = new AtomicInteger();
		final AtomicInteger lit = new AtomicInteger();
		final CountDownLatch done = new CountDownLatch(1);

		public int getHeight() {
			return 30;
		}

		public int getWidth() {
			return 40;
		}

		public void drawPixel(int x, int y, Color3f c) {
			draws.incrementAndGet(y * 40 + x);
			if (c.x + c.y + c.z > 0) {
				lit.incrementAndGet();
			}
		}

		public void finished() {
			finishes.incrementAndGet();
			done.countDown();
		}

		public void repaint() {
		}
	}

	@Test
	public void eightThreadsDrawEveryPixelOnceThenFinishOnce() throws InterruptedException {
		CountingPanel panel = new CountingPanel();
		Scene tree = XMas.tree(panel.getWidth(), panel.getHeight());
		new TracerThreadManager(panel, new AA4Tracer(tree)).start(8);
		Assert.assertTrue(panel.done.await(120, TimeUnit.SECONDS));
		for (int i = 0; i < 40 * 30; i++) {
			Assert.assertEquals("pixel " + i, 1, panel.draws.get(i));
		}
		Assert.assertEquals(1, panel.finishes.get());
		Assert.assertTrue(panel.lit.get() > 600);
	}

	@Test
	public void clickGivesTheWorldPointOnTheTreeAndNothingOnTheSky() {
		ClickTracer click = new ClickTracer(XMas.tree(640, 720));
		RayResult hit = click.click(320, 400);
		Assert.assertNotNull(hit);
		// The tree stands on the origin, about 7 units round and 20 units tall, with z up.
		Assert.assertTrue(Math.abs(hit.getWorldLocation().x) < 8);
		Assert.assertTrue(Math.abs(hit.getWorldLocation().y) < 8);
		Assert.assertTrue(hit.getWorldLocation().z > 0 && hit.getWorldLocation().z < 20);
		Assert.assertNull(click.click(20, 20));
	}
}
