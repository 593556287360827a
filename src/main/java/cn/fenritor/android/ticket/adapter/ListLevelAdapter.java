/*
 * Lists level choices as text rows, with the chosen one in red and all others in gray #B7B7B7. The
 * choice is the single string allChooseed, set at construction, replaced by refreshView or cleared
 * by cleanAllChoose; the last two trigger a full redraw. Taps go to the registered listener with
 * the row's position at tap time.
 */
package cn.fenritor.android.ticket.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class ListLevelAdapter extends RecyclerView.Adapter<ListLevelAdapter.ViewHolder> {

    /**
     * The displayed level labels, kept by reference; a null list yields no rows.
     */
    private ArrayList<String> ztjh;
    private Context mContext;

    /**
     * The current selection; a blank value or "不限" means the "不限" row is the highlighted one.
     */
    public String allChooseed;


    public ListLevelAdapter(Context context, ArrayList<String> ztjh,String allChooseed) {
        this.ztjh = ztjh;
        this.mContext = context;
        this.allChooseed = allChooseed;
        notifyDataSetChanged();
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.itme_list_level_adapter,null);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        String level = ztjh.get(position);
        SetViewUtils.setView(holder.list_level,level);
        // The "不限" row is red when nothing specific is chosen, that is, when allChooseed is blank
        // or is itself "不限".
        if ("不限".equals(level)) {
            if (StringUtils.isBlank(allChooseed) ||"不限".equals(allChooseed)) {
                holder.list_level.setTextColor(Color.RED);
            } else {
                holder.list_level.setTextColor(Color.parseColor("#B7B7B7"));
            }
        }else{
            // Other rows match either exactly or with an "A" appended, so a selection of "5"
            // highlights both a "5" row and a "5A" row.
            if (allChooseed.equals(level)||(allChooseed+"A").equals(level)) {
                holder.list_level.setTextColor(Color.RED);
            } else {
                holder.list_level.setTextColor(Color.parseColor("#B7B7B7"));
            }
        }





        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, ListLevelAdapter.class);
                    // The position is read at tap time, so it follows rows that have moved since
                    // binding.
                    int position = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, position);
                    // Returning false leaves the long press unconsumed, so the click handler also
                    // runs on release.
                    return false;
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return ztjh == null ? 0 : ztjh.size();
    }

    /**
     * There is no bounds check; an index outside ztjh throws, as ArrayList.get does.
     */
    public String getItem(int position) {
        return ztjh.get(position);
    }

   public void cleanAllChoose(){
       // An empty string counts as blank, so after this call the "不限" row is highlighted again.
       allChooseed = "";
       notifyDataSetChanged();
   }


    public void refreshView(String allChooseed) {
        this.allChooseed = allChooseed;
        notifyDataSetChanged();
    }






    class ViewHolder extends RecyclerView.ViewHolder{
        private TextView list_level ;
        public ViewHolder(View view) {
            super(view);
            list_level = (TextView) view.findViewById(R.id.itme_list_level_adapter_tv);
        }
    }
}
