package com.ixsarex.kanfangshenqi.app;

import com.android.volley.toolbox.HurlStack;

/**
 * Sends every queued request to the server set in kfsq.server; see VolleyManager.rewrite.
 */
class ServerUrlRewriter implements HurlStack.UrlRewriter {
    @Override
    public String rewriteUrl(String originalUrl) {
        return VolleyManager.rewrite(originalUrl);
    }
}
