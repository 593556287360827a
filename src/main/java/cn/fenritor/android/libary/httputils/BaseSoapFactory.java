/*
 * Builds xUtils POST RequestParams for three kinds of backend call (B2C, B2G and CRM). Each
 * builder fills the same set of form-body fields from the caller's JSON data and service name,
 * plus values read from SharedPreferencesUtils and AppInfoUtils. The three-argument overloads pass
 * empty module and function numbers to the five-argument builders. Those builders choose the
 * endpoint URL, add every field and return the params for a subclass to send. Stored values such
 * as NAMESPACE, HZZD, COMPID, ACCOUNT and the push registration ID are read at call time, so a
 * value saved later affects only requests built afterwards.
 */
package cn.fenritor.android.libary.httputils;

import android.text.TextUtils;

import cn.fenritor.android.commonly.entity.commonentity.Md5Encrypt;
import cn.fenritor.android.commonly.entity.commonentity.QuantityString;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;

import org.xutils.http.RequestParams;

public abstract class BaseSoapFactory {
    /**
     * Log tag used when the B2G builder traces its chosen URL.
     */
    public static final String TAG = BaseSoapFactory.class.getSimpleName();

    /**
     * Joins the stored NAMESPACE with fixed path pieces, e.g. url "Order" and method "query" give
     * NAMESPACE + "/services/Order/query".
     */
    private String getRequestPath(String method, String url) {
        return SharedPreferencesUtils.get("NAMESPACE") + "/services/" + url + "/" + method;
    }

    /**
     * 获得B2C协议的RequestParams
     *
     * @param data    json字符串
     * @param serve   接口服务
     * @param reqCode 调用的协议码
     */
    protected RequestParams httpPostRequestB2C(String data, String serve, String reqCode) {
        // Delegates with empty strings, so the mkbh and gnbh fields are still sent but with no
        // value.
        return httpPostRequestB2C(data, serve, reqCode, "", "");
    }

