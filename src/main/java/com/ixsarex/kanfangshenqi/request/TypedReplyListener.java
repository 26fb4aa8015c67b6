/*
 * Adapts a typed Volley listener to HttpRequest's string callbacks. Both success and error bodies
 * are parsed with Gson into the type argument that the listener's class declares, then passed on.
 * Failures produce no call.
 */
package com.ixsarex.kanfangshenqi.request;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Hands a HttpRequest reply, success or error, to a Volley listener as an object of the
 * listener's type argument. Failures are dropped.
 */
class TypedReplyListener<T> implements HttpRequest.RequestListener {
    private final Response.Listener<T> listener;

    TypedReplyListener(Response.Listener<T> listener) {
        this.listener = listener;
    }

    private void deliver(String body) {
        // Object.class remains when the listener's own class names no parameterized
        // Response.Listener. Superclasses are not searched. Gson then builds plain maps, lists,
        // strings and numbers.
        Type type = Object.class;
        for (Type i : listener.getClass().getGenericInterfaces()) {
            if (i instanceof ParameterizedType && ((ParameterizedType) i).getRawType() == Response.Listener.class) {
                type = ((ParameterizedType) i).getActualTypeArguments()[0];
            }
        }
        // The body is parsed a second time here; ServerReplyListener has already parsed it once to
        // read the status.
        T reply = new Gson().fromJson(body, type);
        listener.onResponse(reply);
    }

    @Override
    public void onSuccess(String tag, String response) {
        deliver(response);
    }

    @Override
    public void onError(String tag, String response) {
        // Error replies are delivered the same way, so the receiver must check getStatus itself.
        deliver(response);
    }

    @Override
    public void onFailure(String tag, String result) {
    }
}
