/*
 * Hosts CityInfoListFragment as a city chooser. It reads MODEL, TYPE, TOPVIEW_TITLE and flag from
 * the extras to set the title and buttons, then puts the fragment into the data container. In
 * model 0 or 2, the "国内" and "国际" toggles set the fragment's gngj to 1 or 0 and reload its data.
 * When TYPE is 1 (multi-select), the "确定" button returns the chosen cities.
 */
package cn.fenritor.android.commonly.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.CityInfoListFragment;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.city_list_layout)
public class CityListActivity extends BaseActivity {
	@ViewInject(R.id.city_list_topview)
	public TopView topview;
	private CityInfoListFragment listfragment = new CityInfoListFragment();
	public int model = 0;
	public int flag;
	public int type;
	private String topTitle;
	@Override
	public void initWidget() {
		initJumpData();
		initTopViewShow();
		getSupportFragmentManager().beginTransaction().replace(R.id.city_list_data_layout, listfragment).commit();
	}
	
	private void initJumpData() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			model = extras.getInt("MODEL", 0);
			// Every field keeps its default of 0 (or null) when the intent has no extras.
			type = extras.getInt("TYPE", 0);//0为单选数据，1为多选数据
			topTitle = extras.getString("TOPVIEW_TITLE");
			flag = getIntent().getExtras().getInt("flag", 0);
		}
	}

	/**
	 * 初始化topview的点击时间 标题 等数据
	 */
	private void initTopViewShow() {
		// An explicit title wins; otherwise model and flag pick one. Models 0, 4 and 1 give
		// departure or arrival by flag, and any flag other than 0 or 1 leaves the title unset.
		if (StringUtils.isNotBlank(topTitle)) {
			topview.setTitle(topTitle);
		} else {
			if (model == 0||model == 4) {
				if (flag == 0) {
					topview.setTitle("出发城市");
				} else if (flag == 1) {
					topview.setTitle("到达城市");
				}
			} else if (model == 1) {
				if (flag == 0) {
					topview.setTitle("出发城市");
				} else if (flag == 1) {
					topview.setTitle("到达城市");
				}
			} else if (model == 2) {
				topview.setTitle("入住城市");
			}else if (model == 3) {
				topview.setTitle("选择城市");
			}else if (model == 8) {
				topview.setTitle("选择城市");
			}
		}
		// Only models 0 and 2 show the domestic/international switch.
		if (model == 0 || model == 2) { // 国内国外
			topview.showTitleCheckLayout();
			topview.setTitleLeftBtnText("国内");
			topview.setTitleRightBtnText("国际");
			
			
			topview.setTitleLeftBtnListener(new TopView.TitleCheckBtnClickListener() {
				@Override
				public void onClick() {
					listfragment.gngj = 1;
					listfragment.initData();
				}
			});
			topview.setTitleRightBtnListener(new TopView.TitleCheckBtnClickListener() {
				@Override
				public void onClick() {
					listfragment.gngj = 0;
					listfragment.initData();
				}
			});
		}
		if(type == 1){//0为单选数据，1为多选数据
			topview.setRighttext("确定");
			topview.setDobutton(new TopView.Dobutton() {
				@Override
				public void execute() {
					ArrayList<CityContent> choosedCityList = listfragment.getChoosedCityList();
					// Returns with result code 200 and the list under "CURRENT_CITYS", but only
					// when at least one city is chosen; otherwise it shows a toast and the screen
					// stays open.
					if(choosedCityList==null||choosedCityList.isEmpty()){
						ToastUtils.Toast_default("请至少选择一个城市数据");
					}else{
						Intent intent =new Intent();
						intent.putExtra("CURRENT_CITYS", choosedCityList);
						CityListActivity.this.setResult(200, intent);
						CityListActivity.this.finish();
					}
				}
			});
		}
	}
}
