/*
 * Keeps one process-wide wake lock. lockOn creates it on first use and acquires it, and lockOff
 * releases it if it exists, printing rather than throwing any error from the release.
 */
package com.lanvarix.juhuihezi.broadcast;

import android.content.Context;
import android.os.PowerManager;

public class StaticWakeLock {
	/**
	 * This is shared by all callers, and it stays non-null once created.
	 */
	private static PowerManager.WakeLock wakeLock = null;

	public static void lockOff(Context context) {
		try {
			if (wakeLock != null)
				wakeLock.release();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void lockOn(Context context) {
		PowerManager pManager = (PowerManager) context
				.getSystemService(Context.POWER_SERVICE);
		if (wakeLock == null) {
			wakeLock = pManager
					.newWakeLock(
							PowerManager.FULL_WAKE_LOCK
									| PowerManager.ACQUIRE_CAUSES_WAKEUP,
							"MATH_ALARM");
			// Not reference counted: one lockOff releases it however many lockOn calls came before.
			wakeLock.setReferenceCounted(false);
		}
		// The lock is acquired with no timeout, so it stays held until lockOff is called.
		wakeLock.acquire();
	}
}
