/*
 * Shows a RecyclerView of images whose drawable resource ids come from an Integer list. Each bound
 * image gets a click listener that only reports the click to the tracking hooks. refreshData
 * replaces the list contents in place and redraws every item. onCreateViewHolder inflates the item
 * layout, and ViewHolderColl looks up its ImageView once.
 */
package cn.fenritor.android.index.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class IndexZGLTRecommendListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * The constructor puts an empty list here in place of null, so it is never null. A list passed
     * by the caller is kept by reference and later cleared and refilled by refreshData, so the
     * caller sees those changes.
     */
    private ArrayList<Integer> datas;

    private Activity context;

    public IndexZGLTRecommendListAdapter(ArrayList<Integer> datas, Activity context)
    {
        this.datas = datas == null ? new ArrayList<Integer>() : datas;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        final Integer data = datas.get(position);
        // The cast holds because onCreateViewHolder only creates ViewHolderColl instances.
        ViewHolderColl viewHolderColl = (ViewHolderColl) holder;
        // Each Integer is used directly as the drawable resource id for the item's background.
        viewHolderColl.index_recommend_list_item_img.setBackgroundResource(data);
        viewHolderColl.index_recommend_list_item_img
                .setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v)
                    {
                        MethodInfo.onClickEventEnter(v, IndexZGLTRecommendListAdapter.class);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        MethodInfo.onClickEventEnd();
                    }
                });
    }

    @Override
    public int getItemCount()
    {
        return datas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View item = View.inflate(context, R.layout.index_recommend_list_item, null);
        return new ViewHolderColl(item);
    }

    /**
     * 刷新数据
     */
    public void refreshData(ArrayList<Integer> datas)
    {
        // A null argument is ignored and the current items stay on screen.
        if (datas != null)
        {
            // The copy covers a caller passing the very list this adapter holds: without it,
            // clear() would empty the source before addAll and leave zero items.
            ArrayList<Integer> copy = new ArrayList<Integer>(datas);
            this.datas.clear();
            this.datas.addAll(copy);
            notifyDataSetChanged();
        }
    }

    private static class ViewHolderColl extends RecyclerView.ViewHolder
    {
        private ImageView index_recommend_list_item_img;

        public ViewHolderColl(View itemView)
        {
            super(itemView);
            index_recommend_list_item_img = (ImageView) itemView
                    .findViewById(R.id.index_recommend_list_item_img);
        }
    }
}
