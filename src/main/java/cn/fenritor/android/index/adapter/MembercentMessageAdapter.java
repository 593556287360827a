/*
 * Lists message categories, each with an icon, a title and a red dot shown when the unread count
 * is above zero. upDate swaps in the whole list and redraws. A tap starts
 * MembercentMessageListActivity for a result with request code 100, so the hosting Activity's
 * onActivityResult gets the answer.
 */
package cn.fenritor.android.index.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.activity.MembercentMessageListActivity;
import cn.fenritor.android.index.entity.MembercentMessageTypeinfos;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.xutils.x;

public class MembercentMessageAdapter extends BaseAdapter {
	/**
	 * An Activity, not a plain Context, because startActivityForResult is called on it.
	 */
	Activity context;
	/**
	 * Null until upDate is first called; getCount reports 0 in that case.
	 */
	List<MembercentMessageTypeinfos> list;
	
	public MembercentMessageAdapter(Activity context){
		this.context = context;
	}
	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public MembercentMessageTypeinfos getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.membercent_message_item);
		ImageView image = (ImageView) cvh.getView(R.id.membercent_message_img);
		TextView title = (TextView) cvh.getView(R.id.membercent_message_title);
		ImageView redpoint = (ImageView) cvh.getView(R.id.membercent_message_redit);
		final MembercentMessageTypeinfos info = getItem(position);
		if(null!=info){
			// The dot shows only for an unread count greater than 0; a count of 0 hides it again
			// on a recycled row.
			SetViewUtils.setVisible(redpoint, info.getAzwdsl()>0);
			// The image library loads the category picture from Tp into the icon.
			x.image().bind(image, info.getTp());
			SetViewUtils.setView(title, info.getLbmc());
			cvh.convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, MembercentMessageAdapter.class);
					Intent intent = new Intent(context, MembercentMessageListActivity.class);
					intent.putExtra("LBBH", info.getLbbh());
					intent.putExtra("LBMC", info.getLbmc());
					intent.putExtra("WDSL", info.getAzwdsl());
					// The category number, name and unread count travel as LBBH, LBMC and WDSL;
					// the host tells this result apart by code 100.
					context.startActivityForResult(intent, 100);
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
		}
		return cvh.convertView;
	}
	
	/**
	 * The given list reference is kept as is, so later changes the caller makes to that list show
	 * on the next redraw.
	 */
	public void upDate(List<MembercentMessageTypeinfos> list){
		this.list = list;
		notifyDataSetChanged();
	}

}
