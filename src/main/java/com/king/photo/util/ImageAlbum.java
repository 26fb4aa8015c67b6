package com.king.photo.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册: one media bucket and its images.
 */
public class ImageAlbum {
	public String name;
	public List<ImageItem> imageList = new ArrayList<ImageItem>();
}
