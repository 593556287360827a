/*
 * Shows a list of department entries; a checked entry's name is red with an underline, others are
 * black without one. refrshAdd appends to or replaces the entries. refreshCurrentDepId checks
 * exactly one entry by position, and getChoosedDepartMent returns the first checked entry. The
 * checked flag is stored on the BookSection objects themselves, so anything else holding those
 * objects sees it too.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2gentity.BookSection;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

public class ColleagudDeptAdapter extends BaseAdapter{

    /**
     * The adapter's own list: refrshAdd copies references in with addAll, so later changes to the
     * caller's list don't affect it, though the entries are the same objects.
     */
    private ArrayList<BookSection> bookSections = new ArrayList<BookSection>();
    private Activity context;

    public ColleagudDeptAdapter(Activity context){
        this.context=context;
    }

    /**
     * add true appends, for example 10 entries plus 5 gives 15; false clears first, so the new
     * list replaces the old.
     */
    public void refrshAdd(boolean add, ArrayList<BookSection> bookSections) {
        if (!add) {
            this.bookSections.clear();
        }
        this.bookSections.addAll(bookSections);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return bookSections.size();
    }

    @Override
    public BookSection getItem(int position) {
        return bookSections.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView hv = null;
        if (convertView == null) {
            hv = new HolderView();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.to_book_dept_range_h_item, null);
            hv.dept_name = (TextView) convertView.findViewById(R.id.dept_name);
            hv.bottom_line=convertView.findViewById(R.id.bottom_line);
            convertView.setTag(hv);
        } else {
            hv = (HolderView) convertView.getTag();
        }
        BookSection departMent = getItem(position);
        if(departMent!=null){
            // Both branches set the color, underline and text, so a recycled row never keeps the
            // previous entry's checked look.
            if(departMent.ischecked()){
                hv.dept_name.setTextColor(Color.RED);
                SetViewUtils.setVisible(hv.bottom_line,true);
                SetViewUtils.setView(hv.dept_name,departMent.getBmmc());
            }else{
                hv.dept_name.setTextColor(Color.BLACK);
                SetViewUtils.setVisible(hv.bottom_line,false);
                SetViewUtils.setView(hv.dept_name,departMent.getBmmc());
            }
        }
        return convertView;
    }

    private static class HolderView {
        TextView dept_name;
        View bottom_line;
    }
    /**
     * 选中一个部门
     */
    public void refreshCurrentDepId(int position){
        // Clears every flag and then sets one, so exactly one entry is checked; position must lie
        // in 0..getCount()-1. On an empty list nothing is changed, but the redraw still happens.
        if(bookSections!=null&&!bookSections.isEmpty()){
            for(int i=0;i<bookSections.size();i++){
                bookSections.get(i).setIschecked(false);
            }
            bookSections.get(position).setIschecked(true);
        }
        notifyDataSetChanged();
    }
    /**
     * Scans in list order and returns the first checked entry, or null when nothing is checked or
     * the list is empty.
     */
    public BookSection getChoosedDepartMent(){
        if(bookSections!=null&&!bookSections.isEmpty()){
            for(int i=0;i<bookSections.size();i++){
                BookSection departMent=bookSections.get(i);
                if(departMent!=null){
                    if(departMent.ischecked()){
                        return departMent;
                    }
                }
            }
        }
        return null;
    }

}
