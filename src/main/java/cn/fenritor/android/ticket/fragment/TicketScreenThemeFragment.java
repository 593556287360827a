/*
 * Provides a multi-select scenery-theme filter in a three-column grid that the header row shows or
 * hides. The theme list and any earlier choice come from two TicketDataCache fields, read when the
 * fragment object is created. If the cache holds no theme data, onResume requests themes for the
 * activity intent's "CityCode", adds a "不限" entry at position 0, and caches the list. Clicks keep
 * position 0 as a catch-all: choosing it clears every other theme, and removing the last real
 * theme or choosing all of them falls back to entry 0 alone. Each refresh writes the chosen names
 * to the message text and their joined theme numbers to TicketDataCache.setScreenThemeID.
 */
package cn.fenritor.android.ticket.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.adapter.MorThemeAdapter;
import cn.fenritor.android.ticket.entity.Theme;
import cn.fenritor.android.ticket.request.ScenicThemeRequest;
import cn.fenritor.android.ticket.response.ScenicThemeResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

@Instrumented
public class TicketScreenThemeFragment extends BaseFragment implements View.OnClickListener{

	public MorThemeAdapter adapter;
	private RecyclerView screen_list_theme_rv;
	private RelativeLayout scenic_theme_rly;
	private TextView scenic_theme_message_tv;
	private RelativeLayout theme_message_rly;
	private View view;
	/**
	 * Read once, when the instance is created. Later changes to the cache reach this field only
	 * through requestThemeData.
	 */
	ArrayList<Theme> list= TicketDataCache.getInstance().screenThemeData;
	/**
	 * Null when the cache holds no earlier choice.
	 */
	ArrayList<Theme> allList= TicketDataCache.getInstance().allChooseListTheme;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.ticket_scenic_theme_fragment, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		scenic_theme_rly=(RelativeLayout) view.findViewById(R.id.scenic_theme_rly);
		scenic_theme_rly.setOnClickListener(this);
		scenic_theme_message_tv=(TextView)view.findViewById(R.id.scenic_theme_message_tv);
		theme_message_rly=(RelativeLayout)view.findViewById(R.id.theme_message_rly);
		screen_list_theme_rv=(RecyclerView)view.findViewById(R.id.screen_list_theme_rv);

