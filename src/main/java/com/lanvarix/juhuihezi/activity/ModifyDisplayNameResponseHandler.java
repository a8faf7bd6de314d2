/*
 * Receives the server's answer to a display-name change. Both failure paths show a toast, log the
 * error and finish the activity with RESULT_CANCELED. Success finishes it with RESULT_OK and an
 * intent holding the new name under "displayname", after posting ModifyContact on the activity's
 * bus.
 */
package com.lanvarix.juhuihezi.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.lanvarix.juhuihezi.events.ModifyContact;
import com.lanvarix.juhuihezi.http.handler.NodataJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.util.AppUtil;

import org.apache.http.Header;

class ModifyDisplayNameResponseHandler extends NodataJsonHttpResponseHandler {

	private ModifyDisplayNameActivity activity;
	/**
	 * The name that was sent, kept so success can return it without reading anything from the
	 * response.
	 */
	private String displayName;

	ModifyDisplayNameResponseHandler(ModifyDisplayNameActivity activity, String displayName) {
		this.activity = activity;
		this.displayName = displayName;
	}


	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String responseString) {
		AppUtil.showToast(activity, "请求修改失败");
		Log.e("juhuihezi", "请求修改失败:" + responseString);
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}

	@Override
	public void onLogicFail(int statusCode, int logicStatus, String dev_msg, String ui_msg) {
		AppUtil.showToast(activity, "修改备注名失败");
		Log.e("juhuihezi", "修改备注名失败:" + ui_msg);
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}

	@Override
	public void onLogicSuccess(String responseString, long timestamp) {
		AppUtil.showToast(activity, "设置成功");
		Intent intent = new Intent(activity,UserPageActivity.class);
		intent.putExtra("displayname", displayName);
		// The caller receives only this intent's extras in onActivityResult; the target class set
		// on it does not start anything.
		activity.setResult(Activity.RESULT_OK,intent);
		// Uses the bus the activity obtained in onCreate.
		activity.bus.post(new ModifyContact());
		activity.finish();
	}

}
