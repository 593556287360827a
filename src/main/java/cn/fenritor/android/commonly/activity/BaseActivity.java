/*
 * Abstract base for the app's screens. On a fresh create, onCreate sets the window flags and
 * portrait orientation, binds views through xUtils and wires the swipe-back layout. It then calls
 * the subclass's initWidget, may start the version-check service, and registers two broadcast
 * receivers that onDestroy unregisters. When the activity is recreated from saved state, all that
 * setup is skipped and the app's activity list is cleared instead. checkSdCardPermission and
 * checkLocalPermission share one callback field and one request code, so
 * onRequestPermissionsResult reports to whichever of them ran last.
 */
package cn.fenritor.android.commonly.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.Window;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.skin.manager.SkinManager;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.WelcomeActivity;
import cn.fenritor.android.index.services.CheckVersionService;
import cn.fenritor.android.libary.acp.Acp;
import cn.fenritor.android.libary.acp.AcpListener;
import cn.fenritor.android.libary.acp.AcpOptions;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.swipebacklayout.SwipeBackActivity;
import cn.fenritor.android.libary.swipebacklayout.SwipeBackInterface;
import cn.fenritor.android.libary.swipebacklayout.SwipeBackLayout;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.umeng.analytics.MobclickAgent;

import org.apache.commons.lang.StringUtils;
import org.xutils.x;

public abstract class BaseActivity extends SwipeBackActivity {
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    public static final String ACTION_NAME = "VIP_CHECK_VERSION";
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public String apptraveltype;
    public SwipeBackLayout mSwipeBackLayout;
    /**
     * Static, so it is shared by every activity in the process: it starts true and is cleared the
     * first time an entry screen starts CheckVersionService, which stops later entry screens from
     * starting it again.
     */
    private static boolean isStart = true;
    private ApkVersionCheckReceiver chekcReceiver;
    /**
     * Set only by the instance that started the service, so onDestroy stops the service only from
     * that instance.
     */
    private Intent checkVersionIntent;
    private MessageReceiver mMessageReceiver;
    /**
     * Holds the callback of the latest checkSdCardPermission or checkLocalPermission call; each
     * call overwrites it, and onRequestPermissionsResult reports to whatever it holds then.
     */
    private MemberLoginLogic.RequestCallBack sdCardCallBack;
    /**
     * One request code is used for both the storage and the location request, so both results are
     * handled by the same case in onRequestPermissionsResult.
     */
    private final static int ACCESS_COARSE_WRITE = 998;
    private ProgressDialog dialog;
    private final static int VIBRATE_DURATION = 20;


