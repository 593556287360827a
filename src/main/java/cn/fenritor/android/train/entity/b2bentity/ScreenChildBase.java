package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class ScreenChildBase implements Serializable {
    private boolean choose;
    private String showValue;
    private String code;
    private String endCode;
    private ScreenChildBase newChildBase;

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getShowValue() {
        return showValue;
    }

    public void setShowValue(String showValue) {
        this.showValue = showValue;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getEndCode() {
        return endCode;
    }

    public void setEndCode(String endCode) {
        this.endCode = endCode;
    }

    public String getnewChildBase() {
        return newChildBase;
    }

    public void setnewChildBase(String newChildBase) {
        this.newChildBase = newChildBase;
    }
}
