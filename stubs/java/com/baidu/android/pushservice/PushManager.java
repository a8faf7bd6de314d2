// Stand-in for the Baidu push SDK's PushManager. startWork binds this install with a push user id
// and channel id made once and kept in the stand-in's own SharedPreferences, and every call answers
// the app's push receiver (the manifest receiver of the RECEIVE/MESSAGE actions) with an explicit
// broadcast. The push server is the backend stand-in's push/poll route: while bound, a background
// thread polls the URL in the system property stub.push.url (none: nothing arrives) with this
// install's user id and tags, and hands each pass-through message to deliver().
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class PushManager {
	private static final String PREFS = "baidu_push_stub";
	private static final Random RANDOM = new Random();
	private static volatile Thread poller;

	public static void startWork(Context context, int loginType, String apiKey) {
		SharedPreferences prefs = prefs(context);
		if (!prefs.contains(PushConstants.EXTRA_USER_ID)) {
			prefs.edit().putString(PushConstants.EXTRA_APP_ID, String.valueOf(1000000 + RANDOM.nextInt(9000000)))
					.putString(PushConstants.EXTRA_USER_ID, newId())
					.putString(PushConstants.EXTRA_CHANNEL_ID, newId())
					.putLong("bound_at", System.currentTimeMillis()).apply();
		}
		prefs.edit().putBoolean("bound", true).apply();
		poll(context.getApplicationContext());
		Intent reply = reply("onBind", 0);
		for (String key : new String[] { PushConstants.EXTRA_APP_ID, PushConstants.EXTRA_USER_ID, PushConstants.EXTRA_CHANNEL_ID }) {
			reply.putExtra(key, prefs.getString(key, null));
		}
		send(context, reply);
	}

	public static void stopWork(Context context) {
		prefs(context).edit().putBoolean("bound", false).apply();
		poller = null;
		send(context, reply("onUnbind", 0));
	}

	/** Adds the tags to this install's tag set (kept across unbinding) and answers onSetTags. */
	public static void setTags(Context context, List<String> tags) {
		Set<String> all = new HashSet<String>(prefs(context).getStringSet("tags", Collections.<String>emptySet()));
		all.addAll(tags);
		prefs(context).edit().putStringSet("tags", all).apply();
		send(context, reply("onSetTags", 0)
				.putStringArrayListExtra(PushConstants.EXTRA_SUCCESS_TAGS, new ArrayList<String>(tags))
				.putStringArrayListExtra(PushConstants.EXTRA_FAIL_TAGS, new ArrayList<String>()));
	}

	/** Hands a pass-through message to the app's receiver (onMessage); false when not bound. */
	public static boolean deliver(Context context, String message) {
		if (!isBound(context)) {
			return false;
		}
		send(context, new Intent(PushConstants.ACTION_MESSAGE).putExtra(PushConstants.EXTRA_MESSAGE, message));
		return true;
	}

	public static boolean isBound(Context context) {
		return prefs(context).getBoolean("bound", false);
	}

	/** The bound push user id, or null when not bound. */
	public static String getUserId(Context context) {
		return isBound(context) ? prefs(context).getString(PushConstants.EXTRA_USER_ID, null) : null;
	}

	/** The bound channel id, or null when not bound. */
	public static String getChannelId(Context context) {
		return isBound(context) ? prefs(context).getString(PushConstants.EXTRA_CHANNEL_ID, null) : null;
	}

	/** The tags set on this install; empty when not bound. */
	public static List<String> getTags(Context context) {
		return isBound(context) ? new ArrayList<String>(prefs(context).getStringSet("tags", Collections.<String>emptySet()))
				: new ArrayList<String>();
	}

	/** Starts a poller in place of the previous one; it ends when replaced or unbound. */
	private static void poll(final Context context) {
		final String url = System.getProperty("stub.push.url");
		if (url == null) {
			return;
		}
		final Handler main = new Handler(Looper.getMainLooper());
		Thread thread = new Thread("push-stub-poller") {
			@Override
			public void run() {
				while (poller == this && isBound(context)) {
					try {
						String query = "?userId=" + getUserId(context) + "&since=" + prefs(context).getLong("bound_at", 0)
								+ "&tags=" + URLEncoder.encode(String.join(",", getTags(context)), "UTF-8");
						String body;
						try (InputStream in = new URL(url + query).openStream()) {
							body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
						}
						JSONArray messages = new JSONObject(body).getJSONArray("data");
						for (int i = 0; i < messages.length(); i++) {
							final String message = messages.getString(i);
							main.post(() -> {
								if (poller == this) {
									deliver(context, message);
								}
							});
						}
						Thread.sleep(100);
					} catch (InterruptedException e) {
						return;
					} catch (Exception e) {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException stop) {
							return;
						}
					}
				}
			}
		};
		thread.setDaemon(true);
		poller = thread;
		thread.start();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private static String newId() {
		return String.valueOf(100000000000000000L + (RANDOM.nextLong() & Long.MAX_VALUE) % 900000000000000000L);
	}

	private static Intent reply(String method, int errorCode) {
		return new Intent(PushConstants.ACTION_RECEIVE).putExtra(PushConstants.EXTRA_METHOD, method)
				.putExtra(PushConstants.EXTRA_ERROR_CODE, errorCode)
				.putExtra(PushConstants.EXTRA_REQUEST_ID, String.valueOf(RANDOM.nextInt(Integer.MAX_VALUE)));
	}

	/** Sends the intent explicitly to each receiver of this app that declares its action. */
	private static void send(Context context, Intent intent) {
		intent.setPackage(context.getPackageName());
		for (ResolveInfo info : context.getPackageManager().queryBroadcastReceivers(intent, 0)) {
			context.sendBroadcast(new Intent(intent).setClassName(info.activityInfo.packageName, info.activityInfo.name));
		}
	}
}
