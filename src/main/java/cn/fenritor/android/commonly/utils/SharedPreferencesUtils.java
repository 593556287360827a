/*
 * Reads and writes app settings in Android SharedPreferences. Typed primitives are stored as they
 * are, strings pass through DesEncode in put and get(key), and objects are kept as Base64 of Java
 * serialization by putObject and getObject. set and get(key, Context) skip the cipher.
 * getsharedpreferences and getString read a second, separately named file that no method here
 * writes to.
 */
package cn.fenritor.android.commonly.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Base64;

import cn.fenritor.android.index.VeApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * Wrapper around the "FENRITOR" preference file. String values written with put are encrypted by
 * DesEncode.encryptBase64, and get(key) decrypts them. Reads and writes must use the matching
 * pair.
 */
public class SharedPreferencesUtils {

    /**
     * Stores the value as plain text with no encryption; the reader that also skips decryption is
     * get(key, Context).
     */
    public static void set(String key, String value) {
        SharedPreferences sp = initSharedPreferences();
        Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * 存储对象方法
     *
     * @param key 对象值
     * @param obj 传入的对象
     */
    public static void putObject(String key, Object obj) {
        SharedPreferences sharedPreferences = initSharedPreferences();
        Editor editor = sharedPreferences.edit();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(baos);
            out.writeObject(obj);
            // obj must be Serializable, or writeObject throws, the error is only logged and
            // nothing is stored. The Base64 text is kept as is, without the encryption put applies
            // to strings.
            String objectStr = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            editor.putString(key, objectStr);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                baos.close();
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 获取对象方法
     *
     * @param key 对象值
     * @return 返回传入的对象
     */
    @SuppressWarnings("unchecked")
    public static <T> T getObject(String key, Class<T> ttype) {
        SharedPreferences sharedPreferences = initSharedPreferences();
        // A missing key returns null without decoding. Data that is not a serialization stream, or
        // names a class that cannot be loaded, also yields null.
        if (sharedPreferences.contains(key)) {
            String mData = sharedPreferences.getString(key, null);
            byte[] mBase64 = Base64.decode(mData, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(mBase64);
            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(bais);
                // The cast is unchecked, so a stored object of another type shows up as a
                // ClassCastException where the caller uses the result.
                return (T) ois.readObject();
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                return null;
            } finally {
                try {
                    bais.close();
                    if (ois != null) {
                        ois.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            return null;
        }

    }

    public static String get(String key, Context context) {
        SharedPreferences sp = initSharedPreferences(context);
        // Returns the raw stored string, trimmed, with no decryption; a missing key gives an empty
        // string.
        return StringUtils.trimToEmpty(sp.getString(key, ""));
    }

    public static String get(String key) {
        return get(key, "");
    }

    public static String get(String key, String defaultValue) {
         // The stored text is trimmed before decryption, and a missing key makes defaultValue
         // itself the input to decryptBase64.
         return DesEncode.decryptBase64(StringUtils.trimToEmpty(initSharedPreferences().getString(key, defaultValue)));
    }

    /**
     * The typed getters read values unencrypted, matching the non-String branches of put.
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        return initSharedPreferences().getBoolean(key, defaultValue);
    }

    public static boolean getBoolean(String key) {
        return initSharedPreferences().getBoolean(key, false);
    }

    public static Float getFloat(String key, float defaultValue) {
        return initSharedPreferences().getFloat(key, defaultValue);
    }

    public static int getInteger(String key, int defaultValue) {
        return initSharedPreferences().getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return initSharedPreferences().getLong(key, defaultValue);
    }

    /**
     * Opens the FENRITOR file through VeApplication's application context; MODE_PRIVATE limits
     * access to this app.
     */
    public static SharedPreferences initSharedPreferences() {
        return VeApplication.getAppContext().getSharedPreferences("FENRITOR", Context.MODE_PRIVATE);
    }

    public static SharedPreferences initSharedPreferences(Context context) {
        return context.getSharedPreferences("FENRITOR", Context.MODE_PRIVATE);
    }

    /**
     * A different file, "fenritor", which is separate from "FENRITOR" because the names differ in
     * case.
     */
    public static SharedPreferences getsharedpreferences(Context context) {
        String key = "fenritor";

        return context.getSharedPreferences(key, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        SharedPreferences sharedPreferences = getsharedpreferences(context);
        // Returns null, not an empty string, for a missing key, and the value is not decrypted.
        return sharedPreferences.getString(key, null);
    }


    /**
     * Only String values are encrypted. Boolean, Float, Integer and Long are stored natively, and
     * any other type, Set included, writes nothing and returns false. commit writes synchronously,
     * and its success flag is returned.
     */
    @SuppressWarnings("unchecked")
    public static boolean put(String key, Object value) {
        Editor sp = initSharedPreferences().edit();
        boolean result = false;
        if (value instanceof String) {
            result = sp.putString(key, DesEncode.encryptBase64((String) value)).commit();
        } else if (value instanceof Boolean) {
            result = sp.putBoolean(key, (Boolean) value).commit();
        } else if (value instanceof Float) {
            result = sp.putFloat(key, (Float) value).commit();
        } else if (value instanceof Integer) {
            result = sp.putInt(key, (Integer) value).commit();
        } else if (value instanceof Long) {
            result = sp.putLong(key, (Long) value).commit();
        } else if (value instanceof Set) {
            new IllegalArgumentException("Value can not be Set object!");
        }
        return result;
    }

}
