/*
 * Shows a start and an arrival address in one row. A type value set before the view is created
 * decides whether the drop-down image shows and whether the row takes clicks. Three refresh
 * methods fill the two texts from a detail response, from two plain strings, or from use-car info
 * for refunds.
 */
package cn.fenritor.android.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.rentcar.entity.RentCaroOrderDetailUseCarInfos;
import cn.fenritor.android.rentcar.response.RentCarOrderDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RentCarOrderDetailAddressFragment extends BaseFragment {

    @ViewInject(R.id.rentcar_start_address)
    TextView rentcar_start_address;
    @ViewInject(R.id.rentcar_arrive_address)
    TextView rentcar_arrive_address;
    @ViewInject(R.id.rentcar_pullandpop_img)
    ImageView pull_img;
    @ViewInject(R.id.all_layout)
    RelativeLayout all_layout;
    /**
     * Read only in onViewCreated, so setType must be called before the view exists; values other
     * than 0 and 1 leave the image's visibility as the layout sets it.
     */
    int type = 0;
    boolean isPull = true;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rentcar_orderdetail_address_fragment, container, false);
        x.view().inject(this, view);
        // The image background is set at inflation, whatever the type.
        pull_img.setBackgroundResource(R.mipmap.ic_pull);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (RentCarOrderDetailAddressFragment.this.type == 0) {
            SetViewUtils.setVisible(pull_img, true);
            // Type 0 shows the image and makes the whole row clickable; a click is passed only to
            // the MethodInfo and SensorsData tracking calls.
            all_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, RentCarOrderDetailAddressFragment.class);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
        } else if (1 == RentCarOrderDetailAddressFragment.this.type) {
            SetViewUtils.setVisible(pull_img, false);
        }
    }

    /**
     * Fills the texts from the response's getCfdmc and getMddmc with plain setText.
     */
    public void refreshView(RentCarOrderDetailResponse response) {
        rentcar_start_address.setText(response.getCfdmc());
        rentcar_arrive_address.setText(response.getMddmc());
    }

    public void setDropDownImgVisible(boolean visible) {
        SetViewUtils.setVisible(pull_img, visible);
    }

    /**
     * Goes through SetViewUtils.setView instead of setText.
     */
    public void refreshView(String startAddress, String arriveAddress) {
        SetViewUtils.setView(rentcar_start_address, startAddress);
        SetViewUtils.setView(rentcar_arrive_address, arriveAddress);
    }

    /**
     * Refund variant that reads getCfcszw and getMdcszw from the use-car info.
     */
    public void refreshRefundView(RentCaroOrderDetailUseCarInfos caroOrderDetailUseCarInfos) {
        rentcar_start_address.setText(caroOrderDetailUseCarInfos.getCfcszw());
        rentcar_arrive_address.setText(caroOrderDetailUseCarInfos.getMdcszw());
    }
}
