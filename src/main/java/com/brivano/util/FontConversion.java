/*
 * Turns simplified Chinese text into traditional through jpinyin's ChineseHelper.
 */
package com.brivano.util;

import com.github.stuxuhai.jpinyin.ChineseHelper;

/**
 * 功能说明：简体转繁体；
 */
public class FontConversion {
	public String simpleToCompl(String text) {
		return ChineseHelper.convertToTraditionalChinese(text);
	}
}
