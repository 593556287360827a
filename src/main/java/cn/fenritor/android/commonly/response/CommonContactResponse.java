/*
 * Turns the received ClksjdxBen list into Contact objects, filtered for the current selection.
 * formatData converts each entry, drops it by passenger type, the cheicishu filter, duplicates
 * already in lstContact, or the B2G rule, and then completes each survivor through
 * SelectContactLogic. The survivors are returned and also sorted into two field lists, read
 * through getCompanyList and getUnCompanyList after the call.
 */
package cn.fenritor.android.commonly.response;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.commonly.entity.ClksjdxBen;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.SelectContactLogic;
import cn.fenritor.android.index.VeApplication;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 包含常用联系人/差旅审批单携带乘机人
 */
public class CommonContactResponse extends BaseResponse
{
    private static final long serialVersionUID = 1L;
    private ArrayList<ClksjdxBen> clksjjh;
    private int toltal;
    private int sjzts;
    /**
     * Both lists start empty and are only appended to by formatData, so a second call adds the
     * same contacts again.
     */
    private ArrayList<Contact> companyList=new ArrayList<Contact>();
    private ArrayList<Contact>unCompanyList=new ArrayList<Contact>();
    
	public int getSjzts() {
		return sjzts;
	}
	public void setSjzts(int sjzts) {
		this.sjzts = sjzts;
	}
	public ArrayList<ClksjdxBen> getClksjjh() {
		return clksjjh;
	}
	public void setClksjjh(ArrayList<ClksjdxBen> clksjjh) {
		this.clksjjh = clksjjh;
	}
	public int getToltal() {
		return toltal;
	}
	public void setToltal(int toltal) {
		this.toltal = toltal;
	}
	
	/**
	 * Returns a new list; when clksjjh is null it is empty and the two field lists are unchanged.
	 * lstContact must be non-null, because isEmpty is called on it.
	 */
	public ArrayList<Contact> formatData(boolean cansucceder, boolean canshiled,ArrayList<Contact> lstContact,ArrayList<ZJDX> dataid,boolean iscomlete,int shijianzhong,String cheicishu,boolean canadd)
    {
        ArrayList<Contact> datas=new ArrayList<Contact>();
           
            boolean isYsyg=CommonlyLogic.booleanisYsyg(shijianzhong);
           if(clksjjh!=null){
        	for (int i = 0; i < clksjjh.size(); i++)
            {
		        boolean isAdd = true;
		        ClksjdxBen lianxiren=clksjjh.get(i);
		        // Each entry becomes a Contact, and its email is then copied over from getCzryx.
		        Contact newrelation=lianxiren.changeToContact("1",1);
		        newrelation.setYx(lianxiren.getCzryx());
		        // Passenger type "2" is dropped unless cansucceder is true, and type "3" unless
		        // canshiled is true.
		        if (cansucceder == false && "2".equals(newrelation.getPassengertype()))
		        {
		          isAdd = false;                       
		        }
		         else if (canshiled == false && "3".equals(newrelation.getPassengertype()))
		        {
		            isAdd = false;
		        }
		        // Applies only when both strings are non-blank, and then keeps the contact only if
		        // erk occurs as a substring of cheicishu; for example, cheicishu "A,B" keeps erk
		        // "B" but drops "C".
		        if(StringUtils.isNotBlank(cheicishu)&&StringUtils.isNotBlank(newrelation.getErk())){
            		if(-1==cheicishu.indexOf(newrelation.getErk())){
            		isAdd=false;
            		}
            	}
		        // A contact already in lstContact, judged by isSame, is not added a second time.
		        if (isAdd&&!lstContact.isEmpty())
                {
                  for(Contact c:lstContact){
                	  if(c!=null&&c.isSame(newrelation)){
                		  isAdd = false;
                          break;
                	  }
                  }
                }
                // In B2G mode with search type 2, a contact with lx "1" has isAdd overwritten by
                // isYsyg. This can bring back a contact the earlier filters dropped, or drop one
                // they kept.
                if ("B2G".equals(VeApplication.getAppTravelType())&&2==CacheB2GData.getSearchType()&&"1".equals(newrelation.getLx())){
               	 isAdd=isYsyg;
                	 }
		        if (isAdd)
		        {
		        	SelectContactLogic.formatContactComplete(newrelation,shijianzhong,iscomlete,dataid,canadd);
		        		datas.add(newrelation);
		        }		       
            }  
           }
           // Type "0" goes to unCompanyList, and every other type, including null, goes to
           // companyList.
           if(!datas.isEmpty()){
        	for(Contact d:datas){
        		if(d!=null){
        			if("0".equals(d.getPassengertype())){
        				unCompanyList.add(d);
        			}else{
        				companyList.add(d);
        			}
        		}
        	}
           }
        return datas;
    }
	public ArrayList<Contact> getCompanyList() {
		return companyList;
	}
	public ArrayList<Contact> getUnCompanyList() {
		return unCompanyList;
	}
}
