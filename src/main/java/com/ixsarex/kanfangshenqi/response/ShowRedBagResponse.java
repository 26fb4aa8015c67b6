package com.ixsarex.kanfangshenqi.response;

/**
 * Whether the red-packet feature is on: isEnable "true" or "false".
 */
public class ShowRedBagResponse extends HttpResponse {
    private String isEnable;

    public String getIsEnable() {
        return isEnable;
    }
}
