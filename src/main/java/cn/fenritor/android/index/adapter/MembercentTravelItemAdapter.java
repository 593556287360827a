/*
 * Builds one row per travel item. getView picks the title text and icon from the item's xclx code,
 * sets the split line and the travel-type marker, and attaches a click handler. That handler opens
 * TravelH5QuerySearchActivity only for the "0700" code. The list is held by reference and read on
 * each getView call. The application-wide travel type from VeApplication decides whether the
 * marker can show.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.MembercentMyTravelTravelinfos;
import cn.fenritor.android.travel.activity.TravelH5QuerySearchActivity;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class MembercentTravelItemAdapter extends BaseAdapter{
		Context context;
		List<MembercentMyTravelTravelinfos> list;
		public MembercentTravelItemAdapter(Context context,List<MembercentMyTravelTravelinfos> list){
			this.context=context;
			this.list=list;
		}
		@Override
		public int getCount() {
			// A null list counts as zero rows.
			return list==null?0:list.size();
		}

		@Override
		public MembercentMyTravelTravelinfos getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CommonViewHolder holder=CommonViewHolder.getCVH(convertView, context, R.layout.membercent_newmytravelitem_item);
			CardView layout=(CardView) holder.getView(R.id.membercent_travelitem_layout);
			ImageView listLineImg=(ImageView) holder.getView(R.id.membercent_travelitem_listline_img);
			ImageView typeImg=(ImageView) holder.getView(R.id.membercent_travelitem_type_img);
			ImageView travelTypeImg=(ImageView) holder.getView(R.id.membercent_travelitem_traveltype_img);
			ImageView arrowImg=(ImageView) holder.getView(R.id.membercent_travelitem_traveltype_arrow_img);
			TextView titleTv=(TextView) holder.getView(R.id.membercent_travelitem_title_tv);
			ImageView splitLineImg=(ImageView) holder.getView(R.id.membercent_travelitem_spitline_img);
			// The split line shows only when the list holds two or more items. With one item or
			// none it is hidden, whatever the row position.
			if (list!=null&&!list.isEmpty()&&list.size()>1) {
				SetViewUtils.setVisible(splitLineImg, true);
			}else {
				SetViewUtils.setVisible(splitLineImg, false);
			}
			final MembercentMyTravelTravelinfos item = getItem(position);
			// The marker shows only when the app travel type is "B2G" and getCllx is "2". Every
			// other case hides it, so a recycled row never keeps an earlier marker.
			if("B2G".equals(VeApplication.getAppTravelType())){
				if ("2".equals(item.getCllx())) {
					SetViewUtils.setVisible(travelTypeImg, true);
				} else {
					SetViewUtils.setVisible(travelTypeImg, false);
				}
			}else{
				SetViewUtils.setVisible(travelTypeImg, false);
			}
			// Held final so the click listener below can read it after getView returns.
			final String travelType=item.getXclx();
			StringBuffer sb=new StringBuffer();
			// Builds "number  departure-arrival  from-to". For example, hbcch "X1", cfsj "08:00",
			// ddsj "10:30", cfcs "A" and ddcs "B" give "X1  08:00-10:30  A-B". Null parts are
			// skipped, but both dashes are always added, so an item with every field null shows
			// "--".
			if("0100".equals(travelType)||"0200".equals(travelType)){
				SetViewUtils.setVisible(arrowImg, false);
				if (item.getHbcch()!=null) {
					sb.append(item.getHbcch()+"  ");
				}
				if (item.getCfsj()!=null) {
					sb.append(item.getCfsj());
				}
				sb.append("-");
				if (item.getDdsj()!=null) {
					sb.append(item.getDdsj()+"  ");
				}
				if (item.getCfcs()!=null) {
					sb.append(item.getCfcs());
				}
				sb.append("-");
				if (item.getDdcs()!=null) {
					sb.append(item.getDdcs());
				}
				typeImg.setImageResource(R.mipmap.icon_mytravel_airplane);
			}else if("0300".equals(travelType)){
				SetViewUtils.setVisible(arrowImg, false);
				if (item.getXcbt()!=null) {
					sb.append(item.getXcbt());
				}
				typeImg.setImageResource(R.mipmap.icon_membercent_mytravel_hotel);
			}else if("0400".equals(travelType)||"0500".equals(travelType)){
				
			}else if("0600".equals(travelType)){
				// Same layout as the flight branch, but it uses getCfwz and getDdwz as the
				// endpoints and shows the train icon.
				SetViewUtils.setVisible(arrowImg, false);
				if (item.getHbcch()!=null) {
					sb.append(item.getHbcch() + "  ");
				}
				if (item.getCfsj() != null) {
					sb.append(item.getCfsj());
				}
				sb.append("-");
				if (item.getDdsj() != null) {
					sb.append(item.getDdsj() + "  ");
				}
				if (item.getCfwz() != null) {
					sb.append(item.getCfwz());
				}
				sb.append("-");
				if (item.getDdwz() != null) {
					sb.append(item.getDdwz());
				}
				typeImg.setImageResource(R.mipmap.icon_membercent_mytravel_train);
			}else if("0700".equals(travelType)){
				// Only this code shows the arrow. This matches the click handler below, which acts
				// only for "0700".
				SetViewUtils.setVisible(arrowImg, true);
				if (item.getXcbt()!=null) {
					sb.append(item.getXcbt());
				}
				typeImg.setImageResource(R.mipmap.icon_mytravel_trips);
			}else if("0800".equals(travelType)||"0900".equals(travelType)){
				
			}else if("1000".equals(travelType)){
				
			}
			// For codes 0400, 0500, 0800, 0900 and 1000, and for any unlisted code, sb stays
			// empty, so the title is blank. In those cases the arrow and type image are not set
			// during this call.
			SetViewUtils.setView(titleTv, sb.toString());
			// The listener is set again on each getView, so a recycled row always acts on the item
			// at its current position.
			layout.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					// The handler body sits between MethodInfo.onClickEventEnter and
					// onClickEventEnd, with the Sensors click tracking just before the end call.
					// New logic belongs between them.
					MethodInfo.onClickEventEnter(v, MembercentTravelItemAdapter.class);
					if ("0700".equals(travelType)) {
						Intent intent=new Intent(context,TravelH5QuerySearchActivity.class);
						intent.putExtra("MODEL", 2);
						// MODEL is always 2. XLBH is added only when getCpid is non-null.
						if(item.getCpid()!=null)
							intent.putExtra("XLBH", item.getCpid());
						context.startActivity(intent);
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
			return holder.convertView;
		}
		
}
