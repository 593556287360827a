/*
 * Holds the hotel filter lists from one response (all brands, three brand sublists, prices, stars,
 * facilities and themes), and tracks which items are picked through each item's checked flag.
 * Index 0 of every list is treated as the "no limit" entry. formatBand first splits ppjh into the
 * three brand sublists. The clean and isCancelAll methods then keep at least index 0 checked, and
 * the search-code methods turn checked items after index 0 into comma-joined ids or a single
 * price. clone rebuilds every list from per-element clones.
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.hotel.entity.BaseDataBrand;
import cn.fenritor.android.hotel.entity.BaseDataFacilitie;
import cn.fenritor.android.hotel.entity.BaseDataPrice;
import cn.fenritor.android.hotel.entity.BaseDataStar;
import cn.fenritor.android.hotel.entity.BaseDataTheme;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 酒店基础数据
 */
public class HotelBaseDataListResponse extends BaseResponse implements Cloneable {
    private static final long serialVersionUID = 1L;
    /**
     * Full brand list; formatBand filters it by pplb into jjppjh, gjppjh and hhppjh, so it must be
     * set before formatBand is called.
     */
    private ArrayList<BaseDataBrand> ppjh;
    private ArrayList<BaseDataBrand> gjppjh;//国际品牌
    private ArrayList<BaseDataBrand> hhppjh;//合作品牌
    private ArrayList<BaseDataBrand> jjppjh;//经济品牌
    /**
     * Price options; index 0 is the "no limit" entry that getPriceSearchBround and
     * cleanPriceChecked rely on.
     */
    private ArrayList<BaseDataPrice> jgjh;
    //星级（list）
    private ArrayList<BaseDataStar> xjjh;
    //设施（list）
    private ArrayList<BaseDataFacilitie> ssjh;

    /**
     * Theme options, handled by cleanThemeChecked, getThemeSearchCoder and type 6 of isCancelAll.
     */
    private ArrayList<BaseDataTheme> ztjh;

    public ArrayList<BaseDataBrand> getHhppjh() {
        return hhppjh;
    }

    public void setHhppjh(ArrayList<BaseDataBrand> hhppjh) {
        this.hhppjh = hhppjh;
    }

    public ArrayList<BaseDataBrand> getJjppjh() {
        return jjppjh;
    }

    public void setJjppjh(ArrayList<BaseDataBrand> jjppjh) {
        this.jjppjh = jjppjh;
    }

    public ArrayList<BaseDataPrice> getJgjh() {
        return jgjh;
    }

    public void setJgjh(ArrayList<BaseDataPrice> jgjh) {
        this.jgjh = jgjh;
    }

    public ArrayList<BaseDataBrand> getPpjh() {
        return ppjh;
    }

    public void setPpjh(ArrayList<BaseDataBrand> ppjh) {
        this.ppjh = ppjh;
    }

    public ArrayList<BaseDataBrand> getGjppjh() {
        return gjppjh;
    }

    public void setGjppjh(ArrayList<BaseDataBrand> gjppjh) {
        this.gjppjh = gjppjh;
    }

    public ArrayList<BaseDataStar> getXjjh() {
        return xjjh;
    }

    public void setXjjh(ArrayList<BaseDataStar> xjjh) {
        this.xjjh = xjjh;
    }

    public ArrayList<BaseDataFacilitie> getSsjh() {
        return ssjh;
    }

    public void setSsjh(ArrayList<BaseDataFacilitie> ssjh) {
        this.ssjh = ssjh;
    }

    public ArrayList<BaseDataTheme> getZtjh() {
        return ztjh;
    }

    public void setZtjh(ArrayList<BaseDataTheme> ztjh) {
        this.ztjh = ztjh;
    }

    /**
     * 整理品牌
     */
    public void formatBand() {
        //整理经济品牌
        jjppjh = getBdsByType("30001");
        //整理国际品牌
        gjppjh = getBdsByType("30002");
        // Each sublist holds the same element instances as ppjh, so a checked flag set through a
        // sublist also shows in ppjh. A null or empty ppjh gives three empty sublists, not null
        // ones.
        hhppjh = getBdsByType("30003");
    }

