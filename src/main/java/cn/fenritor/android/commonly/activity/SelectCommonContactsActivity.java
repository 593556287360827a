/*
 * Lets the user pick travellers from tabbed contact lists and keeps one shared selection across
 * the tabs. initWidget reads the intent extras into public fields (limits, allowed passenger and
 * document types, contacts already chosen) and builds the search box in the top view. On Android M
 * and later it asks for contact access, then queues initBindFragment, which creates only the tabs
 * that the login state, travel type, search type and sceneType allow. The tabs share the public
 * chooseds list; refreshBootomView resyncs the other tabs and the bottom count. The isCanChoose…
 * and isCanDeleteChoose methods hold the selection rules, and each search keyword goes to every
 * tab that was created.
 */
package cn.fenritor.android.commonly.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonContactBottomFragment;
import cn.fenritor.android.commonly.fragment.CommonContactListFragment;
import cn.fenritor.android.commonly.fragment.Train12306CotactListFragment;
import cn.fenritor.android.commonly.fragment.b2bfragment.MailListFragment;
import cn.fenritor.android.commonly.fragment.b2gfragment.ColleaguesFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.DesEncode;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.acp.AcpListener;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.train.entity.b2bentity.Account;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 选择常用联系人
 */
@ContentView(R.layout.select_common_contacts_layout)
public class SelectCommonContactsActivity extends BaseActivity {

    @ViewInject(R.id.select_common_contacts_topview)
    private TopView topview;
    @ViewInject(R.id.select_common_contacts_toolbuttom)
    private HorizontalScrollToolButtom toolbutton;
    /**
     * Not injected: initTopView creates it, so initTopView must run before initWidget adds the
     * text listener.
     */
    private ClearEditText search;
    /**
     * Always constructed, but initBindFragment attaches it to the layout only when maxCount > 1.
     */
    private CommonContactBottomFragment bottomPriceFragment = new CommonContactBottomFragment();
    private MailListFragment mailListFragment;
    /**
     * Each tab fragment field stays null unless initBindFragment created that tab, which is why
     * refreshListView and doSearch null-check each one.
     */
    private CommonContactListFragment regularPassengerFragment, regularPassengerFragmentOut;
    private Train12306CotactListFragment train12306CotactListFragment;
    public ColleaguesFragment colleagueFragment;
    /**
     * The live selection, seeded from the "contacts" extra; getAllChoose returns this same list,
     * and initBindFragment puts it in the bottom fragment's arguments.
     */
    public ArrayList<Contact> chooseds = new ArrayList<>();
    public ArrayList<Contact> allChooseds = new ArrayList<>();
    public boolean ischaxunshouye = false;
    public int maxCount = 9;
    /**
     * A value of -1 for doueCount, childCount or badyCount means that passenger type has no
     * per-type limit in isCanChooseContact.
     */
    public int minCount = 1, doueCount, childCount, badyCount;
    /**
     * initJumpData overwrites this from the "MODEL" extra with a default of 2, not this
     * initializer's 1; values 3, 12, 23, 31 and 61 also switch tabs or rules below.
     */
    public int sceneType = 1;
    public ArrayList<Contact> uncontacts = new ArrayList<>();
    public String istrain, jumClassFlag, canChooseErk;
    /**
     * Stays null when the "ZJJH" extra is missing and isNational is false.
     */
    public ArrayList<ZJDX> canChooseZj = new ArrayList<>();
    public boolean isCanChooseChild = true, isCanChooseBady = true, isNational = false, isCheckPhone = true, phoneIsRequired = true;
    public Class jumClass;
    /**
     * Set by doSearch when the loading animation starts, and stopped by the tab search callbacks.
     */
    AnimationDrawable animationDrawable;//加载进度条
    /**
     * Filled in the same order as tabNames, so a tab position is also an index into this list;
     * refreshFragmentShow and doSearch depend on that.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    private static final int PERMISSIONS_CONTACT = 201;
    public static final int ADD_OR_UPDATE_COMM_PERSON = 0x65;//添加或者修改常旅客请求码
    public static final int ADD_OR_UPDATE_OUT_PERSON = 0x66;//添加或者修改外部人员请求码
    public static final int ADD_OR_UPDATE_12306_PERSON = 0x67;//添加或者修改12306乘客请求码

    @Override
    public void initWidget() {
        // Must run first, because the queued initBindFragment reads the fields it sets.
        initJumpData();
        initTopView();
        //获取通讯录权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // onGranted does nothing here; loading the phone contacts after a grant happens in
            // onRequestPermissionsResult for PERMISSIONS_CONTACT.
            checkBauduPermissionnew(new String[]{Manifest.permission.READ_CONTACTS}, PERMISSIONS_CONTACT, "读取通讯录", new AcpListener() {
                @Override
                public void onGranted() {
                }

                @Override
                public void onDenied(List<String> permissions) {
                    ToastUtils.Toast_default(permissions.toString() + "权限拒绝");
                }
            });
        }
        //初始化监听搜索
        search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including when the box is cleared, in which case it searches
                // with an empty keyword.
                doSearch(s.toString());
            }
        });
        //初始化碎片
        new Handler().postAtTime(new Runnable() {
            @Override
            public void run() {
                initBindFragment();
            }
        }, 100);
    }

    /**
     * 初始化TopView
     */
    private void initTopView() {
        // The search box comes from its own layout and sits in the title area of the top view, not
        // in the activity layout.
        View view = View.inflate(this, R.layout.common_root_clear_edit, null);
        search = (ClearEditText) view.findViewById(R.id.common_root_clearet_search);
        topview.addTitleView(view);
    }

