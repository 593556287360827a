/*
 * Shows a bottom picker with three wheels for choosing an insurance type, showing that type's
 * entry, and choosing a per-person count. The constructor inflates the layout, binds the buttons
 * and wheels in initView, then fills the wheels in initCityData. Scrolling the first wheel
 * rebuilds the other two through provinceitemselectedlistener. Submitting reads the first and
 * third wheels, writes the chosen name and count index into the static CacheData fields, and
 * passes the chosen entry to the registered listener. The static bxmc and CacheData.bxcount decide
 * which entries are preselected when the picker is built again.
 */
package cn.fenritor.android.libary.customview.wheel.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.entity.AddressAreaInfo;
import cn.fenritor.android.commonly.entity.AddressCityInfo;
import cn.fenritor.android.commonly.entity.AddressProvinceInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.libary.customview.wheel.adapter.InsuranceNameChooseWheelAdapter;
import cn.fenritor.android.libary.customview.wheel.adapter.InsuranceNumChooseWheelAdapter;
import cn.fenritor.android.libary.customview.wheel.adapter.InsurancePriceChooseWheelAdapter;
import cn.fenritor.android.libary.customview.wheel.lib.WheelView;
import cn.fenritor.android.libary.customview.wheel.listener.OnItemSelectedListener;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

@Instrumented
public class InsuranceView extends BasePickerView implements View.OnClickListener
{
	/**
	 * Runs when the first wheel stops on a new index and rebuilds the second and third wheels for
	 * the insurance type at that index.
	 */
	OnItemSelectedListener provinceitemselectedlistener = new OnItemSelectedListener()
	{
		@Override
		public void onItemSelected( int index )
		{
			CommonInsuranceTypeInfo insurance = insuranceList.get( index );
			provinceID = insurance.getBxbh();
			province = insurance.getTbxz_mc();
			// The second wheel always holds exactly one item: the selected type itself, shown
			// through the price adapter.
			ArrayList<CommonInsuranceTypeInfo> cityList = new ArrayList<CommonInsuranceTypeInfo>();
			cityList.add( insurance );
			citywheeladapter = new InsurancePriceChooseWheelAdapter( cityList );
			citywheelview.setAdapter( citywheeladapter );
			citywheelview.setCurrentItem( 0 );
			
			ArrayList<String> areaList = new ArrayList<String>();
			// The count wheel gets one label per value from 1 to the parsed getDczdfs() number, so
			// "3" gives three labels at indexes 0 to 2; a blank value leaves the wheel empty, and
			// a non-numeric one makes Integer.valueOf throw.
			if( StringUtils.isNotBlank( insurance.getDczdfs() ) )
			{
				int cu = Integer.valueOf( insurance.getDczdfs() );
				for( int i = 1; i <= cu; i++ )
				{
					areaList.add( String.valueOf( i ) + "份/每人" );
				}
			}
			areawheeladapter = new InsuranceNumChooseWheelAdapter( areaList );
			areawheelview.setAdapter( areawheeladapter );
			if( TextUtils.isEmpty( String.valueOf( CacheData.bxcount ) ) )
			{
				areawheelview.setCurrentItem( 0 );
				initcurrentareaindex = 0;
			}
			else if( CacheData.bxcount < areaList.size() )
			{
				areawheelview.setCurrentItem( CacheData.bxcount );
			}
			else
			{
				areawheelview.setCurrentItem( 0 );
				initcurrentareaindex = 0;
			}
		}
	};
	private View			btnSubmit, btnCancel, btnExit;
	private static final String					 NoArea                              = "该市没有下级区";
	/**
	 * Static, so every instance shares it and each constructor overwrites it with its insurance
	 * argument.
	 */
	private static         String					 bxmc;
	private WheelView provincewheelview;
	private WheelView citywheelview;
	private WheelView areawheelview;
	private int initcurrentprovinceindex = 0;
	private int initcurrentcityindex     = 0;
	private int initcurrentareaindex     = 0;
	private int                                         bxcount;
	private List<CommonInsuranceTypeInfo>               insuranceList;
	private ArrayList<AddressProvinceInfo>              provincelist;
	private ArrayList<AddressCityInfo>                  citylist;
	private ArrayList<AddressAreaInfo>                  arealist;
	private InsuranceNameChooseWheelAdapter provincewheeladapter;
	private InsurancePriceChooseWheelAdapter citywheeladapter;
	private InsuranceNumChooseWheelAdapter areawheeladapter;
	private TextView                                    tvTitle;
	private String chooseAddress;
	private String province;
	private String provinceID;
	private String area;
	private String city;
	private String cityID;
	private String areaID;
	/**
	 * Passed unchanged to the submit listener; nothing in this class sets it to true.
	 */
	private boolean                 isfinddefaultaddress  = false;//是否找到默认的地址
	private       OnCityChoosedDoSubmitListener dosubmitlistener;
	/**
	 * Stored from the constructor but not read anywhere in this class.
	 */
	private final int    flag;
	private static final String TAG_CANCEL = "cancel";
	private static final String TAG_SUBMIT = "submit";
	
