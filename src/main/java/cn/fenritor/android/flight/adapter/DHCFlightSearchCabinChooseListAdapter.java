/*
 * Shows cabin filter choices in a RecyclerView, one row per ScreenInfo from the list given at
 * construction. Each bound row is styled by the entry's chosen flag: chosen entries get the on
 * background and red text, the others the off background and pale black text. Taps are forwarded
 * by position to an OnCheckListener, which must be set through setOnCheckListener before the user
 * taps. The adapter never changes the chosen flags itself, so the listener is where selection is
 * updated and a redraw requested.
 */
package cn.fenritor.android.flight.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.flight.entity.b2gentity.ScreenInfo;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class DHCFlightSearchCabinChooseListAdapter extends RecyclerView.Adapter<DHCFlightSearchCabinChooseListAdapter.MyHolder> {

    private List<ScreenInfo> infoList;
    private Context context;

    private OnCheckListener onCheckListener;

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    public DHCFlightSearchCabinChooseListAdapter(Context context,
                                                 List<ScreenInfo> infoList){
        this.context = context;
        this.infoList = infoList;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Inflating with attachToRoot false lets the RecyclerView add the row itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dhc_list_hub_item,viewGroup,
                false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder myHolder, final int position) {
        ScreenInfo  info = infoList.get(position);

        // Both branches set the background and the text colour, so a recycled holder never keeps
        // the look of the row it showed before.
        if(info.isIschoosed()){
            myHolder.layoutView.setBackground(context.getResources().getDrawable(R.drawable.dhc_list_item_hub_bg_on));
            myHolder.textView.setTextColor(context.getResources().getColor(R.color.cabin_red_color));
        }else{
            myHolder.layoutView.setBackground(context.getResources().getDrawable(R.drawable.dhc_list_item_hub_bg_off));
            myHolder.textView.setTextColor(context.getResources().getColor(R.color.text_pale_black));

        }

        // Each bind replaces the previous listener, so the captured position always matches the
        // item this holder currently shows.
        myHolder.layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v,DHCFlightSearchCabinChooseListAdapter.class);
                onCheckListener.onItemClick(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });

        myHolder.textView.setText(info.getName());

    }

    @Override
    public int getItemCount() {
        return infoList.size();
    }

    /**
     * Looks up the row's container and label once per holder, so binding only has to set styling
     * and text.
     */
    class MyHolder extends RecyclerView.ViewHolder{

        LinearLayout layoutView;
        TextView textView;

        MyHolder(View v){
            super(v);
            layoutView = (LinearLayout) v.findViewById(R.id.layout_view);
            textView = (TextView) v.findViewById(R.id.text_view);
        }
    }

    public interface OnCheckListener{
        void onItemClick(int position);
    }
}
