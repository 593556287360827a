/*
 * Holds three strings, hkmc, hkgs and yszzlj, each with a plain getter and setter and no
 * validation or defaults.
 */
package cn.fenritor.android.flight.entity;

public class FlightLuggageInfo {
	private String hkmc;
    private String hkgs;
    private String yszzlj;
	public String getHkmc() {
		return hkmc;
	}
	public void setHkmc(String hkmc) {
		this.hkmc = hkmc;
	}
	public String getHkgs() {
		return hkgs;
	}
	public void setHkgs(String hkgs) {
		this.hkgs = hkgs;
	}
	public String getYszzlj() {
		return yszzlj;
	}
	public void setYszzlj(String yszzlj) {
		this.yszzlj = yszzlj;
	}
}
