/*
 * Binds a list of insurance type entries to rows built from lv_item_insurance, each showing the
 * name, a per-person price and a checkbox. Tapping the info text opens a dialog with the entry's
 * name and description. A user tap on the checkbox stores the choice on the entry and hands the
 * whole list plus the passenger contacts to the fragment's callback. The private eligibility check
 * folds all entries into one age range and one gender rule. When any entry is forced or given, it
 * locks passengers in, marks who qualifies and attaches the qualifying passengers to every entry.
 */
package cn.fenritor.android.flight.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.fragment.newfragment.FlightNewInsuranceFragement;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 旅游保险的adapter
 */
public class FlightInsranceAdater extends BaseAdapter {
	List<CommonInsuranceTypeInfo> list;// 保险集合
	FlightNewInsuranceFragement.EditInsuranceInterface insuranceInterface;// 保险回调接口
	Context context;// 上下文
	/**
	 * Selects how contacts are assigned in hasChoosedInsurance: only the value 1 empties every
	 * entry's list when any passenger fails, and nothing here changes it from 0.
	 */
	int type=0;
	
	List<Contact> contacts;// 乘机人集合

	public FlightInsranceAdater(List<Contact> contacts,
			FlightNewInsuranceFragement.EditInsuranceInterface insuranceInterface,
			List<CommonInsuranceTypeInfo> list, Context context) {
		super();
		this.insuranceInterface = insuranceInterface;
		this.list = list;//保险集合
		this.contacts =contacts;//乘机人集合
		this.context = context;
	}

