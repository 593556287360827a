/*
 * Overrides both steps with empty bodies, so no view property is reset or changed and pages only
 * slide.
 */
package cn.fenritor.android.libary.customview.adv;

import android.view.View;

/** Pages slide without any other effect. */
public class DefaultTransformer extends BaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
    }

    @Override
    protected void onPreTransform(View view, float position) {
    }
}
