/*
 * Small string helpers: null-safe blank and equality checks, phone-number normalising and distance
 * labels.
 */
package com.lanvarix.juhuihezi.util;

import java.util.Locale;

/**
 * 字符串工具
 */
public class StringUtil {

	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * Two nulls are equal; a null and a non-null string are not.
	 */
	public static boolean equals(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	/**
	 * 去掉空格、横线和 +86 前缀，例如 "+86 138-0013-8000" 得到 "13800138000"
	 */
	public static String handlePhoneNum(String phone) {
		if (phone == null) {
			return "";
		}
		String num = phone.replaceAll("[\\s-]", "");
		// Separators are removed before the prefix check, so "+ 86 138..." still matches.
		if (num.startsWith("+86")) {
			num = num.substring(3);
		} else if (num.startsWith("0086")) {
			num = num.substring(4);
		}
		return num;
	}

	/**
	 * 距离（米）：不足 1 公里显示 "500m"，否则 "1.2km"
	 */
	public static String generateDistance(double distance) {
		// Below 1000 the fraction is cut off, so 999.9 shows "999m". From 1000 on, one decimal is
		// rounded, so 1260 shows "1.3km".
		if (distance < 1000) {
			return (int) distance + "m";
		}
		return String.format(Locale.CHINA, "%.1fkm", distance / 1000);
	}
}
