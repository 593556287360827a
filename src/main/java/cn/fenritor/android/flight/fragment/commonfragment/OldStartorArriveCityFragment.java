/*
 * Drives a pair of departure and arrival city buttons, seeding them from stored preferences, a
 * located address or fragment arguments, and persisting each new choice back to preferences keyed
 * by mode. onCreateView adapts the buttons to `type`, reads jump arguments and loads defaults;
 * onViewCreated then wires clicks, may apply a located departure city, and finally applies any
 * jump cities so they override both. Picks come back from CityListActivity through
 * onActivityResult (request codes 100 and 101) or from restricted-city dialog callbacks, and both
 * paths end in setCfcsCityContentResult or setDdcsCityContentResult, which persist, update the
 * buttons and notify the two listeners. Each button's tag holds the CityContent that the getters
 * return, while `noChange` records whether the swap animation has moved the two text views into
 * each other's places.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.dbcache.CacheHotelCityCompose;
import cn.fenritor.android.cache.dbcache.CacheTrainCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.commonly.entity.commonentity.HotelCity;
import cn.fenritor.android.commonly.entity.commonentity.TrainCity;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.QueryCityDialogInter;
import cn.fenritor.android.commonly.logic.CityListLogic;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.VipTravelLogic;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.BarButton;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 选择出发地 到达地
 */
@SuppressLint({"NewApi", "ValidFragment"})
@Instrumented
public class OldStartorArriveCityFragment extends BaseFragment implements View.OnClickListener {
    private BarButton from_city; // 出发城市
    private BarButton to_city; // 到达城市
    // True until the swap control is tapped; change_person flips it on every tap. While it is
    // false, the result handlers and setStartCity/setArriveCity write name and code into the
    // opposite button's text, while the tag still goes to the button named for that side.
    private boolean noChange = true;
    // Cleared the first time a located departure is applied for type 0 or 1, so the clash check
    // against the arrival city in setCfcsCityContentResult runs at most once.
    private boolean isfirstsetcs = true;
    private ImageView backimgviewline; // 背景线
    private ImageView change_city; // 切换城市按钮
    // Set only by the two-argument constructor, so the no-argument constructor leaves it at 0. It
    // picks the preference keys, the city cache, the picker path and which views are shown.
    private int type;// 0机票 1火车 2酒店 3不可选择 4航班动态
    // Receives both city tags after defaults load and after each selection; it is null until
    // setStartOrArriveCityFragmentInterface is called, and every call site checks for null.
    private StartOrArriveCityFragmentInterface fragmentInterface;
    // Set by initDefaultCity when a stored departure exists for type 0, 1 or 2; onViewCreated then
    // skips the location lookup so stored history wins over location. Type 4 never sets it.
    private boolean ishascfcshistory;
    // Asked to reload the travel standard price after every selection when the app travel type is
    // "B2G"; it is null when the no-argument constructor is used.
    private CommonFragmentInterface commonfragmentinterface;
    // Set by setTravelXckzInfo. When its flags allow, tapping a city opens a dialog limited to its
    // cfcs or ddcs list instead of the full city list.
    private TravelXckzInfo xckzInfo;// 差旅城市规则信息

    // Required by the framework to recreate the fragment; it leaves `type` at 0 and
    // commonfragmentinterface null.
    public OldStartorArriveCityFragment() {
    }

    // Supplies the mode and the callback used to reload travel standards after a city changes.
    public OldStartorArriveCityFragment(int type, CommonFragmentInterface commonfragmentinterface) {
        super();
        this.type = type;
        this.commonfragmentinterface = commonfragmentinterface;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.startorarrivecityfragment, container,
                false);
        from_city = (BarButton) view.findViewById(R.id.flight_search_from_city);
        to_city = (BarButton) view.findViewById(R.id.flight_search_to_city);
        backimgviewline = (ImageView) view.findViewById(R.id.flight_search_to_city_line);
        change_city = (ImageView) view.findViewById(R.id.flight_search_change_city);

