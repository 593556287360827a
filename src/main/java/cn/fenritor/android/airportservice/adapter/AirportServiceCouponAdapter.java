/*
 * Shows a list of coupons the user can pick for an order and caps how many may be checked at once.
 * update fills the shared list and stores the passenger data from the response. undateChoice sets
 * the cap and marks rows as checked or locked, using the earlier picks in oldList when there are
 * any. getView draws each row from its status, where "0" means usable and any other code means
 * greyed. A tap on a usable row toggles it and then unlocks or locks the unchecked rows.
 * showDialog builds a popup with the coupon number or claim code, and setDialogDismiss closes it.
 */
package cn.fenritor.android.airportservice.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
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

import java.io.File;
import java.util.List;

public class AirportServiceCouponAdapter extends BaseAdapter{
    /**
     * The constructor stores the caller's list object itself, so the clear and addAll in update
     * change that same list.
     */
    List<MemberBean> list;
    Activity context;
    private String type;
    /**
     * Most coupons that may be checked at once. Zero turns setAllStatus and setStatus into no-ops.
     */
    private int choiceNum = 0;
    /**
     * Counts how many coupons from oldList were found again in the current list during the last
     * undateChoice call.
     */
    private int oldNum = 0;
    /**
     * Earlier selection from the caller. Null makes undateChoice pick coupons from the top of the
     * list instead of restoring matches.
     */
    List<MemberBean> oldList;
    MemberCentTicketListResponse response;
    /**
     * Footer text used in the dialog for coupons that have no coupon number.
     */
    private String message;
    /**
     * Passenger flag from the response. A non-empty value other than "1" greys out and blocks
     * coupons whose limit_self is "1". An empty value blocks nothing.
     */
    private String has_self;

    public AirportServiceCouponAdapter(List<MemberBean> list, Activity activity, String type) {
        this.list = list;
        this.context = activity;
        this.type = type;
    }

    /**
     * The response must not be null, since its getters run before anything else. With isLoadMore
     * false the list is replaced, and with true the new page is appended. A null or empty page
     * adds nothing but still refreshes the view.
     */
    public void update(List<MemberBean> listtemp, List<MemberBean> oldlistPar, boolean isLoadMore, MemberCentTicketListResponse response) {
        message = response.getCommonProductMessage();
        this.response = response;
        oldList = oldlistPar;
        has_self = response.getHas_self();
        if (!isLoadMore) {
            list.clear();
        }
        if (listtemp != null && !listtemp.isEmpty()) {
            list.addAll(listtemp);
        }
        notifyDataSetChanged();
    }

