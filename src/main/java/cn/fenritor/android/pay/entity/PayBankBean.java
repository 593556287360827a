/*
 * Holds one bank entry's fields (yhmc, yhbm, pic, ywmc, yhklx) and converts it into other models:
 * a PayTypeBean carrying only a model number and a label, a BankHistory record, and a
 * SimpleListItem. As a PinLetterBaseItemEntity it supplies getLetter, the upper-cased first pinyin
 * letter of yhmc, for letter-indexed lists.
 */
package cn.fenritor.android.pay.entity;

import android.annotation.SuppressLint;

import cn.fenritor.android.commonly.entity.PinLetterBaseItemEntity;
import cn.fenritor.android.commonly.entity.SimpleListItem;
import cn.fenritor.android.commonly.entity.commonentity.BankHistory;
import cn.fenritor.android.commonly.utils.PinYinUtil;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

public class PayBankBean extends PinLetterBaseItemEntity implements Serializable {

    private String yhmc;
    private String yhbm;
    private String pic;
    private String ywmc;
    private String yhklx;

    public String getYhmc() {
        return yhmc;
    }

    public void setYhmc(String yhmc) {
        this.yhmc = yhmc;
    }

    public String getYhbm() {
        return yhbm;
    }

    public void setYhbm(String yhbm) {
        this.yhbm = yhbm;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getYwmc() {
        return ywmc;
    }

    public void setYwmc(String ywmc) {
        this.ywmc = ywmc;
    }

    public String getYhklx() {
        return yhklx;
    }

    public void setYhklx(String yhklx) {
        this.yhklx = yhklx;
    }

    /**
     * Builds a fresh PayTypeBean that takes no data from this bank. Model 1 gets the debit-card
     * label, model 2 the credit-card label, and any other model leaves zfkmmc null.
     */
    public PayTypeBean changeTo(int model) {
        PayTypeBean payType = new PayTypeBean();
        payType.setModel(model);
        if (1 == model) {
            payType.setZfkmmc("储蓄卡支付");
        } else if (2 == model) {
            payType.setZfkmmc("信用卡支付");
        }
        return payType;
    }

    /**
     * Maps yhbm to yhkid, yhmc to yhkmc and yhklx to klx; pic and ywmc are not carried over.
     */
    public BankHistory changeTo() {
        BankHistory bankHistory = new BankHistory();
        bankHistory.setYhkid(yhbm);
        bankHistory.setYhkmc(yhmc);
        bankHistory.setKlx(yhklx);
        return bankHistory;
    }

    /**
     * Fills only the title, from yhmc, and the url, from pic.
     */
    public SimpleListItem changToSimpleItem() {
        SimpleListItem simpleItem = new SimpleListItem();
        simpleItem.setTitle(yhmc);
        simpleItem.setUrl(pic);
        return simpleItem;
    }

    @SuppressLint("DefaultLocale")
	@Override
    public String getLetter() {
        // A null or blank yhmc gives an empty string. Otherwise the first character of the
        // upper-cased pinyin is used, so a pinyin starting with "zhong" gives "Z".
        if (StringUtils.isNotBlank(yhmc)) {
            return PinYinUtil.getPinYin(yhmc).toUpperCase().substring(0, 1);
        }
        return "";
    }

}
