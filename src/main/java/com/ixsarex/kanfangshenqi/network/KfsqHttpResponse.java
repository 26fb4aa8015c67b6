/*
 * Empty base type that bounds the response type parameter of KfsqHttpRequest.
 */
package com.ixsarex.kanfangshenqi.network;

public abstract class KfsqHttpResponse {
}
