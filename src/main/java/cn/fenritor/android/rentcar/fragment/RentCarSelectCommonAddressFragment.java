/*
 * Shows the user's saved home and company addresses and lets them pick one or set one. On view
 * creation it reads the local address records and keeps the last one of each type ("1" home, "2"
 * company) as a HotelPoi. Tapping a row that already has an address hands that POI back to the
 * host activity with result 100 and closes it. Tapping a row with no address opens
 * RentCarSearchActivity for a result. The chosen POI is then saved with its type code and shown,
 * and the host's getCarHistory is called.
 */
package cn.fenritor.android.rentcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.rentcar.activity.RentCarSearchActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarMapActivity;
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
public class RentCarSelectCommonAddressFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Injected by xUtils in onCreateView; these are null until that call has run.
     */
    @ViewInject(R.id.rent_car_home_address_lly)
    LinearLayout home_address_lly;
    @ViewInject(R.id.rent_car_company_address_lly)
    LinearLayout company_address_lly;
    @ViewInject(R.id.rent_car_home_address_tv)
    TextView home_address_tv;
    @ViewInject(R.id.rent_car_company_address_tv)
    TextView company_address_tv;

    /**
     * Null means no saved address of that type. onClick uses this to decide between returning the
     * address and opening the search screen.
     */
    HotelPoi companyAddress;
    HotelPoi homeAddress;

    /**
     * Read from the fragment arguments under "DZDX" and forwarded to the search screen. It stays
     * null when no arguments were given.
     */
    Dzdx location;

    /**
     * Request codes that tell onActivityResult which row started the search, and so which type
     * code ("1" or "2") to store.
     */
    private static final int HOME_ADDRESS=0x73;
    private static final int COMPANY_ADDRESS=0x84;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rent_car_select_common_address_fragment, container, false);
        // Must run before onViewCreated, which sets listeners on the injected fields.
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        home_address_lly.setOnClickListener(this);
        company_address_lly.setOnClickListener(this);
        if(getArguments()!=null){
            location = (Dzdx) getArguments().getSerializable("DZDX");
        }
        getCommonAddressHistory();
    }

    private void getCommonAddressHistory() {
        ArrayList<RentCarCommonAddress> carCommonAddressHistory = VeDbUtils.getCarCommonAddressHistory(null);
        if(carCommonAddressHistory!=null&&!carCommonAddressHistory.isEmpty()){
            for (RentCarCommonAddress address : carCommonAddressHistory) {
                // Type codes match the ones written in onActivityResult. If several records share
                // a type, the later one in the list overwrites the earlier.
                if("1".equals(address.getDzlx())){
                    homeAddress=address.changePoi();
                }else if("2".equals(address.getDzlx())){
                    companyAddress=address.changePoi();
                }
            }
        }
        // With no saved record the labels keep the layout's own text. The prompt strings only
        // appear when a saved name is blank.
        if(homeAddress!=null){
            refreshHomeAddressData(homeAddress.getPnm());
        }
        if(companyAddress!=null){
            refreshCompanyAddressData(companyAddress.getPnm());
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, RentCarSelectCommonAddressFragment.class);
        // Built before the switch for every click. The same location object goes under both "ZDDX"
        // and "cfddx".
        Intent intent=new Intent(getActivity(),RentCarSearchActivity.class);
        intent.putExtra("ZDDX",location);
        intent.putExtra("cfddx",location);
        intent.putExtra("TITLE_NAME","编辑地址");
        intent.putExtra("isShowCommonAddress",false);
        switch (v.getId()) {
            case R.id.rent_car_home_address_lly:
                // No saved address opens the search screen to set one. Otherwise the saved address
                // is returned to the host at once.
                if(homeAddress == null){
                    startActivityForResult(intent,HOME_ADDRESS);
                }else{
                    backToLast(homeAddress);
                }
                break;
            case R.id.rent_car_company_address_lly:
                if(companyAddress == null){
                    startActivityForResult(intent,COMPANY_ADDRESS);
                }else{
                    backToLast(companyAddress);
                }
                break;
            default:
                break;
        }
        // Tracking runs after the switch, so every click is reported whatever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    private void backToLast(HotelPoi poi){
        Intent data=new Intent();
        data.putExtra("POI", poi);
        // Returns result 100 with the POI under "POI". If the host is neither activity type,
        // nothing is returned or finished.
        if(getActivity() instanceof RentCarSearchActivity){
            ((RentCarSearchActivity)getActivity()).setResult(100,data);
            ((RentCarSearchActivity)getActivity()).finish();
        } else if(getActivity() instanceof RentCarSpecialCarMapActivity){
            ((RentCarSpecialCarMapActivity)getActivity()).setResult(100,data);
            ((RentCarSpecialCarMapActivity)getActivity()).finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent skips both the save and the host history refresh.
        if(data!=null){
            if(100==resultCode&&HOME_ADDRESS==requestCode){
                homeAddress = (HotelPoi) data.getSerializableExtra("POI");
                if(homeAddress!=null){
                    // Converted, tagged with the type code and persisted, so the next
                    // getCommonAddressHistory finds it under the same type.
                    RentCarCommonAddress rentCarCommonAddress = homeAddress.changeToCommonAddress();
                    rentCarCommonAddress.setDzlx("1");
                    VeDbUtils.saveOrUpdateRentCarCommonAddress(rentCarCommonAddress);
                    refreshHomeAddressData(homeAddress.getPnm());
                }
            }else if(100==resultCode&&COMPANY_ADDRESS==requestCode){
                companyAddress = (HotelPoi) data.getSerializableExtra("POI");
                if(companyAddress!=null){
                    RentCarCommonAddress rentCarCommonAddress = companyAddress.changeToCommonAddress();
                    rentCarCommonAddress.setDzlx("2");
                    VeDbUtils.saveOrUpdateRentCarCommonAddress(rentCarCommonAddress);
                    refreshCompanyAddressData(companyAddress.getPnm());
                }
            }
            // Runs for any non-null data, even when the result or request code matched neither
            // branch.
            if(getActivity() instanceof RentCarSpecialCarMapActivity){
                ((RentCarSpecialCarMapActivity)getActivity()).getCarHistory();
            } else if(getActivity() instanceof RentCarSearchActivity){
                ((RentCarSearchActivity)getActivity()).getCarHistory();
            }
        }
    }

    private void refreshHomeAddressData(String address){
        // A blank name falls back to a prompt string instead of an empty label.
        if(StringUtils.isBlank(address)){
            SetViewUtils.setView(home_address_tv,"设置家的地址");
        }else{
            SetViewUtils.setView(home_address_tv,address);
        }
    }

    private void refreshCompanyAddressData(String address){
        if(StringUtils.isBlank(address)){
            SetViewUtils.setView(company_address_tv,"设置公司的地址");
        }else{
            SetViewUtils.setView(company_address_tv,address);
        }
    }
}
