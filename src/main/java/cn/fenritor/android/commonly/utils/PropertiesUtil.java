/*
 * Loads .properties configuration files and copies selected entries into the encrypted preference
 * store. A file is read from the DATABASE_PATH directory when present, otherwise from the bundled
 * assets, optionally passing through DecryptFile first. initSystemProperties copies an asset into
 * that directory, so calling it before the read methods makes them use the copy. The two
 * read_system_properties methods pull named keys through strFactory and store them with
 * SharedPreferencesUtils.put, which encrypts string values.
 */
package cn.fenritor.android.commonly.utils;

import android.text.TextUtils;

import cn.fenritor.android.framework.DecryptFile;
import cn.fenritor.android.index.VeApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;

public class PropertiesUtil {
    /**
     * Each of these names is both the property key looked up in the file and the preference key
     * the value is stored under.
     */
    public   static       String  ACCOUNT        = "ACCOUNT";
    public   static       String  KEY            = "KEY";
    public   static       String  PHONE          = "PHONE";
    public   static       String  COMPID         = "COMPID";
    public   static       String  DEPTID         = "DEPTID";
    public   static       String  APP_NAME       = "APP_NAME";
    public   final static String  TAG            = "PropertiesUtil";
    public   static final String  PAY_ORDER_ID   = null;
    public   static       String  MEMBERACCOUNTINFO   = "MEMBERACCOUNTINFO";// 保存选择的企业会员帐户信息
    public   static final String  PAY_TYPE             = null;
    public   static       String  TITLEFLAG            = "TITLEFLAG";
    public   static       String  SKIN_TYPE            = "SKIN_TYPE";
    public static String NAMESPACE = "NAMESPACE";
    public static String VDMS_COMPID = "VDMS_COMPID";
    public static String WXXTFWDZ = "WXXTFWDZ";

    private PropertiesUtil() {
    }

    private static PropertiesUtil propertines;

    public static PropertiesUtil getinstance() {
        if (null == propertines) {
            propertines = new PropertiesUtil();
        }
        return propertines;
    }

