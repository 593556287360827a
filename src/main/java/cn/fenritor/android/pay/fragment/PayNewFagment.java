/*
 * Renders a titled list of payment-option rows into a shared row layout and lets the user pick at
 * most one. onCreateView binds the container and title, then delegates to refreshView. refreshView
 * inflates one row per PayTypeBean and styles it according to the fragment's model and the bean's
 * fields. It also adds a bottom divider under the last row of lists not titled "第三方支付". On a
 * click, the row's choose flag changes, the sibling PayListSubjectNewFragment may be told to
 * refresh its other lists, and the rows are rebuilt; checkChooseYCKKM finds the sibling's
 * qualifying chosen item.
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
 * Fragment recreation by the system goes through the no-arg constructor and so drops the
 * constructor arguments; the annotation only turns off the lint check for that constructor.
 */
@SuppressLint("ValidFragment")
public class PayNewFagment extends BaseFragment {
    private ArrayList<PayTypeBean> listData;
    /**
     * Values 1 and 2 style rows by Lb, 3 by Zffs with a hint, and everything else by Djdm; only 1
     * through 4 trigger sibling refreshes on click.
     */
    private int model;
    private LinearLayout contact_layout;
    private TextView title;
    /**
     * Holds the YCKjh list and the refresh methods used on click; only the three-argument
     * constructor assigns it.
     */
    private PayListSubjectNewFragment subjectFragment;
    /**
     * Index of the last chosen row; starts at 0 and is updated on each new selection.
     */
    private int count;

    /**
     * Gives out the held list itself, whose choose flags row clicks modify.
     */
    public ArrayList<PayTypeBean> getListData() {
        return listData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false for attachToRoot because the returned view is attached by the fragment
        // manager.
        View view = inflater.inflate(R.layout.pay_fragment_layout, container, false);
        contact_layout = (LinearLayout) view.findViewById(R.id.pay_fragment_contact_layout);
        title = (TextView) view.findViewById(R.id.pay_fragment_title);
        // Has to follow the two findViewById calls, because refreshView fills contact_layout and
        // title.
        refreshView(PayLogic.getTitleValue(model), listData);
        return view;
    }

    /**
     * Leaves listData null and model 0, so no rows are drawn.
     */
    public PayNewFagment() {
        super();
    }

    /**
     * Keeps the given list and sibling as references, so flag changes here are visible to whoever
     * else holds them.
     */
    public PayNewFagment(int model, ArrayList<PayTypeBean> listData, PayListSubjectNewFragment subjectFragment) {
        super();
        this.model = model;
        this.listData = listData;
        this.subjectFragment = subjectFragment;
    }

