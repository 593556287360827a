/*
 * Builds a price-breakdown panel as a LinearLayout: the integer code given to a constructor picks
 * one of several XML layouts, and init() inflates that layout into this view and fills its
 * TextViews from the data object that constructor stored. Codes 0 and 19 read
 * FlightTicketDetailPrice and FlightInternationalTicketDetailPrice objects, write a formatted
 * price and a passenger count into each cell, and hide rows for absent passenger types or zero
 * totals. Codes 4 and 5 list HotelBootomPriceInfo entries through the inner adapter, and code 15
 * appends rows through initpriceshow_item. The remaining codes copy PriceDetailedBen values into
 * fixed cells. Each layout's close control calls the caller's OnClickListener.Event(), so the
 * listener has to be set before the user can tap it.
 */
package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.commonentity.FlightInternationalTicketDetailPrice;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketDetailPrice;
import cn.fenritor.android.hotel.entity.b2gentity.HotelBootomPriceInfo;
import cn.fenritor.android.libary.entity.PriceDetailedBen;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class PriceDetailedLayout extends LinearLayout {
	/**
	 * Holds what inflate(..., this) returns. With a non-null root, Android attaches the layout to
	 * that root and returns the root, so this is this layout itself, and findViewById on it
	 * searches every layout attached so far.
	 */
	private View view;
	private PriceDetailedBen priceDetail;
	/**
	 * Layout code that selects the switch branch in init(). It is fixed at construction, and
	 * resreshData reuses it unchanged.
	 */
	private int i;
	/**
	 * Callback fired by every close handler that init() wires. It is null until setOnClickListener
	 * is called, and the handlers call Event() on it without checking.
	 */
	public OnClickListener onClickListener;
	private TextView tpj, tbx, tfwf;
	private TextView tsxf, tqt;
	private TextView mmp, mbx, mfwf, msxf, mps, mtpj;
	private TextView lybx, lycr, lyet, lyfwf;
	private TextView lyttf, lyttsxf, lysxf;
	private TextView qzyjf, qzf, qzfwf, qzbxf;
	private TextView qztkf, qzsxf;
	private TextView ycf, ycbx, ycfwf, ycyjf;
	private TextView tgqxpj, tgqfy;
	private TextView jff, jfwf, jkdf;
	private Context context;

	/**
	 * Rows for the hotel list. Only Jdadpater reads it, so only codes 4 and 5 depend on it, and it
	 * may stay null (see getCount).
	 */
	private ArrayList<HotelBootomPriceInfo> mList;

	/**
	 * Each constructor stores only the data its layout code reads and then calls init(). This one
	 * supplies priceDetail, which cases 1 to 3, 6 to 13 and 15 read. Passing it with any other code leaves
	 * the data fields that code reads at null.
	 */
	public PriceDetailedLayout(Context context, int i, PriceDetailedBen priceDetail) {
		// All fields that init() reads are assigned after super() and before init(), because the
		// switch reads i, context and the data object at once.
		super(context);
		this.i = i;
		this.context = context;
		this.priceDetail = priceDetail;
		init();
	}

	/**
	 * Constructor for codes 4 and 5. It stores only mList, so priceDetail and the flight objects
	 * stay null and any other code that reads them fails.
	 */
	public PriceDetailedLayout(Context context, int i,
			ArrayList<HotelBootomPriceInfo> mList) {
		super(context);
		this.context = context;
		this.i = i;
		this.mList = mList;
		// init() is called last here too, because the adapter built inside it reads mList through
		// the outer instance.
		init();
	}

	/**
	 * Swaps in new data and runs init() again with the same i. The layout code for that i runs
	 * again from the start, so the new priceDetail must fit the same case as the old one.
	 */
	public void resreshData(PriceDetailedBen priceDetail) {
		this.priceDetail = priceDetail;
		init();
	}

	private TextView jbx;

	/**
	 * Price objects for code 0: jpqc fills the first (outbound) block and jphc fills the return
	 * block. jpqc is read without a null check, and jphc is guarded by a null test.
	 */
	private FlightTicketDetailPrice jpqc, jphc;
	/**
	 * Price object for code 19. It is read without a null check.
	 */
	private FlightInternationalTicketDetailPrice gjjp;
	/**
	 * Used only by code 0 when flighttraveltype is not 1. When true, the return block is hidden
	 * and the first block is labelled as the combined round trip. When false, both blocks are
	 * shown with their own labels.
	 */
	private boolean isorderdetail;
	/**
	 * In code 0, the value 1 hides the return block and labels the first block with
	 * R.string.dancheng. Any other value takes the isorderdetail branch.
	 */
	private int flighttraveltype;

	/**
	 * Constructor for code 0. It stores both price objects and the two display flags that select
	 * how the outbound and return blocks are labelled and shown.
	 */
	public PriceDetailedLayout(Context context, int i,
			FlightTicketDetailPrice jpqc, FlightTicketDetailPrice jphc,int flighttraveltype,boolean isorderdetail) {
		super(context);
		this.context = context;
		this.i = i;
		this.jpqc = jpqc;
		this.jphc = jphc;
		this.flighttraveltype=flighttraveltype;
		this.isorderdetail=isorderdetail;
		init();
	}

	/**
	 * Constructor for code 19. Only gjjp is stored, so the other data fields stay null.
	 */
	public PriceDetailedLayout(Context context, int i,
			FlightInternationalTicketDetailPrice gjjp) {
		super(context);
		this.context = context;
		this.i = i;
		this.gjjp = gjjp;
		init();
	}

	private TextView ytff;

	private void init() {
		// Each listed case inflates one layout into this view, fills it, and wires one close
		// control to onClickListener.Event(). Any code not listed reaches default and inflates
		// nothing.
		switch (i) {
		case 15:
		case 14:
			// Codes 14 and 15 share this layout. Code 14 shows it with an empty add area, and code
			// 15 also appends fee rows.
			view = LayoutInflater.from(context).inflate(
					R.layout.flight_detailpriceshow_popone, this);
			LinearLayout addAreaLayout = (LinearLayout) view
					.findViewById(R.id.flight_detail_gopriceshow_pop_addareallineral);

			// The dismiss area calls the caller's callback. Closing the panel is left to that
			// callback, since nothing here removes or hides this view.
			view.findViewById(R.id.flight_price_info_dismis_layout)
					.setOnClickListener(new View.OnClickListener() {

						@Override
						@SensorsDataInstrumented
						public void onClick(View v) {
							// The callback runs between MethodInfo.onClickEventEnter and
							// onClickEventEnd, followed by the Sensors click record. Every handler
							// in this class uses this order, and if Event() throws, the two calls
							// after it do not run.
							MethodInfo.onClickEventEnter(v, PriceDetailedLayout.class);
							onClickListener.Event();
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							MethodInfo.onClickEventEnd();
						}
					});
			// Only code 15 reaches this block, and it is the only path in this case that reads
			// priceDetail.
			if (i == 15) {
				String jppj = priceDetail.getGqjpgqf();
				String jppj2 = priceDetail.getGqjpfwf();
				// A row is added only when the formatted text differs from the exact string "0".
				// Any other text from formatPrice, including another way of writing zero, still
				// adds the row. The rows appear in call order: the change fee first, then the
				// service fee.
				if (!"0".equals(FormatUtils.formatPrice(jppj))) {
					// pricename is null here, so initpriceshow_item appends nothing after the
					// price.
					initpriceshow_item(context, false, "改签费", jppj, null,
							addAreaLayout);
				}
				if (!"0".equals(FormatUtils.formatPrice(jppj2))) {
					initpriceshow_item(context, false, "服务费", jppj2, null,
							addAreaLayout);
				}
			}
			break;
		case 13:
			view = LayoutInflater.from(context).inflate(
					R.layout.dialog_show_yctq_act, this);
			// Code 13 fills three cells and leaves ycfwf untouched.
			ycf = (TextView) view.findViewById(R.id.ycbill_total_ytycf);
			ycbx = (TextView) view.findViewById(R.id.ycbill_total_ytbx);
			ycyjf = (TextView) view.findViewById(R.id.ycbill_total_ytyjf);
			// Unlike codes 0 and 19, these cases prefix the raw getter value with the currency
			// sign and do not format it. String concatenation turns a null value into the text
			// ¥null.
			SetViewUtils.setView(ycf, "\u00a5" + priceDetail.getYcf());
			SetViewUtils.setView(ycbx, "\u00a5" + priceDetail.getYcbx());
			SetViewUtils.setView(ycyjf, "\u00a5" + priceDetail.getYcyjf());
			view.findViewById(R.id.ycmview_qx).setOnClickListener(
					new View.OnClickListener() {

						@Override
						@SensorsDataInstrumented
						public void onClick(View v) {
							MethodInfo.onClickEventEnter(v, PriceDetailedLayout.class);
							onClickListener.Event();
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							MethodInfo.onClickEventEnd();
						}
					});
			break;
		case 12:
			view = LayoutInflater.from(context).inflate(
					R.layout.dialog_show_yc_act, this);
			// Code 12 uses the same four getters as code 13 plus getYcfwf, but its own layout ids.
			ycf = (TextView) view.findViewById(R.id.ycbill_total_ycf);
			ycbx = (TextView) view.findViewById(R.id.ycbill_total_bx);
			ycfwf = (TextView) view.findViewById(R.id.ycbill_total_fwf);
			ycyjf = (TextView) view.findViewById(R.id.ycbill_total_yjfs);
			SetViewUtils.setView(ycf, "\u00a5" + priceDetail.getYcf());
			SetViewUtils.setView(ycbx, "\u00a5" + priceDetail.getYcbx());
			SetViewUtils.setView(ycfwf, "\u00a5" + priceDetail.getYcfwf());
			SetViewUtils.setView(ycyjf, "\u00a5" + priceDetail.getYcyjf());
			view.findViewById(R.id.ycmview_pt).setOnClickListener(
					new View.OnClickListener() {

						@Override
						@SensorsDataInstrumented
						public void onClick(View v) {
							MethodInfo.onClickEventEnter(v, PriceDetailedLayout.class);
							onClickListener.Event();
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							MethodInfo.onClickEventEnd();
						}
					});
			break;
		case 11:
			view = LayoutInflater.from(context).inflate(
					R.layout.dialog_show_qztq_act, this);
			// Code 11 fills only two cells, the refund and handling amounts taken from getQztkf
			// and getQzsxf.
			qztkf = (TextView) view.findViewById(R.id.tqbill_total_xsj);
			qzsxf = (TextView) view.findViewById(R.id.tqbill_total_sxf);
			SetViewUtils.setView(qztkf, "\u00a5" + priceDetail.getQztkf());
			SetViewUtils.setView(qzsxf, "\u00a5" + priceDetail.getQzsxf());
			view.findViewById(R.id.tqmview).setOnClickListener(
					new View.OnClickListener() {

						@Override
						@SensorsDataInstrumented
						public void onClick(View v) {
							MethodInfo.onClickEventEnter(v, PriceDetailedLayout.class);
							onClickListener.Event();
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							MethodInfo.onClickEventEnd();
						}
					});
			break;
		case 10:
			view = LayoutInflater.from(context).inflate(
					R.layout.dialog_show_qzpt_act, this);
			// Code 10 shows three values, and its close control is the view with id lymview_qg_pt.
			qzyjf = (TextView) view.findViewById(R.id.qzbill_total_ydf);
			qzf = (TextView) view.findViewById(R.id.qzbill_total_qzf);
			qzfwf = (TextView) view.findViewById(R.id.qzbill_total_fwf);
			SetViewUtils.setView(qzyjf, "\u00a5" + priceDetail.getQzyjf());
			SetViewUtils.setView(qzf, "\u00a5" + priceDetail.getQzf());
			SetViewUtils.setView(qzfwf, "\u00a5" + priceDetail.getQzfwf());
			view.findViewById(R.id.lymview_qg_pt).setOnClickListener(
					new View.OnClickListener() {

						@Override
						@SensorsDataInstrumented
						public void onClick(View v) {
							MethodInfo.onClickEventEnter(v, PriceDetailedLayout.class);
							onClickListener.Event();
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							MethodInfo.onClickEventEnd();
						}
					});
			break;
		case 9:
			view = LayoutInflater.from(context).inflate(
					R.layout.dialog_show_lytp_act, this);
			// Code 9 writes getLysxf into the cell held as lyttsxf. lybx is reassigned here to
			// this layout's lybill_total_bxf cell.
			lyttf = (TextView) view.findViewById(R.id.lybill_total_ttj);
			lybx = (TextView) view.findViewById(R.id.lybill_total_bxf);
			lyttsxf = (TextView) view.findViewById(R.id.lybill_total_ttsxf);
			SetViewUtils.setView(lyttf, "\u00a5" + priceDetail.getLyttf());
			SetViewUtils.setView(lybx, "\u00a5" + priceDetail.getLybx());
			SetViewUtils.setView(lyttsxf, "\u00a5" + priceDetail.getLysxf());
			view.findViewById(R.id.lymview_tp).setOnClickListener(
					new View.OnClickListener() {

						@Override
						@SensorsDataInstrumented
						public void onClick(View v) {
							MethodInfo.onClickEventEnter(v, PriceDetailedLayout.class);
							onClickListener.Event();
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							MethodInfo.onClickEventEnd();
						}
					});
			break;
		// Code 7 fills its own layout and then falls through into code 8. Both layouts are
		// attached to this view, so case 8 also reads priceDetail.
		case 7:
			view = LayoutInflater.from(context).inflate(
					R.layout.dialog_show_mptp_act, this);
			// Code 7 writes getTsxf into the msxf cell, while code 6 uses getMsxf for its cell.
			mtpj = (TextView) view.findViewById(R.id.mptpbill_total);
			mbx = (TextView) view.findViewById(R.id.mptpbill_total_bx);
			mps = (TextView) view.findViewById(R.id.mptpbill_total_ps);
			msxf = (TextView) view.findViewById(R.id.mptpbill_total_sxf);
			SetViewUtils.setView(mtpj, "\u00a5" + priceDetail.getMtpj());
			SetViewUtils.setView(mbx, "\u00a5" + priceDetail.getMbx());
			SetViewUtils.setView(mps, "\u00a5" + priceDetail.getMpsf());
			SetViewUtils.setView(msxf, "\u00a5" + priceDetail.getTsxf());
			view.findViewById(R.id.mptpmview).setOnClickListener(
					new View.OnClickListener() {

						@Override
						@SensorsDataInstrumented
						public void onClick(View v) {
							MethodInfo.onClickEventEnter(v, PriceDetailedLayout.class);
							onClickListener.Event();
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							MethodInfo.onClickEventEnd();
						}
					});
			// 没有 break，继续加载 case 8 的布局
		case 8:
			view = LayoutInflater.from(context).inflate(
					R.layout.dialog_show_ly_act, this);
			// When reached through code 7, these lookups run on the combined view. The ids belong
			// to the second layout, so they resolve to this layout's cells.
			lycr = (TextView) view.findViewById(R.id.lybill_total_cr);
			lyet = (TextView) view.findViewById(R.id.lybill_total_et);
			lybx = (TextView) view.findViewById(R.id.lybill_total_bx);
			lyfwf = (TextView) view.findViewById(R.id.lybill_total_fwf);
			SetViewUtils.setView(lycr, "\u00a5" + priceDetail.getLycrpj());
			SetViewUtils.setView(lyet, "\u00a5" + priceDetail.getLyetpj());
			SetViewUtils.setView(lybx, "\u00a5" + priceDetail.getLybx());
			SetViewUtils.setView(lyfwf, "\u00a5" + priceDetail.getLyfwf());
			view.findViewById(R.id.lymview_pt).setOnClickListener(
					new View.OnClickListener() {

						@Override
						@SensorsDataInstrumented
						public void onClick(View v) {
							MethodInfo.onClickEventEnter(v, PriceDetailedLayout.class);
							onClickListener.Event();
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							MethodInfo.onClickEventEnd();
						}
					});
			break;
		case 6:
			view = LayoutInflater.from(context).inflate(
					R.layout.dialog_show_mpp_act, this);
			// Code 6 fills five cells, including the price cell from getMpj, with the same mbx and
			// mps fields that code 7 also assigns.
			mmp = (TextView) view.findViewById(R.id.mppbill_total);
			mbx = (TextView) view.findViewById(R.id.mppbill_total_bx);
			mfwf = (TextView) view.findViewById(R.id.mppbill_total_fwf);
			msxf = (TextView) view.findViewById(R.id.mppbill_total_sxf);
			mps = (TextView) view.findViewById(R.id.mppbill_total_ps);
			SetViewUtils.setView(mmp, "\u00a5" + priceDetail.getMpj());
			SetViewUtils.setView(mbx, "\u00a5" + priceDetail.getMbx());
			SetViewUtils.setView(mfwf, "\u00a5" + priceDetail.getMfwf());
			SetViewUtils.setView(msxf, "\u00a5" + priceDetail.getMsxf());
			SetViewUtils.setView(mps, "\u00a5" + priceDetail.getMpsf());
			view.findViewById(R.id.mppmview_pt).setOnClickListener(
					new View.OnClickListener() {

						@Override
						@SensorsDataInstrumented
						public void onClick(View v) {
							MethodInfo.onClickEventEnter(v, PriceDetailedLayout.class);
							onClickListener.Event();
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							MethodInfo.onClickEventEnd();
						}
					});
			break;
		case 5:
			view = LayoutInflater.from(context).inflate(
					R.layout.dialog_show_jt_act, this);
			// Code 5 and code 4 use different layouts and list ids but the same adapter, so both
			// show the mList rows in the same way.
			ListView listview = (ListView) view.findViewById(R.id.ll_jd_td);
			listview.setAdapter(new Jdadpater());
			view.findViewById(R.id.jdtmview_tui).setOnClickListener(
					new View.OnClickListener() {

						@Override
						@SensorsDataInstrumented
						public void onClick(View v) {
							MethodInfo.onClickEventEnter(v, PriceDetailedLayout.class);
							onClickListener.Event();
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							MethodInfo.onClickEventEnd();
						}
					});
			break;
		case 4:
			view = LayoutInflater.from(context).inflate(
					R.layout.dialog_show_jpt_act, this);
			// If mList is null the adapter reports zero rows, so the list shows empty instead of
			// failing.
			ListView listviewjd = (ListView) view.findViewById(R.id.jiudainList);
			listviewjd.setAdapter(new Jdadpater());
			view.findViewById(R.id.jptmview).setOnClickListener(
					new View.OnClickListener() {

						@Override
						@SensorsDataInstrumented
						public void onClick(View v) {
							MethodInfo.onClickEventEnter(v, PriceDetailedLayout.class);
							onClickListener.Event();
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							MethodInfo.onClickEventEnd();
						}
					});
			break;
		case 3:
			view = LayoutInflater.from(context).inflate(
					R.layout.dialog_show_tgq_act, this);
			// Code 3 fills five cells, including the new-ticket price from getTxpj and the change
			// fee from getTgqfy.
			tpj = (TextView) view.findViewById(R.id.gqbill_total);
			tgqxpj = (TextView) view.findViewById(R.id.gqbill_total_xpj);
			tfwf = (TextView) view.findViewById(R.id.gqbill_total_fwf);
			tgqfy = (TextView) view.findViewById(R.id.gqbill_total_gqfy);
			tqt = (TextView) view.findViewById(R.id.gqbill_total_qt);
			SetViewUtils.setView(tpj, "\u00a5" + priceDetail.getTpj());
			SetViewUtils.setView(tgqxpj, "\u00a5" + priceDetail.getTxpj());
			SetViewUtils.setView(tfwf, "\u00a5" + priceDetail.getTfwf());
			SetViewUtils.setView(tgqfy, "\u00a5" + priceDetail.getTgqfy());
			SetViewUtils.setView(tqt, "\u00a5" + priceDetail.getTqt());
			view.findViewById(R.id.gqmview_hcgq).setOnClickListener(
					new View.OnClickListener() {

						@Override
						@SensorsDataInstrumented
						public void onClick(View v) {
							MethodInfo.onClickEventEnter(v, PriceDetailedLayout.class);
							onClickListener.Event();
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							MethodInfo.onClickEventEnd();
						}
					});
			break;
		case 2:
			view = LayoutInflater.from(context).inflate(
					R.layout.dialog_show_ttp_act, this);
			// Code 2 reuses tpj, tfwf and tqt with this layout's ids and adds the tsxf cell.
			tpj = (TextView) view.findViewById(R.id.tpbill_total);
			tsxf = (TextView) view.findViewById(R.id.tpbill_total_sxf);
			tfwf = (TextView) view.findViewById(R.id.tpbill_total_service);
			tqt = (TextView) view.findViewById(R.id.tpbill_total_qt);
			SetViewUtils.setView(tpj, "\u00a5" + priceDetail.getTpj());
			SetViewUtils.setView(tsxf, "\u00a5" + priceDetail.getTsxf());
			SetViewUtils.setView(tfwf, "\u00a5" + priceDetail.getTfwf());
			SetViewUtils.setView(tqt, "\u00a5" + priceDetail.getTqt());
			view.findViewById(R.id.tpmview_hctp).setOnClickListener(
					new View.OnClickListener() {

						@Override
						@SensorsDataInstrumented
						public void onClick(View v) {
							MethodInfo.onClickEventEnter(v, PriceDetailedLayout.class);
							onClickListener.Event();
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							MethodInfo.onClickEventEnd();
						}
					});
			break;
		case 1:
			view = LayoutInflater.from(context).inflate(
					R.layout.dialog_show_bill_act, this);
			// Code 1 is the smallest PriceDetailedBen layout: ticket price, insurance and service
			// fee.
			tpj = (TextView) view.findViewById(R.id.bill_total);
			tbx = (TextView) view.findViewById(R.id.bill_total_insurance);
			tfwf = (TextView) view.findViewById(R.id.bill_total_service);
			SetViewUtils.setView(tpj, "\u00a5" + priceDetail.getTpj());
			SetViewUtils.setView(tbx, "\u00a5" + priceDetail.getTbx());
			SetViewUtils.setView(tfwf, "\u00a5" + priceDetail.getTfwf());
			view.findViewById(R.id.tpmview_phc).setOnClickListener(
					new View.OnClickListener() {

						@Override
						@SensorsDataInstrumented
						public void onClick(View v) {
							MethodInfo.onClickEventEnter(v, PriceDetailedLayout.class);
							onClickListener.Event();
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							MethodInfo.onClickEventEnd();
						}
					});
			break;
		case 0:
			view = LayoutInflater.from(context).inflate(
					R.layout.dialog_show_fj_act, this);
			// ******************去程*************************************
			jpDanchen = (TextView) view.findViewById(R.id.dialog_jp_danchen);
			jpChenrenPiaojia = (TextView) view
					.findViewById(R.id.dialog_jp_chenren_piaojia);
			jpErtongPiaojia = (TextView) view
					.findViewById(R.id.dialog_jp_ertong_piaojia);
			jpYinerPiaojia = (TextView) view
					.findViewById(R.id.dialog_jp_yiner_piaojia);
			jpHejiPiaojia = (TextView) view
					.findViewById(R.id.dialog_jp_heji_piaojia);
			jpChenrenJijiansuifei = (TextView) view
					.findViewById(R.id.dialog_jp_chenren_jijiansuifei);
			jpErtongJijiansuifei = (TextView) view
					.findViewById(R.id.dialog_jp_ertong_jijiansuifei);
			jpYinerJijiansuifei = (TextView) view
					.findViewById(R.id.dialog_jp_yiner_jijiansuifei);
			jpHejiJijiansuifei = (TextView) view
					.findViewById(R.id.dialog_jp_heji_jijiansuifei);
			jpChenrenBaoxian = (TextView) view
					.findViewById(R.id.dialog_jp_chenren_baoxian);
			jpErtongBaoxian = (TextView) view
					.findViewById(R.id.dialog_jp_ertong_baoxian);
			jpYinerBaoxian = (TextView) view
					.findViewById(R.id.dialog_jp_yiner_baoxian);
			jpHejiBaoxian = (TextView) view
					.findViewById(R.id.dialog_jp_heji_baoxian);
			jpChenrenFuwufei = (TextView) view
					.findViewById(R.id.dialog_jp_chenren_fuwufei);
			jpErtongFuwufei = (TextView) view
					.findViewById(R.id.dialog_jp_ertong_fuwufei);
			jpYinerFuwufei = (TextView) view
					.findViewById(R.id.dialog_jp_yiner_fuwufei);
			jpHejiFuwufei = (TextView) view
					.findViewById(R.id.dialog_jp_heji_fuwufei);
			jpHejiFandianfei = (TextView) view
					.findViewById(R.id.dialog_jp_heji_fandianfei);
			jpHejiPeisongfei = (TextView) view
					.findViewById(R.id.dialog_jp_heji_peisongfei);
			jpErtong = (TextView) view.findViewById(R.id.dialog_jp_ertong);
			jpYiner = (TextView) view.findViewById(R.id.dialog_jp_yiner);
			v_qc_peisongfe = (LinearLayout) view
					.findViewById(R.id.ll_qc_peisongfe);
			v_qc_peisongfe_adult = (TextView) view
					.findViewById(R.id.ll_qc_peisongfe_adult);
			v_qc_peisongfe_children = (TextView) view
					.findViewById(R.id.ll_qc_peisongfe_children);
			v_qc_peisongfe_baby = (TextView) view
					.findViewById(R.id.ll_qc_peisongfe_baby);
			v_qc_fandianfei = (LinearLayout) view
					.findViewById(R.id.ll_qc_fandianfei);
			jpChenrenFandianfei = (TextView) view
					.findViewById(R.id.dialog_jp_chenren_fandianfei);
			jpErtongFandianfei = (TextView) view
					.findViewById(R.id.dialog_jp_ertong_fandianfei);
			jpYinerFandianfei = (TextView) view
					.findViewById(R.id.dialog_jp_yiner_fandianfei);
			// *****************fan cheng****************
			ll_fancheng = (LinearLayout) view
					.findViewById(R.id.ll_fancheng);
			jpfcDanchen = (TextView) view
					.findViewById(R.id.dialog_jpfc_danchen);
			jpfcChenrenPiaojia = (TextView) view
					.findViewById(R.id.dialog_jpfc_chenren_piaojia);
			jpfcErtongPiaojia = (TextView) view
					.findViewById(R.id.dialog_jpfc_ertong_piaojia);
			jpfcYinerPiaojia = (TextView) view
					.findViewById(R.id.dialog_jpfc_yiner_piaojia);
			jpfcHejiPiaojia = (TextView) view
					.findViewById(R.id.dialog_jpfc_heji_piaojia);
			jpfcChenrenJijiansuifei = (TextView) view
					.findViewById(R.id.dialog_jpfc_chenren_jijiansuifei);
			jpfcErtongJijiansuifei = (TextView) view
					.findViewById(R.id.dialog_jpfc_ertong_jijiansuifei);
			jpfcYinerJijiansuifei = (TextView) view
					.findViewById(R.id.dialog_jpfc_yiner_jijiansuifei);
			jpfcHejiJijiansuifei = (TextView) view
					.findViewById(R.id.dialog_jpfc_heji_jijiansuifei);
			jpfcChenrenBaoxian = (TextView) view
					.findViewById(R.id.dialog_jpfc_chenren_baoxian);
			jpfcErtongBaoxian = (TextView) view
					.findViewById(R.id.dialog_jpfc_ertong_baoxian);
			jpfcYinerBaoxian = (TextView) view
					.findViewById(R.id.dialog_jpfc_yiner_baoxian);
			jpfcHejiBaoxian = (TextView) view
					.findViewById(R.id.dialog_jpfc_heji_baoxian);
			jpfcChenrenFuwufei = (TextView) view
					.findViewById(R.id.dialog_jpfc_chenren_fuwufei);
			jpfcErtongFuwufei = (TextView) view
					.findViewById(R.id.dialog_jpfc_ertong_fuwufei);
			jpfcYinerFuwufei = (TextView) view
					.findViewById(R.id.dialog_jpfc_yiner_fuwufei);
			jpfcHejiFuwufei = (TextView) view
					.findViewById(R.id.dialog_jpfc_heji_fuwufei);
			jpfcHejiFandianfei = (TextView) view
					.findViewById(R.id.dialog_jpfc_heji_fandianfei);
			jpfcHejiPeisongfei = (TextView) view
					.findViewById(R.id.dialog_jpfc_heji_peisongfei);
			jpfcErtong = (TextView) view.findViewById(R.id.dialog_jpfc_ertong);
			jpfcYiner = (TextView) view.findViewById(R.id.dialog_jpfc_yiner);
			ll_qcfc_peisongfe = (LinearLayout)view.findViewById(R.id.ll_qcfc_peisongfe);
			ll_qcfc_peisongf_adult = (TextView) view
					.findViewById(R.id.ll_qcfc_peisongf_adult);
			ll_qcfc_peisongf_children = (TextView) view
					.findViewById(R.id.ll_qcfc_peisongf_children);
			ll_qcfc_peisongf_baby = (TextView) view
					.findViewById(R.id.ll_qcfc_peisongf_baby);
			ll_jpfc_fandianfei = (LinearLayout) view
					.findViewById(R.id.ll_jpfc_fandianfei);
			jpfcChenrenFandianfei = (TextView) view
					.findViewById(R.id.dialog_jpfc_chenren_fandainfei);
			jpfcErtongFandianfei = (TextView) view
					.findViewById(R.id.dialog_jpfc_ertong_fandainfei);
			jpfcYinerFandianfei = (TextView) view
					.findViewById(R.id.dialog_jpfc_yiner_fandainfei);
			
			// The flags only set visibility and the block labels. The return cells below are still
			// filled whenever jphc is non-null, even when the block is hidden.
			if(flighttraveltype == 1){
				SetViewUtils.setVisible(ll_fancheng, false);
				SetViewUtils.setView(jpDanchen,context.getResources().getString(R.string.dancheng));
			}else{
				if(!isorderdetail){
					SetViewUtils.setVisible(ll_fancheng, true);
					SetViewUtils.setView(jpDanchen,context.getResources().getString(R.string.gocheng));
					SetViewUtils.setView(jpfcDanchen, context.getResources().getString(R.string.backcheng));	
				}else{
					SetViewUtils.setVisible(ll_fancheng, false);
					SetViewUtils.setView(jpDanchen, "往返程");
				}
			}

			// Each per-type cell is the formatted unit price followed by "x" and the passenger
			// count, so two adults end the text with x2. The total cell shows the entity's own
			// total and is not computed from the per-type cells.
			SetViewUtils.setView(jpChenrenPiaojia, FormatUtils.formatPrice(jpqc.getTicketPriceAdult()) + "x" + jpqc.getAdultCount());
			SetViewUtils.setView(jpErtongPiaojia,  FormatUtils.formatPrice(jpqc.getTicketPriceChildren()) + "x" + jpqc.getChildrenCount());
			SetViewUtils.setView(jpYinerPiaojia,FormatUtils.formatPrice(jpqc.getTicketPriceBady()) + "x" + jpqc.getBadyCount());
			SetViewUtils.setView(jpHejiPiaojia, FormatUtils.formatPrice(jpqc.getTicketPriceTal()));
			// For taxes, the builder and fuel getters are combined with + before formatting, so
			// the cell shows one figure for both.
			SetViewUtils.setView(jpChenrenJijiansuifei, FormatUtils.formatPrice(jpqc.getFlightAdultBulider()+jpqc.getFlightAdultFuel()) + "x" + jpqc.getAdultCount());
			SetViewUtils.setView(jpErtongJijiansuifei, FormatUtils.formatPrice(jpqc.getFlightChildrenBulider()+jpqc.getFlightChildrenFuel())+ "x" + jpqc.getChildrenCount());
			SetViewUtils.setView(jpYinerJijiansuifei, FormatUtils.formatPrice(jpqc.getFlightBadyBulider() + jpqc.getFlightBadyFuel()) + "x" + jpqc.getBadyCount());
			SetViewUtils.setView(jpHejiJijiansuifei, FormatUtils.formatPrice(jpqc.getFlightBadyBuliderAndFuelTal()));
			SetViewUtils.setView(jpChenrenBaoxian, FormatUtils.formatPrice( jpqc.getInsurancePriceAdult()) + "x" + jpqc.getAdultCount());
			SetViewUtils.setView(jpErtongBaoxian, FormatUtils.formatPrice(jpqc.getInsurancePriceChildren())+ "x" + jpqc.getChildrenCount());
			SetViewUtils.setView(jpYinerBaoxian, FormatUtils.formatPrice(jpqc.getInsurancePriceBaby()) + "x" + jpqc.getBadyCount());
			SetViewUtils.setView(jpHejiBaoxian, FormatUtils.formatPrice(jpqc.getInsurancePriceTal()));
			// All three passenger rows use the same getServicePrice and differ only in the count
			// that follows the "x".
			SetViewUtils.setView(jpChenrenFuwufei, FormatUtils.formatPrice(jpqc.getServicePrice())+ "x" + jpqc.getAdultCount());
			SetViewUtils.setView(jpErtongFuwufei, FormatUtils.formatPrice(jpqc.getServicePrice()) + "x"+ jpqc.getChildrenCount());
			SetViewUtils.setView(jpYinerFuwufei, FormatUtils.formatPrice(jpqc.getServicePrice()) + "x"
					+ jpqc.getBadyCount());
			SetViewUtils.setView(jpHejiFuwufei, FormatUtils.formatPrice(jpqc.getServicePriceTal()));
			SetViewUtils.setView(jpHejiPeisongfei, FormatUtils.formatPrice(jpqc.getJourneyPrice()));
			
			SetViewUtils.setView(jpChenrenFandianfei,
					FormatUtils.formatPrice(jpqc.getFandianPriceAdult()) + "x" + jpqc.getAdultCount());
			SetViewUtils.setView(jpErtongFandianfei,
					FormatUtils.formatPrice(jpqc.getFandianPriceChildren())
							+ "x" + jpqc.getChildrenCount());
			SetViewUtils.setView(jpYinerFandianfei,
					FormatUtils.formatPrice(jpqc.getFandianPriceBaby()) + "x"
							+ jpqc.getBadyCount());
			SetViewUtils.setView(jpHejiFandianfei,
					FormatUtils.formatPrice(jpqc.getFandianPriceTal()));

			// ******************没有儿童、婴儿或金额为0时隐藏对应条目*************************************
			if (jpqc.getChildrenCount() == 0) {
				SetViewUtils.setVisible(jpErtong, false);
				SetViewUtils.setVisible(jpErtongPiaojia, false);
				SetViewUtils.setVisible(jpErtongJijiansuifei, false);
				SetViewUtils.setVisible(jpErtongBaoxian, false);
				SetViewUtils.setVisible(jpErtongFuwufei, false);
				SetViewUtils.setVisible(jpErtongFuwufei, false);
				SetViewUtils.setVisible(jpErtongFandianfei, false);
				SetViewUtils.setVisible(v_qc_peisongfe_children, false);
			}
			if (jpqc.getBadyCount() == 0) {
				SetViewUtils.setVisible(jpYiner, false);
				SetViewUtils.setVisible(jpYinerPiaojia, false);
				SetViewUtils.setVisible(jpYinerJijiansuifei, false);
				SetViewUtils.setVisible(jpYinerBaoxian, false);
				SetViewUtils.setVisible(jpYinerFuwufei, false);
				SetViewUtils.setVisible(jpYinerFandianfei, false);
				SetViewUtils.setVisible(v_qc_peisongfe_baby, false);
			}
			// The delivery row is hidden only for exactly 0.0. A value such as 0.001 keeps it
			// visible, with whatever formatPrice makes of it.
			if(jpqc.getJourneyPrice() == 0.0){
				SetViewUtils.setVisible(v_qc_peisongfe, false);
			}

			// The rebate block hides on an exact zero total, whatever the per-type rebate values
			// are.
			if(jpqc.getFandianPriceTal() == 0.0){
				SetViewUtils.setVisible(v_qc_fandianfei, false);
			}
			
			// With jphc null, the return cells keep their layout text, and ll_fancheng keeps the
			// visibility chosen above.
			if(jphc != null){
				SetViewUtils.setView(jpfcChenrenPiaojia, FormatUtils.formatPrice(jphc.getTicketPriceAdult()) + "x" + jphc.getAdultCount());
				SetViewUtils.setView(jpfcErtongPiaojia,  FormatUtils.formatPrice(jphc.getTicketPriceChildren()) + "x" + jphc.getChildrenCount());
				SetViewUtils.setView(jpfcYinerPiaojia, FormatUtils.formatPrice(jphc.getTicketPriceBady()) + "x"+ jphc.getBadyCount());
				SetViewUtils.setView(jpfcHejiPiaojia, FormatUtils.formatPrice( jphc.getTicketPriceTal()));
				SetViewUtils.setView(jpfcChenrenJijiansuifei, FormatUtils
						.formatPrice(jphc.getFlightAdultBulider()+jphc.getFlightAdultFuel()) + "x" + jphc.getAdultCount());
				SetViewUtils.setView(jpfcErtongJijiansuifei, FormatUtils
						.formatPrice(jphc.getFlightChildrenBulider()+jphc.getFlightChildrenFuel()) + "x"
						+ jphc.getChildrenCount());
				SetViewUtils.setView(jpfcYinerJijiansuifei, FormatUtils
						.formatPrice(jphc.getFlightBadyBulider()+jphc.getFlightBadyFuel()) + "x" + jphc.getBadyCount());
				SetViewUtils.setView(jpfcHejiJijiansuifei, FormatUtils
						.formatPrice(jphc.getFlightBadyBuliderAndFuelTal()));
				SetViewUtils.setView(jpfcChenrenBaoxian,FormatUtils.formatPrice(jphc.getInsurancePriceAdult()) + "x" + jphc.getAdultCount());
				SetViewUtils.setView(jpfcErtongBaoxian,FormatUtils.formatPrice(jphc.getInsurancePriceChildren()) + "x" + jphc.getChildrenCount());
				SetViewUtils.setView(jpfcYinerBaoxian, FormatUtils.formatPrice(jphc.getInsurancePriceBaby()) + "x" + jphc.getBadyCount());
				SetViewUtils.setView(jpfcHejiBaoxian, FormatUtils.formatPrice(jphc.getInsurancePriceTal()));
				SetViewUtils.setView(jpfcChenrenFuwufei, FormatUtils.formatPrice(jphc.getServicePrice()) + "x" + jphc.getAdultCount());
				SetViewUtils.setView(jpfcErtongFuwufei, FormatUtils.formatPrice(jphc.getServicePrice()) + "x" +jphc.getChildrenCount());
				SetViewUtils.setView(jpfcYinerFuwufei, FormatUtils.formatPrice(jphc.getServicePrice())+ "x" 	+ jphc.getBadyCount());
				SetViewUtils.setView(jpfcHejiFuwufei, FormatUtils.formatPrice(jphc.getServicePriceTal()));
				SetViewUtils.setView(jpfcHejiPeisongfei, FormatUtils.formatPrice(jphc.getJourneyPrice()));
				SetViewUtils.setView(jpfcHejiFandianfei,FormatUtils.formatPrice(jphc.getFandianPriceTal()));
				SetViewUtils.setView(jpfcChenrenFandianfei,
						FormatUtils.formatPrice(jphc.getFandianPriceAdult()) + "x" + jphc.getAdultCount());
				SetViewUtils.setView(jpfcErtongFandianfei,
						FormatUtils.formatPrice(jphc.getFandianPriceChildren())
								+ "x" + jphc.getChildrenCount());
				SetViewUtils.setView(jpfcYinerFandianfei,
						FormatUtils.formatPrice(jphc.getFandianPriceBaby()) + "x"
								+ jphc.getBadyCount());
				// ******************返程：没有儿童、婴儿或金额为0时隐藏对应条目*************************************
				
				if(jphc.getChildrenCount() ==0){
					SetViewUtils.setVisible(jpfcErtong, false);
					SetViewUtils.setVisible(jpfcErtongPiaojia, false);
					SetViewUtils.setVisible(jpfcErtongJijiansuifei, false);
					SetViewUtils.setVisible(jpfcErtongBaoxian, false);
					SetViewUtils.setVisible(jpfcErtongFuwufei, false);
					SetViewUtils.setVisible(jpfcErtongFuwufei, false);
					SetViewUtils.setVisible(jpfcErtongFandianfei, false);
					SetViewUtils.setVisible(ll_qcfc_peisongf_children, false);
				}
				if(jphc.getBadyCount() == 0){
					SetViewUtils.setVisible(jpfcYiner, false);
					SetViewUtils.setVisible(jpfcYinerPiaojia, false);
					SetViewUtils.setVisible(jpfcYinerJijiansuifei, false);
					SetViewUtils.setVisible(jpfcYinerBaoxian, false);
					SetViewUtils.setVisible(jpfcYinerFuwufei, false);
					SetViewUtils.setVisible(jpfcYinerFandianfei, false);
					SetViewUtils.setVisible(ll_qcfc_peisongf_baby, false);
				}
				if(jphc.getJourneyPrice()==0.0){
					SetViewUtils.setVisible(ll_qcfc_peisongfe, false);
				}
				if(jphc.getFandianPriceTal() == 0.0){
					SetViewUtils.setVisible(ll_jpfc_fandianfei, false);
				}
			}
			
			// The close control for code 0 is tpmview_jp. It is wired after all filling, but the
			// order makes no difference because it only fires later on a tap.
			view.findViewById(R.id.tpmview_jp).setOnClickListener(
					new View.OnClickListener() {

						@Override
						@SensorsDataInstrumented
						public void onClick(View v) {
							MethodInfo.onClickEventEnter(v, PriceDetailedLayout.class);
							onClickListener.Event();
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							MethodInfo.onClickEventEnd();
						}
					});
			break;
		case 19:
			// Code 19 keeps most of its cells in local variables. Only the rebate block and the
			// delivery row are stored in fields, and they are needed only within this case.
			view = LayoutInflater.from(context).inflate(
					R.layout.dialog_show_gjfj_act, this);
			TextView gjjpDanchen = (TextView) view
					.findViewById(R.id.dialog_gjjp_danchen);
			TextView gjjpChenrenPiaojia = (TextView) view
					.findViewById(R.id.dialog_gjjp_chenren_piaojia);
			TextView gjjpErtongPiaojia = (TextView) view
					.findViewById(R.id.dialog_gjjp_ertong_piaojia);
			TextView gjjpYinerPiaojia = (TextView) view
					.findViewById(R.id.dialog_gjjp_yiner_piaojia);
			TextView gjjpHejiPiaojia = (TextView) view
					.findViewById(R.id.dialog_gjjp_heji_piaojia);
			TextView gjjpChenrenJijiansuifei = (TextView) view
					.findViewById(R.id.dialog_gjjp_chenren_jijiansuifei);
			TextView gjjpErtongJijiansuifei = (TextView) view
					.findViewById(R.id.dialog_gjjp_ertong_jijiansuifei);
			TextView gjjpYinerJijiansuifei = (TextView) view
					.findViewById(R.id.dialog_gjjp_yiner_jijiansuifei);
			TextView gjjpHejiJijiansuifei = (TextView) view
					.findViewById(R.id.dialog_gjjp_heji_jijiansuifei);
			TextView gjjpChenrenBaoxian = (TextView) view
					.findViewById(R.id.dialog_gjjp_chenren_baoxian);
			TextView gjjpErtongBaoxian = (TextView) view
					.findViewById(R.id.dialog_gjjp_ertong_baoxian);
			TextView gjjpYinerBaoxian = (TextView) view
					.findViewById(R.id.dialog_gjjp_yiner_baoxian);
			TextView gjjpHejiBaoxian = (TextView) view
					.findViewById(R.id.dialog_gjjp_heji_baoxian);
			TextView gjjpChenrenFuwufei = (TextView) view
					.findViewById(R.id.dialog_gjjp_chenren_fuwufei);
			TextView gjjpErtongFuwufei = (TextView) view
					.findViewById(R.id.dialog_gjjp_ertong_fuwufei);
			TextView gjjpYinerFuwufei = (TextView) view
					.findViewById(R.id.dialog_gjjp_yiner_fuwufei);
			TextView gjjpHejiFuwufei = (TextView) view
					.findViewById(R.id.dialog_gjjp_heji_fuwufei);
			TextView gjjpHejiFandianfei = (TextView) view
					.findViewById(R.id.dialog_gjjp_heji_fandianfei);
			TextView gjjpHejiPeisongfei = (TextView) view
					.findViewById(R.id.dialog_gjjp_heji_peisongfei);
			// These ids match the ones code 0 uses for its child and baby delivery cells, but here
			// they are looked up in the international layout.
			TextView ll_qc_peisongf_children = (TextView) view
					.findViewById(R.id.ll_qc_peisongfe_children);
			TextView ll_qc_peisongf_baby = (TextView) view
					.findViewById(R.id.ll_qc_peisongfe_baby);
			
			TextView ll_qc_fandianfei_chenren = (TextView) view
					.findViewById(R.id.ll_gjjp_chengren_fandianfei);
			TextView ll_gjjp_ertongfan_dianfei = (TextView) view
					.findViewById(R.id.ll_gjjp_ertongfan_dianfei);
			TextView ll_gjjp_yinerfan_dianfei = (TextView) view
					.findViewById(R.id.ll_gjjp_yinerfan_dianfei);
			TextView gjjpErtong = (TextView) view.findViewById(R.id.dialog_gjjp_ertong);
			TextView gjjpYiner = (TextView) view.findViewById(R.id.dialog_gjjp_yiner);
			
			ll_gjjp_fandianfei = (LinearLayout)view.findViewById(R.id.ll_gjjp_fandianfei);
			// The field used by code 0 for its delivery row is reused here for the international
			// layout's delivery row. Only one case runs per init(), so the two uses never overlap.
			v_qc_peisongfe = (LinearLayout)view.findViewById(R.id.ll_gjjp_peisongfe);
					

			// A travel type of 1 gives the one-way label. Any other value, including 0, gives the
			// round-trip label.
			SetViewUtils.setView(gjjpDanchen, gjjp.getFlighttraveltype()==1 ? "单程" : "往返");
			SetViewUtils.setView(
					gjjpChenrenPiaojia,
					FormatUtils
							.formatPrice(gjjp.getTicketPriceAdult())
							+ "x" + gjjp.getAdultCount());
			SetViewUtils.setView(
					gjjpErtongPiaojia,
					FormatUtils
							.formatPrice(gjjp.getTicketPriceChildren())
							+ "x" + gjjp.getChildrenCount());
			SetViewUtils.setView(
					gjjpYinerPiaojia,
					FormatUtils.formatPrice(gjjp.getTicketPriceBady()) + "x"
							+ gjjp.getBadyCount());
			SetViewUtils.setView(gjjpHejiPiaojia,
					FormatUtils.formatPrice(gjjp.getTicketPriceTal()));
			// Taxes come from dedicated Sf getters per passenger type, not from builder and fuel
			// sums as in code 0.
			SetViewUtils.setView(
					gjjpChenrenJijiansuifei,
					FormatUtils.formatPrice(gjjp.getTicketPriceAdultSf()) + "x"
							+ gjjp.getAdultCount());
			SetViewUtils.setView(
					gjjpErtongJijiansuifei,
					FormatUtils.formatPrice(gjjp.getTicketPriceChildrenSf())
							+ "x" + gjjp.getChildrenCount());
			SetViewUtils.setView(
					gjjpYinerJijiansuifei,
					FormatUtils.formatPrice(gjjp.getTicketPriceBabySf()) + "x"
							+ gjjp.getBadyCount());
			SetViewUtils.setView(gjjpHejiJijiansuifei,
					FormatUtils.formatPrice(gjjp.getTicketPriceSfTal()));
			// Insurance rows multiply by their own insurance counts, not by passenger counts. The
			// child and baby insurance rows are still hidden by the passenger counts below.
			SetViewUtils.setView(
					gjjpChenrenBaoxian,
					FormatUtils.formatPrice(gjjp.getInsurancePriceAdult())
							+ "x" + gjjp.getInsurancePriceAdultCount());
			SetViewUtils
					.setView(
							gjjpErtongBaoxian,
							FormatUtils.formatPrice(gjjp
									.getInsurancePriceChildren())
									+ "x"
									+ gjjp.getInsurancePriceChildrenCount());
			SetViewUtils.setView(
					gjjpYinerBaoxian,
					FormatUtils.formatPrice(gjjp.getInsurancePriceBaby()) + "x"
							+ gjjp.getInsurancePriceBabyCount());
			SetViewUtils.setView(gjjpHejiBaoxian,
					FormatUtils.formatPrice(gjjp.getInsurancePriceTal()));
			// As in code 0, one service price is shown for all three passenger types, followed by
			// each type's passenger count.
			SetViewUtils.setView(
					gjjpChenrenFuwufei,
					FormatUtils.formatPrice(gjjp.getServicePrice()) + "x"
							+ gjjp.getAdultCount());
			SetViewUtils.setView(
					gjjpErtongFuwufei,
					FormatUtils.formatPrice(gjjp.getServicePrice()) + "x"
							+ gjjp.getChildrenCount());
			SetViewUtils.setView(
					gjjpYinerFuwufei,
					FormatUtils.formatPrice(gjjp.getServicePrice()) + "x"
							+ gjjp.getBadyCount());
			SetViewUtils.setView(gjjpHejiFuwufei,
					FormatUtils.formatPrice(gjjp.getServicePriceTal()));
			
			SetViewUtils.setView(
					ll_qc_fandianfei_chenren,
					FormatUtils.formatPrice(gjjp.getFandianPriceAdult()) + "x"
							+ gjjp.getAdultCount());
			SetViewUtils.setView(
					ll_gjjp_ertongfan_dianfei,
					FormatUtils.formatPrice(gjjp.getFandianPriceChildren()) + "x"
							+ gjjp.getChildrenCount());
			SetViewUtils.setView(
					ll_gjjp_yinerfan_dianfei,
					FormatUtils.formatPrice(gjjp.getFandianPriceBaby()) + "x"
							+ gjjp.getBadyCount());
			
			SetViewUtils.setView(gjjpHejiFandianfei,
					FormatUtils.formatPrice(gjjp.getFandianPriceTal()));
			SetViewUtils.setView(gjjpHejiPeisongfei, FormatUtils.formatPrice(gjjp.getJourneyPrice()));
			// The hiding rules mirror code 0: a zero count hides that type's label and cells, and
			// exact zero totals hide the rebate and delivery rows.
			if (gjjp.getChildrenCount() == 0) {
				SetViewUtils.setVisible(gjjpErtong, false);
				SetViewUtils.setVisible(gjjpErtongPiaojia, false);
				SetViewUtils.setVisible(gjjpErtongJijiansuifei, false);
				SetViewUtils.setVisible(gjjpErtongBaoxian, false);
				SetViewUtils.setVisible(gjjpErtongFuwufei, false);
				SetViewUtils.setVisible(ll_gjjp_ertongfan_dianfei, false);
				SetViewUtils.setVisible(ll_qc_peisongf_children, false);
			}
			if (gjjp.getBadyCount() == 0) {
				SetViewUtils.setVisible(gjjpYiner, false);
				SetViewUtils.setVisible(gjjpYinerPiaojia, false);
				SetViewUtils.setVisible(gjjpYinerJijiansuifei, false);
				SetViewUtils.setVisible(gjjpYinerBaoxian, false);
				SetViewUtils.setVisible(gjjpYinerFuwufei, false);
				SetViewUtils.setVisible(ll_gjjp_yinerfan_dianfei, false);
				SetViewUtils.setVisible(ll_qc_peisongf_baby, false);
				
			}
			if(gjjp.getFandianPriceTal() == 0.0){
				SetViewUtils.setVisible(ll_gjjp_fandianfei, false);
			}
			if(gjjp.getJourneyPrice() == 0.0){
				SetViewUtils.setVisible(v_qc_peisongfe, false);
			}
			
			// The close control for code 19 is tpmview_gjjp, wired like every other case.
			view.findViewById(R.id.tpmview_gjjp).setOnClickListener(
					new View.OnClickListener() {

						@Override
						@SensorsDataInstrumented
						public void onClick(View v) {
							MethodInfo.onClickEventEnter(v, PriceDetailedLayout.class);
							onClickListener.Event();
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							MethodInfo.onClickEventEnd();
						}
					});
			break;
		// Codes outside the listed set inflate nothing. On the first init() view stays null and
		// the panel stays empty.
		default:
			break;
		}
	}

	/**
	 * Inside this class the name OnClickListener refers to the nested interface, so this method
	 * overloads View.setOnClickListener rather than overriding it. That is also why the handlers
	 * above spell out View.OnClickListener.
	 */
	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	private TextView jpDanchen;
	private TextView jpChenrenPiaojia;
	private TextView jpErtongPiaojia;
	private TextView jpYinerPiaojia;
	private TextView jpHejiPiaojia;
	private TextView jpChenrenJijiansuifei;
	private TextView jpErtongJijiansuifei;
	private TextView jpYinerJijiansuifei;
	private TextView jpHejiJijiansuifei;
	private TextView jpChenrenBaoxian;
	private TextView jpErtongBaoxian;
	private TextView jpYinerBaoxian;
	private TextView jpHejiBaoxian;
	private TextView jpChenrenFuwufei;
	private TextView jpErtongFuwufei;
	private TextView jpYinerFuwufei;
	private TextView jpHejiFuwufei;
	private TextView jpHejiFandianfei;
	private TextView jpHejiPeisongfei;
	private TextView jpErtong;
	private TextView jpYiner;

	private LinearLayout v_qc_peisongfe;
	private TextView v_qc_peisongfe_adult;
	private TextView v_qc_peisongfe_children;
	private TextView v_qc_peisongfe_baby;
	private LinearLayout v_qc_fandianfei;
	private TextView jpChenrenFandianfei;
	private TextView jpErtongFandianfei;
	private TextView jpYinerFandianfei;
	
//	返程 机票信息布局
	private LinearLayout ll_fancheng;
	
//	返程 机票部分
	private TextView jpfcDanchen;
	private TextView jpfcChenrenPiaojia;
	private TextView jpfcErtongPiaojia;
	private TextView jpfcYinerPiaojia;
	private TextView jpfcHejiPiaojia;
	private TextView jpfcChenrenJijiansuifei;
	private TextView jpfcErtongJijiansuifei;
	private TextView jpfcYinerJijiansuifei;
	private TextView jpfcHejiJijiansuifei;
	private TextView jpfcChenrenBaoxian;
	private TextView jpfcErtongBaoxian;
	private TextView jpfcYinerBaoxian;
	private TextView jpfcHejiBaoxian;
	private TextView jpfcChenrenFuwufei;
	private TextView jpfcErtongFuwufei;
	private TextView jpfcYinerFuwufei;
	private TextView jpfcHejiFuwufei;
	private TextView jpfcHejiFandianfei;
	private TextView jpfcHejiPeisongfei;
	private TextView jpfcErtong;
	private TextView jpfcYiner;
	private LinearLayout ll_qcfc_peisongfe;

	private TextView ll_qcfc_peisongf_adult;
	private TextView ll_qcfc_peisongf_children;
	private TextView ll_qcfc_peisongf_baby;
	private LinearLayout ll_jpfc_fandianfei;
	private TextView jpfcChenrenFandianfei;
	private TextView jpfcErtongFandianfei;
	private TextView jpfcYinerFandianfei;
	
	private LinearLayout ll_gjjp_fandianfei;

	/**
	 * Single-method callback that every close control calls. It carries no arguments, so the
	 * receiver cannot tell which layout code fired it.
	 */
	public interface OnClickListener {
		void Event();
	}

	/**
	 * Adapter for codes 4 and 5. It reads the outer mList at each call, so replacing mList and
	 * notifying a change would show new rows.
	 */
	class Jdadpater extends BaseAdapter {

		@Override
		public int getCount() {
			// A null list counts as zero rows, so getItem and getView are never called for it.
			return PriceDetailedLayout.this.mList == null ? 0 : PriceDetailedLayout.this.mList.size();
		}

		@Override
		public HotelBootomPriceInfo getItem(int position) {
			// Has no guard of its own and relies on ListView asking only for positions below
			// getCount.
			return PriceDetailedLayout.this.mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HotelBootomPriceInfo data = getItem(position);
			ViewHold holder;
			// Standard holder reuse: a new row is inflated only when ListView has no recycled
			// view, and a recycled row carries its holder in its tag. This saves repeating
			// findViewById for every bind.
			if (convertView == null) {
				holder = new ViewHold();
				// Inflated with a null parent, so the row layout's root layout parameters are not
				// resolved against the list.
				convertView = LayoutInflater.from(context).inflate(R.layout.item_jd_jgxq, null);
				holder.price_jd_data = (TextView) convertView.findViewById(R.id.price_jd_data);
				holder.price_jd_item = (TextView) convertView.findViewById(R.id.price_jd_item);
				convertView.setTag(holder);
			} else {
				holder = (ViewHold) convertView.getTag();
			}
			// The cells are written on every bind, new or recycled, so a reused row never keeps
			// the previous item's text.
			SetViewUtils.setView(holder.price_jd_data, data.getDate());
			// Unlike the PriceDetailedBen cases, which put the currency sign before the amount,
			// here it follows the formatted total.
			SetViewUtils.setView(holder.price_jd_item, FormatUtils.formatPrice(data.getTalprice()) + "\u00a5");
			return convertView;
		}

		/**
		 * Holds the two cells of one row so that a recycled row can be rebound without looking
		 * them up again.
		 */
		class ViewHold {
			TextView price_jd_data;
			TextView price_jd_item;
		}
	}

	/**
	 * 机票价格明细布局显示
	 * 
	 * @param ctx
	 *            上下文
	 * @param isSubtotal
	 *            true：小计条目；false：正常的价格条目
	 * @param mytitle
	 *            名称title显示
	 * @param price
	 *            正常的价格条目显示的价格
	 * @param pricename
	 *            价格后追加显示的文字，可为null
	 * @param myallarea
	 *            ：整个布局区域的容器
	 */
	private static void initpriceshow_item(Context ctx, boolean isSubtotal, String mytitle, String price, String pricename,
			LinearLayout myallarea) {
		// Each call inflates a fresh row with no parent and then adds it to the given container.
		// The rows therefore stack in the order of the calls.
		View mIncludeinitpriceshowitem = LayoutInflater.from(ctx).inflate(
				R.layout.flight_detailpriceshow_item, null);
		TextView name = (TextView) mIncludeinitpriceshowitem
				.findViewById(R.id.flight_detailpriceshow_name);
		TextView priceone = (TextView) mIncludeinitpriceshowitem
				.findViewById(R.id.flight_detailpriceshow_priceone);
		TextView pricemyname = (TextView) mIncludeinitpriceshowitem
				.findViewById(R.id.flight_detailpriceshow_pricetotal);

		// For a subtotal the price argument is ignored, and the price cell shows the fixed
		// subtotal label.
		if (isSubtotal) {
			SetViewUtils.setView(name, mytitle);
			SetViewUtils.setView(pricemyname, "小计");
		} else {
			SetViewUtils.setView(name, mytitle);
			SetViewUtils.setView(
					pricemyname,
					FormatUtils.formatPrice(price)
							+ (pricename == null ? "" : pricename));
		}

		// The row is appended at the end of the container, after any rows added earlier.
		myallarea.addView(mIncludeinitpriceshowitem);
	}
}
