package com.king.photo.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore.Images.Media;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册辅助类: the device's images from MediaStore, grouped by bucket, newest first.
 */
public class AlbumHelper {
	private static AlbumHelper instance;
	private ContentResolver resolver;
	private List<ImageAlbum> albums;

	public static AlbumHelper getInstance() {
		if (instance == null) {
			instance = new AlbumHelper();
		}
		return instance;
	}

	/**
	 * Binds the helper to a context and drops the albums read before, so a new picker session
	 * sees the current images.
	 */
	public void init(Context context) {
		resolver = context.getContentResolver();
		albums = null;
	}

	public List<ImageAlbum> getAlbums(boolean refresh) {
		if (albums != null && !refresh) {
			return albums;
		}
		Map<String, ImageAlbum> buckets = new LinkedHashMap<String, ImageAlbum>();
		Cursor cursor = resolver.query(Media.EXTERNAL_CONTENT_URI,
				new String[] { Media.DATA, Media.BUCKET_ID, Media.BUCKET_DISPLAY_NAME }, null, null,
				Media.DATE_ADDED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String bucketId = cursor.getString(1);
				ImageAlbum album = buckets.get(bucketId);
				if (album == null) {
					album = new ImageAlbum();
					album.name = cursor.getString(2);
					buckets.put(bucketId, album);
				}
				ImageItem item = new ImageItem();
				item.setImagePath(cursor.getString(0));
				album.imageList.add(item);
			}
			cursor.close();
		}
		albums = new ArrayList<ImageAlbum>(buckets.values());
		return albums;
	}
}
