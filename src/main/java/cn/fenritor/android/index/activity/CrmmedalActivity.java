/*
 * Shows the signed-in member's medal levels as a horizontal strip, with a detail panel for the
 * level the member picks. Requests go out as JSON POSTs on background threads, and every result is
 * applied inside runOnUiThread. initWidget works out the member's ID number and can claim a reward
 * first; sendhttp then loads the medal list, and its callback builds the strip and calls
 * setResponse, which fetches details for the first medal. Tapping a level fetches that level's
 * details, and initxzxq renders them, copies any changed status into response, and claims the
 * reward when the status is "1". After a successful claim, rexzxq marks that level as "2" and
 * rebuilds the strip; response, xqresponse, topList and the two index fields are the state these
 * steps share.
 */
package cn.fenritor.android.index.activity;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.fragment.VpFragmentAdapter;
import cn.fenritor.android.index.bean.CrmBean;
import cn.fenritor.android.index.fragment.CrmBaseFragment;
import cn.fenritor.android.index.newAdater.CrmAdapter;
import cn.fenritor.android.member.entity.MedalInfo;
import cn.fenritor.android.member.entity.MedalLevelInfo;
import cn.fenritor.android.member.entity.ProductInfo;
import cn.fenritor.android.member.request.crm.MedalListByUserRequest;
import cn.fenritor.android.member.response.GetReceivedIconResponse;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.android.member.response.MedalListByUserAndMidResponse;
import cn.fenritor.android.member.response.MedalListByUserResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.HttpInstrumentation;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The annotations name the layout and the views that go into the annotated fields. initWidget uses
 * those views straight away, so it relies on that binding having happened before it runs.
 */
@ContentView(R.layout.activity_crmmedal)
public class CrmmedalActivity extends BaseActivity{

    /**
     * Detail panel: shows the name of the level whose details were last loaded.
     */
    @ViewInject(R.id.dj)
    TextView dj;
    /**
     * Holds the medal rule text; it is filled only when the list response has non-blank rule text.
     */
    @ViewInject(R.id.sm2)
    TextView sm2;
    /**
     * Detail panel: the limit description, followed by the required task count in red and "次".
     */
    @ViewInject(R.id.ssm2)
    TextView ssm2;
    /**
     * Detail panel: the current progress, with the achieved part in red when the value has the
     * form "a/b".
     */
    @ViewInject(R.id.sm4)
    TextView sm4;
    /**
     * First reward product name; initxzxq never hides it, unlike sm6_2 to sm6_9.
     */
    @ViewInject(R.id.sm6_1)
    TextView sm6_1;
    /**
     * sm6_2 to sm6_9 show reward products two to nine. Each is hidden first and shown again only
     * if that product exists, so at most nine names appear.
     */
    @ViewInject(R.id.sm6_2)
    TextView sm6_2;
    @ViewInject(R.id.sm6_3)
    TextView sm6_3;
    @ViewInject(R.id.sm6_4)
    TextView sm6_4;
    @ViewInject(R.id.sm6_5)
    TextView sm6_5;
    @ViewInject(R.id.sm6_6)
    TextView sm6_6;
    @ViewInject(R.id.sm6_7)
    TextView sm6_7;
    @ViewInject(R.id.sm6_8)
    TextView sm6_8;
    @ViewInject(R.id.sm6_9)
    TextView sm6_9;
    /**
     * Detail panel container. It is hidden in initWidget and shown once a level in the strip is
     * tapped.
     */
    @ViewInject(R.id.tv_crm_xq)
    RelativeLayout tv_crm_xq;
    /**
     * Adapter for the level strip; each routine that rebuilds topList creates a new instance,
     * along with its own click listener.
     */
    CrmAdapter topAdapter;
    /**
     * Horizontal level strip; initTopNavitor installs its layout manager, and later rebuilds only
     * swap the adapter.
     */
    @ViewInject(R.id.recy_top)
    RecyclerView recyTop;
    /**
     * Rules block, visible only while the list response carries non-blank rule text.
     */
    @ViewInject(R.id.xzgz)
    RelativeLayout xzgz;
    /**
     * Shows the lit-medal count as "点亮勋章数：n".
     */
    @ViewInject(R.id.xzs)
    TextView xzs;
    /**
     * Tapping this view opens the explanation dialog; it is drawn half transparent.
     */
    @ViewInject(R.id.xzqjs)
    LinearLayout xzqjs;
    @ViewInject(R.id.crm_medal_tx)
    ImageView crm_medal_tx;

