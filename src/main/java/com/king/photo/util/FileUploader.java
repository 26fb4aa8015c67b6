/*
 * Builds a multipart xUtils POST to the address that VolleyManager.rewrite returns. Headers are
 * added first, then text parameters, then every file under the same part name. The finished
 * request is handed to an UploadCallback, which passes the body or the failure into a
 * ServerReplyListener built for the same rewritten address.
 */
package com.king.photo.util;

import android.content.Context;

import com.android.volley.VolleyError;
import com.ixsarex.kanfangshenqi.app.VolleyManager;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.request.ServerReplyListener;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Multipart POST of files (one part "file" each) through xUtils; the returned handle cancels it.
 * The reply is sorted as HttpRequest sorts its own, on the main thread.
 */
public class FileUploader {

	public static Callback.Cancelable upload(Context context, String url, List<File> files,
			Map<String, String> params, Map<String, String> headers,
			HttpRequest.RequestListener listener, boolean checkSession) {
		// The rewritten address serves both as the request target and as the URL given to the
		// reply listener, so the two always agree.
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
		// files must not be null, because it is iterated without a check. An empty list posts only
		// the text parameters.
		for (File file : files) {
			request.addBodyParameter("file", file);
		}
		return x.http().post(request, new UploadCallback(context, target, listener, checkSession));
	}

	static class UploadCallback implements Callback.CommonCallback<String> {
		final ServerReplyListener reply;

		UploadCallback(Context context, String url, HttpRequest.RequestListener listener, boolean checkSession) {
			this.reply = new ServerReplyListener(context, url, listener, checkSession, false);
		}

		@Override
		public void onSuccess(String body) {
			reply.onResponse(body);
		}

		@Override
		public void onError(Throwable ex, boolean isOnCallback) {
			// isOnCallback: the listener itself threw in onSuccess; it is not told twice.
			if (!isOnCallback) {
				// Transport and server failures are wrapped in a VolleyError, so the listener
				// handles them on its usual error path.
				reply.onErrorResponse(new VolleyError(ex));
			}
		}

		/**
		 * Cancelling through the returned handle tells the listener nothing. Neither a reply nor
		 * an error is delivered.
		 */
		@Override
		public void onCancelled(Callback.CancelledException cex) {
		}

		@Override
		public void onFinished() {
		}
	}
}
