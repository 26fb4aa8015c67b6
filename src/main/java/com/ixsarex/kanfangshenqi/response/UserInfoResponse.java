package com.ixsarex.kanfangshenqi.response;

/**
 * Status and msg only.
 */
public class UserInfoResponse extends HttpResponse {
}
