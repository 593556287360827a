/*
 * Feeds scenery pictures to a RecyclerView as thumbnails. Tapping one opens the picture viewer at
 * that index and passes it the whole list. refreshView only swaps the list and doesn't notify, so
 * callers must call a notify method afterwards for the change to show.
 */
package cn.fenritor.android.ticket.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.fenritor.android.ticket.activity.TicketDetailsPictureGlanceActivity;
import cn.fenritor.android.ticket.entity.SceneryDetailsPicture;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class TicketDetailsPictureInfoListAdapter extends RecyclerView.Adapter<TicketDetailsPictureInfoListAdapter.ViewHolder>{
	private ArrayList<SceneryDetailsPicture>  list = new ArrayList<SceneryDetailsPicture>();
	public Context context;
	public TicketDetailsPictureInfoListAdapter(Context context){
		this.context = context;
	}
	
	/**
	 * Null or empty input is ignored and the previous list stays. Otherwise the caller's list is
	 * kept by reference.
	 */
	public void refreshView(ArrayList<SceneryDetailsPicture> list){
		if(list==null||list.isEmpty()){
			return;
		}
		this.list = list;
	}
	
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {        
		View v = LayoutInflater.from(context).inflate(R.layout.ticket_details_picture_info_list_adapter,null);
		return new ViewHolder(v);
	}
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
    	// Returns early for an empty list, though getItemCount already reports 0 items in that
    	// case.
    	if(list==null||list.isEmpty()){
    		return;
    	}
    	// Loads the picture into a 100 by 100 size with TravelLogic's failure image.
    	ImageOptions imageOptions = TravelLogic.getFailedImage(100, 100);
    	x.image().bind(holder.picture_img, list.get(position).getTpdz(),imageOptions);
    	holder.picture_img.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, TicketDetailsPictureInfoListAdapter.class);
				Intent intent = new Intent(context,TicketDetailsPictureGlanceActivity.class);
				// Sends the bound position and the full list, so the viewer can start at the
				// tapped picture.
				intent.putExtra("POSITION", position);
				intent.putExtra("SceneryDetailsPicture", list);
				context.startActivity(intent);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
    }

    @Override
    public int getItemCount() {
    	// A null list counts as no items.
    	if(list==null){
    		return 0;
    	}else{
    		return list.size();
    	}
    }

    class ViewHolder extends  RecyclerView.ViewHolder{
    	ImageView picture_img;
        public ViewHolder(View itemView) {
            super(itemView);
            picture_img = (ImageView) itemView.findViewById(R.id.picture_img);
        }
    }
}
