/*
 * Shows and edits two saved rent-car common addresses, a home one and a company one, and keeps the
 * screen, the local database and two `HotelPoi` fields in step. On creation it loads saved records
 * through `VeDbUtils` into the fields and their labels, and starts an asynchronous near-place
 * lookup whose first result becomes `location`. Tapping an edit icon opens `RentCarSearchActivity`
 * with `location` attached. The chosen POI comes back in `onActivityResult`, where it is saved
 * with its `dzlx` tag and shown. Swiping a row reveals a delete button that clears the field, the
 * label and the stored record, and only one swiped row is left open at a time.
 */
package cn.fenritor.android.rentcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.libary.customview.swipeview.SwipeView;
import cn.fenritor.android.rentcar.activity.RentCarSearchActivity;
import cn.fenritor.android.rentcar.entity.RentCarCommonAddress;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Instrumented
public class RentCarEditCommonAddressFragment extends BaseFragment implements View.OnClickListener {
	@ViewInject(R.id.rent_car_edit_home_address_tv)
	TextView                home_address_tv;
	@ViewInject(R.id.rent_car_edit_company_address_tv)
	TextView                company_address_tv;
	@ViewInject(R.id.rent_car_company_address_edit_img)
	ImageView               company_address_edit_img;
	@ViewInject(R.id.rent_car_home_address_edit_img)
	ImageView               home_address_edit_img;
	@ViewInject(R.id.rent_car_edit_home_address_swipview)
	SwipeView               home_address_swipview;
	@ViewInject(R.id.rent_car_edit_company_address_swipview)
	SwipeView               company_address_swipview;
	@ViewInject(R.id.company_address_delete)
	TextView                company_address_delete;
	@ViewInject(R.id.home_address_delete)
	TextView                home_address_delete;
	/**
	 * Current home and company addresses; null means none is set, and the matching label then
	 * shows its placeholder prompt.
	 */
	HotelPoi                homeAddress;
	HotelPoi                companyAddress;
	/**
	 * First place from the near-place lookup; it stays null until that request succeeds, and it is
	 * never reset afterwards.
	 */
	Dzdx location;
	/**
	 * Rows that are open or being swiped, so that opening one row can close the others.
	 */
	private ArrayList<SwipeView> unClosedSwipeView = new ArrayList<SwipeView>();
	/**
	 * Distinct request codes that let onActivityResult tell which row started the search screen.
	 */
	private final static int HOME_ADDRESS    = 0x73;
	private final static int COMPANY_ADDRESS = 0x84;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.rent_car_edit_common_address_fragment, container, false);
		// Views must be injected before anything touches the fields, since onViewCreated and the
		// history load write to them.
		x.view().inject(this, view);
		// Starts the lookup early so `location` is likely to be ready before the user taps an edit
		// icon.
		getLocation();
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		home_address_edit_img.setOnClickListener(this);
		company_address_edit_img.setOnClickListener(this);
		home_address_delete.setOnClickListener(this);
		company_address_delete.setOnClickListener(this);
		// Runs after injection because it sets the two text views.
		getCommonAddressHistory();
		home_address_swipview.setOnSwipeStatusChangeListener(new SwipeView.OnSwipeStatusChangeListener() {
			@Override
			public void onOpen(SwipeView view) {
				// Closes every other tracked row, so at most one row stays open; the opened row is
				// added only if it is not already in the list.
				for(int i = 0; i < unClosedSwipeView.size(); i++) {
					if(unClosedSwipeView.get(i) != view) {
						unClosedSwipeView.get(i).close();
					}
				}
				if(!unClosedSwipeView.contains(view)) unClosedSwipeView.add(view);
			}

			@Override
			public void onClose(SwipeView view) {
				unClosedSwipeView.remove(view);
			}

			@Override
			public void onSwiping(SwipeView view) {
				unClosedSwipeView.add(view);
			}
		});
		company_address_swipview.setOnSwipeStatusChangeListener(new SwipeView.OnSwipeStatusChangeListener() {
			@Override
			public void onOpen(SwipeView view) {
				for(int i = 0; i < unClosedSwipeView.size(); i++) {
					if(unClosedSwipeView.get(i) != view) {
						unClosedSwipeView.get(i).close();
					}
				}
				if(!unClosedSwipeView.contains(view)) unClosedSwipeView.add(view);
			}

			@Override
			public void onClose(SwipeView view) {
				unClosedSwipeView.remove(view);
			}

			@Override
			public void onSwiping(SwipeView view) {
				unClosedSwipeView.add(view);
			}
		});
	}

	/**
	 * Asks `HotelLogic.getNearPlace` for nearby places with `ywlx` "1". Only a successful,
	 * non-empty `dzjh` list with a non-null first entry changes `location`, and loading and
	 * failure are ignored.
	 */
	private void getLocation() {
		GetNearPlaceRequest request = new GetNearPlaceRequest();
		request.setYwlx("1");
		HotelLogic.getNearPlace(getActivity(), request, new HotelInter.LocationCallBack() {
			@Override
			public void loading() {
			}

			@Override
			public void requestSuccess(BaseResponse response) {
			    if(response!=null&&response.isSuccess()){
			        GetNearPlaceResponse nearPlaceResponse=(GetNearPlaceResponse)response;
			        if(nearPlaceResponse.getDzjh()!=null&&!nearPlaceResponse.getDzjh().isEmpty()){
			            Dzdx dzdx=nearPlaceResponse.getDzjh().get(0);
					    if(dzdx!=null){
					        location=dzdx;
					    }
			        }
                }
			}

			@Override
			public void requestFail() {

			}
		});
	}

	/**
	 * Reads every stored common address. `dzlx` "1" fills `homeAddress` and "2` fills
	 * `companyAddress`; with duplicates the last record of a type wins, and other types are
	 * skipped. Labels are refreshed only for addresses that were found, so a missing one keeps the
	 * layout's text.
	 */
	private void getCommonAddressHistory() {
		ArrayList<RentCarCommonAddress> commonAddresseList = VeDbUtils.getCarCommonAddressHistory(null);
		if(commonAddresseList != null && !commonAddresseList.isEmpty()) {
			for(RentCarCommonAddress address : commonAddresseList) {
				if("1".equals(address.getDzlx())) {
					homeAddress = address.changePoi();
				} else if("2".equals(address.getDzlx())) {
					companyAddress = address.changePoi();
				}
			}
		}

		if(homeAddress != null) {
			refreshHomeAddressData(homeAddress.getPnm());
		}

		if(companyAddress!=null) {
			refreshCompanyAddressData(companyAddress.getPnm());
		}
	}


    	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, RentCarEditCommonAddressFragment.class);
		// One intent is built for every click, including the delete buttons, which don't use it;
		// `location` may be null here if the lookup has not returned.
		Intent intent = new Intent(getActivity(), RentCarSearchActivity.class);
		intent.putExtra("ZDDX", location);
		intent.putExtra("cfddx", location);
		intent.putExtra("TITLE_NAME", "编辑地址");
		intent.putExtra("isShowCommonAddress", false);
		switch(v.getId()) {
			case R.id.rent_car_home_address_edit_img:
				startActivityForResult(intent, HOME_ADDRESS);
				break;
			case R.id.rent_car_company_address_edit_img:
				startActivityForResult(intent, COMPANY_ADDRESS);
				break;
			case R.id.company_address_delete:
				// Closes the row before clearing it, which also drops it from `unClosedSwipeView`
				// through onClose.
				company_address_swipview.close();
				companyAddress=null;
				refreshCompanyAddressData("");
				// Delete by type, matching the `dzlx` values used when saving.
				VeDbUtils.deleteRentCarCommonAddress("2");

				break;
			case R.id.home_address_delete:
				home_address_swipview.close();
				homeAddress=null;
				refreshHomeAddressData("");
				VeDbUtils.deleteRentCarCommonAddress("1");
				break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results with resultCode 100, a non-null intent and one of the two request codes are
		// handled, so a cancelled search leaves everything as it was.
		if(data != null) {
			if(100 == resultCode && HOME_ADDRESS == requestCode) {
				// If the "POI" extra is missing, the field becomes null but the label and the
				// stored record are left unchanged.
				homeAddress = (HotelPoi)data.getSerializableExtra("POI");
				if(homeAddress != null) {
					RentCarCommonAddress commonAddress = homeAddress.changeToCommonAddress();
					// The type tag is set after conversion so the saved record loads back into the
					// right row in getCommonAddressHistory.
					commonAddress.setDzlx("1");
					VeDbUtils.saveOrUpdateRentCarCommonAddress(commonAddress);
					refreshHomeAddressData(homeAddress.getPnm());
				}
			} else if(100 == resultCode && COMPANY_ADDRESS == requestCode) {
				companyAddress = (HotelPoi)data.getSerializableExtra("POI");
				if(companyAddress != null) {
					RentCarCommonAddress commonAddress = companyAddress.changeToCommonAddress();
					commonAddress.setDzlx("2");
					VeDbUtils.saveOrUpdateRentCarCommonAddress(commonAddress);
					refreshCompanyAddressData(companyAddress.getPnm());
				}
			}
		}
	}

	/**
	 * A blank or null name shows the fixed prompt, so passing "" after a delete resets the row.
	 */
	private void refreshHomeAddressData(String address) {
		if(StringUtils.isBlank(address)) {
			SetViewUtils.setView(home_address_tv, "设置家的地址");
		} else {
			SetViewUtils.setView(home_address_tv, address);
		}
	}

	private void refreshCompanyAddressData(String address) {
		if(StringUtils.isBlank(address)) {
			SetViewUtils.setView(company_address_tv, "设置公司的地址");
		} else {
			SetViewUtils.setView(company_address_tv, address);
		}
	}

}
