/*
 * Runs the order form for one scenic-spot ticket product. initWidget loads the cached product,
 * then initData builds the form fragments in one transaction and wires their callbacks, and
 * initView shows or hides the business-travel sections. Every change of date, travel type,
 * delivery or coupon ends in refreshPrice, which rebuilds the price rows and the allPrice total
 * through formatPriceData. The submit button checks the date and holder input. For travel type 1
 * it also checks travel details and budget before requestNet sends the shared request object and
 * opens the success screen. refreshFwf and refreshPrice read fragment fields that initData
 * assigns, so they depend on initWidget having run first.
 */
package cn.fenritor.android.ticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.entity.BookOrderTravelInfoIsCompleteResault;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.CommonDeliveryTypeInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditDistributionInfoFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditInsuranceFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditServiceInfoFragment;
import cn.fenritor.android.commonly.inter.CommonBudgetControlInter;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.CommonBudgetControlRequest;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.fragment.b2gfragment.CommonOrderEditTravelinfoFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.VipTravelFragment;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.index.entity.QueryUsableCouponsRequest;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.customview.topview.TopViewCommonLogic;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.fragment.MemberCentCouponsFragment;
import cn.fenritor.android.member.fragment.MemberCentReceiveCouponsFragment;
import cn.fenritor.android.rentcar.entity.RentCarTravelInfo;
import cn.fenritor.android.ticket.entity.SceneryDetailsProduct;
import cn.fenritor.android.ticket.fragment.OrderFillTicketMessageFragment;
import cn.fenritor.android.ticket.fragment.TicketHolderFragment;
import cn.fenritor.android.ticket.fragment.TicketOrderBuyNumFrament;
import cn.fenritor.android.ticket.fragment.TicketOrderUseDateFragment;
import cn.fenritor.android.ticket.logic.SceneryDetailsCacheUtils;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.android.ticket.request.TicketOrderFillRequest;
import cn.fenritor.android.ticket.response.TicketOrderFillResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.order_fill_activity)
public class TicketWriteOrderActivity extends BaseActivity {
    
    @ViewInject(R.id.ticket_order_fill_topview)//topview对象
    private TopView ticket_order_fill_topview;
    
    /**
     * Request code for the passenger edit screen that yzclxx starts through the ticket holder
     * fragment.
     */
    private static final int traveEdit = 123;
    
    public OrderFillTicketMessageFragment ticketmessagefragment;//门票信息fragment
    
    /**
     * Created when the activity is built, unlike most fragments here, so initData can give it
     * arguments and the date callback can call resetRequest on it.
     */
    public MemberCentReceiveCouponsFragment receiveCouponsFragment = new MemberCentReceiveCouponsFragment();//领取优惠券fragment
    
    public MemberCentCouponsFragment centCouponsFragment = new MemberCentCouponsFragment();//优惠券选择fragment
    
    /**
     * One request object is shared by both coupon fragments. The date callback changes its cxrq
     * and then passes it to each fragment again.
     */
    public QueryUsableCouponsRequest usableCouponsRequest = new QueryUsableCouponsRequest();//优惠券请求参数
    
    public TicketOrderUseDateFragment orderUseDateFragment;//使用日期选择fragment
    
    public TicketOrderBuyNumFrament datenumfragment;//门票数量fragemnt
    
    public TicketHolderFragment ticketholderfragment;//门票取票人fragemtn
    
    CommonOrderEditDistributionInfoFragment invoiceFragment;//配送信息fragment
    
    public CommonOrderEditInsuranceFragment insuranceFragment;//保险信息selectfragment
    
    public CommonBottomPriceFragment submitfragment;//提交fragment
    
    public CommonOrderEditTravelinfoFragment travelInfoFragment;//差旅信息fragment
    
    public VipTravelFragment vipTravelFragment;//对公差旅类型fragment
    
    CommonOrderEditServiceInfoFragment serviceFragment;//服务费用信息(服务费)选择fragment
    
    @ViewInject(R.id.submit_order_lly)//提交lly
    LinearLayout submit_order_lly;
    
    @ViewInject(R.id.man_ticket_message_lly)//门票信息lly
    LinearLayout man_ticket_message_lly;
    
    @ViewInject(R.id.select_user_date_lly)//门票使用日期lly
    LinearLayout select_user_date_lly;
    
