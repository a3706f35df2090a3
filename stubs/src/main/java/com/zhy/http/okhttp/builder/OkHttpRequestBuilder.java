// Replacement for the okhttputils library's request builder base (not served by any registry):
// holds the URL shared by the GET, form POST and string POST builders.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

public abstract class OkHttpRequestBuilder<B extends OkHttpRequestBuilder<B>> {
    protected String url;

    @SuppressWarnings("unchecked")
    public B url(String url) {
        this.url = url;
        return (B) this;
    }

    public abstract RequestCall build();
}
