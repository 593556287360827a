/*
 * Shows car models as expandable groups and, under each, the product rows that
 * `getCarModelClassify(type)` returns for the type fixed in the constructor. Each row has three
 * click actions: a product-details popup, the price-rule screen, and a book button. For codes 301
 * and 201, the book button runs `doRequestCreateOrder`, which calls `setRequestData` to fill the
 * shared `request` field from the row and from `SpecialCache`, then posts it to create an order.
 * On success the flow either opens the reservation screen, opens `WXPayEntryActivity`, or (for B2G
 * with search type 1) first asks for pay subjects. In that last case it may pay straight from a
 * balance through `jumpToPay` and `goToPay`. The fields `request`, `payRequest` and
 * `progressDialog` are overwritten on each booking and read later by the asynchronous callbacks,
 * so each booking's callbacks see the values that booking set.
 */
package cn.fenritor.android.rentcar.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.rentcatcache.CacheRentCat;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.pay.entity.PayTypeBean;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.android.pay.request.PayRequest;
import cn.fenritor.android.pay.request.PaySubjectRequest;
import cn.fenritor.android.pay.response.PayResponse;
import cn.fenritor.android.pay.response.PaySubjectResponse;
import cn.fenritor.android.rentcar.activity.RentCarOrderDetailActivity;
import cn.fenritor.android.rentcar.activity.RentCarOrderEditActivity;
import cn.fenritor.android.rentcar.activity.RentCarPriceRuleActivity;
import cn.fenritor.android.rentcar.activity.RentCarReservedAvtivity;
import cn.fenritor.android.rentcar.entity.CarModelDetails;
import cn.fenritor.android.rentcar.entity.CarModelInfo;
import cn.fenritor.android.rentcar.request.RentCarCreateOrderRequest;
import cn.fenritor.android.rentcar.request.SearchCarProductListRequest;
import cn.fenritor.android.rentcar.response.CreateSpecialOrderResponse;
import cn.fenritor.android.rentcar.response.RentCarCreateOrderResponse;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.shgm.R;
import cn.fenritor.vip.ui.shgm.wxapi.WXPayEntryActivity;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 车型adapter
 */
public class CarModelAadapter extends BaseExpandableListAdapter {
    /**
     * Group data. `refreshView` replaces the reference itself, so it can become null if a caller
     * passes null; the count methods return 0 in that case.
     */
    ArrayList<CarModelInfo> listdatas;
    Context context;
    /**
     * One payment request reused across bookings. Each successful order response overwrites its
     * operation code, order list, item fields and total before `jumpToPay` or `goToPay` reads it.
     */
    PayRequest payRequest = new PayRequest();
    /**
     * Built by `setRequestData` for the latest booking. Callbacks read its `getYcsj()` to send 2
     * when it is non-blank and 1 otherwise, as YCLX or TYPE.
     */
    RentCarCreateOrderRequest request;
    /**
     * Replaced with a new dialog at the start of every network call. Callbacks and `goToPay`
     * dismiss whichever dialog is current, checking `isShowing()` first.
     */
    ProgressDialog progressDialog = null;
    /**
     * Dismissed on a successful order response, but only when it has been set.
     */
    CustomDialog customDialog;
    /**
     * Chooses which classification list `getCarModelClassify` returns for child rows. It is fixed
     * for the adapter's lifetime.
     */
    int type;
    /**
     * A single dialog shared by every row. The product-details button refills it with the clicked
     * row's details rather than building a new one.
     */
    private PromotDialog promotDialog;
    /**
     * The list starts empty, so the adapter reports no groups until `refreshView` supplies data.
     */
    public CarModelAadapter(Context context, int type) {
        this.context = context;
        this.listdatas = new ArrayList<>();
        this.type = type;
        promotDialog = new PromotDialog(context);
        promotDialog.setTitle("产品说明");
    }

    @Override
    public int getGroupCount() {
        return listdatas == null ? 0 : listdatas.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Returns 0 when the list is null or empty, or when the model has no list for `type`;
        // otherwise it returns that list's size. For example, a model with three entries for
        // `type` gets three child rows.
        return listdatas == null || listdatas.size() == 0 ? 0 : listdatas.get(i).getCarModelClassify(type) != null ? listdatas.get(i).getCarModelClassify(type).size() : 0;
    }

    @Override
    public CarModelInfo getGroup(int i) {
        return listdatas.get(i);
    }

    @Override
    public CarModelDetails getChild(int groupPosition, int childPosition) {
        // Reads from the model's `getCplist()` by position.
        return listdatas.get(groupPosition).getCplist().get(childPosition);
    }