	/**
	 * The layout must be inflated into contentContainer before initView, because initView looks up
	 * the buttons and wheels inside it.
	 */
	public InsuranceView( int flag, Context context, List<CommonInsuranceTypeInfo> datalist, String insurance,
			int bxnum )
	{
		super( context );
		this.flag = flag;
		bxmc = insurance;
		bxcount = bxnum;
		LayoutInflater.from( context ).inflate( R.layout.pop_insurance, contentContainer );
		initView();
		initCityData( datalist );
	}
	
	/**
	 * Does nothing for a null or empty list, leaving all three wheels without adapters, which
	 * submitAddressInfo guards against.
	 */
	private void initCityData( List<CommonInsuranceTypeInfo> datalist )
	{
		insuranceList = datalist;
		if( insuranceList != null && insuranceList.size() > 0 )
		{
			// The list must really be an ArrayList, since this cast fails otherwise.
			ArrayList<CommonInsuranceTypeInfo> insuranceArrayList = ( ArrayList<CommonInsuranceTypeInfo> ) insuranceList;
			provincewheeladapter = new InsuranceNameChooseWheelAdapter( insuranceArrayList );
			provincewheelview.setAdapter( provincewheeladapter );
			ArrayList<CommonInsuranceTypeInfo> cityList = new ArrayList<CommonInsuranceTypeInfo>();
			// With a non-blank bxmc, the entry whose name matches it is shown; otherwise the first
			// entry is.
			if( StringUtils.isNotBlank( bxmc ) )
			{
				int id = provincewheeladapter.indexOf( bxmc );
				cityList.add( insuranceList.get( id ) );
			}
			else
			{
				cityList.add( insuranceList.get( 0 ) );
			}
			citywheeladapter = new InsurancePriceChooseWheelAdapter( cityList );
			citywheelview.setAdapter( citywheeladapter );
			ArrayList<String> areaList = new ArrayList<String>();
			// Builds the count labels the same way as the selection listener, for the same entry
			// chosen above.
			if( StringUtils.isNotBlank( bxmc ) )
			{
				int id = provincewheeladapter.indexOf( bxmc );
				if( StringUtils.isNotBlank( insuranceList.get( id ).getDczdfs() ) )
				{
					int cu = Integer.valueOf( insuranceList.get( id ).getDczdfs() );
					for( int i = 1; i <= cu; i++ )
					{
						areaList.add( String.valueOf( i ) + "份/每人" );
					}
				}
			}
			else
			{
				if( StringUtils.isNotBlank( insuranceList.get( 0 ).getDczdfs() ) )
				{
					int cu = Integer.valueOf( insuranceList.get( 0 ).getDczdfs() );
					for( int i = 1; i <= cu; i++ )
					{
						areaList.add( String.valueOf( i ) + "份/每人" );
					}
				}
			}
			areawheeladapter = new InsuranceNumChooseWheelAdapter( areaList );
			areawheelview.setAdapter( areawheeladapter );
			
			initcurrentcityindex = 0;
			// Moves the first wheel to the same entry used to fill the second and third wheels, so
			// all three stay consistent at start.
			if( StringUtils.isNotBlank( bxmc ) )
			{
				int id = provincewheeladapter.indexOf( bxmc );
				provincewheelview.setCurrentItem( id );
				initcurrentprovinceindex = id;
			}
			else
			{
				provincewheelview.setCurrentItem( 0 );
				initcurrentprovinceindex = 0;
			}
			citywheelview.setCurrentItem( 0 );
			if( TextUtils.isEmpty( String.valueOf( CacheData.bxcount ) ) )
			{
				areawheelview.setCurrentItem( 0 );
				initcurrentareaindex = 0;
			}
			else if( CacheData.bxcount < areaList.size() )
			{
				areawheelview.setCurrentItem( CacheData.bxcount );
			}
			else
			{
				areawheelview.setCurrentItem( 0 );
				initcurrentareaindex = 0;
			}
			provincewheelview.setCyclic( false );//不循环滚动
			citywheelview.setCyclic( false );//不循环滚动
			areawheelview.setCyclic( false );//不循环滚动
			provincewheelview.setTextSize( 16 );
			citywheelview.setTextSize( 16 );
			areawheelview.setTextSize( 16 );
			// The listener is attached only after the initial positions are set.
			provincewheelview.setOnItemSelectedListener( provinceitemselectedlistener );
		}
	}
	
