// Stand-in for the iFlytek speech SDK (not served): told when an engine has started.
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