    @ViewInject(R.id.user_date_nums_lly)//门票使用数量lly
    LinearLayout user_date_nums_lly;
    
    @ViewInject(R.id.ticket_holder_message_lly)// 门票取票人lly
    LinearLayout ticket_holder_message_lly;
    
    @ViewInject(R.id.invoice_info_lly)//配送信息lly
    LinearLayout invoice_info_lly;
    
    @ViewInject(R.id.travel_price_info_lly)//差旅信息lly
    LinearLayout travel_price_info_lly;
    
    @ViewInject(R.id.service_info_lly)//服务费信息lly
    LinearLayout service_info_lly;
    
    @ViewInject(R.id.service_price_lly)//服务费金额显示lly
    LinearLayout service_price_lly;
    
    @ViewInject(R.id.insurance_info_lly)//保险信息lly
    LinearLayout insurance_info_lly;
    
    /**
     * Leave-page dialog, created lazily by ticketNoFinish and reused after that. Both back
     * handlers check whether it is showing.
     */
    CustomDialog dialog;
    
    /**
     * Product taken from SceneryDetailsCacheUtils in initWidget. It supplies the name, ids,
     * per-person service fees and the session flag that requestNet and the price rows use.
     */
    SceneryDetailsProduct sceneryDetailsProduct;
    /**
     * Running total. refreshPrice resets it and formatPriceData rebuilds it. budgetControl sends
     * it as the amount, so it reflects the most recent refresh.
     */
    double allPrice;
    /**
     * Set by the delivery callback. Only while it is true is deliveryPrice added as a price row.
     */
    boolean isDelivery;
    /**
     * True only when apptraveltype equals "B2G". It controls the service fee, the travel sections
     * and the travel checks on submit.
     */
    boolean isTravelType;
    /**
     * Last price row reported by the coupon fragment. It is appended as is and its total is added
     * to allPrice with its sign.
     */
    PriceInfo couponsPriceInfo;
    double deliveryPrice;
    /**
     * Per-person service fee text chosen by refreshFwf. It is null when the current travel type
     * has no non-zero fee.
     */
    String fwf;
    /**
     * Travel info read from TicketDataCache in B2G mode only. It is passed to vipTravelFragment
     * and used by the delayed setup in initView.
     */
    RentCarTravelInfo travelInfo;

    /**
     * Order matters here: the product must be loaded before initData builds the price-dependent
     * fragments, and initData sets isTravelType, which initView reads.
     */
    @Override
    public void initWidget() {
        ticket_order_fill_topview.setTitle("\u8ba2\u5355\u586b\u5199");
        TopViewCommonLogic.getInstance().setTopviewRightButtonBackToHome(ticket_order_fill_topview, this, null);
        sceneryDetailsProduct = SceneryDetailsCacheUtils.getProduct();
        initData();//初始化数据
        initView();
    }
    