    /**
     * 初始化传过来的参数，根据此参数来决定操作
     */
    @SuppressWarnings("unchecked")
    private void initJumpData() {
        // getExtras() is not null-checked, so the intent must carry extras; the
        // getSerializableExtra calls below just return null when a key is absent.
        ArrayList<Contact> allcontacts = (ArrayList<Contact>) getIntent().getExtras().getSerializable("allcontacts");
        //已经选中的
        ArrayList<Contact> contacts = (ArrayList<Contact>) getIntent().getSerializableExtra("contacts");
        // 不能选的
        ArrayList<Contact> uncontactsPass = (ArrayList<Contact>) getIntent().getSerializableExtra("uncontacts");
        //是否是查询首页跳转过来的
        ischaxunshouye = getIntent().getBooleanExtra("ISCHAXUNSHOUYE", false);
        // 最大值,如果没传，默认是9
        maxCount = getIntent().getIntExtra("MAXCOUNT", 9);
        minCount = getIntent().getIntExtra("MIN_COUNT", 1);
        // Defaulting to -1 means no per-type limit unless the caller sends one.
        doueCount = getIntent().getIntExtra("DOUE_COUNT", -1);
        childCount = getIntent().getIntExtra("CHILD_COUNT", -1);
        badyCount = getIntent().getIntExtra("BADY_COUNT", -1);
        //证件范围
        this.canChooseZj = (ArrayList<ZJDX>) getIntent().getSerializableExtra("ZJJH");
        //是否能选儿童
        isCanChooseChild = getIntent().getBooleanExtra("CAN_CHOOSE_CHILD", true);
        //是否能选婴儿
        isCanChooseBady = getIntent().getBooleanExtra("CAN_CHOOSE_BADY", true);
        //是否选国内或国际
        isNational = getIntent().getBooleanExtra("IS_NATIIONAL", false);
        isCheckPhone = getIntent().getBooleanExtra("TS_CHECK_PHONE", true);
        phoneIsRequired = getIntent().getBooleanExtra("PHONE_IS_REQUIRED", true);
        // 1-机票 ；2-酒店；3-火车票
        sceneType = getIntent().getIntExtra("MODEL", 2);
        // These extras may be absent, in which case the fields are null.
        jumClass = (Class) getIntent().getSerializableExtra(("JUMP_CLASS"));
        jumClassFlag = getIntent().getStringExtra("JUMP_CLASS_FLAG");
        istrain = getIntent().getStringExtra("ISTRAIN");
        canChooseErk = getIntent().getStringExtra("CAN_CHOOSE_ERK");

        // Null or empty lists are skipped; elements are copied into the field lists, so the lists
        // from the intent are not held.
        if (contacts != null && !contacts.isEmpty()) {
            chooseds.addAll(contacts);
            Log.e("--chooseds-", chooseds.size() + "");
        }
        if (allcontacts != null) {
            allChooseds.addAll(allcontacts);
        }
        if (uncontactsPass != null) {
            uncontacts.addAll(uncontactsPass);
        }
        //如果选择国内且没有证件范围，那么默认增加一个证件类型
        if (isNational && (canChooseZj == null || canChooseZj.isEmpty())) {

            // For a domestic selection with no document range, a single ZJDX with this fixed zjlx
            // code becomes the only allowed document type.
            canChooseZj = new ArrayList<>();
            ZJDX idDocument = new ZJDX();
            idDocument.setZjlx("1003402");
            canChooseZj.add(idDocument);
        }
    }

