/*
 * Scales a page about its centre according to its position and sets its alpha from that scale.
 * Inside ±1, alpha is 2 minus the scale; outside ±1 the page is fully transparent.
 */
package cn.fenritor.android.libary.customview.adv;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class ZoomInTransformer extends BaseTransformer {

	@Override
	protected void onTransform(View view, float position) 
	{
		float scale = 1.0f;
		// Negative positions use position + 1, and others use |1 - position|. For example, -0.5
		// gives a scale of 0.5, 0 gives 1, and 1.5 gives 0.5 with alpha 0.
		float scaleValue = position < 0 ? (position+1f):Math.abs(1f - position);
		ViewHelper.setScaleX(view,scaleValue);
		ViewHelper.setScaleY(view,scaleValue);
		ViewHelper.setPivotX(view, view.getWidth() * .5f);
		ViewHelper.setPivotY(view, view.getHeight() * .5f);
		ViewHelper.setAlpha(view, position < -1f || position > 1f ? 0f : 1f - (scaleValue - scale));
	}

}
