/*
 * Builds a change request for an existing travel approval. initData reads the detail response from
 * the host activity's intent and fills a RecyclerView with four fixed change options. Clicking an
 * option opens a calendar, contact picker or city picker, and onActivityResult stores the chosen
 * date, people or cities in fields and pushes display text back to the adapter. The host calls
 * checkData, which stops at the first rule broken, and then formatData, which copies into an
 * ApplyChangeRequest only the fields for the codes selected in the adapter.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.approval.activity.TravelAndApprovalSelectCostcentreActivity;
import cn.fenritor.android.approval.adapter.TravelAndApprovalApplyChangeAdapter;
import cn.fenritor.android.approval.entity.ApplyChangeRequest;
import cn.fenritor.android.approval.entity.ApprovalChange;
import cn.fenritor.android.approval.entity.ChangePersonData;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyPeopleinfos;
import cn.fenritor.android.approval.response.TravelAndApprovalApplyDeatilResponse;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelAndApprovalApplyChangeFragment extends BaseFragment {
	@ViewInject(R.id.travel_and_approval_apply_change_fragment_reason_content_cet)
	ClearEditText reason_content_tv;
	@ViewInject(R.id.travel_and_approval_apply_change_fragment_rlv)
	RecyclerView recyclerView;
	TravelAndApprovalApplyChangeAdapter applyChangeAdapter;
	/**
	 * Request codes for startActivityForResult, matched in onActivityResult; they must stay
	 * distinct or one picker's result would be read as another's.
	 */
	private final int AddAdress=100;
	private final int AddPerson=101;
	private final int ChooseDate=102;
	/**
	 * People added as travellers; handed to the contact picker so it opens with the current
	 * selection, and refilled in place by refreshContactView.
	 */
	ArrayList<Contact> choosePeron=new ArrayList<>();
	/**
	 * Added destination cities; reassigned, not merged, from each city-picker result and read by
	 * checkData and formatData.
	 */
	ArrayList<CityContent> choosedCityList=new ArrayList<>();
	/**
	 * Detail of the approval being changed, read once in initData; checkData dereferences it when
	 * people or cities have been added.
	 */
	TravelAndApprovalApplyDeatilResponse responseData;
	String chooseDate;//选择的延期日期
	String maxDate;//选择延期时允许的最大延期日期
	String minDate;//选择延期时允许的最小延期日期

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view= inflater.inflate(R.layout.travel_and_approval_apply_change_fragment, container, false);
		// xUtils injection fills the @ViewInject fields from this view; they stay null until this
		// runs, which is why initData waits for onViewCreated.
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initData();

	}
	private void  initData() {
		// The host activity must put the detail under "listinfos"; without it, or with a blank
		// getCcrqz(), the three date fields stay null and the adapter receives a null response.
		responseData= (TravelAndApprovalApplyDeatilResponse) getActivity().getIntent().getSerializableExtra("listinfos");
		if (responseData!=null&& StringUtils.isNotBlank(responseData.getCcrqz())){
			// The calendar opens on the same day that is used as the lower bound, and the upper
			// bound is computed from that bound rather than from getCcrqz() directly.
			chooseDate=VeDate.getNextDay(responseData.getCcrqz(),"1");
			minDate=VeDate.getNextDay(responseData.getCcrqz(),"1");//最早可选出差结束日期的次日
			maxDate = VeDate.getNextDay(minDate,"180");//最晚可选最早日期后180天
		}
		applyChangeAdapter=new TravelAndApprovalApplyChangeAdapter(getActivity(),formatShowData(),responseData);
		LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(applyChangeAdapter);
		// The adapter reports the clicked row's code. Codes 4, 5 and 7 open a picker; code 6 has
		// no branch here, and its amount is read later through the adapter's getAddPrice.
		applyChangeAdapter.setOnItemClickLitener(new TravelAndApprovalApplyChangeAdapter.OnItemClickLitener() {
			@Override
			public void onItemClick(View view, String str) {
				if("4".equals(str)){//延期
					Intent intent=new Intent(getActivity(),CalendarActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("DATE", chooseDate);
					bundle.getInt("MODEL", 1);
					bundle.putString("TITEL_VALUE", "延期日期");
					bundle.putString("minDate", minDate);
					bundle.putString("maxDate", maxDate);

					intent.putExtras(bundle);
					startActivityForResult(intent, ChooseDate);
				}else if("5".equals(str)){//增加出差人
					Intent intent=new Intent(getActivity(), SelectCommonContactsActivity.class);
					intent.putExtra("MODEL", 61);
					intent.putExtra("MAXCOUNT", 10000);
					// Passing the current list lets the picker start from it; the returned list
					// replaces choosePeron rather than adding to it.
					intent.putExtra("contacts", choosePeron);
					intent.putExtra("TITLE", "添加人员");
					intent.putExtra("JUMP_CLASS",TravelAndApprovalSelectCostcentreActivity.class);
					intent.putExtra("JUMP_CLASS_FLAG","TravelAndApprovalApplyChangeActivity");
					startActivityForResult(intent,AddPerson);

				}else if("7".equals(str)){//增加目的地
					Intent intent=new Intent(getActivity(), CityListActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("MODEL", 2);
					bundle.putInt("TYPE", 1);
					bundle.putString("TOPVIEW_TITLE", "选择目的地");
					// The current cities are passed in the same way, so the picker returns the
					// full new selection.
					bundle.putSerializable("CURRENT_CITYS", choosedCityList);
					intent.putExtras(bundle);
					startActivityForResult(intent, AddAdress);

				}

			}
		});
	}
	/**
	 * Pairs each label with the code at the same index; these codes are the strings the click
	 * listener and formatData test for, so both arrays must keep the same length and order.
	 */
	private ArrayList<ApprovalChange> formatShowData(){
		String[] changeDesc = {"项目延期","增加预算","增加出差人员","增加目的地"};
		String[] changeCode={"4","6","5","7"};
		ArrayList<ApprovalChange> data=new ArrayList<>();
		for (int i = 0; i < changeDesc.length; i++) {
			ApprovalChange table = new ApprovalChange();
			table.setChangeThing(changeDesc[i]);
			table.setCode(changeCode[i]);
			data.add(table);
		}

		return  data;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the presence of data is checked, not resultCode, so a null Intent leaves the stored
		// selection unchanged.
		switch (requestCode){
			case AddAdress: //选择增加目的地
			if (data!=null) {
				choosedCityList= (ArrayList<CityContent>) data.getSerializableExtra("CURRENT_CITYS");
				// Type 0 gives city names for display; the codes are only built in formatData.
				applyChangeAdapter.refreshCityView(formatCity(choosedCityList,0));
			}
				break;
			case AddPerson://选择增加出差人
				if (data!=null) {
					ArrayList<Contact> contacts = (ArrayList<Contact>) data.getSerializableExtra("contacts");
					refreshContactView(contacts);
				}
				break;
			case ChooseDate://选择变更日期
				if (data!=null){
					chooseDate=data.getStringExtra("CHOOSE_DATE");
					applyChangeAdapter.refreshDateView(chooseDate);
				}
				break;

		}
	}

	/**
	 * Copies into the existing list instead of reassigning it, so later pickers and checks see the
	 * same object; data must not be null, since addAll throws on null.
	 */
	public void refreshContactView(ArrayList<Contact> data){
		choosePeron.clear();
		choosePeron.addAll(data);
		applyChangeAdapter.refreshPersonView(formatPerson(choosePeron));
	}
	/**
	 * Joins names when type is 0 and city codes otherwise, comma separated with the trailing comma
	 * removed; null or empty input gives "".
	 */
	private String formatCity(ArrayList<CityContent> contacts,int type) {
        StringBuilder stringBuilder = new StringBuilder();
        if (contacts != null && !contacts.isEmpty()) {
            for (CityContent contact : contacts) {
				if (type==0) {
					stringBuilder.append(contact.getCityName());
				}else {
					stringBuilder.append(contact.getCityCode());
				}
                stringBuilder.append(",");
            }
        }
        // Example: names A and B build "A,B," and the last character is cut, giving "A,B".
        if (stringBuilder.toString().length()>0)
            return stringBuilder.toString().substring(0,stringBuilder.toString().length()-1);
        else
            return  "";
    }
	/**
	 * Joins contact names the same way formatCity does; a null name is appended as the text "null"
	 * by StringBuilder.
	 */
	private String formatPerson(ArrayList<Contact> contacts) {
        StringBuilder stringBuilder = new StringBuilder();
        if (contacts != null && !contacts.isEmpty()) {
            for (Contact contact : contacts) {
                stringBuilder.append(contact.getName());
                stringBuilder.append(",");
            }
        }
        if (stringBuilder.toString().length()>0)
            return stringBuilder.toString().substring(0,stringBuilder.toString().length()-1);
        else
            return  "";
    }

	/**
	 * Each failed rule shows one toast and returns false. The person and city checks run whenever
	 * those lists are non-empty, even if codes 5 or 7 are not selected.
	 */
	public boolean checkData(){
		if (StringUtils.isBlank(applyChangeAdapter.getChooseData())){
			ToastUtils.Toast_default("请选择变更事项");
			return false;
		}
		if (StringUtils.isBlank(reason_content_tv.getTextTrim().toString())){
			ToastUtils.Toast_default("请输入变更原因");
			return false;
		}
		// Compares every original getCxrid() with every added contact's getEmpId(); a single match
		// rejects the whole set.
		if(choosePeron!=null&&!choosePeron.isEmpty()){//判断增加的人员中是否包含原始出差人
			if (responseData.getCxrjh()!=null&&!responseData.getCxrjh().isEmpty()){
				for (TravelAndApprovalAddApplyPeopleinfos contact1:responseData.getCxrjh()){
					for(Contact contact2:choosePeron){
						if (contact1.getCxrid().equals(contact2.getEmpId())){
							ToastUtils.Toast_default("增加出差人中不允许包含原出差申请人！");
							return false;

						}
					}
				}
			}
			//校验姓名
			for (Contact contact:choosePeron){
				if(StringUtils.isBlank(contact.getName())){
					ToastUtils.Toast_default("请填写人员姓名");
					return false;
				}
			}
		}

		// getMddid() is split on commas and each non-blank entry is compared with every added
		// city's code; for example, "A,B" with an added city coded B fails.
		if (choosedCityList.size()>0){//判断原目的地和增加目的地是否相同
			if (StringUtils.isNotBlank(responseData.getMddid())){
				String [] mdds=responseData.getMddid().split(",");
				for (int i = 0; i < mdds.length; i++) {
					for (CityContent content:choosedCityList){
						if (StringUtils.isNotBlank(mdds[i])){
							if (mdds[i].equals(content.getCityCode())){
								ToastUtils.Toast_default("增加目的地和原目的地不能相同！");
								return false;
							}
						}
					}

				}

			}
		}

		return  true;
	}

	/**
	 * Meant to run after checkData succeeds. The selected-codes string is tested with contains, so
	 * each code's fields are filled only when that code is present.
	 */
	public ApplyChangeRequest formatData(){
		ApplyChangeRequest request=new ApplyChangeRequest();
		request.setCzlx("I");
		request.setBgsx(applyChangeAdapter.getChooseData());
		request.setBgsm(reason_content_tv.getTextTrim());
		if (applyChangeAdapter.getChooseData().contains("4")){//延期
			request.setYqsj(chooseDate);
		}

		if (applyChangeAdapter.getChooseData().contains("5")) {//增加人员
			request.setCxrjh(getChooseData());
		}
		if (applyChangeAdapter.getChooseData().contains("6")) {//增加预算
			request.setFyys(applyChangeAdapter.getAddPrice());
		}
		if (applyChangeAdapter.getChooseData().contains("7")) {//增加目的地

			// Codes and names come from the same list in the same order, so the two comma lists
			// line up entry by entry.
			request.setDdcity(formatCity(choosedCityList,1));
			request.setDdcityname(formatCity(choosedCityList,0));
		}
		return  request;
	}
	/**
	 * Maps each picked contact to a ChangePersonData in list order, copying name, getEmpId, getLx
	 * and getCct; with no contacts picked it returns an empty list.
	 */
	public ArrayList<ChangePersonData> getChooseData(){
		ArrayList<ChangePersonData> cxrjh=new ArrayList<>();
		ChangePersonData personData;
		if (choosePeron!=null){
			for(Contact contact:choosePeron){
				personData=new ChangePersonData();
				personData.setCxrxm(contact.getName());
				personData.setCxrid(contact.getEmpId());
				personData.setCxrlx(contact.getLx());
				personData.setCbzxid(contact.getCct());
				cxrjh.add(personData);
			}
		}

		return  cxrjh;
	}

}
