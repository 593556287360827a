/*
 * Shows a product comparison detail screen by placing TravelProductContrastDetailsDataFragment
 * into the data layout. It also sets the top bar's right button to 分享, which only shows a 分享成功
 * toast.
 */
package cn.fenritor.android.travel.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.travel.fragment.TravelProductContrastDetailsDataFragment;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travel_product_contrast_details_activity)
public class TravelProductContrastDetailsActivity extends BaseActivity{
	@ViewInject(R.id.travel_product_contrast_details_data_lly)
	LinearLayout data_linrarl;
	@ViewInject(R.id.travel_product_contrast_details_topview)
	TopView topView;
	
	TravelProductContrastDetailsDataFragment detailsDataFragment;
	private FragmentManager fragmentManager;
	
	@Override
	public void initWidget() {
		detailsDataFragment = new TravelProductContrastDetailsDataFragment();
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		// The fragment is created just above, so isAdded is false here and this branch always
		// runs; leftover child views are cleared so only the fragment's view fills the container.
		if(!detailsDataFragment.isAdded()){
			if(data_linrarl.getChildCount() > 0){
				data_linrarl.removeAllViews();
			}
			ft.replace(R.id.travel_product_contrast_details_data_lly, detailsDataFragment);
		}
		// The commit runs even if nothing was queued, and the transaction is applied
		// asynchronously after initWidget returns.
		ft.commit();
		initTopview();
	}
	
	private void initTopview(){
		topView.setRightButtontext("分享");
		topView.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				ToastUtils.Toast_default("分享成功");
			}
		});
	}
}
