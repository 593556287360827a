/*
 * Lists SearchScenicsBen search results, drawing each name with the first match of the current
 * keyword in orange and a city line beneath it. refreshDataView swaps in the list and the keyword
 * together and then redraws. A tap opens the scenic details screen, saves a TicketSearchHistory
 * entry and finishes the hosting activity, so the adapter must be built with a
 * TicketSearchActivity as its context.
 */
package cn.fenritor.android.ticket.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.ticket.activity.TicketSceneryDetailsActivity;
import cn.fenritor.android.ticket.activity.TicketSearchActivity;
import cn.fenritor.android.ticket.entity.SearchScenicsBen;
import cn.fenritor.android.ticket.entity.TicketSearchHistory;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.apache.commons.lang.StringUtils;

//景区名称搜索适配器
public class ScenicAdapter extends BaseAdapter {
	private List<SearchScenicsBen> jqjh;
	private Context context;
	private String keyword;

	public ScenicAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Keeps the caller's list by reference. A null list makes getCount return 0, so nothing is
	 * drawn.
	 */
	public void refreshDataView(List<SearchScenicsBen> list, String keyword) {
		this.jqjh = list;
		this.keyword = keyword;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return jqjh == null ? 0 : jqjh.size();
	}

	@Override
	public Object getItem(int position) {
		return jqjh.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHold hold = null;
		if (convertView == null) {
			hold = new ViewHold();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_scenic, null);
			hold.tv_scenic = (TextView) convertView
					.findViewById(R.id.tv_scenic);
			hold.tv_scenic_city = (TextView) convertView
					.findViewById(R.id.tv_scenic_city);
			convertView.setTag(hold);
		} else {
			hold = (ViewHold) convertView.getTag();
		}
		final SearchScenicsBen ss = jqjh.get(position);
		// Only the first match is colored. For example, name "ABCD" with keyword "BC" gives index
		// 1 and length 2, so the markup is "A<font color=#FD7E15>BC</font>D", which Html.fromHtml
		// turns into styled text.
		if (StringUtils.isNotBlank(keyword)) {
			if (ss.getJqmc().contains(keyword)) {
				int strIndex = ss.getJqmc().indexOf(keyword);
				int strIndex1=keyword.length();
				String next = ss.getJqmc().substring(0, strIndex).toString()
						+ "<font color=#FD7E15>"
						+ ss.getJqmc().substring(strIndex, strIndex+strIndex1)
						+ "</font>"
						+ ss.getJqmc()
								.substring(strIndex+strIndex1, ss.getJqmc().length());
				Spanned text = Html.fromHtml(next);
				hold.tv_scenic.setText(text);
			} else {
				hold.tv_scenic.setText(ss.getJqmc());
			}
		} else {
			hold.tv_scenic.setText(ss.getJqmc());
		}
		// Each part is added only when non-blank. City "X" with a blank province gives "X", both
		// filled give "X(Y)", and both blank give an empty string.
		SetViewUtils.setView(
				hold.tv_scenic_city,
				(StringUtils.isNotBlank(ss.getSscs()) ? ss.getSscs() : "")
						+ (StringUtils.isNotBlank(ss.getSfmc()) ? "("
								+ ss.getSfmc() + ")" : ""));
		convertView.setOnClickListener(new View.OnClickListener() {

			private TicketSearchHistory tsh;

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, ScenicAdapter.class);
				Intent intent = new Intent(context,
						TicketSceneryDetailsActivity.class);
				 
					intent.putExtra("scenerId", ss.getJqid());
					context.startActivity(intent);
					 // A fresh history entry is built on each tap, storing the name, the id, type
					 // "1" and the current time in milliseconds as a string.
					 tsh = new TicketSearchHistory();
						tsh.setName(ss.getJqmc());
						tsh.setSceneryId(ss.getJqid());
						tsh.setType("1");
						tsh.setCreateDate(System.currentTimeMillis()+"");
						// Saved before the context is cast to TicketSearchActivity and finished, a
						// cast that throws ClassCastException for any other context.
						VeDbUtils.saveTicketSearchHistory(tsh);
					((TicketSearchActivity) context).finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		return convertView;
	}

	class ViewHold {
		TextView tv_scenic;
		TextView tv_scenic_city;
	}
}
