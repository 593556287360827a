/*
 * Shows and edits a passenger's identity cards as a vertical stack of row views, one per card, in
 * either an edit mode or a read-only detail mode. The card list field and the child views of
 * card_layout are kept in the same order, so a list index also picks out a row. The yycj flag
 * selects one of two sets of layout ids in every method: the two-argument constructor sets it to 2
 * for the member layout, and otherwise it stays 1 for the regular-passenger layout. The host
 * validates with checkInput or checknewInput, which cast the host activity to read sex and birth
 * date, and then reads the cards back through formatRequestData or formatContact. Those read from
 * the rows rather than from the list. Nearly every method uses card_layout, so none of them may
 * run before onCreateView.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.NationalityListActivity;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.entity.Nationality;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.request.FrequentPassengerAddOrModifyRequest;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.wheel.TimePickerView;
import cn.fenritor.android.member.activity.UserInfoActivity;
import cn.fenritor.android.member.request.b2c.MemberModifyRequest;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 常用乘机人-证件信息
 * 
 * 参数：证件列表
 */
@Instrumented
public class RegularPassengerCardInfoFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Holds one inflated row per card, in the same order as zjjh, so the index of a card in the
     * list is the index of its row here.
     */
    private LinearLayout card_layout;
    /**
     * The add button. onClick handles it, and changeModel shows it only in edit mode.
     */
    private LinearLayout add_layout;
    /**
     * Card type codes copied from OrderLogic.cardCode by initData. The index of each code is also
     * the index of its display name in OrderLogic.cardName.
     */
    private ArrayList<String> zjCode = new ArrayList<>();
    /**
     * A single bottom dialog shared by every row's type picker. Each row click replaces its items
     * and listener before showing it.
     */
    private CustomDialog cartTypeDialog;
    /**
     * The preselected position for the type dialog, written by getCanUpdateCardType just before
     * the dialog is filled.
     */
    private int cardTypePos;
    /**
     * Request code used to open NationalityListActivity and to recognise its result in
     * onActivityResult.
     */
    private final int JUMP_NATIONAL_CENT_CARD = 300;
    private ArrayList<ZJDX> zjjh;//证件信息
    /**
     * The nationality picked or looked up on this page. getZjdxes prefers it over the stored
     * values when it fills the issuing country of a cardCode[1] card.
     */
    private Nationality cardNationality;
    /**
     * Read from the fragment arguments in onCreateView. When model is 1, its card list is rendered
     * first.
     */
    FrequentPassengerAddOrModifyRequest request;
    int model;
    /**
     * Stays true until an ID-number field first gains focus, so that text set in code during setup
     * does not push sex and birth date to the host.
     */
    boolean isFirst = true;
    /**
     * Edit mode when true, detail mode when false. refreshShow, changeModel and the number masking
     * in member rows all read it.
     */
    boolean isEdit = true;
    /**
     * Read from the host activity's intent extra "TAG", with 2 as the default when the extra is
     * absent.
     */
    private int scenetype;

    /**
     * 1 ：常用乘机人
     * 2 ：用户中心
     */
    private int yycj = 1;

    /**
     * Date picker for the validity date. It is created on the first validity click and reused on
     * later clicks.
     */
    private TimePickerView effectPicker;

    /**
     * Member-centre entry point. It sets yycj to 2 and takes the initial cards and mode. The list
     * passed in becomes the working list itself, not a copy, so deletions and additions here
     * change the caller's list.
     */
    public RegularPassengerCardInfoFragment(ArrayList<ZJDX> zjjh,boolean isEdit) {
        // Runs the empty constructor first, then overrides the defaults.
        this();
        yycj = 2;
        this.isEdit = isEdit;
        this.zjjh = zjjh;
    }

    /**
     * Regular-passenger entry point. yycj stays 1, and the cards come from the arguments or from a
     * single default card.
     */
    public RegularPassengerCardInfoFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This is read before anything else, while the host activity is attached.
        scenetype = getActivity().getIntent().getIntExtra("TAG", 2);
        // zjCode must be filled before any row or type dialog is built, because
        // getCanUpdateCardType and getNewZjdx iterate it.
        initData();
        initDialog();
        View view = inflater.inflate(R.layout.regular_passenger_card_info_fragment, container, false);
        // card_layout is assigned here, before setData and refreshCardTypeShow, which both clear
        // it and add rows to it.
        card_layout = (LinearLayout) view.findViewById(R.id.regular_passenger_card_info_fragment_card_layout);
        add_layout = (LinearLayout) view.findViewById(R.id.regular_passenger_card_info_fragment_add_layout);
        if (getArguments() != null) {
            model = getArguments().getInt("MODEL", 0);
            request = (FrequentPassengerAddOrModifyRequest) getArguments().getSerializable("FrequentPassengerAddOrModifyRequest");
        }
        // With model 1, the request's cards are rendered and also become zjjh. The empty check
        // below then sees that list.
        if (1 == model) {
            setData();
        }
        add_layout.setOnClickListener(this);
        // Guarantees at least one card. An absent or empty list is replaced by a new list holding
        // one card of type "1003401" with no number.
        if (zjjh == null || zjjh.isEmpty()){
            zjjh = new ArrayList<>();
            ZJDX zjdx = new ZJDX();
            zjdx.setZjlx("1003401");
            zjjh.add(zjdx);
        }
        // This re-renders even after setData. refreshCardTypeShow clears the layout first, so rows
        // are not doubled.
        refreshCardTypeShow(zjjh);
        // Applies the mode to the rows just built: icons, clickability, hints and masking.
        changeModel(isEdit);
        return view;
    }


    /**
     * Renders the request's cards only when it has a non-empty list. Otherwise zjjh is left
     * untouched.
     */
    private void setData() {
        if (request!=null && request.getZjjh()!=null && !request.getZjjh().isEmpty()) {
            refreshCardTypeShow(request.getZjjh());
        }
    }

    /**
     * Appends every code on each call, so calling it twice would hold each code twice.
     */
    private void initData() {
        for ( String type: OrderLogic.cardCode) {
            zjCode.add(type);
        }
    }

    /**
     * TYPE_FULL and the title are set once here. Each row's type click only swaps the items.
     */
    private void initDialog() {
        cartTypeDialog = new CustomDialog(getActivity());
        cartTypeDialog.setTitle("修改证件类型");
        cartTypeDialog.setType(CustomDialog.TYPE_FULL);
    }

    /**
     * 根据证件信息刷新证件信息
     */
    public void refreshCardTypeShow(ArrayList<ZJDX> zjjh) {
        // A null list is ignored, and the current list and rows stay as they are. An empty list
        // clears the rows and becomes zjjh, but refreshShow is skipped because there are no rows.
        if (zjjh != null){
            this.zjjh =zjjh;
            // Clearing first keeps the one-to-one order between zjjh and the rows, which
            // refreshCardTypeByPos and the delete handlers rely on.
            card_layout.removeAllViews();
            if (!this.zjjh.isEmpty()) {
                for (ZJDX zjdx : this.zjjh) {
                    if (2==yycj){
                        addCardItemMember(zjdx);
                    }else {
                        addCardItem(zjdx);
                    }
                }
                refreshShow();
            }
        }
    }

    /**
     * 根据列表位置刷新证件信息
     */
    public void refreshCardTypeByPos(ZJDX zjdx) {
        // Finds the row to update by matching the type code. The card passed in is normally the
        // same object that sits in zjjh, already changed in place. For example, with cards [A, B],
        // changing B to type C makes the search for C stop at index 1. getCanUpdateCardType offers
        // no type already in the list, so the match is unique.
        int index =-1;
        if (!zjjh.isEmpty()){
            for (int i = 0; i < zjjh.size(); i++) {
                ZJDX dx = zjjh.get(i);
                if (dx!=null && dx.getZjlx().equals(zjdx.getZjlx())){
                    index = i;
                    break;
                }
            }
        }
        // The index is used as a child position, which holds only while rows and list entries are
        // added and removed together.
        if (index != -1 && card_layout.getChildCount()>index){
            View view = card_layout.getChildAt(index);
            if (zjjh.size() > index){
                if (2==yycj){
                    TextView tvType = (TextView) view.findViewById(R.id.member_info_card_item_type);
                    ClearEditText etNumber = (ClearEditText) view.findViewById(R.id.regular_passenger_card_item_number);
                    SetViewUtils.setView(tvType, OrderLogic.getCardNameByCode(zjdx.getZjlx()));
                    // For the cardCode[0] type in detail mode, the raw number is kept as source
                    // data and a display form from CommonlyLogic.formatIDjiamiShow is shown. Other
                    // types, or edit mode, show the raw number, and refreshPostCard then shows or
                    // hides the validity and issuing-country rows for the new type.
                    if (OrderLogic.cardCode[0].equals(zjdx.getZjlx()) && !isEdit ){
                        etNumber.setSourceData(zjdx.getZjhm());
                        SetViewUtils.setView(etNumber, StringUtils.isNotBlank(zjdx.getZjhm())?CommonlyLogic.formatIDjiamiShow(zjdx.getZjlx(),zjdx.getZjhm()):"");
                    }else{
                        SetViewUtils.setView(etNumber, StringUtils.isNotBlank(zjdx.getZjhm())?zjdx.getZjhm():"");
                        refreshPostCard(zjdx, view);
                    }
                }else {
                    // The regular-passenger row has no extra fields, so only the type label is
                    // refreshed.
                    TextView tvType = (TextView) view.findViewById(R.id.regular_passenger_card_item_type);
                    ClearEditText etNumber = (ClearEditText) view.findViewById(R.id.regular_passenger_card_item_number);
                    SetViewUtils.setView(tvType, OrderLogic.getCardNameByCode(zjdx.getZjlx()));
                }
            }
        }
    }

    /**
     * 新增证件类型
     */
    private void addCardItem(ZJDX zjdx) {
        // A null card adds no row. Every row that is added captures its own card and view in the
        // listeners below.
        if (zjdx != null){
            final View view = View.inflate(getActivity(), R.layout.regular_passenger_card_item, null);
            RelativeLayout type_layout = (RelativeLayout) view.findViewById(R.id.regular_passenger_card_item_type_layout);
            TextView tvType = (TextView) view.findViewById(R.id.regular_passenger_card_item_type);
            ClearEditText etNumber = (ClearEditText) view.findViewById(R.id.regular_passenger_card_item_number);
            LinearLayout delete_layout = (LinearLayout) view.findViewById(R.id.regular_passenger_card_item_delete_layout);

            SetViewUtils.setView(tvType, OrderLogic.getCardNameByCode(zjdx.getZjlx()));
            SetViewUtils.setView(etNumber, zjdx.getZjhm());

            // The ID listener is attached only when the label is "身份证" at the moment the row is
            // created. Changing the type later does not add or remove it.
            if ("身份证".equals(tvType.getText())){
                etNumber.setOnFocusChangeListenerAndTextWatcher(textWatcher);
            } 
            
            

            delete_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, RegularPassengerCardInfoFragment.class);
                        // A card is removed only while more than one remains, and the list entry
                        // and its row go together so that indices stay aligned. With a single card
                        // the click changes nothing except the visibility pass below.
                        if (zjjh.size() > 1) {
                            zjjh.remove(zjdx);
                            card_layout.removeView(view);
                        }
                        refreshShow();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        MethodInfo.onClickEventEnd();
                    }
                });

            type_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, RegularPassengerCardInfoFragment.class);
                        // With exactly three cards, a card of type "1003402" may not change type,
                        // and a toast is shown instead.
                        if (3 == zjjh.size() && "1003402".equals(zjdx.getZjlx())) {
                            ToastUtils.Toast_default("至少保留一个证件类型为护照的证件");
                        } else {
                            // getCanUpdateCardType must run before setSingleItems, because it sets
                            // cardTypePos, which is passed as the preselected item.
                            String[] arrs = getCanUpdateCardType(zjdx);
                            cartTypeDialog.setSingleItems(arrs, cardTypePos, new AdapterView.OnItemClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        MethodInfo.onItemClickEnter(view, position, RegularPassengerCardInfoFragment.class);
                                        // The chosen display name is mapped back to a code and
                                        // written into the captured card, which is the same object
                                        // held in zjjh.
                                        zjdx.setZjlx(OrderLogic.getCardCodeByName(arrs[position]));
                                        // refreshCardTypeByPos finds this card's row by its new
                                        // type and redraws the label.
                                        refreshCardTypeByPos(zjdx);
                                        cartTypeDialog.dismiss();
                                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                                        MethodInfo.onItemClickEnd();
                                    }
                                });
                            cartTypeDialog.showDialogBottom();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        MethodInfo.onClickEventEnd();
                    }
                });
            card_layout.addView(view);
        }
    }

    /**
     * 用户中心证件基础显示
     */
    private void addCardItemMember(ZJDX zjdx) {
        // Builds a member-centre row. Unlike addCardItem, it also handles number masking and the
        // validity and issuing-country rows.
        if (zjdx != null){
            final View view = View.inflate(getActivity(), R.layout.member_info_card_item, null);
            RelativeLayout type_layout = (RelativeLayout) view.findViewById(R.id.member_info_card_item_type_layout);
            TextView tvType = (TextView) view.findViewById(R.id.member_info_card_item_type);
            ClearEditText etNumber = (ClearEditText) view.findViewById(R.id.member_info_card_item_number);
            LinearLayout delete_layout = (LinearLayout) view.findViewById(R.id.member_info_card_item_delete_layout);

            SetViewUtils.setView(tvType, OrderLogic.getCardNameByCode(zjdx.getZjlx()));
            SetViewUtils.setView(etNumber, zjdx.getZjhm());
            // A cardCode[0] card keeps its raw number as source data. In detail mode it shows the
            // formatted form, and in edit mode the raw number. Its validity and issuing-country
            // rows are always hidden.
            if (OrderLogic.cardCode[0].equals(zjdx.getZjlx()) ){
                etNumber.setSourceData(zjdx.getZjhm());
                SetViewUtils.setView(etNumber, !isEdit?CommonlyLogic.formatIDjiamiShow(zjdx.getZjlx(),zjdx.getZjhm()):zjdx.getZjhm());
                SetViewUtils.setVisible(view.findViewById(R.id.member_info_card_item_validity_layout),false);
                SetViewUtils.setVisible(view.findViewById(R.id.member_info_card_item_issue_layout),false);
                
            }else{
                SetViewUtils.setView(etNumber, zjdx.getZjhm());
                // Any other type goes to refreshPostCard, which shows the extra rows only for
                // cardCode[1].
                refreshPostCard(zjdx, view);
            }

            if ("身份证".equals(tvType.getText())){
                etNumber.setOnFocusChangeListenerAndTextWatcher(textWatcher);
                
            }

            delete_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, RegularPassengerCardInfoFragment.class);
                        // Same rule as in addCardItem: the last remaining card cannot be deleted,
                        // and the data and the row are removed together.
                        if (zjjh.size() > 1) {
                            zjjh.remove(zjdx);
                            card_layout.removeView(view);
                        }
                        refreshShow();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        MethodInfo.onClickEventEnd();
                    }
                });

            type_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, RegularPassengerCardInfoFragment.class);
                        // Same guard as in addCardItem: with three cards, a card of type "1003402"
                        // keeps its type.
                        if (3 == zjjh.size() && "1003402".equals(zjdx.getZjlx())) {
                            ToastUtils.Toast_default("至少保留一个证件类型为护照的证件");
                        } else {
                            String[] arrs = getCanUpdateCardType(zjdx);
                            cartTypeDialog.setSingleItems(arrs, cardTypePos, new AdapterView.OnItemClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        MethodInfo.onItemClickEnter(view, position, RegularPassengerCardInfoFragment.class);
                                        // Mutates the shared card object, then redraws its row
                                        // through refreshCardTypeByPos.
                                        zjdx.setZjlx(OrderLogic.getCardCodeByName(arrs[position]));
                                    	refreshCardTypeByPos(zjdx);
                                        cartTypeDialog.dismiss();
                                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                                        MethodInfo.onItemClickEnd();
                                    }
                                });
                            cartTypeDialog.showDialogBottom();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        MethodInfo.onClickEventEnd();
                    }
                });
            card_layout.addView(view);
        }
    }

    /**
     * Delete buttons are visible only in edit mode with at least two cards. With one card, or in
     * detail mode, every delete button is GONE, so the last card cannot be removed.
     */
    private void refreshShow() {
        for (int i = 0; i < card_layout.getChildCount(); i++) {
            View inflate = card_layout.getChildAt(i);
            LinearLayout delete_layout;
            if (2==yycj){
                delete_layout = (LinearLayout) inflate.findViewById(R.id.member_info_card_item_delete_layout);
            }else {
                delete_layout = (LinearLayout) inflate.findViewById(R.id.regular_passenger_card_item_delete_layout);
            }
            // The count comes from zjjh, not from the rows, because the two are kept equal.
            if (isEdit && zjjh.size() > 1) {
                delete_layout.setVisibility(View.VISIBLE);
            } else {
                delete_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 刷新护照的控件显示
     */
    private void refreshPostCard(final ZJDX zjdx, final View view) {
        // Only a card of type cardCode[1] gets the validity and issuing-country rows. Any other
        // type hides both, which matters when a row changes type after it was built.
        if (OrderLogic.cardCode[1].equals(zjdx.getZjlx())) {
            final RelativeLayout validity_layout = (RelativeLayout) view.findViewById(R.id.member_info_card_item_validity_layout);
            final TextView tvValidity = (TextView) view.findViewById(R.id.member_info_card_item_validity);

            RelativeLayout issue_layout = (RelativeLayout) view.findViewById(R.id.member_info_card_item_issue_layout);
            TextView tvIssue = (TextView) view.findViewById(R.id.member_info_card_item_issue);

            // When the host is UserInfoActivity, both rows stay hidden even for this type. Only
            // the listeners and texts below are still set.
            if (getActivity() instanceof UserInfoActivity){
                SetViewUtils.setVisible(validity_layout,false);
                SetViewUtils.setVisible(issue_layout,false);
            }else {
            	SetViewUtils.setVisible(validity_layout,true);
                SetViewUtils.setVisible(issue_layout,true);
            }

            SetViewUtils.setView(tvValidity, zjdx.getZjyxq());

            // The stored country name is shown when present. Otherwise the country code is looked
            // up, which also fills cardNationality as a side effect.
            if (StringUtils.isNotBlank(zjdx.getGjzw())){
                SetViewUtils.setView(tvIssue, zjdx.getGjzw());
            }else if (StringUtils.isNotBlank(zjdx.getZjqfg())){
                formatNationalShow(zjdx.getZjqfg(),tvIssue,cardNationality);
            }

            validity_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, RegularPassengerCardInfoFragment.class);
                        // The picker is built on the first click only. Later clicks show the same
                        // instance, so its callback keeps writing to the tvValidity captured on
                        // that first click.
                        if (effectPicker == null){
                            effectPicker = SetViewUtils.showDateChooseDialog(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY, "选择有效期", "", 20, false, new TimePickerView.OnTimeSelectListener() {
                                    @Override
                                    public void onTimeSelect(String year, String month, String day, String hour, String min) {
                                        // The date is stored as year-month-day on the first
                                        // cardCode[1] card in zjjh, and is also shown in the
                                        // field.
                                        ZJDX postCard = getPostCard();
                                        if (postCard != null) {
                                            postCard.setZjyxq(year + "-" + month + "-" + day);
                                        }
                                        SetViewUtils.setView(tvValidity, year + "-" + month + "-" + day);
                                    }
                                });
                        }else {
                            effectPicker.show();    
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        MethodInfo.onClickEventEnd();
                    }
                });


            issue_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, RegularPassengerCardInfoFragment.class);
                        Intent intent = new Intent(getActivity(), NationalityListActivity.class);
                        // Passes the current selection, if any, to the list screen. The result is
                        // read in onActivityResult under JUMP_NATIONAL_CENT_CARD.
                        intent.putExtra("Nationality", cardNationality);
                        startActivityForResult(intent, JUMP_NATIONAL_CENT_CARD);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        MethodInfo.onClickEventEnd();
                    }
                });
        } else {
            SetViewUtils.setVisible(view.findViewById(R.id.member_info_card_item_validity_layout), false);
            SetViewUtils.setVisible(view.findViewById(R.id.member_info_card_item_issue_layout), false);
        }
    }
    /**
     * 获取证件类型名称
     */
    private String[] getCanUpdateCardType(ZJDX zjdx) {
        // Offers the card's current type plus every type not yet used by another card, in zjCode
        // order. For example, with codes [c0, c1, c2, c3], cards c0 and c2, and this card c2: c0
        // is skipped, c1 is added at 0, c2 is added with cardTypePos set to 1, and c3 is added,
        // giving names of c1, c2, c3 with position 1 preselected.
        if (zjdx != null){
            ArrayList<String> cardNameList = new ArrayList<>();
            for (int i = 0; i < zjCode.size(); i++) {
                String str = zjCode.get(i);
                if (str.equals(zjdx.getZjlx())){
                    cardTypePos = cardNameList.size();
                    // Names are taken from OrderLogic.cardName by the same index as zjCode, so the
                    // two arrays must stay in step.
                    cardNameList.add(OrderLogic.cardName[i]);
                }else{
                    if (!isExistence(str)) {
                    	cardNameList.add(OrderLogic.cardName[i]);
                    }
                }
            }
            String[] strings = new String[cardNameList.size()];
            return cardNameList.toArray(strings);
        }
        // A null card gets the full name array, and cardTypePos is left as it was.
        return OrderLogic.cardName;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, RegularPassengerCardInfoFragment.class);
        // Only the add button is handled here. The row buttons have their own listeners.
        if (v.getId() == R.id.regular_passenger_card_info_fragment_add_layout) {
            // At most three cards. getNewZjdx appends the new card to zjjh before its row is
            // added, which keeps the list and the rows aligned.
            if (zjjh.size() < 3)  {
                if (2==yycj){
                    addCardItemMember(getNewZjdx());
                }else {
                    addCardItem(getNewZjdx());
                }
                refreshShow();
            } else {
                ToastUtils.Toast_default("最多添加三种证件信息");
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    /**
     * 获取新证件类型
     */
    private ZJDX getNewZjdx() {
        // Picks a type for a new card and appends the card to zjjh. The caller only builds its
        // row.
        ZJDX zjdx;
        if (!zjjh.isEmpty()){
            zjdx = new ZJDX();
            ArrayList<String> codes = new ArrayList<>();
            for (ZJDX card :zjjh ) {
                codes.add(card.getZjlx());
            }
            // With exactly two cards and neither of type "1003402", the third card is given
            // "1003402". Otherwise it gets the first code in zjCode not yet used. If every code is
            // used, the new card is added without a type.
            if (2 == codes.size() && !codes.contains("1003402")){
                zjdx.setZjlx("1003402");
            }else {
                for (String code: zjCode) {
                    if (!codes.contains(code)){
                        zjdx.setZjlx(code);
                        break;
                    }
                }
            }
            zjjh.add(zjdx);
        }else {
            // An empty list gets the first code from zjCode.
            zjdx = new ZJDX();
            zjdx.setZjlx(zjCode.get(0));
            zjjh.add(zjdx);
        }
        return zjdx;
    }

    /**
     *
     * @function 检测需要新增的证件是否存在
     */
    private boolean isExistence(String code) {
        // A blank code or an empty list counts as not present.
        if (StringUtils.isNotBlank(code)&&!zjjh.isEmpty()){
            for (ZJDX dx: zjjh ) {
                if (code.equals(dx.getZjlx())){
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Both overloads write the same list, rebuilt from the rows by getZjdxes.
     */
    public void formatRequestData(FrequentPassengerAddOrModifyRequest request) {
        request.setZjjh(getZjdxes());
    }

    public void formatRequestData(MemberModifyRequest request) {
        request.setZjjh(getZjdxes());
    }

    @NonNull
    private ArrayList<ZJDX> getZjdxes() {
        ArrayList<ZJDX> zjjh = new ArrayList<>();
        for (int i = 0; i < card_layout.getChildCount(); i++) {
            ZJDX zjdx = new ZJDX();
            View view = card_layout.getChildAt(i);
            if (2==yycj){
                TextView tvType = (TextView) view.findViewById(R.id.member_info_card_item_type);
                ClearEditText etNumber = (ClearEditText) view.findViewById(R.id.member_info_card_item_number);
                if (StringUtils.isNotBlank(etNumber.getTextTrim())) {
                    // The code is recovered from the displayed type name through
                    // OrderLogic.getCardCodeByName.
                    zjdx.setZjlx(OrderLogic.getCardCodeByName(tvType.getText().toString()));
                    zjdx.setZjhm(etNumber.getTextTrim());
                    // Only in member rows does a cardCode[1] card carry validity and issuing
                    // country. The validity comes from the shown text, not from the stored card.
                    if (OrderLogic.cardCode[1].equals(zjdx.getZjlx())) {
                        TextView tvValidity = (TextView) view.findViewById(R.id.member_info_card_item_validity);
                        zjdx.setZjyxq(tvValidity.getText().toString());
                        // The issuing country comes from the last nationality picked on this page;
                        // without a pick the stored passport's country is kept.
                        if (cardNationality != null){
                            zjdx.setZjqfg(cardNationality.getGjezm());
                            zjdx.setGjzw(cardNationality.getGjzw());
                        } else if (getPostCard() != null) {
                            zjdx.setZjqfg(getPostCard().getZjqfg());
                            zjdx.setGjzw(getPostCard().getGjzw());
                        }
                    }
                    zjjh.add(zjdx);
                }
            }else {
                // Regular-passenger rows give only the type and the number.
                TextView tvType = (TextView) view.findViewById(R.id.regular_passenger_card_item_type);
                ClearEditText etNumber = (ClearEditText) view.findViewById(R.id.regular_passenger_card_item_number);
                if (StringUtils.isNotBlank(etNumber.getTextTrim())) {
                    zjdx.setZjlx(OrderLogic.getCardCodeByName(tvType.getText().toString()));
                    zjdx.setZjhm(etNumber.getTextTrim());
                    zjjh.add(zjdx);
                }
            }
        }
        return zjjh;
    }

    /**
     * 切换展示模式
     * @param isEdit  true-编辑  false-详情
     */
    public void changeModel(boolean isEdit){
        // The mode is stored first, because refreshShow at the end reads isEdit.
        this.isEdit = isEdit;

        SetViewUtils.setVisible(add_layout,isEdit);

        // May be called before onCreateView has built the rows. In that case only the flag and
        // add_layout are handled, and onCreateView applies the mode later.
        if (card_layout != null){
            for (int i = 0; i < card_layout.getChildCount(); i++) {
                View view = card_layout.getChildAt(i);
                if (2 == yycj){
                    ClearEditText etNumber = (ClearEditText) view.findViewById(R.id.member_info_card_item_number);
                    TextView textView = (TextView) view.findViewById(R.id.member_info_card_item_type);
                    // INVISIBLE rather than GONE keeps the icon's space, so the row layout does
                    // not shift between the modes.
                    SetViewUtils.setVisible(view.findViewById(R.id.member_info_card_item_img),isEdit?View.VISIBLE:View.INVISIBLE);//类型图标
                    SetViewUtils.setVisible(view.findViewById(R.id.member_info_card_item_delete_layout), isEdit);//删除按钮
                    view.findViewById(R.id.member_info_card_item_type_layout).setClickable(isEdit);//类型点击按钮
                    // Member rows never show the clear button. The number field is just enabled or
                    // disabled.
                    etNumber.setShowClean(false);
                    etNumber.setEnabled(isEdit);
                    SetViewUtils.setHint(etNumber, isEdit ? "请输入证件号" : "");
                    // Rows labelled with "身份证" switch between the raw source number in edit mode
                    // and the formatted form in detail mode. This is skipped when no source data
                    // was stored.
                    if (StringUtils.isNotBlank(textView.getText().toString()) && textView.getText().toString().indexOf("身份证") != -1 ){
                        if (etNumber.getSourceData()!=null){
                            SetViewUtils.setView(etNumber,isEdit?etNumber.getSourceData():CommonlyLogic.formatIDjiamiShow(OrderLogic.getCardCodeByName(textView.getText().toString()),etNumber.getSourceData()));
                        }
                    }else if (StringUtils.isNotBlank(textView.getText().toString()) && textView.getText().toString().indexOf("护照") != -1 ){
                        SetViewUtils.setVisible(view.findViewById(R.id.member_info_card_item_validity_img),isEdit?View.VISIBLE:View.INVISIBLE);//有效期按钮
                        SetViewUtils.setVisible(view.findViewById(R.id.member_info_card_item_issue_img),isEdit?View.VISIBLE:View.INVISIBLE);//签发国按钮

                        view.findViewById(R.id.member_info_card_item_validity_layout).setClickable(isEdit);
                        SetViewUtils.setHint((TextView) view.findViewById(R.id.member_info_card_item_validity), isEdit?"请输选择有效期":"");

                        view.findViewById(R.id.member_info_card_item_issue_layout).setClickable(isEdit);
                        SetViewUtils.setHint((TextView) view.findViewById(R.id.member_info_card_item_issue),isEdit? "请输选择签发国":"");
                    }
                }else {
                    ClearEditText etNumber = (ClearEditText) view.findViewById(R.id.regular_passenger_card_item_number);
                    SetViewUtils.setVisible(view.findViewById(R.id.regular_passenger_card_item_img),isEdit?View.VISIBLE:View.INVISIBLE);//类型图标
                    SetViewUtils.setVisible(view.findViewById(R.id.regular_passenger_card_item_delete_layout), isEdit);//删除按钮
                    view.findViewById(R.id.regular_passenger_card_item_type_layout).setClickable(isEdit);//类型点击按钮
                    etNumber.setShowClean(isEdit);//显示删除内容按钮
                    etNumber.setEnabled(isEdit);
                    SetViewUtils.setHint(etNumber, isEdit ? "请输入证件号" : "");
                }
            }
            // Re-applies the delete-button rule, which also depends on the card count.
            refreshShow();
        }
    }


    /**
     * Validates every row in order and returns false with a toast at the first problem. At least
     * one row is required. A blank number fails for any type. Labels containing "身份证", "台胞证" or
     * "台湾通行证" get their CheckColumn check, and any other type passes once it is non-blank.
     */
    public boolean checkInput(){
        if (card_layout.getChildCount() > 0) {
            for (int i = 0; i < card_layout.getChildCount(); i++) {
                View view = card_layout.getChildAt(i);
                if (2 == yycj){
                    TextView textView = (TextView) view.findViewById(R.id.member_info_card_item_type);
                    ClearEditText editText = (ClearEditText) view.findViewById(R.id.member_info_card_item_number);
                    if (StringUtils.isBlank(editText.getTextTrim())) {
                        ToastUtils.Toast_default("请输入" + textView.getText().toString() + "号码");
                        return false;
                    } else if (textView.getText().toString().indexOf("身份证") != -1 ){
                        // checkSFZ returns a non-blank message when the number fails. That message
                        // is shown as the toast.
                        String id15_17 = CheckColumn.checkSFZ(editText.getTextTrim());
                        if (StringUtils.isNotBlank(id15_17)){
                            ToastUtils.Toast_default(id15_17);
                            return false;
                        }else {
                            // Member mode reads the sex and birth date from the host's
                            // memberInfoFragment. The host must be UserInfoActivity for this cast.
                            String sex = ((UserInfoActivity) getActivity()).memberInfoFragment.getSex();
                            // The second-to-last digit of the source number decides the sex: odd
                            // for 男, even for 女. For example, a number ending in "31" has digit 3,
                            // so it is 男. The digit is read from getSourceData, not from the shown
                            // text.
                            int sexNum = Integer.parseInt(editText.getSourceData().substring(editText.getSourceData().length()-2, editText.getSourceData().length()-1));
                            String sexget = sexNum % 2 == 0 ? "女" : "男";
                            if (!sexget.equals(sex)){
                                ToastUtils.Toast_default("您选择的性别与身份证号不匹配");
                                return false;
                            }
                            String birth = ((UserInfoActivity) getActivity()).memberInfoFragment.getDate();
                            // Characters 6 to 13 are read as yyyyMMdd and reformatted. For
                            // example, "19900101" becomes "1990-01-01", which must equal the
                            // host's date string exactly.
                            String birth15_17 = editText.getSourceData().substring(6, 14);
                            String birthget = birth15_17.substring(0,4)+"-"+birth15_17.substring(4,6)+"-"+birth15_17.substring(6);
                            if (!birth.equals(birthget)){
                                ToastUtils.Toast_default("您选择的出生日期与身份证号不匹配");
                                return false;
                            }
                        }

                    }else if (textView.getText().toString().indexOf("台胞证") != -1){
                        boolean isLicy = CheckColumn.checkTBZ(editText.getTextTrim());
                        if (!isLicy){
                            ToastUtils.Toast_default("请输入正确的台胞证证件号码");
                            return false;
                        }
                    }else if (textView.getText().toString().indexOf("台湾通行证") != -1){
                        if (!CheckColumn.checkTWTXZ(editText.getTextTrim())){
                            ToastUtils.Toast_default("请输入正确的台湾通行证证件号码");
                            return false;
                        }
                    }
                }else {
                    TextView textView = (TextView) view.findViewById(R.id.regular_passenger_card_item_type);
                    ClearEditText editText = (ClearEditText) view.findViewById(R.id.regular_passenger_card_item_number);
                    // The regular branch tests the untrimmed text for blankness, while the ID
                    // check below uses the trimmed text.
                    if (StringUtils.isBlank(editText.getText().toString())) {
                        ToastUtils.Toast_default("请输入" + textView.getText().toString() + "号码");
                        return  false;
                    } else if (textView.getText().toString().indexOf("身份证") != -1 ){
                        String id15_17 = CheckColumn.checkSFZ(editText.getTextTrim());
                        if (StringUtils.isNotBlank(id15_17)){
                            ToastUtils.Toast_default(id15_17);
                            return false;
                        }else {
                            // The regular branch reads sex and birth date from the host itself,
                            // cast to RegularPassengerEditActivity.
                            String sex = ((RegularPassengerEditActivity) getActivity()).getSex();
                            int sexNum = Integer.parseInt(editText.getSourceData().substring(editText.getSourceData().length()-2, editText.getSourceData().length()-1));
                            String sexget = sexNum % 2 == 0 ? "女" : "男";
                            if (!sexget.equals(sex)){
                                ToastUtils.Toast_default("您选择的性别与身份证号不匹配");
                                return false;
                            }
                            String birth = ((RegularPassengerEditActivity) getActivity()).getDate();
                            String birth15_17 = editText.getSourceData().substring(6, 14);
                            String birthget = birth15_17.substring(0,4)+"-"+birth15_17.substring(4,6)+"-"+birth15_17.substring(6);
                            if (!birth.equals(birthget)){
                                ToastUtils.Toast_default("您选择的出生日期与身份证号不匹配");
                                return false;
                            }
                        }

                    }else if (textView.getText().toString().indexOf("台胞证") != -1){
                        boolean isLicy = CheckColumn.checkTBZ(editText.getTextTrim());
                        if (!isLicy){
                            ToastUtils.Toast_default("请输入正确的台胞证证件号码");
                            return false;
                        }
                    }else if (textView.getText().toString().indexOf("台湾通行证") != -1){
                        if (!CheckColumn.checkTWTXZ(editText.getTextTrim())){
                            ToastUtils.Toast_default("请输入正确的台湾通行证证件号码");
                            return false;
                        }
                    }
        		}
        	}
            return true;
        }else {
            // With no rows at all, the check fails with a prompt to add a card.
            ToastUtils.Toast_default("请添加证件类型");
            return false;
        }

    }

    /**
     * A member-layout check in which numbers are optional. Rows with a blank number are skipped,
     * and filled ones get the same ID, 台胞证 and 台湾通行证 checks as in checkInput. No rows at all
     * counts as valid.
     */
    public boolean checknewInput(){
        // Several rows are checked in a loop, and a single row is checked directly below. Both
        // apply the same rules.
        if (card_layout.getChildCount() > 1) {
            for (int i = 0; i < card_layout.getChildCount(); i++) {
                View view = card_layout.getChildAt(i);

                TextView textView = (TextView) view.findViewById(R.id.member_info_card_item_type);
                ClearEditText editText = (ClearEditText) view.findViewById(R.id.member_info_card_item_number);
                if (StringUtils.isNotBlank(editText.getTextTrim()) && StringUtils.isNotBlank(editText.getTextTrim())){
                    if (textView.getText().toString().indexOf("身份证") != -1 ){
                        String id15_17 = CheckColumn.checkSFZ(editText.getTextTrim());
                        if (StringUtils.isNotBlank(id15_17)){
                            ToastUtils.Toast_default(id15_17);
                            return false;
                        }else {
                            // As in checkInput, the host must be UserInfoActivity, and its
                            // memberInfoFragment supplies the sex and date to compare with the
                            // number.
                            String sex = ((UserInfoActivity) getActivity()).memberInfoFragment.getSex();
                            int sexNum = Integer.parseInt(editText.getSourceData().substring(editText.getSourceData().length()-2, editText.getSourceData().length()-1));
                            String sexget = sexNum % 2 == 0 ? "女" : "男";
                            if (!sexget.equals(sex)){
                                ToastUtils.Toast_default("您选择的性别与身份证号不匹配");
                                return false;
                            }
                            String birth = ((UserInfoActivity) getActivity()).memberInfoFragment.getDate();
                            String birth15_17 = editText.getSourceData().substring(6, 14);
                            String birthget = birth15_17.substring(0,4)+"-"+birth15_17.substring(4,6)+"-"+birth15_17.substring(6);
                            if (!birth.equals(birthget)){
                                ToastUtils.Toast_default("您选择的出生日期与身份证号不匹配");
                                return false;
                            }
                        }

                    }else if (textView.getText().toString().indexOf("台胞证") != -1){
                        boolean isLicy = CheckColumn.checkTBZ(editText.getTextTrim());
                        if (!isLicy){
                            ToastUtils.Toast_default("请输入正确的台胞证证件号码");
                            return false;
                        }
                    }else if (textView.getText().toString().indexOf("台湾通行证") != -1){
                        if (!CheckColumn.checkTWTXZ(editText.getTextTrim())){
                            ToastUtils.Toast_default("请输入正确的台湾通行证证件号码");
                            return false;
                        }
                    }
                }
            }
        }else if(card_layout.getChildCount() == 1){
            // The single-row case uses the same rules, applied to the only child.
            View view = card_layout.getChildAt(0);

            TextView textView = (TextView) view.findViewById(R.id.member_info_card_item_type);
            ClearEditText editText = (ClearEditText) view.findViewById(R.id.member_info_card_item_number);
            if (StringUtils.isNotBlank(editText.getTextTrim()) && StringUtils.isNotBlank(editText.getTextTrim())){
                if (textView.getText().toString().indexOf("身份证") != -1 ){
                    String id15_17 = CheckColumn.checkSFZ(editText.getTextTrim());
                    if (StringUtils.isNotBlank(id15_17)){
                        ToastUtils.Toast_default(id15_17);
                        return false;
                    }else {
                        String sex = ((UserInfoActivity) getActivity()).memberInfoFragment.getSex();
                        int sexNum = Integer.parseInt(editText.getSourceData().substring(editText.getSourceData().length()-2, editText.getSourceData().length()-1));
                        String sexget = sexNum % 2 == 0 ? "女" : "男";
                        if (!sexget.equals(sex)){
                            ToastUtils.Toast_default("您选择的性别与身份证号不匹配");
                            return false;
                        }
                        String birth = ((UserInfoActivity) getActivity()).memberInfoFragment.getDate();
                        String birth15_17 = editText.getSourceData().substring(6, 14);
                        String birthget = birth15_17.substring(0,4)+"-"+birth15_17.substring(4,6)+"-"+birth15_17.substring(6);
                        if (!birth.equals(birthget)){
                            ToastUtils.Toast_default("您选择的出生日期与身份证号不匹配");
                            return false;
                        }
                    }

                }else if (textView.getText().toString().indexOf("台胞证") != -1){
                    boolean isLicy = CheckColumn.checkTBZ(editText.getTextTrim());
                    if (!isLicy){
                        ToastUtils.Toast_default("请输入正确的台胞证证件号码");
                        return false;
                    }
                }else if (textView.getText().toString().indexOf("台湾通行证") != -1){
                    if (!CheckColumn.checkTWTXZ(editText.getTextTrim())){
                        ToastUtils.Toast_default("请输入正确的台湾通行证证件号码");
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 填充联系人证件信息
     */
    public void formatContact(Contact contactDetail) {
        // A null contact is left unchanged. Otherwise its cards are replaced with those rebuilt
        // from the rows.
        if (contactDetail != null){
            contactDetail.setZjjh(getZjdxes());
        }
    }

    /**
     * 获取护照证件类型实体
     */
    private ZJDX getPostCard() {
        // Returns the first card in zjjh of type cardCode[1], or null. The date picker,
        // onActivityResult and getZjdxes all use this one card.
        for (ZJDX zjdx: zjjh) {
            if (zjdx != null && OrderLogic.cardCode[1].equals(zjdx.getZjlx())){
                return zjdx;
            }
        }
        return null;
    }

    /**
     * A blank code or an empty lookup leaves both tvIssue and cardNationality unchanged.
     */
    private void formatNationalShow(String gjezm, TextView tvIssue, Nationality cardNationality) {
        if (StringUtils.isNotBlank(gjezm)) {
            List<Nationality> nationals = VeDbUtils.searchNationalByCode(gjezm);
            if (nationals != null && !nationals.isEmpty()) {
                // The looked-up nationality is also kept in the cardNationality field, and its
                // name is shown in tvIssue.
                cardNationality = this.cardNationality = nationals.get(0);
                if (cardNationality!=null) {
                    SetViewUtils.setView(tvIssue, cardNationality.getGjzw());
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for JUMP_NATIONAL_CENT_CARD that carry data are handled.
        if (data!=null && JUMP_NATIONAL_CENT_CARD == requestCode){
            // The returned nationality replaces the page-level selection, which getZjdxes later
            // prefers over stored values.
            cardNationality = (Nationality) data.getSerializableExtra("Nationality");
            if (cardNationality!=null) {
                ZJDX postCard = getPostCard();
                if (postCard != null){
                    // The name and code are copied into the cardCode[1] card. Redrawing its row
                    // then makes refreshPostCard show the new name in the issuing-country field.
                    postCard.setGjzw(cardNationality.getGjzw());
                    postCard.setZjqfg(cardNationality.getGjezm());
                    refreshCardTypeByPos(postCard);
                }
            }
        }
    }


    /**
     * Shared by every ID-number field. A focus gain enables the text handling, and each valid
     * 18-character entry pushes sex and birth date to the host.
     */
    ClearEditText.OnFocusChangeListenerAndTextWatcher textWatcher = new ClearEditText.OnFocusChangeListenerAndTextWatcher() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only gaining focus clears the flag. After that, text changes from any ID field are
            // handled.
            if (hasFocus){
                isFirst = false;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence str, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!isFirst){
                // Spaces are removed first, so a number typed in groups still counts as 18
                // characters.
                String idcard = s.toString().replace(" ", "");
                // Acts only on an 18-character number that checkSFZ accepts, meaning the returned
                // message is blank.
                if (18==idcard.length() && StringUtils.isBlank(CheckColumn.checkSFZ(idcard))){
                    // Passes the second-to-last character, the sex digit, and characters 6 to 13
                    // as the yyyyMMdd birth string. For example, "19900101" is passed as it is,
                    // and the host does the formatting.
                    String sexGet = idcard.substring(idcard.length()-2, idcard.length()-1);
                    String birthGet = idcard.substring(6, 14);
                    // Only the two known host types receive the update. With any other host the
                    // values are dropped.
                    if (getActivity() instanceof UserInfoActivity){
                    	((UserInfoActivity) getActivity()).memberInfoFragment.refreshSexAndDate( sexGet, birthGet);
                    }else if (getActivity() instanceof RegularPassengerEditActivity){
                        ((RegularPassengerEditActivity) getActivity()).refreshSexAndDate(sexGet, birthGet);
                    }
                    
                }
            }
        }
    };

}
