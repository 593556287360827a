/*
 * Hosts a product list fragment and a screen (filter) fragment in two containers and acts as the
 * go-between for them. Its public methods forward refresh, sort and comparison calls to
 * infoFragment and update the top bar's title and count line. A result code of 30 from another
 * screen makes infoFragment re-read its screen conditions.
 */
package cn.fenritor.android.travel.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.travel.fragment.TravelProductListInfoFragment;
import cn.fenritor.android.travel.fragment.TravelProductListScreenFragment;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travel_product_list_activity)
public class TravelProductListActivity extends BaseActivity{
	
	@ViewInject(R.id.travel_product_list_lly)
	LinearLayout list_lineral;
	@ViewInject(R.id.travel_product_list_screen_lly)
	LinearLayout screen_lineral;
	@ViewInject(R.id.travel_product_list_topview)
	private TopView topview;
	
	final int SCREEN_BACK=20;
	private FragmentManager fragmentManager;
	/**
	 * Both fragments are public and created with the activity, so other code can reach them
	 * through it even before initWidget runs.
	 */
	public TravelProductListInfoFragment infoFragment = new TravelProductListInfoFragment();
	public TravelProductListScreenFragment screenFragment = new TravelProductListScreenFragment();
	
	/**
	 * 初始化
	 */
	@Override
	public void initWidget() {
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		
		// Leftover views are cleared from each container, then both containers are replaced in a
		// single transaction.
		if(!infoFragment.isAdded()){
			if(list_lineral.getChildCount() > 0){
				list_lineral.removeAllViews();
			}
			ft.replace(R.id.travel_product_list_lly, infoFragment);
		}
		if(!screenFragment.isAdded()){
			if(screen_lineral.getChildCount() > 0){
				screen_lineral.removeAllViews();
			}
			ft.replace(R.id.travel_product_list_screen_lly, screenFragment);
		}
		ft.commit();
	}
	
	public View getContrastView(){
		return infoFragment.getContrastView();
	}

	
	/**
	 * Sets the count line under the title; for example, count 12 gives 共12条. The String overload
	 * below sets the title instead.
	 */
	public void refreshTopView(int count){
		topview.setTitleBelowText("共"+count+"条");
	}
	
	public void setTittleBelowTextGone(){
		topview.setTitleBelowTextGone();
	}
	
	/**
	 * 刷新页面
	 */
	public void refreshView(boolean f,int c){
		infoFragment.refreshData(f,c);
	}
	
	public void refreshTopView(String title){
		topview.setTitle(title);
	}
   @Override
   public void onActivityResult(int requestCode,int resultCode,Intent data) { 
       super.onActivityResult(requestCode, resultCode, data);
       // Only the result code is checked; requestCode and the returned intent are ignored, and any
       // other code does nothing.
       if(resultCode==30){//从筛选条件页面返回   	   
    	   infoFragment.changeScreenConditionRequest();
       }
   }
   
   public void refreshListSortWay(String sortWay){
	   infoFragment.refreshListSortWay(sortWay);
   }
   
   public void refreshHasContrastProduct(){
	   infoFragment.refreshHasContrastProduct();	
   }
}
