/*
 * Builds the member account screen. It inflates the layout and sends most tappable rows to this
 * fragment's onClick. On each onResume it requests fresh member data and the coupon count, then
 * redraws the header, balances and VIP block from cached member data. Most rows pass through
 * MemberLoginLogic.checkLogin before opening their screen, and two first ask the server whether to
 * open a list screen or an empty-state screen. After changefrist has been called, refreshLoginShow
 * picks an employee account from the member's documents and asks the medal service for detail; a
 * reply with detail opens the upgrade dialog, which then posts a status update, and those replies
 * arrive on a worker thread, so callers switch to the UI thread before touching views.
 */
package cn.fenritor.android.index.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.onekeyshare.SharedUtils;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.CouponActivity;
import cn.fenritor.android.index.activity.CrmmedalActivity;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.activity.MemberCentAllordersActivity;
import cn.fenritor.android.index.activity.MemberCentDiscountListActivity;
import cn.fenritor.android.index.activity.MemberCentMessageActivity;
import cn.fenritor.android.index.activity.MemberCentMyFavorateActivity;
import cn.fenritor.android.index.activity.MemberCentMyMoneybagActivity;
import cn.fenritor.android.index.activity.MemberCentMyOrderActivity;
import cn.fenritor.android.index.activity.MemberCentNoticeListActivity;
import cn.fenritor.android.index.activity.MemberCentRewardListAcivity;
import cn.fenritor.android.index.activity.MemberCentSuggestActivity;
import cn.fenritor.android.index.activity.MemberCentSystemToolsActivity;
import cn.fenritor.android.index.activity.MembercentApprovalActivity;
import cn.fenritor.android.index.activity.MembercentMyTravelActivity;
import cn.fenritor.android.index.activity.MembercentMyorderListActivity;
import cn.fenritor.android.index.activity.MembercentNewMyTravelActivity;
import cn.fenritor.android.index.activity.MembercentSuggestListActivity;
import cn.fenritor.android.index.request.GetAdviseListRequest;
import cn.fenritor.android.index.request.MemberCentDiscountListRequest;
import cn.fenritor.android.index.response.MemberCentResponse;
import cn.fenritor.android.index.response.MemberCentSuggestListResponse;
import cn.fenritor.android.index.response.MemberCentTicketListResponse;
import cn.fenritor.android.index.response.MembercentMyorderListResponse;
import cn.fenritor.android.libary.customview.ScrollViewForStretchingView;
import cn.fenritor.android.libary.customview.adv.CenterTextView;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.inter.ScrollViewListener;
import cn.fenritor.android.member.activity.CommonInfoActivity;
import cn.fenritor.android.member.activity.MemberCentAgreeMoneyActivity;
import cn.fenritor.android.member.activity.MemberCentMyCreditsActivity;
import cn.fenritor.android.member.activity.UserInfoActivity;
import cn.fenritor.android.member.activity.VipInfoNewActivity;
import cn.fenritor.android.member.activity.VipRegisterNewActivity;
import cn.fenritor.android.member.inter.MemberCentInter;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.android.member.response.MedalDetailByUserResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

