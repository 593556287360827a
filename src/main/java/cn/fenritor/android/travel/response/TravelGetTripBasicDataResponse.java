/*
 * Carries six lookup lists from a basic-data reply and adds helpers that manage choices in the
 * jtgjjh list of Category entries. The helpers assume index 0 holds the 不限 entry that addDefault
 * inserts, and they keep it consistent with the rest: it becomes chosen when none or all of the
 * other entries are chosen. getAllChoose collects the chosen entries and chickedList joins their
 * names into one display string. addDefault therefore has to run first, and only once per list,
 * since each call inserts another entry.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.travel.entity.Category;
import cn.fenritor.android.travel.entity.DaysRange;
import cn.fenritor.android.travel.entity.PriceRange;
import cn.fenritor.android.travel.entity.PromotionType;
import cn.fenritor.android.travel.entity.RefundReason;
import cn.fenritor.android.travel.entity.ThemeType;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

/**
 * 功 能： 返回对象
 */
public class TravelGetTripBasicDataResponse extends BaseResponse {
    private ArrayList<RefundReason> ttyyjh;
    private ArrayList<ThemeType> ztlxjh ;
    private ArrayList<PriceRange> jgqjjh ;
    private ArrayList<DaysRange> tsjh ;
    private ArrayList<PromotionType> tjlxjh ;
    private ArrayList<Category> jtgjjh;

    public ArrayList<RefundReason> getTtyyjh() {
        return ttyyjh;
    }

    public void setTtyyjh(ArrayList<RefundReason> ttyyjh) {
        this.ttyyjh = ttyyjh;
    }

    public ArrayList<ThemeType> getZtlxjh() {
        return ztlxjh;
    }

    public void setZtlxjh(ArrayList<ThemeType> ztlxjh) {
        this.ztlxjh = ztlxjh;
    }

    public ArrayList<PriceRange> getJgqjjh() {
        return jgqjjh;
    }

    public void setJgqjjh(ArrayList<PriceRange> jgqjjh) {
        this.jgqjjh = jgqjjh;
    }

    public ArrayList<DaysRange> getTsjh() {
        return tsjh;
    }

    public void setTsjh(ArrayList<DaysRange> tsjh) {
        this.tsjh = tsjh;
    }

    public ArrayList<PromotionType> getTjlxjh() {
        return tjlxjh;
    }

    public void setTjlxjh(ArrayList<PromotionType> tjlxjh) {
        this.tjlxjh = tjlxjh;
    }

    public ArrayList<Category> getJtgjjh() {
        return jtgjjh;
    }

    public void setJtgjjh(ArrayList<Category> jtgjjh) {
        this.jtgjjh = jtgjjh;
    }

    /**
     * 在交通工具列表首位添加默认的不限选项
     */
    public void addDefault() {
        if (jtgjjh == null || jtgjjh.isEmpty()) {
            return;
        }
        // Inserted at position 0 so the other helpers can treat index 0 as the default entry; an
        // empty or null list gets nothing.
        jtgjjh.add(0, new Category("", "不限",true));
    }

    /**
     * 获取所有选中的交通工具
     */
    public ArrayList<Category> getAllChoose(){
        // Returns a new list, never null, holding the chosen entries in list order; the 不限 entry
        // is included whenever its isChoose is true.
        ArrayList<Category> cs = new ArrayList<Category>();
        if(jtgjjh==null||jtgjjh.isEmpty()){
            return cs;
        }
        for (Category departCity : jtgjjh) {

            if(departCity.isChoose()){

                cs.add(departCity);
            }
        }
        return cs;

    }

    /**
     * 拼接选中项的名称，以逗号分隔
     */
    public String chickedList(ArrayList<Category> cs){
        // Given names A and B, the loop builds "A,B," and the substring removes the trailing
        // comma, giving "A,B"; a null or empty list yields 不限. A null name is appended as the text
        // "null".
        StringBuffer sb=new StringBuffer();
        if(cs==null||cs.isEmpty()){
            return "不限";
        }
        for(Category category : cs){
            sb.append(category.getJtmc()+ ",");
        }
        if(StringUtils.isNotBlank(sb.toString())){
           return sb.toString().substring(0, sb.length() - 1);
        }
        return "不限";

    }

    /**
     * 其余选项均未选中时选中不限
     */
    public void isNotChooseAll(ArrayList<Category> alist,ArrayList<Category> clist) {
        // Index 0 is never examined; with a one-entry list the loop does nothing and that entry is
        // chosen. clist must be non-null whenever the fallback below runs.
        if(alist==null||alist.isEmpty()){
            return;
        }
        int size = alist.size();
        for (int i = 1; i < size; i++) {
            if(alist.get(i).isChoose()){
                return;
            }
        }
        // Reached only when no entry from index 1 onward is chosen: the default entry is chosen
        // and the caller's chosen list is emptied.
        alist.get(0).setChoose(true);
        clist.clear();
    }

    /**
     * 全部选中变成不限
     */
    public void isChooseAll(ArrayList<Category> alist,ArrayList<Category> clist) {
        if(alist==null||alist.isEmpty()){
            return;
        }
        int size = alist.size();
        // Stops at the first unchosen entry after index 0, so a partial selection leaves
        // everything unchanged.
        for (int i = 1; i < size; i++) {
            if(!alist.get(i).isChoose()){
                return;
            }
        }
        // When all the other entries are chosen, the selection collapses to the default entry
        // alone: index 0 is chosen, the rest are unchosen, and clist is emptied.
        alist.get(0).setChoose(true);
        for (int i = 1; i < size; i++) {
            alist.get(i).setChoose(false);
        }
        clist.clear();
    }
}
