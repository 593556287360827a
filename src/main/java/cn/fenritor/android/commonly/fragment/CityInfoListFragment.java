/*
 * Shows a city picker made of a letter-grouped, pinned-header list with a side index bar, a search
 * list that takes over while text is typed, and, in type 1, a grid of chosen cities with a size
 * limit. onViewCreated reads model, type and flag from the hosting CityListActivity and city data
 * from the intent extras, sets gngj, and then calls initData. initData builds the groups through
 * CityListLogic and may drop the "热门" group. For flight models it also starts a hot-city request
 * whose result inserts a new "热门" group and rebuilds the index bar. Row clicks from both adapters
 * go through chooseinterface, which adds to choosedCityList; getChoosedCityList returns that list.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.adapter.CityInfoChooseListGroupAdapter;
import cn.fenritor.android.commonly.adapter.CityInfoListGroupAdapter;
import cn.fenritor.android.commonly.adapter.CitySearchListAdapter;
import cn.fenritor.android.commonly.entity.CityContentGroupData;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.FlightHotCity;
import cn.fenritor.android.commonly.entity.commonentity.HotAirportCityRes;
import cn.fenritor.android.commonly.inter.CommmonCityChooseInter;
import cn.fenritor.android.commonly.logic.CityListLogic;
import cn.fenritor.android.commonly.logic.RequestLogic;
import cn.fenritor.android.commonly.request.GetHotCityRequest;
import cn.fenritor.android.commonly.response.HotCityResponse;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContactListSlidBar;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.pinnedheaderlistview.PinnedHeaderListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CityInfoListFragment extends BaseFragment {
	private View allview;
	@ViewInject(R.id.city_infolist_fragment_chooosecitys)
	ScrollViewForGridView	chooosecitys_gridview;
	
	@ViewInject(R.id.city_select_note_tv)
	TextView					note_tv;
	
	@ViewInject(R.id.city_hasselect_title_tv)
	TextView					hasselect_title_tv;
	/**
	 * Set only in the type 1 path, from the MAXCANCHOOSECITYS extra, with a default of 10;
	 * chooseinterface uses it as the upper bound on choosedCityList.
	 */
	private int maxcanchoosecitys;
	
	private CityInfoChooseListGroupAdapter	chooseListGroupAdapter;
	
	/** 选择的城市列表 */
	private ArrayList<CityContent>	choosedCityList;
	/** 当前的城市： 具体城市，出入间，国内外切换 */
	private CityContent				currentCity;
	@ViewInject(R.id.city_infolist_fragment_search_edit_lineral)
	LinearLayout					edit_lineral;
	@ViewInject(R.id.city_infolist_fragment_search_edit)
	ClearEditText					search_edit;
	@ViewInject(R.id.city_infolist_fragment_search_tv)
	TextView						fragment_search_tv;
	@ViewInject(R.id.city_infolist_fragment_search_lv)
	ListView						search_lv;
	@ViewInject(R.id.city_infolist_fragment_lv)
	PinnedHeaderListView			fragment_lv;
	@ViewInject(R.id.city_infolist_fragment_lv_real)
	LinearLayout					lv_real;
	@ViewInject(R.id.city_infolist_fragment_sidrbar)
	ContactListSlidBar				slidBar;
	@ViewInject(R.id.city_infolist_fragment_lv_real_contenterrorlayout)
	ContentErrorLayout				contenterrorlayout;
	@ViewInject(R.id.contact_list_fragment_index)
	TextView						indextv;
	private CityInfoListGroupAdapter	grpupadapter;
	private List<CityContentGroupData>	cityContentGroupDatas;
	private List<String>				stringposit;
	private CitySearchListAdapter	searchAdapter;
	private int						type;
	private int						model;
	/** 判断是国内外的标识0：国内  1：国际 */
	public int						gngj		= 1;
	private ArrayList<CityContent> mCityList;
	/**
	 * When it is 1 for models 0 or 4 and CF_CITY is present, initData removes every group lettered
	 * "热门".
	 */
	private int flag;//标示是国内转切换国际还是国际切换完内
	private CityContent cf_city;
	
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		allview = inflater.inflate(R.layout.cityinfolistfragment_layout, container, false);
		// Binds every @ViewInject field to views in the inflated layout; each later view access
		// depends on this having run.
		x.view().inject(this, allview);
		return allview;
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		// The host activity must be a CityListActivity, because these casts fail on any other
		// host.
		model = ((CityListActivity) getActivity()).model;
		type = ((CityListActivity) getActivity()).type;
		flag=((CityListActivity) getActivity()).flag;
		currentCity = (CityContent) getActivity().getIntent().getExtras().get("CURRENT_CITY");
		cf_city = (CityContent) getActivity().getIntent().getExtras().get("CF_CITY");
		mCityList=(ArrayList<CityContent>) getActivity().getIntent().getExtras().get("CHECK_IN_CITY_DATA");
		// Type 1 is the multi-select mode. It reuses the CURRENT_CITYS list when it is non-empty,
		// and otherwise starts an empty list so that later size checks and adds have a list to
		// work on.
		if(type==1)
		{
			note_tv.setVisibility(View.VISIBLE);
			hasselect_title_tv.setVisibility(View.VISIBLE);
			
			ArrayList<CityContent> tmpchoosecontents=(ArrayList<CityContent>) getActivity().getIntent()
				.getExtras().get("CURRENT_CITYS");
			maxcanchoosecitys=getActivity().getIntent().getExtras().getInt("MAXCANCHOOSECITYS",10);
			if(tmpchoosecontents==null||tmpchoosecontents.isEmpty())
			{
				choosedCityList=new ArrayList<CityContent>();
			}
			else
			{
				choosedCityList=tmpchoosecontents;
			}
		}
		// Only models 0, 4 and 2 can switch to domestic, and only when CURRENT_CITY is present and
		// marked "0"; the title bar buttons are updated to match.
		if ((model == 0)
			|| (model == 4) || (model == 2) )
		{
			if (currentCity != null)
			{
				if ("0".equals(currentCity.getGngj()))
				{
					gngj = 0;
					((CityListActivity) getActivity()).topview.setTitleLeftAndRightDefaultButton(1);
				}
			}
		}
		
		// Model 1 and models 2, 6, 7, 8 and 9 get the same hint on both the placeholder and the
		// edit field; other models keep whatever hint the layout sets.
		if (model == 1)
		{
			fragment_search_tv.setHint("北京/bj/beijing");
			search_edit.setHint("北京/bj/beijing");
		}
		else if ((model == 2) || (model == 6) || (model == 7)
			|| (model == 8) || (model == 9))
		{
			search_edit.setHint("北京/bj/beijing");
			fragment_search_tv.setHint("北京/bj/beijing");
		}
		
		// Must come after model, type, gngj and choosedCityList are set, because the adapters
		// built in initData take these values when they are constructed.
		initData();
		
		edit_lineral.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				// Tapping the placeholder row swaps it for the real edit field, gives that field
				// focus and toggles the soft keyboard.
				edit_lineral.setVisibility(View.GONE);
				search_edit.setVisibility(View.VISIBLE);
				search_edit.setFocusable(true);
				search_edit.setFocusableInTouchMode(true);
				search_edit.requestFocus();
				search_edit.findFocus();
				InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
		
		search_edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				LogUtils.e("onTextChanged", s.toString());
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}
			
			@Override
			public void afterTextChanged(Editable s)
			{
				LogUtils.e("afterTextChanged", s.toString());
				// Every edit goes through setEditViewShow, which chooses between the grouped list
				// and the search results.
				setEditViewShow(s);
			}
		});
		super.onViewCreated(view, savedInstanceState);
	}
	
	/**
	 * 是否包含当前选中的城市
	 * @param node 要检查的城市
	 * @return 已选列表中有相同城市编码时为true
	 */
	
	private boolean booleanContainCityConntent(CityContent node)
	{
		// Matches by getCityCode equality and not by object identity. For example, a selected city
		// with code "SHA" makes any node with code "SHA" count as already chosen. An empty list or
		// a null node gives false.
		boolean flag=false;
		if(choosedCityList==null||choosedCityList.isEmpty()||node==null)
		{
			return flag;
		}
		else
		{
			for(int i=0;i<choosedCityList.size();i++)
			{
				if(choosedCityList.get(i).getCityCode().equals(node.getCityCode()))
				{
					return true;
				}
			}
		}
		return flag;
	}
	
	public void initData()
	{
		if(type==1)
		{
			chooseListGroupAdapter=new CityInfoChooseListGroupAdapter( getActivity(),choosedCityList,model,type);
			chooosecitys_gridview.setAdapter(chooseListGroupAdapter);
		}
		// Model 3 builds its groups from the CHECK_IN_CITY_DATA list passed in the intent instead
		// of the shared city data.
		if (model != 3)
		{
			cityContentGroupDatas = CityListLogic.initCityData(gngj, model, currentCity);
		}
		else
		{
			cityContentGroupDatas = CityListLogic.initCheckData(gngj, model, mCityList);
		}
		if((model==0 || model==4 ) && flag==1 && cf_city!=null){
			if(cityContentGroupDatas!=null && !cityContentGroupDatas.isEmpty()){
				// Iterates from the end so that removing a group does not shift the index of
				// groups not yet checked.
				for(int i=cityContentGroupDatas.size()-1;i>=0;i--){
				CityContentGroupData mCityContentGroupData=cityContentGroupDatas.get(i);
					if("热门".equals(mCityContentGroupData.getLetter())){
						cityContentGroupDatas.remove(mCityContentGroupData);
					}
				}
			}
		}
		if((model==0 || model==4 ) && currentCity!=null){
			// The hot-city query is keyed on the current city's code, sent as cfcs in the XML
			// body.
			GetHotCityRequest mGetHotCityRequest=new GetHotCityRequest();
			// The request is only made when CURRENT_CITY was supplied in the intent extras.
			mGetHotCityRequest.setCfcs(currentCity.getCityCode());
			RequestForJson mRequestForJson=new RequestForJson(VeApplication.getAppTravelType());
			RequestLogic.startNetWork(mRequestForJson.getHotCity(mGetHotCityRequest
					.toXML()), new ProgressDialog.HpptRequestCallBackImpl()
			{
				
				@Override
				public String onSuccess(String result)
				{
					// The handler uses grpupadapter, which initData assigns after starting this
					// request.
					HotCityResponse mHotCityResponse=PraseUtils.parseJson(result, HotCityResponse.class);
					if(mHotCityResponse.isSuccess()){
						ArrayList<HotAirportCityRes> mActs=mHotCityResponse.getActs();
						if(mActs!=null && !mActs.isEmpty()){
							List<FlightHotCity> mFlightHotCitys=new ArrayList<>();
							for(int i=0;i<mActs.size();i++){
								mFlightHotCitys.add(mActs.get(i).changeToHot());
							}
							if(!mFlightHotCitys.isEmpty()){
								for(int i=0;i<mFlightHotCitys.size();i++){
								// Each response entry is converted twice, first to FlightHotCity
								// and then to CityContent, and appended to the hotddcontents
								// field. getddHotGroupByGngj reads from that field.
								hotddcontents.add(mFlightHotCitys.get(i).changeTo());
								}
								CityContentGroupData mCityContentGroupData=getddHotGroupByGngj();
								if(mCityContentGroupData!=null){
								// The hot group goes to index 2 when any group is lettered "历史"
								// and to index 1 otherwise. For example, with groups [X, 历史, A],
								// the result is [X, 历史, 热门, A].
								if(isFindHistoty()){
									cityContentGroupDatas.add(2,mCityContentGroupData);
								}else{
									cityContentGroupDatas.add(1,mCityContentGroupData);
								}
								// The group count has changed, so both the adapter data and the
								// side bar's letter and position map are rebuilt.
								grpupadapter.updateData(cityContentGroupDatas);//添加完城市进行数据刷新
								initslidBar();
								}
							}
						}
					}
					return null;
				}
				
				@Override
				public void onFailure(HttpException error, String msg,
						ProgressDialog progressDialog)
				{
					
				}
			});
		}
		grpupadapter =
			new CityInfoListGroupAdapter(getActivity(), cityContentGroupDatas, model, currentCity, type,chooseinterface,gngj);
		
		fragment_lv.setAdapter(grpupadapter);
		initslidBar();
		initSearchlvView();
		
	}
	List<CityContent> hotddcontents=new ArrayList<>();
	/**
	 * Keeps only the hot cities whose getGngj string equals gngj. With gngj 0, only entries marked
	 * "0" survive. It returns null when nothing matches, so the caller inserts no group.
	 */
	public CityContentGroupData getddHotGroupByGngj(){
		CityContentGroupData mCityContentGroupData=null;
		List<CityContent> hotddcontextsNew=new ArrayList<>();
		
		for(int i=0;i<hotddcontents.size();i++){
			CityContent mCityContent=hotddcontents.get(i);
			if(String.valueOf(gngj).equals(mCityContent.getGngj())){
				hotddcontextsNew.add(mCityContent);
			}
		}
		if(!hotddcontextsNew.isEmpty()){
			mCityContentGroupData=new CityContentGroupData("热门", hotddcontextsNew);
		}
		return mCityContentGroupData;
	}
	/**
	 * Reports whether any group carries the letter "历史"; a null or empty group list gives false.
	 */
	private boolean isFindHistoty()
	{
		boolean flag=false;
		if(cityContentGroupDatas==null || cityContentGroupDatas.isEmpty()){
			return false;
		}else{
			for(int i=0;i<cityContentGroupDatas.size();i++){
				CityContentGroupData mCityContentGroupData=cityContentGroupDatas.get(i);
				if("历史".equals(mCityContentGroupData.getLetter())){
					return true;
				}
			}
		}
		
		return flag;
	}
	private void initslidBar()
	{
		// Holds the bar letters, one per group and in group order. It stays null for an empty
		// list, in which case the bar keeps its previous letters.
		String[] abc = null;
		if ((cityContentGroupDatas != null) && (!cityContentGroupDatas.isEmpty()))
		{
			abc = new String[cityContentGroupDatas.size()];
			for (int i = 0; i < cityContentGroupDatas.size(); i++)
			{
				abc[i] = cityContentGroupDatas.get(i).getLetter();
			}
		}
		if (abc != null)
			slidBar.refreshSlidBarData(abc);
		slidBar.setTextView(indextv);
		// Builds a flat list that mirrors the list view rows: one header letter per section,
		// followed by one empty string per item. For example, sections A with 2 items and B with 1
		// item give ["A","","","B",""]. Touching B then yields position 3, which is the header row
		// of B.
		stringposit = new ArrayList<String>();
		for (int i = 0; i < cityContentGroupDatas.size(); i++)
		{
			String name = cityContentGroupDatas.get(i).getLetter();
			stringposit.add(name);
			int count = grpupadapter.getCountForSection(i);
			for (int j = 0; j < count; j++)
			{
				stringposit.add("");
			}
		}
		slidBar.setOnTouchingLetterChangedListener(new ContactListSlidBar.OnTouchingLetterChangedListener() {
			
			@Override
			public void onTouchingLetterChanged(String s)
			{
				// indexOf returns the first match, so a letter jumps to its own section header.
				int position = stringposit.indexOf(s);
				fragment_lv.setSelection(position);
			}
		});
	}
	
	private void initSearchlvView()
	{
		
		searchAdapter = new CitySearchListAdapter(getActivity(), model, type,chooseinterface,gngj);
		search_lv.setAdapter(searchAdapter);
		// Applies any text already in the field, so the search view state survives a rebuild of
		// the adapters.
		setEditViewShow(search_edit.getEditableText());
	}
	
	private void setEditViewShow(Editable s)
	{
		// Whitespace-only text counts as blank and brings back the grouped list.
		if (StringUtils.isNotBlank(s.toString()))
		{
			lv_real.setVisibility(View.GONE);
			search_lv.setVisibility(View.VISIBLE);
			if ((model == 0) || (model == 4))
			{
				// Flight search is filtered by gngj, hotel search uses the category value that
				// CityListLogic derives from the model, and model 3 searches the in-memory
				// mCityList. Any other model shows the search list without refreshing it.
				searchAdapter.refreshView(VeDbUtils.searchFlightCityBylike(s.toString(), gngj + ""), s.toString());
			}
			else if ((model == 1))
			{
				searchAdapter.refreshView(VeDbUtils.searchTrainCityBylike(s.toString()), s.toString());
			}
			else if ((model == 2) || (model == 6) || (model == 7)
				|| (model == 8) || (model == 9))
			{
				searchAdapter.refreshView(
					VeDbUtils.searchHotelCityBylike(s.toString(), CityListLogic.getCityListCplx(model), gngj + ""),
					s.toString());
			}
			else if (model == 3)
			{
				searchAdapter.refreshView(CityListLogic.searchData(mCityList, s.toString()), s.toString());
			}
		}
		else
		{
			lv_real.setVisibility(View.VISIBLE);
			search_lv.setVisibility(View.GONE);
			
		}
	}
	
	/**
	 * 数据列表列表点击事件回调
	 */
	CommmonCityChooseInter chooseinterface = new CommmonCityChooseInter() {
		
		@Override
		public void choosedCityContent(CityContent node)
		{
			// A city whose code is already chosen is ignored without a message. Otherwise it is
			// added only while fewer than maxcanchoosecitys are selected. With the default of 10
			// and 10 already chosen, the user gets the limit toast instead.
			if(!booleanContainCityConntent(node))
			if(choosedCityList.size()<maxcanchoosecitys)
			{
				choosedCityList.add(node);
				chooseListGroupAdapter.updateCityContents(choosedCityList);
			}
			else
			{
				ToastUtils.Toast_default("当前最多可选"+maxcanchoosecitys+"个城市");
			}
		}
	};
	
	/**
	 * Returns the list instance that this fragment itself changes. It is null unless type was 1.
	 */
	public ArrayList<CityContent> getChoosedCityList()
	{
		return choosedCityList;
	}
	
}
