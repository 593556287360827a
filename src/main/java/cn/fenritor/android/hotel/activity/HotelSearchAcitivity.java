/*
 * Hotel search screen with three tabs (destination, surround, permanent) that keeps the
 * destination and surround search fragments in step. initWidget clears all HotelCache data, builds
 * the tabs, wires the phone button, starts a base-data request, reads travelInfo and may show a
 * coupon dialog. The public sys* methods push one change into both search fragments. sysTravel
 * also writes the travel flag into the shared HotelCache list request. onNewIntent and
 * onActivityResult feed returning keyword and list results back into the fragments, and onDestroy
 * empties the shared contacts list.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.hotel.entity.KeyWord;
import cn.fenritor.android.hotel.fragment.HotelPermanentFragment;
import cn.fenritor.android.hotel.fragment.HotelSearchDestinationFragment;
import cn.fenritor.android.hotel.fragment.HotelSearchSurroundFragment;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.android.rentcar.entity.RentCarTravelInfo;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.hotel_search_layout)
public class HotelSearchAcitivity extends BaseActivity {

    /**
     * Request codes for screens started from here. Only the two hotel-list codes are checked in
     * onActivityResult below.
     */
    public final int JUMP_TO_CALENDAR = 100;
    public final int JUMP_TO_CITY = 200;
    public final int JUMP_TO_SCREEN = 300;
    public final int JUMP_TO_KEYWORD = 400;
    public final int JUMP_TO_HOTEL_LIST_BY_DES = 500;
    public final int JUMP_TO_HOTEL_LIST_BY_SURR = 600;
    public final int JUMP_TO_HOTEL_COUNTCHOOSE = 700;
    @ViewInject(R.id.hotel_search_topview)
    private TopView hotel_search_topview;
    @ViewInject(R.id.hotel_search_hstb)
    private HorizontalScrollToolButtom hotel_search_hstb;
    /**
     * Taken from the travelInfo intent extra. It is null when the caller passes none.
     */
    public RentCarTravelInfo travelInfo;
    private HotelPermanentFragment permanentFragment;

    private HotelSearchSurroundFragment surroundFragment;
    public HotelSearchDestinationFragment destinationFragment;

    @Override
    public void initWidget() {
        // Clearing runs before the fragments are built and before base data is requested, so the
        // new search starts from an empty cache.
        HotelCache.getInstance().cleanAllData();
        initViewPager();
        hotel_search_topview.setRightButtonBg(R.mipmap.auvgo_icon_phone_blue);
        hotel_search_topview.setDobutton(new TopView.Dobutton() {

            @Override
            public void execute() {
                // The number to call comes from SharedPreferences under PropertiesUtil.PHONE.
                String phone = SharedPreferencesUtils.get(PropertiesUtil.PHONE);
                AppInfoUtils.call(phone, HotelSearchAcitivity.this);
            }
        });
        // Requests hotel base data without a callback. HotelScreenActivity later reads that data
        // through HotelCache and fetches it itself if it is missing.
        HotelLogic.getHotelBaseData(this, false);
        travelInfo = (RentCarTravelInfo) getIntent().getSerializableExtra("travelInfo");
        // The coupon dialog is requested unless the caller passes isShowCouponsDialog as false;
        // the default is true.
        if (getIntent().getBooleanExtra("isShowCouponsDialog", true)) {
            CommonlyLogic.getCouponseDialogDatas(this, false, false, "", "0300", "2", null);
        }
    }

    private void initViewPager() {

        // Titles and fragments are added in the same order, so title i labels fragment i in the
        // tab bar.
        ArrayList<String> titles = new ArrayList<String>();
        titles.add("目的地酒店");
        titles.add("周边酒店");
        titles.add("常住酒店");
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        destinationFragment = new HotelSearchDestinationFragment();
        surroundFragment = new HotelSearchSurroundFragment();
        permanentFragment = new HotelPermanentFragment();
        // The flag is ignored. Any call switches the screen to self-run mode: the title changes,
        // the hotel code becomes 1 (limiting HotelScreenActivity to star and price filters), the
        // surround submit button is hidden and destination data is cleared.
        destinationFragment.setBtnShowListener(new HotelSearchDestinationFragment.SetSearchBtnShowListener() {
            @Override
            public void setShow(boolean flag) {
                hotel_search_topview.setTitle("商旅自营酒店");
                VeApplication.getInstance().setHotelCode(1);
                surroundFragment.setSumbitShow(false);
                destinationFragment.clearData();
            }
        });

        fragments.add(destinationFragment);
        fragments.add(surroundFragment);
        fragments.add(permanentFragment);

        hotel_search_hstb.setNoScrollAdapger(titles, new CommonFragmentAdapter(
                getSupportFragmentManager(), fragments));
        // A type extra of 1 applies the same self-run switch at start. One shared Bundle carrying
        // type 1 is then given to both the surround and destination fragments.
        if (getIntent().getIntExtra("type", -1) == 1) {
            hotel_search_topview.setTitle("商旅自营酒店");
            VeApplication.getInstance().setHotelCode(1);
            surroundFragment.setSumbitShow(false);
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            surroundFragment.setArguments(bundle);
            destinationFragment.setArguments(bundle);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes the later getIntent call read the JUMP_TYPE of this
        // new intent, not the original one.
        this.setIntent(intent);
        Log.e("-onNewIntent---", "-----");
        if (intent != null) {
            KeyWord keyWord = (KeyWord) intent.getSerializableExtra("KeyWord");
            // A returned keyword clears the cached search POI, then the destination tab shows the
            // keyword's display value.
            if (keyWord != null && destinationFragment != null) {
                HotelCache.getInstance().getCacheSearch().setPoi(null);
                destinationFragment.refreshKeyWordShow(keyWord.getShowValue());
            }
            // VIP info is refreshed only when JUMP_TYPE is 1 and the app travel type is B2G.
            if (1 == getIntent().getIntExtra("JUMP_TYPE", 0) && "B2G".equals(VeApplication.getAppTravelType())) {
                refreshVipView();
            }
        }
    }

    public void sysTravelPerson() {

        destinationFragment.refreshTravelPerson();
        surroundFragment.refreshTravelPerson();
    }

    public void sysNightScreen() {
        surroundFragment.refreshCheckIn();
        destinationFragment.refreshCheckIn();
    }

    public void sysScreen() {
        surroundFragment.refreshScreen();
        destinationFragment.refreshScreen();

    }

    public void sysCountChoose() {
        // Both fragments show the same count model read from the cached search, and each
        // fragment's screenFragment must already exist.
        destinationFragment.screenFragment.refreshCountChooseShow(HotelCache.getInstance().getCacheSearch().getRzrscountmodel());
        surroundFragment.screenFragment.refreshCountChooseShow(HotelCache.getInstance().getCacheSearch().getRzrscountmodel());
    }

    public void sysTravelDate(String start, String end) {

        destinationFragment.refreshTravelApporDate(start, end);
        surroundFragment.refreshTravelApporDate(start, end);
    }

    /**
     * An index of 1 updates the destination tab and 2 updates the surround tab; any other index
     * updates neither. Either way, cllx is set. For example, sysTravel(2, true) refreshes the
     * surround tab and sets cllx to "1".
     */
    public void sysTravel(int index, boolean isFlage) {
        if (1 == index) {
            destinationFragment.refreshTravel(isFlage);
        } else if (2 == index) {
            surroundFragment.refreshTravel(isFlage);
        }
        HotelCache.getInstance().getHotelListRequest().setCllx(isFlage ? "1" : "2");
    }

    /**
     * Updates both tabs. The travel item type is applied only when it is not blank, and cllx
     * becomes "1" for true and "2" for false.
     */
    public void sysTravel(boolean isFlage, String type) {
        destinationFragment.refreshTravel(isFlage);
        if (StringUtils.isNotBlank(type)) {
            destinationFragment.refreshTravelItems(type);
        }
        surroundFragment.refreshTravel(isFlage);
        if (StringUtils.isNotBlank(type)) {
            surroundFragment.refreshTravelItems(type);
        }
        HotelCache.getInstance().getHotelListRequest().setCllx(isFlage ? "1" : "2");
    }

    /**
     * 更新VIP信息
     */
    public void refreshVipView() {
        destinationFragment.refreshVipView();
        surroundFragment.refreshVipView();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from either hotel list refreshes the filter display in both tabs, whatever the
        // result code.
        if (JUMP_TO_HOTEL_LIST_BY_DES == requestCode
                || JUMP_TO_HOTEL_LIST_BY_SURR == requestCode) {
            sysScreen();
        }
    }

    @Override
    protected void onDestroy() {
        // Empties the shared static contacts list when this screen is destroyed, then lets the
        // base class finish.
        if (CacheData.Contacts != null && !CacheData.Contacts.isEmpty()) CacheData.Contacts.clear();
        super.onDestroy();
    }

}
