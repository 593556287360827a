/*
 * Static helpers behind the train search, seat-choice and booking screens: converting ticket-type
 * codes, bounding the selectable travel dates, showing notice dialogs, picking route icons,
 * submitting orders, deciding where a tapped seat leads, reading search history from the local
 * database and building the filter dialog. Order submission runs as a chain: trainOrderRequest
 * sends the order, resreshOrderId opens a blocking progress dialog driven by a 35-second
 * CountDownTimer, and scheduled ticks call reuqest, which either opens the order details or, once
 * 30 seconds have passed, shows the fail dialog. The static counters coun and start carry elapsed
 * time from the timers to reuqest. Booking state such as endorse mode, service hours, the query
 * date and the chosen seat is read from and written to the CacheTrainB2GData singleton. splidData
 * produces the grouped options that showScreenDialog displays and resets.
 */
package cn.fenritor.android.train.logic.b2glogic;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalAddTravelDetailActivity;
import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.entity.TrainCityHistory;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.b2gentity.ParaComp;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.adapter.FlightScreenDialogChildAdapter;
import cn.fenritor.android.flight.adapter.FlightScreenDialogGroupAdapter;
import cn.fenritor.android.flight.entity.GetUsefulCertificateInfo;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.train.activity.TrainEndorseCheckActivity;
import cn.fenritor.android.train.activity.TrainInfoActivity;
import cn.fenritor.android.train.activity.TrainOrderDetailsActivity;
import cn.fenritor.android.train.activity.TrainQueryActivity;
import cn.fenritor.android.train.activity.TrainScrambleForTicketWriteOrderActivity;
import cn.fenritor.android.train.activity.TrainScrambleForTicketsInfoActivity;
import cn.fenritor.android.train.activity.TrainWriteOrderActivity;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScrambleForTicketInfo;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainDddxBen;
import cn.fenritor.android.train.entity.b2bentity.TrainOrder;
import cn.fenritor.android.train.entity.b2bentity.TrainPassengerInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainSearchHistory;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.prot.b2gprot.DialogInterface;
import cn.fenritor.android.train.request.AutoOrderServiceRequest;
import cn.fenritor.android.train.request.SearchTrainOrderDetailRreuqest;
import cn.fenritor.android.train.request.TrainCreateOrderRequest;
import cn.fenritor.android.train.response.AutoOrderServiceResponse;
import cn.fenritor.android.train.response.TrainOrderResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.DbManager;
import org.xutils.db.Selector;
import org.xutils.ex.DbException;
import org.xutils.ex.HttpException;

public class TrainBookLogic
{
	/**
	 * Maps a ticket-type code to its display label: "1" is the adult label, "2" the child label
	 * and "4" the third label; a blank or any other code gives an empty string.
	 * getTicketTypeNameCode is the exact inverse, so a round trip keeps the three known values.
	 */
	public static String getTicketTypeName(String ticketTypeCode)
	{
		if (StringUtils.isNotBlank(ticketTypeCode))
		{
			if ("1".equals(ticketTypeCode))
			{
				return "成人票";
			}
			else if ("2".equals(ticketTypeCode))
			{
				return "儿童票";
			}
			else if ("4".equals(ticketTypeCode))
			{
				return "残军票";
			}
		}
		return "";
	}

	/**
	 * Inverse of getTicketTypeName: the three labels map back to "1", "2" and "4", and a blank or
	 * unknown label yields "".
	 */
	public static String getTicketTypeNameCode(String ticketTypeName)
	{
		if (StringUtils.isNotBlank(ticketTypeName))
		{
			if ("成人票".equals(ticketTypeName))
			{
				return "1";
			}
			else if ("儿童票".equals(ticketTypeName))
			{
				return "2";
			}
			else if ("残军票".equals(ticketTypeName))
			{
				return "4";
			}
		}
		return "";
	}

	/**
	 * Builds the accepted certificate types by pairing OrderLogic.trainCardName[i] as the name
	 * with OrderLogic.TrainOrderCodeValue[i] as the type code at the same index. The code array
	 * must therefore be at least as long as the name array. A fresh list is built on each call.
	 */
	public static ArrayList<GetUsefulCertificateInfo> getCanUseZjdx()
	{
		ArrayList<GetUsefulCertificateInfo> zjs = new ArrayList<GetUsefulCertificateInfo>();
		for (int i = 0; i < OrderLogic.trainCardName.length; i++)
		{
			GetUsefulCertificateInfo z = new GetUsefulCertificateInfo();
			z.setZjmc(OrderLogic.trainCardName[i]);
			z.setZjlx(OrderLogic.TrainOrderCodeValue[i]);
			zjs.add(z);
		}
		return zjs;
	}

	/**
	 * Chooses which of the contact's certificates (getZjjh) to use for a train ticket. When the
	 * accepted-type list has entries, the choice is limited to those types through
	 * getShowZjdxByUsefulCertificateInfos; otherwise getShowZjdx picks from all of them.
	 */
	public static ZJDX getUseZJDX(Contact contact)
	{
		return (getCanUseZjdx() == null || getCanUseZjdx().isEmpty()) ? OrderLogic.getShowZjdx(contact.getZjjh())
				: OrderLogic.getShowZjdxByUsefulCertificateInfos(contact.getZjjh(), getCanUseZjdx());
	}

	/**
	 * Returns the latest date the calendar may offer. The default is today moved forward by
	 * TrainLogic.getYdrq() days. The travel control's end date getRqz replaces it only under all
	 * of these conditions: B2G mode, CacheB2GData.searchType equal to 1, and a control record with
	 * isKzrq set and istssqd clear. Even then, VeDate.getTwoDay(rqz, default) must parse to a
	 * negative number and rqz must be non-empty. Every other case returns the default.
	 */
	public static String getCanChooseMaxDate()
	{
		String str = VeDate.getNextDay(VeDate.getStringDateShort(), TrainLogic.getYdrq());
		if ("B2G".equals(VeApplication.getAppTravelType()))
		{
			if (CacheB2GData.searchType == 1)
			{
				TravelXckzInfo data = CacheB2GData.getKzxcInfo();
				if (data != null && !data.istssqd())
				{
					if (data.isKzrq())
					{
						String rqzmm = data.getRqz();
						int day = Integer.parseInt(VeDate.getTwoDay(rqzmm, str));
						if (day < 0 && !TextUtils.isEmpty(rqzmm))
						{
							return rqzmm;
						}
					}

				}
			}
		}
		return str;
	}

	/**
	 * Returns the earliest selectable date and mirrors getCanChooseMaxDate. The default is today.
	 * Under the same B2G travel-control conditions, the control's start date getRqs is returned
	 * when VeDate.getTwoDay(rqs, today) parses to a positive number and rqs is non-empty.
	 */
	public static String getCanChooseMinDate()
	{
		String str = VeDate.getStringDateShort();
		if ("B2G".equals(VeApplication.getAppTravelType()))
		{
			if (CacheB2GData.searchType == 1)
			{
				TravelXckzInfo data = CacheB2GData.getKzxcInfo();
				if (data != null && !data.istssqd())
				{
					if (data.isKzrq())
					{
						String rqzmm = data.getRqs();
						int day = Integer.parseInt(VeDate.getTwoDay(rqzmm, str));
						if (day > 0 && !TextUtils.isEmpty(rqzmm))
						{
							return rqzmm;
						}
					}

				}
			}
		}
		return str;
	}

