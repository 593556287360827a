/*
 * Shows one visa product's details and lets the user book it, collect it or share it. On the first
 * resume it sends a detail request built from the ids that came with the launching intent. A good
 * reply is stored in detailResponse, which then fills the title, the four fragments placed in
 * initWidget and the contact row. The click handlers, the share action, store() and excuteJump all
 * read that stored reply, so they act on the last good load. Logging in through the entry screen
 * with request code 111 sends the detail request again.
 */
package cn.fenritor.android.visa.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.CollectProductRequest;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.onekeyshare.SharedUtils;
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.DefineScrollView;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.visa.entity.VisaInfoDetailFuwuInfos;
import cn.fenritor.android.visa.entity.VisaInfoDetailPackageInfo;
import cn.fenritor.android.visa.entity.VisaInfoDetailTaocanInfos;
import cn.fenritor.android.visa.entity.VisaListDivideInfos;
import cn.fenritor.android.visa.fragment.VisaInfoDetailBootomFragment;
import cn.fenritor.android.visa.fragment.VisaInfoDetailListDetailInfoFragment;
import cn.fenritor.android.visa.fragment.VisaInfoDetailListInfoFragment;
import cn.fenritor.android.visa.fragment.VisaInfoDetailMateriFragment;
import cn.fenritor.android.visa.logic.VisaYudingLogic;
import cn.fenritor.android.visa.request.VisaInfoDetailRequest;
import cn.fenritor.android.visa.response.VisaInfoDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 *	Description:详情
 */
@ContentView(R.layout.visainfodetailactivity_layout)
public class VisaInfoDetailActivity extends BaseActivity {
	@ViewInject(R.id.visainfodetailactivity_topview)
	TopView topview;
	@ViewInject(R.id.visainfodetailactivity_scroolview)
	public DefineScrollView scroolview;
	/**
	 * These fragment instances are created with the activity, so the objects placed in initWidget
	 * are the same ones that refreshFragmentViewShow refreshes later.
	 */
	VisaInfoDetailListInfoFragment listinfofragment = new VisaInfoDetailListInfoFragment();
	public VisaInfoDetailListDetailInfoFragment detailinfoFragment = new VisaInfoDetailListDetailInfoFragment();//签证详情
	public VisaInfoDetailMateriFragment materifragment = new VisaInfoDetailMateriFragment();//申请材料
	@ViewInject(R.id.visainfodetailactivity_listinginfolineral)
	LinearLayout listinginfolineral;
	@ViewInject(R.id.visainfodetailactivity_detailmateriallineral)
	LinearLayout detailmateriallineral;
	@ViewInject(R.id.visainfodetailactivity_detailinfolineral)
	LinearLayout detailinfolineral;
	@ViewInject(R.id.visainfodetail_hotline_layout)
    LinearLayout hotline_layout;
    @ViewInject(R.id.visainfodetail_qqquery_layout)
    LinearLayout qqquery_layout;
    @ViewInject(R.id.visainfodetail_qqquery_number_tv)
    TextView qqNumber_tv;
	@ViewInject(R.id.visainfodetail_hotline_tel_tv)
	TextView tel_tv;
	@ViewInject(R.id.visainfodetail_connect_spilt_line)
	View spilt_line;
	@ViewInject(R.id.visainfodetail_connect_layout)
	LinearLayout connect_layout;

	@ViewInject(R.id.visainfodetailactivity_bootom)
	LinearLayout detailactivity_bootom;
	VisaInfoDetailBootomFragment bootomfragment = new VisaInfoDetailBootomFragment();//底部预订
	
