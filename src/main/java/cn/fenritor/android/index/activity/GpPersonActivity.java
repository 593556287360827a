/*
 * Lists the passengers of an order who carry benefit entries. The order arrives as JSON in the
 * "goresponse" extra and is parsed with Gson into FlightGetOrderInfoByNoResponse. Only passengers
 * with a non-empty getGrantInfoJh are handed to GpPersonAdapter. The "top" extra prefixes the page
 * title.
 */
package cn.fenritor.android.index.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailPassengerInfo;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.android.index.bean.NaviBean;
import cn.fenritor.android.index.newAdater.GpPersonAdapter;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 公务员权益说明
 */
@ContentView(R.layout.activity_gp_person)
public class GpPersonActivity extends BaseActivity {
    @ViewInject(R.id.recy_top)
    RecyclerView recyTop;
    @ViewInject(R.id.membercent_coupons_topview)
    TopView top;
    GpPersonAdapter topAdapter;
    private FlightGetOrderInfoByNoResponse goresponse;

    List<NaviBean> topList = new ArrayList<>();

    int i = 0;

    @Override
    public void initWidget() {
        initTopNavitor();
        initFragment();
    }


    private void initTopNavitor() {
        topList.clear();
        String topText = getIntent().getStringExtra("top");
        if (StringUtils.isNotBlank(topText)) {
            top.setTitle(topText + "-公务员权益说明");
        }

        String title = getIntent().getStringExtra("goresponse");
        // A missing or empty extra leaves goresponse null, which gives the adapter an empty list.
        // Malformed JSON makes Gson throw here instead.
        if (title != null && !title.equals("")) {
            goresponse = new Gson().fromJson(title, FlightGetOrderInfoByNoResponse.class);
        } else {
            goresponse = null;
        }


        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext());
        // No orientation is set, so LinearLayoutManager lays the passengers out vertically.
        recyTop.setLayoutManager(manager);
       List<FlightOrderDetailPassengerInfo> list=new ArrayList<>();
        if (goresponse != null && goresponse.getCjrjh() != null && goresponse.getCjrjh().size() > 0) {
            for (int i=0;i< goresponse.getCjrjh().size();i++) {
                // Passengers with a null or empty benefit list are skipped, so every row the
                // adapter shows has at least one entry.
                if(goresponse.getCjrjh().get(i).getGrantInfoJh()!=null&&goresponse.getCjrjh().get(i).getGrantInfoJh().size()>0){
                    list.add(goresponse.getCjrjh().get(i));
                }
            }
        } 
        // The adapter gets only the filtered passengers, in their original order, and the list may
        // be empty.
        topAdapter = new GpPersonAdapter(list, getBaseContext());
        recyTop.setAdapter(topAdapter);

        topAdapter.setClickListener(new GpPersonAdapter.OnClickListener() {
            @Override
            public void click(int position) {
                
            }
        });

    }


    private void initFragment() {

    }


}
