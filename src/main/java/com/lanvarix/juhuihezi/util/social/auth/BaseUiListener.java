/*
 * QQ-login counterpart of the Weibo listener: onComplete passes the raw response to the subclass's
 * handleResult. Cancel and error only show a toast, with the error's code, message and detail. The
 * context must be an Activity, since each toast casts it.
 */
package com.lanvarix.juhuihezi.util.social.auth;

import android.app.Activity;
import android.content.Context;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.lanvarix.juhuihezi.util.AppUtil;

public abstract class BaseUiListener implements IUiListener {
	private Context context;

	public BaseUiListener(Context context) {
		this.context = context;
	}

	protected abstract void handleResult(Object response);

	@Override
	public void onCancel() {
		AppUtil.showToast((Activity) context, "取消授权登录");
	}

	@Override
	public void onComplete(Object response) {
		handleResult(response);
	}

	@Override
	public void onError(UiError e) {
		AppUtil.showToast((Activity) context, "QQ登录授权错误:" + "code:" + e.errorCode
				+ ", msg:" + e.errorMessage + ", detail:" + e.errorDetail);
	}

}
