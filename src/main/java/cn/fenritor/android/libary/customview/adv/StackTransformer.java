/*
 * Shifts only pages at non-negative positions, moving them left by their width times the position.
 */
package cn.fenritor.android.libary.customview.adv;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class StackTransformer extends BaseTransformer {

	@Override
	protected void onTransform(View view, float position) {
		
		// For example, on a 400 px wide view, position 0.5 gives -200 px, and any negative
		// position gives 0.
		float offsetX = position < 0 ? 0 : -view.getWidth() * position;
		ViewHelper.setTranslationX(view, offsetX);
	}

}
