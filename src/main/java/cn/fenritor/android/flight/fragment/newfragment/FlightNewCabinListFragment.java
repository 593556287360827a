/*
 * Builds the cabin screen from a list of fare groups: a row of cabin tabs on top, a sliding
 * indicator line under it, and a ViewPager with one FlightNewCabinListBaseFragment per tab.
 * initTopView sorts each group by the cabin name its code maps to. First/business groups go to key
 * "0", the 7001 special cabin to key "1", and economy groups to key "2"; it also builds one tab
 * per key that appears and keeps the lowest shown economy price. Tabs are sorted by that key, and
 * the pages are built in the same order, so a tab index and a page index point to the same cabin.
 * The host activity calls setInteface first, then setRefreshCabinViewShow with the data and the
 * contral* methods to switch between content and error states.
 */
package cn.fenritor.android.flight.fragment.newfragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.flight.activity.FlightTicketCabinListActivity;
import cn.fenritor.android.flight.bean.CabinListTopBean;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightDetailParentGroudList;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailRes;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.inter.FlightTicketCabinListInter;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.newAdater.CabinListFragmentAdater;
import cn.fenritor.android.flight.newAdater.RecyCabinListTopAdater;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @desc:舱位信息fragment,用ViewPager嵌套Fragment展示
 */
public class FlightNewCabinListFragment extends BaseFragment {

