/*
 * Shows a horizontal trail of department entries in which the last entry is the checked one, and
 * every entry except the last shows a trailing image. refreshAdd either appends a new entry as the
 * checked end of the trail or, when an entry with the same getBmbh is already present, cuts the
 * trail back to that entry. Tapping an earlier entry cuts the trail back the same way through
 * chooseChange and reports the entry and its index to the ChangeChoose callback. Both paths end
 * with notifyDataSetChanged, so colors and images are redrawn.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2gentity.BookSection;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class ColleaguesHorizontalChoolseDeptAdapter extends BaseAdapter{
    /**
     * Held by reference, so when the caller passes a list, refreshAdd and chooseChange add to and
     * remove from that same list; a null list becomes a new empty list.
     */
    private ArrayList<BookSection> bookSections;
    private Activity context;
    private ChangeChoose callBack;

    public ColleaguesHorizontalChoolseDeptAdapter(ArrayList<BookSection> bookSections, Activity context, ChangeChoose callBack) {
        this.bookSections = bookSections == null ? new ArrayList<>() : bookSections;
        this.context = context;
        this.callBack = callBack;
    }

    /**
     * Called after a tap has already truncated the list, so pos is the tapped entry's index and
     * also the new last index.
     */
    public interface ChangeChoose{
        /**
         * 点击
         * @param bookSection
         * @param pos
         */
        public void change(BookSection bookSection, int pos);
    }
    @Override
    public int getCount() {
        return bookSections.size();
    }

    @Override
    public BookSection getItem(int position) {
        // Returns null instead of throwing for an index past the end; getView then returns the row
        // without binding it.
        return bookSections.size()>position?bookSections.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a newly inflated row caches its two child views in its tag, and a
        // recycled row reads them back.
        HolderView m = null;
        if (convertView == null) {
            m = new HolderView();
            convertView = View.inflate(context, R.layout.colleaguest_choose_list_item, null);
            m.colleaguest_choose_list_item_name = (TextView) convertView.findViewById(R.id.colleaguest_choose_list_item_name);
            m.colleaguest_choose_list_item_img = (ImageView) convertView.findViewById(R.id.colleaguest_choose_list_item_img);
            convertView.setTag(m);
        } else {
            m = (HolderView) convertView.getTag();
        }
        final BookSection item = getItem(position);
        if(item!=null){
            final int apos = position;
            SetViewUtils.setView(m.colleaguest_choose_list_item_name,item.getBmmc());
            // The image shows only between entries: with 3 entries, positions 0 and 1 show it
            // (1<3, 2<3) and position 2 hides it (3<3 is false).
            SetViewUtils.setVisible(m.colleaguest_choose_list_item_img,(position+1)<getCount());
            if(item.ischecked())
                m.colleaguest_choose_list_item_name.setTextColor(context.getResources().getColor(R.color.topview_bg));
            else
                m.colleaguest_choose_list_item_name.setTextColor(context.getResources().getColor(R.color.text_dark_gray));
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, ColleaguesHorizontalChoolseDeptAdapter.class);
                    // Tapping the checked entry does nothing. While the list changes only through
                    // refreshAdd and taps, the checked entry is the last one, so in [A, B, C] with
                    // C checked, a tap on A checks A, removes C and B, and passes A with index 0
                    // to the callback.
                    if(!item.ischecked()){
                        chooseChange(apos);
                        if(callBack!=null)
                            callBack.change(item,apos);
                        notifyDataSetChanged();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
        }
        return convertView;
    }

    /**
     * 刷新添加
     * @param bookSection
     */
    public void refreshAdd(BookSection bookSection){
        // A null argument is ignored and no redraw happens.
        if(bookSection!=null){
            int choosePos = getChoosePos(bookSection);
            // Not present: every entry is unchecked so that the appended one is the only checked
            // entry.
            if(choosePos==-1){
                if(!bookSections.isEmpty()){
                    for (BookSection bookSection1 : bookSections) {
                        if(bookSection1!=null)
                            bookSection1.setIschecked(false);
                    }
                }
                bookSection.setIschecked(true);
                bookSections.add(bookSection);
            }else{
                // Present at index k: that entry is checked and everything after it is dropped, so
                // re-adding B to [A, B, C] leaves [A, B] with B checked.
                chooseChange(choosePos);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Matching calls equals on the argument's getBmbh value and the first match wins; -1 means no
     * entry matched.
     */
    private int getChoosePos(BookSection bookSection) {
        int choosePos = -1;
        if (bookSection != null) {
            for (int i =0;i<bookSections.size();i++) {
                BookSection bookSection1 = bookSections.get(i);
                if(bookSection1!=null && bookSection.getBmbh().equals(bookSection1.getBmbh())){
                    return i;
                }
            }
        }
        return choosePos;
    }

    /**
     * 设置选择,同时删除其后的所有节点
     * @param pos
     */
    private void chooseChange(int pos){
        // An index at or past the size changes nothing.
        if(bookSections.size()>pos){
            BookSection bookSection = bookSections.get(pos);
            bookSection.setIschecked(true);
            // Walks from the end so that each removal leaves the indexes still to visit unchanged;
            // removed entries are unchecked before they are dropped.
            for (int i =bookSections.size()-1;i>pos;i--) {
                BookSection removebookSection = bookSections.get(i);
                removebookSection.setIschecked(false);
                bookSections.remove(removebookSection);
            }
        }
    }

    /**
     * Caches the row's child views so that findViewById runs once per inflated row.
     */
    private static class HolderView{
        private TextView colleaguest_choose_list_item_name;
        private ImageView colleaguest_choose_list_item_img;
    }
}
