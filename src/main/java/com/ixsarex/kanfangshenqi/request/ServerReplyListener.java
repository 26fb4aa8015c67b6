/*
 * Receives the raw body of a ServerRequest, parses it once as HttpResponse to read the status, and
 * routes it. A body that does not parse goes to onFailure and status "1" to onSuccess. An expired
 * session goes to the screen's own error listener, and the RequestListener then gets no callback
 * at all. Any other status shows msg as a toast and calls onError. Network errors call onFailure
 * after an optional throttled toast.
 */
package com.ixsarex.kanfangshenqi.request;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ixsarex.kanfangshenqi.error.SessionExpiredError;
import com.ixsarex.kanfangshenqi.response.HttpResponse;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.ToastUtils;

/**
 * Sorts a HttpRequest reply by its status for the RequestListener (see HttpRequest).
 */
public class ServerReplyListener implements Response.Listener<String>, Response.ErrorListener {
    private final Context context;
    private final String tag;
    private final HttpRequest.RequestListener listener;
    private final boolean checkSession;
    private final boolean toastFailure;

    public ServerReplyListener(Context context, String tag, HttpRequest.RequestListener listener,
            boolean checkSession, boolean toastFailure) {
        this.context = context;
        this.tag = tag;
        this.listener = listener;
        this.checkSession = checkSession;
        this.toastFailure = toastFailure;
    }

    @Override
    public void onResponse(String body) {
        HttpResponse reply;
        try {
            // Gson returns null for an empty body instead of throwing, so an empty body and a body
            // that is not JSON both end in the null check below.
            reply = new Gson().fromJson(body, HttpResponse.class);
        } catch (JsonParseException e) {
            reply = null;
        }
        if (reply == null) {
            listener.onFailure(tag, body);
        } else if ("1".equals(reply.getStatus())) {
            listener.onSuccess(tag, body);
        } else if ("2".equals(reply.getStatus()) && checkSession && context instanceof Response.ErrorListener) {
            ((Response.ErrorListener) context).onErrorResponse(new SessionExpiredError());
        } else {
            // A business error: its msg is for the user (e.g. a wrong password).
            ToastUtils.showToast(context, reply.getMsg());
            // Status "2" also ends here when checkSession is false or the context is not an
            // ErrorListener.
            listener.onError(tag, body);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only GET calls that set toastFailure show this toast; post always passes false.
        if (toastFailure) {
            CommonUtils.showToastThrottled(context, "网络异常,请检查您的网络", Toast.LENGTH_SHORT);
        }
        // String.valueOf turns a null message into the text "null", so onFailure never receives
        // null here.
        listener.onFailure(tag, String.valueOf(error.getMessage()));
    }
}