    /**
     * On Lollipop and later, clears the translucent-status flag and has the window draw its own
     * status bar background in the transparent colour. On a fresh create, the KITKAT step later in
     * onCreate adds FLAG_TRANSLUCENT_STATUS back, so the flag stays cleared only on the restore
     * path.
     */
    private void statusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.transparent));
        }
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusBar();
        JPushInterface.stopPush(this);
        // Adds this instance to the application's activity list, which removeAllActivity below
        // acts on.
        VeApplication.addActivity(this);
        String classname = getClass().getSimpleName();

        LogUtils.e("BaseActivity", "当前活动在=========>" + classname);
        // A non-null bundle means the activity is being recreated from saved state. On this path
        // no widgets are set up and no receivers are registered. Only IndexActivity starts
        // WelcomeActivity, passing the stored isJPush flag; after that every tracked activity is
        // removed.
        if (savedInstanceState != null) {
            if ("IndexActivity".equals(classname)) {
                boolean extras = SharedPreferencesUtils.getBoolean("isJPush");
                LogUtils.e("savedInstanceStateisJPush------------", extras);
                Intent intent = new Intent(this, WelcomeActivity.class);
                intent.putExtra("isJPush", extras);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            VeApplication.removeAllActivity();
        } else {
            this.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            apptraveltype = VeApplication.getAppTravelType();
            // 强制竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // 适配不同尺寸屏幕
            ScreenUtils.setDensity(getResources());
            // 注入xutils view注解
            x.view().inject(this);
            // getSwipeBackLayout comes from SwipeBackActivity. The field is assigned only on this
            // path, so setSwipeBackInterface does nothing in an instance restored from saved
            // state.
            mSwipeBackLayout = getSwipeBackLayout();
            mSwipeBackLayout
                    .addSwipeListener(new SwipeBackLayout.SwipeListener() {

                        @Override
                        public void onScrollStateChange(int state,
                                                        float scrollPercent) {
                        }

                        @Override
                        public void onEdgeTouch(int edgeFlag) {
                            vibrate(VIBRATE_DURATION);
                        }

                        @Override
                        public void onScrollOverThreshold() {
                            vibrate(VIBRATE_DURATION);
                        }

                    });
            // Runs after x.view().inject(this), so subclass fields marked @ViewInject are already
            // bound when initWidget is called.
            initWidget();
            // Only the three entry screens, matched by simple class name, can start the check, and
            // only while isStart is still true. For example, if IndexActivity and then
            // B2CEntryActivity open in the same process, the service starts once, from
            // IndexActivity.
            if ((isStart && ("B2GEntryActivity"
                    .equals(getClass().getSimpleName())
                    || "B2CEntryActivity".equals(getClass().getSimpleName()) || "IndexActivity"
                    .equals(getClass().getSimpleName())))) {
                isStart = false;
                checkVersionIntent = new Intent(this,
                        CheckVersionService.class);
                startService(checkVersionIntent);
            }

            // Both receivers are registered only on the fresh-create path, which is why onDestroy
            // checks each field for null before unregistering.
            registerBoradcastReceiver();
            registerMessageReceiver();
        }
    }

    private void vibrate(long milliseconds) {
    }

    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause, so the analytics agent sees every resume and pause of
        // each subclass.
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 注册接收手机版本检测广播
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(ACTION_NAME);
        chekcReceiver = new ApkVersionCheckReceiver();
        LogUtils.e("注册" + ACTION_NAME);
        // The receiver is kept in chekcReceiver so that onDestroy can unregister it.
        registerReceiver(chekcReceiver, myIntentFilter);
    }

    /**
     * On the VIP_CHECK_VERSION broadcast, shows an update dialog for the first entry of
     * CacheLoginMemberInfo.updateInfolistnew; an empty list shows nothing. Every live BaseActivity
     * registers its own receiver, so each one receives the broadcast and calls setDialogNew with
     * itself.
     */
    public class ApkVersionCheckReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_NAME.equals(intent.getAction())) {
                if (CacheLoginMemberInfo.updateInfolistnew.size() > 0) {
                    MemberLoginLogic.setDialogNew(CacheLoginMemberInfo.updateInfolistnew.get(0),
                            BaseActivity.this);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (chekcReceiver != null) {
            unregisterReceiver(chekcReceiver);
        }
        if (mMessageReceiver != null) {
            unregisterReceiver(mMessageReceiver);
        }
        if (checkVersionIntent != null) {
            stopService(checkVersionIntent);
        }

        try {
            super.onDestroy();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Applies the density again when a stopped activity comes back, using the same
        // getResources override as onCreate.
        ScreenUtils.setDensity(this.getResources());
    }

    public void setSwipeBackInterface(SwipeBackInterface callBack) {
        if (mSwipeBackLayout != null) {
            mSwipeBackLayout.setSwipeBackInterface(callBack);
        }
    }

    // 已加载皮肤时使用皮肤资源
    public Resources getResources() {
        // Once SkinManager has a resource manager, every resource lookup in this activity goes
        // through the skin's Resources. This includes the colour in statusBar and the density set
        // by ScreenUtils.setDensity.
        if (SkinManager.getInstance().getResourceManager() != null) {
            return SkinManager.getInstance().getResourceManager().getResources();
        } else {
            return super.getResources();
        }
    }

    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // High priority places this receiver early among receivers of an ordered
        // MESSAGE_RECEIVED_ACTION broadcast.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, filter);
    }

    /**
     * Shows each received message as one toast, and adds the extras only if they are not blank.
     * For example, message hi with blank extras gives "message : hi" and a newline. A missing
     * message shows as the text null, because it is joined by string concatenation.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String messge = intent.getStringExtra(KEY_MESSAGE);
                String extras = intent.getStringExtra(KEY_EXTRAS);
                StringBuilder showMsg = new StringBuilder();
                showMsg.append("message : " + messge + "\n");
                if (StringUtils.isNotBlank(extras)) {
                    showMsg.append("extras : " + extras + "\n");
                }
                ToastUtils.Toast_default(showMsg.toString());
            }
        }
    }

    /**
     * Called once from onCreate, only when there is no saved state, after view injection and
     * swipe-back setup.
     */
    public abstract void initWidget();


    /**
     * 检查bauduApi权限
     *
     * @param permission 权限数组
     * @param key        请求码
     * @param permis     权限具体名称
     */
    public void checkBauduPermission(String[] permission, int key, String permis, AcpListener callBack) {
        // A null array does nothing, and no callback is called. The Acp request is sent first.
        // Then, once any permission is still not granted, all are asked for in one request with
        // the given key. Results for that key arrive in onRequestPermissionsResult, which acts
        // only on ACCESS_COARSE_WRITE.
        if (permission != null) {
            Acp.getInstance(this).request(new AcpOptions.Builder()
                            .setPermissions(
                                    permission)
                            .setDeniedMessage("您拒绝权限" + permis + "，此功能将不能正常使用，您可以去设置页面重新授权")
                            .build(), callBack

            );
            for (String permiss : permission) {

                if (ActivityCompat.checkSelfPermission(this,
                        permiss) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat
                            .requestPermissions(
                                    this,
                                    permission,
                                    key);
                    break;
                }



        }
    }
    }
    /**
     * 检查bauduApi权限
     *
     * @param permission 权限数组
     * @param key        请求码
     * @param permis     权限具体名称
     */
    public void checkBauduPermissionnew(String[] permission, int key, String permis, AcpListener callBack) {
        // Same flow as checkBauduPermission: one Acp request, then one direct request for all the
        // permissions once any is not yet granted.
        if (permission != null) {
            Acp.getInstance(this).request(new AcpOptions.Builder()
                            .setPermissions(
                                    permission)
                            .setDeniedMessage("您拒绝权限" + permis + "，此功能将不能正常使用，您可以去设置页面重新授权")
                            .build(), callBack

            );
            for (String permiss : permission) {

                if (ActivityCompat.checkSelfPermission(this,
                        permiss) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat
                            .requestPermissions(
                                    this,
                                    permission,
                                    key);
                    break;
                }



            }
        }
    }
    /**
     * 检查SD读写权限
     *
     * @param callBack
     */
    public void checkSdCardPermission(MemberLoginLogic.RequestCallBack callBack) {
        // The callback is stored first so that the later result in onRequestPermissionsResult can
        // reach it. Below API 23 the callback gets true at once. On 23 and later it gets true at
        // once only if both storage permissions are already held; otherwise both are requested.
        this.sdCardCallBack = callBack;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, ACCESS_COARSE_WRITE);
            } else {
                if (this.sdCardCallBack != null) {
                    this.sdCardCallBack.execut(true);
                }
            }
        } else {
            if (this.sdCardCallBack != null) {
                this.sdCardCallBack.execut(true);
            }
        }
    }

    /**
     * 检查定位权限
     * @param callBack
     */
    public void checkLocalPermission(MemberLoginLogic.RequestCallBack callBack) {
        // Shares the field and request code with checkSdCardPermission, so a call here replaces
        // any pending storage callback. Only the two location permissions decide whether to ask.
        // READ_PHONE_STATE is requested with them, and a denial of it also makes the result false.
        this.sdCardCallBack = callBack;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE}, ACCESS_COARSE_WRITE);
            } else {
                if (this.sdCardCallBack != null) {
                    this.sdCardCallBack.execut(true);
                }
            }
        } else {
            if (this.sdCardCallBack != null) {
                this.sdCardCallBack.execut(true);
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only ACCESS_COARSE_WRITE is handled here; results for other codes, such as the keys
        // passed to checkBauduPermission, go only to the superclass.
        switch (requestCode) {
            case ACCESS_COARSE_WRITE:
                if (grantResults.length > 0) {

                    // isOpen stays 1 only if every entry is granted. For example, results GRANTED,
                    // DENIED, GRANTED from checkLocalPermission set it to 0, and the callback gets
                    // false.
                    int isOpen = 1;
//判断用户是否同意了我的权限申请
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            isOpen = 0;
                        }
                    }

                    if (isOpen == 1) {
                        if (this.sdCardCallBack != null) {
                            this.sdCardCallBack.execut(true);
                        }
                    } else {
                        LogUtils.e("权限被拒绝!");
                        if (this.sdCardCallBack != null) {
                            this.sdCardCallBack.execut(false);
                        }
                    }

                } else {
                    // An empty result array, which the platform delivers when a request is
                    // interrupted, is treated as a denial.
                    LogUtils.e("权限被拒绝!");
                    if (this.sdCardCallBack != null) {
                        this.sdCardCallBack.execut(false);
                    }
                }
                break;
        }
    }


    public void showProgress() {
        // Does nothing while a dialog is already showing, so repeated calls keep a single dialog
        // that one hideProgress closes.
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.show();
        }

    }

    public void hideProgress() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field lets the next showProgress create and show a new dialog.
            dialog = null;
        }

    }
}
