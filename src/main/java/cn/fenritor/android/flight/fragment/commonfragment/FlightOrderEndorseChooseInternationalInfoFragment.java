/*
 * Collects the choices for an international rebooking request: an outbound date and a return date,
 * each picked in a calendar screen, and whether the request is a rebooking or an upgrade. Both
 * dates start as today's short date string when the view is inflated. Tapping either date row
 * opens the calendar seeded with that date's current value, and the answer comes back through
 * onActivityResult under a request code that tells which date it was. The radio group writes the
 * request type into sqlx, which callers read through getSqlx.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 功能: 订单改签选国际改签Fragment
 */
 @Instrumented
public class FlightOrderEndorseChooseInternationalInfoFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.flightorderendorsechooseinternationalinfofragment_layout_gochoosedate)
    LinearLayout gochoosedate;
    @ViewInject(R.id.flightorderendorsechooseinternationalinfofragment_layout_gochoosedatetv)
    TextView gochoosedatetv;

    @ViewInject(R.id.flightorderendorsechooseinternationalinfofragment_layout_backchoosedate)
    LinearLayout backchoosedate;
    @ViewInject(R.id.flightorderendorsechooseinternationalinfofragment_layout_backchoosedatetv)
    TextView backchoosedatetv;

    @ViewInject(R.id.flightorderendorsechooseinternationalinfofragment_layout_beizhuclearedit)
    ClearEditText beizhuclearedit;
    /**
     * Current outbound and return dates as strings from the date helper; set in onCreateView and
     * replaced only by a non-blank calendar result.
     */
    private String godate;
    private String backdate;

    @ViewInject(R.id.flightorderendorsechooseinternationalinfofragment_layout_radio_gaiqian)
    RadioButton radio_gaiqian;
    @ViewInject(R.id.flightorderendorsechooseinternationalinfofragment_layout_radio_shengcang)
    RadioButton shengcang;
    @ViewInject(R.id.flightorderendorsechooseinternationalinfofragment_layout_radiogroup)
    RadioGroup radiogroup;//改签和升舱的单选按钮组
    private int sqlx = 1;  //申请类型 1:改签 2:升舱

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.flightorderendorsechooseinternationalinfofragment_layout, container, false);
        x.view().inject(this, view);
        // Both dates default to today so the calendar always has a starting date, even if the user
        // never picks one.
        godate = VeDate.getStringDateShort();
        backdate = VeDate.getStringDateShort();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two known button ids change sqlx; any other id leaves the previous
                // value.
                switch (checkedId) {
                    case R.id.flightorderendorsechooseinternationalinfofragment_layout_radio_gaiqian:
                        sqlx = 1;
                        break;
                    case R.id.flightorderendorsechooseinternationalinfofragment_layout_radio_shengcang:
                        sqlx = 2;
                        break;
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });

        // The fragment itself handles clicks for both date rows; onClick tells them apart by view
        // id.
        gochoosedate.setOnClickListener(this);
        backchoosedate.setOnClickListener(this);
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, FlightOrderEndorseChooseInternationalInfoFragment.class);
        switch (v.getId()) {
            case R.id.flightorderendorsechooseinternationalinfofragment_layout_gochoosedate:
                // Opens the calendar on the last chosen outbound date; request code 102 routes the
                // answer back to the outbound case in onActivityResult.
                Intent goactivigt = new Intent(v.getContext(), CalendarActivity.class);
                Bundle gobunld = new Bundle();
                gobunld.putString("DATE", godate);
                gobunld.putString("TITEL_VALUE", "出发日期");
                gobunld.putString("maxDate", VeDate.getNextMonthShort(VeDate.getStringDateShort(), 6));//日期最多只能选择往后六个月
                goactivigt.putExtras(gobunld);
                startActivityForResult(goactivigt, 102);
                break;
            case R.id.flightorderendorsechooseinternationalinfofragment_layout_backchoosedate:
                // Same as the outbound case, but seeded with backdate and sent under request code
                // 103.
                Intent backactivigt = new Intent(v.getContext(), CalendarActivity.class);
                Bundle backbunld = new Bundle();
                backbunld.putString("DATE", backdate);
                backbunld.putString("TITEL_VALUE", "出发日期");
                backbunld.putString("maxDate", VeDate.getNextMonthShort(VeDate.getStringDateShort(), 6));//日期最多只能选择往后六个月
                backactivigt.putExtras(backbunld);
                startActivityForResult(backactivigt, 103);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the returned intent is checked, not resultCode, so a picker that returns no data
        // changes nothing.
        if (data != null) {
            switch (requestCode) {
                case 102:
                    String godate2 = data.getStringExtra("CHOOSE_DATE");
                    // A blank or missing CHOOSE_DATE keeps the previous date and label. Otherwise
                    // the stored date is replaced and the label is reformatted for display through
                    // the date helper.
                    if (StringUtils.isNotBlank(godate2)) {
                        godate = godate2;
                        String qintype = VeDate.getHotelDate(godate, false);
                        SetViewUtils.setView(gochoosedatetv, qintype);
                    }
                    break;
                case 103:
                    String backdate2 = data.getStringExtra("CHOOSE_DATE");
                    if (StringUtils.isNotBlank(backdate2)) {
                        backdate = backdate2;
                        String backtype = VeDate.getHotelDate(backdate, false);
                        SetViewUtils.setView(backchoosedatetv, backtype);
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public int getSqlx() {
        return sqlx;
    }

    /**
     * Changes only the stored value; the radio group's selection is left as it is.
     */
    public void setSqlx(int sqlx) {
        this.sqlx = sqlx;
    }
}
