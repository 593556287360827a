/*
 * Handles the travel date and traveller count on the visa order form. On view creation it fills
 * its views from the host VisaEditOrderinfoActivity's fields: validity end, unit price, fuwushang,
 * fwxm and sfxsgys. The minus and plus buttons keep num between 1 and 50, keep the two count views
 * in step, ask fillInfoApplyFragment to add or remove a view, and call the host's setBottom. When
 * apptraveltype is "B2G" they also call refreshService. The date row opens CalendarActivity
 * between the cached start date and yxqz, and the chosen date goes into VisaCache and into the
 * coupon request used by both coupon fragments.
 */
package cn.fenritor.android.visa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.visacache.VisaCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.entity.QueryUsableCouponsRequest;
import cn.fenritor.android.visa.activity.VisaEditOrderinfoActivity;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 日期和人数 fragment
 */

@Instrumented
public class FillInfodateandNumFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Defaults to the short date string from VeDate when the fragment is constructed, and is
     * replaced by the calendar choice.
     */
    public String travel_date = VeDate.getStringDateShort(); //旅游日期

    /**
     * Mirrors the number in peoplenum_edit and is seeded from it in onViewCreated.
     */
    public int num;// 人数
    @ViewInject(R.id.visa_fillinfo_travel_date)
    TextView date_tv;//旅游日期
    @ViewInject(R.id.visa_fill_info_peoplenum_tv)
    TextView peoplenum;//当前人数
    @ViewInject(R.id.visa_fill_info_oneprice_tv)
    TextView oneprice_tv;//单价
    @ViewInject(R.id.visa_fill_info_peoplenum_edit)
    TextView peoplenum_edit;//人数editext
    @ViewInject(R.id.visa_fill_info_down_img)
    ImageView down_img;
    @ViewInject(R.id.visa_fill_info_add_img)
    ImageView add_img;


    @ViewInject(R.id.visa_fillinfo_service_all_layout)
    LinearLayout service_layout;
    @ViewInject(R.id.visa_fillinfo_service_tv)
    TextView service_tv;//服务商名称
    @ViewInject(R.id.visa_fillinfo_serviceitem_tv)
    TextView serviceitem_tv;//服务项目名称


    /**
     * Read once from VisaCache when the fragment is constructed, so later changes to the cache do
     * not reach this field.
     */
    private String startDate = VisaCache.getInstance().visaDate;
    /**
     * Copied from the host's yxrqz in onViewCreated and passed as the calendar's maxDate.
     */
    String yxqz;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_fillinfo_dateandnum_fragment, container, false);
        x.view().inject(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //有效日期止
        yxqz = ((VisaEditOrderinfoActivity) getActivity()).yxrqz;

        date_tv.setText(VeDate.getHotelDate(startDate, false, true, true));
        // The layout's initial count text must parse as an integer.
        num = Integer.parseInt(peoplenum_edit.getText().toString());
        // Writing the constant first keeps this false, without throwing, when apptraveltype is
        // null.
        if ("B2G".equals(apptraveltype)) {
            ((VisaEditOrderinfoActivity) getActivity()).refreshService(num);
        }
        oneprice_tv.setText(FormatUtils.formatPrice(((VisaEditOrderinfoActivity) getActivity()).price));

        service_tv.setText(((VisaEditOrderinfoActivity) getActivity()).fuwushang);
        // A null fwxm shows the "无" placeholder instead.
        if (((VisaEditOrderinfoActivity) getActivity()).fwxm != null) {
            serviceitem_tv.setText(((VisaEditOrderinfoActivity) getActivity()).fwxm);
        } else {
            serviceitem_tv.setText("无");
        }

        // Visibility is changed only when sfxsgys is non-null. Whether it equals "1" is passed to
        // SetViewUtils.setVisible, and a null value leaves the layout as inflated.
        if (((VisaEditOrderinfoActivity) getActivity()).sfxsgys != null) {

            boolean isB2g = "1".equals(((VisaEditOrderinfoActivity) getActivity()).sfxsgys);
            SetViewUtils.setVisible(service_layout, isB2g);
        }

        date_tv.setOnClickListener(this);
        down_img.setOnClickListener(this);
        add_img.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, FillInfodateandNumFragment.class);
        switch (v.getId()) {
            case R.id.visa_fillinfo_travel_date:
                Intent intent = new Intent(v.getContext(), CalendarActivity.class);
                intent.putExtra("TITEL_VALUE", "选择旅行日期");
                // The calendar is bounded from the cached start date up to yxqz, and opens on the
                // current travel_date.
                intent.putExtra("minDate", startDate);
                intent.putExtra("maxDate", yxqz);
                intent.putExtra("DATE", travel_date);
                intent.putExtra("MODEL", 1);
                // Request code 102 is matched in onActivityResult.
                startActivityForResult(intent, 102);
                break;
            case R.id.visa_fill_info_down_img:
                // At num 1 the tap does nothing. At num 2 it drops to 1, updates both count views,
                // and calls removeview once.
                if (num > 1) {
                    num--;
                    peoplenum_edit.setText(String.valueOf(num));
                    peoplenum.setText(String.valueOf(num));
                    ((VisaEditOrderinfoActivity) getActivity()).fillInfoApplyFragment.removeview();
                    ((VisaEditOrderinfoActivity) getActivity()).setBottom();
                    if ("B2G".equals(apptraveltype)) {
                        ((VisaEditOrderinfoActivity) getActivity()).refreshService(num);
                    }
                }
                break;
            case R.id.visa_fill_info_add_img:
                // At num 49 it rises to 50 and calls addview once. At 50 the tap is ignored.
                if (num < 50) {
                    num++;
                    peoplenum_edit.setText(String.valueOf(num));
                    peoplenum.setText(String.valueOf(num));
                    ((VisaEditOrderinfoActivity) getActivity()).fillInfoApplyFragment.addview();
                    ((VisaEditOrderinfoActivity) getActivity()).setBottom();
                    if ("B2G".equals(apptraveltype)) {
                        ((VisaEditOrderinfoActivity) getActivity()).refreshService(num);
                    }
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // data is null when the calendar closes without a choice, and then nothing changes.
        if (null != data) {
            switch (requestCode) {
                case 102:
                    travel_date = data.getStringExtra("CHOOSE_DATE");
                    // Writing the cache means a fragment created later starts from this date.
                    VisaCache.getInstance().visaDate = travel_date;
                    date_tv.setText(VeDate.getHotelDate(travel_date, false, true, true));
                    // The host's request object is changed in place with the new date and then
                    // handed to both coupon fragments.
                    QueryUsableCouponsRequest usableCouponsRequest = ((VisaEditOrderinfoActivity) getActivity()).usableCouponsRequest;
                    usableCouponsRequest.setCxrq(travel_date);
                    ((VisaEditOrderinfoActivity) getActivity()).centCouponsFragment.resetRequest(usableCouponsRequest);
                    ((VisaEditOrderinfoActivity) getActivity()).receiveCouponsFragment.resetRequest(usableCouponsRequest);
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 更改人数
     *
     * @param num 人数
     */

    public void refreshNum(int num) {
        // Sets num and both count views from outside. Unlike the buttons, it does not call addview
        // or removeview on fillInfoApplyFragment.
        this.num = num;
        peoplenum_edit.setText(String.valueOf(num));
        peoplenum.setText(String.valueOf(num));
        ((VisaEditOrderinfoActivity) getActivity()).setBottom();
        if ("B2G".equals(apptraveltype)) {
            ((VisaEditOrderinfoActivity) getActivity()).refreshService(num);
        }
    }

}
