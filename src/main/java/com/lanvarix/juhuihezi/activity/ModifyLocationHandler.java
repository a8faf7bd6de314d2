/*
 * Receives the server's answer to a location change made from PlaceChooseActivity, then closes
 * that activity. Both failure paths show a toast, log the detail and finish with RESULT_CANCELED.
 * Success finishes with RESULT_OK and returns the province and city in the "province" and "city"
 * extras.
 */
package com.lanvarix.juhuihezi.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.lanvarix.juhuihezi.http.handler.NodataJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.util.AppUtil;

import org.apache.http.Header;

class ModifyLocationHandler extends NodataJsonHttpResponseHandler {


	private CityClickListener listener;
	private String province;
	private String city;

	/**
	 * Keeps the names that were sent in the request, so the success result carries them without
	 * reading the activity's selection again.
	 */
	ModifyLocationHandler(final CityClickListener listener,final String province,String city){

		this.listener = listener;
		this.province = province;
		this.city = city;
	}
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String responseString) {
		AppUtil.showToast(listener.activity, "请求修改失败");
		Log.e("juhuihezi", "请求修改失败:"+responseString);
		listener.activity.setResult(Activity.RESULT_CANCELED);
		listener.activity.finish();
	}

	@Override
	public void onLogicFail(int statusCode, int code, String errorMsg, String errorDetail) {
		AppUtil.showToast(listener.activity, "修改所在地信息失败");
		Log.e("juhuihezi", "修改所在地信息失败:"+errorDetail);
		listener.activity.setResult(Activity.RESULT_CANCELED);
		listener.activity.finish();
	}

	@Override
	public void onLogicSuccess(String responseString, long serverTimeStamp) {

		AppUtil.showToast(listener.activity, "修改成功");
		
		Intent data = new Intent(listener.activity, ProfileEditActivity.class);
		data.putExtra("province", province);
		data.putExtra("city", city);
		listener.activity.setResult(Activity.RESULT_OK, data);
		listener.activity.finish();
	}

}