    /**
     * 初始化绑定碎片
     */
    @SuppressWarnings("unchecked")
    private void initBindFragment() {
        //计价Fragment
        if (maxCount > 1) {
            // The bottom count bar appears only for multi-select. With maxCount 1 it is never
            // attached.
            Bundle bundle = new Bundle();
            bundle.putSerializable("CHOOSES", chooseds);
            bottomPriceFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.select_common_contacts_bottom_layout, bottomPriceFragment).commit();
        }

        // Built in step with fragments, so tab i always shows fragments.get(i).
        ArrayList<String> tabNames = new ArrayList<String>();
        if (CacheLoginMemberInfo.isLogin()) {
            // sceneType 61 leaves out this tab and the address-book tab.
            if (61 != sceneType) {
                tabNames.add("常旅客");
                regularPassengerFragment = new CommonContactListFragment();
                Bundle bundle0 = new Bundle();
                // LB is "3" for this list and "2" for the external-person list; CLLX carries the
                // current search type.
                bundle0.putString("LB", "3");
                bundle0.putString("CLLX", String.valueOf(CacheB2GData.getSearchType()));
                bundle0.putInt("MODEL", 1);
                bundle0.putInt("MAX_COUNT", maxCount);
                // Single-select mode when only one person may be picked. For example, maxCount 1
                // gives SELECT_TYPE 1, and maxCount 9 gives 0.
                bundle0.putInt("SELECT_TYPE", 1 == maxCount ? 1 : 0);
                regularPassengerFragment.setArguments(bundle0);
                fragments.add(regularPassengerFragment);
                // Ends the search feedback started in doSearch: it stops the loading animation if
                // one is running and restores the plain search icon.
                regularPassengerFragment.setSearchCallBack(new MemberLoginLogic.RequestCallBack() {
                    @Override
                    public void execut(boolean isSuccess) {
                        if (null != animationDrawable) {
                            animationDrawable.stop();
                        }
                        refreshSearchDrawable(R.mipmap.icon_search);
                    }
                });
            }

            if ("B2G".equals(VeApplication.getAppTravelType())) {
                // Shows the colleagues tab unless the search type is 2, except that
                // CommonlyLogic.booleanisYsyg(sceneType) can force it on.
                if (2 != CacheB2GData.getSearchType() || CommonlyLogic.booleanisYsyg(sceneType)) {
                    tabNames.add("同事");
                    colleagueFragment = new ColleaguesFragment();
                    fragments.add(colleagueFragment);
                    colleagueFragment.setSearchCallBack(new MemberLoginLogic.RequestCallBack() {
                        @Override
                        public void execut(boolean isSuccess) {
                            if (null != animationDrawable) {
                                animationDrawable.stop();
                            }
                            refreshSearchDrawable(R.mipmap.icon_search);
                        }
                    });
                }
                // Shows the external-person tab either with search type 1 and the member's wlryd
                // equal to "1", or with search type 2 and CacheB2GData.isCanChooseExternalPerson
                // equal to "1".
                if (
                        (1 == CacheB2GData.getSearchType() &&
                                "1".equals(CacheLoginMemberInfo.getVipMember().getWlryd()))
                                ||
                                (2 == CacheB2GData.getSearchType() &&
                                        "1".equals(CacheB2GData.isCanChooseExternalPerson))
                        ) {
                    regularPassengerFragmentOut = new CommonContactListFragment();
                    Bundle bundle0 = new Bundle();
                    bundle0.putString("LB", "2");
                    bundle0.putString("CLLX", String.valueOf(CacheB2GData.getSearchType()));
                    bundle0.putInt("MODEL", 1);
                    bundle0.putInt("MAX_COUNT", maxCount);
                    bundle0.putInt("SELECT_TYPE", 1 == maxCount ? 1 : 0);
                    bundle0.putString("ISTRAIN", istrain);
                    regularPassengerFragmentOut.setArguments(bundle0);
                    regularPassengerFragmentOut.setSearchCallBack(new MemberLoginLogic.RequestCallBack() {
                        @Override
                        public void execut(boolean isSuccess) {
                            if (null != animationDrawable) {
                                animationDrawable.stop();
                            }
                            refreshSearchDrawable(R.mipmap.icon_search);
                        }
                    });
                    tabNames.add("外部人员");
                    fragments.add(regularPassengerFragmentOut);
                }
            }

        }

