/*
 * Lists the seat types of one train as checkable rows with name and price: trainZwdxes holds every
 * seat, chooseArray the ticked ones, and defaultChoose names a seat that is shown disabled. Seats
 * are matched by getZwmc through getContainZw, both when a row is drawn and when a click toggles
 * it, and each click redraws the list. getChooseArray returns the selection itself.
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
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 其他适配器
 */
public class TrainScrambleForTicketsInfoAdapter extends RecyclerView.Adapter<TrainScrambleForTicketsInfoAdapter.ViewHolder> {

    // 选择座位
    ArrayList<TrainZwdx> chooseArray;
    // 所有座位
    List<TrainZwdx> trainZwdxes;
    Context context;
    String defaultChoose;
    
    public TrainScrambleForTicketsInfoAdapter(Context context,List<TrainZwdx> trainZwdxes, ArrayList<TrainZwdx> result, String defaultChoose) {
        // chooseArray always starts as a new list and receives a copy of result, so toggling never
        // edits the caller's list; a non-empty trainZwdxes is kept by reference.
        this.chooseArray =new ArrayList<>();
        this.context = context;
        if(trainZwdxes!=null&&!trainZwdxes.isEmpty()){
            this.trainZwdxes = trainZwdxes;
        }else{
            this.trainZwdxes =new ArrayList<>();
        }
        if(result!=null&&!result.isEmpty()){
            this.chooseArray.clear();
            this.chooseArray.addAll(result);
        }else{
            this.chooseArray=new ArrayList<TrainZwdx>();
        }
        this.defaultChoose = defaultChoose;
    }
    
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.train_scramble_for_tickets_info_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TrainZwdx result=trainZwdxes.get(position);
        SetViewUtils.setView(holder.content_tv,result.getZwmc());
        // A blank getCpjg shows as ¥-- rather than a bare currency sign.
        SetViewUtils.setView(holder.price_tv,"¥"+(StringUtils.isNotBlank(result.getCpjg())?result.getCpjg():"--"));
        // defaultChoose is compared with getZwmc and must not be null; the matching seat gets the
        // disabled icon and its listener is cleared, since a recycled holder would otherwise keep
        // an earlier one.
        if (defaultChoose.equals(result.getZwmc())) {
            holder.choose_img.setBackgroundResource(R.mipmap.dis_selete);
            holder.itemView.setOnClickListener(null);
        } else {
            if (-1 != getContainZw(chooseArray, result.getZwmc())) {
                holder.choose_img.setBackgroundResource(R.mipmap.approval_checked);
            } else {
                holder.choose_img.setBackgroundResource(R.mipmap.checkbox_unchecked_new);
            }
    
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, TrainScrambleForTicketsInfoAdapter.class);
                    // The index is found again at click time by name, so an entry whose getZwmc
                    // matches is removed even if it is a different TrainZwdx object.
                    int container = getContainZw(chooseArray, result.getZwmc());
                    if (-1 != container) {
                        chooseArray.remove(container);
                    } else {
                        chooseArray.add(result);
                    }
                    notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return trainZwdxes!=null?  trainZwdxes.size():0;
    }

    /**
     * Returns the live selection, not a copy.
     */
    public ArrayList<TrainZwdx> getChooseArray() {
        return chooseArray;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView content_tv;
        TextView price_tv;
        ImageView choose_img;
        
        public ViewHolder(View itemView) {
            super(itemView);
            content_tv=itemView.findViewById(R.id.train_scramble_for_tickets_info_adapter_content_tv);
            price_tv=itemView.findViewById(R.id.train_scramble_for_tickets_info_adapter_price_tv);
            choose_img=itemView.findViewById(R.id.train_scramble_for_tickets_info_adapter_choose_img);
        }
    }
    /**
     * Returns the index of the first chosen seat whose getZwmc equals zwname, or -1 for a null or
     * empty list or no match; zwname must not be null. E.g. chosen names A and B with zwname B
     * give 1.
     */
    public int getContainZw(ArrayList<TrainZwdx> chooseList, String zwname) {
        if (chooseList == null || chooseList.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < chooseList.size(); i++) {
            if (zwname.equals(chooseList.get(i).getZwmc())) {
                return i;
            }
        }
        return -1;
    }
}
