/*
 * Lists insurance products in a panel that the arrow icon collapses or expands. Whenever the user
 * changes a selection, the adapter calls refreshChooseContacts. That collects the checked products
 * through checkChoosed and passes them to the host activity's peopleChooseFragment, which
 * recomputes each passenger's eligibility. The host must be CommonInsuranceChooseActivity, with
 * peopleChooseFragment set before any selection changes.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.CommonInsuranceChooseActivity;
import cn.fenritor.android.commonly.adapter.CommonInsuranceProductChooseAdapter;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceProductInfo;
import cn.fenritor.android.commonly.inter.CommonInsuranceInterface;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 功能描述: 选择保险的时候   选择保险产品的时候
 */
public class CommonInsuranceProductChooseFragment extends BaseFragment {

    @ViewInject(R.id.commoninsuranceproductchoosefragment_layout_lv)
    ListViewForScrollView insuranceproductchoose_lv;
    @ViewInject(R.id.commoninsuranceproductchoosefragment_layout_lv_lineral)
    LinearLayout lv_lineral;
    @ViewInject(R.id.commoninsuranceproductchoosefragment_layout_haschooseinsurancetv)
    TextView haschooseinsurancetv;
    @ViewInject(R.id.commoninsuranceproductchoosefragment_layout_arrowimg)
    ImageView layout_arrowimg;
    @ViewInject(R.id.commoninsuranceproductchoosefragment_layout_title)
    LinearLayout layout_title;

    /**
     * Created in onViewCreated; refreshData and checkChoosed need it to exist first.
     */
    private CommonInsuranceProductChooseAdapter productadapter;
    /**
     * Height of the product list, recorded in onViewCreated and measured again on the first toggle
     * after each refreshData.
     */
    private int viewheigh;

    CommonInsuranceInterface insuranceinterface = new CommonInsuranceInterface() {
        @Override
        public void refreshTitleViewShow(String text) {
            SetViewUtils.setView(haschooseinsurancetv, text);
        }

        @Override
        public void refreshChooseContacts() {
            // The list is never null and may be empty; an empty list makes the people fragment
            // fall back to its default limits of 0 days to 54750 days with no sex limit.
            List<CommonInsuranceProductInfo> infos = checkChoosed();
            ((CommonInsuranceChooseActivity) getActivity()).peopleChooseFragment.refreshContactDataCanChoose(infos);

        }
    };
    /**
     * Starts true to match the expanded panel and the down arrow set in onViewCreated.
     */
    private boolean isshow = true;
    /**
     * When true, the next toggle first measures the list height again.
     */
    private boolean isfirstshow = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.commoninsuranceproductchoosefragment_layout, container, false);
        x.view().inject(this, view);
        return view;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        layout_arrowimg.setImageResource(R.mipmap.arrow_down);
        // This runs before layout, so the height read here can be 0, which is why the first toggle
        // measures it again.
        viewheigh = insuranceproductchoose_lv.getHeight();
        productadapter = new CommonInsuranceProductChooseAdapter(getActivity(), insuranceinterface);
        insuranceproductchoose_lv.setAdapter(productadapter);
        layout_arrowimg.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, CommonInsuranceProductChooseFragment.class);
                setviewShowOrGone();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 设置view的显示隐藏
     */
    private void setviewShowOrGone() {
        // The height is taken before the collapse animation starts, while the list still has its
        // laid-out size.
        if (isfirstshow) {
            viewheigh = insuranceproductchoose_lv.getHeight();
            isfirstshow = false;
        }
        if (isshow) {
            isshow = false;
            layout_arrowimg.setImageResource(R.mipmap.arrow_right);

        } else {
            layout_arrowimg.setImageResource(R.mipmap.arrow_down);
            isshow = true;
        }

        // Receives the already-flipped flag, so true expands and false collapses.
        AnimatorUtils.animateForVisableOrGone(lv_lineral, isshow, null);
    }

    /**
     * New products can change the list height, so the next toggle is told to measure again.
     */
    public void refreshData(List<CommonInsuranceProductInfo> productInfos) {
        productadapter.refreshData(productInfos);
        isfirstshow = true;
    }

    /**
     * Returns a new list of the products whose ischecked is true, in adapter order; it is empty
     * when the adapter holds none.
     */
    public List<CommonInsuranceProductInfo> checkChoosed() {

        List<CommonInsuranceProductInfo> productInfos1 = new ArrayList<>();
        List<CommonInsuranceProductInfo> productInfos = productadapter.getProductInfos();
        if (productInfos != null && !productInfos.isEmpty()) {
            for (int i = 0; i < productInfos.size(); i++) {
                CommonInsuranceProductInfo productInfo = productInfos.get(i);
                if (productInfo.ischecked()) {
                    productInfos1.add(productInfo);
                }

            }
        }
        return productInfos1;

    }
}
