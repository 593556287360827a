/*
 * Lists frequent contacts (ClksjdxBen) with name, English name, certificate details, a phone
 * formatted by CommonlyLogic.formatPhonejiamiShow and, in B2G travel mode, a type badge. Two
 * constructor flags decide whether rows can be swiped open to a confirmed delete and whether an
 * arrow opens RegularPassengerEditActivity to edit the contact. refreshAdapter fills the public
 * list, which getView and the click handlers read. Every row shares the unClosedSwipeView list, so
 * opening one row closes the others. Delete and edit results route back through the host, which
 * must be a CommonInfoActivity.
 */
package cn.fenritor.android.member.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.entity.ClksjdxBen;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.SelectContactLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.swipeview.SwipeView;
import cn.fenritor.android.member.activity.CommonInfoActivity;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

public class CommonContactsInfoAdapter extends BaseAdapter {

	/**
	 * Read by getView at bind time, and by the delete and edit handlers at click time.
	 */
	public ArrayList<ClksjdxBen> list;
	private Activity context;
	/**
	 * Both flags are fixed by the constructor. They are applied to a row once, when it is
	 * inflated, which stays correct for every recycled row because the flags do not change.
	 */
	private boolean isCanDelete = true;
	private boolean isCanUpdate = true;
	/**
	 * Rows that are swiping or open. It is shared across rows so onOpen can close every other
	 * recorded row.
	 */
	private ArrayList<SwipeView> unClosedSwipeView = new ArrayList<SwipeView>();
	private static class ViewHold {
		SwipeView lxr_swipview;
		TextView lxr_delete;
		LinearLayout lxr_delete_layout;
		TextView contact_name;
		TextView contact_ename;
		TextView contact_Id;
		TextView contact_phone;
		TextView common_contact_cert_name;
		ImageView iv_contact_type;
		ImageView lxr_arrowss;
	}

	public CommonContactsInfoAdapter(Activity context, boolean isCanDelete, boolean isCanUpdate) {
		this.context = context;
		this.isCanDelete = isCanDelete;
		this.isCanUpdate = isCanUpdate;
		list = new ArrayList<ClksjdxBen>();
	}

