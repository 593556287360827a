/*
 * Lists travel application forms and hands the tapped one back to its hosting activity. updateData
 * takes each page of forms, flags any form whose getSqdh matches the previously chosen form, and
 * appends the page to the shown list, which cleanAllData empties. getView fills each row with the
 * traveller, the status text, a checked or unchecked icon, a trip line and the trip reason.
 * setHasChoosedlistinfo must run before updateData for the flag to be set.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.activity.EnterpriseExamineNumbersActivity;
import cn.fenritor.android.commonly.entity.b2gentity.TravelListInfo;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 企业版出差申请单适配器
 */
public class EnterpriseExamineNumbersAdapter extends BaseAdapter {
	private List<TravelListInfo> tlf;
	/**
	 * Backs every row and only grows through updateData, so getCount covers all pages added since
	 * the last cleanAllData.
	 */
	private List<TravelListInfo> alltlf = new ArrayList<TravelListInfo>();
	private Context context;
	/**
	 * The form chosen earlier; when set, updateData compares its getSqdh with each incoming
	 * form's.
	 */
	private TravelListInfo haschoosedlistinfo;
	public EnterpriseExamineNumbersAdapter(Context context) {
		super();
		this.context = context;
	}
	@Override
	public int getCount() {
		return alltlf == null ? 0 : alltlf.size();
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
		final TravelListInfo travelListInfo = alltlf.get(position);
		CommonViewHolder vh = CommonViewHolder.getCVH(convertView, context,
				R.layout.enterpriseexaminenumbersadapter_items);// 获取ViewHolder复用
		ImageView tv_checked_img = vh.getView(R.id.numbersadapter_itemscheckimg, ImageView.class);
		// 获取点击图片
		TextView tv_name = vh.getView(R.id.numbersadapter_itemsname, TextView.class);
		// 获取姓名
		TextView tv_approve_status = vh.getView(R.id.examine_status, TextView.class);
		TextView tv_runtime = vh.getView(R.id.traveltimes_tv, TextView.class);
		TextView travelreason_tv = vh.getView(R.id.travelreason_tv, TextView.class);
		LinearLayout gotoshendetail_lineral = vh.getView(R.id.gotoshendetail_lineral, LinearLayout.class);
		tv_name.setText(travelListInfo.getCxry() == null ? "" : travelListInfo.getCxry());
		// 旅客姓名
		//审批状态文字说明
		tv_approve_status.setText(FlightCommonLogic.getExamineStatusZw(travelListInfo.getZt()));
		//判断是否被选中
		if(travelListInfo.ischecked()) {
			tv_checked_img.setImageResource(R.mipmap.button_checked);
		}else {
			tv_checked_img.setImageResource(R.mipmap.button_unchecked);
		}
		// Trip line is cxrq, then the departure city name, then 到, mdd and 出差, with null parts
		// left empty; cxrq X, city Y and mdd Z give XY到Z出差.
		String runtime = travelListInfo.getMdd();
		String flight_time = travelListInfo.getCxrq();
		StringBuffer sf = new StringBuffer();
		sf.append((flight_time==null?"":flight_time));
		// The city is added only when getCfcs has more than three characters; its first three are
		// the key looked up in the flight city cache.
		if(StringUtils.isNotBlank(travelListInfo.getCfcs())&&travelListInfo.getCfcs().length()>3) {
			String csnm = travelListInfo.getCfcs().substring(0,3);
			sf.append(CacheFlightCityCompose.getInstance().getFlightCity(csnm).getCityName());
		}
		sf.append("到").append(runtime==null?"":runtime).append("出差");
		tv_runtime.setText(sf.toString());
		//出差事由
		String mcsy = travelListInfo.getCcsy();
		StringBuffer travelreason_StB = new StringBuffer();
		travelreason_StB.append("出差事由 :");
		travelreason_tv.setText(travelreason_StB.append(mcsy==null?"":mcsy).toString());
		//点击后返回所选申请单并关闭页面
		vh.convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, EnterpriseExamineNumbersAdapter.class);
				Intent data = new Intent();
				// The context must be an EnterpriseExamineNumbersActivity or the casts below throw
				// ClassCastException; the form returns under the key currenttravelinfo with result
				// code 203.
				data.putExtra("currenttravelinfo", travelListInfo);
				((EnterpriseExamineNumbersActivity)context).setResult(203, data);
				((EnterpriseExamineNumbersActivity)context).finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		return vh.convertView;
	}
	public void updateData(List<TravelListInfo> tlfs) {
		this.tlf = tlfs;
		if(haschoosedlistinfo!=null) {
			// Flags matches in place on the caller's list before it is copied in; tlfs must not be
			// null.
			for (int i = 0; i < tlfs.size(); i++) {
				TravelListInfo trinfo = tlfs.get(i);
				if(haschoosedlistinfo.getSqdh().equals(trinfo.getSqdh())) {
					trinfo.setIschecked(true);
				}
			}
		}
		// Appends rather than replaces, so a full reload needs cleanAllData first.
		alltlf.addAll(tlfs);
		notifyDataSetChanged();
	}
	/**
	 * 清除所有的数据，刷新界面
	 */
	public void cleanAllData() {
		alltlf.clear();
		notifyDataSetChanged();
	}
	public List<TravelListInfo> getAlltlfs() {
		return alltlf;
	}
	public void setHasChoosedlistinfo(TravelListInfo haschoosedlistinfo) {
		this.haschoosedlistinfo = haschoosedlistinfo;
	}
	
}
