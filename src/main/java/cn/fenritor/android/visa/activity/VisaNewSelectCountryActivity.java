/*
 * Lets the user pick a visa destination country. On the first resume it fetches the
 * supported-country data once, builds one tab per island entry, and shows the selected island's
 * countries in a list the letter side bar can jump through. Typing in the title-bar search box
 * queries the local database and shows either a results list or a "没有结果" notice. The views list
 * and the response's island list are paired by index, so tab i always shows island i's check flag.
 * The title bar's right button hides an open soft keyboard first and finishes the activity only
 * when the keyboard is closed.
 */
package cn.fenritor.android.visa.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContactListSlidBar;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.adapter.CountryList_adapter;
import cn.fenritor.android.visa.adapter.VisaSelectCountrySortCountryAdapter;
import cn.fenritor.android.visa.entity.SupportVisaCountry;
import cn.fenritor.android.visa.entity.SupportVisaIsland;
import cn.fenritor.android.visa.entity.VisaCountryContent;
import cn.fenritor.android.visa.fragment.VisaSelectCountryHistoryFragment;
import cn.fenritor.android.visa.response.SupportVisaCountryResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.visa_newselectcountry_layout)
public class VisaNewSelectCountryActivity extends BaseActivity {
    @ViewInject(R.id.visa_newselectcountry_history_layout)
    LinearLayout history_layout;
    @ViewInject(R.id.visa_newselectcountry_hotvisa_layout)
    LinearLayout hotvisa_layout;
    @ViewInject(R.id.visa_newselectcountry_country_sidrbar)
    ContactListSlidBar slidBar;
    @ViewInject(R.id.visa_newselectcountry_country_slidrbar_index)
    TextView dialogView;
    @ViewInject(R.id.visa_newselectcountry_topview)
    TopView topview;
    @ViewInject(R.id.visa_newselectcountry_country_listview)
    ListView country_listView;
    VisaSelectCountrySortCountryAdapter countryAdapter;
    /**
     * This is the empty list handed to the adapter at construction. Later data reaches the adapter
     * through countryAdapter.update, not by adding to this list.
     */
    List<SupportVisaCountry> countries = new ArrayList<SupportVisaCountry>();
    @ViewInject(R.id.visa_newselectcountry_island_layout)
    LinearLayout island_layout;

    /**
     * Holds the island tabs in the same order as the response's island list. refreshView pairs
     * views.get(i) with dzjh.get(i), so both lists must keep the same order and length.
     */
    List<View> views = new ArrayList<View>();
    @ViewInject(R.id.visa_newselectcountry_search_layout)
    LinearLayout search_layout;
    @ViewInject(R.id.visa_newselectcountry_search_listview)
    ListView search_listview;
    /**
     * Holds the latest local search result and is replaced on every non-blank text change.
     */
    List<VisaCountryContent> countryname;
    private CountryList_adapter adapter;
    ClearEditText editText;
    VisaSelectCountryHistoryFragment historyFragment;
    @ViewInject(R.id.visa_newselectcountry_notice_tv)
    TextView notice_tv;

    @Override
    public void initWidget() {
        initTopView();
        bindFragment();
        editText.addTextChangedListener(textWatcher);
        countryAdapter = new VisaSelectCountrySortCountryAdapter(this, countries);
        country_listView.setAdapter(countryAdapter);
        slidBar.setTextView(dialogView);
    }

