/*
 * Shows a fixed set of cabin-benefit entries in a RecyclerView, each with a name and a
 * description. The constructor always seeds eight built-in GpCpSet entries: front seats, own
 * space, in-flight "five ones", dedicated check-in counter, luggage tag, special meals, priority
 * boarding and parking. update replaces the list and redraws. onCreateViewHolder makes a
 * ViewHolderColl, and onBindViewHolder fills its two text views from the entry at the position.
 */
package cn.fenritor.android.flight.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.flight.entity.GpCpSet;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

public class GpQyFlightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced as a whole by update; getItemCount and onBindViewHolder both allow it to be null.
     */
    List<GpCpSet> list;
    Context context;
    private String cabin;
    private String message;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // When list is null, getItemCount returns 0, so binding is not expected to reach here. The
        // check only guards against a null list reaching this point anyway.
        if (list != null) {
            GpCpSet vipCpInfo = list.get(position);

            // The cast holds because onCreateViewHolder returns ViewHolderColl for every view
            // type.
            ViewHolderColl viewHolderColl = (ViewHolderColl) holder;
            viewHolderColl.tv_vip_name.setText(vipCpInfo.getName());
            viewHolderColl.tv_vip_card.setText(vipCpInfo.getText());
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item's layout params are not taken from the
        // RecyclerView.
        View view = View.inflate(context, R.layout.item_gpqyflight, null);
        return new ViewHolderColl(view);
    }

    /**
     * The list argument is not read. The shown entries are always the eight below until update is
     * called with other data.
     */
    public GpQyFlightAdapter(List<GpCpSet> list, Context context) {
        List<GpCpSet> vipCpListInfos = new ArrayList<>();
        GpCpSet vipCpInfo1 = new GpCpSet();
        vipCpInfo1.setName("前排座椅");
        vipCpInfo1.setText("经济舱3-6排座位");
        vipCpListInfos.add(vipCpInfo1);
        GpCpSet vipCpInfo2 = new GpCpSet();
        vipCpInfo2.setName("独立空间");
        vipCpInfo2.setText("较经济舱座位间距有增加,旅客的双腿可以自由舒展,享受独立舱位空间");
        vipCpListInfos.add(vipCpInfo2);
        GpCpSet vipCpInfo3 = new GpCpSet();
        vipCpInfo3.setName("机上特色\"五个一\"服务");
        // The description uses \n line breaks, so tv_vip_card must allow several lines to show all
        // five items.
        vipCpInfo3.setText("一个靠枕：规格与头等舱一致\n一条毛毯：规格与头等舱一致\n一瓶水：小支矿泉水\n一份报纸：机上统一配发的报纸,种类不限\n一双拖鞋：规格与头等舱一致");
        vipCpListInfos.add(vipCpInfo3);
        GpCpSet vipCpInfo4 = new GpCpSet();
        vipCpInfo4.setName("专属值机柜台");
        vipCpInfo4.setText("1、深圳、南京、无锡航站：设置舒适经济舱专属值机柜台\n2、其他航站:旅客可在普通经济舱值机柜台办理");
        vipCpListInfos.add(vipCpInfo4);
        GpCpSet vipCpInfo5 = new GpCpSet();
        vipCpInfo5.setName("专属行李标签");
        vipCpInfo5.setText("舒适经济舱旅客行李可优先于普通经济舱旅客提取,提供舒适经济舱旅客专属行李标签");
        vipCpListInfos.add(vipCpInfo5);
        GpCpSet vipCpInfo6 = new GpCpSet();
        vipCpInfo6.setName("特色餐食CP");
        vipCpInfo6.setText("提供舒适经济舱餐食,饮料标准与普通经济舱一致");
        vipCpListInfos.add(vipCpInfo6);
        GpCpSet vipCpInfo7 = new GpCpSet();
        vipCpInfo7.setName("优先登机通道");
        vipCpInfo7.setText("舒适经济舱旅客可使用优先登机通道");
        vipCpListInfos.add(vipCpInfo7);
        GpCpSet vipCpInfo8 = new GpCpSet();
        vipCpInfo8.setName("乘机泊车");
        vipCpInfo8.setText("会员提供72小时免费乘机泊车服务(仅限在深圳、广州)");
        vipCpListInfos.add(vipCpInfo8);
        // Built fresh on each construction, so updates to one adapter's entries never reach
        // another adapter.
        this.list = vipCpListInfos;
        this.context = context;
    }


    /**
     * Keeps the given list by reference; a null list clears the view because the item count
     * becomes 0.
     */
    public void update(List<GpCpSet> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private static class ViewHolderColl extends RecyclerView.ViewHolder {
        private TextView tv_vip_name;
        private TextView tv_vip_card;

        public ViewHolderColl(View itemView) {
            super(itemView);
            tv_vip_name = itemView.findViewById(R.id.tv_vip_name);
            tv_vip_card = itemView.findViewById(R.id.tv_vip_card);

        }
    }
}
