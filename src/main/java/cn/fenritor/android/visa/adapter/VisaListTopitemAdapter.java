/*
 * Builds the summary rows of the visa list. Each VisaListTopiteminfos shows a background picture
 * chosen from its gjdm, a dimmed label for its qzlx kind, its fzmc, lqhf and price, and a fold-out
 * panel. Tapping anywhere on a row flips the item's isShow flag, animates the panel and calls
 * notifyDataSetChanged, so the text and arrow are redrawn from that flag. updataFlis replaces the
 * rows with the response's fzjh and reports the new count through the interface set by
 * updateInterface, which must be called first.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.visa.activity.VisaListActivity;
import cn.fenritor.android.visa.entity.VisaListTopiteminfos;
import cn.fenritor.android.visa.inter.VisaListingInterface;
import cn.fenritor.android.visa.response.VisaListProductResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class VisaListTopitemAdapter extends BaseAdapter {
	List<VisaListTopiteminfos> list;
	Context context;
	/**
	 * Rebuilt with each row's qzjh on every bind, so it holds the adapter of the last row bound.
	 */
	public VisaListProdeuctDetailAdapter adapter;
	private VisaListingInterface listingInterface;
	private VisaListProductResponse listingresponse;

	public VisaListTopitemAdapter(List<VisaListTopiteminfos> list,
			Context context) {
		super();
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are drawn.
		return list == null ? 0 : list.size();
	}

	@Override
	public VisaListTopiteminfos getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// CommonViewHolder supplies the row view, and the child lookups below go through it.
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context,
				R.layout.visa_list_toplayout_item);
		ImageView visalist_topitem_bg_img = cvh.getView(R.id.visalist_topitem_bg_img);
		TextView visalist_topitem_bg_tv = cvh.getView(R.id.visalist_topitem_bg_tv);
		TextView visalist_topitem_title_tv = cvh.getView(R.id.visalist_topitem_title_tv);
		TextView visalist_topitem_city_tv = cvh.getView(R.id.visalist_topitem_city_tv);
		TextView visalist_topitem_price_tv = cvh.getView(R.id.visalist_topitem_price_tv);
		TextView visalist_topitem_pull_tv = cvh.getView(R.id.visalist_topitem_pull_tv);
		ImageView visalist_topitem_pull_img = cvh.getView(R.id.visalist_topitem_pull_img);
		final LinearLayout pullto_layout = cvh.getView(R.id.pullto_layout);
		final VisaListTopiteminfos item = getItem(position);
		visalist_topitem_title_tv.setText(item.getFzmc());
		visalist_topitem_city_tv.setText(item.getLqhf());
		// No per-person suffix is added here; for example, if formatPrice returns 299 the text
		// reads ¥299.
		visalist_topitem_price_tv.setText("¥"+ FormatUtils.formatPrice(item.getXsj()));
		
		// An alpha of 100 out of 255 gives a black layer about 39 percent opaque behind the label.
		visalist_topitem_bg_tv.setBackgroundColor(Color.argb(100, 0, 0, 0));
		// A non-blank gjdm builds the image name as visa_ plus the code, so ABC gives visa_ABC; a
		// blank or null gjdm falls back to pic_visa_defalut. Both paths cast context to
		// VisaListActivity, so any other host throws.
		if (StringUtils.isNotBlank(item.getGjdm()))
		{
			String gjdm="visa_"+item.getGjdm();
			SetViewUtils.set_img_BitmapCompress((VisaListActivity) context, visalist_topitem_bg_img, gjdm);
		}else {
			String defalut="pic_visa_defalut";
			SetViewUtils.set_img_BitmapCompress((VisaListActivity) context, visalist_topitem_bg_img, defalut);
		}
		// Each of the six qzlx codes sets a label; any other code leaves the label as it was, and
		// a null qzlx throws on equals.
		if (item.getQzlx().equals("10025001")) {
			SetViewUtils.setView(visalist_topitem_bg_tv, "旅游签证");// 旅游
		} else if (item.getQzlx().equals("10025004")) {// 留学
			SetViewUtils.setView(visalist_topitem_bg_tv, "留学签证");
		} else if (item.getQzlx().equals("10025002")) {
			SetViewUtils.setView(visalist_topitem_bg_tv, "商务签证");
		} else if (item.getQzlx().equals("10025003")) {
			SetViewUtils.setView(visalist_topitem_bg_tv, "探亲签证");
		} else if (item.getQzlx().equals("10025005")) {
			SetViewUtils.setView(visalist_topitem_bg_tv, "夏令营签证");
		} else if (item.getQzlx().equals("10025006")) {
			SetViewUtils.setView(visalist_topitem_bg_tv, "其他签证");
		}

		adapter = new VisaListProdeuctDetailAdapter(context, item.getQzjh());
		// Restoring visibility, text and arrow from the item keeps a reused row view from showing
		// another row's panel state.
		if (item.isShow()) {
			pullto_layout.setVisibility(View.VISIBLE);
			visalist_topitem_pull_tv.setText("收起");
			visalist_topitem_pull_img.setBackgroundResource(R.mipmap.visaup);
		} else {
			pullto_layout.setVisibility(View.GONE);
			visalist_topitem_pull_tv.setText("展开");
			visalist_topitem_pull_img.setBackgroundResource(R.mipmap.visadown);
		}
		// The listener covers the whole row and captures this row's item and panel.
		cvh.convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, VisaListTopitemAdapter.class);
				if (item.isShow()) {
					item.setShow(false);
					AnimatorUtils
							.animateForVisableOrGone(pullto_layout, false, null);
				} else {
					item.setShow(true);

					AnimatorUtils
							.animateForVisableOrGone(pullto_layout, true, null);
				}

				// Redraws rows so the 收起/展开 text and the arrow follow the new flag.
				notifyDataSetChanged();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		return cvh.convertView;
	}

	/**
	 * Swaps in a new list by reference and redraws without reporting a count.
	 */
	public void updata(List<VisaListTopiteminfos> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	/**
	 * Unlike updata, the rows come from the response's fzjh, and the reported count reflects that
	 * new list. A null fzjh counts as 0, but a null response or an unset interface throws.
	 */
	public void updataFlis(VisaListProductResponse listingresponse) {
		this.listingresponse = listingresponse;
		this.list=this.listingresponse.getFzjh();
		this.listingInterface.refreshTitleCount(this.list == null ? 0 : this.list.size());
		notifyDataSetChanged();
	}

	/**
	 * Sets the callback that updataFlis uses to report the row count.
	 */
	public void updateInterface(VisaListingInterface listingInterface) {
		this.listingInterface = listingInterface;
	}

}
