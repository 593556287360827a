/*
 * Shows toast messages through XToast, reusing a cached instance so repeated calls update the text
 * of one toast. ToastNoRepeat keeps its own instance, created with the caller's context, while the
 * Toast_default and Toast_Long_default methods share another created with the application context.
 */
package cn.fenritor.android.commonly.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

import cn.fenritor.android.index.VeApplication;

import org.apache.commons.lang.StringUtils;

public class ToastUtils {
	private static XToast mToast;
	public static XToast toast;

	/**
	 * Creates the shared toast only on the first call. After that, the text and duration arguments
	 * are ignored, so callers must set the text themselves.
	 */
	@SuppressLint("ShowToast")
	private static XToast getInstence(String s, int i) {
		if (toast == null) {
			toast = XToast.makeText(VeApplication.getAppContext(), s, i);
		}
		return toast;
	}

	public static void ToastNoRepeat(Context mContext, String msg) {
		if (mToast == null) {
			mToast = XToast.makeText(mContext, msg, Toast.LENGTH_SHORT);
		} else {
			mToast.setText(msg);
		}
		mToast.show();
	}
	
	public static void Toast_default(String msg) {
		toast = getInstence( msg, 0);
		toast.setText( msg);
		// The text is set even when blank, but a blank or null message is not shown.
		if (StringUtils.isNotBlank(msg)) {
			toast.show();
		}
	}

	public static void Toast_default(Context context, int resid) {
		String msg = context.getResources().getText(resid).toString();
		toast = getInstence(msg, 0);
		toast.setText(msg);

		if (StringUtils.isNotBlank(msg)) {
			toast.show();
		}
	}

	public static void Toast_Long_default(String msg) {
		// The long duration applies only if this call creates the shared toast. A toast already
		// made by Toast_default keeps its short duration.
		toast = getInstence( msg, 1);
		toast.setText(msg);
		toast.show();
	}
	
	public static void Toast_image(String msg,int flag){
	}

}
