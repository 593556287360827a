/*
 * Shows a list of stations of one kind, picked by the TYPE extra, and lets the user filter it by
 * typing. initWidget reads the intent extras, sets up a flat list and a grouped expandable list,
 * and sends the first station query. Each edit of the search box puts the key on the same request
 * object and sends it again. dorequestData records whether the request is a search before sending.
 * The reply goes to the flat list for a search, or is grouped through RentCarLogic into the
 * expandable list otherwise. The station passed in by the caller is given to both adapters.
 */
package cn.fenritor.android.rentcar.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.rentcar.adapter.AirportandTrainstationAdapter;
import cn.fenritor.android.rentcar.adapter.AirportandTrainstationExpandAdapter;
import cn.fenritor.android.rentcar.entity.RecentCarAirportandTrainStationGroupinfo;
import cn.fenritor.android.rentcar.entity.RecentCarAirportandTrainStationinfo;
import cn.fenritor.android.rentcar.logic.RentCarLogic;
import cn.fenritor.android.rentcar.request.AirportandTrainStationRequest;
import cn.fenritor.android.rentcar.response.RecentCarAirportandTrainStationinResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.airportandtrainstationchooseactivity_layout)
public class RentCarAirportandTrainStationChooseActivity extends BaseActivity {
    /**
     * Read from the extra whose key is this class's name. It is null when the caller did not pass
     * one, and both adapters receive it either way.
     */
    private RecentCarAirportandTrainStationinfo     chooseinfo;
    /**
     * One request object is reused for every query, so the type set in initWidget stays on it and
     * each edit changes only the key.
     */
    private AirportandTrainStationRequest           stationrequest;
    /**
     * A copy of stationrequest.issearch() taken when a request is sent. The callback and
     * refreshShowandGone read it to choose between the flat and the grouped display.
     */
    private boolean                                 issearch  = false;
    @ViewInject(R.id.airportandtrainstation_lv)
    ListView                                        airportandtrainstation_lv;
    @ViewInject(R.id.airportandtrainstation_expandlv)
    ExpandableListView                              expandlv;
    private AirportandTrainstationAdapter           stationlvadapter;
    private AirportandTrainstationExpandAdapter     trainstationExpandAdapter;
    @ViewInject(R.id.airportandtrainstation_topview)
    TopView                                         topview;
    /**
     * Read from the TYPE extra with a default of 1. It picks the title and is sent as the request
     * type in string form, so 2 becomes "2".
     */
    private int                                     type;
    @ViewInject(R.id.airportandtrainstation_search_edit)
    ClearEditText                                   airportandtrainstation_search_edit;
    @ViewInject(R.id.airportandtrainstation_contenterrorlayout)
    ContentErrorLayout                              contenterrorlayout;
    @ViewInject(R.id.airportandtrainstation_success_real)
    RelativeLayout                                  success_real;

    @Override
    public void initWidget() {
        // initJumpData must come first, because initView reads type and chooseinfo and the
        // request's type is built from type.
        initJumpData();
        initView();
        stationrequest = new AirportandTrainStationRequest();
        stationrequest.setType(type + "");
        dorequestData();

    }

    private void dorequestData() {
        // Taken before sending so that the reply is displayed in the mode of the request that
        // produced it.
        issearch = stationrequest.issearch();
        new ProgressDialog(RentCarAirportandTrainStationChooseActivity.this, true, true).startNetWork(
                new RequestForJson(VeApplication.getAppTravelType()).CAR_B2C_getStation(stationrequest.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String result) {
                        RecentCarAirportandTrainStationinResponse response = PraseUtils.parseJson(result,
                                RecentCarAirportandTrainStationinResponse.class);
                        if(response.isSuccess()) {
                            List<RecentCarAirportandTrainStationinfo> stationlist = response.getCzjh();
                            // A null or empty station list shows the no-data message and leaves
                            // both adapters unchanged.
                            if(stationlist != null && !stationlist.isEmpty()) {
                                if(issearch) {
                                    refreshShowandGone();
                                    stationlvadapter.refreshAdapterData(stationlist);
                                } else {
                                    refreshShowandGone();
                                    // Non-search results are grouped by RentCarLogic. If grouping
                                    // yields nothing, the no-data message is shown even though the
                                    // expandable list has already been made visible.
                                    List<RecentCarAirportandTrainStationGroupinfo> groupinfos = RentCarLogic
                                            .getExpandlvStationData(stationlist);
                                    if(groupinfos != null && !groupinfos.isEmpty()) {
                                        trainstationExpandAdapter.refreshExpandadapterData(groupinfos);
                                    } else {
                                        contenterrorlayout.setFailViewShow(getResources().getString(
                                                R.string.flight_internodata));
                                    }
                                }
                            } else {
                                contenterrorlayout.setFailViewShow(getResources().getString(
                                        R.string.flight_internodata));
                            }
                        } else {
                            // Shows the server's rtp text when there is one, and the generic
                            // no-data text otherwise.
                            contenterrorlayout.setFailViewShow(TextUtils.isEmpty(response.getRtp()) ? getResources()
                                    .getString(R.string.flight_internodata) : response.getRtp());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog pd) {
                        // A failed request shows the network-error text, which is separate from
                        // the no-data text used for empty replies.
                        contenterrorlayout.setFailViewShow(getResources().getString(R.string.flight_interneterror));
                    }
                });
    }

    /**
     * Keeps exactly one of the two lists visible: the flat list for a search, the expandable list
     * otherwise.
     */
    private void refreshShowandGone() {
        if(issearch) {
            airportandtrainstation_lv.setVisibility(View.VISIBLE);
            expandlv.setVisibility(View.GONE);
        } else {
            airportandtrainstation_lv.setVisibility(View.GONE);
            expandlv.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        // Any type other than 1 or 2 leaves the title unset.
        if(type == 1) {
            topview.setTitle("航站楼选择");
        } else if(type == 2) {
            topview.setTitle("车站楼选择");
        }
        stationlvadapter = new AirportandTrainstationAdapter(RentCarAirportandTrainStationChooseActivity.this,
                chooseinfo);
        airportandtrainstation_lv.setAdapter(stationlvadapter);
        trainstationExpandAdapter = new AirportandTrainstationExpandAdapter(
                RentCarAirportandTrainStationChooseActivity.this, chooseinfo);
        expandlv.setAdapter(trainstationExpandAdapter);
        contenterrorlayout.init(success_real, 1);
    }

    private void initJumpData() {
        type = getIntent().getIntExtra("TYPE", 1);
        chooseinfo = (RecentCarAirportandTrainStationinfo) getIntent().getSerializableExtra(
                "RecentCarAirportandTrainStationinfo");
        airportandtrainstation_search_edit.setOnFocusChangeListenerAndTextWatcher(new ClearEditText.OnFocusChangeListenerAndTextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                
            }
            
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString();
                // Every edit, including clearing the box, sets the key and sends a new request.
                // How the reply is shown then depends on what issearch() returns for the updated
                // request.
                stationrequest.setKey(value);
                dorequestData();
            }
        });
    }
}
