package com.uo.base;

import org.json.JSONObject;

/**
 * Callback of one server call. ApiClient fills statusCode (0 when the server could not be reached) and
 * response (null when the answer is no JSON object), then calls onResponse on the main thread.
 */
public class BaseRequest {
    public int statusCode;
    public JSONObject response;

    /** Hands on to onComplete unless a subclass takes the answer here. */
    public void onResponse() {
        onComplete();
    }

    public void onComplete() {
    }
}
