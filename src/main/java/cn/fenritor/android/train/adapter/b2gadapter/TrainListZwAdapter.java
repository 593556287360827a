/*
 * Binds the seats of one train into a RecyclerView grid, showing at most the first four entries of
 * the list it is given. Each cell shows the seat name followed by a colon, a flag image when
 * isWbTravel is true, and a remaining-ticket label. The label's text and color come from the
 * getYpsl string, with the endorse flag of the CacheTrainB2GData singleton and the "无座" seat name
 * choosing between gray and orange for sold-out seats.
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

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class TrainListZwAdapter extends RecyclerView.Adapter<TrainListZwAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<TrainZwdx> listzwdx;

    public TrainListZwAdapter(Context context, ArrayList<TrainZwdx> listzwdx) {
        mContext = context;
        this.listzwdx = listzwdx;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without a parent, so the item layout's root layout parameters are not applied
        // from the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.train_list_zw_adapter, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        SetViewUtils.setView(viewHolder.piaoliang_tv, listzwdx.get(i).getYpsl());
        SetViewUtils.setView(viewHolder.zw_tv, listzwdx.get(i).getZwmc() + ":");
        if (listzwdx != null && listzwdx.get(i) != null && listzwdx.get(i).isWbTravel()) {
            SetViewUtils.setVisible(viewHolder.violate_img, true);
        } else {
            SetViewUtils.setVisible(viewHolder.violate_img, false);
        }
        viewHolder.zw_tv.setTextColor(Color.parseColor("#828282"));
        // A blank, "无" or "0" count means none left. It shows "无" in gray in endorse mode or for
        // the "无座" seat, and in orange otherwise.
        if (StringUtils.isBlank(listzwdx.get(i).getYpsl()) || "无".equals(listzwdx.get(i).getYpsl()) || "0".equals(listzwdx.get(i).getYpsl())) {
            if (CacheTrainB2GData.getInstance().isEndorse() || "无座".equals(listzwdx.get(i).getZwmc())) {
                viewHolder.piaoliang_tv.setTextColor(Color.parseColor("#828282"));
                viewHolder.piaoliang_tv.setText("无");
            } else {
                viewHolder.piaoliang_tv.setTextColor(Color.parseColor("#FD7E15"));
                viewHolder.piaoliang_tv.setText("无");
            }
        } else {
            // Both "有" and "票量充足" are shown as "有" in the theme color.
            if ("有".equals(listzwdx.get(i).getYpsl()) || "票量充足".equals(listzwdx.get(i).getYpsl())) {
                viewHolder.piaoliang_tv.setTextColor(mContext.getResources().getColor(R.color.topview_bg));
                viewHolder.piaoliang_tv.setText("有");
            } else {
                if ("*".equals(listzwdx.get(i).getYpsl())) {
                    viewHolder.piaoliang_tv.setTextColor(Color.parseColor("#828282"));
                    viewHolder.piaoliang_tv.setText("未起售");
                } else if ("--".equals(listzwdx.get(i).getYpsl())) {
                    if (CacheTrainB2GData.getInstance().isEndorse() || "无座".equals(listzwdx.get(i).getZwmc())) {
                        viewHolder.piaoliang_tv.setTextColor(Color.parseColor("#828282"));
                        viewHolder.piaoliang_tv.setText("无");
                    } else {
                        viewHolder.piaoliang_tv.setTextColor(Color.parseColor("#FD7E15"));
                        viewHolder.piaoliang_tv.setText("无");
                    }
                } else {
                    // A value that does not parse leaves ticketCount at 0, so it falls into the
                    // ≤20 branch and the raw string is shown with "张".
                    int ticketCount = 0;
                    try {
                        ticketCount = Integer.parseInt(listzwdx.get(i).getYpsl());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // More than 20 seats is shown only as "有". For example, "25" shows "有", while
                    // "8" shows "8张" in red.
                    if (ticketCount > 20) {
                        viewHolder.piaoliang_tv.setTextColor(mContext.getResources().getColor(R.color.topview_bg));
                        viewHolder.piaoliang_tv.setText("有");
                    } else if (ticketCount <= 20) {
                        viewHolder.piaoliang_tv.setText(listzwdx.get(i).getYpsl()+"张");
                        viewHolder.piaoliang_tv.setTextColor(Color.parseColor("#ff0000"));
                    } else {
                        viewHolder.piaoliang_tv.setText("");
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Caps the grid at four cells. For example, six seats show 4, three show 3, and a null
        // list shows 0.
        return listzwdx != null ? (listzwdx.size() > 4 ? 4 : listzwdx.size()) : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView piaoliang_tv;//有，*，--
        private TextView zw_tv;//座位
        private ImageView violate_img;//违规

        public ViewHolder(View itemView) {
            super(itemView);
            piaoliang_tv = itemView.findViewById(R.id.train_list_zw_adapter_piaoliang_tv);
            zw_tv = itemView.findViewById(R.id.train_list_zw_adapter_zw_tv);
            violate_img = itemView.findViewById(R.id.train_list_zw_adapter_violate_img);
        }
    }
}
