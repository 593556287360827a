/*
 * Shows the user's followed flight schedules. It sends a request through a ProgressDialog and
 * parses the JSON reply. If the reply has a list, it fills the ListView with a
 * FlightFollowAdapter; otherwise it shows the ll_follow panel. Tapping a row opens
 * FlightDynamicDetailInfoActivity with that entry. A local broadcast receiver, registered in
 * onActivityCreated and removed in onDestroyView, reruns the same request whenever its action
 * arrives. The follow button hands control to the host through onListener.
 */
package cn.fenritor.android.flightdynamic.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flightdynamic.activity.FlightDynamicDetailInfoActivity;
import cn.fenritor.android.flightdynamic.adapter.FlightFollowAdapter;
import cn.fenritor.android.flightdynamic.entity.FlightDatas;
import cn.fenritor.android.flightdynamic.request.AttentionB2GFlightScheduleRequrst;
import cn.fenritor.android.flightdynamic.response.AttentionB2GFlightScheduleResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.List;

import org.xutils.ex.HttpException;

@Instrumented
public class FlightFollowFragment extends Fragment implements View.OnClickListener {

    /**
     * Set by the host through setListener; onClick calls it with no null check, so it must be set
     * before btn_follow can be tapped.
     */
    public onListener listener;
    private Button but_follow_login;
    private Button btn_follow;
    private ListView lv_follow;
    private RelativeLayout ll_follow;
    private LinearLayout llLogin;

