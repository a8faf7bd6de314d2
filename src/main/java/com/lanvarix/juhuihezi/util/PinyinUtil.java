/*
 * Turns Chinese text into toneless lowercase pinyin one char at a time. A character with several
 * readings gets its first one, and every other character passes through unchanged.
 */
package com.lanvarix.juhuihezi.util;

import android.content.Context;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音，例如 "张三" 得到 "zhangsan"；非汉字原样保留
 */
public class PinyinUtil {

	public static String toPinyin(Context context, String text) {
		if (text == null) {
			return "";
		}
		// The ü sound comes out as the letter v (WITH_V): "绿" gives "lv".
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
		StringBuilder sb = new StringBuilder();
		for (char c : text.toCharArray()) {
			// If the format exception were thrown, pinyins would stay null and the character would
			// be appended as it is.
			String[] pinyins = null;
			try {
				pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				// 上面的格式组合是合法的
			}
			// pinyin4j gives null for a character with no reading, such as a Latin letter or a
			// digit, so "A张" becomes "Azhang".
			if (pinyins != null && pinyins.length > 0) {
				sb.append(pinyins[0]);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
