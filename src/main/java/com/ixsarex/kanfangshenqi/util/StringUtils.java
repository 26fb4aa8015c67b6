/*
 * String checks where blank means null or only whitespace after trim, while isEmpty counts
 * whitespace as text; isBlank and isNotBlank are exact opposites.
 */
package com.ixsarex.kanfangshenqi.util;

import android.text.TextUtils;

/**
 * 字符串操作相关工具类
 */
public class StringUtils {
	public static boolean isNotBlank(String str) {
		if(str == null) {
			return false;
		}
		if(TextUtils.isEmpty(str.trim())) {
			return false;
		}
		return true;
	}
	public static boolean allNotBlank(String... str) {
		// Null or no arguments give false; otherwise & (not &&) checks every element, so ("a", "
		// ") is false.
		boolean result = false;
		if(str != null && str.length > 0) {
			result = true;
			for(String s: str) {
				result = result & isNotBlank(s);
			}
		}
		return result;
	}
	/**
	 * Null or ""; whitespace counts as text.
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
	public static boolean isBlank(String str) {
		if(str == null) {
			return true;
		}
		if(TextUtils.isEmpty(str.trim())) {
			return true;
		}
		return false;
	}
	
	 /**
     * 拷贝字符串
     * 
     * @param sourceStr
     *            原始字符串
     * @return 拷贝字符串
     */
    public static String copyString(String sourceStr) {
        StringBuilder copyBuilder = new StringBuilder();
        // Blank input, including whitespace only, yields "" instead of a copy.
        if (isNotBlank(sourceStr)) {
            for (int i = 0; i < sourceStr.length(); i++) {
                copyBuilder.append(sourceStr.charAt(i));
            }

        }
        return copyBuilder.toString();
    }
}
