/*
 * Handles the app server's reply to a social login from either QQ or Weibo. On success it
 * initializes the user-info singleton with the returned user, sets up the user's database and
 * opens MainActivity. On a network or logic failure it only shows a toast and leaves the user on
 * LaunchActivity.
 */
package com.lanvarix.juhuihezi.activity;

import android.util.Log;

import com.lanvarix.juhuihezi.data.sharePrefrence.UserInfo;
import com.lanvarix.juhuihezi.data.vo.SimpleUserVo;
import com.lanvarix.juhuihezi.http.handler.ObjectJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.provider.DbUtil;
import com.lanvarix.juhuihezi.util.AppUtil;
import com.lanvarix.juhuihezi.util.CreateIntents;

import org.apache.http.Header;

class SimpleUserResponseHandler extends ObjectJsonHttpResponseHandler<SimpleUserVo> {

	private LaunchActivity activity;


	SimpleUserResponseHandler(LaunchActivity activity, Class<SimpleUserVo> clazz) {
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String responseString) {
		AppUtil.showToast(activity, "登录请求失败");
	}

	@Override
	public void onLogicFail(int statusCode, int logicStatus, String dev_msg, String ui_msg) {
		AppUtil.showToast(activity, "登录失败");
		// Logs the HTTP status, the server error code and the developer message; ui_msg is not
		// used.
		Log.d("juhuihezi", "status:" + statusCode + ",errorcode:" + logicStatus + "，errorMsg:" + dev_msg);
	}

	@Override
	public void onLogicSuccess(String responseString, SimpleUserVo simpleUserVo, long version) {
		UserInfo.getInstance().init(activity,simpleUserVo);
		DbUtil.initUserDb(activity);

		CreateIntents.createIntent(activity, MainActivity.class);
	}
}
