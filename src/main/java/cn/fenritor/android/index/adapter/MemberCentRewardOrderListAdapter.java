/*
 * Lists JLDX records without any click handling. Each row shows the amount prefixed by " : ¥", the
 * getJlsm text, the getJlsj time and the formatZt status. Status and amount share a color chosen
 * from getJyzt. The yycj value given at construction decides whether the amount is shown at all.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.entity.JLDX;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class MemberCentRewardOrderListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Set once in the constructor. A value of 3 hides the amount on every row, and any other value
	 * shows it.
	 */
	int yycj;
	private ArrayList<JLDX> jljh;


	/**
	 * Keeps the caller's list by reference. A null list becomes an empty one, so getCount is
	 * always safe to call.
	 */
	public MemberCentRewardOrderListAdapter(Context context,
			int yycj, ArrayList<JLDX> jljh) {
		this.context = context;
		this.yycj = yycj;
		this.jljh = jljh == null ? new ArrayList<JLDX>() : jljh;
	}


	/**
	 * When load is false the rows are replaced, and when it is true the new batch is appended. A
	 * null batch leaves everything untouched and triggers no redraw.
	 */
	public void refreshData(ArrayList<JLDX> jljh, boolean load) {
		if (jljh!=null) {
			if (!load) {
				this.jljh.clear();
			}
			this.jljh.addAll(jljh);
			notifyDataSetChanged();
		}


	}

	@Override
	public int getCount() {
		return jljh.size();
	}

	/**
	 * A position at or past the size gives null, and getView then skips binding.
	 */
	@Override
	public JLDX getItem(int position) {
		return getCount() > position ? jljh.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The six text views are looked up once per inflated row and cached in the tag for reuse.
		HolderView holderView = null;
		if (convertView == null) {
			holderView = new HolderView();
			convertView = View.inflate(context, R.layout.member_cent_reward_order_list_item, null);
			holderView.member_cent_reward_order_list_item_price = (TextView) convertView.findViewById(R.id.member_cent_reward_order_list_item_price);//	奖励金额
			holderView.member_cent_reward_order_list_item_title = (TextView) convertView.findViewById(R.id.member_cent_reward_order_list_item_title);//	奖励描述
			holderView.member_cent_reward_order_list_item_person = (TextView) convertView.findViewById(R.id.member_cent_reward_order_list_item_person);//	获奖人账号
			holderView.member_cent_reward_order_list_item_time = (TextView) convertView.findViewById(R.id.member_cent_reward_order_list_item_time);//	获奖时间
			holderView.member_cent_reward_order_list_item_browse = (TextView) convertView.findViewById(R.id.member_cent_reward_order_list_item_browse);//	订单信息
			holderView.member_cent_reward_order_list_item_staue = (TextView) convertView.findViewById(R.id.member_cent_reward_order_list_item_staue);//	状态
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		final JLDX item = getItem(position);
		if (item != null) {
			// An amount of "12.5" shows as " : ¥12.5". A blank amount shows as an empty string.
			StringBuilder sb = new StringBuilder();
			if (StringUtils.isNotBlank(item.getJlje())) {
				sb.append(" : ¥"+item.getJlje());
			}
			SetViewUtils.setView(holderView.member_cent_reward_order_list_item_price, sb.toString());
			SetViewUtils.setView(holderView.member_cent_reward_order_list_item_title, item.getJlsm());
			SetViewUtils.setView(holderView.member_cent_reward_order_list_item_time, item.getJlsj());
			SetViewUtils.setView(holderView.member_cent_reward_order_list_item_staue, item.formatZt());
			// A status of "0" colors status and amount red, and "1" colors both indicator_blue.
			// Any other value keeps the recycled row's previous colors.
			if("0".equals(item.getJyzt())){
				holderView.member_cent_reward_order_list_item_staue.setTextColor(context.getResources().getColor(R.color.red));
				holderView.member_cent_reward_order_list_item_price.setTextColor(context.getResources().getColor(R.color.red));
			}else if("1".equals(item.getJyzt())){
				holderView.member_cent_reward_order_list_item_staue.setTextColor(context.getResources().getColor(R.color.indicator_blue));
				holderView.member_cent_reward_order_list_item_price.setTextColor(context.getResources().getColor(R.color.indicator_blue));
			}



			// Visibility is set in both branches, so a recycled row always matches this adapter's
			// yycj.
			if (3==yycj) {
				SetViewUtils.setVisible(holderView.member_cent_reward_order_list_item_price, false);
			}else {
				SetViewUtils.setVisible(holderView.member_cent_reward_order_list_item_price, true);
			}

		}

		return convertView;
	}

	private static class HolderView {

		private TextView 	member_cent_reward_order_list_item_browse;
		private TextView 	member_cent_reward_order_list_item_staue;
		private TextView 	member_cent_reward_order_list_item_title;
		private TextView 	member_cent_reward_order_list_item_time;
		private TextView 	member_cent_reward_order_list_item_person;
		private TextView 	member_cent_reward_order_list_item_price;
	}
}
