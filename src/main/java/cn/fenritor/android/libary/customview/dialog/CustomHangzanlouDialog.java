/*
 * Shows a full-screen search dialog whose field forces typed text to upper case. Text of 3 to 6
 * characters sends a paged DynamicQuickSearchRequest, and the returned DynamicQuickBen rows appear
 * in a pull-to-refresh list. hzlRequest uses the request object and the start and count paging
 * fields that the constructors and setCfjc also fill. It writes results into gsb, which MyAdapter
 * reads, and a pull-up at the list's end loads the next page of 50 and appends it. Tapping a row
 * hands it to the QuickSearchInterface and closes the dialog; the top text button closes it and
 * passes the trimmed field text to DoRightButton.
 */
package cn.fenritor.android.libary.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.rentcar.entity.DynamicQuickBen;
import cn.fenritor.android.rentcar.request.DynamicQuickSearchRequest;
import cn.fenritor.android.rentcar.response.DynamicQuickSearchResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class CustomHangzanlouDialog extends Dialog {
    private PullToRefreshListView lv_hzl;
    private TextView cancel_topview;
    private ClearEditText select_hangzhanlou_search;
    /**
     * Initial search text copied into the field by initView; only the three-argument constructor
     * sets it.
     */
    private String hbh;
    private Context context;
    /**
     * Optional; the top button still dismisses when it is null.
     */
    private DoRightButton doRightButton;
    private MyAdapter mYadapter;
    public interface DoRightButton {
        public void doButton(String str);
    }
    /**
     * Sets both the label of the top button and the callback it calls after dismissing.
     */
    public void setRightButtonListener(String text, DoRightButton doRightButton) {
        SetViewUtils.setView(cancel_topview, text);
        this.doRightButton = doRightButton;
    }

    public void setCfjc(String cfjc) {
        this.cfjc = cfjc;
        // The request object is reused for every later search, so this value stays in all
        // following queries until changed.
        request.setCfjc(cfjc);
    }

    private String cfjc;
    /**
     * request and count are field initialisers, so they already exist here; every search then
     * reuses the date and the page size of 50 set below.
     */
    public CustomHangzanlouDialog(Context context, String ysrq) {
        super(context, R.style.MyDialog);
        this.context = context;
        initView(context);
        request.setQfrq(ysrq);
        request.setCount(count);
    }
    public CustomHangzanlouDialog(Context context, String ysrq, String  hbh) {
        super(context, R.style.MyDialog);
        this.context = context;
        // Must be assigned before initView, which copies it into the search field.
        this.hbh = hbh;
        initView(context);
        request.setQfrq(ysrq);
        request.setCount(count);
    }

    private void initView(Context context) {
        // Inflated without a parent, so the dialog's content view takes over its layout.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_hangzhanlou_ss, null);
        setContentView(inflate);
        lv_hzl = (PullToRefreshListView) inflate.findViewById(R.id.lv_hzl);
        cancel_topview = (TextView) inflate.findViewById(R.id.cancel_topview);
        select_hangzhanlou_search= (ClearEditText) inflate.findViewById(R.id.select_hangzhanlou_search);
        mYadapter = new MyAdapter();
        lv_hzl.setAdapter(mYadapter);
        // The plain search icon is the idle state; hzlRequest swaps in the loading animation and
        // its callbacks restore this icon.
        refreshSearchDrawable(R.mipmap.icon_search);
        cancel_topview.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, CustomHangzanlouDialog.class);
                // The dialog closes first, then the callback receives the trimmed field text.
                dismiss();
                if (doRightButton != null) {
                    doRightButton.doButton(select_hangzhanlou_search.getTextTrim().toString());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        // The text watcher is added only after this line, so the prefilled text does not start a
        // search.
        SetViewUtils.setView(select_hangzhanlou_search,hbh);
        select_hangzhanlou_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // The watcher removes itself before rewriting the text, so the upper-case setText
                // does not call it again in a loop. It is re-added at the end.
                select_hangzhanlou_search.removeTextChangedListener(this);
                select_hangzhanlou_search.setText(s.toString().toUpperCase());
                select_hangzhanlou_search.setSelection(s.length());
                // The clear button is turned on for non-empty text but is never turned off here.
                if (s.toString().length()>0){
                    select_hangzhanlou_search.setShowClean(true);
                }
                // Only lengths 3 to 6 start a fresh search from offset 0. For example, "CA1"
                // searches, while "CA" or "CA12345" empties the current list instead.
                if (s.toString().length() > 2&&s.toString().length()<7) {
                    refreshSearchDrawable(R.drawable.search_loading_anim);
                    hzlRequest(s.toString(), false);
                }else {
                    if (gsb!=null){

                        gsb.clear();
                    }
                    if (mYadapter != null) {
                        mYadapter.notifyDataSetChanged();
                    }

                }
                select_hangzhanlou_search.addTextChangedListener(this);
            }
        });
        // Only pulling from the end is enabled, which is why the pull-down handler does nothing.
        lv_hzl.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        lv_hzl.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The loading icon is set before hzlRequest because that method casts the field's
                // left drawable to AnimationDrawable. This path skips the 3 to 6 length check.
                refreshSearchDrawable(R.drawable.search_loading_anim);
                hzlRequest(select_hangzhanlou_search.getTextTrim().toUpperCase(), true);
            }
        });
    }
    @Override
    public void show() {
        super.show();
    }

    /**
     * 显示软键盘
     */
    public void showKeyboard() {
        // Focus is requested before showSoftInput, which opens the keyboard for the focused field.
        if(select_hangzhanlou_search != null){
            //设置可获得焦点
            select_hangzhanlou_search.setFocusable(true);
            select_hangzhanlou_search.setFocusableInTouchMode(true);
            //请求获得焦点
            select_hangzhanlou_search.requestFocus();
            //调用系统输入法
            InputMethodManager inputManager = (InputMethodManager) select_hangzhanlou_search.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(select_hangzhanlou_search, 0);
        }
    }
    public void  hideSoftInput(EditText et){
        // The et parameter is not used; the window token comes from the Activity's decor view.
        // context must therefore be an Activity, or the cast throws ClassCastException.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null&&((Activity)context).getWindow()!=null&&((Activity)context).getWindow().getDecorView()!=null) {
            imm.hideSoftInputFromWindow(((Activity)context).getWindow().getDecorView().getWindowToken(), 0);
        }
    }
    private void refreshSearchDrawable(int id){
        Drawable  iv2 = context.getResources().getDrawable(id);
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // minimum size first, or the icon would not show.
        iv2.setBounds(0,0,iv2.getMinimumWidth(),iv2.getMinimumHeight());
        select_hangzhanlou_search.setCompoundDrawables(iv2,null,null,null);
    }
    DynamicQuickSearchRequest request = new DynamicQuickSearchRequest();
    /**
     * start is the offset of the first row asked for; count is the page size and never changes.
     */
    int start = 0;
    int count = 50;

    private void hzlRequest(String text, final boolean isAdd) {
        hideSoftInput(select_hangzhanlou_search);
        // Paging example: a new search uses start 0, the first pull-up 50 and the second 100. A
        // failed pull-up takes back its 50 in onFailure.
        if(isAdd){
            start+=count;
        }else{
            start = 0;
        }
        request.setStart(start);
        request.setGjz(text);
        request.setJqcz("0");
        // The left compound drawable must already be the loading animation at this point; both
        // callers set it just before the call.
        final AnimationDrawable animationDrawable = (AnimationDrawable) select_hangzhanlou_search.getCompoundDrawables()[0];
        animationDrawable.start();
        new ProgressDialog(context, false, true).startNetWork(
                new RequestForJson(VeApplication.getAppTravelType()).DynamicquickSearch(request.toXML())
                , new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String data) {
                        if(isAdd){
                            // Only a pull-up puts the list in its refreshing state, so only that
                            // path ends it.
                            lv_hzl.onRefreshComplete();
                        }
                        animationDrawable.stop();
                        refreshSearchDrawable(R.mipmap.icon_search) ;
                        DynamicQuickSearchResponse  resp = PraseUtils.parseJson(data,DynamicQuickSearchResponse .class);
                        // A successful reply with no hbjh list empties the results of a new search
                        // and keeps those already loaded on a page load; a failed reply also clears
                        // them if there were any.
                        if (resp.isSuccess()) {
                            if (resp.getHbjh() != null) {
                                // a further page is appended to the current list, a new search replaces it
                                if(isAdd && gsb != null){
                                    gsb.addAll(resp.getHbjh()) ;
                                } else {
                                    // On a new search, or a page load with no list yet, the
                                    // response's own list becomes gsb; later pages are added into
                                    // that same list.
                                    gsb = resp.getHbjh();
                                }
                            } else {
                                if (!isAdd && gsb !=null){

                                    gsb.clear();
                                }
                            }
                            // The adapter reads gsb directly, so each change to gsb must be
                            // followed by this notify.
                            mYadapter.notifyDataSetChanged();
                        } else {
                            if (gsb !=null){

                                gsb.clear();
                                mYadapter.notifyDataSetChanged();
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException arrErr, String strMsg, ProgressDialog progressDialog) {
                        // Errors leave the current list unchanged and only restore the idle search
                        // icon; a page that failed is asked for again on the next pull-up.
                        if(isAdd){
                            lv_hzl.onRefreshComplete();
                            start-=count;
                        }
                        animationDrawable.stop();
                        refreshSearchDrawable(R.mipmap.icon_search) ;
                    }
                });
    }
    /**
     * Null until the first successful reply with a list; MyAdapter counts null as zero rows.
     */
    private List<DynamicQuickBen> gsb;
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return gsb == null ? 0 : gsb.size();
        }

        @Override
        public DynamicQuickBen getItem(int position) {
            // Called only for positions below getCount, so gsb is not null here.
            return gsb.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHold viewHold;
            View view;
            // Row views are reused through a ViewHold kept in the view's tag, so findViewById runs
            // only for newly inflated rows.
            if (convertView == null) {
                viewHold = new ViewHold();
                view = LayoutInflater.from(context).inflate(R.layout.ly_hzl_list, null);
                viewHold.hzlitme_flight_dynami_icon = (ImageView) view.findViewById(R.id.hzlitme_flight_dynami_icon);
                viewHold.hzlitme_flight_dynami_Flight_number = (TextView) view.findViewById(R.id.hzlitme_flight_dynami_Flight_number);
                viewHold.hzlitme_flight_dynami_name = (TextView) view.findViewById(R.id.hzlitme_flight_dynami_name);
                viewHold.hzlitme_plan_fil = (TextView) view.findViewById(R.id.hzlitme_plan_fil);
                viewHold.hzlitme_plan_arrive = (TextView) view.findViewById(R.id.hzlitme_plan_arrive);
                viewHold.hzltv_flight_dynam_to_airport = (TextView) view.findViewById(R.id.hzltv_flight_dynam_to_airport);
                viewHold.hzltv_flight_dynam_fo_airport = (TextView) view.findViewById(R.id.hzltv_flight_dynam_fo_airport);
                view.setTag(viewHold);
            } else {
                view = convertView;
                viewHold = (ViewHold) convertView.getTag();
            }
         final   DynamicQuickBen   gsbStart = getItem(position);
            if (gsbStart != null) {
                String hbh = gsbStart.getHbh();
                // Asterisks are removed and the first two characters of the rest are taken as the
                // code. For example, "CA1234" gives "CA", the icon name "air_line_ca" and the name
                // text from cityCompose.getAirComp("CA").
                if (StringUtils.isNotBlank(hbh) && hbh.length() >= 2 ) {
                    String replace = hbh.replace("*", "");
                    String air = replace.substring(0, 2);
                    String iconrace = "air_line_" + air.toLowerCase();
                    // Also casts context to Activity, so the dialog must be built with an
                    // Activity.
                    SetViewUtils.set_img_icon_flight((Activity) context, viewHold.hzlitme_flight_dynami_icon, iconrace);
                    SetViewUtils.setView(viewHold.hzlitme_flight_dynami_Flight_number, cityCompose.getAirComp(air));
                    SetViewUtils.setView(viewHold.hzlitme_flight_dynami_name, hbh);
                }
                SetViewUtils.setView(viewHold.hzlitme_plan_fil,   gsbStart.getCfcsmc());
                SetViewUtils.setView(viewHold.hzlitme_plan_arrive, gsbStart.getDdcsmc());

                // The departure text is cfzw followed by cfhzl, skipping blank parts; the arrival
                // text below does the same with ddzw and ddhzl.
                StringBuilder airport = new StringBuilder();
                if (StringUtils.isNotBlank(gsbStart.getCfzw())) {
                    airport.append(gsbStart.getCfzw());
                }
                if (StringUtils.isNotBlank( gsbStart.getCfhzl())) {
                    airport.append(gsbStart.getCfhzl());
                }
                SetViewUtils.setView(viewHold.hzltv_flight_dynam_to_airport,  airport.toString());
                StringBuilder airportDatao = new StringBuilder();
                if (StringUtils.isNotBlank(gsbStart.getDdzw())) {
                    airportDatao.append(gsbStart.getDdzw());
                }
                if (StringUtils.isNotBlank(gsbStart.getDdhzl())) {
                    airportDatao.append(gsbStart.getDdhzl());
                }
                SetViewUtils.setView(viewHold.hzltv_flight_dynam_fo_airport,   airportDatao.toString());
                // A new listener is set on each bind so that it captures this row's item rather
                // than the one the reused view showed before.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, CustomHangzanlouDialog.class);
                        SetQuickSearchInterface.chooseBack(gsbStart);
                        CustomHangzanlouDialog.this.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        MethodInfo.onClickEventEnd();
                    }
                });
            }
            return view;
        }

        class ViewHold {
            ImageView hzlitme_flight_dynami_icon;
            TextView hzlitme_flight_dynami_Flight_number;
            TextView hzlitme_flight_dynami_name;
            TextView hzlitme_plan_fil;
            TextView hzlitme_plan_arrive;
            TextView hzltv_flight_dynam_to_airport;
            TextView hzltv_flight_dynam_fo_airport;
        }
    }
    private CacheFlightCityCompose cityCompose = new CacheFlightCityCompose();
    /**
     * Public field as well as the setter below; a row click calls it, so it must be set before
     * rows are tapped.
     */
    public QuickSearchInterface SetQuickSearchInterface;
    public interface QuickSearchInterface{
        public void chooseBack(DynamicQuickBen item);
    }
    public void setSetQuickSearchInterface(QuickSearchInterface setQuickSearchInterface) {
        SetQuickSearchInterface = setQuickSearchInterface;
    }
    public void showDialog() {
        // Same sizing as the other full-screen dialogs: the window fills the screen, sits at the
        // bottom centre and uses dialogWindowAnim, and the attributes are applied before show().
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        show();
    }
}
