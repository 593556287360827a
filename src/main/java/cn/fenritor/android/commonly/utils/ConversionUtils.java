/*
 * Converts between strings, numbers and maps, mostly turning blank or unparseable input into zero
 * or an empty string rather than throwing.
 */
package cn.fenritor.android.commonly.utils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ConversionUtils {
    public static int conversionToInt(String str){
        double value =0;
        try {
            value =conversionToDouble(StringUtils.trimToEmpty(str));
        }catch (Exception E){
            value = 0;
        }
        // The cast truncates toward zero: "3.9" gives 3 and "-2.7" gives -2.
        return (int)value;
    }

    public static double conversionToDouble(String str){
        double value = 0 ;
        try {
            // null, blank and non-numeric input all end up as 0.
            value =Double.parseDouble(StringUtils.trimToEmpty(str));
        }catch (Exception e){
            value = 0;
        }
        return value;
    }

    public static String conversionToString(int value){
        String str = "";
        try {
            String b = String.valueOf(value);
            str = StringUtils.trimToEmpty(b);
        }catch (Exception e){
            str = "";
        }
        return str;
    }
    public static String conversionToString(double value){
        String str = "";
        try {
            String b = String.valueOf(value);
            str = StringUtils.trimToEmpty(b);
        }catch (Exception e){
            str = "";
        }
        return str;
    }
    /**
     *
     * @function 将 0.75 转化为 75
     * @param str
     * @return
     */
    public static String conversionToDiscount(String str){
        String result = "0";
        if(StringUtils.isNotBlank(str)){
            // Unlike the other converters, a non-blank value that isn't a number throws
            // NumberFormatException here. The int cast drops any fraction left in the product.
            double value = Arith.mul(Double.parseDouble(str),100);
            result = ((int)value)+"";
        }
        return result;
    }
    public static String conversionToNumber(String str){
        String result = "0";
        if(StringUtils.isNotBlank(str)){
            // Same steps and same failure behaviour as conversionToDiscount.
            double value = Arith.mul(Double.parseDouble(str),100);
            result = ((int)value)+"";
        }
        return result;
    }

    public static Map<String,String> conversionToMap(String[] keys,String[] values){
        Map<String,String>map = new HashMap<String ,String >();
        // Pairs keys[i] with values[i] after trimming both. Arrays of different lengths, or no
        // keys, give an empty map, and when two keys trim to the same text the later value wins.
        if (keys.length>0&&keys.length==values.length){
            for (int i=0;i<keys.length;i++){
                String key =  StringUtils.trimToEmpty(keys[i]);
                String value =StringUtils.trimToEmpty(values[i]);
                map.put(key,value);
            }
        }
        return map;
    }
}
