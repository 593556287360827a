/*
 * Hosts a two-page login screen for the B2G app type, with a password page and a verification-code
 * page in a ViewPager, plus a pair of header labels and indicators that tabSelect keeps in step.
 * Both fragments share one third-party login listener and one progress dialog. A completed
 * third-party authorization goes to MemberLoginLogic, whose callback tells the fragment on the
 * current page to finish. The most recent instance is kept in a static field, so getB2Act gives
 * access to the error banner, whose timing uses the shared Dhc_timmer instance.
 */
package cn.fenritor.android.framework.lybd.wxapi;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.flight.utils.Dhc_timmer;
import cn.fenritor.android.flightdynamic.adapter.B2GEntryPagerAdapter;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.member.fragment.LoginPswFragment;
import cn.fenritor.android.member.fragment.PhoneLoginFragment;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.dhc_b2c_entry_layout)
public class B2GEntryActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set in initWidget and not cleared in onDestroy, so getB2Act returns the most recently
     * initialized instance, or null before any instance has run initWidget.
     */
    private static B2GEntryActivity b2GEntryActivity;
    public boolean iscratenewaccount;
    int current = 0;
    @ViewInject(R.id.viewpager)
    ViewPager viewpager;
    @ViewInject(R.id.b2c_entry_topview)
    TopView topView;
    @ViewInject(R.id.dhc_tv_username)
    TextView dhc_tv_username;
    @ViewInject(R.id.dhc_tv_phone)
    TextView dhc_tv_phone;
    @ViewInject(R.id.dhc_indecator_1)
    View dhc_indecator_1;
    @ViewInject(R.id.dhc_indecator_2)
    View dhc_indecator_2;
    List<TextView> textViewList = new ArrayList<>();
    List<View> indicatorViewList = new ArrayList<>();
    @ViewInject(R.id.tv_errtext)
    TextView tvErrtext;
    @ViewInject(R.id.errbox)
    RelativeLayout Rlerrbox;
    Dhc_timmer dhc_timmer;
    private LoginPswFragment b2cLogin;
    private PhoneLoginFragment msgLogin;
    ArrayList<Fragment> fragments = new ArrayList<>();
    private ProgressDialog timedialog;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void initWidget() {
        iscratenewaccount = getIntent().getBooleanExtra("iscratenewaccount",false);
        // Created before initFragment, which hands this dialog to both fragments.
        timedialog = new ProgressDialog(this);

        initFragment();
        b2GEntryActivity = this;

        // List positions match page indexes, and tabSelect relies on this: 0 is the username label
        // and first indicator, 1 the phone label and second indicator.
        textViewList.add(dhc_tv_username);
        textViewList.add(dhc_tv_phone);
        indicatorViewList.add(dhc_indecator_1);
        indicatorViewList.add(dhc_indecator_2);
        dhc_tv_username.setOnClickListener(this);
        dhc_tv_phone.setOnClickListener(this);

    }

    public static B2GEntryActivity getB2Act() {

        return b2GEntryActivity;
    }

    public void setErrTost(final String text, boolean fixed) {
        Dhc_timmer dhc_timer = Dhc_timmer.getInstance();
        dhc_timer.createTimer();

        // A fixed banner is shown at once on the calling thread and no delay is started, although
        // the timer is still created. Otherwise a delay is started first and the view change is
        // posted to the UI thread.
        if (fixed) {
            tvErrtext.setText(text);
            Rlerrbox.setVisibility(View.VISIBLE);
            int marginTop = B2GEntryActivity.getStatusBarHeight(B2GEntryActivity.this);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)
                    Rlerrbox.getLayoutParams();
            // The top margin equals the status bar height, so the banner sits just below the
            // status bar.
            params.setMargins(0, marginTop, 0, 0);
        } else {
            // 长提示显示更久
            if(StringUtils.isNotEmpty(text) && text.length() > 10) {
                // Example: a 12-character message gets 4000 ms, while a 10-character one gets 2000
                // ms.
                dhc_timer.startTim(4000);
            } else {
                dhc_timer.startTim(2000);
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvErrtext.setText(text);
                    Rlerrbox.setVisibility(View.VISIBLE);
                    int marginTop = B2GEntryActivity.getStatusBarHeight(B2GEntryActivity.this);
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)
                            Rlerrbox.getLayoutParams();
                    params.setMargins(0, marginTop, 0, 0);
                }
            });
        }
    }
    /**
     * Posts to the UI thread, so it can be called from any thread.
     */
    public void hidenErr(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Rlerrbox.setVisibility(View.GONE);
            }
        });

    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the system dimension by name. If no such resource exists, getIdentifier returns
        // 0 and getDimensionPixelSize throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);

    }

    private void initFragment() {
        b2cLogin = new LoginPswFragment();
        b2cLogin.setPlatformActionListener(platformActionListener);
        b2cLogin.setTimeCustomDialog(timedialog);
        msgLogin = new PhoneLoginFragment();
        msgLogin.setPlatformActionListener(platformActionListener);
        msgLogin.setTimeCustomDialog(timedialog);

        Bundle b = new Bundle();
        // Both fragments get this same Bundle, which marks them with the B2G app type.
        b.putString("APPTYPE", "B2G");
        b2cLogin.setArguments(b);
        msgLogin.setArguments(b);
        fragments.add(b2cLogin);
        fragments.add(msgLogin);
        B2GEntryPagerAdapter adapter = new B2GEntryPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        // Swiping changes the page through this listener, which calls tabSelect so the header and
        // current follow. The MethodInfo calls bracket it for tracing.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                MethodInfo.onPageSelectedEnter(position, B2GEntryActivity.class);
                tabSelect(position);
                MethodInfo.onPageSelectedEnd();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The limit equals the page count, 2, so both fragments are kept alive while off screen.
        viewpager.setOffscreenPageLimit(fragments.size());
        // Matches the pager's first page, which is the password fragment.
        current = 0;
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The enter and end calls wrap the click for tracing, and the analytics helper records it.
        // Views other than the two labels change nothing but are still tracked.
        MethodInfo.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.dhc_tv_username:
                tabSelect(0);
                break;
            case R.id.dhc_tv_phone:
                tabSelect(1);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(final Platform platform, int i, HashMap<String, Object> hashMap) {
            LogUtils.e("onComplete-------------");
            // The login call is posted to the UI thread rather than run where the callback
            // arrives. The class handed on is always read from the password fragment, whichever
            // tab is showing.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Class clzz = b2cLogin.clzz;
                    MemberLoginLogic.doThirdPartyLogin(B2GEntryActivity.this, platform,
                            lgoincallback, clzz);
                }
            });
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            // Errors and cancellations are only logged, and no banner or dialog changes.
            LogUtils.e("onError-------------");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            LogUtils.e("onCancel-------------");
        }
    };
    MemberLoginLogic.LoginCallBack lgoincallback = new MemberLoginLogic.LoginCallBack() {
        @Override
        public void execut(boolean isSuccess) {
            // Chooses the fragment by current whatever isSuccess is. A value other than 0 or 1
            // calls neither fragment.
            if (current == 0) {
                b2cLogin.loginSuccessFinsh();
            } else if (current == 1) {
                msgLogin.loginSuccessFinsh();
            }
        }
    };

    /**
     * Besides styling, this records the page in current, which the login callback reads, and moves
     * the pager only for the selected index. Unselected indicators use INVISIBLE, so they keep
     * their layout space.
     */
    public void tabSelect(int pagetype) {
        current = pagetype;
        for (int i = 0; i < textViewList.size(); i++) {
            TextView textView = textViewList.get(i);
            if (i == pagetype) {
                textView.setTextColor(getResources().getColor(R.color.colorT3));
                textView.getPaint().setFakeBoldText(true);
                indicatorViewList.get(i).setVisibility(View.VISIBLE);
                viewpager.setCurrentItem(i);
            } else {
                textView.getPaint().setFakeBoldText(false);
                textView.setTextColor(getResources().getColor(R.color.hint_color));
                indicatorViewList.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }


    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName());

        // Any progress dialog still showing when the screen comes back to the foreground is
        // dismissed before super.onResume.
        if (timedialog != null) {
            if (timedialog.isShowing()) {
                timedialog.dismiss();
            }
        }
        super.onResume();
        ActivityInfo.endResumeTrace(this.getClass().getName());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared timer that setErrTost starts, calling createTimer first, as setErrTost
        // does, before stopTim.
        Dhc_timmer dhc_timmer = Dhc_timmer.getInstance();
        dhc_timmer.createTimer();
        dhc_timmer.stopTim();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }
}
