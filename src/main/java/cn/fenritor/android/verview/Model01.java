/*
 * Plain mutable holder pairing a title string with a url string.
 */
package cn.fenritor.android.verview;

public class Model01 {
    public String title;
    public String url;

    public Model01(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
