/*
 * Sends contact-range queries to the server. Each method serializes its request object to XML and
 * passes it through a RequestForJson built for the app's current travel type. The call runs inside
 * a ProgressDialog that hands the result to the caller's callback. Nothing is cached here, so the
 * response is handled only by that callback.
 */
package cn.fenritor.android.commonly.logic.b2glogic;

import android.app.Activity;

import cn.fenritor.android.commonly.request.B2GRequest.BookRangeDeptRequest;
import cn.fenritor.android.commonly.request.B2GRequest.BookRangeRequest;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;

public class ContactLogic {
    /**
     * Shorthand for the overload below that always shows the progress dialog.
     */
    public static void getBookRangeData(Activity activity, BookRangeRequest bookRangeRequest, ProgressDialog.HpptRequestCallBackImpl callBackImpl) {
        getBookRangeData(activity, true, bookRangeRequest, callBackImpl);
    }

    public static void getBookRangeData(final Activity activity, boolean showDialog, BookRangeRequest bookRangeRequest, ProgressDialog.HpptRequestCallBackImpl callBackImpl) {
        ProgressDialog dialog = new ProgressDialog(activity, showDialog, true);
        RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
        dialog.startNetWork(requestForJson.getBookRange(bookRangeRequest.toXML()), callBackImpl);
    }

    public static void getDeptData(Activity activity, BookRangeDeptRequest bookRangeDeptRequest, ProgressDialog.HpptRequestCallBackImpl callBackImpl) {
        // Unlike getBookRangeData, this path has no option to hide the dialog.
        ProgressDialog dialog = new ProgressDialog(activity, true, true);
        RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
        dialog.startNetWork(requestForJson.getBookRangeDept(bookRangeDeptRequest.toXML()), callBackImpl);
    }
}
