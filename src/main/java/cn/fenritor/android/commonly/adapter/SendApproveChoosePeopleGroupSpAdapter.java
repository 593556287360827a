/*
 * Shows the approval steps in a RecyclerView, one row per SendApproveChoosePeopleGroupInfo, with
 * each row holding a nested ListView driven by SendApproveChoosePeopleChildAdapterSp. The list and
 * the two flags come from the constructor or from updateData. On each bind they are passed to a
 * freshly built child adapter, which applies the SMS, email and delete rules to that step's
 * approvers. The nested list's height is fixed to the sum of its measured rows, and the left
 * column is sized to match. MyViewHolder fills its fields through xUtils view injection.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.SendApproveChoosePeopleGroupInfo;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SendApproveChoosePeopleGroupSpAdapter extends RecyclerView.Adapter<SendApproveChoosePeopleGroupSpAdapter.MyViewHolder> {
    private Context context;
    private List<SendApproveChoosePeopleGroupInfo> getsendapprovegroupdata;
    private CommonlyLogic.RefreshadapterInterface refreshadapterInterface;
    /**
     * Passed unchanged to every child adapter. refreshadapterInterface is not assigned anywhere in
     * this class, so it keeps its default value.
     */
    private boolean booleanisjiaji,booleanisjjjsplist;

    /**
     * Replaces the list and flags and rebinds every row. Each row then gets a new child adapter
     * with the new flags.
     */
    public void updateData(List<SendApproveChoosePeopleGroupInfo> getsendapprovegroupdata,boolean booleanisjiaji,boolean booleanisjjjsplist) {
        this.getsendapprovegroupdata = getsendapprovegroupdata;
        this.booleanisjiaji = booleanisjiaji;
        this.booleanisjjjsplist = booleanisjjjsplist;
        notifyDataSetChanged();
    }
    public List<SendApproveChoosePeopleGroupInfo> getGetsendapprovegroupdata() {
        return getsendapprovegroupdata;
    }

    /**
     * getItemCount handles a null list by returning 0, so the list may be supplied later through
     * updateData.
     */
    public SendApproveChoosePeopleGroupSpAdapter(List<SendApproveChoosePeopleGroupInfo> getsendapprovegroupdata, Context context, boolean booleanisjiaji, boolean booleanisjjjsplist) {
        this.getsendapprovegroupdata = getsendapprovegroupdata;
        this.context = context;
        this.booleanisjiaji = booleanisjiaji;
        this.booleanisjjjsplist = booleanisjjjsplist;
    }
    /**
     * Callbacks stored through the setters below. They are package-visible fields, so they can
     * also be set directly.
     */
    ItemClickListener clickListener;
    DeleteClickListener deleteclickListener;

    public ItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public DeleteClickListener getDeleteClickListener() {
        return deleteclickListener;
    }

    public void setDeleteClickListener(DeleteClickListener deleteclickListener) {
        this.deleteclickListener = deleteclickListener;
    }

    /**
     * Item视图点击回调接口
     */
    public interface ItemClickListener {
        void click(int position);
    }

    /**
     * item回调接口
     */
    public interface MyClickListener {
        void clickListener(View view);
    }

    public interface DeleteClickListener{
        void click(int position);
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView can add the view itself. The parent is passed
        // so the layout's own layout parameters are applied.
        View view = LayoutInflater.from(context).inflate(R.layout.sendapprovechoosepeoplegroupadapter_item, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder( MyViewHolder holder, final int position) {
        final SendApproveChoosePeopleGroupInfo sendApproveChoosePeopleGroupInfo = getsendapprovegroupdata.get(position);
        SendApproveChoosePeopleGroupInfo sendApproveChoosePeopleGroupInfoPos = getsendapprovegroupdata.get(position);
        SetViewUtils.setView(holder.positiontv, sendApproveChoosePeopleGroupInfoPos.getShowlocation());

        final List<ApproverPeopleInfo> infolist = sendApproveChoosePeopleGroupInfoPos.getInfolist();
        // Only the last step hides jiaimage, so the image appears between steps but not after the
        // final one.
        if (position == getsendapprovegroupdata.size() - 1) {
            holder.jiaimage.setVisibility(View.GONE);
        } else {
            holder.jiaimage.setVisibility(View.VISIBLE);
        }
        // A new child adapter on each bind means recycled holders never keep an earlier step's
        // people. The child also re-reads its spr setting from the cache when it is constructed.
        SendApproveChoosePeopleChildAdapterSp sendApproveChoosePeopleChildAdapter = new SendApproveChoosePeopleChildAdapterSp(context, refreshadapterInterface);
        holder.item_lv.setAdapter(sendApproveChoosePeopleChildAdapter);
        sendApproveChoosePeopleChildAdapter.updateData(infolist,booleanisjiaji,booleanisjjjsplist);

        int totalHeight = 0;
        for (int i = 0; i < sendApproveChoosePeopleChildAdapter.getCount(); i++) {
            // Each child row is built with no convertView and measured with unspecified specs (0,
            // 0), so the result is the row's natural height.
            View listItem = sendApproveChoosePeopleChildAdapter.getView(i, null, holder.item_lv);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        final int count = sendApproveChoosePeopleChildAdapter.getCount();
        ViewGroup.LayoutParams params = holder.item_lv.getLayoutParams();
        // Example: two rows of 50 px with a 2 px divider give 100 + 2 = 102. With no rows, count -
        // 1 is -1, so the height becomes the negated divider height.
        totalHeight = totalHeight + (holder.item_lv.getDividerHeight() * (count - 1));
        params.height = totalHeight;
        holder.item_lv.setLayoutParams(params);


        // The cast requires leftposition_lineral's parent in the item layout to be a LinearLayout;
        // otherwise a ClassCastException is thrown.
        LinearLayout.LayoutParams rparams = (LinearLayout.LayoutParams) holder.leftposition_lineral.getLayoutParams();
        rparams.height = totalHeight;
        holder.leftposition_lineral.setLayoutParams(rparams);

    }
    /**
     * TextUtils.isEmpty treats null and "" alike, so both come back as "" and any other text is
     * returned unchanged.
     */
    private String setNullText(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return value;
    }

    @Override
    public int getItemCount() {
        return getsendapprovegroupdata == null ? 0 : getsendapprovegroupdata.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.sendapprovegroup_leftposition_alllineral)
        LinearLayout alllineral;
        @ViewInject(R.id.sendapprovegroup_leftposition_lineral)
        RelativeLayout leftposition_lineral;
        @ViewInject(R.id.sendapprovegroup_leftposition_positiontv)
        TextView positiontv;
        @ViewInject(R.id.sendapprovegroup_item_lv)
        ListView item_lv;
        @ViewInject(R.id.sendapprovegroup_leftposition_img)
        ImageView jiaimage;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Injection runs once per holder at creation, so onBindViewHolder can use the fields
            // directly on every later bind.
            x.view().inject(this, itemView);
        }


    }

}
