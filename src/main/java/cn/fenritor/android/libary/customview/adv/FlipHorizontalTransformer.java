/*
 * Spins a page about its vertical centre line by 180 degrees times its position. It hides the page
 * once it has turned past 90 degrees.
 */
package cn.fenritor.android.libary.customview.adv;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class FlipHorizontalTransformer extends BaseTransformer {

	@Override
	protected void onTransform(View view, float position) {
		float rotation = 180f * position;
		// For example, position 0.4 gives 72° and stays visible, while 0.6 gives 108° and gets
		// alpha 0.
		ViewHelper.setAlpha(view, rotation > 90f || rotation < -90f ? 0 : 1);
		ViewHelper.setPivotY(view, view.getHeight() * .5f);
		ViewHelper.setPivotX(view, view.getWidth() * .5f);
		ViewHelper.setRotationY(view, rotation);

	}

}
