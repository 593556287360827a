/*
 * Holds the detail of one travel order as flat string fields plus nested records and lists of
 * travel entities, filled and read through plain getters and setters with no validation or
 * conversion. Three methods at the end map selected fields into shared order-detail types. Invoice
 * and delivery data is mapped only when an invoice title is present. Vehicle data is mapped only
 * for the code "1". Each payment record becomes one common pay-info entry. These mappings read the
 * fields at call time, so the relevant setters must run before them.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.entity.OrderDetailDistribution;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailPayInfo;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.ticket.entity.PayInfo;
import cn.fenritor.android.travel.entity.CollectionPlace;
import cn.fenritor.android.travel.entity.OwnSpendProject;
import cn.fenritor.android.travel.entity.PassengerInfo;
import cn.fenritor.android.travel.entity.RefundInfo;
import cn.fenritor.android.travel.entity.ShoppingProject;
import cn.fenritor.android.travel.entity.TravelInfo;
import cn.fenritor.android.travel.entity.TravelOrderInfo;
import cn.fenritor.android.travel.entity.TravelTripInfo;
import cn.fenritor.android.travel.entity.TravelVisitorType;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * Every field starts as null and changes only through its setter. Nothing here checks or parses
 * the values, so amounts, counts, dates and flags stay as the strings that were set.
 */
public class TravelGetTripOrdersDetailResponse extends BaseResponse {

    /**
     * Only the exact value "1" makes formateTravelInfo build a result; the other codes yield null
     * there.
     */
    private String cllx;//车类型    1 公务用车  2 租车 3 分时租赁
    private String clsxsm;//租车车类型    车类型 租车时才有数据
    private String spdh;//商品代码
    private String xmdh;//项目代码
    private String xmmc;//项目名称
    private String ttbh;//退票编号    非退票订单，则不返回
    private String ttyy;//退票理由    非退票订单，则不返回
    private String sqsj;//申请时间    非退票订单，则不返回
    private String ddztmc;//订单状态名称    所有订单都会返回一个订单状态名称 预定；关闭；已用车； 取消；退单；
    private String ddbh;
    private String ydsj;//预定时间    所有订单都可返回预定时间
    private String xlbn;//线路编码
    private String xlmc;//线路名称
    private String lybq;//来源标签
    private String xlfl;//线路分类 1  单程  2 往返
    private String flmc;//分类名称
    private String lx;//类型  0201  国际 0202  国内
    private String lxmc;//类型名称
    private String xldj;//等级 1 普通（经济舱） 2 商务舱 3 豪华（头等舱）
    private String djmc;//等级名称
    private String gylx;//供应类型
    private String ts;//天数
    private String ys;//夜数
    /**
     * The amount fields are plain text; no method in this class adds, compares or formats them.
     */
    private String ysje;//应收金额
    private String ytje;//预退金额
    private String zfje;//支付金额
    private String wsje;//未收金额
    private String ttf;//退团费
    private String tkje;//退款金额

    private String ddzt;//订单状态 （同code）
    private String dztm;//订单状态编码
    private String zfzt;//支付状态 （同code）
    private String zztm;//支付状态编码
    private String zfsj;//预定时间 （同yd）
    private String zfkm;//支付科目
    private String zfzh;//支付账号
    private String ktt;//可退团    Y N
    private String kqx;//可取消    Y  N
    private String kzf;//可支付    Y  N
    private String kxg;//可修改    Y  N
    private String sfdl;
    private String jtgj;//交通工具
    private String cfcs;//出发城市
    private String mdcs;//目的城市
    private String cyrq;//出发日期
    private String crrs;//成人人数
    private String crdj;//成人单价
    private String etrs;//儿童人数
    private String etdj;//儿童单价
    private String ttgz;//团体规则
    private String sfybx;//是否已报销    Y N
    private String bxf;//报销费
    private String bxfs;//报销方式
    private String fplx;//发票类型
    private String fpmx;//发票明细
    /**
     * A non-blank value here decides whether formateFpxx returns anything at all. Without it, the
     * other invoice and delivery fields are never mapped.
     */
    private String fptt;//发票抬头
    private String kdgs;//快递公司
    private String nsrsbh;//纳税人识别号
    private String psfs;//配送方式
    private String sjdz;//收件地址
    private String sjrdh;//收件人电话
    private String sjrxm;//收件人姓名
    private String psf;//配送费
    private String ztmc;//状态名称    固定返回确定

