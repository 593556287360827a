/*
 * Fills a product description screen with fixed content. A comma-separated string is handed to
 * TravelLogic, together with the service-advantage item layout, to populate the flow layout. Four
 * text views then receive booking, arrival, cancellation and service rule text through
 * SetViewUtils. Nothing here reads intent extras or loaded data, so every opening shows the same
 * text.
 */
package cn.fenritor.android.rentcar.activity;

import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_rentcat_product_description)
public class RentCarProductDescriptionAct extends BaseActivity{
	@ViewInject(R.id.flow_fwys)
	FlowLayout flow_fwys;
	@ViewInject(R.id.tv_yugz)
	TextView tv_yugz;
	@ViewInject(R.id.tv_ddgz)
	TextView tv_ddgz;
	@ViewInject(R.id.tv_qxgz)
	TextView tv_qxgz;
	@ViewInject(R.id.tv_fwgz)
	TextView tv_fwgz;
	@Override
	public void initWidget() {
		TravelLogic.addFlowLayoutView(flow_fwys, R.layout.service_advantage_dialog_item, "赵六,是个,大傻子", this);
		SetViewUtils.setView(tv_yugz, "本产品至少提前2小时进行预订");
		// The embedded \n characters fix where the rule text breaks, independent of the view's
		// width.
		SetViewUtils.setView(tv_ddgz, "司机提前30分钟到达指定地点等待客人,客人提供接机航班号，将免费等待航班航班抵达，如未提\n供航班号，司机将免费等待30分钟");
		SetViewUtils.setView(tv_qxgz, "2016-08-12  08:00 前  可免费取消   \n2016-08-12  08:00  至  2016-10:00取消将收取订单\n "
				+ "\n 20%费用 2016-08-12  10:00 以后收取订单100%的费用");
		SetViewUtils.setView(tv_fwgz, "第三责任意外险赔付,到达地点无车赔付,按照指定时间乘车，误机赔付");
	}
	
	
}
