package com.lanvarix.juhuihezi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Shared by the tests: the backend stand-in on a free loopback port, and waiting for replies. */
public final class TestSupport {
	private static BackendServer backend;

	private TestSupport() {
	}

	/**
	 * Starts the backend stand-in once and points IClientUrl at it. Call it before any class that
	 * reads IClientUrl is loaded (a @BeforeClass does).
	 */
	public static synchronized BackendServer backend() {
		if (backend == null) {
			try {
				backend = new BackendServer(0).start();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			System.setProperty("juhuihezi.protocol", "http://");
			System.setProperty("juhuihezi.api.host", "127.0.0.1:" + backend.port());
			System.setProperty("juhuihezi.files.host", "127.0.0.1:" + backend.port() + "/files");
		}
		return backend;
	}

	/** Runs the main looper until the condition holds; replies arrive from the HTTP threads. */
	public static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
