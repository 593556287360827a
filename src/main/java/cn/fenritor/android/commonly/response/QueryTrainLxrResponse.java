/*
 * Turns the received TrainPerson list into Contact objects. formatData converts each non-null
 * entry and runs SelectContactLogic.setPassengerTypeone over the result. It then returns the list
 * and also appends its entries to companyList, read afterwards through getCompanyList.
 */
package cn.fenritor.android.commonly.response;

import cn.fenritor.android.commonly.entity.TrainPerson;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.SelectContactLogic;

import java.util.ArrayList;

public class QueryTrainLxrResponse extends BaseResponse{
	private ArrayList<TrainPerson> ckjh;
    /**
     * Starts empty and is only appended to by formatData, so repeated calls add the contacts
     * again.
     */
    private ArrayList<Contact> companyList=new ArrayList<Contact>();

	public ArrayList<TrainPerson> getCkjh() {
		return ckjh;
	}

	public void setCkjh(ArrayList<TrainPerson> ckjh) {
		this.ckjh = ckjh;
	}
    public ArrayList<Contact> formatData(){
		ArrayList<Contact> list = new ArrayList<Contact>();
		if(ckjh!=null){
			for(TrainPerson c:ckjh){
				if(c!=null){
					list.add(c.changeTo());
				}
			}
		}
		if(!list.isEmpty()){
    		// Runs over the whole converted list before the contacts are copied into companyList,
    		// so both hold the adjusted objects.
    		SelectContactLogic.setPassengerTypeone(list);
    		for(Contact c:list){
    			if(c!=null){
    				companyList.add(c);
    			}
    		}
    	}
		return list;
	}


	public ArrayList<Contact> getCompanyList() {
		return companyList;
	}
}
