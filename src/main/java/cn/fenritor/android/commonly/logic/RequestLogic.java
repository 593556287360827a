package cn.fenritor.android.commonly.logic;

import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;

import org.xutils.http.RequestParams;

/**
 * Requests made in the background, with no screen and no progress dialog (base data updates).
 */
public class RequestLogic {

    /** Sends the request; the answer or the failure goes to callBack. */
    public static void startNetWork(RequestParams params, ProgressDialog.HpptRequestCallBackImpl callBack) {
        new ProgressDialog(VeApplication.getAppContext(), false).startNetWork(params, callBack);
    }
}
