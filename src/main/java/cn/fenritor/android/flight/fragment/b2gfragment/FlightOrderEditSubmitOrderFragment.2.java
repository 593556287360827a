package cn.fenritor.android.flight.fragment.b2gfragment;
import android.text.TextUtils;
import android.util.Log;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.flight.bean.ActiceCouponInfosBean;
import cn.fenritor.android.flight.bean.ActivityCouponInfo;
import cn.fenritor.android.flight.bean.CouponInfoBean;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketDetailPrice;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.member.logic.YouhuiJineLogic;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the fee breakdown shown on the order confirmation screen. It combines fares, taxes,
 * service fees, insurance, delivery and coupons into PriceInfo groups. Each group holds its
 * PriceItem rows.
 */
public class FlightOrderEditSubmitOrderFragment extends BaseFragment {

    //返程信息
    private FlightTicketDetailPrice backTicketDetailPrice;
    /**
     * Outbound prices. These are always present, unlike backTicketDetailPrice, which is read only
     * when flighttravle_type == 2 and it is non-null.
     */
    private FlightTicketDetailPrice goTicketDetailPrice = new FlightTicketDetailPrice();

    /**
     * 保险数据
     */
    private List<CommonInsuranceTypeInfo> insuranceinsos;
    /**
     * When true, a round trip is priced for insurance like a single leg: no "(全程)" suffix, no
     * doubled count and no coupon lookup.
     */
    private boolean notaddbackinsurance;
    /**
     * Per-adult surcharge for the outbound leg. It is added to both the adult fare line and the
     * leg total, but never to child or infant fares.
     */
    private double gozjCount = 0;
    private double backzjCount = 0;
    /**
     * Running total kept across calls. This method only adds the insurance sum to it and then
     * subtracts coupons. Ticket and service totals are not added here.
     */
    private double talprice;
    private ArrayList<MemberCentTicketListinfo> youhuiquandata;

