/*
 * Fills a small contact panel with a name, a phone number formatted by
 * CommonlyLogic.formatPhonejiamiShow, an optional bracketed line and a header label. onCreateView
 * inflates the layout and lets xUtils bind the annotated TextViews. onViewCreated then reads up to
 * two serialized responses from the arguments and, according to the "isContact" flag, passes their
 * fields to one of the refresh methods. Every refresh method writes to injected fields, so none
 * may run before injection. When both responses are present, the refund one is handled second and
 * overwrites the same views.
 */
package cn.fenritor.android.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.rentcar.entity.MeetSendOrderPsg;
import cn.fenritor.android.rentcar.entity.RentCarOrderDetailCKInfos;
import cn.fenritor.android.rentcar.response.CAR_B2C_getOrderDetailResponse;
import cn.fenritor.android.rentcar.response.RentCarOrderDetailResponse;
import cn.fenritor.android.rentcar.response.RentCarRefundOrderDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RentCarOrderDetailCarManFragment extends BaseFragment {

	CAR_B2C_getOrderDetailResponse response;
	@ViewInject(R.id.rentcar_orderdetail_name_tv)
	TextView orderdetail_name_tv;// 姓名
	@ViewInject(R.id.rentcar_orderdetail_tel_tv)
	TextView orderdetail_tel_tv;// 电话
	@ViewInject(R.id.rentcar_orderdetail_cent_name_tv)
	TextView cent_name_tv;
	@ViewInject(R.id.rentcar_orderdetail_type_tv)
	TextView type_tv;
	RentCarRefundOrderDetailResponse refundResponse;
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View rv = inflater.inflate(R.layout.rentcar_orderdetail_carmen_info_fragment, container,false);
		
		// Binds each @ViewInject field to the matching view inside rv; without this the fields
		// stay null and every refresh method fails on them.
		x.view().inject(this,rv);
		return rv;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if(getArguments()!=null){
			response = (CAR_B2C_getOrderDetailResponse) getArguments().getSerializable("CAR_B2C_getOrderDetailResponse");
			// A missing flag defaults to false, which selects the name-plus-bracketed-text display
			// instead of the contact display.
			boolean isContact = getArguments().getBoolean("isContact",false);
			if(response!=null){
				MeetSendOrderPsg ckxx = response.getCkxx();
				if(isContact)refreshView(ckxx.getLxr(), ckxx.getLxrsj());
				else refreshView(ckxx.getCkxm(),ckxx.getCksj(),response.getDdxx().getCbzxmc());
			}
			// Read independently of the B2C response, so both, either or neither may be present.
			refundResponse = (RentCarRefundOrderDetailResponse) getArguments().getSerializable("RentCarRefundOrderDetailResponse");
			if(refundResponse!=null){
				RentCarOrderDetailCKInfos ckxx = refundResponse.getCkxx();
				if(isContact)refreshView(ckxx.getLxr(), ckxx.getLxrsj());
				else refreshRefundView(ckxx);
			}
			
		}
	}
	/**
	 * Not reached from onViewCreated; a null info leaves the views untouched. The bracket line is
	 * only ever made visible here, never hidden, so an earlier value stays on screen if the new
	 * one is blank.
	 */
	public void refreshView(RentCarOrderDetailResponse info) {
		if (info != null) {
			
			SetViewUtils.setView(orderdetail_name_tv, info.getCkxm());
			SetViewUtils.setView(orderdetail_tel_tv, CommonlyLogic.formatPhonejiamiShow(info.getCksj()));
			if(StringUtils.isNotBlank(info.getCbzxmc())){
				SetViewUtils.setVisible(cent_name_tv, true);
				SetViewUtils.setView(cent_name_tv, "("+info.getCbzxmc() + ")");
			}
		}

	}
	public void refreshView(String ckr,String lxdh,String ckmd) {
		SetViewUtils.setView(orderdetail_name_tv, ckr);
		SetViewUtils.setView(orderdetail_tel_tv, CommonlyLogic.formatPhonejiamiShow(lxdh));
		// isNotBlank treats null, empty and whitespace-only text as blank; for ckmd "A" the view
		// shows "(A)".
		if(StringUtils.isNotBlank(ckmd)){
			SetViewUtils.setVisible(cent_name_tv, true);
			SetViewUtils.setView(cent_name_tv, "("+ckmd+")");
		}
	}
	public void refreshView(String lxr,String lxrsj) {
		SetViewUtils.setView(orderdetail_name_tv, lxr);
		SetViewUtils.setView(orderdetail_tel_tv, CommonlyLogic.formatPhonejiamiShow(lxrsj));
		// Only this overload writes the header label; the other refresh methods keep whatever the
		// layout set.
		SetViewUtils.setView(type_tv, "订车人信息");
	}
	public void refreshRefundView(RentCarOrderDetailCKInfos info){
		if (info != null) {
			SetViewUtils.setView(orderdetail_name_tv, info.getCkxm());
			SetViewUtils.setView(orderdetail_tel_tv, CommonlyLogic.formatPhonejiamiShow(info.getCksj()));
		}
	}
}
