package com.king.photo.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos chosen for the post, shared by the publish and album screens.
 */
public class PhotoSelection {
	public static List<ImageItem> selectedImages = new ArrayList<ImageItem>();
	public static int count = 0;
}
