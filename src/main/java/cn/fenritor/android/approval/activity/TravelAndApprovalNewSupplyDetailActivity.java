/*
 * Shows one supplementary-entry record that is fetched from the server by the id in the "fybldh"
 * intent extra. initWidget reads the id, sets up the top bar and creates the request object. The
 * first onResume then sends the request. On a successful parse, the record's type code is stored
 * in bllx, refreshView shows or hides the fee, trip, cost-centre and project rows for that type,
 * and the response is put in ApprovalCache's shared supplyDetailResponse field. The top bar's
 * right button opens TravelAndApprovalAddSupplyActivity with type 2 and the same id.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.request.TravelAndApprovalSupplyDetailRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalSupplyDetailResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travelandapproval_supplydetail_new_layout)
public class TravelAndApprovalNewSupplyDetailActivity extends BaseActivity {
    @ViewInject(R.id.travelandapproval_supplydetail_topview)
    TopView topView;
    @ViewInject(R.id.travelandapproval_supplydetail_date_tv)
    TextView date_tv;// 费用发生日期
    @ViewInject(R.id.travelandapproval_supplydetail_num_tv)
    TextView num_tv;// 补录单号
    @ViewInject(R.id.travelandapproval_supplydetail_cltype_tv)
    TextView cltype_tv;// 消费类型
    @ViewInject(R.id.travelandapproval_supplydetail_bltype_tv)
    TextView bltype_tv;// 补录类型
    @ViewInject(R.id.travelandapproval_supplydetail_danhao_tv)
    TextView danhao_tv;// 申请单号
    @ViewInject(R.id.travelandapproval_supplydetail_xingchenginfo_ll)
    LinearLayout xingchenginfo_ll;// 申请单显示

    @ViewInject(R.id.travelandapproval_supplydetail_chufadi_tv)
    TextView chufadi_tv;// 出发地
    @ViewInject(R.id.travelandapproval_supplydetail_daodadi_tv)
    TextView daodadi_tv;// 到达地
    @ViewInject(R.id.travelandapproval_supplydetail_chufariqi_tv)
    TextView chufariqi_tv;// 出发日期
    @ViewInject(R.id.travelandapproval_supplydetail_daodariqi_tv)
    TextView daodariqi_tv;// 到达日期

    @ViewInject(R.id.travelandapproval_supplydetail_xingcheng_tv)
    TextView xingcheng_tv;// 说明标题
    @ViewInject(R.id.travelandapproval_supplydetail_xingcheng_tip_tv)
    TextView xingcheng_tip_tv;// 行程或费用说明使用
    @ViewInject(R.id.travelandapproval_supplydetail_feiyong_ll)
    LinearLayout feiyong_ll;// 费用显示
    @ViewInject(R.id.travelandapproval_supplydetail_feiyong_tv)
    TextView feiyong_tv;// 费用金额

    @ViewInject(R.id.travelandapproval_supplydetail_chengbenzhongxin_ll)
    LinearLayout chengbenzhongxin_ll;// 成本中心显示
    @ViewInject(R.id.travelandapproval_supplydetail_chengbenzhongxin_tv)
    TextView chengbenzhongxin_tv;// 成本中心
    @ViewInject(R.id.travelandapproval_supplydetail_xiangmu_ll)
    LinearLayout xiangmu_ll;// 项目显示
    @ViewInject(R.id.travelandapproval_supplydetail_xiangmu_tv)
    TextView xiangmu_tv;// 项目
    /**
     * Record id from the launching intent, or null when the extra is absent. It is sent in the
     * detail request and also forwarded to the edit screen.
     */
    String fybldh;
    TravelAndApprovalSupplyDetailRequest request;
    /**
     * Cleared on the first onResume, so later resumes, such as returning from the edit screen, do
     * not send the request again and the shown detail is not reloaded.
     */
    boolean isFirst=true;
    @Override
    public void initWidget() {
        fybldh = getIntent().getStringExtra("fybldh");
        initTopView();
        // Created here because doDetailRequest runs later from onResume and fills this object
        // rather than creating one.
        request=new TravelAndApprovalSupplyDetailRequest();
    }

    /**
     * Set in onSuccess before refreshView runs, and refreshView reads this field instead of the
     * response. Any value other than "1" or "2", including null, takes refreshView's else branch
     * and gets the combined label.
     */
    String bllx;//补录类型 1 费用；2行程；3 都有
    /**
     * Works in two passes: the first if-chain sets the labels and hides rows, then the two later
     * blocks show rows and fill them. For "1", the trip block stays hidden and danhao_tv shows the
     * fee date plus "消费" in pale black. For "2", the fee, cost-centre and project rows are hidden
     * and danhao_tv gets the application number. For "3", both later blocks run. For any other
     * code, neither later block runs, so those rows keep their layout visibility.
     */
    private void refreshView(TravelAndApprovalSupplyDetailResponse response){
        SetViewUtils.setView(date_tv,response.getFyfssj());
        SetViewUtils.setView(num_tv,response.getBldh());
        SetViewUtils.setView(cltype_tv,response.getXflxmc());
        if("1".equals(bllx)){
            SetViewUtils.setVisible(xingchenginfo_ll,false);
            danhao_tv.setTextColor(getResources().getColor(R.color.text_pale_black));
            SetViewUtils.setView(danhao_tv,response.getFyfssj()+"消费");
            SetViewUtils.setView(bltype_tv,"补录费用");
            SetViewUtils.setView(xingcheng_tv,"费用说明");
            SetViewUtils.setView(xingcheng_tip_tv,response.getFysm());
        }else if("2".equals(bllx)){
            SetViewUtils.setVisible(feiyong_ll,false);
            SetViewUtils.setView(bltype_tv,"补录行程");
            SetViewUtils.setView(xingcheng_tv,"行程说明");
            SetViewUtils.setVisible(chengbenzhongxin_ll,false);
            SetViewUtils.setVisible(xiangmu_ll,false);
        }else{
            SetViewUtils.setView(bltype_tv,"补录费用和行程");
            SetViewUtils.setView(xingcheng_tv,"行程说明");
        }
        // Runs for types 1 and 3. It re-shows the fee, cost-centre and project rows, which type 2
        // hid in the first pass.
        if("1".equals(bllx)||"3".equals(bllx)){
            SetViewUtils.setVisible(feiyong_ll,true);
            SetViewUtils.setView(feiyong_tv,"￥"+response.getFyfsje());
            SetViewUtils.setVisible(chengbenzhongxin_ll,true);
            SetViewUtils.setView(chengbenzhongxin_tv,response.getCbzxmc());
            SetViewUtils.setVisible(xiangmu_ll,true);
            SetViewUtils.setView(xiangmu_tv,response.getXmmc());
        }
        // Runs for types 2 and 3. For type 3 it is the only writer of xingcheng_tip_tv and
        // danhao_tv, so those views show the trip explanation and the application number.
        if("2".equals(bllx)||"3".equals(bllx)){
            SetViewUtils.setVisible(xingchenginfo_ll,true);
            SetViewUtils.setView(chufadi_tv,response.getCfdmc());
            SetViewUtils.setView(daodadi_tv,response.getMddmc());
            SetViewUtils.setView(chufariqi_tv,response.getXcrqs());
            SetViewUtils.setView(daodariqi_tv,response.getXcrqz());
            SetViewUtils.setView(xingcheng_tip_tv,response.getXcsm());
            SetViewUtils.setView(danhao_tv,response.getSqdh());
        }
    }
    /**
     * Maps a type code to the same labels that refreshView's first if-chain uses; every code
     * except "1" and "2" falls to the combined label.
     */
    private String getZw(String bllx){
        if("1".equals(bllx)){
            return "补录费用";
        }else if("2".equals(bllx)){
            return "补录行程";
        }else{
            return "补录费用和行程";
        }
    }
    private void initTopView() {
        topView.setTitle("费用补录单");
        topView.setRighttext("修改");
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                Intent intent=new Intent(TravelAndApprovalNewSupplyDetailActivity.this,TravelAndApprovalAddSupplyActivity.class);
                intent.putExtra("type",2);
                intent.putExtra("fybldh", fybldh);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        // resumeActivity and endResumeTrace wrap the whole body, so any work added to onResume
        // belongs between them.
        ActivityInfo.resumeActivity(this.getClass().getName());
        super.onResume();
        if(isFirst){
            isFirst=false;
            doDetailRequest();
        }
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }
    //请求详情
    private void doDetailRequest(){
        request.setFybldh(fybldh);
        // The request is serialized with toXML and sent through RequestForJson for the app's
        // travel type. ProgressDialog runs the call and hands the result to the callback below.
        new ProgressDialog(this,true,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).collectionCostDetail(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                TravelAndApprovalSupplyDetailResponse response= PraseUtils.parseJson(result, TravelAndApprovalSupplyDetailResponse.class);
                // Only a successful response changes the views, bllx or the cache. Any other
                // response leaves the screen as laid out.
                if(response.isSuccess()){
                    bllx=response.getBllx();
                    refreshView(response);
                    // Replaces whatever record the shared singleton held before.
                    ApprovalCache.getInstance().supplyDetailResponse=response;
                }
                return null;
            }

            // A failed request does nothing here, and since isFirst is already false it is not
            // retried on later resumes.
            @Override
            public void onFailure(HttpException e, String s, ProgressDialog dialog) {

            }
        });
    }
}
