/*
 * Shows a reimbursement's detail: status, number and claimant at the top, with one child fragment
 * for its expense lines below. When the view is created, it reads the response cached in
 * ApprovalCache. If that response is present, one shared Bundle passes the response and the
 * detail-mode flags to both children. The travel child is attached when the type code is "99004"
 * and the other child otherwise, and then the header views are filled. Results for request code
 * 100 with a cache resultCode of 200 are forwarded to whichever child was attached.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalExpenseDetailActivity;
import cn.fenritor.android.approval.response.TravelAndApprovalReimbursementResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 报销详情
 */
@ContentView(R.layout.approval_expense_detail_fragment)
public class ApprovalExpenseDetailFragment extends BaseFragment  {
  @ViewInject(R.id.travelandapproval_reimbursement_state_tv)
  TextView state_tv;
  @ViewInject(R.id.travelandapproval_reimbursement_num_tv)
  TextView num_tv;
  @ViewInject(R.id.approval_detail_expense_people_tv)
  TextView people_tv;
  @ViewInject(R.id.approval_detail_expense_fragment_layout)
  LinearLayout fragment_layout;
  /**
   * Both children are created up front, but bindFragment attaches only one of them, chosen by the
   * response type.
   */
  ApprovalExpenseTravelFragment travelFragment = new ApprovalExpenseTravelFragment();
  ApprovalExpenseDailyFragment dailyFragment = new ApprovalExpenseDailyFragment();
  /**
   * Cached detail response; onActivityResult reads its type without a null check, so it assumes
   * this is non-null.
   */
  TravelAndApprovalReimbursementResponse response;
  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.approval_expense_detail_fragment,container,false);
    x.view().inject(this,view);
    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    response = ApprovalCache.getInstance().reimburseDetailData;
    if (response!=null) {
      bindFragment();
      refreshView();
    }
  }

  //设置Fragment
  private void bindFragment() {
    Bundle bundle = new Bundle();
    bundle.putString("BXLX",response.getBxlx());
    bundle.putString("CXR",response.getCxr());
    bundle.putInt("SCENE",1);
    //报销详情是1报销填写是0
    bundle.putInt("TAG",1);
    // Casting the host to TravelAndApprovalExpenseDetailActivity means this fragment works only
    // inside that activity, which also supplies model, isShowSp and bxdh.
    bundle.putInt("MODEL",((TravelAndApprovalExpenseDetailActivity) getActivity()).model);
    //报销是否是显示审批模式
    bundle.putBoolean("IS_PEND",((TravelAndApprovalExpenseDetailActivity) getActivity()).isShowSp);
    // The same Bundle instance is set on both children, so they receive identical arguments.
    bundle.putSerializable("DATA",response);
    travelFragment.setArguments(bundle);
    dailyFragment.setArguments(bundle);
    FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
    // The constant comes first, so a null type falls to the else branch and attaches the other
    // child.
    if ("99004".equals(response.getBxlx())){
      fragmentTransaction.replace(R.id.approval_detail_expense_fragment_layout, travelFragment);
    } else {
      fragmentTransaction.replace(R.id.approval_detail_expense_fragment_layout, dailyFragment);
    }

    fragmentTransaction.commit();
  }

  //执行刷新界面的显示方法
  private void refreshView() {
    // The status code picks the text color: 1 uses the price color, 2 or 8 red, 4 or 6 gray, and
    // any other non-null code the top-bar color; a null code keeps the layout's color.
    if (response.getDjzt() != null) {
      if (response.getDjzt().equals("1")) {
        state_tv.setTextColor(getResources().getColor(R.color.price_color));
      } else if (response.getDjzt().equals("2") || response.getDjzt().equals("8")) {
        state_tv.setTextColor(getResources().getColor(R.color.red));
      } else if (response.getDjzt().equals("4") || response.getDjzt().equals("6")) {
        state_tv.setTextColor(getResources().getColor(R.color.order_state_gray));
      } else {
        state_tv.setTextColor(getResources().getColor(R.color.topview_bg));
      }
    }
    // The status name is wrapped in parentheses, and a blank or null name shows an empty string.
    SetViewUtils.setView(state_tv, StringUtils.isNotBlank(response.getDjztmc()) ? "(" + response.getDjztmc() + ")" : "");
    SetViewUtils.setView(num_tv,((TravelAndApprovalExpenseDetailActivity) getActivity()).bxdh);
    // Shows the claimant's name followed by the department in parentheses.
    SetViewUtils.setView(people_tv,response.getCxrxm()+"("+response.getBmmc()+")");
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwards only request code 100 with a cache resultCode of 200, and only to the child chosen
    // by the type; the other child repeats the 200 check and resets the code itself.
    if (requestCode == 100) {
      if (200==ApprovalCache.getInstance().resultCode){
        if ("99004".equals(response.getBxlx())){
          travelFragment.onActivityResult(requestCode,resultCode,data);
        } else {
          dailyFragment.onActivityResult(requestCode,resultCode,data);

        }
      }
    }
  }
}