	/**
	 * Both ids are read from intent extras in initJumpData. A null id is left out of the detail
	 * request.
	 */
	public String qzid;
	public String gysid;
	/**
	 * Height left for the middle content: screen height minus the status bar and top view, minus
	 * the bottom fragment. For example, 1920 − (72 + 144) − 150 = 1554 pixels.
	 */
	public int zhongjianlineralheight;
	/**
	 * Six label/value rows rebuilt on each good load and handed to detailinfoFragment.
	 */
	public List<FlightDialogNoticeInfo> detaiinfolist;
	/**
	 * Null until the first reply is parsed. A failed or unsuccessful reply does not clear it.
	 */
	private VisaInfoDetailResponse detailResponse;
	/**
	 * Lets only the first onResume start the load. Returning from the order or share screens does
	 * not fetch again.
	 */
	private boolean isfirst = true;
    boolean isStored;//是否收藏

	public VisaListDivideInfos product;
	@Override
	public void initWidget() {
		// Fills qzid and gysid, which dogetRequestData later puts into the request.
		initJumpData();
		
		// Each fragment replaces whatever its container holds, and all four are committed in one
		// transaction.
		getSupportFragmentManager()
		.beginTransaction()
		.replace(R.id.visainfodetailactivity_listinginfolineral, listinfofragment)
		.replace(R.id.visainfodetailactivity_detailinfolineral, detailinfoFragment)
		.replace(R.id.visainfodetailactivity_detailmateriallineral, materifragment)
		.replace(R.id.visainfodetailactivity_bootom, bootomfragment).commit();
		qqquery_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, VisaInfoDetailActivity.class);
				// The QQ number comes from the loaded reply. The row is shown only when that
				// number is not blank.
				CommonlyLogic.goToQQ(VisaInfoDetailActivity.this, detailResponse.getKfqq());
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		hotline_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, VisaInfoDetailActivity.class);
				// Dials the hotline number from the loaded reply.
				AppInfoUtils.call(detailResponse.getKfdh(),VisaInfoDetailActivity.this);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
	}
	GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {

		@Override
		public void onClick(View view, GroupButton.ButtonConfig btnConfig) {
			// Logs the view id of the clicked group button.
			LogUtils.e("config_id", btnConfig.getViewId());
			btnConfig.getTitle().equals("预订");
		}
	};
	
	@Override
	protected void onResume() {
		ActivityInfo.resumeActivity(getClass().getName());
		// A reload after login goes through onActivityResult instead, because this flag stays
		// false after the first pass.
		if(isfirst){
			dogetRequestData();
			isfirst = false;
		}
		super.onResume();
		ActivityInfo.endResumeTrace(getClass().getName());
	}

	/**
	 * Builds the detail request. Each id is set only when it is non-null.
	 */
	private void dogetRequestData() {
		VisaInfoDetailRequest detailRequest = new VisaInfoDetailRequest();
		if(qzid!=null){
			detailRequest.setQzid(qzid);
		}
		if (gysid != null) {
			detailRequest.setGy_shbh(gysid);
		}
		// The request is serialized to XML and sent through RequestForJson for the current app
		// travel type, and a progress dialog shows while it runs.
		new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryVisaProductDetail(detailRequest.toXML())
				,new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String responseMsg) {
						// The reply is stored before the success check, so a failed reply still
						// replaces an earlier one.
						detailResponse = PraseUtils.parseJson(responseMsg, VisaInfoDetailResponse.class);
						if(detailResponse.isSuccess()){
							// The title is built as country name + "-" + visa type name, with
							// blank parts replaced by "". For example, "美国" with a blank type
							// gives "美国-". Even with both parts blank the result is "-", so
							// initTopView still takes it as a title.
							initTopView((StringUtils.isNotBlank(detailResponse.getGjmc())?detailResponse.getGjmc():"")+"-"
									+(StringUtils.isNotBlank(detailResponse.getQzlxmc())?detailResponse.getQzlxmc():""));
							refreshFragmentViewShow(detailResponse);
							// The contact row is hidden when both QQ and phone are blank.
							// Otherwise each half is shown only when its own value is present.
							if(StringUtils.isBlank(detailResponse.getKfqq()) && StringUtils.isBlank(detailResponse.getKfdh())){
								SetViewUtils.setVisible(connect_layout, false);
							}else{
								SetViewUtils.setVisible(connect_layout, true);
								if(StringUtils.isNotBlank(detailResponse.getKfqq())){
									SetViewUtils.setVisible(qqquery_layout, true);
									SetViewUtils.setView(qqNumber_tv, "QQ："+detailResponse.getKfqq());
								}else{
									SetViewUtils.setVisible(qqquery_layout, false);
								}
								if(StringUtils.isNotBlank(detailResponse.getKfdh())){
									SetViewUtils.setVisible(hotline_layout, true);
									SetViewUtils.setView(tel_tv, "tel："+detailResponse.getKfdh());
								}else{
									SetViewUtils.setVisible(hotline_layout, false);
								}
							}
							// The divider between QQ and hotline is hidden when either one is
							// missing. This code never makes it visible again.
							if(StringUtils.isBlank(detailResponse.getKfqq()) || StringUtils.isBlank(detailResponse.getKfdh())){
								SetViewUtils.setVisible(spilt_line, false);
							}
						}else{
							// Shows the server's message, or a default text when that message is
							// null.
							ToastUtils.Toast_default(detailResponse.getRtp()==null?"获取详情信息失败！":detailResponse.getRtp());
						}
						return null;
					}
					
					@Override
					public void onFailure(HttpException arg0, String arg1, ProgressDialog progressDialog) {
						// Only a toast is shown, and detailResponse keeps its previous value.
						ToastUtils.Toast_default("网络异常请重试！");
					}
				}

		);

	}
	/**
	 * Refreshes the listing fragment, then builds the six rows. Each row puts the fixed label in
	 * content and the reply value, or "" when blank, in title.
	 */
	private void refreshFragmentViewShow(VisaInfoDetailResponse detailResponse2) {
		listinfofragment.refreshFragmentData(detailResponse2);
		detaiinfolist = new ArrayList<>();

		FlightDialogNoticeInfo dialog = new FlightDialogNoticeInfo();
		dialog.setContent("办理领区");
		dialog.setTitle(StringUtils.isNotBlank(detailResponse2.getLqhf())?detailResponse2.getLqhf():"");
		detaiinfolist.add(dialog);

		dialog = new FlightDialogNoticeInfo();
		dialog.setContent("办理时长(工作日)");
		dialog.setTitle(StringUtils.isNotBlank(detailResponse2.getBlsc())?detailResponse2.getBlsc():"");
		detaiinfolist.add(dialog);

		String yxq = detailResponse2.getYxq();
		dialog = new FlightDialogNoticeInfo();
		dialog.setContent("有效期限");
		dialog.setTitle(StringUtils.isNotBlank(yxq)?yxq:"");
		detaiinfolist.add(dialog);

		String tlq = detailResponse2.getTlq();
		dialog = new FlightDialogNoticeInfo();
		dialog.setContent("最多停留");
		dialog.setTitle(StringUtils.isNotBlank(tlq)?tlq:"");
		detaiinfolist.add(dialog);

		String rjcs = detailResponse2.getRjcs();
		dialog = new FlightDialogNoticeInfo();
		dialog.setContent("入境次数");
		dialog.setTitle(StringUtils.isNotBlank(rjcs)?rjcs:"");
		detaiinfolist.add(dialog);

		dialog = new FlightDialogNoticeInfo();
		dialog.setContent("申请提交");
		dialog.setTitle(StringUtils.isNotBlank(detailResponse2.getSqfl())?detailResponse2.getSqfl():"");
		detaiinfolist.add(dialog);
		detailinfoFragment.refreshFragmentShow(detaiinfolist);
		// Any exception from the materials fragment is caught and ignored, so the height
		// calculation below still runs.
		try {
			materifragment.refreshFragmentShow(detailResponse2);
		} catch (Exception e) {
		}
		
		// Uses the full display height in pixels. getStatusandTopViewBarHeight adds the top view's
		// current height, which is 0 if it has not been laid out yet.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int contentHeight = dm.heightPixels - getStatusandTopViewBarHeight();//内容高度
		zhongjianlineralheight = contentHeight-bootomfragment.getFragmentHeight();
	}
	
	/**
	 * 去预订界面
	 */
	public void excuteJump() {
		// Hands the reply to VisaYudingLogic as shared state before any order screen opens.
		VisaYudingLogic.setVisaInfoDetailResponse(detailResponse);
		Intent intent = new Intent(VisaInfoDetailActivity.this, VisaEditOrderinfoActivity.class);
		// B2C: a logged-in member whose zt is "0" gets the login dialog, and any other zt opens
		// the order screen. A user who is not logged in goes to the entry screen with the
		// follow-up classes. B2G opens the order screen directly. Any other travel type does
		// nothing.
		if("B2C".equals(apptraveltype)){
			if(CacheLoginMemberInfo.getLogin_status() == CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN){
				if("0".equals(CacheLoginMemberInfo.getVipMember().getZt())){
					MemberLoginLogic.showLoginDialog(VisaInfoDetailActivity.this, VisaEditOrderinfoActivity.class, VisaMainActivity.class, VisaEditOrderinfoActivity.class);
				}else{
					startActivity(new Intent(VisaInfoDetailActivity.this, VisaEditOrderinfoActivity.class));
				}
			}else{
				// Type 1 plus the two target classes, passed as extras, tell the entry screen
				// where to go after login for each app type.
				Intent loginintent = new Intent(VisaInfoDetailActivity.this, B2GEntryActivity.class);
				loginintent.putExtra("type", 1);
				loginintent.putExtra("B2C_JUMP",VisaEditOrderinfoActivity.class);
				loginintent.putExtra("B2G_JUMP", VisaMainActivity.class);
				startActivity(loginintent);
			}
		}else if("B2G".equals(apptraveltype)){
			startActivity(intent);
		}
	}
	/**
	 * 请求失败递补一些数据
	 */
	private VisaInfoDetailResponse getFailData() {
		// Builds a reply filled with fixed sample values for every displayed field.
		VisaInfoDetailResponse responses = new VisaInfoDetailResponse();
		responses.setQzlx("10025001");
		responses.setGjdm("123");
		responses.setGjmc("美国");
		responses.setLqhf("成都");
		responses.setBlsc("8-9天");
		responses.setYxq("15个小时");
		responses.setTlq("3小时");
		responses.setRjcs("1次");
		responses.setSqfl("委托代交");
		responses.setBhxm("单位，我的，我的，我的");
		responses.setFwbz("看后感多久就会少看会");
		responses.setQxgz("送签前取消收取100/人,送签后收取300元/人");
		responses.setXssm("我的服务费等对方的身份");
		responses.setZysx("需要在规定时间内支付订单!");
		
		List<VisaInfoDetailFuwuInfos> fuwulist = new ArrayList<>();
		// Three service entries, each with one package category that holds two identical package
		// items.
		for (int i = 0; i < 3; i++) {
			VisaInfoDetailFuwuInfos info = new VisaInfoDetailFuwuInfos();
			info.setGy_shbh("1001");
			info.setGymc("翼虎");
			info.setXsj("1200");
			
			List<VisaInfoDetailTaocanInfos> taoclist = new ArrayList<>();
			VisaInfoDetailTaocanInfos subinfo = new VisaInfoDetailTaocanInfos();
			subinfo.setCpid("111");
			subinfo.setTcfl("1");
			subinfo.setTcflmc("标准服务");
			
			List<VisaInfoDetailPackageInfo> packinfo = new ArrayList<>();
			for (int j = 0; j < 2; j++) {
				VisaInfoDetailPackageInfo inf = new VisaInfoDetailPackageInfo();
				inf.setScj("1200");
				inf.setQzid("5245");
				inf.setQzmc("美国加急预约服务");
				inf.setCql("0.89");
				packinfo.add(inf);
			}
			subinfo.setQzjh(packinfo);
			taoclist.add(subinfo);
			info.setTcjh(taoclist);
			fuwulist.add(info);
		}
		return responses;
	}
	/**
	 * Missing extras give null, which dogetRequestData then leaves out of the request.
	 */
	private void initJumpData() {
		qzid = getIntent().getStringExtra("qzid");
		gysid = getIntent().getStringExtra("gysid");
	}
	/**
	 * Called only from the success callback, so detailResponse is already set here.
	 */
	private void initTopView(String title) {
		if(StringUtils.isNotBlank(title)){
			topview.setTitle(title);
		}else{
		    topview.setTitle("签证详情");
		}
        // sfsc "1" means already collected and "0" means not collected. Any other value leaves
        // isStored as it was, which is false on the first load.
        if ("0".equals(detailResponse.getSfsc())) {
            isStored = false;
        } else if ("1".equals(detailResponse.getSfsc())) {
            isStored = true;
        }
		
		// Shows the share icon. Its click handler is set below with setDobutton.
		topview.setRightButton(R.mipmap.share);
		// Sets the collect icon before its handler is attached, so it matches the state the server
		// reported.
		refreshStoreView(isStored);
		topview.setStoreButton(new TopView.Dobutton() {
			public void execute() {
				// Users who are not logged in are sent to the entry screen. A non-null result with
				// request 111 reloads the details, which in turn refreshes sfsc and the icon.
				if (CacheLoginMemberInfo.getLogin_status() == CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN) {
					if (isStored) {
						// "D" removes the item from the collection and "A" adds it. The callback
						// in store() then replaces isStored and the icon with the server's
						// result.
						store("D");
					} else {
						store("A");
					}
			        
                } else {
                    //需要登录
                    Intent intent = new Intent(VisaInfoDetailActivity.this, B2GEntryActivity.class);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, 111);
                }
			}
		});
		
		topview.setDobutton(new TopView.Dobutton() {
			public void execute() {
				String imageUrl = null;
				String imageName = null;
				int saveNum = 0;
				// The share link is the base address stored under WXXTFWDZ, plus the visa page
				// path and this product's qzid.
				String qzUrl = SharedPreferencesUtils.get(PropertiesUtil.WXXTFWDZ) + "/webs/visa/showMore.jsp?qzid=" + detailResponse.getQzid() + "&undefined";

				String title = detailResponse.getGjmc() + " " + detailResponse.getQzlxmc() + " " + detailResponse.getLqhf();
				String titleUrl = detailResponse.getQzmc();
				// The share image name is "visa_" plus the country code. For a code "ABC" the
				// lookup is "visa_abc" in mipmap.
				imageName = "visa_" + detailResponse.getGjdm();
				saveNum = getResourceName(imageName);
				// A result of 0 means no matching resource, so nothing is written. The share still
				// gets the path built below.
				if (saveNum != 0) {
					saveDrawableById(saveNum, imageName, Bitmap.CompressFormat.PNG);
				}
				// Same path that saveDrawableById writes to: external storage root + "/" + name +
				// ".png".
				imageUrl = Environment.getExternalStorageDirectory().getPath() + "/" + imageName + ".png";
				SharedUtils.showShareNomalwithimgpath(VisaInfoDetailActivity.this, titleUrl, title, imageUrl, qzUrl);

			}
		});
		
	}

    /**
     * 根据图片名称获得图片对应的资源id
     */
    public static int getResourceName(String imageName) {
        // getIdentifier returns 0 when no resource matches, and any exception also leaves 0, so
        // callers treat 0 as "not found".
        int resId = 0;
        try {
            Context ctx = VeApplication.getAppContext();
            // The name is lowercased because resource names are lowercase.
            resId = ctx.getResources().getIdentifier(imageName.toLowerCase(), "mipmap", ctx.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resId;
    }

    /**
     * 根据图片资源id将图片保存至外部存储
     *
     * @param drawableId 图片资源id
     */
    public void saveDrawableById(int drawableId, String imageName, Bitmap.CompressFormat format) {
        Drawable drawable = getResources().getDrawable(drawableId);
        // drawableToBitmap needs a BitmapDrawable. It returns null only for a null drawable.
        Bitmap bitmap = drawableToBitmap(drawable);
        String fileName = Environment.getExternalStorageDirectory().getPath() + "/" + imageName + ".png";
        File file = new File(fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 is the highest setting. PNG is lossless and ignores this value.
            bitmap.compress(format, 100, out);
            out.close();
        } catch (IOException e) {
            // Write failures are only logged, and the share step goes on with the same path.
            e.printStackTrace();
        }
    }

    /**
     * drawable转换成bitmap
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        // A null drawable gives a null bitmap.
        if (drawable == null)
            return null;
        // Works only for bitmap-backed drawables. Any other Drawable subclass fails this cast with
        // ClassCastException.
        BitmapDrawable bd = (BitmapDrawable) drawable;
        return bd.getBitmap();
    }
    /**
     * 底部预定的总价
     */
	public void getpriceView() {
	}
	

	public void refreshBootomFragmentViewShow() {
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code is not checked. Any non-null result data for request 111 triggers a
		// fresh load.
		if (data != null && 111 == requestCode) {
			// 登录返回后重新加载详情
			dogetRequestData();
		}
	}


	/**
	 * 收藏
	 * @param czlx
	 */
	private void store(String czlx) {
		// The product fields are filled only when a reply has been loaded. B2C sends the visa id
		// as cpid and B2G as cpbh, and any other type sends neither.
		CollectProductRequest request = new CollectProductRequest();
		if (detailResponse != null) {
			if ("B2C".equals(apptraveltype)) {
				request.setCpid(detailResponse.getQzid());
			} else if ("B2G".equals(apptraveltype)) {
				request.setCpbh(detailResponse.getQzid());
			}
			request.setCplx("0900");
			request.setCzlx(czlx);
			request.setGysid(detailResponse.getGy_shbh());
			request.setCpmc(detailResponse.getQzmc());
			request.setZdj(detailResponse.getScj());
			 // tbtp carries the country code, the same code used for the share image name.
			 request.setTbtp(detailResponse.getGjdm());
		}
		// The callback gets the stored state that collectProductNet reports. That value becomes
		// the new isStored and icon, whatever operation was asked for.
		CommonlyLogic.collectProductNet(VisaInfoDetailActivity.this, request, new ResultImpl() {
			@Override
			public void onResult(boolean isStored) {
				VisaInfoDetailActivity.this.isStored = isStored;
				refreshStoreView(isStored);
			}
		});
	}

	/**
	 * Uses the filled icon when the product is collected and the outline icon otherwise.
	 */
	private void refreshStoreView(boolean isStored) {
		if (isStored) {
			topview.setRightStoreButtonBg(R.mipmap.has_store);
		} else {
			topview.setRightStoreButtonBg(R.mipmap.store);
		}
	}
	/**
	 * 获取状态栏和标题栏高度
	 * @return
	 */
	public int getStatusandTopViewBarHeight() {
		// The status bar height is read from the platform dimen "status_bar_height". When that
		// resource is missing it counts as 0, and the top view's height is added either way.
		int result = 0;
		int resourceId = VisaInfoDetailActivity.this.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId> 0) {
			result = VisaInfoDetailActivity.this.getResources().getDimensionPixelSize(resourceId);
		}
		result+=topview.getHeight();
		return result;
	}
}