	@Override
	public int getCount() {// 返回item数量
		// A null list yields no rows, so getView never reads list while it is null.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Reuses convertView when one is given, so the listeners below are replaced on every bind
		// rather than stacked.
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context,
				R.layout.lv_item_insurance);
		CheckBox cbContent = (CheckBox) cvh.getView(R.id.cb_content);// 内容
		TextView tvName = (TextView) cvh.getView(R.id.tv_name);// 名字
		TextView tvInfo = (TextView) cvh.getView(R.id.tv_info);//保险详细
		TextView tvCount = (TextView) cvh.getView(R.id.tv_count);//保险的价格
		final CommonInsuranceTypeInfo info  = list.get(position);
		tvName.setText( info.getBxmc()+"");//保险的名称
		tvInfo.setOnClickListener(new View.OnClickListener() {// 点击事件
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, FlightInsranceAdater.class);
				// An empty or null name and description become "" before reaching the dialog.
				String content = TextUtils.isEmpty(info.getBxsm())?"":info.getBxsm();
				new PromotDialog(context).showDialog(TextUtils.isEmpty(info.getBxmc())?"":info.getBxmc(),
						content);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		
		tvName.setOnClickListener(new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, FlightInsranceAdater.class);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});

		cbContent
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {//保险的点击事件

					@Override
					@SensorsDataInstrumented
					public void onCheckedChanged(CompoundButton button,
							boolean isChecked) {
						// Only user taps update data; the setChecked call at the end of getView
						// also fires this listener and must not overwrite the entry.
						if (button.isPressed()) {

							list.get(position).setIschecked(isChecked);
							if(isChecked){
								// The choose count mirrors the checkbox as 1 or 0.
								list.get(position).setInsurancechooseCount(1);
							}else
								list.get(position).setInsurancechooseCount(0);
							if(insuranceInterface!=null){
								insuranceInterface.refreshhasChooseInsuranceInfoList(list,contacts);
							}
						}
						SensorsDataAutoTrackHelper.trackViewOnClick(button);
					}
				});
		
		// Runs after the listener is attached and relies on the isPressed guard so that restoring
		// the state does not trigger the callback.
		cbContent.setChecked(info.ischecked());
		tvCount.setText("￥"+info.getBxjg()+"/人");

		return cvh.convertView;
	}

	/**
	 * @describe 判断是否选择了保险 
	 * @return  true 表示有保险已关联乘机人
	 */
	private boolean hasChoosedInsurance() {
		// With no entries, every passenger is reset to selectable, unchecked and cancellable, and
		// the result is false.
		if(list==null||list.isEmpty()){
			// 没有保险时重置所有乘机人的保险状态
			if(contacts!=null&&!contacts.isEmpty()){
				for (int j = 0; j < contacts.size(); j++) {
					Contact contact = contacts.get(j);
					contact.setCanChooseInsurance(true);
					contact.setIscheckedInsurance(false);
					contact.setCanCancleCheckedInsurance(true);
					contact.setCannotCancleCheckInsuranceNotice(null);
				}
			}
			return false;
		}
		// The limits narrow across all entries: the minimum takes the largest synls and the
		// maximum the smallest non-zero synlz. Example: synls "2" and "18" with synlz "0", "100"
		// and "80" give a range of 18 to 80; unparsable values keep the defaults and change
		// nothing.
		int minSynls = 0;//保险的最小的年龄
		int maxSynlz = 54750;//保险的最大的年龄
		String syxb="A";//保险的性别
		boolean boolisForceOrGivenInsurance = false;//保险是否是强制的或者是赠予的
		if(list!=null&&!list.isEmpty()){
			for (int i = 0; i < list.size(); i++) {
				int itmesynls=0;
				int itmesynlz=54750;
				CommonInsuranceTypeInfo info = list.get(i);
				String itemsynls = info.getSynls();//保险的最小的年龄
				String itemsynlz = info.getSynlz();//保险的最大的年龄
				String itemsyxb = info.getSyxb();//保险的性别
				boolean booleanIsForceOrGivenInsurance = info.booleanIsForceOrGivenInsurance();//保险是否是强制的或者是赠予的
				
				if(booleanIsForceOrGivenInsurance){
					boolisForceOrGivenInsurance = true;
				}
				
				//计算保险的年龄限制
				try {
					itmesynls = Integer.parseInt(itemsynls);
				} catch (Exception e) {
				}
				if(itmesynls>minSynls){
					minSynls=itmesynls;
				}
				
				try {
					itmesynlz = Integer.parseInt(itemsynlz);
				} catch (Exception e) {
				}
				if(itmesynlz<maxSynlz){
					if(itmesynlz!=0){
						maxSynlz=itmesynlz;
					}
				}
				
				// The last entry with "F" or "M" sets the gender rule; "A", empty or any other
				// value leaves it as "A".
				if(!TextUtils.isEmpty(itemsyxb)){
					if(!"A".equals(itemsyxb)){
						if("F".equals(itemsyxb)|| "M".equals(itemsyxb)){
							syxb=itemsyxb;
						}
					}
				}
				
			}
		}
		
		
		boolean isok=true;
		List<Contact> newcontacts = new ArrayList<Contact>();
		//----------------------------------------------------------------------------------------
		if(boolisForceOrGivenInsurance){
			
			if(contacts!=null&&!contacts.isEmpty()){
				for (int j = 0; j < contacts.size(); j++) {
					//判断是否全部都是满足的
					Contact contact = contacts.get(j);
					String contactbirthday = contact.getBirthday();
					String contactxb = contact.getSex();
					if(!TextUtils.isEmpty(contactbirthday)){//判断出生的日期是否满足要求
						// Age is the gap between today and the birthday as returned by
						// VeDate.getTwoDay, compared in the same unit as the entry limits; an
						// unparsable result counts as 0, which fails whenever the minimum is above
						// 0.
						String twoDay = VeDate.getTwoDay(VeDate.getStringDateShort(), contactbirthday);
						int nl=0;
						try {
							nl = Integer.parseInt(twoDay);
						} catch (Exception e) {
						}
						if (nl<minSynls||nl>maxSynlz) {
							contact.setCanChooseInsurance(false);
							contact.setIscheckedInsurance(false);
							isok = false;
						}else{
							contact.setCanChooseInsurance(true);
						}
					}else{
						// Passengers without a birthday pass the age check.
						contact.setCanChooseInsurance(true);
					}
					boolean contactisContainSex = FlightCommonLogic.booleanisContainSex(syxb, contactxb);
					if(!contactisContainSex){
						//保险性别不匹配
						contact.setCanChooseInsurance(false);
						contact.setIscheckedInsurance(false);
						isok = false;
					}
					// Always true in this branch, so every passenger becomes non-cancellable, and
					// only those still eligible are checked and collected.
					if(boolisForceOrGivenInsurance){//如果是赠予产品或绑定产品，那么所有的人员都必须儿购买此基础保险  并且也不能取消
						contact.setCanCancleCheckedInsurance(false);
						contact.setCannotCancleCheckInsuranceNotice("该保险为绑定或赠送产品不可取消。");
						if(contact.isCanChooseInsurance()){
							contact.setIscheckedInsurance(true);
							newcontacts.add(contact);
						}
					}
				}
			}
			
			//----------------------------------------------------------------------------------------
			
			for (int k = 0; k < list.size(); k++) {
				CommonInsuranceTypeInfo info = list.get(k);
				// With type 1, a single failing passenger leaves every entry with an empty list;
				// otherwise each entry gets the eligible passengers.
				if(type==1){
					if(isok){
						info.setContactList(newcontacts);
					}else{
						newcontacts.clear();
						info.setContactList(newcontacts);
					}
				}else{
					info.setContactList(newcontacts);
				}
			}
			
		}

		// Returns true once any entry has at least one attached contact, whether set above or
		// already present from an earlier assignment.
		for (int i = 0; i < list.size(); i++) {
			List<Contact> clist = list.get(i).getContactList();
			if(clist!=null&&!clist.isEmpty()){
				return true;
			}
		}

		return false;
	}

}
