/*
 * Test screen showing one ClearEditText switched to search mode with a gray "搜索" hint at size 14.
 * Triggering the search callback only shows a "测试" toast.
 */
package cn.fenritor.android.train.activity;

import android.graphics.Color;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.test_view_no_submit_svn)
public class TestViewNoSubmitSVN extends BaseActivity{
	@ViewInject(R.id.tet)
	private ClearEditText tet;
	
	@Override
	public void initWidget() {
		tet.setSearch(true, "搜索", Color.GRAY, Color.GRAY, 14, new ClearEditText.OnClieEvent() {
			
			@Override
			public void executive() {
				ToastUtils.Toast_default("测试");
			}
		});
	}

}
