/*
 * Reads the cached outbound flight from CacheFlightCommonData.travelDataMap, plus the return
 * flight when flighttravle_type is 2. From that data onViewCreated builds the price request list
 * and a fallback price list, works out the passenger limit, the allowed passenger types and the
 * insurance entry, then draws one flight card per trip. refreshHbPrice writes into cards that
 * refreshHbLinerViewShow created, so it does nothing until that has run. The passenger limit is
 * pushed to the host's passengerinfoFragment, so the host must be FlightTicketOrderEditActivity.
 * The remaining results are read back through public fields and getters.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.ForceOrGivenInsuranceInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.activity.FlightTicketOrderEditActivity;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightQueryStandPriceResponseInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightQueryStandPriceResponseInfoList;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.flight.entity.commonentity.FlightPriceRequest;
import cn.fenritor.android.flight.inter.FlightTicketOrderEditInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.b2grequest.FlightQueryStandPriceRequest;
import cn.fenritor.android.flight.response.b2gresponse.FlightQueryStandPriceResponse;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

public class FlightOrderEditHbareaFragment  extends BaseFragment{
	private LinearLayout fragment_linerlayout;
	/**
	 * Upper bound on passengers: 9 when a trip's seat string is "A" or "0", otherwise the parsed
	 * number, and for a round trip the smaller of the two trips' limits.
	 */
	public int maxPassengersCount;
	
	/**
	 * All three flags start false and are set only from getSycjrlx codes. For a round trip a flag
	 * stays true only if both trips list that code.
	 */
	public boolean isCanChooseAdult = false;//true can false not
    public boolean isCanChooseChildren = false;
    public boolean isCanChooseBaby = false;
    public String serviceType;
	/**
	 * The return-trip fields stay null unless flighttravle_type is 2 when onViewCreated runs.
	 */
	private FlightTicketDetailResInfo gocachedetailres,backcachedetailres;
	private FilghtTicketListingInfo gocachelistinfo,backcachelistinfo;
	public String  gosid,backsid;
	private double goservicefee,backservicefee;
	private FlightQueryStandPriceRequest standPriceRequest;
	public int minInsuranceCount,currentInsuranceCount;
	/**
	 * Null when neither trip carries usable insurance data; otherwise it holds a single entry,
	 * taken from the outbound trip first.
	 */
	private ArrayList<ForceOrGivenInsuranceInfo> insuranceinfos;
	private FlightTicketOrderEditInterface ordereditinter;
	/**
	 * Fallback price list of three entries per trip, filled in onViewCreated in trip order.
	 */
	public FlightQueryStandPriceResponse pricefailstandresponse;
	/**
	 * Cabin-info views inflated by refreshHbLinerViewShow; refreshHbPrice writes into them and
	 * skips a trip while its view is null.
	 */
	View goLineral,backlineral;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the view is returned and the framework attaches it to
		// container.
		fragment_linerlayout = (LinearLayout) inflater.inflate(R.layout.flightorderedithbareafragment_layout, container, false);
		return fragment_linerlayout;
	}
	
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		serviceType = CacheB2GData.serviceType;
		standPriceRequest = new FlightQueryStandPriceRequest();
    	List<FlightPriceRequest> hdjh = new ArrayList<FlightPriceRequest>();
    	pricefailstandresponse = new FlightQueryStandPriceResponse();
    	List<FlightQueryStandPriceResponseInfo> infos = new ArrayList<FlightQueryStandPriceResponseInfo>();
		// The outbound entry is required: if the key is absent, cache2 is null and the next line
		// throws.
		FlightTicketOrderCache cache2 = CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");
		gocachelistinfo = cache2.getCachelistinfo();
		gocachedetailres = cache2.getCachedetailres();
		gosid = gocachelistinfo.getSid();
		
		// A negative value is clamped to 0 on the detail object obtained from the cache entry.
		if(gocachedetailres.getJlje()<0)
		{
			gocachedetailres.setJlje(0);
		}
        // one price entry per passenger type (1, 2, 3)
        for(int i=1;i<4;i++)
        {
            FlightQueryStandPriceResponseInfo responseinfo = new FlightQueryStandPriceResponseInfo();
            responseinfo.setHbh(gocachelistinfo.getHbh());
            responseinfo.setCwdm(gocachedetailres.getCwdm());
            // Each of the three entries copies the same hbh, cwdm, xsj, jcjsf and rys and differs
            // only in cjrlx, "1" to "3"; xsj is turned into text by string concatenation.
            responseinfo.setCjrlx(i+"");
            responseinfo.setXsj(gocachedetailres.getXsj()+"");
            responseinfo.setJcjsf(gocachelistinfo.getJcjsf());
            responseinfo.setRys(gocachelistinfo.getRys());
            
            infos.add(responseinfo);
        }
		String maxpasser = FlightCommonLogic.getSeatNumC(gocachedetailres.getZws());
		String insurancecode = gocachedetailres.getBxlx();
		int insurancecount = gocachedetailres.getBxfs();
		gocachedetailres.getBxje();
		String type = gocachedetailres.getBxcxfs();
		// An insurance entry is built only when the code and type strings are non-empty, the count
		// is non-zero and the type is "1" or "2". Any other type leaves insuranceinfos null.
		// Example: bxlx "a,b", bxcxfs "2", bxfs 1 gives one entry with bxlx "a,b", count 1, type
		// 2.
		if(!TextUtils.isEmpty(insurancecode)&&!TextUtils.isEmpty(type)&&insurancecount!=0)
		{
			if("1".equals(type)||"2".equals(type))
			{
				insuranceinfos = new ArrayList<ForceOrGivenInsuranceInfo>();
				String[] nowarr = insurancecode.split(",");
    			if(nowarr!=null&&nowarr.length>0)
    			{
    				ForceOrGivenInsuranceInfo forceinsuancinfo = new ForceOrGivenInsuranceInfo();
    				// The whole comma-separated string is stored, not the split parts; the split
    				// only gates this block.
    				forceinsuancinfo.setBxlx(insurancecode);
    				forceinsuancinfo.setForceinsurancecount(insurancecount);
    				if("1".equals(type))
    				{
    					forceinsuancinfo.setType(1);
    				}else if("2".equals(type))
    				{
    					forceinsuancinfo.setType(2);
    				}
    				insuranceinfos.add(forceinsuancinfo);
    			}
			}
		}
		// Examples: "A" gives 9, "0" gives 9, "5" gives 5. Any other non-numeric string makes
		// parseInt throw NumberFormatException.
		if("A".equals(maxpasser))
		{
			maxPassengersCount = 9;
		}else 
		{
			if("0".equals(maxpasser))
			{
				maxPassengersCount = 9;
			}else
			{
				maxPassengersCount =	Integer.parseInt(maxpasser);
			}
		}
		String cjrlx = gocachedetailres.getSycjrlx();
		if(!TextUtils.isEmpty(cjrlx))
		{
			// Slash-separated codes, e.g. "1/3" sets the adult and baby flags and leaves the
			// children flag false; codes other than 1 to 3 are ignored.
			String[] yhlx = cjrlx.split("/");
			for(int i = 0;i<yhlx.length;i++)
			{
				String yhlxstr = yhlx[i];
				if("1".equals(yhlxstr))
				{
					isCanChooseAdult = true;
				}
				else if("2".equals(yhlxstr))
				{
					isCanChooseChildren = true;
				}else if("3".equals(yhlxstr))
				{
					isCanChooseBaby = true;
				}
			}
		}
		FlightPriceRequest goflightPriceRequest = new FlightPriceRequest();
		goflightPriceRequest.setSid(gocachelistinfo.getSid());
		goflightPriceRequest.setZcid(gocachedetailres.getZcid());
		goflightPriceRequest.setHbh(gocachelistinfo.getHbh());
		
		goflightPriceRequest.setCwdm(gocachedetailres.getCwdm());
		// selectindex is sent only when getSelcetIndex is not -1.
		if(gocachedetailres.getSelcetIndex()!=-1)
		{
			goflightPriceRequest.setSelectindex(""+gocachedetailres.getSelcetIndex());
		}
		if(gocachedetailres.getActivityCouponInfo()!=null)
		{
			// The activity flag is sent as "1" only when coupon info is present; otherwise it is
			// left unset.
			goflightPriceRequest.setSelectActivityFlg("1");
		}
		hdjh.add(goflightPriceRequest);
		// Type 2 adds the return trip; any other value treats the order as outbound only.
		if(CacheFlightCommonData.flighttravle_type == 2)
		{
			// The return entry must exist under this key, or cache1 is null and the next line
			// throws.
			FlightTicketOrderCache cache1 = CacheFlightCommonData.travelDataMap.get("BACK_FLIGHT_DATA");
			backcachelistinfo = cache1.getCachelistinfo();
			backcachedetailres = cache1.getCachedetailres();
			backsid = backcachelistinfo.getSid();
			new FlightQueryStandPriceResponseInfoList();
			
            // one price entry per passenger type (1, 2, 3)
            for(int i=1;i<4;i++)
            {
                FlightQueryStandPriceResponseInfo responseinfo = new FlightQueryStandPriceResponseInfo();
                responseinfo.setHbh(backcachelistinfo.getHbh());
                responseinfo.setCwdm(backcachedetailres.getCwdm());
                responseinfo.setCjrlx(i+"");
                responseinfo.setXsj(backcachedetailres.getXsj()+"");
                responseinfo.setJcjsf(backcachelistinfo.getJcjsf());
                responseinfo.setRys(backcachelistinfo.getRys());
                
                infos.add(responseinfo);
            }
			String maxpassthro = FlightCommonLogic.getSeatNumC(backcachedetailres.getZws());
			// Lowers the limit only: outbound "A" (9) with return "4" gives 4, while a return
			// value of "A" or "0" keeps the outbound limit.
			if(!"A".equals(maxpassthro)&&!"0".equals(maxpassthro))
			{
				int passint = Integer.parseInt(maxpassthro);
				if(passint < maxPassengersCount)
				{
					maxPassengersCount = passint;
				}
			}
			
			int backinsurancecount = backcachedetailres.getBxfs();
			String  backforceinsurance = backcachedetailres.getBxlx();
			backcachedetailres.getBxje();
			String backtype = backcachedetailres.getBxcxfs();
			if(!TextUtils.isEmpty(backforceinsurance)&&!TextUtils.isEmpty(backtype)&&backinsurancecount!=0)
			{
				if("1".equals(backtype)||"2".equals(backtype))
				{
					// Return-trip insurance is used only when the outbound trip produced none, so
					// the outbound entry takes precedence.
					if(insuranceinfos==null||insuranceinfos.isEmpty())
					{
						insuranceinfos = new ArrayList<ForceOrGivenInsuranceInfo>();
						String[] nowarr = backforceinsurance.split(",");
		    			if(nowarr!=null&&nowarr.length>0)
		    			{
		    				ForceOrGivenInsuranceInfo forceinsuancinfo = new ForceOrGivenInsuranceInfo();
		    				forceinsuancinfo.setBxlx(backforceinsurance);
		    				forceinsuancinfo.setForceinsurancecount(backinsurancecount);
		    				if("1".equals(backtype))
		    				{
		    					forceinsuancinfo.setType(1);
		    				}else if("2".equals(backtype))
		    				{
		    					forceinsuancinfo.setType(2);
		    				}
		    				insuranceinfos.add(forceinsuancinfo);
		    			}
					}
					
				}
			}
			
			View v_tripTpye = FlightCommonLogic.get_v("", 1 , getActivity());  
			fragment_linerlayout.addView(v_tripTpye);
			
			String backcjrlx = backcachedetailres.getSycjrlx();
			if(!TextUtils.isEmpty(backcjrlx))
			{
				String[] backyhlx = backcjrlx.split("/");
				// Local flags for the return trip, used only to clear outbound flags. If the
				// return trip's code string is empty, the outbound flags are kept unchanged.
				boolean backCanChooseAdult = false;
				boolean backCanChooseChildren = false;
				boolean backCanChooseBaby = false;
				for(int i = 0;i<backyhlx.length;i++)
				{
					String backyhlxstr = backyhlx[i];
					if("1".equals(backyhlxstr))
					{
						backCanChooseAdult = true;
					}
					else if("2".equals(backyhlxstr))
					{
						backCanChooseChildren = true;
					}else if("3".equals(backyhlxstr))
					{
						backCanChooseBaby = true;
					}
				}
				// a passenger type must be allowed on both trips
				if(!backCanChooseAdult)
					isCanChooseAdult = backCanChooseAdult;
				if(!backCanChooseChildren)
					isCanChooseChildren = backCanChooseChildren;
				if(!backCanChooseBaby)
					isCanChooseBaby = backCanChooseBaby;
			}
			FlightPriceRequest backflightPriceRequest = new FlightPriceRequest();
			backflightPriceRequest.setSid(backcachelistinfo.getSid());
			backflightPriceRequest.setZcid(backcachedetailres.getZcid());
			backflightPriceRequest.setHbh(backcachelistinfo.getHbh());
			backflightPriceRequest.setCwdm(backcachedetailres.getCwdm());
			if(backcachedetailres.getSelcetIndex()!=-1)
			{
				backflightPriceRequest.setSelectindex(""+backcachedetailres.getSelcetIndex());
			}
			if(backcachedetailres.getActivityCouponInfo()!=null)
			{
				backflightPriceRequest.setSelectActivityFlg("1");
			}
			hdjh.add(backflightPriceRequest);
			
		}
		
		// hdjh holds one request per trip, outbound first. infos holds 3 or 6 entries in the same
		// trip order.
		standPriceRequest.setHdjh(hdjh);
		pricefailstandresponse.setJjjh(infos);
		((FlightTicketOrderEditActivity)getActivity()).passengerinfoFragment.refreshMaxCount(maxPassengersCount);
		
		// Runs after all cache fields are assigned, because the cards are filled from them.
		refreshHbLinerViewShow();
		
		// The superclass call comes last, after the views and request are built.
		super.onViewCreated(view, savedInstanceState);
	}
	
	
	/**
	 * Rewrites one trip's price text. cwzk is parsed, empty becoming "0", and scaled with
	 * Arith.mul by 100 for controrDiscountShow. It is followed by " ¥" and the formatted sum of
	 * xsj and servicemoney, e.g. xsj 800 with servicemoney 20 formats 820. A non-numeric cwzk
	 * makes Double.valueOf throw NumberFormatException.
	 */
	public void refreshHbPrice(double servicemoney,boolean isgo)
	{
		if(isgo)
		{
			if(goLineral!=null&&gocachedetailres!=null)
			{
				TextView hbprice = (TextView) 	goLineral.findViewById(R.id.flight_info_sharing_price);
				double cwzk = Double.valueOf(TextUtils.isEmpty(gocachedetailres.getCwzk())?"0":gocachedetailres.getCwzk());
				cwzk = Arith.mul(cwzk, 100);
				SetViewUtils.setView(hbprice,FlightUtils.controrDiscountShow(cwzk) +" ¥"+FormatUtils.formatPrice(gocachedetailres.getXsj()+servicemoney));
			}
		}else
		{
			if(backlineral!=null&&backcachedetailres!=null)
			{
				TextView hbprice = (TextView) 	backlineral.findViewById(R.id.flight_info_sharing_price);
				double cwzk = Double.valueOf(TextUtils.isEmpty(backcachedetailres.getCwzk())?"0":backcachedetailres.getCwzk());
				cwzk = Arith.mul(cwzk, 100);
				SetViewUtils.setView(hbprice,FlightUtils.controrDiscountShow(cwzk) +" ¥"+FormatUtils.formatPrice(backcachedetailres.getXsj()+servicemoney));
			}
		}
	}

	/**
	 * Rebuilds every card from scratch, removing all current children first so repeated calls do
	 * not stack duplicate cards.
	 */
	public void refreshHbLinerViewShow()
	{
    	if(fragment_linerlayout.getChildCount()>0)
    	{
    		fragment_linerlayout.removeAllViews();
    	}
    	View gohbline_view = LayoutInflater.from(getActivity()).inflate(R.layout.dhc_flight_detailinfo_sharing_new3, null);
    	LinearLayout gohbline_lineral =(LinearLayout) gohbline_view.findViewById(R.id.lll);
    	// goLineral is replaced on each call, so refreshHbPrice always targets the card now on
    	// screen.
    	goLineral = LayoutInflater.from(getActivity()).inflate(R.layout.dhc_flightorderedit_cabininfo_lineral_layout, null);
    	gohbline_lineral.addView(goLineral);
    	// Mode 1 fills the outbound card from the cached list and detail data.
    	FlightCommonLogic.flight_info_view(1, gohbline_view, gocachelistinfo, gocachedetailres, getActivity(),false);
    	fragment_linerlayout.addView(gohbline_view);
    	
    	// A one-way order hides tv_zy on its single card.
    	if(CacheFlightCommonData.flighttravle_type==1)
    	{
    		TextView guoyan= (TextView) gohbline_view.findViewById(R.id.tv_zy);
    		guoyan.setVisibility(View.GONE);
    	}
    	
    	if(CacheFlightCommonData.flighttravle_type==2)
    	{
    		View view = LayoutInflater.from(getActivity()).inflate(R.layout.dhc_flight_detailinfo_sharing_new3, null);
	    	LinearLayout sharing_lineral =(LinearLayout) view.findViewById(R.id.lll);
    		backlineral = LayoutInflater.from(getActivity()).inflate(R.layout.dhc_flightorderedit_cabininfo_lineral_layout, null);
			sharing_lineral.addView(backlineral);
	    	// The return card is filled with flight_info_view_new, not the mode-based call used
	    	// for the outbound card.
	    	FlightCommonLogic.flight_info_view_new(view, backcachelistinfo, backcachedetailres, getActivity(),false);
	    	fragment_linerlayout.addView(view);
			
	    	// With two cards, stay_tag labels them outbound ("去程") and return ("返程"), and tv_zy is
	    	// hidden on both.
	    	TextView insuacne_go = (TextView) gohbline_view.findViewById(R.id.stay_tag);
    		insuacne_go.setVisibility(View.VISIBLE);
    		insuacne_go.setText("去程");
    		TextView insuacne_back = (TextView) view.findViewById(R.id.stay_tag);
    		insuacne_back.setVisibility(View.VISIBLE);
    		insuacne_back.setText("返程");
    		
    		TextView guoyan_go = (TextView) gohbline_view.findViewById(R.id.tv_zy);
    		TextView guoyan_back = (TextView) view.findViewById(R.id.tv_zy);
    		guoyan_go.setVisibility(View.GONE);
    		guoyan_back.setVisibility(View.GONE);
    		
		}
	}
	
	public void setInterFace(FlightTicketOrderEditInterface ordereditinter)
	{
		this.ordereditinter = ordereditinter;
	}
	
	public double getGoServicePrice()
	{
		return goservicefee;
	}
	public double getBackServicePrice()
	{
		return backservicefee;		
	}
	/**
	 * Returns the request built in onViewCreated; it is null before that method runs.
	 */
	public FlightQueryStandPriceRequest getFlightTicketStandPriceRequest()
	{
		return standPriceRequest;
	}
	public int getMinInsuranceCount() {
		return minInsuranceCount;
	}


	public void setMinInsuranceCount(int minInsuranceCount) {
		this.minInsuranceCount = minInsuranceCount;
	}


	public int getCurrentInsuranceCount() {
		return currentInsuranceCount;
	}


	public void setCurrentInsuranceCount(int currentInsuranceCount) {
		this.currentInsuranceCount = currentInsuranceCount;
	}

	/**
	 * May be null; see the rules in onViewCreated for when an entry is added.
	 */
	public ArrayList<ForceOrGivenInsuranceInfo> getInsuranceinfos() {
		return insuranceinfos;
	}


	public void setInsuranceinfos(
			ArrayList<ForceOrGivenInsuranceInfo> insuranceinfos) {
		this.insuranceinfos = insuranceinfos;
	}


	public int getMaxPassengersCount() {
		return maxPassengersCount;
	}


	/**
	 * Overrides the derived limit without calling refreshMaxCount on the passenger fragment.
	 */
	public void setMaxPassengersCount(int maxPassengersCount) {
		this.maxPassengersCount = maxPassengersCount;
	}
	
	
	
}
