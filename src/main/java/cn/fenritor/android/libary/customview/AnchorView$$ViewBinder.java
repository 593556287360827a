/*
 * Binds the required xlxx text view, found in the source through the ButterKnife finder, onto an
 * AnchorView target, and clears that field again on unbind.
 */
package cn.fenritor.android.libary.customview;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fenritor.vip.ui.shgm.R;

public class AnchorView$$ViewBinder<T extends AnchorView> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source){
		target.xlxx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.xlxx, "field 'xlxx'"), R.id.xlxx, "field 'xlxx'");
		}

	@Override
	public void unbind(T target){
		target.xlxx=null;
		}
	}
