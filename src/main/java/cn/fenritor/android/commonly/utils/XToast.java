/*
 * Keeps one Toast per XToast, so setText and show reuse it and a message can be updated and shown
 * again without creating another toast.
 */
package cn.fenritor.android.commonly.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * A toast that can be shown again with new text.
 */
public class XToast {
    private final Toast toast;

    private XToast(Toast toast) {
        this.toast = toast;
    }

    /** duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG. */
    public static XToast makeText(Context context, String text, int duration) {
        // context and text go straight to Toast.makeText.
        return new XToast(Toast.makeText(context, text, duration));
    }

    public void setText(String text) {
        toast.setText(text);
    }

    public void show() {
        toast.show();
    }
}
