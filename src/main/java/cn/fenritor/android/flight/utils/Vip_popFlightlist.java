/*
 * A popup that compares member benefit levels, built on one process-wide instance. It inflates its
 * layout in init, wires views in initPop, then opens and closes the window in showPop and disPop,
 * so init must run before initPop and initPop before either of those. initPop reads only
 * CacheData: it picks the current benefit level and its neighbours, creating one benefit-list
 * fragment and one tab label for each. It also shows the level-switch row only when the member
 * holds more than one distinct level.
 */
package cn.fenritor.android.flight.utils;

import cn.fenritor.android.commonly.utils.ScreenUtils;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.flight.bean.Wgbean;
import cn.fenritor.android.flight.fragment.newfragment.VipQyListnewBaseFragment;
import cn.fenritor.android.flight.inter.FlightTicketCabinListInter;
import cn.fenritor.android.flight.newAdater.CabinListFragmentAdater;
import cn.fenritor.android.index.newAdater.VipMemberFlightAdapter;
import cn.fenritor.android.member.entity.FhzyMemberInfo;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 会员权益弹窗
 * @类名称 Vip_popFlightlist
 */
@Instrumented
public class Vip_popFlightlist implements View.OnClickListener {

	private LayoutInflater inflate;
	private Context context;
	private View contentView;
	private PopupWindow popupWindow;
	private ImageView imgClosemine;
	LinearLayout linearlayout;
	View line;
	private Wgbean wgbean;
	private View.OnClickListener cancel;
	private View.OnClickListener isShure;
	/**
	 * Distinct level strings, in first-seen order, of member entries flagged "1"; filled by
	 * initPop.
	 */
	private List<String> cardList=new ArrayList<String>();
	private List<String> nameList=new ArrayList<String>();

	/**
	 * Returns the single instance held by GetPop, which the JVM creates once when GetPop is first
	 * loaded.
	 */
	public static Vip_popFlightlist getInstance() {
		return GetPop.dhc_popwind;
	}

	public static class GetPop {
		public static final Vip_popFlightlist dhc_popwind = new Vip_popFlightlist();
	}

	private Vip_popFlightlist() {
		
	}
	public RecyclerView recyview_cjrjh;
	public ImageView img_exit;
	public LinearLayout qyinfolist;
	public TextView vip_row_sc;
	public LinearLayout tv_cjrinfo;

