/*
 * Shows a payment summary for flight orders: price labels from amounts passed to the constructor
 * and, for scene types "1" and "4", an order detail panel built from JSON order responses passed
 * in the fragment arguments. onCreateView decodes those arguments into goresponse, backresponse
 * and glinfo, binds the views, wires the next button and picks the visible panel, then calls
 * refreshPrice, which reads the decoded fields. A trip is treated as round trip only when
 * backresponse or glinfo is present and orderList has more than one entry. That one test decides
 * the combined amount, the trip label, the return line and where the next button leads. The two
 * public refresh methods rewrite only current_price, so they work only after onCreateView has
 * bound it.
 */
package cn.fenritor.android.pay.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.activity.GPFlightOrderDetailActivity;
import cn.fenritor.android.flight.activity.PlaneOrderListActivity;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightGetAssociateOrderInfo;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.vip.ui.shgm.R;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * The lint suppression covers the constructor that takes amounts; when Android re-creates the
 * fragment it uses the no-argument constructor, so totalPrice, payPrice and msg stay at 0 and
 * null.
 */
@SuppressLint("ValidFragment")
public class PaytOrderPriceFragment extends BaseFragment {
    private TextView msgae_tv, price_tv, pay_price, current_price, hdc_order_pay_current_price, hdc_order_pay_time, hdc_order_pay_texttop, hdc_order_pay_text, hdc_order_pay_state, hdc_order_pay_sh, hdc_order_pay_no, hdc_order_pay_type, hdc_order_pay_wf, hdc_order_pay_qc, hdc_order_pay_fc;
    /**
     * Primary order decoded from the "goresponse" argument; null when that argument is missing or
     * empty, in which case refreshPrice clears every detail label instead of filling it.
     */
    private FlightGetOrderInfoByNoResponse goresponse;
    /**
     * Only its size is read; more than one entry is one of the conditions for round trip handling,
     * and null counts as one way.
     */
    private ArrayList<OrderInfo> orderList;
    /**
     * Second order from the "backresponse" argument; when non-null it wins over glinfo for the
     * amount and every part of the return line.
     */
    private FlightGetOrderInfoByNoResponse backresponse;
    /**
     * Fallback source for the second leg's amount, departure time, route text, airline and flight
     * number, used only when backresponse is null.
     */
    private FlightGetAssociateOrderInfo glinfo;
    private String msg;
    /**
     * "1" and "4" show the detail panel, any other non-blank value shows the edit layout, and
     * blank leaves the layout's own visibility.
     */
    private String sceneType;
    private RelativeLayout edit_layout;
    private RelativeLayout orderpayshow;
    /**
     * Base amount from which refreshBootomPriceViewShow subtracts.
     */
    private double totalPrice;
    private double payPrice;

    public PaytOrderPriceFragment() {
    }

