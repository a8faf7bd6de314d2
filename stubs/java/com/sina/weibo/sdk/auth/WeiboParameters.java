// Stand-in for the Weibo SDK's WeiboParameters: the named values of an open API request.
package com.sina.weibo.sdk.auth;

import java.util.LinkedHashMap;
import java.util.Map;

public class WeiboParameters {
	private final Map<String, String> values = new LinkedHashMap<String, String>();

	public void add(String key, String value) {
		values.put(key, value);
	}

	/** null when the key was never added. */
	public String getValue(String key) {
		return values.get(key);
	}
}
