/*
 * Fills a visa product's processing days, validity, allowed stay and entry count from a
 * VisaInfoProductResponse when setResponseData is called after the view is created.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.visa.response.VisaInfoProductResponse;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaProductDetailInfoFragment extends BaseFragment {
    @ViewInject(R.id.visa_product_detailinfo_days)
    TextView handleDays;
    @ViewInject(R.id.visa_product_detailinfo_staydays)
    TextView stayDays;
    @ViewInject(R.id.visa_product_detailinfo_years)
    TextView validYears;
    @ViewInject(R.id.visa_product_detailinfo_times)
    TextView times;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_product_detailinfo_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    public void setResponseData(VisaInfoProductResponse productInfo) {
        handleDays.setText(productInfo.getAtm());
        validYears.setText(productInfo.getEdt());
        // The stay is suffixed with a day unit; for example, sdt "30" gives "30天".
        stayDays.setText(productInfo.getSdt() + "天");
        // An entry count of "1" shows single entry "单次" and "0" shows none "无". Any other value
        // gets a times suffix; for example, "2" gives "2次".
        if (productInfo.getEnm().equals("1")) {
            times.setText("单次");
        } else if (productInfo.getEnm().equals("0")) {
            times.setText("无");
        } else {
            times.setText(productInfo.getEnm() + "次");
        }
    }
}
