/*
 * Shows a visa product's image, title and per-person price, and lets a tap on the header row
 * toggle the detail section held by the host VisaProductDetailActivity. detailShow records the
 * toggle state. At 0 the next tap reveals the activity's detailInfoLinear; at 1 the next tap flips
 * the arrow down and calls the activity's refreshView. setResponseData is called separately to
 * fill in the product fields.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.visa.activity.VisaProductDetailActivity;
import cn.fenritor.android.visa.response.VisaInfoProductResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaProductBaseInfoFragment extends BaseFragment {
    @ViewInject(R.id.visa_product_baseinfo_iv)
    ImageView productImg;
    @ViewInject(R.id.visa_product_baseinfo_title)
    TextView productTitle;
    @ViewInject(R.id.visa_detail_price)
    TextView productPrice;
    @ViewInject(R.id.visa_detail_arrow)
    ImageView detailArrow;
    @ViewInject(R.id.visa_product_baseinfo_linear)
    LinearLayout baseInfoLinear;
    VisaInfoProductResponse productInfo;
    /**
     * Only 0 and 1 are acted on. With any other value a tap does nothing beyond the analytics
     * calls, because the switch has no default case.
     */
    public int detailShow = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_product_detail_baseinfo_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts with the up arrow to match the initial detailShow of 0.
        detailArrow.setBackgroundResource(R.drawable.upx32);
        baseInfoLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The end call sits after the switch, so every tap closes the bracket opened here,
                // whichever case runs. The SensorsData click tracking also runs on every tap.
                MethodInfo.onClickEventEnter(v, VisaProductBaseInfoFragment.class);
                switch (detailShow) {
                    case 0:
                        detailArrow.setBackgroundResource(R.drawable.upx32);
                        ((VisaProductDetailActivity) getActivity()).detailInfoLinear.setVisibility(View.VISIBLE);
                        detailShow = 1;
                        break;
                    case 1:
                        detailArrow.setBackgroundResource(R.drawable.downx32);
                        ((VisaProductDetailActivity) getActivity()).refreshView();
                        detailShow = 0;
                        break;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
    }

    public void setResponseData(VisaInfoProductResponse productInfo) {
        x.image().bind(productImg, productInfo.getImg());
        productTitle.setText(productInfo.getPnm());
        // The price gets a yuan sign and a per-person suffix; for example, pri "299" gives
        // "¥299/人".
        productPrice.setText("¥" + productInfo.getPri() + "/人");
    }
}
