/*
 * Shows a visa product's four detail tabs (required materials, process, booking notes, tips) in a
 * tab strip over a pager, and lets the user email the materials. The host activity calls
 * refreshFragmentShow with the detail response to build the four child pages and their titles;
 * until then the pager adapter holds an empty list. Each onResume fetches the materials list with
 * qzid and gysid read from the host activity, keeps it in info and pushes it to page 0 if that
 * page is showing, while onPageScrolled hands stored data to the page under the scroll. The bottom
 * button opens an email dialog whose submit sends qzid, the address and scj to the server.
 */
package cn.fenritor.android.visa.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.hotel.entity.b2gentity.Item;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.advancedpagerslidingtabstripView.AdvancedPagerSlidingTabStrip;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.activity.VisaInfoDetailActivity;
import cn.fenritor.android.visa.adapter.VisaDetailNeedFragmentAdapter;
import cn.fenritor.android.visa.entity.VisaInfoDetailProfessionalListInfo;
import cn.fenritor.android.visa.request.VisaQueryNeedMaterialRequest;
import cn.fenritor.android.visa.request.VisaSendEmilRequest;
import cn.fenritor.android.visa.response.VisaInfoDetailResponse;
import cn.fenritor.android.visa.response.VisaQueryNeedMaterialResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/*
 * 所需材料、办理流程、预订须知和温馨提示详情fragment
 * */