    /**
     * 实例化费用明细列表
     *
     * @param priceInfos
     */
    private void initPriceInfoListData(ArrayList<PriceInfo> priceInfos) {
        PriceInfo priceInfo = new PriceInfo();
        if (CacheFlightCommonData.flighttravle_type == 2) {
            priceInfo.setName("去程(包含机建/燃油)");
        } else {
            priceInfo.setName("单程(包含机建/燃油)");
        }
        //票面+机建+增值保障费
        double gophprice0 = Arith.add(goTicketDetailPrice.getTicketPriceTal(), goTicketDetailPrice
                .getFlightBadyBuliderAndFuelTal());
        // The surcharge is multiplied by adults only. For example, a fare total of 1000, gozjCount
        // 20 and 2 adults give 1000 + 40 = 1040.
        gophprice0 = Arith.add(gophprice0, gozjCount * goTicketDetailPrice.getAdultCount());

        //回程
        double backphpricetal0 = 0;

        // The return leg counts only for a round trip that also has return data. Otherwise
        // backphpricetal0 stays 0 and the coupon base is the outbound total alone.
        if (CacheFlightCommonData.flighttravle_type == 2 && backTicketDetailPrice != null) {
            backphpricetal0 = Arith.add(backTicketDetailPrice.getTicketPriceTal(), backTicketDetailPrice
                    .getFlightBadyBuliderAndFuelTal());
            backphpricetal0 = Arith.add(backphpricetal0, backzjCount * backTicketDetailPrice
                    .getAdultCount());
        }

        priceInfo.setTotoalPrice(gophprice0);
        ArrayList<PriceItem> fjjh = new ArrayList<>();
        //成人
        int adultCount = goTicketDetailPrice.getAdultCount();
        if (adultCount != 0) {
            //票面价
            double tpadultp = goTicketDetailPrice.getTicketPriceAdult();
            //单个机建费
            double fpadultp = goTicketDetailPrice.getFlightAdultBulider();
            //单个燃油费
            double fuadultp = goTicketDetailPrice.getFlightAdultFuel();

            // The shown adult unit fare already includes the surcharge. For example, a 500 fare
            // with gozjCount 20 shows 520 × adultCount, which matches the leg total.
            addPriceItem(fjjh, adultCount, "成人", FormatUtils.formatPrice(tpadultp+gozjCount));
            addPriceItem(fjjh, adultCount, "机建", FormatUtils.formatPrice(fpadultp));
            addPriceItem(fjjh, adultCount, "燃油", FormatUtils.formatPrice(fuadultp));
        }
        //儿童
        int childrenCount = goTicketDetailPrice.getChildrenCount();
        if (childrenCount != 0) {
            //票面价
            double tpadultp = goTicketDetailPrice.getTicketPriceChildren();
            //单个机建费
            double fpadultp = goTicketDetailPrice.getFlightChildrenBulider();
            //单个燃油费
            double fuadultp = goTicketDetailPrice.getFlightChildrenFuel();

            addPriceItem(fjjh, childrenCount, "儿童", FormatUtils.formatPrice(tpadultp));
            addPriceItem(fjjh, childrenCount, "机建", FormatUtils.formatPrice(fpadultp));
            addPriceItem(fjjh, childrenCount, "燃油", FormatUtils.formatPrice(fuadultp));
        }
        //婴儿
        int babyCount = goTicketDetailPrice.getBadyCount();
        if (babyCount != 0) {
            //票面价
            double tpadultp = goTicketDetailPrice.getTicketPriceBady();
            //单个机建费
            double fpadultp = goTicketDetailPrice.getFlightBadyBulider();
            //单个燃油费
            double fuadultp = goTicketDetailPrice.getFlightBadyFuel();

            addPriceItem(fjjh, babyCount, "婴儿", FormatUtils.formatPrice(tpadultp));
            addPriceItem(fjjh, babyCount, "机建", FormatUtils.formatPrice(fpadultp));
            addPriceItem(fjjh, babyCount, "燃油", FormatUtils.formatPrice(fuadultp));
        }

        priceInfo.setFjjh(fjjh);
        priceInfos.add(priceInfo);

        if (CacheFlightCommonData.flighttravle_type == 2 && backTicketDetailPrice != null) {
            PriceInfo backPriceInfo = new PriceInfo();
            backPriceInfo.setName("回程(包含机建/燃油)");
            backPriceInfo.setTotoalPrice(backphpricetal0);
            ArrayList<PriceItem> backfjjh = new ArrayList<>();
            int backAdultCount = backTicketDetailPrice.getAdultCount();
            if (backAdultCount != 0) {
                //票面价
                double abtpadultp = backTicketDetailPrice.getTicketPriceAdult();
                //单个机建费
                double fpadultp = backTicketDetailPrice.getFlightAdultBulider();
                //单个燃油费
                double fuadultp = backTicketDetailPrice.getFlightAdultFuel();

                addPriceItem(backfjjh, backAdultCount, "成人", FormatUtils.formatPrice(abtpadultp+backzjCount));
                addPriceItem(backfjjh, backAdultCount, "机建", FormatUtils.formatPrice(fpadultp));
                addPriceItem(backfjjh, backAdultCount, "燃油", FormatUtils.formatPrice(fuadultp));
            }
            //儿童
            int backChildrenCount = backTicketDetailPrice.getChildrenCount();
            if (backChildrenCount != 0) {
                //票面价
                double tpadultp = backTicketDetailPrice.getTicketPriceChildren();
                //单个机建费
                double fpadultp = backTicketDetailPrice.getFlightChildrenBulider();
                //单个燃油费
                double fuadultp = backTicketDetailPrice.getFlightChildrenFuel();

                addPriceItem(backfjjh, backChildrenCount, "儿童", FormatUtils.formatPrice(tpadultp));
                addPriceItem(backfjjh, backChildrenCount, "机建", FormatUtils.formatPrice(fpadultp));
                addPriceItem(backfjjh, backChildrenCount, "燃油", FormatUtils.formatPrice(fuadultp));
            }
            //婴儿
            int backbabyCount = backTicketDetailPrice.getBadyCount();
            if (backbabyCount != 0) {
                //票面价
                double tpadultp = backTicketDetailPrice.getTicketPriceBady();
                //单个机建费
                double fpadultp = backTicketDetailPrice.getFlightBadyBulider();
                //单个燃油费
                double fuadultp = backTicketDetailPrice.getFlightBadyFuel();

                addPriceItem(backfjjh, backbabyCount, "婴儿", FormatUtils.formatPrice(tpadultp));
                addPriceItem(backfjjh, backbabyCount, "机建", FormatUtils.formatPrice(fpadultp));
                addPriceItem(backfjjh, backbabyCount, "燃油", FormatUtils.formatPrice(fuadultp));
            }
            backPriceInfo.setFjjh(backfjjh);
            priceInfos.add(backPriceInfo);
        }
        //优惠券
        double totalprice = Arith.add(gophprice0, backphpricetal0);
        ArrayList<PriceItem> youhui_fjjh = new ArrayList<PriceItem>();

        // Type "1" is the ticket coupon, computed on the fare totals of both legs without service
        // fees. Its detail rows go into youhui_fjjh, which the insurance coupon below shares.
        double yhj_gophp = YouhuiJineLogic.getInstance().getYouhuijine(youhuiquandata, totalprice, "1",
                youhui_fjjh);
        //服务费
        double servicePriceTal0 = Arith.add(goTicketDetailPrice.getServicePriceTal(), 0);
        //获取所有服务费
        if (CacheFlightCommonData.flighttravle_type == 2 && backTicketDetailPrice != null) {
            // Both legs' service fees are summed only to decide whether any service section is
            // shown. Each leg then adds its own row only if that leg's fee is positive.
            servicePriceTal0 = Arith.add(backTicketDetailPrice.getServicePriceTal(), servicePriceTal0);
        }

        //服务费
        int npeoplenumbers = goTicketDetailPrice.getAdultCount() + goTicketDetailPrice
                .getChildrenCount() + goTicketDetailPrice.getBadyCount();
        if (servicePriceTal0 > 0) {
            if (goTicketDetailPrice.getServicePriceTal() > 0) {
                PriceInfo fuwuFeiInfo = new PriceInfo();
                if (CacheFlightCommonData.flighttravle_type == 2) {
                    // The head count comes from the outbound passengers and is reused for the
                    // return row as well.
                    fuwuFeiInfo.setName("去程服务费(" + npeoplenumbers + ")人");
                } else {
                    fuwuFeiInfo.setName("单程服务费(" + npeoplenumbers + ")人");
                }
                fuwuFeiInfo.setTotoalPrice(goTicketDetailPrice.getServicePriceTal());
                ArrayList<PriceItem> fuwu_fjjh = new ArrayList<>();
                // Per-type rows are skipped when that type has no passengers or a zero unit fee.
                // The row total may then exceed the sum of the shown items.
                if (adultCount != 0 && goTicketDetailPrice.getServicePrice() != 0) {
                    addPriceItem(fuwu_fjjh, adultCount, "成人服务费", FormatUtils.formatPrice(goTicketDetailPrice
                            .getServicePrice()));
                }

                if (childrenCount != 0 && goTicketDetailPrice.getChildrenServicePrice() != 0) {
                    addPriceItem(fuwu_fjjh, childrenCount, "儿童服务费", FormatUtils.formatPrice
                            (goTicketDetailPrice.getChildrenServicePrice()));
                }
                if (babyCount != 0 && goTicketDetailPrice.getBabyServicePrice() != 0) {
                    addPriceItem(fuwu_fjjh, babyCount, "婴儿服务费", FormatUtils.formatPrice(goTicketDetailPrice
                            .getBabyServicePrice()));
                }
                fuwuFeiInfo.setFjjh(fuwu_fjjh);
                priceInfos.add(fuwuFeiInfo);
            }

            //回程服务费
            if (CacheFlightCommonData.flighttravle_type == 2 && backTicketDetailPrice != null) {
                if (backTicketDetailPrice.getServicePriceTal() > 0) {
                    PriceInfo fuwu_back_Info = new PriceInfo();
                    fuwu_back_Info.setName("回程服务费(" + npeoplenumbers + ")人");
                    fuwu_back_Info.setTotoalPrice(backTicketDetailPrice.getServicePriceTal());
                    ArrayList<PriceItem> fuwu_back_fjjh = new ArrayList<>();
                    int adultcount_back = backTicketDetailPrice.getAdultCount();
                    if (adultcount_back != 0 && backTicketDetailPrice.getServicePrice() != 0) {
                        addPriceItem(fuwu_back_fjjh, adultcount_back, "成人服务费", FormatUtils.formatPrice
                                (backTicketDetailPrice.getServicePrice()));
                    }
                    int childrencount_back = backTicketDetailPrice.getChildrenCount();
                    if (childrencount_back != 0 && backTicketDetailPrice.getChildrenServicePrice() !=
                            0) {
                        addPriceItem(fuwu_back_fjjh, childrencount_back, "儿童服务费", FormatUtils
                                .formatPrice(backTicketDetailPrice.getChildrenServicePrice()));
                    }

                    int babycount_back = backTicketDetailPrice.getBadyCount();
                    if (babycount_back != 0 && backTicketDetailPrice.getBabyServicePrice() != 0) {
                        addPriceItem(fuwu_back_fjjh, babycount_back, "婴儿服务费", FormatUtils.formatPrice
                                (backTicketDetailPrice.getBabyServicePrice()));
                    }
                    fuwu_back_Info.setFjjh(fuwu_back_fjjh);
                    priceInfos.add(fuwu_back_Info);
                }
            }
        }


        //保险+保险优惠券
        PriceInfo bxprice = new PriceInfo();
        bxprice.setName("保险");
        FlightCommonLogic.booleanHasZsBx(insuranceinsos);

        //获取传上来的保险
        ArrayList<PriceItem> bxlist_item = getBxxiPriceitemInfos();
        //统计保险的钱
        double bxtal = 0;
        // The insurance total is unit price × copies × insured people. For example, 30 × 2 × 3
        // gives 180. An empty unit price counts as 0.
        for (PriceItem p : bxlist_item) {
            Log.e("---下单确认界面PriceItem--", "" + p.getName());
            String unitPrice = p.getUnitPrice();
            double bxpricg = 0;
            if (!TextUtils.isEmpty(unitPrice)) {
                bxpricg = Double.valueOf(unitPrice);
            }
            int number = p.getNumber();
            int persionNum = p.getPersionNum();
            bxtal = bxtal + bxpricg * number * persionNum;
        }
        bxprice.setTotoalPrice(bxtal);
        bxprice.setFjjh(bxlist_item);
        // The insurance group is listed only when its total is positive. A free gift insurance
        // alone adds no row.
        if (bxtal > 0) {
            priceInfos.add(bxprice);
        }

        //保险优惠券
        double yhj_bxtal = YouhuiJineLogic.getInstance().getYouhuijine(youhuiquandata, bxtal, "2",
                youhui_fjjh);

        talprice = Arith.add(talprice, bxtal);
        //快递
        double song_price = goTicketDetailPrice.getJourneyPrice();
        // The delivery fee is taken from the outbound price only. It has no detail rows, and it is
        // not added to talprice here.
        if (song_price != 0) {
            PriceInfo songPriceInfo = new PriceInfo();
            songPriceInfo.setName("配送费");
            songPriceInfo.setTotoalPrice(song_price);
            priceInfos.add(songPriceInfo);
        }

        //优惠券+保险优惠券
        double manji_yhj = Arith.add(yhj_gophp, yhj_bxtal);
        // Coupons are shown as one negative row holding both coupon kinds.
        if (manji_yhj != 0) {
            PriceInfo youhuiInfo = new PriceInfo();
            youhuiInfo.setName("优惠券");
            youhuiInfo.setTotoalPrice(-manji_yhj);
            youhuiInfo.setFjjh(youhui_fjjh);
            priceInfos.add(youhuiInfo);
        }

        //计算总价
        if (manji_yhj > 0) {
            // The total is clamped at zero, so coupons larger than the amount never give a
            // negative price.
            double sub = Arith.sub(talprice, manji_yhj);
            if (sub > 0) {
                talprice = sub;
            } else {
                talprice = 0;
            }
        }
    }