	/**
	 * 初始化view
	 */
	private void initView()
	{
		btnSubmit = findViewById( R.id.sssub );
		btnSubmit.setTag( TAG_SUBMIT );
		btnCancel = findViewById( R.id.tv_cancel );
		btnCancel.setTag( TAG_CANCEL );
		// The close icon shares the cancel tag, so onClick handles it the same as the cancel text.
		btnExit = findViewById( R.id.img_exit );
		btnExit.setTag( TAG_CANCEL );
		btnSubmit.setOnClickListener( this );
		btnCancel.setOnClickListener( this );
		btnExit.setOnClickListener( this );
		provincewheelview = (WheelView) findViewById( R.id.insurance_name );
		provincewheelview.setTextSize( 16 );
		citywheelview = (WheelView) findViewById( R.id.insurance_price );
		citywheelview.setTextSize( 16 );
		areawheelview = (WheelView) findViewById( R.id.insurance_num );
		areawheelview.setTextSize( 16 );
	}
	
	/**
	 * 省市选择确定，取消接口
	 */
	public interface OnCityChoosedDoSubmitListener
	{
		void onCityChoose( CommonInsuranceTypeInfo insurance, int provincePosition, int areaPosition,
				boolean isFindDefault );
	}
	
	public void setOnCityChoosedDoSubmitListener( OnCityChoosedDoSubmitListener dosubmitlistener )
	{
		this.dosubmitlistener = dosubmitlistener;
	}
	
	/**
	 * Submits the current wheel positions without a click; a listener must already be set, because
	 * submitAddressInfo calls it without a null check.
	 */
	public void setdefaultChooseData()
	{
		submitAddressInfo();
	}
	
	@Override
	@SensorsDataInstrumented
	public void onClick( View view )
	{
		MethodInfo.onClickEventEnter( view, InsuranceView.class );
		// Every clickable view here has a String tag set in initView, so the cast and equals call
		// rely on that.
		String tag = (String) view.getTag();
		// Cancel only dismisses the picker; it returns early but still ends both tracking calls
		// first.
		if( tag.equals( TAG_CANCEL ) )
		{
			dismiss();
			SensorsDataAutoTrackHelper.trackViewOnClick( view );
			MethodInfo.onClickEventEnd();
			return;
		}
		else
		{
			// Submit with no listener set does nothing apart from tracking, and the picker stays
			// open.
			if( tag.equals( TAG_SUBMIT ) && dosubmitlistener != null )
			{
				submitAddressInfo();
				dismiss();
			}
		}
		SensorsDataAutoTrackHelper.trackViewOnClick( view );
		MethodInfo.onClickEventEnd();
	}
	
	private void submitAddressInfo()
	{
		if( insuranceList == null || insuranceList.isEmpty() )
		{
			return;
		}
		// Only the first and third wheels are read, because the second always shows the entry
		// chosen on the first.
		int tv0 = provincewheelview.getCurrentItem();
		int tv2 = areawheelview.getCurrentItem();
		initcurrentareaindex = areawheelview.getCurrentItem();
		CommonInsuranceTypeInfo info = insuranceList.get( tv0 );
		province = info.getBxmc();
		provinceID = info.getBxbh();
		// Saving the name and count index here lets the next picker built with CacheData values
		// preselect the same choice.
		CacheData.bxmc = province;
		CacheData.bxcount = areawheelview.getCurrentItem();
		dosubmitlistener.onCityChoose( info, tv0, tv2, isfinddefaultaddress );//提供给外界
	}
}
