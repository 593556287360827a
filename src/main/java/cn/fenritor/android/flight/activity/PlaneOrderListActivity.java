/*
 * Shows flight orders in three swipeable tabs (normal, refund and change orders) and keeps one
 * query request object per tab whose fields hold that tab's filters. initWidget builds the tab
 * data in initData, where each tab carries its request through setClzaa, then hands the tab list,
 * the pager map and the listener to the adapter. Selecting a tab loads it the first time it is
 * shown. The filter button opens the filter screen with the current tab's request, and
 * onActivityResult then copies the filters back, reloads, or restores defaults depending on the
 * result code. currntpagecount picks the tab that every handler acts on, and static flags checked
 * in onResume can force one tab to reload.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.adapter.FlightOrderListPagerAdapter;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderListTabStripData;
import cn.fenritor.android.flight.inter.FlightOrderListingInterface;
import cn.fenritor.android.flight.request.b2grequest.FlightQueryChangeOrderRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightQueryTicketOrderRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightQueryTicketReturnOrderRequest;
import cn.fenritor.android.flight.view.FlightOrderListInfoBasePager;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.libary.customview.PagerSlidingTabStrip;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import com.baidu.mapapi.BMapManager;
import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.flight_order_list_layout)
public class PlaneOrderListActivity extends BaseActivity {
	@ViewInject(R.id.flight_order_list_topview)
	TopView order_list_topview;

	@ViewInject(R.id.flight_order_list_pagerTabs)
	PagerSlidingTabStrip slidingtabstrip;

	@ViewInject(R.id.flight_order_list_viewPager)
	ViewPager viewpager;

	static public int REFRESHLISTVIEWREQUESTCODE = 101;

	/**
	 * Index of the selected tab (0 normal, 1 refund, 2 change). It is set by onPageSelected and
	 * onResume, serves as the request code for the filter screen, and decides which request
	 * onActivityResult updates.
	 */
	public int currntpagecount;

	/**
	 * Default query window, computed once in initData; restoreScreenRequest writes these values
	 * back when filters are cleared.
	 */
	private String startdate;
	private String enddate;
	private String phonenumber;

	private List<FlightOrderListTabStripData> titlelist;
	/**
	 * Maps a tab's data object to its pager; it is given to the adapter and looked up with entries
	 * taken from titlelist.
	 */
	private HashMap<FlightOrderListTabStripData, FlightOrderListInfoBasePager> pagersmap = new HashMap<>();
	private FlightOrderListPagerAdapter listPagerAdapter;

	/**
	 * These three requests live as long as the activity and are changed in place; initData
	 * attaches each one to its tab, so the tab data and these fields refer to the same instance.
	 */
	FlightQueryTicketOrderRequest ordernormalrequest = new FlightQueryTicketOrderRequest();
	FlightQueryTicketReturnOrderRequest refundrequest = new FlightQueryTicketReturnOrderRequest();
	FlightQueryChangeOrderRequest endorserequest = new FlightQueryChangeOrderRequest();

	/** 需要刷新的标识 */
	public static boolean isneedqzrefresh;
	/** 需要刷新的Index */
	public static int qzrefreshIndex;

	/**
	 * Base tab titles indexed by tab position; refreshPagerCount rebuilds titles from these, so
	 * their order must match titlelist.
	 */
	private String[] pagertabtitle = new String[] { "普通订单", "退票订单", "改期订单" };

	/**
	 * Lets onResume select the first tab only on the first resume.
	 */
	private boolean isfirst = true;

	/**
	 * Callbacks handed to the adapter so a pager can update its tab title or offer to clear its
	 * filters.
	 */
	FlightOrderListingInterface listinginterface = new FlightOrderListingInterface() {
		@Override
		public void refreshPagerCount(int index, int count) {
			FlightOrderListTabStripData tabstripdata = titlelist.get(index);
			// Example: index 1 with count 5 gives the second base title followed by "(5)", and
			// count 0 gives the bare title; starting from pagertabtitle each time keeps counts
			// from stacking.
			if (count == 0) {
				tabstripdata.setTitle(pagertabtitle[index]);
			} else {
				tabstripdata.setTitle(pagertabtitle[index] + "(" + count + ")");
			}
			slidingtabstrip.notifyDataSetChanged();
		}

		@Override
		public void restoreScreenViewShow(final int position) {
			// position is the tab index; it selects both the request that is reset and the pager
			// that is reloaded.
			final CustomDialog customDialog = new CustomDialog(PlaneOrderListActivity.this);
			customDialog.setTitle("提示");
			customDialog.setMessage("没有筛选到相应的数据,是否恢复默认数据?");
			customDialog.setLeftButton("确定", new View.OnClickListener() {

				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, PlaneOrderListActivity.class);
					customDialog.dismiss();
					// The request is reset before the reload so that the reload queries with the
					// default filters.
					restoreScreenRequest(position);

					FlightOrderListInfoBasePager currntpager = pagersmap.get(titlelist.get(position));
					if (null != currntpager) {
						currntpager.cleanAdapterData();
						currntpager.setIsscreen(false);
						currntpager.getRequestData(true);
					}
					// Hides the filter mark on the title bar, because the tab no longer has a
					// filter.
					order_list_topview.setRighttextNoticeShow(false);
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
			customDialog.setRightButton("取消", new View.OnClickListener() {

				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, PlaneOrderListActivity.class);
					customDialog.dismiss();
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
			customDialog.showDialog();
		}
	};

	ViewPager.OnPageChangeListener pagechangelistener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// The enter and end instrumentation calls wrap the body and must stay paired.
			MethodInfo.onPageSelectedEnter(position, PlaneOrderListActivity.class);
			currntpagecount = position;
			FlightOrderListTabStripData tabstripdata = titlelist.get(position);

			FlightOrderListInfoBasePager currntpager = pagersmap.get(titlelist.get(currntpagecount));
			// A tab's isfirst flag makes its first visit trigger a full load; cleanAllListData
			// sets the flag again for tabs that must reload when they are next shown.
			if (tabstripdata.isIsfirst()) {
				if (null != currntpager) {
					currntpager.getRequestData(true);
				}
				tabstripdata.setIsfirst(false);
			}
			if (null != currntpager) {
				// The filter mark on the title bar follows the filter state of the selected pager.
				order_list_topview.setRighttextNoticeShow(currntpager.isIsscreen() ? true : false);
			}
			MethodInfo.onPageSelectedEnd();
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	};

	/*
	 * 重置筛选条件 @param 页面类型 0:普通订单, 1:退票订单, 2:改期订单
	 */
	private void restoreScreenRequest(int currenttype) {
		// Puts back the values initData set for this tab and clears Cjrxm, Ddzt and Cllx. Cxfw and
		// Lxrsj are left alone, so the B2G scope choice and the B2C phone filter remain. The
		// refund request has no Rqlx to reset.
		if (currenttype == 0) {
			ordernormalrequest.setCjrxm("");
			ordernormalrequest.setRqs(startdate);
			ordernormalrequest.setRqz(enddate);
			ordernormalrequest.setDdzt("");
			ordernormalrequest.setRqlx("2");
			ordernormalrequest.setCllx("");
		} else if (currenttype == 1) {
			refundrequest.setCjrxm("");
			refundrequest.setSqrqs(startdate);
			refundrequest.setSqrqz(enddate);
			refundrequest.setDdzt("");
			refundrequest.setCllx("");
		} else if (currenttype == 2) {
			endorserequest.setCjrxm("");
			endorserequest.setRqs(startdate);
			endorserequest.setRqz(enddate);
			endorserequest.setDdzt("");
			endorserequest.setRqlx("2");
			endorserequest.setCllx("");
		}
	}

	@Override
	public void initWidget() {
		// initData must run before the adapter is built, because it is where titlelist is created.
		initTitle();
		initData();
		listPagerAdapter = new FlightOrderListPagerAdapter(this, pagersmap, titlelist, listinginterface);
		viewpager.setAdapter(listPagerAdapter);
		slidingtabstrip.setViewPager(viewpager);
		// Page changes are delivered through the strip's listener, not set on viewpager directly.
		slidingtabstrip.setOnPageChangeListener(pagechangelistener);
		slidingtabstrip.setDividerColor(getResources().getColor(R.color.transparent));
	}

	@Override
	protected void onResume() {
		ActivityInfo.resumeActivity(getClass().getName());
		if (isfirst) {
			viewpager.setCurrentItem(0);
			isfirst = false;
		}
		// These static flags are public so they can be set from outside; they ask for one tab to
		// be selected, cleared and reloaded. The flag is reset so this happens only once.
		if (isneedqzrefresh) {
			viewpager.setCurrentItem(qzrefreshIndex);
			currntpagecount = qzrefreshIndex;
			FlightOrderListInfoBasePager currntpager = pagersmap.get(titlelist.get(currntpagecount));
			if (null != currntpager) {
				currntpager.cleanAdapterData();
				currntpager.getRequestData(true);
			}
			isneedqzrefresh = false;
		}
		super.onResume();
		ActivityInfo.endResumeTrace(getClass().getName());
	}

	/**
	 * 初始化数据
	 * */
	private void initData() {
		// phonenumber is used only in the B2C branch below.
		phonenumber = getIntent().getStringExtra("phonenumber");

		String intentname = getIntent().getStringExtra("TITLE");
		if (!TextUtils.isEmpty(intentname)) {
			order_list_topview.setTitle(intentname);
		}

		// The end date comes from today's short date passed through getNextDay with "1", and the
		// start date is getNextMonthShort of that end with -1; restoreScreenRequest reuses the
		// same pair.
		enddate = VeDate.getStringDateShort();
		enddate = VeDate.getNextDay(enddate, "1");
		startdate = VeDate.getNextMonthShort(enddate, -1);

		ordernormalrequest.setRqs(startdate);
		ordernormalrequest.setRqz(enddate);
		ordernormalrequest.setRqlx("2");

		refundrequest.setSqrqs(startdate);
		refundrequest.setSqrqz(enddate);

		endorserequest.setRqs(startdate);
		endorserequest.setRqz(enddate);
		endorserequest.setRqlx("2");

		// apptraveltype comes from BaseActivity; any value other than these two leaves Cllx, Cxfw
		// and Lxrsj unset.
		if ("B2G".equals(apptraveltype)) {
			// B2G:cllx为空,cxfw默认为1
			ordernormalrequest.setCllx("");
			ordernormalrequest.setCxfw("1");

			refundrequest.setCllx("");
			refundrequest.setCxfw("1");

			endorserequest.setCllx("");
			endorserequest.setCxfw("1");

		} else if ("B2C".equals(apptraveltype)) {
			// B2C:联系人手机号不为空时按手机号查询
			if (!TextUtils.isEmpty(phonenumber)) {
				ordernormalrequest.setLxrsj(phonenumber);
				refundrequest.setLxrsj(phonenumber);
				endorserequest.setLxrsj(phonenumber);
			}
		}
		titlelist = new ArrayList<FlightOrderListTabStripData>();
		// Tab i gets titlecode "i" and the request for its position; the order 0 normal, 1 refund,
		// 2 change must match pagertabtitle and the index checks elsewhere.
		for (int i = 0; i < 3; i++) {
			FlightOrderListTabStripData title = new FlightOrderListTabStripData();
			title.setTitlecode("" + i);

			if (i == 0) {
				title.setTitle("普通订单");
				title.setClzaa(ordernormalrequest);
			} else if (i == 1) {
				title.setTitle("退票订单");
				title.setClzaa(refundrequest);
			} else if (i == 2) {
				title.setTitle("改期订单");
				title.setClzaa(endorserequest);
			}
			titlelist.add(title);
		}
	}

	private void initTitle() {
		// Only B2G shows the two-button title switch. Each button sets Cxfw on all three requests
		// at once, so every list is cleared, but only the current tab reloads right away.
		if ("B2G".equals(apptraveltype)) {
			order_list_topview.showTitleCheckLayout();
			order_list_topview.setTitleLeftBtnListener(new TopView.TitleCheckBtnClickListener() {

				@Override
				public void onClick() {
					ordernormalrequest.setCxfw("1");
					refundrequest.setCxfw("1");
					endorserequest.setCxfw("1");

					// Clears every list and marks the other tabs to reload when next selected,
					// then reloads the current tab.
					cleanAllListData();
					refreshCurrentTypeRequest();
				}
			});

			order_list_topview.setTitleRightBtnListener(new TopView.TitleCheckBtnClickListener() {

				@Override
				public void onClick() {
					ordernormalrequest.setCxfw("2");
					refundrequest.setCxfw("2");
					endorserequest.setCxfw("2");

					cleanAllListData();
					refreshCurrentTypeRequest();
				}
			});
		} else if ("B2C".equals(apptraveltype)) {
			order_list_topview.setTitle("机票订单");
		}
		order_list_topview.setRighttext("筛选");
		order_list_topview.setDobutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				Intent intent = new Intent(PlaneOrderListActivity.this, OrderListScreenActivity.class);
				// The filter screen gets the current tab's request under its class-name key, with
				// TYPE 1, 6 or 4, and the tab index is passed as the request code.
				if (currntpagecount == 0) {
					intent.putExtra("FlightQueryTicketOrderRequest", ordernormalrequest);
					intent.putExtra("TYPE", 1);
				} else if (currntpagecount == 1) {
					intent.putExtra("FlightQueryTicketReturnOrderRequest", refundrequest);
					intent.putExtra("TYPE", 6);
				} else if (currntpagecount == 2) {
					intent.putExtra("FlightQueryChangeOrderRequest", endorserequest);
					intent.putExtra("TYPE", 4);
				}
				startActivityForResult(intent, currntpagecount);
			}
		});
		order_list_topview.setGoBackbutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				// The title back button opens the index screen with isBackFromList "0" and closes
				// this one; the hardware back key below uses CLEAR_TOP and index 3 instead.
				Intent mainintent = new Intent(BMapManager.getContext(), IndexActivity.class);
				mainintent.putExtra("isBackFromList", "0");
				startActivity(mainintent);
				finish();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results without data are ignored. The request code is never read; currntpagecount alone
		// decides which tab and request are updated.
		if (null != data) {
			FlightOrderListInfoBasePager currntpager = pagersmap.get(titlelist.get(currntpagecount));
			currntpager.cleanAdapterData();
			// Result code 100 applies the returned filters, 200 reloads as is, and 301 restores
			// the defaults.
			switch (resultCode) {
			case 100:
				// 筛选过查询数据
				if (currntpagecount == 0) {
					// The fields are copied into the held instance rather than replacing it, which
					// keeps the object that initData attached to the tab data; Cxfw and Lxrsj stay
					// as they were.
					FlightQueryTicketOrderRequest listrequest = (FlightQueryTicketOrderRequest) data.getSerializableExtra("FlightQueryTicketOrderRequest");
					ordernormalrequest.setCjrxm(listrequest.getCjrxm());
					ordernormalrequest.setDdzt(listrequest.getDdzt());
					ordernormalrequest.setRqs(listrequest.getRqs());
					ordernormalrequest.setRqz(listrequest.getRqz());
					ordernormalrequest.setRqlx(listrequest.getRqlx());
					ordernormalrequest.setCllx(listrequest.getCllx());
				} else if (currntpagecount == 1) {
					FlightQueryTicketReturnOrderRequest listrequest = (FlightQueryTicketReturnOrderRequest) data.getSerializableExtra("FlightQueryTicketReturnOrderRequest");
					refundrequest.setCjrxm(listrequest.getCjrxm());
					refundrequest.setSqrqs(listrequest.getSqrqs());
					refundrequest.setSqrqz(listrequest.getSqrqz());
					refundrequest.setDdzt(listrequest.getDdzt());
					refundrequest.setCllx(listrequest.getCllx());
				} else if (currntpagecount == 2) {
					FlightQueryChangeOrderRequest listrequest = (FlightQueryChangeOrderRequest) data.getSerializableExtra("FlightQueryChangeOrderRequest");
					endorserequest.setCjrxm(listrequest.getCjrxm());
					endorserequest.setDdzt(listrequest.getDdzt());
					endorserequest.setRqs(listrequest.getRqs());
					endorserequest.setRqz(listrequest.getRqz());
					endorserequest.setRqlx(listrequest.getRqlx());
					endorserequest.setCllx(listrequest.getCllx());
				}
				// Marking the pager as filtered lets onPageSelected show the filter mark again
				// when this tab is reselected.
				currntpager.setIsscreen(true);
				currntpager.getRequestData(true);
				order_list_topview.setRighttextNoticeShow(true);
				break;
			case 200:
				// 返回刷新数据
				currntpager.getRequestData(true);
				break;
			case 301:
				// The same reset as the confirm button in restoreScreenViewShow.
				restoreScreenRequest(currntpagecount);
				currntpager.cleanAdapterData();
				currntpager.setIsscreen(false);
				order_list_topview.setRighttextNoticeShow(false);
				currntpager.getRequestData(true);
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// 跳转到首页
			Intent intent = new Intent(this, IndexActivity.class);
			// CLEAR_TOP removes activities above an existing index screen; index 3 is passed on to
			// that screen.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("index", 3);
			startActivity(intent);
			finish();
			return true;
		default:
			break;
		}
		// Returns true only for back; other keys reach the default handling.
		return super.onKeyDown(keyCode, event);
	}

	/** 被其他type影响后，用于初始化 */
	protected void cleanAllListData() {
		// Only tabs that already have a pager are cleared. The current tab keeps isfirst false
		// because refreshCurrentTypeRequest reloads it right after this.
		for (int i = 0; i < titlelist.size(); i++) {
			FlightOrderListTabStripData tabstripdata = titlelist.get(i);
			FlightOrderListInfoBasePager currntpager = pagersmap.get(tabstripdata);
			if (null != currntpager) {
				currntpager.cleanAdapterData();
				if (i != this.currntpagecount) {
					tabstripdata.setIsfirst(true);
				}
			}
		}
	}

	/** 被其他type影响后，用于刷新当前 */
	protected void refreshCurrentTypeRequest() {
		FlightOrderListInfoBasePager currntpager = pagersmap.get(titlelist.get(currntpagecount));
		if (null != currntpager) {
			currntpager.getRequestData(true);
		}
	}
}
