package com.king.photo.util;

/**
 * Limits of the photo picker.
 */
public class PhotoConfig {
	// 最多可选图片数
	public static int maxCount = 9;
}
