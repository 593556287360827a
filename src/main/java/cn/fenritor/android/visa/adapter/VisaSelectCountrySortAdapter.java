/*
 * Lists visa countries under letter headers and opens the visa list for the tapped country.
 * getView asks getSectionForPosition for a row's letter and getPositionForSection for the first
 * row with that letter, and shows the header only when the two match; otherwise it shows a grey
 * divider line. A click starts VisaListActivity with the country's id and name, stores a history
 * record through VeDbUtils and finishes the host activity, which must be a
 * VisaNewSelectCountryActivity because context is cast to it. update swaps the list and redraws.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.visa.activity.VisaListActivity;
import cn.fenritor.android.visa.activity.VisaNewSelectCountryActivity;
import cn.fenritor.android.visa.entity.SupportVisaCountry;
import cn.fenritor.android.visa.entity.VisaCountryHistory;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class VisaSelectCountrySortAdapter extends BaseAdapter {
	private List<SupportVisaCountry> lists = null;
	private Context context;

	public VisaSelectCountrySortAdapter(List<SupportVisaCountry> lists, Context context) {
		this.lists = lists;
		this.context = context;
	}

	/**
	 * Replaces the held list by reference. Passing null makes the next getCount throw, since
	 * getCount has no null check.
	 */
	public void update(List<SupportVisaCountry> lists) {
		this.lists = lists;
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.lists.size();
	}

	public SupportVisaCountry getItem(int position) {
		return lists.get(position);
	}

	/**
	 * The id is just the position, so an id does not follow its item across update.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		final SupportVisaCountry mContent = getItem(position);
		// A row is inflated and its views are looked up only once; the holder stored in the tag
		// lets recycled rows skip findViewById.
		if (view == null) {
			viewHolder = new ViewHolder();
			view = View.inflate(context, R.layout.visa_selectcountry_newtext_country_item, null);
			viewHolder.letters = (TextView) view.findViewById(R.id.visa_selectcountry_list_item_catalog);
			viewHolder.item_layout = (LinearLayout) view.findViewById(R.id.visa_selectcountry_country_layout);
			viewHolder.title = (TextView) view.findViewById(R.id.visa_selectcountry_country_name);
			viewHolder.countryimg = (ImageView) view.findViewById(R.id.visa_selectcountry_country_img);
			viewHolder.grey_line = (TextView) view.findViewById(R.id.visa_selectcountry_list_item_gray_line);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		// The section is the upper-cased first char of getPyjx(), as in getPositionForSection,
		// so a lower-case key still matches and gets a header. For example, "f..." gives 'F' (70),
		// which the search also compares against.
		int section = getSectionForPosition(position);
		// Show the letter header only on the first item of each section
		if(position == getPositionForSection(section)) {
			viewHolder.letters.setVisibility(View.VISIBLE);
			viewHolder.grey_line.setVisibility(View.GONE);
			// The header text is the first char of getPyjx() as stored, without upper-casing. A
			// blank key gives section -1, which never equals a position, so blank items always
			// show the grey line.
			String letter = lists.get(position).getPyjx();
			if(StringUtils.isNotBlank(letter)){
				viewHolder.letters.setText(String.valueOf(letter.charAt(0)));
			}else {
				viewHolder.letters.setText("");
			}
			
			
		}else{
			viewHolder.letters.setVisibility(View.GONE);
			viewHolder.grey_line.setVisibility(View.VISIBLE);
		}

		viewHolder.title.setText(this.lists.get(position).getGjmc());
		// The flag image key is "visa_" plus the country id, or the default key when the id is
		// null. Either key goes to SetViewUtils along with the host activity.
		if (this.lists.get(position).getGjdm() != null) {
			String key = "visa_" + this.lists.get(position).getGjdm();
			SetViewUtils.set_img_BitmapCompress((VisaNewSelectCountryActivity) context, viewHolder.countryimg, key);
		} else {
			String key = "pic_visa_defalut";
			SetViewUtils.set_img_BitmapCompress((VisaNewSelectCountryActivity) context, viewHolder.countryimg, key);
		}
		// A new listener is set on each bind and captures this row's item, so a recycled row
		// always opens the country it now shows.
		viewHolder.item_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, VisaSelectCountrySortAdapter.class);
				Intent intent = new Intent(context, VisaListActivity.class);
				intent.putExtra("arriveCountryId", mContent.getGjdm());
				intent.putExtra("arriveCountryName", mContent.getGjmc());
				intent.putExtra("style", 0);
				context.startActivity(intent);
				VisaCountryHistory bean = new VisaCountryHistory();
				bean.setCountry(mContent.getGjmc());
				bean.setCountryId(mContent.getGjdm());
				// The creation date is the current epoch milliseconds stored as a decimal string.
				bean.setCreateDate(System.currentTimeMillis() + "");
				bean.setIsland(mContent.getSszq());
				VeDbUtils.saveVisaCountrySearchHistory(bean);
				((VisaNewSelectCountryActivity) context).finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		return view;
	}

	class ViewHolder {
		TextView letters;
		LinearLayout item_layout;
		TextView title;
		ImageView countryimg;
		TextView grey_line;
	}

	/**
	 * Scans from the start and returns the first index whose upper-cased key begins with the given
	 * letter, or -1 if none does, so each call is linear in the list size. If items of one letter
	 * are not adjacent, only the first run gets a header.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			if(StringUtils.isNotBlank(lists.get(i).getPyjx())){
				String sortStr = lists.get(i).getPyjx().toUpperCase();
				char firstChar = sortStr.charAt(0);
				if (firstChar == section) {
					return i;
				}
			}

		}

		return -1;
	}

	/**
	 * Returns the upper-cased first char of getPyjx() as an int, or -1 when it is blank or null.
	 */
	public int getSectionForPosition(int position) {
		if (StringUtils.isNotBlank(lists.get(position).getPyjx())) {
			return lists.get(position).getPyjx().toUpperCase().charAt(0);
		}
		return -1;
	}
}
