/*
 * Builds and shows a full-screen sheet with details for one flight cabin. It has a TabLayout
 * header over a CustomScrollView whose container holds one AnchorView section per tab, plus a
 * bottom bar with the price, the discount and a booking button. One shared instance is used, and
 * callers run init, then setData, then initPop, then showPop. init inflates the layout and wires
 * the caller's cancel and confirm listeners, setData stores the flight, cabin, type and
 * passengers, and initPop builds the window, sections and tabs. Tabs and scrolling stay in step
 * both ways: tapping a tab scrolls to its section, and a user scroll highlights the tab of the
 * section under the top edge.
 */
package cn.fenritor.android.flight.utils;

import cn.fenritor.android.commonly.utils.ScreenUtils;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.CommonUtils;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.flight.bean.Wgbean;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailPassengerInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.inter.FlightTicketCabinListInter;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.index.newAdater.VipInfoAdapter;
import cn.fenritor.android.libary.customview.AnchorView;
import cn.fenritor.android.libary.customview.CustomScrollView;
import cn.fenritor.android.member.entity.FhzyMemberInfo;
import cn.fenritor.android.member.entity.VipRights;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 *   舱位详情，tab头部
 */
@Instrumented
public class Dhc_Vip_Cabin_popwg implements View.OnClickListener {

    public View view;
    private View contentView;
    private LayoutInflater inflate;
    public RelativeLayout violationsBody;
    private RelativeLayout standard_contant;
    public RelativeLayout flight;
    private TabLayout tabLayout;
    /**
     * Labels for three sections: product notes, baggage rules, and refund and change rules.
     * tabTxt2 drops the first label and is used whenever initPop does not choose the three-tab
     * case.
     */
    private String[] tabTxt = {"产品说明", "行李规定", "退改签说明"};
    private String[] tabTxt2 = {"行李规定", "退改签说明"};
    /**
     * One section per tab, in tab order, so a tab position is also an index into this list.
     */
    private List<AnchorView> anchorList = new ArrayList<>();

    /**
     * Set when a finger goes down on the scroll view and cleared by a tab tap. Scroll callbacks
     * move the tab only while it is set, so the smoothScrollTo started by a tab tap does not
     * re-highlight tabs.
     */
    private boolean isScroll;
    /**
     * Index of the tab last highlighted by scrolling; it starts at 0.
     */
    private int lastPos;
    private Context context;
    private View.OnClickListener cancel;//引入其Clickable接口的取消实例
    private PopupWindow popupWindow;
    private LinearLayout container;
    private CustomScrollView scrollView;
    private View.OnClickListener isShure;//引入其Clickable接口的是否实例
    private ViewTreeObserver.OnGlobalLayoutListener listener;
    private Wgbean wgbean;
    private TextView tv_vip_cabin_price_log;
    private LinearLayout tv_vip_pay;
    private TextView tv_vip_cabin_price;
    private TextView tv_vip_cabin_zk;
    private TextView tv_vip_pay_text;
    private ImageView tv_vip_channel;
    private RelativeLayout tv_bottom;
    private ImageView tv_vip_all;
    private ImageView imgClosemine;
    private LinearLayout dhc_del_close;
    private FilghtTicketListingInfo fightticketinfo;  //全部航班信息
    private FlightTicketDetailResInfo flightTicketDetailResInfo; //选择的舱位明细
    private String cabin;  //选择的舱位
    List<VipRights>list;
    public TextView locationend,location_start,tv_beginTime,tv_timeed,tv_timeend,tv_jingt,sub,tv_cancel,tv_conent,tv_conent_one,tv_tdmy;
    public ImageView imageICON,img_exit;
    public TextView fyinfo;
    private VipInfoAdapter expandAdapter;
    FlightTicketCabinListInter cabininterface;
    /**
     * Screen mode set by setData, and 1 until then. Mode 1 shows the chosen cabin's price and
     * booking text, modes 3 and 4 hide the bottom bar, and mode 3 also rules out the three-tab
     * layout.
     */
    private int type=1;
    private List<FlightOrderDetailPassengerInfo> cjrjh;
    /**
     * Set in initPop when three tabs are built, and read later by the task posted in reflex to
     * choose tab margins.
     */
    private boolean isthree=false;


    private Dhc_Vip_Cabin_popwg() {
    }
    /* 获取唯一实例的方法，其中GetPop类是嵌套类 */
    public static Dhc_Vip_Cabin_popwg getInstance() {
        // Returns the single instance held by GetPop. Because it is shared, state from an earlier
        // popup stays until init and setData replace it.
        return Dhc_Vip_Cabin_popwg.GetPop.dhc_popwind;
    }

