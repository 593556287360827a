/*
 * Bottom bar of the train query screen, with three entries: my orders, pick-up and drop-off. Views
 * are injected in onCreateView, listeners are attached in onViewCreated, and one onClick switches
 * on the view id. The orders entry depends on the login state kept in CacheLoginMemberInfo. The
 * two car entries open the car search with JUMP_TO 4 or 5, the same values the order detail
 * product grid sends for pick-up and drop-off.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.train.activity.TrainOrderListActivity;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Instrumented
public class TrainQueryBottomFragment extends BaseFragment implements View.OnClickListener {

    /**
     * 我的订单
     */
    @ViewInject(R.id.train_query_bottom_fragment_my_order_layout)
    RelativeLayout my_order_layout;
    /**
     * 接站
     */
    @ViewInject(R.id.train_query_bottom_fragment_pick_up_the_car_img_layout)
    RelativeLayout pick_up_the_car_img_layout;
    /**
     * 送站
     */
    @ViewInject(R.id.train_query_bottom_fragment_send_the_car_layout)
    RelativeLayout send_the_car_layout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.train_query_bottom_fragment,container,false);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Listeners are attached here, after onCreateView has injected the views.
        initEvent();
    }

    /**
     * The fragment itself is the listener for all three layouts, so onClick must recognise each of
     * their ids.
     */
    private void initEvent() {
        pick_up_the_car_img_layout.setOnClickListener(this);
        send_the_car_layout.setOnClickListener(this);
        my_order_layout.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, TrainQueryBottomFragment.class);
        switch (v.getId()) {
            case R.id.train_query_bottom_fragment_my_order_layout://订单
                // For a member login whose getZt is "0", the login dialog is shown with
                // TrainOrderListActivity as all three targets. Any other member login opens the
                // order list directly.
                if (CacheLoginMemberInfo.getLogin_status() == CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN) {
                    if("0".equals(CacheLoginMemberInfo.getVipMember().getZt())){
                        MemberLoginLogic.showLoginDialog(getActivity(), TrainOrderListActivity.class,
                                TrainOrderListActivity.class, TrainOrderListActivity.class);
                    }else{
                        startActivity(new Intent(getActivity(), TrainOrderListActivity.class));
                    }
                } else {
                    // Without a member login, B2GEntryActivity starts with type 0 and the order
                    // list class in "clzz".
                    Intent intent = new Intent(getActivity(), B2GEntryActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("clzz", TrainOrderListActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.train_query_bottom_fragment_pick_up_the_car_img_layout://接站
                // Opens the car search with only JUMP_TO, with no station or time, unlike the
                // order detail grid.
                startActivity(new Intent(getActivity(), RentCarSpecialCarSearchActivity.class).putExtra("JUMP_TO",4));
                break;
            case R.id.train_query_bottom_fragment_send_the_car_layout://送站
                startActivity(new Intent(getActivity(), RentCarSpecialCarSearchActivity.class).putExtra("JUMP_TO",5));
                break;
        }
        // Runs after every id, matched or not, and closes the tracking started by
        // onClickEventEnter.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }
}
