/*
 * Shows the payment methods returned by a network query for one payment, then turns the user's
 * choice into a payment request. refreshView or refreshViewNew sends the PaySubjectRequest from
 * the arguments and keeps the PaySubjectResponse. It places up to three PayFagment lists, with
 * group codes 1, 3 and 4, into fixed containers and passes any coupons to the host. surePay reads
 * the chosen beans from those lists, splits the amount and hands off to goNextPay. goNextPay
 * routes by method type to a card-number screen, a balance or quota check, or the host's
 * createPayment. goToPay posts the request through PayLogic and opens the result screen. Most
 * methods cast getActivity() to WXPayEntryActivity and read or write its payRequest and product,
 * so the fragment must be hosted there.
 */
package cn.fenritor.android.pay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.MemberCentPreDepositActivity;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.logic.ZhiwenYzLogic;
import cn.fenritor.android.pay.activity.PayActivity;
import cn.fenritor.android.pay.activity.PayBaseActivity;
import cn.fenritor.android.pay.activity.PayCardNumberActivity;
import cn.fenritor.android.pay.entity.CouponsPay;
import cn.fenritor.android.pay.entity.PayTypeBean;
import cn.fenritor.android.pay.entity.Product;
import cn.fenritor.android.pay.entity.alipay.PayWay;
import cn.fenritor.android.pay.logic.PayCache;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.android.pay.request.CarAutoPayRequest;
import cn.fenritor.android.pay.request.PayRequest;
import cn.fenritor.android.pay.request.PaySubjectRequest;
import cn.fenritor.android.pay.response.PayResponse;
import cn.fenritor.android.pay.response.PaySubjectResponse;
import cn.fenritor.android.rentcar.activity.RentCarReservedAvtivity;
import cn.fenritor.vip.ui.shgm.R;
import cn.fenritor.vip.ui.shgm.wxapi.WXPayEntryActivity;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class PayListSubjectFragment extends BaseFragment {
    /**
     * Query sent by both refresh methods; set only from the "PaySubjectRequest" argument, so a
     * refresh without that argument has no request to send.
     */
    private PaySubjectRequest subjectRequest ;
    /**
     * Last parsed query result, replaced by every successful network answer; getJylsh reads the
     * transaction serial from it.
     */
    public PaySubjectResponse subjectResponse ;
    /**
     * Group fragments for codes 1, 3 and 4. Each is created only when its list in the response is
     * non-empty, so a field can still hold the fragment from an earlier refresh or stay null.
     */
    private PayFagment card ;
    private PayFagment stored ;
    private PayFagment thred ;
    /**
     * Root of the inflated layout; refreshViewNew also uses it as the monitor it notifies once the
     * response is handled.
     */
    private LinearLayout rootView;

    /**
     * Inflates the layout and, only when the arguments carry a non-null PaySubjectRequest,
     * schedules refreshView on a Handler of the current thread. Without that argument no query is
     * made and the three group fields stay null.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView =(LinearLayout) inflater.inflate(R.layout.pay_list_subject_fragment,container,false);
        if(getArguments()!=null){
            subjectRequest = (PaySubjectRequest)getArguments().getSerializable("PaySubjectRequest");
            if(subjectRequest!=null){
                //延时0.5秒后请求支付科目
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshView();
                    }
                }, 500);
            }
        }

        return rootView;
    }

    /**
     * When the shared CacheData.jylshIsCanUse flag is false, resets it to true and queries again.
     * The new response carries a fresh transaction serial for getJylsh; resetting first keeps a
     * second resume from querying twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(!CacheData.jylshIsCanUse) {
            CacheData.jylshIsCanUse=true;
            refreshView();
        }
    }

    /**
     * Sends the subject query with PayBaseActivity's mkbh and gnbh, using a progress dialog.
     * Success and failure answers are handled in the callbacks below.
     */
    public void refreshView(){
        new ProgressDialog(getActivity(),true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryPaySubject(subjectRequest.toXML(), PayBaseActivity.mkbh,PayBaseActivity.gnbh) , new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String result) {
                // The answer can arrive after the screen has closed; returning early avoids using
                // a missing FragmentManager or host.
                if(getActivity()==null||getActivity().isFinishing()) return null;
                subjectResponse = PraseUtils.parseJson(result, PaySubjectResponse.class);

                // Only a successful response builds lists; otherwise its rtp text is shown as a
                // toast and the fragments are left as they were.
                if(subjectResponse.isSuccess()){
                    if(subjectResponse.getYhkjh() != null && !subjectResponse.getYhkjh().isEmpty()){
                        // Group 1 holds the yhkjh list and goes into pay_credit_layout; replace
                        // swaps out any fragment a previous refresh put there.
                        card = new PayFagment(1,subjectResponse.getYhkjh(),PayListSubjectFragment.this);
                        getFragmentManager().beginTransaction().replace(R.id.pay_credit_layout, card).commit();
                    }

                    ArrayList<PayTypeBean> list = subjectResponse.getYckjh();
                    if(list != null && !list.isEmpty()){
                        // Renaming applies only when the stored COMPID preference is "LYBD" and
                        // the travel type is B2C. Only beans whose zffs equals payListArr[4] get
                        // the new display name, and it is set before the list is handed to the
                        // fragment.
                        if("LYBD".equals(SharedPreferencesUtils.get("COMPID"))&&"B2C".equals(VeApplication.getAppTravelType())){
                            for (int i = 0; i < list.size(); i++) {
                                PayTypeBean bean = list.get(i);
                                if(PayLogic.payListArr[4].equals(bean.getZffs())){//修改一下这个类型的名字
                                    bean.setZffsmc("金卡信用支付");
                                }
                            }
                        }

                        // Group 3 holds the yckjh list in pay_stored_layout.
                        stored = new PayFagment(3, list,PayListSubjectFragment.this);
                        getFragmentManager().beginTransaction().replace(R.id.pay_stored_layout, stored).commit();
                    }

                    // The list variable is reused for dsfjh, which becomes group 4 in
                    // pay_thred_layout.
                    list = subjectResponse.getDsfjh();
                    if(list != null && !list.isEmpty()){
                        thred = new PayFagment(4,list,PayListSubjectFragment.this);
                        getFragmentManager().beginTransaction().replace(R.id.pay_thred_layout, thred).commit();
                    }
                    //B2G 且车辆类型为 1 时不显示优惠券
                    if(subjectResponse.getYhkmjh()!=null&&subjectResponse.getYhkmjh().getYhkmdx()!=null&&!subjectResponse.getYhkmjh().getYhkmdx().isEmpty()&&!("B2G".equals(VeApplication.getAppTravelType())&&"1".equals(PayBaseActivity.cllx))){
                        ((WXPayEntryActivity)getActivity()).refreshCouponsView(subjectResponse.getYhkmjh().getYhkmdx());

                    }
                }else{
                    ToastUtils.Toast_default(subjectResponse.getRtp());
                }
                return null;
            }

            // Network failure is passed to this empty handler, so the lists and subjectResponse
            // keep their previous state.
            @Override
            public void onFailure(HttpException e, String msg,ProgressDialog progressDialog) {
            }

        });

    }

    /**
     * Variant of refreshView that shows no group 3 list and, after handling the answer, wakes one
     * thread waiting on rootView.
     */
    public void refreshViewNew(){
        new ProgressDialog(getActivity(),true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryPaySubject(subjectRequest.toXML(), PayBaseActivity.mkbh,PayBaseActivity.gnbh) , new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String result) {
                if(getActivity()==null||getActivity().isFinishing()) return null;
                subjectResponse = PraseUtils.parseJson(result, PaySubjectResponse.class);

                // Group 3 gets a fragment with a null list that is placed, then removed and
                // hidden. The stored field still points to it, so getYCKjh returns its null list
                // and surePay skips it through its null check.
                stored = new PayFagment(3,null,PayListSubjectFragment.this);
                getFragmentManager().beginTransaction().replace(R.id.pay_stored_layout, stored).commit();
                getFragmentManager().beginTransaction().remove(stored).commit();
                getFragmentManager().beginTransaction().hide(stored).commit();
                if(subjectResponse.isSuccess()){
                    if(subjectResponse.getYhkjh() != null && !subjectResponse.getYhkjh().isEmpty()){
                        card = new PayFagment(1,subjectResponse.getYhkjh(),PayListSubjectFragment.this);
                        getFragmentManager().beginTransaction().replace(R.id.pay_credit_layout, card).commit();
                    }

                    ArrayList<PayTypeBean> list = subjectResponse.getDsfjh();
                    if(list != null && !list.isEmpty()){
                        thred = new PayFagment(4,list,PayListSubjectFragment.this);
                        getFragmentManager().beginTransaction().replace(R.id.pay_thred_layout, thred).commit();
                    }
                    //B2G 且车辆类型为 1 时不显示优惠券
                    if(subjectResponse.getYhkmjh()!=null&&subjectResponse.getYhkmjh().getYhkmdx()!=null&&!subjectResponse.getYhkmjh().getYhkmdx().isEmpty()&&!("B2G".equals(VeApplication.getAppTravelType())&&"1".equals(PayBaseActivity.cllx))){
                        ((WXPayEntryActivity)getActivity()).refreshCouponsView(subjectResponse.getYhkmjh().getYhkmdx());

                    }
                }else{
                    ToastUtils.Toast_default(subjectResponse.getRtp());
                }

                // notify must be called while holding rootView's monitor, or it throws
                // IllegalMonitorStateException. Only onSuccess reaches this point; a failure or a
                // closed activity returns without notifying.
                synchronized (rootView) {
                    rootView.notify();
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String msg,ProgressDialog progressDialog) {
            }

        });

    }

    /**
     * Clears every choice in group 1 and redraws it with the group's title from
     * PayLogic.getTitleValue(1); it does nothing before group 1 exists.
     */
    public void refreshCardFragment(){
        if(card!=null){
            ArrayList<PayTypeBean> payList = card.getListData();
            for (PayTypeBean bean : payList) {
                bean.setChoose(false);
            }
            card.refreshView(PayLogic.getTitleValue(1)  ,payList);
        }
    }

    /**
     * Same for group 3; the loop expects a non-null list, which refreshView provides.
     */
    public void refreshStoredFragment(){
        if(stored!=null){
            ArrayList<PayTypeBean> payList = stored.getListData();
            for (PayTypeBean bean : payList) {
                bean.setChoose(false);
            }
            stored.refreshView(PayLogic.getTitleValue(3)  ,payList);
        }
    }

   /**
    * Returns group 3's beans, or null when no group 3 fragment has been created.
    */
   public ArrayList<PayTypeBean> getYCKjh(){
       if(stored!=null)return stored.getListData();
       return null;
   }

    /**
     * Same for group 4.
     */
    public void refreshThredFragment(){
        if(thred!=null){
            ArrayList<PayTypeBean> payList = thred.getListData();
            for (PayTypeBean bean : payList) {
                bean.setChoose(false);
            }
            thred.refreshView(PayLogic.getTitleValue(4)  ,payList);
        }
    }

    /**
     * Returns an empty string until a response has been parsed.
     */
    public String getJylsh(){
        return subjectResponse!=null?subjectResponse.getJylsh():"";
    }

    /**
     * Collects the first chosen bean from each group in the order 3, 1, 4. model ends as the code
     * of the last group that had a choice. Example: a chosen bean in group 3 and one in group 4
     * give checkList [group 3 bean, group 4 bean] and model 4. With no choice at all, model stays
     * 1 and checkList is empty.
     */
    public void surePay(){
        // Holds at most one bean per group, so at most three entries.
        ArrayList<PayTypeBean> checkList = new ArrayList<PayTypeBean>();
        int model = 1;
        if(stored!=null){
            ArrayList<PayTypeBean> payList = stored.getListData();
            if(payList!=null&&payList.size()>0){
                for (PayTypeBean bean : payList) {
                    if(bean.isChoose()){
                        checkList.add(bean);
                        model = 3;
                        break;
                    }
                }
            }
        }if(card!=null){
            ArrayList < PayTypeBean > payList = card.getListData();
            for (PayTypeBean bean : payList) {
                if(bean.isChoose()){
                    checkList.add(bean);
                    model = 1;
                    break;
                }
            }
        }if(thred!=null){
            ArrayList < PayTypeBean > payList = thred.getListData();
            for (PayTypeBean bean : payList) {
                if(bean.isChoose()){
                    checkList.add(bean);
                    model = 4;
                    break;
                }
            }
        }

        ((WXPayEntryActivity)getActivity()).formatCouponsRequest();

        // payRequest and product belong to the host; the fields set here stay on the host's object
        // for later screens.
        PayRequest payRequest = ((WXPayEntryActivity)getActivity()).payRequest ;
        Product product = ((WXPayEntryActivity)getActivity()).product;
        payRequest.setSpmc(product.getSubject());
        payRequest.setSpms(product.getBody());
        payRequest.setJylsh(((WXPayEntryActivity)getActivity()).subjectFragment.getJylsh());
        if(checkList.size() > 0){//选择了几种支付方式
            ArrayList<PayWay> list = new ArrayList<PayWay>();
            // Two methods: the first entry is the balance-backed leg and the second pays what
            // remains.
            if(checkList.size() == 2){
                PayWay way = new PayWay();
                PayTypeBean bean = checkList.get(0);
                way.setZffsid(bean.getZffsid());
                // A blank kyye counts as 0; a non-numeric one makes parseDouble throw
                // NumberFormatException.
                double kyye = 0;
                if(StringUtils.isNotBlank(bean.getKyye())){
                    kyye = Double.parseDouble(bean.getKyye());
                }
                // The first leg is capped at the amount still owed after coupons. Example: price
                // 500, coupons 50, balance 600 gives min(600, 450) = 450.
                kyye = Math.min(kyye, Arith.sub(payRequest.getPrice(), payRequest.getYhqzje()));
                way.setZfje(String.valueOf(kyye));
                list.add(way);

                way = new PayWay();
                final PayTypeBean secondBean = checkList.get(1);
                way.setZffsid(secondBean.getZffsid());
                // Second leg pays what the first leg's balance leaves. Price less coupon total
                // less that balance: price 500, coupons 50, balance 300 gives 150. It is zero
                // when the balance already covers the rest.
                double amount = Arith.sub (Arith.sub (payRequest.getPrice(), payRequest.getYhqzje()),kyye);
                way.setZfje(String.valueOf(amount));
                list.add(way);
                payRequest.setZffslist(list);

                // With two entries the second bean comes from group 1 or group 4, so model here is
                // 1 or 4.
                if(1 == model || 2 == model){
                    Intent intent = new Intent(getActivity(), PayCardNumberActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("PayRequest", payRequest);
                    bundle.putString("ZFID", secondBean.getZfid());
                    // MODEL is 1 when the second bean's lb is "1007501" and 2 otherwise; the
                    // card-number screen gets the whole request with both legs.
                    bundle.putInt("MODEL", "1007501".equals(secondBean.getLb()) ? 1 : 2);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if(4 == model){
                    //不同的支付方式需要不同的处理
                    String needmeeeagevialdpay=CacheB2GData.getNeedmeeeagevialdpay();
                    if(("LYBD".equals(SharedPreferencesUtils.get("COMPID"))&&"B2C".equals(apptraveltype))
                            ||("B2G".equals(apptraveltype)&&"0".equals(needmeeeagevialdpay))){
                        goNextPay(model, secondBean);
                    }else{
                        // Copies are final so the callbacks can use them.
                        final PayRequest finalPayRequest = payRequest;
                        final int finalModel = model;
                        // Either callback continues to goNextPay. The SMS path first puts the
                        // member's phone number, or an empty string, and the entered code into the
                        // request.
                        ZhiwenYzLogic.getInstance().openZhiWenpay(payRequest.getJylsh(), getActivity(), new ZhiwenYzLogic.ZhiwenPayInter() {
                            @Override
                            public void pay(boolean pay_type) {
                                goNextPay(finalModel, secondBean);
                            }

                            @Override
                            public void excutYzm(String pay_type) {
                                //设置手机号和短信验证码
                                finalPayRequest.setHysj(CacheLoginMemberInfo.getVipMember().getSjh()!=null?CacheLoginMemberInfo.getVipMember().getSjh():"");
                                finalPayRequest.setSjyzm(pay_type);
                                goNextPay(finalModel, secondBean);
                            }
                        });
                    }

                }

            }else if(checkList.size() == 1){
                // One method pays the full amount left after coupons. Example: price 300, coupons
                // 20 gives 280.
                PayWay way = new PayWay();
                PayTypeBean bean = checkList.get(0);
                way.setZffsid(bean.getZffsid());
                double amount = Arith.sub (payRequest.getPrice(), payRequest.getYhqzje());
                way.setZfje(String.valueOf(amount));
                list.add(way);
                payRequest.setZffslist(list);
                goNextPay(model, checkList.get(0));
            }
        }else {
            // With no method chosen, payment can still go ahead when coupons cover the whole
            // price. Example: price 100 with coupons of 100 goes on, while 120 against 100 shows
            // the "choose a method" toast.
            if(payRequest.getPrice() <= payRequest.getYhqzje()){//判断是否使用了优惠券
                //选择优惠券支付
                if(checkIsChooseCardCoupons(payRequest)){

                    //不同的支付方式需要不同的处理
                    String needmeeeagevialdpay=CacheB2GData.getNeedmeeeagevialdpay();
                    if(("LYBD".equals(SharedPreferencesUtils.get("COMPID"))&&"B2C".equals(apptraveltype))
                            ||("B2G".equals(apptraveltype)&&"0".equals(needmeeeagevialdpay))){
                        goToPay(payRequest);
                    }else{
                        final PayRequest finalPayRequest = payRequest;
                        ZhiwenYzLogic.getInstance().openZhiWenpay(payRequest.getJylsh(), getActivity(), new ZhiwenYzLogic.ZhiwenPayInter() {
                            @Override
                            public void pay(boolean pay_type) {
                                goToPay(finalPayRequest);
                            }

                            @Override
                            public void excutYzm(String pay_type) {
                                //设置手机号和短信验证码
                                finalPayRequest.setHysj(CacheLoginMemberInfo.getVipMember().getSjh()!=null?CacheLoginMemberInfo.getVipMember().getSjh():"");
                                finalPayRequest.setSjyzm(pay_type);
                                goToPay(finalPayRequest);
                            }
                        });
                    }

                }else{
                    goToPay(payRequest);
                }

            } else {
                ToastUtils.Toast_default("请选择支付方式");
            }
        }
    }

    /**
     * Returns true as soon as one coupon's zfkm equals payListArr[10] or payListArr[11]; a null or
     * empty coupon list gives false.
     */
    private boolean checkIsChooseCardCoupons(PayRequest payRequest){
        ArrayList<CouponsPay> list = payRequest.getYhdxlist();
        if(list != null && !list.isEmpty()){
            for(CouponsPay bean : list){
                if(PayLogic.payListArr[10].equals(bean.getZfkm())
                        || PayLogic.payListArr[11].equals(bean.getZfkm())){
                    return true;
                }
            }
        }

        return false;
    }

    //需要处理额度问题
    public void goNextPay(int model,PayTypeBean bean){
        if(1 == model || 2 == model){
            Intent intent = new Intent(getActivity(), PayCardNumberActivity.class);
            Bundle bundle = new Bundle();
            // payRequest and ZFID are added only when the host is WXPayEntryActivity; MODEL is
            // always set.
            if(getActivity() instanceof WXPayEntryActivity){
                PayRequest payRequest = ((WXPayEntryActivity)getActivity()).payRequest ;
                Product product = ((WXPayEntryActivity)getActivity()).product;
                payRequest.setSpmc(product.getSubject());
                payRequest.setSpms(product.getBody());
                payRequest.setJylsh(((WXPayEntryActivity)getActivity()).subjectFragment.getJylsh());
                bundle.putSerializable("PayRequest", payRequest);
                bundle.putString("ZFID", bean.getZfid());
            }
            bundle.putInt("MODEL",("1007501".equals(bean.getLb()) ? 1 : 2 ));
            intent.putExtras(bundle);
            startActivity(intent);
        } else if(PayLogic.payListArr[3].equals(bean.getZffs())){//预存款支付
            // A blank kyye counts as 0, so any positive price then fails the balance check.
            double kyye = 0;
            if(StringUtils.isNotBlank(bean.getKyye())){
                kyye = Double.parseDouble(bean.getKyye());
            }

            Product product = ((WXPayEntryActivity)getActivity()).product;
            // The check uses the product's full price, not the price after coupons. Example:
            // balance 80.0 against price 120.0 shows the top-up prompt, and 120.0 against 120.0
            // passes.
            double payAmount = product.getPrice();
            if(payAmount <= kyye){
                // getPayRequest is taken from the host and the chosen method's zffsid, serial and
                // product text are written onto it before paying.
                PayRequest payRequest = ((WXPayEntryActivity)getActivity()).getPayRequest();
                payRequest.setZffsid(bean.getZffsid());
                payRequest.setJylsh(((WXPayEntryActivity)getActivity()).subjectFragment.getJylsh());
                payRequest.setSpmc(product.getSubject());
                payRequest.setSpms(product.getBody());
                //不同的支付方式需要不同的处理
                String needmeeeagevialdpay=CacheB2GData.getNeedmeeeagevialdpay();
                if(("LYBD".equals(SharedPreferencesUtils.get("COMPID"))&&"B2C".equals(apptraveltype))
                        ||("B2G".equals(apptraveltype)&&"0".equals(needmeeeagevialdpay))){
                    // Without verification the request goes to PayLogic.paySuccessLogic with the
                    // host's mkbh, gnbh, sceneType and yclx. After verification it goes through
                    // goToPay instead.
                    PayLogic.paySuccessLogic(getActivity(),((WXPayEntryActivity)getActivity()).mkbh ,((WXPayEntryActivity)getActivity()).gnbh ,((WXPayEntryActivity)getActivity()).sceneType, ((WXPayEntryActivity)getActivity()).yclx,payRequest);

                }else{
                    final PayRequest finalPayRequest = payRequest;
                    ZhiwenYzLogic.getInstance().openZhiWenpay(payRequest.getJylsh(), getActivity(), new ZhiwenYzLogic.ZhiwenPayInter() {
                        @Override
                        public void pay(boolean pay_type) {
                            goToPay(finalPayRequest);
                        }

                        @Override
                        public void excutYzm(String pay_type) {
                            //设置手机号和短信验证码
                            finalPayRequest.setHysj(CacheLoginMemberInfo.getVipMember().getSjh()!=null?CacheLoginMemberInfo.getVipMember().getSjh():"");
                            finalPayRequest.setSjyzm(pay_type);
                            goToPay(finalPayRequest);
                        }
                    });
                }

            } else {
                // The message holds the balance and the amount as doubles, so a whole amount
                // appears with one decimal, such as 120.0.
                final StringBuilder builder = new StringBuilder();
                builder.append("可用预存款额度为¥").append(kyye).append("，您本次需支付¥").append(payAmount).append("，您可以选择先充值后再重新支付，感谢您的使用!");
                SpannableString spannableString = new SpannableString(builder.toString());
                int indexOf = builder.toString().indexOf(String.valueOf(kyye));
                if(indexOf != -1){
                    int endCharPosition = indexOf + String.valueOf(kyye).length();
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.price_color)), indexOf, endCharPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                indexOf = builder.toString().indexOf(String.valueOf(payAmount));
                if(indexOf != -1){
                    int endCharPosition = indexOf + String.valueOf(payAmount).length();
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.price_color)), indexOf, endCharPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // The dialog gets the message plus the balance and amount strings with the price
                // color. Its "去充值" button opens MemberCentPreDepositActivity with YYCJ 2 and
                // closes the dialog.
                HotelLogic.callSimplePormoDialog(getActivity(), "支付提醒",  builder.toString(), String.valueOf(kyye), String.valueOf(payAmount), ContextCompat.getColor(getActivity(), R.color.price_color), R.color.topview_bg, R.color.topview_bg, "取消", "去充值",null , new HotelInter.SimpleDialogCallBack(){

                    @Override
                    public void execut(CustomDialog dialog) {
                        Intent intent = new Intent(getActivity(), MemberCentPreDepositActivity.class);
                        intent.putExtra("YYCJ", 2);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
            }

        } else if(PayLogic.payListArr[4].equals(bean.getZffs()) || PayLogic.payListArr[5].equals(bean.getZffs())){

            // Quota methods: a blank kyye counts as 0. A price above the quota only shows a notice
            // with a single "我知道了" button, and no payment is made.
            double ye = 0;
            if(StringUtils.isNotBlank(bean.getKyye())){
                ye = Double.parseDouble(bean.getKyye());
            }

            Product product = ((WXPayEntryActivity)getActivity()).product;
            // Equal price and quota pass. Example: price 200 against quota 200 proceeds, while
            // 200.5 stops.
            double price = product.getPrice();
            if(price > ye){
                StringBuilder sb = new StringBuilder();
                sb.append("可用").append(bean.getZffsmc()).append("额度为¥").append(ye).append(",您本次需支付¥").append(price).append("，您的额度不足!");
                CustomDialog dialog = new CustomDialog(getActivity());
                dialog.setTitle("支付提醒");
                dialog.setMessage(sb.toString());
                dialog.formatShow(sb.toString(), String.valueOf(ye), String.valueOf(price), ContextCompat.getColor(getActivity(), R.color.price_color));
                dialog.setCancleButton("我知道了");
                dialog.showDialog();
            }else{ //额度足够
                // Same field setup and verification gate as the balance branch above.
                PayRequest payRequest = ((WXPayEntryActivity)getActivity()).getPayRequest();
                payRequest.setZffsid(bean.getZffsid());
                payRequest.setJylsh(((WXPayEntryActivity)getActivity()).subjectFragment.getJylsh());
                payRequest.setSpmc(product.getSubject());
                payRequest.setSpms(product.getBody());
                //不同的支付方式需要不同的处理
                String needmeeeagevialdpay=CacheB2GData.getNeedmeeeagevialdpay();
                if(("LYBD".equals(SharedPreferencesUtils.get("COMPID"))&&"B2C".equals(apptraveltype))
                        ||("B2G".equals(apptraveltype)&&"0".equals(needmeeeagevialdpay))){
                     PayLogic.paySuccessLogic(getActivity(),((WXPayEntryActivity)getActivity()).mkbh ,((WXPayEntryActivity)getActivity()).gnbh ,((WXPayEntryActivity)getActivity()).sceneType, ((WXPayEntryActivity)getActivity()).yclx,payRequest);
                }else{
                    final PayRequest finalPayRequest = payRequest;
                    ZhiwenYzLogic.getInstance().openZhiWenpay(payRequest.getJylsh(), getActivity(), new ZhiwenYzLogic.ZhiwenPayInter() {
                        @Override
                        public void pay(boolean pay_type) {
                            goToPay(finalPayRequest);
                        }

                        @Override
                        public void excutYzm(String pay_type) {
                            //设置手机号和短信验证码
                            finalPayRequest.setHysj(CacheLoginMemberInfo.getVipMember().getSjh()!=null?CacheLoginMemberInfo.getVipMember().getSjh():"");
                            finalPayRequest.setSjyzm(pay_type);
                            goToPay(finalPayRequest);
                        }
                    });
                }

            }

        } else if(PayLogic.payListArr[6].equals(bean.getDjdm())){

            ((WXPayEntryActivity)getActivity()).createPayment(bean,"2");

        } else {//第三方支付

            ((WXPayEntryActivity)getActivity()).createPayment(bean,"2");

        }
    }

    /**
     * A null request is ignored. Otherwise PayLogic.createPayment is called with the host's mkbh
     * and gnbh, and the parsed PayResponse decides which screen comes next.
     */
    private void goToPay(PayRequest payRequest){
        if(payRequest!=null){
            // The answer is handled with the screen the payment was sent from, even when this
            // fragment has left it by then.
            final WXPayEntryActivity host = (WXPayEntryActivity)getActivity();
            PayLogic.createPayment(host, host.mkbh, host.gnbh, payRequest, new DataCallBack(){

                @Override
                public void execute(String result) {
                    PayResponse response = PraseUtils.parseJson(result, PayResponse.class);

                    // A successful response with zfzt "1" means paid; any other zfzt opens the
                    // result screen with PAY_RESULT 1 and the rtp text as fail_reason.
                    if(response.isSuccess()){
                        if("1".equals(response.getZfzt())){
                            //支付成功
                            ToastUtils.Toast_default("支付成功!");

                            // This request object only carries the order number into the rental
                            // screen's OrderID extra.
                            CarAutoPayRequest request = new CarAutoPayRequest();
                            request.setDdbh(payRequest.getOrderNumber());
                            // For sceneType "12", PayCache's ffgz "0" opens the result screen. Any
                            // other value opens the rental booking screen and clears both screen
                            // classes through VeApplication.clean_acitivitys.
                            if("12".equals(host.sceneType)){
                                if("0".equals(PayCache.getInstance().ffgz)){//跳转支付结果页
                                    Intent intent = new Intent(host, PayActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("PAY_TYPE", "ALIPAY");
                                    // This branch is reached only when zfzt is "1", so PAY_RESULT
                                    // is always 0 here.
                                    bundle.putInt("PAY_RESULT", "1".equals(response.getZfzt())?0:1);
                                    bundle.putString("OrderId", payRequest.getOrderNumber());
                                    bundle.putSerializable("PayRequest", payRequest);
                                    bundle.putString("LSH",payRequest.getJylsh());
                                    bundle.putString("SceneType",host.sceneType);
                                    intent.putExtras(bundle);
                                    host.startActivity(intent);
                                    host.finish();
                                }else{//跳转租车预订页
                                    Intent intent = new Intent(host, RentCarReservedAvtivity.class);
                                    intent.putExtra("OrderID",request.getDdbh());
                                    host.startActivity(intent);
                                    VeApplication.clean_acitivitys(WXPayEntryActivity.class);
                                    VeApplication.clean_acitivitys(RentCarReservedAvtivity.class);
                                }
                            }else{
                                Intent intent = new Intent(host, PayActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("PAY_TYPE", "ALIPAY");
                                bundle.putInt("PAY_RESULT", "1".equals(response.getZfzt())?0:1);
                                bundle.putString("OrderId", payRequest.getOrderNumber());
                                bundle.putSerializable("PayRequest", payRequest);
                                bundle.putString("LSH",payRequest.getJylsh());
                                bundle.putString("SceneType",host.sceneType);
                                intent.putExtras(bundle);
                                host.startActivity(intent);
                                host.finish();
                            }


                        }else{
                            //支付失败
                            Intent intent = new Intent(host, PayActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("PAY_TYPE", "ALIPAY");
                            bundle.putInt("PAY_RESULT", 1);
                            bundle.putString("LSH",payRequest.getJylsh());
                            bundle.putString("OrderId", payRequest.getOrderNumber());
                            bundle.putSerializable("PayRequest", payRequest);
                            bundle.putString("fail_reason", response.getRtp());
                            bundle.putString("SceneType",host.sceneType);
                            intent.putExtras(bundle);
                            host.startActivity(intent);
                            host.finish();
                        }

                    } else {
                        // Error code PAY_0050 only shows the rtp text and keeps the user on this
                        // screen. Any other error opens the result screen with both fail_reason
                        // and fail_code.
                        if("PAY_0050".equals(response.getErc())){//只提示错误信息
                            ToastUtils.Toast_default(response.getRtp());
                        }else{
                             //支付失败
                             Intent intent = new Intent(host, PayActivity.class);
                             Bundle bundle = new Bundle();
                             bundle.putString("PAY_TYPE", "ALIPAY");
                             bundle.putInt("PAY_RESULT", 1);
                             bundle.putString("LSH",payRequest.getJylsh());
                             bundle.putString("OrderId", payRequest.getOrderNumber());
                             bundle.putSerializable("PayRequest", payRequest);
                             bundle.putString("fail_reason", response.getRtp());
                             bundle.putString("fail_code", response.getErc());
                             bundle.putString("SceneType",host.sceneType);
                             intent.putExtras(bundle);
                             host.startActivity(intent);
                             host.finish();
                        }

                    }
                }
            
            });
        }
    }

    /**
     * Sets the clickable state of every bean in all three groups and redraws each with its own
     * title; missing groups are skipped.
     */
    public void setPayWaysIsCanClick(boolean isCanClick){
        if (stored!=null){
            ArrayList<PayTypeBean> listData = stored.getListData();
            setItemIsCanClick(listData,isCanClick);
            stored.refreshView(PayLogic.getTitleValue(3), stored.getListData());
        }
        if (card!=null){
            ArrayList<PayTypeBean> listData = card.getListData();
            setItemIsCanClick(listData,isCanClick);
            card.refreshView(PayLogic.getTitleValue(1), card.getListData());
        }
        if (thred!=null){
            ArrayList<PayTypeBean> listData = thred.getListData();
            setItemIsCanClick(listData,isCanClick);
            thred.refreshView(PayLogic.getTitleValue(4), thred.getListData());
        }
    }

    /**
     * Disabling also clears any choice, so surePay finds nothing chosen afterwards; enabling keeps
     * choices as they are. A null or empty list is left alone.
     */
    private void setItemIsCanClick(ArrayList<PayTypeBean> listData, boolean isCanClick) {
        if(listData !=null&&!listData.isEmpty()){
            for (PayTypeBean bean : listData) {
                bean.setCanClick(isCanClick);
                if(!isCanClick){
                    bean.setChoose(false);
                }

            }
        }
    }

    private void hehe() {}

}
