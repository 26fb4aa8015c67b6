package com.king.photo.activity;

import com.google.gson.Gson;
import com.king.photo.util.BitmapUtil;
import com.king.photo.util.FileUploader;
import com.king.photo.util.ImageItem;
import com.king.photo.util.PhotoSelection;
import com.ixsarex.kanfangshenqi.model.UploadFile;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.CacheManager;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses the selected photos into the photo temp directory, uploads them, and posts the text
 * with the uploaded paths (comma-joined) once the upload answers on the main thread.
 */
class CompressThread extends Thread implements HttpRequest.RequestListener {
	static final String UPLOAD_URL = "https://app.example/api/app/v1/upload/commentImg";

	final PublishActivity activity;
	// Taken on the main thread, so later changes to the selection do not reach this upload.
	final List<ImageItem> images;

	CompressThread(PublishActivity activity) {
		this.activity = activity;
		this.images = new ArrayList<ImageItem>(PhotoSelection.selectedImages);
	}

	@Override
	public void run() {
		File dir = new File(CacheManager.getInstance().getPhotoTempDirPath());
		dir.mkdirs();
		String stamp = String.valueOf(System.currentTimeMillis());
		List<File> files = new ArrayList<File>();
		for (int i = 0; i < images.size(); i++) {
			try {
				files.add(BitmapUtil.compress(images.get(i).getImagePath(), new File(dir, "upload_" + stamp + "_" + i + ".jpg")));
			} catch (IOException e) {
				// A photo that can no longer be read is left out.
			}
		}
		FileUploader.upload(activity, UPLOAD_URL, files, null, CommonUtils.getRequestHeaders(), this, false);
	}

	@Override
	public void onSuccess(String url, String result) {
		Uploaded uploaded = new Gson().fromJson(result, Uploaded.class);
		StringBuilder paths = new StringBuilder();
		if (uploaded.dataList != null) {
			for (UploadFile file : uploaded.dataList) {
				if (paths.length() > 0) {
					paths.append(',');
				}
				paths.append(file.getPath());
			}
		}
		activity.submitComment(paths.length() > 0 ? paths.toString() : null);
	}

	@Override
	public void onError(String url, String result) {
		activity.hideLoading();
		activity.sendButton.setEnabled(true);
		ToastUtils.showToast(activity, "图片上传失败，请重试");
	}

	@Override
	public void onFailure(String url, String result) {
		onError(url, result);
	}

	/** Upload reply: status/msg beside dataList, one entry per file. */
	static class Uploaded {
		List<UploadFile> dataList;
	}
}