    public void refreshView(String titleValue, ArrayList<PayTypeBean> listData) {
        // Clearing first means each call, including the one after every click, replaces the old
        // rows. A null or empty list leaves the container empty and skips the title update.
        contact_layout.removeAllViews();
        if (listData != null && !listData.isEmpty()) {
            SetViewUtils.setView(title, titleValue);
            final int size = listData.size();
            for (int i = 0; i < size; i++) {
                final PayTypeBean item = listData.get(i);
                // Each pass inflates a new row with no parent; it is attached by addView at the
                // end of the loop.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.pay_fragment_item, null);
                final TextView name = (TextView) view.findViewById(R.id.pay_fragment_item_name);
                ImageView icon = (ImageView) view.findViewById(R.id.pay_fragment_item_icon);
                ImageView arrow = (ImageView) view.findViewById(R.id.pay_fragment_item_arrow);
                TextView explan = (TextView) view.findViewById(R.id.pay_fragment_item_explan);
                View line = view.findViewById(R.id.tv_line);
                // The divider appears under the last row only; with 3 rows it shows at i == 2,
                // unless the title equals "第三方支付". The other rows keep the layout's default
                // visibility.
                if (i == size - 1 && !"第三方支付".equals(titleValue)) {
                    line.setVisibility(View.VISIBLE);
                }
                View recommend = view.findViewById(R.id.pay_fragment_item_recommend);
                // Badge visibility depends on the bean's model being 2, separate from the
                // fragment's model.
                SetViewUtils.setVisible(recommend, 2 == item.getModel());
                SetViewUtils.setView(name, item.getZffsmc());
                // Clickable rows use dark text and show the check image; the rest use grey text,
                // hide it, and ignore clicks.
                if (item.isCanClick()) {
                    name.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_pale_black));
                    SetViewUtils.setVisible(arrow, true);
                } else {
                    name.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_pale_dark_gray));
                    SetViewUtils.setVisible(arrow, false);
                }
                // Shows the flag as it is at render time; clicks update the flag and rebuild the
                // rows instead of changing this image.
                if (item.isChoose()) {
                    arrow.setImageResource(R.mipmap.pay_check);
                } else {
                    arrow.setImageResource(R.mipmap.pay_check_false);
                }
                if (1 == model || 2 == model) {
                    // "1007501" in Lb picks pay_bank, and any other Lb, including null, picks the
                    // credit-card icon.
                    icon.setBackgroundResource("1007501".equals(item.getLb()) ? R.mipmap.pay_bank : R.mipmap.pay_credit_card);
                } else if (3 == model) {
                    // A single payListArr[4] test on Zffs drives both the icon and the hint
                    // prefix.
                    icon.setBackgroundResource(PayLogic.payListArr[4].equals(item.getZffs()) ? R.mipmap.pay_qk : R.mipmap.pay_yu);
                    StringBuilder display = new StringBuilder();
                    if (PayLogic.payListArr[4].equals(item.getZffs())) {
                        display.append("(信用额度:");
                    } else {
                        display.append("(余额:");
                    }
                    // The hint appears only when Sfxsye is "1". Kyye "300" gives the prefix plus
                    // "¥300)", and Kyye "9999999999" gives the prefix plus "不限)".
                    if ("1".equals(item.getSfxsye())) {
                        SetViewUtils.setHint(explan, display.append("9999999999".equals(item.getKyye()) ? "不限)" : "¥" + item.getKyye() + ")").toString());
                    }
                } else {
                    // Checks Djdm against the listed payListArr indexes in order and stops at the
                    // first match; an unmatched Djdm leaves the default background. Indexes 8 and
                    // 12 map to the same icon.
                    if (PayLogic.payListArr[0].equals(item.getDjdm())) {
                        icon.setBackgroundResource(R.mipmap.alipay);
                    } else if (PayLogic.payListArr[1].equals(item.getDjdm())) {
                        icon.setBackgroundResource(R.mipmap.wechatpay);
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

                // The listener cannot capture the loop variable i, so this effectively final copy
                // carries the index into count.
                final int count2 = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        MethodInfo.onClickEventEnter(view, PayNewFagment.class);
                        // Non-clickable rows fall straight through to the tracking calls without
                        // touching any flag.
                        if (item.isCanClick()) {
                            // Casts the host activity, so this fragment must live inside
                            // WXPayEntryActivity; the price is read even when the click only
                            // unchooses.
                            double orderprice = ((WXPayEntryActivity) getActivity()).product.getPrice();//订单价格
                            // The unchoose path skips every sibling refresh and only re-renders.
                            if (item.isChoose()) {
                                item.setChoose(false);
                            } else {
                                // Clears every row of the list before marking this row,
                                // so only one row per list stays chosen. Re-clicking the chosen
                                // row only unchooses it.
                                for (PayTypeBean other : listData) {
                                    other.setChoose(false);
                                }
                                // The flag is set before any sibling refresh call below, and
                                // before the rows are rebuilt.
                                item.setChoose(true);
                                count = count2;
                                // For models 1 and 2, refreshStoredFragment needs a matching
                                // chosen item in the sibling's YCKjh list whose Kyye covers the
                                // price; refreshThredFragment runs regardless.
                                if (1 == model || 2 == model) {
                                    PayTypeBean paytypeBean_YC = checkChooseYCKKM(subjectFragment.getYCKjh());
                                    if (paytypeBean_YC != null) {
                                        double kyye = 0.0;
                                        // Blank Kyye is treated as 0.0: a 50.0 price against ""
                                        // fails, but against "80" it passes. A non-numeric Kyye
                                        // throws NumberFormatException out of parseDouble.
                                        if (StringUtils.isNotBlank(paytypeBean_YC.getKyye())) {
                                            kyye = Double.parseDouble(paytypeBean_YC.getKyye());
                                        }
                                        if (orderprice <= kyye) {
                                            subjectFragment.refreshStoredFragment();
                                        }
                                    }
                                    subjectFragment.refreshThredFragment();
                                } else if (3 == model) {
                                    // Model 3 compares the price with this row's own Kyye, and
                                    // both card and thred lists refresh only if it is covered. For
                                    // example, Kyye "200" covers 150.0, and "100" does not.
                                    double kyye = 0.0;
                                    if (StringUtils.isNotBlank(item.getKyye())) {
                                        kyye = Double.parseDouble(item.getKyye());
                                    }
                                    if (orderprice <= kyye) {
                                        subjectFragment.refreshCardFragment();
                                        subjectFragment.refreshThredFragment();
                                    }
                                } else if (4 == model) {
                                    // Mirrors the model 1 and 2 check, then always calls
                                    // refreshCardFragment instead of refreshThredFragment.
                                    PayTypeBean paytypeBean_YC = checkChooseYCKKM(subjectFragment.getYCKjh());
                                    if (paytypeBean_YC != null) {
                                        double kyye = 0.0;
                                        if (StringUtils.isNotBlank(paytypeBean_YC.getKyye())) {
                                            kyye = Double.parseDouble(paytypeBean_YC.getKyye());
                                        }
                                        if (orderprice <= kyye) {
                                            subjectFragment.refreshStoredFragment();
                                        }
                                    }
                                    subjectFragment.refreshCardFragment();
                                }
                            }
                            // Rebuilds the rows from the captured title and list so the check
                            // images follow the new flags; the row holding this listener is
                            // replaced too.
                            refreshView(titleValue, listData);
                        }
                        // Reached on every click, so tracking also records clicks on rows that
                        // cannot be clicked.
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        MethodInfo.onClickEventEnd();
                    }
                });
                contact_layout.addView(view);
            }
        }
    }

    /**
     * Returns the first item that is chosen and whose Zffs matches payListArr[3], [4] or [5]. It
     * returns null when the list is null or empty or nothing matches. The listData parameter hides
     * the field of the same name.
     */
    private PayTypeBean checkChooseYCKKM(ArrayList<PayTypeBean> listData) {
        if (listData != null && !listData.isEmpty()) {
            for (final PayTypeBean item : listData) {
                if (item.isChoose()) {
                    if (PayLogic.payListArr[3].equals(item.getZffs()) ||
                            PayLogic.payListArr[4].equals(item.getZffs()) ||
                            PayLogic.payListArr[5].equals(item.getZffs())) {
                        return item;
                    }
                }
            }
        }
        return null;
    }
}
