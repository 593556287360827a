/*
 * Fills the visa product summary card from a VisaInfoDetailResponse: title, price, type, two
 * service tags, a discount row and a country image. refreshFragmentData must run after
 * onCreateView has injected the views. The discount label depends on the inherited apptraveltype,
 * and the image is chosen by a name built from getGjdm.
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
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.visa.response.VisaInfoDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaInfoDetailListInfoFragment extends BaseFragment {
    @ViewInject(R.id.visa_infodetail_product_title_tv)
    TextView title_tv;
    @ViewInject(R.id.visa_infodetail_product_price_tv)
    TextView price_tv;
    @ViewInject(R.id.visa_infodetail_product_type_tv)
    TextView type_tv;
    @ViewInject(R.id.visa_infodetail_product_service_own_tv)
    TextView service_own_tv;
    @ViewInject(R.id.visa_infodetail_product_service_tv)
    TextView service_tv;
    @ViewInject(R.id.visa_product_cheap_title_tv)
    TextView cheap_title_tv;
    @ViewInject(R.id.visa_product_cheap_price_tv)
    TextView cheap_price_tv;
    @ViewInject(R.id.visa_product_cheap_price_layout)
    LinearLayout cheap_price_layout;
    @ViewInject(R.id.visa_infodetail_country_img)
    ImageView country_img;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visainfodetaillistinfofragment,container,false);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Writes every field on each call. The response must be non-null, and getYhje must format to a
     * number when it is non-blank.
     */
    public void refreshFragmentData(VisaInfoDetailResponse response){
        SetViewUtils.setView(title_tv, response.getQzmc());
        // The price is prefixed with the yuan sign as is; a null value would show as "¥null".
        SetViewUtils.setView(price_tv,"¥"+response.getScj());
        SetViewUtils.setView(type_tv, response.getTcflmc());

        // Each tag shows only when its flag is exactly "1"; any other value, blank or null hides
        // it.
        SetViewUtils.setVisible(service_own_tv,StringUtils.isNotBlank(response.getSfzy())&&"1".equals(response.getSfzy()));
        SetViewUtils.setVisible(service_tv,StringUtils.isNotBlank(response.getSfxsgys())&&"1".equals(response.getSfxsgys()));
        // The text is set even when the tag is hidden, so it is ready if a later response shows
        // the tag.
        SetViewUtils.setView(service_tv, response.getGymc());


        // The discount row shows only when getYhje is non-blank and its formatted value parses
        // above 0.0. For example, a formatted "0.00" gives 0.0 and hides the row.
        if(StringUtils.isNotBlank(response.getYhje())) {
            if (0.0 >= Double.parseDouble(FormatUtils.formatPrice(response.getYhje()))) {

                SetViewUtils.setVisible(cheap_price_layout,false);
            } else {
                SetViewUtils.setVisible(cheap_price_layout,true);
            }
        }else {
            SetViewUtils.setVisible(cheap_price_layout, false);
        }
        // Set whatever the row's visibility, so a hidden row still carries the latest amount.
        SetViewUtils.setView(cheap_price_tv,"¥"+ FormatUtils.formatPrice(response.getYhje()));

        // Any type other than B2C, B2B or B2G leaves the label's previous text unchanged.
        if ("B2C".equals(apptraveltype)) {
            SetViewUtils.setView(cheap_title_tv,"优惠");
        }  else if ("B2B".equals(apptraveltype)) {
            SetViewUtils.setView(cheap_title_tv,"返佣");
        }  else if ("B2G".equals(apptraveltype)) {
            SetViewUtils.setView(cheap_title_tv,"节省");
        }
        // The image resource name is "visa_" plus the code, so a code of "US" looks up "visa_US".
        // A blank but non-null code still takes this branch and gives "visa_".
        if(response.getGjdm() != null){
            String imageName = "visa_"+response.getGjdm();
            SetViewUtils.set_img_BitmapCompress(getActivity(),country_img,imageName);
        }else{
            SetViewUtils.set_img_BitmapCompress(getActivity(),country_img,"pic_visa_defalut");
        }

    }
}
