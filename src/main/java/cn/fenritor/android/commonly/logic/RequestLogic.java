/*
 * Hands a background request to the main thread so it runs through the same dialog-based request
 * path as screen requests, with no Activity needed.
 */
package cn.fenritor.android.commonly.logic;

import android.os.Handler;
import android.os.Looper;

import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;

import org.xutils.http.RequestParams;

/**
 * Requests made in the background, with no screen and no progress dialog (base data updates).
 */
public class RequestLogic {

    /**
     * Sends the request from any thread; the answer or the failure goes to callBack on the main thread, where the
     * (never shown) dialog that runs it is built.
     */
    public static void startNetWork(final RequestParams params, final ProgressDialog.HpptRequestCallBackImpl callBack) {
        // Posting to the main looper lets callers on worker threads use this method; it returns at
        // once, and the request starts later in queue order.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Built from the application context, so no Activity is needed to start the
                // request.
                new ProgressDialog(VeApplication.getAppContext(), false).startNetWork(params, callBack);
            }
        });
    }
}
