/*
 * Lists the service providers for one visa product. onViewCreated binds an adapter to an empty
 * list. The first onResume sends one request, built from the host VisaInfoDetailActivity's qzid
 * and serialized to XML, through a ProgressDialog. A successful parsed reply replaces the adapter
 * contents with its provider list. Otherwise a toast shows the server's rtp message or a fixed
 * fallback. onActivityResult hands a return carrying RESULT 2 to the nested adapter, together with
 * the package info cached in VisaCache.
 */
package cn.fenritor.android.visa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.cache.visacache.VisaCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.activity.VisaInfoDetailActivity;
import cn.fenritor.android.visa.adapter.VisaInfoDetailFuwushangAdapter;
import cn.fenritor.android.visa.entity.VisaInfoDetailFuwuInfos;
import cn.fenritor.android.visa.entity.VisaInfoDetailPackageInfo;
import cn.fenritor.android.visa.entity.VisaInfoDetailTaocanInfos;
import cn.fenritor.android.visa.request.VisaInfoDetailRequest;
import cn.fenritor.android.visa.response.VisaInfoDetailFuwuResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaInfoDetailPackageInfoFragment extends BaseFragment {

    private View view;
    @ViewInject(R.id.visainfodetailpackageinfofragment_listview)
    ListViewForScrollView listView;
    VisaInfoDetailFuwushangAdapter adapter;
    List<VisaInfoDetailFuwuInfos> list;
    boolean isFirst = true;
    /**
     * Reads the root view's current height, which is 0 until the view has been laid out; view is
     * only set once onCreateView has run.
     */
    public int getFragmentHeight() {
        return view.getHeight();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.visainfodetailpackageinfofragment, container, false);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list and adapter are built here, before onResume can fire the request, because
        // refreshFragmentViewShow calls adapter.update on the reply.
        list = new ArrayList<VisaInfoDetailFuwuInfos>();
        adapter = new VisaInfoDetailFuwushangAdapter(getActivity(),list);
        listView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // isFirst is an instance field, so returning to this fragment or rebuilding its view does
        // not request again; only a new fragment instance fetches afresh.
        if(isFirst){
            isFirst = false;
            dogetRequestData();
        }
    }

    /**
     * Replaces the adapter's data with the reply's getFwsjh list.
     */
    private void refreshFragmentViewShow(VisaInfoDetailFuwuResponse fuwuResponse) {
        adapter.update(fuwuResponse.getFwsjh());
    }

    private void dogetRequestData() {
        VisaInfoDetailRequest query = new VisaInfoDetailRequest();
        // Casts the host to VisaInfoDetailActivity, so this fragment must live in that activity;
        // when qzid is null the request goes out without it.
        if(((VisaInfoDetailActivity)getActivity()).qzid!=null){
            query.setQzid(((VisaInfoDetailActivity)getActivity()).qzid);
        }
        String queryXML = query.toXML();
        ProgressDialog progressdialog = new ProgressDialog(getActivity(),true,true);
        progressdialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryServiceproviders(queryXML), new ProgressDialog.HpptRequestCallBackImpl(){
                    @Override
                    public String onSuccess(String responseJson) {
                        // The JSON reply is mapped onto VisaInfoDetailFuwuResponse, and its
                        // isSuccess flag decides between refreshing the list and showing a toast.
                        VisaInfoDetailFuwuResponse bywResponse = PraseUtils.parseJson(responseJson, VisaInfoDetailFuwuResponse.class);
                        if (bywResponse.isSuccess()) {
                            //数据获取成功，刷新界面
                            refreshFragmentViewShow(bywResponse);
                        }else{
                            // Prefers the server's rtp text; only a null rtp falls back to the
                            // fixed message.
                            ToastUtils.Toast_default(bywResponse.getRtp()==null? "未获取到服务商列表！":bywResponse.getRtp());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String message, ProgressDialog progressdialog) {
                        // Transport-level errors end here with a fixed toast, and the list stays
                        // as it was.
                        ToastUtils.Toast_default("服务商接口请求出错！");
                    }
                });
    }

    private VisaInfoDetailFuwuResponse getFailData() {
        VisaInfoDetailFuwuResponse response = new VisaInfoDetailFuwuResponse();
        response.setFzid("1001");
        List<VisaInfoDetailFuwuInfos> fwsjh = new ArrayList<>();
        for(int i=0;i<3;i++){
            VisaInfoDetailFuwuInfos fwsj = new VisaInfoDetailFuwuInfos();
            fwsj.setGy_shbh("1001");
            fwsj.setGymc("翼虎");
            fwsj.setXsj("1200");
            List<VisaInfoDetailTaocanInfos> tcfls = new ArrayList<>();
            VisaInfoDetailTaocanInfos tcflInfos1 = new VisaInfoDetailTaocanInfos();
            tcflInfos1.setCpid("111");
            tcflInfos1.setTcfl("1");
            tcflInfos1.setTcflmc("标准服务");

            List<VisaInfoDetailPackageInfo> qzjh1 = new ArrayList<>();
            for(int j=0;j<2;j++){
                VisaInfoDetailPackageInfo visaInfoDetailPackage = new VisaInfoDetailPackageInfo();
                visaInfoDetailPackage.setScj("1200");
                visaInfoDetailPackage.setQzid("5245");
                visaInfoDetailPackage.setQzmc("美国加急预约服务");
                visaInfoDetailPackage.setCql("0.89");
                visaInfoDetailPackage.setBhxm("");
                visaInfoDetailPackage.setQxgz("");
                qzjh1.add(visaInfoDetailPackage);
            }
            tcflInfos1.setQzjh(qzjh1);
            tcfls.add(tcflInfos1);
            fwsj.setTcjh(tcfls);
            fwsjh.add(fwsj);
        }
        return  response;
    }

    @Override
    public void onActivityResult(int require, int result, Intent intent) {//页面页面向下一个界面跳转，对于没有登录的处理
        // A null intent is ignored. A missing RESULT extra reads as 1, so only an explicit 2
        // triggers the jump. The request and result codes are not checked.
        if(intent!=null ){
            if( intent.getIntExtra("RESULT", 1)== 2){
                //刷新预约界面
                adapter.adapter.adapter.excuteJumpNotVip(VisaCache.getInstance().visaInfoDetailPackageInfo);
            }
        }
        // The parent handler still runs after the local handling.
        super.onActivityResult(require, result, intent);
    }
}
