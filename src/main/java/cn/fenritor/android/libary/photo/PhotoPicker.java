/*
 * Launches photo picking with options carried as extras on a template Intent. The builder's
 * setters each put one extra on that Intent; start() copies it, targets PhotoPickerActivity and
 * starts it for a result from either an Activity or a support Fragment. The caller then reads the
 * chosen paths from the result in onActivityResult, using REQUEST_CODE when no code was given.
 */
package cn.fenritor.android.libary.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

/**
 * Starts picking photos: the screen gets back, in onActivityResult, RESULT_OK and the chosen files'
 * paths under {@link #KEY_SELECTED_PHOTOS}.
 */
public class PhotoPicker {

    /**
     * Default request code used by the start overloads without one; callers must compare against
     * it in onActivityResult.
     */
    public static final int REQUEST_CODE = 233;
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    /**
     * Package-private keys shared with PhotoPickerActivity, which reads EXTRA_MAX_COUNT and falls
     * back to 9 when it is absent.
     */
    static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    static final String EXTRA_SHOW_GIF = "SHOW_GIF";
    static final String EXTRA_GRID_COLUMN = "column";
    static final String EXTRA_ORIGINAL_PHOTOS = "ORIGINAL_PHOTOS";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {

        /**
         * Template only: it never gets a target class itself, so the same builder can be started
         * several times.
         */
        private final Intent options = new Intent();

        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            options.putExtra(EXTRA_MAX_COUNT, photoCount);
            return this;
        }

        public PhotoPickerBuilder setGridColumnCount(int columnCount) {
            options.putExtra(EXTRA_GRID_COLUMN, columnCount);
            return this;
        }

        public PhotoPickerBuilder setShowGif(boolean showGif) {
            options.putExtra(EXTRA_SHOW_GIF, showGif);
            return this;
        }

        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            options.putExtra(EXTRA_SHOW_CAMERA, showCamera);
            return this;
        }

        public PhotoPickerBuilder setSelected(ArrayList<String> imagesUri) {
            options.putStringArrayListExtra(EXTRA_ORIGINAL_PHOTOS, imagesUri);
            return this;
        }

        private Intent getIntent(Context context) {
            // Copying first keeps setClass off the template, so each start gets a fresh Intent
            // with the same extras.
            Intent intent = new Intent(options);
            intent.setClass(context, PhotoPickerActivity.class);
            return intent;
        }

        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(getIntent(activity), requestCode);
        }

        public void start(Activity activity) {
            start(activity, REQUEST_CODE);
        }

        /**
         * Launching through the fragment routes the result to that fragment's onActivityResult;
         * the context only fills in the target class.
         */
        public void start(Context context, Fragment fragment, int requestCode) {
            fragment.startActivityForResult(getIntent(context), requestCode);
        }

        public void start(Context context, Fragment fragment) {
            start(context, fragment, REQUEST_CODE);
        }
    }
}
