/*
 * Shows a member's card details and switches between panels of member-benefit fragments.
 * initWidget sets the layout, binds the annotated view fields through ButterKnife, records the
 * instance in a static field and then calls initData. initData fills the header from
 * CacheData.memberInfo, chooses which panels are visible from the member's level string and places
 * three fragments into their containers. The two tab labels then toggle the two upgrade containers
 * through onClick, and formatCardNumberShow groups the card number for display.
 */
package cn.fenritor.android.member.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.AddressAreaInfo;
import cn.fenritor.android.commonly.entity.AddressCityInfo;
import cn.fenritor.android.commonly.entity.AddressProvinceInfo;
import cn.fenritor.android.commonly.utils.PinYinUtil;
import cn.fenritor.android.flight.inter.FlightTicketCabinListInter;
import cn.fenritor.android.flight.newAdater.CabinListFragmentAdater;
import cn.fenritor.android.libary.customview.dialog.VipZjDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.member.fragment.VipMemberBJFragment;
import cn.fenritor.android.member.fragment.VipMenberSJFragment;
import cn.fenritor.android.member.fragment.VipMenberSJbjFragment;
import cn.fenritor.vip.ui.shgm.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tsy.sdk.myokhttp.MyOkHttp;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;

public class VipInfoNewActivity extends BaseActivity {

	public static final String TAG = "VipInfoNewActivity";

	/**
	 * Holds the instance that last ran initWidget; getFbAct hands it to other code, and it stays
	 * null until some instance has been initialized.
	 */
	private static VipInfoNewActivity	fbAct;
	@Bind(R.id.tv_title)
	TopView tv_title;
	@Bind(com.tsy.sdk.myokhttp.R.id.scrollView)
	ScrollView scrollView;
	@Bind(R.id.vip_k_pk)
	TextView vip_k_pk;
	@Bind(R.id.vip_k_yk)
	TextView vip_k_yk;
	@Bind(R.id.vip_k_pk_1)
	View vip_k_pk_1;
	@Bind(R.id.vip_k_yk_1)
	View vip_k_yk_1;
	@Bind(R.id.tv_vip_id)
	TextView tv_vip_id;
	@Bind(R.id.tv_vip_levelname)
	TextView tv_vip_levelname;
	@Bind(R.id.tv_vip_name)
	TextView tv_vip_name;
	@Bind(R.id.tv_vip_rhdate)
	TextView tv_vip_rhdate;
	@Bind(R.id.vip_mem_top)
	RelativeLayout vip_mem_top;
	@Bind(R.id.vip_member_sj_fragment)
	LinearLayout vip_member_sj_fragment;
	@Bind(R.id.vip_member_sj_fragment_2)
	LinearLayout vip_member_sj_fragment_2;
	@Bind(R.id.vip_member_bj_fragment)
	LinearLayout vip_member_bj_fragment;
	@Bind(R.id.linearlayout1)
	LinearLayout linearlayout1;
	@Bind(R.id.linearlayout2)
	LinearLayout linearlayout2;
	@Bind(R.id.dhc_tv_username1)
	TextView dhc_tv_username1;
	@ViewInject(R.id.viewpager)
	ViewPager vp;
	private String qiyemingcheng;
	private String xin;
	private String zjlx;
	private String zjhm;
	private String province;
	private String city;
	private String area;
	private String code;
	private String phone;
	private String chooseAddress;
	private String provinceID;
	private String cityID;
	private String areaID;
	private AddressProvinceInfo provinceinfo;
	private AddressCityInfo cityinfo;
	private AddressAreaInfo areainfo;

	private VipZjDialog cartTypeDialog;

	private int cardTypePos = 0;

	CabinListFragmentAdater vpAdater;
	List<Fragment> fragList = new ArrayList<Fragment>();
	private MyOkHttp mMyOkHttp;

	FlightTicketCabinListInter cabininterface;

	private boolean cannext = false;



