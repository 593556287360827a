/*
 * Builds the refund-order detail screen from a GetCancelOrderDetailRespnse passed in the
 * arguments. initView reads that response, prepares an argument bundle for each of eight child
 * fragments, shows or hides the meet and pay sections, and commits one transaction that puts every
 * child into its container. refreshView later pushes a newer response into those same child
 * instances instead of re-creating them. Pull-to-refresh hands the reload to the host activity,
 * but only when that host is AirportServiceReturnOrderDetailsActivity.
 */
package cn.fenritor.android.airportservice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.fenritor.android.airportservice.activity.AirportServiceReturnOrderDetailsActivity;
import cn.fenritor.android.airportservice.entity.AirportServiceRule;
import cn.fenritor.android.airportservice.entity.OrderDetailsProductInfo;
import cn.fenritor.android.airportservice.logic.AirportServiceLogic;
import cn.fenritor.android.airportservice.response.GetCancelOrderDetailRespnse;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonPaymentInformationFragment;
import cn.fenritor.android.commonly.fragment.OrderDetailContactInfoFrament;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.travel.fragment.TravelOrderNumInfoFragment;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 
 * 类描述：机场服务退款订单详情主界面
 */
public class AirportServiceReturnOrderDetailsBaseFragment extends BaseFragment{
	/**
	 * Read from the arguments in initView. It stays null when the fragment has no arguments.
	 */
	GetCancelOrderDetailRespnse response;
	@ViewInject(R.id.airport_service_return_order_details_base_fragment_order_info)
	LinearLayout order_info;
	@ViewInject(R.id.airport_service_return_order_details_base_fragment_rule_info)
	LinearLayout rule_info;
	@ViewInject(R.id.airport_service_return_order_details_base_fragment_meet_info)
	LinearLayout meet_info;
	@ViewInject(R.id.airport_service_return_order_details_base_fragment_pay_info)
	LinearLayout pay_info;

	/**
	 * Not injected. It is the inflated root itself, and it switches between the scroll view's
	 * content and a failure view.
	 */
	ContentErrorLayout contentErrorLayout;
	@ViewInject(R.id.airport_service_return_order_details_base_fragment_pull_to_refresh)
	PullToRefreshScrollView pull_to_refresh_scrool_view;

	/**
	 * The children are created once per instance. initView gives them arguments and refreshView
	 * calls into them, so these must stay the same objects that the transaction adds.
	 */
	TravelOrderNumInfoFragment orderNumInfoFragment = new TravelOrderNumInfoFragment();
	AirportServiceOrderDetailsInfoFragment infoFragment = new AirportServiceOrderDetailsInfoFragment();
	AirportServiceRuleFragment ruleFragment = new AirportServiceRuleFragment();
	AirportServiceOrderInfoFragment orderInfoFragment = new AirportServiceOrderInfoFragment();
	AirportServiceUserInfoFragment userInfoFragment = new AirportServiceUserInfoFragment();
	AirportServiceDockingFragment dockingFragment = new AirportServiceDockingFragment();
	OrderDetailContactInfoFrament contactInfoFrament = new OrderDetailContactInfoFrament();
	CommonPaymentInformationFragment paymentInformationFragment = new CommonPaymentInformationFragment();

	@Override
	public @Nullable
	View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		contentErrorLayout = (ContentErrorLayout) inflater.inflate(
				R.layout.airport_service_return_order_details_base_fragment,
				container, false);
		// Must run before initView, because every @ViewInject field is null until injection.
		x.view().inject(this, contentErrorLayout);
		initView();

		pull_to_refresh_scrool_view
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