// 我的页面
@Instrumented
public class MemberCentFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Views are found once in onCreateView and its init helpers; refreshLoginShow and onResume
     * only toggle and fill them, so they must be assigned before the first resume reaches that
     * code.
     */
    private RelativeLayout rootView, memberinfo_layout, unmember_layout,
            haslogin_layout, travel_layout;
    private ImageView head_img,message_img;
    private RelativeLayout member_cent_fragment_vip;
    private TextView name;
    private TextView moneybag;
    private TextView sharereadreward_tv;
    private TextView intagral_tv;
    private TextView discount_tv;
    private TextView card_tv;
    String money;
    private LinearLayout announce_layout;
    private TextView nologin_tv;
    private ImageView install_img;
    private RelativeLayout no_login_layout;
    TextView commoninfo_hint, message_num_tv;
    private TextView member_grade;
    private LinearLayout order_layout,tv_vip_1,tv_vip_2;
    private ImageView function_version_new_img;
    private TextView function_version_hint,function_clean_hint;
    private ScrollViewForStretchingView scrollview;
    private LinearLayout top_layout;
    private TextView login;
    private RelativeLayout login_layout;
    private boolean isShowBack = true;

    private ImageView b2g_index_vip_card;
    private ImageView b2g_index_pp_promot_share;
    private TextView b2g_index_pp_promot_sharetest;

    public MemberCentFragment() {
        super();
    }
    /**
     * Lets the host choose isShowBack; the no-argument constructor keeps the default of true.
     */
    public MemberCentFragment(boolean isShowBack) {
        super();
        this.isShowBack = isShowBack;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false so the fragment manager attaches the returned view; the
        // layout's root must be a RelativeLayout or this cast fails.
        rootView = (RelativeLayout) inflater.inflate(R.layout.member_cent_fragment, container, false);
        top_layout = (LinearLayout) rootView.findViewById(R.id.member_cent_fragment_top_layout);
        install_img = (ImageView) rootView.findViewById(R.id.member_cent_fragment_install_img);
        message_img = (ImageView) rootView.findViewById(R.id.member_cent_fragment_message_img);
        message_num_tv = (TextView) rootView.findViewById(R.id.b2g_apply_bill_adapter_news_notice_num);
        scrollview = (ScrollViewForStretchingView) rootView.findViewById(R.id.member_cent_fragment_scrollview);

        login_layout = (RelativeLayout) rootView.findViewById(R.id.member_cent_fragment_login_layout);
        order_layout = (LinearLayout) rootView.findViewById(R.id.member_cent_fragment_function_order_layout);
        nologin_tv = (TextView) rootView.findViewById(R.id.member_cent_fragment_nologin_tv);
        memberinfo_layout = (RelativeLayout) rootView.findViewById(R.id.member_cent_fragment_haslogin_layout);
        member_grade = (TextView) rootView.findViewById(R.id.member_cent_fragment_vip_membergrade);
        unmember_layout = (RelativeLayout) rootView.findViewById(R.id.member_cent_fragment_unlogin_layout);
        haslogin_layout = (RelativeLayout) rootView.findViewById(R.id.member_cent_haslogin_layout);
        head_img = (ImageView) rootView.findViewById(R.id.member_cent_fragment_vip_head_img);
        name = (TextView) rootView.findViewById(R.id.member_cent_fragment_vip_name);
        commoninfo_hint = (TextView) rootView.findViewById(R.id.member_cent_fragment_function_common_hint);
        // vip没开通
        tv_vip_1 = (LinearLayout)rootView.findViewById(R.id.tv_vip_1);
        // vip开通
        tv_vip_2 = (LinearLayout)rootView.findViewById(R.id.tv_vip_2);
        // 分享
        b2g_index_pp_promot_sharetest = (TextView) rootView.findViewById(R.id.b2g_index_pp_promot_sharetest);
        // vip图片
        b2g_index_vip_card = (ImageView) rootView.findViewById(R.id.b2g_index_vip_card);
        member_cent_fragment_vip = (RelativeLayout) rootView.findViewById(R.id.member_cent_fragment_vip);
        b2g_index_pp_promot_share = (ImageView) rootView.findViewById(R.id.b2g_index_pp_promot_share);
        member_cent_fragment_crm_medal = (RelativeLayout) rootView.findViewById(R.id.member_cent_fragment_crm_medal);
        // The medal row opens CrmmedalActivity with type "1" and no medal ids, unlike the upgrade
        // dialog, which passes type "0" plus the ids it was shown for.
        member_cent_fragment_crm_medal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),CrmmedalActivity.class);
                intent.putExtra("type","1");
                startActivity(intent);
            }
        });
        initTopView();
        // 滚动监听事件
        scrollview.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(View view, int l, int t, int oldl, int oldt) {
                // 获取标题的高度
                int titleHeight = top_layout.getHeight();
                // Sets the title bar's alpha from scroll offset t. With a 200 px bar, t = 0 gives
                // alpha 1, t = 50 gives 50/200 = 0.25, t = 200 gives 1.0, and t = 201 takes the
                // last branch and gives 0. Before layout the height is 0, so any t > 0 skips the
                // division and also lands on alpha 0.
                if (t <= 0) {  //未滑动时完全不透明
                    top_layout.setAlpha(1f);
                } else if (t > 0 && t <= titleHeight) { //滑动距离小于标题高度时，透明度渐变
                    float scale = (float) t / titleHeight;
                    top_layout.setAlpha(scale);
                } else {    //超出标题高度时完全透明
                    top_layout.setAlpha(0f);
                }
            }
        });

        memberinfo_layout.setOnClickListener(this);
        unmember_layout.setOnClickListener(this);
        // These three init calls look up views that refreshLoginShow later fills: the balance
        // texts, travel_layout and announce_layout. They run here, before onResume can trigger
        // that refresh, so those fields are set by the time it first runs.
        initLogininfos();
        initFunctionView();
        initHorizontalView();

        return rootView;
    }

    /**
     * Posts a JSON body to one of two medal endpoints on a new thread. Address "0" asks for the
     * member's medal detail; any other value marks the given medal level as shown. When a cached
     * VIP member exists, its ids are added to the body. listener.onFinish gets the reply on the
     * worker thread and only for HTTP 200. Other status codes and all exceptions are just logged,
     * and onError is not called here.
     */
    public static void sendHttpRequestGet(final String address, final String employeeAccount, final String medalId, final String levelId,final CrmmedalActivity.HttpCallbackListener listener) {
        // 开启线程来发起网络请求
        new Thread(new Runnable() {
            @Override
            public void run() {
                JsonObject json = new JsonObject();
                HttpURLConnection conn = null;
                String http="";
                LoginResponse vipMember = CacheLoginMemberInfo.getVipMember();
                if("0".equals(address)){
                    http="https://api.travel.example/InterfaceCenterV3/travelsky/consumer/medal/medalDetailByUser";
                    try {
                        json.addProperty("employeeAccount",employeeAccount);
                        json.addProperty("channel","2");
                        if(vipMember!=null){
                            json.addProperty("hyid",vipMember.getHyid());
                            json.addProperty("clkId",vipMember.getClkid());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    http="https://api.travel.example/InterfaceCenterV3/travelsky/consumer/medal/updateMedalShowStatus";
                    try {
                        json.addProperty("employeeAccount",employeeAccount);
                        json.addProperty("channel","2");
                        if(vipMember!=null){
                            json.addProperty("hyid",vipMember.getHyid());
                            json.addProperty("hyId",vipMember.getHyid());
                            json.addProperty("clkId",vipMember.getClkid());
                        }
                        json.addProperty("medalId",medalId);
                        json.addProperty("levelId",levelId);
                        json.addProperty("showStatus","1");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                // A Gson JsonObject serializes to at least "{}", so the body below is written even
                // when only the fixed channel property was added.
                String jsonstr = json.toString();
                try {
                    URL url = new URL(http);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    conn.setUseCaches(false);
                    conn.setRequestProperty("Connection", "Keep-Alive");
                    conn.setRequestProperty("Charset", "UTF-8");
                    conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                    conn.setRequestProperty("accept","application/json");
                    if (jsonstr != null && !TextUtils.isEmpty(jsonstr)) {
                        // Content-Length counts the bytes from getBytes() with the platform
                        // default charset, the same call that produces the written bytes, so the
                        // two values stay equal.
                        conn.setRequestProperty("Content-Length", String.valueOf(jsonstr.getBytes().length));
                        OutputStream os = conn.getOutputStream();
                        os.write(jsonstr.getBytes());
                        os.flush();
                        os.close();
                        // Calling getResponseCode here sends the request and waits for the status;
                        // the check below reuses that same response.
                        Log.d("hlhupload", "doJsonPost: conn"+conn.getResponseCode());
                    }

                    if (conn.getResponseCode() == 200) {
                        BufferedReader reader = null;
                        reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        // Only the first line of the body is read and handed to the listener; the
                        // reader is not read further.
                        String response = reader.readLine();
                        if (listener != null) {
                            // 回调onFinish()方法
                            listener.onFinish(response);
                        }
                    }

                } catch (Exception e) {
                    // Any failure ends here with only a log entry: a malformed address, an I/O
                    // error, or an exception thrown by the listener inside the try.
                    Log.i("crmerror", String.valueOf(e.getMessage()));
                }
            }
        }).start();
    }
    /**
     * Lifts the first-run gate on the medal lookup. Until this is called, refreshLoginShow does
     * not contact the medal service, because isfrist starts true and only this method clears it.
     */
    public void changefrist(){
        isfrist=false;
    }
    private RelativeLayout member_cent_fragment_crm_medal;
    private boolean isfrist=true;
    /**
     * Holds the last parsed medal reply. It starts as an empty response, and both the detail fetch
     * and the status update overwrite it, so after the dialog's update call it holds the update
     * reply.
     */
    private MedalDetailByUserResponse crmresponse=new MedalDetailByUserResponse();
    /**
     * Set when the upgrade dialog is built and not cleared anywhere in this class, so
     * refreshLoginShow keeps starting medal lookups only until the first dialog appears.
     */
    private boolean iscrmshow=false;
    /**
     * Keeps the five value texts that refreshLoginShow and getCouponCountData fill, and sends taps
     * on the six balance rows to onClick.
     */
    private void initLogininfos() {
        moneybag = (TextView) rootView.findViewById(R.id.member_cent_fargment_moneybag_tv);
        sharereadreward_tv = (TextView) rootView.findViewById(R.id.member_cent_fargment_sharereadreward_tv);
        intagral_tv = (TextView) rootView.findViewById(R.id.member_cent_fargment_intagral_tv);
        discount_tv = (TextView) rootView.findViewById(R.id.member_cent_fargment_discount_tv);
        card_tv = (TextView) rootView.findViewById(R.id.member_cent_fargment_card_tv);
        rootView.findViewById(R.id.member_cent_fargment_intagral_layout).setOnClickListener(this);
        rootView.findViewById(R.id.member_cent_fargment_sharereadreward_layout).setOnClickListener(this);
        rootView.findViewById(R.id.member_cent_fargment_moneybag_layout).setOnClickListener(this);
        rootView.findViewById(R.id.member_cent_fargment_agreemoney_layout).setOnClickListener(this);
        rootView.findViewById(R.id.member_cent_fargment_discount_layout).setOnClickListener(this);
        rootView.findViewById(R.id.member_cent_fargment_card_layout).setOnClickListener(this);
    }

    /**
     * Sends taps on the QR code, suggestion, mileage service and notice rows to onClick.
     * announce_layout is kept as a field because refreshLoginShow shows it only for the B2G travel
     * type.
     */
    private void initHorizontalView() {
        rootView.findViewById(R.id.member_cent_fragment_ewm_layout).setOnClickListener(this);
        rootView.findViewById(R.id.member_cent_fragment_suggest_layout).setOnClickListener(this);
        rootView.findViewById(R.id.member_cent_fragment_myorders_layout).setOnClickListener(this);
        announce_layout = (LinearLayout) rootView.findViewById(R.id.member_cent_fragment_announce_layout);
        announce_layout.setOnClickListener(this);
    }

    Dialog adDialog;
    /**
     * Request code given to login screens; onActivityResult compares against the literal 100 for
     * this value and reloads member data when it comes back.
     */
    private final int JUMP_TO_LOGIN = 100;
    private String medalId;
    private String levelId;
    private String employeeAccount;
    /**
     * Builds and shows the medal-upgrade dialog from crmresponse's detail, then reports the medal
     * as shown. It is reached only through isCrmDialogShow, which has checked that the detail
     * exists and copied its medal and level ids into the fields read here.
     */
    private void showAdDialog() {
        // Set first, so a refreshLoginShow that runs while the dialog is open does not start
        // another lookup.
        iscrmshow = true;
        adDialog = new Dialog(getContext(), R.style.myDialog);
        View view = View.inflate(getContext(), R.layout.dialog_home_crm_ad, null);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_del);
        final ImageView iv = (ImageView) view.findViewById(R.id.icon_bg_img);
        LinearLayout xzlq = (LinearLayout)view.findViewById(R.id.xz_lq);
        TextView xzdj = (TextView) view.findViewById(R.id.xz_dj);
        CenterTextView xzjl = (CenterTextView) view.findViewById(R.id.xz_jl);
        TextView xzrw = (TextView) view.findViewById(R.id.xz_rw);
        TextView xzjd = (TextView) view.findViewById(R.id.xz_jd);
        xzdj.setText("恭喜您升级为等级："+crmresponse.getDetailInfo().getLevelName());
        xzjl.setText("奖励："+crmresponse.getDetailInfo().getLevelAwards());
        xzrw.setText("任务要求："+crmresponse.getDetailInfo().getRewardExplain());
        xzjd.setText("当前进度："+crmresponse.getDetailInfo().getCurrentProgress());
        // The logo value is appended as a query parameter to the image service URL; if loading
        // fails, Glide shows the default photo instead.
        Glide.with(getContext()).load("https://api.travel.example/InterfaceCenterV3/travelsky/consumer/images/myMedal/medalCenter?url="+crmresponse.getDetailInfo().getMedalLogo()).error(R.drawable.icon_default_photo).into(iv);
        xzlq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null-and-showing check makes a tap after the dialog has been dismissed do
                // nothing.
                if(adDialog != null&&adDialog.isShowing()){
                    adDialog.dismiss();
                    Intent intent = new Intent(getContext(),CrmmedalActivity.class);
                    intent.putExtra("type","0");
                    // These extras use the ids that isCrmDialogShow copied, which the
                    // status-update reply below does not change.
                    intent.putExtra("medualid",medalId);
                    intent.putExtra("levelid",levelId);
                    startActivity(intent);
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(adDialog != null&&adDialog.isShowing()){
                    adDialog.dismiss();
                }
            }
        });
        adDialog.setContentView(view);
        adDialog.show();
        // The status update is sent right after show(), without waiting for a tap, and only when
        // an employee account was found.
        if(StringUtils.isNotBlank(employeeAccount)) {
            sendHttpRequestGet("1", employeeAccount, medalId,levelId, new CrmmedalActivity.HttpCallbackListener() {
                @Override
                public void onFinish(String response) {
                    // The update reply replaces crmresponse; the runnable posted below is empty,
                    // so nothing on screen changes from this reply.
                    crmresponse = PraseUtils.parseJsonCrm(response, MedalDetailByUserResponse.class);
                    // The activity may be gone by the time the worker thread returns;
                    // getActivity() is then null and the reply is dropped after crmresponse has
                    // been set.
                    final Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }

                @Override
                public void onError(Exception e) {

                }
            });
        }
    }


    /**
     * The settings and message icons open their screens with no login check, unlike most rows
     * handled in onClick.
     */
    private void initTopView() {
        install_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MemberCentSystemToolsActivity.class));
            }
        });
        message_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MemberCentMessageActivity.class));
            }
        });
    }

    /**
     * travel_layout is kept as a field because refreshLoginShow toggles it; the other function
     * rows are only sent to onClick.
     */
    private void initFunctionView() {
        travel_layout = (RelativeLayout) rootView.findViewById(R.id.member_cent_fragment_function_mytravel_layout);
        travel_layout.setOnClickListener(this);

        rootView.findViewById(R.id.member_cent_fragment_function_orders_layout).setOnClickListener(this);
        rootView.findViewById(R.id.member_cent_fragment_function_common_layout).setOnClickListener(this);
        rootView.findViewById(R.id.member_cent_fragment_function_subscribe_layout).setOnClickListener(this);

        rootView.findViewById(R.id.member_cent_fragment_function_checkin_layout).setOnClickListener(this);
    }

    /**
     * Each resume refetches member data and the coupon count. Both answer asynchronously, so the
     * VIP block below is drawn from CacheData.memberInfo as it stands now, not from these replies.
     */
    @Override
    public void onResume() {
        getDataRequest();
        getCouponCountData();

        // All three VIP views are hidden first, so a state left from an earlier resume does not
        // survive when memberInfo changes or becomes null.
        tv_vip_2.setVisibility(View.GONE);
        tv_vip_1.setVisibility(View.GONE);
        member_cent_fragment_vip.setVisibility(View.GONE);
        if (CacheData.memberInfo != null){
            member_cent_fragment_vip.setVisibility(View.VISIBLE);
            // When getIsFhzy is "1", the card branch runs: tv_vip_2, the card image and the promo
            // image all lead to VipInfoNewActivity. Any other value, null included, takes the
            // register branch, which leads to VipRegisterNewActivity.
            if("1".equals(CacheData.memberInfo.getIsFhzy())){
                tv_vip_1.setVisibility(View.GONE);
                tv_vip_2.setVisibility(View.VISIBLE);
                tv_vip_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), VipInfoNewActivity.class);
                        startActivity(intent);
                    }
                });
                b2g_index_vip_card.setVisibility(View.VISIBLE);
                b2g_index_vip_card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), VipInfoNewActivity.class);
                        startActivity(intent);
                    }
                });
                b2g_index_pp_promot_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), VipInfoNewActivity.class);
                        startActivity(intent);
                    }
                });
                // Glide replaces the card image on every resume with the icon from the cached VIP
                // info.
                Glide.with(getActivity()).load(CacheData.memberInfo.getVipInfo().getIcon()).into(b2g_index_vip_card);
            }else{
                tv_vip_2.setVisibility(View.GONE);
                tv_vip_1.setVisibility(View.VISIBLE);
                tv_vip_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), VipRegisterNewActivity.class);
                        startActivity(intent);
                    }
                });
                // Hiding the card image here undoes the VISIBLE state set by the card branch on an
                // earlier resume.
                b2g_index_vip_card.setVisibility(View.GONE);
                b2g_index_pp_promot_sharetest.setVisibility(View.VISIBLE);
                b2g_index_pp_promot_sharetest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), VipRegisterNewActivity.class);
                        startActivity(intent);
                    }
                });
            }
        }else{
            member_cent_fragment_vip.setVisibility(View.GONE);
        }
        super.onResume();
    }


    /**
     * 获取优惠券数量
     */
    private void getCouponCountData() {
        // Sends the request as XML through RequestForJson with apptraveltype, which
        // refreshLoginShow updates from VeApplication. Only the reply's total count is used, not
        // the coupons it lists.
        MemberCentDiscountListRequest iRequest = new MemberCentDiscountListRequest();// 创建请求对象
        iRequest.setPxfs("1");
        iRequest.setZt("999");
        iRequest.setKjlx("999");
        iRequest.setCplx("999");
        iRequest.setCount(100);// 获取前100条
        iRequest.setStart(1);
        iRequest.setKjlx("999");
        new ProgressDialog(getActivity(), true, true).startNetWork(
                new RequestForJson(apptraveltype).queryMemberCouponsCount(iRequest
                        .toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String jsonString) {
                        // 创建response对象
                        MemberCentTicketListResponse couponrep = PraseUtils.parseJson(jsonString,
                                MemberCentTicketListResponse.class);

                        // discount_tv is replaced only when the call succeeded and the total is
                        // non-blank; otherwise it keeps whatever it last showed.
                        if (couponrep.isSuccess() && StringUtils.isNotBlank(couponrep.getTotalCount())) {
                            try {

                                // A total such as "12" becomes "12张". A non-numeric total throws
                                // NumberFormatException, which is caught here and leaves the old
                                // text.
                                int count = Integer.parseInt(couponrep.getTotalCount());
                                String totalnum = count == 0 ? "0张" : count + "张";
                                SetViewUtils.setView(discount_tv, totalnum);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        return null;
                    }

                    @Override
                    public void onFailure(HttpException arg0, String msg, ProgressDialog pd) {

                        // Failures are only logged; the coupon count on screen stays as it was.
                        Log.e("--error---", msg + "");
                    }
                });
    }
    /**
     * Reloads member data through MemberLoginLogic. The callback ignores its success flag and
     * response and redraws from the member cached in CacheLoginMemberInfo, so a failed call still
     * redraws with whatever the cache holds.
     */
    private void getDataRequest() {
        MemberLoginLogic.getDataRequest(getActivity(), new MemberCentInter() {
            @Override
            public void execut(boolean isSuccess, MemberCentResponse mcr) {
                // Only an IndexActivity host has its notice marker refreshed; any other host skips
                // that step.
                if (getActivity() instanceof IndexActivity) {
                    ((IndexActivity) getActivity()).refreshNoticeSignShow();
                }
                refreshLoginShow(CacheLoginMemberInfo.getVipMember());
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.member_cent_fargment_sharereadreward_layout: // 赏阅奖励
                // checkLogin is given IndexActivity and JUMP_TO_LOGIN; when it returns false, the
                // target screen is not opened from here.
                if (MemberLoginLogic.checkLogin(getActivity(), IndexActivity.class, JUMP_TO_LOGIN)) {
                    intent = new Intent( getActivity(), MemberCentRewardListAcivity.class);
                    // Started from the fragment with code 101, so this fragment's onActivityResult
                    // gets the result and, when data is returned, asks IndexActivity to refresh.
                    startActivityForResult(intent, 101);
                }
                break;
            case R.id.member_cent_fargment_intagral_layout: // 我的积分
                if (MemberLoginLogic.checkLogin(getActivity(), IndexActivity.class, JUMP_TO_LOGIN)) {
                    intent = new Intent( getActivity(), MemberCentMyCreditsActivity.class);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.member_cent_fargment_moneybag_layout: // 我的钱包
                if (MemberLoginLogic.checkLogin(getActivity(), IndexActivity.class, JUMP_TO_LOGIN)) {
                    intent = new Intent(getActivity(), MemberCentMyMoneybagActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.member_cent_fargment_agreemoney_layout: // 协议金额
                if (MemberLoginLogic.checkLogin(getActivity(), IndexActivity.class, JUMP_TO_LOGIN)) {
                    intent = new Intent(getActivity(), MemberCentAgreeMoneyActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.member_cent_fargment_discount_layout: // 优惠券
                if (MemberLoginLogic.checkLogin(getActivity(), IndexActivity.class, JUMP_TO_LOGIN)) {
                    intent = new Intent(getActivity(), CouponActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.member_cent_fargment_card_layout: // 里程卡
                if (MemberLoginLogic.checkLogin(getActivity(), IndexActivity.class, JUMP_TO_LOGIN)) {
                    intent = new Intent(getActivity(), MemberCentDiscountListActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.member_cent_fragment_function_mytravel_layout: // 我的差旅
            {
                // Opens the travel approval screen without a login check, using code 102 for the
                // same refresh rule as 101.
                startActivityForResult(new Intent(getActivity(), MembercentApprovalActivity.class), 102);
            }
                break;
            case R.id.member_cent_fragment_function_checkin_layout:{ // 办理登机
                if (MemberLoginLogic.checkLogin(getActivity(), IndexActivity.class, JUMP_TO_LOGIN)) {
                    // A getTravelConfirm value of "0" opens the new travel screen, and any other
                    // value opens the older one. equals is called on the returned value, so that
                    // value must be non-null.
                    if (CacheB2GData.getTravelConfirm().equals("0")) {
                        startActivity(new Intent(getActivity(), MembercentNewMyTravelActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), MembercentMyTravelActivity.class));
                    }
                }
            }
            break;
            case R.id.member_cent_fragment_function_orders_layout: // 全部机票订单
                if (MemberLoginLogic.checkLogin(getActivity(), IndexActivity.class, JUMP_TO_LOGIN)) {
                    intent = new Intent(getActivity(), MemberCentAllordersActivity.class);
                    intent.putExtra("type", 0);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.member_cent_fragment_myorders_layout: // 里程服务
            {
                // Queries the subscription list before navigating. A non-empty list opens the list
                // screen; an empty or missing list opens MemberCentMyOrderActivity with type
                // "0700"; an unsuccessful reply shows its message as a toast.
                if (MemberLoginLogic.checkLogin(getActivity(), IndexActivity.class, JUMP_TO_LOGIN)) {
                    RequestForJson rfj = new RequestForJson(VeApplication
                            .getAppTravelType());
                    BaseRequest shr = new BaseRequest();
                    new ProgressDialog(getActivity(), true, true)
                            .startNetWork(
                                    rfj.subscribeSearch(shr.toXML()),
                                    new ProgressDialog.HpptRequestCallBackImpl() {
                                        @Override
                                        public String onSuccess(String jsonString) {
                                            MembercentMyorderListResponse myorderListResponse = null;
                                            myorderListResponse = PraseUtils.parseJson(jsonString, MembercentMyorderListResponse.class);
                                            if (myorderListResponse.isSuccess()) {
                                                boolean flag = myorderListResponse.getDyjh() == null
                                                        || myorderListResponse.getDyjh().isEmpty();
                                                if (!flag) {
                                                    getActivity().startActivity(new Intent(getActivity(), MembercentMyorderListActivity.class));
                                                } else {
                                                    getActivity().startActivity(new Intent(getActivity(), MemberCentMyOrderActivity.class)
                                                            .putExtra("type", "0700"));
                                                }
                                            } else {
                                                ToastUtils.Toast_default(myorderListResponse.getRtp());
                                            }
                                            return null;
                                        }

                                        // A network failure shows nothing and opens no screen.
                                        @Override
                                        public void onFailure(HttpException e, String s, ProgressDialog pd) {
                                        }
                                    });
                }
            }
            break;
            case R.id.member_cent_fragment_suggest_layout: // 投诉建议
                if (MemberLoginLogic.checkLogin(getActivity(), IndexActivity.class, JUMP_TO_LOGIN)) {
                    GetAdviseListRequest getAdviseListRequest = new GetAdviseListRequest();
                    // The range ends today and starts at the date VeDate.getNextMonthShort gives
                    // for an offset of -1; both dates are in the short string format.
                    String currentdate = VeDate.getStringDateShort();
                    String lastYearDate = VeDate.getNextMonthShort(currentdate, -1);
                    getAdviseListRequest.setKssj(lastYearDate);
                    getAdviseListRequest.setJssj(currentdate);
                    new ProgressDialog(getActivity(), true, true).startNetWork(
                            new RequestForJson(VeApplication.getAppTravelType()).getAdviseList(getAdviseListRequest.toXML()),
                            new ProgressDialog.HpptRequestCallBackImpl() {
                                @Override
                                public String onSuccess(String result) {
                                    MemberCentSuggestListResponse promoteResponse = PraseUtils.parseJson(result, MemberCentSuggestListResponse.class);
                                    // Existing complaints lead to the list screen and none lead to
                                    // the new-suggestion form. An unsuccessful reply shows its own
                                    // message, or a default message when that is blank.
                                    if (promoteResponse.isSuccess()) {
                                        if (promoteResponse.getTsjyjh() != null && !promoteResponse.getTsjyjh().isEmpty()) {
                                            startActivity(new Intent(getActivity(), MembercentSuggestListActivity.class));
                                        } else {
                                            startActivity(new Intent(getActivity(), MemberCentSuggestActivity.class));
                                        }
                                    } else {
                                        ToastUtils.Toast_default(TextUtils.isEmpty(promoteResponse.getRtp()) ? "获取投诉建议失败" : promoteResponse.getRtp());
                                    }
                                    return null;
                                }


                                @Override
                                public void onFailure(HttpException arg0, String arg1, ProgressDialog pd) {
                                    ToastUtils.Toast_default("获取投诉建议失败");
                                }
                            });
                }
                break;
            case R.id.member_cent_fragment_ewm_layout:    //我的二维码
                // This row and the subscribe row check CacheLoginMemberInfo.isLogin directly. When
                // logged out, they start the login screen from the host activity with
                // JUMP_TO_LOGIN, so the result goes to the activity's onActivityResult and reaches
                // this fragment only if the host forwards it.
                if(CacheLoginMemberInfo.isLogin()){
                    share();
                }else {
                    getActivity().startActivityForResult(new Intent(getActivity(), B2GEntryActivity.class).putExtra("type", 0),JUMP_TO_LOGIN);
                }
                break;
            case R.id.member_cent_fragment_announce_layout://公告
                if (MemberLoginLogic.checkLogin(getActivity(), IndexActivity.class, JUMP_TO_LOGIN)) {
                    getActivity().startActivity(new Intent(getActivity(), MemberCentNoticeListActivity.class));
                }
                break;

            case R.id.member_cent_fragment_function_common_layout: // 常用信息
                if (MemberLoginLogic.checkLogin(getActivity(), IndexActivity.class, JUMP_TO_LOGIN)) {
                    getActivity().startActivity(new Intent(getActivity(), CommonInfoActivity.class));
                }
                break;
            case R.id.member_cent_fragment_function_subscribe_layout: // 订阅/收藏/浏览记录
                if(CacheLoginMemberInfo.isLogin()){
                    // Started from the fragment with code 101, so a result carrying data triggers
                    // the IndexActivity refresh.
                    startActivityForResult(new Intent(getActivity(), MemberCentMyFavorateActivity.class), 101);
                }else{
                    getActivity().startActivityForResult(new Intent(getActivity(), B2GEntryActivity.class).putExtra("type", 0),JUMP_TO_LOGIN);
                }
                break;
            case R.id.member_cent_fragment_haslogin_layout:
                // 用户信息页面
                if (MemberLoginLogic.checkLogin(getActivity(),IndexActivity.class,JUMP_TO_LOGIN)) {
                    getActivity().startActivity(new Intent(getActivity(), UserInfoActivity.class));
                }
                break;
            case R.id.member_cent_fragment_unlogin_layout: // 登录注册入口
                // The logged-out header opens the login screen directly, with no isLogin check.
                getActivity().startActivityForResult(new Intent(getActivity(), B2GEntryActivity.class).putExtra("type", 0),JUMP_TO_LOGIN);
                break;
        }
    }

    /**
     * Request codes match the calls in onClick. 100 (JUMP_TO_LOGIN) reloads member data whatever
     * the result. 101 and 102 ask an IndexActivity host to refreshShow(1), but only when the
     * returned Intent is non-null. resultCode is not checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (100 == requestCode) {
            getDataRequest();
        }else if(101 == requestCode){
            if(data!=null){
                if(getActivity() instanceof IndexActivity) {
                    ((IndexActivity) getActivity()).refreshShow(1);
                }
            }
        }else if(102 == requestCode){
            if(data!=null){
                if(getActivity() instanceof IndexActivity) {
                    ((IndexActivity) getActivity()).refreshShow(1);
                }
            }
        }
    }

    /**
     * 刷新界面显示
     *
     * @param member
     */
    public void refreshLoginShow(LoginResponse member) {

        // The common-info hint lists one more item when the saved travel type is "B2C"; this runs
        // for both logged-in and logged-out states.
        if ("B2C".equals(SharedPreferencesUtils.get("APPTRAVELTYPE"))) {
            SetViewUtils.setView(commoninfo_hint, "常旅客/地址/发票/银行卡");
        } else {
            SetViewUtils.setView(commoninfo_hint, "常旅客/地址/发票");
        }
        // A null member shows the login entry and hides the badge, the member header and the
        // order, travel and notice sections.
        if (member == null) {
            SetViewUtils.setVisible(message_num_tv, false);
            SetViewUtils.setVisible(unmember_layout, true);
            SetViewUtils.setVisible(memberinfo_layout, false);
            SetViewUtils.setVisible(order_layout, false);
            SetViewUtils.setVisible(travel_layout, false);
            SetViewUtils.setVisible(announce_layout, false);
        } else {
            // apptraveltype is refreshed here, so later requests such as the coupon count use the
            // current type.
            apptraveltype = VeApplication.getAppTravelType();
            // The unread badge shows the raw value when it parses above zero: "3" shows 3, while
            // "0" or a blank value hides the badge.
            if(StringUtils.isNotBlank(member.getAzwdsl())&&Double.parseDouble(member.getAzwdsl())>0){
                SetViewUtils.setVisible(message_num_tv, true);
                SetViewUtils.setView(message_num_tv, member.getAzwdsl());
            }else{
                SetViewUtils.setVisible(message_num_tv, false);
            }

            SetViewUtils.setVisible(order_layout, true);
            isShowOrderReword();
            SetViewUtils.setVisible(unmember_layout, false);
            SetViewUtils.setVisible(memberinfo_layout, true);
            // B2G members get the travel row and a fixed grade label; other members get their own
            // grade text, or the ordinary-member default when it is null.
            if("B2G".equals(apptraveltype)){
                SetViewUtils.setVisible(travel_layout, true);
                SetViewUtils.setView(member_grade, "差旅会员");
            }else{
                SetViewUtils.setVisible(travel_layout, false);
                SetViewUtils.setView(member_grade, member.getHydj() == null ? "普通会员":member.getHydj());
            }
            SetViewUtils.setView(name, member.getXm() == null ? "尊敬的会员":member.getXm());
            SetViewUtils.setVisible(announce_layout,"B2G".equals(VeApplication.getAppTravelType()));
            // Blank or missing amounts fall back to zero texts. Non-blank ones go through
            // FormatUtils.formatPrice, with "¥" before the reward and "分" after the points. The
            // card count is shown as given, followed by "张".
            SetViewUtils.setView(moneybag, (StringUtils.isBlank(member.getYck()) ? "0" : FormatUtils.formatPrice(member.getYck())));
            SetViewUtils.setView(sharereadreward_tv, (StringUtils.isNotBlank(member.getJlze()) ? "¥" + FormatUtils.formatPrice(member.getJlze()) : "¥0"));
            SetViewUtils.setView(intagral_tv, (StringUtils.isBlank(member.getKyjf()) ? "0分" : FormatUtils.formatPrice(member.getKyjf()) + "分"));
            SetViewUtils.setView(card_tv, (StringUtils.isBlank(member.getKykq()) ? "0张" : member.getKykq() + "张"));
        }
        // The avatar background is set in both the logged-in and the logged-out state.
        SetViewUtils.setHeadBg(head_img);
        // Cleared before each scan, so a logout or a member with no documents stops the medal
        // lookup below.
        employeeAccount = null;
        if(member!=null&&member.getZjjh()!=null&&member.getZjjh().size()>0) {
            List<ZJDX> zjjh = member.getZjjh();
            // Every document is checked, and the last one whose type equals the code below wins.
            // For documents [other type "111", matching type "222"], the account is "222"; with no
            // match, the first document's number, "111", is used.
            for (ZJDX idcard : zjjh) {
                if ("1003401".equals(idcard.getZjlx())) {//工号类型
                    employeeAccount = idcard.getZjhm();
                }
            }
            // The fallback only fills a blank value. employeeAccount is cleared before this
            // block, so only the current member's documents are used.
            if(StringUtils.isBlank(employeeAccount)){
                employeeAccount=zjjh.get(0).getZjhm();
            }
        }
        // The medal detail is fetched only after changefrist has been called, before any dialog
        // has been shown, and when an account was found. The "0" branch of sendHttpRequestGet does
        // not read the medalId and levelId passed here.
        if(!isfrist&&!iscrmshow&&StringUtils.isNotBlank(employeeAccount)) {
            sendHttpRequestGet("0", employeeAccount, medalId, levelId,new CrmmedalActivity.HttpCallbackListener() {
                @Override
                public void onFinish(String response) {
                    crmresponse = PraseUtils.parseJsonCrm(response, MedalDetailByUserResponse.class);
                    final Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    // The dialog must be built on the UI thread, so the check goes through
                    // runOnUiThread; when the fragment is detached, the reply is dropped above.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isCrmDialogShow();
                        }
                    });
                }
                @Override
                public void onError(Exception e) {
                }
            });
        }
    }

    /**
     * Opens the upgrade dialog only when the reply carries detail; a null reply, or one without
     * detail, shows nothing and leaves the stored ids unchanged.
     */
    private void isCrmDialogShow() {
        if(crmresponse!=null&&crmresponse.getDetailInfo()!=null) {
            medalId=crmresponse.getDetailInfo().getMedalId();
            levelId=crmresponse.getDetailInfo().getLevelId();
            showAdDialog();
        }
    }
    private void isShowOrderReword() {
        // The company id "whpw" hides the order layout. refreshLoginShow calls this after its
        // setVisible(true) call, so the hide is kept.
        if ("whpw".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))) {
            SetViewUtils.setVisible(order_layout, false);
        } else {
            SetViewUtils.setVisible(order_layout, true);
        }
    }


    //分享二维码
    private void share(){
        // Shares the QR image whose file path is saved under APP_B2GSHARE_EWM. A blank path and a
        // file that BitmapFactory cannot decode both end in the same failure toast.
        final String pathname = SharedPreferencesUtils.get("APP_B2GSHARE_EWM");
        if(StringUtils.isNotBlank(pathname)){
            Bitmap mShareBitmap = BitmapFactory.decodeFile(pathname);
            if(mShareBitmap!=null){
                final CustomDialog acd = new CustomDialog(getActivity());
                acd.setTitle("二维码分享");
                acd.showCloseIcon();
                final ImageView image = new ImageView(getActivity());
                image.setImageBitmap(mShareBitmap);
                acd.setCustomView(image);
                acd.setCanceledOnTouchOutside(true);
                acd.setLeftButton("取  消", null);
                // Sharing passes the saved file path, not the decoded bitmap, and then closes the
                // dialog; the left button is given no listener.
                acd.setRightButton("分  享", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedUtils.shareimgwithPath(getActivity(), pathname);
                        acd.dismiss();
                    }
                });
                acd.showDialog();
            }else{
                ToastUtils.Toast_default("二维码获取失败");
            }
        }else{
            ToastUtils.Toast_default("二维码获取失败");
        }
    }
}
