/*
 * Shows mailing addresses (Addrs) as swipeable rows with the recipient, the phone run through
 * CommonlyLogic.formatPhonejiamiShow, and the detailed address. all() loads the data and getView
 * binds each row from the shared list. An edit icon opens AddressInfoActivity for a result, and a
 * swipe-revealed delete button asks for confirmation before handing the item to the host's address
 * fragment. Every row registers listeners against one shared unClosedSwipeView list, so opening a
 * row closes the others. The host Activity must be a CommonInfoActivity, because the delete path
 * casts it to that type.
 */
package cn.fenritor.android.member.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.activity.AddressInfoActivity;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.swipeview.SwipeView;
import cn.fenritor.android.member.activity.CommonInfoActivity;
import cn.fenritor.android.member.entity.Addrs;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 邮寄地址列表适配器
 */
public class CommonAddressAdapter extends BaseAdapter {
	private Activity context;
	private ArrayList<Addrs> list;
	/**
	 * Holds rows that have started swiping or are open. It is shared by every row's listener, so
	 * onOpen can find and close rows other than the one being opened.
	 */
	private ArrayList<SwipeView> unClosedSwipeView = new ArrayList<SwipeView>();
	public CommonAddressAdapter(Activity context){
		this.context = context;
		this.list = new ArrayList<Addrs>();
	}
	/**
	 * Replaces the contents only when the argument has items. A null or empty argument leaves the
	 * old rows in place but still triggers a refresh. For example, with 3 addresses shown,
	 * all(emptyList) still shows those 3.
	 */
	public void all(List<Addrs> List) {
		if (List != null && !List.isEmpty()) {
			// Clearing before addAll makes this a replace rather than an append.
			if (this.list != null && !this.list.isEmpty()) {
				this.list.clear();
			}
			this.list.addAll(List);
		}
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return list!=null?list.size():0;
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
		ViewHodld holder;
		if (convertView == null) {
			holder=new ViewHodld();
			// The inflated root is later cast to SwipeView, so this layout's root must be a
			// SwipeView or binding throws ClassCastException.
			convertView=LayoutInflater.from(context).inflate(R.layout.common_address_layout_item, null);
			holder.common_address_item_name = (TextView) convertView.findViewById(R.id.common_address_item_name);
			holder.common_address_item_phone = (TextView) convertView.findViewById(R.id.common_address_item_phone);
			holder.common_address_item_address = (TextView) convertView.findViewById(R.id.common_address_item_address);
			holder.common_address_item_update = (ImageView) convertView.findViewById(R.id.common_address_item_update);
			holder.lxr_delete = (TextView)convertView.findViewById(R.id.lxr_delete);
			convertView.setTag(holder);
		}else{
			holder=(ViewHodld)convertView.getTag();
		}
		// The item is captured as final so this row's click handlers act on the address bound
		// here. Listeners are re-set on every bind, so a recycled row follows its new item.
		final Addrs item=list.get(position);
		if(item != null) {
			SetViewUtils.setView(holder.common_address_item_name, item.getSjr());
			SetViewUtils.setView(holder.common_address_item_phone, CommonlyLogic.formatPhonejiamiShow(item.getSjh()));
			StringBuilder sb = new StringBuilder();
			// A blank detailed address leaves the builder empty, so the view receives "" instead
			// of a null or blank value.
			if(StringUtils.isNotBlank(item.getXxdz())) {
				sb.append(item.getXxdz());
			}
			SetViewUtils.setView(holder.common_address_item_address, sb.toString());
			// The result comes back to the host activity under ADDRESS_REQUEST_CODE. The address
			// is passed as item.chageTo() under "addressinfo", together with FLAG 1.
			holder.common_address_item_update.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,AddressInfoActivity.class);
					intent.putExtra("FLAG", 1);
					intent.putExtra("addressinfo", item.chageTo());
					context.startActivityForResult(intent, CommonInfoActivity.ADDRESS_REQUEST_CODE);
				}
			});
			((SwipeView)convertView).setOnSwipeStatusChangeListener(new SwipeView.OnSwipeStatusChangeListener() {
				@Override
				public void onSwiping(SwipeView swipeView) {
					// Records a row as soon as it starts moving, so a later onOpen on another row
					// can close it.
					unClosedSwipeView.add(swipeView);
				}

				@Override
				public void onOpen(SwipeView swipeView) {
					// Closes each tracked row except the one now opening, leaving at most this row
					// visibly open.
					for (int i = 0; i < unClosedSwipeView.size(); i++) {
						if(unClosedSwipeView.get(i) != swipeView) {
							unClosedSwipeView.get(i).close();
						}
					}
					// The contains check keeps the opening row from being added a second time when
					// it was already recorded.
					if(!unClosedSwipeView.contains(swipeView)){
						unClosedSwipeView.add(swipeView);
					}
				}

				@Override
				public void onClose(SwipeView swipeView) {
					// List.remove drops one matching entry for the closed row.
					unClosedSwipeView.remove(swipeView);
				}
			});
			holder.lxr_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The callback runs only when the user confirms. The dialog is dismissed
					// first, and then the request goes through the host activity's
					// addressInfoFragment.
					HotelLogic.callSimplePormoDialog(context, "是否确认删除？",
							"确定", new HotelInter.SimpleDialogCallBack() {
								@Override
								public void execut(CustomDialog dialog) {
									dialog.dismiss();
									((CommonInfoActivity)context).addressInfoFragment.daleteRequestForjson(item);
								}
							});
				}
			});
		}
		return convertView;
	}
	/**
	 * Caches the row's views in the tag so recycled rows skip findViewById.
	 * common_address_item_code is never assigned here, so it stays null.
	 */
	class ViewHodld{
		TextView common_address_item_name;
		TextView common_address_item_phone;
		TextView common_address_item_address;
		private ImageView common_address_item_update;
		TextView common_address_item_code;
		TextView lxr_delete;
	}
}
