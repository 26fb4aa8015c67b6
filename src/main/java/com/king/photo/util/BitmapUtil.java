/*
 * Produces photos at two sizes. adjust shrinks an already decoded bitmap to the grid size.
 * compress decodes a file with power-of-two subsampling and writes a JPEG for upload. Both pass
 * the bitmap through scale and then rotate, and each of those recycles its input whenever it
 * produces a new bitmap. degrees reads the EXIF rotation that rotate applies.
 */
package com.king.photo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import org.xutils.x;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Scales, turns upright and compresses photos for the grid and the upload.
 */
public class BitmapUtil {
	// 上传图片的最长边与JPEG质量
	private static final int UPLOAD_SIZE = 1280;
	private static final int UPLOAD_QUALITY = 80;
	// 九宫格显示用的最长边
	private static final int SHOW_SIZE = 480;

	/**
	 * Makes a freshly decoded photo small enough for the grid and upright per the file's EXIF.
	 */
	public static Bitmap adjust(Bitmap bitmap, File file) {
		if (bitmap == null) {
			return null;
		}
		// Scaling runs before rotating, so the rotation copies the smaller bitmap. Either step may
		// recycle the bitmap that was passed in, so callers must use only the returned one.
		return rotate(scale(bitmap, SHOW_SIZE), degrees(file.getPath()));
	}

	/**
	 * Writes the image at path as an upright JPEG of at most UPLOAD_SIZE pixels to out.
	 */
	public static File compress(String path, File out) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A bounds-only decode fills outWidth and outHeight without allocating pixels, which lets
		// the sample size be chosen before the real decode.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int longSide = Math.max(options.outWidth, options.outHeight);
		options.inJustDecodeBounds = false;
		options.inSampleSize = 1;
		// The sample size doubles only while the sampled long side would still be at least
		// UPLOAD_SIZE, so subsampling never goes below the target. A 4000-pixel side gives 2 (2000
		// decoded, then scaled to 1280), 2560 gives 2 (exactly 1280), and 1000 stays at 1.
		while (longSide / (options.inSampleSize * 2) >= UPLOAD_SIZE) {
			options.inSampleSize *= 2;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			throw new IOException("cannot decode " + path);
		}
		bitmap = rotate(scale(bitmap, UPLOAD_SIZE), degrees(path));
		FileOutputStream os = new FileOutputStream(out);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, UPLOAD_QUALITY, os);
		} finally {
			// The stream is closed and the bitmap recycled even when compressing throws.
			os.close();
			bitmap.recycle();
		}
		return out;
	}

	/**
	 * Drops the thumbnails the picker grids keep in memory.
	 */
	public static void clear() {
		x.image().clearMemCache();
	}

	/**
	 * The aspect ratio is kept with integer arithmetic, and fractions are truncated: 4000×3000
	 * with max 480 gives 480×360. The source is recycled only when a different bitmap comes back,
	 * so the bitmap returned is never a recycled one.
	 */
	private static Bitmap scale(Bitmap bitmap, int max) {
		int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
		if (longSide <= max) {
			return bitmap;
		}
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * max / longSide,
				bitmap.getHeight() * max / longSide, true);
		if (scaled != bitmap) {
			bitmap.recycle();
		}
		return scaled;
	}

	private static Bitmap rotate(Bitmap bitmap, int degrees) {
		if (degrees == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		if (rotated != bitmap) {
			bitmap.recycle();
		}
		return rotated;
	}

	/**
	 * Only the three plain rotations of the EXIF orientation tag become degrees. A missing tag,
	 * mirrored orientations and an unreadable file all give 0, which leaves the image as decoded.
	 */
	private static int degrees(String path) {
		try {
			int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
				return 90;
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
				return 180;
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
				return 270;
			}
		} catch (IOException e) {
		}
		return 0;
	}
}
