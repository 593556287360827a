/*
 * Shows either the favorites list or the browsing history in one shared container, switched by the
 * top view's left and right buttons. The field shwoType holds which one is shown (0 or 1); each
 * button sets it and calls refreshShowByType, which hides one fragment and shows the other. Both
 * fragments are added once at start, so switching never re-creates them. The top view's action
 * button clears stored history, but only while history is shown.
 */
package cn.fenritor.android.index.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.index.entity.MemberCentSearchHistoryListinfos;
import cn.fenritor.android.index.fragment.MemberCentMyFavorateFragment;
import cn.fenritor.android.index.fragment.MemberCentSearchHistoryFragment;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.member_cent_myfavorate_layout)
public class MemberCentMyFavorateActivity extends BaseActivity {
	@ViewInject(R.id.member_cent_myfavorate_topview)
	TopView topView;

	public MemberCentMyFavorateFragment favorateFragment = new MemberCentMyFavorateFragment();
	MemberCentSearchHistoryFragment searchHistoryFragment = new MemberCentSearchHistoryFragment();
	
	/**
	 * Starts at 0, which matches bindFragment showing the favorites fragment first.
	 */
	private int shwoType=0;
	@Override
	public void initWidget() {
		initTopView();
		bindFragment();
	}

	/**
	 * Adds both fragments to the same container in one transaction and hides history, so later
	 * switches only need hide and show.
	 */
	private void bindFragment() {
		getSupportFragmentManager()
				.beginTransaction()
				.add(R.id.member_cent_myfavorate_content_layout,searchHistoryFragment)
				.add(R.id.member_cent_myfavorate_content_layout, favorateFragment)
				.hide(searchHistoryFragment)
				.show(favorateFragment).commit();
	}

	private void initTopView() {
		
		topView.showTitleCheckLayout();
		topView.setTitleLeftBtnText("收藏记录");
		topView.setTitleLeftBtnListener(new TopView.TitleCheckBtnClickListener() {
			@Override
			public void onClick() {
				// Tapping the tab that is already active does nothing, which avoids a needless
				// reload.
				if(shwoType!=0){
					shwoType=0;
					refreshShowByType();
				}
			}
		});
		
		topView.setTitleRightBtnText("浏览历史");
		topView.setTitleRightBtnListener(new TopView.TitleCheckBtnClickListener() {
			@Override
			public void onClick() {
				if (1 != shwoType) {
					shwoType = 1;
					refreshShowByType();
				}
			}
		});

		topView.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				if(1==shwoType)
				{
					// Deletes the stored history records, then refreshShowByType reloads the
					// history fragment so the list empties.
					VeDbUtils.cleanHistory(MemberCentSearchHistoryListinfos.class);
					refreshShowByType();
				}
			}
		});
	}


	/**
	 * commitAllowingStateLoss lets the switch go through even after the activity state has been
	 * saved, where a plain commit would throw.
	 */
	private void refreshShowByType() {
		if(shwoType == 0)
		{
			// The right-hand label is blanked with spaces in favorites mode. Its action does
			// nothing there because execute checks for shwoType 1.
			topView.setRighttext("        ");
			favorateFragment.refreshView(false);
			getSupportFragmentManager().beginTransaction()
			.hide(searchHistoryFragment)
			.show(favorateFragment)
			.commitAllowingStateLoss();
		}else if(1 == shwoType){
			topView.setRighttext("清空");
			searchHistoryFragment.refreshView();
			getSupportFragmentManager().beginTransaction()
			.hide(favorateFragment)
			.show(searchHistoryFragment)
			.commitAllowingStateLoss();
		}
	}


}
