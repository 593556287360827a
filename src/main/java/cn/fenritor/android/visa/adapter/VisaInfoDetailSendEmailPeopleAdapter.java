/*
 * Shows a grid of people, each with a check icon and a name, and lets the user pick at most one of
 * them. Selection lives in each entry's ischeck flag inside the list given to the constructor, so
 * the caller sees the choice in its own objects. A tap changes the flags, and notifyDataSetChanged
 * redraws every icon.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.visa.entity.VisaInfoDetailProfessionalListInfo;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class VisaInfoDetailSendEmailPeopleAdapter extends BaseAdapter {

	private final Context activity;
	private final List<VisaInfoDetailProfessionalListInfo> jtps;

	public VisaInfoDetailSendEmailPeopleAdapter(Context activity, List<VisaInfoDetailProfessionalListInfo> jtps) {
		
		this.activity = activity;
		this.jtps = jtps;
	}
	
	@Override
	public int getCount() {
		return jtps==null?0:jtps.size();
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
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, activity, R.layout.visasendmateriemail_gridview_item);
		ImageView img = cvh.getView(R.id.visasendmateri_img, ImageView.class);
		TextView ren = cvh.getView(R.id.visasendmateri_tankrenyuan, TextView.class);
		final VisaInfoDetailProfessionalListInfo visaInfoDetailProfessionalListInfo = jtps.get(position);
		// Read at bind time; it stays current because every tap ends with notifyDataSetChanged,
		// which rebinds each row.
		final boolean ischeck = visaInfoDetailProfessionalListInfo.ischeck();
		if(ischeck){
			img.setImageResource(R.mipmap.visa_button_checked);
		}else{
			img.setImageResource(R.mipmap.visa_button_unchecked);
		}
		final VisaInfoDetailProfessionalListInfo bean = jtps.get(position);
		cvh.convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, VisaInfoDetailSendEmailPeopleAdapter.class);
				// A tap on the checked entry clears it and leaves nobody selected. A tap on
				// another entry clears all flags first, then sets its own. With A checked, tapping
				// B leaves only B checked, and tapping B again leaves none.
				if (ischeck) {
					visaInfoDetailProfessionalListInfo.setIscheck(false);
				} else {
					for (int i = 0; i < jtps.size(); i++) {
						VisaInfoDetailProfessionalListInfo bean = jtps.get(i);
						if (bean.ischeck()) {
							bean.setIscheck(false);
						}
					}
					visaInfoDetailProfessionalListInfo.setIscheck(true);
				}
				notifyDataSetChanged();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		SetViewUtils.setView(ren, bean.getRqmc());
		return cvh.convertView;
	}

}