	/**
	 * With isDispose true the new contacts are appended, and with false they replace the current
	 * ones. For example, with 10 rows, refreshAdapter(five, true) gives 15 and
	 * refreshAdapter(five, false) gives 5. A null list with false clears everything.
	 */
	public void refreshAdapter(List<ClksjdxBen> clksjlists, boolean isDispose) {
		if (!isDispose) {
			list.clear();
		}
		if (clksjlists != null && !clksjlists.isEmpty()) {
			list.addAll(clksjlists);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHold holder;
		if (convertView == null) {
			holder = new ViewHold();
			convertView = LayoutInflater.from(context).inflate(R.layout.common_people_layout_item, null);
			holder.lxr_swipview = (SwipeView) convertView.findViewById(R.id.lxr_swipview);
			holder.contact_name = (TextView) convertView.findViewById(R.id.contact_name);
			holder.contact_ename = (TextView) convertView.findViewById(R.id.contact_ename);
			holder.contact_Id = (TextView) convertView.findViewById(R.id.contact_Id);
			holder.contact_phone = (TextView) convertView.findViewById(R.id.contact_phone);
			holder.common_contact_cert_name = (TextView) convertView.findViewById(R.id.common_contact_cert_name);
			holder.iv_contact_type = (ImageView) convertView.findViewById(R.id.iv_contact_type);
			holder.lxr_arrowss = (ImageView) convertView.findViewById(R.id.lxr_arrowss);
			holder.lxr_delete_layout = (LinearLayout) convertView.findViewById(R.id.lxr_delete_layout);
			holder.lxr_delete = (TextView) convertView.findViewById(R.id.lxr_delete);
			// These two settings depend only on the constructor flags, so setting them at
			// inflation covers every later reuse of the row.
			holder.lxr_swipview.setScrollAble(isCanDelete);
			SetViewUtils.setVisible(holder.lxr_arrowss, isCanUpdate);
			convertView.setTag(holder);
		} else {
			holder = (ViewHold) convertView.getTag();
		}
		final ClksjdxBen ben = list.get(position);
		if (ben != null) {
			SetViewUtils.setView(holder.contact_name, ben.getClkxm());
			// The badge is touched only in B2G mode. There, every branch sets visibility, so a
			// recycled row cannot keep a previous contact's badge: "1" shows icon_ts, "2" shows
			// icon_wbry, and anything else hides it.
			if("B2G".equals(VeApplication.getAppTravelType())) {
				if("1".equals(ben.getCjrlx())) {
					SetViewUtils.setVisible(holder.iv_contact_type, true);
					holder.iv_contact_type.setImageResource(R.mipmap.icon_ts);
				}else if("2".equals(ben.getCjrlx())) {
					//外部人员
					SetViewUtils.setVisible(holder.iv_contact_type, true);
					holder.iv_contact_type.setImageResource(R.mipmap.icon_wbry);
				}else {
					SetViewUtils.setVisible(holder.iv_contact_type, false);
				}
			}
			// SelectContactLogic.setIDviewShow fills both the certificate-name view and the number
			// view from this contact.
			SelectContactLogic.setIDviewShow(holder.common_contact_cert_name, holder.contact_Id, ben);
			SetViewUtils.setView(holder.contact_ename, ben.getClkxmyw());
			SetViewUtils.setView(holder.contact_phone, CommonlyLogic.formatPhonejiamiShow(ben.getSjh()));
			// The swipe and delete listeners are attached only when deletion is allowed. Otherwise
			// the row was made non-scrollable at inflation.
			if (isCanDelete) {
				// 设置滑动冲突
				holder.lxr_swipview.setOnSwipeStatusChangeListener(new SwipeView.OnSwipeStatusChangeListener() {
					@Override
					public void onSwiping(SwipeView swipeView) {
						unClosedSwipeView.add(swipeView);
					}

					@Override
					public void onOpen(SwipeView swipeView) {
						for (int i = 0; i < unClosedSwipeView.size(); i++) {
							if (unClosedSwipeView.get(i) != swipeView) {
								unClosedSwipeView.get(i).close();
							}
						}
						if (!unClosedSwipeView.contains(swipeView)) {
							unClosedSwipeView.add(swipeView);
						}
					}

					@Override
					public void onClose(SwipeView swipeView) {
						unClosedSwipeView.remove(swipeView);
					}
				});
				holder.lxr_delete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						HotelLogic.callSimplePormoDialog(context, "是否确认删除？", "确定",
								new HotelInter.SimpleDialogCallBack() {
									@Override
									public void execut(CustomDialog dialog) {
										dialog.dismiss();
										// The target fragment is chosen by travel type at confirm
										// time: conInfoOutFragment for B2G, conInfoFragment
										// otherwise. The contact is read from the list by position
										// when the user confirms, not when the row was bound.
										if ("B2G".equals(VeApplication.getAppTravelType())) {
											((CommonInfoActivity) context).conInfoOutFragment
													.daleteRequestForjson(list.get(position));
										} else {
											((CommonInfoActivity) context).conInfoFragment
													.daleteRequestForjson(list.get(position));
										}
									}
								});
					}
				});
			}
			if (isCanUpdate) {
				holder.lxr_arrowss.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Reads the contact at click time, so it reflects the list's contents at
						// that moment.
						ClksjdxBen clksjdxBen = list.get(position);
						Intent intent = new Intent(context, RegularPassengerEditActivity.class);
						intent.putExtra("TYPE", 1); // 值为1为编辑
						intent.putExtra("JUMP_CLASS", "CommonInfoActivity");
						intent.putExtra("Contact", clksjdxBen.changeToContact("1", 2));
						intent.putExtra("MODEL", 2);
						// The edited contact is returned to the host activity under
						// ADD_REQUEST_CODE.
						context.startActivityForResult(intent, CommonInfoActivity.ADD_REQUEST_CODE);
					}
				});
			}
		}
		return convertView;
	}


}
