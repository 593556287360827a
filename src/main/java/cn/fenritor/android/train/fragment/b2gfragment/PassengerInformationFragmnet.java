/*
 * Shows a vertical list of train passengers in a fragment, adding one inflated row per passenger
 * to the addPassenger container. The constructor's type picks which list onCreateView reads from
 * the Bundle: "ReturnPassengerInfo" for 1, "ChangePassengerInfo" for 2, and "TrainPassengerInfo"
 * for 0 and 3. The same type picks the row layout that refreshValue builds. In mode 3,
 * onCreateView may clear each passenger's violation flag or start getTravelStandar, whose network
 * reply marks passengers, updates the shared violate flag in CacheTrainB2GData and redraws the
 * list. The setters replace a list and redraw at once, and formatPassenger turns tpgs, with any
 * violation codes, into TrainApplyEndorsePassenger objects for a caller.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.train.entity.b2bentity.AgainStanderd;
import cn.fenritor.android.train.entity.b2bentity.ChangePassengerInfo;
import cn.fenritor.android.train.entity.b2bentity.ReturnPassengerInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainApplyEndorsePassenger;
import cn.fenritor.android.train.entity.b2bentity.TrainOrder;
import cn.fenritor.android.train.entity.b2bentity.TrainPassengerInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.logic.b2glogic.TrainOrderLogic;
import cn.fenritor.android.train.response.b2gresponse.AgainStanderdTrainTicketResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class PassengerInformationFragmnet extends BaseFragment {
    /**
     * Container that receives one inflated row per passenger; refreshValue always empties it
     * first, so repeated calls never stack duplicate rows.
     */
    private LinearLayout addPassenger;
    /**
     * Passenger list for modes 0 and 3. In mode 3, onCreateView and the getTravelStandar reply
     * rewrite its items' violation flags and codes, and formatPassenger reads them back.
     */
    private List<TrainPassengerInfo> tpgs;
    /**
     * Selects the Bundle key read in onCreateView and the case in refreshValue. It stays 0 when
     * the no-argument constructor is used, and values outside 0 to 3 render nothing.
     */
    private int type;
    /**
     * Mode 1 list, read from the "ReturnPassengerInfo" argument or set through setRinfs.
     */
    private List<ReturnPassengerInfo> rinfs;
    /**
     * Mode 2 list, read from the "ChangePassengerInfo" argument or set through setChangfs.
     */
    private ArrayList<ChangePassengerInfo> changfs;
    /**
     * Header divider and title; only mode 3 changes them, showing the divider and recoloring the
     * title.
     */
    View split_line;
    TextView title_tv;

    public PassengerInformationFragmnet() {
    }

    public PassengerInformationFragmnet(int type) {//0 查询  1 退票 2改签  3 验证核能
        this.type = type;
    }

    /**
     * Binds the header and container views, then loads data only when arguments exist; with no
     * Bundle the list stays empty until a setter is called. The unchecked casts assume each key
     * holds a list of the matching element type.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v =inflater.inflate(R.layout.act_passenger_info_fragmet, container, false);
        addPassenger = (LinearLayout)v. findViewById(R.id.addPassenger);
        split_line = v.findViewById(R.id.act_passenger_info_fragmet_split_line);
        title_tv = (TextView)v.findViewById(R.id.act_passenger_info_fragmet_title_tv);

        if (getArguments() != null) {
            // 此处获取传过来的集合参数，进行加载数据
            if (1 == type) {
                rinfs = (List<ReturnPassengerInfo>) getArguments().getSerializable("ReturnPassengerInfo");
            } else if (2 == type) {
                changfs = (ArrayList<ChangePassengerInfo>) getArguments().getSerializable("ChangePassengerInfo");
            } else if ( 0 == type||3 == type) {
                tpgs = (List<TrainPassengerInfo>) getArguments().getSerializable("TrainPassengerInfo");
            }

            // Mode 3 only: when the cached order's getClxx().getCllx() is "1", each passenger's
            // violation flag is decided before the first render.
            if(3 == type){
                TrainOrder   trainOrder = CacheTrainB2GData.getInstance().getTrainOrder();
                if(trainOrder != null  && trainOrder.getClxx() != null && StringUtils.isNotBlank(trainOrder.getClxx().getCllx())
                        && "1".equals(trainOrder.getClxx().getCllx())){
                    TrainZwdx  trainZwdx1 = CacheTrainB2GData.getInstance().getTrainZwdx();
                    // With no cached seat, or a seat named "无座" (no seat), the flags are cleared
                    // locally and no request is sent. tpgs must already have been read from the
                    // Bundle at this point.
                    if(trainZwdx1 == null ||"无座".equals(trainZwdx1.getZwmc())){
                        CacheTrainB2GData.getInstance().setViolate(false);
                        for (TrainPassengerInfo tpi : tpgs) {
                            tpi.setContactIsWeibei(false);
                        }
                    }else {
                        // The request is asynchronous, so the refreshValue below runs first with
                        // the flags as they are; the reply later sets the flags and redraws.
                        getTravelStandar();
                    }
                }
            }
            // Runs for every mode once arguments are read; in mode 3 it may run a second time from
            // the request callback.
            refreshValue();
        }

        return v ;

    }

    /**
     * Rebuilds all rows from the list for the current type, and returns early with the container
     * left empty when that list is null or empty. It reads addPassenger, so onCreateView must have
     * run before it is called, and the same holds for the three setters that call it.
     */
    public void refreshValue() {
        addPassenger.removeAllViews();
        switch (type) {
            case 0:
                if (null == tpgs || tpgs.isEmpty()) {return;}
                for (int i = 0; i < tpgs.size(); i++) {
                    TrainPassengerInfo tpg = tpgs.get(i);
                    View  items = LayoutInflater.from(getActivity()).inflate(R.layout.frg_train_passenger_info,null);
                    TextView tv_pass_inof_number = (TextView)items.findViewById(R.id.tv_pass_inof_number);
                    TextView tv_pass_inof_name = (TextView)items.findViewById(R.id.tv_pass_inof_name);
                    TextView tv_pass_inof_tiack = (TextView)items.findViewById(R.id.tv_pass_inof_tiack);
                    TextView tv_pass_inof_idcare = (TextView)items.findViewById(R.id.tv_pass_inof_idcare);
                    TextView tv_pass_state = (TextView)items.findViewById(R.id.tv_pass_state);
                    TextView tv_pass_info = (TextView)items.findViewById(R.id.tv_pass_info);
                    ImageView tv_train_split_line = (ImageView)items.findViewById(R.id.tv_train_split_line);
                    TextView tv_train_violate = (TextView)items.findViewById(R.id.tv_train_violate);
                    //成本中心
                    TextView tv_pass_inof_cent_tv = (TextView)items.findViewById(R.id.tv_pass_inof_cent_tv);
                    // The divider under a row is hidden only on the last row: with three
                    // passengers, rows 1 and 2 show it and row 3 does not.
                    if( i == tpgs.size()-1){
                        SetViewUtils.setVisible(tv_train_split_line, false);
                    } else{
                        SetViewUtils.setVisible(tv_train_split_line, true);
                    }
                    // Rows are numbered from 1, so index 0 shows "1".
                    SetViewUtils.setView(tv_pass_inof_number, (i + 1) + "");
                    SetViewUtils.setView(tv_pass_inof_name, tpg.getCkmc());
                    // The ticket type is set, wrapped in parentheses, only when non-blank;
                    // otherwise the layout's own text stays.
                    if (StringUtils.isNotBlank(tpg.getCplx()))
                        SetViewUtils.setView(tv_pass_inof_tiack, "(" + tpg.getCplx() + ")");

                    // Refund state is checked before change state, so a passenger with both flags
                    // shows "已退票" (refunded) or "退票中" (refunding) instead of the change status.
                    // With neither flag set, the status view is hidden.
                    if("1".equals(tpg.getSfyt())){
                        SetViewUtils.setView(tv_pass_state, "已退票");
                    }else if("2".equals(tpg.getSfyt())){
                        SetViewUtils.setView(tv_pass_state, "退票中");
                    }else if("1".equals(tpg.getSfyg())){
                        SetViewUtils.setView(tv_pass_state, "已改签");
                    }else if("2".equals(tpg.getSfyg())){
                        SetViewUtils.setView(tv_pass_state, "改签中");
                    }else {
                        SetViewUtils.setVisible(tv_pass_state,false);
                    }

                    // ID text is the document type, a colon, and the number as formatted by
                    // CommonlyLogic.formatIDjiamiShow for the type returned by
                    // TrainOrderLogic.transitionContact. A blank type leaves the field empty.
                    SetViewUtils.setView(tv_pass_inof_idcare, StringUtils.isNotBlank(tpg.getZjlx()) ? (tpg.getZjlx() + ":" + CommonlyLogic.formatIDjiamiShow(TrainOrderLogic.transitionContact(tpg.getZjlx()),tpg.getZjhm()))  : "");
                    // Seat text joins name and number with two spaces when both are present (name
                    // "A" and number "5" give "A  5"). It falls back to the number alone when the
                    // name is blank, and is empty when both are blank.
                    if(StringUtils.isNotBlank(tpg.getZwmc())){
                        SetViewUtils.setView(tv_pass_info, StringUtils.isNotBlank(tpg.getZwbh()) ? (tpg.getZwmc()+"  "+tpg.getZwbh()) : tpg.getZwmc());
                    }else {
                        SetViewUtils.setView(tv_pass_info, StringUtils.isNotBlank(tpg.getZwbh()) ? tpg.getZwbh() : "");
                    }
                    // The cost-center line, prefixed "成本中心:", is shown only for a non-blank name
                    // and hidden otherwise.
                    if(StringUtils.isNotBlank(tpg.getCbzxmc())){
                        SetViewUtils.setVisible(tv_pass_inof_cent_tv,true);
                        SetViewUtils.setView(tv_pass_inof_cent_tv,"成本中心:"+tpg.getCbzxmc());
                    }else {
                        SetViewUtils.setVisible(tv_pass_inof_cent_tv,false);
                    }


                    // In this mode the violation text comes from the server's getWbsxsm when
                    // getSfwb is "1"; mode 3 instead uses the locally computed flag.
                    if("1".equals(tpg.getSfwb())){//是否违背
                        SetViewUtils.setVisible(tv_train_violate, true);
                        SetViewUtils.setView(tv_train_violate,"违背:"+tpg.getWbsxsm());
                    }else {
                        SetViewUtils.setVisible(tv_train_violate, false);
                    }
                    addPassenger.addView(items);
                }
                break;

            // Refund mode uses the same row layout as mode 0 but sets no status or violation
            // views, so those keep the layout defaults.
            case 1:
                if (null == rinfs || rinfs.isEmpty()) {return;}
                for (int i = 0; i < rinfs.size(); i++) {
                    ReturnPassengerInfo rinf = rinfs.get(i);

                    View  items = LayoutInflater.from(getActivity()).inflate(R.layout.frg_train_passenger_info,null);
                    TextView tv_pass_inof_number = (TextView)items.findViewById(R.id.tv_pass_inof_number);
                    TextView tv_pass_inof_name = (TextView)items.findViewById(R.id.tv_pass_inof_name);
                    TextView tv_pass_inof_tiack = (TextView)items.findViewById(R.id.tv_pass_inof_tiack);
                    TextView tv_pass_inof_idcare = (TextView)items.findViewById(R.id.tv_pass_inof_idcare);
                    ImageView tv_train_split_line = (ImageView)items.findViewById(R.id.tv_train_split_line);
                    TextView tv_pass_info = (TextView)items.findViewById(R.id.tv_pass_info);
                    //成本中心
                    TextView tv_pass_inof_cent_tv = (TextView)items.findViewById(R.id.tv_pass_inof_cent_tv);
                    if( i == rinfs.size()-1){
                        SetViewUtils.setVisible(tv_train_split_line, false);
                    } else{
                        SetViewUtils.setVisible(tv_train_split_line, true);
                    }
                    SetViewUtils.setView(tv_pass_inof_number, (i + 1) + "");
                    SetViewUtils.setView(tv_pass_inof_name, rinf.getCkmc());
                    if (StringUtils.isNotBlank(rinf.getCplx()))
                        SetViewUtils.setView(tv_pass_inof_tiack, "(" + rinf.getCplx() + ")");

                    if(StringUtils.isNotBlank(rinf.getZwmc())){
                        SetViewUtils.setView(tv_pass_info, StringUtils.isNotBlank(rinf.getZwbh()) ? rinf.getZwmc()+"  "+rinf.getZwbh() : rinf.getZwmc());
                    }else {
                        SetViewUtils.setView(tv_pass_info, StringUtils.isNotBlank(rinf.getZwbh()) ? rinf.getZwbh() : "");
                    }
                    if(StringUtils.isNotBlank(rinf.getCbzxmc())){
                        SetViewUtils.setVisible(tv_pass_inof_cent_tv,true);
                        SetViewUtils.setView(tv_pass_inof_cent_tv,"成本中心:"+rinf.getCbzxmc());
                    }else {
                        SetViewUtils.setVisible(tv_pass_inof_cent_tv,false);
                    }
                    SetViewUtils.setView(tv_pass_inof_idcare, StringUtils.isNotBlank(rinf.getZjlx()) ? (rinf.getZjlx() + ":" + CommonlyLogic.formatIDjiamiShow(TrainOrderLogic.transitionContact(rinf.getZjlx()),rinf.getZjhm()))  : "");
                    addPassenger.addView(items);
                }
                break;
            case 2:

                // Change mode uses its own layout showing old and new seats, and checks only the
                // refund status, not the change status.
                if (null == changfs || changfs.isEmpty()) {return;}
                for (int i = 0; i < changfs.size(); i++) {
                    ChangePassengerInfo cgfs = changfs.get(i);

                    View  items = LayoutInflater.from(getActivity()).inflate(R.layout.frg_train_passenger_changs_info,null);
                    TextView cgtv_pass_inof_number = (TextView)items.findViewById(R.id.cgtv_pass_inof_number);
                    TextView cgtv_pass_inof_name = (TextView)items.findViewById(R.id.cgtv_pass_inof_name);
                    TextView cgtv_pass_inof_tiack = (TextView)items.findViewById(R.id.cgtv_pass_inof_tiack);
                    TextView cgtv_pass_inof_idcare = (TextView)items.findViewById(R.id.cgtv_pass_inof_idcare);
                    TextView cgtv_pass_info_tick = (TextView)items.findViewById(R.id.cgtv_pass_info_tick);
                    TextView tv_pass_state = (TextView)items.findViewById(R.id.tv_pass_state);
                    ImageView cgtv_pass_info_split_line = (ImageView)items.findViewById(R.id.cgtv_pass_info_split_line);
                    TextView cgtv_pass_info_new_tick = (TextView)items.findViewById(R.id.cgtv_pass_info_new_tick);
                    TextView tv_train_violate = (TextView)items.findViewById(R.id.tv_train_violate);
                    //成本中心
                    TextView tv_pass_inof_cent_tv = (TextView)items.findViewById(R.id.tv_pass_inof_cent_tv);

                    if( i == changfs.size()-1){
                        SetViewUtils.setVisible(cgtv_pass_info_split_line, false);
                    } else{
                        SetViewUtils.setVisible(cgtv_pass_info_split_line, true);
                    }
                    // New and old seats each show the name, two spaces and the number when the
                    // number is non-blank, otherwise the name alone.
                    SetViewUtils.setView(cgtv_pass_info_new_tick, StringUtils.isNotBlank(cgfs.getXzwbh()) ? (cgfs.getXzwmc()+"  "+cgfs.getXzwbh()) : cgfs.getXzwmc());
                    SetViewUtils.setView(cgtv_pass_info_tick, StringUtils.isNotBlank(cgfs.getYzwbh()) ? (cgfs.getYzwmc()+"  "+cgfs.getYzwbh()) : cgfs.getYzwmc());
                    SetViewUtils.setView(cgtv_pass_inof_number, (i + 1) + "");
                    SetViewUtils.setView(cgtv_pass_inof_name, cgfs.getCkmc());
                    // The ticket type gets a "票" suffix here, e.g. "(X票)", unlike the other modes.
                    if (StringUtils.isNotBlank(cgfs.getXcplx()))
                        SetViewUtils.setView(cgtv_pass_inof_tiack, "(" + cgfs.getXcplx() + "票)");

                    SetViewUtils.setView(cgtv_pass_inof_idcare, StringUtils.isNotBlank(cgfs.getZjlx()) ? (cgfs.getZjlx() + ":" + CommonlyLogic.formatIDjiamiShow(TrainOrderLogic.transitionContact(cgfs.getZjlx()),cgfs.getZjhm()))  : "");
                    if(StringUtils.isNotBlank(cgfs.getCbzxmc())){
                        SetViewUtils.setVisible(tv_pass_inof_cent_tv,true);
                        SetViewUtils.setView(tv_pass_inof_cent_tv,"成本中心:"+cgfs.getCbzxmc());
                    }else {
                        SetViewUtils.setVisible(tv_pass_inof_cent_tv,false);
                    }

                    if("1".equals(cgfs.getSfyt())){
                        SetViewUtils.setView(tv_pass_state, "已退票");
                    }else if("2".equals(cgfs.getSfyt())){
                        SetViewUtils.setView(tv_pass_state, "退票中");
                    }else {
                        SetViewUtils.setVisible(tv_pass_state,false);
                    }
                    if ("1".equals(cgfs.getSfwb())) {//是否违背
                        SetViewUtils.setVisible(tv_train_violate, true);
                        SetViewUtils.setView(tv_train_violate,"违背:"+cgfs.getWbsxsm());
                    } else {
                        SetViewUtils.setVisible(tv_train_violate, false);
                    }
                    addPassenger.addView(items);
                }
                break;
            case 3:
                // Verification mode recolors the title and shows the header divider, but only when
                // there is at least one passenger.
                if (null == tpgs || tpgs.isEmpty()) {return;}
                title_tv.setTextColor(getActivity().getResources().getColor(R.color.text_pale_black));
                SetViewUtils.setVisible(split_line, true);
                for (int i = 0; i < tpgs.size(); i++) {
                    TrainPassengerInfo tpg = tpgs.get(i);

                    View  items = LayoutInflater.from(getActivity()).inflate(R.layout.frg_train_check_passenger_info,null);
                    TextView tv_pass_inof_number = (TextView)items.findViewById(R.id.tv_pass_inof_number);
                    TextView tv_pass_inof_name = (TextView)items.findViewById(R.id.tv_pass_inof_name);
                    TextView tv_pass_inof_tiack = (TextView)items.findViewById(R.id.tv_pass_inof_tiack);
                    TextView tv_pass_inof_idcare = (TextView)items.findViewById(R.id.tv_pass_inof_idcare);
                    ImageView tv_pass_inof_split_line = (ImageView)items.findViewById(R.id.tv_pass_inof_split_line);
                    TextView tv_train_violate = (TextView)items.findViewById(R.id.tv_train_violate);

                    TextView tv_pass_info_old_price_tv = (TextView)items.findViewById(R.id.tv_pass_info_old_price_tv);
                    //改签 新价格
                    TextView tv_pass_info_new_price_tv = (TextView)items.findViewById(R.id.tv_pass_info_new_price_tv);
                    //改签 新座位名称
                    TextView tv_pass_info_seat_name_tv = (TextView)items.findViewById(R.id.tv_pass_info_seat_name_tv);

                    TextView tv_pass_info = (TextView)items.findViewById(R.id.tv_pass_info);
                    //成本中心
                    TextView tv_pass_inof_cent_tv = (TextView)items.findViewById(R.id.tv_pass_inof_cent_tv);


                    if( i == tpgs.size()-1){
                        SetViewUtils.setVisible(tv_pass_inof_split_line, false);
                    } else{
                        SetViewUtils.setVisible(tv_pass_inof_split_line, true);
                    }
                    SetViewUtils.setView(tv_pass_inof_number, (i + 1) + "");
                    SetViewUtils.setView(tv_pass_inof_name, tpg.getCkmc());
                    if (StringUtils.isNotBlank(tpg.getCplx()))
                        SetViewUtils.setView(tv_pass_inof_tiack, "(" + tpg.getCplx() + ")");
                    // Uses the flag set in onCreateView or by the getTravelStandar reply, and the
                    // text from getWbsxmc, instead of the server's getSfwb.
                    if (tpg.isContactIsWeibei()) {
                        SetViewUtils.setVisible(tv_train_violate, true);
                        SetViewUtils.setView(tv_train_violate,"违背:"+ tpg.getWbsxmc() );
                    } else {
                        SetViewUtils.setVisible(tv_train_violate, false);
                    }
                    SetViewUtils.setView(tv_pass_inof_idcare, StringUtils.isNotBlank(tpg.getZjlx()) ? (tpg.getZjlx() + ":" + CommonlyLogic.formatIDjiamiShow(TrainOrderLogic.transitionContact(tpg.getZjlx()),tpg.getZjhm()))  : "");



                    // The new seat name and price come from the single cached TrainZwdx, so every
                    // row shows the same new seat. They are set only when its name is non-blank.
                    TrainZwdx  trainZwdx = CacheTrainB2GData.getInstance().getTrainZwdx();

                    if(StringUtils.isNotBlank(trainZwdx.getZwmc())){
                        SetViewUtils.setView(tv_pass_info_seat_name_tv,trainZwdx.getZwmc());
                        SetViewUtils.setView(tv_pass_info_new_price_tv,"¥"+trainZwdx.getCpjg());
                    }
                    if(StringUtils.isNotBlank(tpg.getCbzxmc())){
                        SetViewUtils.setVisible(tv_pass_inof_cent_tv,true);
                        SetViewUtils.setView(tv_pass_inof_cent_tv,"成本中心:"+tpg.getCbzxmc());
                    }else {
                        SetViewUtils.setVisible(tv_pass_inof_cent_tv,false);
                    }

                    // Current seat name and price, the price prefixed with "¥", for comparison
                    // with the new seat.
                    SetViewUtils.setView(tv_pass_info, tpg.getZwmc());
                    SetViewUtils.setView(tv_pass_info_old_price_tv,"¥"+ tpg.getDrpj());
                    addPassenger.addView(items);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Set from the reply's getGkfs only when the reply lists violations; it stays null until then.
     */
    String  gkfs;
    /**
     * Sends the passengers' ids (built by getChoose), "3" and the cached seat's getZwlx to
     * TrainLogic.requestNet. The parsed AgainStanderdTrainTicketResponse is then applied to tpgs
     * and to the shared violate flag in CacheTrainB2GData.
     */
    private void getTravelStandar(){
        TrainZwdx  trainZwdx = CacheTrainB2GData.getInstance().getTrainZwdx();
        TrainLogic.requestNet(getActivity(), getChoose(tpgs), "3", trainZwdx.getZwlx(), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public void onFailure(HttpException error, String msg,ProgressDialog progressDialog) {
            }

            @Override
            public String onSuccess(String t) {

                AgainStanderdTrainTicketResponse respons = PraseUtils.parseJson(t, AgainStanderdTrainTicketResponse.class);
                // A missing or empty violation list clears the shared flag and every passenger's
                // flag.
                if (null == respons.getWbxxjh() || respons.getWbxxjh().isEmpty()) {
                    CacheTrainB2GData.getInstance().setViolate(false);
                    for (TrainPassengerInfo trainPassengerInfo : tpgs) {
                        trainPassengerInfo.setContactIsWeibei(false);
                    }
                }else {
                    // Otherwise the shared flag is set, and each passenger is matched to an entry
                    // by comparing getClkid with getCxrid.
                    setGkfs(respons.getGkfs());
                    CacheTrainB2GData.getInstance().setViolate(true);
                    for (TrainPassengerInfo tpi : tpgs) {
                        // The inner loop ends with the flag true only when some entry matches. A
                        // mismatch sets false, while a match sets true, copies the code and text,
                        // and breaks: with entries for ids B then A, passenger A ends true.
                        // Passengers with a blank id never match.
                        for (AgainStanderd standerd : respons.getWbxxjh()) {
                            if (StringUtils.isNotBlank(tpi.getClkid()) && tpi.getClkid().equals(standerd.getCxrid())) {
                                tpi.setContactIsWeibei(true);
                                tpi.setWbsx(standerd.getWbsxdh());
                                tpi.setWbsxmc(standerd.getWbsxsm());
                                break;
                            } else
                                tpi.setContactIsWeibei(false);
                        }
                    }
                }
                // Redraws so mode 3 rows show the new flags; the callback then returns null.
                refreshValue();

                return null;
            }
        });
    }
    /**
     * Builds one Contact per passenger in the same order, with only the employee id set, taken
     * from getClkid.
     */
    private ArrayList<Contact>  getChoose(List<TrainPassengerInfo> tpgs){
        ArrayList<Contact> contacts = new ArrayList<Contact>();
        for (TrainPassengerInfo tbi : tpgs) {
            Contact  contact = new Contact();
            contact.setEmpId(tbi.getClkid());
            contacts.add(contact);
        }
        return  contacts;
    }
    /**
     * Builds one request item per tpgs entry in order, carrying the id and ticket number. The
     * violation code and text are copied only for flagged passengers. tpgs must be non-null, so
     * this suits modes 0 and 3 or a prior setTpgs call.
     */
    public ArrayList<TrainApplyEndorsePassenger>  formatPassenger(){
        ArrayList<TrainApplyEndorsePassenger> trainApplyEndorsePassengers = new ArrayList<TrainApplyEndorsePassenger>();
        for (int i = 0; i < tpgs.size(); i++) {
            TrainApplyEndorsePassenger  trainApplyEndorsePassenger = new TrainApplyEndorsePassenger();
            trainApplyEndorsePassenger.setCkid(tpgs.get(i).getClkid());
            trainApplyEndorsePassenger.setPh(tpgs.get(i).getCpbh());
            if(tpgs.get(i).isContactIsWeibei()){
                trainApplyEndorsePassenger.setWbsxdh( tpgs.get(i).getWbsx());
                trainApplyEndorsePassenger.setWbsxsm( tpgs.get(i).getWbsxmc());
            }
            trainApplyEndorsePassengers.add(trainApplyEndorsePassenger) ;
        }
        return  trainApplyEndorsePassengers ;
    }
    /**
     * Each setter replaces its list and redraws at once; a list for a mode other than type is
     * stored but not shown.
     */
    public void setTpgs(List<TrainPassengerInfo> tpgs) {
        this.tpgs = tpgs;
        refreshValue();
    }

    public void setRinfs(List<ReturnPassengerInfo> rinfs) {
        this.rinfs = rinfs;
        refreshValue();
    }

    public void setChangfs(ArrayList<ChangePassengerInfo> changfs) {
        this.changfs = changfs;
        refreshValue();
    }
    public void setGkfs(String gkfs) {
        this.gkfs = gkfs;
    }

    /**
     * Returns the value stored by the getTravelStandar reply, or null if no violations were
     * reported yet.
     */
    public String getGkfs(){
        return gkfs;
    }
}
