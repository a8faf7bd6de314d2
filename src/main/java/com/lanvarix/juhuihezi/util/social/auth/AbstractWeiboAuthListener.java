/*
 * Adapts the Weibo SDK auth callbacks so that a successful result's Bundle goes straight to the
 * subclass's onAuthSuccess, while cancel and exception only show a toast. The context given to the
 * constructor must be an Activity, because both toasts cast it.
 */
package com.lanvarix.juhuihezi.util.social.auth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.lanvarix.juhuihezi.util.AppUtil;

public abstract class AbstractWeiboAuthListener implements WeiboAuthListener {
	private Context context;

	public AbstractWeiboAuthListener(Context context) {
		this.context = context;
	}

	@Override
	public void onCancel() {
		AppUtil.showToast((Activity) context, "Auth cancel");
	}

	@Override
	public void onComplete(Bundle values) {
		onAuthSuccess(values);
	}
	
	protected abstract void onAuthSuccess(Bundle values);
	
	@Override
	public void onWeiboException(WeiboException e) {
		AppUtil.showToast((Activity) context, "Auth exception : " + e.getMessage());
	}
	
}
