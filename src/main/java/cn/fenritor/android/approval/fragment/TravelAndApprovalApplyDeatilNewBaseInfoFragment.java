/*
 * Shows the read-only summary of one travel approval: status or applicant, budget, travellers,
 * reason, project, type, dates, route and attachment thumbnails, with a nested trip fragment.
 * refreshViewShow may be called before the view exists. It always stores the response and type,
 * draws only once onViewCreated has set isviewcreated, and onViewCreated then replays it with the
 * stored values. Type 1 shows a coloured status label and icon; type 2 shows the applicant and
 * fills the child trip fragment from getXcjh(). The root view stays hidden until a non-null
 * response is drawn.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalEnclosureActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyPeopleinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.approval.response.TravelAndApprovalApplyDeatilResponse;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 审批出差申请单
 */
public class TravelAndApprovalApplyDeatilNewBaseInfoFragment extends BaseFragment {
    /**
     * Root view kept so refreshViewShow can reveal it once data is present.
     */
    private View allview;
    @ViewInject(R.id.travelandapprovalapplydeatilnewbaseinfofragment_layout_mcimg)
    ImageView layout_mcimg ;
    @ViewInject(R.id.travelandapprovalapplydeatilnewbaseinfofragment_layout_mc)
    TextView layoutmc ;
    @ViewInject(R.id.travelandapprovalapplydeatilnewbaseinfofragment_layout_price)
    TextView layout_price ;
    @ViewInject(R.id.travelandapprovalapplydeatilnewbaseinfofragment_layout_ccry)
    TextView layout_ccry ;
    @ViewInject(R.id.travelandapprovalapplydeatilnewbaseinfofragment_layout_ccsy)
    TextView layout_ccsy ;
    @ViewInject(R.id.travelandapprovalapplydeatilnewbaseinfofragment_layout_xm)
    TextView layout_xm ;
    @ViewInject(R.id.travelandapprovalapplydeatilnewbaseinfofragment_layout_cclx)
    TextView layout_cclx ;
    @ViewInject(R.id.travelandapprovalapplydeatilnewbaseinfofragment_layout_ccrq)
    TextView layout_ccrq ;
    @ViewInject(R.id.travelandapprovalapplydeatilnewbaseinfofragment_layout_cccs)
    TextView layout_cccs ;
    @ViewInject(R.id.travelandapprovalapplydeatilnewbaseinfofragment_layout_fjxxlineral)
    LinearLayout fjxxlineral ;
    @ViewInject(R.id.travelandapprovalapplydeatilnewbaseinfofragment_layout_upload_layout)
    FlowLayout upload_layout ;
    @ViewInject(R.id.travelandapprovalapplydeatilnewbaseinfofragment_layout_upload_upload_more_img)
    ImageView upload_more_img ;
    @ViewInject(R.id.travelandapprovalapplydeatilnewbaseinfofragment_layout_xcinfoline)
    LinearLayout layout_xcinfoline ;
    @ViewInject(R.id.travelandapprovalapplydeatilnewbaseinfofragment_layout_xcinfoallline)
    LinearLayout xcinfoallline ;

    /**
     * Stored here so a response passed in before the view exists is drawn later by onViewCreated.
     */
    private TravelAndApprovalApplyDeatilResponse detailresponse;


