/*
 * Lists delivery options from a Dlv list. Each row shows the option name from getPsfsmc and a
 * check image that is visible only when that entry's isCheck flag is true. Selection state is held
 * in the Dlv objects themselves, so changing a flag only shows once the list is redrawn.
 */
package cn.fenritor.android.flight.adapter.b2gadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.Dlv;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

public class DeliveryTypeAdapter extends BaseAdapter {
	private Context context;
	private List<Dlv> dlv;

	public DeliveryTypeAdapter(Context context, List<Dlv> dlv) {
		super();
		this.context = context;
		this.dlv = dlv;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows.
		return dlv == null ? 0:dlv.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flightsearchcabinchooselistadapter_item);
		ImageView post_img = cvh.getView(R.id.flightsearchcabin_img, ImageView.class);
		TextView cabinname_text = cvh.getView(R.id.flightsearchcabin_cabinname, TextView.class);
		Dlv dlv=this.dlv.get(position);
		// Both branches set the visibility because recycled row views keep whatever state they had
		// before.
		if(dlv.isCheck()){
			post_img.setVisibility(View.VISIBLE);
		}else{
			post_img.setVisibility(View.GONE);
		}
		SetViewUtils.setView(cabinname_text, dlv.getPsfsmc());
		return cvh.convertView;
	}
}