	/**
	 * The order matters: setContentView must come before ButterKnife.bind, which looks the fields
	 * up in the content view. initData must come after bind because it writes to those fields.
	 */
	@Override
	public void initWidget() {
		setContentView(R.layout.activity_vip_member);
		ButterKnife.bind(this);
		fbAct = this;
		initData();


	}

	private void initData() {

		tv_title.setTitle("凤凰知音");
		tv_title.setTitlecolor("#FFFFFF");
		tv_title.setTitleBackcolor(getResources().getColor(R.color.cabin_red_color));
		tv_title.setTittleLeftImgBackground(R.drawable.dhc_btn_back_arrow_img_white);


		// With no cached member, the header texts and panel visibility stay as the layout defines
		// them, but the three fragments below are still added.
		if(CacheData.memberInfo != null){
			// The card number is shown in groups. For example, a vip number of 123456789012
			// becomes 123 456 789 012; formatCardNumberShow explains the length it needs.
			tv_vip_id.setText(formatCardNumberShow(CacheData.memberInfo.getVipInfo().getVipNo())+"");
			tv_vip_levelname.setText("凤凰知音 "+CacheData.memberInfo.getVipInfo().getVipLevelStr());
			tv_vip_name.setText(CacheData.memberInfo.getUserName());
			tv_vip_rhdate.setText(CacheData.memberInfo.getVipInfo().getJoinDate());

			// The level string selects one of three layouts. The two levels tested here show
			// linearlayout1 with the second upgrade container and set dhc_tv_username1's label.
			// The level in the next test shows linearlayout1 with the first container, and any
			// other level shows linearlayout2 with the first container.
			if("终白卡".equals(CacheData.memberInfo.getVipInfo().getVipLevelStr())
					|| "卓越终白卡".equals(CacheData.memberInfo.getVipInfo().getVipLevelStr())){
				dhc_tv_username1.setText("保级");
				linearlayout1.setVisibility(View.VISIBLE);
				linearlayout2.setVisibility(View.GONE);
				vip_member_sj_fragment.setVisibility(View.GONE);
				vip_member_sj_fragment_2.setVisibility(View.VISIBLE);
			}else if("普卡".equals(CacheData.memberInfo.getVipInfo().getVipLevelStr())){
				linearlayout1.setVisibility(View.VISIBLE);
				linearlayout2.setVisibility(View.GONE);
				vip_member_sj_fragment.setVisibility(View.VISIBLE);
				vip_member_sj_fragment_2.setVisibility(View.GONE);
			}else {
				linearlayout1.setVisibility(View.GONE);
				linearlayout2.setVisibility(View.VISIBLE);
				vip_member_sj_fragment.setVisibility(View.VISIBLE);
				vip_member_sj_fragment_2.setVisibility(View.GONE);
			}


		}

		// All three fragments are placed regardless of the branch above; which ones the user sees
		// depends only on the visibility of their containers.
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		VipMenberSJFragment menberSJFragment = new VipMenberSJFragment();
		VipMenberSJbjFragment menberSJbjFragment = new VipMenberSJbjFragment();
		VipMemberBJFragment memberBJFragment = new VipMemberBJFragment();

		transaction.replace(R.id.vip_member_sj_fragment, menberSJFragment);
		transaction.replace(R.id.vip_member_sj_fragment_2, menberSJbjFragment);
		transaction.replace(R.id.vip_member_bj_fragment, memberBJFragment);
		// commit schedules the transaction, so the fragments are attached after this method
		// returns rather than during it.
		transaction.commit();


	}

