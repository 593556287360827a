package cn.fenritor.android.flight.newAdater;

import android.app.Activity;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.Config;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.FlightTicketCabinListActivity;
import cn.fenritor.android.flight.bean.CouponCombinationInfo;
import cn.fenritor.android.flight.bean.CouponInfoBean;
import cn.fenritor.android.flight.bean.CouponbjInfo;
import cn.fenritor.android.flight.bean.Wgbean;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightDetailParentGroudList;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailRes;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketPatResponseInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightVoyage;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightTicketPatRequest;
import cn.fenritor.android.flight.response.FlightBookVerifyNewResponse;
import cn.fenritor.android.flight.response.FlightTicketPatResponse;
import cn.fenritor.android.flight.utils.DHC_Pop_Tips;
import cn.fenritor.android.flight.utils.Dhc_popwg;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

@Instrumented
public class FlightNewCabinListExpandAdapter extends BaseExpandableListAdapter implements View.OnClickListener {
    private Activity context;
    private FilghtTicketListingInfo fightticketinfo;

    private FlightTicketDetailRes ticketdetailresponse;

    private List<FlightDetailParentGroudList> parentgrouplist;
    DHC_Pop_Tips dhc_pop_tips;
    Dhc_popwg dhc_popwg;



    //向后台获取特价
    private void getPatPrice(final FlightTicketDetailResInfo groupinfo) {
        FlightTicketPatRequest request = new FlightTicketPatRequest();
        List<FlightVoyage> hcxxjh = new ArrayList<>();
        FlightVoyage hcxx = new FlightVoyage();
        hcxx.setHbh(fightticketinfo.getHbh());
        hcxx.setSid(fightticketinfo.getSid());
        hcxx.setCw(groupinfo.getCwdm());
        hcxx.setZcid(groupinfo.getZcid());
        hcxxjh.add(hcxx);
        request.setHcxxjh(hcxxjh);
        // The cached search may be null. In that case the request goes out with no cllx or cxrjh
        // and relies on the segment fields alone.
        FlightB2GSearchRequest goSearchRequest = CacheFlightCommonData.goSearchRequest;
        if (goSearchRequest != null) {
            request.setCllx(goSearchRequest.getCllx());
            request.setCxrjh(goSearchRequest.getCxrjh());
        }

        new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryPatBySegment(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            // When the request fails, groupinfo is left as it was: no flag is set, no toast is
            // shown and the list is not refreshed.
            @Override
            public void onFailure(HttpException e, String msg, ProgressDialog dialog) {

            }
            @Override
            public String onSuccess(String respone) {
                FlightTicketPatResponse patResponse = PraseUtils.parseJson(respone, FlightTicketPatResponse.class);
                // A response that is not successful shows the server's own message from getRtp
                // instead of the generic failure toast, and still marks the cabin as failed.
                if (patResponse.isSuccess()) {
                    List<FlightTicketPatResponseInfo> jgxxjh = patResponse.getJgxxjh();
                    if (jgxxjh != null && !jgxxjh.isEmpty()) {
                        FlightTicketPatResponseInfo patResponseInfo = null;
                        // The loop does not stop at the first match, so when several entries have
                        // passenger type "1" the last one in the list supplies the price.
                        for (int i = 0; i < jgxxjh.size(); i++) {
                            FlightTicketPatResponseInfo patResponseInfo2 = jgxxjh.get(i);
                            if ("1".equals(patResponseInfo2.getCjrlx())) {
                                patResponseInfo = patResponseInfo2;
                            }
                        }
                        if (patResponseInfo != null) {
                            double pj = patResponseInfo.getPj();
                            // A returned price of exactly 0 counts as a failed lookup. The cabin
                            // keeps its old xsj and is flagged with setIspatsuccess(false).
                            if (0 != pj) {
                                //将获取的特价保存刷新
                                groupinfo.setXsj(pj);
                                notifyDataSetChanged();
                            } else {
                                ToastUtils.Toast_default("获取特价失败!");
                                groupinfo.setIspatsuccess(false);
                                notifyDataSetChanged();
                            }
                        } else {
                            ToastUtils.Toast_default("获取特价失败!");
                            groupinfo.setIspatsuccess(false);
                            notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.Toast_default("获取特价失败!");
                        groupinfo.setIspatsuccess(false);
                        notifyDataSetChanged();
                    }
                } else {
                    groupinfo.setIspatsuccess(false);
                    ToastUtils.Toast_default(patResponse.getRtp());
                    notifyDataSetChanged();
                }

                // The null return is the callback's result value and carries no data. All the work
                // is done through groupinfo and notifyDataSetChanged.
                return null;
            }
        });

    }

