// Stand-in for the Weibo SDK's SsoHandler: authorizes without the Weibo app, by asking the Weibo server
// stand-in (HttpManager) for a token, and answers the listener on the main thread.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.WeiboParameters;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.HttpManager;

import org.json.JSONException;
import org.json.JSONObject;

public class SsoHandler {
	private final Activity activity;
	private final WeiboAuth weiboAuth;

	public SsoHandler(Activity activity, WeiboAuth weiboAuth) {
		this.activity = activity;
		this.weiboAuth = weiboAuth;
	}

	/** Answers later on the main looper with "uid", "access_token" and "expires_in" (seconds). */
	public void authorize(final WeiboAuthListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				try {
					WeiboParameters params = new WeiboParameters();
					params.add("client_id", weiboAuth.getAppKey());
					JSONObject json = new JSONObject(HttpManager.openUrl(activity,
							"https://api.weibo.com/oauth2/access_token", "POST", params, null));
					Bundle values = new Bundle();
					values.putString("uid", json.getString("uid"));
					values.putString("access_token", json.getString("access_token"));
					values.putString("expires_in", json.getString("expires_in"));
					listener.onComplete(values);
				} catch (WeiboException e) {
					listener.onWeiboException(e);
				} catch (JSONException e) {
					listener.onWeiboException(new WeiboException(e.getMessage()));
				}
			}
		});
	}

	/** No Weibo app screen is started, so no activity result belongs to this handler. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
