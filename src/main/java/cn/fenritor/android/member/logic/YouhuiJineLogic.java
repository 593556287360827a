/*
 * Sums member voucher amounts against a price and caps the total at that price. Each voucher it
 * applies is added as a negative PriceItem to the list the caller passes in. A lazily created
 * shared instance serves all callers.
 */
package cn.fenritor.android.member.logic;

import android.text.TextUtils;

import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;

import java.util.ArrayList;

/**
 * 优惠金额的业务
 * 
 */
public class YouhuiJineLogic {

	private static YouhuiJineLogic youhuijinelogic;

	public static YouhuiJineLogic getInstance() {
		if (youhuijinelogic == null) {
			youhuijinelogic = new YouhuiJineLogic();
		}
		return youhuijinelogic;
	}

	/**
	 * 计算优惠的金额
	 * 
	 * @param list
	 * @param price
	 * @param ticket_class_code
	 * @return
	 */
	public double getYouhuijine(ArrayList<MemberCentTicketListinfo> list,double price,String ticket_class_code,ArrayList<PriceItem> priceItems) {
		// Running total. Vouchers are applied in list order until the next one would pass price.
		// Example: price 100 with vouchers 30, 50, 40 gives items -30, -50, then -20, and a return
		// of 100.
		double je = 0;
		if (list != null && !list.isEmpty()) {
			for (int i = 0; i < list.size(); i++) {
				MemberCentTicketListinfo memberCentTicketListinfo = list.get(i);
				boolean isycy = false;
				// An empty or "1" class code tests iscp and "2" tests isinsurance. With any other
				// code no voucher qualifies and the result is 0.
				if (TextUtils.isEmpty(ticket_class_code) || "1".equals(ticket_class_code)) {// 机票
					isycy = memberCentTicketListinfo.iscp();
				} else if ("2".equals(ticket_class_code)) {// 保险
					isycy = memberCentTicketListinfo.isinsurance();
				}

				if (isycy) {
					String string_je = memberCentTicketListinfo.getJe();
					try {
						Double doublejine = Double.valueOf(string_je);
						je = Arith.add(je, doublejine);
						// On overshoot, this voucher is backed out and only the remaining gap s is
						// added as a partial item. The total then equals price and the loop stops.
						if (je > price) {
							je = Arith.sub(je, doublejine);
							double s = Arith.sub(price, je);
							PriceItem priceItem = new PriceItem();// 已用代金券
							priceItem.setName(memberCentTicketListinfo.getMc());
							priceItem.setUnitPrice("-"+FormatUtils.formatPrice(s));
							priceItems.add(priceItem);
							return Arith.add(je, s);
						}else{
							PriceItem priceItem = new PriceItem();// 已用代金券
							priceItem.setName(memberCentTicketListinfo.getMc());
							priceItem.setUnitPrice("-"+FormatUtils.formatPrice(string_je));
							priceItems.add(priceItem);
						}
					} catch (Exception e) {
					}
				}
			}
		}
		return je;
	}

}
