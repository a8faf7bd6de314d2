/*
 * Holds the fields of a Weibo user reply, filled by parse from a JSON string.
 */
package com.lanvarix.juhuihezi.util.social.weibo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微博用户信息（users/show 的返回）
 */
public class User {

	public String id;
	public String screen_name;
	public String name;
	/** 性别，m：男、f：女、n：未知 */
	public String gender;
	public String avatarUrl;
	public String description;

	/**
	 * 解析 JSON；格式错误时返回 null
	 */
	public static User parse(String jsonString) {
		try {
			JSONObject json = new JSONObject(jsonString);
			User user = new User();
			// Prefers the string id "idstr", then "id", then "". The avatar works the same way:
			// avatar_large, then profile_image_url. Missing keys give "" rather than null.
			user.id = json.optString("idstr", json.optString("id", ""));
			user.screen_name = json.optString("screen_name", "");
			user.name = json.optString("name", "");
			user.gender = json.optString("gender", "");
			user.avatarUrl = json.optString("avatar_large", json.optString("profile_image_url", ""));
			user.description = json.optString("description", "");
			return user;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
