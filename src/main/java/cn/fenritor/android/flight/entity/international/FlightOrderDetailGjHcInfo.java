/*
 * Serializable holder for one international order's segment data: a list of
 * FlightInternationalOrderDetailHbInfo in gjhcjh, the tgqsm and crjtx texts, and a cabin class
 * code and name. Besides plain accessors, getFlightInternationalTgqResponse copies rule texts from
 * the first hdjh entry of the first gjhcjh element into a new FlightInternationalTgqResponse.
 */
package cn.fenritor.android.flight.entity.international;

import cn.fenritor.android.flight.response.FlightInternationalTgqResponse;

import java.io.Serializable;
import java.util.List;

public class FlightOrderDetailGjHcInfo implements Serializable{
    private List<FlightInternationalOrderDetailHbInfo> gjhcjh;
    private String tgqsm;
    private String crjtx;
    /**
     * 参考舱位等级代码
     */
	private String cwdjdh;
	/**
	 * 舱位等级名称
	 */
	private String cwdjmc;

	
	
	
	public List<FlightInternationalOrderDetailHbInfo> getGjhcjh() {
		return gjhcjh;
	}
	public void setGjhcjh(List<FlightInternationalOrderDetailHbInfo> gjhcjh) {
		this.gjhcjh = gjhcjh;
	}
	public String getTgqsm() {
		return tgqsm;
	}
	public void setTgqsm(String tgqsm) {
		this.tgqsm = tgqsm;
	}
	public String getCrjtx() {
		return crjtx;
	}
	public void setCrjtx(String crjtx) {
		this.crjtx = crjtx;
	}
	public String getCwdjdh() {
		return cwdjdh;
	}
	public void setCwdjdh(String cwdjdh) {
		this.cwdjdh = cwdjdh;
	}
	public String getCwdjmc() {
		return cwdjmc;
	}
	public void setCwdjmc(String cwdjmc) {
		this.cwdjmc = cwdjmc;
	}
	/**
	 * 改签信息实体
	 * @return
	 */
	public FlightInternationalTgqResponse getFlightInternationalTgqResponse(){
		FlightInternationalTgqResponse response=new FlightInternationalTgqResponse();
		// sts is set to "0" before any check, so a null or empty gjhcjh or hdjh still yields a
		// response with that status and every rule field left unset.
		response.setSts("0");
		// Only element 0 of gjhcjh and element 0 of its hdjh are read; any later entries are
		// ignored.
		if(gjhcjh!=null&&!gjhcjh.isEmpty()){
			List<FlightInternationalOrderDetailHdInfo> hdjh=gjhcjh.get(0).getHdjh();
			if(hdjh!=null&&!hdjh.isEmpty()){
				FlightInternationalOrderDetailHdInfo mHdInfo=hdjh.get(0);
				response.setTlgd(mHdInfo.getTlgd());
				response.setWjgd(mHdInfo.getWjgd());
				response.setTpgd(mHdInfo.getTpgd());
	
			response.setGqgd(mHdInfo.getGqgd());
			response.setXlgd(mHdInfo.getXlgd());
			response.setXssm(mHdInfo.getXssm());	
			}
		}
		return response;
	}
    
}