    /**
     * Holds the list from the last successful reply; row clicks index into it by position, so it
     * must stay the same list the adapter was built from.
     */
    private List<FlightDatas> fdts;
    private int type;
    /**
     * Holds the receiver while it is registered and is null otherwise, so onDestroyView can tell
     * whether anything needs unregistering.
     */
    private BroadcastReceiver buyReceiver;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ActivityInfo.startTraceFragment(getClass().getName());
        // Inflating with a null parent means the layout root's own layout parameters are not
        // applied.
        View view = inflater.inflate(R.layout.act_flight_follow, null);
        type = getActivity().getIntent().getIntExtra("type", 0);
        llLogin = (LinearLayout) view.findViewById(R.id.ll_login);
        ll_follow = (RelativeLayout) view.findViewById(R.id.ll_follow);
        lv_follow = (ListView) view.findViewById(R.id.lv_follow);
        // The list stays hidden until a reply confirms there is data, so an empty list never shows
        // during the first load.
        lv_follow.setVisibility(View.GONE);
        btn_follow = (Button) view.findViewById(R.id.btn_follow);
        but_follow_login = (Button) view.findViewById(R.id.but_follow_login);
        btn_follow.setOnClickListener(this);
        but_follow_login.setOnClickListener(this);
        //查看之前是否有订阅信息
        AttentionB2GFlightSchedule();
        ActivityInfo.endTraceFragment(getClass().getName());
        return view;
    }

    //查看之前是否有订阅信息
    private void AttentionB2GFlightSchedule() {
        // The request carries no fields beyond its defaults and is sent as XML; the reply comes
        // back as JSON to the callback below, which alone decides which of the list and the empty
        // panel is visible.
        AttentionB2GFlightScheduleRequrst request = new AttentionB2GFlightScheduleRequrst();
        ProgressDialog pd = new ProgressDialog(getActivity());
        pd.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).attentionB2GFlightSchedule(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                AttentionB2GFlightScheduleResponse response = PraseUtils.parseJson(json, AttentionB2GFlightScheduleResponse.class);
                if (response.isSuccess()) {
                    fdts = response.getHbjh();
                    // A null list shows the empty panel. A non-null but empty list still takes the
                    // list branch, so it shows an empty list and not the panel.
                    if (fdts != null) {
                        lv_follow.setAdapter(new FlightFollowAdapter(getActivity(), fdts));
                        lv_follow.setVisibility(View.VISIBLE);
                        ll_follow.setVisibility(View.GONE);
                        // The row listener is set only once data exists; each refresh sets it
                        // again and replaces the previous one.
                        ItmeClick();
                    } else {
                        lv_follow.setVisibility(View.GONE);
                        ll_follow.setVisibility(View.VISIBLE);
                    }
                } else {
                    // On a failed reply the server's message is toasted and the views are left as
                    // they were.
                    ToastUtils.Toast_default(response.getRtp());
                }
                return null;
            }

            // Network failures are not handled, so after a failed first load the list stays hidden
            // and the panel keeps its layout visibility.
            @Override
            public void onFailure(HttpException e, String msg, ProgressDialog pd) {
            }
        });
    }

    /**
     * Row taps go through fdts, so this must only be wired after fdts is set, which the success
     * callback ensures.
     */
    private void ItmeClick() {
        lv_follow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(view, position, FlightFollowFragment.class);
                Intent it = new Intent(getActivity(), FlightDynamicDetailInfoActivity.class);
                it.putExtra("type", 1);
                // The position indexes fdts directly, which relies on the adapter showing fdts in
                // the same order; "type" 1 goes with it to the detail screen.
                it.putExtra("flightfollow", (Serializable) fdts.get(position));
                startActivity(it);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                MethodInfo.onItemClickEnd();
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, this);
        int viewId = view.getId();
        // Only btn_follow reaches the host callback; but_follow_login is also routed here but has
        // no branch of its own.
        if (viewId == R.id.btn_follow) {
            listener.setString();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        MethodInfo.onClickEventEnd();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        ActivityInfo.startOnActivityCreated(getActivity(), getClass().getName());
        super.onActivityCreated(savedInstanceState);
        //  开始监听
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        buyReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each broadcast reloads the followed schedules, which rebuilds the adapter or
                // switches to the empty panel.
                AttentionB2GFlightSchedule();
            }
        };
        localBroadcastManager.registerReceiver(buyReceiver, intentFilter);
        ActivityInfo.endOnActivityCreated(getActivity(), getClass().getName());
    }


    // 定义回调接口
    public interface onListener {
        void setString();
    }

    /**
     * Must be called by the host before the user can tap btn_follow, because onClick calls the
     * listener unguarded.
     */
    public void setListener(onListener listener) {
        this.listener = listener;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startCreateFragment(getActivity(), this);
        super.onCreate(savedInstanceState);
        ActivityInfo.endCreateFragment(getActivity(), this);
    }

    @Override
    public void onDestroyView() {
        ActivityInfo.startOnDestroyView(getActivity(), getClass().getName());
        // The null check and reset make a second call a no-op, so the receiver is unregistered at
        // most once per registration.
        if (buyReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(buyReceiver);
            buyReceiver = null;
        }
        super.onDestroyView();
        ActivityInfo.endOnDestroyView(getActivity(), getClass().getName());
    }


    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        ActivityInfo.startOnHiddenChanged(getActivity(), this, hidden);
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
        ActivityInfo.endOnHiddenChanged(getActivity(), this, hidden);
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseFragment(getActivity(), this);
        super.onPause();

    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        ActivityInfo.startOnResumeFragment(getActivity(), this);
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
        ActivityInfo.endOnResumeFragment(getActivity(), this);
    }

    @Override
    public void onStart() {
        ActivityInfo.startOnStartFragment(getActivity(), this);
        super.onStart();
        ActivityInfo.endOnStartFragment(getActivity(), this);
    }

    @Override
    public void onStop() {
        // Unlike the other callbacks, super runs before the ActivityInfo call here.
        super.onStop();
        ActivityInfo.stopActivity();
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ActivityInfo.startOnViewCreated(getActivity(), getClass().getName());
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        ActivityInfo.endOnViewCreated(getActivity(), getClass().getName());
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        ActivityInfo.startUserVisibleHint(getActivity(), this, isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        ActivityInfo.endUserVisibleHint(getActivity(), this, isVisibleToUser);
    }
}