    /**
     * True as soon as any price item is checked, including the "no limit" entry at index 0. A null
     * or empty jgjh gives false.
     */
    public boolean isDasChecked() {
        boolean isdas = false;
        if (jgjh != null && jgjh.size() > 0) {
            for (BaseDataPrice price : jgjh) {
                if (price.isChecked()) {
                    isdas = true;
                    break;
                }
            }
        }
        return isdas;
    }


    /**
     * 是否删选（国际或者经济酒店）品牌
     */
    public boolean isBdsCheck(List<BaseDataBrand> brands) {
        boolean isdas = false;
        if (brands != null && brands.size() > 0) {
            for (BaseDataBrand bd : brands) {
                if (bd.isChecked()) {
                    isdas = true;
                    break;
                }
            }
        }
        return isdas;
    }

    public boolean isStrCheck() {
        boolean isdas = false;
        if (xjjh != null && xjjh.size() > 0) {
            for (BaseDataStar star : xjjh) {
                if (star.isChecked()) {
                    isdas = true;
                    break;
                }
            }
        }
        return isdas;
    }

    public boolean isFasCheck() {
        boolean isdas = false;
        if (ssjh != null && ssjh.size() > 0) {
            for (BaseDataFacilitie star : ssjh) {
                if (star.isChecked()) {
                    isdas = true;
                    break;
                }
            }
        }
        return isdas;
    }

    /**
     * 根据价格编号查找价格
     */
    public BaseDataPrice getDaById(String djbh) {
        BaseDataPrice dp = null;
        if (StringUtils.isNotBlank(djbh) && jgjh != null && jgjh.size() > 0) {
            for (BaseDataPrice price : jgjh) {
                if (price != null && djbh.equals(price.getJgbh())) {
                    dp = price;
                    break;
                }
            }
        }
        return dp;
    }


    /**
     * Always returns a new list, never null. A blank code logs an error and yields an empty list.
     * Items whose pplb equals code are added in ppjh order as the same instances, not copies.
     */
    public ArrayList<BaseDataBrand> getBdsByType(String code) {
        ArrayList<BaseDataBrand> bds = new ArrayList<BaseDataBrand>();
        if (StringUtils.isNotBlank(code)) {
            if (ppjh != null && ppjh.size() > 0) {
                for (BaseDataBrand bd : ppjh) {
                    if (bd != null && code.equals(bd.getPplb())) {
                        bds.add(bd);
                    }
                }
            }
        } else {
            LogUtils.e("code 输入为空");
        }

        return bds;
    }

    /**
     * Unchecks every price and then checks index 0, which restores the "no limit" state. A null or
     * empty list is left untouched.
     */
    public void cleanPriceChecked() {
        if (jgjh != null && !jgjh.isEmpty()) {
            for (BaseDataPrice dp : jgjh) {
                if (dp != null) {
                    dp.setChecked(false);
                }
            }
            jgjh.get(0).setChecked(true);
        }
    }

    /**
     * The type codes match isCancelAll: 2 is economy brands, 3 international, 4 joint. Any other
     * value does nothing.
     */
    public void cleanBrindChecked(int type) {
        if (2 == type) {//经济品牌
            if (jjppjh != null && !jjppjh.isEmpty()) {
                for (BaseDataBrand bd : jjppjh) {
                    if (bd != null) {
                        bd.setChecked(false);
                    }
                }
                jjppjh.get(0).setChecked(true);
            }
        } else if (3 == type) {//国际品牌
            if (gjppjh != null && !gjppjh.isEmpty()) {
                for (BaseDataBrand bd : gjppjh) {
                    if (bd != null) {
                        bd.setChecked(false);
                    }
                }
                gjppjh.get(0).setChecked(true);
            }
        } else if (4 == type) {//合作品牌
            if (hhppjh != null && !hhppjh.isEmpty()) {
                for (BaseDataBrand bd : hhppjh) {
                    if (bd != null) {
                        bd.setChecked(false);
                    }
                }
                hhppjh.get(0).setChecked(true);
            }
        }
    }


    /**
     * Same reset as cleanPriceChecked, applied to the star list.
     */
    public void cleanHotelStarChecked() {
        if (xjjh != null && !xjjh.isEmpty()) {
            for (BaseDataStar dp : xjjh) {
                if (dp != null) {
                    dp.setChecked(false);
                }
            }
            xjjh.get(0).setChecked(true);
        }
    }