        // Type 1 needs no extra setup here; type 3 becomes read-only and type 4 drops the left
        // images.
        if (type == 1) {

        } else if (type == 3) {
            // Type 3 hides the swap control and disables both buttons; onClick also breaks early
            // for type 3 in case a click still arrives.
            change_city.setVisibility(View.INVISIBLE);
            from_city.setClickable(false);
            to_city.setClickable(false);

            // Any exception while removing the right arrows is swallowed, so the view is still
            // built and returned.
            try {
                if (type == 3) {
                    from_city.setRightarrow(null);
                    to_city.setRightarrow(null);
                }
            } catch (Exception e) {

            }

        } else if (type == 4) {

            from_city.setLeftImage(null);
            to_city.setLeftImage(null);

        }
        // Jump data is only read here; it is applied in onViewCreated after defaults and location,
        // so the arguments take priority.
        initJumpData();
        initDefaultCity();
        return view;
    }

    /**
     * 初始化跳转数据
     */
    private void initJumpData() {
        // With no arguments bundle both jump fields stay null and only defaults or location set
        // the cities.
        Bundle bundle = getArguments();
        if (bundle != null) {
            jumpcfcs = (CityContent) bundle
                    .getSerializable("choosestartcitycontent");
            jumpddcs = (CityContent) bundle
                    .getSerializable("choosearrivecitycontent");
        }
    }

    // Cities passed in under "choosestartcitycontent" and "choosearrivecitycontent"; either may be
    // null.
    private CityContent jumpcfcs;
    private CityContent jumpddcs;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        from_city.setOnClickListener(this);
        to_city.setOnClickListener(this);
        change_city.setOnClickListener(this);
        // For type 2 this hides the arrival button, the line and the swap control, leaving a
        // single city.
        initView();

        // When CacheFlightCommonData.isEndorse is true the location lookup is skipped entirely, so
        // only defaults and jump data apply.
        if (!CacheFlightCommonData.isEndorse) {
            if (!ishascfcshistory) {
                doLocation(); // 定位（有历史的话不走）
            }
        }

        // 如果有要跳转的数据，直接变更数据
        if (jumpcfcs != null) {
            // setStartCity and setArriveCity change only the displayed name, code and tag; they
            // neither persist nor notify listeners.
            setStartCity(jumpcfcs);
        }
        if (jumpddcs != null) {
            setArriveCity(jumpddcs);
        }

        super.onViewCreated(view, savedInstanceState);
    }

    private void doLocation() {

        // Checks every level of the shared location result; a null response, a null or empty list,
        // or a null first entry leaves the defaults in place.
        if (VeApplication.nearPlaceResponse == null
                || VeApplication.nearPlaceResponse.getDzjh() == null
                || VeApplication.nearPlaceResponse.getDzjh().isEmpty()
                || VeApplication.nearPlaceResponse.getDzjh().get(0) == null) {
            return;
        }

        // 定位结果的第一个地址
        Dzdx dx = VeApplication.nearPlaceResponse.getDzjh().get(0);

        // Each mode looks up its own cache by a different code from the same address: getJcbm for
        // type 0, getZzbm for type 1, getCsbh for type 2; types 3 and 4 do nothing. An empty code
        // or a cache miss keeps the current departure.
        if (type == 0) {
            // 查询数据库
            CacheFlightCityCompose cache = new CacheFlightCityCompose();
            String code = dx.getJcbm();
            if (!TextUtils.isEmpty(code)) {
                FlightCity tempCity = cache.getFlightCity(code);
                if (tempCity != null) {
                    // Passes islocation as true so setCfcsCityContentResult can resolve a clash
                    // with the arrival city.
                    setCfcsCityContentResult(tempCity.changeTo(), true);
                }
            }

        } else if (1 == type) {

            // 查询数据库
            CacheTrainCityCompose cache = new CacheTrainCityCompose();
            String code = dx.getZzbm();
            if (!TextUtils.isEmpty(code)) {
                TrainCity tempCity = cache.getTrainCity(code);
                if (tempCity != null) {
                    setCfcsCityContentResult(tempCity.changeTo(), true);
                }
            }


        } else if (2 == type) {

            // 查询数据库
            CacheHotelCityCompose cache = new CacheHotelCityCompose();
            String code = dx.getCsbh();
            if (!TextUtils.isEmpty(code)) {
                HotelCity tempCity = cache.getHotelCityByCode(code);
                if (tempCity != null) {
                    setCfcsCityContentResult(tempCity.changeTo(), true);
                }
            }
        }

    }

    // Type 2 uses one city only, so the arrival button, its line and the swap control are removed
    // from layout.
    private void initView() {
        if (type == 2) {// 酒店
            to_city.setTitle("出 发 地");
            to_city.setVisibility(View.GONE);
            backimgviewline.setVisibility(View.GONE);
            change_city.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent is ignored. resultCode is not checked, so any intent returned for codes
        // 100 or 101 is applied with its "cityContent" extra.
        if (data != null) {
            switch (requestCode) {
                // 100 and 101 match the request codes passed to startActivityForResult in onClick.
                case 100:// 出发
                    setCfcsCityContentResult((CityContent) data.getSerializableExtra("cityContent"), false);
                    break;
                case 101:// 到达
                    setDdcsCityContentResult((CityContent) data.getSerializableExtra("cityContent"));
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 到达地城市返回结果处理
     */
    private void setDdcsCityContentResult(CityContent result) {
        // Arrival is persisted under mode-specific keys; types 2 and 3 store nothing here.
        if (type == 0) {// 机票
            SharedPreferencesUtils.put("flight_toCode", result.getCityCode());
            SharedPreferencesUtils.put("flight_toCity", result.getCityName());
            SharedPreferencesUtils.put("flight_toCityflag", result.getGngj());
            SharedPreferencesUtils.put("flight_toCityiscitycode", result.getIscitycode());
        } else if (type == 1) {// 火车
            SharedPreferencesUtils.put("TRAIN_ARRIVE_CITYNAME", result.getCityName());
            SharedPreferencesUtils.put("TRAIN_ARRIVE_CITYCODE", result.getCityCode());
        } else if (type == 4) {// 航班动态
            SharedPreferencesUtils.put("FLIGHT_NAMIC_FO_NAME", result.getCityName());
            SharedPreferencesUtils.put("FLIGHT_NAMIC_FO_CODE", result.getCityCode());
        }
        // The tag always lands on to_city, which is what getArriveCityContent reads; the text goes
        // to whichever button currently shows the arrival side.
        if (result != null) {
            to_city.setTag(result);
            if (noChange) {
                to_city.setValue(result.getCityName());
                to_city.setCode(result.getCityCode());
                to_city.setIsCityCode(result.getIscitycode());
                to_city.setGngj(result.getGngj());
            } else {
                from_city.setValue(result.getCityName());
                from_city.setCode(result.getCityCode());
                from_city.setIsCityCode(result.getIscitycode());
                from_city.setGngj(result.getGngj());
            }
        }
        // Only a warning toast: the selection is kept and listeners are still notified even when
        // both codes match.
        if (to_city.getCode().equals(from_city.getCode())) {
            ToastUtils.Toast_default("出发城市不能与到达城市相同");
        }
        // The getters return the two tags, converting them first for type 0.
        if (fragmentInterface != null) {
            fragmentInterface.refreshCityContent(getDepartCityContent(),
                    getArriveCityContent());
        }
        //差旅版本 改变城市后 重新获取标准
        if ("B2G".equals(VeApplication.getAppTravelType()) && commonfragmentinterface != null) {
            commonfragmentinterface.againGetTravelStandPrice();
        }
    }

    /**
     * 出发城市返回结果处理
     */
    private void setCfcsCityContentResult(CityContent result, boolean islocation) {
        // 出发城市的值保存下来
        if (type == 0) {// 机票
            // Only for the first located departure: if its code equals the arrival code, the
            // arrival label and tag are replaced. Code PEK or BJS gives 上海/SHA, any other gives
            // 北京/BJS. Example: located SHA with arrival SHA leaves the arrival as 北京 with tag code
            // BJS.
            if (isfirstsetcs && islocation) {
                // 首次进来，并且是定位带出的城市
                String code = result.getCityCode();
                if (code.equals(to_city.getCode())) {
                    // 如果到达城市是定位的城市，则默认只允许是北京或上海
                    if (code.equals("PEK")) {
                        CityContent dc = new CityContent();
                        dc.setCityName("上海");
                        dc.setCityCode("SHA");
                        dc.setGngj("1");
                        dc.setIscitycode("1");
                        to_city.setValue("上海");
                        to_city.setTag(dc);
                    } else if (code.equals("BJS")) {
                        CityContent dc = new CityContent();
                        dc.setCityName("上海");
                        dc.setCityCode("SHA");
                        dc.setGngj("1");
                        dc.setIscitycode("1");
                        to_city.setValue("上海");
                        to_city.setTag(dc);

                    } else {
                        CityContent dc = new CityContent();
                        dc.setCityName("北京");
                        dc.setCityCode("BJS");
                        dc.setGngj("1");
                        dc.setIscitycode("1");
                        to_city.setValue("北京");
                        to_city.setTag(dc);
                    }
                }
                // Cleared inside the located-city branch only, so a selection from the list or a
                // dialog never consumes the first-time check.
                isfirstsetcs = false;
            }
            // The departure is persisted whether it came from location or from a pick, so it
            // becomes history on the next launch.
            SharedPreferencesUtils.put("flight_fromCode", result.getCityCode());
            SharedPreferencesUtils.put("flight_fromCity", result.getCityName());
            SharedPreferencesUtils.put("flight_fromCityflag", result.getGngj());
            SharedPreferencesUtils.put("flight_fromCityiscitycode", result.getIscitycode());
        } else if (type == 1) {
            // Same clash rule as for type 0 but with codes BJP and SHH: a located BJP gives
            // 上海/SHH, any other clashing code gives 北京/BJP.
            if (isfirstsetcs && islocation) {
                // 首次进来，并且是定位带出的城市
                String code = result.getCityCode();
                if (code.equals(to_city.getCode())) {
                    // 如果到达城市是定位的城市，则默认只允许是北京或上海
                    if (code.equals("BJP")) {
                        CityContent dc = new CityContent();
                        dc.setCityName("上海");
                        dc.setCityCode("SHH");
                        dc.setGngj("1");
                        to_city.setValue("上海");
                        to_city.setTag(dc);
                    } else {
                        CityContent dc = new CityContent();
                        dc.setCityName("北京");
                        dc.setCityCode("BJP");
                        dc.setGngj("1");
                        to_city.setValue("北京");
                        to_city.setTag(dc);
                    }
                }
                isfirstsetcs = false;
            }
            SharedPreferencesUtils.put("TRAIN_HISTORY_CITYNAME", result.getCityName());
            SharedPreferencesUtils.put("TRAIN_HISTORY_CITYCODE", result.getCityCode());
        } else if (type == 2) {// 酒店
            SharedPreferencesUtils.put("HOTEL_CITY_HISTORY_NAME", result.getCityName());
            SharedPreferencesUtils.put("HOTEL_CITY_HISTORY_CODE", result.getCityCode());
        } else if (type == 4) {// 航班动态
            SharedPreferencesUtils.put("FLIGHT_NAMIC_TO_NAME", result.getCityName());
            SharedPreferencesUtils.put("FLIGHT_NAMIC_TO_CODE", result.getCityCode());
        }
        // 赋值到title栏上
        if (result != null) {
            // As with arrival, the tag stays on from_city while the visible text follows the
            // current swap state.
            from_city.setTag(result);
            if (noChange) {
                from_city.setValue(result.getCityName());
                from_city.setCode(result.getCityCode());
                from_city.setGngj(result.getGngj());
                from_city.setIsCityCode(result.getIscitycode());
            } else {
                to_city.setValue(result.getCityName());
                to_city.setCode(result.getCityCode());
                to_city.setGngj(result.getGngj());
                to_city.setIsCityCode(result.getIscitycode());
            }

        }
        if (fragmentInterface != null) {
            fragmentInterface.refreshCityContent(getDepartCityContent(),
                    getArriveCityContent());
        }
        //差旅版本 改变城市后 重新获取标准
        if ("B2G".equals(VeApplication.getAppTravelType()) && commonfragmentinterface != null) {
            commonfragmentinterface.againGetTravelStandPrice();
        }
    }

    /**
     * 设置出发地城市
     */
    public void setStartCity(CityContent result) {
        // 赋值到title栏上
        if (result != null) {
            // Only name and code are shown; gngj and iscitycode on the button are left as they
            // were, though the tag carries the full object.
            from_city.setTag(result);
            if (noChange) {
                from_city.setValue(result.getCityName());
                from_city.setCode(result.getCityCode());
            } else {
                to_city.setValue(result.getCityName());
                to_city.setCode(result.getCityCode());
            }

        }
    }

    /**
     * 设置到达地城市
     */
    public void setArriveCity(CityContent result) {
        // 赋值到title栏上
        if (result != null) {
            // Mirrors setStartCity for the arrival side: no persistence and no listener call.
            to_city.setTag(result);
            if (noChange) {
                to_city.setValue(result.getCityName());
                to_city.setCode(result.getCityCode());
            } else {
                from_city.setValue(result.getCityName());
                from_city.setCode(result.getCityCode());
            }

        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The tracking enter and end hooks bracket the switch; every case ends with break, so both
        // end hooks always run.
        MethodInfo.onClickEventEnter(v, OldStartorArriveCityFragment.class);
        Intent intent;
        Bundle bundle;
        switch (v.getId()) {
            case R.id.flight_search_from_city:
                if (type == 3) {
                    break;
                }
                // B2G版本规定差旅城市
                if (type == 0 && "B2G".equals(VeApplication.getAppTravelType())) {
                    if (xckzInfo != null && !TextUtils.isEmpty(xckzInfo.getCfcs()) && !xckzInfo.istssqd() && xckzInfo.iskzxc() && xckzInfo.isKzdz()) {
                        VipTravelLogic.getInstance().showCanChooseQueryCityDialog(getActivity(), xckzInfo.getCfcs(), type, from_city.getCode(), new QueryCityDialogInter() {
                            @Override
                            public void ChooseCityContent(CityContent result) {
                                setCfcsCityContentResult(result, false);
                            }
                        });
                        break;
                    }
                }
                // The train variant parses the cfcs string with TrainLogic.formatCity into a map
                // for the dialog and ignores a null choice.
                if (1 == type && "B2G".equals(VeApplication.getAppTravelType())) {
                    if (xckzInfo != null && !TextUtils.isEmpty(xckzInfo.getCfcs()) && !xckzInfo.istssqd() && xckzInfo.iskzxc() && xckzInfo.isKzdz()) {
                        Map<String, List<CityContent>> sealcitys = TrainLogic.formatCity(xckzInfo.getCfcs());
                        CommonlyLogic.ShowCityDialog(getActivity(), "选择出发站点", sealcitys, from_city.getCode(), new QueryCityDialogInter() {
                            @Override
                            public void ChooseCityContent(CityContent result) {
                                if (result != null) {
                                    setCfcsCityContentResult(result, false);
                                }
                            }
                        });
                        break;
                    }
                }

                // Full city list: MODEL carries the mode, flag 0 marks departure, and CURRENT_CITY
                // is the current tag so the list can mark it.
                intent = new Intent(v.getContext(), CityListActivity.class);
                bundle = new Bundle();
                bundle.putInt("MODEL", type);
                bundle.putInt("flag", 0);
                bundle.putSerializable("CURRENT_CITY",
                        (CityContent) from_city.getTag());
                intent.putExtras(bundle);
                // For type 4 the parent fragment starts the activity, so the result is delivered
                // to the parent's onActivityResult rather than this fragment's.
                if (type == 4) {
                    getParentFragment().startActivityForResult(intent, 100);
                } else {
                    startActivityForResult(intent, 100);
                }
                break;

            case R.id.flight_search_to_city:
                if (type == 3) {
                    break;
                }
                // B2G 版本规定差旅城市
                if (type == 0 && "B2G".equals(VeApplication.getAppTravelType())) {
                    // Same gate as the departure side, but checks the ddcs list.
                    if (xckzInfo != null && !TextUtils.isEmpty(xckzInfo.getDdcs()) && !xckzInfo.istssqd() & xckzInfo.iskzxc() && xckzInfo.isKzdz()) {
                        VipTravelLogic.getInstance().showCanChooseQueryCityDialog(getActivity(), xckzInfo.getDdcs(), type, to_city.getCode(), new QueryCityDialogInter() {
                            @Override
                            public void ChooseCityContent(CityContent result) {
                                setDdcsCityContentResult(result);
                            }
                        });
                        break;
                    }
                }
                if (type == 1 && "B2G".equals(VeApplication.getAppTravelType())) {
                    // The train arrival list is parsed from ddcs and opened with the current
                    // arrival code.
                    if (xckzInfo != null && !TextUtils.isEmpty(xckzInfo.getDdcs()) && !xckzInfo.istssqd() & xckzInfo.iskzxc() && xckzInfo.isKzdz()) {
                        Map<String, List<CityContent>> sealcitys = TrainLogic.formatCity(xckzInfo.getDdcs());
                        CommonlyLogic.ShowCityDialog(getActivity(), "选择到达站点", sealcitys, to_city.getCode(), new QueryCityDialogInter() {
                            @Override
                            public void ChooseCityContent(CityContent result) {
                                if (result != null) {
                                    setDdcsCityContentResult(result);
                                }
                            }
                        });
                        break;
                    }
                }

                intent = new Intent(v.getContext(), CityListActivity.class);
                bundle = new Bundle();
                bundle.putInt("MODEL", type);
                // Flag 1 marks arrival; CF_CITY also passes the departure tag to the list.
                bundle.putInt("flag", 1);
                bundle.putSerializable("CURRENT_CITY",
                        (CityContent) to_city.getTag());
                bundle.putSerializable("CF_CITY",
                        (CityContent) from_city.getTag());
                intent.putExtras(bundle);
                if (type == 4) {
                    getParentFragment().startActivityForResult(intent, 101);
                } else {
                    startActivityForResult(intent, 101);
                }
                break;

            case R.id.flight_search_change_city:
                // The animation toggles noChange first; then the tags are swapped so the getters
                // return the exchanged cities. The buttons' stored codes and values are not
                // swapped, only the text views move.
                change_person(from_city, to_city);
                CityContent dc = (CityContent) from_city.getTag();
                from_city.setTag(to_city.getTag());
                to_city.setTag(dc);

                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    // The first swap moves the text views with translateYCity and the next one moves them back
    // with translateYCity2, each using the button height as the distance; noChange is flipped
    // afterwards so it matches the new positions.
    private void change_person(BarButton view, BarButton view2) {
        if (noChange) {
            // 切换出发到达城市的显示
            AnimatorUtils.translateYCity(view.getTextView(), true,
                    view.getHeight());
            AnimatorUtils.translateYCity(view2.getTextView(), false,
                    view2.getHeight());
        } else {
            // 还原出发到达城市的显示
            AnimatorUtils.translateYCity2(view.getTextView(), false,
                    view.getHeight());
            AnimatorUtils.translateYCity2(view2.getTextView(), true,
                    view2.getHeight());
        }
        if (noChange) {
            noChange = false;
        } else {
            noChange = true;
        }
    }

    /**
     * 初始化默认城市
     */
    private void initDefaultCity() {
        // Type 0 loads the stored or built-in default, then lets flight history override it, then
        // resolves a clash.
        if (type == 0) {

            setFlightDefaultCity();
            setFlightHistoryCity();
            // Clash rule: departure BJS or PEK sets arrival to 上海/SHA, any other shared code sets
            // 北京/BJS. Example: history BJS to BJS becomes BJS to SHA.
            if (from_city.getCode().equals(to_city.getCode())) {
                if (from_city.getCode().equals("BJS")) {
                    to_city.setValue("上海");
                    to_city.setCode("SHA");
                    to_city.setGngj("1");
                    to_city.setIsCityCode("1");
                } else if (from_city.getCode().equals("PEK")) {
                    to_city.setValue("上海");
                    to_city.setCode("SHA");
                    to_city.setGngj("1");
                    to_city.setIsCityCode("1");
                } else {
                    to_city.setValue("北京");
                    to_city.setCode("BJS");
                    to_city.setGngj("1");
                    to_city.setIsCityCode("1");
                }
            }
        } else if (type == 1) {

            // Departure order for type 1: history keys, then TRAIN_DEPAIT_* keys, then 北京/BJP.
            // isNotBlank treats whitespace-only values as missing.
            String station = SharedPreferencesUtils.get("TRAIN_HISTORY_CITYNAME");
            String code = SharedPreferencesUtils.get("TRAIN_HISTORY_CITYCODE");

            if (StringUtils.isNotBlank(station)
                    && StringUtils.isNotBlank(code)) {

                from_city.setCode(code);
                from_city.setValue(station);
                ishascfcshistory = true;

            } else {

                String stationcf = SharedPreferencesUtils.get("TRAIN_DEPAIT_CITYNAME");
                String codecf = SharedPreferencesUtils.get("TRAIN_DEPAIT_CITYCODE");

                if (StringUtils.isNotBlank(stationcf)
                        && StringUtils.isNotBlank(codecf)) {

                    from_city.setCode(codecf);
                    from_city.setValue(stationcf);

                } else {

                    from_city.setValue("北京");
                    from_city.setCode("BJP");

                }
            }

            // Arrival uses stored train history or falls back to 上海/SHH.
            String arriveName = SharedPreferencesUtils.get("TRAIN_ARRIVE_CITYNAME");
            String arriveCode = SharedPreferencesUtils.get("TRAIN_ARRIVE_CITYCODE");

            if (StringUtils.isNotBlank(arriveName)
                    && StringUtils.isNotBlank(arriveCode)) {
                to_city.setValue(arriveName);
                to_city.setCode(arriveCode);
            } else {
                to_city.setValue("上海");
                to_city.setCode("SHH");
            }

            // Example: departure SHH with stored arrival SHH turns the arrival into 北京/BJP;
            // departure BJP with arrival BJP turns it into 上海/SHH.
            if (from_city.getCode().equals(to_city.getCode())) {

                if (from_city.getCode().equals("BJP")) {
                    to_city.setValue("上海");
                    to_city.setCode("SHH");
                    to_city.setGngj("1");
                } else {
                    to_city.setValue("北京");
                    to_city.setCode("BJP");
                    to_city.setGngj("1");
                }
            }

        } else if (type == 2) {
            // Hotel departure order: history keys, then HOTEL_CITY_DEFAULT_* keys, then the fixed
            // 上海 entry. Only history sets ishascfcshistory, so a default city can still be
            // replaced by location.
            String name = SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_NAME");
            String code = SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_CODE");
            if (StringUtils.isNotBlank(name) && StringUtils.isNotBlank(code)) {
                from_city.setCode(code);
                from_city.setValue(name);
                ishascfcshistory = true;
            } else {
                String name1 = SharedPreferencesUtils.get("HOTEL_CITY_DEFAULT_NAME");
                String code1 = SharedPreferencesUtils.get("HOTEL_CITY_DEFAULT_CODE");
                if (StringUtils.isNotBlank(name1)
                        && StringUtils.isNotBlank(code1)) {
                    // Name and code are written the same way as in the history branch above.
                    from_city.setCode(code1);
                    from_city.setValue(name1);
                } else {
                    from_city.setCode("10621");
                    from_city.setValue("上海");
                }
            }
        } else if (type == 4) {
            // Type 4 starts from the flight defaults and then applies the flight-dynamic history
            // pairs.
            setFlightDefaultCity();
            setFlightDynamicHistoryCity();
        }

        // Tags are rebuilt from whatever the buttons hold now, so the getters match the defaults
        // shown.
        CityContent dc = new CityContent();
        dc.setCityName(from_city.getValue());
        dc.setCityCode(from_city.getCode());
        dc.setGngj(from_city.getGngj());
        dc.setIscitycode(from_city.getIscitycode());
        from_city.setTag(dc);

        // For type 2 the arrival tag is left unset, so getArriveCityContent returns null unless a
        // jump city or setArriveCity provides one.
        if (type != 2) {
            CityContent dc1 = new CityContent();
            dc1.setCityName(to_city.getValue());
            dc1.setCityCode(to_city.getCode());
            dc1.setGngj(to_city.getGngj());
            dc1.setIscitycode(to_city.getIscitycode());
            to_city.setTag(dc1);
        }
        // Listeners are notified only if one was registered before the view was created.
        if (fragmentInterface != null) {
            fragmentInterface.refreshCityContent(getDepartCityContent(),
                    getArriveCityContent());
        }
    }

    /*
     * 设置机票出发地默认城市
     */
    private void setFlightDefaultCity() {
        // A stored default sets only name and code, leaving gngj and iscitycode as they were; the
        // built-in fallback sets all four fields.
        String name = SharedPreferencesUtils.get("DEFAULT_CITYNAME");
        String code = SharedPreferencesUtils.get("DEFAULT_CITYCODE");
        if (StringUtils.isNotBlank(name) && StringUtils.isNotBlank(code)) {
            from_city.setValue(name);
            from_city.setCode(code);
        } else {
            from_city.setValue("北京");
            from_city.setCode("BJS");
            from_city.setGngj("1");
            from_city.setIsCityCode("1");
        }

        // The arrival is always reset to 上海/SHA here; history or the clash rule may change it
        // afterwards.
        to_city.setCode("SHA");
        to_city.setValue("上海");
        to_city.setGngj("1");
        to_city.setIscitycode("1");
    }

    /*
     * 设置机票历史城市
     */
    public void setFlightHistoryCity() {
        // Uses TextUtils.isEmpty, so, unlike the isNotBlank checks elsewhere, a whitespace-only
        // value counts as present. Both the name and the code must exist before the flag and
        // iscitycode values are also loaded.
        String fromName = SharedPreferencesUtils.get("flight_fromCity");
        String fromCode = SharedPreferencesUtils.get("flight_fromCode");
        if (!TextUtils.isEmpty(fromName) && !TextUtils.isEmpty(fromCode)) {
            from_city.setCode(SharedPreferencesUtils.get("flight_fromCode"));
            from_city.setValue(SharedPreferencesUtils.get("flight_fromCity"));
            from_city.setGngj(SharedPreferencesUtils.get("flight_fromCityflag"));
            from_city.setIsCityCode(SharedPreferencesUtils.get("flight_fromCityiscitycode"));
            ishascfcshistory = true;
        }

        String toName = SharedPreferencesUtils.get("flight_toCity");
        String toCode = SharedPreferencesUtils.get("flight_toCode");
        if (!TextUtils.isEmpty(toName) && !TextUtils.isEmpty(toCode)) {
            to_city.setCode(SharedPreferencesUtils.get("flight_toCode"));
            to_city.setValue(SharedPreferencesUtils.get("flight_toCity"));
            to_city.setGngj(SharedPreferencesUtils.get("flight_toCityflag"));
            to_city.setIsCityCode(SharedPreferencesUtils.get("flight_toCityiscitycode"));
        }

    }

    /**
     * 设置航班动态历史城市
     */
    private void setFlightDynamicHistoryCity() {
        // Each side is overridden only when both its code and name are stored; otherwise the
        // flight defaults remain.
        String toCode = SharedPreferencesUtils.get("FLIGHT_NAMIC_TO_CODE");
        String toName = SharedPreferencesUtils.get("FLIGHT_NAMIC_TO_NAME");
        if (!TextUtils.isEmpty(toCode) && !TextUtils.isEmpty(toName)) {
            from_city.setCode(SharedPreferencesUtils.get("FLIGHT_NAMIC_TO_CODE"));
            from_city.setValue(SharedPreferencesUtils.get("FLIGHT_NAMIC_TO_NAME"));
        }

        String foCode = SharedPreferencesUtils.get("FLIGHT_NAMIC_FO_CODE");
        String foName = SharedPreferencesUtils.get("FLIGHT_NAMIC_FO_NAME");
        if (!TextUtils.isEmpty(foCode) && !TextUtils.isEmpty(foName)) {
            to_city.setCode(SharedPreferencesUtils.get("FLIGHT_NAMIC_FO_CODE"));
            to_city.setValue(SharedPreferencesUtils.get("FLIGHT_NAMIC_FO_NAME"));
        }

    }

    public CityContent getDepartCityContent() {
        // Returns the tag object itself; for type 0 that same object is passed to
        // CityListLogic.changeCityContentIsCityCode first, so any change it makes stays on the
        // tag.
        CityContent departCity = (CityContent) from_city.getTag();
        if (departCity != null && type == 0) {
            CityListLogic.changeCityContentIsCityCode(departCity);

        }
        return departCity;
    }

    public CityContent getArriveCityContent() {
        CityContent arriveCity = (CityContent) to_city.getTag();
        if (arriveCity != null && type == 0) {
            CityListLogic.changeCityContentIsCityCode(arriveCity);
        }
        return arriveCity;
    }

    /**
     * 保存出发到达地数据
     */
    public void saveCityData() {
        // Type 2 never reads the arrival tag; every other type reads both. Type 3 matches no
        // branch and stores nothing.
        CityContent departcs = getDepartCityContent();
        CityContent arrivecs = null;
        if (type != 2) {
            arrivecs = getArriveCityContent();
        }

        /**机票**/
        if (type == 0) {
            SharedPreferencesUtils.put("flight_fromCode", departcs.getCityCode());
            SharedPreferencesUtils.put("flight_fromCity", departcs.getCityName());
            SharedPreferencesUtils.put("flight_fromCityflag", departcs.getGngj());
            SharedPreferencesUtils.put("flight_fromCityiscitycode", departcs.getIscitycode());

            SharedPreferencesUtils.put("flight_toCode", arrivecs.getCityCode());
            SharedPreferencesUtils.put("flight_toCity", arrivecs.getCityName());
            SharedPreferencesUtils.put("flight_toCityflag", arrivecs.getGngj());
            SharedPreferencesUtils.put("flight_toCityiscitycode", arrivecs.getIscitycode());

            /**火车**/
        } else if (type == 1) {

            SharedPreferencesUtils.put("TRAIN_HISTORY_CITYNAME", departcs.getCityName());
            SharedPreferencesUtils.put("TRAIN_HISTORY_CITYCODE", departcs.getCityCode());

            SharedPreferencesUtils.put("TRAIN_ARRIVE_CITYNAME", arrivecs.getCityName());
            SharedPreferencesUtils.put("TRAIN_ARRIVE_CITYCODE", arrivecs.getCityCode());

            /**酒店**/
        } else if (type == 2) {

            SharedPreferencesUtils.put("HOTEL_CITY_HISTORY_NAME", departcs.getCityName());
            SharedPreferencesUtils.put("HOTEL_CITY_HISTORY_CODE", departcs.getCityCode());

            /**航班动态**/
        } else if (type == 4) {
            SharedPreferencesUtils.put("FLIGHT_NAMIC_TO_NAME", departcs.getCityName());
            SharedPreferencesUtils.put("FLIGHT_NAMIC_TO_CODE", departcs.getCityCode());

            SharedPreferencesUtils.put("FLIGHT_NAMIC_FO_NAME", arrivecs.getCityName());
            SharedPreferencesUtils.put("FLIGHT_NAMIC_FO_CODE", arrivecs.getCityCode());

        }
    }

    // Callback fired with the departure and arrival tags after defaults load and after each
    // selection.
    public interface StartOrArriveCityFragmentInterface {
        void refreshCityContent(CityContent departcitycontent,
                                CityContent arrivecitycontent);
    }

    public void setStartOrArriveCityFragmentInterface(
            StartOrArriveCityFragmentInterface fragmentInterface) {
        this.fragmentInterface = fragmentInterface;
    }

    /**
     * 保存差旅城市信息
     */
    public void setTravelXckzInfo(TravelXckzInfo xckzInfo) {
        // Reads the buttons' current codes, so it must be called after onCreateView. Each side is
        // checked against its allowed list (side 0 uses cfcs, side 1 uses ddcs), and any
        // replacement chosen by VipTravelLogic goes through the normal result handlers, which
        // persist it and notify listeners.
        this.xckzInfo = xckzInfo;
        if (xckzInfo != null) {
            String cfcs = xckzInfo.getCfcs();
            VipTravelLogic.getInstance().booleanKzcsIsContainThisCityCode(getActivity(), cfcs, type, from_city.getCode(), 0, new QueryCityDialogInter() {
                @Override
                public void ChooseCityContent(CityContent result) {
                    setCfcsCityContentResult(result, false);
                }
            });

            String ddcs = xckzInfo.getDdcs();
            VipTravelLogic.getInstance().booleanKzcsIsContainThisCityCode(getActivity(), ddcs, type, to_city.getCode(), 1, new QueryCityDialogInter() {
                @Override
                public void ChooseCityContent(CityContent result) {
                    setDdcsCityContentResult(result);
                }
            });
        }

    }

}
