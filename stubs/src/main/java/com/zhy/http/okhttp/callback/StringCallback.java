// Replacement for the okhttputils library's StringCallback (not served by any registry): receives
// a request's body as text, or the failure, on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {
    /** Network failure, or a response whose HTTP status is not 2xx. */
    public abstract void onError(Call call, Exception e);

    /** The body of a successful (2xx) response. */
    public abstract void onResponse(String response);
}
