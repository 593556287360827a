/*
 * Holds one choice's state and offers a field-by-field copy, which lets a caller change a copy's
 * choose flag without changing the original.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * One choice of a list screen (filter): the text shown, its code (and the end of a code range),
 * and whether it is chosen.
 */
public class ScreenChildBase implements Serializable {
    /**
     * Defaults to false, so a new choice starts unchosen until setChoose(true) is called.
     */
    private boolean choose;
    private String showValue;
    private String code;
    private String endCode;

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

    /** A copy of this choice. */
    public ScreenChildBase getnewChildBase() {
        // The copy shares the String values, which is harmless since Strings are immutable, while
        // choose is a primitive copied by value: setChoose(true) on the copy leaves this object's
        // choose false.
        ScreenChildBase copy = new ScreenChildBase();
        copy.setChoose(choose);
        copy.setShowValue(showValue);
        copy.setCode(code);
        copy.setEndCode(endCode);
        return copy;
    }
}
