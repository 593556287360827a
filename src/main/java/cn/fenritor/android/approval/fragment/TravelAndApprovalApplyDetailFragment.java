/*
 * Shows the read-only detail of a travel approval application. onViewCreated reads the response
 * held by ApprovalCache and, if there is one, binds a fresh contact list to the traveller adapter
 * and calls setData. setData then fills the header, traveller, date, route, project, reason,
 * budget and attachment views. refreshView repeats that binding for a response passed in by the
 * caller and keeps it, so a later attachment click sends that response's getFjjh list. onClick
 * collapses or expands the traveller list, shows the special approval note, or opens the
 * attachment screen.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalEnclosureActivity;
import cn.fenritor.android.approval.adapter.TravelAndApprovalApplyPeopleAdapter;
import cn.fenritor.android.approval.adapter.TravelAndApprovalTranvelPlanAdapter;
import cn.fenritor.android.approval.entity.TravalandApprovalApplyTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddpicinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalTravelIteminfos;
import cn.fenritor.android.approval.response.TravelAndApprovalApplyDeatilResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Instrumented
public class TravelAndApprovalApplyDetailFragment extends BaseFragment implements OnClickListener {
    
    @ViewInject(R.id.deatil_number_tv)
    TextView number_tv; //编号 

    @ViewInject(R.id.deatil_apply_tv)
    TextView apply_tv;  //申请人

    @ViewInject(R.id.travelandapproval_applydetail_travelpeople_tv)
    TextView applydetail_people_tv;//出行人

    @ViewInject(R.id.travelandapproval_applydetail_travelpeople_listview)
    ListViewForScrollView listView; //所有出行人
    /**
     * peopleAdapter and contacts are always replaced as a pair. setData appends to contacts and
     * notifies peopleAdapter, so both must exist before setData is called.
     */
    TravelAndApprovalApplyPeopleAdapter peopleAdapter;
    List<Contact> contacts;
    
    @ViewInject(R.id.travelandapproval_applydetail_traveltype_name_content_tv)
    TextView name_tv; //出行人姓名
    
    @ViewInject(R.id.travelandapproval_applydetail_daterange_content_tv)
    TextView date_tv; //出行日期范围
    
    @ViewInject(R.id.travelandapproval_applydetail_traveltype_content_tv)
    TextView traveltype_tv; //出差类型
    
    @ViewInject(R.id.travelandapproval_applydetail_departruecity_content_tv)
    TextView arrivecity_tv; //到达城市
    
    @ViewInject(R.id.travelandapproval_applydetail_project_tv)
    TextView project_tv;    //关联项目
    
    @ViewInject(R.id.travelandapproval_applydetail_project_layout)
    LinearLayout project_layout;
    
    @ViewInject(R.id.travelandapproval_applydetail_travelreason_edit)
    TextView travelreason_tv;    //出差事由
    
    @ViewInject(R.id.travelandapproval_applydetail_budget_tv)
    TextView budget_tv; //预估出差费用
    
    @ViewInject(R.id.travelandapproval_applydetail_look_picture)
    TextView look_picture; //付标

    TravelAndApprovalTranvelPlanAdapter adapter;
    List<TravelAndApprovalTravelIteminfos> listinfos;
    
    @ViewInject(R.id.travelandapproval_applydetail_applyborrow_tv)
    TextView applyborrow_tv;//申请借款

    
    @ViewInject(R.id.travelandapproval_applydetail_applyborrow_layout)
    LinearLayout applyborrow_layout;
    
    
    @ViewInject(R.id.travelandapproval_applydetail_special_approval_layout)
    LinearLayout special_approval_layout;//特殊审批
    
    
    @ViewInject(R.id.travelandapproval_applydetail_special_approval_img)
    ImageView special_approval_img;    
    
    @ViewInject(R.id.travelandapproval_applydetail_special_approval_tv)
    TextView special_approval_tv;//特殊审批说明
    
    /**
     * Starts true, and each click on pull_layout flips it together with the arrow image and the
     * list's visibility.
     */
    boolean peopleShow = true; //人员列表展示
    
    @ViewInject(R.id.travelandapproval_applydetail_travelpeople_pull_layout)
    LinearLayout pull_layout;   
    
    @ViewInject(R.id.travelandapproval_applydetail_travelpeople_pull_img)
    ImageView pull_img;//收起、展开箭头
    
    @ViewInject(R.id.travelandapproval_applydetail_accessory_layout)
    LinearLayout accessory_layout;
    
    @ViewInject(R.id.travelandapproval_applydetail_accessory_flowlayout)
    FlowLayout accessory_flowlayout; //附件

    /**
     * Comes from ApprovalCache in onViewCreated or from refreshView. It stays null if the cache
     * held nothing and no refresh came, and the attachment click checks for that.
     */
    TravelAndApprovalApplyDeatilResponse response;
    String ddbh ;
    
    /**
     * Kept so getViewHeight can report the inflated layout's height.
     */
    View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.travelandapproval_applydetail_fragment, container, false);
        // Injection must follow inflation, since it looks up each @ViewInject id inside rootView.
        x.view().inject(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requestFocus only succeeds in touch mode when setFocusableInTouchMode(true) has been set
        // as well, so the order of these three calls matters.
        applydetail_people_tv.setFocusable(true);
        applydetail_people_tv.setFocusableInTouchMode(true);
        applydetail_people_tv.requestFocus();
        response = ApprovalCache.getInstance().getResponse();
        // With no cached response the adapter is never created and the data views keep their
        // layout defaults, but the listeners below are still attached.
        if(response!=null){
            contacts = new ArrayList<Contact>();
            // The adapter is bound to this list instance. setData copies the travellers it builds
            // into this list and notifies the adapter.
            peopleAdapter = new TravelAndApprovalApplyPeopleAdapter(getActivity(), contacts, false);
            listView.setAdapter(peopleAdapter);
            setData(response);
        }
        // A click on this view matches no case in onClick, so only the tracking calls around the
        // switch run.
        applydetail_people_tv.setOnClickListener(this);
        special_approval_img.setOnClickListener(this);
        pull_layout.setOnClickListener(this);
        // setFlags replaces the paint's whole flag set with the underline flag rather than adding
        // it to the existing flags.
        look_picture.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        look_picture.setOnClickListener(this);
    }
    
    private void setLookPictureShow(boolean isShow){
        SetViewUtils.setVisible(accessory_layout, isShow);
    }
    
    /**
     * Fills every detail view from resBody and appends its travellers to the current contacts
     * list, so the caller must supply a fresh list first, as onViewCreated and refreshView do.
     */
    private void setData(TravelAndApprovalApplyDeatilResponse resBody){
        // A null or empty getFjjh hides the attachment section, but the flow layout at the end is
        // still filled from the same list.
        if(resBody.getFjjh()!=null&&!resBody.getFjjh().isEmpty()){//已有附件
            setLookPictureShow(true);

        }else{//无附件处理
            setLookPictureShow(false);
        }
        // Example: getSqdh "A1" and getSqdztmc "B" show as "A1(B)". A null part shows as the text
        // "null" through string concatenation.
        number_tv.setText(resBody.getSqdh()+"("+resBody.getSqdztmc()+")");
        apply_tv.setText(resBody.getSqr()+"["+resBody.getBmmc()+"]");
        StringBuffer clrysBuffer = new StringBuffer();
        List<Contact> clrys = new ArrayList<Contact>();
        // If getCxrjh is null, no travellers are added and name_tv keeps its earlier text.
        if(resBody.getCxrjh()!=null){
            // Each traveller entry becomes one Contact, and its name is added to the buffer
            // followed by a comma.
            for(int i=0;i<resBody.getCxrjh().size();i++){
                Contact contact = new Contact();
                contact.setCct(resBody.getCxrjh().get(i).getCbzxid());
                contact.setCmc(resBody.getCxrjh().get(i).getCbzxmc());
                contact.setEmpId(resBody.getCxrjh().get(i).getCxrid());
                contact.setName(resBody.getCxrjh().get(i).getCxrxm());
                contact.setDpm(resBody.getCxrjh().get(i).getBmmc());
                clrys.add(contact);
                clrysBuffer.append(resBody.getCxrjh().get(i).getCxrxm()+",");
            }
            // The contacts go into the list the adapter was built on, and the adapter is then told
            // to redraw.
            contacts.addAll(clrys);
            peopleAdapter.notifyDataSetChanged();
            // The buffer ends in a comma, so its last character is cut: names A and B give "A,B,"
            // and are shown as "A,B". An empty getCxrjh leaves the buffer empty and skips this
            // step.
            if(clrysBuffer.toString().length()>0){
                String clry = clrysBuffer.toString().substring(0,clrysBuffer.toString().length()-1);
                SetViewUtils.setView(name_tv, clry);
            }
        }
        // A blank start or end date becomes empty text, so a start s with no end shows as "s至".
        date_tv.setText((StringUtils.isNotBlank(resBody.getCcrqs())?resBody.getCcrqs():"")+"至"+(StringUtils.isNotBlank(resBody.getCcrqz())?resBody.getCcrqz():""));
        traveltype_tv.setText(resBody.getCclxmc());
        arrivecity_tv.setText(resBody.getCfd()+"到"+resBody.getMdd());
        // The project row is shown only when getXmmc is not blank; project_tv is set either way.
        SetViewUtils.setVisible(project_layout, StringUtils.isNotBlank(resBody.getXmmc()));
        project_tv.setText(resBody.getXmmc());
        travelreason_tv.setText(resBody.getCcsy());
        // A null budget would show as "¥null" through concatenation.
        budget_tv.setText("¥"+resBody.getYsfy());
        List<TravelAndApprovalAddpicinfos> list = resBody.getFjjh();
        // The image views are built from the attachment list even when the section above was
        // hidden.
        TravelLogic.addFlowLayoutViewForImages(accessory_flowlayout, list, getActivity(), null);
    }
    
    /**
     * Turns each day entry into one row: its getXcrq date, a city label, and four totals. Each
     * total is summed from the fee strings of jtxcjh, zsxcjh, zdfjh or qtxcjh. Blank fee strings
     * are skipped, and a non-numeric one makes Double.parseDouble throw NumberFormatException.
     */
    private List<TravelAndApprovalTravelIteminfos> assembleDatas(List<TravalandApprovalApplyTravelinfos> datas){
        List<TravelAndApprovalTravelIteminfos> listW = new ArrayList<TravelAndApprovalTravelIteminfos>();

        for(int i=0;i<datas.size();i++){
            TravelAndApprovalTravelIteminfos infos = new TravelAndApprovalTravelIteminfos();
            TravalandApprovalApplyTravelinfos data = datas.get(i);
            infos.setDate(data.getXcrq());
            if(data.getJtxcjh()!=null){
                infos.setCity(data.getJtxcjh().get(0).getXccfd()+"-"+data.getJtxcjh().get(0).getXcddd());
            }
            // When both lists are present, the first zsxcjh getXccfd overwrites the jtxcjh route
            // text set just above.
            if(data.getZsxcjh()!=null){
                infos.setCity(data.getZsxcjh().get(0).getXccfd());
            }
            double trafficPrice = 0d;
            double livePrice = 0d;
            double treatPrice = 0d;
            double otherPrice = 0d;
            if(data.getJtxcjh()!=null&&!data.getJtxcjh().isEmpty()){
                for(int j=0;j<data.getJtxcjh().size();j++){
                    
                    if(StringUtils.isNotBlank(data.getJtxcjh().get(j).getXxfyhj())){
                        trafficPrice = trafficPrice+Double.parseDouble(data.getJtxcjh().get(j).getXxfyhj());
                    }
                }
            }
            if(data.getZsxcjh()!=null&&!data.getZsxcjh().isEmpty()){
                for(int j=0;j<data.getZsxcjh().size();j++){
                    
                    if(StringUtils.isNotBlank(data.getZsxcjh().get(j).getXxfyhj())){
                        livePrice = livePrice+Double.parseDouble(data.getZsxcjh().get(j).getXxfyhj());
                    }
                }
            }
            if(data.getZdfjh()!=null&&!data.getZdfjh().isEmpty()){
                for(int j=0;j<data.getZdfjh().size();j++){
                    
                    if(StringUtils.isNotBlank(data.getZdfjh().get(j).getZdfhj())){
                        treatPrice = treatPrice+Double.parseDouble(data.getZdfjh().get(j).getZdfhj());
                    }
                }
            }
            if(data.getQtxcjh()!=null&&!data.getQtxcjh().isEmpty()){
                for(int j=0;j<data.getQtxcjh().size();j++){
                    
                    if(StringUtils.isNotBlank(data.getQtxcjh().get(j).getQtfyhj())){
                        otherPrice = otherPrice+Double.parseDouble(data.getQtxcjh().get(j).getQtfyhj());
                    }
                }
            }

            // Totals are stored as strings through String.valueOf. For example, 120 plus 30.5
            // becomes "150.5", and a day with no fees gives "0.0".
            infos.setTrafficPrice(String.valueOf(trafficPrice));
            infos.setLivePrice(String.valueOf(livePrice));
            infos.setTreatPrice(String.valueOf(treatPrice));
            infos.setOtherPrice(String.valueOf(otherPrice));
            listW.add(infos);
        }
        return listW;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // No branch returns early, so the enter call here and the two calls after the switch run
        // for every click, whether it matches a case or not.
        MethodInfo.onClickEventEnter(v, TravelAndApprovalApplyDetailFragment.class);
        switch (v.getId()) {
            case R.id.travelandapproval_applydetail_travelpeople_pull_layout:
                // The list is hidden or shown by visibility only; its adapter and data stay in
                // place.
                if(peopleShow){//影藏
                    peopleShow = false;
                    pull_img.setImageResource(R.mipmap.down);
                    SetViewUtils.setVisible(listView, false);
                }else{//展开
                    peopleShow = true;
                    pull_img.setImageResource(R.mipmap.up);
                    SetViewUtils.setVisible(listView, true);
                }
                break;
            case R.id.travelandapproval_applydetail_special_approval_img://特殊审批说明
                PromotDialog promotDialog = new PromotDialog(getActivity());
                promotDialog.showDialog("特殊审批说明", "因特殊原因出差时，请开启特殊审批，开启后您的本次出差将不会匹配差旅标准，且只需由项追加审批人审批后即可出差！");
                break;
            case R.id.travelandapproval_applydetail_look_picture://点击查看付标
                Intent intent =new Intent(getActivity(), TravelAndApprovalEnclosureActivity.class); 
                intent.putExtra("tag", 2);
                // piclist is added only when a response is held. The cast requires the getFjjh
                // list's runtime type to be Serializable, or it throws ClassCastException.
                if(response!=null){
                    intent.putExtra("piclist", (Serializable)response.getFjjh());
                }
                intent.putExtra("TITLE", "更多附件");
                startActivity(intent);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }


    /**
     * Re-renders from a newly supplied response and ignores null. It also updates the cached
     * response that the attachment click reads.
     */
    public void refreshView(TravelAndApprovalApplyDeatilResponse response){
        if(response!=null){
            this.response = response;
            // A fresh list and adapter are made before setData, so travellers from the previous
            // response are not kept next to the new ones.
            contacts = new ArrayList<Contact>();
            peopleAdapter = new TravelAndApprovalApplyPeopleAdapter(getActivity(), contacts, false);
            listView.setAdapter(peopleAdapter);
            setData(response);
        }
    }

    /**
     * Needs onCreateView to have run, or rootView is null and this throws NullPointerException.
     * Before the first layout pass it returns 0.
     */
    public int getViewHeight(){

        return rootView.getHeight();
    }

}
