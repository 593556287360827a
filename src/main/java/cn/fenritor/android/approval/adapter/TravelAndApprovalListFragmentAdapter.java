/*
 * Fills one list row per approval record, choosing its look from the record's order-type code
 * (ddlx) in two passes inside getView. The first pass picks the badge background, badge text and
 * title. The second pass picks the price label and fills up to four detail lines, hiding any line
 * whose source fields are all empty. The records come only from updateData, and getCount reports
 * zero rows until it has been called. Each row also gets a click listener that passes the record's
 * identifiers to CommonlyLogic.jumpTo.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalWaitApprovalinfos;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * Serves rows from the list last passed to updateData, which it holds by reference; every row uses
 * the approval_myapprovallist_childitem layout.
 */
public class TravelAndApprovalListFragmentAdapter extends BaseAdapter {

	/**
	 * Stays null until updateData runs; getCount treats null as an empty list, so getView is never
	 * asked for a row while it is null.
	 */
	private  List<TravelAndApprovalWaitApprovalinfos> approvalItems;
	private final Context context;

	private final int type;

	/**
	 * Starts without a list, so an attached list view shows nothing until updateData supplies
	 * records.
	 */
	public TravelAndApprovalListFragmentAdapter(Context context, int type) {
		this.context = context;
		this.type = type;
	}

