/*
 * B2C home fragment. onCreateView inflates the layout, injects the annotated views and calls
 * initView. initView places three child fragments (advert banner, recommendations, product menu)
 * into their containers in one transaction and wires the message button. onResume requests adverts
 * only on this instance's first resume, but recomputes the unread-message badge on every resume.
 * refreshOnlineCustomerShow and cleanRecommendData are public so that a host can call them; both
 * need the view and child fragments already set up.
 */
package cn.fenritor.android.index.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.AdvitiseResult;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.hotel.fragment.AdvFragment;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.MemberCentMessageActivity;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.visa.entity.VisaAdavitiseinfos;
import cn.fenritor.android.visa.request.VisaAdvitiseRequest;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class B2CIndexBasicFragment extends BaseFragment {
	/**
	 * This is the activity's support fragment manager, not the child manager, so the three
	 * fragments are attached at activity level in containers inside this fragment's layout.
	 */
	private FragmentManager fragmentManager;
	String appTravelType;
	@ViewInject(R.id.b2c_index_activity_adv_lly)
	LinearLayout adv_lly;
	@ViewInject(R.id.index_message_rly)
	LinearLayout message_rly;
	@ViewInject(R.id.b2g_apply_bill_adapter_news_notice_num)
	TextView notice_num;
	@ViewInject(R.id.b2c_index_activity_product_menu_lly)
	LinearLayout product_menu_lly;
	@ViewInject(R.id.online_customer_service_img)
	ImageView online_customer_service_img;
	@ViewInject(R.id.b2c_index_activity_recommend_lly)
	LinearLayout recommend_lly;
	/**
	 * The child fragments are created once per instance and reused. initView checks isAdded so a
	 * recreated view does not add them a second time.
	 */
	AdvFragment advFragment = new AdvFragment();
	IndexProductMenuFragment productMenuFragment = new IndexProductMenuFragment();
	IndexlRecommendFragment recommendFragment = new IndexlRecommendFragment();

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.b2c_index_basic_fragment, container, false);
		// Injection must run before initView, because initView reads the injected containers and
		// message_rly; without it those fields are null.
		x.view().inject(this, view);
		initView();
		return view;
	}

	/**
	 * 初始化界面控件
	 */
	private void initView() {
		// Loads travel route screen data into the cache only when TravelCache does not hold it
		// yet.
		if (null == TravelCache.getInstance().tripBasicDataResponse) {
			TravelLogic
					.cacheTravelRouteScreenData(getActivity());
		}

		appTravelType = VeApplication.getAppTravelType();
		fragmentManager = getActivity().getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// The banner is told not to show its bottom part before it is committed.
		advFragment.setShowBottom(false);
		// For each fragment not yet added, leftover views are cleared from its container before
		// replace, so the fragment ends up in an empty container.
		if (!advFragment.isAdded()) {
			if (adv_lly.getChildCount() > 0)
				adv_lly.removeAllViews();
			transaction.replace(R.id.b2c_index_activity_adv_lly, advFragment);
		}

		if (!recommendFragment.isAdded()) {
			if (recommend_lly.getChildCount() > 0)
				recommend_lly.removeAllViews();
			transaction.replace(R.id.b2c_index_activity_recommend_lly, recommendFragment);
		}

		if (!productMenuFragment.isAdded()) {
			if (product_menu_lly.getChildCount() > 0)
				product_menu_lly.removeAllViews();
			transaction.replace(R.id.b2c_index_activity_product_menu_lly, productMenuFragment);
		}
		// Commits even if the activity has already saved its state, instead of throwing; in that
		// case the transaction may be lost when the activity is restored.
		transaction.commitAllowingStateLoss();

		// Opens the member message screen. SensorsDataAutoTrackHelper records the click, and the
		// MethodInfo enter and end calls bracket the handler body.
		message_rly.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, B2CIndexBasicFragment.class);
				startActivity(new Intent(getActivity(), MemberCentMessageActivity.class));
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
	}

	/**
	 * Shows the badge only when a member is logged in and azwdsl parses to a number above zero.
	 * For example, "3" shows "3", while "0" or a blank value hides it. A non-numeric value makes
	 * parseDouble throw NumberFormatException.
	 */
	public void refreshNoticeSignShow() {

		if (CacheLoginMemberInfo.isLogin() && CacheLoginMemberInfo.getVipMember() != null) {

			LoginResponse loginResponse = CacheLoginMemberInfo.getVipMember();
			if (StringUtils.isNotBlank(loginResponse.getAzwdsl()) && Double.parseDouble(loginResponse.getAzwdsl()) > 0) {

				SetViewUtils.setVisible(notice_num, true);
				SetViewUtils.setView(notice_num, loginResponse.getAzwdsl());
			} else {
				SetViewUtils.setVisible(notice_num, false);
			}
		} else {
			SetViewUtils.setVisible(notice_num, false);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// isFirst limits the advert request to the first resume, so later resumes only refresh the
		// badge. The ad position code is set on the shared request object first.
		if (isFirst) {
			isFirst = false;
			advitiseRequest.setGgwbh("ASMS-0000-C-AZ-1");
			cn.fenritor.android.commonly.logic.b2glogic.TravelLogic.doAdvitiseRequest(getActivity(), advitiseRequest, new AdvitiseResult() {

				@Override
				public void getAdvResult(List<VisaAdavitiseinfos> entity) {
					// Any non-null list, even an empty one, goes to initImgView with its extracted
					// URLs. A null result shows the bundled default image instead.
					if (entity != null) {
						advFragment.initImgView(1, TravelLogic.getAdvUrls(entity));
					} else {
						advFragment.initDefaultImgResView(R.mipmap.icon_index_default_adv);
					}
				}
			});
		}
		// Runs on every resume, so login or message changes made on other screens show up when the
		// user returns.
		refreshNoticeSignShow();
	}

	/**
	 * Only acts when CacheData.isShowQQ is true and never hides the image when it is false. A
	 * click opens the first cached QQ entry; with no entries it shows a toast.
	 */
	public void refreshOnlineCustomerShow() {
		if (CacheData.isShowQQ) {
			SetViewUtils.setVisible(online_customer_service_img, true);
			online_customer_service_img.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, B2CIndexBasicFragment.class);
					if (null != CacheData.qqList && !CacheData.qqList.isEmpty()) {
						CommonlyLogic.goToQQ(getActivity(), CacheData.qqList.get(0).getQq());
					} else {
						ToastUtils.Toast_default("未获取到QQ号码");
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
		}
	}
	/**
	 * These fields are declared here but read in onResume; advitiseRequest is one reused instance.
	 */
	boolean isFirst = true;
	VisaAdvitiseRequest advitiseRequest = new VisaAdvitiseRequest();
	/**
	 * Forwards to the recommendation fragment so its data is cleared.
	 */
	public void cleanRecommendData() {
		if (recommendFragment != null) {
			recommendFragment.clearnAllData();
		}
	}
}
