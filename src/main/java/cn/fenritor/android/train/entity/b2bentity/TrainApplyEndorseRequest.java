/*
 * Gathers the fields of one request behind plain getters and setters, including a list of
 * TrainApplyEndorsePassenger and a list of TrainCreatOrderInsuranceInfo, and serialises the whole
 * object through toXML. Callers fill the fields through the setters and then call toXML. Nothing
 * is validated along the way, so any field may still be null when it is written. The Java field
 * names become the XML element names, so renaming a field changes the message.
 */
package cn.fenritor.android.train.entity.b2bentity;

import cn.fenritor.android.commonly.request.BaseRequest;

import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;

/**
 * Overrides toXML from BaseRequest, so this class controls its own XML form.
 */
public class TrainApplyEndorseRequest extends BaseRequest{

    private String ddbh;            //订单编号 非
    private String cch;             //车次号 非
    private String cfrq;            //出发日期
    private String cfsj;            //出发时间
    private String ddrq; //订单日期
    private String ddsj; //订单时间
    private String zwlx; //坐位类型
    private String gqyy; //改签原因
    private String cfzd; //出发站点
    private String ddzd; //到达站点
    private String wbyybh; //外部原因编号
    private String wbyysm; //外部原因说明
    private String zxxz; //0线上线下2 只支持 线下  1直接线上
    private String sfbg; //1表示非标改签 0正常
    private String ph; //出票补充字段
	private ArrayList<TrainApplyEndorsePassenger> ckjh;  //乘客集合
    private ArrayList<TrainCreatOrderInsuranceInfo> bxjh;  //保险集合

    public String getZxxz() {
        return zxxz;
    }

    public void setZxxz(String zxxz) {
        this.zxxz = zxxz;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Declared after its accessors but still an instance field, so toXML writes it along with the
     * others.
     */
    private String version;


    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getCch() {
        return cch;
    }

    public void setCch(String cch) {
        this.cch = cch;
    }

    public String getCfrq() {
        return cfrq;
    }

    public void setCfrq(String cfrq) {
        this.cfrq = cfrq;
    }

    public String getCfsj() {
        return cfsj;
    }

    public void setCfsj(String cfsj) {
        this.cfsj = cfsj;
    }

    public String getDdrq() {
        return ddrq;
    }

    public void setDdrq(String ddrq) {
        this.ddrq = ddrq;
    }

    public String getDdsj() {
        return ddsj;
    }

    public void setDdsj(String ddsj) {
        this.ddsj = ddsj;
    }

    public String getZwlx() {
        return zwlx;
    }

    public void setZwlx(String zwlx) {
        this.zwlx = zwlx;
    }

    public String getGqyy() {
        return gqyy;
    }

    public void setGqyy(String gqyy) {
        this.gqyy = gqyy;
    }

    public String getCfzd() {
        return cfzd;
    }

    public void setCfzd(String cfzd) {
        this.cfzd = cfzd;
    }

    public String getDdzd() {
        return ddzd;
    }

    public void setDdzd(String ddzd) {
        this.ddzd = ddzd;
    }

    public ArrayList<TrainCreatOrderInsuranceInfo> getBxjh() {
        return bxjh;
    }

    public void setBxjh(ArrayList<TrainCreatOrderInsuranceInfo> bxjh) {
        this.bxjh = bxjh;
    }

    public String getWbyybh() {
        return wbyybh;
    }

    public void setWbyybh(String wbyybh) {
        this.wbyybh = wbyybh;
    }

    public String getWbyysm() {
        return wbyysm;
    }

    public void setWbyysm(String wbyysm) {
        this.wbyysm = wbyysm;
    }

	public ArrayList<TrainApplyEndorsePassenger> getCkjh() {
		return ckjh;
	}

	public void setCkjh(ArrayList<TrainApplyEndorsePassenger> ckjh) {
		this.ckjh = ckjh;
	}

	public String getPh() {
		return ph;
	}

	public void setPh(String ph) {
		this.ph = ph;
	}

	public String getSfbg() {
		return sfbg;
	}

	public void setSfbg(String sfbg) {
		this.sfbg = sfbg;
	}

	/**
	 * Builds a new XStream on every call and registers the aliases before writing. The root
	 * element is therefore "request", and list entries appear as "ckdx" and "bxdx" instead of
	 * fully qualified class names. Any non-transient fields inherited from BaseRequest are written
	 * too.
	 */
	@Override
	public String toXML() {
		  XStream xStream = new  XStream();
		  xStream.alias("bxdx", TrainCreatOrderInsuranceInfo.class);
		  xStream.alias("ckdx", TrainApplyEndorsePassenger.class);
		  xStream.alias("request", TrainApplyEndorseRequest.class);
 		// XStream leaves out fields that are null, so unset values are absent from the XML rather
 		// than empty.
 		return xStream.toXML(this);
	}

}