    /**
     * Runs only when the list holds at least choiceNumPar items. Otherwise the cap is stored but
     * no flags change and no refresh happens.
     */
    public void undateChoice(int choiceNumPar) {
        choiceNum = choiceNumPar;
        if (list != null && list.size()>=choiceNum) {
            /**
             * 中途没有点击过直接初始化
             */
            if(oldList==null){
                // Example with 5 coupons and choiceNumPar 2: rows 0 and 1 become checked with
                // status "0", and rows 2 to 4 get "11". With choiceNumPar 0 nothing is touched.
                for (int i =0;i<list.size();i++){
                    MemberBean memberBean =  list.get(i);
                    if(choiceNumPar != 0){
                        if(i<choiceNumPar){
                            memberBean.setChecked(true);
                            memberBean.setStatus("0");
                        }else {
                            memberBean.setStatus("11");
                        }
                    }
                }
            }else{
                // Each earlier coupon checks at most one current row with the same non-empty
                // coupon_no. An earlier coupon with an empty number matches nothing, so oldNum
                // counts only real matches.
                oldNum = 0;
                for (MemberBean memberBean : oldList){
                    String coupon_no_tem = setNullText(memberBean.getCoupon_no());
                    for (MemberBean memberBeannow : list){
                        String coupon_no_now = memberBeannow.getCoupon_no();
                        if(!TextUtils.isEmpty(coupon_no_now)&&coupon_no_now.equals(coupon_no_tem)){
                            memberBeannow.setChecked(true);
                            oldNum ++;
                            break;
                        }

                    }
                }
                // Fills the gap from the top of the list. An already-checked row inside the window
                // raises count so it does not use up a slot. Example: choiceNumPar 3 with row 0
                // already checked gives count 2. Row 0 raises it to 3, then rows 1 and 2 get
                // checked, for three in total.
                if(choiceNumPar>oldNum){
                    int count = choiceNumPar - oldNum;
                    for (int i =0;i<list.size();i++){
                        MemberBean memberBean =  list.get(i);
                        if(i<count){
                            if(memberBean.isChecked()){
                                memberBean.setStatus("0");
                                count++;
                            }else {
                                memberBean.setChecked(true);
                                memberBean.setStatus("0");
                            }
                        }else {
                            if(memberBean.isChecked()){
                                memberBean.setStatus("0");
                            }else {
                                memberBean.setChecked(false);
                                memberBean.setStatus("11");
                            }
                        }
                    }
                }else if(choiceNumPar==oldNum){
                    for (MemberBean memberBean : list){
                        if(memberBean.isChecked()){
                            memberBean.setStatus("0");
                        }else {
                            memberBean.setStatus("11");
                        }
                    }
                }else if(choiceNumPar!=0){
                    int count = 0;
                    for (int i =0;i<list.size();i++){
                        MemberBean memberBean =  list.get(i);
                        if(memberBean.isChecked()){
                            count++;
                            if(count>choiceNumPar){
                                memberBean.setChecked(false);
                                memberBean.setStatus("11");
                            }
                        }else {
                            memberBean.setStatus("11");
                        }
                    }
                }

            }
            notifyDataSetChanged();
        }
    }
    
  /**
   * Used while fewer than choiceNum coupons are checked: unchecked rows go back to "0" so they can
   * be tapped again. Callers must call notifyDataSetChanged themselves.
   */
  public void setAllStatus() {
        if (choiceNum != 0) {
            for (int i = 0; i < list.size(); i++) {
                MemberBean memberBean = list.get(i);
                if (!memberBean.isChecked()) {
                    memberBean.setStatus("0");
                }
            }
        }
    }

    /**
     * Used once the cap is reached: unchecked rows become "11", so getView draws them greyed and
     * tapping them only shows a toast.
     */
    public void setStatus() {
        if (choiceNum != 0) {
            for (int i = 0; i < list.size(); i++) {
                MemberBean memberBean = list.get(i);
                if (!memberBean.isChecked()) {
                    memberBean.setStatus("11");
                }
            }
        }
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // CommonViewHolder reuses convertView when one is given. Every view state set below is
        // therefore set on each bind, so a recycled row does not keep the look of its previous
        // coupon.
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context,
                R.layout.item_flight_coupon);
        TextView tv_price = (TextView) cvh.getView(R.id.tv_price);
        TextView tv_price_text = (TextView) cvh.getView(R.id.tv_price_text);
        TextView tv_product_text = (TextView) cvh.getView(R.id.tv_product_text);
        TextView tv_note = (TextView) cvh.getView(R.id.tv_note);
        LinearLayout ll_note = (LinearLayout) cvh.getView(R.id.ll_note);
        TextView tv_time = (TextView) cvh.getView(R.id.tv_time);
        LinearLayout ll_left = (LinearLayout) cvh.getView(R.id.ll_left);
        ImageView iv_status = (ImageView) cvh.getView(R.id.iv_status);
        View line_dotted = cvh.getView(R.id.line_dotted);
        ImageView iv_limit = (ImageView) cvh.getView(R.id.iv_limit);
        ImageView iv_selected = (ImageView) cvh.getView(R.id.iv_selected);
        RelativeLayout rl_content = (RelativeLayout) cvh.getView(R.id.rl_content);

        MemberBean memberBean = list.get(position);
        // A null or empty status becomes "", which isCanUse treats as unusable.
        String status = setNullText(memberBean.getStatus());
        // The selection icon mirrors the bean on every bind. The click handler below reads the
        // icon instead of the bean, which relies on this line.
        iv_selected.setSelected(memberBean.isChecked());

