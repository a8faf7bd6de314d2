/*
 * Splits push tag text into a list, and stores whether the push channel is bound as a boolean
 * preference under KEY_BIND.
 */
package com.lanvarix.juhuihezi.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度推送工具
 */
public class BaiduPushUtil {

	/**
	 * 百度推送通道是否已绑定（onBind/onUnbind 的结果），与服务端绑定标记 pref_push_bind 无关
	 */
	private static final String KEY_BIND = "pref_baidu_push_bind";

	/**
	 * 把以空格或逗号分隔的标签拆成可修改的列表
	 */
	public static List<String> getTagsList(String originalText) {
		List<String> tags = new ArrayList<String>();
		if (originalText == null) {
			return tags;
		}
		// A run of spaces or commas counts as one separator. A leading separator produces an empty
		// first piece, which the check skips. For example, " a,,b c" gives [a, b, c].
		for (String tag : originalText.split("[\\s,]+")) {
			if (tag.length() > 0) {
				tags.add(tag);
			}
		}
		return tags;
	}

	public static void setBind(Context context, boolean flag) {
		new MySharedPreference(context).setKeyBoolean(KEY_BIND, flag);
	}
}
