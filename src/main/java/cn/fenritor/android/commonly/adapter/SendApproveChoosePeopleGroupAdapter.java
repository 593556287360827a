/*
 * Shows an approval flow as a vertical list of steps, one row per
 * SendApproveChoosePeopleGroupInfo, each carrying a nested ListView of that step's approvers. Each
 * bind creates a fresh SendApproveChoosePeopleChildAdapter and passes it the step's people, the
 * callback and the two flags stored by updateData. The nested list's height is then fixed to the
 * sum of its measured rows, and the left column beside it is given the same height. Steps with no
 * people are hidden.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.SendApproveChoosePeopleGroupInfo;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

public class SendApproveChoosePeopleGroupAdapter extends BaseAdapter {
    private Context context;
    private List<SendApproveChoosePeopleGroupInfo> getsendapprovegroupdata;
    private CommonlyLogic.RefreshadapterInterface refreshadapterInterface;
    /**
     * These values are filled only by updateData and are handed unchanged to every child adapter.
     */
    private boolean booleanisjiaji,booleanisjjjsplist;

    public SendApproveChoosePeopleGroupAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return getsendapprovegroupdata==null?0:getsendapprovegroupdata.size();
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
        // There is no null check on the list here. getCount returns 0 while the list is null, so
        // getView is not reached before updateData.
        SendApproveChoosePeopleGroupInfo sendApproveChoosePeopleGroupInfo = getsendapprovegroupdata.get(position);
        final CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.sendapprovechoosepeoplegroupadapter_item);
        LinearLayout alllineral = cvh.getView(R.id.sendapprovegroup_leftposition_alllineral, LinearLayout.class);
        RelativeLayout leftpositionLineral = cvh.getView(R.id.sendapprovegroup_leftposition_lineral, RelativeLayout.class);
        TextView positiontv = cvh.getView(R.id.sendapprovegroup_leftposition_positiontv, TextView.class);
        final ListView item_lv = (ListView) cvh.getView(R.id.sendapprovegroup_item_lv);
        final ImageView leftpositionImg = cvh.getView(R.id.sendapprovegroup_leftposition_img, ImageView.class);

        SetViewUtils.setView(positiontv, sendApproveChoosePeopleGroupInfo.getShowlocation());

        final List<ApproverPeopleInfo> infolist = sendApproveChoosePeopleGroupInfo.getInfolist();
        // Only the last step hides leftpositionImg, so the image appears between steps but not
        // after the final one.
        if (position == getsendapprovegroupdata.size() - 1) {
            leftpositionImg.setVisibility(View.GONE);
        } else {
            leftpositionImg.setVisibility(View.VISIBLE);
        }
        // A new child adapter is built on every bind, so a recycled row never shows the previous
        // step's people.
        SendApproveChoosePeopleChildAdapter sendApproveChoosePeopleChildAdapter = new SendApproveChoosePeopleChildAdapter(context,refreshadapterInterface);
        item_lv.setAdapter(sendApproveChoosePeopleChildAdapter);
        sendApproveChoosePeopleChildAdapter.updateData(infolist,booleanisjiaji,booleanisjjjsplist);

        int totalHeight = 0;
        for (int i = 0; i < sendApproveChoosePeopleChildAdapter.getCount(); i++) {
            View listItem = sendApproveChoosePeopleChildAdapter.getView(i, null, item_lv);
            // measure(0, 0) passes an unspecified size spec in both directions, so each row
            // reports its natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        final int count = sendApproveChoosePeopleChildAdapter.getCount();
        ViewGroup.LayoutParams params = item_lv.getLayoutParams();
        // Example: three rows of 40 px with a 1 px divider give 120 + 2 = 122. With no rows, count
        // - 1 is -1, so the height becomes the negated divider height; such a step is hidden
        // below.
        totalHeight = totalHeight + (item_lv.getDividerHeight() * (count - 1));
        params.height = totalHeight;
        item_lv.setLayoutParams(params);


        // The cast requires leftpositionLineral's parent in the item layout to be a LinearLayout;
        // otherwise a ClassCastException is thrown.
        LinearLayout.LayoutParams rparams = (LinearLayout.LayoutParams) leftpositionLineral.getLayoutParams();
        rparams.height = totalHeight;
        leftpositionLineral.setLayoutParams(rparams);
        // An empty step is hidden and is reset to visible on other rows, so a recycled row
        // does not stay hidden.
        if (infolist == null || infolist.isEmpty()) {
            cvh.convertView.setVisibility(View.GONE);
        } else {
            cvh.convertView.setVisibility(View.VISIBLE);
        }
        return cvh.convertView;
    }

    /**
     * The list is stored by reference and returned as-is by getGetsendapprovegroupdata.
     * notifyDataSetChanged rebinds every step with the new flags.
     */
    public void updateData(List<SendApproveChoosePeopleGroupInfo> getsendapprovegroupdata, CommonlyLogic.RefreshadapterInterface refreshadapterInterface,boolean booleanisjiaji,boolean booleanisjjjsplist) {
        this.getsendapprovegroupdata = getsendapprovegroupdata;
        this.refreshadapterInterface = refreshadapterInterface;
        this.booleanisjiaji=booleanisjiaji;
        this.booleanisjjjsplist=booleanisjjjsplist;
        notifyDataSetChanged();
    }

    public List<SendApproveChoosePeopleGroupInfo> getGetsendapprovegroupdata() {
        return getsendapprovegroupdata;
    }
}