    public PaytOrderPriceFragment(double totalPrice, double payPrice, String msg) {
        this.msg = msg;
        this.totalPrice = totalPrice;
        this.payPrice = payPrice;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() must return a Bundle here; the three JSON strings reuse one local, and an
        // empty string is treated the same as a missing key.
        String goresp = getArguments().getString("goresponse");
        if (goresp != null && !goresp.equals("")) {
            goresponse = new Gson().fromJson(goresp, FlightGetOrderInfoByNoResponse.class);
        } else {
            goresponse = null;
        }
        goresp = getArguments().getString("backresponse");
        if (goresp != null && !goresp.equals("")) {
            backresponse = new Gson().fromJson(goresp, FlightGetOrderInfoByNoResponse.class);
        } else {
            backresponse = null;
        }
        goresp = getArguments().getString("glinfo");
        if (goresp != null && !goresp.equals("")) {
            glinfo = new Gson().fromJson(goresp, FlightGetAssociateOrderInfo.class);
        } else {
            glinfo = null;
        }
        String gbTicketPay = getArguments().getString("gbTicketPay");
        // The cast is unchecked; a missing key gives null, which later counts as one way.
        orderList = (ArrayList<OrderInfo>) getArguments().getSerializable("OrderInfos");
        sceneType = getArguments().getString("SceneType");
        View layout = inflater.inflate(R.layout.pay_order_price_fragment, container, false);
        msgae_tv = layout.findViewById(R.id.pay_order_price_fragment_msg);
        price_tv = layout.findViewById(R.id.pay_order_price_fragment_price);
        pay_price = layout.findViewById(R.id.pay_order_price_fragment_pay_price);
        edit_layout = layout.findViewById(R.id.pay_order_price_fragment_current_edit_layout);
        orderpayshow = layout.findViewById(R.id.hdc_order_pay_show);
        current_price = layout.findViewById(R.id.pay_order_price_fragment_current_price);
        hdc_order_pay_time = layout.findViewById(R.id.hdc_order_pay_time);
        hdc_order_pay_texttop = layout.findViewById(R.id.hdc_order_pay_texttop);
        hdc_order_pay_text = layout.findViewById(R.id.hdc_order_pay_text);
        hdc_order_pay_state = layout.findViewById(R.id.hdc_order_pay_state);
        hdc_order_pay_sh = layout.findViewById(R.id.hdc_order_pay_sh);
        hdc_order_pay_current_price = layout.findViewById(R.id.hdc_order_pay_current_price);//详情金额
        hdc_order_pay_no = layout.findViewById(R.id.hdc_order_pay_no);
        hdc_order_pay_type = layout.findViewById(R.id.hdc_order_pay_type);
        hdc_order_pay_wf = layout.findViewById(R.id.hdc_order_pay_wf);
        hdc_order_pay_qc = layout.findViewById(R.id.hdc_order_pay_qc);
        hdc_order_pay_fc = layout.findViewById(R.id.hdc_order_pay_fc);
        ImageView tv_next = (ImageView) layout.findViewById(R.id.tv_next);
        tv_next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Scene "1" routes to the order list for a round trip, otherwise to the detail
                // screen of the primary order; scene "4" only closes the screen, and other values
                // do nothing.
                if ("1".equals(sceneType)) {
                    // Round trip with several orders: go to the order list
                    if (glinfo != null || backresponse != null) {
                        // Same round trip test as in refreshPrice; the list screen replaces this
                        // activity, which is finished before returning.
                        if (orderList != null && orderList.size() > 1) {
                            Intent in = new Intent(getContext(), PlaneOrderListActivity.class);
                            startActivity(in);
                            getActivity().finish();
                            return;
                        }
                    }
                    // One ticket entry carrying only the primary order number is enough for the
                    // detail screen; goresponse must be non-null here, and this activity stays
                    // open.
                    ArrayList<FlightBookTicketInfo> btks = new ArrayList<>();
                    FlightBookTicketInfo btk = new FlightBookTicketInfo();
                    btk.setDdbh(goresponse.getOrn());
                    btks.add(btk);

                    Intent in = new Intent(getContext(), GPFlightOrderDetailActivity.class);
                    in.putExtra("BTKS", btks);
                    startActivity(in);
                } else if ("4".equals(sceneType)) {
                    getActivity().finish();
                }
            }
        });
        // A "gbTicketPay" value of "2" replaces the prompt below the deadline with an approval
        // reminder; scene "4" later overwrites it with its own text.
        if ("2".equals(gbTicketPay)) {
            hdc_order_pay_text.setText("前完成审批，以免耽误出行");
        }
        if (StringUtils.isNotBlank(sceneType)) {
            if ("1".equals(sceneType) || "4".equals(sceneType)) {
                orderpayshow.setVisibility(View.VISIBLE);
                edit_layout.setVisibility(View.GONE);
            } else {
                orderpayshow.setVisibility(View.GONE);
                edit_layout.setVisibility(View.VISIBLE);
            }
        }
        // Must run after the views are bound and the arguments decoded, since it reads both.
        refreshPrice();
        return layout;
    }

    private void refreshPrice() {
        SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(totalPrice));
        SetViewUtils.setView(pay_price, "¥" + FormatUtils.formatPrice(payPrice));
        // sfd parses the full order timestamp, ftf prints hour and minute, sfd2 parses
        // minute-precision departure times and sfdate2 prints month and day with Chinese units.
        SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat ftf = new SimpleDateFormat("HH:mm");
        SimpleDateFormat sfdate2 = new SimpleDateFormat("MM月dd日");
        SimpleDateFormat sfd2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (goresponse != null) {
            // Each detail field sits in its own try block, so one missing or malformed value
            // leaves the remaining labels filled.
            try {
                // Payment deadline: 30 minutes after booking
                Date date = sfd.parse(goresponse.getJbxx().getYdsj());
                // 1000 * 60 * 30 = 1,800,000 ms; a time ending 09:45:00 is shown as 10:15.
                date.setTime(date.getTime() + 1000 * 60 * 30);
                String dateStr = ftf.format(date);
                SetViewUtils.setView(hdc_order_pay_time, dateStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Scene "4" hides the deadline and its heading and shows a plain prompt to pay soon.
            if ("4".equals(sceneType)) {
                hdc_order_pay_texttop.setVisibility(View.GONE);
                hdc_order_pay_time.setVisibility(View.GONE);
                hdc_order_pay_text.setText("请尽快完成支付");
            }
            try {
                SetViewUtils.setView(hdc_order_pay_state, goresponse.getJbxx().getDdzt());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                SetViewUtils.setView(hdc_order_pay_sh, goresponse.getJbxx().getSpzt());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // For a round trip the shown amount is the sum of both orders' amounts.
                if ((glinfo != null || backresponse != null) && orderList != null && orderList.size() > 1) {
                    String goAmount = FormatUtils.formatPrice(goresponse.getJbxx().getYfje());
                    String backAmount = "0";
                    if (backresponse != null) {
                        backAmount = FormatUtils.formatPrice(backresponse.getJbxx().getYfje());
                    } else {
                        // Without backresponse the second amount comes from glinfo, which must
                        // then be non-null because the outer test passed.
                        backAmount = FormatUtils.formatPrice(glinfo.getYfje());
                    }
                    // The two formatted amounts are read back as decimals, with any grouping
                    // commas removed, and the sum is formatted the same way as a single amount.
                    String totalAmount = FormatUtils.formatPrice(Double.parseDouble(goAmount.replace(",", ""))
                            + Double.parseDouble(backAmount.replace(",", "")));
                    SetViewUtils.setView(hdc_order_pay_current_price, totalAmount);
                } else {
                    // One way shows only the primary order's amount.
                    SetViewUtils.setView(hdc_order_pay_current_price, FormatUtils.formatPrice(goresponse.getJbxx().getYfje()));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                SetViewUtils.setView(hdc_order_pay_no, goresponse.getOrn());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Only the exact string "1" gives "因公"; any other value, including null, gives
                // "因私".
                if ("1".equals(goresponse.getJbxx().getCllx())) {
                    SetViewUtils.setView(hdc_order_pay_type, "因公");
                } else {
                    SetViewUtils.setView(hdc_order_pay_type, "因私");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Round trip gets "往返" and one way gets "单程", by the same test as the amount.
                if ((glinfo != null || backresponse != null) && orderList != null && orderList.size() > 1) {
                    hdc_order_pay_wf.setText("往返");
                } else {
                    hdc_order_pay_wf.setText("单程");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Only the first segment is used; an empty list, an unparsable time or a failed
                // lookup leaves this line empty through the catch.
                Date date = sfd2.parse(goresponse.getHdjh().get(0).getCfsj());
                String date1 = sfdate2.format(date);
                String week = dateToWeek(date);
                // Cities and airline are resolved from cached codes, giving a line like month-day
                // | weekday | city-city | airline plus flight number.
                String ddStrc = CacheFlightCityCompose.getInstance()
                        .getFlightCity(goresponse.getHdjh().get(0).getCfjc()).getCityName();
                String ddStrd = CacheFlightCityCompose.getInstance()
                        .getFlightCity(goresponse.getHdjh().get(0).getDdjc()).getCityName();
                String gsStr = CacheFlightCityCompose.getInstance()
                        .getAirComp(goresponse.getHdjh().get(0).getHkgs());
                String hbStrh = goresponse.getHdjh().get(0).getHbh();
                SetViewUtils.setView(hdc_order_pay_qc, date1 + " | " + week + " | " + ddStrc
                        + "-" + ddStrd + " | " + gsStr + hbStrh);
            } catch (Exception e) {
                e.printStackTrace();
                SetViewUtils.setView(hdc_order_pay_qc, "");
            }
            try {
                // The return line follows the same four-part layout, taking each part from
                // backresponse when present and from glinfo otherwise.
                if ((glinfo != null || backresponse != null) && orderList != null && orderList.size() > 1) {
                    StringBuilder fcstringBuilder = new StringBuilder();
                    if (backresponse != null) {
                        Date date = sfd2.parse(backresponse.getHdjh().get(0).getCfsj());
                        fcstringBuilder.append(sfdate2.format(date));
                        fcstringBuilder.append(" | ");
                        String week = dateToWeek(date);
                        fcstringBuilder.append(week);
                    } else {
                        Date date = sfd2.parse(glinfo.getCfsj());
                        fcstringBuilder.append(sfdate2.format(date));
                        fcstringBuilder.append(" | ");
                        String week = dateToWeek(date);
                        fcstringBuilder.append(week);
                    }
                    fcstringBuilder.append(" | ");
                    if (backresponse != null) {
                        fcstringBuilder.append(CacheFlightCityCompose.getInstance()
                                .getFlightCity(backresponse.getHdjh().get(0).getCfjc()).getCityName());
                        fcstringBuilder.append("-");
                        fcstringBuilder.append(CacheFlightCityCompose.getInstance()
                                .getFlightCity(backresponse.getHdjh().get(0).getDdjc()).getCityName());
                    } else {
                        // glinfo supplies the route as one ready text instead of two city lookups.
                        fcstringBuilder.append(glinfo.getHdxx());
                    }
                    fcstringBuilder.append(" | ");
                    if (backresponse != null) {
                        fcstringBuilder.append(CacheFlightCityCompose.getInstance().
                                getAirComp(backresponse.getHdjh().get(0).getHkgs()));
                        String hbStrh = backresponse.getHdjh().get(0).getHbh();
                        fcstringBuilder.append(hbStrh);
                    } else {
                        fcstringBuilder.append(CacheFlightCityCompose.getInstance().
                                getAirComp(glinfo.getHkgs()));
                        fcstringBuilder.append(glinfo.getHbh());
                    }
                    SetViewUtils.setView(hdc_order_pay_fc, fcstringBuilder.toString());
                } else {
                    // A one-way trip hides the return line entirely rather than leaving it empty.
                    hdc_order_pay_fc.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while building the return line hides it, so no half-built text is
                // shown.
                hdc_order_pay_fc.setVisibility(View.GONE);
            }
        } else {
            // With no primary order every detail label is emptied, but visibility is left as it
            // was.
            hdc_order_pay_time.setText("");
            hdc_order_pay_state.setText("");
            hdc_order_pay_sh.setText("");
            hdc_order_pay_current_price.setText("");
            hdc_order_pay_no.setText("");
            hdc_order_pay_type.setText("");
            hdc_order_pay_wf.setText("");
            hdc_order_pay_qc.setText("");
            hdc_order_pay_fc.setText("");
        }
    }

    /**
     * Shows the given amount as is, with a yen sign.
     */
    public void refreshCurrentPayPrice(double price) {
        SetViewUtils.setView(current_price, "¥"
                + FormatUtils.formatPrice(price));
    }

    /**
     * Shows totalPrice minus the given amount; with totalPrice 1200 and price 200 the label reads
     * the formatted value of 1000, and no floor is applied if price exceeds totalPrice.
     */
    public void refreshBootomPriceViewShow(double price) {
        SetViewUtils.setView(current_price, "¥"
                + FormatUtils.formatPrice(totalPrice - price));
    }
    /**
     * Maps Calendar.DAY_OF_WEEK, where 1 is Sunday through 7 Saturday, to a Chinese weekday label,
     * using the default time zone and locale calendar; any other value would leave the result
     * empty.
     */
    private String dateToWeek(Date datetime) {
        String Week = "";
        Calendar cal = Calendar.getInstance(); // 获得一个日历
        cal.setTime(datetime);
        int w = cal.get(Calendar.DAY_OF_WEEK); // 指示一个星期中的某天。

        if (w == 1) {
            Week += "周日";
        }
        if (w == 2) {
            Week += "周一";
        }
        if (w == 3) {
            Week += "周二";
        }
        if (w == 4) {
            Week += "周三";
        }
        if (w == 5) {
            Week += "周四";
        }
        if (w == 6) {
            Week += "周五";
        }
        if (w == 7) {
            Week += "周六";
        }
        return Week;
    }


}
