/*
 * Holds visa booking state as one shared instance: chosen countries and cities, the selected
 * product and package, supplier addresses, the passenger list and an order list response. Most
 * fields are public and read or written directly. Only the passenger list goes through accessors,
 * which never hand back null.
 */
package cn.fenritor.android.cache.visacache;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.response.MembercentMyorderListResponse;
import cn.fenritor.android.visa.entity.HotVisaCountry;
import cn.fenritor.android.visa.entity.VisaGysAddressinfos;
import cn.fenritor.android.visa.entity.VisaInfoDetailPackageInfo;
import cn.fenritor.android.visa.entity.VisaListProductinfos;
import cn.fenritor.android.visa.response.SupportVisaCountryResponse;

import java.util.ArrayList;
import java.util.List;

public class VisaCache {
	public MembercentMyorderListResponse membercentMyorderListResponse;
	public int currentPosition;
	/**
	 * Set once when the single instance is created, so it keeps that day's date for as long as the
	 * instance lives.
	 */
	public String visaDate = VeDate.getStringDateShort();
	public List<HotVisaCountry> countries;
	private List<Contact> contacts;
	public CityContent departureCity,arriveCity;
	public String gjdm,qzlx;
	public SupportVisaCountryResponse supportVisaCountryResponse;
	private static VisaCache visaCache;
	/**
	 * Creates the instance on first call under the class lock; later calls return the same object.
	 */
	public static synchronized VisaCache getInstance(){
		if(visaCache==null)visaCache = new VisaCache();
		return visaCache;
	}
	public VisaInfoDetailPackageInfo  visaInfoDetailPackageInfo;
	public List<Contact> getContacts(){
		// The empty list is new on each call and is not stored, so anything added to it is lost;
		// use setContacts to keep passengers.
		if(contacts==null)return new ArrayList<Contact>();
		return  contacts;
	}
	public void setContacts(List<Contact> contacts){
		this.contacts = contacts;
	}
	public String lqhf;
	public List<VisaGysAddressinfos> gysdzjh;
	public int costcentrePosition;
	public VisaListProductinfos visaListProducts;
	public String[] peopleCode,peopleType;
}