    private String pic;//图片
    private String ydxz;//预订须知
    private String xlts;//线路特色
    private String wxtx;//温馨提醒
    private String xcfs;//行程方案
    private String xcsm;//行程说明
    private String fwxm;//服务项目
    private String bhxm;//不含项目
    private String lxr;//联系人
    private String lxdh;//联系电话
    private String dzyx;//电子邮箱
    private String ytk;//预退款
    /**
     * Of the nested record and lists declared from here down to jgzcjh, only zfxxjh is read by a
     * method in this class. The rest are just stored and returned.
     */
    private RefundInfo tkxx;//退款信息
    private ArrayList<PassengerInfo> lkxxjh;//旅客信息集合
    private ArrayList<CollectionPlace> jhdjh;//集合地集合
    private ArrayList<OwnSpendProject> zfxmjh;//自费项目集合
    private ArrayList<ShoppingProject> gwxmjh;//购物项目集合
    private ArrayList<TravelInfo> xcxxjh;//行程信息集合
    /**
     * Read entry by entry by formatPayInfo, which needs this list to be set before it is called.
     */
    private ArrayList<PayInfo> zfxxjh;//支付信息集合
    private ArrayList<TravelVisitorType> lkjgjh;//旅客分类


    private String tddh;//退单单号


    private ArrayList<TravelOrderInfo> jgzcjh;//价格政策集合
    private String mdmc;//目的名称
    private String cfmc;//起飞城市

    /**
     * Read by formateTravelInfo only when cllx is "1"; it may be absent even then.
     */
    private TravelTripInfo clxx;//车辆信息

    private String sfxyss;//是否需要审批    Y N

    private String spzt;//审批状态

    private String spztmc;//审批状态名称

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter what
     * formatPayInfo later reads.
     */
    public ArrayList<PayInfo> getZfxxjh() {
        return zfxxjh;
    }

    /**
     * Keeps the caller's list rather than a copy. formatPayInfo loops over it directly, so it
     * needs a non-null list here.
     */
    public void setZfxxjh(ArrayList<PayInfo> zfxxjh) {
        this.zfxxjh = zfxxjh;
    }

    public ArrayList<TravelVisitorType> getLkjgjh() {
        return lkjgjh;
    }

    public void setLkjgjh(ArrayList<TravelVisitorType> lkjgjh) {
        this.lkjgjh = lkjgjh;
    }

    public String getTddh() {
        return tddh;
    }

    public void setTddh(String tddh) {
        this.tddh = tddh;
    }

    public ArrayList<TravelOrderInfo> getJgzcjh() {
        return jgzcjh;
    }

    public void setJgzcjh(ArrayList<TravelOrderInfo> jgzcjh) {
        this.jgzcjh = jgzcjh;
    }

    public String getMdmc() {
        return mdmc;
    }

    public void setMdmc(String mdmc) {
        this.mdmc = mdmc;
    }

    public String getCfmc() {
        return cfmc;
    }

    public void setCfmc(String cfmc) {
        this.cfmc = cfmc;
    }

    public String getClsxsm() {
        return clsxsm;
    }

    public void setClsxsm(String clsxsm) {
        this.clsxsm = clsxsm;
    }

    public String getSpdh() {
        return spdh;
    }

    public void setSpdh(String spdh) {
        this.spdh = spdh;
    }

    public String getXmdh() {
        return xmdh;
    }

    public void setXmdh(String xmdh) {
        this.xmdh = xmdh;
    }

    public String getXmmc() {
        return xmmc;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }

    public String getTtbh() {
        return ttbh;
    }

    public void setTtbh(String ttbh) {
        this.ttbh = ttbh;
    }

    public String getTtyy() {
        return ttyy;
    }

    public void setTtyy(String ttyy) {
        this.ttyy = ttyy;
    }

    public String getSqsj() {
        return sqsj;
    }

    public void setSqsj(String sqsj) {
        this.sqsj = sqsj;
    }

    public String getDdztmc() {
        return ddztmc;
    }

    public void setDdztmc(String ddztmc) {
        this.ddztmc = ddztmc;
    }

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getYdsj() {
        return ydsj;
    }

    public void setYdsj(String ydsj) {
        this.ydsj = ydsj;
    }

    public String getXlbn() {
        return xlbn;
    }

    public void setXlbn(String xlbn) {
        this.xlbn = xlbn;
    }

    public String getXlmc() {
        return xlmc;
    }

    public void setXlmc(String xlmc) {
        this.xlmc = xlmc;
    }

    public String getLybq() {
        return lybq;
    }

    public void setLybq(String lybq) {
        this.lybq = lybq;
    }

    public String getXlfl() {
        return xlfl;
    }

    public void setXlfl(String xlfl) {
        this.xlfl = xlfl;
    }

    public String getFlmc() {
        return flmc;
    }

