/*
 * Shows order rows, each with either a checkbox or a status text, and keeps a shared selection in
 * IndexCache.choosedxcjh. The type passed to the constructor picks the mode: 0 shows the checkbox,
 * and any other value shows the getQrjgmc status. Clicking the checkbox area flips the item's
 * isCheck flag, adds the item to or removes it from the static list, and redraws, so each item's
 * flag and its membership in the shared list change together. getDdlx chooses the icon and the
 * suffix on the time text.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.indexcache.IndexCache;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.entity.MembercentMyTravelB2GDateinfos;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class MemebrcentMyTravelAdapter extends BaseAdapter {
	Context context;
	List<MembercentMyTravelB2GDateinfos> dateinfoses;
	/**
	 * 0 means selection mode and any other value means status mode. It is not changed after
	 * construction.
	 */
	int type;

	public MemebrcentMyTravelAdapter(Context context,
			List<MembercentMyTravelB2GDateinfos> dateinfoses, int type) {
		this.context = context;
		this.dateinfoses = dateinfoses;
		this.type = type;
	}

	@Override
	public int getCount() {
		return dateinfoses == null ? 0 : dateinfoses.size();
	}

	@Override
	public MembercentMyTravelB2GDateinfos getItem(int position) {
		return dateinfoses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context,
				R.layout.membercent_mytravel_item);
		LinearLayout checkboxLayout = (LinearLayout) holder.getView(R.id.membercent_mytravel_type_checkbox_layout);
		LinearLayout typeLayout = (LinearLayout) holder.getView(R.id.membercent_mytravel_type_layout);
		final ImageView checkboxImg = (ImageView) holder.getView(R.id.membercent_mytravel_type_checkbox);
		ImageView typeImg = (ImageView) holder.getView(R.id.membercent_mytravel_type_img);
		TextView titleTv = (TextView) holder.getView(R.id.membercent_mytravel_title_tv);
		TextView stateTv = (TextView) holder.getView(R.id.membercent_mytravel_state_tv);
		TextView priceTv = (TextView) holder.getView(R.id.membercent_mytravel_price_tv);
		TextView dateTv = (TextView) holder.getView(R.id.membercent_mytravel_date_tv);
		TextView timeTv = (TextView) holder.getView(R.id.membercent_mytravel_time_tv);
		final MembercentMyTravelB2GDateinfos item = getItem(position);
		// ddlx must be non-null, because the branch chain below calls equals on it.
		String ddlx = item.getDdlx();
		if (type == 0) {
			checkboxImg.setVisibility(View.VISIBLE);
			stateTv.setVisibility(View.GONE);
		} else {
			checkboxImg.setVisibility(View.GONE);
			stateTv.setVisibility(View.VISIBLE);
			// Blank status becomes an empty string, so a recycled row does not keep the previous
			// status.
			SetViewUtils.setView(stateTv, StringUtils.isNotBlank(item.getQrjgmc()) ? item.getQrjgmc() : "");
		}
		// The checkbox image is set from the item's flag in both modes, even when the checkbox is
		// hidden.
		if(item.isCheck()){
			checkboxImg.setImageResource(R.mipmap.ic_checkedbox);
		}else{
			checkboxImg.setImageResource(R.mipmap.checkbox_unchecked_new);
		}
		checkboxLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, MemebrcentMyTravelAdapter.class);
				// The shared list is created on the first click. It is static, so it outlives this
				// adapter and is visible to other code.
				if(IndexCache.choosedxcjh==null){
					IndexCache.choosedxcjh=new ArrayList<MembercentMyTravelB2GDateinfos>();
				}
				// An item is added only while unchecked and removed only while checked. As long as
				// the flag and the list are changed only here, a click never adds the same item
				// twice. remove looks the item up by equals.
				if(item.isCheck()){
					item.setCheck(false);
					IndexCache.choosedxcjh.remove(item);
				}else{
					item.setCheck(true);
					IndexCache.choosedxcjh.add(item);
				}
				// Redraws so the checkbox image reflects the new flag.
				notifyDataSetChanged();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		// The price shows "¥" followed by FormatUtils.formatPrice of getJe.
		SetViewUtils.setView(priceTv, "¥"+FormatUtils.formatPrice(item.getJe()));
		// The date is formatted only when getCfrq is non-blank; otherwise the date text is empty.
		SetViewUtils.setView(dateTv, StringUtils.isNotBlank(item.getCfrq())?VeDate.getFormateHotelDate(item.getCfrq(),false):"");
		SetViewUtils.setView(titleTv, item.getCfcity());
		// Each branch sets the icon and appends a fixed suffix to getCfsj. For example, "06001"
		// with cfsj "09:15" shows the train icon and "09:15出发". The "0400" branch and any unlisted
		// code leave typeImg and timeTv as they were.
		if (ddlx.equals("01001") || ddlx.equals("01002") || ddlx.equals("01003")
				|| ddlx.equals("02001") || ddlx.equals("02002")
				|| ddlx.equals("02003")) {
			// 机票
			typeImg.setImageResource(R.mipmap.icon_mytravel_airplane);
			SetViewUtils.setView(timeTv, item.getCfsj() + "起飞");
		}else if(ddlx.equals("03001") || ddlx.equals("03002") ){
			//宾馆
			typeImg.setImageResource(R.mipmap.icon_membercent_mytravel_hotel);
			SetViewUtils.setView(timeTv, item.getCfsj());
		}else if(ddlx.equals("0400")){
		}else if(ddlx.equals("05001")||ddlx.equals("05002")){
			//增值服务订单
			typeImg.setImageResource(R.mipmap.icon_mytravel_vip);
			SetViewUtils.setView(timeTv, item.getCfsj()+"使用");
		}else if(ddlx.equals("06001")||ddlx.equals("06002")||ddlx.equals("06003")){
			//火车票
			typeImg.setImageResource(R.mipmap.icon_membercent_mytravel_train);
			SetViewUtils.setView(timeTv, item.getCfsj()+"出发");
		}else if(ddlx.equals("07001")||ddlx.equals("07002")||ddlx.equals("07003")){
			//跟团游
			typeImg.setImageResource(R.mipmap.icon_mytravel_trips);
			SetViewUtils.setView(timeTv, item.getCfsj()+"出团");
		}else if(ddlx.equals("08001")||ddlx.equals("08002")){
			//门票
			typeImg.setImageResource(R.mipmap.icon_membercent_mytravel_ticket);
			SetViewUtils.setView(timeTv, item.getCfsj()+"使用");
		}else if(ddlx.equals("09001")||ddlx.equals("09002")){
			//签证
			typeImg.setImageResource(R.mipmap.icon_membercent_mytravel_visa);
			SetViewUtils.setView(timeTv, item.getCfsj()+"使用");
		}else if(ddlx.equals("10001")||ddlx.equals("10002")){
			//租车
			typeImg.setImageResource(R.mipmap.icon_mytravel_car);
			SetViewUtils.setView(timeTv, item.getCfsj()+"使用");
		}
		return holder.convertView;
	}

	/**
	 * Swaps the list reference and redraws. choosedxcjh is not touched here, so it can still hold
	 * items from the previous list.
	 */
	public void refreshAdapter(List<MembercentMyTravelB2GDateinfos> dateinfoses) {
		this.dateinfoses = dateinfoses;
		this.notifyDataSetChanged();
	}

}