        String limit_self = memberBean.getLimit_self();
        if (!TextUtils.isEmpty(limit_self) && limit_self.equals("1")) {
            //限乘本人,增加限乘本人ICON
            iv_limit.setVisibility(View.VISIBLE);
        } else {
            iv_limit.setVisibility(View.GONE);
        }

        // Rows with status "0" are drawn white and clickable. The selected state on ll_left goes
        // with the grey text colour to mark a disabled look.
        if (isCanUse(status)) {
            iv_status.setVisibility(View.GONE);
            ll_left.setSelected(false);
            tv_price.setTextColor(context.getResources().getColor(R.color.white));
            tv_price_text.setTextColor(context.getResources().getColor(R.color.white));
            tv_product_text.setTextColor(context.getResources().getColor(R.color.white));
            // An empty BitmapDrawable removes the dotted divider that greyed rows show.
            line_dotted.setBackground(new BitmapDrawable());

            // A self-only coupon with passengers that exclude the holder is drawn greyed even
            // though its status is "0". Its tap handler rejects it with a toast.
            if (!TextUtils.isEmpty(limit_self) && limit_self.equals("1")
                    && !TextUtils.isEmpty(has_self) && !has_self.equals("1")) {
                //限乘本人，乘机人中没有本人，置灰
                ll_left.setSelected(true);
                tv_price.setTextColor(context.getResources().getColor(R.color.colorT9));
                tv_price_text.setTextColor(context.getResources().getColor(R.color.colorT9));
                tv_product_text.setTextColor(context.getResources().getColor(R.color.colorT9));
                line_dotted.setBackgroundResource(R.drawable.line_vertical);
            } else {
                //非限乘本人，或乘机人中有本人
                ll_left.setSelected(false);
                line_dotted.setBackground(new BitmapDrawable());
                tv_price.setTextColor(context.getResources().getColor(R.color.white));
                tv_price_text.setTextColor(context.getResources().getColor(R.color.white));
                tv_product_text.setTextColor(context.getResources().getColor(R.color.white));
            }
            rl_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //限乘本人的卡卷，乘机人字段中无本人，用户不能使用,乘机人中有本人，能使用
                    if (!TextUtils.isEmpty(limit_self) && limit_self.equals("1")
                            && !TextUtils.isEmpty(has_self) && !has_self.equals("1")) {
                        ToastUtils.Toast_default("乘机人中没有本人,不能使用限本人优惠券");
                        return;
                    }

                    boolean isCheck = iv_selected.isSelected();
                    iv_selected.setSelected(!isCheck);
                    memberBean.setChecked(!isCheck);
                    // The count is taken after the toggle. Example with choiceNum 2: checking the
                    // second coupon makes the count 2, so the other rows lock. Unchecking one
                    // drops it to 1 and they unlock. notifyDataSetChanged then redraws the rows
                    // from their new status.
                    if (getAllCheckCount() < choiceNum) {
                        setAllStatus();
                        notifyDataSetChanged();
                    } else {
                        setStatus();
                        notifyDataSetChanged();
                    }
                    Log.e("---bean-isChecked-", memberBean.isChecked() + "");
                }
            });
        } else {
            // Covers every status except "0", including the "11" lock set by the selection logic.
            // Any tap only shows a toast.
            rl_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.Toast_default("每人仅能使用一张出行秘书券");
                }
            });

            line_dotted.setBackgroundResource(R.drawable.line_vertical);
            tv_price.setTextColor(context.getResources().getColor(R.color.colorT9));
            tv_price_text.setTextColor(context.getResources().getColor(R.color.colorT9));
            tv_product_text.setTextColor(context.getResources().getColor(R.color.colorT9));
            ll_left.setSelected(true);
            iv_status.setVisibility(View.VISIBLE);
            // Codes "1" to "5" each get their own badge. Code "4" keeps the white, undivided look
            // but still cannot be selected. Any other code, such as "11", hides the badge.
            if ("1".equals(status)) {
                iv_status.setImageResource(R.drawable.icon_coupon_wait_verify);
            } else if (status.equals("2")) {
                iv_status.setImageResource(R.drawable.icon_coupon_new_used);

            } else if (status.equals("3")) {
                iv_status.setImageResource(R.drawable.icon_coupon_new_expired);

            } else if (status.equals("4")) {
                ll_left.setSelected(false);
                //取消虚线
                line_dotted.setBackground(new BitmapDrawable());
                tv_price.setTextColor(context.getResources().getColor(R.color.white));
                tv_price_text.setTextColor(context.getResources().getColor(R.color.white));
                tv_product_text.setTextColor(context.getResources().getColor(R.color.white));

                iv_status.setImageResource(R.drawable.icon_coupon_wait_activice);
            } else if (status.equals("5")) {
                iv_status.setImageResource(R.drawable.icon_ysx);
            } else {
                iv_status.setVisibility(View.GONE);
            }
        }

        // Types "1" and "3" show an amount with the 元 unit, taken from offset_amount and
        // reduction_mount. Type "4" shows the exchange product name instead. Other types set no
        // visibility here.
        String coupon_type = setNullText(memberBean.getCoupon_type());
        if (coupon_type.equals("1")) {
            String price = setNullText(memberBean.getOffset_amount());
            tv_price.setVisibility(View.VISIBLE);
            tv_price_text.setVisibility(View.VISIBLE);
            tv_product_text.setVisibility(View.GONE);
            tv_price_text.setText("元");
            tv_price.setText(price);
        } else if (coupon_type.equals("4")) {
            tv_price.setVisibility(View.GONE);
            tv_price_text.setVisibility(View.GONE);
            tv_product_text.setVisibility(View.VISIBLE);
            tv_product_text.setText(setNullText(memberBean.getExchange_product()));
        } else if (coupon_type.equals("3")) {
            String price = setNullText(memberBean.getReduction_mount());
            tv_price.setVisibility(View.VISIBLE);
            tv_price_text.setVisibility(View.VISIBLE);
            tv_product_text.setVisibility(View.GONE);
            tv_price_text.setText("元");
            tv_price.setText(price);
        }
        tv_note.setText(setNullText(memberBean.getCoupon_name()));
        //详情说明
        ll_note.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the coupon detail page in WebActivity. A missing URL is passed as "".
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", setNullText(memberBean.getDetail_info_url()));
                intent.putExtra("name", "卡券详情");
                context.startActivity(intent);
            }
        });
        String endtime = memberBean.getReserve_day_end();
        if (!TextUtils.isEmpty(endtime)) {
            // Keeps the text before the last space, for example "2020-01-31 23:59:59" becomes
            // "2020-01-31". An end time with no space is shown whole.
            int spaceIndex = endtime.lastIndexOf(" ");
            tv_time.setText("有效期至" + (spaceIndex < 0 ? endtime : endtime.substring(0, spaceIndex)));
        } else {
            tv_time.setText("");
        }
        return cvh.convertView;
    }

    /**
     * 获取已经选择的数量
     *
     * @return
     */
    private int getAllCheckCount() {
        if (list != null) {
            int count = 0;
            for (MemberBean memberBean : list) {
                if (memberBean.isChecked()) {
                    count++;
                }
            }
            return count;
        }
        return 0;
    }

    /**
     * 已选中的限本人乘机卡券是否多于1张
     *
     * @return
     */
    private boolean isLimitPassenger() {
        if (list != null) {
            int count = 0;
            for (MemberBean memberBean : list) {
                String limit_self = memberBean.getLimit_self();
                if (memberBean.isChecked() && !TextUtils.isEmpty(limit_self) && limit_self.equals("1")) {
                    count++;
                }
            }
            // Returns true only with two or more checked self-only coupons. One such coupon
            // returns false.
            if (count > 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return 乘机人数不为0且小于已选卡券数加1时返回真
     */
    private boolean getCheckNum() {
        // Integer.valueOf throws NumberFormatException if passengerNum is not a whole number.
        int num = 0;
        if (response != null && !TextUtils.isEmpty(response.getPassengerNum())) {
            num = Integer.valueOf(response.getPassengerNum());
        }
        if (list != null) {
            // Starts at 1, so the comparison tests the checked count plus one. Example: 2
            // passengers with 2 checked coupons gives count 3, so the method returns true. A
            // passenger count of 0 always gives false.
            int count = 1;
            for (MemberBean memberBean : list) {
                if (memberBean.isChecked()) {
                    count++;
                }
            }
            if (num != 0 && num < count) {
                return true;
            }

        }
        return false;
    }

    /**
     * Turns null or empty strings into "" so later equals calls and setText calls get a non-null
     * value.
     */
    private String setNullText(String value) {
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        return "";
    }

    /**
     * The most recently built dialog, kept so setDialogDismiss can close it. Each showDialog call
     * replaces it.
     */
    Dialog dialog;

    private void showDialog(MemberBean memberBean) {
        String coupon_image = memberBean.getCoupon_image();
        String coupon_no = memberBean.getCoupon_no();
        String coupon_name = memberBean.getCoupon_name();
        // Keeps the text from the first comma onward, comma included, before it is passed to
        // ImageUtils.generateImage.
        if (coupon_image != null && coupon_image.contains(",")) {
            coupon_image = coupon_image.substring(coupon_image.indexOf(","));
        }
        dialog = new Dialog(context, R.style.myDialog);
        View view = View.inflate(context, R.layout.dialog_coupons_zxing, null);
        ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
        ImageView iv_del = (ImageView) view.findViewById(R.id.iv_del);
        TextView tv_no = (TextView) view.findViewById(R.id.tv_no);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_botoom = (TextView) view.findViewById(R.id.tv_botoom);
        TextView tv_no_title = (TextView) view.findViewById(R.id.tv_no_title);
        TextView tv_copy = (TextView) view.findViewById(R.id.tv_copy);
        if (coupon_image != null) {
            iv_img.setVisibility(View.VISIBLE);
        }
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_no != null && tv_no.getText() != null) {
                    // Copies the number or code shown in tv_no to the clipboard as plain text.
                    ClipboardManager c = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("Label", tv_no
                            .getText().toString());
                    c.setPrimaryClip(clipData);
                    ToastUtils.Toast_default("复制券号成功");
                }
            }
        });

        String description = memberBean.getDescription();
        String product_type = setNullText(memberBean.getProduct_type());
        tv_title.setText("" + coupon_name);
        // Coupons with a number show it under the 券号 label. Product type "3" shows the description
        // and hides the image, and other types show the image and a store hint. Coupons without a
        // number show the receive code under 领取码 with the stored message.
        if (!TextUtils.isEmpty(coupon_no)) {
            tv_no_title.setText("券号");
            tv_no.setText("" + coupon_no);
            if (product_type.equals("3")) {
                tv_botoom.setText("" + description);
                iv_img.setVisibility(View.GONE);
            } else {
                iv_img.setVisibility(View.VISIBLE);
                tv_botoom.setText("温馨提示:请在专用门店内消费时出示");
            }
        } else {
            tv_no_title.setText("领取码");
            tv_no.setText("" + memberBean.getReceive_code());
            tv_botoom.setText("" + message);
        }
        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDialogDismiss();
            }
        });

        // generateImage returns a file path, and the image view loads that file through a file
        // URI.
        String generateImage = ImageUtils.generateImage(context, coupon_image);
        iv_img.setImageURI(Uri.fromFile(new File(generateImage)));
        dialog.setContentView(view);
        dialog.show();

    }

    /**
     * Does nothing when no dialog has been built or it is already closed.
     */
    public void setDialogDismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Only status "0" counts as usable.
     */
    private boolean isCanUse(String status) {
        if ("0".equals(status)) {
            return true;
        }
        return false;
    }

}