	/**
	 * 弹出规则
	 * @param context
	 */
	public static void tootiltrianPopwind(Context context)
	{
		// The notice text comes from a List<ParaComp> cached in shared preferences under
		// "CACHE_LOGIN_INFO". Each entry's getCsbh selects a section and getCsz1 supplies its
		// body. If the list is missing or empty, the dialog still opens with an empty body.
		PromotDialog promot = new PromotDialog(context);
		StringBuilder sb = new StringBuilder();
		List<ParaComp> para = (List<ParaComp>) SharedPreferencesUtils
				.getObject("CACHE_LOGIN_INFO", null);
		String csbh[] = new String[]
		{ "1002", "1003", "1005", "1004", "1008" };// 订票须知1002、退票1003、改签1005、儿童票1004、常见问题1008 的csbh
		if (para != null && !para.isEmpty())
		{
			// The outer loop runs over csbh, so sections always appear in the array's order (1002,
			// 1003, 1005, 1004, 1008) whatever the cached list's order. Each branch also tests its
			// own fixed code, and the break keeps only the first cached entry per code. Codes with
			// no cached entry add nothing.
			for (int i = 0; i < csbh.length; i++)
			{
				for (int j = 0; j < para.size(); j++)
				{
					if (csbh[i].equals(para.get(j).getCsbh()) && "1002".equals(para.get(j).getCsbh()))
					{
						sb.append("\n");
						sb.append("【预订须知】");
						sb.append("\n");
						sb.append(para.get(j).getCsz1());
						break;
					}
					else if (csbh[i].equals(para.get(j).getCsbh()) && "1003".equals(para.get(j).getCsbh()))
					{
						sb.append("\n");
						sb.append("【退票须知】");
						sb.append("\n");
						sb.append(para.get(j).getCsz1());
						break;
					}
					else if (csbh[i].equals(para.get(j).getCsbh()) && "1005".equals(para.get(j).getCsbh()))
					{
						sb.append("\n");
						sb.append("【改期须知】");
						sb.append("\n");
						sb.append(para.get(j).getCsz1());
						break;
					}
					else if (csbh[i].equals(para.get(j).getCsbh()) && "1004".equals(para.get(j).getCsbh()))
					{
						sb.append("\n");
						sb.append("【儿童票须知】");
						sb.append("\n");
						sb.append(para.get(j).getCsz1());
						break;
					}
					//常见问题	1008
					else if (csbh[i].equals(para.get(j).getCsbh()) && "1008".equals(para.get(j).getCsbh()))
					{
						sb.append("\n");
						sb.append("【常见问题解答】");
						sb.append("\n");
						sb.append(para.get(j).getCsz1());
						break;							
					}
				}
			}
		}
		promot.showDialog("购票须知", sb.toString());
	}

	public static void ChildTictekTig(final Context context)
	{
		// The child-ticket notice is assembled as HTML paragraphs and passed through
		// Html.fromHtml(...).toString(). PromotDialog therefore receives plain text, with each p
		// element turned into paragraph breaks, and an empty title.
		PromotDialog promot = new PromotDialog(context);
		StringBuilder sb = new StringBuilder();
		sb.append("<p>");
		sb.append("依据合同法有关规定，儿童原则上不能单独乘车，请与具备完全民事行为能力的成年人同行。");
		sb.append("</p>");
		sb.append("<p>");
		sb.append("【1.儿童可以单独乘车吗？】");
		sb.append("</p>");
		sb.append("<p>");
		sb.append("一名成年人旅客可以免费携带一名身高不足1.2米的儿童。如果身高不足1.2米的儿童超过一名时，一名儿童免费，其他儿童请购买儿童票。儿童身高为1.2～1.5米的，请购买儿童票；超过1.5米的，请购买全价座票。成年人旅客持卧铺车票时，儿童可以与其共用一个卧铺，并按上述规定免费或购票。");
		sb.append("</p>");
		sb.append("<p>");
		sb.append("【3.购买儿童票需要身份证吗？】");
		sb.append("</p>");
		sb.append("<p>");
		sb.append("目前，在铁路售票窗口购买实名制车票时，儿童票不实行实名制。在网上购买儿童票时，儿童有效身份证件为居民身份证时，且12306.cn网站上常用联系人中儿童的身份信息核验状态为“已通过”、“请报验”、“预通过”的，可以使用儿童自己的证件购票。儿童没有有效身份证件的，可以使用“已通过”、“请报验”、“预通过”的同行成年人身份信息（姓名、证件类型、证件号码均为同一成年人）购票。 ");
		sb.append("</p>");
		sb.append("<p>");
		sb.append("【4.儿童票价享受哪些优惠？】");
		sb.append("</p>");
		sb.append("<p>");
		sb.append("儿童票可享受客票、加快票和空调票的优惠，儿童票票价按相应客票和附加票公布票价的50%计算。免费乘车及持儿童票乘车的儿童单独使用卧铺时，另收全价卧铺票价，有空调时还另收半价空调票票价。儿童票的座别与成年人旅客的车票相同，到站不能远于成年人旅客车票的到站。(具体以下单成功后的价格为准)");
		sb.append("</p>");
		sb.append("<p>");
		sb.append("【5.网上购买儿童票，怎么在售票窗口换取纸质车票？】");
		sb.append("</p>");
		sb.append("<p>");
		sb.append("在网上购票后，使用儿童本人居民身份证购票且乘车站、下车站都具备居民身份证检票条件的，该儿童可以使用本人的居民身份证直接通过车站自动检票机（闸机）办理进出站检票；其他情形，请在购票后、乘车前换取纸质车票。换取纸质车票时，使用同行成年人或儿童本人有效身份证件信息购买儿童票的，请提供该同行成年人或儿童本人的有效身份证件原件和订单号码；如果儿童没有办理居民身份证，而使用了居民户口簿所载的儿童身份证号码购买儿童票时，请提供居民户口簿原件或者车站铁路公安制证口开具的乘坐旅客列车临时身份证明。儿童本人或所使用的同行成年人身份信息核验状态为“请报验”的，在网上购票后，请持购票时所使用的港澳居民来往内地通行证、台湾居民来往大陆通行证或按规定可使用的有效护照（均为原件）到车站售票窗口办理身份信息核验，通过预核验后（身份信息核验状态变更为“预通过”），可以换取纸质车票。成年人持儿童票进站、乘车时，车站发现的，应当拒绝其进站、乘车；列车发现时，按无票处理。");
		sb.append("</p>");
		promot.showDialog("", Html.fromHtml(sb.toString()).toString());
	}

	/**
	 * Picks a route icon from two comparisons, both made on trimToEmpty values so that null equals
	 * "". The first checks whether the departure station getCfzw equals getSfzd; the second checks
	 * whether the arrival station getDdzw equals getZdzd. The four if-blocks cover the four
	 * true/false combinations once each, so exactly one icon is set. For example, both equal gives
	 * ic_link_train2 and both different gives ic_link_train3. A caller holding an Activity
	 * reference gets this overload at compile time.
	 */
	@SuppressLint("NewApi")
	public static void setImagerView(Activity context, TrainCcdx ccdx, ImageView image)
	{

		// 表示只有单程
		if (StringUtils.trimToEmpty(ccdx.getCfzw()).equals(StringUtils.trimToEmpty(ccdx.getSfzd()))
				&& StringUtils.trimToEmpty(ccdx.getDdzw()).equals(StringUtils.trimToEmpty(ccdx.getZdzd())))
		{
			SetViewUtils.setImageViewBg(context, image, R.mipmap.ic_link_train2);
		}
		// 途经所有站
		if (!StringUtils.trimToEmpty(ccdx.getCfzw()).equals(StringUtils.trimToEmpty(ccdx.getSfzd()))
				&& !StringUtils.trimToEmpty(ccdx.getDdzw()).equals(StringUtils.trimToEmpty(ccdx.getZdzd())))
		{
			SetViewUtils.setImageViewBg(context, image, R.mipmap.ic_link_train3);
		}
		// 经过终点站
		if (!StringUtils.trimToEmpty(ccdx.getCfzw()).equals(StringUtils.trimToEmpty(ccdx.getSfzd()))
				&& StringUtils.trimToEmpty(ccdx.getDdzw()).equals(StringUtils.trimToEmpty(ccdx.getZdzd())))
		{
			SetViewUtils.setImageViewBg(context, image, R.mipmap.ic_link_train4);
		}
		// 经过起点站
		if (StringUtils.trimToEmpty(ccdx.getCfzw()).equals(StringUtils.trimToEmpty(ccdx.getSfzd()))
				&& !StringUtils.trimToEmpty(ccdx.getDdzw()).equals(StringUtils.trimToEmpty(ccdx.getZdzd())))
		{
			SetViewUtils.setImageViewBg(context, image, R.mipmap.ic_link_train1);
		}
	}