        // Drops the address book only when all three hold: a B2G app, sceneType 12 or 23, and
        // search type 1. This block runs whether or not the user is logged in.
        if ((!"B2G".equals(VeApplication.getAppTravelType()) || (!(12 == sceneType ||
                23 == sceneType))) || (CacheB2GData.getSearchType() != 1)) {

            // Also needs sceneType other than 61 and the member's wlryd equal to "1".
            if (61 != sceneType && "1".equals(CacheLoginMemberInfo.getVipMember().getWlryd())) {

                //通讯录
                tabNames.add("通讯录");
                mailListFragment = new MailListFragment();
                fragments.add(mailListFragment);
            }
        }

        // The 12306 tab needs sceneType 3 and a logged-in member.
        if (3 == sceneType && CacheLoginMemberInfo.isLogin()) {

            //12306
            tabNames.add("12306");
            train12306CotactListFragment = new Train12306CotactListFragment();
            Bundle bundle0 = new Bundle();
            //12306账号
            Account account = SharedPreferencesUtils.getObject("12306ACCOUNT", Account.class);
            if (account != null) {
                bundle0.putString("GWZH", account.getAccount());
                bundle0.putString("GWMM", DesEncode.encryptBase64(account.getPassword()));
            }
            train12306CotactListFragment.setArguments(bundle0);

            fragments.add(train12306CotactListFragment);
        }

