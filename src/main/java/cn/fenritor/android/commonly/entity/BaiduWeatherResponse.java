package cn.fenritor.android.commonly.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the weather service: per place (results), the forecast of each day (weather_data).
 */
public class BaiduWeatherResponse implements Serializable {
    private List<Results> results;

    public List<Results> getResults() {
        return results;
    }

    public void setResults(List<Results> results) {
        this.results = results;
    }

    /** The forecast of one place. */
    public static class Results implements Serializable {
        private String currentCity;
        private List<WeatherData> weather_data;

        public String getCurrentCity() {
            return currentCity;
        }

        public void setCurrentCity(String currentCity) {
            this.currentCity = currentCity;
        }

        public List<WeatherData> getWeather_data() {
            return weather_data;
        }

        public void setWeather_data(List<WeatherData> weather_data) {
            this.weather_data = weather_data;
        }
    }

    /** The forecast of one day. */
    public static class WeatherData implements Serializable {
        private String date;
        private String dayPictureUrl;
        private String weather;
        private String temperature;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getDayPictureUrl() {
            return dayPictureUrl;
        }

        public void setDayPictureUrl(String dayPictureUrl) {
            this.dayPictureUrl = dayPictureUrl;
        }

        public String getWeather() {
            return weather;
        }

        public void setWeather(String weather) {
            this.weather = weather;
        }

        public String getTemperature() {
            return temperature;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }
    }
}
