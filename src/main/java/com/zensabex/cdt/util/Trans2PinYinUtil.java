/*
 * Converts one char at a time and lowercases whatever Pinyin.toPinyin returns, so each character
 * maps without context; null text throws.
 */
package com.zensabex.cdt.util;

import com.github.promeg.pinyinhelper.Pinyin;

/**
 * 汉字转拼音（小写，不带声调），其他字符原样保留
 */
public class Trans2PinYinUtil {
    public static String trans2PinYin(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            sb.append(Pinyin.toPinyin(c).toLowerCase());
        }
        return sb.toString();
    }
}
