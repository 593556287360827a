/*
 * Holds one IPieElement entry. The constructor stores a float value, an int colour and a
 * description, and the three getters return them as given; there is no setter to change them
 * later.
 */
package cn.fenritor.android.libary.customview.cake;

public class ConsumpEntity implements IPieElement {
    private float mValue;
    private int mColor;
    private String describe;

    public ConsumpEntity(float value, int mColor,String describe) {
        this.mValue = value;
        this.mColor = mColor;
        this.describe=describe;
    }

    @Override
    public float getValue() {
        return mValue;
    }

    @Override
    public int getColor() {
        return mColor;
    }

    @Override
    public String getDescribe() {
        return describe;
    }
}
