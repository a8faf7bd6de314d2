/*
 * Refreshes push registration after push ids become available. When the user has push turned on,
 * it resets the Baidu push tags to the version tags plus one tag per locally stored party. When
 * the stored ids exist but the server has not yet been told about them, it sends the user and
 * channel ids to the app server. The bound flag is recorded only on success, so a failed bind is
 * tried again on the next broadcast.
 */
package com.lanvarix.juhuihezi.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.baidu.android.pushservice.PushManager;
import com.lanvarix.juhuihezi.JuhuiheziApplication;
import com.lanvarix.juhuihezi.data.sharePrefrence.AppSetting;
import com.lanvarix.juhuihezi.data.sharePrefrence.UserInfo;
import com.lanvarix.juhuihezi.data.vo.SimplePartyVo;
import com.lanvarix.juhuihezi.http.HttpApi;
import com.lanvarix.juhuihezi.http.handler.NodataJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.provider.uparty.UPartyDao;
import com.lanvarix.juhuihezi.util.ApkUpdateUtil;
import com.lanvarix.juhuihezi.util.AppContants;
import com.lanvarix.juhuihezi.util.BaiduPushUtil;

import java.util.List;

import org.apache.http.Header;

public class BDPushRebindBroadcastReceiver extends BroadcastReceiver implements AppContants {

	private AppSetting appSetting;
	/**
	 * This is kept in a field because the asynchronous onLogicSuccess callback uses it after
	 * onReceive has returned.
	 */
	UserInfo userInfo;
	@Override
	public void onReceive(final Context context, Intent intent) {
		userInfo = UserInfo.getInstance();
		appSetting = AppSetting.getInstance();
		if(userInfo.getPushOpen(context)){
			Log.d("juhuihezi", "rebind baidu push");
			UPartyDao uPartyDao = new UPartyDao(context);
			// The tag list starts from tags derived from the app version code. Each party then
			// adds "p_" plus its id, so party 12 becomes "p_12".
			List<String> tags = BaiduPushUtil.getTagsList(String.valueOf(ApkUpdateUtil
					.getVersionCode(context)));
			for(SimplePartyVo simplePartyVo:uPartyDao.getPartyVos()){
				tags.add("p_"+simplePartyVo.getPartyId());
			}
			PushManager.setTags(JuhuiheziApplication.getInstance(context), tags);
		}
		// The pushValue flag is set by PushMessageReceiver.onBind once the channel and user ids
		// are stored. This means the bind request only goes out when there are ids to send and the
		// server has not yet confirmed them.
		if(!userInfo.getPushBind(context) && appSetting.pushValue(context)){
			HttpApi.bindPush(context, appSetting.getUserId(context),
					appSetting.getChannelId(context),
					new NodataJsonHttpResponseHandler() {
						@Override
						public void onFailure(int statusCode,
								Header[] headers, Throwable throwable, String errorMsg) {
							// Both failure callbacks only log. The bound flag stays false, so the
							// next broadcast repeats the request.
							Log.d("juhuihezi", "绑定推送失败 status:" + statusCode
									+ ",errorMsg:" + errorMsg);
						}

						@Override
						public void onLogicFail(int statusCode, int errno,
								String errorMsg, String body) {
							Log.d("juhuihezi", "绑定推送失败 status:" + statusCode
									+ ",errorMsg:" + errorMsg);
						}

						@Override
						public void onLogicSuccess(String responseString, long timestamp) {
							Log.d("juhuihezi", "百度推送绑定成功");
							userInfo.setPushBind(context, true);
						}
					});
		}
		
	}
	
}
