/*
 * Shows one car order's detail, fetched by order number, and handles the actions that follow from
 * it. initWidget reads the launch extras and sends the first request. The first successful reply
 * builds the shared fragment and schedules the bottom bar, and every later reply only redraws
 * through refreshView. The parsed response field is the state that the view and action methods
 * read, so none of them may run before a successful reply has set it. initcommitlayout turns the
 * reply into the bottom price, the fee breakdown and the buttons, and its click listener routes
 * each button title to the matching action screen or request.
 */
package cn.fenritor.android.rentcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import cn.fenritor.android.airportservice.entity.CouponInfo;
import cn.fenritor.android.cache.rentcatcache.CacheRentCat;
import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.pay.logic.PayCache;
import cn.fenritor.android.rentcar.entity.MeetSendCar;
import cn.fenritor.android.rentcar.entity.MeetSendOrderDriv;
import cn.fenritor.android.rentcar.entity.MeetSendOrderInfo;
import cn.fenritor.android.rentcar.entity.MeetSendOrderPsg;
import cn.fenritor.android.rentcar.entity.MeetSendPrice;
import cn.fenritor.android.rentcar.fragment.RentCarMeetSendOrderDetailBasicFragment;
import cn.fenritor.android.rentcar.request.CARB2CCancelSpecialOrderRequest;
import cn.fenritor.android.rentcar.request.RentCarApplyRefundRequest;
import cn.fenritor.android.rentcar.request.RentCarOrderDetailRequest;
import cn.fenritor.android.rentcar.request.RentCargetRefundPriceRequest;
import cn.fenritor.android.rentcar.response.CAR_B2C_getOrderDetailResponse;
import cn.fenritor.vip.ui.shgm.R;
import cn.fenritor.vip.ui.shgm.wxapi.WXPayEntryActivity;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class RentCarMeetSendOrderDetailActivity extends OrderDetailActivity {
    /**
     * Request code for the reason screen reached from the cancel button; onActivityResult reloads
     * the order only when that screen returns CANCEL_RESULT as true.
     */
    private static final int JUMP_CANCEL_REASON = 100;
    /**
     * Taken from the MODEL extra. The value 2 makes initWidget read the approval extras and makes
     * setButtons offer the approval buttons instead of the order buttons.
     */
    int model = 0;
    /**
     * Order number from the OrderId extra. It goes into the detail, cancel, refund and confirm
     * requests and is also returned by getDDBH.
     */
    private String Orid;
    /**
     * Starts true, but in model 2 initWidget overwrites it with IS_PEND, which defaults to false.
     * A successful approve or reject clears it before the reload, so the redrawn bar drops that
     * pair of buttons.
     */
    private boolean isShowSp = true;
    private boolean isShowZz;
    /**
     * One instance serves the activity's whole life. refreshView and setFailShow write straight
     * into its views, so initView must have attached it first.
     */
    RentCarMeetSendOrderDetailBasicFragment basicFragment = new RentCarMeetSendOrderDetailBasicFragment();
    /**
     * Reused across redraws. initcommitlayout overwrites the title and price only in the branches
     * whose conditions match, so a case that sets nothing keeps the previous values.
     */
    BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
    /**
     * Last parsed detail reply; null until the first onSuccess and replaced by each later one.
     */
    CAR_B2C_getOrderDetailResponse response;
    CARB2CCancelSpecialOrderRequest cancelSpecialOrderRequest = new CARB2CCancelSpecialOrderRequest();
    /**
     * Stays true until the first reply arrives, so onResume only starts reloading after that. The
     * initial load comes from initWidget.
     */
    boolean isFirst = true;
    /**
     * Chooses between building the layout (once) and redrawing it. It is cleared only after a
     * successful reply, so an error reply followed by a retry still takes the build path.
     */
    boolean isFirstRequest = true;
    String bpmId;
    /**
     * Taken from the CZLX extra; 1 adds the travelandapprovaltonextorder button in model 2.
     */
    int czlx;


	/*
     * 审批人赋值
	 */
    private CommonSendApproveInterface chooseapprovepeopleinterface;
    /**
     * 是否扣除抵扣金额
     **/
    private boolean isdk = false;
    RentCarApplyRefundRequest applyRefundRequest = new RentCarApplyRefundRequest();

    /**
     * The extras are read before refreshOrderDetail because setButtons and the approval actions
     * depend on model, czlx, bpmId and the two flags. Outside model 2, bpmId stays null and
     * setButtons ignores both flags.
     */
    @Override
    public void initWidget() {
        czlx = getIntent().getIntExtra("CZLX", 0);
        model = getIntent().getIntExtra("MODEL", 0);
        if (2 == model) {
            bpmId = getIntent().getStringExtra("BPMID");
            isShowSp = getIntent().getBooleanExtra("IS_PEND", false);
            isShowZz = getIntent().getBooleanExtra("IS_KZZ", false);
        }
        Orid = getIntent().getStringExtra("OrderId");
        setTitleValue("订单详情");
        setDoBack(new TopView.Dobutton() {

            @Override
            public void execute() {
                onFinish();
            }
        });
        refreshOrderDetail();
    }

    /**
     * Before the first reply, isFirst stops a resume from sending a second request next to the one
     * from initWidget. After that, every return to this screen reloads the order, for instance on
     * coming back from the pay screen.
     */
    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName());
        if (!isFirst) {
            refreshOrderDetail();
        }
        super.onResume();
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    /**
     * 请求订单详情
     **/
    public void refreshOrderDetail() {
        final RentCarOrderDetailRequest rentCarOrderDetailRequest = new RentCarOrderDetailRequest();
        rentCarOrderDetailRequest.setDdbh(Orid);
        String xml = rentCarOrderDetailRequest.toXML();
        new ProgressDialog(this, true).startNetWork(
                new RequestForJson(VeApplication.getAppTravelType()).CAR_B2C_getOrderDetail(xml),
                new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String result) {
                        // Set before the reply is checked, so an error reply still enables reloads
                        // on resume.
                        isFirst = false;
                        response = PraseUtils.parseJson(result,
                                CAR_B2C_getOrderDetailResponse.class);
                        // The fragment's refresh state is ended on every outcome: success, error
                        // reply (here) and network failure (below).
                        basicFragment.onRefreshComplete();
                        if (response.isSuccess()) {
                            contralSuccessViewShow();
                            if (isFirstRequest) {
                                isFirstRequest = false;
                                OrderDetailTravel travel = null;
                                // When getCllx is "1", a travel block is built from the single
                                // contact in ckxx plus clsx, xmmc and sqdh. For any other value,
                                // travel stays null and initView receives null.
                                if ("1".equals(response.getDdxx().getCllx())) {
                                    travel = new OrderDetailTravel();
                                    ArrayList<Contact> contacts = new ArrayList<>();
                                    Contact contact = new Contact();
                                    contact.setName(response.getCkxx().getCkxm());
                                    contact.setPhone(response.getCkxx().getCksj());
                                    contacts.add(contact);
                                    travel.setDatas(contacts);
                                    travel.setClsx(response.getDdxx().getClsx());
                                    travel.setXmmc(response.getDdxx().getXmmc());
                                    travel.setQysph(response.getDdxx().getSqdh());
                                }
                                Bundle bd = new Bundle();
                                bd.putSerializable("CAR_B2C_getOrderDetailResponse",
                                        response);
                                bd.putSerializable("isSuccess", response.isSuccess());
                                basicFragment.setArguments(bd);
                                boolean isShowChannel = false;
                                // The channel is shown only when all three hold: travel type
                                // "B2G", cllx "1", and vip_ddzt other than "5".
                                if ("B2G".equals(VeApplication.getAppTravelType()) && "1".equals(response.getDdxx().getCllx()) && !"5".equals(response.getDdxx().getVip_ddzt())) {
                                    isShowChannel = true;
                                }
                                initView(basicFragment, false, null, travel, isShowChannel);
                                // On the first build, initcommitlayout runs from a post delayed by
                                // 200 ms rather than right after initView; on later replies
                                // refreshView calls it directly.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        initcommitlayout();
                                    }
                                }, 200);
                            } else {
                                refreshView();
                            }
                            CacheRentCat.getInstance().setVesion(response.getVersion());
                        } else {
                            // An error reply shows the rtp message with a button that repeats the
                            // same request.
                            contralFailViewShow(response.getRtp(), 2, new ContentErrorLayoutInterface() {
                                @Override
                                public void doButtonOnclick() {
                                    refreshOrderDetail();
                                }
                            });
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog pd) {
                        basicFragment.onRefreshComplete();
                        // A network failure shows msg with no retry action.
                        contralFailViewShow(msg, 0, null);
                    }
                });
    }

    /**
     * Picks the failure view by connectivity. With a network it shows the system-exception image
     * with the refresh label; without one it shows the no-network image and adds a "去设置" button
     * that calls CommonlyLogic.jumpActivity.
     */
    private void setFailShow(String message) {
        if (CommonlyLogic.isNetworkConnected(this)) {
            basicFragment.content_layout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, message);
        } else {
            basicFragment.content_layout.setFailViewShowMesage(R.mipmap.no_net, message);
            basicFragment.content_layout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
                @Override
                public void doButtonOnclick() {
                    CommonlyLogic.jumpActivity(RentCarMeetSendOrderDetailActivity.this);
                }
            });
        }
    }

    /**
     * 加载数据
     **/
    private void refreshView() {
        MeetSendOrderInfo ddxx = response.getDdxx();
        if (StringUtils.isNotBlank(ddxx.getTsxq())) {
            SetViewUtils.setVisible(basicFragment.special_need_lly, true);
            SetViewUtils.setView(basicFragment.special_need_tv, ddxx.getTsxq());
        } else {
            SetViewUtils.setVisible(basicFragment.special_need_lly, false);
        }
        if (StringUtils.isNotBlank(ddxx.getQxyy())) {
            SetViewUtils.setVisible(basicFragment.cancle_reason_lly, true);
            SetViewUtils.setView(basicFragment.cancle_reason_tv, ddxx.getQxyy());
        } else {
            SetViewUtils.setVisible(basicFragment.cancle_reason_lly, false);
        }
        MeetSendCar ycxx = response.getYcxx();
        // The price prompt is hidden when sfykj is "1" or the order status is "105" or "106", and
        // shown in every other case.
        if ("1".equals(ycxx.getSfykj()) || "105".equals(ddxx.getDdzt()) || "106".equals(ddxx.getDdzt())) {
            SetViewUtils.setVisible(basicFragment.price_promot_tv, false);
        } else {
            SetViewUtils.setVisible(basicFragment.price_promot_tv, true);
        }
        basicFragment.rentCarOrderDetailstateFragmnt.refreshView(ddxx.getYdrq(), ddxx.getDdztzw(), ddxx.getDdbh(), ddxx.getCllx(), ddxx.getVip_ddztmc());
        basicFragment.briefInfoFragment.refreshView(response);
        basicFragment.rentCarOrderDetailRuleFragment.refreshView(ycxx);
        MeetSendOrderPsg ckxx = response.getCkxx();
        // When ckxx is null, the passenger and contact sections are left as they were drawn
        // before.
        if (ckxx != null) {
            basicFragment.rentCarOrderDetailCarManFragment.refreshView(ckxx.getCkxm(), ckxx.getCksj(), ddxx.getCbzxmc());
            basicFragment.contactInfoFragment.refreshView(ckxx.getLxr(), ckxx.getLxrsj());
        }
        MeetSendOrderDriv sjxx = response.getSjxx();
        // The driver section needs both a sjxx object and a non-blank sjxm; a driver entry with
        // only a phone or plate stays hidden.
        if (sjxx != null
                && StringUtils.isNotBlank(sjxx.getSjxm())) {
            setDrivelInfoViewShow(true);
            basicFragment.rentCarOrderDetailDriverFragment.refreshView(sjxx.getSjxm(), sjxx.getSjdh(), sjxx.getCph(), response.getYcxx().getCxmc());
        } else {
            setDrivelInfoViewShow(false);
        }
        // The insurance block is always hidden when the fragment has one; the null check covers a
        // fragment without it.
        if (basicFragment.insurance_layout != null)
            basicFragment.insurance_layout.setVisibility(View.GONE);
        // Pay info is shown only when zfzt is "1"; it is filled by refreshView(0) and then by
        // refreshView(0) with formatPayInfo().
        if ("1".equals(ddxx.getZfzt())) {
            SetViewUtils.setVisible(basicFragment.payinfo_layout, true);

            basicFragment.payInfoFragment.refreshView(0);
            basicFragment.payInfoFragment.refreshView(0, response.formatPayInfo());
        } else {
            SetViewUtils.setVisible(basicFragment.payinfo_layout, false);
        }
        initcommitlayout();
    }
    /**
     * 司机信息显示隐藏控制
     **/
    public void setDrivelInfoViewShow(boolean isShow) {
        SetViewUtils.setVisible(basicFragment.driver_layout, isShow);
    }

    /**
     * Shared by the top bar's back button and the hardware back key.
     */
    private void onFinish() {
        finish();
    }

    /**
     * The back key finishes the screen directly and is consumed. Other keys get the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 底部布局赋值
     **/
    public void initcommitlayout() {
        MeetSendPrice jgxx = response.getJgxx();
        // Status "106" always shows the sxf amount as the price.
        if ("106".equals(response.getDdxx().getDdzt())) {
            bottomPriceInfo.setTitle("实付金额:");
            bottomPriceInfo.setPrice(jgxx.getSxf());
        } else if ("0".equals(response.getDdxx().getFfgz())) {
            if ("1".equals(response.getDdxx().getZfzt())) {
                if (StringUtils.isNotBlank(jgxx.getSfje()) && (Double.parseDouble(jgxx.getSfje()) > 0)) {
                    bottomPriceInfo.setTitle("实付金额:");
                    if ("113".equals(response.getDdxx().getDdzt())) {
                        bottomPriceInfo.setPrice(jgxx.getWyje());
                    } else {
                        bottomPriceInfo.setPrice(jgxx.getSfje());
                    }
                }
            } else if ("105".equals(response.getDdxx().getDdzt())) {
                if (StringUtils.isNotBlank(jgxx.getSfje()) && (Double.parseDouble(jgxx.getSfje()) > 0)) {
                    bottomPriceInfo.setTitle("应付金额:");
                    bottomPriceInfo.setPrice(jgxx.getSfje());
                }
            } else if ("113".equals(response.getDdxx().getDdzt())) {
                if (StringUtils.isNotBlank(jgxx.getSfje()) && (Double.parseDouble(jgxx.getSfje()) > 0)) {
                    bottomPriceInfo.setTitle("应付金额:");
                    bottomPriceInfo.setPrice(jgxx.getWyje());
                }
            } else {
                if (StringUtils.isNotBlank(jgxx.getYgje()) && (Double.parseDouble(jgxx.getYgje()) > 0)) {
                    bottomPriceInfo.setTitle("预估金额:");
                    bottomPriceInfo.setPrice(jgxx.getYgje());
                }
            }
        } else {
            // For any ffgz other than "0", the amounts are set without a positive check. With
            // sfykj "1" it is sfje when paid and ygje when not. Otherwise a paid order shows sfje
            // for "105" and dbje under "支付金额:" for other statuses, and an unpaid one shows ygje.
            if ("1".equals(response.getYcxx().getSfykj())) {
                if ("1".equals(response.getDdxx().getZfzt())) {
                    bottomPriceInfo.setTitle("实付金额:");
                    bottomPriceInfo.setPrice(jgxx.getSfje());
                } else {
                    bottomPriceInfo.setTitle("应付金额:");
                    bottomPriceInfo.setPrice(jgxx.getYgje());
                }
            } else {
                if ("1".equals(response.getDdxx().getZfzt())) {
                    if ("105".equals(response.getDdxx().getDdzt())) {
                        bottomPriceInfo.setTitle("实付金额:");
                        bottomPriceInfo.setPrice(jgxx.getSfje());
                    } else {
                        bottomPriceInfo.setTitle("支付金额:");
                        bottomPriceInfo.setPrice(jgxx.getDbje());
                    }
                } else {
                    bottomPriceInfo.setTitle("预估金额:");
                    bottomPriceInfo.setPrice(jgxx.getYgje());
                }
            }
        }
        ArrayList<PriceInfo> priceInfos = new ArrayList<PriceInfo>();

        // For status "106", a breakdown appears only when sxf is non-blank and zfzt is "1". Its
        // total is the bottom price chosen above, parsed back to a double.
        if ("106".equals(response.getDdxx().getDdzt())) {
            if (StringUtils.isNotBlank(jgxx.getSxf()) &&
                    "1".equals(response.getDdxx().getZfzt())) {
                PriceInfo info = new PriceInfo();
                info.setName("行程费用合计");
                info.setTotoalPrice(Double.valueOf(bottomPriceInfo.getPrice()));
                ArrayList<PriceItem> priceItems = new ArrayList<PriceItem>();
                PriceItem item = new PriceItem();
                item.setName("支付金额");
                // The paid amount is sfje when sfykj is "1", and dbje otherwise.
                double zFprice = 0;
                if ("1".equals(response.getYcxx().getSfykj())) {
                    zFprice = Double.parseDouble(response.getJgxx().getSfje());
                } else {
                    zFprice = Double.parseDouble(response.getJgxx().getDbje());
                }

                item.setUnitPrice(zFprice + "");
                priceItems.add(item);

                PriceItem item2 = new PriceItem();
				if("1".equals(response.getDdxx().getTkzt())){
					item2.setName("已退金额");
				} else {
					item2.setName("应退金额");
				}
				// The refund line is the negative of paid minus sxf. Paid 100 with sxf 20 gives
				// the text "-80.0". It is labelled "已退金额" when tkzt is "1", and "应退金额" otherwise.
				double tuiPrice = -(zFprice - Double.parseDouble(response.getJgxx().getSxf()));
				item2.setUnitPrice(tuiPrice + "");
				priceItems.add(item2);
                info.setFjjh(priceItems);
                priceInfos.add(info);
                refreshBootomPriceViewShow(priceInfos, "实付金额:");
            } else {
                // A "106" order without sxf or payment clears the breakdown: a null list and an
                // empty title.
                refreshBootomPriceViewShow(null, "");
            }
        } else {
            // For other statuses, a breakdown is built only when ycf parses above zero. Otherwise
            // priceInfos stays empty but is still passed with "合计:".
            if (StringUtils.isNotBlank(jgxx.getYcf()) && Double.parseDouble(jgxx.getYcf()) > 0) {
                PriceInfo info = new PriceInfo();
                info.setName("行程费用合计");
                ArrayList<PriceItem> priceItems = new ArrayList<PriceItem>();
                // With ffgz "0", the first total depends on payment and status. Paid "105" uses
                // sfje with changeToPriceItems. Paid "113", like unpaid "113", is named "违约金" with
                // wyje. Any other paid status leaves the total unset. Any other unpaid status is
                // named "用车费" with ycf.
                if ("0".equals(response.getDdxx().getFfgz())) {
                    if ("1".equals(response.getDdxx().getZfzt())) {
                        if ("105".equals(response.getDdxx().getDdzt())) {
                            info.setTotoalPrice(Double.parseDouble(jgxx.getSfje()));
                            info.setFjjh(response.changeToPriceItems());
                        } else if ("113".equals(response.getDdxx().getDdzt())) {
                            info.setName("违约金");
                            info.setTotoalPrice(Double.parseDouble(jgxx.getWyje()));
                        }
                    } else {
                        if ("113".equals(response.getDdxx().getDdzt())) {
                            info.setName("违约金");
                            info.setTotoalPrice(Double.parseDouble(jgxx.getWyje()));
                        } else {
                            info.setName("用车费");
                            info.setTotoalPrice(Double.parseDouble(jgxx.getYcf()));
                        }
                    }
                } else {
                    // With another ffgz, a paid order whose cfbl parses above 1 gets one item of
                    // cfbl units at ycf, and the total becomes ycf times cfbl. For example, ycf
                    // "30" and cfbl "2" give 60.0.
                    if ("1".equals(response.getDdxx().getZfzt()) && StringUtils.isNotBlank(jgxx.getCfbl()) && Integer.parseInt(jgxx.getCfbl()) > 1) {
                        PriceItem priceItem = new PriceItem();
                        priceItem.setNumber(Integer.parseInt(jgxx.getCfbl()));
                        priceItem.setUnitPrice(jgxx.getYcf());
                        priceItems.add(priceItem);
                        info.setFjjh(priceItems);
                        info.setTotoalPrice(Double.parseDouble(jgxx.getYcf()) * Integer.parseInt(jgxx.getCfbl()));
                    } else {
                        info.setTotoalPrice(Double.parseDouble(jgxx.getYcf()));
                        if ("105".equals(response.getDdxx().getDdzt())) {
                            info.setFjjh(response.changeToPriceItems());
                        }
                    }
                }
                // The "用车行程费用" line captures the total computed so far, for example "¥60.0". The
                // next step then overwrites the header total with the bottom price, or with 0.0
                // when that price is blank, so the header matches the bottom bar while the line
                // keeps the trip figure.
                PriceItem item = new PriceItem();
                item.setName("用车行程费用");
                item.setUnitPrice("¥" + String.valueOf(info.getTotoalPrice()));
                item.setExplain("999");
                info.setTotoalPrice(Double.valueOf(StringUtils.isNotBlank(bottomPriceInfo.getPrice()) ? bottomPriceInfo.getPrice() : "0.0"));
                // Each extra line is appended to the existing list when it is non-empty, or else
                // placed in a new list. The same pattern repeats for the service fee, the
                // insurance fee and the coupons, which fixes the order of the lines.
                if (info.getFjjh() != null && info.getFjjh().size() > 0) {
                    info.getFjjh().add(item);
                } else {
                    ArrayList<PriceItem> priceItems1 = new ArrayList<PriceItem>();
                    priceItems1.add(item);
                    info.setFjjh(priceItems1);
                }
                // The service fee and insurance lines are added only when their amount parses
                // above zero.
                if (StringUtils.isNotBlank(response.getJgxx().getFwf())
                        && Double.parseDouble(response.getJgxx().getFwf()) > 0) {
                    PriceItem item1 = new PriceItem();
                    item1.setName("服务费");
                    item1.setUnitPrice(response.getJgxx().getFwf());
                    if (info.getFjjh() != null && info.getFjjh().size() > 0) {
                        info.getFjjh().add(item1);
                    } else {
                        ArrayList<PriceItem> priceItems1 = new ArrayList<PriceItem>();
                        priceItems1.add(item1);
                        info.setFjjh(priceItems1);
                    }
                }
                //保险费赋值
                if (StringUtils.isNotBlank(jgxx.getBxf()) && Double.parseDouble(jgxx.getBxf()) > 0) {
                    PriceItem item1 = new PriceItem();
                    item1.setName("保险费");
                    item1.setUnitPrice(jgxx.getBxf());
                    if (info.getFjjh() != null && info.getFjjh().size() > 0) {
                        info.getFjjh().add(item1);
                    } else {
                        ArrayList<PriceItem> priceItems1 = new ArrayList<PriceItem>();
                        priceItems1.add(item1);
                        info.setFjjh(priceItems1);
                    }
                }

                // Each coupon becomes a line with its name and "- ¥" followed by its offset
                // string. These amounts are listed only and are not subtracted from any total
                // here.
                if (response != null && response.getYhqxx() != null && response.getYhqxx().getYhqList() != null && response.getYhqxx().getYhqList().size() > 0) {
                    ArrayList<PriceItem> disList = new ArrayList<>();
                    for (CouponInfo couponInfo : response.getYhqxx().getYhqList()) {
                        PriceItem priceItem = new PriceItem();
                        priceItem.setName(couponInfo.getCouponName());//优惠券名称
                        priceItem.setUnitPrice("- ¥" + couponInfo.getOffset_amount_str());
                        priceItem.setExplain("999");
                        disList.add(priceItem);
                    }
                    if (disList.size() > 0) {
                        if (info.getFjjh() != null && info.getFjjh().size() > 0) {
                            info.getFjjh().addAll(disList);
                        } else {
                            ArrayList<PriceItem> priceItems1 = new ArrayList<PriceItem>();
                            priceItems1.addAll(disList);
                            info.setFjjh(priceItems1);
                        }
                    }
                }

                priceInfos.add(info);
            }
            refreshBootomPriceViewShow(priceInfos, "合计:");
        }
        // The buttons are set first, then the click listener, which is replaced on every rebuild.
        // It dispatches on the button title text, so each title compared below must equal one
        // produced by setButtons or by the travelandapprovaltonextorder string.
        setButtons();
        bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {

            @Override
            public void onClick(View view, GroupButton.ButtonConfig cfig) {
                // Cancel builds a fresh request with Orid and the cached version. If ffgz is "0",
                // the reason screen gets MODEL 3 and force "false"; otherwise it gets MODEL 2. For
                // B2G, cllx is added.
                if (cfig.getTitle().equals("取消")) {
                    Intent intent = new Intent(RentCarMeetSendOrderDetailActivity.this, RentCarSelectReasonActivity.class);
                    cancelSpecialOrderRequest = new CARB2CCancelSpecialOrderRequest();
                    cancelSpecialOrderRequest.setDdbh(Orid);
                    cancelSpecialOrderRequest.setVersion(CacheRentCat.getInstance().getVesion());
                    intent.putExtra("CARB2CCancelSpecialOrderRequest", cancelSpecialOrderRequest);
                    if ("0".equals(response.getDdxx().getFfgz())) {
                        intent.putExtra("MODEL", 3);
                        cancelSpecialOrderRequest.setForce("false");
                    } else {
                        intent.putExtra("MODEL", 2);
                    }
                    intent.putExtra("ffgz", response.getDdxx().getFfgz());
                    if ("B2G".equals(VeApplication.getAppTravelType())){
                        intent.putExtra("cllx", response.getDdxx().getCllx());
                    }
                    startActivityForResult(intent, JUMP_CANCEL_REASON);
                } else if (cfig.getTitle().equals("退款")) {
                    Intent intent = new Intent(RentCarMeetSendOrderDetailActivity.this, RentCarSelectReasonActivity.class);
                    cancelSpecialOrderRequest = new CARB2CCancelSpecialOrderRequest();
                    cancelSpecialOrderRequest.setDdbh(Orid);
                    cancelSpecialOrderRequest.setForce("false");
                    cancelSpecialOrderRequest.setVersion(CacheRentCat.getInstance().getVesion());
                    intent.putExtra("CARB2CCancelSpecialOrderRequest", cancelSpecialOrderRequest);
                    intent.putExtra("MODEL", 3);
                    intent.putExtra("ffgz", response.getDdxx().getFfgz());
                    if ("B2G".equals(VeApplication.getAppTravelType())){
                        intent.putExtra("cllx", response.getDdxx().getCllx());
                    }
                    startActivityForResult(intent, 115);
                } else if (cfig.getTitle().equals("支付")) {
                    //支付
                    createOrder();
                } else if ("通过".equals(cfig.getTitle())) {
                    checkApprove(true);
                } else if ("不通过".equals(cfig.getTitle())) {
                    checkApprove(false);
                } else if ("送审".equals(cfig.getTitle())) {
                    goArrroval();
                } else if (cfig.getTitle().equals("确认完成")) {
                    showsurecancledialog(2);
                } else if (cfig.getTitle().equals("查看退款单")) {
                    Intent intent = new Intent(RentCarMeetSendOrderDetailActivity.this, RentCarMeetSendRefundOrderDetailActivity.class);
                    intent.putExtra("tgorder", response.getDdxx().getTgdh());
                    intent.putExtra("Interface_type", 1);
                    startActivity(intent);
                } else if (cfig.getTitle().equals("终止审批")) {
                    // getDDLX and getDDBH supply the order type "10001" and Orid to the stop call.
                    TravelLogic.stopApproveOrder(getDDLX(), getDDBH(), RentCarMeetSendOrderDetailActivity.this, new ResultImpl() {
                        @Override
                        public void onResult(boolean result) {
                            // After stopping the approval this clears isShowZz, then redraws from
                            // the existing response without a new request, so the rebuilt buttons
                            // no longer offer the stop.
                            if (result) {
                                isShowZz = false;
                                refreshView();
                            }
                        }
                    });
                } else if (cfig.getTitle().equals(getResources().getString(R.string.travelandapprovaltonextorder))) {
                    TravelLogic.toNextApproveOrder(RentCarMeetSendOrderDetailActivity.this, Orid);
                }
            }
        });
        // The bar is sized to match its parent and handed to the base class only after title,
        // price, buttons and listener are all in place.
        bottomPriceInfo.setIsviewheightmatch_parent(true);
        refreshBootomPriceViewShow(bottomPriceInfo);
    }

    /**
     * Builds one related-order entry of type "10001" with the order number and a price. With sfykj
     * "1" the price is ygje; otherwise it is ygje plus ycf through Arith.add, so 80 and 30 give
     * "110.0". The callback keeps the approver interface for onActivityResult and reloads the
     * order when asked.
     */
    public void goArrroval() {
        List<RelatedOrderInfo> arrayList = new ArrayList<>();
        if (response != null) {
            RelatedOrderInfo relatedOrderInfo = new RelatedOrderInfo();
            relatedOrderInfo.setOtp("10001");
            relatedOrderInfo.setOno(response.getDdxx().getDdbh());
            relatedOrderInfo.setPri(String.valueOf("1".equals(response.getYcxx().getSfykj()) ? Double.parseDouble(response.getJgxx().getYgje()) :
                    Arith.add(Double.parseDouble(response.getJgxx().getYgje()), Double.parseDouble(response.getJgxx().getYcf()))));
            arrayList.add(relatedOrderInfo);
        }
        CommonlyLogic.showApprovalViewShow(this, "23", "1", false, arrayList,null, null, new OrderDetailInterface() {
            @Override
            public void refreshViewRequest() {
                refreshOrderDetail();
            }

            @Override
            public void refreshCommonSendApproveInterface(CommonSendApproveInterface commonsendapproveinterface) {
                chooseapprovepeopleinterface = commonsendapproveinterface;
            }
        });
    }

    /**
     * 确认支付
     **/
    private void createOrder() {

        if ("0".equals(response.getDdxx().getFfgz())) {
            PayCache.getInstance().ffgz = response.getDdxx().getFfgz();
            if ("105".equals(response.getDdxx().getDdzt())) {
                jumpToPayActivity(response.getJgxx().getSfje());
            } else if ("113".equals(response.getDdxx().getDdzt())) {
                jumpToPayActivity(response.getJgxx().getWyje());
            } else {
                isdk = true;
                jumpToPayActivity(response.getJgxx().getYgje());
            }

        } else {
            MeetSendPrice jgxx = response.getJgxx();
            if ("1".equals(response.getYcxx().getSfykj())) {
                jumpToPayActivity(jgxx.getYgje());
            } else {
                CustomDialog dialog = new CustomDialog(this);
                double serviceprice = StringUtils.isNotBlank(jgxx.getFwf()) ? Double.parseDouble(jgxx.getFwf()) : 0;
                double carPrice = Double.parseDouble(jgxx.getYcf());
                double zfprice = Arith.add(serviceprice, Arith.mul(carPrice, 2));
                isdk = true;
                jumpToPayActivity(String.valueOf(zfprice));
            }
        }
    }

    /**
     * Sends a single OrderInfo with product "1000", type "10001", the order number and the amount
     * to WXPayEntryActivity. The bundle also carries the whole response, SceneType "23", and CLLX
     * for B2G.
     */
    private void jumpToPayActivity(String dffje) {
        Intent intent = new Intent();
        ArrayList<OrderInfo> orderInfos = new ArrayList<OrderInfo>();
        OrderInfo orderInfoChoice = new OrderInfo();
        orderInfoChoice.setCpbh("1000");
        orderInfoChoice.setDdbh(response.getDdxx().getDdbh());
        orderInfoChoice.setDdlx("10001");

        //扣除抵扣金额
        if (response != null && response.getJgxx() != null && StringUtils.isNotBlank(response.getJgxx().getDkje()) && isdk) {
            // dkje is subtracted only when isdk is set and the amount is strictly greater than it,
            // so 90 with dkje 20 gives "70.0". An equal or smaller amount, or a value that fails
            // to parse, passes through unchanged.
            try {
                if (Double.valueOf(dffje) > Double.valueOf(response.getJgxx().getDkje())) {
                    dffje = String.valueOf(Arith.sub(Double.parseDouble(dffje), Double.parseDouble(response.getJgxx().getDkje())));
                }
            } catch (Exception e) {
            }
        }

        orderInfoChoice.setDdje(dffje);

        orderInfos.add(orderInfoChoice);
        Bundle bundle = new Bundle();
        if ("B2G".equals(VeApplication.getAppTravelType())){
            bundle.putString("CLLX",response.getDdxx().getCllx());
        }
        bundle.putSerializable("ycresponse",response);
        bundle.putSerializable("OrderInfos", orderInfos);
        intent.setClass(this, WXPayEntryActivity.class);
        bundle.putString("SceneType", "23");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 设置底部按钮
     **/
    private void setButtons() {
        ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<GroupButton.ButtonConfig>();
        MeetSendOrderInfo ddxx = response.getDdxx();
        GroupButton.ButtonConfig buttonConfig = new GroupButton.ButtonConfig();
        if (model == 2) {
            if (isShowSp) {
                buttons.add(new GroupButton.ButtonConfig("不通过"));
                buttons.add(new GroupButton.ButtonConfig("通过"));
            }
            if (isShowZz)
                buttons.add(new GroupButton.ButtonConfig("终止审批"));
            if (czlx == 1)
                buttons.add(new GroupButton.ButtonConfig(
                        getResources()
                                .getString(R.string.travelandapprovaltonextorder)));
        } else {
            if ("1".equals(ddxx.getSfqx())) {
                buttonConfig.setTitle("取消");
                buttons.add(buttonConfig);
            }

            GroupButton.ButtonConfig buttonConfig1 = new GroupButton.ButtonConfig();
            if ("1".equals(ddxx.getSfzf())) {
                buttonConfig1.setTitle("支付");
                buttons.add(buttonConfig1);
            }
            GroupButton.ButtonConfig buttonConfig6 = new GroupButton.ButtonConfig();
            if ("1".equals(ddxx.getSfkyss())) {
                buttonConfig6.setTitle("送审");
                buttons.add(buttonConfig6);
            }
            GroupButton.ButtonConfig buttonConfig2 = new GroupButton.ButtonConfig();
            if ("1".equals(ddxx.getSftd())) {
                buttonConfig2.setTitle("退款");
                buttons.add(buttonConfig2);
            }
            GroupButton.ButtonConfig buttonConfig3 = new GroupButton.ButtonConfig();
            if ("1".equals(ddxx.getSfqr())) {
                buttonConfig3.setTitle("确认完成");
                buttons.add(buttonConfig3);
            }
            if (!"0".equals(ddxx.getFfgz()) && StringUtils.isNotBlank(ddxx.getTgdh())) {
                GroupButton.ButtonConfig buttonConfig4 = new GroupButton.ButtonConfig();
                buttonConfig4.setTitle("查看退款单");
                buttons.add(buttonConfig4);
            }
        }
        bottomPriceInfo.setButtons(buttons);
    }

    /**
     * 审批通过或不通过
     **/
    protected void checkApprove(final boolean isAllow) {
        TravelLogic.approveOrder(this, isAllow, new ResultImpl() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    isShowSp = false;
                    refreshOrderDetail();
                }
            }
        }, getDDLX(), Orid, bpmId);
    }

    /**
     * Type 0 asks for confirmation and then opens the reason screen with MODEL 2; type 2 sends the
     * confirm-finish request. Any other type shows an empty message and only dismisses. The click
     * handler calls this only with 2.
     */
    private void showsurecancledialog(final int type) {

        String message = "";
        if (type == 0) {
            message = "是否确定取消该订单？";
        } else if (type == 2) {
            message = "是否确认完成服务？";
        }
        HotelLogic.callSimplePormoDialog(this, message,
                "确定",
                new HotelInter.SimpleDialogCallBack() {

                    @Override
                    public void execut(CustomDialog dialog) {
                        if (type == 0) {
                            Intent intent = new Intent(RentCarMeetSendOrderDetailActivity.this, RentCarSelectReasonActivity.class);
                            cancelSpecialOrderRequest = new CARB2CCancelSpecialOrderRequest();
                            cancelSpecialOrderRequest.setDdbh(Orid);
                            cancelSpecialOrderRequest.setVersion(CacheRentCat.getInstance().getVesion());
                            intent.putExtra("CARB2CCancelSpecialOrderRequest", cancelSpecialOrderRequest);
                            intent.putExtra("MODEL", 2);
                            startActivityForResult(intent, JUMP_CANCEL_REASON);
                        } else if (type == 2) {
                            doConfirmFinishRequest();
                        }
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Sends Orid with the version from the current response, not the cached one. A success reloads
     * the order. An error reply and a network failure show the same toast and leave the screen as
     * it is.
     */
    private void doConfirmFinishRequest() {
        final RentCargetRefundPriceRequest request = new RentCargetRefundPriceRequest();
        request.setDdbh(Orid);
        request.setVersion(response.getVersion());

        String xml = request.toXML();
        new ProgressDialog(this, true).startNetWork(new RequestForJson(
                VeApplication.getAppTravelType()).car_confirmServiceFinish(xml),
                new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String result) {
                        // This local response shadows the field, so the field keeps the order
                        // detail.
                        BaseResponse response = PraseUtils.parseJson(result, BaseResponse.class);
                        if (response.isSuccess()) {
                            refreshOrderDetail();
                        } else {
                            ToastUtils.Toast_default("确认服务完成失败，请重试！");
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg,
                                          ProgressDialog pd) {
                        ToastUtils.Toast_default("确认服务完成失败，请重试！");
                    }
                }
        );
    }


    /**
     * Inflates the cancel dialog layout, centres it, and shows it. Its submit button only
     * dismisses the dialog, inside the click-tracking calls.
     */
    public void showcancledialog2() {
        final CustomDialog builder = new CustomDialog(this);
        View customView = LayoutInflater.from(this).inflate(
                R.layout.rentcar_orderdetail_cancle_dialog_layout, null);
        builder.setContentView(customView);
        builder.setType(0);
        builder.setGravity(Gravity.CENTER);
        Button dialog_comform_btn = (Button) customView
                .findViewById(R.id.orderdetail_dialog_submit_btn);
        dialog_comform_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, RentCarMeetSendOrderDetailActivity.class);
                builder.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        builder.showDialog();
    }

    /**
     * JUMP_CANCEL_REASON reloads only on a true CANCEL_RESULT, while 115 reloads on every return.
     * The approver-choice code forwards the chosen people. WRITETRAVELINFOCOMPLETE with result 101
     * reopens the send-for-approval flow.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == JUMP_CANCEL_REASON) {
            if (data != null) {
                boolean tag = data.getBooleanExtra("CANCEL_RESULT", false);
                if (tag) {
                    refreshOrderDetail();
                }
            }
        } else if (115 == requestCode) {
            refreshOrderDetail();
        } else if (requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE) {
            if (data != null) {
                // The "contacts" list is converted into approvers; a null or empty result ends
                // here without a change.
                List<ApproverPeopleInfo> list = CommonlyLogic.changeClkMXToApproverPeople((ArrayList) data.getExtras().getSerializable(
                        "contacts"));
                if (list == null || list.isEmpty()) {
                    return;
                } else {
                    refreshSendApproveChoosePeople(list);
                }
            }
        } else if (requestCode == CommonlyLogic.WRITETRAVELINFOCOMPLETE && resultCode == 101) {
            goArrroval();
        }
    }

    public void showConfirmCancleDialog(String orderNo) {

    }

    /**
     * Does nothing until goArrroval's callback has stored the approver interface.
     */
    public void refreshSendApproveChoosePeople(
            List<ApproverPeopleInfo> approverPeople) {
        if (chooseapprovepeopleinterface != null)
            chooseapprovepeopleinterface
                    .refreshsendApproveChoosePeople(approverPeople);

    }

    @Override
    public String getDDBH() {
        return Orid;
    }

    /**
     * Same order type "10001" as used by goArrroval and jumpToPayActivity; TravelLogic receives it
     * for the approve and stop calls.
     */
    @Override
    public String getDDLX() {
        return "10001";
    }

}