    //刷新父布局数据
    public void updataExpandDetailData(FilghtTicketListingInfo fightticketinfo, FlightTicketDetailRes detailres,
                                       ArrayList<FlightDetailParentGroudList> detaillist) {
        this.ticketdetailresponse = detailres;
        this.parentgrouplist = detaillist;
        this.fightticketinfo = fightticketinfo;
        // The refresh runs after all three fields are set, so views are never built from a mix of
        // old and new data.
        notifyDataSetChanged();
    }

    /**
     * Copies a coupon combination into the CouponInfoBean form field by field. A null or empty
     * coupon list gives an empty list, never null.
     */
    public CouponInfoBean.CouponCombinationListBean getInfoForbj(CouponCombinationInfo data) {
        CouponInfoBean.CouponCombinationListBean infoBean = new CouponInfoBean.CouponCombinationListBean();
        infoBean.setPackageH5Url(data.getPackageH5Url());
        infoBean.setPackageName(data.getPackageName());
        List<CouponInfoBean.CouponCombinationListBean.CouponListBean> list = new ArrayList<>();
        // Each CouponbjInfo becomes a new CouponListBean, and the order of the source list is
        // kept.
        if (data.getCouponList() != null && data.getCouponList().size() > 0) {
            for (CouponbjInfo listBean : data.getCouponList()) {
                CouponInfoBean.CouponCombinationListBean.CouponListBean bean = new CouponInfoBean.CouponCombinationListBean.CouponListBean();
                bean.setActiveIcon(listBean.getActiveIcon());
                bean.setCouponId(listBean.getCouponId());
                bean.setCouponName(listBean.getCouponName());
                bean.setCouponNum(listBean.getCouponNum());
                bean.setDetailH5Url(listBean.getDetailH5Url());
                bean.setInsuranceInfo(listBean.getInsuranceInfo());
                bean.setInsuranceType(listBean.getInsuranceType());
                bean.setProductType(listBean.getProductType());
                list.add(bean);
            }
        }
        infoBean.setCouponList(list);
        return infoBean;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The tracking enter and end calls must bracket the whole handler, including every case
        // that gets added to the switch.
        MethodInfo.onClickEventEnter(view, FlightNewCabinListExpandAdapter.class);
        switch (view.getId()) {


        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        MethodInfo.onClickEventEnd();
    }

    /**
     * Shows the travel-policy warning only when getWeiBeiItemsExplain is non-empty. Without an
     * explanation the booking goes straight on through saveFlightDataAndDoNext.
     */
    private void showViolationsDialog(final FlightTicketDetailResInfo flightTicketDetailResInfo, int position, final boolean isPrivate) {
        addnoticeinfoData(new ArrayList<>(), position, flightTicketDetailResInfo);


        String wbci = flightTicketDetailResInfo.getWeiBeiItemsExplain();
        if (StringUtils.isNotEmpty(wbci)) {
            Wgbean bean = new Wgbean();
            bean.setTv_conent("您当前选择的舱位违背了''" + wbci.trim() + "''的差旅标准");
            // The popup comes from getInstance and is stored in the field. The click listeners
            // read dhc_popwg when they run, not when they were created, so they dismiss whatever
            // instance the field holds at that moment.
            dhc_popwg = Dhc_popwg.getInstance();
            dhc_popwg.init(FlightTicketCabinListActivity.flightTicketCabinListActivity, bean, new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
                    dhc_popwg.disPop();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            }, new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
                    // For a private trip with no Config.reason set, booking waits for the user to
                    // confirm a second tip popup. In every other case saveFlightDataAndDoNext runs
                    // at once.
                    if (isPrivate && null == Config.reason) {
                        dhc_pop_tips = DHC_Pop_Tips.getInstance();
                        dhc_pop_tips.init(context, new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
                                dhc_pop_tips.disPop();
                                saveFlightDataAndDoNext(fightticketinfo, flightTicketDetailResInfo);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                MethodInfo.onClickEventEnd();
                            }
                        });
                        dhc_pop_tips.initPop();
                        dhc_pop_tips.showPop();
                    } else {
                        saveFlightDataAndDoNext(fightticketinfo, flightTicketDetailResInfo);
                    }
                    // The warning popup is dismissed on both paths, so while the tip popup is open
                    // the warning is already gone.
                    dhc_popwg.disPop();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
            dhc_popwg.initPop();
            dhc_popwg.showPop();
        } else {
            saveFlightDataAndDoNext(fightticketinfo, flightTicketDetailResInfo);
        }
    }

    private void showChangePriceDialog(final FilghtTicketListingInfo fightticketinfo, final FlightTicketDetailResInfo flightTicketDetailResInfo, final ResultImpl result, final String ruleid, String priceRuleTips, String priceRuleTipsOne) {
        // The popup appears only if at least one tip is non-empty. If both are empty,
        // doChoosePrice runs with no prompt.
        if (StringUtils.isNotEmpty(priceRuleTips) || StringUtils.isNotEmpty(priceRuleTipsOne)) {
            Wgbean bean = new Wgbean();
            bean.setTv_conent(priceRuleTips);
            bean.setTv_conent_one(priceRuleTipsOne);
            dhc_popwg = Dhc_popwg.getInstance();
            dhc_popwg.init(FlightTicketCabinListActivity.flightTicketCabinListActivity, bean, new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
                    dhc_popwg.disPop();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            }, new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
                    // The popup is dismissed before doChoosePrice, so anything that flow shows
                    // opens with this popup already gone.
                    dhc_popwg.disPop();
                    doChoosePrice(fightticketinfo, flightTicketDetailResInfo, result, ruleid);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
            dhc_popwg.initPop();
            dhc_popwg.showPop();
        } else {
            doChoosePrice(fightticketinfo, flightTicketDetailResInfo, result, ruleid);
        }
    }

    /**
     * Both buttons only close the popup. This dialog never leads to a booking, because the control
     * mode forbids booking a cabin that breaks the policy.
     */
    private void showTicketCotrolDialog(FlightTicketDetailResInfo flightTicketDetailResInfo) {
        Wgbean bean = new Wgbean();
        // getWeiBeiItemsExplain is trimmed with no check, so callers must pass a cabin whose
        // explanation is not null.
        String wgri = "''" + flightTicketDetailResInfo.getWeiBeiItemsExplain().trim() + "''";
        bean.setTv_conent("您违背了" + wgri + "的差旅标准，由于管控方式设定不允许预订，请重新选择航班舱位");
        bean.setLeftBottomShow(false);
        bean.setRightBottomName("确定");
        dhc_popwg = Dhc_popwg.getInstance();
        dhc_popwg.init(FlightTicketCabinListActivity.flightTicketCabinListActivity, bean, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
                dhc_popwg.disPop();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        }, new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
                dhc_popwg.disPop();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        dhc_popwg.initPop();
        dhc_popwg.showPop();
    }

    /**
     * Shown when booking verification fails. The text is the server message from getRtp.
     */
    private void showBookVerifyFailDialog(FlightBookVerifyNewResponse verifyResponse, final FilghtTicketListingInfo flightTicketListingInfo, final FlightTicketDetailResInfo flightTicketDetailResInfo, final ResultImpl result) {
        Wgbean bean = new Wgbean();
        bean.setTv_conent(verifyResponse.getRtp());
        bean.setLeftBottomName("取消");
        bean.setRightBottomName("预定");
        dhc_popwg = Dhc_popwg.getInstance();
        dhc_popwg.init(FlightTicketCabinListActivity.flightTicketCabinListActivity, bean, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
                dhc_popwg.disPop();
                // Cancel reports false through result so the caller can stop its flow.
                result.onResult(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        }, new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
                dhc_popwg.disPop();
                // Booking anyway goes back through doChoosePrice with an empty rule id, so no
                // price-rule id is sent on this path.
                doChoosePrice(flightTicketListingInfo, flightTicketDetailResInfo, result, "");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        dhc_popwg.initPop();
        dhc_popwg.showPop();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getGroupTypeCount() {
        return 2;
    }

}
