// Part of the Tencent Open SDK stand-in (no SDK counterpart): answers an IUiListener later on the main looper,
// as the SDK does after its own screens.
package com.tencent.tauth;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds each reply at once and posts it to the main looper, so bad key-value pairs throw in the
 * caller while listeners run later.
 */
public final class UiReply {
	/** Error codes of the stand-in. */
	public static final int ERROR_TOKEN = -1, ERROR_PARAM = -5;

	private UiReply() {
	}

	/** onComplete with a JSONObject of the given key, value pairs. */
	public static void complete(final IUiListener listener, Object... keyValues) {
		final JSONObject json = new JSONObject();
		try {
			for (int i = 0; i < keyValues.length; i += 2) {
				json.put((String) keyValues[i], keyValues[i + 1]);
			}
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(json);
			}
		});
	}

	public static void error(final IUiListener listener, final int code, final String message) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onError(new UiError(code, message, null));
			}
		});
	}
}
