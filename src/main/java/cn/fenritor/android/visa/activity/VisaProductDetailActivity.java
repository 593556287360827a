/*
 * Shows one visa product's detail screen. initWidget titles the top bar and places four fragments
 * into their layout containers, then doInfoRequest sends a product request built from the
 * "productId" extra. When the call fails, or the parsed response reports no success, a locally
 * built sample response from getFailData is used instead. Either result is stored in responseNew,
 * and refreshData passes it to the base-info and detail-info fragments and to the handle-info
 * fragment's dataFragment; the price-sum fragment gets nothing here.
 */
package cn.fenritor.android.visa.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.entity.VisaApplicantJobInfo;
import cn.fenritor.android.visa.entity.VisaNecessaryDataInfo;
import cn.fenritor.android.visa.fragment.VisaProductBaseInfoFragment;
import cn.fenritor.android.visa.fragment.VisaProductDetailInfoFragment;
import cn.fenritor.android.visa.fragment.VisaProductHandleInfoFragment;
import cn.fenritor.android.visa.fragment.VisaProductPriceSumFragment;
import cn.fenritor.android.visa.request.VisaInfoProductRequest;
import cn.fenritor.android.visa.response.VisaInfoProductResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * @功能描述 签证产品详情
 */
@ContentView(R.layout.visa_product_detail_layout)
public class VisaProductDetailActivity extends BaseActivity{
    @ViewInject(R.id.visa_product_detail_topview)
    TopView topView;
    @ViewInject(R.id.visa_product_detail_baseinfo)
    LinearLayout baseInfoLinear;
    @ViewInject(R.id.visa_product_detail_detailinfo)
    public LinearLayout detailInfoLinear;
    @ViewInject(R.id.visa_product_detail_handleinfo)
    LinearLayout handleInfoLinear;
    @ViewInject(R.id.visa_product_detail_pricesum)
    LinearLayout priceSumLinear;
    /**
     * Each fragment is created once, with the activity, so the same instances are placed by the
     * transaction in initWidget and later receive data in refreshData.
     */
    VisaProductBaseInfoFragment baseInfoFragment = new VisaProductBaseInfoFragment();
    VisaProductDetailInfoFragment detailInfoFragment = new VisaProductDetailInfoFragment();
    VisaProductHandleInfoFragment handleInfoFragment = new VisaProductHandleInfoFragment();
    VisaProductPriceSumFragment priceSumFragment = new VisaProductPriceSumFragment();
    VisaProductJopDataActivity jobActivity = new VisaProductJopDataActivity();

    /**
     * Set by both request callbacks before refreshData runs, and null until the first callback
     * arrives.
     */
    public VisaInfoProductResponse responseNew;
    @Override
    public void initWidget() {
        topView.setTitle("美国签证");
        topView.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                VisaProductDetailActivity.this.finish();
            }
        });
        // Each fragment goes into the container whose id matches its injected LinearLayout field,
        // replacing anything already there.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.visa_product_detail_baseinfo, baseInfoFragment)
                .replace(R.id.visa_product_detail_detailinfo, detailInfoFragment)
                .replace(R.id.visa_product_detail_handleinfo, handleInfoFragment)
                .replace(R.id.visa_product_detail_pricesum, priceSumFragment)
                .commit();
        doInfoRequest();
    }

    /**
     * Hides the whole detail-info container; nothing in this class calls it.
     */
    public void refreshView() {
        detailInfoLinear.setVisibility(View.GONE);
    }

    /**
     * 签证产品详情
     */
    public void doInfoRequest() {
        // The starting intent must carry an extras bundle with a "productId" string, because the
        // bundle is read without any check.
        Bundle bundle = getIntent().getExtras();
        String productId = bundle.getString("productId");
        final VisaInfoProductRequest request = new VisaInfoProductRequest(productId);
        String request_xml = request.toXML();
        // The XML body goes through a RequestForJson built for the application's travel type, and
        // a ProgressDialog runs the call and delivers the result to the callbacks below.
        new ProgressDialog(VisaProductDetailActivity.this, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryVisaProductDetail(request_xml), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                VisaInfoProductResponse response = PraseUtils.parseJson(result, VisaInfoProductResponse.class);
                // Only a response whose isSuccess is false takes this branch; otherwise the parsed
                // response itself is passed on.
                if (!response.isSuccess()) {
                    responseNew = getFailData();
                    refreshData(responseNew);
                } else {
                    responseNew = response;
                    refreshData(responseNew);
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog pdialog) {
                // A network failure also falls back to the sample data, so the fragments are
                // filled on every path.
                responseNew = getFailData();
                refreshData(responseNew);
            }
        });
    }

    /**
     * The responseData parameter is not read; each fragment receives the field responseNew, which
     * both callers set to the same object just before calling.
     */
    public void refreshData(VisaInfoProductResponse responseData) {
        baseInfoFragment.setResponseData(responseNew);
        detailInfoFragment.setResponseData(responseNew);
        handleInfoFragment.dataFragment.setResponseData(responseNew);
    }

    /**
     * Builds sample detail data with sts "1". It holds four job types, codes "101" to "104", and
     * all four share one list instance of four required-material entries. It also sets fixed
     * strings for image, name, price "1200" and time values.
     */
    public VisaInfoProductResponse getFailData() {
        VisaInfoProductResponse filedata = new VisaInfoProductResponse();
        filedata.setSts("1");
        ArrayList<VisaApplicantJobInfo> jtpss= new ArrayList<VisaApplicantJobInfo>();
        List<VisaNecessaryDataInfo> ckObjs= new ArrayList<VisaNecessaryDataInfo>();
        ckObjs.add(new VisaNecessaryDataInfo("居民身份证","sfregrevgfdc"));
        ckObjs.add(new VisaNecessaryDataInfo("户口本","sfregtrhythgbf"));
        ckObjs.add(new VisaNecessaryDataInfo("结婚证明资料","tryuthgvfd"));
        ckObjs.add(new VisaNecessaryDataInfo("在校学生","wsfrehythjyujyu"));
        jtpss.add(new VisaApplicantJobInfo("101","在校学生",ckObjs));
        jtpss.add(new VisaApplicantJobInfo("102","在职人员",ckObjs));
        jtpss.add(new VisaApplicantJobInfo("103","退休人员",ckObjs));
        jtpss.add(new VisaApplicantJobInfo("104","自由职业者",ckObjs));

        filedata.setImg("http://img4.imgtn.bdimg.com/it/u=1904598108,4072416176&fm=21&gp=0.jpg");
        filedata.setPnm("美国--加急预约服务（成都）");
        filedata.setPri("1200");
        filedata.setAtm("3至7天");
        filedata.setEnm("3");
        filedata.setSdt("365");
        filedata.setEdt("5至8年");
        filedata.setJtps(jtpss);
        return filedata;
    }
}
