package cn.fenritor.android.flight.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegChangeFliBean;
import cn.fenritor.android.flight.fragment.b2gfragment.FlightB2GBtnSearchFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.FlightCabinChooseFragment;
import cn.fenritor.android.flight.fragment.commonfragment.StartorArriveCityFragment;
import cn.fenritor.android.flight.fragment.commonfragment.StartorArriveDayFragment;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 客票签转匹配条件页面
 *
 */
@ContentView(R.layout.flightorderendorsesearchactivity_layout)
public class FlightOrderEndorseSearchActivity extends BaseActivity{
	@ViewInject(R.id.flightorderendorsesearchactivity_topview)
	TopView topview;
	@ViewInject(R.id.flightorderendorsesearch_flightshiplineral)
	LinearLayout flightshiplineral;
	@ViewInject(R.id.flightorderendorsesearch_startorarrivecitylineral)
	LinearLayout startorarrivecitylineral;
	@ViewInject(R.id.flightorderendorsesearch_startorarrivedatelineral)
	LinearLayout startorarrivedatelineral;
	@ViewInject(R.id.flightorderendorsesearch_searchorvoicebuttonlineral)
	LinearLayout dynamicadd_btnsearch_lineral;
	private FragmentManager supportFragmentManager;
	public String gocab;
	public String godis;
	public String gohs;
	public String backcab;
	public String backdis;
	public String backhs;
	/**
	 * All three callbacks are empty, so requests the city and date fragments make through this
	 * interface have no effect here.
	 */
	private CommonFragmentInterface fragmentinterface = new CommonFragmentInterface() {
		@Override
		public void againGetTravelStandPrice() {

		}

		@Override
		public void refreshTravelType(int type) {

		}

		@Override
		public void refreshTravelXckzInfo(TravelXckzInfo xckzxinxi) {

		}
	};
	public StartorArriveCityFragment cityFragment = new StartorArriveCityFragment(3,fragmentinterface);
	public StartorArriveDayFragment dayfragment = new StartorArriveDayFragment(3,fragmentinterface);
	public FlightCabinChooseFragment cabinChooseFragment = new FlightCabinChooseFragment(1);
	public FlightB2GBtnSearchFragment b2gbtnsearchfragment = new FlightB2GBtnSearchFragment();
	/**
	 * Makes initData run on the first onResume only; later resumes would otherwise copy the cached
	 * legs into the fragments again, over values the user has changed since.
	 */
	private boolean isfirst = true;
	
	@Override
	public void initWidget() {
		initView();
		supportFragmentManager = getSupportFragmentManager();
		FragmentTransaction add = supportFragmentManager.beginTransaction();
		// A fragment is placed only if it is not already added, and any views already in its
		// container are cleared first so the fragment's view is the only content.
		if(!cityFragment.isAdded()){
			if(startorarrivecitylineral.getChildCount()>0){
				startorarrivecitylineral.removeAllViews();
			}
			add.replace(R.id.flightorderendorsesearch_startorarrivecitylineral,cityFragment);
		}
		if(!dayfragment.isAdded()){
			if(startorarrivedatelineral.getChildCount()>0){
				startorarrivedatelineral.removeAllViews();
			}
			add.replace(R.id.flightorderendorsesearch_startorarrivedatelineral,dayfragment);
		}
		if(dynamicadd_btnsearch_lineral.getChildCount()>0){
			dynamicadd_btnsearch_lineral.removeAllViews();
		}
		// The "TYPE" argument is attached before the fragment goes into the transaction, so the
		// fragment can read it when it is created.
		Bundle bundle = new Bundle();
		bundle.putInt("TYPE",1);
		b2gbtnsearchfragment.setArguments(bundle);
		add.replace(R.id.flightorderendorsesearch_searchorvoicebuttonlineral,b2gbtnsearchfragment);
		add.commit();
	}
	
	private void initData() {
		List<FlightOrderIsEndorseLegChangeFliBean> endorsebean = CacheFlightCommonData.endorseChoosedFlightHb;
		// With a null or empty list nothing is filled, and the fragments keep their own defaults.
		if(endorsebean!=null&&endorsebean.size()>0) {
			FlightOrderIsEndorseLegChangeFliBean startbean = endorsebean.get(0);
			gocab = startbean.getCwbh();
			godis = startbean.getCwzk();
			startbean.getHbh();
			gohs = startbean.getHkgs();
			//出发城市
			CityContent cityContent1 = new CityContent();
			// The city name is looked up in the flight-city cache by the code from getCfjc, and
			// that same code is stored as the city code.
			cityContent1.setCityName(CacheFlightCityCompose.getInstance().getFlightCity(startbean.getCfjc()).getCityName());
			cityContent1.setCityCode(startbean.getCfjc());
			//到达城市
			CityContent cityContent2 = new CityContent();
			cityContent2.setCityName(CacheFlightCityCompose.getInstance().getFlightCity(startbean.getDdjc()).getCityName());
			cityContent2.setCityCode(startbean.getDdjc());
			cityFragment.setStartCity(cityContent1);
			cityFragment.setArriveCity(cityContent2);
			String startdate = startbean.getCfsj();
			// Only the text before the first space of getCfsj is passed as the date; a value with
			// no space is passed whole.
			dayfragment.setstartdate(startdate.split(" ")[0]);
			// The return leg is read only when flighttravle_type is 2 and the list holds exactly
			// two entries; otherwise the back* fields stay null.
			if(CacheFlightCommonData.flighttravle_type==2){
				if(endorsebean.size()==2) {
					FlightOrderIsEndorseLegChangeFliBean endbean = endorsebean.get(1);
					String enddate = endbean.getCfsj();
					backcab = endbean.getCwbh();
					backdis = endbean.getCwzk();
					String backship = endbean.getHbh();
					// backhs takes the first two characters of the flight number, e.g. "AB1234"
					// gives "AB"; an empty number, or one of two characters or fewer, leaves
					// backhs unset.
					if(!TextUtils.isEmpty(backship)&&backship.length()>2){
						backhs = backship.substring(0,2);
					}
					dayfragment.setArriveDate(enddate.split(" ")[0]);
				}
			}
			// 设置往返或单程
			dayfragment.refreshControldayshow();
		}
	}

	private void initView() {
		topview.setTitle(getResources().getString(R.string.flightorderendorsesearchactivity_title));
		// The flag is set on the shared cache and is never cleared in this class.
		CacheFlightCommonData.isEndorse = true;
	}

	@Override
	protected void onResume() {
		// initData runs between resumeActivity and endResumeTrace, so its work falls inside the
		// traced resume.
		ActivityInfo.resumeActivity(getClass().getName());
		if(isfirst){
			initData();
			isfirst = false;
		}
		super.onResume();
		ActivityInfo.endResumeTrace(getClass().getName());
	}
}
