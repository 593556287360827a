/*
 * Shows a letter-grouped list of entries fetched over the network, with a side letter bar for
 * jumping and a search box for filtering. initWidget reads the intent extras, starts the first
 * request and builds both adapters. The request's success callback stores the returned list;
 * Hzlgroupdatas then groups it by first letter, adding a current-location group first and an
 * optional "热门" group second, and initslidBar maps each bar letter to a list position. Typing
 * swaps in the search list, which is filtered locally from allDatas once that is loaded, or
 * fetched with a keyed request before then. locationResponse comes from a cache and can be
 * replaced by a nearby-place lookup.
 */
package cn.fenritor.android.commonly.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.adapter.CityHzlAdapter;
import cn.fenritor.android.commonly.adapter.HzlSearshAdapter;
import cn.fenritor.android.commonly.entity.CityContentGroupData;
import cn.fenritor.android.commonly.entity.HzlBen;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.request.HzlRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.response.HzlResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContactListSlidBar;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.pinnedheaderlistview.PinnedHeaderListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.cityinfolistfragment_layout)
public class CityHzlListViewActivity extends BaseActivity {

	// 搜索Edittext
	@ViewInject(R.id.city_infolist_fragment_search_edit)
	ClearEditText search_edit;

	// 父布局
	@ViewInject(R.id.city_infolist_fragment_search_edit_lineral)
	LinearLayout search_edit_lineral;

	// 列表(实际)
	@ViewInject(R.id.city_infolist_fragment_lv_real)
	LinearLayout lv_real;

	// 成功提示(实际)
	@ViewInject(R.id.city_infolist_fragment_lv_real_successlayout)
	RelativeLayout successLayout;
	// 错误提示(实际)
	@ViewInject(R.id.city_infolist_fragment_lv_real_contenterrorlayout)
	ContentErrorLayout errorLayout;

	// 列表
	@ViewInject(R.id.city_infolist_fragment_lv)
	PinnedHeaderListView city_infolist_fragment_lv;

	// 搜索列表
	@ViewInject(R.id.city_infolist_fragment_search_lv)
	ListView search_lv;

	// 标签(导航栏)
	@ViewInject(R.id.contact_list_fragment_index)
	TextView indextv;

	// 导航栏
	@ViewInject(R.id.city_infolist_fragment_sidrbar)
	ContactListSlidBar slidBar;

	@ViewInject(R.id.topview_hzl)
	TopView topview_hzl;

	// 接口返回数据
	HzlResponse response;

	List<HzlBen> list;
	// 所有数据
	private ArrayList<HzlBen> allDatas;
	// city列表adapter
	private CityHzlAdapter cityHzlAdapter;
	// 搜索adapter
	private HzlSearshAdapter hzlsearShadapter;
	// 城市组信息
	private List<CityContentGroupData> cityContentGroupDatas;
	private Dzdx locationResponse;
	/**
	 * "1" selects getHzljh, the first title and the first hint; any other value selects getHczjh
	 * and the second ones. initWidget overwrites this default with the "type" extra.
	 */
	private String type = "1";
	private int model = 1;

	private String tittle;
	private String cplx;

