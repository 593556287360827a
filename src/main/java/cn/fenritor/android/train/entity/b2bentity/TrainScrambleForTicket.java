/*
 * Holds the current train number, date, seat code and seat name as four strings, each set and read
 * through plain accessors with no checks or derived values.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class TrainScrambleForTicket implements Serializable{
	private String dqcc;//当前车次
	private String dqrq;//当前日期
	private String dqzw;//当前座位
	private String dqzwmc;//当前座位名称
	public String getDqcc() {
		return dqcc;
	}
	public void setDqcc(String dqcc) {
		this.dqcc = dqcc;
	}
	public String getDqrq() {
		return dqrq;
	}
	public void setDqrq(String dqrq) {
		this.dqrq = dqrq;
	}
	public String getDqzw() {
		return dqzw;
	}
	public void setDqzw(String dqzw) {
		this.dqzw = dqzw;
	}
	public String getDqzwmc() {
		return dqzwmc;
	}
	public void setDqzwmc(String dqzwmc) {
		this.dqzwmc = dqzwmc;
	}
	
}
