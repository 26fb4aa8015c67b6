package com.ixsarex.kanfangshenqi.response;

/**
 * Reply of an upload: the url of the stored file.
 */
public class UpHeadPortraitResponse extends HttpResponse {
    private String httpPath;

    public String getHttpPath() {
        return httpPath;
    }
}
