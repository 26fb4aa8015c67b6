package com.king.photo.activity;

import com.king.photo.util.ImageItem;

import java.util.List;

/**
 * Images of one album; PublishActivity resets it when the picker session ends.
 */
public class ShowAllPhoto {
	public static List<ImageItem> dataList;
}
