/*
 * Response that carries the bank card list. formatData converts it into PayBankBean objects for
 * the payment code.
 */
package cn.fenritor.android.commonly.response;

import cn.fenritor.android.commonly.entity.CommonBank;
import cn.fenritor.android.pay.entity.PayBankBean;

import java.util.ArrayList;

public class GetBankResponse extends BaseResponse {

	private ArrayList<CommonBank> yhkjh;
	public ArrayList<CommonBank> getYhkjh() {
		return yhkjh;
	}
	public void setYhkjh(ArrayList<CommonBank> yhkjh) {
		this.yhkjh = yhkjh;
	}
	/**
	 * Always returns a new list; it is empty when yhkjh is null or empty, and null banks are
	 * skipped.
	 */
	public ArrayList<PayBankBean> formatData(){
		ArrayList<PayBankBean> list = new ArrayList<PayBankBean>();
		if(yhkjh!=null&&!yhkjh.isEmpty()){
			for(CommonBank bank : yhkjh){
				if(bank!=null){
					list.add(bank.chageTo());
				}
			}
		}
		return list;
	}
	
}