    /**
     * 添加费用明细项，单价为0时不添加
     *
     * @param fjjh
     * @param gopeoplecount
     * @param sxdname
     * @param price
     */
    private void addPriceItem(ArrayList<PriceItem> fjjh, int gopeoplecount, String sxdname, String
            price) {

        PriceItem pi = new PriceItem();
        pi.setType(1);
        pi.setName(sxdname);
        pi.setUnitPrice(price);
        pi.setNumber(gopeoplecount);
        try {
            double parseDouble = Double.valueOf(price);
            if (parseDouble != 0) {
                fjjh.add(pi);
            }
        } catch (Exception e) {
            fjjh.add(pi);
        }
    }

    /**
     * 获取保险的价格
     *
     * @return
     */
    private ArrayList<PriceItem> getBxxiPriceitemInfos() {
        ArrayList<PriceItem> list = new ArrayList<>();
        List<CommonInsuranceTypeInfo> insuranceinsotemp = insuranceinsos;
        if (null != insuranceinsotemp && !insuranceinsotemp.isEmpty()) {
            for (int i = 0; i < insuranceinsos.size(); i++) {
                CommonInsuranceTypeInfo cit = insuranceinsos.get(i);
                StringBuffer name = new StringBuffer();
                name.append(cit.getBxmc());
                String bxjg = cit.getBxjg();
                int insurancechooseCount = cit.getInsurancechooseCount();
                PriceItem pi = new PriceItem();
                pi.setType(1);

                StringBuffer bxlx = new StringBuffer();
                // Round trip insurance: the name gets "(全程)" and the coupon data for both legs is
                // read. This expects both GO_FLIGHT_DATA and BACK_FLIGHT_DATA entries in
                // travelDataMap.
                if (CacheFlightCommonData.flighttravle_type == 2 && !notaddbackinsurance) {
                    name.append("(全程)");
                    //判断是否有优惠券
                    FlightTicketDetailResInfo goticketres = CacheFlightCommonData.travelDataMap.get
                            ("GO_FLIGHT_DATA").getCachedetailres();
                    FlightTicketDetailResInfo backticketres = CacheFlightCommonData.travelDataMap.get
                            ("BACK_FLIGHT_DATA").getCachedetailres();
                    //得到保险优惠券，去程
                    getInsanceCoupon(goticketres);
                    //回程
                    getInsanceCoupon(backticketres);
                    // 延误险和航意险按往返两程计数
                    int doubleCount = insurancechooseCount + insurancechooseCount;
                    String bxmc = cit.getBxmc();
                    if (!TextUtils.isEmpty(bxmc) && bxmc.contains("延误险")) {
                        // Delay and accident insurance cover each leg, so the count doubles. For
                        // example, 1 chosen copy becomes 2.
                        insurancechooseCount = doubleCount;
                    }
                    if (!TextUtils.isEmpty(bxmc) && bxmc.contains("航意险")) {
                        insurancechooseCount = doubleCount;
                    }
                    try {
                        // Multiplying by 1 only re-formats the price string, for example "30" to
                        // "30.0". If parsing fails, the original text is kept.
                        double add = Arith.mul(Double.valueOf(bxjg), 1);
                        bxjg = String.valueOf(add);
                    } catch (Exception e) {

                    }
                }


                int bxsource = cit.getType();
                if (bxsource == 2) {
                    // Type 2 marks gift insurance, which is labelled "(赠保)".
                    bxlx.append("(赠保)");
                }
                name.append(bxlx);
                pi.setName(name.toString());
                pi.setUnitPrice(bxjg);
                pi.setNumber(insurancechooseCount);
                if (null != cit.getContactList() && cit.getContactList().size() > 0) {
                    // The insured people count defaults to 1 when no contacts are attached, so the
                    // total still counts at least one person.
                    pi.setPersionNum(cit.getContactList().size());
                } else {
                    pi.setPersionNum(1);
                }
                // The filter uses the original chosen count, not the doubled one, so doubling
                // never adds a row that was zero.
                if (cit.ischecked() && cit.getInsurancechooseCount() > 0) {
                    list.add(pi);
                }
            }
        }
        return list;
    }

