/*
 * An Android screen for adding or editing a traveller record, which prepares a
 * FrequentPassengerAddOrModifyRequest and hands it to the fragment that does the editing.
 * initWidget reads intent extras into a Contact, merges any ZJDX list that was passed in, sets the
 * title, fills the request for insert ("I") or update ("U"), and commits either
 * FrequentPassengerAddFragment or FrequentPassengerMoifyFragment with the request in its
 * arguments. formatContact later writes request values back into the same currenContact that
 * initWidget prepared. The sex and date helpers forward to addFragment and only have an effect
 * when that fragment was chosen.
 */
package cn.fenritor.android.commonly.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.FrequentPassengerAddFragment;
import cn.fenritor.android.commonly.fragment.FrequentPassengerMoifyFragment;
import cn.fenritor.android.commonly.logic.SelectContactLogic;
import cn.fenritor.android.commonly.request.FrequentPassengerAddOrModifyRequest;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.member.activity.CommonInfoActivity;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.regular_passenger_edit_layout)
public class RegularPassengerEditActivity extends BaseActivity{
	@ViewInject(R.id.regular_passenger_edit_topview)
	private TopView topview;
	/**
	 * This single request object is filled in by initWidget and placed in the chosen fragment's
	 * arguments Bundle.
	 */
	private FrequentPassengerAddOrModifyRequest request = new FrequentPassengerAddOrModifyRequest();
	/**
	 * A value of 0 selects the add path (xglx "I", title prefix "新增"); any other value selects the
	 * modify path.
	 */
	public int type;
	public int istrain;
	public int yycj;
	public String jumpClassName;
	/**
	 * Stays null unless JUMP_CLASS equals CommonInfoActivity's simple name, which is why the
	 * forwarding methods below check it.
	 */
	FrequentPassengerAddFragment addFragment;
	public Contact currenContact;
	// 手机号是否必须填写，默认为true
	public boolean phoneIsRequired = true;
	@Override
	public void initWidget() {
		jumpClassName = getIntent().getStringExtra("JUMP_CLASS");
		type = getIntent().getIntExtra("TYPE", 0);
		yycj = getIntent().getIntExtra("YYCJ", 0);
		istrain = getIntent().getIntExtra("ISTRAIN", 0);
		currenContact = (Contact) getIntent().getSerializableExtra("Contact");
		getIntent().getBooleanExtra("IS_NATIIONAL", false);
		phoneIsRequired=getIntent().getBooleanExtra("PHONE_IS_REQUIRED", true);
		ArrayList<ZJDX> zjjhs = (ArrayList<ZJDX>) getIntent().getSerializableExtra("ZJJH");
		// After this point currenContact is never null, and formatContact depends on that.
		if(currenContact == null){
			currenContact = new Contact();
		}
		if (currenContact.getEmpId() != null) {
			request.setCkid(currenContact.getEmpId());
		}
		// For each contact entry, copy its fields into any incoming entry that has the same
		// non-blank zjlx and blank zjhm, zjqfg, gjzw and zjyxq. For example, if the contact has
		// type A with a number and the extra has type A with every field blank, the number is
		// copied across. The incoming list then replaces the contact's own list, so contact
		// entries whose type is not in the extra are dropped.
		if (zjjhs != null && !zjjhs.isEmpty()) {
			ArrayList<ZJDX> cszjjhs = currenContact.getZjjh();
			if (cszjjhs != null && !cszjjhs.isEmpty()) {
				for (ZJDX id_csc : cszjjhs) {
					if (id_csc != null) {
						for (ZJDX zjjh : zjjhs) {
							if (zjjh != null && StringUtils.isNotBlank(id_csc.getZjlx()) && id_csc.getZjlx().equals(zjjh.getZjlx()) && StringUtils.isBlank(zjjh.getZjhm())
									&& StringUtils.isBlank(zjjh.getZjqfg()) && StringUtils.isBlank(zjjh.getGjzw()) && StringUtils.isBlank(zjjh.getZjyxq())) {
								zjjh.setZjhm(id_csc.getZjhm());
								zjjh.setZjqfg(id_csc.getZjqfg());
								zjjh.setGjzw(id_csc.getGjzw());
								zjjh.setZjyxq(id_csc.getZjyxq());
								zjjh.setCheck(id_csc.isCheck());
							}
						}
					}
				}
			}
			currenContact.setZjjh(zjjhs);
		}
		// This fallback makes sure the contact always carries at least one ZJDX entry.
		if(currenContact.getZjjh() == null||currenContact.getZjjh().isEmpty()){
			ArrayList<ZJDX> zjjh = new ArrayList<ZJDX>();
			ZJDX zj = new ZJDX();
			zj.setZjlx("1003401");
			zjjh.add(zj);
			currenContact.setZjjh(zjjh);
		}
		String title = getIntent().getStringExtra("TITLE");
		if (StringUtils.isNotBlank(title)) {
			topview.setTitle(title);
		} else {
			// Example: type 1, MODEL absent and contact lx "2" give "修改外部人员". With MODEL 1, "常旅客"
			// appears only when yycj is 1 or 31 and apptraveltype is "B2C".
			StringBuilder titleBuilder = new StringBuilder();
			titleBuilder.append(type == 0 ? "新增" : "修改");
			if(1== getIntent().getIntExtra("MODEL", 0)){
				if(yycj==1||yycj==31){
					if("B2C".equals(apptraveltype)){
						titleBuilder.append("常旅客");
					}else{
						titleBuilder.append("出行人");
					}
				}else{
					titleBuilder.append("出行人");
				}
			}else{
				titleBuilder.append("2".equals(currenContact.getLx())?"外部人员":"常旅客");
			}
			topview.setTitle(titleBuilder.toString());
		}
		request.setXglx(type == 0 ? "I" : "U");
		request.setClklx(currenContact.getLx());
		request.setGwyh(currenContact.getKhyh());
		request.setKhyhmc(currenContact.getKhyhmc());
		request.setGwylx(currenContact.getGwylx());
		request.setYsdw(currenContact.getYsdw());
		request.setIsdlr(currenContact.islogin());						//是否登录人
		request.setGpyslx(currenContact.getGpyslx());
		request.setMc(currenContact.getMc());
		request.setWlryd(currenContact.getWlryd());
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// Defaults for a new traveller: nationality CN, sex M, and a birth date taken from
		// VeDate.getDayForPreYear with -30 applied to today's short date string.
		if (type == 0) {// 新增
			request.setGj("CN");
			request.setXb("M");
			request.setCsrq(VeDate.getDayForPreYear(VeDate.getStringDateShort(), -30));
			//当yx有值的时候，请求中带入的是传入的yx值;
            //当yx无值的时候，请求中带入的是空字符
			if(1 == istrain || yycj == 3){
				if(StringUtils.isNotBlank(currenContact.getYx())){
					request.setYx(currenContact.getYx());
				} else {
					request.setYx("");
				}
			}
			if (CommonInfoActivity.class.getSimpleName().equals(jumpClassName)) {
				addFragment = new FrequentPassengerAddFragment();
				Bundle bundle = new Bundle();
				bundle.putSerializable("FrequentPassengerAddOrModifyRequest", request);
				addFragment.setArguments(bundle);
				fragmentTransaction.replace(R.id.regular_passenger_edit_content_layout, addFragment).commit();
			} else {
				// On this path the request gets a fresh one-entry list rather than the contact's
				// merged list. For yycj 31 that entry comes preset with issuing country CN and
				// gjzw "中国".
				if(yycj == 31){// 默认证件签发国为中国
					ArrayList<ZJDX> zjjh = new ArrayList<ZJDX>();
					ZJDX zj = new ZJDX();
					zj.setZjlx("1003402");
					zj.setGjzw("中国");
					zj.setZjqfg("CN");
					zjjh.add(zj);
					request.setZjjh(zjjh);
				} else {
					ArrayList<ZJDX> zjjh = new ArrayList<ZJDX>();
					ZJDX zj = new ZJDX();
					zj.setZjlx("1003401");
					zjjh.add(zj);
					request.setZjjh(zjjh);
				}
				FrequentPassengerMoifyFragment moifyFragment = new FrequentPassengerMoifyFragment();
				Bundle bundle = new Bundle();
				bundle.putSerializable("FrequentPassengerAddOrModifyRequest", request);
				bundle.putInt("YYCJ", yycj);
				// true only when a non-empty ZJJH extra was received.
				bundle.putBoolean("IS_JUST_ZJJH", zjjhs != null && !zjjhs.isEmpty() ? true : false);
				moifyFragment.setArguments(bundle);
				fragmentTransaction.replace(R.id.regular_passenger_edit_content_layout, moifyFragment).commit();
			}
		} else {// 修改
			// The modify path copies the contact's fields into the request. Both psgid and, for
			// the B2C travel type, clkid take the contact's empId.
			request.setPsgid(currenContact.getEmpId());
			if("B2C".equals(VeApplication.getAppTravelType())){
				request.setClkid(currenContact.getEmpId());
			}
			request.setClkxm(currenContact.getName());
			request.setClkywm(currenContact.geteName());
			request.setZjjh(currenContact.getZjjh());
			request.setSjh(currenContact.getPhone());
			request.setCbzx(currenContact.getCct());
			request.setCbzxmc(currenContact.getCmc());
			request.setCsrq(currenContact.getBirthday());
			// A blank nationality is sent as an empty string instead of the raw value.
			request.setGj((StringUtils.isNotBlank(currenContact.getNat())) ? currenContact.getNat() : "");
			request.setXb(currenContact.getSex());
			request.setYgzj(currenContact.getErk());
			if(1 == istrain || yycj == 3){
				if(StringUtils.isNotBlank(currenContact.getYx())){
					request.setYx(currenContact.getYx());
				} else {
					request.setYx("");
				}
			}
			if (CommonInfoActivity.class.getSimpleName().equals(jumpClassName)) {
				addFragment = new FrequentPassengerAddFragment();
				Bundle bundle = new Bundle();
 				bundle.putSerializable("FrequentPassengerAddOrModifyRequest", request);
 				// Only the modify path to the add fragment passes MODEL 1; the add path sends the
 				// request alone.
 				bundle.putInt("MODEL", 1);
				addFragment.setArguments(bundle);
				fragmentTransaction.replace(R.id.regular_passenger_edit_content_layout, addFragment).commit();
			} else {
				FrequentPassengerMoifyFragment moifyFragment = new FrequentPassengerMoifyFragment();
				Bundle bundle = new Bundle();
				bundle.putSerializable("FrequentPassengerAddOrModifyRequest", request);
				bundle.putInt("YYCJ", yycj);
				bundle.putBoolean("IS_JUST_ZJJH", zjjhs != null && !zjjhs.isEmpty() ? true : false);
				// IS_GWY is passed only on the modify path, so the add path's modify fragment
				// receives no such key.
				bundle.putBoolean("IS_GWY", currenContact.isgwy());
				moifyFragment.setArguments(bundle);
				fragmentTransaction.replace(R.id.regular_passenger_edit_content_layout, moifyFragment).commit();
			}
		}

	}
	//用请求中的数据更新当前联系人
	public Contact formatContact(FrequentPassengerAddOrModifyRequest eRequest){
		// The method changes the shared currenContact in place and returns that same instance. It
		// does not create a new Contact, so any earlier references to currenContact see the
		// updates.
		currenContact.setName(eRequest.getClkxm());
		currenContact.setZjjh(eRequest.getZjjh());
		currenContact.setPhone(eRequest.getSjh());
		currenContact.setCct(eRequest.getCbzx());
		currenContact.setCmc(eRequest.getCbzxmc());
		currenContact.setBirthday(eRequest.getCsrq());
		currenContact.setNat(eRequest.getGj());
		currenContact.setSex(eRequest.getXb());
		currenContact.seteName(eRequest.getClkywm());
		currenContact.setKhyh(eRequest.getGwyh());
		currenContact.setKhyhmc(eRequest.getKhyhmc());
		currenContact.setYsdw(eRequest.getYsdw());
		currenContact.setGwylx(eRequest.getGwylx());
		currenContact.setYx(eRequest.getYx());
		currenContact.setKhyhmc(eRequest.getKhyhmc());
		currenContact.setKhyh(eRequest.getGwyh());
		currenContact.setYsdw(eRequest.getYsdw());
		currenContact.setMc(eRequest.getMc());
		// Runs only after every field has been copied, so it sees the final edited values.
		SelectContactLogic.formatContacType(currenContact);
		return currenContact;
	}
	
	/**
	 * Does nothing when the modify fragment is the one being shown.
	 */
	public void refreshSexAndDate(String stringDate, String sex) {
		if(addFragment != null){
			addFragment.refreshSexAndDate(stringDate, sex);
		}
	}
	/**
	 * Returns an empty string when addFragment was never created, so callers cannot tell this
	 * apart from a blank sex.
	 */
	public String getSex(){
		if(addFragment != null){
			return addFragment.getSex();
		}
		return "";
	}
	/**
	 * Like getSex, returns an empty string unless the add fragment is in use.
	 */
	public String getDate(){
		if(addFragment != null){
			return addFragment.getDate();
		}
		return "";
	}

}
