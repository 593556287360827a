/*
 * Shows train candidates (TrainCcdx) in a pull-to-refresh list backed by
 * TrainScrambleForTicketListAdapter and hands the user's picks back to the calling screen.
 * onCreateView finds the views. onActivityCreated sets up the list and loads getCcjh() from the
 * host TrainScrambleForTicketListActivity's response, pre-selecting entries passed in this
 * fragment's "TrainCcdx" argument. Public methods let the host replace the list, show a failure
 * state or restore the content view. The submit button returns the adapter's chosen list with
 * result code 100 and closes the activity.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.train.activity.TrainScrambleForTicketListActivity;
import cn.fenritor.android.train.activity.TrainScrambleForTicketsInfoActivity;
import cn.fenritor.android.train.adapter.b2gadapter.TrainScrambleForTicketListAdapter;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;

public class TrainScrambleForTicketListFragment extends BaseFragment{
    private ContentErrorLayout contentLayout;
    private RelativeLayout fragment_layout;
    private PullToRefreshListView trainList;
    private TrainScrambleForTicketListAdapter adapter;
    /**
     * Assigned by findViewById in onCreateView. Nothing in this class runs an inject call, so the
     * annotation alone would leave it null.
     */
    @ViewInject(R.id.act_train_scramble_for_ticket_list_fragment_btn)
    SubmitButton submitButton;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.act_trainlist_fragment,container,false);
        contentLayout=(ContentErrorLayout)view.findViewById(R.id.cl);
        fragment_layout=(RelativeLayout) view.findViewById(R.id.act_train_scramble_for_ticket_list_fragment_layout);
        trainList=(PullToRefreshListView)view.findViewById(R.id.trainList);
        submitButton=(SubmitButton) view.findViewById(R.id.act_train_scramble_for_ticket_list_fragment_btn);
        SetViewUtils.setVisible(fragment_layout,true);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here so the host activity is attached for the casts in initData and the views from
        // onCreateView exist.
        initData();
    }

    private void initData() {
        trainList.setMode(PullToRefreshBase.Mode.BOTH);//一个控件支持上拉和下拉
        trainList.getRefreshableView().setDividerHeight(-1);
        trainList.getRefreshableView().setVerticalScrollBarEnabled(false);
        contentLayout.init(fragment_layout,1);

        adapter=new TrainScrambleForTicketListAdapter(getActivity());
        trainList.setAdapter(adapter);

        // If the host has no response yet, the adapter stays empty and no no-data message is
        // shown.
        if(((TrainScrambleForTicketListActivity)getActivity()).getResponse()!=null){
            refreshDate(((TrainScrambleForTicketListActivity)getActivity()).getResponse().getCcjh());
        }
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TrainScrambleForTicketListFragment.class);
                Intent intent=new Intent(getActivity(),TrainScrambleForTicketsInfoActivity.class);
                // The Intent only carries data back through setResult, so naming
                // TrainScrambleForTicketsInfoActivity here starts nothing. The caller receives
                // code 100 and the "TrainCcdx" list.
                intent.putExtra("TrainCcdx",getChooseTrainCc());
                getActivity().setResult(100,intent);
                getActivity().finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
    }
    /**
     * A null or empty list, or missing arguments, shows the no-data message instead. Otherwise the
     * adapter gets the list plus the pre-selected list from arguments, which is null if that key
     * was never put.
     */
    public void refreshDate(ArrayList<TrainCcdx>list){
        if(list==null||list.isEmpty()||getArguments()==null){
            contentLayout.setFailViewShowMesage(R.mipmap.no_data,"抱歉，没有符合条件的车次信息，请重新查询！");
            return;
        }
        ArrayList<TrainCcdx>chooselist=(ArrayList<TrainCcdx>)getArguments().getSerializable("TrainCcdx");
        adapter.refresh(list,chooselist);
    }
    /**
     * Uses the same guard as refreshDate, including missing arguments, but passes no pre-selection
     * to the adapter.
     */
    public void refreshScreenDate(ArrayList<TrainCcdx>list){
        if(list==null||list.isEmpty()||getArguments()==null){
            contentLayout.setFailViewShowMesage(R.mipmap.no_data,"抱歉，没有符合条件的车次信息，请重新查询！");
            return;
        }
        adapter.refresh(list);
    }
    /**
     * layoutInterface, when given, is set as the common button action before any state is shown.
     * statue 0 picks by connectivity: online shows the exception image with content, and offline
     * shows the no-net image with an empty title, content and a "去设置" button that calls
     * CommonlyLogic.jumpActivity. 1 shows no data and 2 shows the service error. Any other value
     * changes only the button.
     */
    public void contralFailViewShow(String content, int statue, ContentErrorLayoutInterface layoutInterface){
        if(layoutInterface!=null){
            contentLayout.setCommonButtonLayout(layoutInterface);
        }
        if(statue==0){
            if (CommonlyLogic.isNetworkConnected(getActivity())) {
                contentLayout.setFailViewShowMesage(R.mipmap.system_exception,
                        getResources().getString(R.string.refresh_data), content);
            } else {
                contentLayout.setFailViewShowMesage(R.mipmap.no_net, "",
                        content);
                contentLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {

                    @Override
                    public void doButtonOnclick() {
                        CommonlyLogic.jumpActivity(getActivity());
                    }
                });
            }
        }else if(statue==1){
            contentLayout.setFailViewShowMesage(R.mipmap.no_data, "抱歉，没有符合条件的车次信息，请重新查询！");
        }else if(statue==2){
            contentLayout.setFailViewShowMesage(R.mipmap.system_wrong,
                    getResources().getString(R.string.serviceerror), content);
        }
    }
    public void setSuccessViewShow(){
        contentLayout.setSuccessViewShow();
    }

    /**
     * Read when submitting, and it returns whatever list the adapter currently holds as chosen.
     */
    public ArrayList<TrainCcdx> getChooseTrainCc() {
        return adapter.getChooseList();
    }
}
