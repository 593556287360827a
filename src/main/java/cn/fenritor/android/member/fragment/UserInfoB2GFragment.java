/*
 * Shows the logged-in VIP member's profile in read-only text views. After the layout is inflated,
 * onViewCreated looks up each field and calls initViewShow, which copies values from the cached
 * login response. If the cache returns null, every view keeps its inflated content. The phone and
 * email get a note on their use in approvals, and the booking flag is shown as a yes-or-no word.
 */
package cn.fenritor.android.member.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.shgm.R;

public class UserInfoB2GFragment extends BaseFragment {



    TextView gsjc;  //公司简称

    TextView yggh;
    TextView ssbm;  //所属部门
    TextView phone; //手机号码

    TextView email; //邮箱

    TextView ydxx;

    TextView wbryyd; //外部人员预订

    TextView spxx; //审批信息

    TextView zfxx;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.user_info_vip_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getView() returns the root that onCreateView returned, so these lookups match using the
        // view parameter.
        gsjc = (TextView) getView().findViewById(R.id.member_info_gsjc);
        yggh = (TextView) getView().findViewById(R.id.user_info_yggh);
        ssbm = (TextView) getView().findViewById(R.id.user_info_ssbm);

        phone = (TextView) getView().findViewById(R.id.user_info_phone);
        email=(TextView) getView().findViewById(R.id.user_info_email);

        ydxx = (TextView) getView().findViewById(R.id.user_info_ydxx);
        wbryyd = (TextView) getView().findViewById(R.id.user_info_wbryyd);

        spxx=(TextView) getView().findViewById(R.id.user_info_spxx);
        zfxx = (TextView) getView().findViewById(R.id.user_info_zfxx);

        initViewShow();
    }


    /**
     * Public, so it can be called again to refresh the views from the current cache.
     */
    public void initViewShow() {
        LoginResponse logop = CacheLoginMemberInfo.getVipMember();
        if (logop != null) {
            SetViewUtils.setView(gsjc, logop.getGsjc());
            SetViewUtils.setView(yggh, logop.getYggh());
            SetViewUtils.setView(ssbm, logop.getBmmc());

            // The null check keeps the approval note from showing without a phone, and a present
            // number is masked by formatPhonejiamiShow before the note is added.
            SetViewUtils.setView(phone, logop.getSjh()==null?"":CommonlyLogic.formatPhonejiamiShow(logop.getSjh())+"(短信审批时接收手机)");
            SetViewUtils.setView(email, logop.getEmail()==null?"":logop.getEmail()+"(邮件审批时接收邮箱)");

            SetViewUtils.setView(ydxx, logop.getYdxxmc());
            // Only the string "1" shows the allowed wording. Any other value, including null,
            // shows the not-allowed wording.
            SetViewUtils.setView(wbryyd, "1".equals(logop.getWlryd())?"可以":"不可以");


            SetViewUtils.setView(spxx, logop.getSpxxmc());
            SetViewUtils.setView(zfxx, logop.getZfxxmc());
        }
    }



}
