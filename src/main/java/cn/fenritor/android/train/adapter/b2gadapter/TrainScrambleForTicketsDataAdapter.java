/*
 * Lists candidate dates as checkable rows: chooseArray supplies the dates in display order, result
 * holds the dates the user has ticked, and defaultChoose marks one date that cannot be toggled.
 * Each click adds or removes its date in result and redraws the list, and getChooseArray hands
 * back result.
 */
package cn.fenritor.android.train.adapter.b2gadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * 日期适配器
 */
public class TrainScrambleForTicketsDataAdapter extends RecyclerView.Adapter<TrainScrambleForTicketsDataAdapter.ViewHolder> {
    /**
     * chooseArray may be the caller's own list, but result is always a separate list owned by this
     * adapter.
     */
    ArrayList<String>chooseArray,result;
    Context context;
    String defaultChoose;

    public TrainScrambleForTicketsDataAdapter(Context context, String defaultChoose, ArrayList<String> chooseArray, ArrayList<String> result) {
        this.chooseArray = new ArrayList<>();
        this.result = new ArrayList<>();
        this.context = context;
        this.defaultChoose = defaultChoose;
        // A non-empty chooseArray is kept by reference, while result is copied, so ticking dates
        // never changes the list the caller passed in.
        if(chooseArray!=null&&!chooseArray.isEmpty()){
            this.chooseArray = chooseArray;
        }
        if(result!=null&&!result.isEmpty()){
            this.result.clear();
            this.result.addAll(result);
        }else{
            this.result=new ArrayList<String>();
        }
    }
    
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.train_scramble_for_tickets_info_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String item = chooseArray.get(position);

        // Only the displayed text goes through VeDate.getHotelDate; the raw string stays the key
        // for comparison and selection.
        SetViewUtils.setView(holder.content_tv, VeDate.getHotelDate(item,false,true,false));
        // The default date shows as disabled and gets no listener. defaultChoose must not be null,
        // or equals throws. Any listener left on a recycled holder is cleared.
        if (defaultChoose.equals(item)) {
            holder.choose_img.setBackgroundResource(R.mipmap.dis_selete);
            holder.itemView.setOnClickListener(null);
        } else {
            if (result.contains(item)) {
                holder.choose_img.setBackgroundResource(R.mipmap.approval_checked);
            } else {
                holder.choose_img.setBackgroundResource(R.mipmap.checkbox_unchecked_new);
            }
    
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, TrainScrambleForTicketsDataAdapter.class);
                    // Dates are compared with String equality, and a date is added only when
                    // absent, so clicks never put a second copy of a date into result.
                    if (result.contains(item)) {
                        result.remove(item);
                    } else {
                        result.add(item);
                    }
                    // The whole list is redrawn, so the clicked row's icon is set again from
                    // result on its next bind.
                    notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return chooseArray!=null?chooseArray.size():0;
    }

    /**
     * Returns result, the ticked dates, not chooseArray; it is the adapter's own list, so later
     * clicks keep changing it.
     */
    public ArrayList<String> getChooseArray() {
        return result;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView content_tv;
        ImageView choose_img;
        
        public ViewHolder(View itemView) {
            super(itemView);
            content_tv = itemView.findViewById(R.id.train_scramble_for_tickets_info_adapter_content_tv);
            choose_img = itemView.findViewById(R.id.train_scramble_for_tickets_info_adapter_choose_img);
        }
    }
}
