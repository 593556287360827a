/*
 * A screen whose layout holds an injected content error layout; initWidget does nothing, so the
 * activity only shows its static layout.
 */
package cn.fenritor.android.index.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travel_and_approval_person_layout)
public class TravalAndApprovalPersonActivity extends BaseActivity {
	@ViewInject(R.id.travel_and_approval_person_contenterror_layout)
	private ContentErrorLayout contenterror_layout;

	@Override
	public void initWidget() {
	}

}
