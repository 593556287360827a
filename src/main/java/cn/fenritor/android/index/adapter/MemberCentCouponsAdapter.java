/*
 * Shows the member's coupons as an expandable list. Each coupon is a group whose single child
 * shows that same coupon's usage rules, sygz. Status values "4" and "5" count as not usable in
 * isCanUse: they switch the card to the gray background and show a used or expired stamp. Any
 * other status gets the red background and no stamp. The "use now" view on a card opens a dialog
 * showing an image built from img_zxing.png on external storage. The dialog field keeps the last
 * dialog opened, so setDialogDismiss can close it. update replaces or appends to the list given to
 * the constructor.
 */
package cn.fenritor.android.index.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.utils.ImageUtils;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.List;

public class MemberCentCouponsAdapter extends BaseExpandableListAdapter implements ExpandableListAdapter {
    private Context context;
    /**
     * The caller's list, stored by reference, so update's clear and addAll change the caller's
     * list too. update needs it to be non-null, although getGroupCount tolerates null.
     */
    private List<MemberCentTicketListinfo> list;
    PullToRefreshExpandableListView listView;

    public MemberCentCouponsAdapter(Context context, List<MemberCentTicketListinfo> list, PullToRefreshExpandableListView listView) {
        this.context = context;
        this.list = list;
        this.listView = listView;
    }

    /**
     * When isLoadMore is false, the coupons are cleared first. A null or empty infos adds nothing
     * but still notifies, so a non-load-more call with no data empties the list.
     */
    public void update(List<MemberCentTicketListinfo> infos, boolean isLoadMore) {
        if (!isLoadMore) {
            list.clear();
        }
        if (infos != null && !infos.isEmpty()) {
            list.addAll(infos);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return (list == null) ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Every group has exactly one child whenever the list is non-empty, whatever the index.
        // That child holds the rules text of the group's own coupon.
        return (list != null && !list.isEmpty()) ? 1 : 0;
    }

    @Override
    public MemberCentTicketListinfo getGroup(int groupPosition) {
        if (getGroupCount() > groupPosition) {
            return list.get(groupPosition);
        } else {
            return null;
        }
    }

    @Override
    public MemberCentTicketListinfo getChild(int groupPosition, int childPosition) {
        // childPosition is ignored: the child is the group's coupon object itself, so getChildView
        // reads the same coupon as its group.
        if (getGroupCount() > groupPosition) {
            return list.get(groupPosition);
        } else {
            return null;
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean b, View convertView, ViewGroup viewGroup) {
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.membercent_coupons_item);
        TextView membercent_coupons_price_tv = (TextView) cvh.getView(R.id.membercent_coupons_price_tv);
        TextView membercent_coupons_title_tv = (TextView) cvh.getView(R.id.membercent_coupons_title_tv);
        TextView membercent_coupons_date_tv = (TextView) cvh.getView(R.id.membercent_coupons_date_tv);
        final TextView membercent_coupons_rules_tv = (TextView) cvh.getView(R.id.membercent_coupons_rules_tv);
        TextView membercent_coupons_product_tv = (TextView) cvh.getView(R.id.membercent_coupons_product_tv);
        LinearLayout membercent_coupons_product_layout = (LinearLayout) cvh.getView(R.id.membercent_coupons_product_layout);
        ImageView membercent_coupons_state_img = (ImageView) cvh.getView(R.id.membercent_coupons_state_img);
        TextView membercent_coupons_userightnow_tv = (TextView) cvh.getView(R.id.membercent_coupons_userightnow_tv);

        MemberCentTicketListinfo memberCentTicketListinfo = getGroup(groupPosition);
        // je is bound as is, with no unit suffix, unlike the coupon chooser.
        membercent_coupons_price_tv.setText(memberCentTicketListinfo.getJe());
        // Example: zt "3" gives the red card with the stamp cleared. "4" gives the gray card with
        // the used stamp, and "5" gives the gray card with the expired stamp.
        if (isCanUse(memberCentTicketListinfo.getZt())) {
            membercent_coupons_product_layout.setBackgroundResource(R.mipmap.pic_coupon_red_bg);
            membercent_coupons_product_tv.setTextColor(Color.parseColor("#F1A0A0"));
            membercent_coupons_state_img.setBackgroundResource(0);
        } else { // 已使用或已过期
            membercent_coupons_product_layout.setBackgroundResource(R.mipmap.pic_coupon_gray_bg);
            membercent_coupons_product_tv.setTextColor(Color.parseColor("#E1E1E1"));
            // The stamp is set here and cleared in the usable branch, so a recycled view shows
            // only the current item's stamp.
            if ("4".equals(memberCentTicketListinfo.getZt())) {
                membercent_coupons_state_img.setBackgroundResource(R.mipmap.icon_coupon_new_used);
            } else if ("5".equals(memberCentTicketListinfo.getZt())) {
                membercent_coupons_state_img.setBackgroundResource(R.mipmap.icon_coupon_expired);
            }
        }

        // The listener is attached whatever the coupon's status, and it does not use the bound
        // coupon.
        membercent_coupons_userightnow_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, MemberCentCouponsAdapter.class);
                showDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });

        return cvh.convertView;
    }

    /**
     * Holds only the most recent dialog. Each showDialog call creates a new one and overwrites
     * this reference.
     */
    Dialog dialog;

    private void showDialog() {
        // The dialog is built fresh on each tap, using the myDialog style and the
        // dialog_coupons_zxing layout.
        dialog = new Dialog(context, R.style.myDialog);
        View view = View.inflate(context, R.layout.dialog_coupons_zxing, null);
        ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
        ImageView iv_del = (ImageView) view.findViewById(R.id.iv_del);
        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, MemberCentCouponsAdapter.class);
                setDialogDismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });

        // The image file is first turned into a Base64 string. That string is passed to
        // ImageUtils.generateImage, and the image view is then loaded from the path it returns.
        String base64String = ImageUtils.imageToBase64(Environment.getExternalStorageDirectory().getAbsolutePath() + "/img_zxing.png");
        String imagePath = ImageUtils.generateImage(context, base64String);
        iv_img.setImageURI(Uri.fromFile(new File(imagePath)));
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Does nothing when no dialog has been created or the last one is already closed.
     */
    public void setDialogDismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View convertView, ViewGroup viewGroup) {
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.membercent_coupons_child_item);
        TextView membercent_coupons_child_content_tv = (TextView) cvh.getView(R.id.membercent_coupons_child_content_tv);

        MemberCentTicketListinfo listinfo = getChild(groupPosition, childPosition);
        // The child row shows only the coupon's rules text.
        SetViewUtils.setView(membercent_coupons_child_content_tv, listinfo.getSygz());

        return cvh.convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return false;
    }

    private boolean isCanUse(String zt) {
        // A null status, or any value other than "4" and "5", counts as usable.
        return !"4".equals(zt) && !"5".equals(zt);
    }

}
