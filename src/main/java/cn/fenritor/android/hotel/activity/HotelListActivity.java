/*
 * Hosts a hotel list screen built from three fragments: a top bar, a filter tool bar and the data
 * list, all placed in one transaction when the widgets are initialised. The intent's TOPVIEW_TITLE
 * extra sets the heading, and its MODEL extra is forwarded to the data fragment. Clearing filters
 * in the top fragment, or a JUMP_SCREEN result carrying data, rebuilds the screen request in
 * HotelCache and reloads the list. The list can also be handed to HotelMapActivity, capped at
 * fifty entries. Public refresh methods update the hotel count, the filter flags and the tool bar
 * visibility.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.fragment.HotelListDataFragment;
import cn.fenritor.android.hotel.fragment.HotelListFilterFragment;
import cn.fenritor.android.hotel.fragment.HotelListTopFragment;
import cn.fenritor.android.hotel.logic.HotelSearchLogic;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 功能：酒店列表page
 */
@ContentView(R.layout.hotel_list_layout)
public class HotelListActivity extends BaseActivity {

    @ViewInject(R.id.hotel_list_topview)
    private TopView topview;
    @ViewInject(R.id.ll_top)
    LinearLayout llTop;
    @ViewInject(R.id.hotel_list_tool_layout)
    private LinearLayout tool_layout;
    @ViewInject(R.id.hotel_list_hint)
    private TextView hotel_list_hint;

    private HotelListDataFragment hotelListFragent;
    private HotelListFilterFragment toolFragment;
    private HotelListTopFragment topFragment;


    public final int JUMP_MAP = 100;
    public final int JUMP_SCREEN = 200;

    /**
     * The default title stays unless TOPVIEW_TITLE is a non-empty string; the search type in the
     * shared HotelCache is reset to 0 each time, before the fragments are bound.
     */
    @Override
    public void initWidget() {
        String string=getIntent().getStringExtra("TOPVIEW_TITLE");
        if(!TextUtils.isEmpty(string)){
            topview.setTitle(string);
        }
        int type=getIntent().getIntExtra("MODEL",0);
        HotelCache.getInstance().setHotelSearchType(0);
        bindFragment(type);
    }
    /**
     * The model value (0 when MODEL is absent) reaches the data fragment only through its
     * arguments bundle, so it is set before the transaction.
     */
    private void bindFragment(int model) {
        hotelListFragent = new HotelListDataFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("MODEL",model);
        hotelListFragent.setArguments(bundle);
        toolFragment = new HotelListFilterFragment();

        topFragment = new HotelListTopFragment();

        // A single transaction fills the three containers; commit is asynchronous, so the
        // fragments may not be attached yet when this method returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.hotel_list_tool_layout, toolFragment).replace(R.id.ll_top, topFragment).replace(R.id.hotel_list_data_layout, hotelListFragent).commit();

        // On delete, the screen request is rebuilt and the list reloads with no map origin and
        // position 0.
        topFragment.setDelListener(new HotelListTopFragment.OnDelListener() {
            @Override
            public void callBack() {
                HotelSearchLogic.formatScreenRequest(2, HotelCache.getInstance());
                refreshView(false, 0);
            }
        });
    }

    /**
     * For example, a size of 12 sets the subtitle to 共12家.
     */
    public void refreshTopView(int size) {
        topview.setTitleBelowText("共" + size + "家");
    }

    public void refreshView(final boolean fromMap, final int bestPosition) {
        hotelListFragent.refreshHotelData(fromMap, bestPosition);
    }

    /**
     * The fragment's data is copied into a new list; when it is empty, the bundle carries neither
     * TYPE nor Hts.
     */
    public void jumpToMap() {
        Intent intent = new Intent(HotelListActivity.this, HotelMapActivity.class);
        Bundle bundle = new Bundle();
        ArrayList<Object> tHotelInfos = new ArrayList<Object>(hotelListFragent.getData());
        if (!tHotelInfos.isEmpty()) {
            // the map shows at most the first 50 hotels
            int size = tHotelInfos.size() > 50 ? 50 : tHotelInfos.size();
            // With 120 hotels, temp holds entries 0 to 49; with 30, it holds all 30.
            ArrayList<Object> temp = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                temp.add(tHotelInfos.get(i));
            }
            bundle.putInt("TYPE", 1);
            bundle.putSerializable("Hts", temp);
        }
        intent.putExtras(bundle);
        startActivityForResult(intent, JUMP_MAP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent is ignored entirely, so nothing is refreshed.
        if (null == data) {
            return;
        }
        // Only JUMP_SCREEN results are handled; a JUMP_MAP result matches no case and changes
        // nothing.
        switch (requestCode) {
            case JUMP_SCREEN:
                HotelSearchLogic.formatScreenRequest(2, HotelCache.getInstance());
                refreshView(false, 0);
                refreshScreenFlag();
                if (topFragment != null) {
                    topFragment.refreshData();
                }
                break;
        }
    }


    /**
     * Both fragment fields are used without null checks, so this must run only after bindFragment
     * has assigned them.
     */
    public void refreshScreenFlag() {
        toolFragment.refreshScreen();
        topFragment.refreshData();
    }

    public void scrollRefreshTool(boolean visible) {
        SetViewUtils.setVisibleAnimal(tool_layout, visible);
    }
}
