/*
 * Shows a time picker dialog whose wheels are driven by SpecailCarWheelTime, with a title, an
 * optional prompt text and image, and submit and cancel buttons. Both constructors build the same
 * view; the first always passes true as the cyclic setting, the second takes it as a parameter.
 * Submitting hands the wheel's display value and day code to the registered listener and then
 * closes the dialog. refreshChooseTime can later reset the wheels from a formatted time string.
 */
package cn.fenritor.android.libary.customview.wheel;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.wheel.view.BasePickerView;
import cn.fenritor.android.libary.customview.wheel.view.SpecailCarWheelTime;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Calendar;

import org.apache.commons.lang.StringUtils;

@Instrumented
public class SpecailCarTimePickerView extends BasePickerView implements View.OnClickListener{

    private TextView tvTitle;
    private TextView promot_tv;
    private ImageView promot_img;
    SpecailCarWheelTime wheelTime;
    private View btnSubmit, btnCancel;
    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";
    private OnTimeSelectListener timeSelectListener;

    public interface OnTimeSelectListener {
        void onTimeSelect(String showValue,String codeDay);
    }
    public SpecailCarTimePickerView(Context context, Calendar startcalendar, int interval, String dayInterval, int timeZoneInterval, String promot_msg) {
        super(context);
        LayoutInflater mInflater = LayoutInflater.from(context);
        // inflate returns contentContainer here; passing null still marks it clickable, so taps
        // inside the panel are consumed by it.
        mInflater.inflate(R.layout.pickerview_time, contentContainer).setOnClickListener(null);


        btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setTag(TAG_SUBMIT);
        btnCancel = findViewById(R.id.btnCancel);
        btnCancel.setTag(TAG_CANCEL);
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        promot_tv=(TextView) findViewById(R.id.pickerview_time_promot_tv);
        promot_img=(ImageView) findViewById(R.id.pickerview_time_promot_img);
        View timepickerview = findViewById(R.id.timepicker);
        //时间选择器
        wheelTime = new SpecailCarWheelTime(timepickerview,true);
        // startcalendar, interval and timeZoneInterval are handed unchanged to the wheel helper.
        wheelTime.setPicker(startcalendar,interval,timeZoneInterval);
        // The prompt stays hidden unless a non-blank message is given, and a non-blank dayInterval
        // replaces the title text.
        if(StringUtils.isNotBlank(promot_msg)){
            setPromotMsg(promot_msg);
        }
        if(StringUtils.isNotBlank(dayInterval)){
            SetViewUtils.setView(tvTitle,dayInterval);
        }
    }
    /**
     * Same as the other constructor except that iscyclic is handed to the wheel helper instead of
     * true.
     */
    public SpecailCarTimePickerView(Context context, Calendar startcalendar, int interval, String dayInterval, int timeZoneInterval, String promot_msg,boolean iscyclic) {
        super(context);
        LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.pickerview_time, contentContainer).setOnClickListener(null);


        btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setTag(TAG_SUBMIT);
        btnCancel = findViewById(R.id.btnCancel);
        btnCancel.setTag(TAG_CANCEL);
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        promot_tv=(TextView) findViewById(R.id.pickerview_time_promot_tv);
        promot_img=(ImageView) findViewById(R.id.pickerview_time_promot_img);
        View timepickerview = findViewById(R.id.timepicker);
        //时间选择器
        wheelTime = new SpecailCarWheelTime(timepickerview,iscyclic);
        wheelTime.setPicker(startcalendar,interval,timeZoneInterval);
        if(StringUtils.isNotBlank(promot_msg)){
            setPromotMsg(promot_msg);
        }
        if(StringUtils.isNotBlank(dayInterval)){
            SetViewUtils.setView(tvTitle,dayInterval);
        }
    }

    public void setPromotMsg(String promot_msg){
        SetViewUtils.setVisible(promot_tv,true);
        SetViewUtils.setView(promot_tv,promot_msg);
    }

    /**
     * colorid is a color resource ID resolved against the given context.
     */
    public void setPromotMsgTextColor(Context context,int colorid){
        promot_tv.setTextColor(ContextCompat.getColor(context,colorid));
    }
    /**
     * resource is a drawable resource ID; the image view is made visible before it is set.
     */
    public void setPromotImg(int resource){
        SetViewUtils.setVisible(promot_img,true);
        promot_img.setImageResource(resource);
    }

    public void setCyclic(boolean cyclic) {
        wheelTime.setCyclic(cyclic);
    }

    @SensorsDataInstrumented
	@Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, SpecailCarTimePickerView.class);
        String tag = (String) v.getTag();
        // Any tag other than cancel is handled as submit.
        if (tag.equals(TAG_CANCEL)) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            MethodInfo.onClickEventEnd();
            return;
        } else {
            if (timeSelectListener != null) {
                // An exception from the wheel getters or the listener is printed and swallowed, so
                // the dialog still dismisses.
                try {
                    timeSelectListener.onTimeSelect(wheelTime.getShowValue(),wheelTime.getCodeDay());
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            MethodInfo.onClickEventEnd();
            return;
        }
    }

    /**
     * Resets the wheels starting from the current time. A non-blank currenttime in yyyy-MM-dd
     * HH:mm form becomes the preselected time, raised to now plus 15 minutes when earlier; blank
     * or unparsable input passes null instead.
     */
    public void refreshChooseTime(int interval,int timeZoneInterval,String currenttime){
        Calendar current_calendar=null;
        if(StringUtils.isNotBlank(currenttime)){
            if(VeDate.strToDate(currenttime,"yyyy-MM-dd HH:mm")!=null){
                current_calendar=Calendar.getInstance();
                current_calendar.setTime(VeDate.strToDate(currenttime,"yyyy-MM-dd HH:mm"));
                Calendar canbooktimecalendar=Calendar.getInstance();
                // E.g. at 10:00 the limit is 10:15, so a chosen 10:05 becomes 10:15 while 11:00
                // stays.
                canbooktimecalendar.add(Calendar.MINUTE,15);
                // A chosen time before the earliest one is moved up to it; a later one stays as
                // chosen.
                if(current_calendar.before(canbooktimecalendar)){
                    current_calendar.setTime(canbooktimecalendar.getTime());
                }
            }
        }
        wheelTime.refreshTime(Calendar.getInstance(),interval,timeZoneInterval,current_calendar);
    }

    /**
     * Without a listener, submit just dismisses the dialog.
     */
    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    public void setTitle(String title){
        tvTitle.setText(title);
    }
}
