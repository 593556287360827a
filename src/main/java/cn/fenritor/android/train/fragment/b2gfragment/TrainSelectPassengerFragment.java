/*
 * Manages the passenger list on a train order screen. It seeds the list from the cache or a
 * default contact, draws one row per passenger and opens picker, edit and child-ticket screens. It
 * merges their results back in onActivityResult and, for B2G searchType 1, asks the server which
 * passengers break the travel standard. The shared list choose is the single source of truth:
 * every change rebuilds all rows through addView, which also recounts passengers and tells the
 * host activity to refresh price and data. editCurrent must be set by a row click before an edit
 * result arrives, and calculatenumber validates the list before submission.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.QuerySprDialogInter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.logic.b2glogic.VipTravelLogic;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.train.activity.TrainAddChildTicketActivity;
import cn.fenritor.android.train.activity.TrainScrambleForTicketWriteOrderActivity;
import cn.fenritor.android.train.activity.TrainWriteOrderActivity;
import cn.fenritor.android.train.entity.b2bentity.AgainStanderd;
import cn.fenritor.android.train.logic.b2glogic.TrainBookLogic;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.prot.b2gprot.DialogInterface;
import cn.fenritor.android.train.response.b2gresponse.AgainStanderdTrainTicketResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 选择乘客人数界面
 */

