package com.ixsarex.kanfangshenqi.response;

/**
 * Status and msg only.
 */
public class SetQingDanResponse extends HttpResponse {
}
