/*
 * Backs a list of payment rows built from PayTypeBean entries, each holding orders
 * (CouponsOrderInfo) that in turn hold PayCouponsBean coupons. refreshData replaces the rows.
 * getView picks each row's label, amount, colours and icon by comparing its zfkm with entries 9,
 * 10 and 11 of PayLogic.payListArr, and it shows the sum of chosen coupon amounts. Tapping an
 * editable row either starts CommonChooseCardCouponsActivity for a result (entry 9) or flips every
 * coupon in the row and has the host recompute prices (entries 10 and 11). Clicks cast the context
 * to WXPayEntryActivity, so the adapter must be built with that activity.
 */
package cn.fenritor.android.pay.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.CommonChooseCardCouponsActivity;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.pay.entity.CouponsOrderInfo;
import cn.fenritor.android.pay.entity.PayCouponsBean;
import cn.fenritor.android.pay.entity.PayTypeBean;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.vip.ui.shgm.R;
import cn.fenritor.vip.ui.shgm.wxapi.WXPayEntryActivity;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * Keeps its own list instance and copies rows into it, so the row objects are shared with the
 * caller but the list itself is not.
 */
public class PayCouponsAdapter extends BaseAdapter {
	Context context;
	/**
	 * This same list is handed to the chooser activity and to doCouponsPriceDataHandle when a row
	 * is tapped.
	 */
	private ArrayList<PayTypeBean> list;

	public PayCouponsAdapter(Context context) {
		this.context = context;
		list = new ArrayList<PayTypeBean>();
	}
	/**
	 * Copies the rows instead of keeping the caller's list, so later adds or removes there show
	 * only after the next refresh. Null or empty input leaves zero rows, and the view is redrawn
	 * in every case.
	 */
	public void refreshData(ArrayList<PayTypeBean> list) {
		this.list.clear();
		if (list!=null&&!list.isEmpty()) {
			this.list.addAll(list);
		}
		notifyDataSetChanged();
	}
	
	
	@Override
	public int getCount() {
		return list==null?0:list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Inflates the row layout only when no recycled view is given and caches its three child
		// views in a HolderView tag; recycled rows reuse that tag.
		HolderView holder = null;
		if(convertView==null){
			holder=new HolderView();
			convertView=LayoutInflater.from(context).inflate(R.layout.pay_coupons_adapter, null);
			holder.coupons_name=(TextView) convertView.findViewById(R.id.pay_coupons_adapter_coupons_number);
			holder.price=(TextView) convertView.findViewById(R.id.pay_coupons_adapter_deductible_price);
			holder.change_coupons=(ImageView) convertView.findViewById(R.id.pay_coupons_adapter_change_coupons);
			convertView.setTag(holder);
		}else{
			holder=(HolderView) convertView.getTag();
		}
		final PayTypeBean item = list.get(position);
		// Entry 9 and 10 rows show zfkmmc as it is. Entry 11 rows add the highest possible
		// deduction, which sums kyje over all their coupons whether chosen or not. Other kinds
		// leave the recycled text as it was.
		if(PayLogic.payListArr[9].equals(item.getZfkm())||PayLogic.payListArr[10].equals(item.getZfkm())){
			SetViewUtils.setView(holder.coupons_name,item.getZfkmmc());
		}else if(PayLogic.payListArr[11].equals(item.getZfkm())){
			SetViewUtils.setView(holder.coupons_name,item.getZfkmmc()+"(最高抵扣:¥"+getIntegralDeductiblePrice(item.getDdjh())+")");
		}
		// Only chosen coupons count. For example, chosen amounts "10" and "5.5" show "抵扣 ¥15.5",
		// and with none chosen the row shows "抵扣 ¥0.0".
		double couponsDeductiblePrice = getCouponsDeductiblePrice(item.getDdjh(),item.getZfkm());
		SetViewUtils.setView(holder.price,"抵扣 ¥"+couponsDeductiblePrice);
		// Entry 9 rows always use the normal colour and an arrow, and the arrow is hidden when
		// sfkx is "0".
		if(PayLogic.payListArr[9].equals(item.getZfkm())){
			holder.coupons_name.setTextColor(ContextCompat.getColor(context, R.color.text_pale_black));
			holder.price.setTextColor(ContextCompat.getColor(context, R.color.text_pale_black));
			holder.change_coupons.setImageResource(R.mipmap.arrow_right);
			if("0".equals(item.getSfkx())){//不可修改
				holder.change_coupons.setVisibility(View.INVISIBLE);
			}else{
				SetViewUtils.setVisible(holder.change_coupons, true);
			}
		}else if(PayLogic.payListArr[10].equals(item.getZfkm())||PayLogic.payListArr[11].equals(item.getZfkm())){
			if(item.checkIsCanClick()){
				holder.coupons_name.setTextColor(ContextCompat.getColor(context, R.color.text_pale_black));
				holder.price.setTextColor(ContextCompat.getColor(context, R.color.text_pale_black));
				if("0".equals(item.getSfkx())){//不可修改
					holder.change_coupons.setVisibility(View.INVISIBLE);
				}else{
					holder.change_coupons.setVisibility(View.VISIBLE);
				}
			}else{
				holder.coupons_name.setTextColor(ContextCompat.getColor(context, R.color.text_pale_dark_gray));
				holder.price.setTextColor(ContextCompat.getColor(context, R.color.text_pale_dark_gray));
				holder.change_coupons.setVisibility(View.INVISIBLE);
			}
			// Shows pay_check_pre when at least one coupon in any of the row's orders is chosen,
			// and pay_check_nor otherwise.
			if(item.checkIsChoose()){
				holder.change_coupons.setImageResource(R.mipmap.pay_check_pre);
			}else{
				holder.change_coupons.setImageResource(R.mipmap.pay_check_nor);
			}
		}
		
		
		// A new listener is set on each bind so that it captures the current position and item
		// even on a recycled view.
		convertView.setOnClickListener(new View.OnClickListener() {
	        @Override
	        @SensorsDataInstrumented
	        public void onClick(View v) {
	            MethodInfo.onClickEventEnter(v, PayCouponsAdapter.class);
	            // With sfkx "0" the row is read-only, and the click is only tracked.
	            if (!"0".equals(item.getSfkx())) {
	                Intent intent = new Intent(context, CommonChooseCardCouponsActivity.class);
	                intent.putExtra("PayTypeBeans", list);
	                intent.putExtra("position", position);
	                // The chooser gets the whole row list plus this row's index; entry 9 rows add
	                // TYPE 1 and start it with request code 103.
	                if(PayLogic.payListArr[9].equals(item.getZfkm())){
	                    intent.putExtra("TYPE", 1);
	                    ((WXPayEntryActivity) context).startActivityForResult(intent, 103);
	                }else if(PayLogic.payListArr[10].equals(item.getZfkm())||PayLogic.payListArr[11].equals(item.getZfkm())){
	                    if(item.checkIsCanClick()) {
	                    	// Every coupon of every order in the row is set to the opposite of the
	                    	// combined state. If any one coupon is chosen, a tap clears them all;
	                    	// otherwise the tap chooses them all.
	                    	boolean checkeed = !item.checkIsChoose();
	                        ArrayList<CouponsOrderInfo> couponsOrderInfos = item.getDdjh();
	                        if (couponsOrderInfos != null && !couponsOrderInfos.isEmpty()) {
	                            for (CouponsOrderInfo couponsOrderInfo : couponsOrderInfos) {
	                                ArrayList<PayCouponsBean> couponsBeans = couponsOrderInfo.getKylb();
	                                if (couponsBeans != null && !couponsBeans.isEmpty()) {
	                                    for (PayCouponsBean couponsBean : couponsBeans) {
	                                        couponsBean.setChoose(checkeed);
	                                    }
	                                }
	                            }
	                        }
	                        ((WXPayEntryActivity) context).doCouponsPriceDataHandle(list);
	                        // The host recomputes prices first, then the rows redraw and the
	                        // submit button text is refreshed, so the labels reflect the new
	                        // choice.
	                        notifyDataSetChanged();
	                        ((WXPayEntryActivity) context).setSubmitButtonText();
	                    }
	                }
	            }
	            SensorsDataAutoTrackHelper.trackViewOnClick(v);
	            MethodInfo.onClickEventEnd();
	        }
	    });
		return convertView;
	}

