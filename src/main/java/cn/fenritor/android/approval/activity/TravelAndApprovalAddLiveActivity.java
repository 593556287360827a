/*
 * Adds or edits one hotel stay in a travel approval form and writes it back into the trip list
 * passed in as "xcjh". Intent extras pick the mode: TAG 1 edits the stay given in "zslist", noEdit
 * shows it read-only, and jumptype 1 forwards the result to TravelAndApprovalAddTravelActivity
 * instead of returning it. Dates, cities and the room count live in the ApprovalCache singleton
 * and are shared with the rest of the approval flow. The date picker (request 101) and the hotel
 * list (request 103) come back through onActivityResult, and each change re-runs
 * refreshLiveNights. On save, getData builds the stay and addLiveInfo files it under the trip
 * entry whose date matches its check-in date.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyLiveinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyPeopleinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalTravelDisplayInfos;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.activity.HotelListActivity;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.entity.b2gentity.HotelRoom;
import cn.fenritor.android.hotel.entity.b2gentity.RoomRatePlan;
import cn.fenritor.android.hotel.request.GetHotelListRequest;
import cn.fenritor.android.libary.calender.DayData;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The xUtils annotations bind this layout and inject each view marked with ViewInject into its
 * field.
 */
@ContentView(R.layout.travelandapproval_addlive_layout_new)
public class TravelAndApprovalAddLiveActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.travelandapproval_addlive_topview)
    TopView topView;
    @ViewInject(R.id.travelandapproval_livedate_arrow_img)
    ImageView livedate_arrow_img;
    @ViewInject(R.id.travelandapproval_leavedate_arrow_img)
    ImageView leavedate_arrow_img;
    @ViewInject(R.id.travelandapproval_livecity_arrow_img)
    ImageView livecity_arrow_img;
    @ViewInject(R.id.travelandapproval_live_roomtype_arrow_img)
    ImageView roomtype_arrow_img;
    @ViewInject(R.id.travelandapproval_live_roomnum_layout)
    LinearLayout roomnum_layout;
    @ViewInject(R.id.travelandapproval_livedate_tv)
    TextView livedate_tv;
    @ViewInject(R.id.travelandapproval_livecity_tv)
    TextView livecity_tv;
    @ViewInject(R.id.travelandapproval_live_roomnum_minus)
    ImageView roomnum_minus;
    @ViewInject(R.id.travelandapproval_live_roomnum_plus)
    ImageView roomnum_plus;
    @ViewInject(R.id.travelandapproval_live_roomnum_edit)
    TextView roomnum_tv;//间数
    @ViewInject(R.id.travelandapproval_live_roomnightnum_edit)
    TextView roomnightnum_tv;//间夜数
    @ViewInject(R.id.travelandapproval_live_rightnow_tv)
    TextView rightnow_tv;
    @ViewInject(R.id.travelandapproval_live_roomtype_edit)
    TextView roomtype_tv;
    @ViewInject(R.id.travelandapproval_live_budget_edit)
    ClearEditText budget_edit;
    @ViewInject(R.id.travelandapproval_live_hotelname_edit)
    ClearEditText hotelname_edit;
    @ViewInject(R.id.travelandapproval_live_reason_edit)
    ClearEditText reason_edit;
    @ViewInject(R.id.travelandapproval_live_save_btn)
    SubmitButton save_btn;

    /**
     * Shared singleton; its nightCount holds the number of rooms shown in roomnum_tv and stored as
     * fjs, and room-nights are computed from it in refreshLiveNights.
     */
    private ApprovalCache dataCatch = ApprovalCache.getInstance();
    public ArrayList<TravelAndApprovalAddApplyTravelinfos> xcjh;
    /**
     * Taken from the applicant contact count when the activity is built and never refreshed, this
     * is the upper bound for the plus button; with zero contacts the count can't be raised above
     * its start value.
     */
    private int maxRoomNum = ApprovalCache.getInstance().getApplyContacts().size();
    /**
     * tag 1 means an existing stay is being edited; any other value adds a new one.
     */
    int tag, position;
    /**
     * Edit indices from the "index" extra: [0] is the trip entry in xcjh, [1] the display row in
     * that entry, and [2] the stay in its zsxcjh list.
     */
    private int[] indices;
    boolean noEdit;
    /**
     * Price per room-night from the chosen rate plan; it stays 0 until a hotel comes back from the
     * hotel list.
     */
    double price;
    /**
     * 1 sends the updated xcjh on to TravelAndApprovalAddTravelActivity; any other value returns
     * it to the caller with result code 100.
     */
    private int jumpclasstype;

    List<TravelAndApprovalAddApplyPeopleinfos> cxrjh;
    /**
     * One stay object reused by every getData call; the hotel result also writes the hotel and
     * room ids into it, so those ids survive until save.
     */
    TravelAndApprovalAddApplyLiveinfos hoteltravel = new TravelAndApprovalAddApplyLiveinfos();
    List<TravelAndApprovalAddApplyLiveinfos> zsjh = new ArrayList<>();
    TravelAndApprovalAddApplyLiveinfos zslist;
    List<CityContent> citys;
    /**
     * startDate and endDate bound the date picker, and liveDate and leaveDate are the stay's own
     * check-in and check-out dates.
     */
    String startDate, endDate, liveDate, leaveDate;

    @Override
    public void initWidget() {
        topView.setTitle("添加住宿计划");
        //初始化间夜数
        dataCatch.setNightCount(1);
        //选择酒店/房型清除
        if (HotelCache.getInstance().getChooseHotelCache() != null) {
            HotelCache.getInstance().getChooseHotelCache().cleanAllChoose();
        }
        initJumpData(); //初始化界面数据
        // Set after initJumpData so it shows the final liveDate/leaveDate pair, replacing the
        // single date that setData wrote. citys must hold at least one entry, because get(0) is
        // read without a check.
        SetViewUtils.setView(livedate_tv, liveDate + "/" + leaveDate);
        //默认第一个城市
        SetViewUtils.setView(livecity_tv, citys.get(0).getCityName());
        // The first city object itself is stored as the current city, unless an edited stay names
        // another city in the list; choosing a city in ShowCityDialog swaps the reference.
        ApprovalCache.getInstance().newliveCity = citys.get(0);
        if (zslist != null) {
            for (CityContent city : citys) {
                if (zslist.getXccfd() != null && zslist.getXccfd().equals(city.getCityName())) {
                    ApprovalCache.getInstance().newliveCity = city;
                    SetViewUtils.setView(livecity_tv, city.getCityName());
                    break;
                }
            }
        }
        //预算金额
        budget_edit.setOnFocusChangeListenerAndTextWatcher(onFocusChangeListenerAndTextWatcher);
        //减
        roomnum_minus.setOnClickListener(this);
        //加
        roomnum_plus.setOnClickListener(this);
        //入住时间选择
        livedate_tv.setOnClickListener(this);
        //城市选择
        livecity_tv.setOnClickListener(this);
        //立即预定
        rightnow_tv.setOnClickListener(this);
        //房间类型
        roomtype_tv.setOnClickListener(this);
        //保存
        save_btn.setOnClickListener(this);
    }

    private void initJumpData() {
        // Order matters: the cache dates are read first so setData can replace liveDate and
        // leaveDate, then refreshLiveNights draws counts from the final values.
        tag = getIntent().getIntExtra("TAG", 0);
        noEdit = getIntent().getBooleanExtra("noEdit", false);
        jumpclasstype = getIntent().getIntExtra("jumptype", 0);
        startDate = ApprovalCache.getInstance().startDate;
        endDate = ApprovalCache.getInstance().endDate;
        // The string concatenation turns a null cache date into the text "null" rather than
        // leaving the field null.
        liveDate = startDate + "";
        leaveDate = endDate + "";
        // Without a list in the intent, an empty list is used, so save still has a trip list to
        // add to.
        xcjh = (ArrayList<TravelAndApprovalAddApplyTravelinfos>) getIntent().getSerializableExtra("xcjh");
        if (xcjh == null)
            xcjh = new ArrayList<>();
        if (1 == tag) {
            zslist = (TravelAndApprovalAddApplyLiveinfos) getIntent().getSerializableExtra("zslist");
            position = getIntent().getIntExtra("position", 0);
            // indices is only read in edit mode; if it is missing, the edit step in onClick throws
            // and that exception is caught there.
            indices = getIntent().getIntArrayExtra("index");
            save_btn.setText("保存");
            setData();
        }
        // Runs before citys is assigned; refreshLiveNights reads only dates, counts, price and
        // views, so it doesn't need the city list.
        refreshLiveNights();
        citys = ApprovalCache.getInstance().citys;
    }

    /**
     * Fills the form from zslist, so it does nothing when the intent carries no stay.
     */
    private void setData() {
        if (zslist != null) {
            // Editing starts from the stay's own dates in liveDate and leaveDate, while startDate
            // and endDate keep the cache range that bounds the date picker.
            liveDate = zslist.getCfrq();
            leaveDate = zslist.getLdrq();
            if (!TextUtils.isEmpty(zslist.getFjs()))
                dataCatch.setNightCount(Integer.parseInt(zslist.getFjs()));
            SetViewUtils.setView(livedate_tv, zslist.getCfrq());
            // This label is later overwritten in initWidget, which shows the first city unless
            // zslist's city name is found in citys.
            SetViewUtils.setView(livecity_tv, zslist.getXccfd());
            SetViewUtils.setView(budget_edit, zslist.getXxfyhj());
            SetViewUtils.setView(hotelname_edit, zslist.getJdmc());
            SetViewUtils.setView(roomtype_tv, zslist.getRoommc());
            SetViewUtils.setView(reason_edit, zslist.getFysm());

            // Read-only mode hides the arrows, room stepper, save and booking buttons, and
            // disables the text fields, so the only way out is onBackPressed.
            if (noEdit) { //不可编辑
                SetViewUtils.setVisible(leavedate_arrow_img, false);
                SetViewUtils.setVisible(livedate_arrow_img, false);
                SetViewUtils.setVisible(livecity_arrow_img, false);
                SetViewUtils.setVisible(roomtype_arrow_img, false);
                SetViewUtils.setVisible(roomnum_layout, false);
                SetViewUtils.setVisible(save_btn, false);
                SetViewUtils.setVisible(rightnow_tv, false);
                livedate_tv.setClickable(false);
                livedate_tv.setEnabled(false);
                livecity_tv.setClickable(false);
                livecity_tv.setEnabled(false);
                roomtype_tv.setClickable(false);
                roomtype_tv.setEnabled(false);
                budget_edit.setHint("");
                budget_edit.setShowClean(false);
                hotelname_edit.setHint("");
                reason_edit.setHint("");
                budget_edit.setEnabled(false);
                hotelname_edit.setEnabled(false);
                reason_edit.setEnabled(false);
            }
        }
    }

    /**
     * Combined focus listener and text watcher for the budget field; only afterTextChanged has any
     * effect.
     */
    ClearEditText.OnFocusChangeListenerAndTextWatcher onFocusChangeListenerAndTextWatcher = new ClearEditText.OnFocusChangeListenerAndTextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String amount = s.toString();
            // Checks the character count, not the value, and never blocks input: "12345678.90" is
            // 11 characters and shows the warning, while "9999999999" is 10 and does not.
            if (amount.length() > 10) {
                ToastUtils.Toast_default("输入的金额过大！");
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
        }
    };

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The MethodInfo and SensorsData calls wrap every click, so the tracking end call runs
        // after whichever case is taken.
        MethodInfo.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.travelandapproval_live_roomnum_minus://间数
                int roomnum1 = dataCatch.getNightCount();
                // The room count never drops below 1; at 1 the click is ignored, and
                // refreshNightImg has already shown the minus icon in its floor state.
                if (roomnum1 > 1) {
                    roomnum1--;
                    dataCatch.setNightCount(roomnum1);
                    refreshLiveNights();
                }
                break;
            case R.id.travelandapproval_live_roomnum_plus:
                int roomnum2 = dataCatch.getNightCount();
                int maxNum = maxRoomNum;
                // The room count never goes above maxRoomNum; at the cap the click is ignored.
                if (roomnum2 < maxNum) {
                    roomnum2++;
                    dataCatch.setNightCount(roomnum2);
                    refreshLiveNights();
                }
                break;
            case R.id.travelandapproval_live_rightnow_tv://立即预定
                // Booking requires a valid date and a chosen city; the hotel cache is reset and
                // its list request is filled with the city code and the stay dates before
                // HotelListActivity opens, and its choice is read back under request code 103.
                if (checkSsSearch(true)) {
                    HotelCache.getInstance().cleanAllData();
                    GetHotelListRequest hotelListRequest = HotelCache.getInstance().getHotelListRequest();
                    hotelListRequest.setSzcs(ApprovalCache.getInstance().newliveCity.getCityCode());
                    hotelListRequest.setRzrq(liveDate);
                    hotelListRequest.setLdrq(leaveDate);
                    ArrayList<Contact> cons = new ArrayList<>();
                    // Each traveller in cxrjh becomes a Contact with id, name, cost centre and
                    // department; with no travellers, an empty list is published.
                    if (cxrjh != null && !cxrjh.isEmpty()) {
                        for (int i = 0; i < cxrjh.size(); i++) {
                            TravelAndApprovalAddApplyPeopleinfos peopleinfo = cxrjh.get(i);
                            Contact con = new Contact();
                            con.setEmpId(peopleinfo.getCxrid());
                            con.setName(peopleinfo.getCxrxm());
                            con.setCct(peopleinfo.getCbzxid());
                            con.setCmc(peopleinfo.getCbzxmc());
                            con.setDpm(peopleinfo.getBmmc());
                            cons.add(con);
                        }

                    }
                    // Replaces the shared contact list that the hotel list flow reads, so it
                    // always reflects this stay's travellers.
                    CacheData.Contacts = cons;
                    startActivityForResult(new Intent(this, HotelListActivity.class).putExtra("MODEL", 3), 103);
                }
                break;
            case R.id.travelandapproval_live_roomtype_edit:
                showRoomDialog(); //房间类型类型
                break;
            case R.id.travelandapproval_live_save_btn:
                // checkSelectInfo already shows a toast for the first failed check; the else
                // branch then adds the budget toast.
                if (checkSelectInfo(true)) {
                    Intent intent;
                    if (jumpclasstype == 1) {
                        intent = new Intent(this, TravelAndApprovalAddTravelActivity.class);
                    } else {
                        intent = new Intent();
                    }

                    TravelAndApprovalAddApplyLiveinfos newzs = getData();
                    // A changed check-in date means the stay must move to another day's trip
                    // entry, so it is removed from the old entry and filed again by addLiveInfo
                    // instead of being replaced in place.
                    boolean isNewDate = false;
                    String startdate = newzs.getCfrq();
                    if (tag == 1 && !startdate.equals(zslist.getCfrq()))
                        isNewDate = true;
                    if (tag == 1) {
                        // In place: the stay at indices[2] and the display row at indices[1] are
                        // removed and re-inserted at the same positions. An invalid index stops at
                        // the failing step, and the removals done before it stay in the list.
                        try {
                            xcjh.get(indices[0]).getZsxcjh().remove(indices[2]);
                            if (!isNewDate)
                                xcjh.get(indices[0]).getZsxcjh().add(indices[2], newzs);
                            xcjh.get(indices[0]).getDisplayXcjh().remove(indices[1]);
                            if (!isNewDate) {
                                TravelAndApprovalTravelDisplayInfos show = newzs.formate();
                                show.setLiveinfos(newzs);
                                xcjh.get(indices[0]).getDisplayXcjh().add(indices[1], show);
                            }
                            if (isNewDate)
                                addLiveInfo(newzs);
                        }catch (Exception e){
                            //索引无效时忽略
                        }
                    } else {
                        addLiveInfo(newzs);
                    }
                    // Both branches put the whole updated xcjh in the intent; only the destination
                    // differs.
                    if (jumpclasstype == 1) {
                        intent.putExtra("xcjh", xcjh);
                        intent.putExtra("jumptype", jumpclasstype);
                        startActivity(intent);
                        finish();
                    } else {
                        intent.putExtra("xcjh", xcjh);
                        this.setResult(100, intent);
                        finish();
                    }
                } else {
                    ToastUtils.Toast_default("请填写费用预算");
                }
                break;
            case R.id.travelandapproval_livecity_tv:
                ShowCityDialog();
                break;
            case R.id.travelandapproval_livedate_tv:
                // The picker opens with the current liveDate/leaveDate pair selected, in MODEL 6,
                // limited by minDate and maxDate derived from the cache range; its result arrives
                // as request 101.
                List<Calendar> nowCals = new ArrayList<Calendar>();
                Calendar chooseBeginCal = Calendar.getInstance();
                chooseBeginCal.setTime(VeDate.strToDate(liveDate));
                nowCals.add(chooseBeginCal);
                Calendar chooseEndCal = Calendar.getInstance();
                chooseEndCal.setTime(VeDate.strToDate(leaveDate));
                nowCals.add(chooseEndCal);

                Bundle bundle = new Bundle();
                bundle.putSerializable("DATES", (Serializable) nowCals);
                bundle.putInt("MODEL", 6);
                bundle.putString("TITEL_VALUE", "请选择入住日期");
                bundle.putString("minDate", startDate);
                bundle.putString("maxDate", VeDate.getNextDay(endDate, "2"));
                Intent pickDateIntent = new Intent(this, CalendarActivity.class);
                pickDateIntent.putExtras(bundle);
                startActivityForResult(pickDateIntent, 101);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    /**
     * 按照住宿信息添加行程
     */
    private void addLiveInfo(TravelAndApprovalAddApplyLiveinfos newzs) {
        // Stays are grouped by date: the first trip entry whose rcrq equals the stay's cfrq gets
        // the stay. For example, a stay with cfrq equal to an existing entry's rcrq is appended
        // there; otherwise a new entry with that date is appended to xcjh.
        String startdate = newzs.getCfrq();
        boolean isContain = false;
        for (int i = 0; i < xcjh.size(); i++) {
            TravelAndApprovalAddApplyTravelinfos newxc = xcjh.get(i);
            String newstartdate = newxc.getRcrq();
            // Exact string comparison, so the date formats of cfrq and rcrq must match for a stay
            // to join an existing entry.
            if (!startdate.equals(newstartdate)) continue;
            else {
                isContain = true;
                List<TravelAndApprovalAddApplyLiveinfos> zs = newxc.getZsxcjh();
                List<TravelAndApprovalTravelDisplayInfos> showall = newxc.getDisplayXcjh();
                // A null or empty display list is replaced by a new list that is set back on the
                // entry before the display row for this stay is added.
                if (showall == null || showall.isEmpty()) {
                    showall = new ArrayList<>();
                    newxc.setDisplayXcjh(showall);
                }
                // A missing or empty stay list is replaced by a new one holding just this stay,
                // then set back on the entry; in both branches one display row built by formate is
                // added for the stay.
                if (zs != null && !zs.isEmpty()) {
                    zs.add(newzs);
                    TravelAndApprovalTravelDisplayInfos show = newzs.formate();
                    show.setLiveinfos(newzs);
                    showall.add(show);
                } else {
                    zs = new ArrayList<>();
                    zs.add(newzs);
                    TravelAndApprovalTravelDisplayInfos show = newzs.formate();
                    show.setLiveinfos(newzs);
                    showall.add(show);
                    newxc.setZsxcjh(zs);
                }
                // Only the first matching entry is updated.
                break;
            }
        }
        // A new entry is added at the end of xcjh; the list is not re-sorted by date.
        if (!isContain) {
            TravelAndApprovalAddApplyTravelinfos newxc = new TravelAndApprovalAddApplyTravelinfos();
            newxc.setRcrq(startdate);
            List<TravelAndApprovalAddApplyLiveinfos> zs = new ArrayList<>();
            zs.add(newzs);
            newxc.setZsxcjh(zs);
            List<TravelAndApprovalTravelDisplayInfos> show = new ArrayList<>();
            TravelAndApprovalTravelDisplayInfos showzs = newzs.formate();
            showzs.setLiveinfos(newzs);
            show.add(showzs);
            newxc.setDisplayXcjh(show);
            xcjh.add(newxc);
        }
    }

    /**
     * Today's date and leaveDate go to VeDate.CheckDates, and a false result rejects; the city
     * check then requires newliveCity, which initWidget sets. showTips only controls the toasts.
     */
    private boolean checkSsSearch(boolean showTips) {
        if (!VeDate.CheckDates(VeDate.getStringDateShort(), leaveDate)) {
            if (showTips)
                ToastUtils.Toast_default("入住日期不能小于今天");
            return false;
        }
        if (ApprovalCache.getInstance().newliveCity == null) {
            if (showTips)
                ToastUtils.Toast_default("请选择入住城市");
            return false;
        }
        return true;
    }

    /**
     * Adds a non-empty trimmed budget to the booking checks; save uses this stricter check, while
     * booking uses only checkSsSearch.
     */
    public boolean checkSelectInfo(boolean showTips) {
        if (!checkSsSearch(showTips)) {
            return false;
        }
        if (TextUtils.isEmpty(budget_edit.getTextTrim())) {
            if (showTips)
                ToastUtils.Toast_default("请填写费用预算");
            return false;
        }
        return true;
    }

    /**
     * 获取住宿行程
     */
    public TravelAndApprovalAddApplyLiveinfos getData() {
        // Writes the form into the shared hoteltravel and returns it. In edit mode this is a new
        // object, not zslist, so fields not set here or by the hotel result start empty; fylb
        // comes from taveAndapprovacode[1] and czlx is always "1".
        hoteltravel.setXccfd(ApprovalCache.getInstance().newliveCity.getCityName());
        hoteltravel.setXccfdszm(ApprovalCache.getInstance().newliveCity.getCityCode());
        hoteltravel.setFjs(String.valueOf(dataCatch.getNightCount()));
        hoteltravel.setJdmc(hotelname_edit.getTextTrim());
        hoteltravel.setRoommc(roomtype_tv.getText().toString());
        hoteltravel.setCfrq(liveDate);
        hoteltravel.setLdrq(leaveDate);
        hoteltravel.setXxfyhj(budget_edit.getTextTrim());
        hoteltravel.setCxrxm(ApprovalCache.getInstance().cxrStr);
        hoteltravel.setCxrid(ApprovalCache.getInstance().cxridStr);
        hoteltravel.setFylb(TaveAndapprovalBaseDataLogic.taveAndapprovacode[1]);
        hoteltravel.setFysm(reason_edit.getTextTrim());
        hoteltravel.setCzlx("1");
        return hoteltravel;
    }


    /**
     * 房间类型选择
     */
    private void showRoomDialog() {
        // The four room types are fixed; a pick only changes the label text, which getData later
        // reads as roommc.
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setTitle("选择房型");
        final String[] items = {"不限", "标准间", "大床房", "豪华套间"};
        dialog.setType(1);
        dialog.setDialogHeight(2, 3);
        // Item 0 is preselected each time the dialog opens, whatever the label currently shows.
        dialog.setSingleItems(items, 0, true, new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                MethodInfo.onItemClickEnter(view, position, TravelAndApprovalAddLiveActivity.class);
                roomtype_tv.setText(items[position]);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                MethodInfo.onItemClickEnd();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialogBottom();
    }

    /**
     * 间夜计算
     */
    private void refreshLiveNights() {
        int countNum = dataCatch.getNightCount();
        SetViewUtils.setView(roomnum_tv, countNum + "间");
        // Nights between the two dates times rooms gives room-nights; for example 2 rooms from one
        // day to three days later gives 2 × 3 = 6. When a hotel price is set and a budget is shown
        // it is rewritten as price × room-nights, so with price 300 and 6 room-nights it becomes 1800.
        int times = (int) VeDate.getDays(leaveDate, liveDate);
        //间夜数
        SetViewUtils.setView(roomnightnum_tv, String.valueOf(countNum * times) + "间夜");
        // price stays 0 until a rate plan comes back from the hotel list; until then a typed
        // budget is kept on every room-count or date change.
        if (price > 0 && !TextUtils.isEmpty(budget_edit.getTextTrim())) {
            SetViewUtils.setView(budget_edit, FormatUtils.formatPrice(price * (countNum * times)));
        }

        // Called after every room-count change, so the stepper icons always match the bounds
        // checked in onClick.
        refreshNightImg(countNum);
    }

    /**
     * 刷新对应的图标
     */
    private void refreshNightImg(int num) {
        // The icons reflect the same limits as onClick: the minus icon changes at 1 or fewer
        // rooms, and the plus icon changes at maxRoomNum or more.
        if (num <= 1) {
            roomnum_minus.setImageResource(R.mipmap.icon_addapply_reduce);
        } else {
            roomnum_minus.setImageResource(R.mipmap.icon_addapply_reduce_h);
        }
        if (num >= maxRoomNum) {
            roomnum_plus.setImageResource(R.mipmap.icon_addapply_plus);
        } else {
            roomnum_plus.setImageResource(R.mipmap.icon_addapply_plus_h);
        }
    }

    /**
     * 城市选择
     */
    private void ShowCityDialog() {

        final CustomDialog dialog = new CustomDialog(this);
        dialog.setTitle("选择入住城市");
        dialog.setType(1);
        // Names and codes are built in the same order as citys, so a list position maps straight
        // back to citys.get(position).
        final String[] items = new String[citys.size()];
        final String[] iditems = new String[citys.size()];
        for (int i = 0; i < citys.size(); i++) {
            items[i] = citys.get(i).getCityName();
            iditems[i] = citys.get(i).getCityCode();

        }
        dialog.setSingleItems(items, 0, true, new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                MethodInfo.onItemClickEnter(view, position, TravelAndApprovalAddLiveActivity.class);
                livecity_tv.setText(items[position]);
                // The chosen city replaces newliveCity only when one is already set; initWidget
                // always sets it, so a pick normally updates both the label and the cached city.
                if (ApprovalCache.getInstance().newliveCity != null) {
                    ApprovalCache.getInstance().newliveCity = citys.get(position);
                }
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                MethodInfo.onItemClickEnd();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialogBottom();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; each case relies on its data being present instead.
        switch (requestCode) {
            case 101://入住时间
                if (data != null) {
                    ArrayList<DayData> chooseDateStr = (ArrayList<DayData>) data.getSerializableExtra("CHOOSE_DATES");
                    // Exactly two dates are needed, check-in then check-out; any other count
                    // leaves the stay dates unchanged.
                    if (chooseDateStr != null && chooseDateStr.size() == 2) {
                        liveDate = VeDate.dateToStr(chooseDateStr.get(0).getDate());
                        leaveDate = VeDate.dateToStr(chooseDateStr.get(1).getDate());
                        livedate_tv.setText(liveDate + "/" + leaveDate);
                        refreshLiveNights(); //重新计算间数
                    }
                }
                break;
            case 103: // 酒店列表返回
                // The hotel choice is read from HotelCache rather than the result intent, so
                // nothing changes if the list closes without a choice.
                Hotel hoteltemp = HotelCache.getInstance().getChooseHotelCache();
                if (hoteltemp != null) {
                    hoteltravel.setJdbh(hoteltemp.getJddh());
                    rightnow_tv.setText("重新查询");
                    hoteltravel.setJdbh(hoteltemp.getJddh());
                    ArrayList<HotelRoom> rms = hoteltemp.getChooseRms();
                    if (rms != null && !rms.isEmpty()) {

                        hotelname_edit.setText(hoteltemp.getJdzwmc());

                        // Only the first chosen room and its first rate plan are used.
                        HotelRoom rm = rms.get(0);
                        if (rm != null) {
                            hoteltravel.setRoomid(rm.getFxid());
                            roomtype_tv.setText(rm.getFxmc());
                            ArrayList<RoomRatePlan> rps = rm.getChoosedRp();
                            if (rps != null && !rps.isEmpty()) {
                                price = rps.get(0).getSrxsj();
                                // The budget first shows the single-night price, then
                                // refreshLiveNights below rewrites it. For example, a price of 300
                                // with 2 rooms over 3 nights shows 300 and then 1800.
                                SetViewUtils.setView(budget_edit, FormatUtils.formatPrice(price));
                            }
                            // The reason text is rebuilt as the hotel name plus room type,
                            // replacing anything typed before.
                            reason_edit.setText(hotelname_edit.getTextTrim() + " " + roomtype_tv.getText());
                        }
                    }
                    refreshLiveNights();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Read-only mode leaves the normal way, and no result is set; otherwise a non-empty zsjh
        // asks for confirmation first.
        if (noEdit) {
            super.onBackPressed();
        } else
            if (zsjh != null && !zsjh.isEmpty()) {
                final CustomDialog dialog = new CustomDialog(this);
                dialog.setTitle("提示");
                dialog.setMessage("您的信息尚未保存，确定离开吗？");
                // The right button only closes the prompt; the left one finishes without returning
                // a result.
                dialog.setRightButton("取消", new View.OnClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, TravelAndApprovalAddLiveActivity.class);
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        MethodInfo.onClickEventEnd();
                    }
                });
                dialog.setLeftButton("确定", new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, TravelAndApprovalAddLiveActivity.class);
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        MethodInfo.onClickEventEnd();
                    }
                });
                dialog.setCanceledOnTouchOutside(true);
                dialog.showDialog();
            } else {
                finish();
            }
    }

}