    /**
     * 获取系统配置
     */
    public Properties readSystemConfiguration(boolean isDecyp, String proname) {
        Properties props = null;
        try {
            props = new Properties();
            // DATABASE_PATH is joined to proname with no separator added, so the stored path must
            // end with one; initSystemProperties builds the path the same way.
            File file = new File(SharedPreferencesUtils.get("DATABASE_PATH") + proname);
            InputStream in = null;
            // If the asset is missing as well, getResourceAsStream gives null, load throws, and
            // the method returns null.
            if (!file.exists()) {
                in = VeApplication.getAppContext().getClass().getClassLoader().getResourceAsStream("assets/" + proname);
            } else {
                in = new FileInputStream(file);
            }
            if (isDecyp) {
                in = DecryptFile.decryptFile(in);
                props.load(in);
            } else {
                props.load(in);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return props;
    }

    /**
     * 初始化系统配置文件
     */
    public static void initSystemProperties(String proname) {
        try {
            File dir = new File(SharedPreferencesUtils.get("DATABASE_PATH"));
            if (!dir.isDirectory()) {
                dir.mkdirs();
            }
            // Errors, a missing asset included, are only logged, which leaves the read methods
            // falling back to the bundled asset.
            FileUtils.copyFile(VeApplication.getAppContext().getResources().getAssets().open(proname), SharedPreferencesUtils.get("DATABASE_PATH") + proname);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 存放加密存储的参数
     */
    public void read_system_properties(String proname) {
        // If props is null, every key below is stored as an empty string except PHONE, which is
        // written only when non-empty so a previously stored phone survives.
        Properties props = readSystemConfiguration(true, proname);
        SharedPreferencesUtils.put(ACCOUNT, strFactory(props, ACCOUNT));
        SharedPreferencesUtils.put(KEY, strFactory(props, KEY));
        String phone = strFactory(props, PHONE);
        if (!TextUtils.isEmpty(phone)) {
            SharedPreferencesUtils.put(PHONE, phone);
        }
        SharedPreferencesUtils.put(COMPID, strFactory(props, COMPID));
        SharedPreferencesUtils.put(DEPTID, strFactory(props, DEPTID));
        SharedPreferencesUtils.put(VDMS_COMPID, strFactory(props, VDMS_COMPID));
        SharedPreferencesUtils.put(SKIN_TYPE, "BJYLWY");
        SharedPreferencesUtils.put(NAMESPACE, strFactory(props, NAMESPACE));
        SharedPreferencesUtils.put("WX_APP_ID",strFactory(props,"WX_APP_ID"));
        String HZZD = strFactory(props,"HZZD");
        // 未配置时默认为4
        if(!StringUtils.isNotBlank(HZZD)){
            HZZD = "4";
        }
        SharedPreferencesUtils.put("HZZD",HZZD);
    }

    /**
     *存放非加密参数
     */
    public void read_system_properties_no_encry(String proname) {
        // The no_encry name refers only to the source file; values still go through put and are
        // stored encrypted. Most are trimmed, but the HOTEL_CITY entries and WXXTFWDZ are stored
        // as read.
        Properties props = readSystemConfiguration(false, proname);
        SharedPreferencesUtils.put(TITLEFLAG, StringUtils.trimToEmpty(strFactory(props, TITLEFLAG)));
        SharedPreferencesUtils.put("DEFAULT_CITYNAME", StringUtils.trimToEmpty(strFactory(props, "DEFAULT_CITYNAME")));
        SharedPreferencesUtils.put("DEFAULT_CITYCODE", StringUtils.trimToEmpty(strFactory(props, "DEFAULT_CITYCODE")));
        SharedPreferencesUtils.put("TRAIN_DEPAIT_CITYNAME", StringUtils.trimToEmpty(strFactory(props, "TRAIN_DEPAIT_CITYNAME")));
        SharedPreferencesUtils.put("TRAIN_DEPAIT_CITYSPELL", StringUtils.trimToEmpty(strFactory(props, "TRAIN_DEPAIT_CITYSPELL")));
        SharedPreferencesUtils.put("TRAIN_DEPAIT_CITYCODE", StringUtils.trimToEmpty(strFactory(props, "TRAIN_DEPAIT_CITYCODE")));
        SharedPreferencesUtils.put("HOTEL_CITY_HISTORY_NAME", strFactory(props, "HOTEL_CITY_HISTORY_NAME"));
        SharedPreferencesUtils.put("HOTEL_CITY_HISTORY_CODE", strFactory(props, "HOTEL_CITY_HISTORY_CODE"));
        // APP_NAME is written only while the stored value is blank, so the first non-blank value
        // stays in place on later calls.
        if (StringUtils.isBlank(SharedPreferencesUtils.get(PropertiesUtil.APP_NAME))) {
            SharedPreferencesUtils.put(PropertiesUtil.APP_NAME, StringUtils.trimToEmpty(strFactory(props, PropertiesUtil.APP_NAME)));
        }
        SharedPreferencesUtils.put(WXXTFWDZ, strFactory(props, WXXTFWDZ));
    }


    public String strFactory(Properties props, String key) {
        String s = "";
        try {
            // A null props or a missing key throws inside the try, because getProperty returns
            // null, and an empty string is returned.
            s = props.getProperty(key);
            // Properties.load reads bytes as ISO-8859-1, so re-encoding with that charset and
            // decoding as UTF-8 restores UTF-8 text. For example, é saved as bytes C3 A9 loads as
            // two chars, which turn back into é.
            s = new String(s.getBytes("iso-8859-1"), "UTF-8");
            MyLog.i(TAG, "s---->" + key);
        } catch (Exception e) {
            return "";
        }
        return s;
    }
    
    /**
     * 若未配置 VDMS_COMPID 则取 COMPID
     */
    public static String getVDMS_COMPID(){
        // Both reads go through get, so they come back decrypted; a blank VDMS_COMPID, including
        // the empty string read_system_properties stores when the key is absent, falls back to
        // COMPID.
        return StringUtils.isNotBlank(SharedPreferencesUtils.get(VDMS_COMPID))?SharedPreferencesUtils.get(VDMS_COMPID):SharedPreferencesUtils.get(COMPID);
    }
}
