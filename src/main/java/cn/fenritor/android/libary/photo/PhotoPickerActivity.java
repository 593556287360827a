/*
 * Runs as a go-between: on first creation it opens the system content picker for images, and when
 * that returns it turns the chosen URIs into file paths and finishes with them. Multiple
 * selections arrive as ClipData and a single one as the data URI; both end up in one list, capped
 * at the caller's maximum. Each non-file URI is copied into a photo_picker folder in the app cache
 * so the caller always gets a readable path. Any cancel, wrong request code or missing data
 * returns RESULT_CANCELED with no paths.
 */
package cn.fenritor.android.libary.photo;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Lets the user choose pictures with the system's picker, copies them into the app's cache and
 * returns their paths under {@link PhotoPicker#KEY_SELECTED_PHOTOS}.
 */
public class PhotoPickerActivity extends Activity {

    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation: after a recreation the earlier picker is still pending and its
        // result will arrive here, so launching again would open a second picker.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            // Multi-select is offered only when the maximum is above one; with no EXTRA_MAX_COUNT
            // the default 9 allows it.
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9) > 1);
            try {
                startActivityForResult(Intent.createChooser(pick, null), PICK);
            } catch (Exception e) {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK || resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<Uri> uris = new ArrayList<Uri>();
        // Neither ClipData nor data URI leaves the list empty, and the result is still RESULT_OK
        // with an empty path list.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        int max = getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9);
        ArrayList<String> paths = new ArrayList<String>();
        for (Uri uri : uris) {
            // Enforces the maximum even if the picker returned more; failed copies are not
            // counted, so later URIs can take their place.
            if (paths.size() >= max) {
                break;
            }
            String path = copyToCache(uri);
            if (path != null) {
                paths.add(path);
            }
        }
        Intent result = new Intent();
        result.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, paths);
        setResult(RESULT_OK, result);
        finish();
    }

    private String copyToCache(Uri uri) {
        // file URIs already point at a path and are returned as-is with no copy.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File dir = new File(getCacheDir(), "photo_picker");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The time plus the URI hash keeps names apart when several URIs are copied within the
        // same millisecond; the .jpg suffix is used whatever the picked type is.
        File file = new File(dir, "photo_" + System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + ".jpg");
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                // read() returns -1 at end of stream, which ends the loop.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