	@Override
	public int getCount() {
		return approvalItems == null ? 0 : approvalItems.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Gets the row's holder from convertView, the context and the layout id; all eight text
		// views below are looked up through it, and its convertView is the view returned at the
		// end.
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.approval_myapprovallist_childitem);
		TextView typeView = (TextView) viewHolder.getView(R.id.approval_myapprovallist_childitem_type_tv);
		TextView titleView = (TextView) viewHolder.getView(R.id.approval_myapprovallist_childitem_title_tv);
		TextView priceView = (TextView) viewHolder.getView(R.id.approval_myapprovallist_childitem_price_tv);
		TextView priceNameView = (TextView) viewHolder.getView(R.id.approval_myapprovallist_childitem_pricename_tv);
		TextView oneView = (TextView) viewHolder.getView(R.id.approval_myapprovallist_childitem_one_tv);
		TextView twoView = (TextView) viewHolder.getView(R.id.approval_myapprovallist_childitem_two_tv);
		TextView threeView = (TextView) viewHolder.getView(R.id.approval_myapprovallist_childitem_three_tv);
		TextView fourView = (TextView) viewHolder.getView(R.id.approval_myapprovallist_childitem_four_tv);
		// The record is final so the click listener created at the end of this method can capture
		// it.
		final TravelAndApprovalWaitApprovalinfos item = approvalItems.get(position);
		// The code read here drives both the badge/title chain and the detail chain below, so a
		// code must be handled in both chains to get a matching layout.
		String ddlx = item.getDdlx();
		// Each branch sets the badge background, badge text and title together; because a row view
		// can be reused, every path through this chain must write all three or the previous
		// record's badge would stay visible.
		if ("01001".equals(ddlx)) {
			typeView.setBackgroundResource(R.drawable.approval_circle_greenbg);
			SetViewUtils.setView(typeView, "机票");
			SetViewUtils.setView(titleView, "国内机票正常单");
		} else if (item.getDdlx().equals("01002")) {
			typeView.setBackgroundResource(R.drawable.approval_circle_greenbg);
			SetViewUtils.setView(typeView, "机票");
			SetViewUtils.setView(titleView, "国内机票退废单");
		} else if (item.getDdlx().equals("01003")) {
			typeView.setBackgroundResource(R.drawable.approval_circle_greenbg);
			SetViewUtils.setView(typeView, "机票");
			SetViewUtils.setView(titleView, "国内机票改签单");
		} else if (item.getDdlx().equals("02001")) {
			typeView.setBackgroundResource(R.drawable.approval_circle_greenbg);
			SetViewUtils.setView(typeView, "机票");
			SetViewUtils.setView(titleView, "国际机票正常单");
		} else if (item.getDdlx().equals("02002")) {
			typeView.setBackgroundResource(R.drawable.approval_circle_greenbg);
			SetViewUtils.setView(typeView, "机票");
			SetViewUtils.setView(titleView, "国际机票退废单");
		} else if (item.getDdlx().equals("02003")) {
			typeView.setBackgroundResource(R.drawable.approval_circle_greenbg);
			SetViewUtils.setView(typeView, "机票");
			SetViewUtils.setView(titleView, "国际机票改签单");
		} else if (item.getDdlx().equals("03001")) {
			typeView.setBackgroundResource(R.drawable.approval_circle_redbg);
			SetViewUtils.setView(typeView, "酒店");
			SetViewUtils.setView(titleView, "酒店正常单");
		} else if (item.getDdlx().equals("03002")) {
			typeView.setBackgroundResource(R.drawable.approval_circle_redbg);
			SetViewUtils.setView(typeView, "酒店");
			SetViewUtils.setView(titleView, "酒店退房单");
		} else if (item.getDdlx().equals("04001") || item.getDdlx().equals("04002")) {
			// these order types are shown with the generic badge and title
			typeView.setBackgroundResource(R.drawable.approval_circle_bluebg);
			SetViewUtils.setView(typeView, "其他");
			SetViewUtils.setView(titleView, "其他订单");
		} else if (item.getDdlx().equals("05001")) {
			typeView.setBackgroundResource(R.drawable.approval_circle_purplebg);
			SetViewUtils.setView(typeView, "机场服务");
			SetViewUtils.setView(titleView, "机场服务订单");
		} else if (item.getDdlx().equals("05002")) {
			typeView.setBackgroundResource(R.drawable.approval_circle_purplebg);
			SetViewUtils.setView(typeView, "机场服务");
			SetViewUtils.setView(titleView, "机场服务退单");
		} else if (item.getDdlx().equals("06001")) {
			typeView.setBackgroundResource(R.drawable.approval_circle_greenbg);
			SetViewUtils.setView(typeView, "火车票");
			SetViewUtils.setView(titleView, "火车票订单");
		} else if (item.getDdlx().equals("06002")) {
			typeView.setBackgroundResource(R.drawable.approval_circle_greenbg);
			SetViewUtils.setView(typeView, "火车票");
			SetViewUtils.setView(titleView, "火车票退单");
		} else if (item.getDdlx().equals("06003")) {
			typeView.setBackgroundResource(R.drawable.approval_circle_greenbg);
			SetViewUtils.setView(typeView, "火车票");
			SetViewUtils.setView(titleView, "火车票改签单");
		} else if (item.getDdlx().equals("07001") || item.getDdlx().equals("07003")) {
			typeView.setBackgroundResource(R.drawable.approval_circle_purplebg);
			SetViewUtils.setView(typeView, "旅游");
			SetViewUtils.setView(titleView, "旅游订单");
		} else if (item.getDdlx().equals("07002")) {
			typeView.setBackgroundResource(R.drawable.approval_circle_purplebg);
			SetViewUtils.setView(typeView, "旅游");
			SetViewUtils.setView(titleView, "旅游退单");
		} else if (item.getDdlx().equals("08001")) {
			typeView.setBackgroundResource(R.drawable.approval_circle_purplebg);
			SetViewUtils.setView(typeView, "门票");
			SetViewUtils.setView(titleView, "门票订单");
		} else if (item.getDdlx().equals("08002")) {
			typeView.setBackgroundResource(R.drawable.approval_circle_purplebg);
			SetViewUtils.setView(typeView, "门票");
			SetViewUtils.setView(titleView, "门票退单");
		} else if (item.getDdlx().equals("09001")) {
			typeView.setBackgroundResource(R.drawable.approval_circle_purplebg);
			SetViewUtils.setView(typeView, "签证");
			SetViewUtils.setView(titleView, "签证订单");
		} else if (item.getDdlx().equals("09002")) {
			typeView.setBackgroundResource(R.drawable.approval_circle_purplebg);
			SetViewUtils.setView(typeView, "签证");
			SetViewUtils.setView(titleView, "签证退单");
		} else if (item.getDdlx().equals("10001")) {
			typeView.setBackgroundResource(R.drawable.approval_circle_greenbg);
			SetViewUtils.setView(typeView, "用车");
			SetViewUtils.setView(titleView, "用车订单");
		} else if (item.getDdlx().equals("10002")) {
			typeView.setBackgroundResource(R.drawable.approval_circle_greenbg);
			SetViewUtils.setView(typeView, "用车");
			SetViewUtils.setView(titleView, "用车退单");
		} else if (item.getDdlx().equals("00002")) {
			typeView.setBackgroundResource(R.drawable.approval_circle_bluebg);
			SetViewUtils.setView(typeView, "结算");
			SetViewUtils.setView(titleView, "结算单");
		} else if (item.getDdlx().equals("99001")) {
			typeView.setBackgroundResource(R.drawable.approval_circle_bluebg);
			SetViewUtils.setView(typeView, "出差");
			SetViewUtils.setView(titleView, "出差申请单");
		} else if (item.getDdlx().equals("99002")) {
			typeView.setBackgroundResource(R.drawable.approval_circle_bluebg);
			SetViewUtils.setView(typeView, "变更");
			SetViewUtils.setView(titleView, "出差申请变更单");
		} else if (item.getDdlx().equals("99003")) {
			typeView.setBackgroundResource(R.drawable.approval_circle_bluebg);
			SetViewUtils.setView(typeView, "借款");
			SetViewUtils.setView(titleView, "差旅费用借款单");
		} else if (item.getDdlx().equals("99004")) {
			typeView.setBackgroundResource(R.drawable.approval_circle_bluebg);
			SetViewUtils.setView(typeView, "报销");
			SetViewUtils.setView(titleView, "差旅费用报销单");
		} else if (item.getDdlx().equals("99005")) {
			typeView.setBackgroundResource(R.drawable.approval_circle_bluebg);
			SetViewUtils.setView(typeView, "借款");
			SetViewUtils.setView(titleView, "日常费用借支单");
		} else if (item.getDdlx().equals("99006")) {
			typeView.setBackgroundResource(R.drawable.approval_circle_bluebg);
			SetViewUtils.setView(typeView, "报销");
			SetViewUtils.setView(titleView, "日常费用报销单");
		} else if (item.getDdlx().equals("99007")) {
			typeView.setBackgroundResource(R.drawable.approval_circle_bluebg);
			SetViewUtils.setView(typeView, "补录");
			SetViewUtils.setView(titleView, "费用补录单");
		} else if (item.getDdlx().equals("00003")) {
			typeView.setBackgroundResource(R.drawable.approval_circle_bluebg);
			SetViewUtils.setView(typeView, "收付款");
			SetViewUtils.setView(titleView, "收付款订单");
		} else if (item.getDdlx().equals("00004")) {
			typeView.setBackgroundResource(R.drawable.approval_circle_bluebg);
			SetViewUtils.setView(typeView, "充值");
			SetViewUtils.setView(titleView, "充值订单");
		} else {
			// Any code not matched above gets the same blue badge and generic title as the
			// 04001/04002 branch.
			typeView.setBackgroundResource(R.drawable.approval_circle_bluebg);
			SetViewUtils.setView(typeView, "其他");
			SetViewUtils.setView(titleView, "其他订单");
		}
		// Restores all four detail lines to visible before the branches hide some; without this, a
		// reused row would keep lines hidden for the record it showed before.
		SetViewUtils.setVisible(oneView, true);
		SetViewUtils.setVisible(twoView, true);
		SetViewUtils.setVisible(threeView, true);
		SetViewUtils.setVisible(fourView, true);
		// Blank or null fields become the empty string so the concatenated labels below never
		// print the text null, and the later isEmpty checks still work on the normalized values.
		String hbh = TextUtils.isEmpty(item.getHbh()) ? "" : item.getHbh();
		String cw = TextUtils.isEmpty(item.getCw()) ? "" : item.getCw();
		String ccr = TextUtils.isEmpty(item.getCcr()) ? "" : item.getCcr();
		String cfd = TextUtils.isEmpty(item.getCfd()) ? "" : item.getCfd();
		String mdd = TextUtils.isEmpty(item.getMdd()) ? "" : item.getMdd();
		String ccrq = TextUtils.isEmpty(item.getCcrq()) ? "" : item.getCcrq();
		String ccrqz = TextUtils.isEmpty(item.getCcrqz()) ? "" : item.getCcrqz();
		String ccsy = TextUtils.isEmpty(item.getCcsy()) ? "" : item.getCcsy();
		String js = TextUtils.isEmpty(item.getJs()) ? "" : item.getJs();
		// Flight codes: the price label depends on whether the order is normal, a refund or a
		// change. A line is hidden only when every field it shows is empty, so with hbh "X1" and
		// cw empty the first line still shows as the label followed by X1 and a trailing bar.
		if (ddlx.equals("01001") || ddlx.equals("01002") || ddlx.equals("01003") ||
				ddlx.equals("02001") || ddlx.equals("02002") || ddlx.equals("02003")) {
			SetViewUtils.setView(priceView, item.getJe());
			// Both flight number and cabin share one line separated by a bar.
			SetViewUtils.setView(oneView, "航班号|舱位:" + hbh + "|" + cw);
			if (ddlx.equals("01001") || ddlx.equals("02001")) {
				SetViewUtils.setView(twoView, "出行人:" + ccr);
				SetViewUtils.setView(priceNameView, "费用:");
			} else if (ddlx.equals("01002") || ddlx.equals("02002")) {
				SetViewUtils.setView(twoView, "退票人:" + ccr);
				SetViewUtils.setView(priceNameView, "应退:");
			} else if (ddlx.equals("01003") || ddlx.equals("02003")) {
				SetViewUtils.setView(twoView, "改签人:" + ccr);
				SetViewUtils.setView(priceNameView, "费用:");
			}
			SetViewUtils.setView(threeView, "行程:" + cfd + "-" + mdd);
			SetViewUtils.setView(fourView, "时间:" + ccrq);
			if (TextUtils.isEmpty(hbh) && TextUtils.isEmpty(cw)) {
				SetViewUtils.setVisible(oneView, false);
			}
			if (TextUtils.isEmpty(ccr)) {
				SetViewUtils.setVisible(twoView, false);
			}
			if (TextUtils.isEmpty(cfd) && TextUtils.isEmpty(mdd)) {
				SetViewUtils.setVisible(threeView, false);
			}
			if (TextUtils.isEmpty(ccrq)) {
				SetViewUtils.setVisible(fourView, false);
			}
		} else if (ddlx.equals("03001") || ddlx.equals("03002")) {
			// Hotel codes reuse the generic fields: ccsy becomes line one, ccrq the check-in time,
			// cw the room type, and ccr the guest or the person checking out.
			SetViewUtils.setView(priceView, item.getJe());
			SetViewUtils.setView(oneView, ccsy);
			if (ddlx.equals("03001")) {
				SetViewUtils.setView(priceNameView, "费用:");
				SetViewUtils.setView(fourView, "入住人:" + ccr);
			} else if (ddlx.equals("03002")) {
				SetViewUtils.setView(priceNameView, "应退:");
				SetViewUtils.setView(fourView, "退房人:" + ccr);
			}
			SetViewUtils.setView(twoView, "入住时间:" + ccrq);
			SetViewUtils.setView(threeView, "房型:" + cw);
			if (TextUtils.isEmpty(ccsy)) {
				SetViewUtils.setVisible(oneView, false);
			}
			if (TextUtils.isEmpty(ccrq)) {
				SetViewUtils.setVisible(twoView, false);
			}
			if (TextUtils.isEmpty(cw)) {
				SetViewUtils.setVisible(threeView, false);
			}
			if (TextUtils.isEmpty(ccr)) {
				SetViewUtils.setVisible(fourView, false);
			}
		} else if (ddlx.equals("05001") || ddlx.equals("05002")) {
			// Airport-service codes show the price label, ccsy, a usage date and a station name
			// taken from hbh; line four is always hidden.
			SetViewUtils.setView(priceView, item.getJe());
			if (ddlx.equals("05001")) {
				SetViewUtils.setView(priceNameView, "费用:");
			} else if (ddlx.equals("05002")) {
				SetViewUtils.setView(priceNameView, "应退:");
			}
			SetViewUtils.setView(oneView, ccsy);
			SetViewUtils.setView(twoView, "使用日期:" + ccrq);
			SetViewUtils.setView(threeView, "站点名称:" + hbh);
			SetViewUtils.setVisible(fourView, false);
			if (TextUtils.isEmpty(ccsy)) {
				SetViewUtils.setVisible(oneView, false);
			}
			if (TextUtils.isEmpty(ccrq)) {
				SetViewUtils.setVisible(twoView, false);
			}
			if (TextUtils.isEmpty(hbh)) {
				SetViewUtils.setVisible(threeView, false);
			}
		} else if (ddlx.equals("06001") || ddlx.equals("06002") || ddlx.equals("06003")) {
			// All three train codes get the same price label; only the title from the first chain
			// tells them apart.
			SetViewUtils.setView(priceView, item.getJe());
			if (ddlx.equals("06001")) {
				SetViewUtils.setView(priceNameView, "费用:");
			} else if (ddlx.equals("06002")) {
				SetViewUtils.setView(priceNameView, "费用:");
			} else if (ddlx.equals("06003")) {
				SetViewUtils.setView(priceNameView, "费用:");
			}
			SetViewUtils.setView(oneView, "出行人:" + ccr);
			SetViewUtils.setView(twoView, "行程:" + cfd + "-" + mdd + "(" + hbh + ")");
			SetViewUtils.setView(threeView, "时间:" + ccrq);
			SetViewUtils.setVisible(fourView, false);
			if (TextUtils.isEmpty(ccr)) {
				SetViewUtils.setVisible(oneView, false);
			}
			// The route line is hidden only when origin, destination and hbh are all empty; if
			// only hbh is set it still shows the dash and the parentheses around it.
			if (TextUtils.isEmpty(cfd) && TextUtils.isEmpty(mdd) && TextUtils.isEmpty(hbh)) {
				SetViewUtils.setVisible(twoView, false);
			}
			if (TextUtils.isEmpty(ccrq)) {
				SetViewUtils.setVisible(threeView, false);
			}
		} else if (ddlx.equals("07001") || ddlx.equals("07002")) {
			// Travel codes take the traveller line from ccsy rather than ccr, and the head count
			// from js.
			SetViewUtils.setView(priceView, item.getJe());
			if (ddlx.equals("07001")) {
				SetViewUtils.setView(priceNameView, "费用:");
			} else if (ddlx.equals("07002")) {
				SetViewUtils.setView(priceNameView, "应退:");
			}
			SetViewUtils.setView(oneView, "出行人:" + ccsy);
			SetViewUtils.setView(twoView, "人数:" + js  + "人");
			SetViewUtils.setView(threeView, "时间:" +  ccrq);
			SetViewUtils.setVisible(fourView, false);
			if (TextUtils.isEmpty(ccsy)) {
				SetViewUtils.setVisible(oneView, false);
			}
			if (TextUtils.isEmpty(js)) {
				SetViewUtils.setVisible(twoView, false);
			}
			if (TextUtils.isEmpty(ccrq)) {
				SetViewUtils.setVisible(threeView, false);
			}
		} else if (ddlx.equals("08001") || ddlx.equals("08002")) {
			// Ticket codes reuse hbh for the scenic-spot name and cfd for the city; the third
			// line's wording switches between quantity and refund quantity with the code.
			SetViewUtils.setView(priceView, item.getJe());
			if (ddlx.equals("08001")) {
				SetViewUtils.setView(priceNameView, "费用:");
				SetViewUtils.setView(threeView, "数量:" + js  + "张");
			} else if (ddlx.equals("08002")) {
				SetViewUtils.setView(priceNameView, "应退:");
				SetViewUtils.setView(threeView, "退票数量:" + js  + "张");
			}
			SetViewUtils.setView(oneView, "产品名称:" + ccsy);
			SetViewUtils.setView(twoView, "景区名称:" + hbh );
			SetViewUtils.setView(fourView, "所属城市:" +  cfd);
			if (TextUtils.isEmpty(ccsy)) {
				SetViewUtils.setVisible(oneView, false);
			}
			if (TextUtils.isEmpty(hbh)) {
				SetViewUtils.setVisible(twoView, false);
			}
			if (TextUtils.isEmpty(js)) {
				SetViewUtils.setVisible(threeView, false);
			}
			if (TextUtils.isEmpty(cfd)) {
				SetViewUtils.setVisible(fourView, false);
			}
		} else if (ddlx.equals("09001") || ddlx.equals("09002")) {
			// Visa codes reuse the same four fields as tickets: ccsy for the visa name, hbh for
			// its type, js for the count and cfd for the country.
			SetViewUtils.setView(priceView, item.getJe());
			if (ddlx.equals("09001")) {
				SetViewUtils.setView(priceNameView, "费用:");
				SetViewUtils.setView(threeView, "数量:" + js  + "人");
			} else if (ddlx.equals("09002")) {
				SetViewUtils.setView(priceNameView, "应退:");
				SetViewUtils.setView(threeView, "退单数量:" + js  + "张");
			}
			SetViewUtils.setView(oneView, "签证名称:" + ccsy);
			SetViewUtils.setView(twoView, "签证类型:" + hbh );
			SetViewUtils.setView(fourView, "签证国家:" +  cfd);
			if (TextUtils.isEmpty(ccsy)) {
				SetViewUtils.setVisible(oneView, false);
			}
			if (TextUtils.isEmpty(hbh)) {
				SetViewUtils.setVisible(twoView, false);
			}
			if (TextUtils.isEmpty(js)) {
				SetViewUtils.setVisible(threeView, false);
			}
			if (TextUtils.isEmpty(cfd)) {
				SetViewUtils.setVisible(fourView, false);
			}
		} else if (ddlx.equals("10001") || ddlx.equals("10002")) {
			// Car-service codes show product, passenger and a service address built from cfd and
			// mdd; line four is always hidden.
			SetViewUtils.setView(priceView, item.getJe());
			if (ddlx.equals("10001")) {
				SetViewUtils.setView(priceNameView, "费用:");
			} else if (ddlx.equals("10002")) {
				SetViewUtils.setView(priceNameView, "应退:");
			}
			SetViewUtils.setView(oneView, "产品名称:" + ccsy);
			SetViewUtils.setView(twoView, "乘客姓名:" +  ccr );
			SetViewUtils.setView(threeView, "服务地址:" + cfd+ "-" + mdd);
			SetViewUtils.setVisible(fourView, false);
			if (TextUtils.isEmpty(ccsy)) {
				SetViewUtils.setVisible(oneView, false);
			}
			if (TextUtils.isEmpty(ccr)) {
				SetViewUtils.setVisible(twoView, false);
			}
			if (TextUtils.isEmpty(cfd) && TextUtils.isEmpty(mdd)) {
				SetViewUtils.setVisible(threeView, false);
			}
		}else if (ddlx.equals("00002") || ddlx.equals("00003") || ddlx.equals("00004")) {
			// these order types show only the price, with a generic label
			SetViewUtils.setView(priceNameView, "金额:");
			// This branch writes no amount itself; the price still appears because of the
			// formatted write that follows the whole chain.
			SetViewUtils.setVisible(oneView, false);
			SetViewUtils.setVisible(twoView, false);
			SetViewUtils.setVisible(threeView, false);
			SetViewUtils.setVisible(fourView, false);
		} else if (ddlx.equals("99001") || ddlx.equals("99002")) {
			// Codes 99001 and 99002 label the amount as a budget and show the reason, traveller,
			// date range and cities.
			SetViewUtils.setView(priceView, item.getJe());
			SetViewUtils.setView(priceNameView, "预算:");
			SetViewUtils.setView(oneView, ccsy);
			SetViewUtils.setView(twoView, "出差人员:" + ccr);
			// The range is hidden only when both ends are empty, so with ccrq set to A and ccrqz
			// empty the line reads as the date label, A and the word for "to" with nothing after
			// it.
			SetViewUtils.setView(threeView, "出差日期:" + ccrq + "至" + ccrqz);
			SetViewUtils.setView(fourView, "出差城市:" + cfd + "到" +mdd);
			if (TextUtils.isEmpty(ccsy)) {
				SetViewUtils.setVisible(oneView, false);
			}
			if (TextUtils.isEmpty(ccr)) {
				SetViewUtils.setVisible(twoView, false);
			}
			if (TextUtils.isEmpty(ccrq) && TextUtils.isEmpty(ccrqz)) {
				SetViewUtils.setVisible(threeView, false);
			}
			if (TextUtils.isEmpty(cfd) && TextUtils.isEmpty(mdd)) {
				SetViewUtils.setVisible(fourView, false);
			}
			
		} else if (ddlx.equals("99003") || ddlx.equals("99005")) {
			// Codes 99003 and 99005 show only the amount and ccsy; lines two to four are always
			// hidden.
			SetViewUtils.setView(priceView, item.getJe());
			SetViewUtils.setView(priceNameView, "借款:");
			SetViewUtils.setView(oneView, ccsy);
			if (TextUtils.isEmpty(ccsy)) {
				SetViewUtils.setVisible(oneView, false);
			}
			SetViewUtils.setVisible(twoView, false);
			SetViewUtils.setVisible(threeView, false);
			SetViewUtils.setVisible(fourView, false);
		} else if (ddlx.equals("99004") || ddlx.equals("99006")) {
			// Codes 99004 and 99006 are laid out like the two codes above, except for the price
			// label.
			SetViewUtils.setView(priceView, item.getJe());
			SetViewUtils.setView(priceNameView, "报销:");
			SetViewUtils.setView(oneView, ccsy);
			if (TextUtils.isEmpty(ccsy)) {
				SetViewUtils.setVisible(oneView, false);
			}
			SetViewUtils.setVisible(twoView, false);
			SetViewUtils.setVisible(threeView, false);
			SetViewUtils.setVisible(fourView, false);
		} else if (ddlx.equals("99007")) {
			// Code 99007 uses hbh as a layout switch rather than as text; line one always shows,
			// because it holds a fixed fee-type text.
			SetViewUtils.setView(priceView, item.getJe());
			SetViewUtils.setView(priceNameView, "金额:");
			// A value of 1 shows fee date and consumption type, 2 shows itinerary dates,
			// destination and type, and any other value, including empty, shows the same three
			// lines with a different fee-type text.
			if ("1".equals(hbh)) {
				SetViewUtils.setView(oneView, "费用类型:补录费用");
				SetViewUtils.setView(twoView, "费用日期:" + ccrq);
				SetViewUtils.setView(threeView, "消费类型:" + ccsy);
				SetViewUtils.setVisible(fourView, false);
				if (TextUtils.isEmpty(ccrq)) {
					SetViewUtils.setVisible(twoView, false);
				} 
				if (TextUtils.isEmpty(ccsy)) {
					SetViewUtils.setVisible(threeView, false);
				}
			}  else if ("2".equals(hbh)) {
				SetViewUtils.setView(oneView, "费用类型:仅补录行程");
				SetViewUtils.setView(twoView, "行程日期:" + ccrq  + "至" + ccrqz);
				SetViewUtils.setView(threeView, "目的地:" + mdd);
				SetViewUtils.setView(fourView, "消费类型:" + ccsy);
				if (TextUtils.isEmpty(ccrq) && TextUtils.isEmpty(ccrqz)) {
					SetViewUtils.setVisible(twoView, false);
				} 
				if (TextUtils.isEmpty(mdd)) {
					SetViewUtils.setVisible(threeView, false);
				}
				if (TextUtils.isEmpty(ccsy)) {
					SetViewUtils.setVisible(fourView, false);
				}
			} else {
				SetViewUtils.setView(oneView, "费用类型:仅补录费用和行程");
				SetViewUtils.setView(twoView, "行程日期:" + ccrq  + "至" + ccrqz);
				SetViewUtils.setView(threeView, "目的地:" + mdd);
				SetViewUtils.setView(fourView, "消费类型:" + ccsy);
				if (TextUtils.isEmpty(ccrq) && TextUtils.isEmpty(ccrqz)) {
					SetViewUtils.setVisible(twoView, false);
				} 
				if (TextUtils.isEmpty(mdd)) {
					SetViewUtils.setVisible(threeView, false);
				}
				if (TextUtils.isEmpty(ccsy)) {
					SetViewUtils.setVisible(fourView, false);
				}
			}
			
		} else {
			// Reached by 04001, 04002, 07003 and any unlisted code: only the amount is shown,
			// under a generic label.
			SetViewUtils.setView(priceView, item.getJe());
			SetViewUtils.setView(priceNameView, "金额:");
			SetViewUtils.setVisible(oneView, false);
			SetViewUtils.setVisible(twoView, false);
			SetViewUtils.setVisible(threeView, false);
			SetViewUtils.setVisible(fourView, false);
		}
		// Overwrites whatever the branches wrote into the price view, so every row shows
		// item.getJe() with a leading currency sign after FormatUtils.formatPrice, including the
		// branch that never set a price.
		SetViewUtils.setView(priceView, "¥" + FormatUtils.formatPrice(item.getJe()));
		// A new listener is set on each bind, which replaces the one from the record this view
		// showed before, so a tap always acts on the current record.
		viewHolder.convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// The MethodInfo enter and end calls bracket the handler body; the Sensors
				// tracking call runs after the jump.
				MethodInfo.onClickEventEnter(v, TravelAndApprovalListFragmentAdapter.class);
				// Passes the record's type code, ddbh and bpmsprid to CommonlyLogic.jumpTo, with a
				// flag that is true only when sfkzz is exactly 1.
				CommonlyLogic.jumpTo(context, "1", item.getDdlx(), item.getDdbh(), 1,  item.getBpmsprid() , "1".equals(item.getSfkzz()), false);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		return viewHolder.convertView;
	}
	
	/**
	 * Replaces the held list with the caller's list and asks attached views to redraw; passing
	 * null empties the list, since getCount then returns zero.
	 */
	public void updateData(List<TravelAndApprovalWaitApprovalinfos> approvalItems) {
		this.approvalItems = approvalItems;
		this.notifyDataSetChanged();
	}

}
