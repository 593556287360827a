package cn.fenritor.android.flight.fragment.b2gfragment;
import android.text.TextUtils;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.response.FlightBookControlResponse;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class FlightOrderEditSubmitOrderFragment extends BaseFragment {
	
	private FilghtTicketListingInfo gocachelistinfo;
	private FilghtTicketListingInfo backcachelistinfo;
	private FlightTicketDetailResInfo gocachedetailres;
	private FlightTicketDetailResInfo backcachedetailres;
	
	private List<CommonInsuranceTypeInfo> insuranceinsos;
	
	private List<Contact> contactlist = new ArrayList<Contact>();//选中的乘机人
	
	public boolean isCanChooseAdult = true;//是否能够选择成人乘机人
	public boolean isCanChooseChildren = true;//是否能够选择儿童乘机人
	public boolean isCanChooseBaby = true;//是否能够选择婴儿乘机人
	private List<Contact> chulicontact;
	
	/**
	 * 提交前校验乘机人信息，并生成处理后的乘机人集合
	 */
	private boolean checkPersonsInfo(){
		
		// Counts come back as [adults, children, infants]. The cast only works because contactlist
		// is always created as an ArrayList.
		int[] cklxCount = FlightCommonLogic.getCklxCount((ArrayList<Contact>) contactlist);
		int chdsl = cklxCount[0];
		int etsl = cklxCount[1];
		int vtsl = cklxCount[2];
		if(!this.isCanChooseAdult && chdsl>0 ){
			ToastUtils.Toast_default("当前航班舱位限制不能选择成人乘机人,请更换乘机人或选择其他舱位");
			return false;
		}
		if(!this.isCanChooseChildren && etsl>0 ){
			ToastUtils.Toast_default("当前航班舱位限制不能选择儿童乘机人,请更换乘机人或选择其他舱位");
			return false;
		}
		if(!this.isCanChooseBaby && vtsl>0 ){
			ToastUtils.Toast_default("当前航班舱位限制不能选择婴儿乘机人,请更换乘机人或选择其他舱位");
			return false;
		}
		FlightBookControlResponse controlResponse = CacheFlightCommonData.getControlResponse();
		//检查乘机人生日和证件信息
		List<String> phoneNumberList = new ArrayList<String>();//存储所有乘机人的手机号码
		for (int i = 0; i < contactlist.size(); i++) {
			Contact contact = contactlist.get(i);
			String ckrName = contact.getName();
			// An empty string stands in for a missing phone so phoneNumberList stays index-aligned
			// with contactlist, and the "第N个" messages below name the right passenger.
			phoneNumberList.add(TextUtils.isEmpty(contact.getPhone())?"":contact.getPhone());
			ZJDX zjdx = OrderLogic.getflightShowZjdx(contact.getZjjh());
			String nameError = CheckColumn.checkOrderEditName(ckrName);
			if(!TextUtils.isEmpty(nameError)){
				ToastUtils.Toast_default("第"+(i+1)+"个乘机人"+nameError+",请完善乘机人信息");
				return false;
			}
			
			String ckrlx = contact.getPassengertype();
			if(zjdx != null){//证件类型
				String zjlx = zjdx.getZjlx();
				String zhm = zjdx.getZjhm();
				String zjname = OrderLogic.getflightCardNameByCode(zjdx.getZjlx());
				if(StringUtils.isBlank(zjlx) || StringUtils.isBlank(zjname)){
					ToastUtils.Toast_default("第"+(i+1)+"个乘机人，证件类型不能为空,请完善乘机人信息");
					return false;
				}
				//证件类型为身份证时
				if(CacheData.zjcode[0].equals(zjlx)){
					if(TextUtils.isEmpty(zhm)){//证件号码
						ToastUtils.Toast_default("第"+(i+1)+"个乘机人，证件号码不能为空,请完善乘机人信息");
						return false;
					}
					if(StringUtils.isNotBlank(CheckColumn.checkSFZ(zhm))){
						ToastUtils.Toast_default("第"+(i+1)+"个乘机人，证件号码格式错误,请完善乘机人信息");
						return false;
					}
				//证件类型为护照时	
				} else if(CacheData.zjcode[1].equals(zjlx)){
					// A lone "." counts as an empty passport number, just like a blank one.
					if(TextUtils.isEmpty(zhm) || ".".equals(zhm)){
						ToastUtils.Toast_default("第"+(i+1)+"个乘机人，护照号码不能为空,请完善乘机人信息");
						return false;
					}
				//其他证件类型
				} else {
					if(TextUtils.isEmpty(zhm) || ".".equals(zhm)){
						ToastUtils.Toast_default("第"+(i+1)+"个乘机人，证件号码不能为空,请完善乘机人信息");
						return false;
					}
				}
				if(booleanhkgsIsChunqiuHangkong()){
					String birthday = contact.getBirthday();
					if(!TextUtils.isEmpty(birthday)){
						// The difference between today and the birthday is read as an age. If it
						// cannot be parsed, the age is taken as 0 and the 75-year check is not
						// triggered.
						String TwoDay = VeDate.getTwoDay(VeDate.getStringDateShort(),birthday);
						int age = 0;
						try{
							age = Integer.parseInt(TwoDay);
						}catch(Exception e){
							age = 0;
						}
						if(age>75){
							ToastUtils.Toast_default("抱歉，春秋航空不接受75岁以上老人预订，乘机人"+ckrName+"不符合预订要求，可选择其它航司航班预订");
						}
					}
				}
				// Passenger type "1" is exempt from the birthday requirement. Every other type
				// must have a birth date.
				if(!"1".equals(ckrlx) && TextUtils.isEmpty(contact.getBirthday())){
					ToastUtils.Toast_default("第"+(i+1)+"个乘机人出生日期为空,请完善乘机人信息");
					return false;
				}
			} else{
				ToastUtils.Toast_default("第"+(i+1)+"个乘机人证件信息有误,请完善乘机人信息");
				return false;
			}
			if(contact.isgwy()&&!contact.isGwyInfoCpmplete()){
				ToastUtils.Toast_default("第"+(i+1)+"个乘机人公务员信息不完整,请完善乘机人信息");
				return false;
			}
		}
		//判断是否需要填写手机号 
		String cjrxz = controlResponse.getCjrxz();
		//乘机人选择--手机号必填
		if("2".equals(cjrxz)){
			for (int i = 0; i < phoneNumberList.size(); i++) {
				String phoneNumber = phoneNumberList.get(i);
				if(TextUtils.isEmpty(phoneNumber)){
					ToastUtils.Toast_default("第"+(i+1)+"个乘机人手机号码为空,请完善乘机人信息");
					return false;
				}
			}
		//指定航空公司乘机人手机号必填且不能重复
		} else if("3".equals(cjrxz)){
			String hkgsString = controlResponse.getCjrxz_hkgs();
			if(!TextUtils.isEmpty(hkgsString) && booleanHasChooseTheseHkgs(hkgsString)){
				for (int i = 0; i < phoneNumberList.size(); i++) {
					String phoneNumber = phoneNumberList.get(i);
					if(TextUtils.isEmpty(phoneNumber)){
						ToastUtils.Toast_default("第"+(i+1)+"个乘机人手机号码为空,请完善乘机人信息");
						return false;
					}
					if (findThisPhoneNumber(phoneNumber,i,phoneNumberList)) {
						ToastUtils.Toast_default("第"+(i+1)+"个乘机人手机号码重复,请修改乘机人信息");
						return false;
					}
				}
			}
		//乘机人手机号必填，指定航空公司时不能重复
		}else if("4".equals(cjrxz)){
			String hkgsString = controlResponse.getCjrxz_hkgs();
			// Under "4", an empty airline list skips the phone checks entirely.
			if(!TextUtils.isEmpty(hkgsString)){
				if(booleanHasChooseTheseHkgs(hkgsString)){
					for (int i = 0; i < phoneNumberList.size(); i++) {
						String phoneNumber = phoneNumberList.get(i);
						if(TextUtils.isEmpty(phoneNumber)){
							ToastUtils.Toast_default("第"+(i+1)+"个乘机人手机号码为空,请完善乘机人信息");
							return false;
						}
						if (findThisPhoneNumber(phoneNumber,i,phoneNumberList)) {
							ToastUtils.Toast_default("第"+(i+1)+"个乘机人手机号码重复,请修改乘机人信息");
							return false;
						}
					}
				} else{
					for (int i = 0; i < phoneNumberList.size(); i++) {
						String phoneNumber = phoneNumberList.get(i);
						if(TextUtils.isEmpty(phoneNumber)){
							ToastUtils.Toast_default("第"+(i+1)+"个乘机人手机号码为空,请完善乘机人信息");
							return false;
						}
					}
				}
			}
		}
		//保险手机号必填
		String insutanceMustInput = controlResponse.getBxcjrsjhxz();
		// Insurance phones are only enforced in B2G mode, and only for the contacts of the first
		// insurance entry.
		if(apptraveltype.equals("B2G")){
			if("1".equals(insutanceMustInput)){//保险购买人电话
				if(insuranceinsos!=null){
					if(insuranceinsos.size() > 0){
						List<Contact> contactList = insuranceinsos.get(0).getContactList();
						if(contactList!=null && !contactList.isEmpty()){
							for (int i = 0; i < contactList.size(); i++) {
								Contact contact = contactList.get(i);
								if(TextUtils.isEmpty(contact.getPhone())){
									ToastUtils.Toast_default("保险购买人 "+contact.getName()+" 手机号码为空,请完善乘机人信息");
									return false;
								}
							}
						}
					}
				}
			}
		}
		
		// Only adults and children count toward the limit of 9; infants are not included. For
		// example, 6 adults and 3 children pass, while 7 adults and 3 children fail.
		if(Arith.add(Double.parseDouble(chdsl+""), Double.parseDouble(etsl+""))>9){
			ToastUtils.Toast_default("成人和儿童的不能超过9位!");
			return false;
		}
		//检查是否能够预订该机票，并生成处理后的乘机人集合
		chulicontact = new ArrayList<Contact>();
		chulicontact.clear();
		String chd_ydfs = controlResponse.getChd_ydfs();//儿童预订规则
		String chd_fcy = controlResponse.getChd_fcy();//儿童是否只能预订F、C、Y舱
		String chd_mub = controlResponse.getChd_mub();//儿童是否还可以预订东航B舱
		String inf_ydxz = controlResponse.getInf_ydxz();//婴儿预订限制
		// With no adult selected, any infant makes the booking fail whatever inf_ydxz says.
		// Children alone are still checked against the cabin rules.
		if(chdsl == 0){//成人数量为0
			if(vtsl > 0){//选择了婴儿
				if("1".equals(chd_ydfs) && etsl > 0){
					ToastUtils.Toast_default("儿童只能够单独预订机票");
					return false;
				}
				if("0".equals(inf_ydxz)){//不允许婴儿购买机票
					ToastUtils.Toast_default("婴儿不能单独预订机票");
					return false;
				}
				ToastUtils.Toast_default("婴儿不能单独预订机票");
				return false;
			}else if(etsl > 0){//只有儿童乘机人
				if("1".equals(chd_fcy) && etsl > 0){//判断儿童是否只能预订F、C、Y舱
					boolean chooseCabinIsFCY = boolanChooseCabinIsFCY();
					if(!chooseCabinIsFCY){
						if("1".equals(chd_mub)){//儿童还可以预订东航B舱
							boolean chooseCabinIsMUB = booleanChooseCabinIsMUB();
							if(!chooseCabinIsMUB){
								ToastUtils.Toast_default("当前限制儿童只能预订F舱C舱Y舱以及东航B舱");
								return false;
							}
						} else{
							ToastUtils.Toast_default("当前限制儿童只能预订F舱C舱Y舱");
							return false;
						}
					}
				}
				chulicontact.addAll(contactlist);
			} else{
				chulicontact.addAll(contactlist);
			}
		} else{//成人数量不为0时判断其他不同类型乘机人的制定情况
			//首先判断儿童是否可以预订该舱位该公司的客票
			if("1".equals(chd_ydfs) && etsl > 0){
				ToastUtils.Toast_default("儿童只能够单独预订机票");
				return false;
			}
			//判断儿童是否只能预订F、C、Y舱
			if("1".equals(chd_fcy) && etsl > 0){//有儿童，且限制儿童舱位
				boolean chooseCabinIsFCY = boolanChooseCabinIsFCY();
				if(!chooseCabinIsFCY){//判断舱位是不是F、C、Y舱
					if("1".equals(chd_mub)){//儿童还可以预订东航B舱
						boolean chooseCabinIsMUB = booleanChooseCabinIsMUB();
						if(!chooseCabinIsMUB){
							ToastUtils.Toast_default("当前限制儿童只能预订F舱C舱Y舱以及东航B舱");
							return false;
						}
					} else{
						ToastUtils.Toast_default("当前限制儿童只能预订F舱C舱Y舱");
						return false;
					}
				}
			}
			//判断婴儿是否可以单独预订机票
			if("0".equals(inf_ydxz)&&vtsl > 0){
				ToastUtils.Toast_default("婴儿不能单独预订机票");
				return false;
			}
			ArrayList<Contact> oldList = new ArrayList<Contact>();
			oldList.addAll(contactlist);
			if(etsl != 0 && vtsl == 0){//只有儿童
				// Each adult may take two children, so 3 adults allow up to 6 children.
				int multiply = (int) Arith.mul(Double.parseDouble(chdsl+""), 2);
				if(multiply < etsl){
					ToastUtils.Toast_default("一位成人最多携带两位成人");
				}else{
					chulicontact.addAll(oldList);
				}
			} else if(etsl == 0 && vtsl != 0){//只有婴儿乘机人
				// Each infant needs its own adult, so 2 adults can carry at most 2 infants.
				if(vtsl > chdsl){
					ToastUtils.Toast_default("一位成人只能携带一位婴儿!");
					return false;
				}
				// When infants are present, the list goes through getOneAdultandOneBabyList, and
				// its result, not the raw selection, becomes chulicontact.
				ArrayList<Contact> courseList = CommonlyLogic.getOneAdultandOneBabyList(oldList);
				chulicontact.addAll(courseList);
			} else if(etsl != 0 && vtsl != 0){//儿童婴儿乘机人都有
				// This is the same two-children-per-adult figure, checked here only after the
				// one-infant-per-adult rule.
				int multiply = (int) Arith.mul(Double.parseDouble(chdsl+""), 2);
				if(vtsl > chdsl){
					ToastUtils.Toast_default("一位成人只能携带一位婴儿!");
				}else if(multiply <= etsl){
					ToastUtils.Toast_default("一位成人最多只能携带两个儿童!");
				}else{
					ArrayList<Contact> courseList = CommonlyLogic.getOneAdultandOneBabyList(oldList);
					chulicontact.addAll(courseList);
				}
			} else {//只有成人 --> 装入处理之后的集合
				chulicontact.addAll(oldList);
			}
		}
		return true;
	}
	
	/**
	 * 判断去程或者往返程的是否有航空公司为春秋的
	 * @return
	 *   true:是
	 *   false:否
	 */
	private boolean booleanhkgsIsChunqiuHangkong(){
		// gocachelistinfo must be set. The return leg is only consulted when flighttravle_type is
		// 2.
		if("9C".equals(gocachelistinfo.getHkgs())){
			return true;
		}
		if(CacheFlightCommonData.flighttravle_type == 2){
			if(backcachelistinfo != null){
				if("9C".equals(backcachelistinfo.getHkgs())){
					return true;
				}
			}
		}
		return false;
	}
	
	
	/**
	 * The entry at index is skipped so a number is not matched against itself. Callers check for
	 * empty numbers first, so blanks never count as duplicates.
	 */
	private boolean findThisPhoneNumber(String number,int index,List<String> list){
		for (int i = 0; i < list.size(); i++) {
			String phone = list.get(i);
			if(i!=index){
				if(number.equals(phone)){
					return true;
				}
			}
		}
		return false;
	}
	
	
	
	/**
	 * 判断航空公司是否包含在给定的航空公司里
	 * @param hangkogns 航空公司列表
	 * @return
	 * 	true:包含
	 *  false：不包含
	 */
	private boolean booleanHasChooseTheseHkgs(String hangkogns){
		// The airline list is "/"-separated, for example "MU/9C". A match on either leg is enough.
		String[] split = hangkogns.split("/");
		for (int i = 0; i < split.length; i++) {
			String hkgs = split[i];
			
			String goHkgs = TextUtils.isEmpty(gocachelistinfo.getHkgs())? "":gocachelistinfo.getHkgs();
			if(CacheFlightCommonData.flighttravle_type == 1){
				if(goHkgs.equals(hkgs)){
					return true;
				}
			}else{
				// For any trip type other than 1, backcachelistinfo must be set.
				String backHkgs = backcachelistinfo.getHkgs();
				if(goHkgs.equals(hkgs) || backHkgs.equals(hkgs)){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * On a round trip, both legs must be MU in cabin B. One leg alone does not qualify.
	 */
	private boolean booleanChooseCabinIsMUB(){
		String goHangkongCode = gocachelistinfo.getHkgs();
		String goCabinCode = gocachedetailres.getCwdm();
		if(CacheFlightCommonData.flighttravle_type==1){
			if("MU".equals(goHangkongCode) && "B".equals(goCabinCode)){
				return true;
			}
		}else{
			String backHangkongCode = backcachelistinfo.getHkgs();
			String backCabinCode = backcachedetailres.getCwdm();
			if("MU".equals(goHangkongCode) && "B".equals(goCabinCode)){
				if("MU".equals(backHangkongCode) && "B".equals(backCabinCode)){
					return true;
				}
			}
		}
		return false;
	}
	
	
	/**
	 * 判断舱位是不是F,C,Y舱位
	 * @return
	 *  true：是
	 *  false：否
	 */
	private boolean boolanChooseCabinIsFCY(){
		// Every leg present must be in F, C or Y. If the trip is one-way or there are no return
		// details, only the outbound cabin decides.
		String goCabinName = gocachedetailres.getCwdm();
		
		if("F".equals(goCabinName) || "C".equals(goCabinName) || "Y".equals(goCabinName)){
			if(CacheFlightCommonData.flighttravle_type==2){
				if(backcachedetailres!=null){
					String backCabinName = backcachedetailres.getCwdm();
					if("F".equals(backCabinName) || "C".equals(backCabinName) || "Y".equals(backCabinName)){
						return true;
					}
					return false;
				}
			}
			return true;
		}
		return false;
	}
	
}
