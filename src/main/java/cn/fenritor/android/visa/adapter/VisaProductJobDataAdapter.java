/*
 * Lists the documents required for a profession in a visa product. Each row shows the document
 * name, an optional original marker and notes rendered from HTML. getView fills a HolderView
 * cached in the row tag, and the list passed to the constructor is the only data source.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.visa.entity.VisaInfoDetailProfessionalMaterial;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class VisaProductJobDataAdapter extends BaseAdapter {
	private ArrayList<VisaInfoDetailProfessionalMaterial> list;
	private Context context;
	public VisaProductJobDataAdapter(Context context,ArrayList<VisaInfoDetailProfessionalMaterial> list){
		this.context = context;
		this.list = list;
	}
	@Override
	public int getCount() {
		// The list must be non-null, because size() is called on it directly.
		return list.size();
	}

	@Override
	public VisaInfoDetailProfessionalMaterial getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView = null;
		// A row is inflated and its views cached only when convertView is null; otherwise the
		// holder is read back from the tag.
		if (convertView==null) {
			holderView = new HolderView();
			convertView = View.inflate(context, R.layout.visa_product_jobdata_item, null);
			holderView.iscopy_tv =  (TextView)convertView.findViewById(R.id.visa_jobdata_iscopy);
			holderView.title_tv = (TextView)convertView.findViewById(R.id.visa_jobdata_title);
			holderView.content_tv = (TextView)convertView.findViewById(R.id.visa_jobdata_content);
			convertView.setTag(holderView);
		}else{
			holderView = (HolderView)convertView.getTag();
		}
		VisaInfoDetailProfessionalMaterial item = getItem(position);
       // The marker text is written only for "1", and the same test sets its visibility, so a
       // recycled row that still holds the text is hidden for any other value. sfyj must be
       // non-null.
       if (item.getSfyj().equals("1")){
		   holderView.iscopy_tv.setText("原件");
	   }
		SetViewUtils.setVisible(holderView.iscopy_tv,item.getSfyj().equals("1"));
		holderView.title_tv.setText(item.getZlmc());
		// For a blank item the content is cleared, so a recycled row does not show the previous
		// item's text.
		if(StringUtils.isNotBlank(item.getSxnr())){
			// Html.fromHtml renders the markup in sxnr as styled text instead of showing the raw
			// tags.
			holderView.content_tv.setText(Html.fromHtml(item.getSxnr()));
		}else{
			holderView.content_tv.setText("");
		}
		return convertView;
	}
	private  class HolderView{
		TextView iscopy_tv;
		TextView title_tv;
		TextView content_tv;
	}
}
