/*
 * Shows the chosen train's details on the order-filling screen and lets the user switch seat
 * class. onActivityCreated reads the train and the starting seat from the CacheTrainB2GData
 * singleton and fills the views of the layout inflated in onCreateView. The select button builds a
 * seat list from the train's zwjh and opens a bottom dialog. Picking a seat writes it back to the
 * cache and pushes it to the hosting TrainWriteOrderActivity and its child fragments, and
 * getChooseTrainZwdx exposes the current seat to the host.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.train.activity.TrainWriteOrderActivity;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.logic.b2glogic.TrainAssembleListData;
import cn.fenritor.android.train.logic.b2glogic.TrainBookLogic;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

/**
 * 买票填写列车车次切换Fragment
 */
public class TrianCheciFrangment extends BaseFragment {

    private TextView frangment_tv_trainName, frangment_tv_train_data, frangment_tv_fromcity, frangment_tv_stop_information,
                     frangment_tv_tocity, frangment_tv_act_time, frangment_tv_consume, frangment_tv_to_time, frangment_tv_totime, frangment_tv_arrivetime,
                     frangment_goupiaoxuzi, frangment_tv_time_limit;
    private RelativeLayout frangment_rl_write_oredr;
    private TextView frangment_tVseatPrice, frangment_tVseatType;
    private Button frangment_btnSelect;
    /**
     * Root view kept from onCreateView so onActivityCreated can look up its children.
     */
    private View viewt;
    private ImageView frangment_trin_icon;
    //当前所用车次
    private TrainCcdx trainCcdx;
    /**
     * Kept as a field so the item listener can dismiss the same dialog it was attached to.
     */
    private CustomDialog seatSelectionDialog;
    //所有座位
    List<TrainZwdx> listTrainzwdx;
    //选择座位
    TrainZwdx chooseTrainZwdx;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        viewt = inflater.inflate(R.layout.frangment_checi_xiangqin, container, false);
        return viewt;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        trainCcdx = CacheTrainB2GData.getInstance().getTrainCcdx();
        // With no cached train the method stops before any view lookup, so the fields stay null,
        // no listeners are set and the layout keeps its defaults.
        if (trainCcdx == null) {
            return;
        }
        frangment_tv_trainName = (TextView) viewt.findViewById(R.id.frangment_tv_trainName);//标题车次
        frangment_tv_train_data = (TextView) viewt.findViewById(R.id.frangment_tv_train_data);//时间
        frangment_tv_fromcity = (TextView) viewt.findViewById(R.id.frangment_tv_fromcity);
        frangment_tv_stop_information = (TextView) viewt.findViewById(R.id.frangment_tv_stop_information);//经停信息
        frangment_tv_tocity = (TextView) viewt.findViewById(R.id.frangment_tv_tocity);
        frangment_tv_act_time = (TextView) viewt.findViewById(R.id.frangment_tv_act_time);//出发时间
        frangment_tv_consume = (TextView) viewt.findViewById(R.id.frangment_tv_consume);//运行耗时
        frangment_tv_to_time = (TextView) viewt.findViewById(R.id.frangment_tv_to_time);//到达时间
        frangment_tv_totime = (TextView) viewt.findViewById(R.id.frangment_tv_totime);//出发时间
        frangment_tv_arrivetime = (TextView) viewt.findViewById(R.id.frangment_tv_arrivetime);//到达时间;
        frangment_goupiaoxuzi = (TextView) viewt.findViewById(R.id.frangment_goupiaoxuzi);//购票须知
        frangment_tv_time_limit = (TextView) viewt.findViewById(R.id.frangment_tv_time_limit);//到达天数
        frangment_rl_write_oredr = (RelativeLayout) viewt.findViewById(R.id.frangment_rl_write_oredr);
        frangment_btnSelect = (Button) viewt.findViewById(R.id.frangment_btnSelect);//选择按钮
        frangment_tVseatPrice = (TextView) viewt.findViewById(R.id.frangment_tVseatPrice);//票价显示
        frangment_tVseatType = (TextView) viewt.findViewById(R.id.frangment_tVseatType);//席别显示
        frangment_trin_icon = (ImageView) viewt.findViewById(R.id.frangment_trin_icon);//列车icon
        // The starting seat is read from the cache only when hosted by TrainWriteOrderActivity;
        // under any other host chooseTrainZwdx stays null until a seat is picked.
        if (getActivity() instanceof TrainWriteOrderActivity) {
            chooseTrainZwdx = CacheTrainB2GData.getInstance().getTrainZwdx();
            ((TrainWriteOrderActivity) getActivity()).refreshNoSeat(chooseTrainZwdx.getZwmc());
            SetViewUtils.setView(frangment_tVseatPrice, "¥" + chooseTrainZwdx.getCpjg());
            SetViewUtils.setView(frangment_tVseatType, chooseTrainZwdx.getZwmc());
        }
        TrainBookLogic.setImagerView(getActivity(), trainCcdx, frangment_trin_icon);
        SetViewUtils.setView(frangment_tv_consume, TrainLogic.getUseTime(trainCcdx.getYxsj()));
        // yxts is a day-offset string; Integer.parseInt throws NumberFormatException if it is not
        // a plain integer.
        int yxts = Integer.parseInt(trainCcdx.getYxts());
        if (yxts > 0) {
            SetViewUtils.setVisible(frangment_tv_time_limit, true);
            // Worked mapping: yxts 1 shows "+1", 2 shows "+2", and 3 or more shows "N" plus the
            // number, for example "N3"; 0 or less hides the label.
            switch (yxts) {
                case 1:
                    SetViewUtils.setView(frangment_tv_time_limit, "+1");
                    break;
                case 2:
                    SetViewUtils.setView(frangment_tv_time_limit, "+2");
                    break;
                default:
                    SetViewUtils.setView(frangment_tv_time_limit, "N" + yxts);
                    break;
            }
        } else {
            SetViewUtils.setVisible(frangment_tv_time_limit, false);
        }
        String queryDate = CacheTrainB2GData.getInstance().getQueryTime();
        // The arrival date is derived from the query date and the same yxts string, so the
        // departure and arrival labels differ by that offset.
        String daodaRiqi = VeDate.getNextDay(queryDate, trainCcdx.getYxts());
        SetViewUtils.setView(frangment_tv_trainName, trainCcdx.getCch());//标题车次
        // Takes only the first ten characters of the query time, so queryDate must be at least ten
        // characters long or substring throws.
        SetViewUtils.setView(frangment_tv_train_data, VeDate.getHotelDate(queryDate.substring(0, 10), true));//时间
        // The departure value goes into frangment_tv_tocity and the arrival value into
        // frangment_tv_fromcity.
        SetViewUtils.setView(frangment_tv_tocity, trainCcdx.getCfzw());//出发城市
        SetViewUtils.setView(frangment_tv_fromcity, trainCcdx.getDdzw());//到达城市
        SetViewUtils.setView(frangment_tv_act_time, trainCcdx.getCfsj());//出发时间
        SetViewUtils.setView(frangment_tv_to_time, trainCcdx.getDdsj());//到达时间
        SetViewUtils.setView(frangment_tv_totime, VeDate.getFormateHotelDate(queryDate, false));//出发时间
        SetViewUtils.setView(frangment_tv_arrivetime, VeDate.getFormateHotelDate(daodaRiqi, false));//到达时间
        frangment_btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrainAssembleListData trainListData = new TrainAssembleListData();//可选座位集合
                // The seat list is rebuilt from trainCcdx on every click rather than cached.
                List<TrainZwdx> pxTrainZwdxes = trainListData.SeatBackList(trainCcdx.getZwjh());
                // A null list, or one with more than one seat, opens the dialog; an empty or
                // single-seat list only shows the "no other seat" toast.
                if (pxTrainZwdxes == null || (pxTrainZwdxes != null && pxTrainZwdxes.size() > 1)) {
                    initPopuptWindow();
                } else {
                    ToastUtils.Toast_default("当前车次无可更换座席");
                }
            }
        });

        frangment_goupiaoxuzi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrainBookLogic.tootiltrianPopwind(getActivity());
            }
        });
        frangment_tv_stop_information.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the query time from the cache at click time, not the value captured when
                // the views were filled.
                TrainLogic.stopInfostoprequest(getActivity(), apptraveltype, trainCcdx, CacheTrainB2GData.getInstance().getQueryTime());
            }
        });


        // Visibility of the order row changes only when arguments exist; with no arguments the
        // layout's own setting stays.
        if (getArguments() != null) {
            if (getArguments().getBoolean("TrainWriteOrder", false)) {
                viewt.findViewById(R.id.frangment_rl_write_oredr).setVisibility(View.VISIBLE);
            } else {
                viewt.findViewById(R.id.frangment_rl_write_oredr).setVisibility(View.GONE);
            }
        }
    }

    /**
     * 弹出座席选择框
     */
    private void initPopuptWindow() {
        seatSelectionDialog = new CustomDialog(getActivity());
        seatSelectionDialog.setTitle(getResources().getString(R.string.chongxingxuanzuo));
        seatSelectionDialog.setType(1);
        seatSelectionDialog.showDialogBottom();
        TrainAssembleListData trainListData = new TrainAssembleListData();//可选座位集合
        // The list is final so the item listener can index into the same instance that fed the
        // dialog.
        final List<TrainZwdx> pxTrainZwdxes = trainListData.SeatBackList(trainCcdx.getZwjh());
        // Preselects the row whose seat name matches the current choice; with no match or no
        // current seat it falls back to row 0.
        int id = getPosition(pxTrainZwdxes, chooseTrainZwdx);
        seatSelectionDialog.setSingleItems(TrainBookLogic.formatList(pxTrainZwdxes), id, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position from the dialog indexes pxTrainZwdxes directly, so formatList must
                // keep the same order and length.
                chooseTrainZwdx = pxTrainZwdxes.get(position);
                // The cache is updated first, so anything that reads CacheTrainB2GData during the
                // following refresh calls gets the new seat.
                CacheTrainB2GData.getInstance().setTrainZwdx(chooseTrainZwdx);
                ((TrainWriteOrderActivity) getActivity()).refreshNoSeat(chooseTrainZwdx.getZwmc());
                frangment_tVseatPrice.setText("¥" + chooseTrainZwdx.getCpjg());
                frangment_tVseatType.setText(chooseTrainZwdx.getZwmc());
                ((TrainWriteOrderActivity) getActivity()).refreshPrice();
                ((TrainWriteOrderActivity) getActivity()).trainSelectPassengerFragment.getTravelStandar();
                // Only trains whose number starts with C, G or D push the new seat to
                // onLinesChooseSeatFrgment.
                if (trainCcdx.getCch().startsWith("C") || trainCcdx.getCch().startsWith("G") || trainCcdx.getCch().startsWith("D")) {
                    ((TrainWriteOrderActivity) getActivity()).onLinesChooseSeatFrgment.refreshData(chooseTrainZwdx);
                }
                // When the seat is flagged by isWbTravel, the dialog shows only the description of
                // the first entry in getWbsxjh.
                if (chooseTrainZwdx != null && chooseTrainZwdx.isWbTravel()) {
                    TrainLogic.travleViolationPromotDialog(getActivity(), "违背提醒", "违背事项:\n" + chooseTrainZwdx.getWbsxjh().get(0).getWbsxsm());
                }
                // Dismissed only after every view and host refresh has run.
                seatSelectionDialog.dismiss();
            }
        });
    }

    /**
     * Returns the seat picked in the dialog or read from the cache; null if neither has happened.
     */
    public TrainZwdx getChooseTrainZwdx() {
        return chooseTrainZwdx;
    }

    /**
     * Linear search by seat name (getZwmc) with equals; with duplicate names the first match wins.
     * For example, if the current seat's name equals that of item 2, the result is 2. A null or
     * empty list, or a null seat, returns 0.
     */
    private int getPosition(List<TrainZwdx> trainZwdxes, TrainZwdx zwdx) {
        if (trainZwdxes != null && !trainZwdxes.isEmpty() && zwdx != null) {
            for (int i = 0; i < trainZwdxes.size(); i++) {
                if (zwdx.getZwmc().equals(trainZwdxes.get(i).getZwmc())) {
                    return i;
                }
            }
        }
        return 0;
    }
}
