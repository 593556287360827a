/*
 * Manages a single gwy check box and mirrors its state into the shared static
 * CacheFlightCommonData.isCheckGw. Callers may set the default with setcheck before the view
 * exists, and onViewCreated then applies visibility and the default tick. setGwyShowOrGone can
 * lock the box ticked when CacheFlightCommonData.isMastGwy is set, after which taps only show a
 * toast. getIsCheckGwy reports false whenever the fragment is hidden.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Instrumented
public class FlightGwyChooseFragment extends BaseFragment implements OnClickListener{

	private View allview;
	
	private ImageView check_layout_img;
	/**
	 * The tick shown by check_layout_img; getIsCheckGwy returns it only while ishow is true.
	 */
	private boolean ischeck;
	/**
	 * Set in onViewCreated, it keeps setIscheck and setViewShowOrGone from touching views that do
	 * not exist yet.
	 */
	private boolean isViewCreated;
	/**
	 * 显示状态 true显示 false隐藏
	 */
	private boolean ishow=true;
	/**
	 * When true the box is locked, and taps show a toast instead of toggling.
	 */
	private boolean ischange=false;
	/**
	 * Default-tick request from setcheck, applied once in onViewCreated.
	 */
	private boolean ismrgwy=false;
	
	@ViewInject(R.id.flight_gwychoose_barbutton)
	TextView gwychoose_barbutton;
	@ViewInject(R.id.check_layout_img_btn)
	LinearLayout checkLayoutImgBtn;
	
	/**
	 * Ignored until the view exists and while the fragment is hidden. It updates only the field
	 * and the image, not CacheFlightCommonData.isCheckGw.
	 */
	public void setIscheck(boolean isgwy){
		if(isViewCreated && ishow){
			ischeck=isgwy;
			if(ischeck){
				check_layout_img.setImageResource(R.drawable.check_sq_ture);
			}else{
				check_layout_img.setImageResource(R.mipmap.dhc_check_box);
			}
		}
	}
	
	/**
	 * Sets both the default tick and the visibility from one flag, so passing false also hides the
	 * fragment.
	 */
	public void setcheck(boolean ismrgwy){
		this.ismrgwy=ismrgwy;
		this.ishow=ismrgwy;
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		allview=inflater.inflate(R.layout.dhc_flightgwychoosefragment_layout, container, false);
		x.view().inject(this, allview);
		check_layout_img=(ImageView) allview.findViewById(R.id.barbuttongwy_check_layout_img);
		check_layout_img.setOnClickListener(this);
		// Reset each time the view is created so an earlier cached selection does not carry over;
		// onViewCreated may set it back to true.
		CacheFlightCommonData.isCheckGw = false;
		checkLayoutImgBtn= (LinearLayout) allview.findViewById(R.id.check_layout_img_btn);
		checkLayoutImgBtn.setOnClickListener(this);
		return allview;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		isViewCreated=true;
		setViewShowOrGone(ishow);
		if(ismrgwy){
			ischeck=true;
			check_layout_img.setImageResource(R.drawable.check_sq_ture);
			CacheFlightCommonData.isCheckGw=true;
		}
		super.onViewCreated(view, savedInstanceState);
	}
	
	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, FlightGwyChooseFragment.class);
		int id = v.getId();
		// The image and its surrounding layout toggle the same way and honour the same lock.
		if(id==R.id.barbuttongwy_check_layout_img){
			if(!ischange){
				ischeck=!ischeck;
				if(ischeck){
					check_layout_img.setImageResource(R.drawable.check_sq_ture);
				}else{
					check_layout_img.setImageResource(R.mipmap.dhc_check_box);
				}
				CacheFlightCommonData.isCheckGw=ischeck;
			}else{
				ToastUtils.Toast_default("公务出行报销，需勾选公务员购票");
			}
		} else if(id==R.id.check_layout_img_btn){
			if(!ischange){
				ischeck=!ischeck;
				if(ischeck){
					check_layout_img.setImageResource(R.drawable.check_sq_ture);
				}else{
					check_layout_img.setImageResource(R.mipmap.dhc_check_box);
				}
				CacheFlightCommonData.isCheckGw=ischeck;
			}else{
				ToastUtils.Toast_default("公务出行报销，需勾选公务员购票");
			}
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}


	/**
	 * 设置页面是否显示
	 * @param isShow
	 */
	public void setViewShowOrGone(boolean isShow) {
		this.ishow=isShow;
		if(isViewCreated){
			if(isShow){
				allview.setVisibility(View.VISIBLE);
			}else{
				allview.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 根据公务员的不同显示类型
	 * @param isgwy
	 */
	public void setGwyShowOrGone(boolean isgwy){
		// Locks the box ticked only when isgwy and isMastGwy both hold and the fragment is shown.
		// Every other case unlocks and copies isgwy into the cache without touching ischeck or the
		// image.
		if(isgwy&&CacheFlightCommonData.isMastGwy){
			if(ishow){
				CacheFlightCommonData.isCheckGw=isgwy;
				ischeck=true;
				ischange=true;
				setIscheck(true);
			}else{
				CacheFlightCommonData.isCheckGw=isgwy;
				ischange=false;
			}
		}else{
			CacheFlightCommonData.isCheckGw=isgwy;
			ischange=false;
		}
	}
	/**
	 * 公务员是否选中
	 * @return
	 */
	public boolean getIsCheckGwy(){
		if(ishow){
			return ischeck;
		}
		return false;
	}
	
}
