/*
 * Turns flight status and delay codes into Chinese display text, gives default departure and
 * arrival codes from saved preferences, fetches weather for a city into a pair of views, and
 * filters or summarizes lists of FlightData. Every member is static and the class keeps no state
 * of its own. The list filter applies its conditions in a fixed order, departure time first, so
 * the airline and status filters only remove flights that the time filter kept.
 */
package cn.fenritor.android.flightdynamic.logic;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.BaiduWeatherResponse;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flightdynamic.entity.FlightData;
import cn.fenritor.android.libary.baidu.BaiduWeatherUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.xutils.x;

/**
 * 航班动态工具
 */
public class FlightDynamicsUtils {

    /**
     *  航班计划中的航班状态
     * @param flightStatus 航班状态
     * @param isDelay   是否延误
     */
    public static String getFlightScheduleState(String flightStatus,String isDelay){
        // Status and delay are handled separately. An unknown status adds nothing, so ("9","1")
        // gives just "(延误)" and ("3","1") gives "已到达(延误)". Status 3 reads "已到达" here but "已降落" in
        // FlightStatus.
        StringBuffer sb = new StringBuffer();
        // 航班状态  0:未起飞；1：待起飞；2.飞行中 3：已到达；4：已取消
        if ("0".equals(flightStatus)){
            sb.append("未起飞");
        }else if ("1".equals(flightStatus)){
            sb.append("待起飞");
        }else if ("2".equals(flightStatus)){
            sb.append("飞行中");
        }else if ("3".equals(flightStatus)){
            sb.append("已到达");
        }else if ("4".equals(flightStatus)){
            sb.append("已取消");
        }
        // 1：延误
        if ("1".equals(isDelay)){
            sb.append("(延误)");
        }
        return sb.toString();
    }
    /**
     * 航班动态详情显示航班状态
     */
    public static String FlightStatus(String FlightStatus) {
        // Null or empty input keeps the default 0 and so reads "未起飞". A non-numeric string makes
        // parseInt throw NumberFormatException.
        int FlightStatu = 0;
        if (!StringUtils.isEmpty(FlightStatus)) {
            FlightStatu = Integer.parseInt(FlightStatus);
        }

        if (FlightStatu == 0) {
            return "未起飞";
        } else if (1 == FlightStatu) {
            return "待起飞";
        } else if (2 == FlightStatu) {
            return "飞行中";
        } else if (3 == FlightStatu) {
            return "已降落";
        } else if (4 == FlightStatu) {
            // Status 4 maps to "已取消", as in the int overload.
            return "已取消";
        }
        // Any other number gets this placeholder. The int overload returns "--:--" instead.
        return "----";
    }


    public static boolean isMobileNO(String mobiles) {
        if (TextUtils.isEmpty(mobiles))
            return false;
        // String.matches needs the whole string to fit: eleven digits, the first 1 and the second
        // one of 3, 5, 8 or 7. So "13812345678" passes, while "12812345678" or a twelve-digit
        // string fails.
        String telRegex = "[1][3587]\\d{9}";
        return mobiles.matches(telRegex);
    }

    /**
     * Description: 传入数值字符串，0为准点，其它为延误，并设置对应文字颜色
     */
    public static String delay(String gateDelay, TextView textView) {
        String de = "";
        // Empty input returns an empty string and leaves the view's color as it was.
        if (StringUtils.isEmpty(gateDelay)) {
            return de;
        }
        // Only the value 0 counts as on time, so "15" and "-5" both read as delayed. Non-numeric
        // text throws NumberFormatException before the view is touched.
        if (Integer.parseInt(gateDelay) == 0) {
            de = "(准点)";
            textView.setTextColor(Color.parseColor("#00A9B7"));
        } else {
            de = "(延误)";
            textView.setTextColor(Color.parseColor("#E0201F"));
        }
        return de;
    }

    /**
     * 获取默认当前机场 用于发起查询航班
     */
    public static String defaultToCityCode() {
        String cityCode = SharedPreferencesUtils.get("FLIGHT_NAMIC_TO_CODE");
        if (!StringUtils.isEmpty(cityCode)) {
            return cityCode;
        }
        return SharedPreferencesUtils.get("DEFAULT_CITYCODE");
    }

    /**
     * 获取默认目的机场 用于发起查询航班
     */
    public static String defaultFoCityCode() {
        String FOcityCode = SharedPreferencesUtils.get("FLIGHT_NAMIC_FO_CODE");
        if (!StringUtils.isEmpty(FOcityCode)) {
            return FOcityCode;
        }
        // This fallback never equals the departure default: it is "SSS" when the departure is
        // "PEK", and "PEK" otherwise.
        if ("PEK".equals(defaultToCityCode())) {
            return "SSS";
        } else {
            return "PEK";
        }

    }