	/**
	 * Uses the same four-way station comparison as the Activity overload, but sets the ImageView
	 * background directly through ContextCompat.getDrawable. Both equal gives hc_ico_line_ends. A
	 * differing departure with a matching arrival gives hc_ico_line_right, and the reverse gives
	 * hc_ico_line_left.
	 */
	@SuppressLint("NewApi")
	public static void setImagerView(Context context, TrainCcdx ccdx, ImageView image)
	{

		// 表示只有单程
		if (StringUtils.trimToEmpty(ccdx.getCfzw()).equals(StringUtils.trimToEmpty(ccdx.getSfzd()))
				&& StringUtils.trimToEmpty(ccdx.getDdzw()).equals(StringUtils.trimToEmpty(ccdx.getZdzd())))
		{
			image.setBackground(ContextCompat.getDrawable(context, R.mipmap.hc_ico_line_ends));
		}
		// 途经所有站
		if (!StringUtils.trimToEmpty(ccdx.getCfzw()).equals(StringUtils.trimToEmpty(ccdx.getSfzd()))
				&& !StringUtils.trimToEmpty(ccdx.getDdzw()).equals(StringUtils.trimToEmpty(ccdx.getZdzd())))
		{
			image.setBackground(ContextCompat.getDrawable(context, R.mipmap.hc_ico_line));
		}
		// 经过终点站
		if (!StringUtils.trimToEmpty(ccdx.getCfzw()).equals(StringUtils.trimToEmpty(ccdx.getSfzd()))
				&& StringUtils.trimToEmpty(ccdx.getDdzw()).equals(StringUtils.trimToEmpty(ccdx.getZdzd())))
		{
			image.setBackground(ContextCompat.getDrawable(context, R.mipmap.hc_ico_line_right));
		}
		// 经过起点站
		if (StringUtils.trimToEmpty(ccdx.getCfzw()).equals(StringUtils.trimToEmpty(ccdx.getSfzd()))
				&& !StringUtils.trimToEmpty(ccdx.getDdzw()).equals(StringUtils.trimToEmpty(ccdx.getZdzd())))
		{
			image.setBackground(ContextCompat.getDrawable(context, R.mipmap.hc_ico_line_left));
		}
	}