    /**
     * Each resume works out the service fee again from the type cached in CacheB2GData.searchType
     * and rebuilds the bottom price. The ActivityInfo calls bracket this work for tracing.
     */
    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName()); 
        super.onResume();
        refreshFwf(CacheB2GData.searchType);
        refreshPrice();
        ActivityInfo.endResumeTrace(getClass().getName());
    }
    
    /**
     * init数据
     */
    private void initData() {
        // apptraveltype is inherited from the base activity. Only the exact value "B2G" turns on
        // travel mode and loads the cached travel info.
        if ("B2G".equals(apptraveltype)) {
            isTravelType = true;
            travelInfo = TicketDataCache.getInstance().getCommonTravelInfo();
        }
        // All the fragment replacements below go into this single transaction, which is committed
        // once after the bottom price fragment is added.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        //门票信息实例化
        ticketmessagefragment = new OrderFillTicketMessageFragment();
        // A fragment that has just been constructed is not added yet, so this branch runs. Any
        // views already in the container are cleared before replace puts the fragment there. The
        // same pattern repeats for each container below.
        if (!ticketmessagefragment.isAdded()) {
            if (man_ticket_message_lly.getChildCount() > 0) {
                man_ticket_message_lly.removeAllViews();
            }
            transaction.replace(R.id.man_ticket_message_lly, ticketmessagefragment);
        }
        //选择门票使用日期实例化
        orderUseDateFragment = new TicketOrderUseDateFragment();
        // When a use date is chosen, the date string becomes the coupon request's cxrq and both
        // coupon fragments query again with it.
        orderUseDateFragment.setCallBack(new DataCallBack() {
            
            @Override
            public void execute(String data) {
                usableCouponsRequest.setCxrq(data);
                receiveCouponsFragment.resetRequest(usableCouponsRequest);
                centCouponsFragment.resetRequest(usableCouponsRequest);
            }
        });
        if (!orderUseDateFragment.isAdded()) {
            if (select_user_date_lly.getChildCount() > 0) {
                select_user_date_lly.removeAllViews();
            }
            transaction.replace(R.id.select_user_date_lly, orderUseDateFragment);
        }
        //选择门票数量实例化
        datenumfragment = new TicketOrderBuyNumFrament();
        if (!datenumfragment.isAdded()) {
            if (user_date_nums_lly.getChildCount() > 0) {
                user_date_nums_lly.removeAllViews();
            }
            transaction.replace(R.id.user_date_nums_lly, datenumfragment);
        }
        //添加门票取票人实例化
        ticketholderfragment = new TicketHolderFragment();
        if (!ticketholderfragment.isAdded()) {
            if (ticket_holder_message_lly.getChildCount() > 0) {
                ticket_holder_message_lly.removeAllViews();
            }
            transaction.replace(R.id.ticket_holder_message_lly, ticketholderfragment);
        }
        //可用优惠券
        usableCouponsRequest.setCpbh("0800");
        usableCouponsRequest.setCs1(SceneryDetailsCacheUtils.response.getSscs());
        usableCouponsRequest.setCs2(SceneryDetailsCacheUtils.response.getJqid());//jqid
        // Both coupon fragments receive this same bundle under the key
        // "QueryUsableCouponsRequest".
        Bundle bundle = new Bundle();
        bundle.putSerializable("QueryUsableCouponsRequest", usableCouponsRequest);
        receiveCouponsFragment.setArguments(bundle);
        centCouponsFragment.setArguments(bundle);
        //选择优惠券后刷新价格
        centCouponsFragment.setCouponsOrderWriteInter(new MemberCentCouponsFragment.CommonMemberCentCouponsOrderWriteInter() {
            
            @Override
            public void refreshData(ArrayList<MemberCentTicketListinfo> coupons, double allCouponsPrice, PriceInfo couponsPriceInfo) {
                TicketWriteOrderActivity.this.couponsPriceInfo = couponsPriceInfo;
                refreshPrice();
            }
        });
        // These two containers get their fragments without the isAdded and removeAllViews step
        // used for the other containers.
        transaction.replace(R.id.ticket_get_coupons_message_lly,receiveCouponsFragment);
        transaction.replace(R.id.service_coupon_choose_lly, centCouponsFragment);
        //配送信息实例化
        invoiceFragment = new CommonOrderEditDistributionInfoFragment();
        bundle = new Bundle();
        // The delivery fragment starts with the search type cached in CacheB2GData. The vip travel
        // callback later updates it through setSearchtype.
        bundle.putInt("TYPE", 4);
        bundle.putInt("SEARCHTYPE", CacheB2GData.searchType);
        invoiceFragment.setCommonDeliverinfoInterface(new CommonOrderEditDistributionInfoFragment.CommonDeliverinfoInterface(){

            @Override
            public void refreshJourneyPrice(double allPrice,
                    boolean isDelivery, CommonDeliveryTypeInfo data) {
                // The reported delivery price is always stored. formatPriceData adds it only while
                // isDelivery is true.
                deliveryPrice = allPrice;
                // Whether an invoice is wanted and the isDelivery flag are updated on every
                // callback. The delivery detail is updated only when delivery is selected.
                request.setSfxyfp(isDelivery?"1":"0");
                TicketWriteOrderActivity.this.isDelivery = isDelivery;
                if (isDelivery) {
                    // TicketLogic.formatDistribution turns the chosen delivery details into the
                    // request's fpdx field.
                    request.setFpdx(TicketLogic.formatDistribution(data));
                }
                refreshPrice();
            }
        });
        invoiceFragment.setArguments(bundle);
        if (!invoiceFragment.isAdded()) {
            if (invoice_info_lly.getChildCount() > 0) {
                invoice_info_lly.removeAllViews();
            }
            transaction.replace(R.id.invoice_info_lly, invoiceFragment);
        }
        //差旅信息实例化
        travelInfoFragment = new CommonOrderEditTravelinfoFragment();
        // The travel info fragment starts at search type 1. initView's delayed runnable or the vip
        // travel callback sets the real type later.
        bundle = new Bundle();
        bundle.putInt("TYPE", 4);
        bundle.putInt("SEARCHTYPE", 1);
        bundle.putBoolean("ISWEIBEI", false);
        travelInfoFragment.setArguments(bundle);
        if (!travelInfoFragment.isAdded()) {
            if (travel_price_info_lly.getChildCount() > 0) {
                travel_price_info_lly.removeAllViews();
            }
            transaction.replace(R.id.travel_price_info_lly, travelInfoFragment);
        }
        //对公差旅类型选择实例化
        vipTravelFragment = new VipTravelFragment();
        bundle = new Bundle();
        bundle.putInt("TYPE", 10);
        bundle.putSerializable("jumptravelinfo", travelInfo);
        vipTravelFragment.setArguments(bundle);
        vipTravelFragment.setFragmentinterface(new CommonFragmentInterface() {
			
			// A new travel type is passed to every fragment that depends on it. refreshFwf runs
			// before refreshPrice so that the total uses the fee for the new type.
			@Override
			public void refreshTravelType(int searchType) {
				
				travelInfoFragment.setSearchType(searchType);
				travelInfoFragment.refreshViewShow();
				ticketholderfragment.refreshCostCenterView();
				datenumfragment.refreshButtonView(searchType);
				receiveCouponsFragment.refreshTravelType(searchType);
				centCouponsFragment.refreshTravelType(searchType);
				invoiceFragment.setSearchtype(searchType);
				refreshFwf(searchType);
				refreshPrice();
			}
			
			@Override
			public void refreshTravelXckzInfo(TravelXckzInfo travelitems) {
				
			}
			
			@Override
			public void againGetTravelStandPrice() {
        	  	        	  
			}
		});
        if (!vipTravelFragment.isAdded()) {
            if (service_info_lly.getChildCount() > 0) {
                service_info_lly.removeAllViews();
            }
            transaction.replace(R.id.service_info_lly, vipTravelFragment);
        }
        //服务费费用信息占位view
        serviceFragment = new CommonOrderEditServiceInfoFragment();
        if (!serviceFragment.isAdded()) {
            if (service_price_lly.getChildCount() > 0) {
                service_price_lly.removeAllViews();
            }
            transaction.replace(R.id.service_price_lly, serviceFragment);
        }
        // Bottom bar fragment that shows the price rows and the submit button. refreshPrice calls
        // it on every update.
        submitfragment = new CommonBottomPriceFragment();
        if (!submitfragment.isAdded()) {
            if (submit_order_lly.getChildCount() > 0) {
                submit_order_lly.removeAllViews();
            }
            transaction.replace(R.id.submit_order_lly, submitfragment);
        }
        // commit only schedules the transaction, so the fragment views exist only after the main
        // thread has run it.
        transaction.commit();
        // The top bar back button follows the same order as onKeyDown: close the price popup, else
        // close the dialog, else ask before leaving.
        ticket_order_fill_topview.setGoBackbutton(new TopView.Dobutton() {
            
            @Override
            public void execute() {
                if (submitfragment.booleanPopWindowIsShow()) {
                    submitfragment.dissPopWindow();
                    return;
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                ticketNoFinish();
            }
        });
    }
    
    /**
     * 初始化视图
     */
    private void initView() {
        // In travel mode with cached travel info, the type setup is posted 500 ms later. This lets
        // the fragments added by the committed transaction be attached before their refresh
        // methods are called.
        if (isTravelType) {
            if (travelInfo!=null) {
                new Handler().postDelayed(new Runnable() {
                    
                    @Override
                    public void run() {
                        // cllx is parsed with Integer.parseInt, so a value that is not a number
                        // throws inside this runnable.
                        int searchType = Integer.parseInt(travelInfo.getCllx());
                        travelInfoFragment.setSearchType(searchType);
                        // Stores the formatted travel info in CacheB2GData before the travel
                        // fragment redraws, so the refresh can read it.
                        CacheB2GData.setCurrenttravelinfo(travelInfo.formatTravelInfo());
                        travelInfoFragment.refreshViewShow();
                        ticketholderfragment.refreshCostCenterView();
                        datenumfragment.refreshButtonView(searchType);
                        refreshFwf(searchType);
                        receiveCouponsFragment.refreshTravelType(searchType);
                        centCouponsFragment.refreshTravelType(searchType);
                        refreshPrice();
                    }
                }, 500);
            }
            // Travel mode shows the service fee, service info and travel info sections. refreshFwf
            // may hide the fee section again when no fee applies.
            SetViewUtils.setVisible(service_price_lly, true);
            SetViewUtils.setVisible(service_info_lly, true);
            SetViewUtils.setVisible(travel_price_info_lly, true);
            
        } else {
            SetViewUtils.setVisible(service_info_lly, false);
            SetViewUtils.setVisible(travel_price_info_lly, false);
            SetViewUtils.setVisible(service_price_lly, false);
        }
    }
    
    /**
     * 刷新底部显示金额
     */
    public void refreshPrice(){
        // Rebuilds the bottom bar from scratch. allPrice is reset to 0 and then filled as a side
        // effect of formatPriceData, so it must be read only after that call.
        BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
        allPrice = 0;
        ArrayList<PriceInfo> data = formatPriceData();
        submitfragment.refreshPriceData(data);
        // The displayed total is clamped at zero. For example, tickets of 100 plus a coupon row
        // totalling -120 give -20, which is shown as 0. The rows passed above keep their own
        // values.
        if (allPrice<0) {
        	allPrice = 0;
		}
        bottomPriceInfo.setPrice(FormatUtils.formatPrice(allPrice));
        ArrayList<GroupButton.ButtonConfig> datalist = new ArrayList<GroupButton.ButtonConfig>();
        // The bar has a single button. oscl recognises it by comparing its title with this same
        // literal.
        datalist.add(new GroupButton.ButtonConfig("\u63d0\u4ea4"));
        bottomPriceInfo.setButtons(datalist);
        bottomPriceInfo.setOscl(oscl);
        bottomPriceInfo.setIsviewheightmatch_parent(true);
        submitfragment.setIsshowtotalfuzero(false);
        submitfragment.refreshBootomPriceViewShow(bottomPriceInfo);
    }
    
    /**
     * 底部点击button
     */
    GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {
        
        @Override
        public void onClick(View view, GroupButton.ButtonConfig config) {
            LogUtils.e("config_id", config.getViewId());
            if (config.getTitle().equals("\u63d0\u4ea4")) {
                submitfragment.dissPopWindow();
                // && short-circuits, so the ticket holder check runs only when the date check
                // passes.
                boolean isPass = orderUseDateFragment.checkInput()&&ticketholderfragment.checkInput();
                if (isPass) {
                    if (isTravelType) {
                        // Only travel type 1 goes through yzclxx and the asynchronous budget
                        // check. Other travel types and non-travel orders are sent at once.
                        if (1==travelInfoFragment.getSearchType()) {//验证差旅信息
                            boolean yzclxx = yzclxx();
                            if (yzclxx) {
                                budgetControl(new CommonBudgetControlInter() {

									@Override
									public void controlResult(boolean isPassBudgetControl,
											boolean isVipTsSpecial) {
										if (isPassBudgetControl) {
											// When the budget check reports the special case,
											// vip_tssp is set to a fixed code, and otherwise to an
											// empty string. This is done right before sending.
											request.setVip_tssp(isVipTsSpecial?"31205001":"");
											requestNet();
										}
										
									}
								});
                            }
                        } else {
                            requestNet();
                        }
                        
                    } else {
                        requestNet();
                    }
                }
            }
        }
    };
    
    /**
     * Single request object shared over the activity's life. The delivery callback, the budget
     * callback and requestNet each set fields on it.
     */
    TicketOrderFillRequest request = new TicketOrderFillRequest();
    /**
     * 格式化价格字段数据
     * @return
     */
    private ArrayList<PriceInfo> formatPriceData(){
        ArrayList<PriceInfo> datalist = new ArrayList<PriceInfo>();
        //票价
        List datas = ticketholderfragment.getTicketHolders();
        // The ticket row and its amount are added only when at least one ticket holder exists, so
        // without holders the total leaves out the ticket price.
        if (datas!=null&&!datas.isEmpty()) {
            PriceInfo ticketPrice = new PriceInfo();
            ticketPrice.setName("\u7968\u4ef7");
            ticketPrice.setTotoalPrice(datenumfragment.orderAllPrice());
            ArrayList<PriceItem> mxs = new ArrayList<PriceItem>();
            PriceItem priceItem = new PriceItem();
            priceItem.setName(sceneryDetailsProduct.getCpmc());
            priceItem.setUnitPrice(datenumfragment.getPrice());
            priceItem.setNumber(datenumfragment.buyNum);
            mxs.add(priceItem);
            ticketPrice.setFjjh(mxs);
            datalist.add(ticketPrice);
            // The ticket amount is added as a plain double. The later rows add through BigDecimal
            // values built from String.valueOf, which keeps a decimal sum such as 0.1 + 0.2 at
            // 0.3.
            allPrice = allPrice+datenumfragment.orderAllPrice();
        }
        //服务费
        if (isTravelType) {
            // No service fee row unless travel mode is on and fwf is non-blank and not zero.
            if (StringUtils.isNotBlank(fwf) && 0!=Double.parseDouble(fwf)) {
            	PriceInfo ticketPrice = new PriceInfo();
            	ticketPrice.setName("\u670d\u52a1\u8d39");
            	// The row's total uses plain multiplication, while the running sum below uses
            	// Arith.mul for the same fee × quantity product.
            	ticketPrice.setTotoalPrice(Double.parseDouble(fwf)*datenumfragment.buyNum);
            	ArrayList<PriceItem> mxs = new ArrayList<PriceItem>();
            	PriceItem priceItem = new PriceItem();
            	priceItem.setName("\u6bcf\u4eba\u6536\u53d6");
            	priceItem.setUnitPrice(String.valueOf(Double.parseDouble(fwf)));
            	mxs.add(priceItem);
            	ticketPrice.setFjjh(mxs);
            	datalist.add(ticketPrice);
            	allPrice = new BigDecimal(String.valueOf(allPrice)).add(new BigDecimal(String.valueOf(Arith.mul(Double.parseDouble(fwf), datenumfragment.buyNum)))).doubleValue();
            }
        }
        //配送费
        if (isDelivery) {
            PriceInfo ticketPrice = new PriceInfo();
            ticketPrice.setName("\u914d\u9001\u8d39");
            ticketPrice.setTotoalPrice(deliveryPrice);
            datalist.add(ticketPrice);
            allPrice = new BigDecimal(String.valueOf(allPrice)).add(new BigDecimal(String.valueOf(deliveryPrice))).doubleValue();
        }
        //使用优惠券
        if (couponsPriceInfo!=null) {
            datalist.add(couponsPriceInfo);
            // The coupon row's total is added with its own sign. Any negative result is clamped
            // later by refreshPrice.
            allPrice = new BigDecimal(String.valueOf(allPrice)).add(new BigDecimal(String.valueOf(couponsPriceInfo.getTotoalPrice()))).doubleValue();
        }
        return datalist;
    }
    
    /**
     * 网络请求
     */
    public void requestNet() {
        request.setJqid(SceneryDetailsCacheUtils.response.getJqid());
        request.setCpid(sceneryDetailsProduct.getCpid());
        request.setLyrq(orderUseDateFragment.getChooseDate());
        request.setMpsl(String.valueOf(datenumfragment.buyNum));
        request.setGy_shbh(sceneryDetailsProduct.getGy_shbh());
        request.setQprjh(ticketholderfragment.getTicketHolders());
        // Session id and start and end times are sent only when the product's sfzccc is "1". They
        // come from the session chosen in the date fragment.
        if ("1".equals(sceneryDetailsProduct.getSfzccc())) {
            request.setSfzccc(sceneryDetailsProduct.getSfzccc());
            request.setCcid(orderUseDateFragment.getChooseSession().getCcid());
            request.setCcjssj(orderUseDateFragment.getChooseSession().getCcjssj());
            request.setCckssj(orderUseDateFragment.getChooseSession().getCckssj());
        }
        if (isTravelType) {
            // The travel type sent to the server is read from vipTravelFragment. Travel details,
            // approval number and project are added only for type 1 and only when current travel
            // info exists.
            request.setCllx(String.valueOf(vipTravelFragment.getTravelType()));
            if (1==vipTravelFragment.getTravelType()) {//因公
            	CommonTravelInfo travel = travelInfoFragment.getCurrentTravelInfo();
                if (travel!=null) {
                    request.setCcsxsm(travel.getTravelitems());
                    request.setSpdh(travel.getApn());
                    if (travel.getCurrentProjectMx()!=null) {
                        request.setXmbd(travel.getCurrentProjectMx().getBh());
                        request.setXmmc(travel.getCurrentProjectMx().getMc());
                    }
                }
            }
        }
        new ProgressDialog(TicketWriteOrderActivity.this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).SCENERY_B2C_bookScenery(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            
            @Override
            public String onSuccess(String json) {
                TicketOrderFillResponse response = PraseUtils.parseJson(json, TicketOrderFillResponse.class);
                // When the order succeeds, ddbh is passed as "OrderId" to
                // TicketOrderSuccessActivity and this screen finishes. Otherwise the response's
                // rtp text is shown as a toast.
                if (response.isSuccess()) {
                    Intent intent2 = new Intent(TicketWriteOrderActivity.this,TicketOrderSuccessActivity.class);
                    intent2.putExtra("OrderId",response.getDdbh());
                    startActivity(intent2);
                    finish();
                    VeApplication.clean_acitivitys(TicketWriteOrderActivity.class);
                } else {
                    ToastUtils.Toast_default(response.getRtp());
                }
                
                // The callback's return value is null after both outcomes.
                return null;
            }
            
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                ToastUtils.Toast_default(msg);
            }
        });
    }

    /**
     * Chooses the per-person fee for travel type 1 (ygFwf) or type 2 (ysFwf) and writes its label
     * into the service fragment. Any other type leaves fwf and the label as they were.
     */
    private void refreshFwf(int searchType) {
        // For type 1 or 2, fwf is set to that type's fee when it is non-blank and non-zero, and
        // cleared otherwise.
        if (1==searchType) {//因公
            fwf = null;
            // The label is made from the fee text with a fixed prefix and suffix. It is only
            // written when the fee is non-blank and non-zero.
            if (sceneryDetailsProduct!=null&&StringUtils.isNotBlank(sceneryDetailsProduct.getYgFwf()) && 0!=Double.parseDouble(sceneryDetailsProduct.getYgFwf())) {
               serviceFragment.refreshServiceInfoViewShow("\u00a5"+sceneryDetailsProduct.getYgFwf()+"/\u4eba", null);
               fwf = sceneryDetailsProduct.getYgFwf();
            }
        } else if (2==searchType) {//因私
            fwf = null;
            if (sceneryDetailsProduct!=null&&StringUtils.isNotBlank(sceneryDetailsProduct.getYsFwf()) && 0!=Double.parseDouble(sceneryDetailsProduct.getYsFwf())) {
                serviceFragment.refreshServiceInfoViewShow("\u00a5"+sceneryDetailsProduct.getYsFwf()+"/\u4eba", null);
                fwf = sceneryDetailsProduct.getYsFwf();
             }
        }
        // fwf is null while no travel type with a non-zero fee applies. parseDouble then throws,
        // and the catch hides the fee row. The catch also covers a non-numeric value.
        try{
            if (Double.parseDouble(fwf)>0) {
                SetViewUtils.setVisible(service_price_lly, true);
            } else {
                SetViewUtils.setVisible(service_price_lly, false);
            }
        } catch(Exception e) {
            SetViewUtils.setVisible(service_price_lly, false);
        }
        // The service fragment's notice is hidden after every refresh, whatever fee was chosen.
        serviceFragment.isVisibleNotice(false);
    }
    
    /**
     * 门票未填写完毕弹框
     */
    private void ticketNoFinish() {
        if (dialog==null) {
            dialog = new CustomDialog(this);
            dialog.setTitle("\u63d0\u793a");
            dialog.setMessage("\u60a8\u7684\u8ba2\u5355\u5c1a\u672a\u5b8c\u6210\uff0c\u662f\u5426\u786e\u5b9a\u8981\u79bb\u5f00\u5f53\u524d\u9875\u9762\uff1f");
            dialog.setLeftButton("\u53d6\u6d88", new View.OnClickListener(){
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, TicketWriteOrderActivity.class);
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
            dialog.setRightButton("\u786e\u5b9a", new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, TicketWriteOrderActivity.class);
                    dialog.dismiss();
                    TicketDataCache.cleanPriceCalendar();
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
            // Touching outside the dialog closes it, which works the same as pressing cancel.
            dialog.setCanceledOnTouchOutside(true);
        }
        dialog.showDialog();
    }
    
    
    /**
     * Builds a budget request from the current travel info, fixed codes and the last allPrice,
     * plus the logged-in VIP member's department and id when there is one. It then hands the
     * request to CommonlyLogic.
     */
    private void budgetControl(final CommonBudgetControlInter inter){
        CommonBudgetControlRequest requst = new CommonBudgetControlRequest();
        CommonTravelInfo travel = travelInfoFragment.getCurrentTravelInfo();
        if (travel!=null) {
            requst.setCcsqdh(travel.getApn());
            if (travel.getCurrentProjectMx()!=null) {
                requst.setXmid(travel.getCurrentProjectMx().getBh());
            }
        }
        requst.setCpbh("0800");
        requst.setCzly("1");
        requst.setDdlb("2");
        requst.setDdlx("08001");
        requst.setYsje(String.valueOf(allPrice));
        if (CacheLoginMemberInfo.getVipMember() != null) {
            requst.setYdrdeptid(CacheLoginMemberInfo.getVipMember().getBmbh());
            requst.setYdrid(CacheLoginMemberInfo.getVipMember().getGrid());
        }
        // The people in the budget check are the ticket holders, converted by the holder fragment.
        requst.setRylist(this.ticketholderfragment.transformationPerson());
        
        CommonlyLogic.budgetControl(this,requst,new CommonBudgetControlInter() {//commonly logic处理
			
			@Override
			public void controlResult(boolean isPassBudgetControl, boolean isVipTsSpecial) {
				// The result is passed on only when a caller supplied a callback. The submit path
				// always supplies one, and it sends the order only on a pass.
				if (inter!=null) {
					inter.controlResult(isPassBudgetControl, isVipTsSpecial);
				}
			}
		});
    }
    
    /**
	 * 验证差旅信息
	 * 
	 * @return true 数据完善无需再次填写 false 数据不完善需要用户填写
	 */
	public boolean yzclxx() {
		// A null result means the travel data is complete, and the method returns true. Any
		// non-null result returns false after sending the user to fix the data.
		BookOrderTravelInfoIsCompleteResault resaule = CommonlyLogic.booleanBookOrderIsComplete(10,
				ticketholderfragment.getChoose(),travelInfoFragment.getSearchType(), travelInfoFragment.getCurrentTravelInfo(),this, false);
		if (resaule != null) {
			// Type 0 opens the travel info supplement screen through the travel fragment. Other
			// types open the passenger edit screen, but only when the result names a contact.
			if (resaule.getType() == 0) {// 提示用户填写差旅信息
				travelInfoFragment.toTravelInfoSupplementActivity();
			} else {
				Contact contact = resaule.getContact();
				Intent intent = new Intent();
				if (contact != null) {
					intent.setClass(this, RegularPassengerEditActivity.class);
					intent.putExtra("YYCJ", 10);
					intent.putExtra("TYPE", 1);
					intent.putExtra("ZJJH", TicketLogic.getTicketNeedZJJH());
					intent.putExtra("Contact", contact);
					intent.putExtra("MODEL", 1);
					// The index of the incomplete passenger is stored on the holder fragment
					// before launch. Starting from the fragment sends the result to that
					// fragment's onActivityResult with request code traveEdit.
					ticketholderfragment.editCurrent = resaule.getIndex();
					ticketholderfragment.startActivityForResult(intent, traveEdit);
				}
			}
			return false;
		} else {
			return true;
		}
	}
    
    /**
     * Back key priority: close the bottom price popup first, then an open dialog, and only then
     * show the leave-page prompt.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode==KeyEvent.KEYCODE_BACK) {
            if (submitfragment.booleanPopWindowIsShow()) {
                submitfragment.dissPopWindow();
                return true;
            }
            if (dialog!=null&&dialog.isShowing()) {
                dialog.dismiss();
                return true;
            }
            ticketNoFinish();
            return true;
        }
        // The back key returns true. This stops the default finish, so only the dialog's confirm
        // button closes the page. Other keys get the default handling.
        return super.onKeyDown(keyCode, event);
    }
    
}
