/*
 * Shows the passengers who can be insured, in a panel whose arrow icon expands or collapses it,
 * and works out which of them may buy the insurance plans the user has ticked. The host must be
 * CommonInsuranceChooseActivity: its type is read in onViewCreated, and type 1 hides the whole
 * fragment and makes checkChoosed select every eligible passenger itself. refreshData stores the
 * passenger list and hands it to the adapter. refreshContactDataCanChoose then combines the age
 * and sex limits of all checked plans and marks each stored Contact as eligible or not before
 * refreshing the adapter. checkChoosed reports the selection, returning null when an ineligible
 * passenger blocks it.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.CommonInsuranceChooseActivity;
import cn.fenritor.android.commonly.adapter.CommonInsurancePeopleChooseAdapter;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceProductInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonInsuranceInterface;
import cn.fenritor.android.commonly.inter.CommonOrderInsuranceEditContactInterface;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 功能描述：选择乘车人界面
 */
public class CommonInsurancePeopleChooseFragment extends BaseFragment {

    /**
     * The injected views are filled by x.view().inject in onCreateView and stay null until then;
     * layout_lineral is the container that setviewShowOrGone animates open and shut.
     */
    @ViewInject(R.id.commoninsurancepeoplechoosefragment_layout_lineral)
    LinearLayout layout_lineral;
    @ViewInject(R.id.commoninsuranceproductchoosefragment_layout_haschoosepeopletv)
    TextView haschoosepeopletv;
    @ViewInject(R.id.commoninsuranceproductchoosefragment_layout_arrorwimg)
    ImageView layout_arrorwimg;
    @ViewInject(R.id.commoninsurancepeoplechoosefragment_layout_lv)
    ListViewForScrollView peoplechoosefragment_layout_lv;
    @ViewInject(R.id.commoninsurancepeoplechoosefragment_layout_title)
    LinearLayout layout_title;
    /**
     * Created in onViewCreated, so refreshData, checkChoosed and refreshContactDataCanChoose throw
     * a NullPointerException if called before the view exists.
     */
    private CommonInsurancePeopleChooseAdapter choosepeopleadapter;

