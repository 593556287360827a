/*
 * Runs the ticket query home screen. It first settles on a current city, taken from the ticket
 * cache or from the saved hotel city history. It then fills four layout slots with search, banner,
 * theme menu and hot recommendation fragments, and titles the top bar with the city name. A
 * location lookup compares the nearby city with the current one and offers to switch to it. That
 * switch, and a city picked from the city list and returned through onActivityResult, both go
 * through refreshView, which updates the cache, the title and the fragments. The top bar's right
 * button opens a small popup whose rows are handled by onClick.
 */
package cn.fenritor.android.ticket.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.hotel.fragment.AdvFragment;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.MemberCentMyFavorateActivity;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.ticket.fragment.SearchControlFragment;
import cn.fenritor.android.ticket.fragment.TicketHotRecommendFragment;
import cn.fenritor.android.ticket.fragment.TicketMenuFragment;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_ticket_query)
public class TicketQueryActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Fragment references are kept after initBindFragment so that refreshView and initData can ask
	 * them to reload for a new city.
	 */
	private AdvFragment advFragment;
	private SearchControlFragment searchControlFragment;
	private TicketMenuFragment ticketMenuFragment;
	private TicketHotRecommendFragment ticketHotRecommendFragment;
	/**
	 * Kept in step with TicketDataCache's currentCity: initCurrentCity and refreshView write both,
	 * so the city list and other ticket screens read the same city.
	 */
	public CityContent currentCity;

	@ViewInject(R.id.topview_ticket_query)
	TopView topview_ticket_query;
	@ViewInject(R.id.ll_query_control)
	LinearLayout ll_query_control;
	@ViewInject(R.id.ll_adv)
	LinearLayout ll_adv;
	@ViewInject(R.id.ll_theme)
	LinearLayout ll_theme;
	@ViewInject(R.id.ll_hot)
	LinearLayout ll_hot;
	/**
	 * Created on the first showPopwindow call and reused after that. dismissPopWindows relies on
	 * it being non-null, which holds because only rows inside the popup call it.
	 */
	PopupWindow popupWindow;

	@Override
	public void initWidget() {
		// Order matters: the city must be resolved before refreshTitle reads it, and the fragments
		// must exist before a location callback can reach refreshView.
		initCurrentCity();
		initBindFragment();
		refreshTitle();
		getNearPlace();
		// The extra defaults to true, so coupon dialog data is requested unless the launching
		// intent explicitly passes false.
		if(getIntent().getBooleanExtra("isShowCouponsDialog", true)){
			CommonlyLogic.getCouponseDialogDatas(this, false,false,"", "0800", "2",null);
		}
	}

	private void initBindFragment() {
		// All four replacements go into one transaction, committed once at the end.
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		searchControlFragment = new SearchControlFragment(
				TicketSearchActivity.class, 1);
		// Each fragment is freshly constructed, so isAdded is false and this branch always runs.
		// Any child views left in the slot are cleared before replace.
		if (!searchControlFragment.isAdded()) {
			if (ll_query_control.getChildCount() > 0) {
				ll_query_control.removeAllViews();
			}
			ft.replace(R.id.ll_query_control, searchControlFragment);
		}
		// Banner image addresses are fixed in code and handed to AdvFragment with its first
		// constructor argument.
		ArrayList<String> list = new ArrayList<String>();
		list.add("http://cyjctrip.qiniudn.com/156508/1408424997030p18vmans4i1rov1j78caktbkbiu2.jpg");
		list.add("http://hd.shm.com.cn/upload/hd/103/20119172041531.jpg");
		list.add("http://i2.f.itc.cn/upload/chengde/38085/a_380845121.jpg");
		list.add("http://img5.iqilu.com/c/u/2013/0711/1373518891425.jpg");
		advFragment = new AdvFragment(1, list);
		if (!advFragment.isAdded()) {
			if (ll_adv.getChildCount() > 0) {
				ll_adv.removeAllViews();
			}
			ft.replace(R.id.ll_adv, advFragment);
		}
		ticketMenuFragment = new TicketMenuFragment();
		if (!ticketMenuFragment.isAdded()) {
			if (ll_theme.getChildCount() > 0) {
				ll_theme.removeAllViews();
			}
			ft.replace(R.id.ll_theme, ticketMenuFragment);
		}
		ticketHotRecommendFragment = new TicketHotRecommendFragment();
		if (!ticketHotRecommendFragment.isAdded()) {
			if (ll_hot.getChildCount() > 0) {
				ll_hot.removeAllViews();
			}
			ft.replace(R.id.ll_hot, ticketHotRecommendFragment);

		}
		ft.commit();
	}

	/**
	 * Guards initData so the hot recommendation request runs on the first resume only, not on
	 * every return from the city list or other screens.
	 */
	boolean isFirst = true;
	@Override
	protected void onResume() {
		// 获取当前活动的activity name
		ActivityInfo.resumeActivity(this.getClass().getName());
		super.onResume();
		if (isFirst) {
			isFirst = false;
			initData();
		}
		// 结束activity 跟踪
		ActivityInfo.endResumeTrace(this.getClass().getName());
	}
	private void initData() {
		ticketHotRecommendFragment.HotScenicRequest();
	}

	private void initCurrentCity() {
		// The cache may hold a city left by an earlier visit. It is reused unless both its code
		// and name are blank.
		currentCity = TicketDataCache.getInstance().currentCity;
		if (currentCity == null
				|| (StringUtils.isBlank(currentCity.getCityCode()) && StringUtils
						.isBlank(currentCity.getCityName()))) {
			// With both code and name blank, a new empty city is built. It is filled from saved
			// history only when both the name and the code are non-blank, so a saved name without
			// a code leaves an empty city, not null.
			currentCity = new CityContent();
			String cityName = SharedPreferencesUtils
					.get("HOTEL_CITY_HISTORY_NAME");
			String cityCode = SharedPreferencesUtils
					.get("HOTEL_CITY_HISTORY_CODE");
			if (StringUtils.isNotBlank(cityName)
					&& StringUtils.isNotBlank(cityCode)) {
				currentCity.setCityCode(cityCode);
				currentCity.setCityName(cityName);
			}
			// The possibly empty city is written back to the cache, so later reads find a non-null
			// object.
			TicketDataCache.getInstance().currentCity = currentCity;
		}
	}

	private void getNearPlace() {
		// One dialog instance serves both callbacks. Its buttons are set after showDialog, each
		// time it is used.
		final CustomDialog dialog = new CustomDialog(this);
		final CityContent nearPlaceCity = new CityContent();
		GetNearPlaceRequest request = new GetNearPlaceRequest();
		// String concatenation turns the application's stored coordinates into the text fields the
		// request expects.
		request.setJd(VeApplication.mlontitude + "");
		request.setWd(VeApplication.mlatitude + "");
		request.setYwlx("1");
		HotelLogic.getNearPlace(this, request, new HotelInter.LocationCallBack() {

			@Override
			public void requestSuccess(BaseResponse response) {
				if (response instanceof GetNearPlaceResponse) {
					GetNearPlaceResponse responseInfo = (GetNearPlaceResponse) response;
					List<Dzdx> ls = responseInfo.getDzjh();
					// Only the first returned place is used; a null or empty list leaves the
					// screen unchanged without a prompt.
					if (ls != null && !ls.isEmpty()) {
						Dzdx dzdx = ls.get(0);
						if (dzdx != null) {
							nearPlaceCity.setCityName(dzdx.getCsmc());
							// The same field supplies both the city id and the city code.
							nearPlaceCity.setCityId(dzdx.getCsbh());
							nearPlaceCity.setCityCode(dzdx.getCsbh());
							// The switch prompt appears only when the codes differ. For example,
							// if the current code already equals the located code, nothing is
							// shown.
							if (TicketQueryActivity.this.currentCity != null
									&& !StringUtils.equals(TicketQueryActivity.this.currentCity
											.getCityCode(),
													dzdx.getCsbh())) {
								dialog.setMessage("您的当前定位城市为"
										+ dzdx.getCsmc() + ",是否切换");
								dialog.showDialog();
								dialog.setRightButton(new View.OnClickListener() {
									@Override
									@SensorsDataInstrumented
									public void onClick(View view) {
										MethodInfo.onClickEventEnter(view, TicketQueryActivity.class);
										// Accepting hands the located city to refreshView, which
										// replaces currentCity and the cache entry.
										refreshView(nearPlaceCity);
										dialog.dismiss();
										SensorsDataAutoTrackHelper.trackViewOnClick(view);
										MethodInfo.onClickEventEnd();
									}
								});
								dialog.setLeftButton(new View.OnClickListener() {
									@Override
									@SensorsDataInstrumented
									public void onClick(View view) {
										MethodInfo.onClickEventEnter(view, TicketQueryActivity.class);
										dialog.dismiss();
										SensorsDataAutoTrackHelper.trackViewOnClick(view);
										MethodInfo.onClickEventEnd();
									}
								});
							}

						}
					}
				}
			}

			@Override
			public void requestFail() {
				// On failure, the dialog offers to open the city list manually; declining just
				// closes it.
				dialog.setMessage("定位当前城市失败，是否手工选择城市");
				dialog.showDialog();
				dialog.setRightButton(new View.OnClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onClick(View view) {
						MethodInfo.onClickEventEnter(view, TicketQueryActivity.class);
						dialog.dismiss();
						Intent intent = new Intent(TicketQueryActivity.this,
								CityListActivity.class);
						Bundle bundle = new Bundle();
						// Same extras and request code as the title button. The picked city comes
						// back through onActivityResult.
						bundle.putInt("MODEL", 8);
						bundle.putSerializable("CURRENT_CITY",
								TicketDataCache.getInstance().currentCity);
						intent.putExtras(bundle);
						startActivityForResult(intent, 102);
						SensorsDataAutoTrackHelper.trackViewOnClick(view);
						MethodInfo.onClickEventEnd();
					}
				});
				dialog.setLeftButton(new View.OnClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onClick(View view) {
						MethodInfo.onClickEventEnter(view, TicketQueryActivity.class);
						dialog.dismiss();
						SensorsDataAutoTrackHelper.trackViewOnClick(view);
						MethodInfo.onClickEventEnd();
					}
				});
			}

			@Override
			public void loading() {

			}
		});
	}

	private void refreshView(CityContent nearPlaceCity) {
		// Field and cache are updated together before the title and fragments reload, so they read
		// the new city.
		currentCity = nearPlaceCity;
		TicketDataCache.getInstance().currentCity = currentCity;
		refreshTitle();
		searchControlFragment.refreshView(nearPlaceCity.getCityName());
		ticketMenuFragment.requestData();
		ticketHotRecommendFragment.HotScenicRequest();
		initData();
	}

	private void refreshTitle() {
		// A null city leaves the previous title text in place, but the buttons below are still set
		// up.
		if (currentCity != null) {
			topview_ticket_query.setTitle(currentCity.getCityName());
		}
		topview_ticket_query.setTitleImageVisible(true);
		// Tapping the title opens the city list with the cached current city as the preselected
		// entry.
		topview_ticket_query.setDoTitleButton(new TopView.Dobutton() {

			@Override
			public void execute() {
				Intent intent = new Intent(TicketQueryActivity.this,
						CityListActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("MODEL", 8);
				bundle.putSerializable("CURRENT_CITY",
						TicketDataCache.getInstance().currentCity);
				intent.putExtras(bundle);
				startActivityForResult(intent, 102);
			}
		});

		// The right button shows the popup menu anchored under the top bar.
		topview_ticket_query.setRightButtonBg(R.mipmap.more);
		topview_ticket_query.setDobutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				showPopwindow();
			}
		});
	}

	private void showPopwindow() {
		View contentview = View.inflate(this,
				R.layout.ticket_query_show_popwindow_layout, null);
		if (popupWindow == null) {
			// Size is 120 by 140 dp converted to pixels; the third argument makes the window
			// focusable. The later x offset of bar width minus popup width right-aligns it: a 1080
			// px bar and a 360 px popup give an offset of 720.
			popupWindow = new PopupWindow(contentview,
					ScreenUtils.dip2px(this, 120),
					ScreenUtils.dip2px(this, 140), true);
		}
		// 设置允许在外点击消失
		popupWindow.setOutsideTouchable(true);
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				return false;
				// 这里如果返回true的话，touch事件将被拦截
				// 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
			}
		});
		// 设置一个透明的背景，不然无法实现点击弹框外，弹框消失
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 设置好参数之后再show

		popupWindow.showAsDropDown(topview_ticket_query,
				topview_ticket_query.getWidth() - popupWindow.getWidth(), 0);
		LinearLayout ll_myfavorate = (LinearLayout) contentview
				.findViewById(R.id.ticket_query_show_popwindow_myfavorate_layout);
		LinearLayout ll_askphone = (LinearLayout) contentview
				.findViewById(R.id.ticket_query_show_popwindow_askphone_layout);
		LinearLayout ll_degree = (LinearLayout) contentview
				.findViewById(R.id.ticket_query_show_popwindow_degree_layout);
		// The rows route to this activity's onClick, which tells them apart by view id.
		ll_myfavorate.setOnClickListener(this);
		ll_askphone.setOnClickListener(this);
		ll_degree.setOnClickListener(this);
	}

	private void dismissPopWindows() {
		// Dismisses only when showing, so a repeated call does nothing.
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// Tracking enter and end calls bracket the whole switch, so every branch is recorded.
		MethodInfo.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.ticket_query_show_popwindow_myfavorate_layout:
			dismissPopWindows();
			// Only a member login opens favorites directly; the extra carries the same product
			// code used for the coupon request.
			if (CacheLoginMemberInfo.getLogin_status() == CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN) {
				startActivity(new Intent(this,MemberCentMyFavorateActivity.class).putExtra("CPLX", "0800"));
			} else {
				// Without a member login, the entry activity is started with the target class,
				// presumably to continue there after login.
				Intent intent = new Intent(this, B2GEntryActivity.class);
				intent.putExtra("type", 1);
				intent.putExtra("clzz", MemberCentMyFavorateActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.ticket_query_show_popwindow_askphone_layout:
			dismissPopWindows();
			// The number comes from shared preferences; an unset value is passed to the call
			// helper as is.
			String phone = SharedPreferencesUtils
					.get(PropertiesUtil.PHONE);
			AppInfoUtils.call(phone, this);
			break;
		case R.id.ticket_query_show_popwindow_degree_layout:
			dismissPopWindows();
			if (CacheLoginMemberInfo.getLogin_status() == CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN) {
				// A logged-in member whose VIP status is "0" gets the login dialog instead of the
				// order list; any other status opens the orders.
				if(!"0".equals(CacheLoginMemberInfo.getVipMember().getZt())){
					startActivity(new Intent(this,TicketOrderListActivity.class));
				}else{
					// 查看VIP订单，跳转会员登录界面
					MemberLoginLogic.showLoginDialog(this, TicketOrderListActivity.class ,TicketOrderListActivity.class , TicketOrderListActivity.class);
				}
			} else {
				Intent intent = new Intent(this, B2GEntryActivity.class);
				intent.putExtra("type", 1);
				intent.putExtra("clzz", TicketOrderListActivity.class);
				startActivity(intent);
			}
			break;

		default:
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 100 with data counts as a city pick; other results, including a plain
		// back press, keep the current city.
		if (resultCode == 100 && data != null) {
			// The field is overwritten before the check below, while the cache changes only when
			// refreshView runs.
			currentCity = (CityContent) data.getSerializableExtra("cityContent");
			// A city with a null name is not applied, so the title and fragments stay as they
			// were.
			if (currentCity != null && currentCity.getCityName() != null) {
				refreshView(currentCity);
			}
		}
	}

}
