/*
 * Lets the user pick a landmark by typing into a search field, switching between a history list
 * and a list of search results. Each text change first copies the cached destination city and the
 * typed keyword into the shared request. A keyword longer than one character then shows the result
 * list and sends the network lookup, and an empty field shows history read from the local
 * database. The field's left icon becomes a spinning loader while a lookup is in flight and goes
 * back to the search icon when either callback fires.
 */
package cn.fenritor.android.hotel.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.hotel.adapter.HotelPOIAdapter;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.ContentLayout;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

/**
 * 选择地标
 *
 */
public class HotelSearchPoiFragment extends BaseFragment {


	private ClearEditText editview;
	private ContentErrorLayout history_content;
	private ContentLayout poi_content;
	private HotelPOIAdapter hisAdapter;
	private HotelPOIAdapter poiAdapter;
	/**
	 * One request object is reused for every search: refreshRequestData overwrites its city and
	 * keyword before each send, and the not-found message reads the keyword back from it.
	 */
	GetNearPlaceRequest request = new GetNearPlaceRequest();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The ywlx value is set once per view creation; refreshRequestData never changes it.
		request.setYwlx("3");
		View inflate = inflater.inflate(R.layout.hotel_search_poi_fragment_layout,
				container, false);
		editview = (ClearEditText) inflate.findViewById(R.id.hotel_search_poi_fragment_editview);
		//历史地标
		history_content = (ContentErrorLayout) inflate.findViewById(R.id.hotel_search_poi_fragment_history_content);
		// History and search results each get their own ListView, built in code, with a separate
		// adapter, so the two lists never share data.
		ListView hisListview = new ListView(getActivity());
		history_content.init(hisListview,0);
		hisAdapter = new HotelPOIAdapter(getActivity());
		hisListview.setAdapter(hisAdapter);
		//地标选择
		poi_content = (ContentLayout) inflate.findViewById(R.id.hotel_search_poi_fragment_poi_content);
		ListView poiListview = new ListView(getActivity());
		poi_content.init(poiListview);
		poiAdapter = new HotelPOIAdapter(getActivity());
		poiListview.setAdapter(poiAdapter);


		refreshSearchDrawable(R.mipmap.icon_search);
		editview.addTextChangedListener(new TextWatcher(){

			@Override
			public void beforeTextChanged(CharSequence s, int start, int after,
										  int count) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				refreshRequestData();
				// Only lengths above one send a request, and a single character leaves whichever
				// list is showing as it is; typing "a" and then "ab" sends one search, for "ab".
				if(s.length()>1){
					//请求地标数据
					refreshShow(2);
				}else if(s.length()==0){
					//显示历史记录
					refreshShow(1);
				}
			}});
		// A landmark already held in the search cache pre-fills the field; when there is none, the
		// history list is shown at once.
		HotelPoi poi = HotelCache.getInstance().getCacheSearch().getPoi();
		if(poi!=null){
			SetViewUtils.setView(editview, poi.getPnm());
		}else{
			refreshShow(1);
		}
		return inflate;
	}

	private void refreshSearchDrawable(int resid) {
		Drawable drawable = getResources().getDrawable(resid);
		// setCompoundDrawables draws with the drawable's own bounds, so they must be set from its
		// minimum size or the icon would have zero size.
		drawable.setBounds(0,0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		editview.setCompoundDrawables(drawable, null, null, null);
	}

	/**
	 * 刷新状态
	 * @param type
	 */
	public void refreshShow(int type){
		// Type 1 shows only history and type 2 only search results; any other value hides both.
		SetViewUtils.setVisible(history_content, 1==type);
		SetViewUtils.setVisible(poi_content, 2==type);
		if(1==type){
			history_content.setSuccessViewShow();
			HotelPoi poi = new HotelPoi();
			poi.setCsbh(HotelCache.getInstance().getCacheSearch().getDesCityId());
			// History is filtered by the cached destination city id, so each city shows only its
			// own saved landmarks.
			ArrayList<HotelPoi> searchPois = VeDbUtils.searchPoiBy(poi);
			if(searchPois.isEmpty()){
				history_content.setFailViewShowMesage("暂无历史记录");
			}else{
				hisAdapter.refresh(searchPois);
			}
		}else if(2==type){
			//发起网络请求
			refreshSearchDrawable(R.drawable.search_loading_anim);
			// Index 0 is the left drawable that was just set. The cast holds only while
			// search_loading_anim is an AnimationDrawable, and both callbacks stop this same
			// instance.
			final AnimationDrawable animationDrawable = (AnimationDrawable) editview.getCompoundDrawables()[0];
			animationDrawable.start();
			poi_content.showContentView();
			HotelLogic.getNearPlace(getActivity(), request, new HotelInter.LocationCallBack(){

				@Override
				public void requestSuccess(BaseResponse response) {
					// The spinner is replaced once the reply arrives.
					animationDrawable.stop();
					refreshSearchDrawable(R.mipmap.icon_search);
					// A response of any other type only restores the search icon and leaves the
					// list as it was.
					if(response instanceof GetNearPlaceResponse){
						GetNearPlaceResponse getNearPlaceResponse = (GetNearPlaceResponse) response;
						if(getNearPlaceResponse.getDzjh()!=null&&!getNearPlaceResponse.getDzjh().isEmpty()){
							poiAdapter.refresh(getNearPlaceResponse.formatData());
						}else{
							// The empty list clears the results of an earlier search before the
							// not-found message, which quotes the keyword that was sent.
							poiAdapter.refresh(new ArrayList());
							poi_content.showInfoMessageNoAn("很抱歉未找到您输入的地标["+request.getGjz()+"]，请输入其他关键地标，比如，小区、大厦、学校、医院、酒店、地铁站、公交站、加油站等地标名称。");
						}
					}
				}

				@Override
				public void requestFail() {
					animationDrawable.stop();
					refreshSearchDrawable(R.mipmap.icon_search);
					poi_content.showInfoMessageNoAn("地标查询失败，请稍后重试");
				}

				@Override
				public void loading() {

				}});
		}
	}

	/**
	 * 刷新数据
	 */
	private void refreshRequestData() {
		// Both values are read again on every keystroke, so a change of destination city is used
		// by the next search.
		request.setCsbh(HotelCache.getInstance().getCacheSearch().getDesCityId());
		request.setGjz(editview.getText().toString());
	}
}
