/*
 * Drives the screen for adding or editing a child passenger on a train order and returns the
 * result to the calling screen. The intent supplies the companion passengers ("people"), an edit
 * flag ("isEdites") and, when editing, the child being changed ("trainWriteEdite"). The form can
 * be filled by typing, by picking an adult companion, or from an 18-character ID-card number,
 * which supplies the birth date and sex. On submit, isyztg validates the form and a Contact with
 * passenger and ticket type "2" is built. It is sent back under "addchild" with result code 104.
 */
package cn.fenritor.android.train.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.customview.wheel.TimePickerView;
import cn.fenritor.android.member.entity.PupwUitl;
import cn.fenritor.android.train.logic.b2glogic.TrainBookLogic;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.prot.b2gprot.AddChildInterface;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_train_add_child_ticket)
public class TrainAddChildTicketActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.iv_train_tig)
    ImageView iv_train_tig;// 提示
    @ViewInject(R.id.add_child_ticket_topview)
    TopView topview;
    @ViewInject(R.id.children_name_cet)
    ClearEditText children_name_cet;// 儿童姓名
    @ViewInject(R.id.tv_child_id)
    TextView tv_child_id;//从同行旅客选择
    @ViewInject(R.id.cet_name)
    ClearEditText cet_name;// 成人姓名
    @ViewInject(R.id.sn_ticket_type)
    Spinner sn_ticket_type;// 证件类型
    @ViewInject(R.id.ev_child_cred)
    ClearEditText ev_child_cred;// 证件号
    @ViewInject(R.id.children_sex_content_boy_redio)
    RadioButton boy_redio; // 性别

    @ViewInject(R.id.children_sex_content_girl_redio)
    RadioButton girl_redio;// 性别
    @ViewInject(R.id.children_birthday_layout)
    RelativeLayout children_birthday_layout;
    @ViewInject(R.id.children_birthday_content_tv)
    TextView children_birthday_content_tv;    //出生日期
    @ViewInject(R.id.ev_child_phone)
    ClearEditText ev_child_phone;// 联系人手机号
    @ViewInject(R.id.sub_child)
    SubmitButton sub_child;// 添加儿童确定按钮
    @ViewInject(R.id.rl_child_zj)
    RelativeLayout rl_child_zj;

    /**
     * Selected document type code, kept in step with the spinner through TrainOrderCodeValue. The
     * default "1003401" is the code that the file's own comment marks as the ID card.
     */
    private String zjlx = "1003401";
    /**
     * "M" or "F"; set by the radio buttons, by the ID-number watcher, or from the edited contact.
     */
    String childSex = "M";
    /**
     * Adult companion picked from the companion popup. Its flag, cmc, erk, empId, cct and phone
     * are copied onto the child on submit.
     */
    Contact chooseContact;
    boolean isEdit;

    //修改时获取 Contact
    private Contact contact;
    private TimePickerView dayStartDialog;// 选择时间的控件
    /**
     * Birth date sent on submit, written as year-month-day from the ID number, the picker or the
     * edited contact; isyztg rejects an empty value.
     */
    private String chooseStartDay;
    // 选择的所有旅客
    private ArrayList<Contact> choose;
    /**
     * Every passenger from the intent, including children. It becomes the returned list, with the
     * new child appended, when not editing.
     */
    List<Contact> contactList = new ArrayList<Contact>();
    /**
     * Set once a picked companion's document type is found in the spinner codes and never reset.
     * It makes the adult name mandatory for non-ID-card document types.
     */
    boolean isNeedAdult;

    @Override
    public void initWidget() {
        iv_train_tig.setOnClickListener(this);
        tv_child_id.setOnClickListener(this);
        sub_child.setOnClickListener(this);
        rl_child_zj.setOnClickListener(this);
        boy_redio.setOnClickListener(this);
        girl_redio.setOnClickListener(this);
        children_birthday_layout.setOnClickListener(this);
        // The adapter is built from trainCardName, but the selection listener indexes
        // TrainOrderCodeValue by position, so both arrays must keep the same order and length.
        sn_ticket_type.setAdapter(TrainLogic.get_spinner_adatper(this, OrderLogic.trainCardName));
        sn_ticket_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            @SensorsDataInstrumented
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemSelectedEnter(view, position, TrainAddChildTicketActivity.class);
                zjlx = OrderLogic.TrainOrderCodeValue[position];
                if (chooseContact != null && chooseContact.getZjjh() != null && !chooseContact.getZjjh().isEmpty()) {
                    // Entries that don't match clear the number field until a match is found and
                    // the loop breaks. The field ends with the matching number, or empty if the
                    // picked companion has no document of this type.
                    for (ZJDX zj : chooseContact.getZjjh()) {
                        if (zj.getZjlx().equals(zjlx)) {
                            SetViewUtils.setView(ev_child_cred, zj.getZjhm());
                            break;
                        }else{
                            SetViewUtils.setView(ev_child_cred, "");
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                MethodInfo.onItemSelectedEnd();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Only afterTextChanged does anything: it fills the birth date and sex from a complete
        // ID-card number.
        ev_child_cred.setOnFocusChangeListenerAndTextWatcher(new ClearEditText.OnFocusChangeListenerAndTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs only for the ID-card type and exactly 18 characters, so the substring calls
                // below stay in range.
                if (StringUtils.isNotBlank(ev_child_cred.getTextTrim()) && "1003401".equals(zjlx) && ev_child_cred.getTextTrim().length() == 18) {
                    String sfz = ev_child_cred.getTextTrim();
                    String checkSFZ = CheckColumn.checkSFZ(sfz);
                    if (TextUtils.isEmpty(checkSFZ)) {
                        // Characters 6 to 13 hold the birth date; for example, "20150304" there
                        // becomes "2015-03-04".
                        String year = sfz.substring(6, 10);
                        String month = sfz.substring(10, 12);
                        String day = sfz.substring(12, 14);
                        StringBuffer time = new StringBuffer();
                        time.append(year + "-" + month + "-" + day);
                        // The birth date and sex are filled only when the number belongs to
                        // someone under 18; an adult's number leaves both fields as they were.
                        if (isChild(sfz)) {
                            //根据身份证补充出生日期
                            SetViewUtils.setView(children_birthday_content_tv, time.toString());
                            chooseStartDay = time.toString();
                            //根据身份证补充儿童性别
                            if (Integer.parseInt(sfz.substring(16, 17)) % 2 == 0) {
                                girl_redio.setChecked(true);
                                boy_redio.setChecked(false);
                                childSex = "F";
                            } else {
                                boy_redio.setChecked(true);
                                girl_redio.setChecked(false);
                                childSex = "M";
                            }
                        }
                    }
                }
            }
        });
        initDate();
        initChildEdit();
    }

    /**
     * 修改时回填儿童信息
     */
    private void initChildEdit(){
        // Assigned even when the extra is absent, and on submit in edit mode this same object is
        // updated in place.
        contact=(Contact) getIntent().getSerializableExtra("trainWriteEdite");
        if(contact!=null&&contact.getZjjh()!=null&&!contact.getZjjh().isEmpty()) {
            //儿童名字
            SetViewUtils.setView(children_name_cet, contact.getName());
            //成人姓名
            cet_name.setText(contact.getAdultName());
            //性别
            childSex=contact.getSex();
            if("F".equals(childSex)){
                girl_redio.setChecked(true);
            }else{
                boy_redio.setChecked(true);
            }
            //生日
            chooseStartDay=contact.getBirthday();
            SetViewUtils.setView(children_birthday_content_tv, chooseStartDay);
            //电话
            SetViewUtils.setView(ev_child_phone, contact.getPhone());
            ZJDX zjdx=null;
            // When the booking limits which document types can be used, the document is chosen
            // from those; otherwise OrderLogic picks it from all of the contact's documents.
            if(TrainBookLogic.getCanUseZjdx()!=null&&!TrainBookLogic.getCanUseZjdx().isEmpty()){
                zjdx=OrderLogic.getShowZjdxByUsefulCertificateInfos(contact.getZjjh(),TrainBookLogic.getCanUseZjdx());
            }else{
                zjdx=OrderLogic.getShowZjdx(contact.getZjjh());
            }
            if(zjdx!=null){
                String zjhm = zjdx.getZjhm();
                String zjlx = zjdx.getZjlx();
                // The local zjlx shadows the field, so the field is set through this explicitly.
                this.zjlx=zjdx.getZjlx();
                SetViewUtils.setView(ev_child_cred, zjhm);
                // Moves the spinner to the index whose code matches, keeping the visible type
                // aligned with zjlx.
                for (int i = 0; i < OrderLogic.TrainOrderCodeValue.length; i++) {
                    if (zjlx.equals(OrderLogic.TrainOrderCodeValue[i])) {
                        sn_ticket_type.setSelection(i);
                    }
                }
            }
        }
    }



    private void initDate() {
        choose = (ArrayList<Contact>) getIntent().getSerializableExtra("people");
        // Must run before the trimming below. A missing "people" extra leaves contactList empty.
        // contactList keeps the full list, including children, while choose is trimmed below.
        if (choose != null) contactList.addAll(choose);
        // The same flag is returned under "isEdit" so the caller can tell a replacement from an
        // addition.
        isEdit = getIntent().getBooleanExtra("isEdites", false);
        if (isEdit) {
            topview.setTitle("修改儿童信息");
        } else {
            topview.setTitle("添加儿童");
        }
        if (choose != null && !choose.isEmpty()) {
            //若某个同行成人已带两名儿童，则将该成人从可选列表中移除
            if (choose.size() >= 3) {
                checkChooseList(choose);
            }
            // Strips child-ticket entries, so choose keeps only non-child passengers for the
            // companion popup. i is decremented after each removal because the next element shifts
            // into the removed slot.
            for (int i = 0; i < choose.size(); i++) {
                if ("2".equals(choose.get(i).getTicketType())) {
                    choose.remove(choose.get(i));
                    i--;
                }
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.iv_train_tig:
                TrainBookLogic.ChildTictekTig(this);
                break;
            case R.id.sub_child:
                // isyztg shows a toast for the first failing check, and the screen stays open.
                if (isyztg()) {
                    if (isEdit) {
                        // When editing, only the updated child is returned; when adding, the
                        // returned list is every passenger from the intent plus the new child.
                        contactList.clear();
                    } else {
                        contact = new Contact();
                    }
                    contact.setName(children_name_cet.getTextTrim());
                    contact.setAdultName(cet_name.getTextTrim());
                    contact.setPhone(ev_child_phone.getTextTrim());
                    // The child is given exactly one document, holding the currently selected type
                    // and the typed number.
                    ArrayList<ZJDX> list = new ArrayList<ZJDX>();
                    ZJDX doc = new ZJDX();
                    doc.setZjlx(zjlx);
                    doc.setZjhm(ev_child_cred.getTextTrim());
                    list.add(doc);
                    contact.setZjjh(list);
                    contact.setSex(childSex);
                    contact.setPassengertype("2");
                    contact.setTicketType("2");
                    contact.setBirthday(chooseStartDay);
                    // A picked companion's phone replaces the phone typed into the form.
                    if (chooseContact != null) {
                        contact.setFlag(chooseContact.getFlag());
                        contact.setCmc(chooseContact.getCmc());
                        contact.setErk(chooseContact.getErk());
                        contact.setEmpId(chooseContact.getEmpId());
                        contact.setCct(chooseContact.getCct());
                        contact.setPhone(chooseContact.getPhone());
                    }
                    contactList.add(contact);
                    Intent intent = new Intent();
                    intent.putExtra("addchild", (Serializable) contactList);
                    intent.putExtra("isEdit", isEdit);
                    // Result code 104 and the "addchild"/"isEdit" keys are what the caller reads
                    // back.
                    setResult(104, intent);
                    finish();
                }
                break;
            case R.id.tv_child_id:
                // choose is null or empty when no adult passengers came in, or all were children,
                // so no companion can be picked.
                if (choose == null || choose.isEmpty()) {
                    ToastUtils.Toast_default("当前同行旅客中没有成人，请进行以下其中一项操作：\n1.返回填写订单页面，添加一个成人后再进行添加儿童操作\n2.直接填写儿童本人或同行成人的有效证件信息及姓名");
                } else {
                    PupwUitl.addChlid(TrainAddChildTicketActivity.this, choose, new AddChildInterface() {


                        @Override
                        public void execute(Contact contact) {
                            // Stored so that later spinner changes and the submit can reuse this
                            // companion's documents and fields.
                            chooseContact = contact;
                            cet_name.setText(contact.getName());
                            SetViewUtils.setView(ev_child_phone, contact.getPhone());
                            ZJDX zjdx=null;
                            if(TrainBookLogic.getCanUseZjdx()!=null&&!TrainBookLogic.getCanUseZjdx().isEmpty()){
                                zjdx=OrderLogic.getShowZjdxByUsefulCertificateInfos(contact.getZjjh(),TrainBookLogic.getCanUseZjdx());
                            }else{
                                zjdx=OrderLogic.getShowZjdx(contact.getZjjh());
                            }
                            if(zjdx!=null){
                                String zjhm = zjdx.getZjhm();
                                String zjlx = zjdx.getZjlx();
                                SetViewUtils.setView(ev_child_cred, zjhm);
                                for (int i = 0; i < OrderLogic.TrainOrderCodeValue.length; i++) {
                                    if (zjlx.equals(OrderLogic.TrainOrderCodeValue[i])) {
                                        sn_ticket_type.setSelection(i);
                                        // Set only when the companion's shown document type is one
                                        // of the spinner's codes.
                                        isNeedAdult = true;
                                    }
                                }
                            }
                        }
                    });
                }
                break;
            case R.id.children_birthday_layout://出生日期
                // The picker is created once on the first tap; later taps show the same instance
                // again.
                if (dayStartDialog == null)
                    dayStartDialog = SetViewUtils.showDateChooseDialog(TrainAddChildTicketActivity.this, TimePickerView.Type.YEAR_MONTH_DAY,
                            "请选择出生日期", "", -18, false, new TimePickerView.OnTimeSelectListener() {
                                @Override
                                public void onTimeSelect(String date, String date2, String month, String day, String time) {
                                    // The first three callback strings are joined with hyphens
                                    // into the stored date, while the label shows a version
                                    // formatted by FormatUtils.
                                    chooseStartDay = date + "-" + date2 + "-" + month;
                                    SetViewUtils.setView(children_birthday_content_tv, FormatUtils.formatDateShwo(chooseStartDay, true, true, true));
                                }
                            });
                else {
                    dayStartDialog.show();
                }
                break;
            case R.id.children_sex_content_boy_redio://性别
                // The state is changed only when the tapped button ends up checked, and the other
                // button is cleared by hand.
                if (boy_redio.isChecked()) {
                    boy_redio.setChecked(true);
                    girl_redio.setChecked(false);
                    childSex = "M";
                }
                break;
            case R.id.children_sex_content_girl_redio://性别
                if (girl_redio.isChecked()) {
                    girl_redio.setChecked(true);
                    boy_redio.setChecked(false);
                    childSex = "F";
                }
                break;

            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        MethodInfo.onClickEventEnd();
    }

    /*
     * 验证通过
     */
    public boolean isyztg() {
        // 儿童名字
        String childName = CheckColumn.checkOrderEditName(children_name_cet.getTextTrim());
        // A non-empty result from checkOrderEditName is an error message, shown after the word for
        // child; names containing digits are rejected as well.
        if (!TextUtils.isEmpty(childName)) {
            ToastUtils.Toast_default("儿童" + childName);
            return false;
        } else {
            if (CheckColumn.hasDigit(children_name_cet.getTextTrim())) {
                ToastUtils.Toast_default("儿童姓名格式有误!");
                return false;
            }
        }
        // 手机号码
        if (StringUtils.isNotBlank(ev_child_phone.getTextTrim())) {
            if (!CheckColumn.checkPhone(ev_child_phone.getTextTrim())) {
                ToastUtils.Toast_default("手机号码有误");
                return false;
            }
        }
        // 成人姓名
        if (zjlx.equals("1003401")) {
            if (!isChild(ev_child_cred.getTextTrim())) {
                String adultName = CheckColumn.checkOrderEditName(cet_name.getTextTrim());
                if (!TextUtils.isEmpty(adultName)) {
                    ToastUtils.Toast_default("成人" + adultName);
                    return false;
                }
                if (CheckColumn.hasDigit(cet_name.getTextTrim())) {
                    ToastUtils.Toast_default("成人姓名格式有误!");
                    return false;
                }
            }
        } else {
            // For other document types, the adult name is required only after a companion was
            // picked.
            if (isNeedAdult) {
                String adultName = CheckColumn.checkOrderEditName(cet_name.getTextTrim());
                if (!TextUtils.isEmpty(adultName)) {
                    ToastUtils.Toast_default("成人" + adultName);
                    return false;
                }
                if (CheckColumn.hasDigit(cet_name.getTextTrim())) {
                    ToastUtils.Toast_default("成人姓名格式有误!");
                    return false;
                }
            }
        }

        // Document number rules: an ID card must pass checkSFZ, whose non-blank result is the
        // error shown; type "1003406" must pass checkTBZ; any other type just needs a non-empty
        // number.
        if ("1003401".equals(zjlx)) {// 身份证
            String sfz = CheckColumn.checkSFZ(ev_child_cred.getTextTrim());
            if (StringUtils.isNotBlank(sfz)) {
                ToastUtils.Toast_default(sfz);
                return false;
            } else {
                if (!isChild(ev_child_cred.getTextTrim())) {
                }
            }

        } else if ("1003406".equals(zjlx)) {// 台胞证
            if (!CheckColumn.checkTBZ(ev_child_cred.getTextTrim())) {
                ToastUtils.Toast_default("证件号码格式错误");
                return false;
            }
        } else {
            if (StringUtils.isEmpty(ev_child_cred.getTextTrim())) {
                ToastUtils.Toast_default("请填写证件号码");
                return false;
            }
        }
        // 性别
        if (StringUtils.isBlank(childSex)) {
            ToastUtils.Toast_default("请选择儿童性别");
            return false;
        }
        // 生日
        if (StringUtils.isEmpty(chooseStartDay)) {
            ToastUtils.Toast_default("请填写儿童出生日期");
            return false;
        }
        return true;
    }

    /**
     * Decides whether an ID-card number belongs to someone under 18, using the birth date in
     * characters 6 to 13.
     */
    private boolean isChild(String id) {
        // 号码过短时无法取出生日期，按儿童处理，由后续身份证校验提示
        if (StringUtils.isNotBlank(id) && id.length() >= 14) {
            String year = id.substring(6, 10);
            String month = id.substring(10, 12);
            String day = id.substring(12, 14);
            StringBuffer time = new StringBuffer();
            time.append(year + "-" + month + "-" + day);

            // Defaults to 18, so if VeDate.getTwoYear or the parse throws, the number is treated
            // as an adult's.
            double b = 18;
            try {
                // The value returned for today's date and the birth date is parsed as a double;
                // for example, 17.5 gives true, while 18 or more gives false.
                String twoYear = VeDate.getTwoYear(VeDate.getStringDateShort(), time.toString());
                b = Double.parseDouble(twoYear);

            } catch (Exception e) {
                e.printStackTrace();
            }
            if (18 > b)
                return true;
        } else {
            return true;
        }
        return false;

    }
    /**
     * 检测成人旅客是否已经达到上限，如到上限，剔除其中某个人
     *
     * @param list
     */
    private void checkChooseList(List<Contact> list) {
        // Splits the passengers into children (ticket type "2") and everyone else.
        List<Contact> cList = new ArrayList<Contact>();
        List<Contact> aList = new ArrayList<Contact>();
        for (Contact contact : list) {
            if ("2".equals(contact.getTicketType())) {
                cList.add(contact);
            } else {
                aList.add(contact);
            }
        }
        // The adult check only runs when there is at least one adult and at least two children.
        if (aList.size() < 1 || cList.size() < 2) {
            return;
        } else {
            // An adult's count is the number of children whose adultName equals that adult's name.
            // For example, if children c1 and c2 both name adult A, then A has two.
            for (int i = 0; i < aList.size(); i++) {
                int childCount = 0;
                for (int j = 0; j < cList.size(); j++) {
                    if (aList.get(i).getName().equals(cList.get(j).getAdultName())) {
                        childCount++;
                    }
                }
                if (childCount >= 2) {
                    // Only the first adult found with two or more children is removed, and the
                    // method then returns, so each call removes at most one adult.
                    list.remove(aList.get(i));
                    return;
                }
            }
        }
    }
}