	/**
	 * Switches between the two upgrade containers. The tapped label gets colorT3 text and a red
	 * bar beneath it, and its container stays visible; the other label gets colorT9 text and a
	 * white bar. The ids must match the two views given listeners in
	 * VipInfoNewActivity$$ViewBinder.
	 */
	@OnClick({R.id.vip_k_pk, R.id.vip_k_yk})
	@SensorsDataInstrumented
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.vip_k_pk:
				vip_member_sj_fragment.setVisibility(View.VISIBLE);
				vip_member_sj_fragment_2.setVisibility(View.GONE);
				vip_k_pk.setTextColor(getResources().getColor(R.color.colorT3));
				vip_k_yk.setTextColor(getResources().getColor(R.color.colorT9));
				vip_k_pk_1.setBackgroundColor(Color.parseColor("#EE2934"));
				vip_k_yk_1.setBackgroundColor(getResources().getColor(R.color.white));
				break;
			case R.id.vip_k_yk:
				vip_member_sj_fragment.setVisibility(View.GONE);
				vip_member_sj_fragment_2.setVisibility(View.VISIBLE);
				vip_k_pk.setTextColor(getResources().getColor(R.color.colorT9));
				vip_k_yk.setTextColor(getResources().getColor(R.color.colorT3));
				vip_k_pk_1.setBackgroundColor(getResources().getColor(R.color.white));
				vip_k_yk_1.setBackgroundColor(Color.parseColor("#EE2934"));
				break;
		}
		// Tracking runs after the switch, for any clicked view.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}


	/**
	 * The screen closes only when both the request code and the result code are 2000; any other
	 * result gets only the base class call.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 2000) {
			if (resultCode == 2000) {
				finish();
			}
		}
	}


	/**
	 * 保存选择的地址信息
	 */
	private void initSubmitAddressInfoShow(AddressProvinceInfo provinceinfo, AddressCityInfo cityinfo, AddressAreaInfo areainfo, String chooseAddress) {
		// Each piece of address is stored as given, but the name fields behave differently on
		// null. A null province or city keeps the previous name, whereas a null area resets both
		// area and areaID to empty strings.
		this.provinceinfo = provinceinfo;
		if (provinceinfo != null) {
			province = provinceinfo.getProvince();
		}
		this.cityinfo = cityinfo;
		if (cityinfo != null) {
			city = cityinfo.getCity();
		}
		this.areainfo = areainfo;
		if (areainfo != null) {
			area = areainfo.getArea();
		} else {
			area = "";
			areaID = "";
		}

		this.chooseAddress = chooseAddress;

	}

	public static VipInfoNewActivity getFbAct() {

		return fbAct;
	}

	/**
	 * Reads the platform's status_bar_height dimension. If no such resource exists, getIdentifier
	 * returns 0 and getDimensionPixelSize throws Resources.NotFoundException.
	 */
	public static int getStatusBarHeight(Context context) {
		Resources resources = context.getResources();
		int resourceId = resources.getIdentifier("status_bar_height",
				"dimen", "android");
		return resources.getDimensionPixelSize(resourceId);
	}

	/**
	 * Only non-blank names of two or more characters are handled. The first character and the rest
	 * go to PinYinUtil separately, so a three-character name is split one plus two.
	 */
	private void refreshEname(String contactName) {
		// 姓名
		if (StringUtils.isNotBlank(contactName) && contactName.length() > 1) {
			PinYinUtil.getPinYin(contactName.substring(0, 1));
			PinYinUtil.getPinYin(contactName.substring(1));
		}
	}


	/**
	 * A null, empty or whitespace-only number yields an empty string. Otherwise the first nine
	 * characters are split into three groups of three and the rest forms a fourth group. For
	 * example, 123456789 gives 123 456 789 followed by a trailing space, and fewer than nine
	 * characters make substring throw StringIndexOutOfBoundsException.
	 */
	public static String formatCardNumberShow(String cardNo) {
		StringBuilder sb = new StringBuilder();
		if (StringUtils.isNotBlank(cardNo)) {
			sb.append(cardNo.substring(0, 3));
			sb.append(" ");
			sb.append(cardNo.substring(3, 6));
			sb.append(" ");
			sb.append(cardNo.substring(6, 9));
			sb.append(" ");
			sb.append(cardNo.substring(9, cardNo.length()));
		}

		return sb.toString();

	}


}
