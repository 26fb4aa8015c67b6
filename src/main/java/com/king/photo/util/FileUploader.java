package com.king.photo.util;

import android.content.Context;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ixsarex.kanfangshenqi.app.VolleyManager;
import com.ixsarex.kanfangshenqi.error.SessionExpiredError;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.response.HttpResponse;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Multipart POST of files (one part "file" each) through xUtils; the returned handle cancels it.
 * The reply is sorted as HttpRequest does, on the main thread: status "1" → onSuccess, "2" with
 * checkSession → the screen's login-expired handling, other status → onError, no reply or no
 * JSON → onFailure.
 */
public class FileUploader {

	public static Callback.Cancelable upload(Context context, String url, List<File> files,
			Map<String, String> params, Map<String, String> headers,
			HttpRequest.RequestListener listener, boolean checkSession) {
		String target = VolleyManager.rewrite(url);
		RequestParams request = new RequestParams(target);
		request.setMultipart(true);
		if (headers != null) {
			for (Map.Entry<String, String> header : headers.entrySet()) {
				request.addHeader(header.getKey(), header.getValue());
			}
		}
		if (params != null) {
			for (Map.Entry<String, String> param : params.entrySet()) {
				request.addBodyParameter(param.getKey(), param.getValue());
			}
		}
		for (File file : files) {
			request.addBodyParameter("file", file);
		}
		return x.http().post(request, new UploadCallback(context, target, listener, checkSession));
	}

	static class UploadCallback implements Callback.CommonCallback<String> {
		final Context context;
		final String url;
		final HttpRequest.RequestListener listener;
		final boolean checkSession;

		UploadCallback(Context context, String url, HttpRequest.RequestListener listener, boolean checkSession) {
			this.context = context;
			this.url = url;
			this.listener = listener;
			this.checkSession = checkSession;
		}

		@Override
		public void onSuccess(String body) {
			HttpResponse reply;
			try {
				reply = new Gson().fromJson(body, HttpResponse.class);
			} catch (JsonParseException e) {
				reply = null;
			}
			if (reply == null) {
				listener.onFailure(url, body);
			} else if ("1".equals(reply.getStatus())) {
				listener.onSuccess(url, body);
			} else if ("2".equals(reply.getStatus()) && checkSession && context instanceof Response.ErrorListener) {
				((Response.ErrorListener) context).onErrorResponse(new SessionExpiredError());
			} else {
				listener.onError(url, body);
			}
		}

		@Override
		public void onError(Throwable ex, boolean isOnCallback) {
			// isOnCallback: the listener itself threw in onSuccess; it is not told twice.
			if (!isOnCallback) {
				listener.onFailure(url, String.valueOf(ex.getMessage()));
			}
		}

		@Override
		public void onCancelled(Callback.CancelledException cex) {
		}

		@Override
		public void onFinished() {
		}
	}
}
