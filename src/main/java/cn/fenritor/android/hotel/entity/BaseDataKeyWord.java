/*
 * Holds one filter group whose options are the KeyWord list xxdjh, and turns the checked options
 * into comma-joined display text and codes. Position 0 of that list is special: cleanChoose checks
 * it alone, while the all-checked and none-checked tests and getAllChoose look only at positions 1
 * onward. copyType pushes this group's fllx onto every option, and each KeyWord's show and code
 * logic branches on that value.
 */
package cn.fenritor.android.hotel.entity;

import java.util.ArrayList;

/**
 * 价格区间，星级，商圈集合，服务设施,性价比,基础ID
 */
public class BaseDataKeyWord {
	private ArrayList<KeyWord> syqjh;
	private ArrayList<KeyWord> xxdjh;
	private String fllx;
	private String flmc;
	private String xzq;
	private String xzqmc;
	private boolean isRadio;
	
	/**
	 * xzq starts as an empty string, so getXzq returns "" rather than null before any setter call.
	 */
	public BaseDataKeyWord() {
		this.xzq = "";
	}

	public String getXzq() {
		return xzq;
	}

	public void setXzq(String xzq) {
		this.xzq = xzq;
	}

	public String getXzqmc() {
		return xzqmc;
	}

	public void setXzqmc(String xzqmc) {
		this.xzqmc = xzqmc;
	}
	

	public ArrayList<KeyWord> getSyqjh() {
		return syqjh;
	}

	public void setSyqjh(ArrayList<KeyWord> syqjh) {
		this.syqjh = syqjh;
	}

	public String getFllx() {
		return fllx;
	}

	public void setFllx(String fllx) {
		this.fllx = fllx;
	}

	public String getFlmc() {
		return flmc;
	}

	public void setFlmc(String flmc) {
		this.flmc = flmc;
	}

	public ArrayList<KeyWord> getXxdjh() {
		return xxdjh;
	}

	public void setXxdjh(ArrayList<KeyWord> xxdjh) {
		this.xxdjh = xxdjh;
	}

	public boolean isRadio() {
		return isRadio;
	}

	public void setRadio(boolean isRadio) {
		this.isRadio = isRadio;
	}


	/**
	 * A one-element list skips the loop, so this method and isCancelAllChoose both return true; a
	 * null or empty list gives false.
	 */
	public boolean isAllChoosed(){
		if((xxdjh!=null)&&(!xxdjh.isEmpty())){
			
			for (int i = 1; i < xxdjh.size(); i++) {
				if(!xxdjh.get(i).isCheck()){
					return false;
				}
			}
			return true;
		}
		
		return false;
	}
	
	public boolean isCancelAllChoose(){
		if((xxdjh!=null)&&(!xxdjh.isEmpty())){
			
			for (int i = 1; i < xxdjh.size(); i++) {
				if(xxdjh.get(i).isCheck()){
					return false;
				}
			}
			return true;
		}
		
		return false;
	}
	
	/**
	 * Unchecks every option, then checks position 0 alone; a null or empty list is left untouched.
	 */
	public void cleanChoose(){
		if((xxdjh!=null)&&(!xxdjh.isEmpty())){
			for (KeyWord word : xxdjh) {
				word.setCheck(false);
			}
			xxdjh.get(0).setCheck(true);
		}
	}
	
	public String getShowValue(){
		StringBuilder showValue=new StringBuilder();
		ArrayList<KeyWord> choose=getAllChoose();
		if(!choose.isEmpty()){
			for (KeyWord keyWord : choose) {
				showValue.append(",");
				showValue.append(keyWord.getShowValue());
			}
		}
		
		// Each entry is preceded by a comma, so the first character is dropped: checked options
		// showing "A" and "B" build ",A,B" and return "A,B". An option with empty show text still
		// adds its comma.
		return showValue.toString().length()>0?showValue.toString().substring(1):"";
	}
	
	public String getCode(){
		StringBuilder code=new StringBuilder();
		ArrayList<KeyWord> choose=getAllChoose();
		if(!choose.isEmpty()){
			for (KeyWord keyWord : choose) {
				code.append(",");
				code.append(keyWord.getCode());
			}
		}
		
		return code.toString().length()>0?code.toString().substring(1):"";
	}
	
	/**
	 * The loop starts at index 1, so the option at position 0 is never included, even when it is
	 * checked.
	 */
	private ArrayList<KeyWord> getAllChoose(){
		ArrayList<KeyWord> list=new ArrayList<KeyWord>();
		if((xxdjh!=null)&&(!xxdjh.isEmpty())){
			for (int i = 1; i < xxdjh.size(); i++) {
				KeyWord keyWord=xxdjh.get(i);
				if(keyWord.isCheck()){
					list.add(keyWord);
				}
			}
		}
		
		return list;
	}
	
	public void copyType(){
		if((xxdjh!=null)&&(!xxdjh.isEmpty())){
			for (KeyWord word : xxdjh) {
				word.setFllx(fllx);
			}
		}
	}

}