    /**
     * Counts the coupons that touch insurance. It returns {insurance slots left, special-fare
     * slots left}, both starting at 1. Each matching coupon subtracts 1, so the values can go
     * below zero.
     */
    private int[] getInsanceCoupon(FlightTicketDetailResInfo data) {
        ActivityCouponInfo activityCouponInfo = data.getActivityCouponInfo();
        int[] tui = new int[2];
        //保险数量
        int goinstance = 1;
        //特价产品数量
        int computervalue = 1;
        CouponInfoBean couponInfo = data.getCouponInfo();

        if (activityCouponInfo != null) {
            List<ActiceCouponInfosBean> acticePackageCouponInfos = activityCouponInfo
                    .getActicePackageCouponInfos();
            //没有选中
            int selcetIndex = data.getSelcetIndex();
            if (acticePackageCouponInfos != null) {
                // With no coupon selected (index < 0), every offered package coupon is counted.
                // With a selection, only the selected one is counted.
                if (selcetIndex < 0) {
                    for (ActiceCouponInfosBean coupon : acticePackageCouponInfos) {
                        String insuranceType = coupon.getInsuranceType();
                        String productType = coupon.getProductType();
                        if (!TextUtils.isEmpty(insuranceType)) {
                            //保险
                            if (insuranceType.equals("0")) {
                                // Insurance type "0" uses up one insurance slot. The continue
                                // skips the product check so the same coupon is not counted twice.
                                goinstance--;
                                continue;
                            }
                        }
                        if (!TextUtils.isEmpty(productType)) {
                            //特价产品
                            if (productType.equals("8")) {
                                // Product type "8" uses up one special-fare slot and one insurance
                                // slot.
                                computervalue--;
                                goinstance--;
                            }
                        }
                    }
                }

                // The bounds check makes an out-of-range index count nothing instead of throwing.
                if (acticePackageCouponInfos.size() > selcetIndex && selcetIndex >= 0) {
                    ActiceCouponInfosBean acticepackagecouponinfo =
                            acticePackageCouponInfos.get
                            (selcetIndex);
                    String insuranceType = acticepackagecouponinfo.getInsuranceType();
                    String productType = acticepackagecouponinfo.getProductType();
                    if (!TextUtils.isEmpty(insuranceType) && insuranceType.equals("0")) {
                        //保险
                        goinstance--;
                    } else {
                        if (!TextUtils.isEmpty(productType)) {
                            //特价产品
                            if (productType.equals("8")) {
                                computervalue--;
                                goinstance--;
                            }
                        }
                    }


                }
            }
        }
        // The same counting is applied to the combination coupons. It uses the same selected index
        // and adds to the counts from the package coupons above.
        if (couponInfo != null) {
            List<CouponInfoBean.CouponCombinationListBean> couponCombinationList = couponInfo.getCouponCombinationList();
            if (couponCombinationList != null) {
                //没有选中
                int selcetIndex = data.getSelcetIndex();
                if (selcetIndex < 0) {
                    for (CouponInfoBean.CouponCombinationListBean
                            couponCombinationListBean : couponCombinationList) {
                        List<CouponInfoBean.CouponCombinationListBean.CouponListBean> couponList =
                                couponCombinationListBean.getCouponList();
                        if (couponList != null) {
                            for (CouponInfoBean.CouponCombinationListBean.CouponListBean couponBean
                                    : couponList) {
                                String insuranceType = couponBean.getInsuranceType();
                                String productType = couponBean.getProductType();
                                if (!TextUtils.isEmpty(insuranceType)) {
                                    //保险
                                    if (insuranceType.equals("0")) {
                                        goinstance--;
                                        continue;
                                    }
                                }
                                if (!TextUtils.isEmpty(productType)) {
                                    //特价产品
                                    if (productType.equals("8")) {
                                        computervalue--;
                                        goinstance--;
                                    }
                                }
                            }
                        }
                    }
                }

                // 选中的优惠券
                if (selcetIndex >= 0 && selcetIndex < couponCombinationList.size()) {
                    CouponInfoBean.CouponCombinationListBean couponCombinationListBean =
                            couponCombinationList.get
                                    (selcetIndex);
                    List<CouponInfoBean.CouponCombinationListBean.CouponListBean> couponList =
                            couponCombinationListBean.getCouponList();
                    if (null != couponList) {
                        for (CouponInfoBean.CouponCombinationListBean.CouponListBean couponinfo :
                                couponList) {
                            String insuranceType = couponinfo.getInsuranceType();
                            String productType = couponinfo.getProductType();
                            if (!TextUtils.isEmpty(insuranceType)) {
                                //保险
                                if (insuranceType.equals("0")) {
                                    goinstance--;
                                    continue;
                                }
                            }
                            if (!TextUtils.isEmpty(productType)) {
                                //特价产品
                                if (productType.equals("8")) {
                                    computervalue--;
                                    goinstance--;
                                }
                            }
                        }
                    }
                }
            }
        }
        tui[0] = goinstance;
        tui[1] = computervalue;
        return tui;
    }
}