		StaggeredGridLayoutManager linearLayoutManager=new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL){
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		};
		adapter=new MorThemeAdapter(getActivity(),list,allList);
		screen_list_theme_rv.setLayoutManager(linearLayoutManager);
		// With a cached choice, the text and adapter are refreshed from adapter.allChooseed.
		// Otherwise entry 0 alone is chosen, but only if a theme list exists.
		if(allList != null){
			refreshView(adapter.allChooseed);
		}else{
			if(list != null && !list.isEmpty()){
				// This new list is kept only in the field. The cache's allChooseListTheme is not
				// updated here.
				allList=new ArrayList<Theme>();
				allList.add(list.get(0));
				refreshView(allList);
			}
		}

		screen_list_theme_rv.setAdapter(adapter);
		initEvent();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Checks the cache rather than the list field, so a request is sent only while no theme
		// data has been cached.
		if(TicketDataCache.getInstance().screenThemeData == null){
			requestThemeData();
		}
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, TicketScreenThemeFragment.class);
		switch (v.getId()) {
			case R.id.scenic_theme_rly:
				if(theme_message_rly.getVisibility() ==View.VISIBLE){
					theme_message_rly.setVisibility(View.GONE);
				}else{
					theme_message_rly.setVisibility(View.VISIBLE);
				}
				break;
			default:
				break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}
	private void initEvent() {
		adapter.setOnItemClickLitener(new MorThemeAdapter.OnItemClickLitener() {
			@Override
			public void onItemLongClick(View view, int position) {

			}
			@Override
			public void onItemClick(View view, int position) {
				// The adapter's chosen list is changed in place and then passed back to
				// refreshView.
				ArrayList<Theme> resultList = adapter.allChooseed;
				Theme clickDate = list.get(position);
				// Picking entry 0 replaces the whole choice with it.
				if (position == 0) {
					resultList.clear();
					resultList.add(clickDate);
				} else {
					// Picking a real theme while the catch-all is chosen removes the catch-all
					// first.
					if(resultList.contains(list.get(0))){
						resultList.clear();
					}
					// Clicking a theme turns it on or off. With list [不限, A, B] and choice [A],
					// clicking A leaves the choice empty, which falls back to [不限]. With choice
					// [A], clicking B gives [A, B], which covers every theme and also collapses to
					// [不限].
					if (resultList.contains(clickDate)) {
						resultList.remove(clickDate);
						isNotChooseAll(list, resultList);
					} else {
						resultList.add(clickDate);
						isChooseAll(list, resultList);
					}
				}
				refreshView(resultList);
			}
		});
	}
	/**
	 * Unlike an empty choice passed to formatChooseShow, this reset also clears the cached theme
	 * id.
	 */
	public void themeDefaultData(){
		scenic_theme_message_tv.setText("不限");
		adapter.cleanAllChoose();
		TicketDataCache.getInstance().setScreenThemeID("");
	}
	private void refreshView(ArrayList<Theme> resultList) {
		SetViewUtils.setView(scenic_theme_message_tv, formatChooseShow(resultList));
		adapter.refreshView(resultList);
	}
	/**
	 * For chosen themes with the numbers 01 and 02, it caches "01,02" and returns their names
	 * joined with commas. An empty list returns "不限" and leaves the cached id as it was.
	 */
	public String formatChooseShow(ArrayList<Theme> resultList) {
		StringBuilder sb = new StringBuilder();
		StringBuilder idSb = new StringBuilder();
		if (!resultList.isEmpty()) {
			for (Theme region : resultList) {
				sb.append(region.getZtmc() + ",");
				idSb.append(region.getZtbh()+",");
			}
			// The substring calls drop the trailing comma that the loop added after the last item.
			TicketDataCache.getInstance().setScreenThemeID(idSb.toString().substring(0,idSb.length()-1));
			return sb.toString().substring(0, sb.length() - 1);
		} else {
			return "不限";
		}
	}
	/**
	 * Checks positions 1 onward. If none is still chosen, the choice becomes entry 0 alone.
	 */
	public void isNotChooseAll(ArrayList<Theme> all, ArrayList<Theme> resultList) {
		if (all != null && !all.isEmpty()) {
			int size = all.size();
			for (int i = 1; i < size; i++) {
				if(resultList.contains(all.get(i))){
					return;
				}
			}
			resultList.clear();
			resultList.add(all.get(0));
		}
	}
	/**
	 * If every entry from position 1 onward is chosen, the choice is replaced by entry 0 alone.
	 */
	public void isChooseAll(ArrayList<Theme> all, ArrayList<Theme> resultList) {
		if (all != null && !all.isEmpty()) {
			int size = all.size();
			for (int i = 1; i < size; i++) {
				if (!resultList.contains(all.get(i))) {
					return;
				}
			}
			resultList.clear();
			resultList.add(all.get(0));
		}
	}
	public void requestThemeData() {
		// The city code is read from the host activity's intent extra "CityCode", which is then
		// used as the request's city.
		String cityCodes = getActivity().getIntent().getStringExtra("CityCode");
		ScenicThemeRequest request = new ScenicThemeRequest();
		request.setSscs(cityCodes);
		ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
		mProgressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).SCENERY_B2C_scenicTheme(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String result) {
						Log.d("response",result);
						ScenicThemeResponse response = PraseUtils.parseJson(result, ScenicThemeResponse.class);
						if (response.isSuccess()) {
							ArrayList<Theme> resultList = new ArrayList<Theme>();
							// The catch-all entry is always added first, so it sits at position 0
							// where the click logic expects it.
							Theme all = new Theme("", "不限", true);
							resultList.add(all);
							// The cache is filled only when the server returns themes. With none,
							// the cache stays null and the next onResume requests again.
							if (response.getZtjh() !=null && !response.getZtjh().isEmpty()) {
								resultList.addAll(response.getZtjh());
								TicketDataCache.getInstance().screenThemeData=resultList;
							}
							// Replaces the field so that later clicks index into the new list.
							list = resultList;
							adapter.refreshShowView(resultList);
						} else {
							ToastUtils.Toast_default(response.getRtp());
						}
						return null;
					}
					@Override
					public void onFailure(HttpException error, String msg,ProgressDialog tillToast) {
						ToastUtils.Toast_default(msg);
					}
				});
	}
}
