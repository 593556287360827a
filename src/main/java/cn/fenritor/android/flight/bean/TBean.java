/*
 * Holds a title, a url and a check flag in private fields.
 */
package cn.fenritor.android.flight.bean;

public class TBean {
	private String title;
	private String url;
	private boolean ischeck;
}