    /**
     * 起飞降落时间，为空时返回占位符
     */
    public static String defaultTostr(String str) {
        // isNotBlank treats whitespace-only text as empty, so " " also gets the placeholder.
        if (StringUtils.isNotBlank(str)) {
            return str;
        }
        return "--:--";
    }

    /**
     * 天气
     */
    public static void toWeather(String city, final TextView textView, final ImageView iv,
                                 final String flightName) {
        // City names that contain 北京 or 上海 are cut down to those bare names before the request. A
        // null city throws here.
        if (city.contains("北京")) {
            city = "北京";
        } else if (city.contains("上海")) {
            city = "上海";
        }
        BaiduWeatherUtils.getWeather(city, new BaiduWeatherUtils.WeatherRequestCallBack() {
            @Override
            public void onSuccess(BaiduWeatherResponse weatherResponse) {
                int countyresult = 0;
                String weatherData = "";
                String weatherImg = "";
                if (weatherResponse.getResults() == null) {
                    countyresult = 0;
                } else {
                    countyresult = weatherResponse.getResults().size();
                }

                // Each pass overwrites weatherData and weatherImg, taking from result i its i-th
                // weather entry, so the views show the last result only. With null or empty
                // results both values stay empty and the text becomes flightName followed by ":".
                for (int i = 0; i < countyresult; i++) {
                    weatherData = weatherResponse.getResults().get(i).getWeather_data().get(i)
                            .getTemperature();

                    weatherImg = weatherResponse.getResults().get(i).getWeather_data().get(i)
                            .getDayPictureUrl();
                }
                textView.setText(flightName + ":" + weatherData);
                x.image().bind(iv, weatherImg);
            }
        });
    }

    /**
     * 天气
     */
    public static void foWeather(String city, final TextView textView, final ImageView iv,
                                 final String flightName) {
        // Same steps as toWeather, with the same city trimming and the same loop in which the last
        // result wins.
        if (city.contains("北京")) {
            city = "北京";
        } else if (city.contains("上海")) {
            city = "上海";
        }
        BaiduWeatherUtils.getWeather(city, new BaiduWeatherUtils.WeatherRequestCallBack() {
            @Override
            public void onSuccess(BaiduWeatherResponse weatherResponse) {
                int countyresult = 0;
                String weatherData = "";
                String weatherImg = "";
                if (weatherResponse.getResults() == null) {
                    countyresult = 0;
                } else {
                    countyresult = weatherResponse.getResults().size();
                }

                for (int i = 0; i < countyresult; i++) {
                    weatherData = weatherResponse.getResults().get(i).getWeather_data().get(i)
                            .getTemperature();
                    weatherImg = weatherResponse.getResults().get(i).getWeather_data().get(i)
                            .getDayPictureUrl();
                }
                textView.setText(flightName + ":" + weatherData);
                x.image().bind(iv, weatherImg);
            }
        });
    }

