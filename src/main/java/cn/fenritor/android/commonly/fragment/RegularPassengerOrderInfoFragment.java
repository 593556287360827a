/*
 * Backs a form for a frequent passenger's sex, nationality, birth date, phone, rank and cost item.
 * onCreateView reads the "MODEL" argument and a serialized request: model 1 fills the form from
 * that request, and model 0 defaults the nationality and picks the first rank once the rank list
 * arrives asynchronously. Clicks open a date picker, a rank dialog, or other activities whose
 * results come back through onActivityResult into currentCostMx and currentNationality. The host
 * pushes values in with refreshShow or refreshSexAndDate, then calls checkInput and
 * formatRequestData or formatContact to copy the form out; rank and cost apply only when the
 * travel type is "B2G".
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.NationalityListActivity;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.activity.TravelCostProjectCenterActivity;
import cn.fenritor.android.commonly.entity.Nationality;
import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.entity.b2gentity.Rank;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.FrequentPassengerAddOrModifyRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetMemberRanksResponse;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.wheel.TimePickerView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 常旅乘机人信息
 */
@Instrumented
public class RegularPassengerOrderInfoFragment extends BaseFragment implements View.OnClickListener{

	/**
	 * Request taken from the arguments; only setData reads it, to prefill the form.
	 */
	FrequentPassengerAddOrModifyRequest request;

	/**
	 * Mode from the "MODEL" argument: 0 auto-selects the first rank and defaults the nationality,
	 * 1 prefills from the request and keeps its rank unless a new one is chosen, 2 also shows the
	 * cost row for B2G.
	 */
	int model;

