/*
 * Shows and edits a ticket-grabbing request in three rows: chosen trains, backup seats and backup
 * dates. The "Model" argument picks the mode. Mode 1 makes the rows tappable and seeds the lists
 * from the passed train, the cached main seat and the cached query time. Mode 2 renders a saved
 * ScrambleForTicketInfo, and mode 3 renders plain strings from a TrainScrambleForTicket. In mode 1
 * the fields result, zwmc, chooseDate and chooseList are the shared state: the train picker
 * activity replaces chooseList and prunes result, the two bottom dialogs replace result and
 * chooseDate, and getScrambleForTicketInfo packs them for the host.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.train.activity.TrainScrambleForTicketListActivity;
import cn.fenritor.android.train.adapter.b2gadapter.TrainScrambleForTicketsDataAdapter;
import cn.fenritor.android.train.adapter.b2gadapter.TrainScrambleForTicketsInfoAdapter;
import cn.fenritor.android.train.entity.b2bentity.ScrambleForTicketInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainScrambleForTicket;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.logic.b2glogic.TrainBookLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Instrumented
public class TrainScrambleForTicketsInfoFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Each label, value, arrow and row group below is filled by xUtils injection in onCreateView;
     * the value views show the comma-joined selection, and the arrows are visible only in mode 1.
     */
    @ViewInject(R.id.train_scramble_for_tickets_info_fragment_choose_checi)
    TextView choose_checi;
    @ViewInject(R.id.train_scramble_for_tickets_info_fragment_choose_checi_tv)
    TextView choose_checi_tv;
    @ViewInject(R.id.train_scramble_for_tickets_info_fragment_choose_checi_img)
    ImageView choose_checi_img;
    @ViewInject(R.id.train_scramble_for_tickets_info_fragment_choose_checi_layout)
    RelativeLayout choose_checi_layout;

    @ViewInject(R.id.train_scramble_for_tickets_info_fragment_choose_seat)
    TextView choose_seat;
    @ViewInject(R.id.train_scramble_for_tickets_info_fragment_choose_seat_tv)
    TextView choose_seat_tv;
    @ViewInject(R.id.train_scramble_for_tickets_info_fragment_choose_seat_img)
    ImageView choose_seat_img;
    @ViewInject(R.id.train_scramble_for_tickets_info_fragment_choose_seat_layout)
    RelativeLayout choose_seat_layout;

    @ViewInject(R.id.train_scramble_for_tickets_info_fragment_choose_date)
    TextView choose_date;
    @ViewInject(R.id.train_scramble_for_tickets_info_fragment_choose_date_tv)
    TextView choose_date_tv;
    @ViewInject(R.id.train_scramble_for_tickets_info_fragment_choose_date_img)
    ImageView choose_date_img;
    @ViewInject(R.id.train_scramble_for_tickets_info_fragment_choose_date_layout)
    RelativeLayout choose_date_layout;
    /**
     * 当前选择的车次
     */
    TrainCcdx trainCcdx;

    /**
     * Backup seats picked by the user. In mode 1 this starts with the cached main seat,
     * formatScreenData prunes it after the train picker returns, and the seat dialog replaces it.
     */
    ArrayList<TrainZwdx> result = new ArrayList<TrainZwdx>();

    /**
     * Main seat read from the cache. Only mode 1 sets it, and only mode 1 registers the click that
     * reads it, so onClick does not meet it unset.
     */
    TrainZwdx zwmc;

    /**
     * Dates as stored strings; formatDate(List) turns them into display text, and the date dialog
     * replaces the whole list.
     */
    ArrayList<String> chooseDate = new ArrayList<String>();

    /**
     * Trains picked so far. The list goes to the picker activity and comes back with request code
     * 100.
     */
    ArrayList<TrainCcdx> chooseList = new ArrayList<TrainCcdx>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.train_scramble_for_tickets_info_fragment, container, false);
        // Fills the @ViewInject fields from this view; initData runs later, in onViewCreated, and
        // needs them already set.
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    /**
     * Without arguments nothing is filled or wired. A model other than 1, 2 or 3 only hides the
     * arrows.
     */
    private void initData(){
        if(getArguments() != null){
            int model = getArguments().getInt("Model");
            SetViewUtils.setVisible(choose_checi_img,1 == model);
            SetViewUtils.setVisible(choose_seat_img,1 == model);
            SetViewUtils.setVisible(choose_date_img,1 == model);
            if(1 == model){
                trainCcdx = (TrainCcdx) getArguments().getSerializable("TrainCcdx");
                zwmc = CacheTrainB2GData.getInstance().getTrainZwdx();
                // Only mode 1 registers the row listeners, so in modes 2 and 3 taps do nothing.
                choose_checi_layout.setOnClickListener(this);
                choose_seat_layout.setOnClickListener(this);
                choose_date_layout.setOnClickListener(this);
                if(null != trainCcdx){
                    refreshView(trainCcdx);
                }
            }else if(2 == model){
                trainCcdx = (TrainCcdx) getArguments().getSerializable("TrainCcdx");
                // Mode 2 displays the saved info's lists without copying them into result,
                // chooseList or chooseDate.
                ScrambleForTicketInfo scrambleForTicketInfo = (ScrambleForTicketInfo) getArguments().getSerializable("ScrambleForTicketInfo");
                if(null != scrambleForTicketInfo){
                    refreshView(scrambleForTicketInfo);
                }
            }else if(3 == model){
                // Mode 3 carries the current train, seat and date as strings, and the date string
                // may hold several comma-separated dates.
                TrainScrambleForTicket scrambleForTicket = (TrainScrambleForTicket) getArguments().getSerializable("TrainScrambleForTicket");
                if(null != scrambleForTicket){
                    refreshView(scrambleForTicket.getDqcc(), scrambleForTicket.getDqzwmc(), scrambleForTicket.getDqrq());
                }
            }
        }
    }

    /**
     * 1 主页面的布局
     * @param trainCcdx
     */
    public void refreshView(TrainCcdx trainCcdx){
        // Appends rather than replaces, so each call adds another copy of the main seat, the train
        // and the query time; initData calls it once.
        result.add(zwmc);
        chooseList.add(trainCcdx);
        chooseDate.add(CacheTrainB2GData.getInstance().getQueryTime());
        SetViewUtils.setView(choose_checi_tv, TrainBookLogic.formatCci(chooseList));
        SetViewUtils.setView(choose_seat_tv, formatZwxx(result));
        SetViewUtils.setView(choose_date_tv, formatDate(chooseDate));
    }

    public void refreshView(String checi,String seat,String date){
        // A row with a blank value is hidden entirely; for example, a null seat hides the seat
        // row.
        SetViewUtils.setVisible(choose_checi_layout,StringUtils.isNotBlank(checi));
        SetViewUtils.setVisible(choose_seat_layout,StringUtils.isNotBlank(seat));
        SetViewUtils.setVisible(choose_date_layout,StringUtils.isNotBlank(date));
        SetViewUtils.setView(choose_checi,"已选车次");
        SetViewUtils.setView(choose_seat,"已选座席");
        SetViewUtils.setView(choose_date,"已选日期");
        SetViewUtils.setView(choose_checi_tv,checi);
        SetViewUtils.setView(choose_seat_tv,seat);
        // formatDateData splits on commas, so "a,b" becomes two formatted dates joined again with
        // a comma.
        SetViewUtils.setView(choose_date_tv,formatDateData(date));
    }

    public void refreshView(ScrambleForTicketInfo scrambleForTicketInfo) {
        SetViewUtils.setView(choose_checi,"已选车次");
        SetViewUtils.setView(choose_seat,"已选座席");
        SetViewUtils.setView(choose_date,"已选日期");
        // The lists are read from the saved info on each call and not stored; its default seat is
        // not shown here.
        SetViewUtils.setView(choose_checi_tv, TrainBookLogic.formatCci(scrambleForTicketInfo.getChooseList()));
        SetViewUtils.setView(choose_seat_tv, formatZwxx(scrambleForTicketInfo.getResult()));
        SetViewUtils.setView(choose_date_tv, formatDate(scrambleForTicketInfo.getChooseDate()));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The analytics enter and end hooks wrap the whole handler, so every case ends in break
        // rather than return, which lets the end calls run.
        MethodInfo.onClickEventEnter(view, TrainScrambleForTicketsInfoFragment.class);
        switch (view.getId()){
            case R.id.train_scramble_for_tickets_info_fragment_choose_checi_layout:
                Intent intent = new Intent(getActivity(), TrainScrambleForTicketListActivity.class);
                // The picker gets the current selection plus the fixed default train, and its
                // answer arrives in onActivityResult under request code 100.
                intent.putExtra("TrainCcdx",chooseList);
                intent.putExtra("DefaultChoose",trainCcdx);
                startActivityForResult(intent,100);
                break;
            case R.id.train_scramble_for_tickets_info_fragment_choose_seat_layout:
                // The offered seats are recomputed from the current trains on each tap, and result
                // is passed as the preselected set.
                showChooseSeatDialog(getActivity(),zwmc.getZwmc(),formatTrainZw(chooseList),result);
                break;
            case R.id.train_scramble_for_tickets_info_fragment_choose_date_layout:
                String nowData = CacheTrainB2GData.getInstance().getQueryTime();
                // Offers a three-day window around the cached query time, with the current
                // chooseDate as the preselection.
                showChooseDataDialog(getActivity(), nowData,formatDate(nowData),chooseDate);

                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        MethodInfo.onClickEventEnd();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are ignored, and so is a picker that returns no Intent data.
        if(100 == requestCode && data != null){
            // The returned list replaces chooseList; if it is null, formatTrainZw treats it as
            // empty.
            chooseList = (ArrayList<TrainCcdx>) data.getSerializableExtra("TrainCcdx");
            // Seats that no chosen train offers any more are dropped from result before the seat
            // row is redrawn.
            formatScreenData(formatTrainZw(chooseList));

            // When the joined text is blank, the row shows the placeholder "建议多选" instead.
            SetViewUtils.setView(choose_checi_tv,StringUtils.isBlank(TrainBookLogic.formatCci(chooseList))?"建议多选":TrainBookLogic.formatCci(chooseList));
            SetViewUtils.setView(choose_seat_tv,StringUtils.isBlank(formatZwxx(result))?"建议多选":formatZwxx(result));
        }
    }

    private void formatScreenData(ArrayList<TrainZwdx> trainZwdxes){
        // Walks by index and steps i back after each removal, so the element that shifts into slot
        // i is still checked. With [A,B,C] and B no longer offered, B is removed at i=1, i drops
        // to 0, the loop raises it to 1, and C is checked.
        for (int i = 0; i < result.size(); i++) {
            if(null == getContainZw(trainZwdxes,result.get(i).getZwmc())){
                result.remove(result.get(i));
                i--;
            }
        }
    }

    /**
     * Joins seat names with commas, and substring drops the trailing comma, so [A,B] gives "A,B".
     * A null or empty list gives an empty string, which the callers replace with the placeholder.
     */
    private String formatZwxx(ArrayList<TrainZwdx> trainZwdxes){
        StringBuilder zw = new StringBuilder();
        if(trainZwdxes != null && !trainZwdxes.isEmpty()){
            for(TrainZwdx trainZwdx:trainZwdxes){
                zw.append(trainZwdx.getZwmc());
                zw.append(",");
            }
            return zw.toString().substring(0,zw.length()-1);
        }else{
            return zw.toString();
        }
    }

    private String formatDate(List<String> chooseDate){
        StringBuilder stringBuilder = new StringBuilder();
        if(chooseDate != null && !chooseDate.isEmpty()){
            for(String date:chooseDate){
                // Each stored date is converted for display by VeDate.getHotelDate with all three
                // flags false.
                String dataY = VeDate.getHotelDate(date,false,false,false);
                stringBuilder.append(dataY);
                stringBuilder.append(",");
            }
            return stringBuilder.toString().substring(0,stringBuilder.length()-1);
        }else{
            return stringBuilder.toString();
        }
    }

    /**
     * 1 格式化日期
     */
    private String formatDateData(String date){
        // Same joining as formatDate(List), but the input is one comma-separated string; blank
        // input gives an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        if(StringUtils.isNotBlank(date)){
            String[] dates = date.split(",");
            for (int i = 0; i < dates.length; i++) {
                String dataY = VeDate.getHotelDate(dates[i],false,false,false);
                stringBuilder.append(dataY);
                stringBuilder.append(",");
            }
            return stringBuilder.toString().substring(0,stringBuilder.length()-1);
        }else{
            return stringBuilder.toString();
        }
    }

    /**
     * 1 格式化日期
     */
    private ArrayList<String> formatDate(String date){
        // The three-day window is shifted against the cached bounds. If VeDate.getTwoDay(date,
        // min) is "0", the list is date, date+1, date+2. If instead the check against max is "0",
        // it is date-2, date-1, date. Otherwise it is date-1, date, date+1. The minimum is tested
        // first, so it wins when both match.
        String max = CacheTrainB2GData.getInstance().getMaxChooseDay();
        String min = CacheTrainB2GData.getInstance().getMinChooseDay();
        ArrayList<String> d = new ArrayList<String>();
        /**
         * 情况一：
         */
        if("0".equals(VeDate.getTwoDay(date,min))){
            d.add(date);
            d.add(VeDate.getNextDay(date,"1"));
            d.add(VeDate.getNextDay(date,"2"));
            /**
             * 情况三：
             */
        }else if("0".equals(VeDate.getTwoDay(date,max))){
            d.add(VeDate.getNextDay(date,"-2"));
            d.add(VeDate.getNextDay(date,"-1"));
            d.add(date);
            /**
             * 情况二：
             */
        }else{
            d.add(VeDate.getNextDay(date,"-1"));
            d.add(date);
            d.add(VeDate.getNextDay(date,"1"));
        }
        return d;
    }

    /**
     * 1 去重重复座席信息
     * @return
     */
    private ArrayList<TrainZwdx> formatTrainZw(ArrayList<TrainCcdx> list){
        // A null list becomes a fresh empty one, so only the default train, if there is one, is
        // scanned.
        if(list == null){
            list = new ArrayList<TrainCcdx>();
        }
        // The default train, when there is one, is added for the loop and taken out again at the
        // end. This leaves the caller's list as it was, since only that one element is removed.
        if(trainCcdx != null){
            list.add(trainCcdx);
        }
        ArrayList<TrainZwdx> zw = new ArrayList<TrainZwdx>();
        // The main seat always comes first, so the dialog offers it even when no train has other
        // seats.
        zw.add(zwmc);
        for (int i = 0; i <list.size() ; i++) {
            List<TrainZwdx> zwjh = list.get(i).getZwjh();
            if(zwjh != null && !zwjh.isEmpty()){
                for (int j = 0; j < zwjh.size(); j++) {
                    TrainZwdx trainZwdx = zwjh.get(j);
                    /**
                     * 如果是无座或者主座席不需要
                     */
                    if("无座".equals(trainZwdx.getZwmc()) || StringUtils.equals(zwmc.getZwmc(), trainZwdx.getZwmc())){
                        continue;
                    }
                    TrainZwdx containZwdx = getContainZw(zw,trainZwdx.getZwmc());
                    /**
                     * 也可以转为int/或者float来比较
                     */
                    if(containZwdx != null){
                        // When several trains offer the same seat name, the entry with the higher
                        // cpjg wins. For example, "120" then "150" keeps the 150 entry, moved to
                        // the end of the list, while equal prices keep the first. cpjg must parse
                        // as a number, or NumberFormatException propagates out of the click.
                        if(Double.parseDouble(trainZwdx.getCpjg()) > Double.parseDouble(containZwdx.getCpjg())){
                            zw.remove(containZwdx);
                            zw.add(trainZwdx);
                        }
                    }else{
                        zw.add(trainZwdx);
                    }
                }
            }
        }
        if(trainCcdx != null){
            list.remove(trainCcdx);
        }
        return zw;
    }

    /**
     * 1 根据名字得到座席信息
     * @param listZw
     * @return
     */
    public TrainZwdx getContainZw(ArrayList<TrainZwdx> listZw, String zwmc){
        // A linear search that returns the first seat with exactly this name, or null when the
        // list is null, empty or has no match. The name must not be null when the list has
        // entries, since equals is called on it.
        if(listZw != null && !listZw.isEmpty()){
            for (TrainZwdx z:listZw) {
                if(zwmc.equals(z.getZwmc())){
                    return z;
                }
            }
        }
        return null;
    }

    /**
     * 1 展示选择座席弹窗
     * @param context
     */
    public void showChooseSeatDialog(Context context,String defaultZw,List<TrainZwdx> arrayList,ArrayList<TrainZwdx> result){
        // Builds a new bottom dialog on each call. The adapter gets the offered seats, the current
        // result as the preselection and the default seat name.
        CustomDialog dateDialog = new CustomDialog(context);
        View dateView = LayoutInflater.from(context).inflate(R.layout.train_scramble_for_ticket_dialog, null);
        RecyclerView recyclerView = (RecyclerView) dateView.findViewById(R.id.train_scramble_for_ticket_dialog_recyle);
        TextView tip = (TextView) dateView.findViewById(R.id.train_scramble_for_ticket_dialog_tip);
        String msg = "多选几个座席，抢票成功率更高，选择后暂时收取最高票价，默认抢票为无座，出票后实际情况退还差额";
        SetViewUtils.setView(tip, msg);
        TextView textView = (TextView) dateView.findViewById(R.id.train_scramble_for_ticket_dialog_title);
        SetViewUtils.setView(textView,"请选择备选座席");
        TrainScrambleForTicketsInfoAdapter adapter = new TrainScrambleForTicketsInfoAdapter(context,arrayList,result,defaultZw);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setAdapter(adapter);
        // Cancel only closes the dialog and does not assign result.
        dateView.findViewById(R.id.train_scramble_for_ticket_dialog_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, TrainScrambleForTicketsInfoFragment.class);
                dateDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });
        dateView.findViewById(R.id.train_scramble_for_ticket_dialog_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, TrainScrambleForTicketsInfoFragment.class);
                // Confirm shows the adapter's selection, or the placeholder when it is empty, and
                // then makes that selection the new result.
                SetViewUtils.setView(choose_seat_tv,StringUtils.isBlank(formatZwxx(adapter.getChooseArray())) ? "建议多选" : formatZwxx(adapter.getChooseArray()));
                TrainScrambleForTicketsInfoFragment.this.result = adapter.getChooseArray();
                dateDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });
        dateDialog.setTitleGone();
        dateDialog.setType(1);
        dateDialog.showDialogBottom();
        dateDialog.setCustomView(dateView);
        dateDialog.setCancelable(true);
        dateDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * 1 展示选择时间弹窗
     * @param context
     */
    public void showChooseDataDialog(Context context, String defaultDate, ArrayList<String> dates, ArrayList<String> choose){
        // Uses the same layout as the seat dialog, filled with the candidate dates and the current
        // chooseDate as the preselection.
        CustomDialog dateDialog = new CustomDialog(context);
        View dateView = LayoutInflater.from(context).inflate(R.layout.train_scramble_for_ticket_dialog, null);
        RecyclerView recyclerView = (RecyclerView) dateView.findViewById(R.id.train_scramble_for_ticket_dialog_recyle);
        TextView tip = (TextView) dateView.findViewById(R.id.train_scramble_for_ticket_dialog_tip);
        SetViewUtils.setView(tip, "多选几个日期，抢票成功率会更高");
        TextView textView = (TextView) dateView.findViewById(R.id.train_scramble_for_ticket_dialog_title);
        SetViewUtils.setView(textView,"请选择备选日期");
        TrainScrambleForTicketsDataAdapter adapter = new TrainScrambleForTicketsDataAdapter(context,defaultDate,dates,choose);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setAdapter(adapter);
        // Cancel only closes the dialog and does not assign chooseDate.
        dateView.findViewById(R.id.train_scramble_for_ticket_dialog_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, TrainScrambleForTicketsInfoFragment.class);
                dateDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });
        dateView.findViewById(R.id.train_scramble_for_ticket_dialog_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, TrainScrambleForTicketsInfoFragment.class);
                // Confirm formats the chosen dates for display, or shows the placeholder when none
                // are chosen, and then stores them as chooseDate.
                SetViewUtils.setView(choose_date_tv,StringUtils.isBlank(formatDate(adapter.getChooseArray())) ? "建议多选" : formatDate(adapter.getChooseArray()));
                chooseDate =  adapter.getChooseArray();
                dateDialog.dismiss();

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });
        dateDialog.setTitleGone();
        dateDialog.setType(1);
        dateDialog.showDialogBottom();
        dateDialog.setCustomView(dateView);
        dateDialog.setCancelable(true);
        dateDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Bundles the current selections and the main seat for the host; mode 2 renders this same
     * object shape through refreshView(ScrambleForTicketInfo).
     */
    public ScrambleForTicketInfo getScrambleForTicketInfo(){
        ScrambleForTicketInfo scrambleForTicketInfo = new ScrambleForTicketInfo();
        scrambleForTicketInfo.setChooseDate(chooseDate);
        scrambleForTicketInfo.setChooseList(chooseList);
        scrambleForTicketInfo.setResult(result);
        scrambleForTicketInfo.setDefaultChooseZw(zwmc);
        return scrambleForTicketInfo;
    }
}
