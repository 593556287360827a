/*
 * Builds one titled list of payment-option rows and keeps at most one row in it chosen.
 * onCreateView looks up the container and title views, then calls refreshView, which rebuilds
 * every row from the PayTypeBean list and picks icons and hints by the model value set at
 * construction. A click on a row flips that bean's choose flag. Depending on model and the order
 * price, it then asks the sibling PayListSubjectFragment to refresh other lists, and calls
 * refreshView again so the check images redraw. checkChooseYCKKM searches the sibling's YCKjh list
 * for a chosen item.
 */
package cn.fenritor.android.pay.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.pay.entity.PayTypeBean;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.vip.ui.shgm.R;
import cn.fenritor.vip.ui.shgm.wxapi.WXPayEntryActivity;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * Android recreates fragments through the no-arg constructor, which leaves the fields below unset;
 * the annotation only silences the lint check about the three-argument constructor.
 */
@SuppressLint("ValidFragment")
public class PayFagment extends BaseFragment {
    private ArrayList<PayTypeBean> listData;
    /**
     * Picks the render and click branch: 1 or 2 chooses icons by Lb, 3 by Zffs and adds a hint,
     * and any other value chooses by Djdm; click-time sibling refreshes exist only for 1 to 4.
     */
    private int model;
    private LinearLayout contact_layout;
    private TextView title;
    /**
     * Set only by the three-argument constructor; row clicks read its YCKjh list and call its
     * refresh methods.
     */
    private PayListSubjectFragment subjectFragment;
    /**
     * Index in listData of the item last chosen through this fragment; starts at 0.
     */
    private int count;