@Instrumented
public class VisaInfoDetailMateriFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The injected views are null until x.view().inject runs in onCreateView, so every method that
     * touches them needs the view to exist.
     */
    @ViewInject(R.id.visainfodetailmaterifragment_viewPager)
    ViewPagerForScrollView viewPager;
    @ViewInject(R.id.visainfodetailmaterifragment_tabstrip)
    public AdvancedPagerSlidingTabStrip slidingtabstrip;
    @ViewInject(R.id.visainfodetailmaterifragment_button_layout)
    LinearLayout button_layout;
    @ViewInject(R.id.visainfodetailmaterifragment_lineral)
    LinearLayout fragment_lineral;
    @ViewInject(R.id.visainfodetailmaterifragment_button)
    Button fragment_button;
    private View allview;
    private VisaDetailNeedFragmentAdapter needfragmentadapter;
    /**
     * getMaterials copies these from the host activity, and refreshFragmentShow overwrites them
     * from the detail response.
     */
    private String gysid,qzid;
    /**
     * Shared with the pager adapter; a page's position in this list is its pager index and must
     * match the index handed to its constructor.
     */
    public ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Assigned only in refreshFragmentShow; the page listener dereferences them without null
     * checks, so pages must be built before the pager can scroll.
     */
    VisaInfoDetailMateriNeedFragment needfragment;
    VisaInfoDetailMateriProcessFragment processfragment;
    VisaInfoDetailMateriInformationFragment information;
    VisaInfoDetailMateriNoticeFragment notice;
    public boolean islevitate;
    public int[] slidingtabstripheights;
    /**
     * Page indices 0 to 3 follow the order in which refreshFragmentShow adds the pages to
     * fragmentList.
     */
    ViewPager.OnPageChangeListener pagerchangerlist = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Asks the pager to resize for the page at position, using the root views that the
            // pages registered through setObjectForPosition.
            viewPager.resetHeight(position);
            // Every scroll callback pushes the latest data into the page: page 0 gets the list
            // from getMaterials, page 2 re-runs onResume so it re-renders its stored response,
            // page 3 gets zysx, and page 1 gets nothing.
            if (position == 0) {
                needfragment.refreshView(info);
            } else if (1 == position) {

            } else if (2 == position) {
                information.onResume();
            } else if (3 == position) {
                notice.refreshViewShow(zysx);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Only reports the selection to the tracking hooks; no page state changes here.
            MethodInfo.onPageSelectedEnter(position, VisaInfoDetailMateriFragment.class);
            MethodInfo.onPageSelectedEnd();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    private boolean isfirstgetScroolHeight = true;
    /**
     * Holds the last non-empty materials list from getMaterials, so a page 0 that was not showing
     * when the reply came can still get it on the next scroll.
     */
    private List<VisaInfoDetailProfessionalListInfo> info;
    private List<VisaInfoDetailProfessionalListInfo> jtps;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with attachToRoot false leaves attaching to the framework; injection must
        // follow so that onViewCreated finds the fields set.
        allview = inflater.inflate(R.layout.visainfodetailmaterifragment_layout, container, false);
        x.view().inject(this, allview);
        return allview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The adapter starts with the still empty fragmentList; pages only appear after
        // refreshFragmentShow calls updateFragmentData.
        needfragmentadapter = new VisaDetailNeedFragmentAdapter(getChildFragmentManager(), fragmentList, getActivity(), null);
        viewPager.setAdapter(needfragmentadapter);
        slidingtabstrip.setViewPager(viewPager);
        viewPager.setOnPageChangeListener(pagerchangerlist);
        fragment_button.setOnClickListener(this);
        // With four pages, a limit of 3 keeps all of them alive from any position, so the page
        // fields keep referring to pages with live views.
        viewPager.setOffscreenPageLimit(3);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen re-fetches the materials.
        getMaterials();
    }

    /**
     * 获取所需材料
     */
    private void getMaterials() {
        VisaQueryNeedMaterialRequest request = new VisaQueryNeedMaterialRequest();
        // The casts need the host to be VisaInfoDetailActivity; any other host throws
        // ClassCastException.
        qzid = ((VisaInfoDetailActivity) getActivity()).qzid;
        gysid = ((VisaInfoDetailActivity) getActivity()).gysid;
        request.setQzid(qzid);
        request.setGy_shbh(gysid);
        ProgressDialog dialog = new ProgressDialog(getActivity(), false, true);
        dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).VISA_B2C_queryNeedMaterial(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                VisaQueryNeedMaterialResponse parseJson = PraseUtils.parseJson(result, VisaQueryNeedMaterialResponse.class);
                // Only a non-empty list replaces info, so an empty or missing list keeps the
                // previous one.
                if (parseJson.isSuccess()) {
                    if (parseJson.getRqfljh() != null && !parseJson.getRqfljh().isEmpty()) {
                        VisaInfoDetailMateriFragment.this.info = parseJson.getRqfljh();
                        // Page 0 is refreshed at once only if it exists, has its view and is the
                        // current page; otherwise onPageScrolled delivers the list later.
                        if (needfragment != null && needfragment.getView() != null && viewPager.getCurrentItem() == 0) {
                            needfragment.refreshView(info);
                        }
                    }
                } else {
                    // Shows the server's rtp text, or a fixed "no material info" message when rtp
                    // is null.
                    ToastUtils.Toast_default(parseJson.getRtp() == null ? "未获取到材料信息！" : parseJson.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Nulls the support Fragment's private child-manager field by reflection, so a later
            // getChildFragmentManager after reattach builds a new manager instead of reusing the
            // detached one; a renamed or missing field throws RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * scj is sent with the email request and zysx is given to page 3; itemlist holds the tab
     * titles passed to the adapter with the pages.
     */
    String scj;
    String zysx;
    List<Item> itemlist = new ArrayList<>();

    /**
     * Needs the view created and a VisaInfoDetailActivity host. Removes the child fragments of an
     * earlier build, then creates the four pages with indices 0 to 3 in pager order, adds a title
     * for each, and hands both lists to the adapter.
     */
    public void refreshFragmentShow(VisaInfoDetailResponse response) {
        isfirstgetScroolHeight = true;
        scj = response.getScj();
        qzid = response.getQzid();
        gysid = response.getGy_shbh();
        zysx = response.getZysx();
        // All old child fragments go in one transaction; commit only schedules it, so the removal
        // runs asynchronously on the main thread.
        if (viewPager.getAdapter() != null) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
            List<Fragment> fragments = childFragmentManager.getFragments();
            if (fragments != null && fragments.size() > 0) {
                for (int i = 0; i < fragments.size(); i++) {
                    fragmentTransaction.remove(fragments.get(i));
                }
            }
            fragmentTransaction.commit();
        }
        if (fragmentList != null && !fragmentList.isEmpty()) {
            fragmentList.clear();
        }
        String qzid = ((VisaInfoDetailActivity) getActivity()).qzid;
        String gysid = ((VisaInfoDetailActivity) getActivity()).gysid;
        // The second argument is the page's pager index, which the page uses to register its root
        // view with the pager at that position.
        needfragment = new VisaInfoDetailMateriNeedFragment(viewPager, 0);
        fragmentList.add(needfragment);
        // Titles are appended in the same order as pages, so title n labels page n.
        Item item1 = new Item("所需材料", "");
        itemlist.add(item1);

        processfragment = new VisaInfoDetailMateriProcessFragment("http://blog.example/archive/process.html", viewPager, 1);
        fragmentList.add(processfragment);
        Item item2 = new Item("办理流程", "");
        itemlist.add(item2);

        information = new VisaInfoDetailMateriInformationFragment(response == null ? "无" : response, viewPager, 2);
        fragmentList.add(information);
        Item item3 = new Item("预订须知", "");
        itemlist.add(item3);

        notice = new VisaInfoDetailMateriNoticeFragment(response.getZysx(), viewPager, 3);
        fragmentList.add(notice);
        Item item4 = new Item("温馨提示", "");
        itemlist.add(item4);

        needfragmentadapter.updateFragmentData(fragmentList, itemlist);
        // The tab strip re-reads its titles from the adapter that was just updated.
        slidingtabstrip.notifyDataSetChanged();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The tracking enter and end calls wrap the handler. The dialog opens only once
        // refreshFragmentShow has filled fragmentList.
        MethodInfo.onClickEventEnter(v, VisaInfoDetailMateriFragment.class);
        if (v.getId() == R.id.visainfodetailmaterifragment_button) {
            if (fragmentList != null && !fragmentList.isEmpty()) {
                showEmilDialog();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    /**
     * Builds a bottom dialog with an email field and submit button. A logged-in member's email is
     * prefilled and submit enabled; the text watcher then keeps the background and button state in
     * step with each edit, and submit checks the text again before sending.
     */
    private void showEmilDialog() {
        CustomDialog dialog = new CustomDialog(getActivity());
        View view = View.inflate(getActivity(), R.layout.visa_sendemil_dialog, null);
        dialog.setContentView(view);
        final LinearLayout edit_layout = ((LinearLayout) view.findViewById(R.id.visa_sendemil_layout));
        final ClearEditText editText = ((ClearEditText) view.findViewById(R.id.visa_sendemil_edit));
        final SubmitButton submitButton = ((SubmitButton) view.findViewById(R.id.visa_sendemil_submitbtn));
        if (CacheLoginMemberInfo.getVipMember() != null) {
            SetViewUtils.setView(editText, CacheLoginMemberInfo.getVipMember().getEmail() != null ? CacheLoginMemberInfo.getVipMember().getEmail() : "");
            edit_layout.setBackgroundResource(R.drawable.visa_emil_bluebg);
            submitButton.setBackgroundColor(Color.parseColor("#FF9A00"));
            submitButton.setEnabled(true);
        }
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, VisaInfoDetailMateriFragment.class);
                // The click re-checks the trimmed text, since the prefilled state enables submit
                // without running the watcher's format check.
                if (!TextUtils.isEmpty(editText.getTextTrim())) {
                    if (CheckColumn.checkEmail(editText.getTextTrim())) {
                        doSendEmilRequest(dialog, editText.getTextTrim());
                    } else {
                        edit_layout.setBackgroundResource(R.drawable.visa_emil_redbg);
                        ToastUtils.Toast_default("请输入正确的邮箱格式！");
                    }
                } else {
                    edit_layout.setBackgroundResource(R.drawable.visa_emil_redbg);
                    ToastUtils.Toast_default("请先输入邮箱地址！");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        editText.setOnFocusChangeListenerAndTextWatcher(new ClearEditText.OnFocusChangeListenerAndTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Three states: blank text gives a grey field and disabled button; a valid address
                // gives a blue field and enabled orange button; an invalid one gives a red field
                // and disabled grey button.
                if (StringUtils.isNotBlank(s.toString())) {
                    if (CheckColumn.checkEmail(s.toString())) {
                        edit_layout.setBackgroundResource(R.drawable.visa_emil_bluebg);
                        submitButton.setBackgroundColor(Color.parseColor("#FF9A00"));
                        submitButton.setEnabled(true);
                    } else {
                        edit_layout.setBackgroundResource(R.drawable.visa_emil_redbg);
                        submitButton.setBackgroundColor(Color.parseColor("#8D8F8E"));
                        submitButton.setEnabled(false);
                    }
                } else {
                    edit_layout.setBackgroundResource(R.drawable.visa_email_greybg);
                    submitButton.setBackgroundColor(Color.parseColor("#8D8F8E"));
                    submitButton.setEnabled(false);
                }
            }

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });
        // Touching outside the dialog closes it without sending.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setType(1);
        dialog.showDialogBottom();
    }

    //发送邮件请求
    private void doSendEmilRequest(final CustomDialog dialog, String email) {
        VisaSendEmilRequest request = new VisaSendEmilRequest();
        request.setCpid(((VisaInfoDetailActivity) getActivity()).qzid);
        request.setEmail(email);
        request.setScj(scj);
        ProgressDialog progressDialog = new ProgressDialog(getActivity(), true, true);
        progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).VISA_B2C_sendEmail(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                BaseResponse response = PraseUtils.parseJson(result, BaseResponse.class);
                if (response.isSuccess()) {
                    dialog.dismiss();
                    ToastUtils.Toast_default("材料已发送，请查收！");
                } else {
                    ToastUtils.Toast_default(response.getRtp() == null ? "发送失败！" : response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                // The email dialog stays open on network failure, so the user can submit again.
                ToastUtils.Toast_default("网络异常，请重试！");
            }
        });
    }
}
