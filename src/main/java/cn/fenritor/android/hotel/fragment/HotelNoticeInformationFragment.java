/*
 * Shows one booking rule block for a hotel order, titled either "担保规则" or "取消规则", based on the
 * order's zflx and sfdb values. The block is hidden when no rule text applies.
 */
package cn.fenritor.android.hotel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.response.HotelOrderInfoResponse;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @ClassName: HotelNoticeInformationFragment
 * @Description:酒店预定公告信息
 */
public class HotelNoticeInformationFragment extends BaseFragment{

    @ViewInject(R.id.hotelnoticeinformationfragment_layout_content)
    TextView layout_content;
    @ViewInject(R.id.hotelnoticeinformationfragment_layout_title)
    TextView fragment_layout_title;

    /**
     * refreshViewShow depends on this root, so it must be called only after onCreateView.
     */
    private View allview;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        allview = inflater.inflate(R.layout.hotelnoticeinformationfragment_layout,container,false);
        x.view().inject(HotelNoticeInformationFragment.this, allview);
        // The block starts hidden and becomes visible only once refreshViewShow finds rule text.
        allview.setVisibility(View.GONE);
        return allview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * @Description:酒店预定公告信息
     */
    public void refreshViewShow(HotelOrderInfoResponse orderInfoResponse) {
        // The block is shown first, then hidden again on any path without text. For example, zflx
        // "0" with sfdb "1" and a non-blank qxgz shows the first title. zflx "0" with sfdb "0"
        // ends hidden.
        allview.setVisibility(View.VISIBLE);
        if("0".equals(orderInfoResponse.getZflx())&&"1".equals(orderInfoResponse.getSfdb())){
            if(StringUtils.isNotBlank(orderInfoResponse.getQxgz())){
                SetViewUtils.setView(fragment_layout_title,"担保规则");
                SetViewUtils.setView(layout_content, orderInfoResponse.getQxgz());
            }else{
                allview.setVisibility(View.GONE);
            }
        }else if("1".equals(orderInfoResponse.getZflx())){
            if(StringUtils.isNotBlank(orderInfoResponse.getQxgz())){
                SetViewUtils.setView(fragment_layout_title,"取消规则");
                SetViewUtils.setView(layout_content, orderInfoResponse.getQxgz());
            }else{
                allview.setVisibility(View.GONE);
            }
        }else{
            // Any other zflx value, including null, hides the block.
            allview.setVisibility(View.GONE);
        }

    }
}
