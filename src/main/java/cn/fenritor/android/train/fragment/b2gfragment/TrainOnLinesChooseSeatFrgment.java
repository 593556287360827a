/*
 * Lets the user pick exact seats for the current seat type from a grid in a bottom dialog and
 * shows the confirmed picks in content_tv. A tap on the layout first finds the passenger count,
 * either from the passenger fragment of TrainWriteOrderActivity or from the cached order's getCkjh
 * list in TrainEndorseCheckActivity. It then checks TrainBookLogic.isCanChoose, rebuilds the seat
 * grid with formatData and opens it with showDialog. The seat type comes from the "TrainZwdx"
 * argument or from refreshData, which also clears picks. formateRequest turns the confirmed picks
 * into one code string for callers.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.train.activity.TrainEndorseCheckActivity;
import cn.fenritor.android.train.activity.TrainWriteOrderActivity;
import cn.fenritor.android.train.adapter.b2gadapter.TrainOnLinesChooseSeatAdapter;
import cn.fenritor.android.train.entity.b2bentity.OnLinesChooseSeat;
import cn.fenritor.android.train.entity.b2bentity.TrainOrder;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.logic.b2glogic.TrainBookLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.x;

@Instrumented
public class TrainOnLinesChooseSeatFrgment extends BaseFragment implements View.OnClickListener {

     TrainZwdx trainSeatType;
     /**
      * Passenger count from the last tap; if the host is neither known activity it keeps its
      * earlier value.
      */
     int number = 0;
     /**
      * Kept between openings so the same dialog is reused; refreshData sets it to null to force a
      * new one.
      */
     CustomDialog dialog;
     TextView content_tv;
     ArrayList<OnLinesChooseSeat> list = new ArrayList<>();

     /**
      * Confirmed picks; showDialog passes it to the adapter and the confirm button replaces it
      * with the adapter's list.
      */
     ArrayList<OnLinesChooseSeat> chooseSeats = new ArrayList<>() ;

     TrainOnLinesChooseSeatAdapter city_adapter;



    /**
     * A public no-argument constructor lets the platform re-create this fragment from saved state.
     */
    public TrainOnLinesChooseSeatFrgment(){}


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.train_on_lines_choose_seat_frgment, container, false);
        content_tv =(TextView)view.findViewById(R.id.train_on_lines_choose_seat_frgment_content);
        view.findViewById(R.id.train_on_lines_choose_seat_frgment_layout).setOnClickListener(this);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getArguments()!=null){
            // Without arguments trainSeatType stays null until refreshData supplies one.
            trainSeatType = (TrainZwdx)getArguments().get("TrainZwdx");
        }

    }



    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, TrainOnLinesChooseSeatFrgment.class);
        if(v.getId() == R.id.train_on_lines_choose_seat_frgment_layout) {


            if( getActivity() instanceof TrainWriteOrderActivity){

                // The required seat count equals the number of passengers currently chosen in the
                // order form.
                number = ((TrainWriteOrderActivity) getActivity()).trainSelectPassengerFragment.getChoose().size();
            }else if(getActivity() instanceof TrainEndorseCheckActivity){//改签选择在线选座

                TrainOrder order = CacheTrainB2GData.getInstance().getTrainOrder();

                if(order!=null){
                    // In the change flow the count is the size of the cached order's getCkjh list;
                    // with no cached order it is left unchanged.
                    number = order.getCkjh().size();
                }

            }

            // A count of zero shows a toast instead of the grid, so formatData always runs with
            // number of at least one.
            if(number >0) {
                if(TrainBookLogic.isCanChoose(trainSeatType)) {

                    formatData();

                    showDialog();
                }else {
                    ToastUtils.Toast_default("\u8be5\u5e2d\u522b\u65e0\u6cd5\u8fdb\u884c\u9009\u5ea7");
                }
            }else {
                ToastUtils.Toast_default("\u8bf7\u9009\u62e9\u4e58\u8f66\u4eba");
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }


     private   void showDialog() {
            if(dialog == null) {
                dialog = new CustomDialog(getActivity());
            }
            View view = View.inflate(getActivity(), R.layout.train_on_lines_choose_seat_dialog, null);
            TextView cancle_tv = (TextView)view. findViewById(R.id.train_on_lines_choose_seat_dialog_cancle_tv);
            TextView  title_tv = (TextView) view. findViewById(R.id.train_on_lines_choose_seat_dialog_title_tv);
            TextView sure_tv =(TextView) view. findViewById(R.id.train_on_lines_choose_seat_dialog_sure_tv);
            GridView gridview_layout = (GridView) view.findViewById(R.id.train_on_lines_choose_seat_dialog_gridview);
         // A transparent selector removes the grid's default press highlight.
         gridview_layout.setSelector(new ColorDrawable(0));

            // Column counts match the seats formatData keeps per row: 6 for "9" and "P" (B and D
            // dropped), 7 for "M" (B dropped), 8 otherwise, so each grid row is one seat row.
            if("9".equals(trainSeatType.getZwlx())||"P".equals(trainSeatType.getZwlx())){
                gridview_layout.setNumColumns(6);
            }else if("M".equals(trainSeatType.getZwlx())){
                gridview_layout.setNumColumns(7);
            }else{
                gridview_layout.setNumColumns(8);
            }

            // A fresh adapter is built on every opening from the current count, the rebuilt list
            // and the picks confirmed so far.
            city_adapter = new TrainOnLinesChooseSeatAdapter(number,getActivity(),list,chooseSeats);

            gridview_layout.setAdapter(city_adapter);

            SetViewUtils.setView(title_tv,"\u8bf7\u9009\u62e9"+number+"\u4e2a\u5ea7\u4f4d");

            cancle_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, TrainOnLinesChooseSeatFrgment.class);
                   // Cancelling wipes both the shown text and every pick, not just the ones made
                   // in this opening.
                   cleanData();
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });

            sure_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, TrainOnLinesChooseSeatFrgment.class);
                    // Confirm only accepts exactly as many picks as passengers; otherwise a toast
                    // is shown and the dialog stays open.
                    if(city_adapter.getChooseSeats().size() == number){


                        SetViewUtils.setView(content_tv,"\u5ea7\u4f4d\u53f7\uff1a"+formatShow(city_adapter.getChooseSeats()));

                        // From here chooseSeats is the adapter's own list, so cleanData and
                        // formateRequest act on that list.
                        chooseSeats = city_adapter.getChooseSeats();

                        dialog.dismiss();
                    }else {

                        ToastUtils.Toast_default("\u8bf7\u6309\u7167\u4e58\u8f66\u4eba\u4e2a\u6570\u9009\u62e9\u5bf9\u5e94\u7684\u5e2d\u4f4d\uff01");
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });


            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setType(1);
            dialog.showDialogBottom();
        }



       /**
        * Switching seat type drops the old dialog and picks, since the grid layout and valid seats
        * depend on the type.
        */
       public void refreshData( TrainZwdx seatType){
            this.trainSeatType = seatType;
           dialog = null;
           cleanData();
       }


     /**
      * Rebuilds list as one row for a single passenger or two rows for more. Each row walks the
      * eight positions and skips names by seat type. Example: type "M" with 3 passengers gives 2
      * rows of 7, with codes such as "1A" and "2A" and directions 1 and 2.
      */
     private  void  formatData(){
        int line=0;
        if(number >1){
            line = 2;
        }else if(number >0){
            line =1;
        }

        list.clear();

        String name[] = {"\u7a97","A","B","C","\u8fc7\u9053","D","F","\u7a97"};
        // Type is "0" at positions 0, 4 and 7 and "1" at the lettered positions A to F.
        String type[] = {"0","1","1","1","0","1","1","0"};
        for(int i=0;i<line;i++) {
            for (int j = 0; j < name.length; j++) {
                if("9".equals(trainSeatType.getZwlx())||"P".equals(trainSeatType.getZwlx())){
                    if(!"B".equals(name[j])&&!"D".equals(name[j])) {
                        OnLinesChooseSeat seat = new OnLinesChooseSeat();
                        seat.setName(name[j]);
                        seat.setCode((i + 1) + name[j]);
                        seat.setType(type[j]);
                        seat.setDirection(i+1);
                        list.add(seat);
                    }
                }else if("M".equals(trainSeatType.getZwlx())) {
                    if(!"B".equals(name[j])) {
                        OnLinesChooseSeat seat = new OnLinesChooseSeat();
                        seat.setName(name[j]);
                        seat.setCode((i + 1) + name[j]);
                        seat.setType(type[j]);
                        seat.setDirection(i+1);
                        list.add(seat);
                    }
                }else{
                    OnLinesChooseSeat seat = new OnLinesChooseSeat();
                    seat.setName(name[j]);
                    seat.setCode((i + 1) + name[j]);
                    seat.setType(type[j]);
                    seat.setDirection(i+1);
                    list.add(seat);
                }

            }
        }

    }


   /**
    * When all picks share one direction the names are joined with commas; otherwise direction-1
    * names and the rest go into two groups, each behind a fixed label. The final substring drops
    * the trailing comma, e.g. picks named A and C in one row give "A,C".
    */
   private   String formatShow(ArrayList<OnLinesChooseSeat> chooseSeats){
        StringBuilder builder = new StringBuilder();


       if(judge(chooseSeats)) {
           for (OnLinesChooseSeat seat : chooseSeats) {
               builder.append(seat.getName());
               builder.append(",");
           }
       }else {

            StringBuilder builder1 = new StringBuilder();
            StringBuilder builder2 = new StringBuilder();
           for (OnLinesChooseSeat seat : chooseSeats) {
                if(1==seat.getDirection()){
                    builder1.append(seat.getName());
                    builder1.append(",");
                }else{
                    builder2.append(seat.getName());
                    builder2.append(",");
                }
           }


           builder.append("\u524d\u6392");
           builder.append(builder1);
           builder.append("\u540e\u6392");
           builder.append(builder2);

        }

        return builder.toString().substring(0,builder.length()-1);
    }


      /**
       * Returns true when every pick has the first pick's direction; an empty list also yields
       * true because the loop never runs.
       */
      private  boolean judge(ArrayList<OnLinesChooseSeat> chooseSeats){

          for(OnLinesChooseSeat seat:chooseSeats ){

              if(chooseSeats.get(0).getDirection() != seat.getDirection()){

                  return false;
              }
          }
              return  true;
    }

    /**
     * Clears the shown text, the confirmed picks and, once a dialog has been built, the adapter's
     * pick list.
     */
    public void cleanData(){
        SetViewUtils.setView(content_tv,"");
         chooseSeats.clear();
        if(city_adapter!=null){

            city_adapter.cleanChooseList();
        }
    }

    /**
     * Concatenates pick codes with no separator, e.g. "1A" and "2C" give "1A2C"; no picks give an
     * empty string.
     */
    public  String formateRequest(){
        StringBuilder builder = new StringBuilder();
        if(chooseSeats!=null &&!chooseSeats.isEmpty()){
            for(OnLinesChooseSeat seat :chooseSeats){
                builder.append(seat.getCode());
            }
        }
        return builder.toString();
    }
}
