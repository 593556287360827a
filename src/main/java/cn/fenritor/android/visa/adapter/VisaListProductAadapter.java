/*
 * Binds each VisaListDivideInfos to a row with a badge for its qzlx code, its fzmc title, a
 * per-person price, and a nested list fed by its tcjh that folds open or shut. The open state is
 * stored on the item through isShow/setShow, so it survives view recycling. Each toggle animates
 * the panel and then calls notifyDataSetChanged, so getView redraws the arrow from that state.
 * Tapping the row body opens VisaInfoDetailActivity for the item's fzid and records the item in
 * search history. updateInterface must run before updataFlis, which reports the current row count
 * through that interface.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.index.entity.MemberCentSearchHistoryListinfos;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.visa.activity.VisaInfoDetailActivity;
import cn.fenritor.android.visa.entity.VisaListDivideInfos;
import cn.fenritor.android.visa.inter.VisaListingInterface;
import cn.fenritor.android.visa.response.VisaListProductResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class VisaListProductAadapter extends BaseAdapter
{
	private Context context;
	private List<VisaListDivideInfos> list;
	/**
	 * Replaced on every getView call, so it holds the nested adapter of whichever row was bound
	 * last, not of any particular row.
	 */
	public VisaListFuwuAdapter visaListFuwuAdapter;
	/**
	 * Set only through updateInterface; updataFlis dereferences it, so if it is still null that
	 * call throws a NullPointerException.
	 */
	private VisaListingInterface listingInterface;
	private VisaListProductResponse listingresponse;

	/**
	 * The list is kept by reference; later changes to it appear after the next
	 * notifyDataSetChanged.
	 */
	public VisaListProductAadapter(Context context,
			ArrayList<VisaListDivideInfos> arrayList)
	{
		super();
		this.context = context;
		this.list = arrayList;
	}

	@Override
	public int getCount()
	{
		// A null list counts as empty, so the ListView shows no rows instead of throwing.
		return list == null ? 0 : list.size();
	}

	@Override
	public VisaListDivideInfos getItem(int position)
	{
		return list.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Ids are plain positions, so an id follows the slot, not the data item.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final HolderView holder;
		View contentView;
		// Child views are looked up only when a row view is first inflated; a recycled view brings
		// its HolderView back through its tag, so findViewById runs once per row view.
		if (convertView == null)
		{
			holder = new HolderView();
			// With a null parent, the inflater does not apply the layout params declared on the
			// XML root.
			contentView = LayoutInflater.from(context).inflate(
					R.layout.visa_list_listview_item, null);
			holder.visa_list_item_layout = (RelativeLayout) contentView
					.findViewById(R.id.visa_list_item_layout);
			holder.visa_travel_img = (TextView) contentView
					.findViewById(R.id.visa_travel_img);
			holder.product_title_tv = (TextView) contentView
					.findViewById(R.id.visa_list_product_title);
			holder.product_price_tv = (TextView) contentView
					.findViewById(R.id.visa_list_search_price);
			holder.visa_list_pull_layout = (RelativeLayout) contentView
					.findViewById(R.id.visa_list_pull_layout);
			holder.pullto_layout = (LinearLayout) contentView
					.findViewById(R.id.pullto_layout);
			holder.fuwulist = (ListViewForScrollView) contentView
					.findViewById(R.id.visa_list_fuwu_listview);
			holder.pullto_img= (ImageView) contentView
					.findViewById(R.id.pullto_img);
			contentView.setTag(holder);
		} else
		{
			holder = (HolderView) convertView.getTag();
			contentView = convertView;
		}
		final VisaListDivideInfos item = getItem(position);
		// Each of the six qzlx codes picks a background drawable and a label. Any other code skips
		// every branch and leaves the badge as the recycled view last had it, and a null qzlx
		// throws on equals.
		if (item.getQzlx().equals("10025001"))
		{
			holder.visa_travel_img
					.setBackgroundResource(R.drawable.visa_travel);
			holder.visa_travel_img.setText("旅游");
		} else if (item.getQzlx().equals("10025002"))
		{
			holder.visa_travel_img
					.setBackgroundResource(R.drawable.visa_bussiness);
			holder.visa_travel_img.setText("商务");
		} else if (item.getQzlx().equals("10025003"))
		{
			holder.visa_travel_img.setBackgroundResource(R.drawable.visa_visit);
			holder.visa_travel_img.setText("探亲");
		} else if (item.getQzlx().equals("10025004"))
		{
			holder.visa_travel_img.setBackgroundResource(R.drawable.visa_school);
			holder.visa_travel_img.setText("留学");
		} else if (item.getQzlx().equals("10025005"))
		{
			holder.visa_travel_img.setBackgroundResource(R.drawable.visa_play);
			holder.visa_travel_img.setText("夏令营");
		} else if (item.getQzlx().equals("10025006"))
		{
			holder.visa_travel_img.setBackgroundResource(R.drawable.visa_other);
			holder.visa_travel_img.setText("其他");
		}
		holder.product_title_tv.setText(item.getFzmc());
		// For example, if formatPrice returns 299 for xsj, the text reads ¥299/人.
		holder.product_price_tv.setText("¥"
				+ FormatUtils.formatPrice(item.getXsj()) + "/人");
		// A fresh nested adapter is built on every bind, so the inner list shows this row's tcjh
		// even on a recycled view.
		visaListFuwuAdapter = new VisaListFuwuAdapter(context,
				item.getTcjh());
		holder.fuwulist.setAdapter(visaListFuwuAdapter);
		// Restores the panel and arrow from the item's flag, since a recycled view may still show
		// another row's state.
		if (item.isShow())
		{
			holder.pullto_layout.setVisibility(View.VISIBLE);
			holder.pullto_img.setBackgroundResource(R.mipmap.visaup);
		} else
		{
			holder.pullto_layout.setVisibility(View.GONE);
			holder.pullto_img.setBackgroundResource(R.mipmap.visadown);
			
		}
		// The listener captures this row's item and holder, and each bind replaces the previous
		// listener, so a recycled view toggles only the item it now shows.
		holder.visa_list_pull_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, VisaListProductAadapter.class);
				// The flag flips before the animation, so the redraw triggered below already sees
				// the new state.
				if (item.isShow())
				{
					item.setShow(false);
					AnimatorUtils.animateForVisableOrGone(
							holder.pullto_layout, false, null);
				} else
				{
					item.setShow(true);
					AnimatorUtils.animateForVisableOrGone(
							holder.pullto_layout, true, null);
				}
				// Rebinds the visible rows so the arrow switches between visaup and visadown to
				// match the flag.
				notifyDataSetChanged();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		holder.visa_list_item_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, VisaListProductAadapter.class);
				// The item's fzid is sent under the extra key qzid.
				Intent intent = new Intent(context,
						VisaInfoDetailActivity.class);
				intent.putExtra("qzid", item.getFzid());
				context.startActivity(intent);
				// After launching the detail screen, stores a history entry with type code 5, the
				// item's fzid, fzmc and xsj, and the current time in milliseconds as a string.
				MemberCentSearchHistoryListinfos memberCentSearchHistoryListinfos = new MemberCentSearchHistoryListinfos();
				memberCentSearchHistoryListinfos.setTypeCode("5");
				memberCentSearchHistoryListinfos.setTypeName("签证");
				memberCentSearchHistoryListinfos.setProductCode(item.getFzid());
				memberCentSearchHistoryListinfos.setProductName(item.getFzmc());
				memberCentSearchHistoryListinfos.setPrice(item.getXsj());
				memberCentSearchHistoryListinfos.setCreateDate(String.valueOf(System.currentTimeMillis()));
				VeDbUtils.saveOrUpdateAllProducts(memberCentSearchHistoryListinfos);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		return contentView;
	}

	/**
	 * Holds a row's child views in the row's tag, so rebinding skips the lookups.
	 */
	private class HolderView
	{
		RelativeLayout visa_list_item_layout, visa_list_pull_layout;
		TextView visa_travel_img, product_title_tv, product_price_tv;
		ImageView pullto_img;
		LinearLayout pullto_layout;
		ListViewForScrollView fuwulist;
	}

	/**
	 * Swaps in a new list by reference and redraws; a null list shows as empty.
	 */
	public void updata(List<VisaListDivideInfos> list)
	{
		this.list = list;
		notifyDataSetChanged();
	}

	/**
	 * The reported count comes from the list already held, not from the response. For example,
	 * with three rows held it reports 3 whatever the response contains. A null listingInterface
	 * throws here.
	 */
	public void updataFlis(VisaListProductResponse listingresponse)
	{
		this.listingresponse = listingresponse;
		this.listingInterface.refreshTitleCount(this.list == null ? 0
				: this.list.size());
		notifyDataSetChanged();
	}

	/**
	 * Sets the callback that updataFlis uses to report the row count.
	 */
	public void updateInterface(VisaListingInterface listingInterface)
	{
		this.listingInterface = listingInterface;
	}
}
