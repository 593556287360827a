/*
 * ViewPager calls transformPage for every visible page as it scrolls. onPreTransform first resets
 * rotation, scale, pivot and translation and sets alpha by position. onTransform then applies the
 * subclass's effect over that clean state. NineOldAndroids' ViewHelper is used for the view
 * properties so they also apply on older platform versions.
 */
package cn.fenritor.android.libary.customview.adv;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

/**
 * Base of the slider's page animations: each page is reset to its plain state and then given the
 * subclass's effect for its position (-1 left, 0 shown, 1 right).
 */
public abstract class BaseTransformer implements ViewPager.PageTransformer {

    protected abstract void onTransform(View view, float position);

    @Override
    public void transformPage(View view, float position) {
        onPreTransform(view, position);
        onTransform(view, position);
    }

    protected void onPreTransform(View view, float position) {
        float width = view.getWidth();
        ViewHelper.setRotationX(view, 0);
        ViewHelper.setRotationY(view, 0);
        ViewHelper.setRotation(view, 0);
        ViewHelper.setScaleX(view, 1);
        ViewHelper.setScaleY(view, 1);
        // Pivots go to the top-left corner, so a subclass that rotates or scales around another
        // point must set its own pivot.
        ViewHelper.setPivotX(view, 0);
        ViewHelper.setPivotY(view, 0);
        ViewHelper.setTranslationY(view, 0);
        ViewHelper.setTranslationX(view, 0f);
        // A page a full page or more away is hidden, while one partly on screen, such as at
        // position 0.5, stays fully opaque.
        ViewHelper.setAlpha(view, position <= -1f || position >= 1f ? 0f : 1f);
        // A page with zero width has not been laid out yet, so it stays visible instead of being
        // hidden by a position that is not yet meaningful.
        if (width == 0) {
            ViewHelper.setAlpha(view, 1f);
        }
    }
}