    @Override
    public long getGroupId(int i) {
        // Ids are plain positions. Because `hasStableIds` returns false, the list does not rely on
        // them staying the same across data changes.
        return i;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Binds one car-model header: the separator, the expand arrow, name, lowest price, seat and
     * luggage counts, description and image.
     */
    @Override
    public View getGroupView(int i, boolean b, View convertView, ViewGroup viewGroup) {
        HolderView holder;
        View res;
        // The layout is inflated and its views looked up only for a new row. A recycled row reuses
        // the holder stored in its tag, so every value below is set again on each bind.
        if (convertView == null) {
            holder = new HolderView();
            res = View.inflate(context, R.layout.model_list_info_group_item, null);
            holder.arrow_below = (ImageView) res.findViewById(R.id.list_info_arrow_below);
            holder.splite_line_tv = (TextView) res.findViewById(R.id.group_view_splite_line_tv);
            holder.car_img = (ImageView) res.findViewById(R.id.list_info_group_car_iv);
            holder.model_type_tv = (TextView) res.findViewById(R.id.list_info_group_model_type_tv);
            holder.lowest_price_tv = (TextView) res.findViewById(R.id.list_info_group_lowest_price_tv);
            holder.seat_num_tv = (TextView) res.findViewById(R.id.list_info_group_seat_num_tv);
            holder.luggage_num_tv = (TextView) res.findViewById(R.id.list_info_group_luggage_num_tv);
            holder.model_details_tv = (TextView) res.findViewById(R.id.list_info_group_model_details_tv);
            res.setTag(holder);
        } else {
            res = convertView;
            holder = (HolderView) res.getTag();
        }
        // Only the first group hides the separator, so no line appears above the top header.
        if (i == 0) {
            holder.splite_line_tv.setVisibility(View.GONE);
        } else {
            holder.splite_line_tv.setVisibility(View.VISIBLE);
        }
        // `b` is the expanded flag. It shows the pull-up arrow while open and the pull-down arrow
        // while closed.
        if (b) {
            holder.arrow_below.setBackgroundResource(R.mipmap.car_pull_up);
        } else {
            holder.arrow_below.setBackgroundResource(R.mipmap.car_pull_down);
        }
        CarModelInfo car = listdatas.get(i);
        SetViewUtils.setView(holder.model_type_tv, car.getCxzmc());
        // The yuan sign is placed before the formatted group price.
        SetViewUtils.setView(holder.lowest_price_tv, "¥" + FormatUtils.formatPrice(car.getJg()));
        SetViewUtils.setView(holder.seat_num_tv, "X" + car.getZws());
        try {
            // Luggage is the sum of the two counts, and a blank count is taken as 0; for example,
            // "2" and "1" give "X3". A non-numeric count throws, the catch logs it, and the
            // luggage text is not set on this bind.
            int dxlsNum = StringUtils.isNotBlank(car.getDxls()) ? Integer.parseInt(car.getDxls()) : 0;
            int xxlsNum = StringUtils.isNotBlank(car.getXxls()) ? Integer.parseInt(car.getXxls()) : 0;
            SetViewUtils.setView(holder.luggage_num_tv, "X" + (dxlsNum + xxlsNum));
        } catch (Exception e) {
            e.printStackTrace();
        }
        SetViewUtils.setView(holder.model_details_tv, car.getCxmc());
        // The image is loaded only when there is a URL. The options come from `TravelLogic` and
        // are sized 75 by 45 for a load failure.
        if (StringUtils.isNotBlank(car.getCxtp())) {
            ImageOptions imageOptions = TravelLogic.getCarFailedImage(75, 45);
            x.image().bind(holder.car_img, car.getCxtp(), imageOptions);
        }
        return res;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean b, View convertView, ViewGroup viewGroup) {
        HolderView holder;
        final View res;
        if (convertView == null) {
            holder = new HolderView();
            res = View.inflate(context, R.layout.model_list_info_child_item, null);
            holder.supplier_img = (ImageView) res.findViewById(R.id.list_info_car_supplier_pic);
            holder.product_details_btn = (Button) res.findViewById(R.id.list_info_child_product_details_btn);
            holder.service_cost_lly = (LinearLayout) res.findViewById(R.id.model_list_info_child_item_service_cost_lly);
            holder.service_cost_tv = (TextView) res.findViewById(R.id.model_list_info_child_item_service_cost_tv);
            holder.book_btn = (Button) res.findViewById(R.id.list_info_child_item_book_btn);
            holder.name_tv = (TextView) res.findViewById(R.id.list_info_car_model_name_tv);
            holder.price_tv = (TextView) res.findViewById(R.id.list_info_child_item_price_tv);
            holder.sorce_tv = (TextView) res.findViewById(R.id.list_info_child_product_sorce);
            holder.car_model_type_tv = (ImageView) res.findViewById(R.id.list_info_car_model_type_tv);
            holder.dispatch_rate_tv = (TextView) res.findViewById(R.id.list_info_child_product_dispatch_rate);
            holder.double_price_tv = (TextView) res.findViewById(R.id.model_list_info_child_item_double_price_tv);
            holder.double_price_img = (ImageView) res.findViewById(R.id.model_list_info_child_item_double_price_img);
            holder.price_rule_img = (ImageView) res.findViewById(R.id.model_list_info_child_item_price_rule_img);
            holder.price_lly = (LinearLayout) res.findViewById(R.id.list_info_child_item_price_lly);
            res.setTag(holder);
        } else {
            res = convertView;
            holder = (HolderView) res.getTag();
        }
        final CarModelInfo carModelInfo = listdatas.get(groupPosition);
        // The row comes from the same classify list that `getChildrenCount` counts. If the row is
        // null, nothing below runs and no listeners are set on this bind.
        final CarModelDetails carModelDetails = carModelInfo.getCarModelClassify(type).get(childPosition);
        if (carModelDetails != null) {
            // The supplier icon is loaded with 16 by 16 failure options from `TravelLogic`.
            ImageOptions imageOptions = TravelLogic.getThemeFailedImage(16, 16);
            x.image().bind(holder.supplier_img, carModelDetails.getGystb(), imageOptions);
            SetViewUtils.setView(holder.name_tv, carModelDetails.getGysmc());
            SetViewUtils.setView(holder.price_tv, "¥" + FormatUtils.formatPrice(carModelDetails.getXsjg()));
            // The service-fee block appears only when the fee is above 0, prefixed with "+"; a fee
            // of 5.0 shows "+5.0". A fee of 0 or less hides it.
            if (carModelDetails.getFwf() > 0) {
                SetViewUtils.setVisible(holder.service_cost_lly, true);
                SetViewUtils.setView(holder.service_cost_tv, "+" + carModelDetails.getFwf());
            } else {
                SetViewUtils.setVisible(holder.service_cost_lly, false);
            }
            // The score and the dispatch-rate text are each set only when non-blank; the dispatch
            // text follows the score on screen.
            if (StringUtils.isNotBlank(carModelDetails.getPf())) {
                SetViewUtils.setView(holder.sorce_tv, carModelDetails.getPf());
            }
            if (StringUtils.isNotBlank(carModelDetails.getCgl())) {
                SetViewUtils.setView(holder.dispatch_rate_tv, "分 | 派车成功率" + carModelDetails.getCgl());
            }
            // Codes 301 and 201 show the type icon and the price-rule image and hide the
            // product-details button. All other codes do the opposite, so each recycled row gets
            // the right set.
            if ("301".equals(carModelDetails.getJjmslb()) || "201".equals(carModelDetails.getJjmslb())) {
                SetViewUtils.setVisible(holder.car_model_type_tv, true);
                SetViewUtils.setVisible(holder.price_rule_img, true);
                SetViewUtils.setVisible(holder.product_details_btn, false);
                // 301 and 201 differ only in which icon they show.
                if ("301".equals(carModelDetails.getJjmslb())) {
                    holder.car_model_type_tv.setBackgroundResource(R.mipmap.icon_fast_car);
                } else {
                    holder.car_model_type_tv.setBackgroundResource(R.mipmap.icon_special_car);
                }
            } else {
                SetViewUtils.setVisible(holder.car_model_type_tv, false);
                SetViewUtils.setVisible(holder.price_rule_img, false);
                SetViewUtils.setVisible(holder.product_details_btn, true);
            }
            // The pricing label is chosen in order. `getFfgz()` "0" shows the mileage-billing
            // text. Otherwise, `getSfykj()` "1" shows the fixed-price text. Anything else shows
            // the estimate text with its marker image.
            if ("0".equals(carModelDetails.getFfgz())) {
                SetViewUtils.setView(holder.double_price_tv, "按里程计费");
                SetViewUtils.setVisible(holder.double_price_img, false);
            } else {
                if ("1".equals(carModelDetails.getSfykj())) {
                    SetViewUtils.setView(holder.double_price_tv, "一口价");
                    SetViewUtils.setVisible(holder.double_price_img, false);
                } else {
                    SetViewUtils.setView(holder.double_price_tv, "预估价");
                    SetViewUtils.setVisible(holder.double_price_img, true);
                }
            }


            // Listeners are attached on every bind, so a recycled row acts on the data it
            // currently shows, not on the row it held before.
            holder.product_details_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (promotDialog != null ){
                        // Refreshes the shared dialog with this row. The null check only guards
                        // the field, which the constructor already sets.
                        promotDialog.refreshCarModel(carModelDetails);
                    }
                }
            });
            holder.price_lly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only 301 and 201 rows open the price-rule screen; a tap on any other row's
                    // price area does nothing.
                    if ("301".equals(carModelDetails.getJjmslb()) || "201".equals(carModelDetails.getJjmslb())) {
                        Intent i = new Intent(context, RentCarPriceRuleActivity.class);
                        // Passes the supplier number, a fixed product-type code, the departure
                        // city from the cached search request, and the model id.
                        i.putExtra("gyshbh", carModelDetails.getGysbh());
                        i.putExtra("cplxbh", "10000501");
                        i.putExtra("csid", SpecialCache.getInstance().getSearchCarProductListRequest().getCfcs());
                        i.putExtra("cxzbh", carModelInfo.getCxid());
                        context.startActivity(i);
                    }
                }
            });
            holder.book_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Codes 301 and 201 create the order directly from this row. Other rows open
                    // the order-edit screen with the whole model and the row's position in
                    // getCplist(), which that screen indexes.
                    if ("301".equals(carModelDetails.getJjmslb()) || "201".equals(carModelDetails.getJjmslb())) {
                        doDownOrderPop(carModelInfo, childPosition);
                    } else {
                        Intent i = new Intent(context, RentCarOrderEditActivity.class);
                        i.putExtra("CarModelInfo", carModelInfo);
                        i.putExtra("Position", carModelInfo.getCplist().indexOf(carModelDetails));
                        context.startActivity(i);
                    }
                }
            });

        }
        return res;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return false;
    }

    public void doDownOrderPop(CarModelInfo car, int p) {
        // Booking for these rows creates the order immediately, with no confirmation step in
        // between.
        doRequestCreateOrder(car, p);
    }

    /**
     * Builds, without showing, a dialog whose confirm button opens the order-detail screen for
     * `ddbh` and then closes itself.
     */
    private CustomDialog payFailedDialog(final String ddbh) {
        final CustomDialog dialog = new CustomDialog(context);
        dialog.setTitle("支付失败");
        dialog.setRightButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, RentCarOrderDetailActivity.class);
                intent.putExtra("OrderId", ddbh);
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Posts the already-built `request` field as XML to `createSpecialOrder`, so `setRequestData`
     * must have filled it first. On success it caches the version and order id, then follows the
     * same payment branching as `doRequestCreateOrder`.
     */
    private void getRequestData(final CarModelDetails carModelDetails) {
        progressDialog = new ProgressDialog(context);
        RequestForJson request = new RequestForJson(VeApplication.getAppTravelType());
        // The local `RequestForJson` shadows the field name, so the order body is reached through
        // `CarModelAadapter.this.request`.
        progressDialog.startNetWork(request.createSpecialOrder(CarModelAadapter.this.request.toXML()), CreateSpecialOrderResponse.class, new ProgressDialog.HpptRequestCallBack<CreateSpecialOrderResponse>() {
            @Override
            public String onSuccess(CreateSpecialOrderResponse data, ProgressDialog progressDialog) {
                if (data.isSuccess()) {
                    if (customDialog != null) {
                        customDialog.dismiss();
                    }
                    final CustomDialog dialog = payFailedDialog(data.getDdbh());
                    CacheRentCat.getInstance().setVesion(data.getVersion());
                    CacheRentCat.getInstance().setOrderID(data.getDdbh());
                    final Intent intent = new Intent();
                    ArrayList<OrderInfo> orderInfos = new ArrayList<OrderInfo>();
                    OrderInfo o = new OrderInfo();
                    o.setCpbh("1000");
                    o.setDdbh(data.getDdbh());
                    o.setDdlx("10001");
                    // The amount is the fee plus twice the row price; a fee of 5 and a price of 30
                    // give "65.0". A price string that is not numeric makes `parseDouble` throw.
                    o.setDdje(String.valueOf(Arith.add(carModelDetails.getFwf(), Arith.mul(Double.parseDouble(carModelDetails.getXsjg()), 2))));
                    orderInfos.add(o);
                    // The bundle and intent are final because the pay-subject callback may hand
                    // them on to `jumpToPay`.
                    final Bundle bundle = new Bundle();
                    bundle.putSerializable("OrderInfos", orderInfos);
                    // YCLX is 2 when the order has a `ycsj` value and 1 when it is blank.
                    bundle.putInt("YCLX", StringUtils.isNotBlank(CarModelAadapter.this.request.getYcsj()) ? 2 : 1);
                    // The subject request and `payRequest` carry the same one-order list and the
                    // same operation code. The first asks which payment options exist; the second
                    // is what `goToPay` submits.
                    PaySubjectRequest subjectRequest = new PaySubjectRequest();
                    subjectRequest.setCzlx("81053405");
                    subjectRequest.setDdlist(orderInfos);
                    CarModelAadapter.this.payRequest.setCzlx("81053405");
                    CarModelAadapter.this.payRequest.setDdlist(orderInfos);
                    CarModelAadapter.this.payRequest.setSpmc(PayLogic.changeChode("12"));
                    CarModelAadapter.this.payRequest.setSpms(PayLogic.changeChode("12"));
                    CarModelAadapter.this.payRequest.setZfzje(String.valueOf(CarModelAadapter.this.payRequest.getPrice()));
                    // Applies the B2G search type to `payRequest` before any payment path can use
                    // it.
                    if ("B2G".equals(VeApplication.getAppTravelType())) {
                        CarModelAadapter.this.payRequest.formatB2GCLLX(String.valueOf(CacheB2GData.getSearchType()));
                    }
                    // Only B2G with search type 1 queries pay subjects first. Every other case
                    // opens the payment screen straight away.
                    if ("B2G".equals(VeApplication.getAppTravelType()) && 1 == CacheB2GData.getSearchType()) {
                        PayLogic.paySubjects(context, false, PayLogic.changeMkbh("12"), PayLogic.changeGnbh("12"), subjectRequest, new ProgressDialog.HpptRequestCallBackImpl() {
                            @Override
                            public String onSuccess(String data) {
                                PaySubjectResponse response = PraseUtils.parseJson(data, PaySubjectResponse.class);
                                if (response.isSuccess()) {
                                    ArrayList<PayTypeBean> payTypeBeans = response.getYckjh();
                                    // The transaction serial from the subject response is stored
                                    // on `payRequest`, so a later `goToPay` submits it.
                                    payRequest.setJylsh(response.getJylsh());
                                    // With no options listed, the payment screen opens with a
                                    // freshly built bundle. Otherwise `jumpToPay` tries to pay
                                    // from a balance.
                                    if (payTypeBeans == null || payTypeBeans.isEmpty()) {
                                        Intent intent1 = new Intent(context, WXPayEntryActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("SceneType", "12");
                                        if ("B2G".equals(VeApplication.getAppTravelType())) {
                                            bundle.putString("CLLX", String.valueOf(CacheB2GData.getSearchType()));
                                        }
                                        bundle.putInt("YCLX", StringUtils.isNotBlank(CarModelAadapter.this.request.getYcsj()) ? 2 : 1);
                                        bundle.putSerializable("OrderInfos", payRequest.getDdlist());
                                        intent1.putExtras(bundle);
                                        context.startActivity(intent1);
                                    } else {
                                        jumpToPay(payTypeBeans, carModelDetails, intent, bundle, dialog);
                                    }
                                } else {
                                    if (CarModelAadapter.this.progressDialog.isShowing()) {
                                        CarModelAadapter.this.progressDialog.dismiss();
                                    }
                                    ToastUtils.Toast_default("支付失败");
                                }
                                return null;
                            }

                            @Override
                            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                                if (CarModelAadapter.this.progressDialog.isShowing()) {
                                    CarModelAadapter.this.progressDialog.dismiss();
                                }
                                ToastUtils.Toast_default("支付失败");
                            }
                        });
                    } else {
                        // Default path: the payment screen receives the scene code, the B2G CLLX,
                        // YCLX and the order list, and then the progress dialog is closed.
                        intent.setClass(context, WXPayEntryActivity.class);
                        bundle.putString("SceneType", "12");
                        if ("B2G".equals(VeApplication.getAppTravelType())) {
                            bundle.putString("CLLX", String.valueOf(CacheB2GData.getSearchType()));
                        }
                        bundle.putInt("YCLX", StringUtils.isNotBlank(CarModelAadapter.this.request.getYcsj()) ? 2 : 1);
                        bundle.putSerializable("OrderInfos", payRequest.getDdlist());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        if (CarModelAadapter.this.progressDialog.isShowing()) {
                            CarModelAadapter.this.progressDialog.dismiss();
                        }
                    }
                } else {
                    // For an unsuccessful response, the progress dialog closes and the server's
                    // `getRtp()` text is shown as a toast.
                    if (CarModelAadapter.this.progressDialog.isShowing()) {
                        CarModelAadapter.this.progressDialog.dismiss();
                    }
                    ToastUtils.Toast_default(data.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {

            }
        });
    }

    /**
     * The amount is the fee plus twice the price. The balance from `getPayBean` is tried first,
     * then the one from `getYCKPayBean`; whichever is strictly greater than the amount sets
     * `zffsid` and pays through `goToPay`. A blank balance counts as 0. With an amount of 65, a
     * balance of 65 is not enough and falls through. If neither balance covers the amount, the
     * progress dialog closes and the payment screen opens with the bundle from the caller.
     */
    private void jumpToPay(ArrayList<PayTypeBean> payTypeBeans, CarModelDetails carModelDetails, Intent intent, Bundle bundle, CustomDialog dialog) {
        double payMoney = Arith.add(carModelDetails.getFwf(), Arith.mul(Double.parseDouble(carModelDetails.getXsjg()), 2));
        PayTypeBean payTypeBean = PayLogic.getPayBean(payTypeBeans);
        double zhye = 0;
        if (StringUtils.isNotBlank(payTypeBean.getKyye())) {
            zhye = Double.parseDouble(payTypeBean.getKyye());
        }
        if (zhye > payMoney) {
            payRequest.setZffsid(payTypeBean.getZffsid());
            goToPay();
        } else {
            PayTypeBean yckPayTypeBean = PayLogic.getYCKPayBean(payTypeBeans);
            zhye = 0;
            if (StringUtils.isNotBlank(yckPayTypeBean.getKyye())) {
                zhye = Double.parseDouble(yckPayTypeBean.getKyye());
            }
            if (zhye > payMoney) {
                payRequest.setZffsid(yckPayTypeBean.getZffsid());
                goToPay();
            } else {
                // Only this fallback path closes the progress dialog here; the `goToPay` paths
                // hand it on to `createPayment`.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                intent.setClass(context, WXPayEntryActivity.class);
                bundle.putString("SceneType", "12");
                if ("B2G".equals(VeApplication.getAppTravelType())) {
                    bundle.putString("CLLX", String.valueOf(CacheB2GData.getSearchType()));
                }
                bundle.putInt("YCLX", StringUtils.isNotBlank(request.getYcsj()) ? 2 : 1);
                bundle.putSerializable("OrderInfos", payRequest.getDdlist());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Submits `payRequest` through `PayLogic.createPayment`. This casts the context to `Activity`,
     * so the adapter must be built with an `Activity`. A `zfzt` of "1" opens the reservation
     * screen for the cached order id and calls `clean_acitivitys`; any other status shows a toast
     * and closes the progress dialog.
     */
    private void goToPay() {
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            // The B2G search type is applied again just before submitting, with the value current
            // at that moment.
            payRequest.formatB2GCLLX(String.valueOf(CacheB2GData.getSearchType()));
        }
        PayLogic.createPayment((Activity) context, false, PayLogic.changeMkbh("12"), PayLogic.changeGnbh("12"), payRequest, progressDialog, new DataCallBack() {
            @Override
            public void execute(String json) {
                PayResponse response = PraseUtils.parseJson(json, PayResponse.class);
                String stat = response.getZfzt();
                if ("1".equals(stat)) {
                    Intent intent1 = new Intent(context, RentCarReservedAvtivity.class);
                    intent1.putExtra("OrderID", CacheRentCat.getInstance().getOrderID());
                    // TYPE follows the same rule as YCLX: 2 when the order has a `ycsj` value, 1
                    // when it is blank.
                    intent1.putExtra("TYPE", StringUtils.isNotBlank(request.getYcsj()) ? 2 : 1);
                    context.startActivity(intent1);
                    VeApplication.clean_acitivitys(RentCarReservedAvtivity.class);
                } else {
                    ToastUtils.Toast_default("支付失败");
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Order of steps matters. A new progress dialog is created, `setRequestData` fills the
     * `request` field, and only then is its XML posted to `catcreateOrder`. The local
     * `RequestForJson` shadows the field, hence `this.request`.
     */
    private void doRequestCreateOrder(final CarModelInfo car, final int p) {
        progressDialog = new ProgressDialog(context);
        setRequestData(car, p);
        RequestForJson request = new RequestForJson(VeApplication.getAppTravelType());
        progressDialog.startNetWork(request.catcreateOrder(this.request.toXML()), RentCarCreateOrderResponse.class, new ProgressDialog.HpptRequestCallBack<RentCarCreateOrderResponse>() {
            @Override
            public String onSuccess(RentCarCreateOrderResponse data, ProgressDialog progressDialog) {
                if (data.isSuccess()) {
                    if (customDialog != null) {
                        customDialog.dismiss();
                    }
                    // When the response's `getFfgz()` is "0", no payment step runs and the
                    // reservation screen opens directly for the new order number.
                    if ("0".equals(data.getFfgz())) {
                        Intent intent1 = new Intent(context, RentCarReservedAvtivity.class);
                        intent1.putExtra("OrderID", data.getOrderNumber());
                        context.startActivity(intent1);
                        VeApplication.clean_acitivitys(RentCarReservedAvtivity.class);
                    } else {
                        final CustomDialog dialog = payFailedDialog(data.getOrderNumber());
                        // The order id is cached so that `goToPay` can read it after a balance
                        // payment succeeds.
                        CacheRentCat.getInstance().setOrderID(data.getOrderNumber());

                        final Intent intent = new Intent();
                        ArrayList<OrderInfo> orderInfos = new ArrayList<OrderInfo>();
                        OrderInfo o = new OrderInfo();
                        o.setCpbh("1000");
                        o.setDdbh(data.getOrderNumber());
                        o.setDdlx("10001");
                        // The row is taken from getCarModelClassify(type) by position p, the same
                        // list and count shown on screen.
                        final CarModelDetails carModelDetails = car.getCarModelClassify(type).get(p);
                        // When `getSfykj()` is "1", the amount is the fee plus the price;
                        // otherwise it is the fee plus twice the price. A fee of 5 and a price of
                        // 30 give 35.0 or 65.0.
                        o.setDdje(String.valueOf("1".equals(carModelDetails.getSfykj()) ? Arith.add(carModelDetails.getFwf(), Double.parseDouble(carModelDetails.getXsjg())) : Arith.add(carModelDetails.getFwf(), Arith.mul(Double.parseDouble(carModelDetails.getXsjg()), 2))));
                        orderInfos.add(o);
                        // These final locals are handed to `jumpToPay` when the B2G subject query
                        // returns options.
                        final Bundle bundle = new Bundle();
                        bundle.putSerializable("OrderInfos", orderInfos);
                        bundle.putInt("YCLX", StringUtils.isNotBlank(CarModelAadapter.this.request.getYcsj()) ? 2 : 1);
                        PaySubjectRequest subjectRequest = new PaySubjectRequest();
                        subjectRequest.setCzlx("81053405");
                        subjectRequest.setDdlist(orderInfos);
                        CarModelAadapter.this.payRequest.setCzlx("81053405");
                        CarModelAadapter.this.payRequest.setDdlist(orderInfos);
                        CarModelAadapter.this.payRequest.setSpmc(PayLogic.changeChode("12"));
                        CarModelAadapter.this.payRequest.setSpms(PayLogic.changeChode("12"));
                        CarModelAadapter.this.payRequest.setZfzje(String.valueOf(CarModelAadapter.this.payRequest.getPrice()));
                        if ("B2G".equals(VeApplication.getAppTravelType())) {
                            CarModelAadapter.this.payRequest.formatB2GCLLX(String.valueOf(CacheB2GData.getSearchType()));
                        }
                        // Same branching as `getRequestData`: only B2G with search type 1 asks for
                        // pay subjects, and every other case opens the payment screen.
                        if ("B2G".equals(VeApplication.getAppTravelType()) && 1 == CacheB2GData.getSearchType()) {
                            PayLogic.paySubjects(context, false, PayLogic.changeMkbh("12"), PayLogic.changeGnbh("12"), subjectRequest, new ProgressDialog.HpptRequestCallBackImpl() {
                                @Override
                                public String onSuccess(String data) {
                                    PaySubjectResponse response = PraseUtils.parseJson(data, PaySubjectResponse.class);
                                    if (response.isSuccess()) {
                                        ArrayList<PayTypeBean> payTypeBeans = response.getYckjh();
                                        payRequest.setJylsh(response.getJylsh());
                                        // With no listed options, the payment screen opens with a
                                        // new bundle; otherwise `jumpToPay` compares balances with
                                        // its own amount.
                                        if (payTypeBeans == null || payTypeBeans.isEmpty()) {
                                            Intent intent4 = new Intent(context, WXPayEntryActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putString("SceneType", "12");
                                            if ("B2G".equals(VeApplication.getAppTravelType())) {
                                                bundle.putString("CLLX", String.valueOf(CacheB2GData.getSearchType()));
                                            }
                                            bundle.putInt("YCLX", StringUtils.isNotBlank(CarModelAadapter.this.request.getYcsj()) ? 2 : 1);
                                            bundle.putSerializable("OrderInfos", payRequest.getDdlist());
                                            intent4.putExtras(bundle);
                                            context.startActivity(intent4);
                                        } else {
                                            jumpToPay(payTypeBeans, carModelDetails, intent, bundle, dialog);
                                        }
                                    } else {
                                        if (CarModelAadapter.this.progressDialog.isShowing()) {
                                            CarModelAadapter.this.progressDialog.dismiss();
                                        }
                                        ToastUtils.Toast_default("支付失败");
                                    }
                                    return null;
                                }

                                @Override
                                public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                                    if (CarModelAadapter.this.progressDialog.isShowing()) {
                                        CarModelAadapter.this.progressDialog.dismiss();
                                    }
                                    ToastUtils.Toast_default("支付失败");
                                }
                            });
                        } else {
                            // Default path: the payment screen is launched first and the progress
                            // dialog is closed afterwards.
                            intent.setClass(context, WXPayEntryActivity.class);
                            bundle.putString("SceneType", "12");
                            if ("B2G".equals(VeApplication.getAppTravelType())) {
                                bundle.putString("CLLX", String.valueOf(CacheB2GData.getSearchType()));
                            }
                            bundle.putInt("YCLX", StringUtils.isNotBlank(CarModelAadapter.this.request.getYcsj()) ? 2 : 1);
                            bundle.putSerializable("OrderInfos", payRequest.getDdlist());
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                            if (CarModelAadapter.this.progressDialog.isShowing()) {
                                CarModelAadapter.this.progressDialog.dismiss();
                            }
                        }
                    }
                } else {
                    // For an unsuccessful response, the progress dialog closes and the server's
                    // `getRtp()` message is shown.
                    if (CarModelAadapter.this.progressDialog.isShowing()) {
                        CarModelAadapter.this.progressDialog.dismiss();
                    }
                    ToastUtils.Toast_default(data.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {

            }

        });
    }

    /**
     * Replaces `request` with a new object built from the model id, the product id of row `p` in
     * the same classify list shown on screen, the first chosen contact, and the cached search
     * request. At least one chosen contact is needed, because every contact read uses `get(0)`.
     */
    private void setRequestData(CarModelInfo car, int p) {
        this.request = new RentCarCreateOrderRequest();
        request.setCxid(car.getCxid());
        request.setCpid(car.getCarModelClassify(type).get(p).getCpid());
        request.setCkxm(SpecialCache.getInstance().getChoosesContact().get(0).getName());
        // All spaces are removed from the contact's phone; for example, "1 2 3" becomes "123".
        request.setCksj(SpecialCache.getInstance().getChoosesContact().get(0).getPhone().replace(" ", ""));
        // Only B2C orders carry the contact's employee number.
        if ("B2C".equals(VeApplication.getAppTravelType())) {
            request.setClkid(SpecialCache.getInstance().getChoosesContact().get(0).getEmpNo());
        }
        // The route, departure and destination coordinates and addresses, and `ycsj` are copied
        // one to one from the cached search, so the order matches what was searched.
        SearchCarProductListRequest searchCarProductListRequest = SpecialCache.getInstance().getSearchCarProductListRequest();
        request.setJslx(searchCarProductListRequest.getJslx());
        request.setCfcs(searchCarProductListRequest.getCfcs());
        request.setMdcs(searchCarProductListRequest.getMdcs());
        request.setCfjd(searchCarProductListRequest.getCfjd());
        request.setCfwd(searchCarProductListRequest.getCfwd());
        request.setMdjd(searchCarProductListRequest.getMdjd());
        request.setMdwd(searchCarProductListRequest.getMdwd());
        request.setYcsj(searchCarProductListRequest.getYcsj());
        request.setCfxxdz(searchCarProductListRequest.getCfxxdz());
        request.setDdxxdz(searchCarProductListRequest.getDdxxdz());
        // B2G orders always copy `cllx`. When it is "1", they also add `clsx` from the search and
        // the contact's `cct` and `cmc` values.
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            request.setCllx(SpecialCache.getInstance().getProductListRequest().getCllx());
            if ("1".equals(SpecialCache.getInstance().getProductListRequest().getCllx())) {
                request.setClsx(searchCarProductListRequest.getClsx());
                request.setCbzx(SpecialCache.getInstance().getChoosesContact().get(0).getCct());
                request.setCbzxmc(SpecialCache.getInstance().getChoosesContact().get(0).getCmc());
            }
        }
    }

    /**
     * Stores the given list itself, without copying, and notifies the view so that counts and rows
     * are rebuilt from it.
     */
    public void refreshView(ArrayList<CarModelInfo> car) {
        this.listdatas = car;
        notifyDataSetChanged();
    }

    /**
     * One holder type serves both row layouts. Group rows fill only the header fields and child
     * rows only the product fields, so the fields of the other layout stay null.
     */
    private static class HolderView {
        TextView splite_line_tv;
        ImageView car_img;
        ImageView arrow_below;
        TextView model_type_tv;
        TextView lowest_price_tv;
        TextView seat_num_tv;
        TextView luggage_num_tv;
        TextView model_details_tv;
        ImageView supplier_img;
        Button product_details_btn;
        LinearLayout service_cost_lly;
        TextView service_cost_tv;
        Button book_btn;
        TextView name_tv;
        TextView price_tv;
        TextView sorce_tv;
        ImageView car_model_type_tv;
        TextView dispatch_rate_tv;
        TextView double_price_tv;
        ImageView double_price_img;
        ImageView price_rule_img;
        LinearLayout price_lly;
    }
}
