package com.ixsarex.kanfangshenqi.request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.ixsarex.kanfangshenqi.util.RequestQueueHelper;

import java.util.List;
import java.util.Map;

/**
 * Calls to the app's server through the one Volley queue, tagged so a screen can cancel its own.
 * GET params go in the query, POST params as form fields; headers may be null. A reply with
 * status "1" goes to onSuccess; "2" (login expired) becomes a SessionExpiredError for the
 * screen's error listener when checkSession is on and the context is one; any other status goes
 * to onError with the body; no reply or one that is not JSON goes to onFailure.
 */
public class HttpRequest {

    public interface RequestListener {
        void onSuccess(String tag, String response);

        void onError(String tag, String response);

        void onFailure(String tag, String result);
    }

    public static Request get(Context context, String url, String tag, Map<String, String> params,
            RequestListener listener) {
        return get(context, url, tag, params, null, listener);
    }

    public static Request get(Context context, String url, String tag, Map<String, String> params,
            Map<String, String> headers, RequestListener listener) {
        return get(context, url, tag, params, headers, listener, true);
    }

    public static Request get(Context context, String url, String tag, Map<String, String> params,
            Map<String, String> headers, RequestListener listener, boolean checkSession) {
        return get(context, url, tag, params, headers, listener, checkSession, false);
    }

    /**
     * toastFailure: also toast the network error.
     */
    public static Request get(Context context, String url, String tag, Map<String, String> params,
            Map<String, String> headers, RequestListener listener, boolean checkSession,
            boolean toastFailure) {
        String query = RequestQueueHelper.encodeParams(params);
        if (query.length() > 0) {
            url += (url.contains("?") ? "&" : "?") + query;
        }
        return send(context, Request.Method.GET, url, tag, null, headers,
                new ServerReplyListener(context, tag, listener, checkSession, toastFailure));
    }

    /**
     * The reply is parsed with Gson into the listener's type argument, whatever its status.
     */
    public static <T> Request get(Context context, String url, String tag, Map<String, String> params,
            Map<String, String> headers, Response.Listener<T> listener) {
        return get(context, url, tag, params, headers, new TypedReplyListener<T>(listener));
    }

    public static Request post(Context context, String url, String tag, Map<String, String> params,
            RequestListener listener) {
        return post(context, url, tag, params, null, listener);
    }

    public static Request post(Context context, String url, String tag, Map<String, String> params,
            Map<String, String> headers, RequestListener listener) {
        return post(context, url, tag, params, headers, listener, true);
    }

    public static Request post(Context context, String url, String tag, Map<String, String> params,
            Map<String, String> headers, RequestListener listener, boolean checkSession) {
        return send(context, Request.Method.POST, url, tag, params, headers,
                new ServerReplyListener(context, tag, listener, checkSession, false));
    }

    /**
     * GET of baseUrl followed by key/value path segments, one pair per map entry, in list order.
     */
    public static Request rest(Context context, String baseUrl, String tag,
            List<Map<String, String>> pathParams, Map<String, String> headers, RequestListener listener) {
        StringBuilder url = new StringBuilder(baseUrl);
        for (Map<String, String> param : pathParams) {
            for (Map.Entry<String, String> entry : param.entrySet()) {
                if (url.charAt(url.length() - 1) != '/') {
                    url.append('/');
                }
                url.append(entry.getKey()).append('/').append(entry.getValue());
            }
        }
        return get(context, url.toString(), tag, null, headers, listener);
    }

    private static Request send(Context context, int method, String url, String tag,
            Map<String, String> params, Map<String, String> headers, ServerReplyListener listener) {
        Request request = new ServerRequest(method, url, params, headers, listener);
        request.setTag(tag);
        return RequestQueueHelper.addRequest(request);
    }
}
