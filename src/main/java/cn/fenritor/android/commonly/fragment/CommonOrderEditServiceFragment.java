/*
 * Displays the service fee line of a hotel order-edit screen. refreshServices reads the bottom
 * price list from HotelOrderEditLogic and shows the first entry named "服务费", while the String
 * overload writes caller text directly. Both rely on onCreateView having set service_num.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.logic.HotelOrderEditLogic;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CommonOrderEditServiceFragment extends BaseFragment {


    /**
     * Assigned in onCreateView and null before then.
     */
    private TextView service_num;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.order_edit_service_fragment, container, false);
        service_num = (TextView) inflate.findViewById(R.id.hotel_order_edit_arrivetime_service_num);
        return inflate;
    }

    /**
     * 刷新服务费
     */
    public void refreshServices()
    {
        // Scans in order and stops at the first non-null entry named "服务费"; a null or empty list,
        // or no match, leaves the text unchanged. The text is "¥" plus the formatted total,
        // followed by the explain in parentheses when the explain is non-blank.
        List<PriceInfo> result = HotelOrderEditLogic.getOrderEditBootomPriceData();
        if (result!=null&& !result.isEmpty()) {
            for (PriceInfo bean : result) {
                if (bean!=null&&"服务费".equals(bean.getName())) {
                    StringBuilder priceBuf = new StringBuilder();
                    priceBuf.append("¥");
                    priceBuf.append(FormatUtils.formatPrice(bean.getTotoalPrice()));
                    if(StringUtils.isNotBlank(bean.getExplain())) {
                        priceBuf.append("(" + bean.getExplain() + ")");
                    }
                    SetViewUtils.setView(service_num,priceBuf.toString());
                    break;
                }
            }
        }
    }

    /**
     * Writes the given text as-is, bypassing the price lookup.
     */
    public void refreshServices(String str)
    {
        SetViewUtils.setView(service_num,str);
    }
}
