/*
 * Shows letter-grouped country rows and builds each row through CommonViewHolder. getView pairs
 * getSectionForPosition with getPositionForSection to put a letter header on the first row of each
 * letter and a grey line on the rest. Tapping a row opens VisaListActivity for that country, saves
 * a search history record and finishes the host, so context must be a
 * VisaNewSelectCountryActivity. update swaps the list reference and redraws.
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

import cn.fenritor.android.commonly.utils.CommonViewHolder;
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

public class VisaSelectCountrySortCountryAdapter 
extends BaseAdapter{
	 List<SupportVisaCountry> list;
	 Context context;

	public VisaSelectCountrySortCountryAdapter(Context context, List<SupportVisaCountry> list) {
		super();
		this.context = context;
		this.list = list;
	}
	@Override
	public int getCount() {
		// A null list counts as empty, so the list view asks for no rows.
		return list==null?0:list.size();
	}
	@Override
	public SupportVisaCountry getItem(int position) {
		return list.get(position);
	}
	@Override
	public long getItemId(int position) {
		// Ids are positions and change when update replaces the list.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// CommonViewHolder.getCVH gets the recycled view and the row layout. The row views are
		// read from it, and the view returned at the end is cvh.convertView.
		CommonViewHolder cvh=CommonViewHolder.getCVH(convertView, context, R.layout.visa_selectcountry_newtext_country_item);
		 TextView letters = (TextView) cvh.getView(R.id.visa_selectcountry_list_item_catalog);
		 LinearLayout item_layout = (LinearLayout) cvh.getView(R.id.visa_selectcountry_country_layout);
		 TextView title= (TextView) cvh.getView(R.id.visa_selectcountry_country_name);
		 ImageView countryimg = (ImageView) cvh.getView(R.id.visa_selectcountry_country_img);
		 TextView grey_line = (TextView) cvh.getView(R.id.visa_selectcountry_list_item_gray_line);
		final SupportVisaCountry mContent = getItem(position);
		// The section is upper-cased as the lookup is, so items with a lower-case getPyjx()
		// still get their header.
		int section = getSectionForPosition(position);
		// Show the letter header only on the first item of each section
		if(position == getPositionForSection(section)) {
			letters.setVisibility(View.VISIBLE);
			grey_line.setVisibility(View.GONE);
			// The header shows the first char as stored, which may be lower case, while the
			// section compare uses upper case. A blank key gets section -1, which matches no
			// position, so such a row always gets the grey line.
			String letter = list.get(position).getPyjx();
			if(StringUtils.isNotBlank(letter)){
				letters.setText(String.valueOf(letter.charAt(0)));
			}else {
				letters.setText("");
			}
		}else{
			letters.setVisibility(View.GONE);
			grey_line.setVisibility(View.VISIBLE);
		}

		title.setText(this.list.get(position).getGjmc());
		// A non-null country id gives the image key "visa_" plus that id; otherwise the default
		// key is used.
		if (this.list.get(position).getGjdm() != null) {
			String key = "visa_" + this.list.get(position).getGjdm();
			SetViewUtils.set_img_BitmapCompress((VisaNewSelectCountryActivity) context, countryimg, key);
		} else {
			String key = "pic_visa_defalut";
			SetViewUtils.set_img_BitmapCompress((VisaNewSelectCountryActivity) context, countryimg, key);
		}
		// The listener captures this bind's item, so a reused row opens the country it now
		// displays.
		item_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, VisaSelectCountrySortCountryAdapter.class);
				Intent intent = new Intent(context, VisaListActivity.class);
				intent.putExtra("arriveCountryId", mContent.getGjdm());
				intent.putExtra("arriveCountryName", mContent.getGjmc());
				intent.putExtra("style", 0);
				context.startActivity(intent);
				VisaCountryHistory bean = new VisaCountryHistory();
				bean.setCountry(mContent.getGjmc());
				bean.setCountryId(mContent.getGjdm());
				bean.setCreateDate(System.currentTimeMillis() + "");
				bean.setIsland(mContent.getSszq());
				// The record holds the name, the id, the getSszq() value and the epoch
				// milliseconds as a string. It is saved before the host activity is finished.
				VeDbUtils.saveVisaCountrySearchHistory(bean);
				((VisaNewSelectCountryActivity) context).finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		return cvh.convertView;
	}

	public void update(List<SupportVisaCountry> list) {
		this.list = list;
		notifyDataSetChanged();
	}
	/**
	 * A linear scan for the first row whose upper-cased key starts with the given letter,
	 * returning -1 when none matches. A letter split into separate runs gets a header only on its
	 * first run.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			if(StringUtils.isNotBlank(list.get(i).getPyjx())){
				String sortStr = list.get(i).getPyjx().toUpperCase();
				char firstChar = sortStr.charAt(0);
				if (firstChar == section) {
					return i;
				}
			}

		}

		return -1;
	}

	
	/**
	 * Upper-cased first char of getPyjx(), or -1 if it is blank. It throws if list is null, because
	 * getCount's null check does not cover this method.
	 */
	public int getSectionForPosition(int position) {
		if (StringUtils.isNotBlank(list.get(position).getPyjx())) {
			return list.get(position).getPyjx().toUpperCase().charAt(0);
		}
		return -1;
	}

}
