package com.ixsarex.kanfangshenqi.app;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.util.regex.Matcher;

/**
 * The one Volley queue of the app. Screens cancel their requests in it by tag.
 */
public class VolleyManager {
    private static RequestQueue requestQueue;
    private static XWApplication owner;

    /**
     * One queue per application instance: a new application (as in tests) gets a new queue.
     */
    public static synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null || owner != XWApplication.getInstance()) {
            if (requestQueue != null) {
                requestQueue.stop();
            }
            owner = XWApplication.getInstance();
            requestQueue = Volley.newRequestQueue(owner, new HurlStack(new ServerUrlRewriter()));
        }
        return requestQueue;
    }

    /**
     * When the system property kfsq.server is set (e.g. http://127.0.0.1:8080), the
     * scheme://host[:port] of url is replaced by it, path and query kept. Unset, url is returned
     * as it is.
     */
    public static String rewrite(String url) {
        String server = System.getProperty("kfsq.server");
        if (server == null || server.length() == 0 || url == null) {
            return url;
        }
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return url.replaceFirst("^[a-zA-Z][a-zA-Z0-9+.-]*://[^/?#]*", Matcher.quoteReplacement(server));
    }
}