    @ViewInject(R.id.line)
    View line;
    /**
     * The most recently created dialog; its own button dismisses it.
     */
    Dialog adDialog;
    /**
     * One CrmBean per displayed level of the first medal, in server order; four routines clear and
     * refill it on the UI thread.
     */
    List<CrmBean> topList = new ArrayList<>();
    @ViewInject(R.id.vp)
    ViewPager vp;
    /**
     * One CrmBaseFragment per level, filled by initFragment.
     */
    List<Fragment> fragList = new ArrayList<>();

    int i = 0;
    /**
     * Read but not reassigned after its initializer here, so the strip preselects item 0 and the
     * pager opens at page 0.
     */
    int chooseitem = 0;
    private String levelId;
    private String medalId;
    /**
     * Index of the last tapped strip item. It is used to look up the level id for the detail
     * request, and it is copied into lqitemcount when a claim starts.
     */
    int itemcount = 0;
    /**
     * Index of the level whose reward claim is in progress; rexzxq sets that level's status to "2"
     * after success.
     */
    int lqitemcount =0;
    /**
     * The member's document number, taken from the cached login. It stays null when there is no
     * cached login or no document entries, and it is passed to every request.
     */
    private String employeeAccount;
    /**
     * Medal list from endpoint "1". initxzxqnew later replaces its medal list with the detail
     * list, and its level statuses are edited locally by initxzxq and rexzxq.
     */
    MedalListByUserResponse response = new MedalListByUserResponse();
    /**
     * Result of endpoint "2", only stored.
     */
    GetReceivedIconResponse response1 = new GetReceivedIconResponse();
    /**
     * Latest detail result from endpoint "3". If a request fails, it keeps its previous value,
     * which starts as an empty instance.
     */
    MedalListByUserAndMidResponse xqresponse = new MedalListByUserAndMidResponse();
    /**
     * Result of the latest reward claim from endpoint "4"; it is null when the response could not
     * be parsed.
     */
    MedalListByUserResponse responselq =new MedalListByUserResponse();
    int width = 0;

