/*
 * Polls a condition every 20 ms of real time, runs the main looper's queued tasks between polls,
 * and fails the test once 10 seconds have passed without the condition holding.
 */
package com.melvolio.logomatch;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Waits real time for the app's own threads (AsyncTask, Timer), running what they post. */
final class Wait {
	static void until(BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			// Idling after each sleep runs what other threads posted in the meantime, so the next
			// check can see its effect.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
