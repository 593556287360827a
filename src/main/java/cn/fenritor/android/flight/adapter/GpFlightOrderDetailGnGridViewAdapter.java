/*
 * Fills a grid of action buttons on an order detail screen from a list of label strings, one cell
 * per label. Each cell shows its label as text. The icon is chosen by matching the label against
 * five fixed Chinese labels: destination hotel, destination sights, book again, airport pickup and
 * airport drop-off. The list is kept as passed and is never replaced, so the buttons are fixed
 * when the adapter is built.
 */
package cn.fenritor.android.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

public class GpFlightOrderDetailGnGridViewAdapter extends BaseAdapter {
	private final Context context;
	private final List<String> buttons;

	public GpFlightOrderDetailGnGridViewAdapter(Context context, List<String> buttons) {
		this.context = context;
		this.buttons = buttons;
	}

	@Override
	public int getCount() {
		// A null button list gives an empty grid.
		return buttons == null ? 0 : buttons.size();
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
		// The row view and its child lookups come from CommonViewHolder for the given convertView
		// and layout.
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.gpflightorderdetailgngridviewadapter_item);
		TextView buttonTv = (TextView) cvh.getView(R.id.flight_info_sharing_gridbutton);
		ImageView img = (ImageView) cvh.getView(R.id.flight_info_sharing_img);
		// Matching is by exact string equality. A label outside these five leaves the image as the
		// layout or a reused cell already has it; for example, after "接机服务" a reused cell keeps
		// gp_detail_jj.
		if("目的地酒店".equals(buttons.get(position))) {
			img.setImageDrawable(context.getResources().getDrawable(R.drawable.gp_detail_jd));
		}else if("目的地景点".equals(buttons.get(position))) {
			img.setImageDrawable(context.getResources().getDrawable(R.drawable.gp_detail_ly));
		}else if("再次预定".equals(buttons.get(position))) {
			img.setImageDrawable(context.getResources().getDrawable(R.drawable.gp_detail_zc));
		}else if("接机服务".equals(buttons.get(position))) {
			img.setImageDrawable(context.getResources().getDrawable(R.drawable.gp_detail_jj));
		}else if("送机服务".equals(buttons.get(position))) {
			img.setImageDrawable(context.getResources().getDrawable(R.drawable.gp_detail_sj));
		}
		
		// The text is set for every label, whether or not it matched an icon.
		SetViewUtils.setView(buttonTv, buttons.get(position));
		return cvh.convertView;
	}

}
