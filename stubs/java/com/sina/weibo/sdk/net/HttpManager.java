// Stand-in for the Weibo SDK's HttpManager: plays the Weibo server in process, with no network.
// Identity from the settings stub.weibo.uid/name/gender/avatar/description.
// Knows oauth2/access_token, 2/users/show.json and 2/statuses/upload(_url_text).json.
package com.sina.weibo.sdk.net;

import android.content.Context;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.WeiboParameters;
import com.sina.weibo.sdk.exception.WeiboException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Answers each request by its path after the API prefix and its method, where the real SDK class
 * sends it over HTTP and returns the server's reply; any access token shaped like the ones issued
 * here is accepted, whether or not it was issued.
 */
public class HttpManager {
	private static final String API = "https://api.weibo.com/";
	private static final SecureRandom random = new SecureRandom();

	public static String openUrl(Context context, String url, String method, WeiboParameters params, String file)
			throws WeiboException {
		String uid = System.getProperty("stub.weibo.uid", "1001");
		String api = url != null && url.startsWith(API) ? url.substring(API.length()) : "";
		try {
			if (api.equals("oauth2/access_token") && "POST".equalsIgnoreCase(method)) {
				if (TextUtils.isEmpty(params.getValue("client_id"))) {
					throw new WeiboException("invalid_client");
				}
				return new JSONObject().put("access_token", "wb-" + uid + "-" + Long.toHexString(random.nextLong()))
						.put("expires_in", "2592000").put("uid", uid).toString();
			}
			String token = params == null ? null : params.getValue("access_token");
			if (token == null || !token.matches("wb-\\d+-[0-9a-f]+")) {
				throw new WeiboException("invalid_access_token");
			}
			if (api.equals("2/users/show.json") && "GET".equalsIgnoreCase(method)) {
				if (!uid.equals(params.getValue("uid"))) {
					throw new WeiboException("User does not exists!");
				}
				return user(uid).toString();
			}
			boolean upload = api.equals("2/statuses/upload.json");
			if ((upload || api.equals("2/statuses/upload_url_text.json")) && "POST".equalsIgnoreCase(method)) {
				String status = params.getValue("status");
				if (TextUtils.isEmpty(status)) {
					throw new WeiboException("content is null!");
				}
				if (upload && (file == null || !new File(file).isFile())) {
					throw new WeiboException("upload pic is null!");
				}
				long id = System.currentTimeMillis();
				JSONObject json = new JSONObject().put("id", id).put("idstr", String.valueOf(id))
						.put("created_at", new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).format(new Date(id)))
						.put("text", status).put("user", user(uid));
				if (!upload) {
					json.put("original_pic", params.getValue("url"));
				}
				return json.toString();
			}
		} catch (JSONException e) {
			throw new WeiboException(e.getMessage());
		}
		throw new WeiboException("Request Api not found! " + method + " " + url);
	}

	private static JSONObject user(String uid) throws JSONException {
		String name = System.getProperty("stub.weibo.name", "Weibo User");
		String avatar = System.getProperty("stub.weibo.avatar", "http://127.0.0.1/stub/weibo-avatar.png");
		return new JSONObject().put("id", Long.parseLong(uid)).put("idstr", uid)
				.put("screen_name", name).put("name", name)
				.put("gender", System.getProperty("stub.weibo.gender", "m"))
				.put("avatar_large", avatar).put("profile_image_url", avatar)
				.put("description", System.getProperty("stub.weibo.description", ""));
	}
}