    /**
     * 筛选
     *
     * @param conditionList List<String> (起飞时间,航空公司,航班状态)
     * @param dynamicList   List<FlightData> 动态列表
     * @return List<FlightData>
     */
    public static List<FlightData> initScreenDynamicListData(List<String> conditionList,
                                                             List<FlightData> dynamicList) {
        // Null or empty inputs give an empty new list. dynamicList is only read, never changed.
        List<FlightData> flightList = new ArrayList<FlightData>();
        if (conditionList == null || conditionList.isEmpty() || dynamicList == null
                || dynamicList.isEmpty())
            return flightList;
        for (int i = 0; i < conditionList.size(); i++) {
            String condition = conditionList.get(i);
            // Index 0 holds comma-separated time ranges, index 1 airlines and index 2 statuses,
            // each also comma-separated. Entries past index 2 are ignored, and a shorter list
            // skips the later filters.
            if (i == 0) {
                String[] fronCondition = condition.split(",");
                for (int j = 0; j < fronCondition.length; j++) {
                    String code = fronCondition[j];
                    // An empty segment adds every flight, and "".split(",") yields one empty
                    // segment, so an empty time condition keeps all flights. Segments are added
                    // without checking for repeats, so a flight that matches two ranges, or an
                    // empty segment and a range, is added twice.
                    if ("".equals(code)) {
                        for (int fr = 0; fr < dynamicList.size(); fr++) {
                            flightList.add(dynamicList.get(fr));
                        }
                    } else {
                        // A segment such as "08:00-12:00" keeps flights whose getJhcf value
                        // compares non-negative with "08:00" and non-positive with "12:00" under
                        // VeDate.getTwoHourDM. A segment without "-" throws
                        // ArrayIndexOutOfBoundsException.
                        String[] codeArr = code.split("-");
                        for (int fr = 0; fr < dynamicList.size(); fr++) {
                            FlightData flight = dynamicList.get(fr);
                            if ((VeDate.getTwoHourDM(flight.getJhcf(),
                                    codeArr[0]) >= 0)
                                    && (VeDate.getTwoHourDM(
                                    flight.getJhcf(), codeArr[1])) <= 0) {
                                flightList.add(flight);
                            }
                        }
                    }
                }
            } else if (i == 1) {
                if (!"".equals(condition)) {
                    // Walking backwards lets removals go on without skipping the element that
                    // slides into the freed slot. An empty condition leaves the list as it is.
                    for (int j = flightList.size() - 1; j >= 0; j--) {
                        FlightData df = flightList.get(j);
                        // A flight stays only if its getHkgs value exactly equals one of the
                        // comma-separated airline choices.
                        if (!booleanContainScreen(df.getHkgs(), condition)) {
                            flightList.remove(df);
                        }
                    }
                }

            } else if (i == 2) {
                if (!"".equals(condition)) {
                    for (int j = flightList.size() - 1; j >= 0; j--) {
                        FlightData df = flightList.get(j);
                        // Same rule against getHbzt, so the choices are compared with the status
                        // codes as stored, for example "2,3" keeps statuses 2 and 3.
                        if (!booleanContainScreen(df.getHbzt(), condition)) {
                            flightList.remove(df);
                        }
                    }
                }
            }
        }
        return flightList;
    }

    private static boolean booleanContainScreen(String value, String choices) {

        // choices is a comma-separated list. The match is exact and case-sensitive, and a null value
        // throws.
        String[] str = choices.split(",");
        // Example: choices "CA,MU" with value "MU" returns true on the second entry. An empty
        // choices string gives one empty entry, which matches only an empty value.
        for (int k = 0; k < str.length; k++) {
            if (value.equals(str[k])) {
                return true;
            }

        }
        return false;

    }

    /**
     * @return ArrayList<String>
     * @Title: getAiwlist
     * @Description:航空公司
     */
    public static ArrayList<String> getAiwlist(List<FlightData> flist) {
        ArrayList<String> aiwlist = new ArrayList<String>();
        // Map keys drop repeated airlines, and empty or null airline values are left out. The
        // result follows the HashMap's iteration order, not the order of the input list.
        HashMap<String, String> map = new HashMap<String, String>();
        if (flist != null && !flist.isEmpty()) {
            for (int j = 0; j < flist.size(); j++) {
                FlightData flightData = flist.get(j);
                String e = flightData.getHkgs();

                if (!TextUtils.isEmpty(e)) {
                    map.put(e, e);
                }
            }
        }
        Set<Map.Entry<String, String>> set = map.entrySet();
        Iterator<Map.Entry<String, String>> it = set.iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> m = it.next();
            String key = m.getKey();
            aiwlist.add(m.getValue());
        }
        return aiwlist;
    }


    /**
     * 判断航班列表中是否有可关注的航班
     */
    public static boolean booleanisCanconcerdFlight(List<FlightData> list){
        if (list==null||list.isEmpty())
            return false;
        // Returns true at the first non-null flight whose status is neither landed nor cancelled.
        // An empty status maps to "未起飞" and an unknown number to "----", so both count as flights
        // that can be followed.
        for (int i = 0; i < list.size(); i++) {
            FlightData flightData=  list.get(i);
            if (flightData==null)
                continue;
            // This uses the String overload, which maps 3 to "已降落"; that status is skipped
            // here. A non-numeric status throws.
            if ("已降落".equals(FlightStatus(flightData.getHbzt())))
                continue;

            // The String overload maps 4 to "已取消", so cancelled flights are skipped here.
            if ("已取消".equals(FlightStatus(flightData.getHbzt())))
                continue;

            return true;
        }
return  false;
    }
    /**
     * 判断航班状态
     *
     * @param FlightStatus 航班状态
     */
    public static String FlightStatus(int FlightStatus) {
        if (FlightStatus == 0) {
            return "未起飞";
        } else if (1 == FlightStatus) {
            return "待起飞";
        } else if (2 == FlightStatus) {
            return "飞行中";
        } else if (3 == FlightStatus) {
            return "已降落";
        } else if (4 == FlightStatus) {
            return "已取消";
        }
        return "--:--";
    }
}
