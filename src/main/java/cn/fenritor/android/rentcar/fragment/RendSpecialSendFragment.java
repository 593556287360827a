/*
 * Shows the booking form for a special car: a my-position button, a starting-point row and a
 * submit button, all handled by one onClick. Submitting opens RentCarSpecialModelListActivity only
 * when rent_car_search_tv holds non-blank text; otherwise a toast asks where to go. The
 * starting-point row opens RentCarSearchActivity for a result under request code 133.
 */
package cn.fenritor.android.rentcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.rentcar.activity.RentCarSearchActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialModelListActivity;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;

@Instrumented
public class RendSpecialSendFragment extends BaseFragment implements View.OnClickListener{

    View view;
    /**********定位的显示*********/

    public LinearLayout use_car_time_lly;//用车时间
    TextView my_position_button_tv;//我的位置
    TextView my_position_display_tv;//我的位置

    /************目的地选择*******************/
    RelativeLayout rent_car_select_rly;
    /****出发*****点****************/
    RelativeLayout prepare_go_rly;

    TextView rent_car_search_tv;

    SubmitButton order_car_sbtn;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.limousine_service_fragment,container,false);
        use_car_time_lly = view.findViewById(R.id.use_car_time_lly);
        my_position_button_tv = view.findViewById(R.id.my_position_button_tv);
        my_position_button_tv.setOnClickListener(this);

        my_position_display_tv = view.findViewById(R.id.my_position_display_tv);
        rent_car_select_rly = view.findViewById(R.id.rent_car_select_rly);
        // rent_car_select_rly gets this listener too, but onClick has no branch for its id, so its
        // taps are only tracked.
        rent_car_select_rly.setOnClickListener(this);
        prepare_go_rly = view.findViewById(R.id.prepare_go_rly);
        prepare_go_rly.setOnClickListener(this);
        rent_car_search_tv =  view.findViewById(R.id.rent_car_search_tv);
        order_car_sbtn =  view.findViewById(R.id.order_car_sbtn);
        order_car_sbtn.setOnClickListener(this);

        getActivity().getSupportFragmentManager().beginTransaction().commit();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }



    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, RendSpecialSendFragment.class);

        // Built on every tap, but only the submit and starting-point branches give it a target.
        Intent intent = new Intent();

        int i = v.getId();
        if (i == R.id.my_position_button_tv) {
            getLocation();
        }else if (i == R.id.order_car_sbtn) {

            //提交跳转到产查询界面
            if (StringUtils.isNotBlank(rent_car_search_tv.getText().toString())){
                // Reached only for non-blank search text; whitespace-only text counts as blank
                // under StringUtils.isNotBlank and gives the toast instead.
                intent.setClass(getActivity(),RentCarSpecialModelListActivity.class);
                startActivity(intent);
            }else {
                ToastUtils.Toast_default("请选择去哪里");
            }
        }else if (i == R.id.prepare_go_rly) {

            intent.setClass(getActivity(),RentCarSearchActivity.class);
            // Because the fragment's own startActivityForResult is used, the result comes back to
            // this fragment's onActivityResult with requestCode 133.
            startActivityForResult(intent,133);
        }
        // Tracking runs after the branch on every tap, including ids that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }



    /**
     *
     * 我的位置显示
     */
    private void getLocation() {

        // Writes the locating placeholder into the position display.
        SetViewUtils.setView(my_position_display_tv,"定位中...");

    }

}
