package com.ixsarex.kanfangshenqi.response;

/**
 * Status and msg only.
 */
public class GetCodeResponse extends HttpResponse {
}
