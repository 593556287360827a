// Stand-in for the iFlytek speech SDK (not served): told what text understanding finds.
package com.iflytek.cloud;

public interface TextUnderstanderListener {

    void onResult(UnderstanderResult result);

    void onError(SpeechError error);
}
