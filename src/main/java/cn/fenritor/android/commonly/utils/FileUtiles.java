/*
 * Each public method builds a VIEW intent for a local path with a fixed MIME type and leaves the
 * choice of app to the system; the context argument is unused. The new-task flag allows starting
 * the intent from a non-activity context.
 */
package cn.fenritor.android.commonly.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Intents that open a local file in a viewer app for its kind.
 */
public class FileUtiles {

    private static Intent view(String path, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The data is a file URI built from the path; the file is not checked to exist.
        intent.setDataAndType(Uri.fromFile(new File(path)), mimeType);
        return intent;
    }

    public static Intent getImageFileIntent(Context context, String path) {
        return view(path, "image/*");
    }

    public static Intent getPdfFileIntent(Context context, String path) {
        return view(path, "application/pdf");
    }

    public static Intent getWordFileIntent(Context context, String path) {
        return view(path, "application/msword");
    }

    public static Intent getExcelFileIntent(Context context, String path) {
        return view(path, "application/vnd.ms-excel");
    }

    public static Intent getPPTFileIntent(Context context, String path) {
        return view(path, "application/vnd.ms-powerpoint");
    }

    public static Intent getTextFileIntent(Context context, String path) {
        return view(path, "text/plain");
    }
}
