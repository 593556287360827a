/*
 * Shows the visa offers for one destination country, taking the country id and name from the
 * launching intent and saving the id in the shared visa cache. initWidget sets the top bar title
 * and back button, then places a list fragment and a bottom filter fragment into two containers.
 * visaInterface writes a result count under the title. Activity results are routed by result code:
 * a filter result updates the bottom fragment and reloads the list, and code 10 goes to the list
 * fragment.
 */
package cn.fenritor.android.visa.activity;

import android.content.Intent;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.visacache.VisaCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.visa.fragment.VisaListBottomFragment;
import cn.fenritor.android.visa.fragment.VisaListViewFragment;
import cn.fenritor.android.visa.inter.VisaListingInterface;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/***
 * 签证列表
 */
@ContentView(R.layout.visa_list_search_layout)
public class VisaListActivity extends BaseActivity {

	public final static int FILTER_CODE = 0X01;

	@ViewInject(R.id.visa_list_search_topView)
	TopView topView;
	@ViewInject(R.id.visa_list_bottom_part)
	LinearLayout list_bottom;
	@ViewInject(R.id.visa_list_listView_part)
	LinearLayout list_layout;

	public String countryId;
	public String countryName;
	public VisaListingInterface visaInterface = new VisaListingInterface() {

		@Override
		public void refreshTitleCount(int count) {
			// A count of 12 gives the subtitle "共12条".
			String title = "共" + count + "条";
			topView.setTitleBelowText(title);
		}

		@Override
		public void changeSearchDatas() {
		}

		@Override
		public void refreshProductData(Object obj) {

		}
	};

	public VisaListViewFragment listFragment = new VisaListViewFragment();

	public VisaListBottomFragment bottomFragment = new VisaListBottomFragment();

	@Override
	public void initWidget() {

		// 获取签证的国家
		countryId = getIntent().getExtras().getString("arriveCountryId");
		countryName = getIntent().getExtras().getString("arriveCountryName");
		// The id goes into the cache singleton so that any code reading gjdm sees the country
		// currently being listed.
		VisaCache.getInstance().gjdm = countryId;
		// 初始化 顶部工具栏
		topView.setTitle(countryName);
		topView.setGoBackbutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				goback();
			}
		});

		getSupportFragmentManager().beginTransaction()
				.replace(R.id.visa_list_listView_part, listFragment)
				.replace(R.id.visa_list_bottom_part, bottomFragment).commit();
	}

	private void goback() {
		finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) { // 非空判断，非筛选也会产生回调
			switch (resultCode) {
				case VisaScreenActivity.SCREEB_CODE:// 筛选

					// The bottom fragment must take the result first, so that its filterRequest
					// holds the new selection before the list is requested again with it.
					bottomFragment.onActivityResult(requestCode, resultCode,
							data);
					listFragment.doListRequest(0, false,
							bottomFragment.filterRequest);

					break;
				// 列表调用日历
				case 10:

					listFragment.onActivityResult(requestCode, resultCode, data);

					break;
			}
		}
		// Runs for every result, including a null intent and unmatched codes.
		super.onActivityResult(requestCode, resultCode, data);
	}


	
}