    /**
     * Same reset as cleanPriceChecked, applied to the facility list.
     */
    public void cleanFasChecked() {
        if (ssjh != null && !ssjh.isEmpty()) {
            for (BaseDataFacilitie dp : ssjh) {
                if (dp != null) {
                    dp.setChecked(false);
                }
            }
            ssjh.get(0).setChecked(true);
        }
    }

    /**
     * 若该类型全都未选中，则选中第一项
     */
    public void isCancelAll(int type) {
        //类型为价格
        if (0 == type) {
            // Type codes are 0 price, 1 star, 2 economy brand, 3 international brand, 4 joint
            // brand, 5 facility and 6 theme. Each branch returns at the first non-null checked
            // item; only when none is checked does it check index 0.
            if (jgjh != null && !jgjh.isEmpty()) {
                for (BaseDataPrice bp : jgjh) {
                    if (bp != null && bp.isChecked()) {
                        return;
                    }
                }
                jgjh.get(0).setChecked(true);
            }
        } else if (1 == type) {
            // Types 1 to 4 iterate and call get(0) with no null or empty guard, so those lists
            // must be non-null and non-empty before this call.
            for (BaseDataStar bp : xjjh) {
                if (bp != null && bp.isChecked()) {
                    return;
                }
            }
            xjjh.get(0).setChecked(true);
        } else if (2 == type) {
            for (BaseDataBrand bp : jjppjh) {
                if (bp != null && bp.isChecked()) {
                    return;
                }
            }
            jjppjh.get(0).setChecked(true);
        } else if (3 == type) {
            for (BaseDataBrand bp : gjppjh) {
                if (bp != null && bp.isChecked()) {
                    return;
                }
            }
            gjppjh.get(0).setChecked(true);
        } else if (4 == type) {
            for (BaseDataBrand bp : hhppjh) {
                if (bp != null && bp.isChecked()) {
                    return;
                }
            }
            hhppjh.get(0).setChecked(true);
        } else if (5 == type) {
            if (ssjh != null && !ssjh.isEmpty()) {
                for (BaseDataFacilitie bp : ssjh) {
                    if (bp != null && bp.isChecked()) {
                        return;
                    }
                }
                ssjh.get(0).setChecked(true);
            }
        } else if (6 == type) {
            if (ztjh != null && !ztjh.isEmpty()) {
                for (BaseDataTheme bp : ztjh) {
                    if (bp != null && bp.isChecked()) {
                        return;
                    }
                }
                ztjh.get(0).setChecked(true);
            }
        }

    }

    /**
     * Only the economy and international lists feed this code; hhppjh is not read. Example:
     * economy index 0 unchecked with items 1 and 3 checked (ppbh 12 and 15), and international
     * index 0 checked, gives "12,15".
     */
    public String getBrandSearchCode() {
        StringBuilder builder = new StringBuilder();
        //获取经济品牌编号
        if (jjppjh != null && !jjppjh.isEmpty()) {
            int size = jjppjh.size();
            // When the "no limit" entry is checked, that list contributes nothing, even if later
            // items are also checked.
            if (!jjppjh.get(0).isChecked()) {//非不限
                for (int i = 1; i < size; i++) {
                    BaseDataBrand db = jjppjh.get(i);
                    if (db != null && db.isChecked())
                        builder.append("," + db.getPpbh());
                }
            }
        }

        //国际品牌
        if (gjppjh != null && !gjppjh.isEmpty()) {
            int size = gjppjh.size();
            if (!gjppjh.get(0).isChecked()) {//非不限
                for (int i = 1; i < size; i++) {
                    BaseDataBrand db = gjppjh.get(i);
                    if (db != null && db.isChecked())
                        builder.append("," + db.getPpbh());
                }
            }
        }
        // Every id is appended with a leading comma, so substring(1) drops only the first one. An
        // empty builder returns "".
        return builder.length() > 0 ? builder.substring(1) : "";
    }

