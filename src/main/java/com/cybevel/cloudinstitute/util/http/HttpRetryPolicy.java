package com.cybevel.cloudinstitute.util.http;

import com.android.volley.DefaultRetryPolicy;

/**
 * The app's request timing (as HttpUtil uses it): 50 s per attempt, no retry.
 */
public class HttpRetryPolicy extends DefaultRetryPolicy {

    public HttpRetryPolicy() {
        super(50000, 0, DEFAULT_BACKOFF_MULT);
    }
}
