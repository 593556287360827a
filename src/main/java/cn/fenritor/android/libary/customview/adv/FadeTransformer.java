/*
 * Sets each page's opacity from the position it is given. Positions beyond ±1 get a fixed 0.6, and
 * positions within ±1 fade linearly toward the edges.
 */
package cn.fenritor.android.libary.customview.adv;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class FadeTransformer extends BaseTransformer {

	@Override
	protected void onTransform(View view, float position) {
		if (position < -1 || position > 1){
			ViewHelper.setAlpha(view, 0.6f);
		}else if ((position <= 0)|| (position <= 1)) // [-1,1] 处理左页、当前页和右页
		{
			// Fade the page out.
			float alpha = position <= 0? position + 1:1-position;
			ViewHelper.setAlpha(view, alpha);
		} else if (position == 0) {
			ViewHelper.setAlpha(view, 1);
		}

	}

}
