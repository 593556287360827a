package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

public class BaiduWeatherResponse implements Serializable {
    private String results;

    public String getResults() {
        return results;
    }
}
