/*
 * Lets the user choose invoice details, a delivery method, an express company, a handling date and
 * an address for an order, then returns them bundled in a CommonInvoiceAllInfo. initWidget reads
 * the intent extras and any saved bundle to prefill the screen. The first onResume requests the
 * list of delivery methods, and that request's success handler then asks the server whether merged
 * delivery is possible, which sets canChoice and deliveResponse. Selections live in the current*
 * fields, filled by dialogs or by onActivityResult from picker screens keyed by request codes. The
 * psfsbh code of currentdlv decides which rows are shown and which picker opens, and the submit
 * button validates through checkBaseInfo before finishing with result code 101.
 */
package cn.fenritor.android.commonly.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.CommonInvoiceAllInfo;
import cn.fenritor.android.commonly.entity.CommonInvoiceInfo;
import cn.fenritor.android.commonly.entity.Dlv;
import cn.fenritor.android.commonly.entity.b2gentity.AddressInfo;
import cn.fenritor.android.commonly.entity.b2gentity.DeliveryTypeResponse;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.DeliveRequest;
import cn.fenritor.android.commonly.request.DeliveryTypeRequest;
import cn.fenritor.android.commonly.response.DeliveResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.activity.AddressInfoListActivity;
import cn.fenritor.android.flight.activity.FlightAirportZiquActivity;
import cn.fenritor.android.flight.activity.FlightBalletAddressActivity;
import cn.fenritor.android.flight.activity.FlightDepartmentZiquActivity;
import cn.fenritor.android.flight.adapter.FlightAddressExpressInfoAdapter;
import cn.fenritor.android.flight.adapter.b2gadapter.DeliveryTypeAdapter;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.flight.entity.commonentity.FlightBalletAddressInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightCounterInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightDepartmentInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightExpressInfo;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.customview.wheel.TimePickerView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 发票配送
 */
@ContentView(R.layout.invoicesdistrbutionactivity_layout)
public class InvoicesDistrbutionActivity extends BaseActivity implements View.OnClickListener{

    /**
     * 业务类型，0和9时不显示发票选择
     */
    private int type;
    
    /**
     * 场景
     */
    private int scenarios;

    /**
     * 查询类型，B2G时作为配送方式请求的cllx
     */
    private int searchtype;
    
    /**
     *出发城市代码 
     */
    private String departcitycode;
    
    /**
     * 目的地城市代码
     */
    private String arrivecitycode;
    @ViewInject(R.id.invoicesdistrbutionactivity_layout_topview) TopView topview;
    @ViewInject(R.id.invoicesdistrbutionactivity_layout_invoicetv) TextView invoicetv;
    @ViewInject(R.id.invoicesdistrbutionactivity_layout_distrbutiontv) TextView distrbutiontv;
    @ViewInject(R.id.invoicesdistrbutionactivity_layout_expresstv) TextView expresstv;
    @ViewInject(R.id.invoicesdistrbutionactivity_layout_processingtimetv) TextView processingtimetv;
    @ViewInject(R.id.invoicesdistrbutionactivity_layout_addressinfotv) TextView addressinfotv;
    @ViewInject(R.id.invoicesdistrbutionactivity_layout_addressinfoinfotv) TextView addressinfoinfotv;
    @ViewInject(R.id.invoicesdistrbutionactivity_layout_submitbutton) SubmitButton submitbutton;
    
    /**
     * Clickable row containers; initView gives each the activity as click listener,
     * refreshviewShowOrGone and the merge response toggle the visibility of the express and
     * processing-time rows, and a merged-delivery selection may disable the processing-time and
     * address rows.
     */
    @ViewInject(R.id.invoicesdistrbutionactivity_layout_invoicelineral) LinearLayout invoicelineral;
    @ViewInject(R.id.invoicesdistrbutionactivity_layout_expresslineral) LinearLayout expresslineral;
    @ViewInject(R.id.invoicesdistrbutionactivity_layout_processingtimelineral) LinearLayout processingtimelineral;
    @ViewInject(R.id.invoicesdistrbutionactivity_layout_addressinfolineral) LinearLayout addressinfolineral;
    @ViewInject(R.id.invoicesdistrbutionactivity_layout_distrbutionlineral) LinearLayout distrbutionlineral;
    
    //******************************数据信息**************************************
    private CommonInvoiceAllInfo cuttentallinfo;
    /**
     * 发票信息
     */
    private CommonInvoiceInfo invoiceinfo;
    
    /**
     * 当前快递公司
     */
    private FlightExpressInfo currentexpressinfo;

     /**
     * 快递公司信息列表
     */
    private  ArrayList<FlightExpressInfo> expressinfolist;
     
    /**
     * Address used for the mail codes "51"/"52", the delivery codes "21"/"22" and any unlisted
     * code; set by the LOCALADDRESS result, restored from the saved bundle, or built at submit
     * time from deliveResponse when still null.
     */
    private  AddressInfo currentaddressinfo;
    
    /**
     * Chosen department pickup point for code "31", set from the REQUESTDEPARTMENTZIQU result or
     * restored from the saved bundle.
     */
    private  FlightDepartmentInfo currentDepartmentInfo;
    
    /**
     * Chosen airport counter for code "41", set from the REQUESTAIRPORTZIQU result or restored
     * from the saved bundle.
     */
    private FlightCounterInfo currentFlightCounter;
    
    /**
     * Chosen on-site pickup address for code "32", set from the REQUESTBALLET result or restored
     * from the saved bundle.
     */
    private FlightBalletAddressInfo currentflightBalletAddressInfo;
    

    //--------------------请求数据相关-----------------------
    public  Dlv currentdlv;
    /**
     * 配送方式集合信息
     */
    private DeliveryTypeResponse delivertyperesponse;
    
    /**
     * 选择的办理时间
     */
    private String choosetime;
    
