/*
 * Holds one traveller's name, contact, certificate, cost-centre, insurance and selection data as a
 * Serializable list item, and converts it into order payloads. Certificates live in three places:
 * the flat certType/certNo/passport/qt fields read by getjpzjhm, the zjjh list of ZJDX read
 * through OrderLogic.getShowZjdx by isSame and the insurance checks, and the infos list of
 * CertNumberInfo used for international flight orders. changeToContactMx and changeToHotelOrder
 * copy fields into other entities, and the hotel one also reads the HotelCache search state.
 * booleanCanBuyThisInsuranceProduct writes the insurance flags and notice from birthday and sex,
 * so those fields must be filled before it runs. equals and isSame give two different rules for
 * when two contacts are the same person.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import android.text.TextUtils;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.entity.ContactMx;
import cn.fenritor.android.commonly.entity.PinLetterBaseItemEntity;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.entity.FlightTicketNumberInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightViolationInfo;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.hotel.entity.b2gentity.HotelPsgInfo;
import cn.fenritor.android.index.entity.GrantInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * @des 出行人基类
 */
public class Contact extends PinLetterBaseItemEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;// 出行人姓名
    private String namepinying;
    //自定义定义字段
    private String flag;
    private String birthday;//birthday


    /**
     * "1" is the default type. booleanBuyInsuranceInfoIsComplete rejects an empty birthday for any type.
     */
    private String passengertype = "1";

    private String eName;
    private String empId;// 员工ID 用于其他接口使用
    private String certNo;// 证件号
    private String certType;// 证件类型
    private String certName; // 证件名称 不用于提交
    private String phone;// 手机号
    private String cct;
    private String cmc;

    private String nat; //国籍
    private String qt;  //其他证件
    private String id;   //id
    private String passport;// 出行人护照号
    private String relation;// 关系

    private String sex;// 性别
    private String sta;
    private String rid;
    private String rnm;
    private String username;
    private String password;
    private String eml;
    private String zj;
    private String lx;

    private String hyzt;
    private String sfgp;
    private String ifd;
    private String wlryd;
    private String erk;
    private String add;
    private String poscode;
    private String empNo;
    private String dpm;

    private String adultName; // 成人姓名

    private String wbsx;
    private String wbsxmc;

    private String sfwb;

    private String yx;
    private ArrayList<GrantInfo> grantInfoList;//授权信息
    private String tbz;
    private String gatxz;
    private String gpyslx;
    private ArrayList<FlightTicketNumberInfo> ticketXxJh;//机票票号信息集合

    private String ysdw; //预算单位
    private String khyh; //开户银行
    private String khyhmc; //开户银行名称
    private String gwylx; // 公务员类型 0 公务员 1 集体用户

    private String ifsms; //是否接收相关短信
    private String ifemail; // 是否接收相关邮件

    private String wbje;
    private String mc;// 名称

    private boolean isCheck; // 是否选中
    private boolean isTemporary;// 是否临时
    /**
     * Defaults to "1"; cleanData also resets it to "1", and equals compares it, so two contacts
     * with the same certificate but different ticket types are not equal.
     */
    private String TicketType = "1";
    /**
     * Selects how isSame matches people: "3" means name plus phone, any other value means name
     * plus the shown certificate.
     */
    private String choosetype = "1";
    private String hydj;

    //用于国际机票下单
    private List<CertNumberInfo> infos;

    /**
     * Certificate list read by getCurrentZJDXInfo (first entry), formatFlightZjjh, isIncludeZj,
     * and by OrderLogic.getShowZjdx in isSame and the insurance completeness check.
     */
    private ArrayList<ZJDX> zjjh;

    //保险相关的信息
    private boolean ischeckedInsurance;
    private boolean isCanChooseInsurance = true; // 标识此乘机人是否可以选择当前保险 true 可以 false 不可以 默认可以
    private boolean isCanCancleCheckedInsurance = true;//标识此乘机人是否可以取消勾选保险 true 可以   false 不可以  默认可以
    private String cannotCancleCheckInsuranceNotice;

    private boolean contactIsWeibei;

    /**
     * Written by booleanCanBuyThisInsuranceProduct whenever the age or sex check fails; a later
     * passing check does not clear it, so it keeps its last text.
     */
    private String  cannotChooseInsuranceNotice;

    private boolean islogin;


    public String getWlryd() {
        return wlryd;
    }

    public void setWlryd(String wlryd) {
        this.wlryd = wlryd;
    }

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public ArrayList<FlightTicketNumberInfo> getTicketXxJh() {
        return ticketXxJh;
    }

    public void setTicketXxJh(ArrayList<FlightTicketNumberInfo> ticketXxJh) {
        this.ticketXxJh = ticketXxJh;
    }

    public String getGpyslx() {
        return gpyslx;
    }

    public void setGpyslx(String gpyslx) {
        this.gpyslx = gpyslx;
    }

    public String getGatxz() {
        return gatxz;
    }

    public void setGatxz(String gatxz) {
        this.gatxz = gatxz;
    }

    public String getTbz() {
        return tbz;
    }

    public void setTbz(String tbz) {
        this.tbz = tbz;
    }

    public String getChoosetype() {
        return choosetype;
    }

    public String getYx() {
        return yx;
    }

    public void setYx(String yx) {
        this.yx = yx;
    }

    public String getHydj() {
        return hydj;
    }

    public void setHydj(String hydj) {
        this.hydj = hydj;
    }

    public ArrayList<GrantInfo> getGrantInfoList() {
        return grantInfoList;
    }

    public void setGrantInfoList(ArrayList<GrantInfo> grantInfoList) {
        this.grantInfoList = grantInfoList;
    }

    /**
     * A blank flag is replaced with VeDate.getStringDate() and stored, so the first read fixes the
     * value and later reads return the same string until setFlag changes it.
     */
    public String getFlag() {
        if (StringUtils.isBlank(flag)) {
            flag = VeDate.getStringDate();
        }
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setChoosetype(String choosetype) {
        this.choosetype = choosetype;
    }

    public String getDpm() {
        return dpm;
    }

    public void setDpm(String dpm) {
        this.dpm = dpm;
    }

    public String getIfd() {
        return ifd;
    }

    public void setIfd(String ifd) {
        this.ifd = ifd;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPassengertype() {
        return passengertype;
    }

    public void setPassengertype(String passengertype) {
        this.passengertype = passengertype;
    }

    public String getAdd() {
        return add;
    }

    public String getAdultName() {
        return adultName;
    }

    public void setAdultName(String adultName) {
        this.adultName = adultName;
    }

    public void setAdd(String add) {
        this.add = add;
    }

    public String getNamepinying() {
        return namepinying;
    }

    public void setNamepinying(String namepinying) {
        this.namepinying = namepinying;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns "" instead of null for a blank name and upper-cases the rest, e.g. "zhang/san"
     * becomes "ZHANG/SAN"; the conversion methods read the field directly and so pass the name in
     * its stored case.
     */
    public String geteName() {
        return StringUtils.isNotBlank(eName) ? eName.toUpperCase() : "";
    }

    public void seteName(String eName) {
        this.eName = eName;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getNat() {
        return nat;
    }

    public void setNat(String nat) {
        this.nat = nat;
    }

    public String getQt() {
        return qt;
    }

    public void setQt(String qt) {
        this.qt = qt;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getCertType() {
        return certType;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    /**
     * Maps null or whitespace-only phones to "", which lets isSame and callers compare without
     * null checks; the field itself is left unchanged.
     */
    public String getPhone() {
        return StringUtils.isNotBlank(phone) ? phone : "";
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTicketType() {
        return TicketType;
    }

    public void setTicketType(String ticketType) {
        TicketType = ticketType;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public String getCertName() {
        return certName;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public boolean isTemporary() {
        return isTemporary;
    }

    public void setTemporary(boolean isTemporary) {
        this.isTemporary = isTemporary;
    }

    public String getErk() {
        return erk;
    }

    public void setErk(String erk) {
        this.erk = erk;
    }

    public String getEmpNo() {
        return empNo;
    }

    public void setEmpNo(String empNo) {
        this.empNo = empNo;
    }

    public String getPoscode() {
        return poscode;
    }

    public void setPoscode(String poscode) {
        this.poscode = poscode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getCct() {
        return cct;
    }

    public void setCct(String cct) {
        this.cct = cct;
    }

    public String getCmc() {
        return cmc;
    }

    public void setCmc(String cmc) {
        this.cmc = cmc;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getRnm() {
        return rnm;
    }

    public void setRnm(String rnm) {
        this.rnm = rnm;
    }

    public String getPassport() {
        return passport;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSta() {
        return sta;
    }

    public void setSta(String sta) {
        this.sta = sta;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getEml() {
        return eml;
    }

    public void setEml(String eml) {
        this.eml = eml;
    }

    public String getZj() {
        return zj;
    }

    public void setZj(String zj) {
        this.zj = zj;
    }

    public String getLx() {
        return lx;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public String getWbsx() {
        return wbsx;
    }

    public void setWbsx(String wbsx) {
        this.wbsx = wbsx;
    }

    public String getHyzt() {
        return hyzt;
    }

    public void setHyzt(String hyzt) {
        this.hyzt = hyzt;
    }

    public String getSfgp() {
        return sfgp;
    }

    public void setSfgp(String sfgp) {
        this.sfgp = sfgp;
    }

    public String getWbsxmc() {
        return wbsxmc;
    }

    public void setWbsxmc(String wbsxmc) {
        this.wbsxmc = wbsxmc;
    }

    /**
     * Two contacts are equal when TicketType, certNo, certType, name and sta all match, with null
     * matching only null; phone, eName, birthday and the zjjh list play no part.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Contact other = (Contact) obj;
        if (TicketType == null) {
            if (other.TicketType != null)
                return false;
        } else if (!TicketType.equals(other.TicketType))
            return false;
        if (certNo == null) {
            if (other.certNo != null)
                return false;
        } else if (!certNo.equals(other.certNo))
            return false;
        if (certType == null) {
            if (other.certType != null)
                return false;
        } else if (!certType.equals(other.certType))
            return false;
        if (name == null) {
            if (other.name != null)
                return false;
        } else if (!name.equals(other.name))
            return false;
        if (sta == null) {
            if (other.sta != null)
                return false;
        } else if (!sta.equals(other.sta))
            return false;
        return true;
    }

    public String getSfwb() {
        return sfwb;
    }

    public void setSfwb(String sfwb) {
        this.sfwb = sfwb;
    }

    /**
     * Resets identity, contact and cost-centre fields to "" and TicketType to "1" so the object
     * can be reused for a new entry; birthday, passengertype, flag, zjjh, infos, isCheck and the
     * insurance flags are not touched and keep their values.
     */
    public void cleanData() {
        name = "";
        eName = "";
        empId = "";
        certNo = "";
        certType = "";
        certName = "";
        phone = "";
        TicketType = "1";
        isTemporary = false;
        add = "";
        erk = "";
        empNo = "";
        poscode = "";
        id = "";
        passport = "";
        relation = "";
        sex = "";
        cct = "";
        cmc = "";
        rid = "";
        rnm = "";
        username = "";
        password = "";
    }

    /**
     * Chooses the certificate number by certType: "PP" returns passport, "ID" returns qt, and any
     * other value, including null, returns certNo; with certType "PP" the passport is returned
     * even if certNo is also set.
     */
    public String getjpzjhm() {
        if ("PP".equals(certType)) {
            return passport;
        } else if ("ID".equals(certType)) {
            return qt;
        }
        return certNo;
    }

    public List<CertNumberInfo> getInfos() {
        return infos;
    }

    public void setInfos(List<CertNumberInfo> infos) {
        this.infos = infos;
    }

    /**
     * Copies fields one to one into a ContactMx; birthday goes into setLlx, phone and eName are
     * passed as raw fields so they may be null or lower case, and the infos list reference itself
     * is handed over.
     */
    public ContactMx changeToContactMx() {
        ContactMx mx = new ContactMx();
        mx.setCnm(name);
        mx.setEnm(eName);
        mx.setCid(empId);
        mx.setIdn(certNo);
        mx.setPp(passport);
        mx.setMb(phone);
        mx.setRl(relation);
        mx.setLlx(birthday);
        mx.setPassengertype(passengertype);
        mx.setQt(qt);
        mx.setCheck(isCheck);
        mx.setIdtype(certType);
        mx.setIfd(ifd);
        mx.setInfos(infos);
        return mx;
    }

    /**
     * Builds the hotel guest entry; the guest name comes from the cached hotel search, and the
     * wbsx group is copied only when sfwb is exactly "1".
     */
    public HotelPsgInfo changeToHotelOrder() {
        HotelPsgInfo info = new HotelPsgInfo();
        // For an international search the stored eName is used, otherwise the Chinese name.
        if (HotelCache.getInstance().getCacheSearch().isinternationa()) {
            info.setRzr(eName);
        } else {
            info.setRzr(name);
        }
        info.setPassengerempid(id);
        info.setYgzj(erk);
        info.setCbzxdh(cct);
        info.setCbzxmc(cmc);
        info.setRzrid(empId);
        // Removes every space, so "138 0000 0000" becomes "13800000000"; a blank phone becomes "".
        info.setSjh(StringUtils.isNotBlank(phone) ? phone.replaceAll(" ", "") : "");
        // Normalises the flag: any value other than "1", including null, is sent as "0".
        info.setSfwb("1".equals(sfwb) ? "1" : "0");
        if ("1".equals(sfwb)) {
            info.setWbsx(wbsx);
            info.setWbsxmc(wbsxmc);
            // The same wbsx code and name are sent a second time as clbzid and clbznr, and wbje
            // goes to clbzj.
            info.setClbzid(wbsx);
            info.setClbznr(wbsxmc);
            info.setClbzj(wbje);
        }


        return info;
    }

    /*
     * 获取当前乘机人（预订国际机票）展示的证件信息
     * */
    public CertNumberInfo getcurrentCertNumberInfo() {
        return CommonlyLogic.getcurrentCertNumberInfo(infos);
    }

    /**
     * Returns the first zjjh entry; on a null or empty list it returns a new empty ZJDX that is
     * not stored, so callers need no null check but changes to it are lost.
     */
    public ZJDX getCurrentZJDXInfo() {
        if (zjjh == null || zjjh.isEmpty()) {
            return new ZJDX();
        }

        return zjjh.get(0);
    }

    public ArrayList<ZJDX> getZjjh() {
        return zjjh;
    }

    public void setZjjh(ArrayList<ZJDX> zjjh) {
        this.zjjh = zjjh;
    }

    /**
     * infos is replaced by a fresh list before CommonlyLogic receives it, so earlier entries are
     * dropped rather than cleared, and other holders of the old list keep theirs.
     */
    public void setdeFefaultContactListData(int childBirthdayTag) {
        infos = new ArrayList<>();
        CommonlyLogic.setDefaultContactListData(childBirthdayTag, infos);
    }

    public boolean ischeckedInsurance() {
        return ischeckedInsurance;
    }

    public void setIscheckedInsurance(boolean ischeckedInsurance) {
        this.ischeckedInsurance = ischeckedInsurance;
    }

    /**
     * Removes only the first zjjh entry whose zjlx equals "1003407" and returns at once, so a
     * second entry with that type stays; returning straight after remove also avoids walking the
     * shifted indexes.
     */
    public void formatFlightZjjh() {
        if (zjjh == null || zjjh.size() <= 0) {
            return;
        }

        for (int i = 0; i < zjjh.size(); i++) {
            if ("1003407".equals(zjjh.get(i).getZjlx())) {
                zjjh.remove(i);
                return;
            }
        }

    }

    /**
     * <p>Description:是否同一人（根据名字和证件判断）<br>
     *
     * @param contact
     * @return
     */
    public boolean isSame(Contact contact) {
        // choosetype 为 3 时只根据名字 电话 判定
        if ("3".equals(choosetype)) {
            // Both names must be non-blank and equal, and the phones must match too; getPhone
            // turns blank into "", so two contacts without phones never match in this mode.
            if (StringUtils.isNotBlank(getName()) && getName().equals(contact.getName())) {
                if (StringUtils.isNotBlank(getPhone()) && getPhone().equals(contact.getPhone())) {
                    return true;
                }
            }
            return false;
        }

        // Only this contact's choosetype picks the mode; the other contact's choosetype is
        // ignored, and the other contact must be non-null because getZjjh is called on it.
        ZJDX contactZjdx = OrderLogic.getShowZjdx(contact.getZjjh());
        // A null shown certificate or null number or type becomes "", so two same-named contacts
        // with no shown certificate compare as the same person.
        String contactZjhm = contactZjdx != null && contactZjdx.getZjhm() != null ? contactZjdx.getZjhm() : "";
        String contactZjlx = contactZjdx != null && contactZjdx.getZjlx() != null ? contactZjdx.getZjlx() : "";
        String contactPhone = contact != null && StringUtils.isNotBlank(contact.getPhone()) ? contact.getPhone(): "";

        ZJDX showZjdx = OrderLogic.getShowZjdx(zjjh);
        String zjhm = showZjdx != null && showZjdx.getZjhm() != null ? showZjdx.getZjhm() : "";
        String zjlx = showZjdx != null && showZjdx.getZjlx() != null ? showZjdx.getZjlx() : "";
        String phone = this != null && StringUtils.isNotBlank(getPhone()) ? getPhone() : "";

        // A null name on this contact always gives false; otherwise name, certificate number and
        // certificate type must all be equal.
        if (getName() != null && getName().equals(contact.getName())) {
            if (zjhm.equals(contactZjhm)) {
                if (zjlx.equals(contactZjlx)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Starts as an empty list, so the getter returns non-null unless setViolationinfos is given
     * null.
     */
    private List<FlightViolationInfo> violationinfos = new ArrayList<>();

    public List<FlightViolationInfo> getViolationinfos() {
        return violationinfos;
    }

    public void setViolationinfos(List<FlightViolationInfo> violationinfos) {
        this.violationinfos = violationinfos;
    }

    public boolean isCanChooseInsurance() {
        return isCanChooseInsurance;
    }

    public void setCanChooseInsurance(boolean canChooseInsurance) {
        isCanChooseInsurance = canChooseInsurance;
    }

    public boolean isCanCancleCheckedInsurance() {
        return isCanCancleCheckedInsurance;
    }

    public void setCanCancleCheckedInsurance(boolean canCancleCheckedInsurance) {
        isCanCancleCheckedInsurance = canCancleCheckedInsurance;
    }

    public String getCannotCancleCheckInsuranceNotice() {
        return cannotCancleCheckInsuranceNotice;
    }

    public void setCannotCancleCheckInsuranceNotice(String cannotCancleCheckInsuranceNotice) {
        this.cannotCancleCheckInsuranceNotice = cannotCancleCheckInsuranceNotice;
    }

    public boolean isContactIsWeibei() {
        return contactIsWeibei;
    }

    public void setContactIsWeibei(boolean contactIsWeibei) {
        this.contactIsWeibei = contactIsWeibei;
    }

    public String getCannotChooseInsuranceNotice() {
        return cannotChooseInsuranceNotice;
    }

    public void setCannotChooseInsuranceNotice(String cannotChooseInsuranceNotice) {
        this.cannotChooseInsuranceNotice = cannotChooseInsuranceNotice;
    }

    /**
     * True when some non-null entry of this contact's list has a non-blank number and a type equal
     * to the type of any non-null entry in the argument, e.g. own {type X, number "123"} against
     * argument {type X} gives true, while own {type X, number ""} goes on searching. The argument
     * list must be non-null and its entries must have non-null types, since getZjlx() is
     * dereferenced on them.
     */
    public boolean isIncludeZj(ArrayList<ZJDX> zjjh) {
        if (this.zjjh == null || this.zjjh.isEmpty()) {
            return false;
        }

        if (this.zjjh == null || this.zjjh.isEmpty()) {
            return false;
        }

        for (ZJDX zjhm : this.zjjh) {
            if (zjhm == null) {
                continue;
            }

            for (ZJDX temp : zjjh) {
                if (temp != null) {
                    if (temp.getZjlx().equals(zjhm.getZjlx())) {
                        if (StringUtils.isNotBlank(zjhm.getZjhm())) {
                            return true;
                        }
                    }
                }
            }

        }
        return false;
    }

    /**
     * @return 保险购买者信息是否完整
     * <p/>
     * 保险录入需要录入的数据
     * 1 出生年月日
     * 2 保险购买者证件类型以及证件号码
     */
    public boolean booleanBuyInsuranceInfoIsComplete() {
        // Checks run in order, birthday first and then the shown certificate; each gap shows one
        // toast prefixed with the contact's name and returns false, so a single call reports only
        // the first problem.
        if (TextUtils.isEmpty(birthday)) {
            ToastUtils.Toast_default(name + " " + "保险购买者,出生年月日为空,请完善信息");
            return false;
        } else {
            // A shown certificate counts only when both its type and its number are non-empty; a
            // missing certificate gives the same toast as an incomplete one.
            ZJDX currentZJDXInfo = OrderLogic.getShowZjdx(zjjh);
            if (currentZJDXInfo != null) {
                String zjlx = currentZJDXInfo.getZjlx();
                String zjhm = currentZJDXInfo.getZjhm();

                if (TextUtils.isEmpty(zjlx) || TextUtils.isEmpty(zjhm)) {
                    ToastUtils.Toast_default(name + " " + "保险购买者,证件信息为空,请完善信息");
                    return false;
                } else {
                    return true;
                }
            } else {
                ToastUtils.Toast_default(name + " " + "保险购买者,证件信息为空,请完善信息");
                return false;
            }
        }
    }


    /**
     * Sets isCanChooseInsurance, ischeckedInsurance and the notice for one product from birthday
     * and sex; the product must be non-null. The age check runs first and the sex check second, so
     * a sex failure overwrites any age notice, while a sex pass leaves the age result as it is.
     */
    public void booleanCanBuyThisInsuranceProduct(CommonInsuranceTypeInfo commonInsuranceTypeInfo) {
        String synls = commonInsuranceTypeInfo.getSynls();
        String synlz = commonInsuranceTypeInfo.getSynlz();
        String syxb = commonInsuranceTypeInfo.getSyxb();

        // An unparseable or null minimum becomes 0 days, so any age passes the lower bound.
        int synlsInt = 0;
        try {
            synlsInt = Integer.parseInt(synls);
        } catch (Exception ignored) {
        }
        int synlzInt = 54750;// 默认是150年（150*365）
        try {
            synlzInt = Integer.parseInt(synlz);
        } catch (Exception ignored) {
        }
        // Any sex limit other than "F" or "M", including null or empty, is treated as "A".
        if (TextUtils.isEmpty(syxb) || "A".equals(syxb) || !("F".equals(syxb) || "M".equals(syxb))) {
            syxb = "A";
        }

        //判断是否可以买
        if (!TextUtils.isEmpty(birthday)) {
            // The gap between today and the birthday is parsed as an int and compared with limits
            // given in days; an unparseable result counts as 0, which passes only when the minimum
            // is also 0.
            String str = VeDate.getTwoDay(VeDate.getStringDateShort(), birthday);
            int ageInt = 0;
            try {
                ageInt = Integer.parseInt(str);
            } catch (Exception ignored) {
            }

            // Example: limits "730" and "25550" with an age of 20000 days pass; an age of 500 days
            // fails, and because the minimum is 365 or more the notice states 730/365 = 2 and
            // 25550/365 = 70 years, with integer division dropping any remainder.
            if (ageInt >= synlsInt && ageInt <= synlzInt) {
                setCanChooseInsurance(true);
            } else {
                setCanChooseInsurance(false);
                setIscheckedInsurance(false);

                //不符合购买条件
                if (synlsInt >= 365) {
                    //按年
                    int maxAge = synlzInt / 365;
                    // A passing age check does not clear the notice, so earlier text remains until
                    // it is overwritten.
                    setCannotChooseInsuranceNotice("您当前选择的保险产品限制购买年龄最小为" + synlsInt / 365 + "岁,最大为" + maxAge + "岁,当前旅客" + name + "不符合购买条件");
                } else {
                    //按天
                    setCannotChooseInsuranceNotice("您当前选择的保险产品限制购买年龄最小为" + (synlsInt) + "天,最大为" + (synlzInt / 365) + "岁,当前旅客" + name + "不符合购买条件");
                }
            }
        } else {
            // Without a birthday the product can never be chosen, and any earlier selection is
            // unchecked.
            setCanChooseInsurance(false);
            setIscheckedInsurance(false);

            //不符合购买条件
            if (synlsInt >= 365) {
                //按年
                int maxAge = synlzInt / 365;
                setCannotChooseInsuranceNotice("您当前选择的保险产品限制购买年龄最小为" + synlsInt / 365 + "岁,最大为" + maxAge + "岁,当前旅客" + name + "不符合购买条件");
            } else {
                //按天
                setCannotChooseInsuranceNotice("您当前选择的保险产品限制购买年龄最小为" + (synlsInt) + "天,最大为" + (synlzInt / 365) + "岁,当前旅客" + name + "不符合购买条件");
            }
        }

        //再次验证性别
        boolean result = FlightCommonLogic.booleanisContainSex(syxb, sex);
        // The result of FlightCommonLogic.booleanisContainSex decides here; on failure the product
        // is disabled and unchecked even if the age check passed.
        if (!result) {
            setCanChooseInsurance(false);
            setIscheckedInsurance(false);

            // sexText is filled only for "F" and "M"; for the normalised "A" the notice is built
            // with an empty sex text.
            String sexText = "";
            if ("F".equals(syxb)) {
                sexText = "女性";
            } else if ("M".equals(syxb)) {
                sexText = "男性";
            }
            setCannotChooseInsuranceNotice("您当前选择的保险产品限制购买性别为" + sexText + ",当前旅客" + name + "不符合购买条件");
        }

    }

    public String getGwylx() {
        return gwylx;
    }

    public void setGwylx(String gwylx) {
        this.gwylx = gwylx;
    }

    public String getKhyh() {
        return khyh;
    }

    public void setKhyh(String khyh) {
        this.khyh = khyh;
    }

    public String getYsdw() {
        return ysdw;
    }

    public void setYsdw(String ysdw) {
        this.ysdw = ysdw;
    }

    private boolean isgwy;

    public boolean isgwy() {
        return isgwy;
    }

    public void setIsgwy(boolean isgwy) {
        this.isgwy = isgwy;
    }


    /**
     * Type "1" is complete only with a non-empty khyhmc (the bank name, not the khyh code), type
     * "0" only with a non-empty ysdw; an empty gwylx or any other value gives false.
     */
    public boolean isGwyInfoCpmplete() {
        if (!TextUtils.isEmpty(gwylx)) {
            if ("1".equals(gwylx)) {
                //集体用户 只需要提供 开户银行
                if (!TextUtils.isEmpty(khyhmc)) {
                    return true;
                }
            } else if ("0".equals(gwylx)) {
                if (!TextUtils.isEmpty(ysdw)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public String getKhyhmc() {
        return khyhmc;
    }

    public void setKhyhmc(String khyhmc) {
        this.khyhmc = khyhmc;
    }

    public String getIfemail() {
        return ifemail;
    }

    public void setIfemail(String ifemail) {
        this.ifemail = ifemail;
    }

    public String getIfsms() {
        return ifsms;
    }

    public void setIfsms(String ifsms) {
        this.ifsms = ifsms;
    }

    public String getWbje() {
        return wbje;
    }

    public void setWbje(String wbje) {
        this.wbje = wbje;
    }

    public boolean islogin() {
        return islogin;
    }

    public void setIslogin(boolean islogin) {
        this.islogin = islogin;
    }
}
