/*
 * PieChartView reads these three values anew on every draw.
 */
package cn.fenritor.android.libary.customview.cake;

/** One slice of a {@link PieChartView}: its value, colour and caption. */
public interface IPieElement {

    float getValue();

    int getColor();

    String getDescribe();
}