	@Override
	public void initWidget() {
		// In model 2 the surrounding search container is hidden while the edit itself is set
		// visible.
		model = this.getIntent().getIntExtra("model", 1);
		if (2 == model) {
			SetViewUtils.setVisible(search_edit_lineral, false);
			SetViewUtils.setVisible(search_edit, true);
		}
		topview_hzl.setVisibility(View.VISIBLE);
		type = getIntent().getStringExtra("type");
		tittle = getIntent().getStringExtra("tittle");
		cplx = getIntent().getStringExtra("cplx");
		if (StringUtils.isNotBlank(tittle)) {
			topview_hzl.setTitle(tittle);
		} else {
			// With no "tittle" extra, the title resource is chosen by type.
			topview_hzl.setTitle(getString(type.equals("1") ? R.string.qinxuanzhehuangzhanlou : R.string.qingxuanzhehuochezhan));
		}
		search_edit.setHint(type.equals("1") ? "首都国际机场/北京/bj/beijing/PEK" : "北京南/北京/bj/beijing");
		// 初始化数据
		HzlRequest hzlRequest = new HzlRequest();
		hzlRequest.setType(type);
		hzlRequest.setCplx(cplx);
		// The request is started before initSearchlvView and cityHzlAdapter are set up, and its
		// success handler uses both of them.
		reqeustData(hzlRequest);
		initSearchlvView();

		cityHzlAdapter = new CityHzlAdapter(this,type);
		city_infolist_fragment_lv.setAdapter(cityHzlAdapter);
		city_infolist_fragment_lv.setHearderViewOnClickFirst(true);
		// 设置定位城市信息
		locationResponse = SpecialCache.getInstance().getLoactionResponse();
		// A blank cached city number triggers a nearby-place lookup with isRefreshView false, so
		// the grouped list is not rebuilt when it returns; the new location only shows on the next
		// Hzlgroupdatas call.
		if (StringUtils.isBlank(locationResponse.getCsbh())) {
			getNearPlace(false);
		}

		// 初始化errorview
		errorLayout.init(successLayout, 1);
		errorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				// 初始化数据
				HzlRequest hzlRequest = new HzlRequest();
				hzlRequest.setType(type);
				reqeustData(hzlRequest);
			}

		});
		errorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				CityHzlListViewActivity.this.finish();
			}

		});

	}

	private void initSearchlvView() {
		hzlsearShadapter = new HzlSearshAdapter(this,type);
		search_lv.setAdapter(hzlsearShadapter);
		// 编辑事件
		search_edit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Any non-empty text hides the grouped list and shows the search list; clearing
				// the text restores the grouped list.
				if (s.length() > 0) {
					lv_real.setVisibility(View.GONE);
					search_lv.setVisibility(View.VISIBLE);
					if (allDatas != null && !allDatas.isEmpty()) {
						// Local filtering is used once allDatas is filled, and the text is
						// upper-cased first: typing "bj" searches for "BJ". Before allDatas is
						// filled, a keyed request is sent instead, and its success handler sends
						// the result to the search adapter because the box is not blank.
						ArrayList<HzlBen> datas = screenForSearch(s.toString()
								.toUpperCase());
						hzlsearShadapter.resreshData(datas);
					} else {
						HzlRequest hzlRequest = new HzlRequest();
						hzlRequest.setType(type);
						hzlRequest.setKey(s.toString());
						reqeustData(hzlRequest);
					}
				} else {
					lv_real.setVisibility(View.VISIBLE);
					search_lv.setVisibility(View.GONE);
				}

			}
		});
	}

	/**
	 * 获取定位城市信息
	 */
	public void getNearPlace(final boolean isRefreshView) {
		GetNearPlaceRequest request = new GetNearPlaceRequest();
		request.setYwlx("1");
		HotelLogic.getNearPlace(this, request, new HotelInter.LocationCallBack() {

			@Override
			public void requestSuccess(BaseResponse response) {
				if (response instanceof GetNearPlaceResponse) {
					List<Dzdx> dzjh = ((GetNearPlaceResponse) response).getDzjh();
					if (dzjh != null && !dzjh.isEmpty()) {
						// Only the first place in dzjh is used as the location.
						locationResponse = dzjh.get(0);
						if (locationResponse != null && isRefreshView) {
							cityHzlAdapter.resreshData(Hzlgroupdatas());
						}
					}

				}

			}

			@Override
			public void requestFail() {

			}

			@Override
			public void loading() {

			}

		});

	}

	/**
	 * 获取匹配当前位置需要显示的城市信息
	 */
	private ArrayList<HzlBen> getLocalTrains(List<HzlBen> cityList) {
		ArrayList<HzlBen> cityContent = new ArrayList<HzlBen>();
		for (int i = 0; i < cityList.size(); i++) {
			HzlBen hzl = cityList.get(i);
			// Keeps the entries whose csbh equals the location's csbh; a null location csbh gives
			// an empty list.
			if (locationResponse.getCsbh() != null && locationResponse.getCsbh().equals(hzl.getCsbh())) {
				cityContent.add(hzl);
			}
		}
		return cityContent;
	}

	/**
	 * 初始化导航条Bar
	 */
	private void initslidBar() {
		// Bar labels come from cityContentGroupDatas in order, and the location group's label is
		// shortened to "定位".
		String[] sections = null;
		// 设置侧边字母栏以及悬浮式的显示，重写OnTouchLetterListener的接口实现自己的切换功能
		if (cityContentGroupDatas != null && !cityContentGroupDatas.isEmpty()) {
			sections = new String[cityContentGroupDatas.size()];
			for (int i = 0; i < sections.length; i++) {
				String letter = cityContentGroupDatas.get(i).getLetter();
				if (letter.contains("当前位置")) {
					sections[i] = "定位";
				} else {
					sections[i] = letter;
				}
			}
		}
		if (sections != null) {
			slidBar.refreshSlidBarData(sections);
		}
		slidBar.setTextView(indextv);
		final List<String> stringposit = new ArrayList<String>();
		// stringposit mirrors the flat list: each group's letter is followed by one empty string
		// per row the adapter counts for that section. With groups [当前位置:X (0 rows), 热门 (3), A
		// (2)] it is [当前位置:X, 热门, "", "", "", A, "", ""], so touching "A" selects position 5.
		for (int i = 0; i < sections.length; i++) {
			stringposit.add(cityContentGroupDatas.get(i).getLetter());
			int countForSection = cityHzlAdapter.getCountForSection(i);
			for (int j = 0; j < countForSection; j++) {
				stringposit.add("");
			}
		}

		slidBar.setOnTouchingLetterChangedListener(new ContactListSlidBar.OnTouchingLetterChangedListener() {
			public void onTouchingLetterChanged(String s) {
				int position = 0;
				// "定位" maps to 0 because Hzlgroupdatas always puts the location group first; any
				// other label is looked up by indexOf, which gives -1 if it is absent.
				if ("定位".equals(s)) {
					position = 0;
				} else {
					position = stringposit.indexOf(s);
				}
				city_infolist_fragment_lv.setSelection(position);
			}
		});

	}

	private void reqeustData(final HzlRequest requestData) {
		new ProgressDialog(CityHzlListViewActivity.this, true, true)
				.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).CAR_B2C_getStation(requestData.toXML()),
						new ProgressDialog.HpptRequestCallBackImpl() {
							@Override
							public String onSuccess(String result) {
								errorLayout.setSuccessViewShow();
								// The success branch first shows the success view, then parses the
								// JSON; isSuccess decides between filling the lists and showing
								// the error layout with the response's rtp text.
								response = PraseUtils.parseJson(result, HzlResponse.class);
								if (response.isSuccess()) {
									// Type "1" assigns list even while search text is present, but
									// the other branch assigns list only when the box is blank.
									// allDatas is set only in the blank-box path, so keyed search
									// results never become the local filter source.
									if (type.equals("1")) {
										list = response.getHzljh();
										if (StringUtils.isBlank(search_edit.getTextTrim())) {
											cityHzlAdapter.resreshData(Hzlgroupdatas());
											initslidBar();
											allDatas = response.getHzljh();
										} else {
											hzlsearShadapter.resreshData(response.getHzljh());
										}
									} else {
										if (StringUtils.isBlank(search_edit.getTextTrim())) {
											list = response.getHczjh();
											cityHzlAdapter.resreshData(Hzlgroupdatas());
											initslidBar();
											allDatas = response.getHczjh();
										} else {
											hzlsearShadapter.resreshData(response.getHczjh());
										}
									}
								} else {
									SetViewUtils.setVisible(errorLayout, true);
									errorLayout.setFailViewShowMesage(R.mipmap.system_wrong,
											CityHzlListViewActivity.this.getResources().getString(R.string.serviceerror), response.getRtp());
									errorLayout.setOtherButtonOnclickListener("", null);
								}
								return null;
							}

							@Override
							public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
								SetViewUtils.setVisible(errorLayout, true);
								// When a network connection is present, a system-exception view
								// with a refresh prompt is shown; otherwise the no-network view is
								// shown.
								if (CommonlyLogic.isNetworkConnected(CityHzlListViewActivity.this)) {
									errorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
								} else {
									errorLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
								}
								errorLayout.setOtherButtonOnclickListener("", null);
							}
						});

	}
	

	/**
	 * Rebuilds the shared cityContentGroupDatas from list, which must already be set. Non-null
	 * entries are bucketed by getFirstLetter(type), blank letters are skipped, and the keys are
	 * sorted so there is one group per letter in order. The location group is inserted at 0 and
	 * "热门" at 1. Example: letters B, A, B give [当前位置, 热门 if present, A (1), B (2)].
	 */
	public List<CityContentGroupData> Hzlgroupdatas() {
		cityContentGroupDatas = new ArrayList<CityContentGroupData>();
		Map<String, List<HzlBen>> maps = new HashMap<String, List<HzlBen>>();
		for (int i = 0; i < list.size(); i++) {
			HzlBen sz = list.get(i);
			if (sz != null) {
				String firstLetter = sz.getFirstLetter(type);
				// 检查key是否存在
				if (StringUtils.isNotBlank(firstLetter)) {
					if (maps.get(firstLetter) == null) {
						maps.put(firstLetter, new ArrayList<HzlBen>());
					}
					maps.get(firstLetter).add(sz);
				}
			}
		}
		String[] strarray = new String[maps.keySet().size()];
		int m = 0;
		for (String key : maps.keySet()) {
			strarray[m] = key;
			m++;
		}
		Arrays.sort(strarray);
		for (int i = 0; i < strarray.length; i++) {
			String skey = strarray[i];
			// Scans every key to find the one equal to skey, so each sorted key adds exactly one
			// group.
			for (String mapkey : maps.keySet()) {
				List<HzlBen> mapdata = maps.get(mapkey);
				if (skey.equals(mapkey)) {
					if (mapdata != null && !mapdata.isEmpty()) {
						CityContentGroupData groupData = new CityContentGroupData(
								mapkey, mapdata);
						cityContentGroupDatas.add(groupData);
					}
				}
			}
		}
		// With no location city name, a "当前位置:" group with no rows is still inserted, so index 0
		// is always the location group.
		if (StringUtils.isNotBlank(locationResponse.getCsmc())) {
			CityContentGroupData groupData = new CityContentGroupData(
					"当前位置:" + locationResponse.getCsmc(),
					getLocalTrains(list));
			cityContentGroupDatas.add(0, groupData);
		} else {
			CityContentGroupData groupData = new CityContentGroupData(
					"当前位置:", new ArrayList<HzlBen>());
			cityContentGroupDatas.add(0, groupData);
		}
		// 热门
		if (response != null && response.getRmhzljh() != null
				&& response.getRmhzljh().size() > 0) {
			CityContentGroupData groupData = new CityContentGroupData("热门",
					response.getRmhzljh());
			cityContentGroupDatas.add(1, groupData);
		}

		return cityContentGroupDatas;

	}
	/**
	 * 根据关键字过滤数据
	 */
	private ArrayList<HzlBen> screenForSearch(String key) {
		ArrayList<HzlBen> searchs = new ArrayList<HzlBen>();

		for (HzlBen bean : allDatas) {
			if (bean != null) {
				if ((StringUtils.isNotBlank(bean.getZdmc()) && bean.getZdmc()
						.indexOf(key) > -1)
						|| (StringUtils.isNotBlank(bean.getZdpy()) && bean
								.getZdpy().indexOf(key) > -1)
						|| (StringUtils.isNotBlank(bean.getZdbh()) && bean
								.getZdbh().indexOf(key) > -1)
						|| (StringUtils.isNotBlank(bean.getZdcs()) && bean
								.getZdcs().indexOf(key) > -1)) {
					searchs.add(bean);
				}
			}
		}
		return searchs;
	}
}
