/*
 * Builds a travel query screen out of five fragments, each placed into its own container layout,
 * and then loads special-trip data into two of them. initWidget builds an ad fragment from three
 * image addresses. It fills every container that does not yet hold its fragment, all in one
 * transaction, and then calls initView. initView builds a request from the city and xllx held in
 * the shared TravelCache singleton. It calls TravelLogic.getSecialTripData twice with that
 * request, in modes 0 and 2, and passes the sale-exchange and hot-product fragments to both calls.
 * updateRequestCityId swaps in the current city id and repeats both calls, so initWidget must have
 * run first.
 */
package cn.fenritor.android.travel.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.hotel.fragment.AdvFragment;
import cn.fenritor.android.travel.fragment.TravelHotProductFragment;
import cn.fenritor.android.travel.fragment.TravelIndependentDestinationFragment;
import cn.fenritor.android.travel.fragment.TravelSaleExchangeFragment;
import cn.fenritor.android.travel.fragment.TravelSearchFragment;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.travel.request.GetSpecialTripProductListRequest;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travel_independent_query_activity)
public class TravelIndependentQueryActivity extends BaseActivity {
	/**
	 * These fragments are created with the activity, so the isAdded checks in initWidget test
	 * these same instances.
	 */
	TravelSearchFragment searchFragment = new TravelSearchFragment();
    TravelIndependentDestinationFragment destinationFragment = new TravelIndependentDestinationFragment();
    TravelSaleExchangeFragment saleExchangeFragment = new TravelSaleExchangeFragment();
    TravelHotProductFragment hotProductFragment = new TravelHotProductFragment();
	/**
	 * Created in initWidget rather than here, because it needs the image list.
	 */
	AdvFragment advFragment;
	
	@ViewInject(R.id.travel_independent_search_lly)
	LinearLayout search_linearl;
	
	@ViewInject(R.id.travel_independent_adv)
	LinearLayout adv_linearl;
	
	@ViewInject(R.id.travel_independent_destination)
	LinearLayout destination_linearl;
	
	@ViewInject(R.id.travel_independent_sale_exchange)
	LinearLayout sale_exchange_linearl;
	
	@ViewInject(R.id.travel_independent_hot_product)
	LinearLayout hot_product_linearl;
	
	
	/**
	 * initView replaces this request, and updateRequestCityId changes that replacement in place,
	 * so it is null until initWidget has run.
	 */
	GetSpecialTripProductListRequest request;
	private FragmentManager fragmentManager;
	/**
	 * Only set to false on the first resume; no other code here reads it.
	 */
	boolean isFirst = true;

	/**
	 * 初始化组件
	 */
	@Override
	public void initWidget() {
		request = new GetSpecialTripProductListRequest();
		request.setCfcs("10458");
		// Three image addresses for the ad fragment, which is built with a first argument of 1.
		ArrayList<String> list = new ArrayList<String>();
		list.add("http://img4.imgtn.bdimg.com/it/u=2474207114,3877488810&fm=21&gp=0.jpg");
		list.add("http://img3.imgtn.bdimg.com/it/u=1952815221,579565200&fm=21&gp=0.jpg");
		list.add("http://img1.imgtn.bdimg.com/it/u=3904287751,3805373296&fm=21&gp=0.jpg");
		advFragment = new AdvFragment(1,list) ;
		
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Each block only attaches a fragment that is not already added, and first removes any
		// views the container already holds so that only the fragment's view remains.
		if(!searchFragment.isAdded()){
			if (search_linearl.getChildCount() > 0) {
				search_linearl.removeAllViews();
			}
			transaction.replace(R.id.travel_independent_search_lly, searchFragment);
		}
		if(!advFragment.isAdded()){
			if (adv_linearl.getChildCount() > 0) {
				adv_linearl.removeAllViews();
			}
			transaction.replace(R.id.travel_independent_adv, advFragment);
		}
		if(!destinationFragment.isAdded()){
			if (destination_linearl.getChildCount() > 0) {
				destination_linearl.removeAllViews();
			}
			transaction.replace(R.id.travel_independent_destination, destinationFragment);
		}
		if(!saleExchangeFragment.isAdded()){
			if (sale_exchange_linearl.getChildCount() > 0) {
				sale_exchange_linearl.removeAllViews();
			}
			transaction.replace(R.id.travel_independent_sale_exchange, saleExchangeFragment);
		}
		if(!hotProductFragment.isAdded()){
			if (hot_product_linearl.getChildCount() > 0) {
				hot_product_linearl.removeAllViews();
			}
			transaction.replace(R.id.travel_independent_hot_product, hotProductFragment);
		}
		// A single commit covers every replace queued above; FragmentTransaction.commit is carried
		// out later, not immediately.
		transaction.commit();
		initView();
	}

	private void initView() {
		request = new GetSpecialTripProductListRequest();
		// TravelCache.cityContent must be non-null here, or this line throws.
		request.setCfcs(TravelCache.getInstance().cityContent.getCityId());
		request.setXllx(TravelCache.getInstance().xllx);
		// Both calls share one request object and the same two target fragments, and differ only
		// in the first argument.
		TravelLogic.getSecialTripData(0, request, this, saleExchangeFragment, hotProductFragment);
		TravelLogic.getSecialTripData(2, request, this, saleExchangeFragment, hotProductFragment);
	}

	public TravelIndependentQueryActivity() {
	}

	@Override
	protected void onResume() {
		// Trace calls bracket the whole resume, with super.onResume between them.
		ActivityInfo.resumeActivity(getClass().getName());
		super.onResume();
		if (isFirst == true) {
			isFirst = false;
		}
		ActivityInfo.endResumeTrace(getClass().getName());
	}

	/**
	 * 更改请求城市ID及重新请求数据
	 */
	public void updateRequestCityId() {
		// Only the city id changes; the xllx set in initView is kept.
		request.setCfcs(TravelCache.getInstance().cityContent.getCityId());
		TravelLogic.getSecialTripData(0, request, this, saleExchangeFragment, hotProductFragment);
		TravelLogic.getSecialTripData(2, request, this, saleExchangeFragment, hotProductFragment);
	}
}
