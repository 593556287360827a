/*
 * Sends one GET through xUtils with the city and output=json as query parameters, parses the JSON
 * reply with Gson into BaiduWeatherResponse, and hands it to the caller's callback. Only a parsed,
 * non-null reply reaches the callback; errors, cancellation and unparsable text end without any
 * call, so callers get no signal in those cases.
 */
package cn.fenritor.android.libary.baidu;

import com.google.gson.Gson;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import cn.fenritor.android.commonly.entity.BaiduWeatherResponse;

/** Asks the Baidu weather service for a city's forecast. */
public class BaiduWeatherUtils {

    private static final String WEATHER_URL = "http://api.map.baidu.com/telematics/v3/weather";

    /** Told of the forecast when the service answers. */
    public interface WeatherRequestCallBack {
        void onSuccess(BaiduWeatherResponse weatherResponse);
    }

    /**
     * Private, so the class is used only through its static method.
     */
    private BaiduWeatherUtils() {
    }

    public static void getWeather(String city, final WeatherRequestCallBack callBack) {
        RequestParams params = new RequestParams(WEATHER_URL);
        params.addQueryStringParameter("location", city);
        params.addQueryStringParameter("output", "json");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                BaiduWeatherResponse response;
                try {
                    // A reply that is not valid JSON for this type throws here, and the method
                    // returns without calling back.
                    response = new Gson().fromJson(result, BaiduWeatherResponse.class);
                } catch (Exception e) {
                    return;
                }
                if (response != null && callBack != null) {
                    callBack.onSuccess(response);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
