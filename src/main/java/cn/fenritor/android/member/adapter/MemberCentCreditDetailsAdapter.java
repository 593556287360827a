/*
 * Lists points records (PointsDetailsSearch), binding each record's bz, xfrq and csjf into three
 * text views via SetViewUtils. refreshView loads pages, either replacing or appending, and then
 * redraws the list.
 */
package cn.fenritor.android.member.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.member.entity.PointsDetailsSearch;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

public class MemberCentCreditDetailsAdapter extends BaseAdapter{

	private Context mContext;
	/**
	 * Created empty with the adapter, and filled through refreshView.
	 */
	ArrayList<PointsDetailsSearch> jfjh = new ArrayList<>();

	public MemberCentCreditDetailsAdapter(Context context){
		mContext = context;
	}

	@Override
	public int getCount() {
		return jfjh == null ? 0 : jfjh.size();
	}

	@Override
	public PointsDetailsSearch getItem(int position) {
		// Narrows the return type so getView can bind records without a cast.
		return jfjh == null ? null : jfjh.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		final int position = pos;
		ViewHolder viewHolder = null;
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.member_credits_details_adapter,null);
			viewHolder.details_tv = (TextView) convertView.findViewById(R.id.member_credits_details_adapter_details_tv);
			viewHolder.date_tv = (TextView) convertView.findViewById(R.id.member_credits_details_adapter_date_tv);
			viewHolder.credits_tv = (TextView) convertView.findViewById(R.id.member_credits_details_adapter_credits_tv);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		PointsDetailsSearch detailsSearch = getItem(position);
		SetViewUtils.setView(viewHolder.details_tv,detailsSearch.getBz());
		SetViewUtils.setView(viewHolder.date_tv,detailsSearch.getXfrq());
		SetViewUtils.setView(viewHolder.credits_tv,detailsSearch.getCsjf());
		return convertView;
	}

	/**
	 * isDispose false replaces the rows and true appends the next page. For example, 20 rows
	 * followed by refreshView(twenty, true) gives 40. A null or empty list adds nothing but still
	 * refreshes.
	 */
	public void refreshView(ArrayList<PointsDetailsSearch> list, boolean isDispose){
		if (!isDispose) {
			this.jfjh.clear();
		}
		if(list != null && !list.isEmpty()){
			this.jfjh.addAll(list);
		}
		notifyDataSetChanged();
	}

	/**
	 * Caches the three text views in the row tag so recycled rows skip findViewById.
	 */
	class ViewHolder{
		private TextView details_tv;
		private TextView date_tv;
		private TextView credits_tv;
	}
}
