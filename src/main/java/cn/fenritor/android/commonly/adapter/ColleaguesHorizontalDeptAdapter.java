/*
 * Shows department entries as a list of names, where a checked entry gets the highlighted
 * background and text color and the others get a grey border. A tap on an unchecked entry makes it
 * the only checked entry through chooseChange, tells the ChangeChoose callback and redraws.
 * refreshChoose makes the same kind of selection from outside by department code, and refreshData
 * replaces the whole list. Choosing here never removes entries.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2gentity.BookSection;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class ColleaguesHorizontalDeptAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Held by reference and cleared and refilled in place by refreshData; a null list becomes a
     * new empty list.
     */
    private ArrayList<BookSection> bookSections;
    private Activity context;
    private ChangeChoose callBack;

    public ColleaguesHorizontalDeptAdapter(ArrayList<BookSection> bookSections, Activity context, ChangeChoose callBack) {
        this.bookSections = bookSections == null ? new ArrayList<>() : bookSections;
        this.context = context;
        this.callBack = callBack;
    }

    public interface ChangeChoose{
        /**
         * 点击
         * @param bookSection
         */
        public void change(BookSection bookSection);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i) {
        // Copied into a final local so the click listener can use this bind's position; every
        // change ends in notifyDataSetChanged, which rebinds each row, so the captured index stays
        // current.
        final int position = i;
        // The index is not range-checked here, and a null entry leaves the holder as it was last
        // bound.
        final BookSection item = bookSections.get(i);
        if(item!=null){
            ViewHolderColl holder=(ViewHolderColl)viewholder;
            SetViewUtils.setView(holder.colleaguest_list_item_name,item.getBmmc());
            if( item.ischecked()) {
                holder.colleaguest_list_item_name.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.orderdetail_radiobuttonunselect));
                holder.colleaguest_list_item_name.setTextColor(context.getResources().getColor(R.color.topview_bg));
            } else {
                holder.colleaguest_list_item_name.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.border_stroke_grey5));
                holder.colleaguest_list_item_name.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray));
            }
            // The listener is set again on each bind, replacing the one left from the holder's
            // previous item.
            holder.colleaguest_list_item_name.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, ColleaguesHorizontalDeptAdapter.class);
                    // Tapping the entry that is already checked does nothing and skips the
                    // callback.
                    if(!item.ischecked()){
                        chooseChange(position);
                        if(callBack!=null)
                            callBack.change(item);
                        notifyDataSetChanged();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return bookSections.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(context, R.layout.colleaguest_list_item, null);
        return new ViewHolderColl(view);
    }

    public void refreshData(ArrayList<BookSection> bookSectionlist){
        // A null list is ignored; otherwise the old entries are dropped and the new ones are
        // copied in, keeping the same list object.
        if (bookSectionlist!=null){
            bookSections.clear();
            bookSections.addAll(bookSectionlist);
            notifyDataSetChanged();
        }
    }


    /**
     * 设置选择,其余节点取消选择
     * @param pos
     */
    private void chooseChange(int pos){
        // Out-of-range positions change nothing; otherwise each non-null entry is checked only if
        // its index equals pos, so with pos 1 in [A, B, C] only B ends up checked.
        if(bookSections.size()>pos){
            for (int i =0;i<bookSections.size();i++) {
                BookSection bookSection = bookSections.get(i);
                if(bookSection==null)
                    continue;
                if(pos==i)
                    bookSection.setIschecked(true);
                else
                    bookSection.setIschecked(false);
            }
        }
    }
    /**
     * 点击刷新
     * @param bmbh
     */
    public void refreshChoose(String bmbh){
        // A blank code leaves the entries and the view untouched. Otherwise each entry is checked
        // exactly when its getBmbh equals the code, so two entries with the same code both end up
        // checked, and a code that matches nothing unchecks every entry.
        if(StringUtils.isNotBlank(bmbh)){
            for (int i =0;i<bookSections.size();i++) {
                BookSection bookSection = bookSections.get(i);
                if(bookSection!=null)
                    bookSection.setIschecked(bmbh.equals(bookSection.getBmbh()));
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up the name view once, when the holder is created.
     */
    private static class ViewHolderColl extends RecyclerView.ViewHolder{
        private TextView colleaguest_list_item_name;
        public ViewHolderColl(View itemView) {
            super(itemView);
            colleaguest_list_item_name= (TextView) itemView.findViewById(R.id.colleaguest_list_item_name);
        }
    }
}
