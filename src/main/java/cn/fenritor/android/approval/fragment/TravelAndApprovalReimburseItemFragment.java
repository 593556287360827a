/*
 * Shows one expense category of a travel reimbursement: its detail rows, their summed amount, and
 * two buttons that open a note dialog for the category header's getFysm or getBz text. The host
 * must call setData and setHeadinfo before the view is created, because onViewCreated reads scene,
 * headinfo and the flags to build the adapter and choose button visibility. The rows come from the
 * "ITEM" argument. When scene is 0 the dialog is an editor whose confirm button writes into header
 * entries held by the ApprovalCache singleton; otherwise it only displays text.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalReimburseTrafficAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDeatilHeadinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelAndApprovalReimburseItemFragment extends BaseFragment{
    @ViewInject(R.id.travelandapproval_reimbursement_traffic_listview)
    ListViewForScrollView listview;
    @ViewInject(R.id.travelandapproval_reimbursement_traffic_first_tv)
    TextView traffic_first_tv;
    @ViewInject(R.id.travelandapproval_reimbursement_traffic_layout)
    LinearLayout traffic_layout;
    @ViewInject(R.id.travelandapproval_reimbursement_traffic_allprice_tv)
    TextView traffic_allprice_tv;
    @ViewInject(R.id.travelandapproval_reimbursement_traffic_abstract_btn)
    ImageView abstract_btn;
    @ViewInject(R.id.travelandapproval_reimbursement_traffic_bz_btn)
    ImageView bz_btn;
    /**
     * Replaced by a new instance on each non-empty refreshView call rather than updated in place.
     */
    TravelAndApprovalReimburseTrafficAdapter adapter;
    TravelAndApprovalReimburseDeatilHeadinfos headinfo;
    List<TravelAndApprovalReimburseDetailBodyinfos> list;
    /**
     * 0 puts the fragment in edit mode: both note buttons always show and the dialog takes input.
     * Any other value only displays headinfo text.
     */
    int scene;
    int tag;
    int model;
    /**
     * Chooses which ApprovalCache list the confirm button writes to. True walks headinfoses,
     * matching bxxm against lx; false updates only the first entry of dailyHeadinfoses.
     */
    public boolean clOrrc;
    boolean isShowSp;
    public void setHeadinfo(TravelAndApprovalReimburseDeatilHeadinfos headinfo){
        this.headinfo=headinfo;
    }
    public TravelAndApprovalReimburseDeatilHeadinfos getHeadinfo(){
        return headinfo;
    }
    /**
     * Only stores the values and redraws nothing. A call after onViewCreated affects later
     * refreshView and dialog calls, but not the adapter already built or the button visibility
     * already set.
     */
    public void setData(int  scene,int tag,int model,boolean isShowSp,boolean clOrrc,int lx){
         this.scene=scene;
        this.tag=tag;
        this.model=model;
        this.isShowSp=isShowSp;
        this.clOrrc=clOrrc;
        this.lx=lx;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travelandapproval_reimburse_item_fragment,container,false);
        // Fills the @ViewInject fields from the inflated view, so no method that touches them may
        // run before onCreateView returns.
        x.view().inject(this, view);
        return view;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is dereferenced without a check, so the fragment must be created with an
        // arguments Bundle. A missing "ITEM" key yields null, which falls into the empty branch of
        // refreshView.
        list= (List<TravelAndApprovalReimburseDetailBodyinfos>) getArguments().getSerializable("ITEM");
        refreshView(list);

        // Runs after refreshView and reads scene and headinfo, so both setters must already have
        // been called.
        isShowButton();
        abstract_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TravelAndApprovalReimburseItemFragment.class);
                showNoteDialog(1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        bz_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TravelAndApprovalReimburseItemFragment.class);
                showNoteDialog(2);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
    }
    /**
     * A non-empty list hides the placeholder text, shows the list block, builds a fresh adapter
     * with the current flags and recomputes the total. Null or empty shows the placeholder and
     * hides the block, leaving any earlier total text untouched.
     */
    public void refreshView(List<TravelAndApprovalReimburseDetailBodyinfos> list){
        this.list=list;
        if(list!=null&&!list.isEmpty()){
            SetViewUtils.setVisible(traffic_first_tv,false);
            SetViewUtils.setVisible(traffic_layout,true);
            adapter=new TravelAndApprovalReimburseTrafficAdapter(getActivity(),list,scene,tag,model,isShowSp,clOrrc);
            listview.setAdapter(adapter);
            refreshPrice(list);
        }else {
            SetViewUtils.setVisible(traffic_first_tv,true);
            SetViewUtils.setVisible(traffic_layout,false);
        }
    }
    /**
     * Visibility outside edit mode depends only on the header strings being non-null, so an empty
     * string still shows its button. Without a headinfo both buttons hide.
     */
    private void isShowButton(){
        if(scene==0){
            SetViewUtils.setVisible(abstract_btn,true);
            SetViewUtils.setVisible(bz_btn,true);
        }else {
            if(headinfo!=null){
                SetViewUtils.setVisible(abstract_btn,headinfo.getFysm()!=null?true:false);
                SetViewUtils.setVisible(bz_btn,headinfo.getBz()!=null?true:false);
            }else {
                SetViewUtils.setVisible(abstract_btn,false);
                SetViewUtils.setVisible(bz_btn,false);
            }
        }
    }
    /**
     * type 1 works on getFysm and any other value on getBz. getLxmc(lx) supplies the category
     * label used in hints and titles; for example, lx 2 builds the title "填写住宿备注".
     */
    private void showNoteDialog(int type){
        final CustomDialog dialog=new CustomDialog(getActivity());
        if(scene==0){
            View view=View.inflate(getActivity(), R.layout.approval_input_dialog,null);
            final EditText edit=  view.findViewById(R.id.approval_input_edit);
            TextView titleTv=   view.findViewById(R.id.approval_input_toptv);
            dialog.setContentView(view);
            if(type==1){
                edit.setHint("请填写"+getLxmc(lx)+"摘要");
                SetViewUtils.setView(titleTv,"填写"+getLxmc(lx)+"摘要");
                // Prefills only non-blank text, so a whitespace-only note opens empty and shows
                // the hint.
                if(headinfo!=null&& StringUtils.isNotBlank(headinfo.getFysm())){
                    edit.setText(headinfo.getFysm());
                }
            }else {
                edit.setHint("请填写"+getLxmc(lx)+"备注");
                SetViewUtils.setView(titleTv,"填写"+getLxmc(lx)+"备注");
                if(headinfo!=null&& StringUtils.isNotBlank(headinfo.getBz())){
                    edit.setText(headinfo.getBz());
                }
            }
            view.findViewById(R.id.approval_input_cancel_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, TravelAndApprovalReimburseItemFragment.class);
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
            view.findViewById(R.id.approval_input_sure_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, TravelAndApprovalReimburseItemFragment.class);
                    // The typed text is trimmed, and an empty field still overwrites the stored
                    // value with an empty string. Only the cached entries are written here, not
                    // through the headinfo field.
                    if(clOrrc){
                        if(ApprovalCache.getInstance().headinfoses!=null&&!ApprovalCache.getInstance().headinfoses.isEmpty()){
                            // Every matching entry is updated, so several entries with the same
                            // bxxm all receive the same text.
                            for(int i=0;i< ApprovalCache.getInstance().headinfoses.size();i++){
                                TravelAndApprovalReimburseDeatilHeadinfos headinfos=  ApprovalCache.getInstance().headinfoses.get(i);
                                // Only header entries whose bxxm is "1", "2" or "3" and matches
                                // this fragment's lx are updated; entries with any other value
                                // are left alone.
                                if(lx==1&&"1".equals(headinfos.getBxxm())){
                                    if(type==1){
                                        headinfos.setFysm(edit.getText().toString().trim());
                                    }else {
                                        headinfos.setBz(edit.getText().toString().trim());
                                    }
                                }else  if(lx==2&&"2".equals(headinfos.getBxxm())){
                                    if(type==1){
                                        headinfos.setFysm(edit.getText().toString().trim());
                                    }else {
                                        headinfos.setBz(edit.getText().toString().trim());
                                    }
                                }else  if(lx==3&&"3".equals(headinfos.getBxxm())){
                                    if(type==1){
                                        headinfos.setFysm(edit.getText().toString().trim());
                                    }else {
                                        headinfos.setBz(edit.getText().toString().trim());
                                    }
                                }
                            }

                        }
                    }else {
                        // If the daily list is null or empty, the text is dropped and the dialog
                        // just closes.
                        if(ApprovalCache.getInstance().dailyHeadinfoses!=null&&!ApprovalCache.getInstance().dailyHeadinfoses.isEmpty()){
                            if(type==1){
                                ApprovalCache.getInstance().dailyHeadinfoses.get(0).setFysm(edit.getText().toString().trim());
                            }else {
                                ApprovalCache.getInstance().dailyHeadinfoses.get(0).setBz(edit.getText().toString().trim());
                            }
                        }
                    }
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
        }else {
            // In read-only mode the single button reuses the cancel slot with a confirm label. The
            // message is the raw header string, which may be null.
            if(headinfo!=null){
                dialog.setCancleButton("确定");
                if(type==1){
                    dialog.setTitle(getLxmc(lx)+"摘要");
                    dialog.setMessage(headinfo.getFysm());
                }else {
                    dialog.setTitle(getLxmc(lx)+"备注");
                    dialog.setMessage(headinfo.getBz());
                }
            }
        }
        // Applies to both dialog variants; tapping outside closes the dialog without saving.
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialog();
    }
    /**
     * Each row's getBxje string is parsed with Double.parseDouble and folded into allPrice through
     * Arith.add, starting from 0. A null amount throws NullPointerException and non-numeric text
     * throws NumberFormatException, which aborts the refresh. For example, rows "120" and "35.5"
     * feed 120.0 and then 35.5 into Arith.add.
     */
    private  void refreshPrice(List<TravelAndApprovalReimburseDetailBodyinfos> list){
        if(list!=null&&!list.isEmpty()){
            double allPrice=0d;
            for(int i=0;i<list.size();i++){
                allPrice= Arith.add(allPrice,Double.parseDouble(list.get(i).getBxje()));
            }
            SetViewUtils.setView(traffic_allprice_tv,"¥"+ FormatUtils.formatPrice(allPrice));
        }
    }
    /**
     * Only hides or shows the rows; the total and the placeholder keep their state.
     */
    public void  showList(boolean flag){
        if(flag){
            SetViewUtils.setVisible(listview,true);
        }else {
            SetViewUtils.setVisible(listview,false);
        }
    }
    /**
     * Category code set through setData. 1 selects the transport label, 2 the lodging label and
     * anything else the other label; on confirm it is also matched against bxxm values "1" to "3".
     */
    int lx;
    private String getLxmc(int lx){
        if(lx==1){
            return "交通";
        }else if(lx==2){
            return "住宿";
        }
        return "其他";
    }
}