        // The clicked view's id is used as the tab index, so the tool button's tab views must have
        // ids equal to their positions in tabNames.
        toolbutton.initToolButton(tabNames, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFragmentShow(v.getId());
            }
        });
        toolbutton.setLineShow(false);
        // Every tab fragment goes into the same container in one transaction; refreshFragmentShow
        // then hides all but the first.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(R.id.select_common_contacts_layout, fragment);
        }
        transaction.commit();
        //刷新碎片隐藏状态，最后执行
        refreshFragmentShow(0);
    }

    /**
     * 刷新碎片 show
     */
    private void refreshFragmentShow(int index) {
        // Shows the fragment at index and hides the rest in one transaction; an index outside the
        // list hides all of them.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index) {
                transaction.show(fragment);
                if (fragment instanceof CommonContactListFragment) {
                    search.setHint("输入姓名或手机号搜索");
                } else if (fragment instanceof MailListFragment) {
                    search.setHint("输入姓名或手机号搜索");
                } else if (fragment instanceof Train12306CotactListFragment) {
                    search.setHint("输入姓名或手机号搜索");
                } else if (fragment instanceof ColleaguesFragment) {
                    search.setHint("输入姓名或工号搜索");
                }
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSIONS_CONTACT:
                // The address book reloads only when the first requested permission was granted
                // and that tab exists.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (null != mailListFragment) {
                        mailListFragment.initPhoneContactData();
                    }
                } else {
                    // Permission Denied
                    LogUtils.e("权限被拒绝!");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 得到所有选择的人
     */
    public ArrayList<Contact> getAllChoose() {
        // Returns the live list itself, so callers that change it change the activity's selection.
        return this.chooseds;
    }

    /**
     * 刷新底部价格显示
     */
    public void refreshBootomView(BaseFragment fragment) {
        // Resyncs the other tabs first, then updates the count in the bottom fragment.
        refreshListView(fragment);
        bottomPriceFragment.refreshChoosNumber(getAllChoose());
    }

    /**
     * 刷新列表选中，只刷新当前操作碎片以外的
     */
    private void refreshListView(BaseFragment oldFragment) {
        // The fragment that made the change is skipped because it already shows it.
        if (null != regularPassengerFragment && regularPassengerFragment != oldFragment)
            regularPassengerFragment.refreshDataChoose();

        if (null != regularPassengerFragmentOut && regularPassengerFragmentOut != oldFragment) {
            regularPassengerFragmentOut.refreshDataChoose();
        }

        if (null != mailListFragment && mailListFragment != oldFragment)
            mailListFragment.refreshDataChoose();

        if (null != colleagueFragment && colleagueFragment != oldFragment)
            colleagueFragment.refreshDataChoose();

        if (null != train12306CotactListFragment && train12306CotactListFragment != oldFragment)
            train12306CotactListFragment.refreshDataChoose();
    }

    /**
     * 查询当前页面
     */
    private void doSearch(String keyword) {
        // Guards against a current position with no fragment, for example when no tab was created.
        if (fragments.size() > toolbutton.getCurrentPosition()) {
            Fragment fragment = fragments.get(toolbutton.getCurrentPosition());
            // Every created tab gets the keyword, not only the visible one, so switching tabs
            // shows already-filtered results.
            if (null != regularPassengerFragment) regularPassengerFragment.doSearch(keyword);
            if (null != colleagueFragment) colleagueFragment.doSearch(keyword);
            if (null != regularPassengerFragmentOut) regularPassengerFragmentOut.doSearch(keyword);
            if (null != mailListFragment) mailListFragment.doSearch(keyword);
            if (null != train12306CotactListFragment) train12306CotactListFragment.doSearch(keyword);

            // The loading animation starts only when the current tab is not the 12306 or
            // address-book tab, since only the other three tabs have a callback that stops it.
            if (fragment != train12306CotactListFragment && fragment != mailListFragment) {
                //设置搜索动画
                refreshSearchDrawable(R.drawable.search_loading_anim);
                // Reads back the left compound drawable just set, so search_loading_anim must be
                // an animation drawable for this cast to work.
                animationDrawable = (AnimationDrawable) search.getCompoundDrawables()[0];
                animationDrawable.start();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked: any return from the add or edit screen reloads the matching
        // frequent-traveller or external list.
        if (ADD_OR_UPDATE_COMM_PERSON == requestCode) {
            regularPassengerFragment.doCommonContactRequest(true);
        } else if (ADD_OR_UPDATE_OUT_PERSON == requestCode) {
            regularPassengerFragmentOut.doCommonContactRequest(true);
        }
    }

    /**
     * 判断旅客是否能选
     */
    public boolean isCanChooseContactType(Contact contact) {
        // Passenger type "3" is blocked when infants are not allowed and "2" when children are
        // not; every other type passes. For sceneType 1, 4 or 6 the message gets the extra product
        // prefix.
        if (isCanChooseBady == false && "3".equals(contact.getPassengertype())) {
            StringBuilder builder = new StringBuilder();
            if (1 == sceneType || 4 == sceneType || 6 == sceneType) {
                builder.append("该产品");
            }
            ToastUtils.Toast_default(builder.append("婴儿不能预订").toString());
            return false;
        } else if (isCanChooseChild == false && "2".equals(contact.getPassengertype())) {
            StringBuilder builder = new StringBuilder();
            if (1 == sceneType || 4 == sceneType || 6 == sceneType) {
                builder.append("该产品");
            }
            ToastUtils.Toast_default(builder.append("儿童不能预订").toString());
            return false;
        } else {
            return true;
        }
    }

    /**
     * 人数是否能再添加
     */
    public boolean isCanChooseContact(Contact contact) {
        // Example: with maxCount 9 and 9 already chosen, a tenth is refused. The message names the
        // traveller by sceneType, falling back to a plain head count for other types.
        if (chooseds.size() >= maxCount) {
            StringBuilder builder = new StringBuilder();
            builder.append("你能选择的最大");
            switch (sceneType) {
                case 1:
                case 4:
                case 6:
                    builder.append("乘机人");
                    break;
                case 2:
                case 7:
                    builder.append("入住人");
                    break;
                case 3:
                case 5:
                case 8:
                    builder.append("乘车人");
                    break;
                default:
                    builder.append("人数");
                    break;
            }
            builder.append("不能超过").append(maxCount).append("个!");
            ToastUtils.Toast_default(builder.toString());
            return false;
        }
        // 从查询首页跳转过来时，每名成人最多携带一名婴儿
        if (sceneType == 31 && ischaxunshouye) {
            // The three counts are read in the order doue, child, bady.
            int[] ints = FlightCommonLogic.getCklxCount(chooseds);
            int doue = ints[0];
            int child = ints[1];
            int bady = ints[2];

            //如果是查询页面跳到这的，需要判断添加的人数是否满足 所有成人携带好婴儿
            if (contact != null && "3".equals(contact.getPassengertype())) {

                if (bady + 1 > doue) {
                    ToastUtils.Toast_default("每名成人最多携带一名婴儿");
                    return false;
                }
            }

        }
        // Example: with doueCount 2 and 2 adults chosen, a third adult gives 3 > 2, so it is
        // refused. If one limit is set while another stays at -1, the unset type stays unlimited.
        // With an empty selection, a contact of an unlisted type, or a null
        // contact, the result is true.
        if (doueCount != -1 || childCount != -1 || badyCount != -1) {
            if (chooseds != null && !chooseds.isEmpty()) {
                int doue = 0;
                int child = 0;
                int bady = 0;
                boolean isM = true;
                for (Contact p : chooseds) {
                    // Null entries and types other than "1", "2" and "3" are not counted.
                    if (p != null) {
                        if ("1".equals(p.getPassengertype())) {
                            doue++;
                        } else if ("2".equals(p.getPassengertype())) {
                            child++;
                        } else if ("3".equals(p.getPassengertype())) {
                            bady++;
                        }
                    }
                }
                if (contact != null) {
                    if ("1".equals(contact.getPassengertype())) {
                        if (doueCount != -1 && doue + 1 > doueCount) {
                            isM = false;
                        }
                    } else if ("2".equals(contact.getPassengertype())) {
                        if (childCount != -1 && child + 1 > childCount) {
                            isM = false;
                        }
                    } else if ("3".equals(contact.getPassengertype())) {
                        if (badyCount != -1 && bady + 1 > badyCount) {
                            isM = false;
                        }
                    }
                }
                return isM;
            }
        }
        return true;
    }

    /**
     * 判断是否能删除
     */
    public boolean isCanDeleteChoose() {
        // Example: with minCount 1 and one person chosen, 1 <= 1 gives false, so the last person
        // cannot be removed.
        if (chooseds.size() <= minCount) {
            return false;
        }
        return true;
    }

    /**
     * 设置搜索框的资源图片
     */
    @SuppressWarnings("deprecation")
    private void refreshSearchDrawable(int i) {
        Drawable drawable = getResources().getDrawable(i);
        // setCompoundDrawables draws with the bounds already set on the drawable, so the bounds
        // must be set first or the icon does not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        search.setCompoundDrawables(drawable, null, null, null);
    }
}
