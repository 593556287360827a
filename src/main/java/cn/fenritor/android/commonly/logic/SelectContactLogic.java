/*
 * Static helpers behind contact and passenger selection. They read a contact's certificate list
 * (getZjjh) to fill type and masked-number TextViews, read an ID number to derive sex and birth
 * date, and turn the birth date into a passenger type code by its day count from today. Other
 * helpers check that an international contact has a name, phone and usable certificate. They also
 * pick a default certificate for a list, test the logged-in member's booking flags, and send a
 * frequent-passenger add-or-modify request, closing the Activity when it succeeds. No state is
 * kept between calls; the only shared data is read from CacheData and CacheLoginMemberInfo.
 */
package cn.fenritor.android.commonly.logic;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.entity.ClksjdxBen;
import cn.fenritor.android.commonly.entity.ContactMx;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.CertNumberInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.request.FrequentPassengerAddOrModifyRequest;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.InputCheck;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.entity.GetUsefulCertificateInfo;
import cn.fenritor.android.flight.response.GpModifyResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import org.xutils.http.RequestParams;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.response.LoginResponse;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class SelectContactLogic {
    //显示联系人的证件类型和加密后的证件号码
    public static void setIDviewShowone(TextView text_type, TextView text_number, Contact contact, ArrayList<GetUsefulCertificateInfo> ys_ruzhuUsefulCertificateInfos, int traveltype) {
        // Any null view or contact makes this a no-op, so callers may pass views that are not yet
        // bound.
        if (text_type == null || text_number == null || contact == null) {
            return;
        }

        ZJDX ruzhu_zjjh = null;
        // A non-empty list of allowed certificates takes priority; the traveltype branch is used
        // only when no such list is given.
        if (null != ys_ruzhuUsefulCertificateInfos && !ys_ruzhuUsefulCertificateInfos.isEmpty()) {
            ruzhu_zjjh = OrderLogic.getShowZjdxByUsefulCertificateInfos(contact.getZjjh(), ys_ruzhuUsefulCertificateInfos);
        } else {
            // Travel types 1, 4, 6, 16 and 31 use the flight variants of the OrderLogic lookups,
            // both here and for the type label below.
            if (1 == traveltype
                    || 4 == traveltype
                    || 6 == traveltype || 16 == traveltype
                    || 31 == traveltype) {
                ruzhu_zjjh = OrderLogic.getflightShowZjdx(contact.getZjjh());
            } else {
                ruzhu_zjjh = OrderLogic.getShowZjdx(contact.getZjjh());
            }
        }

        // When no certificate is found, both views are left untouched rather than cleared.
        if (ruzhu_zjjh != null) {
            SetViewUtils.setView(text_number, CommonlyLogic.formatIDjiamiShow(ruzhu_zjjh.getZjlx(),
                    ruzhu_zjjh.getZjhm()));
            // 文本框中的证件类型
            if (1 == traveltype
                    || 4 == traveltype
                    || 6 == traveltype || 16 == traveltype
                    || 31 == traveltype) {
                // The label gets a trailing ":" here, unlike setIDviewShow, which writes the bare
                // card name.
                SetViewUtils.setView(text_type,
                        OrderLogic.getflightCardNameByCode(ruzhu_zjjh.getZjlx())
                                + ":");
            } else {
                SetViewUtils.setView(text_type, OrderLogic
                        .getCardNameByCode(ruzhu_zjjh.getZjlx())
                        + ":");
            }
        }
    }
    //显示证件类型和加密后的证件号码
    public static void setIDviewShow(TextView text_type, TextView text_number,
            ClksjdxBen contact) {
        if (text_type == null || text_number == null || contact == null) {
            return;
        }

        // Unlike setIDviewShowone, this always uses OrderLogic.getShowZjdx with no travel-type or
        // allowed-certificate filter.
        if (contact.getZjjh() != null) {
            ZJDX ruzhu_zjjh = OrderLogic.getShowZjdx(contact.getZjjh());
            if (ruzhu_zjjh != null) {
                SetViewUtils.setView(text_type, OrderLogic
                        .getCardNameByCode(ruzhu_zjjh.getZjlx()));
                SetViewUtils.setView(text_number,CommonlyLogic.formatIDjiamiShow(ruzhu_zjjh.getZjlx(), ruzhu_zjjh.getZjhm()));
            }
        }
    }


    public static void setPassengerType(ArrayList<ContactMx> contacts) {
        // Each ContactMx gets its passenger type from its ID number when that number passes
        // InputCheck.checkSFZ, and otherwise from getLlx treated as a date.
        for (int i = 0; i < contacts.size(); i++) {
            ContactMx contact = contacts.get(i);
            String idn = contact.getIdn();
            if (InputCheck.checkSFZ(idn)) {
                // Characters 6 to 13 of the ID hold the birth date, so the substring "19900315"
                // becomes "1990-03-15".
                String year = idn.substring(6, 10);
                String month = idn.substring(10, 12);
                String day = idn.substring(12, 14);
                String birthDate = new StringBuffer().append(year).append("-").append(month).append("-").append(day).toString();
                checkBirthDay(birthDate, contact);
            } else
                checkBirthDay(contact.getLlx(), contact);
        }
    }

    /**
     * Sets passengertype from the day count VeDate.getDays gives between today's short date and
     * birthDate: under 730 gives "3", 730 to 4379 gives "2", and 4380 or more gives "1". For
     * example, 1000 gives "2". An invalid date gives "0".
     */
    private static void checkBirthDay(String birthDate, ContactMx contact) {

        if (InputCheck.isValidDate(birthDate)) {
            long diff = VeDate.getDays(VeDate.getStringDateShort(), birthDate);
            // Every diff falls into exactly one of these three branches, so a valid date always
            // sets a type.
            if (diff < 730) {
                contact.setPassengertype("3");
            } else if (730 <= diff && diff < 4380) {
                contact.setPassengertype("2");
            } else if (diff >= 4380) {
                contact.setPassengertype("1");
            }
        } else {
            contact.setPassengertype("0");
        }
    }


    /**
     * Returns false on the first missing item: English name, phone, a matching certificate, or a
     * usable number. Otherwise it returns true.
     */
    public static boolean booleanInternationalContactInfoiscomplete(
            Contact contact) {
        boolean iscomplete = true;
        String name_ZW = contact.geteName();
        String birthday = contact.getBirthday();
        String nat = contact.getNat();
        String phone = contact.getPhone();

        // The allowed list is built with one entry, cardCode[1] and cardName[1], so the lookup
        // below always goes through getShowZjdxByUsefulCertificateInfos.
        ArrayList<GetUsefulCertificateInfo> ruzhuUsefulCertificateInfos = new ArrayList<GetUsefulCertificateInfo>();
        GetUsefulCertificateInfo info = new GetUsefulCertificateInfo();
        info.setZjlx(OrderLogic.cardCode[1]);
        info.setZjmc(OrderLogic.cardName[1]);
        ruzhuUsefulCertificateInfos.add(info);


        ZJDX ruzhu_zjjh = null;
        if (!ruzhuUsefulCertificateInfos.isEmpty()) {
            ruzhu_zjjh = OrderLogic.getShowZjdxByUsefulCertificateInfos(contact.getZjjh(), ruzhuUsefulCertificateInfos);
        } else {
            ruzhu_zjjh = OrderLogic.getShowZjdx(contact.getZjjh());
        }
        //姓名不能为空
        if (TextUtils.isEmpty(name_ZW)) {
            return false;
        }

        //电话不能为空
        if (TextUtils.isEmpty(phone)) {
            return false;
        }

        if (ruzhu_zjjh != null) {
            //证件类型
            String zjlx = ruzhu_zjjh.getZjlx();
            String zjlxMc = OrderLogic.getCardCodeByName(zjlx);

            String zjhm = ruzhu_zjjh.getZjhm();
            if (TextUtils.isEmpty(zjhm)) {
                return false;
            }

            //身份证：1、不能为空，2、格式必须是 正确的身份证号码
            if (CacheData.zjcode[0].equals(zjlx)) {
                if (TextUtils.isEmpty(zjhm)) {
                    return false;
                }
                if (StringUtils.isNotBlank(CheckColumn.checkSFZ(zjhm))) {
                    return false;
                }
            }//护照  不能为空
            else if (CacheData.zjcode[1].equals(zjlx)) {
                // A number that is exactly "." is treated as having no number.
                if (TextUtils.isEmpty(zjhm) || ".".equals(zjhm)) {
                    return false;
                }
            } else {
                if (TextUtils.isEmpty(zjhm) || ".".equals(zjhm)) {
                    return false;
                }
            }
        } else {
            return false;
        }

        return iscomplete;
    }

    public static void formatContactComplete(Contact contact, int travelType, boolean islx,
                                             ArrayList<ZJDX> ruzhuUsefulCertificateInfos, boolean isgj){
    }

    /**
     * Only the certificate matching cardCode[0] is looked up, and sex is set only when checkSFZ
     * reports no error for its number. Otherwise the contact's sex is left as it was.
     */
    public static void formatContactSex(Contact contact){
        ArrayList<ZJDX> zjjh = contact.getZjjh();
        ArrayList<GetUsefulCertificateInfo> ruzhuUsefulCertificateInfos = new ArrayList<GetUsefulCertificateInfo>();
        GetUsefulCertificateInfo info = new GetUsefulCertificateInfo();
        info.setZjlx(OrderLogic.cardCode[0]);
        info.setZjmc(OrderLogic.cardName[0]);
        ruzhuUsefulCertificateInfos.add(info);

        ZJDX sfzjh = OrderLogic.getShowZjdxByUsefulCertificateInfos(zjjh, ruzhuUsefulCertificateInfos);
        if(sfzjh != null){
            String sfz = sfzjh.getZjhm();
            String result = CheckColumn.checkSFZ(sfz);

            if(TextUtils.isEmpty(result)){
                // Character 16 of the ID decides sex: an even digit gives "F" and an odd one gives
                // "M", so a 7 gives "M".
                int sex = Integer.parseInt(sfz.substring(16, 17));
                if((sex % 2) == 0){
                    contact.setSex("F");
                }else{
                    contact.setSex("M");
                }
            }
        }
    }

    /***
     * 证件类型的中文名称
     * @param certType:证件类型 NI 身份证   PP 护照   P 护照   ID 其他
     * @return 中文名称，无法识别时返回原值
     */
    public static String getCerttypeZw(String certType) {
        // Unknown codes, including null, fall through and are returned unchanged.
        String result = certType;
        if ("NI".equals(certType)) {
            result = "身份证";
        } else if ("PP".equals(certType) || "P".equals(certType)) {
            result = "护照";
        } else if ("ID".equals(certType)) {
            result = "其他";
        }
        return result;
    }


    public static boolean booleanisYuDingrenandCanYuDingOthers() {
        // True only when a logged-in member is cached and both sfydr and wlryd equal "1". A
        // missing member or any other value gives false.
        LoginResponse response = CacheLoginMemberInfo.getVipMember();

        if (response != null) {
            String sfydr = response.getSfydr();
            String wlryd = response.getWlryd();

            if ("1".equals(sfydr) && "1".equals(wlryd)) {
                return true;
            } else {
                return false;
            }

        }
        return false;
    }

    //联系人的生日和类型
    public static void formatContacType(Contact contact) {
        ArrayList<ZJDX> zjjh = contact.getZjjh();

        ZJDX sfzjh = OrderLogic.getShowZjdx(zjjh);

        if (sfzjh != null) {
            String sfz = sfzjh.getZjhm();
            String result = CheckColumn.checkSFZ(sfz);
            if (TextUtils.isEmpty(result)) {
                String year = sfz.substring(6, 10);
                String month = sfz.substring(10, 12);
                String day = sfz.substring(12, 14);

                int sex = Integer.parseInt(sfz.substring(16, 17));
                if ((sex % 2) == 0) {
                    contact.setSex("F");
                } else {
                    contact.setSex("M");
                }

                String birthDate = new StringBuffer().append(year).append("-").append(month).
                        append("-").append(day).toString();
                checkBirthDay(birthDate, contact);
            } else
                checkBirthDay(contact.getBirthday(), contact);
        } else
            checkBirthDay(contact.getBirthday(), contact);
    }

    /**
     * Same day-count bands as the ContactMx version. This one also writes the valid date back as
     * the contact's birthday and falls back to "1", not "0", when the date is invalid.
     */
    private static void checkBirthDay(String birthDate, Contact contact) {

        if (InputCheck.isValidDate(birthDate)) {
            long diff = VeDate.getDays(VeDate.getStringDateShort(), birthDate);
            contact.setBirthday(birthDate);
            if (diff < 730) {
                contact.setPassengertype("3");
            } else if (730 <= diff && diff < 4380) {
                contact.setPassengertype("2");
            } else if (diff >= 4380) {
                contact.setPassengertype("1");
            }
        } else {
            contact.setPassengertype("1");
        }
    }

    /**
     * Applies formatContacType to each contact in place, which can change sex, birthday and
     * passengertype.
     */
    public static void setPassengerTypeone(ArrayList<Contact> contacts) {

        for (int i = 0;i < contacts.size();i ++) {
            Contact contact = contacts.get(i);
            formatContacType(contact);
        }

    }

    /**
     * 根据显示控制判定 展示证件号码的默认值
     */
    public static void setDefaultshowCertTypeChoose(List<CertNumberInfo> certNumberInfoList) {
        // A null or empty list is ignored, which also keeps the get(0) fallback below from running
        // on an empty list.
        if (null == certNumberInfoList || certNumberInfoList.isEmpty()) {
            return;
        }

        //对证件类型进行赋值

        for (int i = 0; i < certNumberInfoList.size(); i++) {
            CertNumberInfo info = certNumberInfoList.get(i);
            if (info != null) {
                String certType = info.getCertType();
                String certNumber = info.getCertNumber();

                // The index becomes the certificate type's position in CacheData.zjcode; on
                // duplicates the last match wins, and an unknown type keeps its existing index.
                for (int j = 0; j < CacheData.zjcode.length; j++) {
                    if (CacheData.zjcode[j].equals(certType)) {
                        info.setIndex(j);
                    }
                }
            }
        }
        //对证件进行排序
        SortUtils.sortZjShowIndex(certNumberInfoList,1);

        // The first entry with a real number is marked chosen, and the loop stops there. A number
        // counts as real when it is not empty and not ".", and for type zjcode[0] it must also
        // pass checkSFZ.
        for (int i = 0; i < certNumberInfoList.size(); i++) {
            CertNumberInfo info = certNumberInfoList.get(i);
            if (info != null) {
                String certType = info.getCertType();
                String certNumber = info.getCertNumber();

                //跳过没有号码的证件
                if (!TextUtils.isEmpty(certNumber) && !".".equals(certNumber)) {
                    if (CacheData.zjcode[0].equals(certType)) {//身份证需要格式判定
                        if (TextUtils.isEmpty(CheckColumn.checkSFZ(certNumber))) {
                            info.setIschoosed(true);
                            break;
                        }
                    } else {
                        info.setIschoosed(true);
                        break;
                    }
                }

            }
        }

        // A flag that was already true before this method also counts as a choice, so the first
        // entry is forced only when nothing is chosen.
        if (!booleanhaschooseedZjNumber(certNumberInfoList)) {//没有选中的证件，默认选择第一个
            CertNumberInfo info = certNumberInfoList.get(0);
            info.setIschoosed(true);
        }
    }


    /**
     * 判断是否有证件号码被选择
     *
     * @param certNumberInfoList
     * @return
     */
    private static boolean booleanhaschooseedZjNumber(List<CertNumberInfo> certNumberInfoList) {
        // Returns true as soon as any non-null entry is flagged chosen, and false for a null or
        // empty list.
        boolean result = false;
        if (null == certNumberInfoList || certNumberInfoList.isEmpty()) {
            return result;
        }

        for (int i = 0; i < certNumberInfoList.size(); i++) {
            CertNumberInfo info = certNumberInfoList.get(i);
            if (info != null) {
                boolean ischoosed = info.isIschoosed();
                if (ischoosed) {
                    return true;
                }
            }
        }


        return result;
    }


    public static void addOrUpdataRegularPassager(final Activity context,final FrequentPassengerAddOrModifyRequest request) {
        // The request is sent as XML from request.toXML(), wrapped by RequestForJson for the app's
        // current travel type, and run through ProgressDialog.startNetWork.
        ProgressDialog mProgressDialog = new ProgressDialog(context, true, true);
        RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
        RequestParams reqXml = requestForJson.frequentPassengerAddOrModify(request.toXML());
        mProgressDialog.startNetWork(reqXml, new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String result) {
                GpModifyResponse response = PraseUtils.parseJson(result, GpModifyResponse.class);
                // On success the calling Activity gets result code 100 and is finished, so the
                // screen that started it can refresh on that code.
                if (response.isSuccess()) {
                    context.setResult(100);
                    context.finish();
                } else if(CacheData.isgpsearch) {
                    if("1".equals(request.getGpyslx())) {
                        ToastUtils.Toast_default("公务员身份验证失败，请重新填写发卡行银行");
                    }else {
                        ToastUtils.Toast_default(response.getRtp());
                    }
                } else {
                    ToastUtils.Toast_default(response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String s,
                                  ProgressDialog mProgressDialog) {
            }
        });
    }
}