    /**
     * Index 0 is ignored, and null items count as chosen. A list with only one item returns true,
     * while a null or empty list returns false.
     */
    public boolean isPPChooseAll(ArrayList<BaseDataBrand> ppxx) {
        if (ppxx == null || ppxx.isEmpty())
            return false;
        for (int i = 1; i < ppxx.size(); i++) {
            BaseDataBrand db = ppxx.get(i);
            if (db != null && !db.isChecked())
                return false;
        }
        return true;
    }

    /**
     * 是否选中全部
     */
    public boolean isSSChooseAll(ArrayList<BaseDataFacilitie> ppxx) {
        if (ppxx == null || ppxx.isEmpty())
            return false;
        for (int i = 1; i < ppxx.size(); i++) {
            BaseDataFacilitie db = ppxx.get(i);
            if (db != null && !db.isChecked())
                return false;
        }
        return true;
    }

    public boolean isZTChooseAll(ArrayList<BaseDataTheme> ppxx) {
        if (ppxx == null || ppxx.isEmpty())
            return false;
        for (int i = 1; i < ppxx.size(); i++) {
            BaseDataTheme db = ppxx.get(i);
            if (db != null && !db.isChecked())
                return false;
        }
        return true;
    }

    /**
     * Returns only the first checked item after index 0, even if several are checked. Null means
     * "no limit": index 0 is checked, nothing after it is checked, or the list is null or empty.
     */
    public BaseDataPrice getPriceSearchBround() {
        if (jgjh != null && !jgjh.isEmpty()) {
            int size = jgjh.size();
            if (!jgjh.get(0).isChecked()) { //非不限
                for (int i = 1; i < size; i++) {
                    BaseDataPrice db = jgjh.get(i);
                    if (db != null && db.isChecked())
                        return db;

                }
            }

        }
        return null;
    }

    /**
     * Joins the ssbh of checked facilities after index 0 in the same way as getBrandSearchCode.
     */
    public String getFacitSearchCoder() {
        StringBuilder builder = new StringBuilder();
        //获取设施
        if (ssjh != null && !ssjh.isEmpty()) {
            int size = ssjh.size();
            if (!ssjh.get(0).isChecked()) {//非不限
                for (int i = 1; i < size; i++) {
                    BaseDataFacilitie db = ssjh.get(i);
                    if (db != null && db.isChecked())
                        builder.append("," + db.getSsbh());
                }
            }
        }

        return builder.length() > 0 ? builder.substring(1) : "";
    }

    /**
     * Joins the sxh of checked stars after index 0. If index 0 is checked, the result is "".
     */
    public String getHotelStartSearchCode() {
        StringBuilder builder = new StringBuilder();
        //获取星级
        if (xjjh != null && !xjjh.isEmpty()) {
            int size = xjjh.size();
            if (!xjjh.get(0).isChecked()) {//非不限
                for (int i = 1; i < size; i++) {
                    BaseDataStar db = xjjh.get(i);
                    if (db != null && db.isChecked())
                        builder.append("," + db.getSxh());
                }
            }
        }

        return builder.length() > 0 ? builder.substring(1) : "";
    }

    /**
     * 取消全部选择
     */
    public void cacelAllChoose() {
        // Resets every category to its "no limit" entry. The price step also clears jgs and jgz on
        // the shared HotelCache search object when isinternationa is true, which changes state
        // outside this instance.
        cleanPriceChecked();
        if (HotelCache.getInstance().getCacheSearch().isinternationa()) {
            HotelCache.getInstance().getCacheSearch().setJgs(null);
            HotelCache.getInstance().getCacheSearch().setJgz(null);
        }
        cleanBrindChecked(2);
        cleanBrindChecked(3);
        cleanBrindChecked(4);
        cleanHotelStarChecked();
        cleanFasChecked();
        cleanThemeChecked();
    }


    @Override
    public HotelBaseDataListResponse clone() throws CloneNotSupportedException {
        // super.clone copies only the field references, so each list is then replaced by a new
        // list of element clones. In the copy, the brand sublists are cloned on their own rather
        // than re-derived from the copied ppjh.
        HotelBaseDataListResponse response = (HotelBaseDataListResponse) super.clone();
        response.setPpjh(bdsClone());
        response.setJgjh(datClone());
        response.setGjppjh(cloneForeignBrands());//国际品牌
        response.setJjppjh(cloneEconomyBrands());//经济
        response.setHhppjh(cloneJointBrands());//合作
        response.setXjjh(xjjhClone());
        response.setSsjh(ssjhClone());
        response.setZtjh(cloneThemes());
        return response;
    }