	// 下单成功跳转订单详情界面
	public static void trainOrderRequest(AutoOrderServiceRequest autoRequest, Context context)
	{
		// Sends the auto-order XML through a ProgressDialog request. On a successful
		// AutoOrderServiceResponse it opens TrainOrderDetailsActivity with MODEL 2 and the
		// returned order number. It then clears TrainScrambleForTicketWriteOrderActivity instances
		// and finishes the context, so the context must be that activity for the cast to succeed.
		// An unsuccessful response only toasts getRtp, and onFailure is empty.
		new ProgressDialog(context).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).autoOrderService(autoRequest
				.toXML()), new ProgressDialog.HpptRequestCallBackImpl()
		{
			@Override
			public String onSuccess(String t)
			{
				AutoOrderServiceResponse response = PraseUtils.parseJson(t, AutoOrderServiceResponse.class);
				if (response.isSuccess())
				{
					Intent intent = new Intent(context, TrainOrderDetailsActivity.class);
					intent.putExtra("MODEL", 2);
					intent.putExtra("Orderid", response.getDdbh());
					context.startActivity(intent);
					//清空存在的acc界面
					VeApplication.clean_acitivitys(TrainScrambleForTicketWriteOrderActivity.class);
					((TrainScrambleForTicketWriteOrderActivity) context).finish();
				}
				else
				{
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog)
			{

			}
		});
	}

	/**
	 * Submits a new train order. A successful response with a non-empty order list getDdjh starts
	 * the polling dialog for the first order in that list. A successful response with a null or
	 * empty list does nothing further, and an unsuccessful one toasts getRtp. onFailure is empty.
	 */
	public static void trainOrderRequest(TrainCreateOrderRequest trainOrderRequest, final TrainCcdx trainCcdx,
			final Context context)
	{

		new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType())
				.trainCreateOrder(trainOrderRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl()
		{
			@Override
			public String onSuccess(String t)
			{
				TrainOrderResponse trainOrderResponse = PraseUtils.parseJson(t, TrainOrderResponse.class);
				if (trainOrderResponse.isSuccess())
				{

					if (trainOrderResponse.getDdjh() != null && !trainOrderResponse.getDdjh().isEmpty())
					{
						resreshOrderId(context, trainCcdx, trainOrderResponse);
					}

				}
				else
				{
					ToastUtils.Toast_default(trainOrderResponse.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog)
			{

			}
		});

	}

	/**
	 * Elapsed milliseconds of the timer in resreshOrderId(Context, String); reuqest reads it to
	 * tell when 30 seconds have passed. Being static, it is shared by every poll and is reset only
	 * when that method starts.
	 */
	static int coun = 0;
	/**
	 * Elapsed milliseconds of the timer in resreshOrderId(Context, TrainCcdx, TrainOrderResponse).
	 * reuqest also reads it for the 30-second cutoff, and it is reset when that method starts.
	 */
	static int start = 0;

	/**
	 * Shows a non-cancellable progress dialog and polls the order status. The 35-second
	 * CountDownTimer ticks once a second, and Android delivers the first tick right after start.
	 * Each tick adds 1000 to coun and sets the progress to the elapsed seconds, so after six ticks
	 * coun is 6000 and the progress is 6.
	 */
	private static void resreshOrderId(final Context ctx, final String ord)
	{
		coun = 0;
		final CustomDialog dialog = new CustomDialog(ctx);
		View resresh = LayoutInflater.from(ctx).inflate(R.layout.resresh_order, null);
		final TextView tv = (TextView) resresh.findViewById(R.id.resresh_order);
		final ProgressBar po = (ProgressBar) resresh.findViewById(R.id.pb_resresh_order);
		dialog.setCustomView(resresh);
		dialog.setCancelable(false);
		dialog.setTitleGone();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		CountDownTimer timer = new CountDownTimer(35 * 1000, 1000)
		{
			@Override
			public void onTick(long millisUntilFinished)
			{
				coun = coun + 1000;
				po.setProgress(coun / 1000);
				// Queries run only on the ticks where coun reaches 1, 6, 11, 16, 21 and 30
				// seconds, and each query also changes the status text. The 30-second query is the
				// last one, and there reuqest treats coun >= 30000 as the point to give up if the
				// order is still unsettled.
				if (coun == 1 * 1000)
				{
					reuqest(ord, ctx, this, dialog);
					SetViewUtils.setView(tv, "正在连接12306...");
				}
				else if (coun == 6 * 1000)
				{
					reuqest(ord, ctx, this, dialog);
					SetViewUtils.setView(tv, "登录中,请稍后...");
				}
				else if (coun == 11 * 1000)
				{
					reuqest(ord, ctx, this, dialog);
					SetViewUtils.setView(tv, "正在为您输入验证码...");
				}
				else if (coun == 16 * 1000)
				{
					reuqest(ord, ctx, this, dialog);
					SetViewUtils.setView(tv, "正在验证乘客姓名和证件号码...");
				}
				else if (coun == 21 * 1000)
				{
					reuqest(ord, ctx, this, dialog);
					SetViewUtils.setView(tv, "下单中,请耐心等待...");
				}
				else if (coun == 30 * 1000)
				{
					reuqest(ord, ctx, this, dialog);
					SetViewUtils.setView(tv, "正在确认座位...");
				}
			}

			@Override
			public void onFinish()
			{
				Log.i("i", "计时结束");
			}
		};
		timer.start();
	}

	/**
	 * Variant used after creating an order. It shows the train summary (stations, times, query
	 * date, train number, passenger names and the getYxts text through TrainLogic.refreshYxts)
	 * with a percentage bar. It then polls the first order number in getDdjh, which the caller
	 * guarantees is non-empty.
	 */
	private static void resreshOrderId(final Context ctx, final TrainCcdx ccdx, TrainOrderResponse response)
	{
		start = 0;
		String order = response.getDdjh().get(0).getDdbh();
		final String ord = order;
		final CustomDialog dialog = new CustomDialog(ctx);
		View resresh = LayoutInflater.from(ctx).inflate(R.layout.train_grap_ticket_dialog_layout, null);
		TextView name = (TextView) resresh.findViewById(R.id.train_grap_ticket_dialog_layout_start_tv);
		TextView time = (TextView) resresh.findViewById(R.id.train_grap_ticket_dialog_layout_start_time_tv);
		TextView date = (TextView) resresh.findViewById(R.id.train_grap_ticket_dialog_layout_date_tv);
		TextView week = (TextView) resresh.findViewById(R.id.train_grap_ticket_dialog_layout_week_tv);
		TextView num = (TextView) resresh.findViewById(R.id.train_grap_ticket_dialog_layout_checi);
		TextView arright = (TextView) resresh.findViewById(R.id.train_grap_ticket_dialog_layout_arrive_tv);
		TextView ticketType = (TextView) resresh.findViewById(R.id.train_grap_ticket_dialog_layout_limit_tv);
		TextView arrtime = (TextView) resresh.findViewById(R.id.train_grap_ticket_dialog_layout_arrive_time_tv);
		TextView person = (TextView) resresh.findViewById(R.id.train_grap_ticket_dialog_layout_passenger_tv);
		final TextView tv = (TextView) resresh.findViewById(R.id.train_grap_ticket_dialog_layout_arrive_progress_tv);
		final ProgressBar po = (ProgressBar) resresh.findViewById(R.id.train_grap_ticket_dialog_layout_arrive_progress_bar);

		SetViewUtils.setView(name, ccdx.getCfzw());
		SetViewUtils.setView(time, ccdx.getCfsj());
		SetViewUtils.setView(date, VeDate.getFormateHotelDate(CacheTrainB2GData.getInstance().getQueryTime(), false));
		SetViewUtils.setVisible(week, false);
		SetViewUtils.setView(num, ccdx.getCch());
		TrainLogic.refreshYxts(ticketType, ccdx.getYxts());

		SetViewUtils.setView(arright, ccdx.getDdzw());
		SetViewUtils.setView(arrtime, ccdx.getDdsj());
		// Passenger names are built as "A,B," and the trailing comma is cut off with substring,
		// which needs at least one entry in getDdjh. A single passenger "A" gives "A".
		StringBuilder sb = new StringBuilder();
		for (TrainDddxBen per : response.getDdjh())
		{
			sb.append(per.getCkmc() + "" + ",");
		}
		SetViewUtils.setView(person, sb.substring(0, sb.length() - 1).toString());

		dialog.setCustomView(resresh);
		dialog.setCancelable(false);
		dialog.setTitleGone();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		CountDownTimer timer = new CountDownTimer(35 * 1000, 1000)
		{
			@Override
			public void onTick(long millisUntilFinished)
			{
				start = start + 1000;
				// The percentage is start / 350 because 35000 ms divided by 100 is 350. After
				// seven ticks start is 7000 and the bar reads 20%, reaching 100% at 35000. Integer
				// division truncates, so the first tick shows 1000 / 350 = 2%.
				tv.setText(start / 350 + "%");
				po.setProgress(start / 350);
				// Uses the same query schedule as the other polling dialog (1, 6, 11, 16, 21 and
				// 30 seconds), but without changing any status text.
				if (start == 1 * 1000)
				{
					reuqest(ord, ctx, this, dialog);
				}
				else if (start == 6 * 1000)
				{
					reuqest(ord, ctx, this, dialog);
				}
				else if (start == 11 * 1000)
				{
					reuqest(ord, ctx, this, dialog);
				}
				else if (start == 16 * 1000)
				{
					reuqest(ord, ctx, this, dialog);
				}
				else if (start == 21 * 1000)
				{
					reuqest(ord, ctx, this, dialog);
				}
				else if (start == 30 * 1000)
				{
					reuqest(ord, ctx, this, dialog);
				}
			}

			@Override
			public void onFinish()
			{
				Log.i("i", "计时结束");
			}
		};
		timer.start();
	}

	/**
	 * Shows a confirmation dialog. After the user confirms, it opens order details with extra p =
	 * 1 for the given order number and then clears TrainWriteOrderActivity instances.
	 */
	public static void success(final Context ctx, final String ord)
	{
		TrainLogic.TextDialog(ctx, "下单成功", "订单提交成功，已进入12306售票排队系统，您可以点击确定查询订单详情", new DialogInterface()
		{

			@Override
			public void execute()
			{
				Intent intent = new Intent(ctx, TrainOrderDetailsActivity.class);
				intent.putExtra("p", 1);
				intent.putExtra("Orderid", ord);
				ctx.startActivity(intent);
				//清空存在的acc界面
				VeApplication.clean_acitivitys(TrainWriteOrderActivity.class);
			}
		});
	}

	/**
	 * Final dialog shown when polling gives up. It is non-cancellable, and its content view is
	 * sized to the screen width minus 40 pixels. Its button dismisses it, opens order details with
	 * p = 3, clears TrainWriteOrderActivity instances and finishes ctx, so ctx must be a
	 * TrainWriteOrderActivity.
	 */
	@SuppressLint("NewApi")
	public static void fail(final Context ctx, final String ord)
	{
		final CustomDialog dialog = new CustomDialog(ctx);
		View resresh = LayoutInflater.from(ctx).inflate(R.layout.refresh_fild_view, null);
		SubmitButton sb = (SubmitButton) resresh.findViewById(R.id.sb_rfbut);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		int width = ctx.getResources().getDisplayMetrics().widthPixels;
		dialog.setContentView(resresh,
				new ActionBar.LayoutParams(width - 40, ActionBar.LayoutParams.WRAP_CONTENT));
		sb.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
				Intent intent = new Intent(ctx, TrainOrderDetailsActivity.class);
				intent.putExtra("p", 3);
				intent.putExtra("Orderid", ord);
				ctx.startActivity(intent);
				//清空存在的acc界面
				VeApplication.clean_acitivitys(TrainWriteOrderActivity.class);
				((TrainWriteOrderActivity) (ctx)).finish();
			}
		});
	}

	/**
	 * Runs one status poll for order ord and is called from the polling timers. A successful
	 * response whose getDdzt is "1", "2", "4", "7" or "8" stops the timer, closes the dialog and
	 * opens order details with MODEL 2. Any other status, or an unsuccessful response, is ignored
	 * until coun or start reaches 30000; the timer is then stopped and fail is shown. A network
	 * failure stops the timer and closes the dialog without opening another screen. ctx must be a
	 * TrainWriteOrderActivity for the cast on the success path.
	 */
	public static void reuqest(final String ord, final Context ctx, final CountDownTimer timer,
			final CustomDialog customDialog)
	{
		SearchTrainOrderDetailRreuqest request = new SearchTrainOrderDetailRreuqest();
		request.setDdbh(ord);
		new ProgressDialog(ctx, false, true).startNetWork(
				new RequestForJson(VeApplication.getAppTravelType()).searchTrainOrderDetail(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl()
				{
					@Override
					public String onSuccess(String t)
					{
						TrainOrder order = PraseUtils.parseJson(t, TrainOrder.class);
						if (order.isSuccess())
						{
							if (order.getDdxx().getDdzt().equals("1") || order.getDdxx().getDdzt().equals("2")
									|| order.getDdxx().getDdzt().equals("4") || order.getDdxx().getDdzt().equals("7")
									|| order.getDdxx().getDdzt().equals("8"))
							{
								timer.cancel();
								customDialog.dismiss();
								Intent intent = new Intent(ctx, TrainOrderDetailsActivity.class);
								intent.putExtra("MODEL", 2);
								intent.putExtra("Orderid", order.getDdxx().getDdbh());
								ctx.startActivity(intent);
								//清空存在的acc界面
								VeApplication.clean_acitivitys(TrainWriteOrderActivity.class);
								((TrainWriteOrderActivity) (ctx)).finish();
							}
							else
							{
								if (coun >= 30 * 1000 || start >= 30 * 1000)
								{
									timer.cancel();
									customDialog.dismiss();
									TrainBookLogic.fail(ctx, ord);
								}
							}
						}
						else if (coun >= 30 * 1000 || start >= 30 * 1000)
						{
							timer.cancel();
							customDialog.dismiss();
							TrainBookLogic.fail(ctx, ord);
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog)
					{
						timer.cancel();
						customDialog.dismiss();

					}
				});
	}

	/**
	 * Copies each seat's getZwmc into an array, keeping list order. An empty list gives an empty
	 * array.
	 */
	public static String[] formatList(final List<TrainZwdx> zwdx)
	{
		String zws[] = new String[zwdx.size()];
		for (int i = 0; i < zwdx.size(); i++)
		{
			zws[i] = zwdx.get(i).getZwmc();
		}
		return zws;
	}
	/**
	 * 获取火车票的历史记录,根据type区分：0代表始发地（按城市去重），1代表始发地和到达地都有的记录
	 */
	public static ArrayList<TrainCityHistory> getHistoryData(int type)
	{
		// Reads TrainCityHistory rows from database 2, newest createDate first, since orderBy with
		// true sorts descending. Type 1 keeps rows that have both an origin code and a destination
		// code. Type 0 keeps only the first (newest) row per origin code, so rows with codes A, B,
		// A yield the first A row and the B row. Any other type yields an empty list, and a
		// DbException is logged with an empty list returned.
		ArrayList<TrainCityHistory> initHistoryContenList = new ArrayList<>();
		DbManager manager = VeApplication.getXDbManager(2);
		try
		{
			Selector selector = manager.selector(TrainCityHistory.class);
			selector.orderBy("createDate", true);
			if (selector.findAll() != null)
			{
				//这里得到的是一个列表
				List<TrainCityHistory> histroyContenList = selector.findAll();
				List<TrainCityHistory> list = new ArrayList<>();
				List<String> currentList = new ArrayList<>();
				if (histroyContenList != null && !histroyContenList.isEmpty())
				{
					for (int i = 0; i < histroyContenList.size(); i++)
					{
						//判断是始发地的还是到达地的历史记录
						TrainCityHistory contentHistory = histroyContenList.get(i);
						String from = contentHistory.getCityCode();
						String fromCity = contentHistory.getCityName();
						String to = contentHistory.getDdCityCode();
						String toCity = contentHistory.getDdCityName();
						if (type == 1)
						{
							if (!TextUtils.isEmpty(from) && !TextUtils.isEmpty(to))
							{
								list.add(contentHistory);
							}
						}
						else if (type == 0)
						{
							if (!TextUtils.isEmpty(from))
							{
								if (!currentList.contains(from))
								{
									list.add(contentHistory);
									currentList.add(from);
								}
							}
						}
					}
				}
				initHistoryContenList.addAll(list);
			}
		}
		catch (DbException e)
		{
			e.printStackTrace();
		}
		return initHistoryContenList;
	}
	public static ArrayList<TrainSearchHistory> getSearchHistoryData(int type)
	{
		// Returns every TrainSearchHistory row from database 2, newest createDate first, without
		// filtering. A DbException is logged and an empty list is returned.
		ArrayList<TrainSearchHistory> initHistoryContenList = new ArrayList<>();
		DbManager manager = VeApplication.getXDbManager(2);
		try
		{
			Selector selector = manager.selector(TrainSearchHistory.class);
			selector.orderBy("createDate", true);
			if (selector.findAll() != null)
			{
				List<TrainSearchHistory> histroyContenList = selector.findAll();
				initHistoryContenList.addAll(histroyContenList);
			}
		}
		catch (DbException e)
		{
			e.printStackTrace();
		}
		return initHistoryContenList;
	}
	/**
	 * Opens a bottom sheet for choosing a seat class. zw is the given list with an all-seats label
	 * inserted at index 0, so position p in the sheet maps to list[p - 1]. Position 0 passes that
	 * label itself to dataCallBack. The sheet is dismissed before the callback runs.
	 */
	public static void showDialog(final Context context, final String list[], final DataCallBack dataCallBack)
	{
		final CustomDialog dialog = new CustomDialog(context);
		dialog.setTitle("选择座席类型");
		dialog.setTitleColor(Color.parseColor("#333333"));
		dialog.setTitleBackgroundColor(R.drawable.custom_dialog_bottom_bg);

		dialog.setType(1);
		dialog.showDialogBottom();
		final String zw[] = new String[list.length + 1];

		for (int i = 0; i < zw.length; i++)
		{
			if (i == 0)
			{
				zw[0] = "全部座席";
			}
			else
			{
				zw[i] = list[i - 1];
			}

		}

		dialog.setSingleItems(zw, false, 0, false, new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				dialog.dismiss();
				if (dataCallBack != null)
				{
					dataCallBack.execute(zw[position]);
				}
			}
		});

	}

	/**
	 * Handles a tap on seat p. The guards run in order: a blank remaining count returns at once.
	 * If the seat has no tickets, endorse mode returns, a "无座" entry returns, and a departure
	 * within 3 hours (TrainLogic.isContainHour on the cached query date and departure time)
	 * returns with a toast. A blank or zero price also returns. Only after all these checks is the
	 * seat stored in CacheTrainB2GData for the next screens.
	 */
	public static void executeJump(final Context context, final String type, final List<TrainZwdx> trainCcdx,
			final int p, String diag)
	{
		if (StringUtils.isBlank(trainCcdx.get(p).getYpsl()))
		{
			return;
		}
		// The checks in this block apply only to a seat without tickets, which would otherwise
		// lead to TrainScrambleForTicketsInfoActivity. A seat with tickets skips them.
		if (!isHaveTicket(trainCcdx.get(p)))
		{
			//判断改签的车次不允许购票
			if (CacheTrainB2GData.getInstance().isEndorse())
			{
				return;
			}
			//不允许抢票处理
			if ("无座".equals(trainCcdx.get(p).getZwmc()))
			{
				return;
			}
			//判断当前时间是否在发车前三小时内
			String queryTime = CacheTrainB2GData.getInstance().getQueryTime();//查询的时间
			String cfsj = CacheTrainB2GData.getInstance().getTrainCcdx().getCfsj();
			if (TrainLogic.isContainHour(context, 3.0, queryTime, cfsj))
			{
				ToastUtils.Toast_default("距离发车时间3小时内，已无法在线抢票");
				return;
			}
		}
		// "0" and "0.00" both parse to 0.0 and return. A non-blank price that is not a number
		// makes parseDouble throw NumberFormatException.
		if (StringUtils.isBlank(trainCcdx.get(p).getCpjg())
				|| Double.parseDouble(trainCcdx.get(p).getCpjg()) == 0.0)
		{
			return;
		}
		// 点火车进入下一步缓存对象
		CacheTrainB2GData.getInstance().setTrainZwdx(trainCcdx.get(p));
		// When diag equals TravelAndApprovalAddTravelDetailActivity's simple name, caching the
		// seat is the whole result. TrainInfoActivity instances are cleared and context, which
		// must be an Activity, finishes instead of moving on to booking.
		if (StringUtils.isNotBlank(diag) && TravelAndApprovalAddTravelDetailActivity.class.getSimpleName().equals(diag))
		{
			VeApplication.clean_acitivitys(TrainInfoActivity.class);
			((Activity) context).finish();

		}
		else
		{
			// All branches below share one destination rule: endorse mode goes to
			// TrainEndorseCheckActivity, a seat with tickets goes to TrainWriteOrderActivity, and
			// a seat without tickets goes to TrainScrambleForTicketsInfoActivity. A type other
			// than "B2C" or "B2G" starts nothing, although the seat is already cached.
			final Intent intent_1 = new Intent();
			// B2C
			if ("B2C".equals(type))
			{
				// 如果当前是登录状态则直接跳转
				if (CacheLoginMemberInfo.isLogin())
				{
					// A logged-in member whose getZt is "0" is routed through
					// MemberLoginLogic.showLoginDialog, with the same target class passed as both
					// c and d. In endorse mode that case does nothing. Any other status navigates
					// directly.
					if ("0".equals(CacheLoginMemberInfo.getVipMember().getZt()))
					{
						if (!CacheTrainB2GData.getInstance().isEndorse())
						{
							Class<?> c = isHaveTicket(trainCcdx.get(p)) ? TrainWriteOrderActivity.class
									: TrainScrambleForTicketsInfoActivity.class;
							Class<?> d = isHaveTicket(trainCcdx.get(p)) ? TrainWriteOrderActivity.class
									: TrainScrambleForTicketsInfoActivity.class;
							MemberLoginLogic.showLoginDialog(context, c, TrainQueryActivity.class, d);
						}
					}
					else
					{
						if (CacheTrainB2GData.getInstance().isEndorse())
						{
							intent_1.setClass(context, TrainEndorseCheckActivity.class);
						}
						else
						{
							//不是改签
							intent_1.setClass(context, isHaveTicket(trainCcdx.get(p)) ? TrainWriteOrderActivity.class
									: TrainScrambleForTicketsInfoActivity.class);
						}
						context.startActivity(intent_1);
					}
				}
				else
				{
					//未登录
					if (!CacheTrainB2GData.getInstance().isEndorse())
					{

						// When not logged in and not in endorse mode, this opens B2GEntryActivity
						// with type 1 and model 1. It also passes the follow-up screens as the
						// extras B2C_JUMP and B2G_JUMP.
						final Intent intent = new Intent(context, B2GEntryActivity.class);
						intent.putExtra("type", 1);
						intent.putExtra("model", 1);
						intent.putExtra("B2C_JUMP", isHaveTicket(trainCcdx.get(p)) ? TrainWriteOrderActivity.class
								: TrainScrambleForTicketsInfoActivity.class);
						intent.putExtra("B2G_JUMP", TrainQueryActivity.class);
						context.startActivity(intent);
					}
				}
			}
			// B2G
			else if ("B2G".equals(type))
			{
				// A seat flagged isWbTravel shows its first getWbsxjh entry in a violation prompt.
				// Navigation then happens only from the prompt's callback, and only when that
				// entry's getGkfs is "1". The String type declared inside execute shadows the
				// method's type parameter.
				if (trainCcdx.get(p) != null && trainCcdx.get(p).isWbTravel())
				{
					TrainLogic.travleViolationPromotDialog(context, "违背提醒", trainCcdx.get(p).getWbsxjh().get(0),
							isHaveTicket(trainCcdx.get(p)), new DialogInterface()
							{

								@Override
								public void execute()
								{
									String type = trainCcdx.get(p).getWbsxjh().get(0).getGkfs();
									if("1".equals(type)){
										if (CacheTrainB2GData.getInstance().isEndorse())
										{
											intent_1.setClass(context, TrainEndorseCheckActivity.class);
										}
										else
										{
											//不是改签
											intent_1.setClass(context,
													isHaveTicket(trainCcdx.get(p)) ? TrainWriteOrderActivity.class
															: TrainScrambleForTicketsInfoActivity.class);
										}
										context.startActivity(intent_1);
									}
								}
							});
				}
				else
				{
					if (CacheTrainB2GData.getInstance().isEndorse())
					{
						intent_1.setClass(context, TrainEndorseCheckActivity.class);
					}
					else
					{
						//不是改签
						intent_1.setClass(context, isHaveTicket(trainCcdx.get(p)) ? TrainWriteOrderActivity.class
								: TrainScrambleForTicketsInfoActivity.class);
					}
					context.startActivity(intent_1);
				}
			}
		}
	}

	/**
	 * 判断当前的座位是否有票
	 */
	public static boolean isHaveTicket(TrainZwdx trainCcdx2)
	{
		// Returns true only during service hours (isServiceTime) and only when getYpsl is not "无",
		// "--", "*" or "0". In that case the value must either parse to a number above zero or
		// fail to parse at all. So "12" gives true and "0.0" gives false, while "有" throws
		// NumberFormatException and counts as having tickets. getYpsl must not be null here,
		// because it is dereferenced after the literal comparisons.
		if (CacheTrainB2GData.getInstance().isServiceTime())
		{
			if (!"无".equals(trainCcdx2.getYpsl()) && !"--".equals(trainCcdx2.getYpsl())
					&& !"*".equals(trainCcdx2.getYpsl()) && !trainCcdx2.getYpsl().equals("0"))
			{
				double num = 0.0;
				try
				{
					num = Double.parseDouble(trainCcdx2.getYpsl());
					if (!(num <= 0.0))
						return true;
				}
				catch (Exception e)
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Opens a bottom-sheet filter dialog with groups in one list and the selected group's options
	 * in the other. Null or empty items only show a toast. The group list starts with index 0
	 * highlighted, and the option list shows the children of items.get(0). Tapping a group
	 * switches both lists.
	 */
	public static void showScreenDialog(final Context context, final ArrayList<SCreenGroupItem> items,
			final DialogInterface inter)
	{

		if (items == null || items.isEmpty())
		{
			ToastUtils.Toast_default("当前暂无站点数据无法筛选");
			return;
		}
		final CustomDialog screenDialog = new CustomDialog(context);
		final View screenView = LayoutInflater.from(context).inflate(R.layout.flightinternationalscreen_layout, null);

		TextView cancle = (TextView) screenView.findViewById(
				R.id.flightinternationalscreen_layout_canclebutton);
		TextView cleanScreen = (TextView) screenView.findViewById(
				R.id.flightinternationalscreen_layout_cleanscreenbutton);
		TextView ding = (TextView) screenView.findViewById(
				R.id.flightinternationalscreen_layout_quedingbutton);
		ListView groupLv = (ListView) screenView.findViewById(
				R.id.flightinternationalscreen_layout_grouplv);
		LinearLayout childLine = (LinearLayout) screenView.findViewById(
				R.id.flightinternationalscreen_layout_childlineral);
		ListView childtLv = (ListView) screenView.findViewById(
				R.id.flightinternationalscreen_layout_childlv);
		cancle.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				screenDialog.dismiss();
			}
		});
		// Confirm runs inter and then dismisses the dialog. Cancel dismisses without calling
		// inter.
		ding.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (inter != null)
				{
					inter.execute();
				}
				screenDialog.dismiss();
			}
		});
		final FlightScreenDialogGroupAdapter gorupAda = new FlightScreenDialogGroupAdapter(context);
		groupLv.setAdapter(gorupAda);
		gorupAda.updateData(items, 0);
		final FlightScreenDialogChildAdapter childAda = new FlightScreenDialogChildAdapter(context);
		childtLv.setAdapter(childAda);
		// The option list's height is set to the summed measured height of every group row plus
		// the count - 1 dividers between them. For example, six 100-px rows with 1-px dividers
		// give 605. The option list's layout params must be RelativeLayout.LayoutParams for the
		// cast to succeed.
		int totalHeight = 0;
		for (int i = 0; i < gorupAda.getCount(); i++)
		{
			View listItem = gorupAda.getView(i, null, groupLv);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		int count = gorupAda.getCount();
		totalHeight = totalHeight + (groupLv.getDividerHeight() * (count - 1));
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) childtLv.getLayoutParams();
		params.height = totalHeight;
		childtLv.setLayoutParams(params);
		groupLv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				SCreenGroupItem mmItem = items.get(position);
				String type = mmItem.getScreenType();
				ArrayList<ScreenChildBase> screenList = mmItem.getChildata();
				gorupAda.updateData(items, position);
				childAda.updateData(screenList, mmItem);
			}
		});
		SCreenGroupItem mmItem = items.get(0);
		childAda.updateData(mmItem.getChildata(), mmItem);
		// Clear resets the groups through CacheTrainB2GData.restoreDefaults(items) and then
		// notifies both adapters so the lists redraw.
		cleanScreen.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				CacheTrainB2GData.getInstance().restoreDefaults(items);
				gorupAda.notifyDataSetChanged();
				childAda.notifyDataSetChanged();
			}
		});
		screenDialog.setContentView(screenView);
		screenDialog.setType(1);
		screenDialog.showDialogBottom();
	}

	/*
	 * 添加筛选的字段
	 */
	public static ArrayList<SCreenGroupItem> splidData(final List<TrainCcdx> trainCcdx)
	{
		// Builds the filter groups from the search results in a fixed order: train type, seat
		// type, departure period, arrival period, departure station, arrival station. Each group's
		// first option is "不限" and starts selected. Null or empty input returns null.
		ArrayList<SCreenGroupItem> items = new ArrayList<>();
		List<String> cc = new ArrayList<>();// 车次
		List<String> cctype = new ArrayList<>();// 车次类型
		String classSeat[] = new String[]
		{ "硬座", "软座", "硬卧", "动卧", "软卧", "高级软卧", "二等座", "一等座", "特等座", "商务座", "无座" };
		ArrayList<String> seat = new ArrayList<>();// 座位
		List<String> fromTime = new ArrayList<>();// 出发时段
		List<String> toTime = new ArrayList<>();// 到达时段
		List<String> fromStation = new ArrayList<>();// 出发站点
		List<String> toStation = new ArrayList<>();// 到达站点
		List<String> choose = new ArrayList<>();// 当前组的选择
		String trainCcdxType[] = new String[]
		{ "车次类型:", "座席类型:", "出发时段:", "到达时段:", "出发站点:", "到达站点:" };

		if (null != trainCcdx && !trainCcdx.isEmpty())
		{

			// 点车次
			for (int i = 0; i < trainCcdx.size(); i++)
			{
				TrainCcdx mm = trainCcdx.get(i);
				// The train type comes from the first character of getCch, so every train number
				// needs at least one character. G and C both count as "G", and any other letter
				// counts as "其他". Repeated additions to cctype do no harm, because the labels
				// below are added through contains checks, once per type and in fixed priority
				// order.
				if (!cctype.contains(mm.getCch().substring(0, 1)))
				{
					cctype.add("不限");
					if ("G".equals(mm.getCch().substring(0, 1)) || "C".equals(mm.getCch().substring(0, 1)))
					{
						cctype.add("G");
					}
					else if ("D".equals(mm.getCch().substring(0, 1)))
					{
						cctype.add("D");
					}
					else if ("Z".equals(mm.getCch().substring(0, 1)))
					{
						cctype.add("Z");
					}
					else if ("T".equals(mm.getCch().substring(0, 1)))
					{
						cctype.add("T");
					}
					else if ("K".equals(mm.getCch().substring(0, 1)))
					{
						cctype.add("K");
					}
					else
					{
						cctype.add("其他");
					}
				}
			}

			// 新的车次类型
			if (1 > cctype.size())
			{
				// 没有数据
				return null;
			}

			/*
			 * 优先级
			 * 全部〉高铁/城际〉动车〉直达〉特快〉快速〉其他 1G/C/D/Z/T/K/其他
			 */
			if (cctype.contains("不限"))
			{
				cc.add("不限");
			}
			if (cctype.contains("G"))
			{
				cc.add("G/C-高铁/城际");
			}
			if (cctype.contains("D"))
			{
				cc.add("D-动车");
			}
			if (cctype.contains("Z"))
			{
				cc.add("Z-直达");
			}
			if (cctype.contains("T"))
			{
				cc.add("T-特快");
			}
			if (cctype.contains("K"))
			{
				cc.add("K-快速");
			}
			if (cctype.contains("其他"))
			{
				cc.add("其他");
			}
			// 点座席
			for (int i = 0; i < trainCcdx.size(); i++)
			{
				TrainCcdx mm = trainCcdx.get(i);
				List<TrainZwdx> allZw = mm.getZwjh();
				if (allZw == null || allZw.isEmpty())
				{
					continue;
				}
				for (int j = 0; j < allZw.size(); j++)
				{
					TrainZwdx zw = allZw.get(j);
					// choose collects each distinct seat name once across all trains and skips
					// trains with no seat list.
					if (!choose.contains(zw.getZwmc()))
					{
						choose.add(zw.getZwmc());
					}
				}
			}
			// 按座位类型的优先级顺序匹配当前列表中出现的座位类型
			for (int i = 0; i < classSeat.length; i++)
			{
				for (String str : choose)
				{
					if (classSeat[i].equals(str))
					{
						seat.add(classSeat[i]);
					}
				}
			}
			// Seat options follow the classSeat order rather than the order seen in the results,
			// and names missing from classSeat are dropped. For example, results listing 二等座 then
			// 硬座 yield 不限, 硬座, 二等座.
			seat.add(0, "不限");
			// 点出发时段
			fromTime.add("不限");
			fromTime.add("凌晨(00:00-06:00)");
			fromTime.add("上午(06:00-12:00)");
			fromTime.add("下午(12:00-18:00)");
			fromTime.add("晚上(18:00-24:00)");
			// 点到达时段
			toTime.add("不限");
			toTime.add("凌晨(00:00-06:00)");
			toTime.add("上午(06:00-12:00)");
			toTime.add("下午(12:00-18:00)");
			toTime.add("晚上(18:00-24:00)");
			// 点出发站点
			fromStation.add("不限"); 
			for (int i = 0; i < trainCcdx.size(); i++)
			{
				TrainCcdx mm = trainCcdx.get(i);
				// Each departure station appears once, in the order first seen; arrival stations
				// below follow the same rule.
				if (!fromStation.contains(mm.getCfzw()))
				{
					fromStation.add(mm.getCfzw());
				}
			}
			// 点到达站点
			toStation.add("不限");
			for (int i = 0; i < trainCcdx.size(); i++)
			{
				TrainCcdx mm = trainCcdx.get(i);
				if (!toStation.contains(mm.getDdzw()))
				{
					toStation.add(mm.getDdzw());
				}
			}

			// 构建数据
			SCreenGroupItem sgiG1 = new SCreenGroupItem();
			sgiG1.setShowgroup("不限");
			sgiG1.setGroupType(trainCcdxType[0]);
			ArrayList<ScreenChildBase> cG1 = new ArrayList<>();
			for (int i = 0; i < cc.size(); i++)
			{
				ScreenChildBase sc = new ScreenChildBase();
				sc.setShowValue(cc.get(i));
				sc.setCode(cc.get(i));
				if (i == 0)
				{
					sc.setChoose(true);
				}
				cG1.add(sc);
			}
			sgiG1.setChildata(cG1);
			items.add(sgiG1);

			SCreenGroupItem sgiG2 = new SCreenGroupItem();
			sgiG2.setShowgroup("不限");
			sgiG2.setGroupType(trainCcdxType[1]);
			ArrayList<ScreenChildBase> cG2 = new ArrayList<>();
			for (int i = 0; i < seat.size(); i++)
			{
				ScreenChildBase sc = new ScreenChildBase();
				sc.setShowValue(seat.get(i));
				sc.setCode(seat.get(i));
				if (i == 0)
				{
					sc.setChoose(true);
				}
				cG2.add(sc);
			}
			sgiG2.setChildata(cG2);
			items.add(sgiG2);

			SCreenGroupItem sgiG3 = new SCreenGroupItem();
			sgiG3.setShowgroup("不限");
			sgiG3.setScreenType("3");
			sgiG3.setGroupType(trainCcdxType[2]);
			ArrayList<ScreenChildBase> cG3 = new ArrayList<>();
			for (int i = 0; i < fromTime.size(); i++)
			{
				ScreenChildBase sc = new ScreenChildBase();
				String mmm = fromTime.get(i);
				if (i != 0)
				{
					// Each time option is parsed by dropping the three-character prefix such as
					// "上午(" and the closing ")", then splitting on "-". For example,
					// "上午(06:00-12:00)" gives code "06:00" and end code "12:00". The "不限" option
					// carries no codes and is selected instead. Both time groups have screen type
					// "3".
					String m[] = mmm.substring(3, mmm.length() - 1).split("-");
					sc.setShowValue(fromTime.get(i));
					sc.setCode(m[0]); // 开始时间
					sc.setEndCode(m[1]); // 结束时间
				}
				else
				{
					sc.setShowValue(mmm);
					sc.setChoose(true);
				}
				cG3.add(sc);
			}
			sgiG3.setChildata(cG3);
			items.add(sgiG3);

			SCreenGroupItem sgiG4 = new SCreenGroupItem();
			sgiG4.setShowgroup("不限");
			sgiG4.setScreenType("3");
			sgiG4.setGroupType(trainCcdxType[3]);
			ArrayList<ScreenChildBase> cG4 = new ArrayList<>();
			for (int i = 0; i < toTime.size(); i++)
			{
				ScreenChildBase sc = new ScreenChildBase();
				String mmm = toTime.get(i);
				if (i != 0)
				{
					String m[] = mmm.substring(3, mmm.length() - 1).split("-");
					sc.setShowValue(toTime.get(i));
					sc.setCode(m[0]); // 开始时间
					sc.setEndCode(m[1]); // 结束时间
				}
				else
				{
					sc.setShowValue(toTime.get(i));
					sc.setChoose(true);
				}
				cG4.add(sc);
			}
			sgiG4.setChildata(cG4);
			items.add(sgiG4);

			// sgiG6 holds departure stations (trainCcdxType[4]) and is added before sgiG5, which
			// holds arrival stations. The group positions therefore follow the label array order.
			SCreenGroupItem sgiG6 = new SCreenGroupItem();
			sgiG6.setShowgroup("不限");
			sgiG6.setGroupType(trainCcdxType[4]);
			ArrayList<ScreenChildBase> cG6 = new ArrayList<>();
			for (int i = 0; i < fromStation.size(); i++)
			{
				ScreenChildBase sc = new ScreenChildBase();
				sc.setShowValue(fromStation.get(i));
				sc.setCode(fromStation.get(i));
				if (i == 0)
				{
					sc.setChoose(true);
				}
				cG6.add(sc);
			}
			sgiG6.setChildata(cG6);
			items.add(sgiG6);

			SCreenGroupItem sgiG5 = new SCreenGroupItem();
			sgiG5.setShowgroup("不限");
			sgiG5.setGroupType(trainCcdxType[5]);
			ArrayList<ScreenChildBase> cG5 = new ArrayList<>();
			for (int i = 0; i < toStation.size(); i++)
			{
				ScreenChildBase sc = new ScreenChildBase();
				sc.setShowValue(toStation.get(i));
				sc.setCode(toStation.get(i));
				if (i == 0)
				{
					sc.setChoose(true);
				}
				cG5.add(sc);
			}
			sgiG5.setChildata(cG5);
			items.add(sgiG5);

			return items;
		}
		else
		{
			return null;
		}
	}

	/**
	 * Returns true when the remaining count is "票量充足", "有", or a whole number of zero or more that
	 * is not "无". The seat name must also contain no "卧" and must not be "无座". For example, ("5",
	 * "二等座") gives true and ("5", "硬卧") gives false. A count such as "--" fails Integer.parseInt
	 * and returns false through the catch.
	 */
	public static boolean isCanChoose(final TrainZwdx train)
	{
		try
		{
			if ("票量充足".equals(train.getYpsl()) || "有".equals(train.getYpsl())
					|| (!"无".equals(train.getYpsl()) && Integer.parseInt(train.getYpsl()) >= 0))
			{
				if (-1 == train.getZwmc().indexOf("卧"))
				{
					if (!"无座".equals(train.getZwmc()))
					{
						return true;
					}
				}
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 正常购票分列表列表的价格，抢票需要选具体的座位才能知道价格
	 * 
	 * @param info
	 * @return
	 */
	public static TrainZwdx getPeakPrice(final ScrambleForTicketInfo info)
	{
		//从列表中选出最后价格的座位去展示,按照规则价格
		SortUtils.sortTrainByList(info.getResult(),2);
		// 如果存在比当前座位更高的座位，进行替换
		if (info.getResult() != null && !info.getResult().isEmpty())
		{
			// Takes the first element of info.getResult(), after the SortUtils.sortTrainByList(…,
			// 2) call, as the candidate seat. It returns that seat only when its getCpjg is
			// strictly higher than the default seat's price. Equal prices, a null or empty result,
			// or an unparsable price all return getDefaultChooseZw.
			TrainZwdx trainZw = info.getResult().get(0);
			try
			{
				if (Double.parseDouble(trainZw.getCpjg()) > Double.parseDouble(info.getDefaultChooseZw()
						.getCpjg()))
				{
					return trainZw;
				}
				else
				{
					return info.getDefaultChooseZw();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return info.getDefaultChooseZw();
	}

	/**
	 * Returns true only for the seat-type codes "3", "4", "6" and "F" in getZwlx. Any other value,
	 * including null, gives false.
	 */
	public static boolean canRedouble(TrainZwdx trainCcdx)
	{
		if ("3".equals(trainCcdx.getZwlx()) || "4".equals(trainCcdx.getZwlx())
				|| "6".equals(trainCcdx.getZwlx()) || "F".equals(trainCcdx.getZwlx()))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * 
	 * @param familyCheckedPersons 已选旅客
	 * @return true：有票种、证件类型和证件号码都相同的旅客(不可以预订)
	 */
	public static boolean cardIdIsSame(List<Contact> familyCheckedPersons)
	{
		// Detects a duplicate passenger. It first sets aside children (ticket type or passenger
		// type "2") whose getAdultName matches the name of a non-child passenger in the list,
		// collecting them in allAdultName. The remaining passengers are compared pairwise. Two of
		// them clash when their ticket type, certificate type and certificate number chosen by
		// getUseZJDX are all equal. For example, two adults with the same certificate give true,
		// while an adult A plus a child naming A as adult gives false.
		List<Contact> remove = new ArrayList<>();
		remove.addAll(familyCheckedPersons);
		if (!remove.isEmpty())
		{	//去掉随同行成年人一起出行的儿童（其成年人在列表中）
			List<Contact> allAdultName = new ArrayList<Contact>();
			List<Contact> allChildName = new ArrayList<Contact>();
			List<Contact> waitRemove = new ArrayList<Contact>();
			for (Contact m : remove)
			{
				if ("2".equals(m.getTicketType()) || "2".equals(m.getPassengertype()))
				{
					allChildName.add(m);
				}
				else
				{
					waitRemove.add(m);
				}
			}
			for(int i=0;i<waitRemove.size();i++){
				for(int j=0;j<allChildName.size();j++){
					if(waitRemove.get(i).getName().equals(allChildName.get(j).getAdultName())){
						allAdultName.add(allChildName.get(j));
					}
				}
			}
			remove.removeAll(allAdultName);
		}
		//两两比较旅客的证件
			for (int i = 0; i < remove.size(); i++)
			{
				Contact contactUI = remove.get(i);
				ZJDX zjdxUI = TrainBookLogic.getUseZJDX(contactUI);
				// A passenger with no usable certificate (getUseZJDX returns null) is skipped in
				// both loops, so it never counts as a duplicate.
				if (zjdxUI != null)
				{
					for (int j = i + 1; j < remove.size(); j++)
					{
						Contact contactUI2 = remove.get(j);
						ZJDX zjdxUI2 = TrainBookLogic.getUseZJDX(contactUI2);
						if (zjdxUI2 != null)
						{
							if (contactUI.getTicketType().equals(contactUI2.getTicketType())
									&& zjdxUI.getZjlx().equals(zjdxUI2.getZjlx())
									&& zjdxUI.getZjhm().equals(zjdxUI2.getZjhm()))
							{
								return true;
							}
						}
					}
				}
			}
		
		return false;
	}

	/**
	 * Joins the train numbers with commas, so G1 and D2 give "G1,D2". Null or empty input gives
	 * "".
	 */
	public static String formatCci(final List<TrainCcdx> tlist)
	{
		StringBuilder sbs = new StringBuilder();
		if (tlist != null && !tlist.isEmpty())
		{
			for (TrainCcdx t : tlist)
			{
				TrainCcdx ccdx = t;
				sbs.append(ccdx.getCch() + "" + ",");
			}
			String sbStr = sbs.toString();
			return sbStr.substring(0, sbStr.length() - 1).toString();
		}
		return sbs.toString();
	}

	/**
	 * Drops passengers whose getSfyt or getSfyg is "1" or "2". It returns the remainder only when
	 * exactly one passenger is left. Zero or several remaining give null, while three passengers
	 * of whom two are dropped return a one-element list.
	 */
	public static ArrayList<TrainPassengerInfo> screenChoosePerson(final ArrayList<TrainPassengerInfo> checkPerons)
	{
		ArrayList<TrainPassengerInfo> rt = new ArrayList<>();
		if (checkPerons != null && !checkPerons.isEmpty())
		{
			for (TrainPassengerInfo per : checkPerons)
			{
				if ("1".equals(per.getSfyt()) || "2".equals(per.getSfyt()) || "1".equals(per.getSfyg()) || "2".equals(per.getSfyg()))
				{
					continue;
				}
				rt.add(per);
			}
		}

		return rt.size() == 1 ? rt : null;
	}
	
	/**
	 * Returns true on every call.
	 */
	public static boolean isShowOrder(){
		return true;
	}
}