    private View allview;
    /**
     * Copied from the host activity; it is passed to the adapter, and 9 makes
     * refreshContactDataCanChoose use geteName instead of getName in its notices.
     */
    private int type;
    /**
     * Handed to the adapter only inside refreshData, so setContactEditInterface must be called
     * before refreshData to take effect.
     */
    private CommonOrderInsuranceEditContactInterface contactInterface;
    /**
     * The list last given to refreshData; refreshContactDataCanChoose changes these Contact
     * objects in place and gives the same list back to the adapter.
     */
    private List<Contact> contactList;
    /**
     * Callback given to the adapter: refreshTitleViewShow writes its summary text into the header;
     * refreshChooseContacts has no work to do for passengers.
     */
    CommonInsuranceInterface insuranceInterface = new CommonInsuranceInterface() {
        @Override
        public void refreshTitleViewShow(String text) {
            SetViewUtils.setView(haschoosepeopletv, text);
        }

        @Override
        public void refreshChooseContacts() {

        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field so onViewCreated can hide the whole root for type 1.
        allview = inflater.inflate(R.layout.commoninsurancepeoplechoosefragment_layout, container, false);
        // Must run before any injected field is touched.
        x.view().inject(this, allview);
        return allview;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        type = ((CommonInsuranceChooseActivity) getActivity()).type;
        // The down arrow matches the panel's starting, expanded state.
        layout_arrorwimg.setImageResource(R.mipmap.arrow_down);
        choosepeopleadapter = new CommonInsurancePeopleChooseAdapter(getActivity(), insuranceInterface, type);
        peoplechoosefragment_layout_lv.setAdapter(choosepeopleadapter);
        layout_arrorwimg.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, CommonInsurancePeopleChooseFragment.class);
                setviewShowOrGone();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        // With type 1 the user never sees this list; checkChoosed picks passengers automatically
        // instead.
        if (((CommonInsuranceChooseActivity) getActivity()).type == 1) {
            allview.setVisibility(View.GONE);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Stores the list so refreshContactDataCanChoose can apply plan limits to it later, then
     * pushes it and the edit callback to the adapter.
     */
    public void refreshData(List<Contact> contactList) {
        this.contactList = contactList;
        choosepeopleadapter.refreshData(contactList);
        choosepeopleadapter.setContactEditInterface(contactInterface);
    }

    /**
     * Returns the checked passengers in adapter order; show only controls whether toasts appear.
     * For type 1 each unchecked passenger is checked in place and added, but the first ineligible
     * one stops everything with null. Example, type 0: A checked, B not, gives [A]. If nothing is
     * chosen but passengers exist, any ineligible passenger gives null with its notice; otherwise
     * the empty list comes back with a "pick at least one" toast. No passengers gives an empty
     * list and no toast.
     */
    public List<Contact> checkChoosed(boolean show) {

        // This local list hides the contactList field for the rest of the method.
        List<Contact> contactList = new ArrayList<>();
        List<Contact> contacts = choosepeopleadapter.getContacts();
        if (contacts != null && !contacts.isEmpty()) {
            for (int i = 0; i < contacts.size(); i++) {
                Contact contact = contacts.get(i);
                if (contact.ischeckedInsurance()) {
                    contactList.add(contact);
                } else {
                    if (((CommonInsuranceChooseActivity) getActivity()).type == 1) {
                        if (!contact.isCanChooseInsurance()) {
                            if (show)
                                ToastUtils.Toast_default("当前乘车人" + contact.getName()+"不符合购买当前保险条件!");
                            return null;
                        }
                        // Sets the flag on the shared Contact, so the adapter's copy also shows as
                        // checked.
                        contact.setIscheckedInsurance(true);
                        contactList.add(contact);
                    }
                }

            }
        }
        // Runs only when no one was chosen, to tell the user why: a blocking eligibility notice
        // takes priority over the generic prompt.
        if (contactList.isEmpty() && contacts != null &&!contacts.isEmpty()) {
            for (int i = 0; i < contacts.size(); i++) {
                Contact contact = contacts.get(i);
                if (!contact.isCanChooseInsurance()) {
                    if(show)
                    ToastUtils.Toast_default(contact.getCannotChooseInsuranceNotice());
                    return null;
                }
            }
            if(show)
            ToastUtils.Toast_default("请至少选择一人!");
        }
        // Callers can tell apart null (blocked by an ineligible passenger), empty (nothing chosen)
        // and a real selection.
        return contactList;
    }

    /**
     * 设置view的显示隐藏
     */
    private void setviewShowOrGone() {
        // Flips the panel state: true becomes false with a right arrow and a collapse, false
        // becomes true with a down arrow and an expand.
        if (isshow) {
            layout_arrorwimg.setImageResource(R.mipmap.arrow_right);
            isshow = false;
        } else {
            isshow = true;
            layout_arrorwimg.setImageResource(R.mipmap.arrow_down);
        }
        // Runs after the flag is flipped, so the animator receives the new state.
        AnimatorUtils.animateForVisableOrGone(layout_lineral, isshow, null);
    }

    /**
     * Gathers every checked plan (getCpjh) across all products and combines their limits: the
     * minimum age is the largest getSynls, the maximum the smallest non-zero getSynlz, both in
     * days. Sex comes from the last plan giving F or M. productInfos must be non-null.
     */
    public void refreshContactDataCanChoose(List<CommonInsuranceProductInfo> productInfos) {

        List<CommonInsuranceTypeInfo> infosList1 = new ArrayList<>();
        for (int i = 0; i < productInfos.size(); i++) {
            List<CommonInsuranceTypeInfo> infos = productInfos.get(i).getCpjh();
            if (infos != null && !infos.isEmpty()) {
                for (int j = 0; j < infos.size(); j++) {
                    CommonInsuranceTypeInfo infs = infos.get(j);
                    if (infs.ischecked()) {
                        infosList1.add(infs);
                    }
                }
            }
        }
        // Only ever replaced by "F" or "M" from a plan; otherwise "A" is what booleanisContainSex
        // receives.
        String sexleixt = "A";
        int sybsold = 0;//保险的最小可购买年龄--0天
        int sybholdw = 54750;//保险的最大可购买年龄--150年
        boolean isforce = false;
        if (!infosList1.isEmpty()) {
            for (int i = 0; i < infosList1.size(); i++) {
                CommonInsuranceTypeInfo commonInsuranceTypeInfo1 = infosList1.get(i);

                String synlsold = commonInsuranceTypeInfo1.getSynls();
                String synlzold = commonInsuranceTypeInfo1.getSynlz();
                String xivbie = commonInsuranceTypeInfo1.getSyxb();
                if(commonInsuranceTypeInfo1.booleanIsForceOrGivenInsurance()){
                    isforce=true;
                }
                // A missing or unparseable minimum stays 0, which can never raise sybsold.
                int d = 0;
                try {
                    d = Integer.parseInt(synlsold);
                } catch (Exception e) {

                }
                if (d > sybsold) {
                    sybsold = d;

                }
                // An unparseable maximum stays 54750, which can never lower sybholdw.
                int duo = 54750;//保险的最大可购买年龄--150年
                try {
                    duo = Integer.parseInt(synlzold);
                } catch (Exception e) {

                }
                // 0 表示不限制最大年龄
                if (duo < sybholdw && duo != 0) {
                    // Example: plans with maximum 0 and 36500 leave sybholdw at 36500, since the 0
                    // is skipped.
                    sybholdw = duo;

                }
                // Later plans win: a plan with F followed by one with M leaves the limit at M.
                if (!TextUtils.isEmpty(xivbie)) {
                    if (!"A".equals(xivbie)) {
                        if ("F".equals(xivbie) || "M".equals(xivbie)) {
                            sexleixt = xivbie;
                        }
                    }
                }
            }
        }

        // Null until refreshData has run; then the loop is skipped and the adapter receives null.
        List<Contact> contactList = this.contactList;
        if (contactList != null && !contactList.isEmpty()) {
            for (int i = 0; i < contactList.size(); i++) {
                Contact contact = contactList.get(i);
                String name = contact.getName();
                if(type == 9){
                    name=contact.geteName();
                }
                String birth = contact.getBirthday();
                String sex = contact.getSex();
                if (!TextUtils.isEmpty(birth)) {
                    // 年龄按天计算
                    String sr = VeDate.getTwoDay(VeDate.getStringDateShort(), birth);
                    // An unparseable day count counts as age 0, which fails only when the minimum
                    // is above 0.
                    int nl = 0;
                    try {
                        nl = Integer.parseInt(sr);
                    } catch (Exception e) {

                    }
                    // Example: min 365, max 36500, passenger 200 days old, so they are ineligible
                    // and unchecked. Since 365 >= 365 the notice reads minimum 1 year, maximum 100
                    // years.
                    if (nl < sybsold || nl > sybholdw) {
                        contact.setCanChooseInsurance(false);
                        contact.setIscheckedInsurance(false);
                        // Integer division truncates, so a 400-day minimum is shown as 1 year; a
                        // minimum under 365 is shown in days instead.
                        if(sybsold>=365){
                        contact.setCannotChooseInsuranceNotice("您当前选择的保险产品限制购买年龄最小为" +sybsold/365+ "岁,最大为" +sybholdw/365+"岁,当前旅客"+name + "不符合购买条件");
                        }else{
                            contact.setCannotChooseInsuranceNotice("您当前选择的保险产品限制购买年龄最小为" + sybsold + "天,最大为" + (sybholdw / 365) + "岁,当前旅客" + name + "不符合购买条件");
                        }
                    } else {
                        // Clears an earlier ineligible mark from a previous plan selection; the
                        // checked flag is left as it was.
                        contact.setCanChooseInsurance(true);
                    }
                } else {
                    // A passenger with no birthday passes the age test.
                    contact.setCanChooseInsurance(true);
                }
                // The sex test runs after the age test and can overrule it; its notice replaces
                // any age notice. For a limit other than F or M, s stays empty.
                if (!FlightCommonLogic.booleanisContainSex(sexleixt,sex)) {
                    contact.setCanChooseInsurance(false);
                    contact.setIscheckedInsurance(false);
                    String s = "";
                    if ("F".equals(sexleixt)) {
                        s = "女性";
                    } else if ("M".equals(sexleixt)) {
                        s = "男性";
                    }
                    contact.setCannotChooseInsuranceNotice("您当前选择的保险产品限制购买性别为" + s + ",当前旅客" + name + "不符合购买条件");
                }

                // One forced or gifted plan locks every passenger's choice; nothing in this method
                // clears the lock once it is set.
                if(isforce){
                    contact.setCannotCancleCheckInsuranceNotice("该保险为绑定或赠送产品不可取消。");
                    contact.setCanCancleCheckedInsurance(false);
                }
            }
        }
        choosepeopleadapter.refreshData(contactList);
    }

    /**
     * Only stored here; it reaches the adapter on the next refreshData.
     */
    public void setContactEditInterface(CommonOrderInsuranceEditContactInterface contactEditInterface) {
        this.contactInterface = contactEditInterface;

    }
}
