/*
 * Serializable payment-type row: payload strings such as zfkm, zfkmmc and sfkx, an int model, and
 * ddjh, a list of CouponsOrderInfo orders that each hold PayCouponsBean coupons. Besides plain
 * accessors, it derives two states from that tree. checkIsCanClick is true when any order is
 * clickable, and checkIsChoose is true when any coupon is chosen, but only for rows whose zfkm
 * matches entry 10 or 11 of PayLogic.payListArr. The stored isCanClick and isChoose flags are
 * separate, and neither check reads them.
 */
package cn.fenritor.android.pay.entity;

import cn.fenritor.android.commonly.utils.DesEncode;
import cn.fenritor.android.pay.logic.PayLogic;

import java.io.Serializable;
import java.util.ArrayList;

public class PayTypeBean implements Serializable {
    private String zffs;
    private String zfid;
    private String zfkm;
    private String zffsmc;
    private String djdm;
    /**
     * Kept exactly as received; only getKey transforms it, and it does so on each call.
     */
    private String key;
    private String zffsid;
    private String shh;
    private String skzh;
    private String kyye;
    private String zfkmmc;
    /**
     * PayBankBean.changeTo sets this to 1 or 2, which also chooses the label it writes.
     */
    private int model;
    private String sfxsye ;
    private ArrayList<CouponsOrderInfo> ddjh;
    /**
     * The adapter treats "0" as read-only; any other value, including null, lets the row be
     * tapped.
     */
    private String sfkx;
    private String lb;

    public String getLb() {
        return lb;
    }

    private String hddz;
    /**
     * Package-private and read only through isChoose(); checkIsChoose derives its answer from the
     * coupons instead.
     */
    boolean isChoose;

    public boolean isCanClick() {
        return isCanClick;
    }

    /**
     * Returns true at the first clickable order. Null or empty ddjh gives false, and orders
     * flagged false then true give true.
     */
    public boolean checkIsCanClick() {
        if(ddjh!=null&&!ddjh.isEmpty()){
            for( CouponsOrderInfo couponsOrderInfo : ddjh){
                if(couponsOrderInfo.isCanClick()){
                    return true;
                }
            }
        }
        return false;
    }

    public void setCanClick(boolean canClick) {
        isCanClick = canClick;
    }

    /**
     * Declared after its accessors and defaults to true, while isChoose defaults to false.
     */
    boolean isCanClick = true;

    public ArrayList<CouponsOrderInfo> getDdjh() {
        return ddjh;
    }

    public void setDdjh(ArrayList<CouponsOrderInfo> ddjh) {
        this.ddjh = ddjh;
    }

    public boolean isChoose() {
        return isChoose;
    }

    /**
     * Other zfkm values, including null, give false even when coupons are chosen. The scan skips
     * orders whose kylb is null or empty and stops at the first chosen coupon.
     */
    public boolean checkIsChoose(){
        if(PayLogic.payListArr[10].equals(zfkm) || PayLogic.payListArr[11].equals(zfkm)){
            if(ddjh!=null&&!ddjh.isEmpty()){
                for(CouponsOrderInfo couponsOrderInfo : ddjh){
                    if(couponsOrderInfo.getKylb()!=null&&!couponsOrderInfo.getKylb().isEmpty()){
                        for(PayCouponsBean couponsBean : couponsOrderInfo.getKylb()){
                            if(couponsBean.isChoose()){
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    public String getSfkx() {
        return sfkx;
    }

    public void setSfkx(String sfkx) {
        this.sfkx = sfkx;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getShh() {
        return shh;
    }

    public void setShh(String shh) {
        this.shh = shh;
    }

    public String getZffsid() {
        return zffsid;
    }

    public void setZffsid(String zffsid) {
        this.zffsid = zffsid;
    }

    public String getZfkmmc() {
        return zfkmmc;
    }

    public void setZfkmmc(String zfkmmc) {
        this.zfkmmc = zfkmmc;
    }

    public String getKyye() {
        return kyye;
    }

    public void setKyye(String kyye) {
        this.kyye = kyye;
    }

    public String getSkzh() {
        return skzh;
    }

    public void setSkzh(String skzh) {
        this.skzh = skzh;
    }

    public String getDjdm() {
        return djdm;
    }

    public void setDjdm(String djdm) {
        this.djdm = djdm;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public String getZffs() {
        return zffs;
    }

    public void setZffs(String zffs) {
        this.zffs = zffs;
    }

    public String getZffsmc() {
        return zffsmc;
    }

    public void setZffsmc(String zffsmc) {
        this.zffsmc = zffsmc;
    }

    public String getZfkm() {
        return zfkm;
    }

    public void setZfkm(String zfkm) {
        this.zfkm = zfkm;
    }

    /**
     * The setter stores whatever it is given, so this always returns DesEncode.decryptBase64
     * applied to exactly that stored value.
     */
    public String getKey() {
        return DesEncode.decryptBase64(key);
    }


    public void setKey(String key) {
        this.key = key;
    }

    public String getHddz() {
        return hddz;
    }

    public void setHddz(String hddz) {
        this.hddz = hddz;
    }

    public void setLb(String lb) {
        this.lb = lb;
    }

    public String getZfid() {
        return zfid;
    }

    public void setZfid(String zfid) {
        this.zfid = zfid;
    }

	public String getSfxsye() {
		return sfxsye;
	}

	public void setSfxsye(String sfxsye) {
		this.sfxsye = sfxsye;
	}
    
    
}
