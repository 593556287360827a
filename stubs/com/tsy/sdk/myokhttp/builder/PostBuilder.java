// Stand-in for com.tsy.sdk.myokhttp (not served): a small replacement over okhttp3: a POST of form
// parameters or of a JSON body, whose answer goes to a RawResponseHandler on the main thread.
package com.tsy.sdk.myokhttp.builder;

import android.os.Handler;
import android.os.Looper;

import com.tsy.sdk.myokhttp.response.RawResponseHandler;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Gathers url, tag and either form fields or a JSON body, and enqueue builds an okhttp3 POST from
 * them, runs it on the client's dispatcher and posts the outcome to the main thread. A set JSON
 * body wins over form fields; network failures report status 0, and a non-2xx code or unreadable
 * body reports failure.
 */
public class PostBuilder {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final OkHttpClient client;
    private String url;
    private Object tag;
    private Map<String, String> params;
    private String json;

    public PostBuilder(OkHttpClient client) {
        this.client = client;
    }

    public PostBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** Form parameters (entries with a null value are left out). */
    public PostBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    /** A JSON body, sent instead of form parameters. */
    public PostBuilder jsonParams(String json) {
        this.json = json;
        return this;
    }

    public void enqueue(final RawResponseHandler handler) {
        RequestBody body;
        if (json != null) {
            body = RequestBody.create(JSON, json);
        } else {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (e.getKey() != null && e.getValue() != null) {
                        form.add(e.getKey(), e.getValue());
                    }
                }
            }
            body = form.build();
        }
        Request request = new Request.Builder().url(url).tag(tag).post(body).build();
        final Handler main = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onFailure(0, String.valueOf(e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                String text;
                boolean ok = response.isSuccessful();
                try {
                    text = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    text = String.valueOf(e.getMessage());
                    ok = false;
                } finally {
                    response.close();
                }
                final String answer = text;
                final boolean success = ok;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            handler.onSuccess(code, answer);
                        } else {
                            handler.onFailure(code, "fail status=" + code + " " + answer);
                        }
                    }
                });
            }
        });
    }
}
