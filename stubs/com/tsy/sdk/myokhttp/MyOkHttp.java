// Stand-in for com.tsy.sdk.myokhttp (not served): a small replacement over okhttp3: starts requests on the given client.
package com.tsy.sdk.myokhttp;

import com.tsy.sdk.myokhttp.builder.PostBuilder;

import okhttp3.OkHttpClient;

public class MyOkHttp {

    private final OkHttpClient client;

    public MyOkHttp(OkHttpClient client) {
        this.client = client;
    }

    public PostBuilder post() {
        return new PostBuilder(client);
    }
}
