/*
 * Lets the user pick a grab-ticket speed package and a grab strategy for the train cached in
 * CacheTrainB2GData, and adds both to the host activity's ticket info. Once the view exists, it
 * requests fees for that train, builds the two speed options from the first fee entry and shows
 * the first option as the default. Tapping the speed row opens
 * TrainGrabTicketSelectPackageActivity with request code 100, and its result replaces model.
 * Tapping the way row opens a bottom single-choice dialog that updates index. getScramble reads
 * model and index, so it returns whatever was chosen last, and model stays null until the fee
 * request succeeds or a selection comes back.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.activity.TrainGrabTicketSelectPackageActivity;
import cn.fenritor.android.train.activity.TrainScrambleForTicketsInfoActivity;
import cn.fenritor.android.train.entity.b2bentity.MatchTrainBxPriceInfo;
import cn.fenritor.android.train.entity.b2bentity.ScrambleForTicketInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainGrabTicketSelect;
import cn.fenritor.android.train.request.MatchTrainBxRequest;
import cn.fenritor.android.train.response.MatchTrainBxResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 功能描述：抢票速度
 */

public class TrainGrabTicketSpeedFragment extends BaseFragment {
    @ViewInject(R.id.train_grabticket_speed_layout)
    RelativeLayout speed_layout;
    @ViewInject(R.id.train_grabticket_way_layout)
    RelativeLayout way_layout;
    @ViewInject(R.id.train_grabticket_speed_name_tv)
    TextView name_tv;
    @ViewInject(R.id.train_grabticket_speed_price_tv)
    TextView price_tv;
    @ViewInject(R.id.train_grabticket_way_name_tv)
    TextView way_name_tv;
    /**
     * The option now chosen. It is written by the fee response (first option) and by the package
     * activity's result.
     */
    TrainGrabTicketSelect model;
    /**
     * Options built by formatSelect. While this is null or empty, the speed row ignores taps, so
     * the package screen can't open before fees have loaded.
     */
    ArrayList<TrainGrabTicketSelect> canSeleteData;
    /**
     * Position in wayArray. The default 0 matches the label set in onViewCreated. getScramble
     * sends it 1-based, so 车次优先 becomes "1" and 座席优先 becomes "2".
     */
    int index;
    MatchTrainBxRequest request = new MatchTrainBxRequest();
    /**
     * array and introduceArray are paired by position in formatSelect, so they must keep the same
     * length and order.
     */
    String []array = new String[]{"极速抢票","普通抢票"};
    String []wayArray = new String[]{"车次优先","座席优先"};
    String []introduceArray = new String[]{"插队抢票，每隔1分钟自动刷票","插队抢票，每隔2分钟自动刷票"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.train_grabticket_speed_fragment, container, false);
        x.view().inject(this, parentView);
        return parentView;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        speed_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (canSeleteData != null && !canSeleteData.isEmpty()) {
                    Intent intent = new Intent(getActivity(), TrainGrabTicketSelectPackageActivity.class);
                    intent.putExtra("MODEL", model);
                    intent.putExtra("TrainGrabTicketSelect", canSeleteData);
                    startActivityForResult(intent, 100);
                }
            }
        });
        // Shows wayArray[0] so the label agrees with the default index of 0 before the user opens
        // the dialog.
        SetViewUtils.setView(way_name_tv,wayArray[0]);
        way_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });
        // The fee request runs after the listeners are set, so the speed row exists before
        // canSeleteData can be filled.
        doRequest();
    }

    private void doRequest() {
        TrainCcdx ccdx = CacheTrainB2GData.getInstance().getTrainCcdx();
        // With no cached train or an empty seat list, it returns without a request, and the speed
        // row stays inert.
        if(ccdx==null||ccdx.getZwjh()==null||ccdx.getZwjh().isEmpty()){
            return;
        }
        MatchTrainBxRequest request = new MatchTrainBxRequest();
        request.setYwlx("1");
        // Departure time is the cached query date, a space, then the train's own departure time.
        request.setCfsj(CacheTrainB2GData.getInstance().getQueryTime() + " " + ccdx.getCfsj());
        // apptraveltype comes from BaseFragment, and the vehicle-type field is sent only in B2G
        // mode.
        if ("B2G".equals(apptraveltype)) {
            request.setCllx(String.valueOf(CacheB2GData.searchType));
        }
        ProgressDialog progressDialog = new ProgressDialog(getActivity(), true, true);
        progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).TRAIN_B2C_matchTrainBx(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String result) {
                MatchTrainBxResponse response = PraseUtils.parseJson(result, MatchTrainBxResponse.class);
                // Only the first fee entry is read, so its presence is checked; an empty list
                // is skipped before get(0).
                if (response.isSuccess()&&response.getFyjh()!=null&&!response.getFyjh().isEmpty()&&response.getFyjh().get(0)!=null) {
                    canSeleteData = formatSelect(response.getFyjh());
                    // The default is the first built option, 极速抢票 with type "1".
                    model = canSeleteData.get(0);
                    // For example, title 极速抢票 with price "20" shows "极速抢票  ¥20/份".
                    // onActivityResult uses the same format.
                    SetViewUtils.setView(name_tv,model.getTitle()+"  ¥"+model.getPrice()+"/份");
                }
                return null;
            }

            @Override
            public void onFailure(HttpException arg0, String arg1, ProgressDialog progressDialog) {

            }
        });
    }

    /**
     * Builds one option per entry of array, priced from only the first fee entry: position 0 gets
     * type "1" and the jsqp price, position 1 gets type "2" and the ptqp price. It returns null
     * for a null or empty list.
     */
    private ArrayList<TrainGrabTicketSelect>  formatSelect(ArrayList<MatchTrainBxPriceInfo> fyjh) {
        if(fyjh==null||fyjh.isEmpty()){
            return null;
        }
        ArrayList<TrainGrabTicketSelect> modes = new ArrayList<>();
        for(int i=0;i<array.length;i++){
            TrainGrabTicketSelect model = new TrainGrabTicketSelect();
            model.setTitle(array[i]);
            model.setIntroduce(introduceArray[i]);
            if(i==0) {
                model.setType("1");
                model.setPrice(String.valueOf(fyjh.get(0).getJsqp()));
            }else{
                model.setType("2");
                model.setPrice(String.valueOf(fyjh.get(0).getPtqp()));
            }
            modes.add(model);
        }
        return modes;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, not resultCode, so any returned intent replaces model.
        // A missing MODEL extra sets model to null and leaves the label unchanged.
        if(data!=null&&requestCode==100){
            model = (TrainGrabTicketSelect) data.getSerializableExtra("MODEL");
            if (model != null) {
                SetViewUtils.setView(name_tv,model.getTitle()+"  ¥"+model.getPrice()+"/份");
            }
        }
    }

    private void showDialog() {
        final CustomDialog dialog = new CustomDialog(getActivity());
        dialog.setTitleGone();
        dialog.setType(1);
        dialog.showDialogBottom();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The current index is preselected. Picking a row stores its position, closes the dialog
        // and updates the way label.
        dialog.setSingleItems(wayArray, index, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                index = position;
                dialog.dismiss();
                SetViewUtils.setView(way_name_tv,wayArray[position]);
            }
        });
    }
    /**
     * The host must be TrainScrambleForTicketsInfoActivity, because the cast and
     * ticketsInfoFragment depend on it. It adds the chosen speed option and the way as a string,
     * for example index 1 gives "2".
     */
    public ScrambleForTicketInfo getScramble(){
        TrainScrambleForTicketsInfoActivity activity = (TrainScrambleForTicketsInfoActivity) getActivity();
        ScrambleForTicketInfo mode= activity.ticketsInfoFragment.getScrambleForTicketInfo();
        mode.setGrabTicketSpeed(model);
        mode.setGrabTicketWay(index+1+"");
       return mode;
    }
}
