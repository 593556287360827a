/*
 * Lets the user pick one CommonReason from a list and copies the pick into a hotel refund request
 * or a car cancellation request. CommonReasonAdapter holds the list and the current choice. Its
 * choose callback updates the header text and, through refreshOrderShow, shows a free-text box
 * only for the "QT" reason while the list is visible. The header row opens and shuts the list, and
 * it is tapped once in code during creation when shown. Callers read the result through
 * checkInput, getCurrentReason and the fromatRequestData overloads, all of which use the adapter's
 * current choice and the input box.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.CommonReason;
import cn.fenritor.android.commonly.adapter.CommonReasonAdapter;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.hotel.request.RefundOrderRequest;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.rentcar.request.CARB2CCancelSpecialOrderRequest;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 通用的退单原因
 */
@Instrumented
public class CommonReasonFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Header row; tapping it flips reason_box and the list's visibility together.
     */
    private RelativeLayout reason_layout;
    private TextView reason;
    private CheckBox reason_box;
    private ListViewForScrollView listview;
    private CommonReasonAdapter adapter;
    private EditText other;

    /**
     * Arguments are optional. "REASON_LIST" fills the adapter only when non-null, "REASON_CURRENT"
     * may be null, and "JUST_SHOW_REASON" defaults to false. With no arguments, the header and the
     * list keep the visibility set in the layout.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_reason_fragment,container,false);
        reason_layout = (RelativeLayout) view.findViewById(R.id.common_reason_fragment_reason_layout);
        reason = (TextView) view.findViewById(R.id.common_reason_fragment_reason);
        reason_box = (CheckBox) view.findViewById(R.id.common_reason_fragment_reason_box);
        listview = (ListViewForScrollView) view.findViewById(R.id.common_reason_fragment_listview);
        other = (EditText) view.findViewById(R.id.common_reason_fragment_other);
        // Starts with a null list; items arrive later through refreshView.
        adapter = new CommonReasonAdapter(getActivity(),null);
        listview.setAdapter(adapter);
        reason_layout.setOnClickListener(this);
        adapter.setCallBack(new CommonReasonAdapter.ChooseCallBack() {
            @Override
            public void callBack(CommonReason commonReason) {
                // A null choice clears the header text to an empty string and hides the input box.
                SetViewUtils.setView(reason,commonReason!=null?commonReason.getYysm():"");
                refreshOrderShow(commonReason);
            }
        });
        if(getArguments()!=null){
            ArrayList<CommonReason>VE_REASONS = (ArrayList<CommonReason>) getArguments().getSerializable("REASON_LIST");
            CommonReason currentReason = (CommonReason) getArguments().getSerializable("REASON_CURRENT");
            if(VE_REASONS!=null){
                refreshView(VE_REASONS,currentReason);
            }
            boolean justShowReason = getArguments().getBoolean("JUST_SHOW_REASON",false);
            // When true, the header is hidden and the list is shown, so the toggle is never
            // offered. When false, the header shows and the list starts hidden.
            SetViewUtils.setVisible(reason_layout,!justShowReason);
            SetViewUtils.setVisible(listview,justShowReason);
        }
        // The "QT" reason's description is copied from the input box on focus changes, and again
        // from the visible box when the request data is filled in.
        other.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(adapter.getReasonByLx("QT")!=null)
                    adapter.getReasonByLx("QT").setYysm(other.getText().toString());
            }
        });
        // Runs onClick once in code, so reason_box and the list flip as with a real tap and
        // refreshOrderShow reflects the preselected reason. It is skipped when only the list is
        // shown.
        if(reason_layout.getVisibility() == View.VISIBLE)
            reason_layout.callOnClick();
        return view;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, CommonReasonFragment.class);
        // Only the header id is handled; the tracking calls around the switch run for every click.
        switch (v.getId()){
            case R.id.common_reason_fragment_reason_layout:
                if(reason_box.isChecked()){
                    reason_box.setChecked(false);
                    SetViewUtils.setVisible(listview,false);
                }else{
                    reason_box.setChecked(true);
                    SetViewUtils.setVisible(listview,true);
                }
                // Re-evaluates the input box because it depends on list visibility: closing the
                // list hides the box even when "QT" is chosen.
                refreshOrderShow(adapter.getCurentChoose());
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    public void refreshView(ArrayList<CommonReason> VE_REASONS,CommonReason reason) {
        adapter.refreshAdapter(VE_REASONS,reason);
    }

    /**
     * Scans every reason's ischeck flag instead of asking for the current choice; a null or empty
     * list gives false.
     */
    public boolean isChooseReason(){
        ArrayList<CommonReason> reasons = adapter.getReasons();
        if(reasons!=null && reasons.size()>0){
            for (int i = 0; i < reasons.size(); i++) {
                if(reasons.get(i).ischeck()){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 设置为其它原因时显示输入框
     */
    private void refreshOrderShow(CommonReason commonReason) {
        // The box is shown only when the type is "QT" and the list is visible. Its text is
        // reloaded from yysm, so text saved earlier by the focus listener comes back. Any other
        // reason, or null, hides it.
        if(commonReason!=null){
            if("QT".equals(commonReason.getYylx()) && listview.getVisibility() == View.VISIBLE){
                SetViewUtils.setVisible(other,true);
                SetViewUtils.setView(other,commonReason.getYysm());
            }else{
                SetViewUtils.setVisible(other,false);
            }
        }else{
            SetViewUtils.setVisible(other,false);
        }
    }

    /**
     * Leaves the request untouched when it is null or nothing is chosen; otherwise it sets tfyybh
     * from yybh and tfyy from yysm.
     */
    public void fromatRequestData(RefundOrderRequest bookRequest){
        if(bookRequest!=null){
            CommonReason curentChoose = adapter.getCurentChoose();
            if(curentChoose!=null){
                // The typed text is written into the chosen reason object itself, so
                // getCurrentReason also sees it afterwards. When the box is hidden, the stored
                // yysm is sent unchanged.
                if("QT".equals(curentChoose.getYylx()) && other.getVisibility() == View.VISIBLE)
                    curentChoose.setYysm(other.getText().toString());
                bookRequest.setTfyybh(curentChoose.getYybh());
                bookRequest.setTfyy(curentChoose.getYysm());
            }
        }
    }

    /**
     * Same steps as the refund overload, but writes the id to qxyyid and the text to qxyy.
     */
    public void fromatRequestData(CARB2CCancelSpecialOrderRequest bookRequest){
        if(bookRequest!=null){
            CommonReason curentChoose = adapter.getCurentChoose();
            if(curentChoose!=null){
                if("QT".equals(curentChoose.getYylx()) && other.getVisibility() == View.VISIBLE)
                    curentChoose.setYysm(other.getText().toString());
                bookRequest.setQxyyid(curentChoose.getYybh());
                bookRequest.setQxyy(curentChoose.getYysm());
            }
        }
    }

    public CommonReason getCurrentReason(){
        return adapter.getCurentChoose();
    }

    /**
     * Enforced only when the app travel type is "B2G": a "QT" choice with an empty or
     * whitespace-only box shows a toast and returns false. Other travel types, other reasons and a
     * null choice pass. The box text is checked even while the box is hidden.
     */
    public boolean checkInput(){
        if("B2G".equals(VeApplication.getAppTravelType())){
            CommonReason curentChoose = adapter.getCurentChoose();
            if(curentChoose!=null && "QT".equals(curentChoose.getYylx())){
                if(StringUtils.isBlank(other.getText().toString())){
                    ToastUtils.Toast_default("请输入取消原因");
                    return false;
                }
            }
        }
        return true;
    }
}
