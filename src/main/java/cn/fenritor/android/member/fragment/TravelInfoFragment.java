/*
 * Shows the logged-in member's travel information. onCreateView starts request() and binds six
 * text fields. onActivityCreated fills the name, department and position fields from the cached
 * login member, with position text coming from MemberLoginLogic.formact_qx. The server response
 * fills the travel, subsidy and approval standard fields, and each one shows "无" when its value is
 * null or empty.
 */
package cn.fenritor.android.member.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.response.GetMemberBusinessInfoResponse;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 出行信息
 */
public class TravelInfoFragment extends BaseFragment {

    private TextView tv_trave_standard;
    private TextView tv_subsidy_standard;
    private TextView tv_approval_standard;
    /**
     * Holds the most recently parsed business-info response. It is assigned only inside the
     * request callback.
     */
    private GetMemberBusinessInfoResponse response;
    private TextView tv_trave_name;
    private TextView tv_trave_department;
    private TextView tv_trave_position;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.act_my_trave_info_fragment, container, false);
        // The request starts before the fields are looked up. Its callback writes into the
        // standard fields assigned just below.
        request();
        tv_trave_standard = (TextView) view.findViewById(R.id.tv_trave_standard);
        tv_subsidy_standard = (TextView) view.findViewById(R.id.tv_subsidy_standard);
        tv_approval_standard = (TextView) view.findViewById(R.id.tv_approval_standard);
        tv_trave_name = (TextView) view.findViewById(R.id.tv_trave_name);
        tv_trave_department = (TextView) view.findViewById(R.id.tv_trave_department);
        tv_trave_position = (TextView) view.findViewById(R.id.tv_trave_position);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //设置出行人信息
        LoginResponse member = CacheLoginMemberInfo.getVipMember();
        // Assumes the cache holds a logged-in member. The raw getXm() and getCbzx() values are
        // shown as they are.
        SetViewUtils.setView(tv_trave_name, member.getXm());
        SetViewUtils.setView(tv_trave_department, member.getCbzx());
        SetViewUtils.setView(tv_trave_position, MemberLoginLogic.formact_qx(member.getYgzj()));


    }

    /**
     * 查询用户差旅信息（差旅、补贴与审批标准）
     */
    public void request() {
        // No fields are set on this BaseRequest, so the XML body is only what BaseRequest itself
        // produces.
        BaseRequest request = new BaseRequest();
        new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson("B2G")
                .getMemberBusinessInfo(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String json) {
                response = PraseUtils.parseJson(json, GetMemberBusinessInfoResponse.class);
                if (response.isSuccess()) {


                    // StringUtils.isEmpty is true for both null and "", so a missing or blank
                    // standard shows "无" instead of an empty field.
                    SetViewUtils.setView(tv_trave_standard, StringUtils.isEmpty(response.getSds()) ? "无" : response.getSds());
                    SetViewUtils.setView(tv_subsidy_standard, StringUtils.isEmpty(response.getTsds()) ? "无" : response.getTsds());
                    SetViewUtils.setView(tv_approval_standard, StringUtils.isEmpty(response.getArl()) ? "无" : response.getArl());


                } else {
                    // On a non-success response, the standard fields keep their layout text and
                    // the server's getRtp() message is shown as a toast.
                    ToastUtils.Toast_default(response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String err, ProgressDialog dialog) {

            }
        });
    }
}
