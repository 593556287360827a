// Stand-in for the iFlytek speech SDK (not served): the text of an understanding result.
package com.iflytek.cloud;

public class UnderstanderResult {

    private final String resultString;

    public UnderstanderResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
