/*
 * Collects names and identity documents for one or more passengers, then submits them for a
 * whitelist check together with the flight ticket data passed in by the launching screen. The
 * `contacts` list is the shared state. Each row that `refreshView` builds writes edits straight
 * into its `Contact` or `ZJDX` object. Every add, delete or document-type change first changes the
 * list and then rebuilds all rows. The submit button runs `checkInInfo` first and calls `jpyzBmd`
 * only when every passenger passes.
 */
package cn.fenritor.android.commonly.activity;

import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.logic.FlightYudingCommonLogic;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.common_white_list_check_activity)
public class CommonWhiteListCheckActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.common_white_list_check_topview)
    TopView topView;
    @ViewInject(R.id.common_white_list_contact_layout)
    LinearLayout contact_layout;
    @ViewInject(R.id.common_white_list_check_add_view)
    LinearLayout add_view;
    @ViewInject(R.id.common_white_list_check_submitbutton)
    SubmitButton submitButton;

    /**
     * Display names of the document types, read from `OrderLogic`; `cardCode` at the same index
     * holds that type's code, and both arrays are indexed by the dialog's item position.
     */
    String[] cardName;
    String[] cardCode;
    /**
     * Passengers being edited; row views hold references into these objects, so edits land here
     * without a separate save step.
     */
    ArrayList<Contact> contacts;
    /**
     * Created on the first open of the type picker and then reused; its items and selection are
     * reset on each open.
     */
    CustomDialog cartTypeDialog;

    /**
     * Ticket data read from the launching intent and passed through unchanged to `jpyzBmd` on
     * submit.
     */
    private FilghtTicketListingInfo fightticketinfo;
    private FlightTicketDetailResInfo flightTicketDetailResInfo;

    @Override
    public void initWidget() {
        // Runs first so the ticket data is in place before any submit can happen.
        initJPJumpData();
        topView.setTitle("白名单验证");
        cardName = OrderLogic.cardName;
        cardCode = OrderLogic.cardCode;
        // A missing or empty "contacts" extra is replaced by a list with one blank passenger, so
        // the screen always shows at least one row.
        contacts = (ArrayList<Contact>) getIntent().getSerializableExtra("contacts");
        if (contacts == null || contacts.isEmpty()) {
            contacts = new ArrayList<Contact>();
            Contact contact = new Contact();
            contact.setZjjh(getCardList());
            contacts.add(contact);
        }
        refreshView();
        add_view.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    /**
     * 读取跳转传入的机票数据
     */
    private void initJPJumpData() {
        flightTicketDetailResInfo = (FlightTicketDetailResInfo) getIntent().getSerializableExtra("flightTicketDetailResInfo");
        fightticketinfo = (FilghtTicketListingInfo) getIntent().getSerializableExtra("fightticketinfo");
    }

    /**
     * 设置证件集合
     */
    private ArrayList<ZJDX> getCardList() {
        ArrayList<ZJDX> documents = new ArrayList<ZJDX>();
        ZJDX document = new ZJDX();
        // Default document-type code; the entry is marked checked so that `getCurrentCardPos`
        // finds it as the selected type.
        document.setZjlx("1003401");
        document.setZjmc("身份证");
        document.setCheck(true);
        documents.add(document);
        return documents;
    }

    /**
     * 刷新联系人列表
     */
    private void refreshView() {
        // Rebuilds every row from scratch, so row index i always matches the list position after
        // any add or remove.
        contact_layout.removeAllViews();
        for (int i = 0; i < contacts.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.common_white_list_check_adapter, null);
            ImageView deleteImg = (ImageView) view.findViewById(R.id.white_list_check_delete_img);
            TextView nameNumber = (TextView) view.findViewById(R.id.white_list_check_name_number);
            ClearEditText name_et = (ClearEditText) view.findViewById(R.id.white_list_check_name_et);
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.white_list_check_card_choose_layout);
            TextView cardTypeView = (TextView) view.findViewById(R.id.white_list_check_card_type);
            ClearEditText card_number = (ClearEditText) view.findViewById(R.id.white_list_check_card_number);
            // With a single passenger the delete icon is made INVISIBLE, not gone, so the row
            // keeps its layout and the last passenger cannot be deleted.
            if (contacts.size() > 1) {
                SetViewUtils.setVisible(deleteImg, true);
            } else {
                deleteImg.setVisibility(View.INVISIBLE);
            }
            final Contact contact = contacts.get(i);
            // Row labels are numbered from 1, e.g. the third contact shows "乘机人3".
            SetViewUtils.setView(nameNumber, "乘机人" + (i + 1));
            SetViewUtils.setView(name_et, contact.getName());
            ZJDX document = OrderLogic.getShowZjdx(contact.getZjjh());
            // A blank type code falls back to the default code, so the type label never shows an
            // empty name.
            if (StringUtils.isBlank(document.getZjlx())) {
                document.setZjlx("1003401");
            }
            SetViewUtils.setView(cardTypeView, OrderLogic.getCardNameByCode(document.getZjlx()));
            // The number is formatted for display; the watcher below strips spaces again before
            // storing it.
            SetViewUtils.setView(card_number, FormatUtils.formatCardShow(document.getZjhm()));
            // Copy of i for the anonymous listener; it stays correct because each removal is
            // followed by a full rebuild that renumbers the rows.
            final int removePos = i;
            deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, CommonWhiteListCheckActivity.class);
                    contacts.remove(removePos);
                    refreshView();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
            name_et.setOnFocusChangeListenerAndTextWatcher(new ClearEditText.OnFocusChangeListenerAndTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The name is written into the `Contact` on every keystroke, so `checkInInfo`
                    // sees current text without reading the views.
                    contact.setName(s.toString());
                }

                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            name_et.setRigthClickEvent(new ClearEditText.RigthClickEvent() {
                @Override
                public void execute() {
                    contact.setName("");
                    // Clears both the model and the field, since the clear icon does not go
                    // through the text watcher path here.
                    SetViewUtils.setView(name_et, "");
                }
            });
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, CommonWhiteListCheckActivity.class);
                    if (cartTypeDialog == null) {
                        cartTypeDialog = new CustomDialog(CommonWhiteListCheckActivity.this);
                        cartTypeDialog.setType(CustomDialog.TYPE_FULL);
                        cartTypeDialog.setDialogHeight(1, 3);
                        cartTypeDialog.setTitle("选择证件类型");
                    }
                    // Captured before the dialog opens so the item handler knows which type to
                    // uncheck, e.g. opening with type index 0 and picking 2 passes (2, 0).
                    int currentPos = getCurrentCardPos(contact);
                    cartTypeDialog.setSingleItems(cardName, currentPos, new AdapterView.OnItemClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            MethodInfo.onItemClickEnter(view, position, CommonWhiteListCheckActivity.class);
                            doCardTypeDataHandle(contact, position, currentPos);
                            cartTypeDialog.dismiss();
                            // Rebuilt so the row shows the new type's name and that type's stored
                            // number.
                            refreshView();
                            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                            MethodInfo.onItemClickEnd();
                        }
                    });
                    cartTypeDialog.showDialogBottom();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
            // Final alias so both watchers below can write the number into the document object
            // that this row displayed.
            final ZJDX zjdx = document;
            card_number.setOnFocusChangeListenerAndTextWatcher(new ClearEditText.OnFocusChangeListenerAndTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Spaces are removed, so "1234 5678" is stored as "12345678".
                    zjdx.setZjhm(s.toString().replace(" ", ""));
                }

                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            card_number.setRigthClickEvent(new ClearEditText.RigthClickEvent() {
                @Override
                public void execute() {
                    zjdx.setZjhm("");
                    SetViewUtils.setView(card_number, "");
                }
            });
            contact_layout.addView(view);
        }
    }

    /**
     * 执行证件类型选择操作
     */
    private void doCardTypeDataHandle(Contact contact, int position, int currentPos) {
        // Keeps one document entry per type on the contact. It unchecks the entry for
        // `cardCode[currentPos]` and checks the entry for `cardCode[position]`, adding a new empty
        // entry if that type is absent. Numbers typed for other types stay in their entries and
        // reappear when the user switches back.
        ArrayList<ZJDX> documents = contact.getZjjh();
        if (documents != null && !documents.isEmpty()) {
            // 原来选中的证件取消选中
            int i = 0;
            for (i = 0; i < documents.size(); i++) {
                ZJDX zjdx = documents.get(i);
                if (cardCode[currentPos].equals(zjdx.getZjlx())) {
                    zjdx.setCheck(false);
                    break;
                }
            }
            // 选中现在选择的证件
            for (i = 0; i < documents.size(); i++) {
                ZJDX zjdx = documents.get(i);
                if (cardCode[position].equals(zjdx.getZjlx())) {
                    zjdx.setCheck(true);
                    break;
                }
            }
            // Only reached with i equal to size when the second loop matched nothing. Example:
            // list [code0 checked], pick 2 → code0 unchecked, no code2 found, i == 1, so a checked
            // code2 entry with an empty number is appended.
            if (i == documents.size()) {
                ZJDX zjdx = new ZJDX();
                zjdx.setZjlx(cardCode[position]);
                zjdx.setZjmc(cardName[position]);
                zjdx.setZjhm("");
                zjdx.setCheck(true);
                documents.add(zjdx);
            }
        } else {
            // A null or empty document list is replaced by a new list holding just the chosen
            // type, attached to the contact.
            documents = new ArrayList<ZJDX>();
            ZJDX zjdx = new ZJDX();
            zjdx.setZjlx(cardCode[position]);
            zjdx.setZjmc(cardName[position]);
            zjdx.setCheck(true);
            zjdx.setZjhm("");
            documents.add(zjdx);
            contact.setZjjh(documents);
        }
    }


    /**
     * 获取当前选中的证件类型
     */
    public int getCurrentCardPos(Contact contact) {
        // Maps the first checked document's type code back to its index in `cardCode` through
        // `OrderLogic`, for preselecting the dialog item.
        ArrayList<ZJDX> documents = contact.getZjjh();
        if (documents != null && !documents.isEmpty()) {
            for (int i = 0; i < documents.size(); i++) {
                ZJDX zjdx = documents.get(i);
                if (zjdx.isCheck()) {
                    return OrderLogic.getOrderTypPosByCode(cardCode, zjdx.getZjlx());
                }
            }
        }
        // With no documents or none checked, the first type in the list is preselected.
        return 0;
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, this);
        switch (v.getId()) {
            // Adds a blank passenger with the default document, then rebuilds so it gets a row and
            // the delete icons appear.
            case R.id.common_white_list_check_add_view:
                Contact contact = new Contact();
                contact.setZjjh(getCardList());
                contacts.add(contact);
                refreshView();
                break;
            case R.id.common_white_list_check_submitbutton:
                // Validation stops at the first failing passenger and shows a toast, so nothing is
                // sent while any row is incomplete.
                if (checkInInfo()) {
                    /**
                     * 验证白名单验证
                     */
                    FlightYudingCommonLogic.getInstance().jpyzBmd(contacts, new ResultImpl() {
                        @Override
                        public void onResult(boolean isSucess) {

                        }
                    }, this, flightTicketDetailResInfo, fightticketinfo);
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    /**
     * 检查是否填完了信息
     */
    public boolean checkInInfo() {
        // Checks run in order per passenger: name rule, then the shown document, its number, and
        // finally the ID number rule. The message names the 1-based passenger, e.g. a blank number
        // on the second entry gives "第2个乘机人证件号码不能为空".
        for (int i = 0; i < contacts.size(); i++) {
            final Contact contact = contacts.get(i);
            String nametip = CheckColumn.checkOrderEditName(contact.getName());
            if (StringUtils.isNotBlank(nametip)) {
                ToastUtils.Toast_default("第" + (i + 1) + "个乘机人的" + nametip);
                return false;
            }
            ZJDX document = OrderLogic.getShowZjdx(contact.getZjjh());
            if (document == null) {
                ToastUtils.Toast_default("第" + (i + 1) + "个乘机人证件类型不能为空");
                return false;
            } else if (StringUtils.isBlank(document.getZjhm())) {
                ToastUtils.Toast_default("第" + (i + 1) + "个乘机人证件号码不能为空");
                return false;
            } else if ("1003401".equals(document.getZjlx())
                    && StringUtils.isNotBlank(CheckColumn.checkSFZ(document.getZjhm()))) {
                ToastUtils.Toast_default(
                        "第" + (i + 1) + "个乘机人" + CheckColumn.checkSFZ(document.getZjhm()));
                return false;
            }
        }
        return true;
    }

}