    /**
     * 配送信息
     */
    private DeliveResponse deliveResponse; 
    
    /**
     * 是否首次请求配送方式集合信息
     */
    private boolean doDeliverInfoRequestfirst=true;
    
    /**
     * 配送方式信息是否获取到
     */
    private boolean isgetdeliverytyperesponse=false;
    
    /**
     * 用于显示选择的信息
     */
    private DeliveryTypeAdapter deliveryadapter;
    
    /**
     *  能不能合并配送  标识
     *                  "0"能
     *   默认是true
     */
    private boolean canChoice = true;
    
    
    /**
     * Request codes passed to startActivityForResult in goToChooseAddress; onActivityResult
     * dispatches on them, while the invoice picker uses the literal 102.
     */
    protected static final int REQUESTDEPARTMENTZIQU=130;

    protected static final int REQUESTAIRPORTZIQU = 131;
    protected static final int LOCALADDRESS = 125;

    protected static final int REQUESTBALLET = 133;
    
    
    
    /**
     * initJumpData must run first because initView reads type and cuttentallinfo from it to hide
     * the invoice row and prefill the screen.
     */
    @Override
    public void initWidget() {
        initJumpData();
        initView();
    }
    
    /**
     * 请求配送信息
     */
    private void getDelivelyData(){
        // Flight date sent with the merge query; it stays empty when travelDataMap has neither one
        // nor two entries or the chosen cache has no list info.
        String flightDate = "";
        FlightTicketOrderCache ticketOrderCache = null;
        // With two cached legs the return leg's date is used, with one leg the outbound date; for
        // example a round trip whose map holds GO_FLIGHT_DATA and BACK_FLIGHT_DATA sends the
        // getCfrq of BACK_FLIGHT_DATA.
        if (CacheFlightCommonData.travelDataMap.size() == 2) {
            ticketOrderCache = CacheFlightCommonData.travelDataMap.get("BACK_FLIGHT_DATA");
        } else if (CacheFlightCommonData.travelDataMap.size() == 1) {
            ticketOrderCache = CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");
        }
        
        // Both the cache and its list info are checked because either can be absent.
        if(ticketOrderCache!=null&&ticketOrderCache.getCachelistinfo()!=null){
            flightDate=ticketOrderCache.getCachelistinfo().getCfrq();
        }
        
      //请求配送信息
        DeliveRequest deliveRequest  =new DeliveRequest();
        deliveRequest.setFlightDate(flightDate);
        
        ProgressDialog pd = new ProgressDialog(this, false, false);
        // Asks the server whether this order can join a merged delivery; the request body is the
        // XML form of deliveRequest.
        pd.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).hasMergeSend(deliveRequest.toXML()), new  ProgressDialog.HpptRequestCallBackImpl() {
            
            @Override
            public void onFailure(HttpException e, String arg1, ProgressDialog pd) {
                // On failure only a log line is written, so canChoice keeps its previous value
                // (true by default) and deliveResponse stays unset.
                Log.e("--error--",""+e);
            }
            
            @Override
            public String onSuccess(String result) {
                DeliveResponse  mResponse= PraseUtils.parseJson(result,DeliveResponse.class);
               
                    // A missing or unsuccessful parsed response changes nothing on screen or in
                    // state.
                    if (mResponse != null && mResponse.isSuccess()) {
                        String canMergeFlag = mResponse.getCanMerge();
                        // Per the canChoice field comment, a flag of "0" means merged delivery is
                        // possible; canChoice is then set false, which locks prefilled rows, and
                        // the response is kept for setInfoText and for building the submit
                        // address.
                        if (!TextUtils.isEmpty(canMergeFlag)&& canMergeFlag.equals("0")) {
                           canChoice = false;//能合并配送
                           deliveResponse =mResponse;
                           String distrbution = distrbutiontv.getText().toString();
                           String processing = processingtimetv.getText().toString();
                           
                           // Only when merged delivery is already the displayed method is the
                           // screen adjusted here: the express row is hidden, and the time and
                           // address rows are disabled if they already hold text, so the
                           // server-supplied values cannot be changed.
                           if (!TextUtils.isEmpty(distrbution) && distrbution.equals("合并配送")) {
                                expresslineral.setVisibility(View.GONE);
                                if (processingtimetv.getText().length() != 0&& !canChoice) {
                                    processingtimelineral.setEnabled(false);
                                }
                                if (!TextUtils.isEmpty(processing) && addressinfotv.getText().length() != 0 && !canChoice) {
                                    addressinfolineral.setEnabled(false);
                                }
                           }
                        } else {
                            //不能合并配送
                            if (distrbutiontv.getText().toString().equals("合并配送")) {
                                // The server refused merging while merged delivery is displayed,
                                // so the express row is shown again and canChoice goes back to
                                // true, keeping every row editable.
                                expresslineral.setVisibility(View.VISIBLE);
                            }
                            canChoice = true;
                        }
                    }
                    // Returns null on every path of this handler.
                    return null;
            }

        });
    }
    
    /**
     * Called when the user picks merged delivery in the method dialog; it copies the merge
     * response onto the screen and locks the rows when canChoice is false.
     */
    private void setInfoText(){
        
        Log.e("22--canChoice--",""+canChoice);
        // The express row is only re-shown when merging is not allowed; otherwise it keeps
        // whatever visibility refreshviewShowOrGone gave it.
        if(canChoice){
            expresslineral.setVisibility(View.VISIBLE);    
        }
         
        if (deliveResponse!=null){
            // Null parts become empty strings, so an area "A" with a null address shows "A" rather
            // than "Anull".
            String contactArea=setNullText(deliveResponse.getContactArea());
            String contactAddress=setNullText(deliveResponse.getContactAddress());
            String mergeDate = setNullText(deliveResponse.getMergeDate());
            addressinfotv.setText(contactArea+contactAddress);
            // mergeDate is written to the view as is, not through refreshchoosedateviewShow, and
            // copied into choosetime so checkBaseInfo's time check passes.
            processingtimetv.setText(mergeDate);
            choosetime = mergeDate;
        }else{
            Log.e("--deliveResponse-","-null--");
        }
        Log.e("--canChoice--",""+canChoice);
        // Rows are disabled only when merging applies and the field actually got text, so an empty
        // server value still leaves the row open for manual choice.
        if(processingtimetv.getText().length()!=0&&!canChoice){
            processingtimelineral.setEnabled(false);
        }
        if(addressinfotv.getText().length()!=0&&!canChoice){
            addressinfolineral.setEnabled(false);
        }
    }
    
    /**
     * Maps null or empty input to "", which keeps Java string concatenation from inserting the
     * literal "null".
     */
    private String setNullText(String str){
        if(TextUtils.isEmpty(str)){
            return "";
        }else{
            return str;
        }
    }
    
    private void initView() {
        // Per the type field comment, types 0 and 9 need no invoice; hiding the row also makes
        // checkBaseInfo skip the invoice check, since it tests invoicelineral.isShown().
        if(type==0||type==9){
            invoicelineral.setVisibility(View.GONE);
        }
        topview.setTitle("发票配送");
        this.invoicelineral.setOnClickListener(this);
        this.distrbutionlineral.setOnClickListener(this);
        this.expresslineral.setOnClickListener(this);
        this.processingtimelineral.setOnClickListener(this);
        this.addressinfolineral.setOnClickListener(this);
        submitbutton.setOnClickListener(this);
        // Prefill only happens when the caller passed a previously saved bundle; a first visit
        // leaves every field empty.
        if (cuttentallinfo!=null){
            this.invoiceinfo=cuttentallinfo.getInvoiceinfo();
            this.currentdlv =cuttentallinfo.getCurrentdlv();
            this. choosetime=cuttentallinfo.getChoosetime();
            Log.e("--choosetime--",choosetime+"---");
            
            this.currentexpressinfo =cuttentallinfo.getCurrentexpressinfo();
            this.deliveResponse=cuttentallinfo.getDeliveResponse();
            if(invoiceinfo!=null){
                SetViewUtils.setView(invoicetv, invoiceinfo.getFptt());
            }
            // refreshDeliverInfoViewShow runs before the address objects below are restored, so it
            // mostly sets labels and hints; the branch that follows writes the restored address
            // text afterwards.
            refreshDeliverInfoViewShow();
            refreshchoosedateviewShow();
            if (currentexpressinfo!=null){
                SetViewUtils.setView(expresstv, currentexpressinfo.getKdgsmc());
            }
            // The saved delivery code picks which saved address object is restored and displayed,
            // using the same code groups as refreshDeliverInfoViewShow.
            String psfsbh = currentdlv.getPsfsbh();
            if ("51".equals(psfsbh) || "52".equals(psfsbh)) {//邮寄
                this.currentaddressinfo=cuttentallinfo.getAddressInfo();
                this.currentexpressinfo=cuttentallinfo.getCurrentexpressinfo();
                SetViewUtils.setView(addressinfotv, currentaddressinfo.getAdd());
            } else if ("21".equals(psfsbh) ||"22".equals(psfsbh)){//配送
                this.currentaddressinfo=cuttentallinfo.getAddressInfo();
                SetViewUtils.setView(addressinfotv, currentaddressinfo.getAdd());
            }else if ("31".equals(psfsbh)){//营业部自取
                this.currentDepartmentInfo=cuttentallinfo.getCurrentDepartmentInfo();
                SetViewUtils.setView(addressinfotv, currentDepartmentInfo.getBmdz());
            }else if ("41".equals(psfsbh)){//机场自取
                this.currentFlightCounter=cuttentallinfo.getCurrentFlightCounter();
                SetViewUtils.setView(addressinfotv, currentFlightCounter.getGtdz());
            }else if("32".equals(psfsbh)){//驻场自取
                this.currentflightBalletAddressInfo=cuttentallinfo.getCurrentflightBalletAddressInfo();
                SetViewUtils.setView(addressinfotv, currentflightBalletAddressInfo.getZqdz());
            }else{
                this.currentaddressinfo=cuttentallinfo.getAddressInfo();
                if(currentaddressinfo!=null){
                  SetViewUtils.setView(addressinfotv, currentaddressinfo.getAdd());        
                }
            }
            // isfirstshow is true so the restored express company is kept instead of being cleared
            // as on a fresh method change.
            refreshviewShowOrGone(psfsbh, true);
        }
    }
    /**
     * 初始化跳转传递的数据
     */
    private void initJumpData(){
        // Defaults when extras are missing: TYPE 0 (which hides the invoice row), SCENARIOS 0 and
        // SEARCHTYPE 2; the city codes stay null and cuttentallinfo stays null when not supplied.
        type = this.getIntent().getIntExtra("TYPE", 0);
        scenarios=this.getIntent().getIntExtra("SCENARIOS", 0);
        searchtype= this.getIntent().getIntExtra("SEARCHTYPE", 2);
        departcitycode=this.getIntent().getStringExtra("DEPARTCITYCODE");
        arrivecitycode=this.getIntent().getStringExtra("ARRIVECITYCODE");
        this.cuttentallinfo=(CommonInvoiceAllInfo) this.getIntent().getSerializableExtra("cuttentallinfo");
        Log.e("-cuttentallinfo--",""+cuttentallinfo+"--");
    }
    
    @Override
    protected void onResume() {
        // ActivityInfo calls bracket the resume for tracing and do not affect screen state.
        ActivityInfo.resumeActivity(getClass().getName());
        // The flag limits the delivery-method request to the first resume, so returning from a
        // child picker does not refetch and reset choices; it is cleared right after the request
        // starts, not on success.
        if(doDeliverInfoRequestfirst){
            doDeliverInfoRequestData();
            doDeliverInfoRequestfirst=false;
        }
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }
    
    /**
     * 数据
     *      -- 配送方式集合信息
     */
    private void doDeliverInfoRequestData() {
        
        // Cleared before the request so showDeliverytypeDialog refuses to open until a usable
        // response arrives.
        isgetdeliverytyperesponse=false;
        //请求 配送方式集合信息
        DeliveryTypeRequest deliveryrequest  =new DeliveryTypeRequest();
        // The product type sent is derived from type by CommonlyLogic; the city codes come from
        // the intent and may be null.
        deliveryrequest.setCplx(CommonlyLogic.getDeliverTypeCplx(type));       
        deliveryrequest.setCfcs(departcitycode);
        deliveryrequest.setDdcs(arrivecitycode);
        //查询类型
        if("B2G".equals(apptraveltype)){
           deliveryrequest.setCllx(""+(searchtype));
        }
        
        ProgressDialog pd = new ProgressDialog(this, false, true);
        pd.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getDeliveryType(deliveryrequest.toXML()), new  ProgressDialog.HpptRequestCallBackImpl() {
            
            @Override
            public void onFailure(HttpException e, String arg1, ProgressDialog pd) {
            
            }
            
            @Override
            public String onSuccess(String result) {
                delivertyperesponse=PraseUtils.parseJson(result,DeliveryTypeResponse.class);
                if (delivertyperesponse != null && delivertyperesponse.isSuccess()) {
                    // An empty method list leaves isgetdeliverytyperesponse false, so the method
                    // dialog will refuse to open.
                    if (delivertyperesponse.getPsfsjh()!=null&&!delivertyperesponse.getPsfsjh().isEmpty()){
                         isgetdeliverytyperesponse=true;
                         //移除无需配送信息
                         List<Dlv>  dlvs= delivertyperesponse.getPsfsjh();
                         int size = dlvs.size();
                         // Iterates from the end so removing an item does not shift the items
                         // still to be visited; with three items, removing index 2 leaves indexes
                         // 0 and 1 in place.
                         for (int i = size - 1; i >= 0; i--) {
                                    Dlv dlv = dlvs.get(i);
                                    String deliName = TextUtils.isEmpty(dlv.getPsfsmc()) ? ""
                                            : dlv.getPsfsmc();
                                    String deliValue = TextUtils.isEmpty(dlv.getPsfsbh()) ? ""
                                            : dlv.getPsfsbh();
                                    // Entries whose name contains the no-delivery text or whose
                                    // code is "11" are dropped from the list the dialog will
                                    // offer.
                                    if (deliName.contains("无需配送")
                                            || deliValue.equals("11")) {                                
                                        dlvs.remove(dlv);
                                    }
                         }
                         // Redraws the delivery section so a method restored from the saved bundle
                         // shows its label and hint.
                         refreshDeliverInfoViewShow();
                    }
                    
                    // The merge query is only sent after a successful method response, even when
                    // the method list was empty.
                    getDelivelyData();
                    return null;
                }
                String msg="";
                // Falls back to a fixed message when there is no response or no rtp text;
                // otherwise the server's rtp is returned to ProgressDialog as the message.
                if (delivertyperesponse == null || TextUtils.isEmpty(delivertyperesponse.getRtp())) {
                     msg = "行程信息获取失败!";
                }else{
                     msg =delivertyperesponse.getRtp();
                }
                return msg;
            }
        });
    }
    
    /**
     * 配送地址部分  根据 请求的 配送方式集合显示数据
     */
    private void refreshDeliverInfoViewShow() {
        // The address text is cleared first so the previous method's address never stays under a
        // new method; if currentdlv is null only this clearing happens.
        SetViewUtils.setView(addressinfotv, "");
        if (currentdlv!=null){
            SetViewUtils.setView(distrbutiontv, currentdlv.getPsfsmc());
            String psfsbh = currentdlv.getPsfsbh();
            // Each code group sets the label and hint of the address row and, when an object for
            // that group is already chosen, its address text; mail codes also redisplay the chosen
            // express company.
            if ("51".equals(psfsbh) || "52".equals(psfsbh)) {//邮寄
                SetViewUtils.setView(addressinfoinfotv, "邮寄地址");
                addressinfotv.setHint("请选择邮寄地址");
                if(currentaddressinfo!=null){
                    SetViewUtils.setView(addressinfotv, currentaddressinfo.getAdd());
                }
                if (currentexpressinfo!=null){
                    SetViewUtils.setView(expresstv, currentexpressinfo.getKdgsmc());
                }
                
            } else if ("21".equals(psfsbh) ||"22".equals(psfsbh)){//配送
                SetViewUtils.setView(addressinfoinfotv, "配送地址");
                addressinfotv.setHint("请选择配送地址");
                if(currentaddressinfo!=null){
                    SetViewUtils.setView(addressinfotv, currentaddressinfo.getAdd());
                }                
            }else if ("31".equals(psfsbh)){//营业部自取
                SetViewUtils.setView(addressinfoinfotv, "自取地址");
                addressinfotv.setHint("请选择自取地址");
                if(currentDepartmentInfo!=null){
                    SetViewUtils.setView(addressinfotv, currentDepartmentInfo.getBmdz());
                }
            }else if ("41".equals(psfsbh)){//机场自取
                SetViewUtils.setView(addressinfoinfotv, "自取地址");
                addressinfotv.setHint("请选择自取地址");
                if(currentFlightCounter!=null){
                    SetViewUtils.setView(addressinfotv, currentFlightCounter.getGtdz());
                }
                
            }else if("32".equals(psfsbh)){//驻场自取
                SetViewUtils.setView(addressinfoinfotv, "自取地址");
                addressinfotv.setHint("请选择自取地址");
                if(currentflightBalletAddressInfo!=null){
                    SetViewUtils.setView(addressinfotv, currentflightBalletAddressInfo.getZqdz());
                }
            }else{
                // Unlisted codes fall back to the address saved in the incoming bundle rather than
                // currentaddressinfo.
                if(cuttentallinfo!=null){
                    AddressInfo addressInfo = cuttentallinfo.getAddressInfo();
                    if(addressInfo!=null){
                        SetViewUtils.setView(addressinfotv, ""+addressInfo.getAdd());        
                    }
                }
            }
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are dispatched by requestCode alone; resultCode is not checked, and a null data
        // intent changes nothing.
        if (data!=null){
            if (requestCode==102){//发票信息
                // The invoice picker returns the chosen invoice under "commonInvoiceInfo"; its
                // fptt is displayed.
                invoiceinfo=(CommonInvoiceInfo) data.getSerializableExtra("commonInvoiceInfo");
                SetViewUtils.setView(invoicetv, invoiceinfo.getFptt());
            }else if (requestCode ==LOCALADDRESS) {
                currentaddressinfo=(AddressInfo) data.getSerializableExtra("addressInfo");
                SetViewUtils.setView(addressinfotv, currentaddressinfo.getAdd());
            }else if (requestCode == REQUESTDEPARTMENTZIQU) {// 营业部自取
                // The picker returns the whole list with check flags; it is stored back into
                // currentdlv so reopening the picker shows the same checks, and the first checked
                // entry becomes the current choice.
                ArrayList<FlightDepartmentInfo> departmentinfolist = (ArrayList<FlightDepartmentInfo>) data
                        .getSerializableExtra("departmentinfolist");
                // An empty or missing list, or one with nothing checked, leaves the previous
                // choice and text unchanged.
                if (departmentinfolist != null && !departmentinfolist.isEmpty()) {
                    if (currentdlv != null) {
                        currentdlv.setYybjh(departmentinfolist);
                    }
                    for (int i = 0; i < departmentinfolist.size(); i++) {
                        FlightDepartmentInfo departmentinfo = departmentinfolist.get(i);
                        if (departmentinfo.isIschecked()) {
                            currentDepartmentInfo = departmentinfo;
                            SetViewUtils.setView(addressinfotv, currentDepartmentInfo.getBmdz());
                            break;
                        }
                    }
                }
            } else if (requestCode == REQUESTAIRPORTZIQU) {
                // Same pattern as the department branch for airport counters: the list goes back
                // into currentdlv and the first checked, non-null entry is shown.
                ArrayList<FlightCounterInfo> counterinfolist = (ArrayList<FlightCounterInfo>) data
                        .getSerializableExtra("counterinfolist");
                if (counterinfolist != null && !counterinfolist.isEmpty()) {
                    if (currentdlv != null) {
                        currentdlv.setJczqjh(counterinfolist);
                    }
                    for (int i = 0; i < counterinfolist.size(); i++) {
                        FlightCounterInfo flightCounterInfo = counterinfolist.get(i);
                        if (flightCounterInfo != null && flightCounterInfo.isIschecked()) {
                            currentFlightCounter = flightCounterInfo;
                            SetViewUtils.setView(addressinfotv, currentFlightCounter.getGtdz());
                            break;
                        }
                    }
                }
            } else if (requestCode == REQUESTBALLET) { // 驻场自取
                // Same pattern for on-site pickup addresses, stored into currentdlv through
                // setZcdzjh.
                ArrayList<FlightBalletAddressInfo> balletinfolist = (ArrayList<FlightBalletAddressInfo>) data
                        .getSerializableExtra("balletinfolist");
                if (balletinfolist != null && !balletinfolist.isEmpty()) {
                    if (currentdlv != null) {
                        currentdlv.setZcdzjh(balletinfolist);
                    }
                    for (int i = 0; i < balletinfolist.size(); i++) {
                        FlightBalletAddressInfo addressInfo = balletinfolist.get(i);
                        if (addressInfo != null && addressInfo.isIschecked()) {
                            currentflightBalletAddressInfo = addressInfo;
                            SetViewUtils.setView(addressinfotv, addressInfo.getZqdz());
                            break;
                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // MethodInfo and SensorsDataAutoTrackHelper calls bracket the click for tracking and do
        // not change selection state.
        MethodInfo.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.invoicesdistrbutionactivity_layout_invoicelineral:
                   // Opens the invoice picker with the business type, scenario, current invoice
                   // and search type; the answer returns through request code 102.
                   Intent intent  = new Intent(this,CommonInvoicesChooseActivity.class);   
                   intent.putExtra("TYPE", type);
                   intent.putExtra("SCENARIOS", scenarios);
                   intent.putExtra("invoiceinfo", invoiceinfo);
                   intent.putExtra("SEARCHTYPE", searchtype);
                   startActivityForResult(intent, 102);
                break;
            case R.id.invoicesdistrbutionactivity_layout_distrbutionlineral:
                showDeliverytypeDialog();
                break;
            case R.id.invoicesdistrbutionactivity_layout_processingtimelineral:
                // The date can only be chosen after a method is shown; merged delivery uses a
                // DatePicker dialog, other methods a year-month-day TimePickerView seeded with the
                // current choosetime, and both store the picked parts joined by hyphens before
                // redisplaying.
                if(TextUtils.isEmpty(distrbutiontv.getText().toString())){
                    ToastUtils.Toast_default("请先选择配送方式");
                }else if(currentdlv!=null&& currentdlv.getPsfsmc().equals("合并配送")){
                	SetViewUtils.showDateDelivelyDialog(this,new DatePicker.OnYearMonthDayPickListener() {
						@Override
						public void onDatePicked(String year, String month, String day) {
						    choosetime=year+"-"+month+"-"+day;
							refreshchoosedateviewShow();
						}
					});
                }else{
                    SetViewUtils.showDateChooseDialog(this, TimePickerView.Type.YEAR_MONTH_DAY, "", choosetime, 1,false, new TimePickerView.OnTimeSelectListener() {                
                        @Override
                        public void onTimeSelect(String start_time_year, String start_time_month,String start_time_day, String start_time_hours,String start_time_minu) {
                            choosetime=start_time_year+"-"+start_time_month+"-"+start_time_day;
                            refreshchoosedateviewShow();
                        }
                    });
                }
                
                break;
            case R.id.invoicesdistrbutionactivity_layout_addressinfolineral:
                // The address picker depends on the method code, so it is blocked until a method
                // is chosen.
                if(currentdlv==null){
                    ToastUtils.Toast_default("请先选择配送方式");
                }else{
                    goToChooseAddress(currentdlv, true);
                }
                break;
            case R.id.invoicesdistrbutionactivity_layout_expresslineral:
                showExpressChooseDialog();
                break;       
            case R.id.invoicesdistrbutionactivity_layout_submitbutton:
                // Nothing is returned unless checkBaseInfo passes; an existing bundle is reused
                // but cleared before every field is written again, so values from a different
                // method do not carry over.
                if(checkBaseInfo()){
                    if(cuttentallinfo==null){
                        cuttentallinfo=new CommonInvoiceAllInfo();
                    }
                    cuttentallinfo.cleanData();
                    cuttentallinfo.setInvoiceinfo(invoiceinfo);
                    cuttentallinfo.setCurrentdlv(currentdlv);
                    cuttentallinfo.setChoosetime(choosetime);
                    cuttentallinfo.setCurrentexpressinfo(currentexpressinfo);
                    
                    // With no address chosen but a merge response present, an address is built
                    // from the contact area plus contact address, name and telephone, so the
                    // merged-delivery contact travels in the bundle.
                    if (currentaddressinfo==null&&deliveResponse!=null) {
                        currentaddressinfo = new AddressInfo();
                        currentaddressinfo.setAdd(setNullText(deliveResponse
                                .getContactArea())
                                + setNullText(deliveResponse
                                        .getContactAddress()));
                        currentaddressinfo.setNm(deliveResponse.getContactName());
                        currentaddressinfo.setTel(deliveResponse.getContactTel());
                    }
                    cuttentallinfo.setAddressInfo(currentaddressinfo);
                    cuttentallinfo.setCurrentDepartmentInfo(currentDepartmentInfo);
                    cuttentallinfo.setCurrentflightBalletAddressInfo(currentflightBalletAddressInfo);
                    cuttentallinfo.setCurrentFlightCounter(currentFlightCounter);
                    // The merge response is stored only when one was received.
                    if(deliveResponse!=null){
                    cuttentallinfo.setDeliveResponse(deliveResponse);
                    }
                    
                    // The caller receives the bundle under "cuttentallinfo" with result code 101,
                    // and this screen closes.
                    Intent targetintent  = new Intent();
                    targetintent.putExtra("cuttentallinfo", cuttentallinfo);
                    setResult(101, targetintent);
                    finish();
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    

    /**
     * Checks run in a fixed order and the first failure shows a toast and returns false: invoice
     * (only when its row is visible), method, then per code. Mail codes need an express company
     * and address text; all other codes need a handling date and address text. For example, code
     * "31" with a date but no address toasts the address message and returns false.
     */
    private boolean checkBaseInfo() {
        boolean flag=true;
        if(invoiceinfo==null&&invoicelineral.isShown()){
            ToastUtils.Toast_default("请选择相应的发票信息");
            return false;
        }else if(currentdlv==null){
            ToastUtils.Toast_default("请选择相应的配送方式");
            flag=false;
        }else if ("51".equals(currentdlv.getPsfsbh()) || "52".equals(currentdlv.getPsfsbh())) {//邮寄
            if (currentexpressinfo==null){
                ToastUtils.Toast_default("请选择相应的快递方式");
                return false;
            }
            if (TextUtils.isEmpty(addressinfotv.getText())){
                ToastUtils.Toast_default("请选择相应的地址信息");
                return false;
            }
        } else if ("51".equals(currentdlv.getPsfsbh()) || "52".equals(currentdlv.getPsfsbh())) {
            
        }else if (TextUtils.isEmpty(choosetime)){
            ToastUtils.Toast_default("请选择相应的办理时间");
            return false;
        }else if (TextUtils.isEmpty(addressinfotv.getText())){
            ToastUtils.Toast_default("请选择相应的地址信息");
            return false;
        }
        return flag;
    }
    
    /**
     * Displays choosetime reformatted through VeDate.getHotelDate; an empty choosetime leaves the
     * current text untouched.
     */
    private void refreshchoosedateviewShow(){
        if(!TextUtils.isEmpty(choosetime)){
            String hotelDate = VeDate.getHotelDate(choosetime, true);
            SetViewUtils.setView(processingtimetv, hotelDate);
        }
    }
    
    /**
     * 快递类型 dialog
     */
    private void showExpressChooseDialog() {
        // Does nothing without a method; the express list comes from the current method, and an
        // empty list only shows a toast.
        if (currentdlv != null) {
            expressinfolist = (ArrayList<FlightExpressInfo>) currentdlv.getKdfsjh();
            if (expressinfolist != null && !expressinfolist.isEmpty()) {
                final CustomDialog customDialog = new CustomDialog(this);
                View view = LayoutInflater.from(this).inflate(R.layout.flight_expressinfo_choose_dialog, null);
                TextView dialogtitletv = (TextView) view.findViewById(R.id.dialog_titlename);
                ListView cabinlv = (ListView) view.findViewById(R.id.flight_express_lv);
    
                SetViewUtils.setView(dialogtitletv, "请选择快递公司");
                final FlightAddressExpressInfoAdapter infoadapter = new FlightAddressExpressInfoAdapter(this);
                cabinlv.setAdapter(infoadapter);
                Log.e("--expressinfolist--",""+expressinfolist.size());
                infoadapter.updateData(expressinfolist);
                // Tapping an already checked company just redisplays it and closes the dialog;
                // otherwise every check is cleared before the tapped one is set, so at most one
                // company is checked after a tap.
                cabinlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    
                    @Override
                    @SensorsDataInstrumented
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        MethodInfo.onItemClickEnter(view, position, InvoicesDistrbutionActivity.class);
                        FlightExpressInfo addressInfo = expressinfolist.get(position);
                        if (addressInfo.ischecked()) {
                            refreshExpressViewShow();
                            customDialog.dismiss();
                        } else {
                            for (int i = 0; i < expressinfolist.size(); i++) {
                                FlightExpressInfo addressInfo2 =  expressinfolist.get(i);
                                if (addressInfo2.ischecked()) {
                                    addressInfo2.setIschecked(false);
                                }
                            }
                                addressInfo.setIschecked(true);
                                infoadapter.notifyDataSetChanged();
                                customDialog.dismiss();
                                refreshExpressViewShow();
                        }
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        MethodInfo.onItemClickEnd();
                    }
                });
                
                // When CacheData.isgpsearch is set, a company whose gphs appears in a cached leg's
                // hkgs text has its kdf replaced by gpkdf parsed as a double; for example hkgs
                // "CA,MU" contains gphs "CA", so that company's fee becomes its gpkdf. Both legs
                // are checked.
                if (CacheData.isgpsearch) {
                    FlightTicketOrderCache goflightcache = CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");
                    FlightTicketOrderCache backflightcache = CacheFlightCommonData.travelDataMap.get("BACK_FLIGHT_DATA");
                    if (goflightcache!=null&&expressinfolist!=null) {
                        for (int i = 0; i < expressinfolist.size(); i++) {
                            if (StringUtils.isNotBlank(expressinfolist.get(i).getGpkdf()) 
                                    && StringUtils.isNotBlank(expressinfolist.get(i).getGphs())
                                    && goflightcache.getCachelistinfo().getHkgs().contains(expressinfolist.get(i).getGphs())) {  
                                expressinfolist.get(i).setKdf(Double.valueOf(expressinfolist.get(i).getGpkdf()));
                            }
                        }
                    }
                    
                    if (backflightcache!=null&&expressinfolist!=null) {
                        for (int i = 0; i < expressinfolist.size(); i++) {
                            if (StringUtils.isNotBlank(expressinfolist.get(i).getGpkdf())
                                    && StringUtils.isNotBlank(expressinfolist.get(i).getGphs())
                                    && backflightcache.getCachelistinfo().getHkgs().contains(expressinfolist.get(i).getGphs())) { 
                                expressinfolist.get(i).setKdf(Double.valueOf(expressinfolist.get(i).getGpkdf()));
                            }
                        }
                    }
                }
                // Pushed to the adapter again so the list shows the fees adjusted above before the
                // dialog opens.
                infoadapter.updateData(expressinfolist);
                
                customDialog.setType(CustomDialog.TYPE_FULL);
                customDialog.showDialogBottom();
                customDialog.setCanceledOnTouchOutside(true);
                customDialog.setContentView(view);
                
            }else{
                ToastUtils.Toast_default("未获取到快递公司!请选择其他配送方式");
            }
        }
    }
    
    /**
     * 当前快递公司刷新显示
     */
    private void refreshExpressViewShow() {
        // Copies the first checked company into currentexpressinfo and the express row; with none
        // checked both stay unchanged.
        if (expressinfolist == null || expressinfolist.isEmpty()) {
            return;
        } else {
            for (int i = 0; i < expressinfolist.size(); i++) {
                FlightExpressInfo expressInfo = expressinfolist.get(i);
                if (expressInfo.ischecked()) {
                    currentexpressinfo = expressInfo;
                    SetViewUtils.setView(expresstv, expressInfo.getKdgsmc());
                    break;
                }
            }
        }
    }
    
    /**
     * 配送方式选择 dialog
     */
    protected void showDeliverytypeDialog() {
        
        // Refuses to open until doDeliverInfoRequestData has stored a successful, non-empty method
        // list.
        if (!isgetdeliverytyperesponse||delivertyperesponse==null
                ||delivertyperesponse.getPsfsjh()==null||delivertyperesponse.getPsfsjh().isEmpty()){
            ToastUtils.Toast_default("未获取到配送方式信息!");
            return;
        }
        final CustomDialog customDialog = new CustomDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.flight_search_cabinchoose_dialog, null);
        TextView canclebutton = (TextView) view.findViewById(R.id.flightsearch_cabinlist_canclebutton);
        TextView verifybutton = (TextView) view.findViewById(R.id.flightsearch_cabinlist_verifybutton);
        ListView cabinlv = (ListView) view.findViewById(R.id.flightsearch_cabinlist_lv);
        TextView titlename = (TextView) view.findViewById(R.id.dialog_titlename);

        SetViewUtils.setView(titlename, "选择配送方式");
        // The shared dialog layout's cancel and confirm buttons are hidden; a method is chosen by
        // tapping a row.
        canclebutton.setVisibility(View.GONE);
        verifybutton.setVisibility(View.GONE);
        ArrayList<Dlv> deliverytype = (ArrayList<Dlv>)delivertyperesponse.getPsfsjh();
       
        //多次dialog显示，更改之前选择的记录
        if(deliverytype!=null&&!deliverytype.isEmpty()){
            // Every check flag is cleared, then the current method is marked, so each showing
            // reflects the latest selection rather than an earlier one.
            for (int i = 0; i < deliverytype.size(); i++) {
                Dlv  dlv=deliverytype.get(i);
                if(dlv!=null&&dlv.isCheck()){
                    dlv.setCheck(false);
                }
            }
        }
        if(currentdlv!=null){
            currentdlv.setCheck(true);
        }
        // The adapter is created once over the response list and reused for later showings.
        if(deliveryadapter==null){
            deliveryadapter=new DeliveryTypeAdapter(this, deliverytype);
        }
        cabinlv.setAdapter(deliveryadapter);

        cabinlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(view, position, InvoicesDistrbutionActivity.class);

                // The tapped method becomes current; refreshviewShowOrGone with false clears any
                // chosen express company, and refreshDeliverInfoViewShow relabels the address row
                // for the new code.
                currentdlv = delivertyperesponse.getPsfsjh().get(position);
                String psfsbh = currentdlv.getPsfsbh();             
                refreshviewShowOrGone(psfsbh, false);
                refreshDeliverInfoViewShow();
                
                Log.e("--currentdlv-",""+currentdlv.getPsfsmc());
                
                // Merged delivery drops the express choice and prefills from the merge response
                // through setInfoText; any other method re-enables the time and address rows that
                // a merged selection may have disabled.
                if (currentdlv.getPsfsmc().equals("合并配送")) {
                    SetViewUtils.setView(expresstv, "");
                    currentexpressinfo=null;
                    setInfoText();
                } else {
                    processingtimelineral.setEnabled(true);
                    addressinfolineral.setEnabled(true);
                }
                customDialog.dismiss();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                MethodInfo.onItemClickEnd();
            }
        });
        // These buttons are hidden, so their listeners only record tracking.
        canclebutton.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, InvoicesDistrbutionActivity.class);
                customDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });
        verifybutton.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, InvoicesDistrbutionActivity.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });
        // Shown full width at the bottom; tapping outside dismisses it without changing the
        // selection.
        customDialog.setType(CustomDialog.TYPE_FULL);
        customDialog.setCanceledOnTouchOutside(true);
        customDialog.setContentView(view);
        customDialog.showDialogBottom();
    }
    
    private void refreshviewShowOrGone(String psfsbh,boolean isfirstshow) {
        // Mail codes hide the handling-time row and show the express row; when the method actually
        // changes (isfirstshow false) the express choice is cleared, because the new method's
        // company list differs.
        if ("51".equals(psfsbh) || "52".equals(psfsbh)) {//邮寄
            processingtimelineral.setVisibility(View.GONE);
            expresslineral.setVisibility(View.VISIBLE);
            if (!isfirstshow) {
                SetViewUtils.setView(expresstv, "");
                currentexpressinfo=null;
            }
        } else {
            // Every non-mail code shows the handling-time row and hides the express row, which
            // setInfoText may re-show for merged delivery.
            processingtimelineral.setVisibility(View.VISIBLE);
            expresslineral.setVisibility(View.GONE);
        }
    }
    /**
     * Opens the picker matching the method code and passes the method's own list (or the current
     * address) plus its name as TITLE; the request code tells onActivityResult which field to
     * fill. Codes "51"/"52" and any unlisted code share the address list screen with addresstype
     * 0.
     */
    private void goToChooseAddress(Dlv currentdlv,boolean ischecktomorrow){
        if ("31".equals(currentdlv.getPsfsbh())) {// 营业部自取
            ArrayList<FlightDepartmentInfo> departmentinfolist = (ArrayList<FlightDepartmentInfo>) currentdlv
                    .getYybjh();
            Intent departmentziquintent = new Intent(this, FlightDepartmentZiquActivity.class);
            departmentziquintent.putExtra("departmentinfolist", departmentinfolist);
            departmentziquintent.putExtra("TITLE", currentdlv.getPsfsmc());
            startActivityForResult(departmentziquintent, REQUESTDEPARTMENTZIQU);
        } else if ("41".equals(currentdlv.getPsfsbh())) {// 机场自取
            Intent airportziquintent = new Intent(this, FlightAirportZiquActivity.class);
            ArrayList<FlightCounterInfo> counterinfolist = currentdlv.getJczqjh();
            airportziquintent.putExtra("counterinfolist", counterinfolist);
            airportziquintent.putExtra("TITLE", currentdlv.getPsfsmc());
            startActivityForResult(airportziquintent, REQUESTAIRPORTZIQU);
        } else if ("51".equals(currentdlv.getPsfsbh()) || "52".equals(currentdlv.getPsfsbh())) {// 邮寄
            Intent localaddressintent = new Intent(this,AddressInfoListActivity.class);
            localaddressintent.putExtra("addresstype", 0);//查询配送地址
            localaddressintent.putExtra("currentaddressinfo", currentaddressinfo);
            localaddressintent.putExtra("SEARCHTYPE", searchtype);
            localaddressintent.putExtra("TITLE", currentdlv.getPsfsmc());
            startActivityForResult(localaddressintent, LOCALADDRESS);
        } else if ("32".equals(currentdlv.getPsfsbh())) {// 驻场自取
            Intent localaddressintent = new Intent(this, FlightBalletAddressActivity.class);
            ArrayList<FlightBalletAddressInfo> balletinfolist = currentdlv.getZcdzjh();
            localaddressintent.putExtra("balletinfolist", balletinfolist);
            localaddressintent.putExtra("TITLE", currentdlv.getPsfsmc());
            startActivityForResult(localaddressintent, REQUESTBALLET);
        }else {
            Intent localaddressintent = new Intent(this,AddressInfoListActivity.class);
            localaddressintent.putExtra("addresstype", 0);//查询配送地址
            localaddressintent.putExtra("currentaddressinfo", currentaddressinfo);
            localaddressintent.putExtra("SEARCHTYPE", searchtype);
            localaddressintent.putExtra("TITLE", currentdlv.getPsfsmc());
            startActivityForResult(localaddressintent, LOCALADDRESS);
        }
    }
}