    /**
     * Every clone helper follows this pattern. A null or empty source gives an empty list, not
     * null. An element whose clone throws CloneNotSupportedException is logged and skipped, so the
     * copy can be shorter than the source.
     */
    private ArrayList<BaseDataTheme> cloneThemes() {
        ArrayList<BaseDataTheme> data = new ArrayList<BaseDataTheme>();
        if (ztjh != null && !ztjh.isEmpty()) {
            for (BaseDataTheme bb : ztjh) {
                try {
                    data.add(bb.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }

        }
        return data;
    }

    private ArrayList<BaseDataBrand> cloneJointBrands() {
        ArrayList<BaseDataBrand> data = new ArrayList<BaseDataBrand>();
        if (hhppjh != null && !hhppjh.isEmpty()) {
            for (BaseDataBrand bb : hhppjh) {
                try {
                    data.add(bb.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }

        }
        return data;
    }

    private ArrayList<BaseDataBrand> cloneEconomyBrands() {
        ArrayList<BaseDataBrand> data = new ArrayList<BaseDataBrand>();
        if (jjppjh != null && !jjppjh.isEmpty()) {
            for (BaseDataBrand bb : jjppjh) {
                try {
                    data.add(bb.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }

        }
        return data;
    }

    public ArrayList<BaseDataBrand> bdsClone() {
        ArrayList<BaseDataBrand> data = new ArrayList<BaseDataBrand>();
        if (ppjh != null && !ppjh.isEmpty()) {
            for (BaseDataBrand bb : ppjh) {
                try {
                    data.add(bb.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }

        }
        return data;
    }

    private ArrayList<BaseDataBrand> cloneForeignBrands() {
        ArrayList<BaseDataBrand> data = new ArrayList<BaseDataBrand>();
        if (gjppjh != null && !gjppjh.isEmpty()) {
            for (BaseDataBrand bb : gjppjh) {
                try {
                    data.add(bb.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }

        }
        return data;
    }

    public ArrayList<BaseDataPrice> datClone() {
        ArrayList<BaseDataPrice> data = new ArrayList<BaseDataPrice>();
        if (jgjh != null && !jgjh.isEmpty()) {
            for (BaseDataPrice bb : jgjh) {
                try {
                    data.add(bb.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }

        }
        return data;
    }

    public ArrayList<BaseDataStar> xjjhClone() {
        ArrayList<BaseDataStar> data = new ArrayList<BaseDataStar>();
        if (xjjh != null && !xjjh.isEmpty()) {
            for (BaseDataStar bb : xjjh) {
                try {
                    data.add(bb.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }

        }
        return data;
    }

    public ArrayList<BaseDataFacilitie> ssjhClone() {
        ArrayList<BaseDataFacilitie> data = new ArrayList<BaseDataFacilitie>();
        if (ssjh != null && !ssjh.isEmpty()) {
            for (BaseDataFacilitie bb : ssjh) {
                try {
                    data.add(bb.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }

        }
        return data;
    }

    /**
     * Unchecks every theme and then checks index 0. A null or empty ztjh is left untouched.
     */
    public void cleanThemeChecked() {
        if (ztjh != null && !ztjh.isEmpty()) {
            for (BaseDataTheme bd : ztjh) {
                if (bd != null)
                    bd.setChecked(false);
            }
            ztjh.get(0).setChecked(true);
        }

    }

    /**
     * Joins the ztbh of checked themes after index 0, or returns "" when index 0 is checked or
     * nothing after it is.
     */
    public String getThemeSearchCoder() {
        StringBuilder builder = new StringBuilder();
        //获取主题
        if (ztjh != null && !ztjh.isEmpty()) {
            int size = ztjh.size();
            if (!ztjh.get(0).isChecked()) {//非不限
                for (int i = 1; i < size; i++) {
                    BaseDataTheme db = ztjh.get(i);
                    if (db != null && db.isChecked())
                        builder.append("," + db.getZtbh());
                }
            }
        }

        return builder.length() > 0 ? builder.substring(1) : "";
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

}
