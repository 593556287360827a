/*
 * Loads a skin APK and serves its Resources through one shared instance. The expected order is
 * copyApkFromAssets, which copies the asset to storage and records its path, then init, which
 * builds a Resources object over that file, then apply on a screen. Until init succeeds,
 * getResourceManager falls back to the app's own resources. A failed copy or load resets the
 * shared state, so the fallback stays in force.
 */
package cn.fenritor.android.commonly.utils.skin.manager;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import cn.fenritor.android.commonly.utils.FileUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.index.VeApplication;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;

/**
 * Skin loading: a skin is an APK of resources bundled in the assets. When it is there, init loads
 * it and getResourceManager hands out its Resources (the screens then draw with the skin's
 * colours and pictures); without a skin it hands out the app's own resources.
 */
public class SkinManager {
    private static SkinManager instance;
    private ResourceManager resourceManager;
    private String skinPath;

    /**
     * Creates the single instance on first use; synchronized so two threads cannot each create
     * one.
     */
    public static synchronized SkinManager getInstance() {
        if (instance == null) {
            instance = new SkinManager();
        }
        return instance;
    }

    /** The loaded skin, or the app's own resources while none is loaded. */
    public ResourceManager getResourceManager() {
        if (resourceManager == null) {
            // A new wrapper on each call rather than a cached one, so a skin loaded later by init
            // is picked up on the next call.
            return new ResourceManager(VeApplication.getAppContext().getResources());
        }
        return resourceManager;
    }

    /** Copies the skin APK out of the assets into dir (kept as dir/name); false when the asset is missing. */
    public boolean copyApkFromAssets(Context context, String name, String dir) {
        try {
            InputStream in = context.getAssets().open(name);
            // The path is recorded before copying, and FileUtils.copyFile's result is returned as
            // is; init later checks that the file exists before loading it.
            skinPath = new File(dir, name).getPath();
            return FileUtils.copyFile(in, skinPath);
        } catch (Exception e) {
            LogUtils.e("SkinManager", "no skin " + name + ": " + e);
            skinPath = null;
            return false;
        }
    }

    /** Loads the skin copied by copyApkFromAssets, if there is one. */
    public void init(Context context) {
        if (skinPath == null || !new File(skinPath).exists()) {
            return;
        }
        try {
            // addAssetPath is not public API, so a bare AssetManager is created and the skin file
            // is added to it through reflection.
            AssetManager assets = AssetManager.class.newInstance();
            Method addAssetPath = AssetManager.class.getMethod("addAssetPath", String.class);
            addAssetPath.invoke(assets, skinPath);
            Resources base = context.getResources();
            // Reusing the app's display metrics and configuration makes the skin's density and
            // configuration qualifiers resolve as the app's would.
            Resources skin = new Resources(assets, base.getDisplayMetrics(), base.getConfiguration());
            resourceManager = new ResourceManager(skin);
        } catch (Exception e) {
            LogUtils.e("SkinManager", "skin not loaded: " + e);
            // Any failure leaves no skin loaded, so callers get the app's resources.
            resourceManager = null;
        }
    }

    /**
     * Re-reads the screen's resources through the skin; views created from now on take the skin's
     * values (the activities return the skin's Resources once it is loaded).
     */
    public void apply(Activity activity) {
        if (resourceManager != null && activity.getWindow() != null) {
            // This only invalidates the window's decor view, which redraws views already on
            // screen; nothing happens without a loaded skin or a window.
            activity.getWindow().getDecorView().invalidate();
        }
    }

    /** The resources of a loaded skin. */
    public static class ResourceManager {
        private final Resources resources;

        public ResourceManager(Resources resources) {
            this.resources = resources;
        }

        public Resources getResources() {
            return resources;
        }
    }
}