	/**
	 * Adds the amount of each chosen coupon with plain double addition and skips null orders and
	 * null coupon lists. Null or empty input gives 0, and a non-numeric amount throws
	 * NumberFormatException.
	 */
	public double getCouponsDeductiblePrice(ArrayList<CouponsOrderInfo> couponsOrderInfos,String zfkm){
		double couponsPrice = 0;
		if(couponsOrderInfos!=null&&!couponsOrderInfos.isEmpty()){
			for(CouponsOrderInfo couponsOrderInfo : couponsOrderInfos){
				if(couponsOrderInfo!=null){
					ArrayList<PayCouponsBean> couponses = couponsOrderInfo.getKylb();
					if(couponses!=null){
						for(PayCouponsBean couponsBean : couponses){
							if(couponsBean.isChoose()){
								couponsPrice += Double.parseDouble(couponsBean.getAmount());
							}
						}
					}
				}
			}
			return couponsPrice;
		}else{
			return 0;
		}
	}
	
	/**
	 * Adds kyje for every coupon regardless of choice, accumulating through Arith.add; for
	 * example, kyje "20" and "30" give 50.0. Null or empty input gives 0, and a null or
	 * non-numeric kyje throws.
	 */
	public double getIntegralDeductiblePrice(ArrayList<CouponsOrderInfo> couponsOrderInfos) {
		double couponsPrice = 0;
		if(couponsOrderInfos!=null&&!couponsOrderInfos.isEmpty()){
			for(CouponsOrderInfo couponsOrderInfo : couponsOrderInfos){
				if(couponsOrderInfo!=null){
					ArrayList<PayCouponsBean> couponses = couponsOrderInfo.getKylb();
					if(couponses!=null){
						for(PayCouponsBean couponsBean : couponses){
							couponsPrice = Arith.add(couponsPrice, Double.parseDouble(couponsBean.getKyje()));
						}
					}
				}
			}
			return couponsPrice;
		}else{
			return 0;
		}
	}
	
	
	/**
	 * Caches the three row views so that findViewById runs once per inflated row.
	 */
	private static class HolderView{
		private TextView coupons_name,price;
		private ImageView change_coupons;
	}

}
