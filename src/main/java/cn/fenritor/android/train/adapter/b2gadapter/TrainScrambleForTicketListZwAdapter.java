/*
 * Fills a four-column seat grid for one train row: each cell shows a seat name and a
 * remaining-ticket text, plus a marker when isWbTravel is true. onBindViewHolder turns the raw
 * getYpsl string into a display text and colour, and getItemCount caps the cells at four.
 */
package cn.fenritor.android.train.adapter.b2gadapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class TrainScrambleForTicketListZwAdapter extends RecyclerView.Adapter<TrainScrambleForTicketListZwAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Kept by reference from the caller, not copied.
     */
    private ArrayList<TrainZwdx> listzwdx;

    public TrainScrambleForTicketListZwAdapter(Context context, ArrayList<TrainZwdx> listzwdx) {
        this.mContext = context;
        this.listzwdx = listzwdx;
    }
    
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.train_list_zw_adapter, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SetViewUtils.setView(holder.piaoliang_tv,listzwdx.get(position).getYpsl());
        SetViewUtils.setView(holder.zw_tv,listzwdx.get(position).getZwmc()+":");

        // The marker is set in both branches because holders are recycled and would otherwise keep
        // the visibility of an earlier seat.
        if(listzwdx!=null&&listzwdx.get(position)!=null&&listzwdx.get(position).isWbTravel()){
            SetViewUtils.setVisible(holder.violate_img,true);
        }else{
            SetViewUtils.setVisible(holder.violate_img,false);
        }
        // Starts at 0, so a getYpsl that is not a number falls into the twenty-or-fewer branch
        // instead of failing the bind.
        int ypsllength = 0;
        holder.zw_tv.setTextColor(Color.parseColor("#828282"));
        // Checks run in order: blank, "无" or "0" show 无 in grey; "有" or "票量充足" show 有 in
        // topview_bg; "*" shows 未起售; "--" shows 无; anything else is parsed as a count.
        if (StringUtils.isBlank(listzwdx.get(position).getYpsl()) || "无".equals(listzwdx.get(position).getYpsl()) || "0".equals(listzwdx.get(position).getYpsl())) {
            // 为空 和不显示 字体颜色为灰色
            holder.piaoliang_tv.setTextColor(Color.parseColor("#828282"));
            holder.piaoliang_tv.setText("无");
        } else if ("有".equals(listzwdx.get(position).getYpsl()) || "票量充足".equals(listzwdx.get(position).getYpsl())) {
            // 票量充足
            holder.piaoliang_tv.setTextColor(mContext.getResources().getColor(R.color.topview_bg));
            holder.piaoliang_tv.setText("有");
        } else if ("*".equals(listzwdx.get(position).getYpsl())) {
            holder.piaoliang_tv.setTextColor(Color.parseColor("#828282"));
            holder.piaoliang_tv.setText("未起售");
        } else if ("--".equals(listzwdx.get(position).getYpsl())) {
            holder.piaoliang_tv.setTextColor(Color.parseColor("#828282"));
            holder.piaoliang_tv.setText("无");
        } else {
            try {
                ypsllength = Integer.parseInt(listzwdx.get(position).getYpsl());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A count above twenty shows 有 instead of the number; e.g. "30" shows 有, while "15"
            // shows 15张 in red.
            if (ypsllength >20) {
                holder.piaoliang_tv.setTextColor(mContext.getResources().getColor(R.color.topview_bg));
                holder.piaoliang_tv.setText("有");
            } else if (ypsllength <=20) {
                holder.piaoliang_tv.setText(listzwdx.get(position).getYpsl() + "张");
                holder.piaoliang_tv.setTextColor(Color.parseColor("#ff0000"));
            } else {
                holder.piaoliang_tv.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        if (listzwdx != null) {
            // Six seats, for example, give four cells, which fill exactly one row of the
            // four-column grid set up in refreshZW of the list adapter.
            if (listzwdx.size() > 4) {
                return 4;
            } else {
                return listzwdx.size();
            }
        } else {
            return 0;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView piaoliang_tv;
        private TextView zw_tv;
        private ImageView violate_img;

        public ViewHolder(View itemView) {
            super(itemView);
            piaoliang_tv=itemView.findViewById(R.id.train_list_zw_adapter_piaoliang_tv);
            zw_tv=itemView.findViewById(R.id.train_list_zw_adapter_zw_tv);
            violate_img=itemView.findViewById(R.id.train_list_zw_adapter_violate_img);
        }
    }
}