    /**
     * Returns the list reference held since construction, so callers see the choose flags that row
     * clicks change on it.
     */
    public ArrayList<PayTypeBean> getListData() {
        return listData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.pay_fragment_layout, container, false);
        contact_layout = (LinearLayout) view.findViewById(R.id.pay_fragment_contact_layout);
        title = (TextView) view.findViewById(R.id.pay_fragment_title);
        // Must come after the two lookups, since refreshView writes into contact_layout and title.
        refreshView(PayLogic.getTitleValue(model), listData);
        return view;
    }

    /**
     * Leaves model at 0 and listData null, so refreshView draws no rows.
     */
    public PayFagment() {
        super();
    }

    public PayFagment(int model, ArrayList<PayTypeBean> listData, PayListSubjectFragment subjectFragment) {
        super();
        this.model = model;
        this.listData = listData;
        this.subjectFragment = subjectFragment;
    }

    public void refreshView(String titleValue, ArrayList<PayTypeBean> listData) {
        // Clearing first lets each re-render, including the one after every click, replace the
        // rows rather than append to them. For a null or empty list the container stays empty and
        // the title keeps its earlier text.
        contact_layout.removeAllViews();
        if (listData != null && !listData.isEmpty()) {
            SetViewUtils.setView(title, titleValue);
            int size = listData.size();
            for (int i = 0; i < size; i++) {
                final PayTypeBean item = listData.get(i);
                // A fresh row is inflated with no parent on every pass; addView at the end of the
                // loop attaches it.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.pay_fragment_item, null);
                final TextView name = (TextView) view.findViewById(R.id.pay_fragment_item_name);
                ImageView icon = (ImageView) view.findViewById(R.id.pay_fragment_item_icon);
                ImageView arrow = (ImageView) view.findViewById(R.id.pay_fragment_item_arrow);
                TextView explan = (TextView) view.findViewById(R.id.pay_fragment_item_explan);
                View recommend = view.findViewById(R.id.pay_fragment_item_recommend);
                // The badge follows the bean's own model value of 2, not this fragment's model.
                SetViewUtils.setVisible(recommend, 2 == item.getModel());
                SetViewUtils.setView(name, item.getZffsmc());
                // Clickable rows get dark text and a visible check image. Other rows get grey text
                // and no check, and their clicks change nothing.
                if (item.isCanClick()) {
                    name.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_pale_black));
                    SetViewUtils.setVisible(arrow,true);
                } else {
                    name.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_pale_dark_gray));
                    SetViewUtils.setVisible(arrow,false);
                }
                // The image only mirrors the flag at render time; clicks change the flag and then
                // re-render.
                if (item.isChoose()) {
                    arrow.setImageResource(R.mipmap.pay_way_check_sel);
                } else {
                    arrow.setImageResource(R.mipmap.pay_way_check_nor);
                }
                if (1 == model || 2 == model) {
                    // Lb equal to "1007501" gives pay_bank; any other value, null included, gives
                    // the credit-card icon.
                    icon.setBackgroundResource("1007501".equals(item.getLb()) ? R.mipmap.pay_bank : R.mipmap.pay_credit_card);
                } else if (3 == model) {
                    // The same payListArr[4] test decides both the icon and which hint prefix is
                    // used.
                    icon.setBackgroundResource(PayLogic.payListArr[4].equals(item.getZffs()) ? R.mipmap.pay_qk : R.mipmap.pay_yu);
                    StringBuilder display = new StringBuilder();
                    if (PayLogic.payListArr[4].equals(item.getZffs())) {
                        display.append("(信用额度:");
                    } else {
                        display.append("(余额:");
                    }
                    // The hint is shown only when Sfxsye is "1". For example, Kyye "120.5" yields
                    // the prefix plus "¥120.5)", while Kyye "9999999999" yields the prefix plus
                    // "不限)".
                    if("1".equals(item.getSfxsye())) {
                        SetViewUtils.setHint(explan, display.append("9999999999".equals(item.getKyye()) ? "不限)" : "¥" + item.getKyye() + ")").toString());
                    }
                } else {
                    // Djdm is tested against these payListArr indexes in order, and the first
                    // match wins; with no match the icon keeps the layout's default background.
                    // Indexes 8 and 12 share one icon.
                    if (PayLogic.payListArr[0].equals(item.getDjdm())) {
                        icon.setBackgroundResource(R.mipmap.pay_z);
                    } else if (PayLogic.payListArr[1].equals(item.getDjdm())) {
                        icon.setBackgroundResource(R.mipmap.pay_w);
                    } else if (PayLogic.payListArr[2].equals(item.getDjdm())) {
                        icon.setBackgroundResource(R.mipmap.pay_yl);
                    } else if (PayLogic.payListArr[6].equals(item.getDjdm())) {
                        icon.setBackgroundResource(R.mipmap.mangguopng);//芒果
                    } else if (PayLogic.payListArr[7].equals(item.getDjdm())) {
                        icon.setBackgroundResource(R.mipmap.zxzfpay);//招行
                    } else if (PayLogic.payListArr[8].equals(item.getDjdm())) {
                        icon.setBackgroundResource(R.mipmap.longzhifu);//龙支付
                    } else if (PayLogic.payListArr[12].equals(item.getDjdm())) {
                        icon.setBackgroundResource(R.mipmap.longzhifu);
                    } else if (PayLogic.payListArr[13].equals(item.getDjdm())) {
                        icon.setBackgroundResource(R.mipmap.yibaoimg);//易宝
                    } else if (PayLogic.payListArr[14].equals(item.getDjdm())) {
                        icon.setBackgroundResource(R.drawable.icon_slk_img);
                    } else if (PayLogic.payListArr[15].equals(item.getDjdm())) {
                        icon.setBackgroundResource(R.drawable.icon_huif_img);//汇付
                    } else if (PayLogic.payListArr[16].equals(item.getDjdm())) {
                        icon.setBackgroundResource(R.mipmap.pay_zs);//浙商
                    }
                }

                // Copies i because the anonymous listener can only capture effectively final
                // locals.
                final int count2 = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        MethodInfo.onClickEventEnter(view, PayFagment.class);
                        // A row that cannot be clicked changes no state, though the tracking calls
                        // at the end still run.
                        if (item.isCanClick()) {
                            // Requires the host activity to be WXPayEntryActivity, or the cast
                            // throws ClassCastException.
                            double orderprice=((WXPayEntryActivity)getActivity()).product.getPrice();//订单价格
                            // Clicking the chosen row clears it and leaves the list with nothing
                            // chosen; no sibling is refreshed on this path.
                            if (item.isChoose()) {
                                item.setChoose(false);
                            } else {
                                // Clears every flag in the list given to refreshView, so this row
                                // ends up the only one chosen.
                                for (PayTypeBean other : listData) {
                                    other.setChoose(false);
                                }
                                item.setChoose(true);
                                count = count2;
                                // For models 1 and 2, refreshStoredFragment runs only when the
                                // sibling has a matching chosen item whose Kyye covers the price;
                                // refreshThredFragment always runs.
                                if(1 == model || 2 == model){
                                    PayTypeBean paytypeBean_YC=checkChooseYCKKM(subjectFragment.getYCKjh());
                                    if(paytypeBean_YC!=null){
                                        double kyye=0.0;
                                        // A blank Kyye counts as 0.0, so a price of 50.0 fails
                                        // 50.0 <= 0.0 and the stored list is skipped, while Kyye
                                        // "80" passes. A non-numeric Kyye makes parseDouble throw
                                        // NumberFormatException.
                                        if(StringUtils.isNotBlank(paytypeBean_YC.getKyye())){
                                            kyye=Double.parseDouble(paytypeBean_YC.getKyye());
                                        }
                                        if(orderprice<=kyye){
                                            subjectFragment.refreshStoredFragment();
                                        }
                                    }
                                    subjectFragment.refreshThredFragment();
                                } else if(3 == model){
                                    // Model 3 tests this row's own Kyye. Kyye "200" against a
                                    // price of 150.0 refreshes both the card and thred lists; a
                                    // shortfall refreshes neither.
                                    double kyye=0.0;
                                    if(StringUtils.isNotBlank(item.getKyye())){
                                        kyye=Double.parseDouble(item.getKyye());
                                    }
                                    if(orderprice<=kyye){
                                        subjectFragment.refreshCardFragment();
                                        subjectFragment.refreshThredFragment();
                                    }
                                }else if(4 == model){
                                    // Works like models 1 and 2, but finishes with an
                                    // unconditional refreshCardFragment instead.
                                    PayTypeBean paytypeBean_YC=checkChooseYCKKM(subjectFragment.getYCKjh());
                                    if(paytypeBean_YC!=null){
                                        double kyye=0.0;
                                        if(StringUtils.isNotBlank(paytypeBean_YC.getKyye())){
                                            kyye=Double.parseDouble(paytypeBean_YC.getKyye());
                                        }
                                        if(orderprice<=kyye){
                                            subjectFragment.refreshStoredFragment();
                                        }
                                    }
                                    subjectFragment.refreshCardFragment();
                                }
                            }
                            // Re-renders with the captured title and list so every check image
                            // shows the new flags; this also replaces the row view that owns this
                            // listener.
                            refreshView(titleValue, listData);
                        }
                        // Runs for every click, clickable or not, closing the bracket opened by
                        // onClickEventEnter.
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        MethodInfo.onClickEventEnd();
                    }
                });
                contact_layout.addView(view);
            }
        }
    }

    /**
     * Returns the first chosen item whose Zffs equals payListArr[3], [4] or [5], or null for a
     * null list, an empty list or no match. The parameter hides the listData field.
     */
    private PayTypeBean checkChooseYCKKM(ArrayList<PayTypeBean> listData) {
        if (listData != null && !listData.isEmpty()) {
            for (final PayTypeBean item : listData) {
                if (item.isChoose()) {
                    if (PayLogic.payListArr[3].equals(item.getZffs())||
                            PayLogic.payListArr[4].equals(item.getZffs())||
                            PayLogic.payListArr[5].equals(item.getZffs())) {
                        return item;
                    }
                }
            }
        }
        return null;
    }
}