@Instrumented
public class TrainSelectPassengerFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request code for the contact picker; its result replaces choose entirely.
     */
    private static final int SELECTPASSENCODE = 100;
    /**
     * Request code for editing one non-child row; its result replaces the entry at editCurrent.
     */
    private static final int EDITESSENCODE = 102;
    /**
     * Request code for the child-ticket screen, used both to add children and to edit an existing
     * child row.
     */
    public static final int CHILDCODE = 104;
    View view;
    private LinearLayout ll_passenger_car;
    /**
     * Passengers on the order, in display order; row tags index into it, and addView casts it to
     * ArrayList, so whatever is assigned here must be one.
     */
    private List<Contact> choose = new ArrayList<Contact>();
    /**
     * Count of entries whose ticket type and passenger type are both not "2"; Shuaxinrenshu
     * recomputes it together with ertong and peopleNum.
     */
    public int chengren = 0;
    public int ertong = 0;
    public int peopleNum;
    TextView addChildren;
    /**
     * Set from the clicked row's tag before an edit screen opens; onActivityResult uses it to
     * splice the returned contact back into choose.
     */
    public int editCurrent;//正在被修改的乘机人的位置
    /**
     * Set only when a travel-standard response reports violations, so a later response with none
     * leaves the previous value in place.
     */
    private String gkfs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the container passed in attaches the returned view.
        view = inflater.inflate(R.layout.act_select_passenger_fragment, container, false);
        view.findViewById(R.id.ivAddPassengerCar).setOnClickListener(this);
        addChildren = (TextView) view.findViewById(R.id.addChildren);
        addChildren.setOnClickListener(this);
        ll_passenger_car = (LinearLayout) view.findViewById(R.id.ll_passenger_car);
        // Clicks on the container reach onClick, where no case matches its id, so only the
        // tracking calls run.
        ll_passenger_car.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Passengers already cached for this booking take priority; a default is chosen by travel
        // type only when none are cached.
        List<Contact> contactsList = CacheTrainB2GData.getInstance().getCurrentChoosePerson();
        if (contactsList != null && !contactsList.isEmpty()) {
            choose.addAll(contactsList);
            addView(choose);
        } else {
            // B2C, or B2G with searchType 2, preselects the contact from
            // CacheData.getVipContact(1), if there is one.
            if ("B2C".equals(apptraveltype) || ("B2G".equals(apptraveltype) && CacheB2GData.searchType == 2)) {
                Contact con = CacheData.getVipContact(1);
                if (con != null) {
                    choose.add(con);
                    addView(choose);
                }
            } else if ("B2G".equals(apptraveltype) && CacheB2GData.searchType == 1) {
                // When booleanYgkzCxr is true the add-children link is hidden. Otherwise the link
                // shows only if booleanisYuDingren is true; if it is false the add button is also
                // made INVISIBLE, which keeps its layout space.
                if (CacheB2GData.booleanYgkzCxr()) {
                    SetViewUtils.setVisible(addChildren, false);
                } else {
                    if (CommonlyLogic.booleanisYuDingren()) {
                        SetViewUtils.setVisible(addChildren, true);
                    } else {
                        SetViewUtils.setVisible(addChildren, false);
                        view.findViewById(R.id.ivAddPassengerCar).setVisibility(View.INVISIBLE);
                    }
                }
                // choose is empty at this point, so after the copy choose and the cached list have
                // the same order and the row indices match choose.
                if (CacheB2GData.Contacts != null) {
                    choose.addAll(CacheB2GData.Contacts);
                    addView(CacheB2GData.Contacts);
                }
            }
        }

        // Runs on every path, including an empty list; it does work only for B2G searchType 1.
        getTravelStandar();

    }

    /**
     * Rebuilds every row from list: clears the container, inflates one row per contact tagged with
     * its index, wires the delete and edit handlers, then recounts from choose. A null or empty
     * list just clears the rows. Either way it ends by telling the host to refresh, so the host
     * must be TrainScrambleForTicketWriteOrderActivity or TrainWriteOrderActivity, because any
     * other activity reaches the TrainWriteOrderActivity cast.
     */
    public void addView(final List<Contact> list) {
        if (list != null && !list.isEmpty()) {
            ll_passenger_car.removeAllViews();
            for (int i = 0; i < list.size(); i++)
            {
                final Contact contact = list.get(i);
                final RelativeLayout relview = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.frg_train_contacts, null);
                // Every change to choose rebuilds all rows, so these tags stay aligned with
                // positions in choose.
                relview.setTag(i);
                final TextView tvNPassengerName = (TextView) relview.findViewById(R.id.tvNPassengerName);
                TextView tvTicketType = (TextView) relview.findViewById(R.id.tvTicketType);
                final TextView tvIdcard = (TextView) relview.findViewById(R.id.tvIdcard);
                final TextView train_violate_img = (TextView) relview.findViewById(R.id.train_violate_img);
                final TextView tvIdcardname = (TextView) relview.findViewById(R.id.tvIdcardname);
                final TextView train_cost_center_tv = (TextView) relview.findViewById(R.id.train_cost_center_tv);
                if ("B2G".equals(apptraveltype) && CacheB2GData.searchType == 1) {
                    // In B2G searchType 1 the delete button is shown only when booleanisYuDingren
                    // is true.
                    SetViewUtils.setVisible(relview.findViewById(R.id.delete_passager), CommonlyLogic.booleanisYuDingren());
                }
                relview.findViewById(R.id.delete_passager).setOnClickListener(new View.OnClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, TrainSelectPassengerFragment.class);
                        TrainLogic.TextDialog(getContext(), "", "是否确定删除该乘车人?", new DialogInterface() {
                            @Override
                            public void execute() {
                                ll_passenger_car.removeView(relview);
                                // Deleting a child entry removes only that entry. Deleting anyone
                                // else first removes each child entry whose flag equals this
                                // contact's flag, then the contact itself; e.g. an adult flagged
                                // "a" with two children flagged "a" takes both children with it.
                                if ("2".equals(contact.getTicketType()) || "2".equals(contact.getPassengertype()))
                                {
                                    choose.remove(contact);
                                }
                                else
                                {
                                    String flag = contact.getFlag();
                                    if (StringUtils.isNotBlank(flag)) {
                                        for (int i = 0; i < choose.size(); i++) {
                                            //判断是否有这个字段,并与取出的flag值相对应
                                            if (StringUtils.isNotBlank(choose.get(i).getFlag())
                                                    && ("2".equals(choose.get(i).getTicketType()) || "2".equals(choose.get(i).getPassengertype()))
                                                    && flag.equals(choose.get(i).getFlag())) {
                                                choose.remove(choose.get(i));
                                                // Step back after a removal so the element that
                                                // shifted into index i is still checked.
                                                i--;
                                            }
                                        }
                                    }
                                    choose.remove(contact);
                                }
                                // After choose changes, the counts, the travel standard and the
                                // rows are refreshed in that order.
                                Shuaxinrenshu(choose);
                                getTravelStandar();
                                addView(choose);
                            }
                        });
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        MethodInfo.onClickEventEnd();
                    }

                });

                // 根据乘车人来设置界面
                tvNPassengerName.setText(contact.getName());

                final String ticketType;
                // The effective ticket type falls back to the passenger type when blank; it is
                // final so the row click handler can read it.
                if (StringUtils.isBlank(contact.getTicketType())) {
                    ticketType = contact.getPassengertype();
                } else {
                    ticketType = contact.getTicketType();
                }

                // 票类型
                tvTicketType.setText(TrainBookLogic.getTicketTypeName(ticketType));

                // 成本中心
                if ("B2G".equals(apptraveltype) && CacheB2GData.searchType == 1) {
                    // The cost-center label is always shown in this mode, with an empty value when
                    // getCmc is blank.
                    SetViewUtils.setVisible(train_cost_center_tv, true);
                    if (StringUtils.isNotBlank(contact.getCmc())) {
                        SetViewUtils.setView(train_cost_center_tv, "成本中心 : " + contact.getCmc());
                    } else {
                        SetViewUtils.setView(train_cost_center_tv, "成本中心 : ");
                    }

                    // 违背标识
                    if (contact.isContactIsWeibei()) {
                        // Shows the violation label with the getWbsxmc text for contacts that
                        // getTravelStandar marked.
                        SetViewUtils.setVisible(train_violate_img, true);
                        SetViewUtils.setView(train_violate_img, "违背:" + contact.getWbsxmc());
                    }
                }

                // 获取乘车人办理的通行证件
                if (("2".equals(contact.getTicketType()) || "2".equals(contact.getPassengertype()))
                        && StringUtils.isNotBlank(contact.getFlag()) && StringUtils.isNotBlank(contact.getAdultName())) {
                    // A child entry linked by flag to an adult with a name shows that adult's name
                    // instead of its own, plus a note that the adult's document is used to collect
                    // the ticket.
                    SetViewUtils.setView(tvIdcardname, "证件:使用" + contact.getAdultName() + "的证件取票");
                    tvNPassengerName.setText(contact.getAdultName());
                } else {
                    // Otherwise getUseZJDX picks the document, which is marked checked and shown
                    // masked through formatIDjiamiShow with its type name; when there is none,
                    // only the default ID-card label appears.
                    ZJDX pass=TrainBookLogic.getUseZJDX(contact);
                    if(pass!=null){
                        pass.setCheck(true);
                        String codeTmp=pass.getZjhm();
                        String codeValue=pass.getZjlx();
                        String cardName=  OrderLogic.getCardNameByCode(codeValue);
                        SetViewUtils.setView(tvIdcard,CommonlyLogic.formatIDjiamiShow(codeValue,codeTmp));
                        SetViewUtils.setView(tvIdcardname, cardName+":");
                    }else {
                        SetViewUtils.setView(tvIdcardname,"身份证:");
                    }

                }

                relview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, TrainSelectPassengerFragment.class);
                        Intent intent = new Intent();
                        // The index is read from the tag at click time. Rows with effective type
                        // "2" open the child screen in edit mode; other rows open the passenger
                        // editor only if iscaneditThisContact allows it, and otherwise nothing
                        // opens.
                        editCurrent = (int) relview.getTag();
                        if ("2".equals(ticketType)) {
                            intent.setClass(getActivity(), TrainAddChildTicketActivity.class);
                            intent.putExtra("people", (Serializable) choose);
                            intent.putExtra("isEdites", true);
                            intent.putExtra("trainWriteEdite", (Serializable) choose.get(editCurrent));
                            startActivityForResult(intent, CHILDCODE);
                        } else if (CommonlyLogic.iscaneditThisContact(choose.get(editCurrent), true)) {
                            intent.setClass(getActivity(), RegularPassengerEditActivity.class);
                            intent.putExtra("YYCJ", 3);
                            intent.putExtra("TYPE", 1);
                            intent.putExtra("MODEL", 1);
                            intent.putExtra("ZJJH", OrderLogic.getTrainZjjh());
                            intent.putExtra("Contact", (Serializable) choose.get(editCurrent));
                            intent.putExtra("ISTRAIN", 1);
                            startActivityForResult(intent, EDITESSENCODE);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        MethodInfo.onClickEventEnd();
                    }
                });
                ll_passenger_car.addView(relview);
            }
            Shuaxinrenshu(choose);
        } else {
            ll_passenger_car.removeAllViews();
        }

        // The host refreshes its price and receives the current choose after every rebuild,
        // including one that leaves the list empty.
        if (getActivity() instanceof TrainScrambleForTicketWriteOrderActivity) {
            ((TrainScrambleForTicketWriteOrderActivity) getActivity()).refreshPrice();
            ((TrainScrambleForTicketWriteOrderActivity) getActivity()).refreshFragmentData((ArrayList<Contact>) choose);
        } else {
            ((TrainWriteOrderActivity) getActivity()).refreshPrice();
            ((TrainWriteOrderActivity) getActivity()).refreshFragmentData((ArrayList<Contact>) choose);
            // In the regular order activity, the seat-choice fragment's data is cleared whenever
            // rows are rebuilt, since it may be null.
            if (((TrainWriteOrderActivity) getActivity()).onLinesChooseSeatFrgment != null) {
                ((TrainWriteOrderActivity) getActivity()).onLinesChooseSeatFrgment.cleanData();
            }
        }
    }




    /**
     * Checks choose before submission. It shows a toast and returns false at the first failure:
     * empty list, six or more entries, only children, then for each passenger the name, phone,
     * document list, chosen document, document format and, when insurance is on, birthday. It then
     * checks for duplicate document numbers and finally runs the contact fragment's own input
     * check. It returns true only when all of these pass.
     */
    public Boolean calculatenumber() {
        if (choose == null || choose.isEmpty()) {
            ToastUtils.Toast_default("乘车人不能为空");
            return false;
        }
        // Five entries pass here and six fail.
        if (choose.size() >= 6) {
            ToastUtils.Toast_default("预订人数不能超过五个");
            return false;
        }
        //首先判断一下是否是儿童
        int ertong = 0;
        for (int i = 0; i < choose.size(); i++) {
            if ("2".equals(choose.get(i).getTicketType()) || "2".equals(choose.get(i).getPassengertype())) {
                ertong++;
            }
        }
        // E.g. two entries both of type "2" give ertong 2, equal to size 2, and fail; one adult
        // plus one child passes.
        if (ertong == choose.size()) {
            ToastUtils.Toast_default("儿童不能单独订票");
            return false;
        }
        for (int i = 0; i < choose.size(); i++) {
            final Contact contact = choose.get(i);
            String nameMessage = CheckColumn.checkOrderEditName(contact.getName());
            if (StringUtils.isNotBlank(nameMessage)) {
                ToastUtils.Toast_default("乘客" + (i + 1) + nameMessage);
                return false;
            }
            // 判断手机号码
            if (StringUtils.isBlank(contact.getPhone())) {
                ToastUtils.Toast_default("乘客" + (i + 1) + "的手机号为必填项");
                return false;
            }
            // 判断证件号码
            if (contact == null || contact.getZjjh() == null || contact.getZjjh().isEmpty()) {
                ToastUtils.Toast_default("乘客" + (i + 1) + "证件号码不能为空");// 证件为空直接报错
                return false;
            }
            //取得证件
            ZJDX idDocument = TrainBookLogic.getUseZJDX(contact);
            if (idDocument == null) {
                ToastUtils.Toast_default("乘客" + (i + 1) + "证件号码不能为空");
                return false;
            }


            /*------证件格式提示开始---------*/
            if (OrderLogic.TrainOrderCodeValue[0].equals(idDocument.getZjlx())) {
                String errCode = "";
                //这种情况要特殊处理一下
                if (!(contact.getZjjh() != null && !contact.getZjjh().isEmpty())) {
                    errCode = CheckColumn.checkSFZ(contact.getCertNo());
                } else {
                    errCode = CheckColumn.checkSFZ(idDocument.getZjhm());
                }
                if (StringUtils.isNotBlank(errCode)) {
                    ToastUtils.Toast_default("乘客" + (i + 1) + "证件号码格式错误");
                    return false;
                }
            } else if (OrderLogic.TrainOrderCodeValue[5].equals(idDocument.getZjlx())) {
                if (!CheckColumn.checkTBZ(idDocument.getZjhm())) {
                    ToastUtils.Toast_default("乘客" + (i + 1) + "证件号码格式错误");
                    return false;
                }
            } else if (StringUtils.isBlank(idDocument.getZjlx())) {
                ToastUtils.Toast_default("乘客" + (i + 1) + "证件号码不能为空");// 证件为空直接报错
                return false;
            }
            /*------证件格式提示结束---------*/
            if ((getActivity() instanceof TrainWriteOrderActivity && ((TrainWriteOrderActivity) getActivity()).isHaveInsurance)
                    || (getActivity() instanceof TrainScrambleForTicketWriteOrderActivity
                    && ((TrainScrambleForTicketWriteOrderActivity) getActivity()).isHaveInsurance)) {
                //有保险
                if (StringUtils.isBlank(contact.getBirthday())) {
                    ToastUtils.Toast_default("请填写乘客" + (i + 1) + "的出生日期");
                    return false;
                }
            }

        }
        // 判断证件号码是否相同
        if (TrainBookLogic.cardIdIsSame(choose)) {
            ToastUtils.Toast_default("乘客证件号码不能相同");
            return false;
        }
        // 判断填写项验证
        if (getActivity() instanceof TrainScrambleForTicketWriteOrderActivity) {
            if (!((TrainScrambleForTicketWriteOrderActivity) getActivity()).contactFragment.checkInput(true))
                return false;
        } else {
            if (!((TrainWriteOrderActivity) getActivity()).contactFragment.checkInput(true))
                return false;
        }
        return true;
    }

    /**
     * Recounts peopleNum, ertong (entries whose ticket type or passenger type is "2") and chengren
     * (all others); e.g. two adults and one child give 3, 1 and 2. A null or empty list resets all
     * three to zero.
     */
    private void Shuaxinrenshu(List<Contact> choose) {
        if (choose != null && !choose.isEmpty()) {
            peopleNum = choose.size();
            chengren = 0;
            ertong = 0;
            for (int i = 0; i < choose.size(); i++) {
                if ("2".equals(choose.get(i).getTicketType()) || "2".equals(choose.get(i).getPassengertype())) {
                    ertong++;
                } else {
                    chengren++;
                }
            }
        } else {
            peopleNum = 0;
            chengren = 0;
            ertong = 0;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, TrainSelectPassengerFragment.class);
        switch (v.getId()) {
            case R.id.ivAddPassengerCar:

                // In B2G searchType 1 with booleanYgkzCxr, passengers come from a dialog over
                // getKzxcInfo().getSpContacts(); otherwise the common contact picker opens.
                if ("B2G".equals(apptraveltype) && CacheB2GData.searchType == 1) {
                    if (CacheB2GData.booleanYgkzCxr()) {
                        VipTravelLogic.getInstance().showCanChooseQuerySpCxrDialog(getContext(), CacheB2GData.getKzxcInfo().getSpContacts(),
                                3, new QuerySprDialogInter() {

                                    @Override
                                    public void ChooseSprContacts(List<Contact> contacts) {
                                        // The dialog's list becomes choose itself, then the rows
                                        // and the travel standard are refreshed.
                                        choose = contacts;
                                        addView(choose);
                                        getTravelStandar();
                                    }
                                });
                    } else {
                        toChoosePassenger();
                    }
                } else {
                    toChoosePassenger();
                }

                break;
            case R.id.addChildren:
                // Blocks once five are chosen, so the child screen opens with at most four
                // existing passengers.
                if (choose.size() >= 5) {
                    ToastUtils.Toast_default("预订人数不能超过五个");
                } else {
                    Intent intent = new Intent(getActivity(), TrainAddChildTicketActivity.class);
                    intent.putExtra("people", (Serializable) choose);
                    startActivityForResult(intent, CHILDCODE);
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    /**
     * Opens the contact picker with the current choices, a limit of five, babies excluded and the
     * train document list; its result comes back under SELECTPASSENCODE.
     */
    private void toChoosePassenger() {
        Intent intent = new Intent(getActivity(), SelectCommonContactsActivity.class);
        intent.putExtra("MODEL", 3);
        // 不能选择婴儿
        intent.putExtra("CAN_CHOOSE_BADY", false);//是否可以添加婴儿
        // 能选择多少个
        intent.putExtra("MAXCOUNT", 5);
        // 已经选择的乘车人
        intent.putExtra("contacts", (Serializable) choose);
        // 证件集合
        intent.putExtra("ZJJH", OrderLogic.getTrainZjjh());
        intent.putExtra("ISTRAIN", "1");
        startActivityForResult(intent, SELECTPASSENCODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without data are ignored, and resultCode is never checked.
        if (data != null) {
            switch (requestCode) {
                case SELECTPASSENCODE:
                    // The picker's list replaces choose, and the travel standard is requested
                    // again for it.
                    choose = (ArrayList<Contact>) data.getSerializableExtra("contacts");
                    //刷新页面
                    addView(choose);
                    getTravelStandar();
                    break;
                case EDITESSENCODE:
                    Contact editContact = (Contact) data.getSerializableExtra("Contact");
                    if (editContact != null) {
                        // Inserting at editCurrent shifts the old entry to editCurrent + 1, which
                        // is then removed, so the entry is replaced in place: [A,B,C] with
                        // editCurrent 1 and B' becomes [A,B',B,C], then [A,B',C]. The travel
                        // standard is not requested again after an edit.
                        choose.add(editCurrent, editContact);
                        choose.remove(editCurrent + 1);
                        //刷新页面
                        addView(choose);
                    }
                    break;
                case CHILDCODE:
                    // In add mode the returned list is the full passenger set and replaces
                    // choose's contents; in edit mode only its first element replaces the entry at
                    // editCurrent, in the same way as an edit.
                    ArrayList<Contact> contacts = (ArrayList<Contact>) data.getSerializableExtra("addchild");
                    Boolean isEdite = data.getBooleanExtra("isEdit", false);
                    if (!isEdite) {
                        choose.clear();
                        choose.addAll(contacts);
                        addView(choose);
                        getTravelStandar();
                    } else {
                        Contact child = contacts.get(0);
                        choose.add(editCurrent, child);
                        choose.remove(editCurrent + 1);
                        //刷新页面
                        addView(choose);

                    }
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Refreshes each passenger's violation state, for B2G searchType 1 only. When the regular
     * order activity's chosen seat is named 无座, all flags are cleared with no request. Otherwise
     * the passengers and seat types go to TrainLogic.requestNet, and the response marks violators
     * by employee id. Both paths rebuild the rows and pass the overall violation flag to the
     * travel-info fragment.
     */
    public void getTravelStandar() {
        if ("B2G".equals(apptraveltype) && CacheB2GData.searchType == 1) {
            if (getActivity() instanceof TrainWriteOrderActivity && "无座".equals(((TrainWriteOrderActivity) getActivity()).traincheciFragment.getChooseTrainZwdx().getZwmc())) {
                CacheTrainB2GData.getInstance().setViolate(false);
                for (Contact contact : choose) {
                    contact.setContactIsWeibei(false);
                }
                addView(choose);
                if (getActivity() instanceof TrainScrambleForTicketWriteOrderActivity) {
                    ((TrainScrambleForTicketWriteOrderActivity) getActivity()).commonOrderEditTravelinfoFragment.setIswebei(CacheTrainB2GData.getInstance().isViolate());
                } else {
                    ((TrainWriteOrderActivity) getActivity()).commonOrderEditTravelinfoFragment.setIswebei(CacheTrainB2GData.getInstance().isViolate());
                }
            } else {
                String allZwlx;
                // The scramble activity supplies its combined seat types; otherwise the type of
                // the cached chosen seat is used.
                if (getActivity() instanceof TrainScrambleForTicketWriteOrderActivity) {
                    allZwlx = ((TrainScrambleForTicketWriteOrderActivity) getActivity()).getAllZwlx();
                } else {
                    allZwlx = CacheTrainB2GData.getInstance().getTrainZwdx().getZwlx();
                }
                TrainLogic.requestNet(getActivity(), getChoose(), "1", allZwlx, new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String resultStr) {
                        AgainStanderdTrainTicketResponse agResponse = PraseUtils.parseJson(resultStr, AgainStanderdTrainTicketResponse.class);
                        // A response that is not a success changes no flags and rebuilds no rows.
                        if (agResponse.isSuccess()) {
                            if (agResponse.getWbxxjh() != null && !agResponse.getWbxxjh().isEmpty()) {
                                setGkfs(agResponse.getGkfs());
                                // 标记乘客的违背信息
                                CacheTrainB2GData.getInstance().setViolate(true);
                                // For each contact, the violations are scanned in order: a match
                                // on getEmpId sets the flag and details and stops the scan, while
                                // each non-matching entry before it clears the flag. A contact
                                // with a blank id or no match ends unflagged.
                                for (Contact contact : choose) {
                                    for (AgainStanderd ag : agResponse.getWbxxjh()) {
                                        if (StringUtils.isNotBlank(contact.getEmpId()) && contact.getEmpId().equals(ag.getCxrid())) {
                                            contact.setContactIsWeibei(true);
                                            contact.setWbsx(ag.getWbsxdh());
                                            contact.setWbsxmc(ag.getWbsxsm());
                                            break;
                                        } else {
                                            contact.setContactIsWeibei(false);
                                        }
                                    }
                                }
                            } else {
                                //去掉乘客页面的违背提示
                                CacheTrainB2GData.getInstance().setViolate(false);
                                for (Contact contact : choose) {
                                    contact.setContactIsWeibei(false);
                                }
                            }
                            // The fragment may already be detached when the response arrives; the
                            // contacts keep their new flags, but the UI refresh is skipped.
                            if (getActivity() == null) {
                                return null;
                            }
                            //刷新页面的显示的乘车人,
                            addView(choose);

                            if (getActivity() instanceof TrainScrambleForTicketWriteOrderActivity) {
                                ((TrainScrambleForTicketWriteOrderActivity) getActivity()).commonOrderEditTravelinfoFragment.setIswebei(CacheTrainB2GData.getInstance().isViolate());
                            } else {
                                ((TrainWriteOrderActivity) getActivity()).commonOrderEditTravelinfoFragment.setIswebei(CacheTrainB2GData.getInstance().isViolate());

                            }
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog progressDailog) {
                        // A failed request is only logged, and passengers keep the flags they had
                        // before.
                        Log.e("-", msg + "htmlz");
                    }
                });
            }

        }
    }

    /**
     * Returns the live list, so callers see and share later changes to it.
     */
    public List<Contact> getChoose() {
        return choose;
    }

    public String getGkfs() {
        return gkfs;
    }

    public void setGkfs(String gkfs) {
        this.gkfs = gkfs;
    }

}
