package cn.fenritor.android.index.fragment;

import android.content.ClipData;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.CommonUtils;
import cn.fenritor.android.commonly.entity.HzlBen;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.AdvitiseResult;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.HzlRequest;
import cn.fenritor.android.commonly.response.HzlResponse;
import cn.fenritor.android.commonly.utils.FileUtils;
import cn.fenritor.android.commonly.utils.PhoneInfoUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.GpFlightTicketSearchActivity;
import cn.fenritor.android.flight.activity.JSPdfActivity;
import cn.fenritor.android.flight.activity.JSPopTextActivity;
import cn.fenritor.android.flight.activity.JSTextActivity;
import cn.fenritor.android.flight.activity.JSWebActivity;
import cn.fenritor.android.flight.activity.WebActivity;
import cn.fenritor.android.flight.bean.ExternalNotice;
import cn.fenritor.android.flight.response.GetExternalNoticeResponse;
import cn.fenritor.android.hotel.fragment.AdvFragment;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.MemberCentMessageActivity;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.activity.VipInfoNewActivity;
import cn.fenritor.android.member.activity.VipRegisterNewActivity;
import cn.fenritor.android.member.response.FhzyCwljlResponse;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.visa.entity.VisaAdavitiseinfos;
import cn.fenritor.android.visa.request.GetExternalNoticeRequest;
import cn.fenritor.android.visa.request.VisaAdvitiseRequest;
import cn.fenritor.vip.ui.shgm.R;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sunfusheng.marqueeview.MarqueeView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class B2GIndexBasicFragment extends BaseFragment {

    //横幅广告fragment
    AdvFragment advFragment = new AdvFragment();
    //对公申请单
    public B2GApplyBillFragment b2GApplyBillFragment = new B2GApplyBillFragment();
    //常用商品产品
    IndexProductMenuFragment productMenuFragment = new IndexProductMenuFragment();
    //产品推荐
    B2GProductRecommendFragment productRecommendFragment = new B2GProductRecommendFragment();
    //广告 vip icon fragment
    @ViewInject(R.id.b2g_index_activity_adv_lly)
    LinearLayout adv_lly;
    //申请单
    @ViewInject(R.id.b2g_index_activity_b2g_apply_bill_lly)
    LinearLayout b2g_apply_bill_lly;
    @ViewInject(R.id.b2g_index_activity_b2g_gp)
    RelativeLayout b2g_index_activity_b2g_gp;
    //常用商品服务界面
    @ViewInject(R.id.b2g_index_activity_product_menu_lly)
    LinearLayout product_menu_lly;
    //产品推荐
    @ViewInject(R.id.b2g_index_activity_product_recomend_lly)
    LinearLayout product_recomend_lly;
    @ViewInject(R.id.b2g_scrollview)
    ScrollView b2gScrollview;
    @ViewInject(R.id.online_customer_service_img)
    View online_customer_service_img;

    @ViewInject(R.id.line1)
    View line1;
    @ViewInject(R.id.line2)
    View line2;


    @ViewInject(R.id.vip_1)
    RelativeLayout vip_1;
    @ViewInject(R.id.vip_2)
    RelativeLayout vip_2;
    @ViewInject(R.id.vip_2_card)
    ImageView vip_2_card;
    @ViewInject(R.id.vip_2_name)
    TextView vip_2_name;

    @ViewInject(R.id.b2g_index_pp_promot_iv)
    ImageView b2g_index_pp_promot_iv;//头像1
    @ViewInject(R.id.b2g_index_pp_promot_sharetest)
    TextView b2g_index_pp_promot_sharetest;//提示语
    @ViewInject(R.id.b2g_index_pp_promot_share)
    ImageView b2g_index_pp_promot_share;//射箭1

    @ViewInject(R.id.b2g_index_pp_promot_iv1)
    ImageView b2g_index_pp_promot_iv1;//头像2
    @ViewInject(R.id.b2g_index_pp_promot_share1)
    ImageView b2g_index_pp_promot_share1;
    @ViewInject(R.id.b2g_index_pp_promot_already_fly)
    TextView b2g_index_pp_promot_already_fly;
    @ViewInject(R.id.b2g_index_pp_promot_need_fly)
    TextView need_fly;
    @ViewInject(R.id.b2g_apply_bill_adapter_news_notice_num)
    TextView notice_num;
    @ViewInject(R.id.marqueeView)
    MarqueeView marqueeView;
    @ViewInject(R.id.marqueeViewClose)
    ImageView marqueeViewClose;
    @ViewInject(R.id.titleshow)
    RelativeLayout titleshow;
    @ViewInject(R.id.b2g_index_pp_promot_already_fly)
    TextView already_fly;
    @ViewInject(R.id.tv_vip_kylc)
    TextView tv_vip_kylc;
    @ViewInject(R.id.tv_vip_sj)
    TextView tv_vip_sj;
    @ViewInject(R.id.tv_vip_lc)
    TextView tv_vip_lc;
    @ViewInject(R.id.seek_bar)
    SeekBar seek_bar;
    @ViewInject(R.id.tv_vip_lclq)
    LinearLayout tv_vip_lclq;
    @ViewInject(R.id.index_message_rly)
    LinearLayout message_rly;
    @ViewInject(R.id.gpline1)
    View gpline1;
    @ViewInject(R.id.gpline2)
    View gpline2;


    private FragmentManager fragmentManager;

    String appTravelType;
    List<String> titleinfo= new ArrayList<>();
    List<ExternalNotice> noticeList=new ArrayList<>();
    boolean isFirst=true;
    VisaAdvitiseRequest advitiseRequest=new VisaAdvitiseRequest();
    GetExternalNoticeRequest externalNoticeRequest=new GetExternalNoticeRequest();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = inflater.inflate(R.layout.dhc_b2g_index_basic_fragment, container, false);
        x.view().inject(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {

        b2gScrollview.fullScroll(ScrollView.FOCUS_UP);
        b2gScrollview.smoothScrollTo(0, 0);
        if (TravelCache.getInstance().tripBasicDataResponse==null)
            TravelLogic.cacheTravelRouteScreenData(getActivity());

        appTravelType = VeApplication.getAppTravelType();
        fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        advFragment.setShowBottom(false);
        // Each child fragment is added only once. isAdded() stops a second replace into the same
        // container when the view is rebuilt.
        if (!advFragment.isAdded()) {
            //确保advFragment在container中是唯一的一个subChild
            if (adv_lly.getChildCount() > 0) {
                adv_lly.removeAllViews();
            }
            // All replace calls share one transaction, which is committed once after the branches
            // below.
            transaction.replace(R.id.b2g_index_activity_adv_lly, advFragment);
        }
        LoginResponse loginResponse = SharedPreferencesUtils.getObject("MEMBERINFO_B2G", LoginResponse.class);
        // A stored login with the gp flag set to "1" shows the gp entry and its two dividers. In
        // that case the apply-bill area is hidden and its fragment is never added. The same check
        // runs again at the end of refreshDwggShow.
        if (loginResponse != null && "1".equals(loginResponse.getIf_gp_enabled())) {
            b2g_index_activity_b2g_gp.setVisibility(View.VISIBLE);
            gpline1.setVisibility(View.VISIBLE);
            gpline2.setVisibility(View.VISIBLE);
            b2g_apply_bill_lly.setVisibility(View.GONE);
            b2g_index_activity_b2g_gp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), GpFlightTicketSearchActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            b2g_index_activity_b2g_gp.setVisibility(View.GONE);
            gpline1.setVisibility(View.GONE);
            gpline2.setVisibility(View.GONE);
            b2g_apply_bill_lly.setVisibility(View.VISIBLE);
            if (!b2GApplyBillFragment.isAdded()) {
                //确保b2GApplyBillFragment在b2g_apply_bill_lly中是唯一的一个subChild
                if (b2g_apply_bill_lly.getChildCount() > 0) {
                    b2g_apply_bill_lly.removeAllViews();
                }
                transaction.replace(R.id.b2g_index_activity_b2g_apply_bill_lly, b2GApplyBillFragment);
            }
        }


        if (!productRecommendFragment.isAdded()) {
            //确保productRecommendFragment在product_recomend_lly中是唯一的一个subChild
            if (product_recomend_lly.getChildCount() > 0) {
                product_recomend_lly.removeAllViews();
            }
            transaction.replace(R.id.b2g_index_activity_product_recomend_lly, productRecommendFragment);
        }
        TaveAndapprovalBaseDataLogic.getBaseData(getActivity());
        if (!productMenuFragment.isAdded()) {
            //确保productMenuFragment在product_menu_lly中是唯一的一个subChild
            if (product_menu_lly.getChildCount() > 0) {
                product_menu_lly.removeAllViews();
            }
            transaction.replace(R.id.b2g_index_activity_product_menu_lly, productMenuFragment);
        }
        // The commit is skipped while the activity is finishing. commitAllowingStateLoss lets it
        // go through even after state has been saved, so a pending change may be lost on restore
        // rather than throwing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            transaction.commitAllowingStateLoss();
        }
        // On success the cached VIP rights are replaced only when the response is successful and
        // carries at least one entry. Otherwise the earlier CacheData.hyqy is kept.
        new ProgressDialog(getContext(), false, true).startNetWork(new RequestForJson(apptraveltype).getcwljl(externalNoticeRequest.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String respond) {
                        FhzyCwljlResponse response = PraseUtils.parseJson(respond,
                                FhzyCwljlResponse.class);
                        if (response.isSuccess() &&
                                response.getVipRights() != null &&
                                response.getVipRights().size() > 0) {
                            CacheData.hyqy = response.getVipRights();
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog llloading) {
                        // A failed request hides the notice bar.
                        titleshow.setVisibility(View.GONE);
                    }
                });

        refreshView();
        message_rly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MemberCentMessageActivity.class));
            }
        });
        if (marqueeView != null) {
            marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, TextView textView) {

                    // The size check guards get(position). The marquee can still hold titles from
                    // an earlier list while noticeList has been replaced, so a position past the
                    // end is ignored.
                    if(noticeList!=null&&noticeList.size()>0&&noticeList.size()>=(position+1)){
                        ExternalNotice externalNotice = noticeList.get(position);

                        {
                            // The analytics call is wrapped on its own. A failure building the
                            // JSON properties or tracking the event only prints a stack trace, and
                            // the notice still opens below.
                            try{
                                JSONObject properties = new JSONObject();
                                properties.put("announcement_title", externalNotice.getTitle());
                                properties.put("announcement_number", (position + 1) + "");
                                properties.put("_user_id", CacheData._user_id);
                                properties.put("platform_type", "Android");
                                properties.put("Version_number", CommonUtils.getCurrentVersion(getContext()));
                                properties.put("UNIONID", CacheData.openId);
                                properties.put("_Device_ID", PhoneInfoUtils.getANDROID_ID());
                                SensorsDataAPI.sharedInstance().track("announcement_click", properties);
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }


                        if(externalNotice!=null){
                            // The review type selects the screen. "text" and "h5" pass the text
                            // content, "pdf" passes the link built in refreshDwggShow, and "links"
                            // passes the H5 link. Any other type, or a null type, opens nothing.
                            if("text".equals(externalNotice.getReviewType())){
                                Intent intent=new Intent(getContext(),JSTextActivity.class);
                                intent.putExtra("text",externalNotice.getTextContent());
                                intent.putExtra("name",externalNotice.getTitle());
                                getContext().startActivity(intent);
                            }else if("h5".equals(externalNotice.getReviewType())){
                                Intent intent=new Intent(getContext(),JSPopTextActivity.class);
                                intent.putExtra("text",externalNotice.getTextContent());
                                intent.putExtra("name",externalNotice.getTitle());
                                getContext().startActivity(intent);
                            }else if("pdf".equals(externalNotice.getReviewType())){
                                Intent intent=new Intent(getContext(),JSPdfActivity.class);
                                intent.putExtra("url",externalNotice.getPdflink());
                                intent.putExtra("name",externalNotice.getTitle());
                                getContext().startActivity(intent);
                            }else if("links".equals(externalNotice.getReviewType())){
                                Intent intent=new Intent(getContext(),JSWebActivity.class);
                                intent.putExtra("url",externalNotice.getH5Link());
                                getContext().startActivity(intent);
                            }
                        }
                    }
                }
            });
        }

        marqueeViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the bar clears CacheData.isdwggshow. Later calls to refreshDwggShow then
                // skip the notice request until that flag is set again.
                CacheData.isdwggshow=false;
                titleshow.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
      // The banner advert request runs only on the first resume of this instance. A null result
      // shows the default banner image instead.
      if(isFirst){
          isFirst=false;
          advitiseRequest.setGgwbh("ASMS-0000-G-AZ-1");
          cn.fenritor.android.commonly.logic.b2glogic.TravelLogic.doAdvitiseRequest(getActivity(),advitiseRequest, new AdvitiseResult() {
              @Override
              public void getAdvResult(List<VisaAdavitiseinfos> visaAdavitiseinfos) {
                  if(visaAdavitiseinfos!=null){
                      advFragment.initImgViewNew(1,visaAdavitiseinfos);
                  }else{
                      advFragment.initDefaultImgResView(R.mipmap.icon_index_default_adv);
                  }
              }
          });
      }
        // The notice count and the scroll-to-top run on every resume, not only the first.
        refreshNoticeSignShow();
        b2gScrollview.fullScroll(ScrollView.FOCUS_UP);
        b2gScrollview.smoothScrollTo(0, 0);
    }

    /**
     * This only ever makes the service icon visible. It never hides it when CacheData.isShowQQ is
     * false.
     */
    public void refreshOnlineCustomerShow() {
        if (CacheData.isShowQQ) {
            SetViewUtils.setVisible(online_customer_service_img, true);
        }
    }

    /**
     * A touch-down acts at once. It opens CacheData.mediaUrl when that is set, otherwise it opens
     * QQ with the first cached number. With no URL and no numbers it shows a toast and returns
     * false.
     */
    final View.OnTouchListener movingEventListener = new View.OnTouchListener() {
        private int downX;
        private int downY;
        @Override
        public boolean onTouch(final View v, MotionEvent event) {
            int id = v.getId();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    downX = (int) event.getX();
                    downY = (int) event.getY();
                    if(StringUtils.isNotBlank(CacheData.mediaUrl)){
                        Intent intent = new Intent(getContext(), WebActivity.class);
                        intent.putExtra("url", CacheData.mediaUrl);
                        getContext().startActivity(intent);
                    }else {
                        if(CacheData.qqList!=null&&!CacheData.qqList.isEmpty()){
                            CommonlyLogic.goToQQ(getActivity(), CacheData.qqList.get(0).getQq());
                        }else{
                            ToastUtils.Toast_default("未获取到QQ号码");
                            return false;
                        }
                    }
                }
                break;
                case MotionEvent.ACTION_MOVE: {
                    int moveX = (int) event.getX();
                    int moveY = (int) event.getY();

                    // A vertical move of more than 20 px from the down point starts a drag. The
                    // view itself is the local state, and the drag carries empty clip data.
                    // Horizontal movement is not measured.
                    if (Math.abs(moveY - downY) > 20) { // 移动距离大于20px认为是拖动
                        v.startDrag(ClipData.newPlainText("", ""),new View.DragShadowBuilder(v), v,  0);
                        return true;
                    }
                }
                break;
            }
            return false;
        }
    };
    /**
     * Shows the notice bar, the membership panel and the gp entry, based on the cached member and
     * the stored login. The notice request is sent only while CacheData.isdwggshow is true. The
     * channel and scope are set on the shared request object, which the VIP-rights call in
     * initView also serializes.
     */
    public void refreshDwggShow() {
            externalNoticeRequest.setPublishChannel("APP");
            externalNoticeRequest.setPublishScope("home");
        if (CacheData.isdwggshow) {
            new ProgressDialog(getContext(), false, true).startNetWork(new RequestForJson(apptraveltype).getExternalNotice(externalNoticeRequest.toXML()),
                    new ProgressDialog.HpptRequestCallBackImpl() {
                        @Override
                        public String onSuccess(String respond) {
                                // Titles are cleared before parsing, so a refresh never appends to
                                // the titles of an earlier response.
                                titleinfo.clear();
                            GetExternalNoticeResponse response = PraseUtils.parseJson(respond,
                                    GetExternalNoticeResponse.class);
                            if (response.isSuccess()) {
                                if(response.getExternalNotices()!=null&&response.getExternalNotices().size()>0){
                                    // noticeList takes the response list itself, and titleinfo is
                                    // built in the same order. A marquee position therefore maps
                                    // straight to a noticeList index.
                                    noticeList=response.getExternalNotices();
                                    for(int i=0;i<response.getExternalNotices().size();i++){
                                        titleinfo.add(response.getExternalNotices().get(i).getTitle());
                                        if("pdf".equals(response.getExternalNotices().get(i).getReviewType())){
                                            // For "pdf" notices the link is built from a fixed
                                            // host plus the first entry of getPdfFiles(). This
                                            // requires at least one PDF file, or get(0) throws.
                                            // The link is written back into the same objects held
                                            // in noticeList, so a later marquee click opens the
                                            // rewritten link.
                                            response.getExternalNotices().get(i).setPdflink("http://tmc.carrier.example"+response.getExternalNotices().get(i).getPdfFiles().get(0));
                                        }
                                    }
                                    marqueeView.startWithList(titleinfo);
                                    titleshow.setVisibility(View.VISIBLE);
                                }else{
                                    titleshow.setVisibility(View.GONE);
                                }
                            } else {
                                titleshow.setVisibility(View.GONE);
                            }
                            return null;
                        }

                        @Override
                        public void onFailure(HttpException error, String msg, ProgressDialog llloading) {
                            titleshow.setVisibility(View.GONE);
                        }
                    });
        }


        // Both divider lines start hidden. They are shown only when a member is cached.
        line1.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);
        if (CacheData.memberInfo != null) {
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            // An IsFhzy value of "1" selects the member card panel. This branch dereferences
            // getVipInfo() and getQualifiedInfo() without null checks.
            if ("1".equals(CacheData.memberInfo.getIsFhzy())) {
                vip_2.setVisibility(View.VISIBLE);
                vip_1.setVisibility(View.GONE);
                vip_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), VipInfoNewActivity.class);
                        startActivity(intent);
                    }
                });
                vip_2_name.setText(CacheData.memberInfo.getUserName());
                SetViewUtils.setHeadBg(b2g_index_pp_promot_iv1);
                Glide.with(getContext()).load(CacheData.memberInfo.getVipInfo().getIcon()).into(vip_2_card);


                // Only these three top card levels show a mileage gap without a segment count.
                // Every other level shows both the remaining kilometres and the remaining
                // segments.
                if ("白金卡".equals(CacheData.memberInfo.getVipInfo().getVipLevelStr()) ||
                        "终白卡".equals(CacheData.memberInfo.getVipInfo().getVipLevelStr()) ||
                        "卓越终白卡".equals(CacheData.memberInfo.getVipInfo().getVipLevelStr())
                        ) {
                    tv_vip_lc.setText("还差" + CacheData.memberInfo.getVipInfo().getQualifiedInfo().getNextMileage() + "公里");
                } else {
                    tv_vip_lc.setText("还差" + CacheData.memberInfo.getVipInfo().getQualifiedInfo().getNextMileage() + "公里  /  " + CacheData.memberInfo.getVipInfo().getQualifiedInfo().getNextSegment() + "航段");
                }

                tv_vip_sj.setVisibility(View.VISIBLE);
                tv_vip_sj.setText("升级" + CacheData.memberInfo.getVipInfo().getNextVipLevelStr());
                tv_vip_lclq.setVisibility(View.VISIBLE);
                int xs;
                if (CacheData.memberInfo.getVipInfo().getTotalPercent().contains("%")) {
                    // Strips the trailing character when the percentage contains "%", so "45.8%"
                    // becomes "45.8". The value is then truncated toward zero to 45 for the
                    // progress bar. A value without "%" is parsed as it stands. Either way, a
                    // non-numeric value throws NumberFormatException.
                    String percent = CacheData.memberInfo.getVipInfo().getTotalPercent().substring(0, CacheData.memberInfo.getVipInfo().getTotalPercent().length() - 1);
                    xs = new Double(percent).intValue();
                } else {
                    xs = new Double(CacheData.memberInfo.getVipInfo().getTotalPercent()).intValue();
                }
                seek_bar.setProgress(xs);
                seek_bar.setEnabled(false);
                // Usable mileage falls back to "0" when the points info is missing or its value is
                // blank.
                tv_vip_kylc.setText((CacheData.memberInfo.getVipInfo().getPointsInfo() != null && StringUtils.isNotBlank(CacheData.memberInfo.getVipInfo().getPointsInfo().getUsePoints()) ? CacheData.memberInfo.getVipInfo().getPointsInfo().getUsePoints() : "0") + "公里");
                b2g_index_pp_promot_share1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), VipInfoNewActivity.class);
                        startActivity(intent);
                    }
                });
            } else {
                vip_1.setVisibility(View.VISIBLE);
                vip_2.setVisibility(View.GONE);
                vip_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), VipRegisterNewActivity.class);
                        startActivity(intent);
                    }
                });
                String currentTime = "";
                Date now = new Date();
                // The greeting uses the local hour, 0 to 23. Hours 12 to 17 give the afternoon
                // greeting, 18 and later give the evening greeting, and every earlier hour keeps
                // the morning greeting.
                SimpleDateFormat sdf = new SimpleDateFormat("HH");
                currentTime = sdf.format(now);
                String gdhh = "上午好";
                if (StringUtils.isNotBlank(currentTime)) {
                    int nowTime = Integer.valueOf(currentTime);
                    if (12 <= nowTime && nowTime < 18) {
                        gdhh = "下午好";
                    } else if (18 <= nowTime && nowTime <= 24) {
                        gdhh = "晚上好";
                    }
                }
                b2g_index_pp_promot_already_fly.setText(CacheData.memberInfo.getUserName() + "，" + gdhh );
                need_fly.setVisibility(View.VISIBLE);
                b2g_index_pp_promot_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), VipRegisterNewActivity.class);
                        startActivity(intent);
                    }
                });

                b2g_index_pp_promot_sharetest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), VipRegisterNewActivity.class);
                        startActivity(intent);
                    }
                });
                SetViewUtils.setHeadBg(b2g_index_pp_promot_iv);
            }
        } else {//非会员
            vip_1.setVisibility(View.VISIBLE);
            vip_2.setVisibility(View.GONE);
            vip_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), VipRegisterNewActivity.class);
                    startActivity(intent);
                }
            });
            String currentTime = "";
            Date now = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("HH");
            currentTime = sdf.format(now);
            String gdhh = "上午好";
            if (StringUtils.isNotBlank(currentTime)) {
                int nowTime = Integer.valueOf(currentTime);
                if (12 <= nowTime && nowTime < 18) {
                    gdhh = "下午好";

                } else if (18 <= nowTime && nowTime <= 24) {
                    gdhh = "晚上好";

                }
            }
            LoginResponse loginResponse = SharedPreferencesUtils.getObject("MEMBERINFO_B2G", LoginResponse.class);
            // A non-member is greeted by the stored name when it is not blank. Otherwise only the
            // greeting is shown.
            if (loginResponse != null && StringUtils.isNotBlank(loginResponse.getXm())) {
                b2g_index_pp_promot_already_fly.setText(loginResponse.getXm() + "，" + gdhh);
            } else {
                b2g_index_pp_promot_already_fly.setText(gdhh);
            }
            need_fly.setVisibility(View.VISIBLE);
            b2g_index_pp_promot_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), VipRegisterNewActivity.class);
                    startActivity(intent);
                }
            });

            b2g_index_pp_promot_sharetest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), VipRegisterNewActivity.class);
                    startActivity(intent);
                }
            });
            SetViewUtils.setHeadBg(b2g_index_pp_promot_iv);
        }


        LoginResponse loginResponse = SharedPreferencesUtils.getObject("MEMBERINFO_B2G", LoginResponse.class);
        if (loginResponse != null && "1".equals(loginResponse.getIf_gp_enabled())) {
            b2g_index_activity_b2g_gp.setVisibility(View.VISIBLE);
            gpline1.setVisibility(View.VISIBLE);
            gpline2.setVisibility(View.VISIBLE);
            b2g_apply_bill_lly.setVisibility(View.GONE);
            b2g_index_activity_b2g_gp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), GpFlightTicketSearchActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            // A separate transaction is used here because the one in initView has already been
            // committed. It is committed only when the activity is not finishing.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            b2g_index_activity_b2g_gp.setVisibility(View.GONE);
            gpline1.setVisibility(View.GONE);
            gpline2.setVisibility(View.GONE);
            b2g_apply_bill_lly.setVisibility(View.VISIBLE);
            if (!b2GApplyBillFragment.isAdded()) {
                //确保b2GApplyBillFragment在b2g_apply_bill_lly中是唯一的一个subChild
                if (b2g_apply_bill_lly.getChildCount() > 0) {
                    b2g_apply_bill_lly.removeAllViews();
                }
                transaction.replace(R.id.b2g_index_activity_b2g_apply_bill_lly, b2GApplyBillFragment);
            }
            if (getActivity() != null && !getActivity().isFinishing()) {
                transaction.commitAllowingStateLoss();
            }
        }
    }


    /**
     * 显示公务旅行申请通知数
     */
    public void refreshNoticeSignShow() {
        // The badge shows only for a logged-in VIP member whose pending count parses as greater
        // than zero, and it shows the raw string. A blank count hides it. A non-numeric count
        // throws NumberFormatException.
        if (CacheLoginMemberInfo.isLogin() && CacheLoginMemberInfo.getVipMember() != null) {
            LoginResponse loginResponse = CacheLoginMemberInfo.getVipMember();
            if (StringUtils.isNotBlank(loginResponse.getAzwdsl())
                    && Double.parseDouble(loginResponse.getAzwdsl())>0) {
                SetViewUtils.setVisible(notice_num, true);
                SetViewUtils.setView(notice_num, loginResponse.getAzwdsl());
            } else {
                SetViewUtils.setVisible(notice_num, false);
            }
        } else {
            SetViewUtils.setVisible(notice_num, false);
        }

    }

    public void refreshView() {

    }

    /**
     * Builds one text from changeToSql() of each station entry, in response order. It writes that
     * text to the "3he1" folder under the external cache directory, creating the folder when
     * missing. A null list writes an empty file. A write IOException is only printed. Failures and
     * unsuccessful responses leave any existing file untouched.
     */
    private void reqeustData(HzlRequest hzlRequest) {
        new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).CAR_B2C_getStation(hzlRequest.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String respond) {
                        HzlResponse response = PraseUtils.parseJson(respond, HzlResponse.class);
                        if (response.isSuccess()) {
                            try {
                                ArrayList<HzlBen> hzlBenArrayList = response.getHczjh();
                                StringBuilder sb = new StringBuilder();
                                if (hzlBenArrayList != null) {
                                    for (int i = 0; i < hzlBenArrayList.size(); i++) {
                                        sb.append(hzlBenArrayList.get(i).changeToSql());
                                    }
                                }
                                // getExternalCacheDir() can return null when external storage is
                                // unavailable. That would throw here, outside the IOException
                                // catch.
                                File rootPathFile = new File(VeApplication.getAppContext().getExternalCacheDir().getAbsolutePath());
                                rootPathFile = new File(rootPathFile, "3he1");
                                if (!rootPathFile.exists()) {
                                    rootPathFile.mkdirs();
                                }
                                File sqlFile = new File(rootPathFile, "trainbasicdata.txt");
                                FileUtils.write(sqlFile, sb.toString());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog llloading) {

                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Colours only the first occurrence of sybol within text. A null or blank text, or a null
     * view, leaves the view unchanged. When sybol is blank or absent, the text is set with no
     * colour. For example, text "还差500公里" with sybol "500" colours the characters from index 2 up
     * to 5.
     */
    public void formatShow(String text, TextView textView, String sybol, int color) {
        if (textView != null && StringUtils.isNotBlank(text)) {
            SpannableString spanString = new SpannableString(text);

            if (StringUtils.isNotBlank(sybol)) {
                int i = text.indexOf(sybol);
                if (i != -1) {
                    int end = i + sybol.length();
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to characters
                    // inserted at either edge of the span.
                    spanString.setSpan(new ForegroundColorSpan(color), i,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            textView.setText(spanString);
        }

    }

}
