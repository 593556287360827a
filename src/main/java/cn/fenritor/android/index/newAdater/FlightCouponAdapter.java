/*
 * Shows a list of coupons for selection, each row styled by its status, its limit-to-self rule and
 * its coupon type. Users can toggle usable coupons, or pick one and close the hosting activity
 * with it as the result. update fills the shared list and restores check marks from an earlier
 * selection. getView binds each row and attaches click handlers that flip MemberBean.isChecked,
 * checking getCheckNum and isLimitPassenger against the whole list. Before update runs, response
 * and has_self are null, so no count limit applies and limit-to-self coupons are not greyed;
 * showDialog with setDialogDismiss shows a coupon's number or receive code in the dialog field.
 */
package cn.fenritor.android.index.newAdater;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.WebActivity;
import cn.fenritor.android.flight.bean.MemberBean;
import cn.fenritor.android.flight.utils.ImageUtils;
import cn.fenritor.android.index.response.MemberCentTicketListResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FlightCouponAdapter extends BaseAdapter {
    /**
     * Kept as an Activity, not a plain Context, because the pick button reads its intent, sets its
     * result and finishes it.
     */
    Activity context;
    /**
     * Held by reference: update clears and appends to this same list, so the list passed to the
     * constructor changes with it, and getView indexes it directly by position.
     */
    List<MemberBean> list;
    MemberCentTicketListResponse response;
    /**
     * Set by showDialog and read by setDialogDismiss; only the most recently built dialog is
     * tracked.
     */
    Dialog dialog;
    /**
     * Copied from the response in update; a limit-to-self coupon is blocked only when this is
     * non-empty and not "1", so null or empty counts as allowed.
     */
    private String has_self;//是否有本人
    private String kqtype;
    private String type;
    /**
     * Shown at the bottom of the dialog when a coupon has no coupon number.
     */
    private String message;

    /**
     * kqtype is compared with "2" in getView to choose which choose area a row shows, and with "3"
     * in the row click handler.
     */
    public FlightCouponAdapter(List<MemberBean> list, Activity context, String type, String kqtype) {
        this.list = list;
        this.context = context;
        this.type = type;
        this.kqtype = kqtype;
    }

    /**
     * Replaces the rows when isUp is false and appends them when it is true, then marks as checked
     * each incoming row whose coupon number equals one in checkList. r must be non-null because
     * its message and has_self are read first. Matching stops at the first hit for each checkList
     * entry, so duplicate numbers get only one mark, and a checkList entry with an empty number
     * never matches because rows with empty numbers are skipped.
     */
    public void update(List<MemberBean> list, List<MemberBean> checkList, boolean isUp, MemberCentTicketListResponse r) {
        message = r.getCommonProductMessage();
        response = r;
        has_self = r.getHas_self();
        if (!isUp) {
            this.list.clear();
        }
        if (list != null && !list.isEmpty()) {
            this.list.addAll(list);
        }
        if (checkList != null && !checkList.isEmpty()) {
            for (MemberBean bean : checkList) {
                String num = setNullText(bean.getCoupon_no());
                // Iterates the incoming rows, which are the same objects just added to this.list,
                // so the marks show up in the adapter.
                for (MemberBean m : list) {
                    String sNum = m.getCoupon_no();
                    if (!TextUtils.isEmpty(sNum)) {
                        if (sNum.equals(num)) {
                            m.setChecked(true);
                            break;
                        }
                    }
                }
            }

        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.item_flight_coupon);
        final TextView tv_price = (TextView) viewHolder.getView(R.id.tv_price);
        final TextView tv_price_text = (TextView) viewHolder.getView(R.id.tv_price_text);
        final TextView tv_product_text = (TextView) viewHolder.getView(R.id.tv_product_text);
        final TextView tv_note = (TextView) viewHolder.getView(R.id.tv_note);
        LinearLayout ll_note = (LinearLayout) viewHolder.getView(R.id.ll_note);
        final TextView tv_time = (TextView) viewHolder.getView(R.id.tv_time);
        final LinearLayout ll_left = (LinearLayout) viewHolder.getView(R.id.ll_left);
        final ImageView iv_status = (ImageView) viewHolder.getView(R.id.iv_status);
        final View line_dotted = viewHolder.getView(R.id.line_dotted);
        final ImageView iv_limit = (ImageView) viewHolder.getView(R.id.iv_limit);
        final ImageView iv_selected = (ImageView) viewHolder.getView(R.id.iv_selected);
        final RelativeLayout rl_content = (RelativeLayout) viewHolder.getView(R.id.rl_content);
        RelativeLayout tvChooseJp = (RelativeLayout) viewHolder.getView(R.id.tv_choose_jp);
        RelativeLayout tvChooseYc = (RelativeLayout) viewHolder.getView(R.id.tv_choose_yc);
        TextView tvChooseYcBtn = (TextView) viewHolder.getView(R.id.tv_choose_yc_btn);
        // kqtype "2" shows the tv_choose_yc area, whose button returns this coupon to the caller;
        // any other value shows the tv_choose_jp area instead.
        if ("2".equals(kqtype)) {
            tvChooseJp.setVisibility(View.GONE);
            tvChooseYc.setVisibility(View.VISIBLE);
        } else {
            tvChooseJp.setVisibility(View.VISIBLE);
            tvChooseYc.setVisibility(View.GONE);
        }

        final MemberBean bean = list.get(position);
        // The "bean" extra is always a new one-element ArrayList, cast to Serializable, holding
        // only this row's coupon; the activity closes right after.
        tvChooseYcBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, FlightCouponAdapter.class);
                List<MemberBean> listNew = new ArrayList<>();
                listNew.add(bean);
                Intent intent = context.getIntent();
                Bundle inten = new Bundle();
                inten.putSerializable("bean", (Serializable) listNew);
                intent.putExtras(inten);
                // The launching activity's own intent is reused as the result, so its original
                // extras travel back with "bean".
                context.setResult(Activity.RESULT_OK, intent);
                context.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        String canSee = setNullText(bean.getStatus());
        /**
         * 状态 0，可用 1，待生效 2，已使用 3，已过期 4，待激活 5，已失效
         */
        iv_selected.setSelected(bean.isChecked());
        final String isLimitPerson = bean.getLimit_self();//1,限本人
        // iv_selected is only made visible here; for other rows its visibility stays as the layout
        // or the recycled view left it.
        if (!TextUtils.isEmpty(isLimitPerson) && isLimitPerson.equals("1")) {
            iv_limit.setVisibility(View.VISIBLE);
            iv_selected.setVisibility(View.VISIBLE);

        } else {
            iv_limit.setVisibility(View.GONE);
        }
        //是否可用
        if (isCanUse(canSee)) {
            iv_status.setVisibility(View.GONE);
            ll_left.setSelected(false);
            tv_price.setTextColor(context.getResources().getColor(R.color.white));
            tv_price_text.setTextColor(context.getResources().getColor(R.color.white));
            tv_product_text.setTextColor(context.getResources().getColor(R.color.white));
            line_dotted.setBackground(new BitmapDrawable());
            // A usable coupon limited to self is still greyed when has_self is set and not "1",
            // and tapping it then only shows a toast.
            if (!TextUtils.isEmpty(isLimitPerson) && isLimitPerson.equals("1") && !TextUtils.isEmpty(has_self) && !has_self.equals("1")) {
                ll_left.setSelected(true);
                tv_price.setTextColor(context.getResources().getColor(R.color.colorT9));
                tv_price_text.setTextColor(context.getResources().getColor(R.color.colorT9));
                tv_product_text.setTextColor(context.getResources().getColor(R.color.colorT9));
                line_dotted.setBackgroundResource(R.drawable.line_vertical);
            } else {
                ll_left.setSelected(false);
                line_dotted.setBackground(new BitmapDrawable());
                tv_price.setTextColor(context.getResources().getColor(R.color.white));
                tv_price_text.setTextColor(context.getResources().getColor(R.color.white));
                tv_product_text.setTextColor(context.getResources().getColor(R.color.white));
            }

            rl_content.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, FlightCouponAdapter.class);
                    // Both kqtype branches run the same checks: the limit-to-self block, then the
                    // count limit, then a toggle that is undone if it leaves more than one
                    // limit-to-self coupon checked.
                    if ("3".equals(kqtype)) {
                        if (!TextUtils.isEmpty(isLimitPerson) && isLimitPerson.equals("1") && !TextUtils.isEmpty(has_self) && !has_self.equals("1")) {
                            ToastUtils.Toast_default("乘机人中没有本人,不能使用限本人优惠券");
                        } else {
                            // The tick on this view holds the current state; it was set from
                            // bean.isChecked() when the row was bound.
                            boolean isSelected = iv_selected.isSelected();
                            // The count limit applies only to selecting; deselecting always goes
                            // through.
                            if (getCheckNum() && !isSelected) {
                                ToastUtils.Toast_default("已超出可使用的优惠券数量");
                            } else {
                                iv_selected.setSelected(!isSelected);
                                bean.setChecked(!isSelected);

                                // Toggles first, then checks the whole list: with one
                                // limit-to-self coupon already checked, checking a second gives a
                                // count of 2, so the tick and the bean are reset and the list is
                                // redrawn.
                                if (isLimitPassenger()) {
                                    ToastUtils.Toast_default("请勿重复选取限本人的优惠券");
                                    iv_selected.setSelected(false);
                                    bean.setChecked(false);
                                    notifyDataSetChanged();
                                }
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(isLimitPerson) && isLimitPerson.equals("1") && !TextUtils.isEmpty(has_self) && !has_self.equals("1")) {
                            ToastUtils.Toast_default("乘机人中没有本人,不能使用限本人优惠券");
                        } else {
                            boolean isSelected = iv_selected.isSelected();
                            if (getCheckNum() && !isSelected) {
                                ToastUtils.Toast_default("已超出可使用的优惠券数量");
                            } else {
                                iv_selected.setSelected(!isSelected);
                                bean.setChecked(!isSelected);

                                if (isLimitPassenger()) {
                                    ToastUtils.Toast_default("请勿重复选取限本人的优惠券");
                                    iv_selected.setSelected(false);
                                    bean.setChecked(false);
                                    notifyDataSetChanged();
                                }
                            }
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
        } else {
            // Unusable rows lose any listener left from a recycled usable row, so tapping them
            // does nothing.
            rl_content.setOnClickListener(null);
            line_dotted.setBackgroundResource(R.drawable.line_vertical);
            tv_price.setTextColor(context.getResources().getColor(R.color.colorT9));
            tv_price_text.setTextColor(context.getResources().getColor(R.color.colorT9));
            tv_product_text.setTextColor(context.getResources().getColor(R.color.colorT9));
            ll_left.setSelected(true);
            iv_status.setVisibility(View.VISIBLE);
            // Each non-usable status gets its own badge; status "4" is drawn with the white usable
            // styling but stays unclickable.
            if ("1".equals(canSee)) {
                iv_status.setImageResource(R.drawable.icon_coupon_wait_verify);

            } else if (canSee.equals("2")) {
                iv_status.setImageResource(R.drawable.icon_coupon_new_used);

            } else if (canSee.equals("3")) {
                iv_status.setImageResource(R.drawable.icon_coupon_new_expired);

            } else if (canSee.equals("4")) {
                ll_left.setSelected(false);
                line_dotted.setBackground(new BitmapDrawable());
                tv_price.setTextColor(context.getResources().getColor(R.color.white));
                tv_price_text.setTextColor(context.getResources().getColor(R.color.white));
                tv_product_text.setTextColor(context.getResources().getColor(R.color.white));
                iv_status.setImageResource(R.drawable.icon_coupon_wait_activice);

            } else if (canSee.equals("5")) {
                iv_status.setImageResource(R.drawable.icon_ysx);

            }
        }
        // Shadows the type field. Coupon type "1" shows the offset amount and "3" the reduction
        // amount, each followed by the yuan label, while "4" shows the exchange product name in
        // place of a price.
        String type = setNullText(bean.getCoupon_type());
        if (type.equals("1")) {
            String price = setNullText(bean.getOffset_amount());//抵价券
            tv_price.setVisibility(View.VISIBLE);
            tv_price_text.setVisibility(View.VISIBLE);
            tv_product_text.setVisibility(View.GONE);
            tv_price_text.setText("元");
            tv_price.setText(price);

        } else if (type.equals("4")) {
            tv_price.setVisibility(View.GONE);
            tv_price_text.setVisibility(View.GONE);
            tv_product_text.setVisibility(View.VISIBLE);
            tv_product_text.setText(setNullText(bean.getExchange_product()));

        } else if (type.equals("3")) {
            String price = setNullText(bean.getReduction_mount());//满减券
            tv_price.setVisibility(View.VISIBLE);
            tv_price_text.setVisibility(View.VISIBLE);
            tv_product_text.setVisibility(View.GONE);
            tv_price_text.setText("元");
            tv_price.setText(price);
        }
        tv_note.setText(setNullText(bean.getCoupon_name()));
        // Tapping the name row opens WebActivity on the coupon's detail URL, or on "" when it has
        // none.
        ll_note.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, FlightCouponAdapter.class);
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", setNullText(bean.getDetail_info_url()));
                intent.putExtra("name", "卡券详情");
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        String time_end = bean.getReserve_day_end();
        if (!TextUtils.isEmpty(time_end)) {
            // Keeps only the text before the last space, dropping whatever follows it; a value
            // with no space is shown whole.
            int spaceIndex = time_end.lastIndexOf(" ");
            tv_time.setText("有效期至" + time_end.substring(0, spaceIndex >= 0 ? spaceIndex : time_end.length()));
        } else {
            tv_time.setText("");

        }
        isCanUse(canSee);
        return viewHolder.convertView;
    }

    /**
     * True when more than one row is both checked and limited to self ("1"); a null list gives
     * false. Callers toggle a row first and use this to undo the toggle.
     */
    private boolean isLimitPassenger() {
        if (list != null) {
            int limitNum = 0;
            for (MemberBean bean : list) {
                String isLimitPerson = bean.getLimit_self();//1,限本人
                if (bean.isChecked() && (!TextUtils.isEmpty(isLimitPerson) && isLimitPerson.equals("1"))) {
                    limitNum++;
                }
            }
            if (limitNum > 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when checking one more coupon would go past the response's passenger count.
     * checkNum starts at 1 for the coupon being tapped and then adds every checked row. With
     * passengerNum "2" and one row checked, 2 < 2 is false and the tap is allowed; with two
     * checked, 2 < 3 blocks it. A missing response, an empty passengerNum or "0" means no limit.
     */
    private boolean getCheckNum() {
        //是否可多选
        int num = 0;
        if (response != null) {
            String passengerNum = response.getPassengerNum();//可选多选数
            if (!TextUtils.isEmpty(passengerNum)) {
                num = Integer.valueOf(passengerNum);
            }
        }
        int checkNum = 0;
        if (list != null) {
            checkNum++;
            for (MemberBean bean : list) {
                if (bean.isChecked()) {
                    checkNum++;
                }
            }
            if (num != 0 && num < checkNum) {
                return true;
            }
        }
        return false;
    }


    /**
     * Turns null into "", so later equals calls and setText never receive null.
     */
    private String setNullText(String s) {
        return !TextUtils.isEmpty(s) ? s : "";

    }

    /**
     * Builds and shows a dialog with the coupon name, its number and a copy button, or its receive
     * code, plus an image made by ImageUtils.generateImage. With a coupon number, product type "3"
     * shows the description and hides the image, and other types show the image and a fixed store
     * hint. Without a number, the adapter's message is shown.
     */
    private void showDialog(final MemberBean item) {
        String imageUrl = item.getCoupon_image();
        String couponNum = item.getCoupon_no();
        String couponName = item.getCoupon_name();
        // When the image string holds a comma, only the part from the first comma onward is passed
        // on.
        if (imageUrl != null && imageUrl.contains(",")) {
            imageUrl = imageUrl.substring(imageUrl.indexOf(","));
        }
        dialog = new Dialog(context, R.style.myDialog);
        View view = View.inflate(context, R.layout.dialog_coupons_zxing, null);
        final ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
        ImageView iv_del = (ImageView) view.findViewById(R.id.iv_del);
        final TextView tv_no = (TextView) view.findViewById(R.id.tv_no);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        final TextView tv_botoom = (TextView) view.findViewById(R.id.tv_botoom);
        final TextView tvNoTitle = (TextView) view.findViewById(R.id.tv_no_title);
        final TextView tv_copy = (TextView) view.findViewById(R.id.tv_copy);
        if (imageUrl != null) {
            iv_img.setVisibility(View.VISIBLE);
        }

        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, FlightCouponAdapter.class);
                // Copies whatever the number view shows, which is either the coupon number or the
                // receive code.
                if (tv_no != null && tv_no.getText() != null) {
                    ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("Label", tv_no.getText().toString());
                    clip.setPrimaryClip(clipData);
                    ToastUtils.Toast_default("复制券号成功");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        String description = item.getDescription();
        String productType = setNullText(item.getProduct_type());
        tv_title.setText("" + couponName);
        if (!TextUtils.isEmpty(couponNum)) {
            tvNoTitle.setText("券号");
            tv_no.setText("" + couponNum);
            if (productType.equals("3")) {
                tv_botoom.setText("" + description);
                iv_img.setVisibility(View.GONE);
            } else {
                iv_img.setVisibility(View.VISIBLE);
                tv_botoom.setText("温馨提示:请在专用门店内消费时出示");
            }
        } else {
            tvNoTitle.setText("领取码");
            tv_no.setText("" + item.getReceive_code());
            tv_botoom.setText("" + message);

        }
        iv_del.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, FlightCouponAdapter.class);
                setDialogDismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        String imgPath = ImageUtils.generateImage(context, imageUrl);
        iv_img.setImageURI(Uri.fromFile(new File(imgPath)));
        dialog.setContentView(view);
        dialog.show();

    }

    /**
     * Does nothing when no dialog exists or it is no longer showing.
     */
    public void setDialogDismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();

        }
    }

    /**
     * Only the exact string "0" is usable; null and every other status give false.
     */
    private boolean isCanUse(String canUse) {
        //0 可使用
        return "0".equals(canUse) ? true : false;
    }

}
