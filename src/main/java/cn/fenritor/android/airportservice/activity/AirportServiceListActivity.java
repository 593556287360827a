/*
 * Hosts the airport service product list: a data fragment and a bottom filter fragment fill two
 * containers, and the activity passes calls between them. When a screen it started returns with
 * result code 144 and data, it takes the request from that result, resets the price sort shown in
 * the bottom bar and has the data fragment load again with the new request.
 */
package cn.fenritor.android.airportservice.activity;

import android.content.Intent;
import android.widget.LinearLayout;

import cn.fenritor.android.airportservice.entity.AirportServiceProduct;
import cn.fenritor.android.airportservice.fragment.AirportServiceListBottomScreenFragment;
import cn.fenritor.android.airportservice.fragment.AirportServiceListDataFragment;
import cn.fenritor.android.airportservice.request.GetAirSerProductRequest;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.airport_service_list_activity)
public class AirportServiceListActivity extends BaseActivity {
    @ViewInject(R.id.airport_service_list_topview)
    TopView topView;
    @ViewInject(R.id.airport_service_list_data_lly)
    LinearLayout list_data_lly;
    @ViewInject(R.id.airport_service_list_bottom_button_lly)
    LinearLayout bottom_button_lly;

    /**
     * Both fragments are created with the activity and added once in initWidget; the other methods
     * assume they are attached.
     */
    public AirportServiceListDataFragment listDataFragment = new AirportServiceListDataFragment();
    public AirportServiceListBottomScreenFragment bottomScreenFragment = new AirportServiceListBottomScreenFragment();

    @Override
    public void initWidget() {

        topView.setTitle("产品列表");
        // Both fragments are added in a single transaction, each into its own container.
        getSupportFragmentManager().beginTransaction().add(R.id.airport_service_list_data_lly, listDataFragment).add(R.id.airport_service_list_bottom_button_lly, bottomScreenFragment).commit();
    }

    /**
     * 刷新底部筛选控件状态
     */
    public void refreshBottomScreenState(boolean show) {
        // Shows or hides the whole bottom container through SetViewUtils.
        SetViewUtils.setVisible(bottom_button_lly, show);
    }

    /**
     * Passes through to the data fragment, so fragments can read the loaded products through the
     * activity.
     */
    public ArrayList<AirportServiceProduct> getAirSerProducts() {

        return listDataFragment.getAirSerProducts();
    }

    public void refreshAdapter() {

        listDataFragment.refreshAdapter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with code 144 and non-null data triggers a reload; any other result is
        // ignored.
        if (data != null && 144 == resultCode) {//由上个页面带过来的，并且不为空
            bottomScreenFragment.recoveryPriceSortDefaultShow();
            // The request is read from the extra keyed by the class's simple name,
            // "GetAirSerProductRequest".
            GetAirSerProductRequest analysisRequest = (GetAirSerProductRequest) data.getSerializableExtra(GetAirSerProductRequest.class.getSimpleName());
            // If cplx contains either of these two codes, the type is set to "2" before the
            // request is used.
            if (StringUtils.isNotBlank(analysisRequest.getCplx()) && (analysisRequest.getCplx().contains("05000101")
                    || analysisRequest.getCplx().contains("05000701"))) {
                analysisRequest.setType("2");
            }
            listDataFragment.setRequest(analysisRequest);
            // The data fragment keeps the new request and loads again, called with 0 and false.
            listDataFragment.getAirSerProduct(0, false);

        }
    }


}