    public void setFlmc(String flmc) {
        this.flmc = flmc;
    }

    public String getLx() {
        return lx;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public String getLxmc() {
        return lxmc;
    }

    public void setLxmc(String lxmc) {
        this.lxmc = lxmc;
    }

    public String getXldj() {
        return xldj;
    }

    public void setXldj(String xldj) {
        this.xldj = xldj;
    }

    public String getDjmc() {
        return djmc;
    }

    public void setDjmc(String djmc) {
        this.djmc = djmc;
    }

    public String getGylx() {
        return gylx;
    }

    public void setGylx(String gylx) {
        this.gylx = gylx;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getYs() {
        return ys;
    }

    public void setYs(String ys) {
        this.ys = ys;
    }

    public String getYsje() {
        return ysje;
    }

    public void setYsje(String ysje) {
        this.ysje = ysje;
    }

    public String getYtje() {
        return ytje;
    }

    public void setYtje(String ytje) {
        this.ytje = ytje;
    }

    public String getZfje() {
        return zfje;
    }

    public void setZfje(String zfje) {
        this.zfje = zfje;
    }

    public String getWsje() {
        return wsje;
    }

    public void setWsje(String wsje) {
        this.wsje = wsje;
    }

    public String getTtf() {
        return ttf;
    }

    public void setTtf(String ttf) {
        this.ttf = ttf;
    }

    public String getTkje() {
        return tkje;
    }

    public void setTkje(String tkje) {
        this.tkje = tkje;
    }

    public String getDdzt() {
        return ddzt;
    }

    public void setDdzt(String ddzt) {
        this.ddzt = ddzt;
    }

    public String getDztm() {
        return dztm;
    }

    public void setDztm(String dztm) {
        this.dztm = dztm;
    }

    public String getZfzt() {
        return zfzt;
    }

    public void setZfzt(String zfzt) {
        this.zfzt = zfzt;
    }

    public String getZztm() {
        return zztm;
    }

    public void setZztm(String zztm) {
        this.zztm = zztm;
    }

    public String getZfsj() {
        return zfsj;
    }

    public void setZfsj(String zfsj) {
        this.zfsj = zfsj;
    }

    public String getZfkm() {
        return zfkm;
    }

    public void setZfkm(String zfkm) {
        this.zfkm = zfkm;
    }

    public String getZfzh() {
        return zfzh;
    }

    public void setZfzh(String zfzh) {
        this.zfzh = zfzh;
    }

    public String getKtt() {
        return ktt;
    }

    public void setKtt(String ktt) {
        this.ktt = ktt;
    }

    public String getKqx() {
        return kqx;
    }

    public void setKqx(String kqx) {
        this.kqx = kqx;
    }

    public String getKzf() {
        return kzf;
    }

    public void setKzf(String kzf) {
        this.kzf = kzf;
    }

    public String getKxg() {
        return kxg;
    }

    public void setKxg(String kxg) {
        this.kxg = kxg;
    }

    public String getSfdl() {
        return sfdl;
    }

    public void setSfdl(String sfdl) {
        this.sfdl = sfdl;
    }

    public String getJtgj() {
        return jtgj;
    }

    public void setJtgj(String jtgj) {
        this.jtgj = jtgj;
    }

    public String getCfcs() {
        return cfcs;
    }

    public void setCfcs(String cfcs) {
        this.cfcs = cfcs;
    }

    public String getMdcs() {
        return mdcs;
    }

    public void setMdcs(String mdcs) {
        this.mdcs = mdcs;
    }

    public String getCyrq() {
        return cyrq;
    }

    public void setCyrq(String cyrq) {
        this.cyrq = cyrq;
    }

    public String getCrrs() {
        return crrs;
    }

    public void setCrrs(String crrs) {
        this.crrs = crrs;
    }

    public String getCrdj() {
        return crdj;
    }

    public void setCrdj(String crdj) {
        this.crdj = crdj;
    }

    public String getEtrs() {
        return etrs;
    }

    public void setEtrs(String etrs) {
        this.etrs = etrs;
    }

    public String getEtdj() {
        return etdj;
    }

    public void setEtdj(String etdj) {
        this.etdj = etdj;
    }

    public String getTtgz() {
        return ttgz;
    }

    public void setTtgz(String ttgz) {
        this.ttgz = ttgz;
    }

    public String getSfybx() {
        return sfybx;
    }

    public void setSfybx(String sfybx) {
        this.sfybx = sfybx;
    }

    public String getBxf() {
        return bxf;
    }

    public void setBxf(String bxf) {
        this.bxf = bxf;
    }

    public String getBxfs() {
        return bxfs;
    }

    public void setBxfs(String bxfs) {
        this.bxfs = bxfs;
    }

    public String getFplx() {
        return fplx;
    }

    public void setFplx(String fplx) {
        this.fplx = fplx;
    }

    public String getFpmx() {
        return fpmx;
    }

    public void setFpmx(String fpmx) {
        this.fpmx = fpmx;
    }

    public String getFptt() {
        return fptt;
    }

    /**
     * Setting a non-blank value here is what makes formateFpxx produce an object instead of null.
     */
    public void setFptt(String fptt) {
        this.fptt = fptt;
    }

    public String getKdgs() {
        return kdgs;
    }

    public void setKdgs(String kdgs) {
        this.kdgs = kdgs;
    }

    public String getNsrsbh() {
        return nsrsbh;
    }

    public void setNsrsbh(String nsrsbh) {
        this.nsrsbh = nsrsbh;
    }

    public String getPsfs() {
        return psfs;
    }

    public void setPsfs(String psfs) {
        this.psfs = psfs;
    }

    public String getSjdz() {
        return sjdz;
    }

    public void setSjdz(String sjdz) {
        this.sjdz = sjdz;
    }

    public String getSjrdh() {
        return sjrdh;
    }

    public void setSjrdh(String sjrdh) {
        this.sjrdh = sjrdh;
    }

    public String getSjrxm() {
        return sjrxm;
    }

    public void setSjrxm(String sjrxm) {
        this.sjrxm = sjrxm;
    }

    public String getPsf() {
        return psf;
    }

    public void setPsf(String psf) {
        this.psf = psf;
    }

    public String getZtmc() {
        return ztmc;
    }

    public void setZtmc(String ztmc) {
        this.ztmc = ztmc;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getYdxz() {
        return ydxz;
    }

    public void setYdxz(String ydxz) {
        this.ydxz = ydxz;
    }

    public String getWxtx() {
        return wxtx;
    }

    public void setWxtx(String wxtx) {
        this.wxtx = wxtx;
    }

    public String getXlts() {
        return xlts;
    }

    public void setXlts(String xlts) {
        this.xlts = xlts;
    }

    public String getXcfs() {
        return xcfs;
    }

    public void setXcfs(String xcfs) {
        this.xcfs = xcfs;
    }

    public String getXcsm() {
        return xcsm;
    }

    public void setXcsm(String xcsm) {
        this.xcsm = xcsm;
    }

    public String getFwxm() {
        return fwxm;
    }

    public void setFwxm(String fwxm) {
        this.fwxm = fwxm;
    }

    public String getBhxm() {
        return bhxm;
    }

    public void setBhxm(String bhxm) {
        this.bhxm = bhxm;
    }

    public String getLxr() {
        return lxr;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public String getLxdh() {
        return lxdh;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    public String getDzyx() {
        return dzyx;
    }

    public void setDzyx(String dzyx) {
        this.dzyx = dzyx;
    }

    public String getYtk() {
        return ytk;
    }

    public void setYtk(String ytk) {
        this.ytk = ytk;
    }

    public RefundInfo getTkxx() {
        return tkxx;
    }

    /**
     * Stores the given object as is; later changes to it by the caller show through getTkxx.
     */
    public void setTkxx(RefundInfo tkxx) {
        this.tkxx = tkxx;
    }

    public ArrayList<PassengerInfo> getLkxxjh() {
        return lkxxjh;
    }

    public void setLkxxjh(ArrayList<PassengerInfo> lkxxjh) {
        this.lkxxjh = lkxxjh;
    }

    public ArrayList<CollectionPlace> getJhdjh() {
        return jhdjh;
    }

    public void setJhdjh(ArrayList<CollectionPlace> jhdjh) {
        this.jhdjh = jhdjh;
    }

    public ArrayList<OwnSpendProject> getZfxmjh() {
        return zfxmjh;
    }

    public void setZfxmjh(ArrayList<OwnSpendProject> zfxmjh) {
        this.zfxmjh = zfxmjh;
    }

    public ArrayList<ShoppingProject> getGwxmjh() {
        return gwxmjh;
    }

    public void setGwxmjh(ArrayList<ShoppingProject> gwxmjh) {
        this.gwxmjh = gwxmjh;
    }

    public ArrayList<TravelInfo> getXcxxjh() {
        return xcxxjh;
    }

    public void setXcxxjh(ArrayList<TravelInfo> xcxxjh) {
        this.xcxxjh = xcxxjh;
    }

    public String getCllx() {
        return cllx;
    }

    /**
     * Compared as exact text in formateTravelInfo, so "1" with surrounding spaces does not count
     * as a match.
     */
    public void setCllx(String cllx) {
        this.cllx = cllx;
    }


    public TravelTripInfo getClxx() {
        return clxx;
    }

    /**
     * Only consulted by formateTravelInfo, and only after cllx has matched "1".
     */
    public void setClxx(TravelTripInfo clxx) {
        this.clxx = clxx;
    }

    public String getSfxyss() {
        return sfxyss;
    }

    public void setSfxyss(String sfxyss) {
        this.sfxyss = sfxyss;
    }

    public String getSpzt() {
        return spzt;
    }

    public void setSpzt(String spzt) {
        this.spzt = spzt;
    }

    public String getSpztmc() {
        return spztmc;
    }

    public void setSpztmc(String spztmc) {
        this.spztmc = spztmc;
    }

    /**
     * Builds the invoice and delivery block only when fptt has visible text.
     * StringUtils.isNotBlank treats null, "" and whitespace-only values such as "  " as blank, and
     * all of these give null, so callers must handle a null return. When the check passes, the
     * other nine fields are copied as they stand, even if null or empty. For example, fptt "A"
     * with fplx null gives an object whose fplx is null.
     */
    public OrderDetailDistribution formateFpxx() {
        // Staying null is the result callers see when no invoice title is present.
        OrderDetailDistribution distribution = null;
        if (StringUtils.isNotBlank(fptt)) {
            distribution = new OrderDetailDistribution();
            distribution.setFptt(fptt);
            distribution.setFplx(fplx);
            distribution.setFpmx(fpmx);
            distribution.setNsrsbh(nsrsbh);
            // Three values change names on the way across: sjrxm goes to sjr, kdgs goes to kd, and
            // psf (below) goes to yjpsf. Anyone matching fields between the two types must follow
            // these pairs.
            distribution.setSjr(sjrxm);
            distribution.setSjrdh(sjrdh);
            distribution.setSjdz(sjdz);
            distribution.setKd(kdgs);
            distribution.setPsfs(psfs);
            distribution.setYjpsf(psf);
        }
        // Either a fully copied block or null; no partly filled object is ever returned from here.
        return distribution;
    }

    /**
     * Returns a vehicle block only when cllx equals "1" exactly. Any other value, such as "2",
     * "3", null or " 1", gives null. Putting the literal first means a null cllx yields false
     * instead of throwing.
     */
    public OrderDetailTravel formateTravelInfo() {
        OrderDetailTravel orderDetailTravel = null;
        if ("1".equals(cllx)) {
            orderDetailTravel = new OrderDetailTravel();
            // With cllx "1" but no clxx, the new object is still returned with none of the three
            // values set. Callers then get a non-null result whose fields are empty.
            if (clxx != null) {
                // The three values from clxx are stored under other names: ccsx becomes clsx, xm
                // becomes xmmc, and sqdh becomes qysph.
                orderDetailTravel.setClsx(clxx.getCcsx());
                orderDetailTravel.setXmmc(clxx.getXm());
                orderDetailTravel.setQysph(clxx.getSqdh());
            }
        }
        // Null unless cllx matched; non-null whenever it did, whether or not clxx was present.
        return orderDetailTravel;
    }

    /**
     * Maps each payment record in zfxxjh, in list order, to one common pay-info entry. Three
     * records give three entries in the same order, and an empty zfxxjh gives an empty list. A
     * fresh list is built on every call, so edits to the result leave zfxxjh untouched.
     */
    public ArrayList<CommonOrderDetailPayInfo> formatPayInfo() {
        ArrayList<CommonOrderDetailPayInfo> payInfoArrayList = new ArrayList<>();
        // Uses each record's own account, amount, time and way, not the top-level zfzh, zfje and
        // zfsj fields of this response.
        for (PayInfo payInfo : zfxxjh) {
            CommonOrderDetailPayInfo orderDetailPayInfo = new CommonOrderDetailPayInfo();
            orderDetailPayInfo.setPayAccount(payInfo.getZfzh());
            // String.valueOf turns the record's amount into text, whatever its type there, before
            // it is handed to the common entry.
            orderDetailPayInfo.setPayPrice(String.valueOf(payInfo.getZfje()));
            orderDetailPayInfo.setPayTime(payInfo.getZfsj());
            // The record's zffs value goes into payWay; no response-level field feeds this one.
            orderDetailPayInfo.setPayWay(payInfo.getZffs());
            payInfoArrayList.add(orderDetailPayInfo);
        }
        // Never null; its size always equals the number of entries in zfxxjh at the time of the
        // call.
        return payInfoArrayList;
    }
}