	private RadioButton sex_boy,sex_girl;
	private RelativeLayout nationality_layout,birthday_layout,rank_layout,cost_layout;
	private TextView nationality,birthday,rank,cost;
	private ClearEditText phone;
	private CostMx currentCostMx;
	private TimePickerView timePicker;
	/**
	 * Starts empty so the rank dialog can open before the list loads; entries line up with
	 * rankList by index, and a null Rank leaves its slot null.
	 */
	private String[] ranks = {};
	private ArrayList<Rank> rankList;
	/**
	 * Index shared by ranks and rankList; it stays 0 until a rank is picked or matched.
	 */
	private int choosePos;
	/**
	 * Set by a dialog pick or a refreshShow match; in mode 1 the format methods write a rank only
	 * when this is true.
	 */
	private boolean rankChosen;
	private CustomDialog rankDialog;
	/**
	 * Request codes that onActivityResult uses to tell the cost result from the nationality
	 * result.
	 */
	private final int JUMP_COST_CENT = 100;
	private final int JUMP_NATIONAL_CENT = 200;
	/**
	 * Starts as an empty object rather than null, so the format methods have something to read
	 * before any selection.
	 */
	private Nationality currentNationality = new Nationality();

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.regular_passenger_order_info_fragment, container, false);

		LinearLayout sex_boy_layout = (LinearLayout) view.findViewById(R.id.regular_passenger_order_info_sex_boy_layout);
		sex_boy = (RadioButton) view.findViewById(R.id.regular_passenger_order_info_sex_boy);
		LinearLayout sex_girl_layout = (LinearLayout) view.findViewById(R.id.regular_passenger_order_info_sex_girl_layout);
		sex_girl = (RadioButton) view.findViewById(R.id.regular_passenger_order_info_sex_girl);
		nationality_layout = (RelativeLayout) view.findViewById(R.id.regular_passenger_order_info_nationality_layout);
		nationality = (TextView) view.findViewById(R.id.regular_passenger_order_info_nationality);
		birthday_layout = (RelativeLayout) view.findViewById(R.id.regular_passenger_order_info_birthday_layout);
		birthday = (TextView) view.findViewById(R.id.regular_passenger_order_info_birthday);
		phone = (ClearEditText) view.findViewById(R.id.regular_passenger_order_info_phone);
		rank_layout = (RelativeLayout) view.findViewById(R.id.regular_passenger_order_info_rank_layout);
		rank = (TextView) view.findViewById(R.id.regular_passenger_order_info_rank);
		cost_layout = (RelativeLayout) view.findViewById(R.id.regular_passenger_order_info_cost_layout);
		cost = (TextView) view.findViewById(R.id.regular_passenger_order_info_cost);


		// MODEL defaults to 0 when the argument is absent.
		model = getArguments().getInt("MODEL", 0);

		request = (FrequentPassengerAddOrModifyRequest) getArguments().getSerializable("FrequentPassengerAddOrModifyRequest");

		// Prefill runs before the rank list is loaded, so the rank label comes from the request's
		// stored name rather than from the list.
		if (1 == model) {
			setData();
		}
		// The rank row is visible only when the travel type is "B2G".
		SetViewUtils.setVisible(rank_layout, "B2G".equals(VeApplication.getAppTravelType()));
		sex_boy_layout.setOnClickListener(this);
		sex_girl_layout.setOnClickListener(this);
		nationality_layout.setOnClickListener(this);
		birthday_layout.setOnClickListener(this);
		rank_layout.setOnClickListener(this);
		cost_layout.setOnClickListener(this);

		// Cost row visibility is set only in mode 2; in other modes it is left as inflated.
		if (getArguments() != null && 2==getArguments().getInt("MODEL")){
			SetViewUtils.setVisible(cost_layout, "B2G".equals(VeApplication.getAppTravelType()));
			cost_layout.setOnClickListener(this);
		}

		// A CURRENT_CONTACT overrides the prefilled sex, birth date and phone; rankList is still
		// unloaded at this point, so refreshShow skips its rank lookup on this call.
		if (getArguments() != null) {
			Contact contact = (Contact) getArguments().getSerializable("CURRENT_CONTACT");
			if (contact != null) {
				refreshShow(contact);
			}
		}

		// The callback fills rankList and the parallel ranks names; on failure both keep their
		// previous values.
		CommonlyLogic.getMemberRanks(getActivity(), false, new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String resultJson) {

				GetMemberRanksResponse response = PraseUtils.parseJson(resultJson, GetMemberRanksResponse.class);

				// An unsuccessful response leaves rankList null, so neither format method writes a
				// rank.
				if (response.isSuccess()) {

					rankList = response.getZjjh();
					if (rankList != null && !rankList.isEmpty()) {

						ranks = new String[rankList.size()];

						for (int i = 0; i < rankList.size(); i++) {
							Rank rank = rankList.get(i);
							if (rank != null) {

								ranks[i] = rank.getZjmc();
							}
						}

						// For example, ranks ["A","B"] shows "A", and formatRequestData later
						// sends the Zjbh of rankList.get(0).
						if (model == 0) {			//新增自动选择第一个等级

							choosePos = 0;

							SetViewUtils.setView(rank, ranks[choosePos]);
						}


					}
				}


				return null;
			}

			@Override
			public void onFailure(HttpException arg0, String arg1, ProgressDialog progressDialog) {
			}
		});

		// New passengers default to China / "CN"; edit mode keeps whatever setData found.
		if (model == 0) {

			currentNationality.setGjzw("中国");
			currentNationality.setGjezm("CN");
			SetViewUtils.setView(nationality, currentNationality.getGjzw());

		}



		return view;
	}
	/**
	 * 编辑重置数据
	 */
	private void setData() {

		if (request != null) {

			// Any sex code other than "M" checks the female button.
			if ("M".equals(request.getXb())) {
				sex_boy.setChecked(true);
				sex_girl.setChecked(false);
			} else {
				sex_boy.setChecked(false);
				sex_girl.setChecked(true);
			}

			if (StringUtils.isNotBlank(request.getGj())) {

				// Nationality is looked up by its stored code and the first match is used; with no
				// match the label and currentNationality stay unchanged.
				List<Nationality> results = VeDbUtils.searchNationalByCode(request.getGj());
				if (results != null && !results.isEmpty()) {

					currentNationality = results.get(0);
					if (currentNationality != null) {
						SetViewUtils.setView(nationality, currentNationality.getGjzw());
					}


				}

			}

			SetViewUtils.setView(birthday, request.getCsrq());
			SetViewUtils.setView(phone, request.getSjh());

			SetViewUtils.setView(rank, request.getYgzjmc());


		}

	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// The tracking enter hook pairs with the end hooks after the switch, which run for every
		// view id.
		MethodInfo.onClickEventEnter(v, RegularPassengerOrderInfoFragment.class);

		switch (v.getId())
		{
			case R.id.regular_passenger_order_info_sex_boy_layout:
			{
				if (!sex_boy.isChecked()) {
					sex_boy.setChecked(true);
					sex_girl.setChecked(false);
				}
			}
			break;
			case R.id.regular_passenger_order_info_sex_girl_layout:
			{
				if (!sex_girl.isChecked()) {
					sex_girl.setChecked(true);
					sex_boy.setChecked(false);
				}
			}
			break;
			case R.id.regular_passenger_order_info_birthday_layout:
			{

				// The first click builds the picker, starting from the current birth date or 30
				// years before today; later clicks re-show the kept instance, so its start date is
				// not refreshed.
				if (timePicker == null) {

					String initDate = StringUtils.isNotBlank(birthday.getText().toString()) ? birthday.getText().toString()
							: VeDate.getDayForPreYear(VeDate.getStringDateShort(), -30);

					timePicker = SetViewUtils.showDateChooseDialog(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY,
							"出生日期选择", initDate, -100, false, new TimePickerView.OnTimeSelectListener() {

								@Override
								public void onTimeSelect(String year, String month, String day, String hour,
														 String minute) {
									// The picked parts are joined with "-", for example
									// "1990","05","08" becomes "1990-05-08".
									SetViewUtils.setView(birthday, year + "-" + month + "-" + day);
								}
							});

				} else {

					timePicker.show();
				}
			}
			break;
			case R.id.regular_passenger_order_info_cost_layout:
			{

				// The current cost item is passed so the list can start from it; the result
				// returns under JUMP_COST_CENT.
				Intent intent = new Intent(getActivity(), TravelCostProjectCenterActivity.class);
				intent.putExtra("MODEL", 1);
				intent.putExtra("CostMx", currentCostMx);
				startActivityForResult(intent, JUMP_COST_CENT);
			}
			break;
			case R.id.regular_passenger_order_info_nationality_layout:
			{

				Intent intent = new Intent(getActivity(), NationalityListActivity.class);

				intent.putExtra("Nationality", currentNationality);

				startActivityForResult(intent, JUMP_NATIONAL_CENT);

			}
			break;
			case R.id.regular_passenger_order_info_rank_layout:
			{

				// The dialog is built once, but its items and checked position are reset on each
				// open, so it reflects the latest ranks and choosePos.
				if (rankDialog == null) {

					rankDialog = new CustomDialog(getActivity());
					rankDialog.setType(CustomDialog.TYPE_FULL);
				}

				rankDialog.setSingleItems(ranks, choosePos, new AdapterView.OnItemClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						MethodInfo.onItemClickEnter(view, position, RegularPassengerOrderInfoFragment.class);

						// Setting rankChosen lets edit mode overwrite the stored rank with this
						// pick.
						choosePos = position;
						rankChosen = true;

						SetViewUtils.setView(rank, ranks[choosePos]);

						rankDialog.dismiss();

						SensorsDataAutoTrackHelper.trackListView(parent, view, position);
						MethodInfo.onItemClickEnd();
					}
				});
				rankDialog.showDialogBottom();

			}
			break;
			default:break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}

	public void formatRequestData (FrequentPassengerAddOrModifyRequest request) {

		// Any state other than the male button being checked gives "F".
		request.setXb(sex_boy.isChecked() ? "M" : "F");

		request.setCsrq(birthday.getText().toString());

		// The phone is trimmed here, while formatContact copies it untrimmed.
		request.setSjh(phone.getTextTrim());

		if (currentNationality != null) {
			// currentNationality can be null after a nationality result that carried no extra.
			request.setGj(currentNationality.getGjezm());
		}

		if ("B2G".equals(VeApplication.getAppTravelType())) {
			if (currentCostMx != null) {
				request.setCbzx(currentCostMx.getBh());
			}

			// The size check keeps choosePos within rankList, which can be shorter than the index
			// or still unloaded. In edit mode the rank is kept unless one was actually chosen.
			if (rankList != null && rankList.size() > choosePos && (model != 1 || rankChosen)) {

				Rank rank = rankList.get(choosePos);
				if (rank != null) {
					request.setYgzj(rank.getZjbh());
				}


			}

			// Clklx is set to "1" only when the host is a RegularPassengerEditActivity whose type
			// is 0.
			if (getActivity() instanceof RegularPassengerEditActivity && 0 == ((RegularPassengerEditActivity) getActivity()).type){
				request.setClklx("1");
			}

		}



	}


	/**
	 * 切换选择的乘机人
	 *
	 */
	public void refreshShow(Contact contact) {

		// The matching button is checked and the other cleared; anything other than "F" counts as male.
		if ("F".equals(contact.getSex())) {
			sex_girl.setChecked(true);
			sex_boy.setChecked(false);
		} else {
			sex_boy.setChecked(true);
			sex_girl.setChecked(false);
		}

		SetViewUtils.setView(birthday, contact.getBirthday());

		SetViewUtils.setView(phone, contact.getPhone());

		if ("B2G".equals(VeApplication.getAppTravelType())) {

			// Ranks are matched by Zjbh against the contact's Erk and the first match wins; with
			// no match, choosePos and the rank label keep their values.
			if (rankList != null && StringUtils.isNotBlank(contact.getErk())) {

				for (int i = 0; i < rankList.size(); i++) {

					Rank rank = rankList.get(i);
					if (rank != null && contact.getErk().equals(rank.getZjbh())) {
						choosePos = i;
						rankChosen = true;
						SetViewUtils.setView(this.rank, rank.getZjmc());
						break;
					}

				}

			}

			// Only the cost label changes; currentCostMx is untouched, so formatContact still
			// writes the previously selected cost item.
			SetViewUtils.setView(cost, contact.getCmc());

		}

	}

	public void formatContact(Contact passenger) {

		// A null passenger is ignored.
		if (passenger != null) {

			passenger.setSex(sex_girl.isChecked() ? "F" : "M");

			passenger.setBirthday(birthday.getText().toString());

			passenger.setPhone(phone.getText().toString());

			if (currentNationality != null) {
				passenger.setNat(currentNationality.getGjezm());
			}

			if ("B2G".equals(VeApplication.getAppTravelType())) {

				// The same guard as in formatRequestData: the index must be in range, and in mode
				// 1 a rank must have been chosen.
				if (rankList != null && rankList.size() > choosePos && (model != 1 || rankChosen)) {
					Rank rank = rankList.get(choosePos);
					if (rank != null) {
						passenger.setErk(rank.getZjbh());
					}
				}

				if (currentCostMx != null) {
					passenger.setCct(currentCostMx.getId());
					passenger.setCmc(currentCostMx.getMc());

				}

			}


		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Only the presence of data is checked, not resultCode; a result with no data leaves all
		// state unchanged.
		if (data != null) {


			if (JUMP_COST_CENT == requestCode) {

				currentCostMx = (CostMx) data.getSerializableExtra("CostMx");
				if (currentCostMx != null) {
					SetViewUtils.setView(cost, currentCostMx.getMc());
				}

			} else if (JUMP_NATIONAL_CENT == requestCode) {

				// This is replaced even when the extra is missing, which leaves it null and makes
				// both format methods skip the nationality.
				currentNationality = (Nationality) data.getSerializableExtra("Nationality");
				if (currentNationality != null) {
					SetViewUtils.setView(nationality, currentNationality.getGjzw());
				}

			}

		}


	}

	/**
	 * Only the phone is validated: blank first, then the mobile-number format, with a toast and
	 * false on the first failure.
	 */
	public boolean checkInput(){

		if (StringUtils.isBlank(phone.getTextTrim())){
			ToastUtils.Toast_default("请输入手机号码");

			return false;
		}

		if (!CheckColumn.isMobileNO(phone.getTextTrim())){
			ToastUtils.Toast_default("请输入正确的手机号码");

			return false;
		}

		return true;
	}

	public void refreshSexAndDate(String sex, String date) {

		if (StringUtils.isNotBlank(sex)) {

			// The code is parsed as an integer, even meaning female and odd meaning male: "4"
			// gives female, "7" gives male; non-numeric text throws NumberFormatException.
			int ks = Integer.parseInt(sex);

			if (ks % 2 == 0) {
				sex_girl.setChecked(true);
				sex_boy.setChecked(false);
			} else {
				sex_boy.setChecked(true);
				sex_girl.setChecked(false);
			}

		}

		if (StringUtils.isNotBlank(date)) {
			// Expects a compact yyyyMMdd string: "19900508" becomes "1990-05-08"; a string shorter
			// than six characters throws StringIndexOutOfBoundsException.
			String year = date.substring(0, 4);
			String month = date.substring(4, 6);
			String day = date.substring(6);
			SetViewUtils.setView(birthday, year + "-" + month + "-" + day);
		}

	}

	/**
	 * The Chinese male or female label, decided only by the male button.
	 */
	public String getSex () {
		if (sex_boy.isChecked()) {
			return "男";
		} else {
			return "女";
		}
	}

	/**
	 * The birth date exactly as shown in the view, trimmed.
	 */
	public String getDate() {
		return birthday.getText().toString().trim();
	}

}
