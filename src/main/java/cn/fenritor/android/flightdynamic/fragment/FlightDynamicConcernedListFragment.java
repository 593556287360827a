/*
 * Shows the flights returned by the concern-list service inside a ContentErrorLayout and opens
 * FlightDynamicDetailInfoActivity for a tapped row. onViewCreated builds the adapter around fdts
 * while fdts is still null. getConcernedListData is public and must be called after the view
 * exists; it fetches the list, replaces fdts and pushes it into the adapter. An empty list, a
 * server error or a transport failure each switch the layout to a failure view. The empty and
 * failure views add a button that moves the host FlightDynamicSearchActivity's pager to page 0.
 */
package cn.fenritor.android.flightdynamic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.flightdynamic.activity.FlightDynamicDetailInfoActivity;
import cn.fenritor.android.flightdynamic.activity.FlightDynamicSearchActivity;
import cn.fenritor.android.flightdynamic.adapter.FlightFollowAdapter;
import cn.fenritor.android.flightdynamic.entity.FlightDatas;
import cn.fenritor.android.flightdynamic.request.AttentionB2GFlightScheduleRequrst;
import cn.fenritor.android.flightdynamic.response.AttentionB2GFlightScheduleResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/*
* 关注列表
* */
public class FlightDynamicConcernedListFragment extends BaseFragment {
    /**
     * Both views are injected in onCreateView, and contenterrorlayout is public so other classes
     * can reach it.
     */
    @ViewInject(R.id.flightdynamicconcernedlistfragment_layout_contenterrorlayout)
    public ContentErrorLayout contenterrorlayout;
    @ViewInject(R.id.flightdynamicconcernedlistfragment_layout_lv)
    ListView                  fragment_layout_lv;
    private FlightFollowAdapter concernedadapter;
    private List<FlightDatas>   fdts;
    /**
     * Becomes true after a successful, non-empty load and is never set back to false in this
     * class.
     */
    public boolean isgetConcernedListDatasuccess;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View mview = inflater.inflate(R.layout.flightdynamicconcernedlistfragment_layout, container, false);
        x.view().inject(this, mview);
        return mview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The layout is told which ListView it wraps, with the value 1, before the adapter is
        // attached.
        contenterrorlayout.init(fragment_layout_lv, 1);
        // On a fresh fragment fdts is null, so the list stays empty until updateData is called
        // with loaded rows.
        concernedadapter = new FlightFollowAdapter(getActivity(), fdts);
        fragment_layout_lv.setAdapter(concernedadapter);
        fragment_layout_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(view, position, FlightDynamicConcernedListFragment.class);
                // The null check covers taps before any list has been loaded, and rows are looked
                // up in fdts by the tapped position.
                if (fdts != null) {
                    FlightDatas f = fdts.get(position);
                    if (f != null) {
                        Intent intent = new Intent(getActivity(), FlightDynamicDetailInfoActivity.class);
                        // The detail screen gets type 1 and the tapped FlightDatas as extras, so
                        // FlightDatas must be Serializable or Parcelable.
                        intent.putExtra("type", 1);
                        intent.putExtra("flightfollow", f);
                        startActivity(intent);
                    }

                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                MethodInfo.onItemClickEnd();
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

     /*
        * 获取航班关注列表
        * */

    public void getConcernedListData() {
        // The success view is shown before the request starts, which clears any failure view left
        // from an earlier attempt.
        contenterrorlayout.setSuccessViewShow();
        AttentionB2GFlightScheduleRequrst fscr = new AttentionB2GFlightScheduleRequrst();
        ProgressDialog dialog = new ProgressDialog(getActivity());
        // The body is the XML from a request object with no fields set here. It is sent through
        // Dynamic_B2C_getConcernFlightList on a RequestForJson built for the app's current travel
        // type.
        dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).Dynamic_B2C_getConcernFlightList
                (fscr.toXML
                        ()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                AttentionB2GFlightScheduleResponse response = PraseUtils.parseJson(json,
                        AttentionB2GFlightScheduleResponse.class);
                // When the response is not a success, its getRtp text goes on the failure view,
                // and fdts and the adapter keep their previous contents.
                if (response.isSuccess()) {
                    fdts = response.getHbjh();
                    // An empty or missing list does not count as success: the flag is left
                    // unchanged and the adapter is not updated. The button casts the host to
                    // FlightDynamicSearchActivity, so the fragment must live in that activity when
                    // the button is pressed.
                    if (fdts == null || fdts.isEmpty()) {
                        contenterrorlayout.setFailViewShowMesage(R.mipmap.no_data, "您还没有关注的航班," +
                                "请去关注!");
                        contenterrorlayout.setOtherButtonOnclickListener("起降地查询", new ContentErrorLayoutInterface() {
                            @Override
                            public void doButtonOnclick() {
                                ((FlightDynamicSearchActivity) getActivity()).query_viewpage.setCurrentItem(0);
                            }
                        });
                        return null;
                    }
                    isgetConcernedListDatasuccess = true;
                    concernedadapter.updateData(fdts);

                } else {
                    contenterrorlayout.setFailViewShowMesage(R.mipmap.system_wrong, response.getRtp());
                }

                // Both success paths return null and hand no string back to ProgressDialog.
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                /***
                 * 请求失败时按网络状态提示
                 */
                if (CommonlyLogic.isNetworkConnected(getActivity())) {
                    // With a connection, the failure view shows a refresh string resource
                    // alongside msg; without one, that middle argument is an empty string.
                    contenterrorlayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                } else {
                    contenterrorlayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
                }
                // The same page-0 button is attached for both kinds of failure, so the user can
                // always move to the other search page.
                contenterrorlayout.setOtherButtonOnclickListener("起降地查询", new ContentErrorLayoutInterface() {
                    @Override
                    public void doButtonOnclick() {
                        ((FlightDynamicSearchActivity) getActivity()).query_viewpage.setCurrentItem(0);
                    }
                });
            }
        });
    }
}
