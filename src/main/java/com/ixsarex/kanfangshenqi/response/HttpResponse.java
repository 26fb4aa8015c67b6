package com.ixsarex.kanfangshenqi.response;

import com.ixsarex.kanfangshenqi.network.KfsqHttpResponse;

/**
 * The fields every reply has: status ("1" success, "2" login expired, else an error) and msg,
 * the text shown to the user. The other replies extend it.
 */
public class HttpResponse extends KfsqHttpResponse {
    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
