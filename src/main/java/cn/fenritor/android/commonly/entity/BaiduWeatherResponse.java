/*
 * Read-only answer model: results lists places, and each place lists its days in weather_data,
 * each day holding a picture link and a temperature text.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the weather service: per place (results), the forecast of each day (weather_data).
 */
public class BaiduWeatherResponse implements Serializable {
    /**
     * No setters exist, so every list and string here is null until deserialization fills it;
     * callers must check before iterating.
     */
    private List<Results> results;

    public List<Results> getResults() {
        return results;
    }

    /** The forecast of one place. */
    public static class Results implements Serializable {
        private List<WeatherData> weather_data;

        public List<WeatherData> getWeather_data() {
            return weather_data;
        }
    }

    /** The forecast of one day. */
    public static class WeatherData implements Serializable {
        private String dayPictureUrl;
        private String temperature;

        public String getDayPictureUrl() {
            return dayPictureUrl;
        }

        public String getTemperature() {
            return temperature;
        }
    }
}
