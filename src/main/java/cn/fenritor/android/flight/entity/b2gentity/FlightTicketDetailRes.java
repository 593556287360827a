/*
 * Holds the reply to a flight cabin detail query: BaseResponse plus a list of cabin price entries,
 * a list of support-type entries and two airline text fields. The lists stay null when they are
 * never set, so callers must null-check them before iterating. All members are plain accessors.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketListingZclxInfo;

import java.util.List;

public class FlightTicketDetailRes extends BaseResponse {
	private List<FlightTicketDetailResInfo> cwjh;//舱位价格
	private List<FlightTicketListingZclxInfo> zclxjh;//支持相关信息
	/**
	 * Kept separate from hbName. Neither value is derived from the other, and each is null until
	 * its own setter runs.
	 */
	private String hkgs;
	private String hbName;//航空公司
	public String getHkgs() {
		return hkgs;
	}
	public void setHkgs(String hkgs) {
		this.hkgs = hkgs;
	}
	public String getHbName() {
		return hbName;
	}
	public void setHbName(String hbName) {
		this.hbName = hbName;
	}
	public List<FlightTicketDetailResInfo> getCwjh() {
		return cwjh;
	}
	public void setCwjh(List<FlightTicketDetailResInfo> cwjh) {
		this.cwjh = cwjh;
	}
	public List<FlightTicketListingZclxInfo> getZclxjh() {
		return zclxjh;
	}
	public void setZclxjh(List<FlightTicketListingZclxInfo> zclxjh) {
		this.zclxjh = zclxjh;
	}
}