    /**
     * 获取B2C协议的RequestParams
     *
     * @param data    json字符串
     * @param serve   接口服务
     * @param reqCode 调用的协议码
     * @param mkbh    模块编号
     * @param gnbh    功能编号
     */
    protected RequestParams httpPostRequestB2C(String data, String serve, String reqCode, String mkbh, String gnbh) {
        RequestParams params = null;
        //判断为B2C接口
        if (serve.indexOf("_") > -1) {
            // NAMESPACE and reqCode are concatenated with no separator added, so any slash between
            // them must come from one of the two values.
            params = new RequestParams(SharedPreferencesUtils.get("NAMESPACE") + reqCode);
        } else {
            params = new RequestParams("http://demo.vendor.example/" + reqCode);
        }

        // Both branches above assign params, so it is non-null here; if any call below throws, the
        // fields added before the failure stay, later ones are missing, and the partly filled
        // object is still returned.
        try {
            params.addBodyParameter("websiteCode", SharedPreferencesUtils.get("HZZD"));
            params.addBodyParameter("version", "3");      //接口版本号
            params.addBodyParameter("data", data);
            params.addBodyParameter("service", serve);
            params.addBodyParameter("responseType", "2");
            params.addBodyParameter("compid", SharedPreferencesUtils.get("COMPID"));
            // The sign is the MD5 of the hex MD5 of COMPID followed by the same data string sent
            // in the data field and a fixed suffix, so data and sign always come from one value.
            params.addBodyParameter("sign", Md5Encrypt.md5(Md5Encrypt.md5(SharedPreferencesUtils.get("COMPID")) + data + "SIGN_SALT_B2C"));
            params.addBodyParameter("channel", "ADM");
            params.addBodyParameter("account", SharedPreferencesUtils.get("ACCOUNT"));
            params.addBodyParameter("mkbh", mkbh);          //模块编号
            params.addBodyParameter("gnbh", gnbh);          //功能编号
            params.addBodyParameter("adsbid", AppInfoUtils.getANDROID_ID());      //手机唯一标识
            // Appending an empty string turns the numeric version code into text, e.g. 42 becomes
            // "42".
            params.addBodyParameter("bbh", AppInfoUtils.getAppInfo().getVersionCode() + "");      //版本号
            String jpushRegistrationID = SharedPreferencesUtils.get(QuantityString.JPUSH_RID);
            // TextUtils.isEmpty treats both null and "" as empty, e.g. a stored ID "123" sends
            // "ADM_123" while a missing one sends an empty zcid.
            if (!TextUtils.isEmpty(jpushRegistrationID)) {
                params.addBodyParameter("zcid", "ADM_" + jpushRegistrationID);      //极光推送注册ID
            } else {
                params.addBodyParameter("zcid", "");      //极光推送注册ID
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 获得B2G协议的RequestParams
     *
     * @param data    json字符串
     * @param serve   接口服务
     * @param reqCode 调用的协议码
     */
    protected RequestParams httpPostRequestB2G(String data, String serve, String reqCode) {
        // Same empty-default delegation as the B2C overload.
        return httpPostRequestB2G(data, serve, reqCode, "", "");
    }

    /**
     * 获得B2G协议RequestParams
     *
     * @param data    json字符串
     * @param serve   接口服务
     * @param reqCode 调用的协议码
     * @param mkbh    模块编号
     * @param gnbh    功能编号
     */
    protected RequestParams httpPostRequestB2G(String data, String serve, String reqCode, String mkbh, String gnbh) {
        RequestParams params = null;
        //判断为B2G接口
        if (serve.indexOf("_") > -1) {
            // Host and reqCode are joined with no separator added.
            String url = "http://tmc.airline.example" + reqCode;
            params = new RequestParams(url);
            LogUtils.i(TAG, "s---->http://tmc.airline.example---url-->" + url);
        } else {
            params = new RequestParams("http://demo.vendor.example/" + reqCode);
        }
        try {
            params.addBodyParameter("websiteCode", SharedPreferencesUtils.get("HZZD"));
            params.addBodyParameter("data", data);
            params.addBodyParameter("service", serve);
            params.addBodyParameter("version", "3");
            params.addBodyParameter("responseType", "2");
            params.addBodyParameter("channel", "ADM");
            params.addBodyParameter("compid", SharedPreferencesUtils.get("COMPID"));
            // Same double-MD5 scheme as the B2C builder, differing only in the suffix literal.
            params.addBodyParameter("sign", Md5Encrypt.md5(Md5Encrypt.md5(SharedPreferencesUtils.get("COMPID")) + data + "SIGN_SALT_B2G"));
            params.addBodyParameter("account", SharedPreferencesUtils.get("ACCOUNT"));
            params.addBodyParameter("mkbh", mkbh);          //模块编号
            params.addBodyParameter("gnbh", gnbh);          //功能编号
            params.addBodyParameter("adsbid", AppInfoUtils.getANDROID_ID());      //手机唯一标识
            params.addBodyParameter("bbh", AppInfoUtils.getAppInfo().getVersionCode() + "");      //版本号
            String jpushRegistrationID = SharedPreferencesUtils.get(QuantityString.JPUSH_RID);
            if (!TextUtils.isEmpty(jpushRegistrationID)) {
                params.addBodyParameter("zcid", "ADM_" + jpushRegistrationID);      //极光推送注册ID
            } else {
                params.addBodyParameter("zcid", "");      //极光推送注册ID
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 获得Crm协议的RequestParams
     *
     * @param data    json字符串
     * @param serve   接口服务
     * @param reqCode 调用的协议码
     */
    protected RequestParams httpPostRequestCrm(String data, String serve, String reqCode) {
        // Delegates to the upper-case CRM builder with empty module and function numbers.
        return httpPostRequestCRM(data, serve, reqCode, "", "");
    }

    /**
     * 获得Crm协议的RequestParams
     *
     * @param data    json字符串
     * @param serve   接口服务
     * @param reqCode 调用的协议码
     * @param mkbh    模块编号
     * @param gnbh    功能编号
     */
    protected RequestParams httpPostRequestCRM(String data, String serve, String reqCode, String mkbh, String gnbh) {
        // Every CRM request goes to one fixed endpoint with reqCode appended; serve does not
        // affect the URL here and is only sent as a body field.
        String url = "https://tmawx.airline.example/ShInterfaceCenterV4/travelsky/consumer" + reqCode;
        RequestParams params = new RequestParams(url);
        // As in the other builders, an exception here leaves params partly filled but still
        // returned.
        try {
            params.addBodyParameter("websiteCode", SharedPreferencesUtils.get("HZZD"));
            params.addBodyParameter("data", data);
            params.addBodyParameter("service", serve);
            params.addBodyParameter("version", "3");
            params.addBodyParameter("responseType", "2");
            params.addBodyParameter("channel", "ADM");
            params.addBodyParameter("compid", SharedPreferencesUtils.get("COMPID"));
            // Uses the same suffix literal as the B2G builder, so a CRM and a B2G request with
            // equal COMPID and data carry the same sign.
            params.addBodyParameter("sign", Md5Encrypt.md5(Md5Encrypt.md5(SharedPreferencesUtils.get("COMPID")) + data + "SIGN_SALT_B2G"));
            params.addBodyParameter("account", SharedPreferencesUtils.get("ACCOUNT"));
            params.addBodyParameter("mkbh", mkbh);          //模块编号
            params.addBodyParameter("gnbh", gnbh);          //功能编号
            params.addBodyParameter("adsbid", AppInfoUtils.getANDROID_ID());      //手机唯一标识
            params.addBodyParameter("bbh", AppInfoUtils.getAppInfo().getVersionCode() + "");      //版本号
            String jpushRegistrationID = SharedPreferencesUtils.get(QuantityString.JPUSH_RID);
            if (!TextUtils.isEmpty(jpushRegistrationID)) {
                params.addBodyParameter("zcid", "ADM_" + jpushRegistrationID);      //极光推送注册ID
            } else {
                params.addBodyParameter("zcid", "");      //极光推送注册ID
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }
}