    /**
     * Entry setup: prepares the views, resolves employeeAccount, then either claims a reward and
     * reloads, or only loads. Every request it starts runs on its own thread, so the UI fills in
     * after this method returns.
     */
    @Override
    public void initWidget() {
        // The header image gets its background from SetViewUtils.
        SetViewUtils.setHeadBg(crm_medal_tx);
        // Hidden until the member taps a level, so no empty details show on first display.
        tv_crm_xq.setVisibility(View.GONE);
        xzqjs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAdDialog();
            }
        });
        xzqjs.setAlpha(0.5f);
        // Extras from the launching screen: type "0" asks for a reward claim with the given medal
        // and level ids before the list loads; any other value, including a missing one, just
        // loads.
        String type = getIntent().getStringExtra("type");
        String medualid = getIntent().getStringExtra("medualid");
        String levelid = getIntent().getStringExtra("levelid");
        MedalListByUserRequest request = new MedalListByUserRequest();
        request.setEmployeeAccount("000000000000000000");
        // This local LoginResponse shadows the response field; the field itself is not touched
        // here.
        LoginResponse response = CacheLoginMemberInfo.getVipMember();
        if(response!=null&&response.getZjjh()!=null&&response.getZjjh().size()>0){
            List<ZJDX> zjjh = response.getZjjh();
            // Takes the number of the last entry whose type code is "1003401". For example, with
            // entries [X-type "A", 1003401-type "B"] the result is "B". If no entry matches, or
            // the matching number is blank, the first entry's number is used instead.
            for(ZJDX zjdx:zjjh){
                if("1003401".equals(zjdx.getZjlx())){
                    employeeAccount=zjdx.getZjhm();
                }
            }
            if(StringUtils.isBlank(employeeAccount)){
                employeeAccount=zjjh.get(0).getZjhm();
            }
        }
        // The list is reloaded after a claim in every outcome: success, reported failure,
        // unparseable body, or transport error. The strip therefore reflects the claim whatever
        // happened.
        if("0".equals(type)){
            sendHttpRequestGet("4",medualid,levelid,employeeAccount, new HttpCallbackListener() {
                @Override
                public void onFinish(String responses) {
                    // Parsed on the worker thread; only the UI updates are posted to the main
                    // thread.
                    responselq= PraseUtils.parseJsonCrm(responses, MedalListByUserResponse.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(responselq!=null){
                                if(responselq.isSuccess()){
                                    ToastUtils.Toast_default("勋章领取成功");
                                    sendhttp();
                                }else {
                                    ToastUtils.Toast_default("勋章领取失败,失败原因："+responselq.getErrorMsg());
                                    sendhttp();
                                }
                            }else {
                                sendhttp();
                            }

                        }
                    });
                }

                @Override
                public void onError(Exception e) {
                    // Runs on the worker thread, which is acceptable here because sendhttp only
                    // starts new threads and touches no views.
                    sendhttp();
                }
            });
        }else {
            sendhttp();
        }

    }
    /**
     * Runs after the list is shown. It asks endpoint "3" for the first medal with an empty level
     * id, which the request builder omits. Success and error both end in initxzxqnew, which does
     * nothing unless xqresponse holds medals.
     */
    private void setResponse() {
        if(response!=null&&response.getMedalInfoList()!=null&&response.getMedalInfoList().size()>0){
            sendHttpRequestGet("3",response.getMedalInfoList().get(0).getMedalId(),"",employeeAccount, new HttpCallbackListener() {
                @Override
                public void onFinish(String responses) {
                    xqresponse= PraseUtils.parseJsonCrm(responses, MedalListByUserAndMidResponse.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initxzxqnew();
                        }
                    });
                }

                @Override
                public void onError(Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initxzxqnew();
                        }
                    });
                }
            });
        }
    }
    /**
     * Starts two independent requests, each on its own thread, so their callbacks may finish in
     * either order. Only the first one drives the UI; a failure of either is ignored, and the
     * screen keeps what it had.
     */
    private void sendhttp() {
        //1发送请求
        sendHttpRequestGet("1","0","0", employeeAccount, new HttpCallbackListener() {
            @Override
            public void onFinish(String responses) {
                // initTopNavitor must run before setResponse, because the detail callback replaces
                // topAdapter and relies on the layout manager that initTopNavitor installs.
                response= PraseUtils.parseJsonCrm(responses, MedalListByUserResponse.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initTopNavitor();
                        setResponse();
                    }
                });
            }

            @Override
            public void onError(Exception e) {

            }
        });
        //2发送请求
        sendHttpRequestGet("2","0","0",employeeAccount, new HttpCallbackListener() {
            @Override
            public void onFinish(String responses) {
                // The posted Runnable is empty, so this result only ends up in response1.
                response1=PraseUtils.parseJsonCrm(responses, GetReceivedIconResponse.class);
                runOnUiThread(new Runnable() {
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
    /**
     * 开启一个线程发送HTTP请求
     */

    public static void sendHttpRequestGet(final String address, String itemcount,String levelid,String employee,final CrmmedalActivity.HttpCallbackListener listener) {
        // Static helper that builds the JSON body for endpoint selector address ("1" to "4") and
        // POSTs it on a new thread. For "3" and "4", the itemcount parameter carries the medal id.
        // Both listener methods run on that worker thread, so callers must post any view work to
        // the UI thread. One-element array so the anonymous Runnable can assign the URL.
        final String[] url = new String[]{""};
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                JsonObject js = new JsonObject();
                // The cached login is read on the worker thread; when it is null, the member
                // fields are left out of the body.
                LoginResponse response = CacheLoginMemberInfo.getVipMember();
                // Any selector other than "1" to "4" leaves the URL empty, so new URL throws below
                // and the listener gets onError.
                if ("1".equals(address)) {
                    // List endpoint: the body carries the account, channel "2", and the member's
                    // hyid and clkId when a login is cached.
                    url[0] = "https://crm.example/InterfaceCenterV3/travelsky/consumer/medal/getMedalListByUser";
                    try {
                        js.addProperty("employeeAccount",employee);
                        js.addProperty("channel","2");
                        if(response!=null){
                            js.addProperty("hyid",response.getHyid());
                            js.addProperty("clkId", response.getClkid());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("2".equals(address)) {
                    url[0] = "https://crm.example/InterfaceCenterV3/travelsky/consumer/medal/getReceivedIcon";
                    try {
                        js.addProperty("employeeAccount",employee);
                        js.addProperty("channel","2");
                        if(response!=null){
                            js.addProperty("hyid",response.getHyid());
                            js.addProperty("clkId", response.getClkid());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("3".equals(address)) {
                    // Detail endpoint: also sends the medal id, the level id only when it is
                    // non-blank, and the phone number and name from the login.
                    url[0] = "https://crm.example/InterfaceCenterV3/travelsky/consumer/medal/medalListByUserAndMid";
                    try {
                        js.addProperty("employeeAccount",employee);
                        js.addProperty("channel","2");
                        js.addProperty("medalId",itemcount);
                        if(StringUtils.isNotBlank(levelid)){
                            js.addProperty("levelId",levelid);
                        }
                        if(response!=null){
                            js.addProperty("hyid",response.getHyid());
                            js.addProperty("clkId", response.getClkid());
                            js.addProperty("phoneNo", response.getSjh());
                            js.addProperty("customerName", response.getXm());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("4".equals(address)) {
                    // Claim endpoint: sends the same member fields, and always sends the level id,
                    // even when it is blank.
                    url[0] = "https://crm.example/InterfaceCenterV3/travelsky/consumer/medal/medalRewardReceived";
                    try {
                        js.addProperty("employeeAccount",employee);
                        js.addProperty("channel","2");
                        if(response!=null){
                            js.addProperty("hyid",response.getHyid());
                            js.addProperty("clkId", response.getClkid());
                            js.addProperty("phoneNo", response.getSjh());
                            js.addProperty("customerName", response.getXm());
                        }
                        js.addProperty("medalId",itemcount);
                        js.addProperty("levelId",levelid);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A JsonObject always serialises to at least "{}", so the non-empty check below
                // always passes and the body is always written.
                String text = js.toString();
                try {
                    URL ul = new URL(url[0]);
                    conn = (HttpURLConnection) HttpInstrumentation.openConnection(ul.openConnection());
                    conn.setRequestMethod("POST");//请求方式
                    conn.setDoOutput(true);//默认false
                    conn.setDoInput(true);// 默认true
                    conn.setUseCaches(false);// 默认true
                    conn.setRequestProperty("Connection", "Keep-Alive");// 维持长连接
                    conn.setRequestProperty("Charset", "UTF-8");
                    conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                    conn.setRequestProperty("accept", "application/json");
                    if (text != null && !TextUtils.isEmpty(text)) {
                        // The length is counted in bytes, not characters; for example, a
                        // two-character Chinese name takes six bytes in UTF-8, Android's default
                        // charset.
                        conn.setRequestProperty("Content-Length", String.valueOf(text.getBytes().length));//写入长度

                        OutputStream out = conn.getOutputStream();
                        out.write(text.getBytes());
                        out.flush();
                        out.close();
                        // Calling getResponseCode here makes the request complete before the
                        // status is checked below.
                        Log.d("hlhupload", "doJsonPost: conn" + conn.getResponseCode());
                    }
                    // Only status 200 counts as success; any other code, including other 2xx
                    // codes, reaches onError with the message "HTTP <code>".
                    if (conn.getResponseCode() == 200) {
                        // Only the text up to the first line break is handed to the listener.
                        String result = new BufferedReader(new InputStreamReader(conn.getInputStream())).readLine();
                        if (listener != null) {
                            listener.onFinish(result);
                        }
                    } else if (listener != null) {
                        listener.onError(new Exception("HTTP " + conn.getResponseCode()));
                    }
                } catch (Exception e) {
                    // Failures are logged and passed to the listener.
                    if (listener != null) {
                        // Parse and connection exceptions also end here, so an invalid selector or
                        // a network failure reaches onError.
                        listener.onError(e);
                    }
                    Log.i("crmerror", String.valueOf(e.getMessage()));
                }
            }
        }).start();
    }
    /**
     * Builds the strip from response. Statuses "0" and "1" show the locked logo, status "2" shows
     * the lit logo, and any other status adds no item. It then installs a horizontal layout and a
     * click listener that loads the tapped level's details.
     */
    private void initTopNavitor() {
        // A total of zero leaves the count text as it was in the layout.
        if (response!=null&&response.getMedalTotal()>0) {
            xzs.setText("点亮勋章数："+response.getMedalTotal());
        }
        if(response!=null&&StringUtils.isNotBlank(response.getAsmsAppMedalRule())){
            xzgz.setVisibility(View.VISIBLE);
            sm2.setText(response.getAsmsAppMedalRule());
        }else {
            xzgz.setVisibility(View.GONE);
        }
        topList.clear();
        if(response!=null&&response.getMedalInfoList().size()>0){
            for(int i=0;i<response.getMedalInfoList().get(0).getMedalLevelInfoList().size();i++){
                if("0".equals(response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getMedalStatus())) {
                    topList.add(new CrmBean(response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getLevelAwards(), false,response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getMedalLogoLock()
                            ,response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getMedalStatus(),response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getLevelName()));
                }else if("1".equals(response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getMedalStatus())){
                    topList.add(new CrmBean(response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getLevelAwards(), false,response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getMedalLogoLock()
                            ,response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getMedalStatus(),response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getLevelName()));
                }else if("2".equals(response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getMedalStatus())){
                    topList.add(new CrmBean(response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getLevelAwards(), false,response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getMedalLogo()
                            ,response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getMedalStatus(),response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getLevelName()));
                }

            }
            // Every item is created unselected, and the first one is then marked selected.
            if(chooseitem==0){
                topList.get(0).setSelected(true);
            }

        }
        // The layout manager is created only here; later rebuilds reuse it and only replace the
        // adapter.
        LinearLayoutManager ms = new LinearLayoutManager(getBaseContext());
        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyTop.setLayoutManager(ms);
        topAdapter = new CrmAdapter(topList, getBaseContext());
        recyTop.setAdapter(topAdapter);
        topAdapter.setClickListener(new CrmAdapter.OnClickListener() {
            @Override
            public void click(int itemcount2) {
                // Taps outside topList's range are ignored; otherwise the detail panel opens and
                // the tapped level's id is requested. A failed request leaves the previous details
                // showing.
                if(topList.size()>itemcount2){
                    tv_crm_xq.setVisibility(View.VISIBLE);
                    itemcount=itemcount2;
                    if(response!=null&&response.getMedalInfoList().size()>0&&response.getMedalInfoList().get(0).getMedalLevelInfoList().size()>0){
                        // The level id comes from the server's level list at the tapped index, and
                        // the medal id from the first medal.
                        sendHttpRequestGet("3",response.getMedalInfoList().get(0).getMedalId(),response.getMedalInfoList().get(0).getMedalLevelInfoList().get(itemcount).getLevelId(),employeeAccount, new HttpCallbackListener() {
                            @Override
                            public void onFinish(String responses) {
                                xqresponse= PraseUtils.parseJsonCrm(responses, MedalListByUserAndMidResponse.class);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        initxzxq();
                                    }
                                });
                            }

                            @Override
                            public void onError(Exception e) {

                            }
                        });
                    }
                }
            }
        });
    }
    /**
     * Builds a new dialog on every tap, using the myDialog style; its xz_lq button closes it.
     */
    private void showAdDialog() {
        adDialog = new Dialog(this, R.style.myDialog);
        View view = View.inflate(this, R.layout.dialog_home_crm_sm, null);
        LinearLayout xz_lq = (LinearLayout) view.findViewById(R.id.xz_lq);
        xz_lq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adDialog != null && adDialog.isShowing()) {
                    adDialog.dismiss();
                }
            }
        });
        adDialog.setContentView(view);
        adDialog.show();
    }
        /**
         * Runs after the first detail load. It copies the detail response's medal list into
         * response, so later rebuilds, taps and status syncs use the detail data. It then rebuilds
         * the strip and counts status "2" levels. For example, statuses ["2","1","0"] give three
         * items and "点亮勋章数：1"; a count of 0 leaves the text unchanged.
         */
        private void initxzxqnew() {
            if(xqresponse!=null&&xqresponse.getMedalInfoList()!=null&&xqresponse.getMedalInfoList().size()>0){
                // Nothing happens when the detail response has no medals, and in that case the
                // strip from initTopNavitor stays in place.
                response.setMedalInfoList(xqresponse.getMedalInfoList());

                topList.clear();
                int litCount =0;
                if(response!=null&&response.getMedalInfoList().size()>0){
                    for(int i=0;i<response.getMedalInfoList().get(0).getMedalLevelInfoList().size();i++){
                        if("0".equals(response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getMedalStatus())) {
                            topList.add(new CrmBean(response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getLevelAwards(), false,response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getMedalLogoLock()
                                    ,response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getMedalStatus(),response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getLevelName()));
                        }else if("1".equals(response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getMedalStatus())){
                            topList.add(new CrmBean(response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getLevelAwards(), false,response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getMedalLogoLock()
                                    ,response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getMedalStatus(),response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getLevelName()));
                        }else if("2".equals(response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getMedalStatus())){
                            topList.add(new CrmBean(response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getLevelAwards(), false,response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getMedalLogo()
                                    ,response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getMedalStatus(),response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getLevelName()));
                            litCount++;
                        }
                    }
                    if(litCount>0){
                        xzs.setText("点亮勋章数："+String.valueOf(litCount));
                    }

                }
                // Unlike initTopNavitor, no item is preselected here.
                topAdapter = new CrmAdapter(topList, getBaseContext());
                recyTop.setAdapter(topAdapter);
                // Same tap handling as in initTopNavitor, attached to the new adapter.
                topAdapter.setClickListener(new CrmAdapter.OnClickListener() {
                    @Override
                    public void click(int itemcount2) {
                        if(topList.size()>itemcount2){
                            tv_crm_xq.setVisibility(View.VISIBLE);
                            itemcount=itemcount2;
                            if(response!=null&&response.getMedalInfoList().size()>0&&response.getMedalInfoList().get(0).getMedalLevelInfoList().size()>0){
                                sendHttpRequestGet("3",response.getMedalInfoList().get(0).getMedalId(),response.getMedalInfoList().get(0).getMedalLevelInfoList().get(itemcount).getLevelId(),employeeAccount, new HttpCallbackListener() {
                                    @Override
                                    public void onFinish(String responses) {
                                        xqresponse= PraseUtils.parseJsonCrm(responses, MedalListByUserAndMidResponse.class);
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                initxzxq();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(Exception e) {

                                    }
                                });
                            }
                        }
                    }
                });
            }
        }
    /**
     * Updates the screen after a successful claim without asking the server again. It marks the
     * claimed level as "2" and rebuilds the strip with a fresh lit count. For example, with
     * lqitemcount 1 and statuses ["2","1","0"], the statuses become ["2","2","0"] and the text
     * shows "点亮勋章数：2".
     */
    private void rexzxq() {
        if(response!=null&&response.getMedalInfoList()!=null&&response.getMedalInfoList().size()>0){
            topList.clear();
            // lqitemcount indexes the server level list, so it must be within that list's size.
            response.getMedalInfoList().get(0).getMedalLevelInfoList().get(lqitemcount).setMedalStatus("2");
            int litCount =0;
            if(response!=null&&response.getMedalInfoList().size()>0){
                for(int i=0;i<response.getMedalInfoList().get(0).getMedalLevelInfoList().size();i++){
                    if("0".equals(response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getMedalStatus())) {
                        topList.add(new CrmBean(response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getLevelAwards(), false,response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getMedalLogoLock()
                                ,response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getMedalStatus(),response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getLevelName()));
                    }else if("1".equals(response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getMedalStatus())){
                        topList.add(new CrmBean(response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getLevelAwards(), false,response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getMedalLogoLock()
                                ,response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getMedalStatus(),response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getLevelName()));
                    }else if("2".equals(response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getMedalStatus())){
                        topList.add(new CrmBean(response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getLevelAwards(), false,response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getMedalLogo()
                                ,response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getMedalStatus(),response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getLevelName()));
                        litCount++;
                    }
                }
                if(litCount>0){
                    xzs.setText("点亮勋章数："+String.valueOf(litCount));
                }

            }
            topAdapter = new CrmAdapter(topList, getBaseContext());
            recyTop.setAdapter(topAdapter);
            // Same tap handling as in initTopNavitor, attached to the new adapter.
            topAdapter.setClickListener(new CrmAdapter.OnClickListener() {
                @Override
                public void click(int itemcount2) {
                    if(topList.size()>itemcount2){
                        tv_crm_xq.setVisibility(View.VISIBLE);
                        itemcount=itemcount2;
                        if(response!=null&&response.getMedalInfoList().size()>0&&response.getMedalInfoList().get(0).getMedalLevelInfoList().size()>0){
                            sendHttpRequestGet("3",response.getMedalInfoList().get(0).getMedalId(),response.getMedalInfoList().get(0).getMedalLevelInfoList().get(itemcount).getLevelId(),employeeAccount, new HttpCallbackListener() {
                                @Override
                                public void onFinish(String responses) {
                                    xqresponse= PraseUtils.parseJsonCrm(responses, MedalListByUserAndMidResponse.class);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            initxzxq();
                                        }
                                    });
                                }

                                @Override
                                public void onError(Exception e) {

                                }
                            });
                        }
                    }
                }
            });
        }
    }

    /**
     * Renders the details of the tapped level from the first level in xqresponse, then copies that
     * level's status into response. If the status is "1", it claims the reward automatically.
     * Nothing happens when the detail response has no medals or no levels.
     */
    private void initxzxq() {
        if(xqresponse!=null&&xqresponse.getMedalInfoList()!=null&&xqresponse.getMedalInfoList().size()>0){
            if(xqresponse!=null&&xqresponse.getMedalInfoList()!=null&&xqresponse.getMedalInfoList().size()>0&&xqresponse.getMedalInfoList().get(0).getMedalLevelInfoList()!=null&&xqresponse.getMedalInfoList().get(0).getMedalLevelInfoList().size()>0){
                MedalLevelInfo medalLevelInfo = xqresponse.getMedalInfoList().get(0).getMedalLevelInfoList().get(0);
                dj.setText(medalLevelInfo.getLevelName());
                // Html.fromHtml turns the font tag into red text; for example, a task requirement
                // of 5 shows as the description followed by a red "5" and "次".
                String sm2s = medalLevelInfo.getLimitDescription()+"<font color='red'>"+medalLevelInfo.getTaskRequire()+"</font>"+"次";

                ssm2.setText(Html.fromHtml(sm2s));
                // A value such as "3/10" shows a red "3" followed by "/10"; a value without a
                // slash is shown as it is.
                String[] split = medalLevelInfo.getCurrentProgress().split("/");
                if(split.length>1){
                    String sm4s = "累计示例航空往返程乘机次数"+"<font color='red'>"+split[0]+"</font>"+"/"+split[1];
                    sm4.setText(Html.fromHtml(sm4s));
                }else {
                    sm4.setText(medalLevelInfo.getCurrentProgress());
                }

                // Rewards fill sm6_1 to sm6_9 in order, and any product beyond the ninth is not
                // shown. The status sync below sits inside this branch, so it runs only for levels
                // with at least one reward product. With no products, the sm6 views keep their
                // previous contents.
                if(medalLevelInfo.getRewardProductList()!=null&&medalLevelInfo.getRewardProductList().size()>0){
                    sm6_2.setVisibility(View.GONE);
                    sm6_3.setVisibility(View.GONE);
                    sm6_4.setVisibility(View.GONE);
                    sm6_5.setVisibility(View.GONE);
                    sm6_6.setVisibility(View.GONE);
                    sm6_7.setVisibility(View.GONE);
                    sm6_8.setVisibility(View.GONE);
                    sm6_9.setVisibility(View.GONE);
                    for(int i=0;i<medalLevelInfo.getRewardProductList().size();i++){
                        if(i==0){
                            sm6_1.setText(medalLevelInfo.getRewardProductList().get(i).getProductName());
                        }else if(i==1){
                            sm6_2.setVisibility(View.VISIBLE);
                            sm6_2.setText(medalLevelInfo.getRewardProductList().get(i).getProductName());
                        }else if(i==2){
                            sm6_3.setVisibility(View.VISIBLE);
                            sm6_3.setText(medalLevelInfo.getRewardProductList().get(i).getProductName());
                        }else if(i==3){
                            sm6_4.setVisibility(View.VISIBLE);
                            sm6_4.setText(medalLevelInfo.getRewardProductList().get(i).getProductName());
                        }else if(i==4){
                            sm6_5.setVisibility(View.VISIBLE);
                            sm6_5.setText(medalLevelInfo.getRewardProductList().get(i).getProductName());
                        }else if(i==5){
                            sm6_6.setVisibility(View.VISIBLE);
                            sm6_6.setText(medalLevelInfo.getRewardProductList().get(i).getProductName());
                        }else if(i==6){
                            sm6_7.setVisibility(View.VISIBLE);
                            sm6_7.setText(medalLevelInfo.getRewardProductList().get(i).getProductName());
                        }else if(i==7){
                            sm6_8.setVisibility(View.VISIBLE);
                            sm6_8.setText(medalLevelInfo.getRewardProductList().get(i).getProductName());
                        }else if(i==8){
                            sm6_9.setVisibility(View.VISIBLE);
                            sm6_9.setText(medalLevelInfo.getRewardProductList().get(i).getProductName());
                        }
                    }
                    // Set when the server reports a different status for this level than response
                    // holds. The cached status is overwritten, and the strip is rebuilt only in
                    // that case, so its logos and the lit count stay in step with the details.
                    boolean flag = false;
                    if(response!=null&&response.getMedalInfoList()!=null&&response.getMedalInfoList().size()>0&&response.getMedalInfoList().get(0).getMedalLevelInfoList()!=null&&response.getMedalInfoList().get(0).getMedalLevelInfoList().size()>0){
                        for(int i=0;i< response.getMedalInfoList().get(0).getMedalLevelInfoList().size();i++){
                            if(StringUtils.equals(medalLevelInfo.getLevelId(),response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getLevelId())&&!StringUtils.equals(response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getMedalStatus(),medalLevelInfo.getMedalStatus())){
                                flag = true;
                                response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).setMedalStatus(medalLevelInfo.getMedalStatus());
                            }
                        }
                    }
                    if(flag){
                        // Same rebuild and lit-count rule as in initxzxqnew.
                        topList.clear();
                        int litCount =0;
                        if(response!=null&&response.getMedalInfoList().size()>0){
                            for(int i=0;i<response.getMedalInfoList().get(0).getMedalLevelInfoList().size();i++){
                                if("0".equals(response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getMedalStatus())) {
                                    topList.add(new CrmBean(response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getLevelAwards(), false,response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getMedalLogoLock()
                                            ,response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getMedalStatus(),response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getLevelName()));
                                }else if("1".equals(response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getMedalStatus())){
                                    topList.add(new CrmBean(response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getLevelAwards(), false,response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getMedalLogoLock()
                                            ,response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getMedalStatus(),response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getLevelName()));
                                }else if("2".equals(response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getMedalStatus())){
                                    topList.add(new CrmBean(response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getLevelAwards(), false,response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getMedalLogo()
                                            ,response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getMedalStatus(),response.getMedalInfoList().get(0).getMedalLevelInfoList().get(i).getLevelName()));
                                    litCount++;
                                }
                            }
                            if(litCount>0){
                                xzs.setText("点亮勋章数："+String.valueOf(litCount));
                            }
                        }
                        topAdapter = new CrmAdapter(topList, getBaseContext());
                        recyTop.setAdapter(topAdapter);
                        // Same tap handling as in initTopNavitor, attached to the new adapter.
                        topAdapter.setClickListener(new CrmAdapter.OnClickListener() {
                            @Override
                            public void click(int itemcount2) {
                                if(topList.size()>itemcount2){
                                    tv_crm_xq.setVisibility(View.VISIBLE);
                                    itemcount=itemcount2;
                                    if(response!=null&&response.getMedalInfoList().size()>0&&response.getMedalInfoList().get(0).getMedalLevelInfoList().size()>0){
                                        sendHttpRequestGet("3",response.getMedalInfoList().get(0).getMedalId(),response.getMedalInfoList().get(0).getMedalLevelInfoList().get(itemcount).getLevelId(),employeeAccount, new HttpCallbackListener() {
                                            @Override
                                            public void onFinish(String responses) {
                                                xqresponse= PraseUtils.parseJsonCrm(responses, MedalListByUserAndMidResponse.class);
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        initxzxq();
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onError(Exception e) {

                                            }
                                        });
                                    }
                                }
                            }
                        });
                    }
                }
                // Status "1" starts a claim as soon as the details are shown. The tapped index is
                // saved so rexzxq can mark that level on success; a failure shows the server's
                // reason, while a null parse or a transport error changes nothing.
                if("1".equals(medalLevelInfo.getMedalStatus())){
                    lqitemcount=itemcount;
                    sendHttpRequestGet("4",xqresponse.getMedalInfoList().get(0).getMedalId(),medalLevelInfo.getLevelId(),employeeAccount, new HttpCallbackListener() {
                        @Override
                        public void onFinish(String responses) {
                            responselq= PraseUtils.parseJsonCrm(responses, MedalListByUserResponse.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(responselq!=null){
                                        if(responselq.isSuccess()){
                                            ToastUtils.Toast_default("勋章领取成功");
                                            rexzxq();
                                        }else {
                                            ToastUtils.Toast_default("勋章领取失败,失败原因："+responselq.getErrorMsg());
                                        }
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });
                }
            }
        }
    }
    /**
     * 初始化Fragment
     */
    private void initFragment() {
        // Creates one page per level of the first medal. The pager keeps up to five pages on each
        // side alive, and selecting a page moves the strip's check mark to the same position.
        fragList.clear();
        // With no levels, the pager gets an empty adapter.
        if (response!=null&&response.getMedalInfoList().size()>0&&response.getMedalInfoList().get(0).getMedalLevelInfoList().size()>0){
            for (MedalLevelInfo homeXTeBean : response.getMedalInfoList().get(0).getMedalLevelInfoList()) {
                CrmBaseFragment baseFragment = new CrmBaseFragment();
                baseFragment.setCplx(homeXTeBean.getLevelId());
                fragList.add(baseFragment);
            }
        }
        VpFragmentAdapter adapter = new VpFragmentAdapter(getSupportFragmentManager(), fragList);
        vp.setAdapter(adapter);
        vp.setOffscreenPageLimit(5);
        vp.setCurrentItem(chooseitem);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Guards against a page change happening before the strip adapter exists.
                if(topAdapter!=null){
                    topAdapter.setCheckAll(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Sizes the indicator line to a quarter of the screen width; for example, 1080 pixels gives
     * 270. The layout params must be LinearLayout params, or the cast fails.
     */
    private void initLine() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) line.getLayoutParams();
        width = getResources().getDisplayMetrics().widthPixels / 4;
        layoutParams.width = width;
        line.setLayoutParams(layoutParams);
    }
    /**
     * Callback for sendHttpRequestGet. onFinish receives the first line of a status-200 body, and
     * onError receives the exception for any other outcome; both are called on the worker thread.
     */
    public interface HttpCallbackListener {
        void onFinish(String response);

        void onError(Exception e);
    }
}
