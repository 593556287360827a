// Stand-in for com.tsy.sdk.myokhttp (not served): a small replacement over okhttp3: receives a request's answer as text, on the main thread.
package com.tsy.sdk.myokhttp.response;

public abstract class RawResponseHandler {

    public abstract void onSuccess(int statusCode, String response);

    public abstract void onFailure(int statusCode, String errorMessage);
}
