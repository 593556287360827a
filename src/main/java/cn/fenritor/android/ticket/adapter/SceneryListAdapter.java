/*
 * Shows a list of NearScenery rows with image, name, address, score, theme tags, level, distance
 * and price, and opens a details screen on tap. Callers load rows through
 * refreshSceneryListAdapter. They should call setType and setCsbh before rows are drawn, because
 * getView reads both fields on every bind to decide how distance is shown. getView reuses row
 * views through a HolderView kept in the view tag. It attaches a new click listener on each bind,
 * so the listener holds the item now in that row.
 */
package cn.fenritor.android.ticket.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.ticket.activity.TicketSceneryDetailsActivity;
import cn.fenritor.android.ticket.entity.NearScenery;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * @Description:列表控制器
 */
public class SceneryListAdapter extends BaseAdapter {
	/**
	 * Row store. It is created once and only ever cleared or appended to, so it is never null, and
	 * getList hands out this same list.
	 */
	ArrayList<NearScenery>	data	= new ArrayList<NearScenery>();
	Context					context;
	/**
	 * Read in getView: "0" and "1" each select a distance mode. Any other value, including null,
	 * leaves the distance view as it was.
	 */
	String type;
	/**
	 * Passed to TicketLogic.isCurrentCity, and only when type is "0".
	 */
	private String csbh;
	public SceneryListAdapter(Context context) {
		super();
		this.context = context;
	}
public void setCsbh(String csbh) {
	this.csbh = csbh;
}
	/**
	 * @Description:(刷新列表数据)
	 */
	public void refreshSceneryListAdapter(ArrayList<NearScenery> data_,
			boolean isRefresh) {
		// With isRefresh false the rows are replaced; with true they are appended for paging. A
		// null or empty data_ with false therefore empties the list, and notifyDataSetChanged runs
		// in every case.
		if (!isRefresh) {
			data.clear();
		}
		if (data_ != null) {
			if (!data_.isEmpty()) {
				this.data.addAll(data_);
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HolderView holderView = null;
		// First use of a row view: inflate it and cache its child views in a HolderView tag, so
		// later binds skip findViewById.
		if (convertView == null) {
			holderView = new HolderView();
			convertView = View.inflate(context, R.layout.ticket_scenery_list_item, null);
			holderView.scenery_list_ig = (ImageView) convertView.findViewById(R.id.scenery_list_img);
			holderView.scenery_list_name_tv = (TextView) convertView.findViewById(R.id.scenery_list_name);
			holderView.scenery_list_addrs_tv = (TextView) convertView.findViewById(R.id.scenery_list_addrs);
			holderView.scenery_list_level_tv = (TextView) convertView.findViewById(R.id.scenery_list_level);
			holderView.scenery_list_price_tv = (TextView) convertView.findViewById(R.id.scenery_list_price);
			holderView.scenery_list_score = (TextView) convertView.findViewById(R.id.scenery_list_score);
			holderView.scenery_list_theme_layout = (FlowLayout) convertView.findViewById(R.id.scenery_list_theme_layout);
			holderView.scenery_list_distance = (TextView) convertView.findViewById(R.id.scenery_list_distance); 
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		final NearScenery item = (NearScenery) getItem(position);
		ImageOptions imageOptions = TravelLogic.getFailedImage(90, 60);
		x.image().bind(holderView.scenery_list_ig, item.getTpdz(), imageOptions);//图片
		SetViewUtils.setView(holderView.scenery_list_name_tv, item.getJqmc());// 景区名称
		SetViewUtils.setView(holderView.scenery_list_addrs_tv, item.getSsmc());// 地址
		//景点评分
		if (0.0==item.getJqpf()) {
			SetViewUtils.setView(holderView.scenery_list_score,"暂无评分");
		}
		else {
			SetViewUtils.setView(holderView.scenery_list_score, String.valueOf(item.getJqpf())+"分");
		}
		//主题
		if (StringUtils.isBlank(item.getZtmc())) {
			SetViewUtils.setVisible(holderView.scenery_list_theme_layout, false);
		}else {
			SetViewUtils.setVisible(holderView.scenery_list_theme_layout, true);
			TravelLogic.addFlowLayoutView(holderView.scenery_list_theme_layout, R.layout.list_theme_item_tv, item.getZtmc(), context);
		}
		//景区等级
		if (!StringUtils.isBlank(item.getJqdj())&&!"0".equals(item.getJqdj())) {
			SetViewUtils.setView(holderView.scenery_list_level_tv, "/"+item.getJqdj()+"A景区");//景区等级
		}
		else {
			SetViewUtils.setView(holderView.scenery_list_level_tv, " ");
		}
		//距离
		if ("0".equals(type)) {
			if (TicketLogic.isCurrentCity(csbh)) {
				TicketLogic.setDistance("2", holderView.scenery_list_distance, item.getJqjl());
			}
			else {
				TicketLogic.setDistance(type, holderView.scenery_list_distance, item.getJqjl());
			}
		}
		if ("1".equals(type)) {
			TicketLogic.setDistance(type, holderView.scenery_list_distance, item.getJqjl());
		}
		//价格：“起”字变灰，数字放大加粗
		if (StringUtils.isNotBlank(item.getPj_jqxsj())) {  
			// Spans are set by index. For example, value "58" gives "¥58起" of length 4: gray
			// covers 3 to 4 (the "起"), while size 1.4 and bold cover 1 to 3 (the "58"), leaving
			// "¥" plain.
			String price = "¥"+item.getPj_jqxsj()+"起";
			SpannableString spanStr = new SpannableString(price);
			spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#828282")),              
					price.length()-1, price.length(),  
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);              
			spanStr.setSpan(new RelativeSizeSpan(1.4f), 1, price.length()-1,  
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
			spanStr.setSpan(new StyleSpan(Typeface.BOLD), 1, price.length()-1,  
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holderView.scenery_list_price_tv.setText(spanStr);//价格
		}
		else {
			// With no price only the currency sign is set, which also replaces a recycled row's
			// spanned text.
			holderView.scenery_list_price_tv.setText("¥");
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, SceneryListAdapter.class);
				Intent intent = new Intent();
				intent.putExtra("scenerId", item.getJqid());
				intent.setClass(context, TicketSceneryDetailsActivity.class);
				context.startActivity(intent);
				// Records the visit after the details activity is started, with "4" as the first
				// argument and null as the last.
				CommonlyLogic.storeBrowseHistory("4", item.getJqid(), item.getJqmc(), item.getPj_jqxsj(), null);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		return convertView;
	}

	public static class HolderView {
		TextView scenery_list_name_tv, scenery_list_addrs_tv, scenery_list_level_tv,scenery_list_price_tv,scenery_list_score,scenery_list_distance;
		ImageView scenery_list_ig;
		FlowLayout scenery_list_theme_layout;
	}

	/**
	 * @return
	 * @Description: (获取数据)
	 */
	public ArrayList<NearScenery> getList() {
		return data;
	}

	public void setType(String type) {
		this.type = type;
	}

}
