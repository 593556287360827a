/*
 * Pairs a text string with a boolean check flag, which starts false until setCheck changes it.
 */
package cn.fenritor.android.flight.bean;

public class PopListBean {
	private String wgText;
	private boolean isCheck;
	public String getWgText() {
		return wgText;
	}
	public void setWgText(String wgText) {
		this.wgText = wgText;
	}
	public boolean isCheck() {
		return isCheck;
	}
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
}