    @ViewInject(R.id.ll_line)
    LinearLayout llLine;
    @ViewInject(R.id.rv_top)
    RecyclerView rvTop;
    @ViewInject(R.id.nav_line)
    View navLine;
    @ViewInject(R.id.vp_content)
    ViewPager vp;
    @ViewInject(R.id.flight_ticketdetailexpandlistview_contenterrorlayout)
    ContentErrorLayout contenterrorlayout;
    @ViewInject(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Rebuilt on every refresh; the pager adapter wraps fragList, whose order matches topList
     * after sorting.
     */
    RecyCabinListTopAdater topAdater;
    CabinListFragmentAdater vpAdater;
    /**
     * Reused across refreshes: initTopView clears both lists before refilling them, so the objects
     * held by the adapters are emptied too.
     */
    List<CabinListTopBean> topList = new ArrayList<>();
    List<Fragment> fragList = new ArrayList<>();

    /**
     * Callback handed to every page fragment when it is built, so it must be set before
     * setRefreshCabinViewShow or the pages get null.
     */
    FlightTicketCabinListInter cabininterface;

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dhc_flightticketdetailcabin_new_fragment, container, false);
        // xUtils fills the @ViewInject fields here; until onCreateView runs they are null, so no
        // refresh or error method may be called earlier.
        x.view().inject(this, view);
        return view;
    }

    /**
     * Only stored; it reaches pages at the next initTopView, not pages that already exist.
     */
    public void setInteface(FlightTicketCabinListInter cabininterface) {
        this.cabininterface = cabininterface;
    }

    private void initTopView( FilghtTicketListingInfo b2gTicketListingInfo,FlightTicketDetailRes b2gFlightTicketDetailRes,List<FlightDetailParentGroudList> child){
        topList.clear();
        HashMap<String, List<FlightDetailParentGroudList>> viewHasMap = new HashMap<>();
        viewHasMap.clear();
        boolean isHasSpecial = false;
        for (FlightDetailParentGroudList parentlist : child) {
            FlightTicketDetailResInfo groupInfo = parentlist.getGroupinfo();
            String cabinCode = groupInfo.getCwxsfl();
            String cabinNam = FlightUtils.getInstance().getFlightCabName(cabinCode);
            // The sale price string is parsed as a double, so a non-numeric value throws
            // NumberFormatException and stops the whole tab build.
            double xsj = Double.valueOf(groupInfo.getXsj());//销售价
            String seatNumC = FlightCommonLogic.getSeatNumC(groupInfo.getZws());//余票
            String minprice = FlightUtils.formatPrice(xsj);
            // A zero price or zero remaining seats shows "--" in the tab instead of a price.
            // updateTopList treats "--" as having no price.
            if("0".equals(minprice)||"0".equals(seatNumC)){
                minprice="--";
            }
             // Each check below is separate, so a group whose name matches several of them is
             // added to each matching bucket. A group that matches none and is not code 7001
             // appears on no tab.
             if (cabinNam.contains("公务") || cabinNam.contains("头等")) {
                if(!isAddTopList(topList,"头等/公务舱")){
                    topList.add( new CabinListTopBean("头等/公务舱",minprice,0));
                }
                List<FlightDetailParentGroudList> lists = new ArrayList<>();
                lists.add(parentlist);
                addHasMap(viewHasMap, lists, 0+"");
            }

            // For the economy tab, the first economy-type group sets the price. 特惠 and 特价 groups
            // never change it; only an exact 经济 group lowers it. Example: a 特价 group at 300 comes
            // first; a later 经济 group at 250 sets the tab to 250, while one at 500 leaves it at
            // 300.
            if (cabinNam.contains("特惠")) {
                if(!isAddTopList(topList,"经济舱")){
                    topList.add( new CabinListTopBean("经济舱",minprice,2));
                }
                List<FlightDetailParentGroudList> lists = new ArrayList<>();
                lists.add(parentlist);
                addHasMap(viewHasMap, lists, 2+"");
            }
            if (cabinNam.contains("特价")) {
                if(!isAddTopList(topList,"经济舱")){
                    topList.add( new CabinListTopBean("经济舱",minprice,2));
                }
                List<FlightDetailParentGroudList> lists = new ArrayList<>();
                lists.add(parentlist);
                addHasMap(viewHasMap, lists, 2+"");
            }

            if (cabinNam.equals("经济")) {
                if(!isAddTopList(topList,"经济舱")){
                    topList.add( new CabinListTopBean("经济舱",minprice,2));
                }else{
                    updateTopList(topList,"经济舱",minprice);
                }
                List<FlightDetailParentGroudList> lists = new ArrayList<>();
                lists.add(parentlist);
                addHasMap(viewHasMap, lists, 2+"");
            }

            // Only the first 7001 group creates the special tab, named after its cwmc and priced
            // at its own price; later 7001 groups only add their rows to bucket "1".
            if (cabinCode.equals("7001")) {
                // Concatenating with "" turns a null cwmc into "null", so the contains call cannot
                // throw.
                String cwmc = "" + groupInfo.getCwmc();
                if(cwmc.contains("明珠经济")){
                    cwmc="明珠经济舱";
                }
                if (!isHasSpecial) {
                    isHasSpecial = true;
                    CabinListTopBean cabinListSpecBean ;
                    cabinListSpecBean = new CabinListTopBean(cwmc, minprice, 1);
                    topList.add( cabinListSpecBean);
                    cabinListSpecBean.setSpecial(true);
                }
                List<FlightDetailParentGroudList> lists = new ArrayList<>();
                lists.add(parentlist);
                addHasMap(viewHasMap, lists, 1+"");


            }
        }
        // When a special cabin exists, the missing tabs are padded with a "0" price and an empty
        // bucket so three tabs show. Example: only a 7001 group gives one tab; the first/business
        // pad makes two and the economy pad makes three. If economy already existed, the first pad
        // already brings the count to three and the second is skipped.
        if(topList.size()<3&&isHasSpecial){
            if(!isAddTopList(topList,"头等/公务舱")){
                topList.add( new CabinListTopBean("头等/公务舱","0",0));
                List<FlightDetailParentGroudList> lists = new ArrayList<>();
                addHasMap(viewHasMap, lists, 0+"");
            }
        }
        if(topList.size()<3&&isHasSpecial){
            topList.add( new CabinListTopBean("经济舱","0",2));
            List<FlightDetailParentGroudList> lists = new ArrayList<>();
            addHasMap(viewHasMap, lists, 2+"");
        }
        if(topList!=null&&topList.size()>0){
            // Ascending sortNum gives first/business (0), special (1), economy (2), the order the
            // pages are built in below.
            Collections.sort(topList, new Comparator<CabinListTopBean>() {
                @Override
                public int compare(CabinListTopBean o1, CabinListTopBean o2) {
                    return o1.getSortNum()-o2.getSortNum();
                }
            });
        }
        topAdater = new RecyCabinListTopAdater(topList,getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTop.setLayoutManager(layoutManager);
        rvTop.setAdapter(topAdater);

        // A tab tap selects the page at the same index, which relies on fragList being built in
        // topList order.
        topAdater.setItemClickListener(new RecyCabinListTopAdater.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                vp.setCurrentItem(position);
            }
        });

        // The indicator is one tab wide: screen width divided by the tab count, e.g. 1080 px / 3
        // tabs = 360 px.
        if(topList!=null&&topList.size()>0){
            //设置游标指示器的宽度
            final int w = getActivity().getResources().getDisplayMetrics().widthPixels / topList.size();//一屏幕被平均分成多少份
            //生成一个布局参数对象(设置宽度)

            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.width = w;
            navLine.setLayoutParams(params);

            //区分VP的适配器
            fragList.clear();
            // Each page gets the bucket whose key is its tab's sortNum, plus the tab name as its
            // title.
            for (int i = 0; i < topList.size(); i++) {
                String typeKey = ""+topList.get(i).getSortNum();
                String cabinNam = topList.get(i).getName();
                FlightNewCabinListBaseFragment fragment = new FlightNewCabinListBaseFragment();
                fragment.setData(b2gTicketListingInfo,b2gFlightTicketDetailRes,viewHasMap.get(typeKey),cabininterface,cabinNam);
                fragList.add(fragment);
            }

            vpAdater = new CabinListFragmentAdater(getActivity().getSupportFragmentManager(), fragList);
            vp.setAdapter(vpAdater);

            // If economy has real rows, the last page opens, which after sorting is the economy
            // tab; padded or absent economy opens page 0. The listener is attached afterwards, so
            // this first selection does not reach onPageSelected.
            List<FlightDetailParentGroudList> economyList = viewHasMap.get("2");
            if(economyList!=null&&economyList.size()!=0){
                vp.setCurrentItem(topList.size()-1);
            }else{
                vp.setCurrentItem(0);
            }
            // Keeps up to three pages on each side alive, so swiping between the cabin tabs does
            // not rebuild them.
            vp.setOffscreenPageLimit(3);
            vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // The indicator follows the swipe: position 1 with offset 0.5 and w = 360
                    // gives a left margin of 540 px.
                    int leftMargin = (int) (w * (position + positionOffset));
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) navLine.getLayoutParams();
                    params.leftMargin = leftMargin;
                    navLine.setLayoutParams(params);
                }

                @Override
                public void onPageSelected(int position) {
                    //同步顶部标签的选中状态
                    topAdater.setAllCheck(false);
                    // Clears every tab's check first, so only the shown page's tab stays
                    // highlighted.
                    topList.get(position).setCheck(true);
                    topAdater.notifyDataSetChanged();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    /**
     * Matches by exact tab name; a null list counts as not found.
     */
    private boolean isAddTopList(List<CabinListTopBean> topList, String addTitle) {
        boolean isAdd = false;
        if(topList!=null){
            for (CabinListTopBean topBean:topList) {
                if(addTitle.equals(topBean.getName())){
                    isAdd = true;
                    break;
                }
            }
        }
        return isAdd;
    }

    /**
     * Lowers the named tab's price only when both values are non-blank and the new one is smaller.
     * A "--" tab price is replaced by the new value, and a "--" new value is ignored.
     */
    private void updateTopList(List<CabinListTopBean> topList, String name, String minprice) {
        if(topList!=null){
            for (int i = 0; i < topList.size(); i++) {
                if(StringUtils.equals(topList.get(i).getName(),name)){
                    if(StringUtils.isNotBlank(minprice)&&StringUtils.isNotBlank(topList.get(i).getCount())){
                        if("--".equals(topList.get(i).getCount())){
                            topList.get(i).setCount(minprice);
                        }else if(!"--".equals(minprice)&&Double.valueOf(minprice)<Double.valueOf(topList.get(i).getCount())){
                            topList.get(i).setCount(minprice);
                        }
                    }
                }
            }
        }
    }

    /**
     * Appends to an existing bucket. If the incoming list is empty, or no bucket exists yet, the
     * key is replaced by the given list. The empty padding lists at the end are only added for
     * missing buckets.
     */
    private void addHasMap(HashMap<String, List<FlightDetailParentGroudList>> viewHasMap, List<FlightDetailParentGroudList> lists, String typeKey) {
        // Example: bucket "2" holds [A]; adding [B] makes it [A, B]. Adding an empty list to "2"
        // instead leaves an empty bucket.
        List<FlightDetailParentGroudList> listHashMap = viewHasMap.get(typeKey);
        if(listHashMap!=null&&lists.size()>0){
            listHashMap.addAll(lists);
            viewHasMap.put(typeKey,listHashMap);
        }else{
            viewHasMap.put(typeKey,lists);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Both retry buttons cast the host to FlightTicketCabinListActivity and ask it to fetch
        // the cabins again, so this fragment can only be hosted by that activity.
        contenterrorlayout.init(llContent, 1);
        contenterrorlayout.setCommonLeftButtonLayout("重新查询", null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                FlightTicketCabinListActivity activity = (FlightTicketCabinListActivity) getActivity();
                activity.doMoreCabinRequest();
            }
        }, null);
        contenterrorlayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                FlightTicketCabinListActivity activity = (FlightTicketCabinListActivity) getActivity();
                activity.doMoreCabinRequest();
            }
        });
    }

    /**
     * Public entry for new data; each call rebuilds the tabs, pages and pager adapter from
     * scratch.
     */
    public void setRefreshCabinViewShow( FilghtTicketListingInfo b2gTicketListingInfo,FlightTicketDetailRes b2gFlightTicketDetailRes,ArrayList<FlightDetailParentGroudList> groupData){
        initTopView(b2gTicketListingInfo,b2gFlightTicketDetailRes,groupData);
    }
    /**
     * Switches the error layout back to the normal content in llContent.
     */
    public void contralSuccessViewShow() {
        contenterrorlayout.setSuccessViewShow();
    }

    /**
     * TYPE 0 is a request failure: its image and text depend on the network state, and offline it
     * adds a settings button. TYPE 1 shows the no-data view with the retry buttons, and TYPE 2 the
     * server-error view; any other TYPE changes nothing.
     */
    public void contralFailViewShow(String infoerror, int TYPE) {
        if (TYPE == 0) {
            contenterrorlayout.setButtonsVisible(false);
            if (CommonlyLogic.isNetworkConnected(getActivity())) {
                contenterrorlayout.setFailViewShowMesage(R.mipmap.system_exception, getResources().getString(R.string.refresh_data), infoerror);
            } else {
                contenterrorlayout.setFailViewShowMesage(R.mipmap.no_net, "", infoerror);
                contenterrorlayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
                    @Override
                    public void doButtonOnclick() {
                        CommonlyLogic.jumpActivity(getActivity());
                    }
                });
            }

        } else if (TYPE == 1) {
            contenterrorlayout.setButtonsVisible(true);
            contenterrorlayout.setFailViewShowMesage(R.mipmap.no_data, infoerror);
        } else if (TYPE == 2) {
            contenterrorlayout.setButtonsVisible(false);
            contenterrorlayout.setFailViewShowMesage(R.mipmap.system_wrong, getString(R.string.serviceerror), infoerror);
        }
    }
}
