/*
 * Hosts three query pages in a ViewPager under a tab strip: flight-number query,
 * departure/arrival-city query, and the followed-flights list at index 2. The static
 * CacheFlightCommonData.typeFlag decides the opening page, and a value of 1 jumps to the followed
 * list. That list loads only for a logged-in member; anyone else sees a prompt that launches
 * B2GEntryActivity with typeFlag set to 1. A "doConcerdAgainRequest" broadcast switches to the
 * followed tab and reloads it. onDestroy resets typeFlag to 0 unless keepTypeFlag asks to keep it
 * for the page re-created after login.
 */
package cn.fenritor.android.flightdynamic.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.flightdynamic.fragment.FlightDepartArriveCityQueryFragment;
import cn.fenritor.android.flightdynamic.fragment.FlightDynamicConcernedListFragment;
import cn.fenritor.android.flightdynamic.fragment.FlightNumberQueryFragment;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 航班动态的搜索页面
 *
 */
@ContentView(R.layout.act_flight_dynamic_query)
public class FlightDynamicSearchActivity extends BaseActivity {
    @ViewInject(R.id.flight_dynamic_query_topview)
    TopView query_topview;
    @ViewInject(R.id.flight_dynamic_query_toolbutton)
    HorizontalScrollToolButtom query_toolbutton;
    @ViewInject(R.id.flight_dynamic_query_viewpage)
    public ViewPager query_viewpage;

    /**
     * The insertion order fixes the page indices: 0 is the number query, 1 the city query, 2 the
     * followed list, and that last index is hard-coded below.
     */
    private ArrayList<Fragment> dynamicfragmentlist =new ArrayList<Fragment>();
    private FlightNumberQueryFragment numberqueryfragment;
    private FlightDepartArriveCityQueryFragment queryFragment;
    private FlightDynamicConcernedListFragment listfragment;
    /**
     * Copied from the static typeFlag; only the value 1 changes the opening page.
     */
    private int type;//是否跳转到关注栏
    /**
     * Set only when the receiver finishes this page to go to login, so onDestroy keeps typeFlag at
     * 1 for the page opened afterwards.
     */
    private boolean keepTypeFlag;

    @Override
    public void initWidget() {
        initJumpData();
        initView();
    }
    /**
     * 获取跳转数据
     */
    private void initJumpData() {
        type=CacheFlightCommonData.typeFlag;
    }
    /**
     * 初始化界面元素
     */
    private void initView() {
        query_topview.setTitle(getResources().getString(R.string.flightdynamicsearchactivity_topview));
        List<String> buttonlist = new ArrayList<>();
        buttonlist.add(getResources().getString(R.string.flightdynamicsearchactivity_yeqian_two));
        buttonlist.add(getResources().getString(R.string.flightdynamicsearchactivity_yeqian_one));
        buttonlist.add(getResources().getString(R.string.flightdynamicsearchactivity_yeqian_thress));
        // A tab click moves the pager to the tab's own position, so the tab labels must stay in
        // page order.
        query_toolbutton.initToolButton(buttonlist, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, FlightDynamicSearchActivity.class);
                                 query_viewpage.setCurrentItem(query_toolbutton.getCurrentPosition());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        queryFragment=new FlightDepartArriveCityQueryFragment();
        numberqueryfragment=new FlightNumberQueryFragment();
        listfragment=new FlightDynamicConcernedListFragment();
        dynamicfragmentlist.add(numberqueryfragment);
        dynamicfragmentlist.add(queryFragment);
        dynamicfragmentlist.add(listfragment);
        query_viewpage.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(),dynamicfragmentlist));

        query_topview.setRightButtonBg(R.mipmap.auvgo_icon_phone_blue);
        query_topview.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				// Dials the number stored in SharedPreferences under PropertiesUtil.PHONE.
				AppInfoUtils.call(SharedPreferencesUtils.get(PropertiesUtil.PHONE), FlightDynamicSearchActivity.this);
			}
		});
        query_viewpage.setOnPageChangeListener(pagechangelistener);
        // A limit of 2 on three pages keeps every fragment alive, so listfragment and its
        // contenterrorlayout still exist when the receiver or the page listener uses them.
        query_viewpage.setOffscreenPageLimit(2);//加载其他页面
       IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.doConcerdAgainRequest");
        registerReceiver(receiver, filter);
        if(1==type){
            // The switch to the followed tab is posted to run 100 ms after setup instead of being
            // made at once.
            new Handler().postDelayed(new Runnable(){
                public void run() {
                	query_viewpage.setCurrentItem(2);
                	
                }
             }, 100);
        }else {
			// Otherwise only the tab highlight is set to 0, which matches the pager's default
			// page.
			query_toolbutton.setCurrentItem(0);
		}
       
    }
    
    
    BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Shows the followed tab first, then either reloads it for a member or shows the login
			// prompt.
			query_viewpage.setCurrentItem(2);
			if(CacheLoginMemberInfo.getLogin_status()==CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN){//会员登陆行
				listfragment.getConcernedListData();
			}else {
				 listfragment.contenterrorlayout.setFailViewShow("您还没有关注的航班,请去关注!");
				 listfragment.contenterrorlayout.setOtherButtonOnclickListener("登录", new ContentErrorLayoutInterface() {
						@Override
						public void doButtonOnclick() {
							Intent intent = new Intent(FlightDynamicSearchActivity.this, B2GEntryActivity.class);
							intent.putExtra("type", 1);
							intent.putExtra("clzz",FlightDynamicSearchActivity.class);
							// typeFlag 1 together with keepTypeFlag makes the search page reopen
							// on the followed tab; finish closes this instance.
							CacheFlightCommonData.typeFlag=1;
							keepTypeFlag=true;
							startActivity(intent);
							finish();
						}
					});
			}
			
		}
	};
    /**
     * 动态筛选viewpager的选择器
     */
    ViewPager.OnPageChangeListener pagechangelistener= new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            MethodInfo.onPageSelectedEnter(position, FlightDynamicSearchActivity.class);
            // Keeps the tab highlight in step with swipes.
            query_toolbutton.setCurrentItem(position);
           if(dynamicfragmentlist.get(position) instanceof  FlightDynamicConcernedListFragment){
               if(CacheLoginMemberInfo.getLogin_status()==CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN){
                   // The list is fetched only until a fetch has succeeded, so later visits to the
                   // tab reuse the loaded data.
                   if(!listfragment.isgetConcernedListDatasuccess){
                       listfragment.getConcernedListData();
                   }
               }else {
                   listfragment.contenterrorlayout.setFailViewShow("您还没有关注的航班,请去关注!");
                    listfragment.contenterrorlayout.setOtherButtonOnclickListener("登录", new ContentErrorLayoutInterface() {
                		@Override
                		public void doButtonOnclick() {
                			Intent intent = new Intent(FlightDynamicSearchActivity.this, B2GEntryActivity.class);
                			intent.putExtra("type", 1);
                			intent.putExtra("clzz",FlightDynamicSearchActivity.class);
                			// In this branch the page stays open and keepTypeFlag stays false, so
                			// this instance's onDestroy still resets typeFlag to 0.
                			CacheFlightCommonData.typeFlag=1;
                			startActivity(intent);
                		}
                	});
               }
           }
            MethodInfo.onPageSelectedEnd();
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    @Override
	protected void onDestroy() {
    	unregisterReceiver(receiver);
    	// Ensures a later visit opens on the default tab unless a login hand-off set the flag on
    	// purpose.
    	if(!keepTypeFlag){
    		CacheFlightCommonData.typeFlag=0;
    	}
		super.onDestroy();
	}

}