    /**
     * Bound to the looper of the thread that creates the instance. The callback has no case for
     * any message code and returns false, so handling passes on to the Handler's own
     * handleMessage.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
            }
            return false;
        }
    });

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the view with id img_exit closes the popup; other ids just pass through the
        // tracking calls.
        MethodInfo.onClickEventEnter(v, Dhc_Vip_Cabin_popwg.class);
        switch (v.getId()) {
            case R.id.img_exit:
                disPop();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    /**
     * Must run before initPop. It inflates a fresh contentView on every call and clears
     * anchorList, so a rebuild starts with no sections. The cancel listener goes to the channel
     * icon and the close area, and isShure goes to the pay button.
     */
    public void init(Context context, View.OnClickListener cancel, View.OnClickListener isShure) {
        this.context = context;
        this.wgbean = wgbean;
        this.cancel = cancel;
        this.isShure = isShure;
        inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflate.inflate(R.layout.activity_vip_cabin_pop, null);
        anchorList.clear();
        container = (LinearLayout) contentView.findViewById(R.id.container);
        tabLayout = (TabLayout) contentView.findViewById(R.id.tablayout);
        scrollView = (CustomScrollView) contentView.findViewById(R.id.scrollView);
        tv_vip_cabin_price=contentView.findViewById(R.id.tv_vip_cabin_price);
        tv_vip_cabin_price_log=contentView.findViewById(R.id.tv_vip_cabin_price_log);
        tv_vip_cabin_zk=contentView.findViewById(R.id.tv_vip_cabin_zk);
        tv_vip_pay_text=contentView.findViewById(R.id.tv_vip_pay_text);
        tv_vip_pay=contentView.findViewById(R.id.tv_vip_pay);
        tv_vip_channel=contentView.findViewById(R.id.tv_vip_channel);
        dhc_del_close=contentView.findViewById(R.id.dhc_del_close);
        standard_contant=contentView.findViewById(R.id.standard_contant);
        tv_vip_all=contentView.findViewById(R.id.tv_vip_all);
        tv_bottom=contentView.findViewById(R.id.tv_bottom);
        // Expand button: it sets the content block's top margin to 100 px, which is raw pixels
        // rather than dp, and then hides itself.
        tv_vip_all.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, Dhc_Vip_Cabin_popwg.class);
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) standard_contant.getLayoutParams(); //取standard_contant当前的布局参数
                linearParams.setMargins(0, 100, 0, 0);
                standard_contant.setLayoutParams(linearParams); //使设置好的布局参数应用到standard_contant上
                tv_vip_all.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        tv_vip_pay.setOnClickListener(isShure);
        tv_vip_channel.setOnClickListener(cancel);
        dhc_del_close.setOnClickListener(cancel);
    }

    /**
     * Needs init and setData first, because it always reads fightticketinfo and, in mode 1,
     * flightTicketDetailResInfo. A new PopupWindow is created on every call.
     */
    public void initPop() {
        isthree=false;
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // A non-null background is what lets outside touches dismiss a PopupWindow on older
        // platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        if (type==1){
            // Discount rate times 100, so "0.85" gives 85.0, which FlightUtils.controrDiscountShow
            // formats for the label after the cabin name.
            String charger_amount = FlightUtils.controrDiscountShow(Arith.mul(Double.valueOf(flightTicketDetailResInfo.getCwxszk()), 100));
            // Trims a trailing ".0" from the sale price, so 1280.0 shows as 1280 while 1280.5
            // stays as it is.
            tv_vip_cabin_price.setText(String.valueOf(flightTicketDetailResInfo.getXsj()).endsWith(".0") ? String.valueOf(flightTicketDetailResInfo.getXsj()).substring(0, String.valueOf(flightTicketDetailResInfo.getXsj()).length() - 2) : String.valueOf(flightTicketDetailResInfo.getXsj()));
            tv_vip_cabin_zk.setText(flightTicketDetailResInfo.getCwmc()+charger_amount);
            tv_vip_pay_text.setText("立即预订");
        }else if (type==3||type == 4||CacheFlightCommonData.isEndorse){
            tv_bottom.setVisibility(View.GONE);
        }else {
            tv_vip_cabin_price.setText(CacheData.bottomPrice);
        }
        FlightB2GSearchRequest goSearchRequest = CacheFlightCommonData.goSearchRequest;
        if(goSearchRequest!=null && "1".equals(goSearchRequest.getCllx())){
        }
        //初始化view
        if ("ZH".equals(fightticketinfo.getHkgs())&&type!=3&&!CacheFlightCommonData.isEndorse) {//状态0  头部是2个tabtxt  状态1头部是3个tabtxt
            List<FhzyMemberInfo>menberinfolist = CacheData.memberInfoList;
            boolean isRightsTem = false;//是否有常用联系人有会员或卡
            boolean isBaseGp = false;//是否有常用联系人有高配
            // Any cached member whose isFhzy is "1" counts as having rights.
            if(menberinfolist!=null&&menberinfolist.size()>0){
                for (FhzyMemberInfo info : menberinfolist) {
                    if("1".equals(info.getIsFhzy())){
                        isRightsTem = true;
                    }
                }
            }
            // With a passenger list, a non-blank level name sets the rights flag and any grant
            // info sets the base flag. The contact fallback runs only when that list is null or
            // empty and isonlygpsearch is set.
            if(cjrjh!=null&&cjrjh.size()>0){//有乘机人列表走这里
                for (FlightOrderDetailPassengerInfo temcontact : cjrjh) {
                    if(StringUtils.isNotBlank(temcontact.getLevelName())){
                        isRightsTem = true;
                    }
                    if(temcontact.getGrantInfoJh()!=null&&temcontact.getGrantInfoJh().size()>0){
                        isBaseGp = true;
                    }
                }
            }else if(CacheData.Contacts!=null&&CacheData.Contacts.size()>0&&CacheData.isonlygpsearch){//机票模块只含高配跳到酒店含常用人查询
                for (Contact temcontact : CacheData.Contacts) {
                    if(temcontact.getGrantInfoList()!=null&&temcontact.getGrantInfoList().size()>0){
                        isBaseGp = true;
                    }
                }
            }
            // Either flag gives three sections, built with mode argument 0 and the passenger list;
            // the two-section branches pass 1 and null.
            if(isRightsTem||isBaseGp){
                isthree = true;
            }
            if(isRightsTem||isBaseGp){//如果是至尊把里面的信息展示
                for (int i = 0; i < tabTxt.length; i++) {
                    AnchorView anchorView = new AnchorView(context,i,0,fightticketinfo,cabin,type,cjrjh);
                    anchorView.setAnchorTxt(tabTxt[i]);
                    // anchorList and the tabs are appended here and only init clears them, so
                    // calling initPop twice without init in between adds duplicate sections.
                    anchorList.add(anchorView);
                    container.addView(anchorView);
                }
                //初始化tablayout
                for (int i = 0; i < tabTxt.length; i++) {
                    tabLayout.addTab(tabLayout.newTab().setText(tabTxt[i]));
                }
            }else{
                for (int i = 0; i < tabTxt2.length; i++) {
                        AnchorView anchorView = new AnchorView(context,i,1,fightticketinfo,cabin,type,null);
                        anchorView.setAnchorTxt(tabTxt2[i]);
                        anchorList.add(anchorView);
                        container.addView(anchorView);
                }

                for (int i = 0; i < tabTxt2.length; i++) {
                    tabLayout.addTab(tabLayout.newTab().setText(tabTxt2[i]));
                }
            }
        } else {
            for (int i = 0; i < tabTxt2.length; i++) {
                    AnchorView anchorView = new AnchorView(context,i,1,fightticketinfo,cabin,type,null);
                    anchorView.setAnchorTxt(tabTxt2[i]);
                    anchorList.add(anchorView);
                    container.addView(anchorView);
            }

            for (int i = 0; i < tabTxt2.length; i++) {
                tabLayout.addTab(tabLayout.newTab().setText(tabTxt2[i]));
            }
        }

        // Called after all tabs are added, so the posted task sees the final tab views and the
        // isthree value set above.
        reflex(tabLayout);
        //确保最后一个view，能够点击到tab
        listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Space left under the tab bar, e.g. 1920 − 60 status bar − 120 tabs − 48 = 1692
                // px. A shorter last section is stretched to this height so that scrolling can
                // bring its top under the tabs when its tab is tapped.
                int screenHeight= CommonUtils.getScreenHeight()- Dhc_popwind.getStatusBarHeight(context)-tabLayout.getHeight()-48;
                AnchorView lastAnchorView = anchorList.get(anchorList.size() - 1);
                if(lastAnchorView.getHeight()<screenHeight){
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.height = screenHeight;
                    lastAnchorView.setLayoutParams(lp);
                }

                // Removed after the first layout pass, so the stretch is applied once and later
                // layouts do not resize the section again.
                container.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
            }
        };
        container.getViewTreeObserver().addOnGlobalLayoutListener(listener);

        //从用户操作角度，手指触碰到ScrollView时，就认为是滚动监听介入了
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN sets the flag, and returning false leaves the touch to the
                // scroll view.
                if(event.getAction()==MotionEvent.ACTION_DOWN) {
                    isScroll = true;
                }
                return false;
            }
        });

        scrollView.setCallbacks(new CustomScrollView.Callbacks(){
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if(isScroll) {
                    // Walks from the last section upward and takes the first one whose top minus
                    // 10 px lies above the scroll offset. With tops 0, 800 and 1500 and t = 820,
                    // index 2 is skipped (820 ≤ 1490) and index 1 is picked (820 > 790).
                    for (int i = anchorList.size() - 1; i >= 0; i--) {
                        //根据scrollY获取tab定位的轨迹
                        if (t > anchorList.get(i).getTop()-10) {
                            setScrollPos(i);
                            break;
                        }
                    }
                }
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                // Clearing the flag keeps the scroll callback from moving tabs while the smooth
                // scroll below runs; the next touch sets it again.
                isScroll = false;
                int pos = tab.getPosition();
                // The tab position indexes anchorList directly, because both were filled in the
                // same order.
                int scrollY = anchorList.get(pos).getTop();
                scrollView.smoothScrollTo(0, scrollY);
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    public void setText(TextView v, String str) {
        Message message = new Message();
        message.what = 1;
        message.obj = str;
        message.obj = v;
        handler.sendMessage(message);
    }

    /**
     * Stores what initPop reads; position is not kept. For modes 3 and 4 the cabin code is not
     * read, so cabin keeps whatever an earlier call left in this shared instance.
     */
    public void setData(List<VipRights> list, FilghtTicketListingInfo fightticketinfo, FlightTicketCabinListInter cabininterface, FlightTicketDetailResInfo flightTicketDetailResInfo, int position, int type, List<FlightOrderDetailPassengerInfo> cjrjh) {
        this.list=list;
        this.type=type;
        this.cabininterface=cabininterface;
        this.fightticketinfo=fightticketinfo;
        if (type!=3&&type!=4){
            this.cabin=flightTicketDetailResInfo.getCwdm();
        }
        this.flightTicketDetailResInfo=flightTicketDetailResInfo;
        this.cjrjh=cjrjh;
    }


    /*tab定位*/
    private void setScrollPos(int pos){
        // Moves the indicator only when the section index changes, so repeated scroll events
        // within one section do nothing; lastPos is updated on every call.
        if (lastPos != pos) {
            tabLayout.setScrollPosition(pos, 0, true);
        }
        lastPos=pos;
    }

    /**
     * Needs initPop first and does nothing if the window is already showing. Clipping is turned
     * off and the y offset is minus the status bar height, so the window starts at the very top of
     * the screen.
     */
    public void showPop() {
        if (!popupWindow.isShowing()) {
            popupWindow.setClippingEnabled(false);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.showAtLocation(contentView, Gravity.FILL_VERTICAL, 0, -ScreenUtils.getStatusBarHeight(context));
            ScreenUtils.fitPopupWindowOverStatusBar(popupWindow, true);
        }
    }

    /**
     * 关闭popwindow
     */
    public void disPop() {
        // Does nothing if the window is not showing.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Posts a task to the tab layout so it runs after layout, when the text views have real
     * widths. The task reads each tab view's private mTextView field by reflection and sets the
     * tab width to the text width plus 40 px, so the indicator, which follows the tab width,
     * matches the text; a 120 px text gives a 160 px tab. The side margins are 24 dp with three
     * tabs and 50 dp with two. A missing field or a blocked access is caught and printed, and the
     * remaining tabs are left as they were.
     */
    public void reflex( final TabLayout tabLayout) {

        //了解源码得知 线的宽度是根据 tabView的宽度来设置的
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    int dp10 = DisplayUtils.dip2px(tabLayout.getContext(), 10);
                    int dp24 = DisplayUtils.dip2px(tabLayout.getContext(), 24);
                    int dp50 = DisplayUtils.dip2px(tabLayout.getContext(), 50);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性  tab的字数不固定一定用反射取mTextView
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);

                        //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                        int width = mTextView.getWidth();
                        // A width of 0 means the text view has not been laid out yet; measuring
                        // with unspecified specs gives its natural width instead.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距（三个tab为24dp，两个tab为50dp）  注意这里不能使用Padding 因为源码中线的宽度是根据 tabView的宽度来设置的
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        width = width + 40 ;
                        params.width = width;
                        if (isthree){
                            params.leftMargin = dp24;
                            params.rightMargin = dp24;
                        }else{
                            params.leftMargin = dp50;
                            params.rightMargin = dp50;
                        }

                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Holder class: the instance is created when GetPop is first initialized, which the first
     * getInstance call triggers, and class initialization creates it exactly once.
     */
    public static class GetPop {
        public final static Dhc_Vip_Cabin_popwg dhc_popwind = new Dhc_Vip_Cabin_popwg();// 创建唯一实例
    }
}
