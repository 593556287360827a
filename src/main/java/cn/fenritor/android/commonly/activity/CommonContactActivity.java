/*
 * Contact picker that shows several contact sources as ViewPager tabs, with a grid above them
 * listing the contacts chosen so far. initWidget first reads the intent extras (limit, mode,
 * preselected contacts), then builds the chosen grid, then the tabs and pages. Tab titles and
 * fragments are added under the same conditions, so tab position i always matches page i. Each
 * page's fragment loads its data only the first time that page is selected. doFinish returns the
 * final list under "contacts" with result code 100.
 */
package cn.fenritor.android.commonly.activity;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.CommonContactListFragment;
import cn.fenritor.android.commonly.fragment.ContactListFragment;
import cn.fenritor.android.commonly.fragment.b2gfragment.ColleagueListFragment;
import cn.fenritor.android.commonly.fragment.b2gfragment.OutsideContactListFragment;
import cn.fenritor.android.commonly.logic.SelectContactLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 通讯录
 */
@ContentView(R.layout.common_contact_layout)
public class CommonContactActivity extends BaseActivity {
    // 选中集合

    public ArrayList<Contact> haschoosecontactlist = new ArrayList<Contact>();
    private boolean isOnlyCollenagud;    //界面上是否要显示常用联系人和同事联系人
    private boolean booleanisYuDingrenandCanYuDingOthers;    //是否可以预定占座和可为他人预订
    /**
     * Selection limit from the MAXCOUNT extra, 9 when absent. model and selecttype also come from
     * extras, defaulting to 1 and 0.
     */
    public int maxcount;
    public int selecttype;
    public int model;
    public int cllx = 2; // 1同事 2常联选人

    /**
     * Read only when model is 4. Otherwise both stay 0.
     */
    public int adultNumber; // 成人
    public int childNumber; // 儿童

    @ViewInject(R.id.common_contact_topview)
    private TopView topview;
    @ViewInject(R.id.common_contact_toolbutton)
    private HorizontalScrollToolButtom toolbutton;
    @ViewInject(R.id.common_contact_viewpage)
    private ViewPager viewpage;
    private void initJumpData() {
        maxcount = getIntent().getIntExtra("MAXCOUNT", 9);
        model = getIntent().getIntExtra("MODEL", 1);
        selecttype = getIntent().getIntExtra("SELECTTYPE", 0);
        isOnlyCollenagud = getIntent().getBooleanExtra("IS_ONLE_COLLEAGUD", false);//只显示同事
        // Both branches assign cllx, so its initializer value matters only before initJumpData
        // runs.
        if (isOnlyCollenagud) {
            //只显示同事时，固定cllx为1
            cllx = 1;
        } else {
            cllx = 2;
        }
        if (4 == model) { // 区分成人和儿童数量
            adultNumber = getIntent().getIntExtra("ADULT_NUMBER", 0);
            childNumber = getIntent().getIntExtra("CHILD_NUMBER", 0);
        }
        // A missing or empty "contacts" extra keeps the default empty list. The list chosen here
        // is the one the chosen grid wraps, so this must run before initChooseView.
        ArrayList<Contact> list = (ArrayList<Contact>) getIntent().getSerializableExtra("contacts");
        if (list != null && !list.isEmpty()) {
            haschoosecontactlist = list;
        }
    }

    @Override
    public void initWidget() {
        initJumpData();
        initChooseView();
        InitViewPager();
    }

