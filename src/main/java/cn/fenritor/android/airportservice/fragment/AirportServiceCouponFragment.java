/*
 * Shows how many coupons are available and how many are chosen, and opens the coupon page when the
 * row is tapped. On view creation, a count request fills in the available-coupon text. The host
 * sets the chosen count through setChoiceNum and the member list through setList. A tap with a
 * non-zero chosen count starts AirportServiceCouponActicity with that list and count. The result
 * goes back to the host activity with request code 200.
 */
package cn.fenritor.android.airportservice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fenritor.android.airportservice.activity.AirportServiceCouponActicity;
import cn.fenritor.android.airportservice.request.AirportServiceCouponNumRequest;
import cn.fenritor.android.airportservice.response.AirportServiceCouponNumResponse;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.bean.MemberBean;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import java.io.Serializable;
import java.util.List;

import org.xutils.ex.HttpException;

public class AirportServiceCouponFragment extends BaseFragment {
    /**
     * Bound by ButterKnife.bind in onCreateView and nulled by ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.tv_coupon_num)
    TextView tvAllNum;
    @Bind(R.id.tv_choice_num)
    TextView tvchoiceNum;
    @Bind(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    /**
     * A value of zero stops the coupon page from opening; see onViewClicked.
     */
    private int selectNum = 0;
    /**
     * Must be Serializable at click time, because it is cast to Serializable for the bundle;
     * ArrayList is.
     */
    private List<MemberBean> list;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_airport_service_coupon,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getCouponNum();
    }

    private void getCouponNum(){
        AirportServiceCouponNumRequest request=new AirportServiceCouponNumRequest();
        request.setCplx("6");
        new ProgressDialog(getActivity(),false,true).startNetWork(new RequestForJson(apptraveltype).getAirportServiceCouponCount(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                AirportServiceCouponNumResponse response= PraseUtils.parseJson(result,AirportServiceCouponNumResponse.class);
                if(response.isSuccess()){
                    String totalCount=response.getTotalCount();
                    // An empty or missing count leaves the layout's own text; a count of "3" shows
                    // "可用优惠券3张".
                    if(!TextUtils.isEmpty(totalCount)){
                        tvAllNum.setText("可用优惠券"+totalCount+"张");
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {

            }
        });

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * The count is stored even while no view is bound, but the text only changes if tvchoiceNum
     * exists; for example, 2 shows "已选择使用2张".
     */
    public void setChoiceNum(int num){
        this.selectNum=num;
        if(tvchoiceNum != null){
            tvchoiceNum.setText("已选择使用"+selectNum+"张");
        }
    }

    public List<MemberBean> getList() {
        return list;
    }

    public void setList(List<MemberBean> list) {
        this.list = list;
    }

    @OnClick(R.id.rl_coupon)
    public void onViewClicked() {
        // A zero count shows a toast asking for users to be picked first, instead of opening the
        // page.
        if(selectNum!=0) {
            Intent intent=new Intent(getActivity(), AirportServiceCouponActicity.class);
            Bundle bundle=new Bundle();
            bundle.putSerializable("bean", (Serializable) list);
            intent.putExtras(bundle);
            intent.putExtra("num",selectNum);
            // Started from the activity, so the result with code 200 reaches the host activity's
            // onActivityResult rather than this fragment's.
            getActivity().startActivityForResult(intent, 200);
        }else{
            ToastUtils.Toast_default("请先选择使用人");
        }
    }


}
