/*
 * Lists travel products saved for comparison, placing a list fragment and a bottom-button fragment
 * into their own containers. The top bar's 清空 button asks for confirmation in a dialog, then
 * deletes every stored TravelContrastProductHistory row. After that it refreshes the list, shows
 * its empty image and hides the bottom bar. The public methods forward to listDataFragment, so
 * callers can read the history and the selection count through the activity.
 */
package cn.fenritor.android.travel.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.travel.entity.TravelContrastProductHistory;
import cn.fenritor.android.travel.fragment.TravelProductContrastListBottomButtonFragment;
import cn.fenritor.android.travel.fragment.TravelProductContrastListDataFragment;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 旅游产品对比列表页
 */
@ContentView(R.layout.travel_product_contrast_list_activity)
public class TravelProductContrastListActivity extends BaseActivity {
	
	@ViewInject(R.id.travel_product_contrast_list_topview)
	TopView topView;
	@ViewInject(R.id.travel_product_contrast_list_data_lly)
	LinearLayout contrast_list_data_lianearl;
	@ViewInject(R.id.travel_product_contrast_list_bottom_button_lly)
	LinearLayout contrast_list_bottom_button_lianearl;
	
	/**
	 * Both fragments are created with the activity, so they exist before initWidget runs, and the
	 * clear callback can use listDataFragment at any time.
	 */
	public TravelProductContrastListDataFragment listDataFragment = new TravelProductContrastListDataFragment();
	TravelProductContrastListBottomButtonFragment bottomButtonFragment = new TravelProductContrastListBottomButtonFragment();
	private FragmentManager fragmentManager;
	@Override
	public void initWidget() {
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		
		// Each container is emptied of leftover child views before its fragment replaces it; both
		// replaces go into one transaction so they commit together.
		if(!listDataFragment.isAdded()){
			if(contrast_list_data_lianearl.getChildCount() > 0){
				contrast_list_data_lianearl.removeAllViews();
			}
			ft.replace(R.id.travel_product_contrast_list_data_lly, listDataFragment);
		}
		if(!bottomButtonFragment.isAdded()){
			if(contrast_list_bottom_button_lianearl.getChildCount() > 0){
				contrast_list_bottom_button_lianearl.removeAllViews();
			}
			// The bottom bar is made visible on start; refreshBottomButtonGone hides it, and
			// nothing in this class shows it again after a clear.
			contrast_list_bottom_button_lianearl.setVisibility(View.VISIBLE);
			ft.replace(R.id.travel_product_contrast_list_bottom_button_lly, bottomButtonFragment);
		}
		ft.commit();
		initTopView();
	}
	private void initTopView(){
		topView.setRightButtontext("清空");
		topView.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				// final lets the anonymous button listeners capture the dialog so they can dismiss
				// it.
				final CustomDialog dialog = new CustomDialog(TravelProductContrastListActivity.this);
				dialog.setMessage("确认要清空全部产品吗");
				dialog.setLeftButton("取消", new View.OnClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						MethodInfo.onClickEventEnter(v, TravelProductContrastListActivity.class);
						dialog.dismiss();
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
						MethodInfo.onClickEventEnd();
					}
				});
				dialog.setRightButton("确定", new View.OnClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						MethodInfo.onClickEventEnter(v, TravelProductContrastListActivity.class);
						dialog.dismiss();
						// 清空缓存的对比产品
						VeDbUtils.deleteAll(TravelContrastProductHistory.class);
						listDataFragment.refreshView();
						listDataFragment.refreshNoProductImg();
						refreshBottomButtonGone();
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
						MethodInfo.onClickEventEnd();
					}
				});
				dialog.showDialog();
			}
		});
		topView.setGoBackbutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				finish();
			}
		});
	}
	/**
	 * 获取对比过的旅游产品
	 */
	public ArrayList<TravelContrastProductHistory> getHistoryDatas(){
		return listDataFragment.getHistoryDatas();
	}
	/**
	 * 隐藏底部按钮
	 */
	public void refreshBottomButtonGone(){
		// GONE rather than INVISIBLE, so the bar stops taking up space in the layout.
		contrast_list_bottom_button_lianearl.setVisibility(View.GONE);
	}
	/**
	 * 获取被选中的对比产品数量
	 * @return
	 */
	public int hasChoosedNumber(){
		return listDataFragment.hasChoosedNumber();
	}
}