    private void InitViewPager() {
        // The flag from SelectContactLogic decides whether the restricted two-tab layout is used.
        booleanisYuDingrenandCanYuDingOthers = SelectContactLogic.booleanisYuDingrenandCanYuDingOthers();
        List<String> list = new ArrayList<String>();
        // The restricted layout always has exactly two tabs, common contacts and colleagues, and
        // does not change the tab bar's visibility.
        if (isOnlyCollenagud && !booleanisYuDingrenandCanYuDingOthers) {
            list.add(getResources().getString(R.string.common_people));
            list.add(getResources().getString(R.string.common_colleague));
        } else {
            // Example: not colleague-only in a B2G app, so cllx is 2 and the tabs are common,
            // outside and vip_contact. If colleague-only but allowed to book for others, cllx is 1
            // and the colleague tab is added after common.
            SetViewUtils.setVisible(toolbutton,true);
            list.add(getResources().getString(R.string.common_people));
            if (cllx == 1) {
                list.add(getResources().getString(R.string.common_colleague));
            }
            if ("B2G".equals(VeApplication.getAppTravelType())) {
                list.add(getResources().getString(R.string.outsidecontact));
            }
            list.add(getResources().getString(R.string.vip_contact));
        }
        // Tapping a tab moves the pager to that tab's position.
        toolbutton.initToolButton(list, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpage.setCurrentItem(toolbutton.getCurrentPosition());
            }
        });


        // All four fragments are created even when some are not added. The listener compares
        // against these same instances.
        fragmentList = new ArrayList<Fragment>();
        contactListFragment = new CommonContactListFragment();
        colleagueFragment = new ColleagueListFragment();
        contactFragment = new ContactListFragment();
        outsideListFragment = new OutsideContactListFragment();

        // These conditions mirror the title list above. If they diverge, tabs point at the wrong
        // pages.
        if (isOnlyCollenagud && !booleanisYuDingrenandCanYuDingOthers) {
            fragmentList.add(contactListFragment);
            fragmentList.add(colleagueFragment);
        } else {
            fragmentList.add(contactListFragment);
            if (cllx == 1) {
                fragmentList.add(colleagueFragment);
            }
            if ("B2G".equals(VeApplication.getAppTravelType())) {
                fragmentList.add(outsideListFragment);
            }
            fragmentList.add(contactFragment);

        }
        viewpage.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragmentList));
        // The limit equals the page count, so no page is destroyed when swiping and each fragment
        // keeps its loaded data.
        viewpage.setOffscreenPageLimit(fragmentList.size());
        viewpage.setOnPageChangeListener(pagechangelitener);
        viewpage.setCurrentItem(0);
        toolbutton.setCurrentItem(0);
        // Selecting item 0 on a pager already at 0 raises no page-change event, so the listener is
        // called by hand to start the first page's load.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pagechangelitener.onPageSelected(0);
            }
        }, 400);

    }
    public ArrayList<Fragment> fragmentList;
    public CommonContactListFragment contactListFragment;
    public ColleagueListFragment colleagueFragment;
    public ContactListFragment contactFragment;
    public OutsideContactListFragment outsideListFragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uses the same "contacts" key this activity reads on entry, so a caller can pass the result
     * straight back in.
     */
    public void doFinish(ArrayList<Contact> list) {
        Intent intent = new Intent();
        intent.putExtra("contacts", list);
        setResult(100, intent);
        finish();
    }

    ViewPager.OnPageChangeListener pagechangelitener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // Each branch loads only while its fragment's flag shows the first load is not done,
            // so returning to a page does not reload it. The outside-contact page starts no load
            // here.
            Fragment fragment = fragmentList.get(position);
            if (fragment instanceof CommonContactListFragment) {
                if (!contactListFragment.docommoncontactrequestcomplete) {
                    contactListFragment.doCommonContactRequest(true);
                }
            } else if (fragment instanceof ColleagueListFragment) {
                if (!colleagueFragment.refreshdeptviewcomplete) {
                    // The colleague page opens at the logged-in member's department, from getBmbh.
                    colleagueFragment.refreshDeptView(CacheLoginMemberInfo.getVipMember().getBmbh(), true);
                }
            } else if (fragment instanceof ContactListFragment) {
                if (!contactFragment.getphonecontactdata) {
                    contactFragment.checkPhonePermissionandgetPhoneContact();
                }
            } else if (fragment instanceof OutsideContactListFragment) {
            }

            // Keeps the tab highlight in step when the user swipes instead of tapping.
            toolbutton.setCurrentItem(position);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {


        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };
    @ViewInject(R.id.colleague_list_fragment_choolse_grid)
    private ScrollViewForGridView choolse_grid;

    private void initChooseView() {
        initChooseAnim();
        // ArrayAdapter uses haschoosecontactlist as its backing list, so changes to that list
        // appear in the grid after notifyDataSetChanged.
        choosedAdapter = new ArrayAdapter<Contact>(this, R.layout.commoncontactchoose_item, haschoosecontactlist) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // Reused cells skip inflation. The layout's root is cast to TextView, so that
                // layout must stay a single TextView.
                if (convertView == null) {
                    convertView = LayoutInflater.from(CommonContactActivity.this)
                            .inflate(R.layout.commoncontactchoose_item, null);
                }
                TextView tv = (TextView) convertView;
                Contact contact = haschoosecontactlist.get(position);
                if (contact != null) {
                    SetViewUtils.setView(tv, contact.getName());

                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_close);

                    // setCompoundDrawables draws using the drawable's bounds, so they are set to
                    // its minimum size first. The close icon sits to the right of the name.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv.setCompoundDrawables(null, null, drawable, null);

                }
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                return convertView;
            }
        };

        choolse_grid.setAdapter(choosedAdapter);
    }

    public ArrayAdapter<Contact> choosedAdapter;


    /**
     * Grid items that appear grow horizontally from 0 and fade in from 0.1 over the transition's
     * default appearing duration. Items that disappear shrink vertically to 0, and layout changes
     * are staggered by 20 ms.
     */
    @TargetApi(11)
    private void initChooseAnim() {
        LayoutTransition transition = new LayoutTransition();
        ObjectAnimator animIn = ObjectAnimator
                .ofPropertyValuesHolder(
                        this,
                        PropertyValuesHolder.ofFloat("scaleX", 0.0F, 1.0F),
                        PropertyValuesHolder.ofFloat("alpha", 0.1F, 1.0F));
        long animDuration = transition.getDuration(LayoutTransition.APPEARING);
        animIn.setDuration(animDuration);
        transition.setAnimator(LayoutTransition.APPEARING, animIn);
        ObjectAnimator animOut = ObjectAnimator.ofFloat(this, "scaleY",
                new float[]{1.0F, 0.0F});
        transition.setAnimator(LayoutTransition.DISAPPEARING, animOut);
        transition.setStagger(LayoutTransition.CHANGE_APPEARING, 20L);
        transition.setStagger(LayoutTransition.CHANGE_DISAPPEARING, 20L);
        choolse_grid.setLayoutTransition(transition);
    }
}
