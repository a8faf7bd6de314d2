/*
 * Builds form parameters for posting a Weibo status with a picture and hands them to the inherited
 * request call with POST. Both posting calls start from buildUpdateParams, which always sets the
 * text and adds coordinates only when they are given. Each call then adds its own picture
 * parameter and picks its endpoint under the statuses base URL.
 */
package com.lanvarix.juhuihezi.util.social.weibo;

import android.content.Context;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboParameters;

/**
 * 微博发布接口
 */
public class StatusesAPI extends AbsOpenAPI {

	private static final String SERVER_URL_PRIX = "https://api.weibo.com/2/statuses";

	public StatusesAPI(Context context, Oauth2AccessToken accessToken) {
		super(context, accessToken);
	}

	/**
	 * 发布一条带网络图片的微博
	 */
	public void uploadUrlText(String status, String imageUrl, String pic_id, String lat, String lon,
			RequestListener listener) {
		WeiboParameters params = buildUpdateParams(status, lat, lon);
		params.add("url", imageUrl);
		// pic_id is optional and is left out when empty.
		if (!TextUtils.isEmpty(pic_id)) {
			params.add("pic_id", pic_id);
		}
		request(SERVER_URL_PRIX + "/upload_url_text.json", params, "POST", listener);
	}

	/**
	 * 发布一条带本地图片的微博，file 为图片路径
	 */
	public void upload(String status, String file, String lat, String lon, RequestListener listener) {
		WeiboParameters params = buildUpdateParams(status, lat, lon);
		params.add("pic", file);
		request(SERVER_URL_PRIX + "/upload.json", params, "POST", listener);
	}

	private WeiboParameters buildUpdateParams(String status, String lat, String lon) {
		WeiboParameters params = new WeiboParameters();
		params.add("status", status);
		if (!TextUtils.isEmpty(lat)) {
			params.add("lat", lat);
		}
		if (!TextUtils.isEmpty(lon)) {
			// The longitude goes under the key "long". An empty or null lat or lon is left out
			// rather than sent blank.
			params.add("long", lon);
		}
		return params;
	}
}