					@Override
					public void onRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						// With any other host activity, a pull does nothing here.
						if (getActivity() instanceof AirportServiceReturnOrderDetailsActivity) {
							((AirportServiceReturnOrderDetailsActivity) getActivity())
									.refreshView();
						}

					}
				});
		return contentErrorLayout;
	}

	private void initView() {
		contentErrorLayout.init(pull_to_refresh_scrool_view, 1);
		// Without arguments, no child fragment is added and the containers stay empty.
		if (getArguments() != null) {
			response = (GetCancelOrderDetailRespnse) getArguments()
					.getSerializable("GetCancelOrderDetailRespnse");
			// A null response returns before the transaction, so no children are added.
			if(response==null)return;
			if (response.isSuccess()) {
				Bundle bundle = new Bundle();
				bundle.putString("OrderNumName", "退款单号:");
				bundle.putString("OrderNumContent", response.getTgdh());
				bundle.putString("OrderState", response.getDdzt());
				StringBuffer sb = new StringBuffer();
				// The suffix is added only for the B2G travel type. For example, cllx "1" gives
				// getDdztzw() + "|因公", and any value other than "1" or "2" adds nothing.
				if("B2G".equals(VeApplication.getAppTravelType())){
					if ("1".equals(response.getCllx())) {
						sb.append("|因公");
					}else if ("2".equals(response.getCllx())) {
						sb.append("|因私");
					}
				}
				bundle.putString("StateContent",
						response.getDdztzw() + sb.toString());
				bundle.putString("TimeName", "申请时间:");
				bundle.putString("TimeContent", response.getSqsj());
				orderNumInfoFragment.setArguments(bundle);

				// When cpdx is null, both this block and the next are skipped, so infoFragment and
				// ruleFragment are added with no arguments.
				if (response.getCpdx() != null) {
					Bundle infoBundle = new Bundle();
					infoBundle
							.putSerializable(
									"AirportServiceDetailsInfo",
									AirportServiceLogic
											.formateServiceInfo(response.getCpdx()));
					infoBundle.putString("TITLE", response.getCpdx()
							.formateTitle());
					infoFragment.setArguments(infoBundle);

				}
				if (response.getCpdx() != null) {
					Bundle infoBundle = new Bundle();
					infoBundle.putSerializable("RULES",
							getRuleInfo(response));
					ruleFragment.setArguments(infoBundle);
				}
				Bundle orderBundle = new Bundle();
				// The flight number is null when there is no cpdx. The departure time does not
				// depend on cpdx.
				orderBundle.putString("FlightNumber", response.getCpdx() != null
						? response.getCpdx().getHbh() : null);
				orderBundle.putString("FlightTime", response.getQfsj());
				orderInfoFragment.setArguments(orderBundle);

				Bundle userBundle = new Bundle();
				userBundle.putSerializable("OrderDetailUserInfo",
						response.getSyrjh());
				userInfoFragment.setArguments(userBundle);

				// The meet section is shown only for product type "05000501". In every other case
				// dockingFragment is still added, but into a hidden container.
				if (response.getCpdx() != null
						&& "05000501".equals(response.getCpdx().getCplx())) {
					SetViewUtils.setVisible(meet_info, true);
					Bundle dockingBundle = new Bundle();
					dockingBundle.putSerializable("Contact",
							formatContact(response));
					dockingFragment.setArguments(dockingBundle);
				} else {
					SetViewUtils.setVisible(meet_info, false);
				}

				Bundle contactBundle = new Bundle();
				contactBundle.putString("LXR_XM", response.getLxr());
				contactBundle.putString("LXR_DH", response.getSjh());
				contactBundle.putString("LXR_YX", response.getDzyx());
				contactInfoFrament.setArguments(contactBundle);

				// The pay section is shown only when tkzt is "1" and tkxx is present. In every
				// other case paymentInformationFragment is added hidden and has no arguments.
				if ("1".equals(response.getTkzt())) {
					if (response.getTkxx() != null) {
						SetViewUtils.setVisible(pay_info, true);
						Bundle payInfoBundle = new Bundle();
						payInfoBundle.putInt("TYPE", 1);
						payInfoBundle.putString("MODEL", response.getTkxx()
								.getTkfs());
						payInfoBundle.putString("PRICE", response.getTkxx()
								.getTkje());
						paymentInformationFragment.setArguments(payInfoBundle);
					} else {
						SetViewUtils.setVisible(pay_info, false);
						// 退款成功状态，须有退款信息
					}

				} else {
					SetViewUtils.setVisible(pay_info, false);
				}

			} else {
				// An unsuccessful response goes to refreshView, which shows the failure layout
				// with getRtp(). The child fragments are still added below.
				refreshView(response);
			}

			// One transaction places all eight children. commit() is asynchronous, so the children
			// attach after initView returns.
			getActivity()
					.getSupportFragmentManager()
					.beginTransaction()
					.replace(
							R.id.airport_service_return_order_details_base_fragment_order_info_layout,
							orderNumInfoFragment)
					.replace(
							R.id.airport_service_return_order_details_base_fragment_info_layout,
							infoFragment)
					.replace(
							R.id.airport_service_return_order_details_base_fragment_rule_info,
							ruleFragment)
					.replace(
							R.id.airport_service_return_order_details_base_fragment_order_info,
							orderInfoFragment)
					.replace(
							R.id.airport_service_return_order_details_base_fragment_use_info,
							userInfoFragment)
					.replace(
							R.id.airport_service_return_order_details_base_fragment_meet_info,
							dockingFragment)
					.replace(
							R.id.airport_service_return_order_details_base_fragment_link_info,
							contactInfoFrament)
					.replace(
							R.id.airport_service_return_order_details_base_fragment_pay_info,
							paymentInformationFragment).commit();

		}
	}

	private Contact formatContact(GetCancelOrderDetailRespnse objectFromData) {
		return new Contact();
	}

	/**
	 * Stops the pull-to-refresh indicator first, so it ends even when the response is null.
	 */
	public void refreshView(GetCancelOrderDetailRespnse response) {
		if (pull_to_refresh_scrool_view != null) {
			pull_to_refresh_scrool_view.onRefreshComplete();
		}
		if (response == null) {
			return;
		}
		if (response.isSuccess()) {

			StringBuffer sb = new StringBuffer();
			if("B2G".equals(VeApplication.getAppTravelType())){
				if ("1".equals(response.getCllx())) {
					sb.append("|因公");
				}else if ("2".equals(response.getCllx())) {
					sb.append("|因私");
				}
			}
			// The success layout is shown before the children are updated, so it replaces any
			// earlier failure view.
			contentErrorLayout.setSuccessViewShow();// 显示正确layout
			orderNumInfoFragment.refreshView("退款单号:", response.getTgdh(),
					response.getDdzt(), response.getDdztzw() + sb.toString(),
					"申请时间:", response.getSqsj());
			OrderDetailsProductInfo cpdx = response.getCpdx();
			// When cpdx is null, the info, order, user and rule children keep their previous
			// content. The user info is skipped too, even though it does not read cpdx.
			if (cpdx != null) {
				infoFragment.refreshView(cpdx.formateTitle(),
						AirportServiceLogic.formateServiceInfo(cpdx));
				orderInfoFragment.refreshView(response.getCpdx().getHbh(),
						response.getQfsj());
				userInfoFragment.refreshView(response.getSyrjh());
				ruleFragment.refreshView(getRuleInfo(response));
			}

			contactInfoFrament.refreshContactInfoFragmentData(
					response.getLxr(), response.getSjh(), response.getDzyx());

			if ("1".equals(response.getTkzt())) {
				if (response.getTkxx() != null) {
					SetViewUtils.setVisible(pay_info, true);
					// Uses the same TYPE 1 as initView. The two trailing fields are passed as
					// empty strings.
					paymentInformationFragment.refreshView(1, response
							.getTkxx().getTkfs(), response.getTkxx().getTkje(), "", "");
				} else {
					SetViewUtils.setVisible(pay_info, false);
					// 退款成功状态，须有退款信息
				}

			} else {
				SetViewUtils.setVisible(pay_info, false);
			}
		} else {
			// A failure shows the server message from getRtp() under the generic service-error
			// text.
			contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong,
					getResources().getString(R.string.serviceerror),
					response.getRtp());
		}
	}

	/**
	 * Precondition: response.getCpdx() must be non-null, because it is dereferenced. Both callers
	 * check this first. The list always starts with the fixed usage rule. A cancellation rule
	 * follows only when qxgz is not blank, which rejects null, empty and whitespace-only text. For
	 * example, a blank qxgz gives one item and any real text gives two.
	 */
	private ArrayList<AirportServiceRule> getRuleInfo(
			GetCancelOrderDetailRespnse response) {
		ArrayList<AirportServiceRule> detailRules = new ArrayList<AirportServiceRule>();

		// Created in every case but added only when there is cancellation text.
		AirportServiceRule rule = new AirportServiceRule();
		AirportServiceRule orderRule = new AirportServiceRule();
		orderRule.setGzlxmc("使用规则");
		orderRule
				.setGzsm("单次享受指定机场的机场服务，购买后至指定的服务地址出示服务预约码即可。");
		detailRules.add(orderRule);

		if (StringUtils.isNotBlank(response.getCpdx().getQxgz())) {
			rule.setGzsm(response.getCpdx().getQxgz());
			rule.setGzlxmc("取消规则");
			detailRules.add(rule);
		}

		return detailRules;
	}
}