	/**
	 * Only the close button's id dismisses the popup; clicks on the level tabs reach here too but
	 * only pass through the two tracking calls, which bracket the handling.
	 */
	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, Vip_popFlightlist.class);
		if (v.getId() == R.id.img_exit) {
			disPop();
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}

	private VipMemberFlightAdapter adapter;
	ViewPager vp;
	CabinListFragmentAdater vpAdater;
	/**
	 * Receives two or three fragments from initPop, in level order, matching the tab labels
	 * vip_k_item, vip_k_item_2 and vip_k_item_3.
	 */
	List<Fragment> fragList=new ArrayList<Fragment>();
	TextView vip_k_item;
	TextView vip_k_item_2;
	TextView vip_k_item_3;
	View vip_k_item_view_1;
	View vip_k_item_view_2;
	View vip_k_item_view_3;
	RelativeLayout vip_k_3_view;

	FlightTicketCabinListInter cabininterface;
	/**
	 * Inflates the layout without a parent, so root layout params come from the PopupWindow sizes
	 * set in initPop.
	 */
	public void init(Context context, Wgbean wgbean, View.OnClickListener cancel,
			View.OnClickListener isShure) {
		this.context = context;
		this.wgbean=wgbean;
		this.cancel = cancel;
		this.isShure = isShure;
		 inflate = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflate.inflate(
				R.layout.activity_vip_pop, null);
	}

	/**
	 * contentView must already exist from init; every findViewById here searches that inflated
	 * tree.
	 */
	public void initPop() {
		popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		// With a non-null background the window is dismissed by outside touches, which together
		// with setOutsideTouchable closes the popup when the user taps beside it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow
				.setOutsideTouchable(true);
		popupWindow.setTouchable(true);
		img_exit = (ImageView) contentView.findViewById(R.id.img_exit);
		recyview_cjrjh = (RecyclerView) contentView.findViewById(R.id.recyview_cjrjh);
		qyinfolist=(LinearLayout) contentView.findViewById(R.id.qyinfolist);
		vip_row_sc=(TextView) contentView.findViewById(R.id.vip_row_sc);
		tv_cjrinfo=(LinearLayout) contentView.findViewById(R.id.tv_cjrinfo);
		vp=(ViewPager) contentView.findViewById(R.id.viewpager);
		vip_k_item=(TextView) contentView.findViewById(R.id.vip_k_item);
		vip_k_item_2=(TextView) contentView.findViewById(R.id.vip_k_item_2);
		vip_k_item_3=(TextView) contentView.findViewById(R.id.vip_k_item_3);
		vip_k_item_view_1 = contentView.findViewById(R.id.vip_k_item_view_1);
		vip_k_item_view_2 = contentView.findViewById(R.id.vip_k_item_view_2);
		vip_k_item_view_3 = contentView.findViewById(R.id.vip_k_item_view_3);
		vip_k_3_view=(RelativeLayout) contentView.findViewById(R.id.vip_k_3_view);
		linearlayout = (LinearLayout) contentView.findViewById(R.id.linearlayout);

		line = contentView.findViewById(R.id.line);

				// Removes duplicate levels: for flagged entries ["G","G","P"], cardList becomes
				// ["G","P"]. An empty or null memberInfoList leaves it unchanged.
				if (CacheData.memberInfoList != null && CacheData.memberInfoList.size() > 0) {
					for (FhzyMemberInfo fhzyinfo : CacheData.memberInfoList) {
						if ("1".equals(fhzyinfo.getIsFhzy())) {
							if (cardList.size() > 0) {
								boolean isok = true;

								for (String s : cardList) {
									if (StringUtils.equals(s, fhzyinfo.getVipInfo()
											.getVipLevelStr())) {
										isok = false;
										break;
									}
								}
								if (isok) {
									// 通过所有循环
									cardList.add(fhzyinfo.getVipInfo()
											.getVipLevelStr());

								}
							} else {
								cardList.add(fhzyinfo.getVipInfo()
										.getVipLevelStr());
							}
						}
					}
				}

				if (CacheData.memberInfo != null) {
					if (CacheData.hyqy!=null) {
						// 找到当前等级所在位置，展示其相邻等级的权益
						int cardno=0;
						// The loop does not break, so if several levels share the name in
						// CacheData.qydj the last index wins. If none match, cardno stays 0 and
						// the first level is treated as the current one.
						for (int i = 0; i < CacheData.hyqy.size(); i++) {
							if (StringUtils.equals(CacheData.hyqy.get(i).getVipLevelName(),CacheData.qydj)) {
								cardno=i;
							}
						}
							// The tabs show the current level and its neighbours. With levels
							// [A,B,C,D]: qydj "A" gives cardno 0 and tabs A,B with the third slot
							// hidden. "D" gives cardno 3, equal to size-1, and tabs C,D. "C" gives
							// cardno 2 and tabs B,C,D.
							if (cardno==0) {
								vip_k_3_view.setVisibility(View.GONE);
								VipQyListnewBaseFragment fragment=new VipQyListnewBaseFragment();
								fragment.setData(CacheData.hyqy.get(0).getVipRightList(), cabininterface,null);
								vip_k_item.setText(CacheData.hyqy.get(0).getVipLevelName());
								vip_k_item.setOnClickListener(Vip_popFlightlist.this);
								fragList.add(fragment);
								
								VipQyListnewBaseFragment fragment_2=new VipQyListnewBaseFragment();
								fragment_2.setData(CacheData.hyqy.get(1).getVipRightList(), cabininterface,null);
								vip_k_item_2.setText(CacheData.hyqy.get(1).getVipLevelName());
								vip_k_item_2.setOnClickListener(Vip_popFlightlist.this);
								fragList.add(fragment_2);
						} else if (cardno==CacheData.hyqy.size()-1) {
							vip_k_3_view.setVisibility(View.GONE);
							VipQyListnewBaseFragment fragment=new VipQyListnewBaseFragment();
							fragment.setData(CacheData.hyqy.get(cardno-1).getVipRightList(), cabininterface,null);
							vip_k_item.setText(CacheData.hyqy.get(cardno-1).getVipLevelName());
							vip_k_item.setOnClickListener(Vip_popFlightlist.this);
							fragList.add(fragment);
							
							VipQyListnewBaseFragment fragment_2=new VipQyListnewBaseFragment();
							fragment_2.setData(CacheData.hyqy.get(cardno).getVipRightList(), cabininterface,null);
							vip_k_item_2.setText(CacheData.hyqy.get(cardno).getVipLevelName());
							vip_k_item_2.setOnClickListener(Vip_popFlightlist.this);
							fragList.add(fragment_2);
						} else {
							// A middle level uses all three slots: previous, current, next.
							VipQyListnewBaseFragment fragment=new VipQyListnewBaseFragment();
							fragment.setData(CacheData.hyqy.get(cardno-1).getVipRightList(), cabininterface,null);
							vip_k_item.setText(CacheData.hyqy.get(cardno-1).getVipLevelName());
							vip_k_item.setOnClickListener(Vip_popFlightlist.this);
							fragList.add(fragment);
							
							VipQyListnewBaseFragment fragment_2=new VipQyListnewBaseFragment();
							fragment_2.setData(CacheData.hyqy.get(cardno).getVipRightList(), cabininterface,null);
							vip_k_item_2.setText(CacheData.hyqy.get(cardno).getVipLevelName());
							vip_k_item_2.setOnClickListener(Vip_popFlightlist.this);
							fragList.add(fragment_2);
							
							VipQyListnewBaseFragment fragment_3=new VipQyListnewBaseFragment();
							fragment_3.setData(CacheData.hyqy.get(cardno+1).getVipRightList(), cabininterface,null);
							vip_k_item_3.setText(CacheData.hyqy.get(cardno+1).getVipLevelName());
							vip_k_item_3.setOnClickListener(Vip_popFlightlist.this);
							fragList.add(fragment_3);
						}
					}
					
				}
		// Collected with the same dedup rule as cardList, but into a local list, so it starts
		// empty on each call.
		List<String> hyfalist = new ArrayList<>();
        if (CacheData.Contacts != null&&CacheData.Contacts.size()>0) {
			if (CacheData.memberInfoList != null && CacheData.memberInfoList.size() > 0) {
				for (FhzyMemberInfo fhzyinfo : CacheData.memberInfoList) {
					if ("1".equals(fhzyinfo.getIsFhzy())) {
						if (hyfalist.size() > 0) {
							boolean isok = true;
							for (String s : hyfalist) {
								if (StringUtils.equals(s, fhzyinfo.getVipInfo().getVipLevelStr())) {
									isok = false;
									break;
								}
							}
							if (isok) {
								// 通过所有循环
								hyfalist.add(fhzyinfo.getVipInfo().getVipLevelStr());
							}
						} else {
							hyfalist.add(fhzyinfo.getVipInfo().getVipLevelStr());
						}
					}
				}
			}
			// The switch row needs at least two distinct levels; with zero or one, both the row
			// and its divider line are hidden.
			if (hyfalist.size() > 1) {
				linearlayout.setVisibility(View.VISIBLE);
			} else {
				linearlayout.setVisibility(View.GONE);
				line.setVisibility(View.GONE);
			}
		} else {
			// With no cached contacts the member levels are not examined and the row is always
			// hidden.
			linearlayout.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
		}
	}

	/**
	 * The callback matches no message type and returns false, so every message falls through to
	 * the Handler's own handleMessage.
	 */
	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			default:
				break;
			}
			return false;
		}
	});
	public void setText(TextView textView,String s){
		Message message = new Message();
		message.what = 1;
		message.obj = s;
		message.obj=textView;
		handler.sendMessage(message);
	}
	/**
	 * Calling this while the window is already showing does nothing. It throws if initPop has not
	 * created popupWindow.
	 */
	public void showPop() {
		if (!popupWindow.isShowing()) {
			popupWindow.setClippingEnabled(false);
			popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			// Clipping is disabled and the y offset is minus the status bar height, so the window
			// is placed starting above the top of the content area, over the status bar.
			popupWindow.showAtLocation(contentView, Gravity.FILL_VERTICAL, 0, -ScreenUtils.getStatusBarHeight(context));
			
			ScreenUtils.fitPopupWindowOverStatusBar(popupWindow, true);
		}
	}
	/**
	 * Dismisses only a visible window, so repeated calls, such as a close click after an outside
	 * tap, do nothing.
	 */
	public void disPop() {
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}
	
}