    private int type=1;// 1审批 2申请
    /**
     * Guards against touching the injected views, which are null until onCreateView has run.
     */
    private boolean isviewcreated=false;
    private TravelAndApprovalApplyDeatilNewXcInfoFragment xcinfofragment ;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        allview=inflater.inflate(R.layout.travelandapprovalapplydeatilnewbaseinfofragment_layout,container,false);
        x.view().inject(this,allview);
        // Hidden until refreshViewShow receives a non-null response, so no empty labels are shown.
        allview.setVisibility(View.GONE);
        xcinfofragment=new TravelAndApprovalApplyDeatilNewXcInfoFragment();
        // The child fragment fills the trip container inside this layout; it is later updated only
        // through refreshViewShow for type 2.
        getChildFragmentManager().beginTransaction().replace(R.id.travelandapprovalapplydeatilnewbaseinfofragment_layout_xcinfoline,xcinfofragment).commit();
        return allview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The flag is set before the replay, otherwise refreshViewShow would only store the values
        // again.
        isviewcreated=true;
        refreshViewShow(detailresponse,type);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Each call overwrites the stored response and type; a null response leaves the views as they
     * were.
     */
    public void refreshViewShow(TravelAndApprovalApplyDeatilResponse detailresponse,int type){
        this.detailresponse=detailresponse;
        this.type=type;
        if(isviewcreated){
            if(detailresponse!=null){
                allview.setVisibility(View.VISIBLE);
                if(1==type){
                    SetViewUtils.setView(layoutmc,detailresponse.getSpztmc());
                    layout_mcimg.setVisibility(View.VISIBLE);
                    // Mapping: "3" gives the red rejected style, "2" or "4" green, "0" grey, and
                    // any other value, including null, the purple in-progress style.
                    String spzt=detailresponse.getSpzt();
                    if("3".equals(spzt)){// 审批不通过
                        layout_mcimg.setImageResource(R.mipmap.spbh);
                        layoutmc.setTextColor(Color.parseColor("#e53525"));
                    }else if("2".equals(spzt)||"4".equals(spzt)) {//审批通过
                        layout_mcimg.setImageResource(R.mipmap.sptg);
                        layoutmc.setTextColor(Color.parseColor("#5ac663"));
                    }else if("0".equals(spzt)){//0未提交
                        layout_mcimg.setImageResource(R.mipmap.spwei);
                        layoutmc.setTextColor(Color.parseColor("#999999"));
                    }else{//审批中
                        layout_mcimg.setImageResource(R.mipmap.spz);
                        layoutmc.setTextColor(Color.parseColor("#8484ff"));
                    }
                }else if(2==type){
                    SetViewUtils.setView(layoutmc,detailresponse.getSqr());
                    layout_mcimg.setVisibility(View.GONE);
                }
                // The budget is prefixed with a yuan sign after FormatUtils.formatPrice.
                SetViewUtils.setView(layout_price,"¥"+ FormatUtils.formatPrice(detailresponse.getYsfy()));
                List<TravelAndApprovalAddApplyPeopleinfos> cxrjhinfos=detailresponse.getCxrjh();
                // One line per traveller as xm(bm) - bmzx, with empty fields shown as ""; lines
                // are joined by newlines with none after the last, e.g. two people give "A(X) -
                // Y\nB(Z) - W".
                StringBuilder stringBuilder=new StringBuilder();
                if(cxrjhinfos!=null&&!cxrjhinfos.isEmpty()){
                    for(int i=0;i<cxrjhinfos.size();i++){
                        TravelAndApprovalAddApplyPeopleinfos peopleinfos=cxrjhinfos.get(i);
                        String xm=TextUtils.isEmpty(peopleinfos.getCxrxm())? "":peopleinfos.getCxrxm();
                        String bm=TextUtils.isEmpty(peopleinfos.getBmmc())? "" :peopleinfos.getBmmc();
                        String bmzx=TextUtils.isEmpty(peopleinfos.getCbzxmc())? "" :peopleinfos.getCbzxmc();
                        if(i!=0){
                            stringBuilder.append("\n");
                        }
                        stringBuilder.append(xm+"("+bm+")"+" - "+bmzx);
                    }
                }
                SetViewUtils.setView(layout_ccry,stringBuilder.toString());
                SetViewUtils.setView(layout_ccsy,detailresponse.getCcsy());
                SetViewUtils.setView(layout_xm,detailresponse.getXmmc());
                SetViewUtils.setView(layout_cclx,detailresponse.getCclxmc());
                // Plain string concatenation, so a null start or end date appears as the text
                // "null".
                SetViewUtils.setView(layout_ccrq,detailresponse.getCcrqs()+"至"+detailresponse.getCcrqz());
                SetViewUtils.setView(layout_cccs,detailresponse.getCfd()+"到"+detailresponse.getMdd());


                final List fjjh=detailresponse.getFjjh();
                if(fjjh!=null&&!fjjh.isEmpty()){
                    TravelLogic.addFlowLayoutViewForImages(upload_layout, fjjh, getActivity(),null);
                    // A listener is set for every non-empty list; when there are more than three
                    // files it is replaced by an identical one and the icon is shown, otherwise
                    // the icon is hidden.
                    upload_more_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {//查看全部附件
                            // The tracking calls bracket the handler: enter, open the screen,
                            // record the click, end.
                            MethodInfo.onClickEventEnter(v, TravelAndApprovalApplyDeatilNewBaseInfoFragment.class);
                            // Opens the attachment screen with the whole list under "piclist", tag
                            // 2 and a fixed title.
                            startActivity(new Intent(getActivity(),TravelAndApprovalEnclosureActivity.class).putExtra("piclist",(Serializable)fjjh).putExtra("tag",2).putExtra("TITLE","更多附件"));
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            MethodInfo.onClickEventEnd();
                        }
                    });

                    // Example: four attachments show the more icon; three or fewer hide it.
                    if(fjjh.size()>3){//超过3个就显示更多
                        upload_more_img.setVisibility(View.VISIBLE);
                        upload_more_img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                MethodInfo.onClickEventEnter(v, TravelAndApprovalApplyDeatilNewBaseInfoFragment.class);
                                startActivity(new Intent(getActivity(),TravelAndApprovalEnclosureActivity.class).putExtra("piclist",(Serializable)fjjh).putExtra("tag",2).putExtra("TITLE","更多附件"));
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                MethodInfo.onClickEventEnd();
                            }
                        });
                    }else{
                        upload_more_img.setVisibility(View.GONE);
                    }
                    // The attachment section is visible only when the list is non-empty and hidden
                    // otherwise.
                    SetViewUtils.setVisible(fjxxlineral,true);
                }else{
                    SetViewUtils.setVisible(fjxxlineral,false);
                }
                if(this.type==2){

                    // Converts getXcjh() to trip entries and passes them to deleteEmptyDisplayXcjh
                    // before the emptiness check, so whatever that call removes counts toward
                    // hiding the section.
                    ArrayList<TravelAndApprovalAddApplyTravelinfos> xcinfos= TaveAndapprovalBaseDataLogic.getResTravels(detailresponse.getXcjh());
                    TaveAndapprovalBaseDataLogic.deleteEmptyDisplayXcjh(xcinfos);
                    if(xcinfos!=null&&!xcinfos.isEmpty()){
                        xcinfoallline.setVisibility(View.VISIBLE);
                        xcinfofragment.refreshViewShow(xcinfos,type);
                    }else{
                        xcinfoallline.setVisibility(View.GONE);
                    }

                }else{
                    // Type 1 and any other type never show the trip section.
                    xcinfoallline.setVisibility(View.GONE);
                }
            }
        }
    }
}
