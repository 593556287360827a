/*
 * Reads members from CacheData.memberInfoList, collects the distinct VIP level names of members
 * whose getIsFhzy() is "1", ranks them, and lists each level with the names of the members holding
 * it in a non-scrolling RecyclerView. The highest-ranked level is marked as chosen and written to
 * the shared static CacheData.qydj. The window is stretched to screen width, and the content block
 * is pushed down by a share of the screen height that depends on how many levels exist. A
 * VipMemberQyFragment fills the qyinfolist container, and refreshView swaps in a new one.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.os.Build;
import android.os.StrictMode;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.flight.entity.b2gentity.VipUserInfo;
import cn.fenritor.android.index.newAdater.VipMemberFlightAdapter;
import cn.fenritor.android.member.entity.FhzyMemberInfo;
import cn.fenritor.android.member.fragment.VipMemberQyFragment;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_vip_pop)
public class VipPopActivity extends BaseActivity {
	String TAG = "" + VipPopActivity.class.getSimpleName();

	@ViewInject(R.id.recyview_cjrjh)
	RecyclerView recyview_cjrjh;

	@ViewInject(R.id.qyinfolist)
	LinearLayout qyinfolist;
	/**
	 * Built once in initWidget from infoAll, with one row per distinct level.
	 */
	private VipMemberFlightAdapter adapter;
	@ViewInject(R.id.tetletext)
	TextView topview;
	@ViewInject(R.id.img_exit)
	ImageView img_exit;
	String url = "";//详情地址
	String lb = "";// 列表

	@ViewInject(R.id.standard_contant)
	RelativeLayout standard_contant;
	@ViewInject(R.id.tv_cjrinfo)
	LinearLayout tv_cjrinfo;
	@ViewInject(R.id.vip_row_sc)
	TextView vip_row_sc;//会员手册

	@Override
	public void initWidget() {
		// On API levels above Gingerbread, the main thread's StrictMode policy is replaced with
		// one that permits every operation, so disk or network calls on this thread are not
		// flagged.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		Display display = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
		WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
		// Multiplying by 1 keeps the full display width, so the window spans the screen edge to
		// edge.
		p.width = display.getWidth() * 1;//宽度设置为屏幕宽度
		getWindow().setAttributes(p);     //设置生效
		url = getIntent().getStringExtra("text");
		String name = getIntent().getStringExtra("name");
		if (!TextUtils.isEmpty(name)) {
			topview.setText(name);
		}
		img_exit.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// The MethodInfo enter and end calls bracket the handler body, and the Sensors
				// tracking call still runs after finish() has been requested.
				MethodInfo.onClickEventEnter(v, VipPopActivity.class);
				finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		vip_row_sc.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, VipPopActivity.class);
				Intent i = new Intent(VipPopActivity.this, JSPdfActivity.class);
				// Opens JSPdfActivity with a fixed PDF address under "url" and a title under
				// "name", the same extra keys WebActivity reads.
				i.putExtra("url", "http://tmc.example/static/demo/provision/fhzy_vip_book.pdf");
				i.putExtra("name", "会员手册");
				startActivity(i);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		// Receives the same distinct level names as cardList in the same order, but is then sorted
		// by rank, while cardList keeps first-seen order for display.
		List<String> cardList_Allname = new ArrayList<>();
		if (CacheData.memberInfoList != null && CacheData.memberInfoList.size() > 0) {
			for (FhzyMemberInfo member : CacheData.memberInfoList) {
				// Only members flagged "1" that have VIP info contribute a level; the linear scan
				// drops repeats, so each level name is stored once.
				if ("1".equals(member.getIsFhzy()) && member.getVipInfo() != null) {
					if (cardList.size() > 0) {
						boolean noSame = true;
						for (String cardName : cardList) {
							if (StringUtils.equals(cardName, member.getVipInfo().getVipLevelStr())) {
								noSame = false;
							}
						}
						if (noSame) {
							cardList.add(member.getVipInfo().getVipLevelStr());
							cardList_Allname.add(member.getVipInfo().getVipLevelStr());
						}
					} else {
						cardList.add(member.getVipInfo().getVipLevelStr());
						cardList_Allname.add(member.getVipInfo().getVipLevelStr());
					}
				}
			}
		}
		if (cardList_Allname.size() > 0) {
			//排序
			Collections.sort(cardList_Allname, new Comparator<String>() {
				// Maps each known level name to a rank from 5 (top) down to 0, and any other name
				// also gets 0. Returning o2 minus o1 sorts in descending order, so the highest
				// rank ends up at index 0; Collections.sort is stable, so equal ranks keep their
				// insertion order. Example: ["金卡", "白金卡"] gives ranks 2 and 3, compare returns 1,
				// and 白金卡 moves first.
				@Override
				public int compare(String o1, String o2) {
					int o1_nub = 0;
					int o2_nub = 0;
					if ("卓越终白卡".equals(o1)) {
						o1_nub = 5;
					} else if ("终白卡".equals(o1)) {
						o1_nub = 4;
					} else if ("白金卡".equals(o1)) {
						o1_nub = 3;
					} else if ("金卡".equals(o1)) {
						o1_nub = 2;
					} else if ("银卡".equals(o1)) {
						o1_nub = 1;
					} else if ("普卡".equals(o1)) {
						o1_nub = 0;
					}

					if ("卓越终白卡".equals(o2)) {
						o2_nub = 5;
					} else if ("终白卡".equals(o2)) {
						o2_nub = 4;
					} else if ("白金卡".equals(o2)) {
						o2_nub = 3;
					} else if ("金卡".equals(o2)) {
						o2_nub = 2;
					} else if ("银卡".equals(o2)) {
						o2_nub = 1;
					} else if ("普卡".equals(o2)) {
						o2_nub = 0;
					}

					return o2_nub - o1_nub;
				}
			});

		}
		RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		// With more than one level the block sits 15% of the display height from the top,
		// otherwise 25%; on a 2000-pixel display that is a margin of 300 versus 500 pixels.
		if (cardList.size()>1){
			params.setMargins(0,(int) (display.getHeight() * 0.15),0,0);
		}else {
			params.setMargins(0,(int) (display.getHeight() * 0.25),0,0);
		}
		standard_contant.setLayoutParams(params);

		List<VipUserInfo> infoAll = new ArrayList<>();
		if (cardList.size() > 0) {
			for (int i = 0; i < cardList.size(); i++) {
				String infoName = "";
				VipUserInfo userinfo = new VipUserInfo();
				userinfo.setCard(cardList.get(i));
				if (CacheData.memberInfoList != null && CacheData.memberInfoList.size() > 0) {
					for (FhzyMemberInfo member : CacheData.memberInfoList) {
						// This pass matches members by level alone, without the getIsFhzy check
						// used when collecting levels, so any member with VIP info at that level
						// is named.
						if (member.getVipInfo() != null) {
							if (StringUtils.equals(cardList.get(i), member.getVipInfo().getVipLevelStr())) {
								// Names are joined with "、": the first name becomes the whole
								// string and later ones are appended, so A then B gives "A、B".
								if (StringUtils.isBlank(infoName)) {
									infoName = member.getUserName();
								} else {
									infoName += "、" + member.getUserName();
								}
							}
						}
					}
				}
				// cardList_Allname is non-empty whenever this loop runs, because both lists gain
				// the same entries. Since the levels are distinct, exactly one row, the top-ranked
				// level, is marked as chosen, and its name goes into CacheData.qydj.
				if (StringUtils.equals(cardList_Allname.get(0), cardList.get(i))) {
					userinfo.setIschoosed(true);
					CacheData.qydj = cardList_Allname.get(0);
				}
				userinfo.setName(infoName);
				infoAll.add(userinfo);
				// nameList stays parallel to cardList, so index i holds the names for level i.
				nameList.add(infoName);
			}
		}
		adapter=new VipMemberFlightAdapter(infoAll,this);

		// Disabling vertical scrolling here stops the RecyclerView from scrolling its rows by
		// itself.
		LinearLayoutManager layoutManagers = new LinearLayoutManager(VipPopActivity.this){
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		};
		recyview_cjrjh.setLayoutManager(layoutManagers);
		recyview_cjrjh.setVerticalScrollBarEnabled(false);
		recyview_cjrjh.setAdapter(adapter);
		recyview_cjrjh.setFocusable(false);
		recyview_cjrjh.setFocusableInTouchMode(false);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// This local fragment shadows the qyFragment field, which only refreshView replaces.
		VipMemberQyFragment qyFragment=new VipMemberQyFragment();
		transaction.replace(R.id.qyinfolist, qyFragment);
		transaction.commit();
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	/**
	 * Distinct level names in first-seen order, filled by initWidget and never cleared.
	 */
	private List<String> cardList = new ArrayList<>();
	private List<String> nameList = new ArrayList<>();
	private VipMemberQyFragment qyFragment=new VipMemberQyFragment();
	@Override
	protected void onPause() {
		// The analytics pause hooks bracket super.onPause().
		ActivityInfo.pauseActivity(this.getClass().getName());
		super.onPause();
		ActivityInfo.endPauseActivity(this.getClass().getName());
	}

	/**
	 * Replaces whatever is in qyinfolist with a new VipMemberQyFragment and keeps a reference to
	 * it in qyFragment; commit() schedules the change instead of applying it immediately.
	 */
	public void refreshView() {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		qyFragment=new VipMemberQyFragment();
		transaction.replace(R.id.qyinfolist, qyFragment);
		transaction.commit();
	}

}
