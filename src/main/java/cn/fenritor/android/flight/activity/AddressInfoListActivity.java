/*
 * Lists the user's saved delivery addresses, fetched from the server, and returns the one the user
 * taps to the caller. initView reads the launch extras, decides whether the add row and the list
 * are active, and starts getCommonAddress. Its success callback puts province, city and area names
 * from the local database in front of each address, marks the entry that matches the caller's
 * current address, and hands the list to the adapter. Tapping a row finishes with result code 102.
 * The add row opens AddressInfoActivity, and any result that comes back with data reloads the
 * whole list.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.AddressAreaInfo;
import cn.fenritor.android.commonly.entity.AddressCityInfo;
import cn.fenritor.android.commonly.entity.AddressProvinceInfo;
import cn.fenritor.android.commonly.entity.b2gentity.AddressInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.flight.adapter.FlightAddressInfoAdapter;
import cn.fenritor.android.flight.request.GetCommonAddressRequest;
import cn.fenritor.android.flight.response.GetCommonAddressResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.addressinfolistactivity_layout)
public class AddressInfoListActivity extends BaseActivity implements View.OnClickListener{
    @ViewInject(R.id.addressinfolist_topview)
    TopView list_topview;
    @ViewInject(R.id.addressinfolist_lv)
    ListView addressinfolist_lv;

	@ViewInject(R.id.addressinfolist_addnewaddresslineral)
	RelativeLayout addnewaddresslineral;
    /**
     * Created in initView only when addresstype is not 1.
     */
    private FlightAddressInfoAdapter addressinfoAdapter;
    /**
     * Replaced as a whole by each successful fetch. The item click uses row positions as direct
     * indexes into this list, so it must keep the order the adapter was given.
     */
    private List<AddressInfo> addressinfolist;
    private int addresstype;// 0 shows the add button and the list, 1 shows neither
    /**
     * Comes from the SEARCHTYPE extra and defaults to 2. Only the value 1, under B2G, makes the
     * request carry the cached VIP contact's employee id.
     */
    private int searchtype;
    /**
     * The address passed in as currentaddressinfo, read only when addresstype is 0. Its id decides
     * which fetched entry starts checked, and it stays null when the extra is absent.
     */
    private AddressInfo addressInfo;

    @Override
    public void initWidget() {
       
        initView();
    }


    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. Both lead to
     * a reload of the list.
     */
    private static final int ADDADDRESSINFOREQUEST=123;
	public static final int EDITADDRESSINFOREQUEST=124;

    private void initView() {
    	list_topview.setTitle("配送地址");

		// Any addresstype other than 0 hides the add row, but only 1 also skips the list setup and
		// the fetch. A value such as 2 still loads the list and lets the user pick.
		addresstype=getIntent().getIntExtra("addresstype",0);
		searchtype = getIntent().getIntExtra("SEARCHTYPE", 2);
		
		if(addresstype == 0){
			addnewaddresslineral.setVisibility(View.VISIBLE);
			addnewaddresslineral.setOnClickListener(this);
			addressInfo = (AddressInfo) getIntent().getSerializableExtra("currentaddressinfo");
		}else{
			addnewaddresslineral.setVisibility(View.GONE);
		}
		
		if(addresstype != 1) {
            addressinfoAdapter = new FlightAddressInfoAdapter(this);
            addressinfolist_lv.setAdapter(addressinfoAdapter);
            addressinfolist_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    MethodInfo.onItemClickEnter(view, position, AddressInfoListActivity.class);
                    AddressInfo addressinfo=addressinfolist.get(position);

                    Intent intent=new Intent();
                    intent.putExtra("addressInfo",addressinfo);
                    // The caller reads result code 102 with the chosen address under the
                    // addressInfo extra, and the activity finishes right after.
                    setResult(102, intent);
                    finish();
                    addressinfoAdapter.notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    MethodInfo.onItemClickEnd();
                }
            });
            // Only the B2G and B2C travel types trigger a fetch. For any other type the list stays
            // empty.
            if ("B2G".equals(VeApplication.getAppTravelType())) {//b2g获取常用地址信息
                getCommonAddress();
            } else if ("B2C".equals(apptraveltype)) {

                getCommonAddress();

            }
        }
    }

    private void getCommonAddress(){
        GetCommonAddressRequest request=new GetCommonAddressRequest();
        // The VIP contact at cache index 0 supplies the employee id only for a B2G search of type
        // 1. If no contact is cached, the request is sent without it.
        if("B2G".equals(apptraveltype) && 1 == searchtype){
            Contact vipContact = CacheData.getVipContact(0);
            if(vipContact != null){
                request.setEmpId(vipContact.getEmpId());
            }
        }
        new ProgressDialog(AddressInfoListActivity.this,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getCommonAddress(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String result) {
                // The callback can arrive after the user has left the screen, so it stops before
                // touching the views of a finishing activity.
                if(AddressInfoListActivity.this==null || AddressInfoListActivity.this.isFinishing()){
                    return null;
                }
                GetCommonAddressResponse response=PraseUtils.parseJson(result,GetCommonAddressResponse.class);
                if(response.isSuccess()){
                    addressinfolist = response.getDzjh();
                    if(addressinfolist != null && !addressinfolist.isEmpty()){
                        for (int i = 0; i <addressinfolist.size() ; i++) {
                            AddressInfo ai=addressinfolist.get(i);
                            String provinceID=ai.getProviceCode();
                            String cityID=ai.getCityCode();
                            String areaID=ai.getAreaCode();

                            StringBuffer address=new StringBuffer();
                            // Each code is looked up in its own local table and only the first row
                            // found is used. A missing row or an empty name adds nothing to the
                            // prefix.
                            ArrayList<AddressProvinceInfo> findAllProvince = (ArrayList<AddressProvinceInfo>) VeDbUtils.findAll(AddressProvinceInfo.class,WhereBuilder.b().and("provinceID", "=", provinceID),1);
                            if(findAllProvince != null && !findAllProvince.isEmpty()){
                                String province = findAllProvince.get(0).getProvince();
                                if(TextUtils.isEmpty(province))
                                    province = "";
                                address.append(province);
                            }
                            ArrayList<AddressCityInfo> findAllCity = (ArrayList<AddressCityInfo>) VeDbUtils.findAll(AddressCityInfo.class,WhereBuilder.b().and("cityID", "=", cityID),1);
                            if(findAllCity != null && !findAllCity.isEmpty()){
                                String city = findAllCity.get(0).getCity();
                                if(TextUtils.isEmpty(city))
                                    city = "";
                                address.append(city);
                            }
                            ArrayList<AddressAreaInfo> findAllArea = (ArrayList<AddressAreaInfo>) VeDbUtils.findAll(AddressAreaInfo.class,WhereBuilder.b().and("areaID", "=", areaID),1);
                            if(findAllArea != null && !findAllArea.isEmpty()){
                                String area = findAllArea.get(0).getArea();
                                if(TextUtils.isEmpty(area))
                                    area = "";
                                address.append(area);
                            }
                            // Example: names A, B and C give the prefix ABC. An address of 1 Road
                            // becomes ABC1 Road, while ABC 1 Road is left as it is. If no name was
                            // found the prefix is empty, contains succeeds, and the address is
                            // untouched.
                            String add = address.toString();
                            String ad = TextUtils.isEmpty(ai.getAdd()) ? "" : ai.getAdd();
                            // prefix province/city/area unless the address already contains them
                            if(!ad.contains(add)){
                                ai.setAdd(address.toString() + ad);
                            }
                        }
                    }
                    // Check marks are set before the adapter receives the list, so the current
                    // address shows as selected on first draw.
                    refreshCheckAddressInfoViewShow();
                    addressinfoAdapter.updateData(addressinfolist);
                }else{
                    // Falls back to a fixed message when the server sends no rtp text.
                    ToastUtils.Toast_default(TextUtils.isEmpty(response.getRtp())?"常用地址信息获取失败":response.getRtp());
                }
                return null;
            }

            // Network failures get no handling here, so the list stays as it was.
            @Override
            public void onFailure(HttpException arg0, String arg1,
                                  ProgressDialog arg2) {


            }
        });
    }

    /**
     * Marks every fetched entry whose non-null id equals the current address id. It only sets
     * flags to true and never clears them.
     */
    private void refreshCheckAddressInfoViewShow(){
        if(addressinfolist != null && addressinfolist.size()>0 && addressInfo != null){
            for (int i = 0; i < addressinfolist.size(); i++) {
                AddressInfo fa=addressinfolist.get(i);
                if(addressInfo.getId()!=null && fa.getId()!=null && addressInfo.getId().equals(fa.getId())){
                    fa.setIschecked(true);
                }
            }
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Results that carry no Intent are ignored and leave the list unchanged.
    	if(data!=null){
			switch (requestCode) {
				// Add and edit results are handled the same way. The returned address is not
				// merged in; instead the whole list is fetched again, which also reruns the prefix
				// and check-mark steps.
				case ADDADDRESSINFOREQUEST:
					AddressInfo addressInfo=(AddressInfo) data.getSerializableExtra("addressInfo");

					if("B2G".equals(apptraveltype)){//刷新当前常用地址信息
						getCommonAddress();
					}else if("B2C".equals(apptraveltype)){

						getCommonAddress();

					}
					break;

				case EDITADDRESSINFOREQUEST:
					AddressInfo editData= (AddressInfo) data.getSerializableExtra("addressInfo");

					if("B2G".equals(apptraveltype)){//刷新当前常用地址信息
						getCommonAddress();
					}else if("B2C".equals(apptraveltype)){

						getCommonAddress();

					}
					break;
			}

    	}
    	super.onActivityResult(requestCode, resultCode, data);
    }
    
	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, this);
		switch(v.getId()){
		case R.id.addressinfolist_addnewaddresslineral:
			// The add row is the only view registered with this listener, and only when
			// addresstype is 0.
			startActivityForResult(new Intent(AddressInfoListActivity.this, AddressInfoActivity.class), ADDADDRESSINFOREQUEST);
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}
    
}
