package com.ixsarex.kanfangshenqi.error;

import com.android.volley.VolleyError;

/**
 * The server answered status "2": the login token is no longer valid. BaseActivity.handleError
 * asks the user to log in again.
 */
public class SessionExpiredError extends VolleyError {
}
