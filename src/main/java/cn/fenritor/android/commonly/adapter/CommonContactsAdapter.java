/*
 * Lists contacts for choosing passengers, each row with a check mark and an edit or delete action,
 * depending on the mode passed to the constructor. The selection list comes from the host activity
 * when it is one of the two picker screens; otherwise it is a new empty list. getView reads the
 * selection through isChoosed to draw check marks, and row clicks add to it or remove from it. In
 * mode 1 rows have no check box, and the action removes the contact from the selection and asks
 * the host to redraw its bottom view. In mode 0 the action opens the contact editor for a result.
 * refreshData fills the rows, either appending or replacing.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.ColleagueApproveListActivity;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.SelectContactLogic;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.entity.GetUsefulCertificateInfo;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

public class CommonContactsAdapter extends BaseAdapter {
	// 证件使用场景，取自 SelectCommonContactsActivity
	private int yycj;
	/**
	 * Starts empty and is only cleared or appended to, so it is never null here, even though
	 * getCount still checks for null.
	 */
	private ArrayList<Contact> datas = new ArrayList<Contact>();
	private Activity    context;
	/**
	 * The current selection, shared by isChoosed, removeByClkID and the row click handlers.
	 */
	private ArrayList<Contact> chooseds;
	/**
	 * Mode flag: 1 hides the check box and turns the action into delete, 0 makes the action open
	 * the editor; it is fixed for the adapter's lifetime.
	 */
	int type;
	public CommonContactsAdapter(Activity context, int type){
		this.context = context;
		this.type    = type;
		if(context instanceof SelectCommonContactsActivity){
			chooseds = ((SelectCommonContactsActivity)context).getAllChoose();
		}else if(context instanceof ColleagueApproveListActivity){
			chooseds = ((ColleagueApproveListActivity)context).getAllChoose();
		}else{
			chooseds = new ArrayList<Contact>();
		}
	}
	@Override
	public int getCount() {
		return datas!=null?datas.size():0;
	}

	@Override
	public Contact getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// CommonViewHolder reuses convertView when one is given, so every view set below must be
		// set on every bind.
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView,context, R.layout.common_people_layout_item_canchoose);
		RelativeLayout contact_check_img_layout = cvh.getView(R.id.contact_check_img_layout, RelativeLayout.class);//选择layout
		ImageView contact_check_img = cvh.getView(R.id.contact_check_img, ImageView.class);//选择
		ImageView contact_check_noticeimg = cvh.getView(R.id.contact_check_noticeimg, ImageView.class);
		LinearLayout contact_edit_lineral = cvh.getView(R.id.contact_edit_lineral, LinearLayout.class);//编辑layout
		ImageView arrowss = cvh.getView(R.id.arrowss, ImageView.class);//编辑图标
		TextView contact_name = cvh.getView(R.id.contact_name, TextView.class);//姓名
		TextView contact_Id = cvh.getView(R.id.contact_Id, TextView.class);//显示证件
		TextView contact_phone = cvh.getView(R.id.contact_phone, TextView.class);//联系电话
		TextView contact_cert_name = cvh.getView(R.id.common_contact_cert_name, TextView.class);//证件
		ImageView contact_typeimage = cvh.getView(R.id.contact_typeimage, ImageView.class);//成人、儿童、婴儿
		ImageView contact_out = cvh.getView(R.id.contact_out, ImageView.class);
		// The mode never changes, so hiding the check box only in mode 1 cannot leak into recycled
		// rows of another mode.
		if(1 == type) {
			SetViewUtils.setVisible(contact_check_img_layout, false);
			arrowss.setImageResource(R.mipmap.member_delete);
		}

		final Contact item = datas.get(position);
		if(item != null) {
			if (context instanceof SelectCommonContactsActivity) {
				// When the host's isNational is set, the name shows as "eName(name)"; other hosts
				// always show the plain name.
				SetViewUtils.setView(contact_name, ((SelectCommonContactsActivity) context).isNational ? item.geteName() + "(" + item.getName() + ")" : item.getName());
			}else {
				SetViewUtils.setView(contact_name, item.getName());
			}
			// Check marks are redrawn on every bind from the selection list, so a recycled row
			// never keeps an old state.
			if (1 != type) {
				if (isChoosed(item)) {
					contact_check_img.setImageResource(R.mipmap.ic_checkedbox);
				} else {
					contact_check_img.setImageResource(R.mipmap.ic_unchecked);
				}
			}

			String passengertype = item.getPassengertype();

			// Type "0" or empty shows the notice icon in place of the type badge; "1", "2" and "3"
			// pick the adult, child and infant badges, and any other value falls back to the adult
			// badge.
			if ("0".equals(passengertype) || TextUtils.isEmpty(passengertype)) {
				contact_check_noticeimg.setVisibility(View.VISIBLE);
				contact_typeimage.setVisibility(View.GONE);
			} else {
				contact_check_noticeimg.setVisibility(View.GONE);
				contact_typeimage.setVisibility(View.VISIBLE);
				if ("1".equals(passengertype)) {
					contact_typeimage.setBackgroundResource(R.mipmap.adult_img);
				} else if ("2".equals(passengertype)) {
					contact_typeimage.setBackgroundResource(R.mipmap.child_img);
				} else if ("3".equals(passengertype)) {
					contact_typeimage.setBackgroundResource(R.mipmap.babyimg);
				} else {
					contact_typeimage.setBackgroundResource(R.mipmap.adult_img);
				}
			}
			SetViewUtils.setView(contact_phone, CommonlyLogic.formatPhonejiamiShow(item.getPhone()));

			// Stays null unless the host is SelectCommonContactsActivity with a non-empty
			// canChooseZj; null entries, and those that convert to null or have a blank type, are
			// dropped.
			ArrayList<GetUsefulCertificateInfo> canChooseZj = null;
			if (context instanceof SelectCommonContactsActivity) {
				// Re-read from the host on each bind; for other hosts yycj keeps its last value, 0
				// by default.
				yycj = ((SelectCommonContactsActivity) context).sceneType;
				ArrayList<ZJDX> temp = ((SelectCommonContactsActivity) context).canChooseZj;
				if (temp != null && !temp.isEmpty()) {
					canChooseZj = new ArrayList<GetUsefulCertificateInfo>();
					for (ZJDX zjdx : temp) {
						if (zjdx == null) {
							continue;
						}
						GetUsefulCertificateInfo zj = zjdx.changToCer();
						if (zj != null && StringUtils.isNotBlank(zj.getZjlx())) {
							canChooseZj.add(zj);
						}
					}
				}
			}
			SelectContactLogic.setIDviewShowone(contact_cert_name, contact_Id, item, canChooseZj, yycj);
			contact_edit_lineral.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, CommonContactsAdapter.class);
					// Delete mode: drop the contact from the selection, let the host redraw its
					// summary, then redraw this list.
					if (1 == type) {
						removeByClkID(item);
						if (context instanceof SelectCommonContactsActivity) {
							((SelectCommonContactsActivity) context).refreshBootomView(null);
						} else if (context instanceof ColleagueApproveListActivity) {
							((ColleagueApproveListActivity) context).refreshBootomView();
						}
						notifyDataSetChanged();
					} else if (type == 0) {
						Intent intent = new Intent(context, RegularPassengerEditActivity.class);
						intent.putExtra("TYPE", 1);
						intent.putExtra("Contact", item);
                        context.startActivityForResult(intent,100);
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
			cvh.convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, CommonContactsAdapter.class);
					// Row taps do nothing in delete mode.
					if (1 != type) {
						if (isChoosed(item)) {
							removeByClkID(item);
						} else {
							// Only a SelectCommonContactsActivity host can add to the selection;
							// for other hosts a tap can only remove.
							if (context instanceof SelectCommonContactsActivity) {
								// Adds while the selection is below maxCount. With maxCount 3 and
								// 3 already chosen, the tap shows a toast and adds nothing.
								if (chooseds.size() < ((SelectCommonContactsActivity) context).maxCount) {
									chooseds.add(item);
								} else {
									ToastUtils.Toast_default("选择人数达到上限");
								}
								// Single-pick mode returns at once. With maxCount 1 and nothing
								// chosen, the contact is added, then the list goes back with
								// result code 100 under "contacts" and the screen closes.
								if (((SelectCommonContactsActivity) context).maxCount == 1) {
									Intent intent = new Intent();
									intent.putExtra("contacts", chooseds);
									context.setResult(100, intent);
									context.finish();
								}
							}
						}
						if (context instanceof SelectCommonContactsActivity) {
							((SelectCommonContactsActivity) context).refreshBootomView(null);
						}
						notifyDataSetChanged();
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
		}
		return cvh.convertView;
	}
	/**
	 * 更新数据
	 * @param isClear 是否清除原有数据
	 * @param temp
	 */
	public void refreshData(boolean isClear,ArrayList<Contact> temp){
		// Passing true with a null or empty list clears the rows.
		if(isClear){
			datas.clear();
		}
		if(temp != null && !temp.isEmpty()){
			datas.addAll(temp);
		}
		notifyDataSetChanged();
	}
	/**
	 * Matches by Contact.isSame, skipping null entries; returns false for a null contact or an
	 * empty selection.
	 */
	private boolean isChoosed(Contact ct){
		boolean isChoosed = false;
		if(ct != null && chooseds!=null && !chooseds.isEmpty()){
			Iterator<Contact> it = chooseds.iterator();
			while(it.hasNext()){
				Contact temp = it.next();
				if(temp == null){
					continue;
				}
				if(ct.isSame(temp)){
					isChoosed = true;
					break;
				}
			}
		}
		return isChoosed;
	}
	/**
	 * Removes only the first entry that isSame matches, so a duplicate stays.
	 */
	private void removeByClkID(Contact clk){
		if(chooseds!=null && !chooseds.isEmpty()){
			Iterator<Contact> it = chooseds.iterator();
			while(it.hasNext()){
				Contact temp = it.next();
				if(temp.isSame(clk)){
					chooseds.remove(temp);
					// Leaving the loop right after remove keeps the iterator from advancing over a
					// list changed behind it, which would throw ConcurrentModificationException.
					break;
				}
			}
		}
	}
}
