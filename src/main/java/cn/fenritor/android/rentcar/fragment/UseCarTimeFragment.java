/*
 * Shows and edits the car-use start time as a BarButton. The time comes from the DATE argument or
 * defaults to about an hour from now, rounded to ten minutes. Taps open a reusable time picker
 * whose range depends on type, and the chosen value is kept in current as "yyyy-MM-dd HH:mm".
 * checkUseCarTime lets the host confirm that a time is shown.
 */
package cn.fenritor.android.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.NoDoubleClickListener;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.button.BarButton;
import cn.fenritor.android.libary.customview.wheel.SpecailCarTimePickerView;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;

public class UseCarTimeFragment extends BaseFragment {
    TextView rental_time_select_tv;
    BarButton barButton;
    public String current;
    int type;
    String chooseTime;
    SpecailCarTimePickerView pickerView;

    private String promotMsg;

    public UseCarTimeFragment() {
    }

    /**
     * type 1 gives the picker a fixed 180-minute value. Any other type uses the value from
     * TrainLogic.getYdrq. type is saved in onSaveInstanceState and restored in onCreate, because
     * this constructor does not run when the system recreates the fragment.
     */
    public UseCarTimeFragment(int type) {
        this.type = type;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("TYPE", type);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("TYPE", type);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The layout root is cast directly to BarButton, so the layout must have a BarButton as
        // its root element.
        barButton = (BarButton) inflater.inflate(R.layout.use_car_time_fragment, container, false);
        rental_time_select_tv = barButton.getTextView();
        rental_time_select_tv.setHint("请选择用车时间");
        return barButton;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A DATE argument overrides the computed default time in initView.
        if (getArguments() != null) {
            chooseTime = getArguments().getString("DATE");
        }
        initView();
    }


    private void initView() {
        if (StringUtils.isNotBlank(chooseTime)) {
            current = chooseTime;
        } else {
            String currentTimeMin = VeDate.getTimeHourMin();
            String dateTime = VeDate.getStringDateShort() + " " + VeDate.getTimeHourMin();
            //以十分钟为单位选择最近时间
            if (!currentTimeMin.endsWith("0")) {
                String lastChat = currentTimeMin.substring(currentTimeMin.length() - 1, currentTimeMin.length());
                int i = Integer.parseInt(lastChat);
                int other = 10 - i;
                dateTime = VeDate.getPreTime(dateTime, other);
            }
            // The default start is then shifted by 60 minutes, so 14:37 becomes 15:40.
            current = VeDate.getPreTime(dateTime, 60);
        }
        refreshShow(current);
        barButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showTimeDialog();
            }

        });
    }


    public void setPromotMsg(String promotMsg) {
        this.promotMsg = promotMsg;
    }

    private void showTimeDialog() {
        int minuteIntervalTime;
        if (1 == type) {
            minuteIntervalTime = 3 * 60;
        } else {
            // Integer.parseInt throws NumberFormatException if getYdrq returns text that is not a
            // whole number.
            minuteIntervalTime = Integer.parseInt(TrainLogic.getYdrq());
        }
        // The picker is built once and reused. Later opens call refreshChooseTime with the current
        // selection, so the dialog shows the last chosen time.
        if (pickerView == null) {
            pickerView = SetViewUtils.showSpecailCarTimeChooseDialog(getActivity(), "用车时间选择", minuteIntervalTime, 2, promotMsg, false, new SpecailCarTimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(String showTime, String currentTime) {
                    refreshShow(currentTime);
                }
            });
            pickerView.show();
        } else {
            pickerView.refreshChooseTime(minuteIntervalTime, 2, current);
            pickerView.show();
        }
    }

    public void refreshShow(String currentTime) {
        current = currentTime;
        // Sets current to the raw time before formatting, so current always holds the unformatted
        // value even though the TextView shows the formatted text.
        String showTime = FormatUtils.formatDateShwo(currentTime, "yyyy-MM-dd HH:mm", false, true, true, true);
        rental_time_select_tv.setText(showTime);
    }

    public boolean checkUseCarTime() {
        // The check reads the displayed text, not current. A time is only missing if formatting
        // produced a blank string, since initView always fills the field.
        if (StringUtils.isBlank(rental_time_select_tv.getText().toString())) {
            ToastUtils.Toast_default("请选择用车时间");
            return false;
        }

        return true;
    }
}