    /**
     * Limits doRequest to the first onResume, so returning to this screen does not reload or
     * duplicate the island tabs.
     */
    boolean isfirst = true;

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
        if (isfirst) {
            doRequest();
            isfirst = false;
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    /**
     * Sends an empty BaseRequest as XML to the visa-country endpoint for the current app travel
     * type, behind a progress dialog. On success it rebuilds tabs, list and stored data from the
     * response's island list.
     */
    private void doRequest() {
        BaseRequest request = new BaseRequest();
        String body = request.toXML();
        ProgressDialog dialog = new ProgressDialog(this, true);
        dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getVisaCountry(body),
                new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String json) {
                        SupportVisaCountryResponse response = PraseUtils.parseJson(json,
                                SupportVisaCountryResponse.class);
                        if (response.isSuccess()) {

                            // Clears stored SupportVisaCountry history through cleanHistory before
                            // the fresh lists are inserted further down.
                            VeDbUtils.cleanHistory(SupportVisaCountry.class, 1);
                            if (response.getDzjh() != null && !response.getDzjh().isEmpty()) {
                                // The first island starts checked, so refreshView highlights its
                                // tab and its countries fill the list. The emptiness check above
                                // keeps get(0) in range.
                                response.getDzjh().get(0).setCheck(true);
                                for (int i = 0; i < response.getDzjh().size(); i++) {
                                    // Tabs are appended in response order, which is the index
                                    // order refreshView relies on.
                                    addIsland(response.getDzjh().get(i));
                                }
                                refreshView(response.getDzjh());
                                if (response.getDzjh().get(0).getGjjh() != null) {
                                    // Sorts the first island's country list in place, so the
                                    // adapter and the later database insert both receive the
                                    // sorted order.
                                    SortUtils.quickVisaSortByList(response.getDzjh().get(0).getGjjh(), 0, response.getDzjh().get(0).getGjjh().size() - 1);
                                }
                                if (response.getDzjh().get(0).getGjjh() != null) {
                                    SortUtils.quickVisaSortByList(response.getDzjh().get(0).getGjjh(), 0, response.getDzjh().get(0).getGjjh().size() - 1);
                                }
                                // A null or empty list leaves the adapter showing whatever it held
                                // before, because of refreshCountryAdapter's guard.
                                refreshCountryAdapter(response.getDzjh().get(0).getGjjh());
                                for (int i = 0; i < response.getDzjh().size(); i++) {
                                    // Stores each island's country list, including islands whose
                                    // tab is not selected yet.
                                    VeDbUtils.visaInsertOrUpdateData(response.getDzjh().get(i).getGjjh());
                                }
                            }
                        } else {
                            // Shows the server's rtp message when present, otherwise a fixed
                            // failure text.
                            ToastUtils.Toast_default(response.getRtp() == null ? "获取国家数据失败！" : response.getRtp());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException e, String arg0, ProgressDialog progressDialog) {
                        // isfirst is already false by the time this runs, so a failed load is not
                        // repeated on later resumes.
                        ToastUtils.Toast_default("网络异常请重试！");
                    }
                });
    }

    /**
     * Inflates one tab, labels it with the island's sszm, and appends it to both views and
     * island_layout. Styling and click handling come later from refreshView.
     */
    private void addIsland(final SupportVisaIsland island) {
        View islandView = View.inflate(this, R.layout.visa_selectcountry_sortisland_item, null);
        TextView island_tv = (TextView) islandView.findViewById(R.id.visa_selectcountry_sortisland_tv);
        SetViewUtils.setView(island_tv, island.getSszm());
        views.add(islandView);
        island_layout.addView(islandView);
    }

    /**
     * Restyles every tab from its island's check flag and sets a fresh click listener on each tab,
     * replacing the ones from the previous call. Precondition: dzjh has at least views.size()
     * entries, otherwise get(i) throws.
     */
    private void refreshView(final List<SupportVisaIsland> dzjh) {
        if (views != null && !views.isEmpty()) {

            for (int i = 0; i < views.size(); i++) {
                View islandView = views.get(i);
                LinearLayout select_layout = (LinearLayout) islandView
                        .findViewById(R.id.visa_selectcountry_select_layout);
                ImageView select_img = (ImageView) islandView.findViewById(R.id.visa_selectcountry_select_img);
                TextView island_tv = (TextView) islandView.findViewById(R.id.visa_selectcountry_sortisland_tv);
                final SupportVisaIsland dzdx = dzjh.get(i);
                if (dzdx.isCheck()) {
                    SetViewUtils.setVisible(select_img, true);
                    select_layout.setBackgroundResource(R.color.white);
                    island_tv.setTextColor(getResources().getColor(R.color.topview_bg));
                } else {
                    SetViewUtils.setVisible(select_img, false);
                    select_layout.setBackgroundResource(R.color.light_grey_bg);
                    island_tv.setTextColor(getResources().getColor(R.color.text_dark_gray));
                }

                // A final copy of the index, so the listener knows which island was tapped.
                final int position = i;
                select_layout.setOnClickListener(new View.OnClickListener() {

                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, VisaNewSelectCountryActivity.class);
                        // Tapping the already checked island does nothing. Otherwise that island
                        // is checked, its countries are sorted and shown, the other islands are
                        // unchecked, and all tabs are restyled. For example, with three islands
                        // and island 0 checked, tapping tab 2 leaves the flags false, false, true.
                        if (!dzdx.isCheck()) {
                            dzdx.setCheck(true);
                            if (dzdx.getGjjh() != null) {
                                // This call passes size() - 1 as the upper bound, as the initial
                                // load does.
                                SortUtils.quickVisaSortByList(dzdx.getGjjh(), 0, dzdx.getGjjh().size() - 1);
                            }
                            refreshCountryAdapter(dzdx.getGjjh());
                            for (int index = 0; index < dzjh.size(); index++) {
                                if (index != position) {
                                    dzjh.get(index).setCheck(false);
                                }
                            }
                            refreshView(dzjh);
                        }
                        // Tracking runs for every tap, including taps that change nothing.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        MethodInfo.onClickEventEnd();
                    }
                });

            }
        }
    }

    private void bindFragment() {
        historyFragment = new VisaSelectCountryHistoryFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.visa_newselectcountry_history_layout, historyFragment)
                .commit();
    }

    /**
     * Null or empty input keeps the previous list and the previous side-bar listener. Each
     * non-empty update installs a new listener. The listener jumps to the first position the
     * adapter reports for the touched letter and ignores letters for which it returns -1.
     */
    public void refreshCountryAdapter(List<SupportVisaCountry> countries) {
        if (countries != null && !countries.isEmpty()) {
            countryAdapter.update(countries);

            // 设置字母导航触摸监听
            slidBar.setOnTouchingLetterChangedListener(new ContactListSlidBar.OnTouchingLetterChangedListener() {
                @Override
                public void onTouchingLetterChanged(String letter) {
                    // 该字母首次出现的位置
                    int position = countryAdapter.getPositionForSection(letter.charAt(0));
                    if (position != -1) {
                        country_listView.setSelection(position);
                    }
                }
            });
        }
    }

    private void initTopView() {
        // Inflates the search title view that supplies editText; topview shows it through
        // addTitleView.
        View topView = View.inflate(this, R.layout.visa_selectcountry_topview_layout, null);
        editText = (ClearEditText) topView.findViewById(R.id.visa_selectvcountry_edit);
        editText.setFocusable(true);
        // java.util.Timer runs this task once, 1000 ms later, on its own background thread, and
        // asks the input method to show the keyboard for editText.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }

        }, 1000);
        topview.addTitleView(topView);
        topview.setRighttext("取消");

        // With the keyboard open, a press only hides it, and also hides the search panel if the
        // box is empty. A press with the keyboard closed finishes the activity.
        topview.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                if (isSoftShowing()) {
                    hideSoftInput(editText);
                    if (TextUtils.isEmpty(editText.getText())) {
                        SetViewUtils.setVisible(search_layout, false);
                    }
                } else {
                    finish();
                }

            }
        });

    }

    /**
     * Built at field initialization, before initWidget attaches it to editText. Only
     * afterTextChanged does any work.
     */
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }

        /***
         * 在内容变化之前的行为
         *
         * @param arg0       输入框当前内容
         * @param arg1       变化的起始位置
         * @param arg2       被替换的长度
         * @param arg3       新的长度
         */
        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Text of only spaces counts as empty and hides the whole panel. Non-blank text is
            // trimmed before the lookup, so " ab " searches for "ab".
            if (StringUtils.isNotBlank(s.toString())) {// 输入框内容非空
                SetViewUtils.setVisible(search_layout, true);
                countryname = VeDbUtils.searchVisaCountryBylike(s.toString().trim());
                if (!countryname.isEmpty()) {
                    search_listview.setVisibility(View.VISIBLE);
                    notice_tv.setVisibility(View.GONE);
                    // A new adapter is built on every non-empty result instead of updating the
                    // existing one.
                    adapter = new CountryList_adapter(VisaNewSelectCountryActivity.this, countryname);
                    search_listview.setAdapter(adapter);
                } else {
                    search_listview.setVisibility(View.GONE);
                    notice_tv.setVisibility(View.VISIBLE);
                    notice_tv.setText("没有结果");
                }
            } else {
                SetViewUtils.setVisible(search_layout, false);
                search_listview.setVisibility(View.GONE);
                notice_tv.setVisibility(View.GONE);
            }
        }
    };
    /**
     * 触屏事件，控制是否关闭软键盘
     *
     * @param v     控件
     * @param event 触摸事件
     * @return true关闭false不关闭
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a ClearEditText is tested; null or any other view returns false. The touch is
        // compared with the view's window bounds using strict inequalities. For example, left 10
        // and width 100 give right 110, so x = 110 counts as outside and the method returns true.
        // It also toggles focusability on the editText field, not on v.
        if (v != null && (v instanceof ClearEditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left + v.getWidth();

            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // 点击的ClearEditText
                editText.setFocusable(true);
                return false;

            } else {
                editText.setFocusable(false);
                return true;
            }
        }
        return false;
    }

    /**
     * 隐藏软键盘
     *
     * @param editText 编辑框
     */
    public void hideSoftInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() with no argument checks the input method as a whole; the hide request then
        // uses the edit box's window token.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 软键盘是否开启
     * @return 开启true
     */
    private boolean isSoftShowing()
    {
        //获取当前屏幕的大小
        int screenHeight = getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        // Example for the check below: decor height 2000, visible bottom 1200 and bar height 0
        // give 800, which counts as showing. Decor height 2000, bottom 1880 and bar height 120
        // give 0, which counts as hidden.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        // Treats any gap between the decor view height and the visible frame bottom, less the
        // navigation bar height, as an open keyboard.
        return screenHeight - rect.bottom - getSoftButtonsBarHeight() != 0;
    }

    /**
     * Returns the real display height minus the usable height from getMetrics, or 0 when the real
     * height is not larger. For example, real 2340 and usable 2220 give 120. getRealMetrics exists
     * from API 17, the level the annotation declares.
     */
    @TargetApi(17)
    private int getSoftButtonsBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        //这个方法获取可能不是真实屏幕的高度
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        //获取当前屏幕的真实高度
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }
}
