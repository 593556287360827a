/*
 * Turns server JSON responses into typed objects with one shared Gson instance. Each parse path
 * first rewrites the first "Res" in the text to "res". It then maps either the whole text or only
 * the value under the "res" node onto the requested class. The two-argument methods catch parse
 * failures and parse a fixed error payload instead. The callback variant reports through
 * PraseJsonImp, choosing requestSuccess or requestError from the parsed object's isSuccess()
 * result.
 */
package cn.fenritor.android.commonly.utils;

import com.google.gson.Gson;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

public class PraseUtils {

    private static Gson gson;

    static {
        if (gson == null) {
            gson = new Gson();
        }
    }


    /**
     * Example: {"Res":{...}} becomes {"res":{...}}, which contains "res", so only the object under
     * resNode reaches Gson. Text without "res" anywhere is parsed whole. The check is a plain
     * substring search, so "res" inside any key or value also selects the node path.
     */
    private static <T> T parseJson(String jsonStr, Class<T> clazz, String resNode) {

        T t = null;
        try {
            if (StringUtils.isNotBlank(jsonStr)) {
                jsonStr = jsonStr.replaceFirst("Res", "res");
            }
            // A null jsonStr skips the rewrite and throws here, which lands in the fallback below.
            if (jsonStr.indexOf("res") != -1) {
                JSONObject jobj = new JSONObject(jsonStr);
                t = gson.fromJson(jobj.getString(resNode), clazz);
            }else{
                t = gson.fromJson(jsonStr, clazz);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The built-in payload's node is parsed into clazz, so callers get an object instead
            // of the exception. Null results only when that node cannot be read, for example when
            // resNode is not "res".
            try {
                JSONObject jobj = new JSONObject("{\"res\": {\"sts\": \"-1\",\"rcd\": \"-2\",\"ecd\": \"RespnoseDataError\",\"ert\": \"服务器返回数据异常！\"}}");
                t = gson.fromJson(jobj.getString(resNode), clazz);
            } catch (JSONException e2) {
                e2.printStackTrace();
                t = null;
            }
        }

        return t;
    }
    /**
     * 将响应的json字符串转换成响应的对象
     *
     * @param jsonStr 字符串
     * @param clazz   响应的类型
     * @param <T>     类型
     * @return 响应对象
     */
    private static <T> T parseJsonCrm(String jsonStr, Class<T> clazz, String resNode) {

        T t = null;
        if (StringUtils.isNotBlank(jsonStr)) {
            jsonStr = jsonStr.replaceFirst("Res", "res");
        }
        try {
            // Unlike parseJson, the whole text is mapped onto clazz, so clazz must model the outer
            // envelope, while the fallback still yields only the inner res object.
            t = gson.fromJson(jsonStr, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                JSONObject jobj = new JSONObject("{\"res\": {\"sts\": \"-1\",\"rcd\": \"-2\",\"ecd\": \"RespnoseDataError\",\"ert\": \"服务器返回数据异常！\"}}");
                t = gson.fromJson(jobj.getString(resNode), clazz);
            } catch (JSONException e2) {
                e2.printStackTrace();
                t = null;
            }
        }

        return t;
    }


    public static <T> T parseJson(String jsonStr, Class<T> clazz) {
        return parseJson(jsonStr, clazz, "res");
    }


    public static <T> T parseJsonCrm(String jsonStr, Class<T> clazz) {
        return parseJsonCrm(jsonStr, clazz, "res");
    }

    //1.如果成功，走requestSuccess
    //2.如果是响应数据异常，走parseError
    //3.如果返回statues错误，走requestError
    public static <T> void parseJson(String jsonStr, Class<T> clazz, PraseJsonImp<T> imp) {
        T t = null;
        boolean isSuccess = false;
        try {
            // parseJsons has no fallback, so malformed text or a missing res node throws
            // JSONException and reaches parseError. clazz must expose a public isSuccess()
            // returning boolean, or the reflective call fails into the generic catch.
            t = parseJsons(jsonStr, clazz, "res");
            //利用反射调用isSuccess()
            Method isSuccessMethod = t.getClass().getMethod("isSuccess");
            isSuccess = (Boolean) isSuccessMethod.invoke(t);
            if (isSuccess) {
                imp.requestSuccess(t);
            } else {
                imp.requestError(t);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            imp.parseError("解析失败" + e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            imp.parseError("isSuccess() 方法调用 失败" + e.toString());
        }
    }

    private static <T> T parseJsons(String jsonStr, Class<T> clazz, String resNode) throws JSONException {
        T t = null;
        if (StringUtils.isNotBlank(jsonStr)) {
            jsonStr = jsonStr.replaceFirst("Res", "res");
        }
        JSONObject jobj = new JSONObject(jsonStr);
        t = gson.fromJson(jobj.getString(resNode), clazz);
        return t;
    }

    public interface PraseJsonImp<T> {

        void requestSuccess(T t);

        void requestError(T t);

        void parseError(String msg);
    }
}
