/*
 * Collects one leg of a travel approval request: departure and destination come from
 * CityListActivity, the date range from CalendarActivity, and the reason is typed or dictated,
 * after which the price detail screen can be opened. State is shared through the ApprovalCache
 * singleton: the picked cities and date count are written there, cached dates preselect the
 * calendar, and saving appends the current trip info object to its list. initWidget must run
 * before any click, since it creates xcdx and fylb and seeds both cities. onClick launches the
 * pickers with request codes 100, 200 and 300, and onActivityResult routes each reply by that
 * code.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravalAndApprovalAddApplyPriceTypeModel;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.calender.DayData;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.customview.voice.VoiceDialog;
import cn.fenritor.android.libary.customview.voice.entity.VoiceResult;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Calendar;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 出差审批申请，出差行程信息填写
 */
@ContentView(R.layout.travelandapproval_addapplydetail_layout)
public class TravelAndApprovalAddApplyDetailActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.travelandapproval_addapplydetail_topview)
    TopView topView;
    @ViewInject(R.id.travelandapproval_addapplydetail_traveldepartrue_tv)//出发地
    TextView departrue_tv;
    @ViewInject(R.id.travelandapproval_addapplydetail_travelarrive_tv)//目的地
    TextView arrive_tv;
    @ViewInject(R.id.travelandapproval_addapplydetail_traveldate_tv)//行程日期
    TextView date_tv;
    @ViewInject(R.id.travelandapproval_addapplydetail_travelreason_edit)//申请理由
    EditText travelreason_edit;
    @ViewInject(R.id.travelandapproval_addapplydetail_travelreason_img)//语音输入
    ImageView travelreason_img;
    @ViewInject(R.id.travelandapproval_addapplydetail_travelpricedetail_tv)//费用明细
    TextView priceDetail_tv;
    @ViewInject(R.id.travelandapproval_addapplydetail_budget_edit)//预算
    ClearEditText budget_edit;
    @ViewInject(R.id.travelandapproval_addapplydetail_saveandadd_btn)
    SubmitButton saveandadd_btn;
    @ViewInject(R.id.travelandapproval_addapplydetail_save_btn)
    SubmitButton save_btn;

    /**
     * Never null after initCurrentCity, but a city result without a "cityContent" extra sets the
     * field back to null.
     */
    CityContent
            startCity,
            endCity;
    /**
     * Built fresh on each date click from the cached start and end dates so the calendar opens
     * with that range preselected.
     */
    ArrayList<Calendar> selectDate;
    /**
     * Day count from the last date pick, as returned by VeDate.getTwoDay, also pushed to
     * ApprovalCache as an int.
     */
    String count;//行程天数
    /**
     * Null until a date result arrives; the price detail check and the save-and-add carry-over
     * both depend on it.
     */
    ArrayList<DayData> choosed;
    /**
     * Trip info saved to the cache list; on this screen only its date is set, by a two-day pick or
     * by save-and-add.
     */
    private TravelAndApprovalAddApplyTravelinfos xcdx;
    /**
     * Replaced in initWidget by the "contact" extra and forwarded as is to the price detail
     * screen.
     */
    ArrayList<Contact> contact = new ArrayList<Contact>();

    private TravalAndApprovalAddApplyPriceTypeModel fylb;

    @Override
    public void initWidget() {
        // Runs before xcdx is created so the incoming contacts are ready before any click can use
        // them.
        contact = (ArrayList<Contact>) getIntent().getSerializableExtra("contact");
        initTopView();// 加载topView
        // Seeds both cities before listeners are attached, so the picker always has a CURRENT_CITY
        // to show.
        initCurrentCity();
        xcdx = new TravelAndApprovalAddApplyTravelinfos();
        fylb = new TravalAndApprovalAddApplyPriceTypeModel();
        // 设置监听
        departrue_tv.setOnClickListener(this);
        arrive_tv.setOnClickListener(this);
        date_tv.setOnClickListener(this);
        travelreason_img.setOnClickListener(this);
        priceDetail_tv.setOnClickListener(this);
        saveandadd_btn.setOnClickListener(this);
        save_btn.setOnClickListener(this);
    }

    /**
     * 界面tiltbar处理事件
     */
    private void initTopView() {
        topView.setTitle("添加行程计划");
        topView.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                finish();
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // This call, with trackViewOnClick and onClickEventEnd after the switch, wraps every
        // branch, including the default.
        MethodInfo.onClickEventEnter(view, this);
        Intent intent;
        switch (view.getId()) {
            case R.id.travelandapproval_addapplydetail_travelpricedetail_tv://费用明细
                // Because the cities start non-null, before any city pick this check rests on a
                // date pick and a non-empty reason; the reason is not trimmed, so a single space
                // passes.
                if (startCity == null || endCity == null || choosed == null || travelreason_edit.getText().toString().equals("")) {
                    ToastUtils.Toast_default("请先确认信息填写完整");
                } else {
                    intent = new Intent(TravelAndApprovalAddApplyDetailActivity.this, TravelAndApprovalAddPriceDetailActivity.class);
                    intent.putExtra("contact", contact);
                    intent.putExtra("endCity", endCity);
                    intent.putExtra("startCity", startCity);
                    intent.putExtra("choosed", choosed);
                    intent.putExtra("reason", travelreason_edit.getText().toString());
                    // Code 400 has no case in onActivityResult, so whatever this screen returns
                    // falls to the default branch.
                    startActivityForResult(intent, 400);
                }
                break;
            case R.id.travelandapproval_addapplydetail_traveldepartrue_tv://行程出发地
                intent = new Intent(TravelAndApprovalAddApplyDetailActivity.this, CityListActivity.class);
                intent.putExtra("TOPVIEW_TITLE", "行程出发地");
                intent.putExtra("MODEL", 1);
                // Passing the cached city lets the picker highlight the last choice; the 100
                // result writes the new one back here.
                intent.putExtra("CURRENT_CITY", ApprovalCache.getInstance().startCity);
                startActivityForResult(intent, 100);
                break;
            case R.id.travelandapproval_addapplydetail_travelarrive_tv://行程目的地
                intent = new Intent(TravelAndApprovalAddApplyDetailActivity.this, CityListActivity.class);
                intent.putExtra("TOPVIEW_TITLE", "行程目的地");
                intent.putExtra("MODEL", 1);
                intent.putExtra("CURRENT_CITY", ApprovalCache.getInstance().endCity);
                startActivityForResult(intent, 300);
                break;
            case R.id.travelandapproval_addapplydetail_traveldate_tv://行程日期
                intent = new Intent(TravelAndApprovalAddApplyDetailActivity.this, CalendarActivity.class);
                intent.putExtra("TITEL_VALUE", "行程日期");
                intent.putExtra("minDate", VeDate.getStringDateShort());
                // The upper bound comes from VeDate.getNextMonthShort with today and 12, and today
                // is the lower bound, so past days are outside the range.
                intent.putExtra("maxDate", VeDate.getNextMonthShort(VeDate.getStringDateShort(), 12));
                intent.putExtra("MODEL", 1);
                selectDate = new ArrayList<>();
                Calendar startCalendar = Calendar.getInstance();
                // Assumes ApprovalCache holds parseable start and end dates; both calendars feed
                // the DATES extra in start, end order.
                startCalendar.setTime(VeDate.strToDate(ApprovalCache.getInstance().startDate));
                selectDate.add(startCalendar);
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.setTime(VeDate.strToDate(ApprovalCache.getInstance().endDate()));
                selectDate.add(endCalendar);
                intent.putExtra("DATES", selectDate);
                startActivityForResult(intent, 200);
                break;

            case R.id.travelandapproval_addapplydetail_travelreason_img://申请理由语音输入
                // The listener only fills the reason when a result object arrives; a null result
                // leaves the typed text unchanged.
                VoiceDialog dialog = new VoiceDialog(TravelAndApprovalAddApplyDetailActivity.this, 4, new VoiceDialog.VoiceResultListener<VoiceResult>() {
                    @Override
                    public void onSuccess(VoiceResult data) {
                        if (data != null) {
                            travelreason_edit.setText(data.getText());
                        }

                    }
                });
                dialog.showVoiceDialog();
                break;
            case R.id.travelandapproval_addapplydetail_save_btn://保存
                //添加行程
                ApprovalCache.getInstance().getXcdx().add(xcdx);
                // Result code 200 with an empty intent tells the caller a leg was added; the data
                // itself travels through ApprovalCache.
                setResult(200, new Intent());
                finish();
                break;
            case R.id.travelandapproval_addapplydetail_saveandadd_btn://保存并继续添加
                //添加行程
                ApprovalCache.getInstance().getXcdx().add(xcdx);
                // A fresh object is needed because the saved one is now held by the cache list and
                // further edits must not change it.
                xcdx = new TravelAndApprovalAddApplyTravelinfos();
                // Carries the first chosen day into the new leg so the next entry starts on the
                // same date; the cities, reason and date text on screen are kept.
                if (choosed != null && choosed.size() == 2) {
                    xcdx.setXcrq(VeDate.dateToStr(choosed.get(0).getDate()));
                }
                ToastUtils.Toast_default("保存成功，请继续添加！");
                break;

            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        MethodInfo.onClickEventEnd();
    }

    /**
     *跳转返回值
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes match those given to startActivityForResult in onClick; resultCode is not
        // checked, so only a null intent skips a case.
        switch (requestCode) {
            case 100://出发地
                if (data != null) {
                    startCity = (CityContent) data.getSerializableExtra("cityContent");
                    if (startCity != null && startCity.getCityName() != null) {
                        ApprovalCache.getInstance().startCity = startCity;
                        departrue_tv.setText(startCity.getCityName());
                    }
                }
                break;
            case 200://行程日期
                if (data != null) {
                    // Only a selection of exactly two days is applied; any other size leaves the
                    // date text, count and xcdx unchanged, while choosed still keeps the new list.
                    choosed = (ArrayList<DayData>) data.getSerializableExtra("CHOOSE_DATES");
                    if (choosed != null && choosed.size() == 2) {
                        String date1 = VeDate.dateToStr(choosed.get(0).getDate());
                        String date2 = VeDate.dateToStr(choosed.get(1).getDate());
                        // Passed in reverse order, the second chosen day first; for a pick of the
                        // 3rd to the 5th of a month the text shows the 3rd, then 至, then the 5th,
                        // and count holds getTwoDay's result for that pair.
                        count = VeDate.getTwoDay(date2, date1);
                        // Integer.parseInt needs count to be a plain integer string; getTwoDay's
                        // output goes straight into it.
                        ApprovalCache.getInstance().setDateCount(Integer.parseInt(count));
                        date_tv.setText(date1 + "至" + date2);
                        // Only the first day is stored on the trip object; the end day appears
                        // only in the text view and, through count, in the cache.
                        xcdx.setXcrq(date1);
                    }
                }
                break;
            case 300://目的地
                if (data != null) {
                    endCity = (CityContent) data.getSerializableExtra("cityContent");
                    if (endCity != null && endCity.getCityName() != null) {
                        ApprovalCache.getInstance().endCity = endCity;
                        arrive_tv.setText(endCity.getCityName());

                    }
                }
                break;
            default:
                break;
        }
    }

    private void initCurrentCity() {
        startCity = new CityContent();
        endCity = new CityContent();
        // Reuses the hotel city history from shared preferences; both name and code must be
        // non-blank or the fixed default pair is used.
        String cityName = SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_NAME");
        String cityCode = SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_CODE");
        if (StringUtils.isNotBlank(cityName) && StringUtils.isNotBlank(cityCode)) {
            startCity.setCityCode(cityCode);
            startCity.setCityName(cityName);
            endCity.setCityCode(cityCode);
            endCity.setCityName(cityName);
        } else {
            startCity.setCityCode("10458");
            startCity.setCityName("武汉");
            endCity.setCityCode("10458");
            endCity.setCityName("武汉");
        }
        // Only the fields and the cache are seeded; the departure and arrival text views keep
        // their layout text until a city is picked.
        ApprovalCache.getInstance().startCity = startCity;
        ApprovalCache.getInstance().endCity = endCity;
    }

}
