/*
 * Holds booking-range settings and a list of ClkMx entries, and turns that list into Contact
 * objects. formatData converts each non-null entry and overlays organization and bank values from
 * its fields. It then drops entries rejected by the query text or already present in the restored
 * list, and finishes each remaining one through SelectContactLogic before returning them.
 */
package cn.fenritor.android.commonly.request.B2GRequest;

import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.b2gentity.ClkMx;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.SelectContactLogic;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 用户预订返回参数
 * 
 */
public class BookRangeResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private String iof;// 成行周期
	private String oft;// 密码错误周期
	private String ofb;// 是否开通电子商务预定接口服务
	private String bun;// 企业用户是否启用查询预订范围
	private ArrayList<ClkMx> ygjh;// 预定范围集合
	private int total;

	
	
	public ArrayList<ClkMx> getYgjh() {
		return ygjh;
	}

	public void setYgjh(ArrayList<ClkMx> ygjh) {
		this.ygjh = ygjh;
	}

	public String getIof() {
		return iof;
	}

	public void setIof(String iof) {
		this.iof = iof;
	}

	public String getOft() {
		return oft;
	}

	public void setOft(String oft) {
		this.oft = oft;
	}

	public String getOfb() {
		return ofb;
	}

	public void setOfb(String ofb) {
		this.ofb = ofb;
	}

	public String getBun() {
		return bun;
	}

	public void setBun(String bun) {
		this.bun = bun;
	}

	/**
	 * The total field is exposed under the names getTol and setTol.
	 */
	public int getTol() {
		return total;
	}

	public void setTol(int total) {
		this.total = total;
	}
	
	/**
	 * Returns a new list, which is empty when ygjh is null; contacts_Restore must be non-null,
	 * because isEmpty is called on it whenever an entry passes the query check.
	 */
	public ArrayList<Contact> formatData(ArrayList<Contact> contacts_Restore, ArrayList<ZJDX> IdDocuments, boolean is_Dispaly, int page, String queryStr, boolean is_set)
	{
		ArrayList<Contact> result = new ArrayList<Contact>();
		if(ygjh!=null)
		for (ClkMx clkMx : ygjh) {
			if(clkMx==null)
			{
			}
			else
			{
				Contact tempContact = clkMx.changeToContact("2");
				tempContact.setLx("1");
				if(StringUtils.isNotBlank(clkMx.getYsdw()))
				tempContact.setYsdw(clkMx.getYsdw());
				
				if(StringUtils.isNotBlank(clkMx.getGwyh()))
				tempContact.setKhyh(clkMx.getGwyh());
				
				if(StringUtils.isNotBlank(clkMx.getGwyhmc()))
				tempContact.setKhyhmc(clkMx.getGwyhmc());
					
				// The gpzq_ values are applied after the plain ones, so when both are non-blank
				// the gpzq_ value wins.
				if(StringUtils.isNotBlank(clkMx.getGpzq_ysdwmc()))
				tempContact.setYsdw(clkMx.getGpzq_ysdwmc());
				
				if(StringUtils.isNotBlank(clkMx.getGpzq_gwyh()))
				tempContact.setKhyh(clkMx.getGpzq_gwyh());
				
				if(StringUtils.isNotBlank(clkMx.getGpzq_gwyhmc()))
				tempContact.setKhyhmc(clkMx.getGpzq_gwyhmc());
				
				boolean isFilter=true;
				// An entry is kept only if the query text contains its erk, not the reverse: query
				// "ABC" keeps erk "B" but drops "X". A blank query or a blank erk keeps the entry.
				if(StringUtils.isNotBlank(queryStr) && StringUtils.isNotBlank(tempContact.getErk()))
				{
					if(queryStr.indexOf(tempContact.getErk()) == -1)
					{
						isFilter = false;
					}
				}
				// An entry that matches any restored contact by isSame is dropped; the loop stops
				// at the first match.
				if(isFilter && !contacts_Restore.isEmpty())
				for (Contact contact : contacts_Restore) {
					if(tempContact.isSame(contact))
					{
						isFilter = false;
						break;
					}
				}
				if(isFilter)
				{
					SelectContactLogic.formatContactComplete(tempContact, page, is_Dispaly, IdDocuments, is_set);
					result.add(tempContact);
				}
			}
		}
		return result;
	}
}
