/*
 * Shows a list of reimbursement expense rows, titling each by its expense-type code and pricing it
 * from its amount, and handles editing and deleting those rows. The constructor classifies the
 * whole list from its first row's code. After a delete, that class decides which cache field and
 * which fragment section are refreshed. Tapping a row opens the generate-detail screen with the
 * cached rows; when scene is 0, a delete icon and a long-press menu are also enabled. Deleting
 * removes a row from both this list and the cache's selectList by the same index, so the two must
 * stay aligned.
 */
package cn.fenritor.android.approval.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalAddExpenseActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalExpenseDetailActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalGenerateDetailActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.shgm.R;

import java.io.Serializable;
import java.util.List;

public class TravelAndApprovalReimburseTrafficAdapter extends BaseAdapter {
	Context context;
	List<TravelAndApprovalReimburseDetailBodyinfos> list;
	/**
	 * Scene 0 is the editable mode: only then are the delete icon and long-press menu enabled; the
	 * value is also forwarded to the detail screen as SCENE.
	 */
	int scene;
	int tag;
	int model;
	// 费用类型 jt 交通 zs 住宿 qt 其他
	String fylx;
	boolean isShowSp;
	/**
	 * True sends the cache's bodyinfos to the detail screen, false its dailyBodyinfos.
	 */
	boolean clOrrc;

	/**
	 * The list must be non-null and non-empty, since the category is read from element 0.
	 */
	public TravelAndApprovalReimburseTrafficAdapter(Context context, List<TravelAndApprovalReimburseDetailBodyinfos> list,
													int scene, int tag, int model,boolean isShowSp,boolean clOrrc) {
		this.context = context;
		this.list = list;
		this.scene = scene;
		this.tag = tag;
		this.model = model;
		this.isShowSp = isShowSp;
		this.clOrrc = clOrrc;
		// Example: a first row with code 06001 makes fylx "jt", code 03001 makes "zs", and 07001
		// falls through to "qt"; rows after the first are not checked.
		if (list.get(0).getYelx().equals("01001") || list.get(0).getYelx().equals("06001")|| list.get(0).getYelx().equals("10001")) {
			fylx = "jt";
		}else if(list.get(0).getYelx().equals("03001")){
			fylx = "zs";
		}else{
			fylx = "qt";
		}
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public TravelAndApprovalReimburseDetailBodyinfos getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_reimburse_item);
		ImageView deleteImg = (ImageView) cvh.getView(R.id.travelandapproval_reimburse_delete_img);
		RelativeLayout itemLayout = (RelativeLayout) cvh.getView(R.id.travelandapproval_reimburse_item_layout);
		TextView titleTv = (TextView) cvh.getView(R.id.travelandapproval_reimburse_title_tv);
		TextView priceTv = (TextView) cvh.getView(R.id.travelandapproval_reimburse_price_tv);
		final TravelAndApprovalReimburseDetailBodyinfos item = getItem(position);

		itemLayout.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent i = new Intent(context,TravelAndApprovalGenerateDetailActivity.class);
				// The detail screen receives a 1-based index: tapping the first row sends 1.
				i.putExtra("position",position + 1);
				if (clOrrc) {
					// The same cached collection is sent twice, once converted by bodyChangetoList
					// as selectlist and once unchanged.
					i.putExtra("selectlist",(Serializable)TaveAndapprovalBaseDataLogic.bodyChangetoList(ApprovalCache.getInstance().bodyinfos));
					i.putExtra("TravelAndApprovalReimburseDetailBodyinfos",(Serializable) ApprovalCache.getInstance().bodyinfos);

				}else {
					i.putExtra("selectlist",(Serializable)TaveAndapprovalBaseDataLogic.bodyChangetoList(ApprovalCache.getInstance().dailyBodyinfos));
					i.putExtra("TravelAndApprovalReimburseDetailBodyinfos",(Serializable)ApprovalCache.getInstance().dailyBodyinfos);

				}
				i.putExtra("SCENE", scene);
				i.putExtra("TAG", tag);
				i.putExtra("model", model);
				i.putExtra("IS_PEND", isShowSp);
				// The flag is set on the shared singleton before the launch and is not reset
				// anywhere in this adapter.
				ApprovalCache.getInstance().isItem = true;
				// Only the two known hosts launch with startActivityForResult and request code
				// 100; any other context starts the screen without expecting a result.
				if (context instanceof TravelAndApprovalAddExpenseActivity) {
					((TravelAndApprovalAddExpenseActivity)context).startActivityForResult(i, 100);
				}else if(context instanceof TravelAndApprovalExpenseDetailActivity){
					((TravelAndApprovalExpenseDetailActivity)context).startActivityForResult(i, 100);
				} else {
					context.startActivity(i);
				}
			}
		});
		// Visibility is set explicitly in both branches, so a row view never keeps the state from
		// an earlier binding.
		if (scene == 0) {
			SetViewUtils.setVisible(deleteImg, true);
		} else {
			SetViewUtils.setVisible(deleteImg, false);
		}
		
		// Listeners are attached only in scene 0; in other scenes the row responds only to the
		// plain click.
		if (scene == 0) {
			deleteImg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					deleteDialog(position);
				}
			});
			itemLayout.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					final CustomDialog dialog = new CustomDialog(context);
					View view = View.inflate(context, R.layout.travelandapproval_apply_delete_dialog, null);
					dialog.setContentView(view);
					TextView updateTv = (TextView) view.findViewById(R.id.travelandapproval_delete_update_tv);
					TextView deleteTv = (TextView) view.findViewById(R.id.travelandapproval_delete_delete_tv);
					TextView cancelTv = (TextView) view.findViewById(R.id.travelandapproval_delete_cancel_tv);
					updateTv.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// Unlike the plain click, the update option omits TAG and the
							// unconverted list extra, and it casts context to Activity to get a
							// result.
							Intent i = new Intent(context,TravelAndApprovalGenerateDetailActivity.class);
							i.putExtra("position",position + 1);
							if (clOrrc) {
								i.putExtra("selectlist",(Serializable) TaveAndapprovalBaseDataLogic.bodyChangetoList(ApprovalCache.getInstance().bodyinfos));

							}else {
								i.putExtra("selectlist",(Serializable) TaveAndapprovalBaseDataLogic.bodyChangetoList(ApprovalCache.getInstance().dailyBodyinfos));

							}
							i.putExtra("SCENE", scene);
							i.putExtra("model", model);
							i.putExtra("IS_PEND", isShowSp);
							((Activity)context).startActivityForResult(i, 100);
						}
					});
					deleteTv.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							deleteDialog(position);
							dialog.dismiss();
						}
					});
					cancelTv.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							dialog.dismiss();
						}
					});
					dialog.setCanceledOnTouchOutside(true);
					dialog.showDialog();
					// Returning true consumes the long press, so the normal click does not run
					// after the dialog opens.
					return true;
				}
			});
		}

		// The title is the date, a label chosen by code, then the trip info; the last three code
		// groups and the default turn a null xcxx into an empty string, so code 99005 with null
		// xcxx shows the date followed by " 借支 ".
		if (item.getYelx().equals("01001")) {
			titleTv.setText(item.getFyfsrq() + " 飞机票 " + item.getXcxx());
		}else if (item.getYelx().equals("06001")) {
			titleTv.setText(item.getFyfsrq() + " 火车票 " + item.getXcxx());
		}else if (item.getYelx().equals("10001")) {
			titleTv.setText(item.getFyfsrq() + " 用车-" + item.getXcxx());
		}else if (item.getYelx().equals("03001")) {
			titleTv.setText(item.getFyfsrq() + " 酒店 " + item.getXcxx());
		}else if (item.getYelx().equals("07001")) {
			titleTv.setText(item.getFyfsrq() + " 旅游 " + item.getXcxx());
		}else if (item.getYelx().equals("08001")) {
			titleTv.setText(item.getFyfsrq() + " 门票 " + item.getXcxx());
		}else if (item.getYelx().equals("09001")) {
			titleTv.setText(item.getFyfsrq() + " 签证 " + item.getXcxx());
		}else if (item.getYelx().equals("05001")) {
			titleTv.setText(item.getFyfsrq() + " 机场服务 " + item.getXcxx());
		}else if (item.getYelx().equals("99003") || item.getYelx().equals("99005")) {
			titleTv.setText(item.getFyfsrq() + " 借支 " + (item.getXcxx() == null ? "":item.getXcxx()));
		}else if (item.getYelx().equals("99004") || item.getYelx().equals("99006") || item.getYelx().equals("00001")) {
			titleTv.setText(item.getFyfsrq() + " 费用补录 " + (item.getXcxx() == null ? "":item.getXcxx()));
		}else if (item.getYelx().equals("99010")) {
			titleTv.setText(item.getFyfsrq() + " 补助单 " + (item.getXcxx() == null ? "":item.getXcxx()));
		} else
			titleTv.setText(item.getFyfsrq() + " " + (item.getXcxx() == null ? "":item.getXcxx()));
		// The amount is shown as its stored text after the yuan sign, with no number formatting.
		priceTv.setText("¥"+item.getBxje());

		return cvh.convertView;
	}


	/**
	 * Asks for confirmation before removing the row at position; on confirm it updates the host's
	 * total, both lists and the matching section. Deletion requires the context to be a
	 * TravelAndApprovalAddExpenseActivity.
	 */
	private void deleteDialog(final int position) {
		final CustomDialog dialog = new CustomDialog(context);
		dialog.setTitle("提示");
		dialog.setMessage("您是否确定删除本段行程？");
		dialog.setRightButton("确定", new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The amount must be read before list.remove drops the row. It is parsed from
				// text, so "120.5" becomes 120.5, and sent to the travel or daily fragment
				// according to the host's clOrRc flag, not this adapter's clOrrc.
				if (((TravelAndApprovalAddExpenseActivity)context).clOrRc) {
					((TravelAndApprovalAddExpenseActivity)context).travelFragment.refreshPrice(Double.parseDouble(list.get(position).getBxje()));
				} else {
					((TravelAndApprovalAddExpenseActivity)context).dailyFragment.refreshPrice(Double.parseDouble(list.get(position).getBxje()));

				}
				// Removing from list and selectList at the same position assumes both hold the
				// rows in the same order; notifyDataSetChanged then rebinds the list view.
				list.remove(position);
				ApprovalCache.getInstance().selectList.remove(position);
				TravelAndApprovalReimburseTrafficAdapter.this.notifyDataSetChanged();
				// The branch follows fylx, which was fixed at construction, not the removed row's
				// own code.
				if (fylx.equals("jt")) {
					// 是否添加了交通费用
					ApprovalCache.getInstance().jtBodyinfos = list;
					((TravelAndApprovalAddExpenseActivity) context).travelFragment.trafficFragment.refreshView(list);
					if(!list.isEmpty())
					{
						((TravelAndApprovalAddExpenseActivity)context).travelFragment.setJtVisibleOrGone(1,true);
					}
					else
					{
						((TravelAndApprovalAddExpenseActivity)context).travelFragment.setJtVisibleOrGone(1, false);
					}
				}else if (fylx.equals("zs")) {			// 是否添加了住宿费用
					// The cache field is given this adapter's list itself, not a copy, so later
					// removals are visible through it as well.
					ApprovalCache.getInstance().zsBodyinfos = list;
					((TravelAndApprovalAddExpenseActivity) context).travelFragment.liveFragment.refreshView(list);
					// Each section's visibility is set to true while rows remain and false once
					// the list is empty; zs uses section 2, jt uses 1 and qt uses 3.
					if(!list.isEmpty())
					{
						((TravelAndApprovalAddExpenseActivity)context).travelFragment.setJtVisibleOrGone(2,true);
					}
					else
					{
						((TravelAndApprovalAddExpenseActivity)context).travelFragment.setJtVisibleOrGone(2, false);
					}
				}else if (fylx.equals("qt")) {
					// 是否添加了其他费用
					ApprovalCache.getInstance().qtBodyinfos = list;
					// For the qt category, the host's clOrRc chooses between the travel fragment's
					// other section and the daily fragment.
					if (((TravelAndApprovalAddExpenseActivity)context).clOrRc) {
						((TravelAndApprovalAddExpenseActivity) context).travelFragment.otherFragment.refreshView(list);
						if (!list.isEmpty())
							((TravelAndApprovalAddExpenseActivity) context).travelFragment.setJtVisibleOrGone(3, true);
						else
							((TravelAndApprovalAddExpenseActivity) context).travelFragment.setJtVisibleOrGone(3, false);
					} else {
						((TravelAndApprovalAddExpenseActivity)context).dailyFragment.dailyFragment.refreshView(list);
						if(!list.isEmpty()){
							((TravelAndApprovalAddExpenseActivity)context).dailyFragment.setJtVisibleOrGone(true);

						}else {
							((TravelAndApprovalAddExpenseActivity)context).dailyFragment.setJtVisibleOrGone(false);

						}
					}

				}
				// The dialog is dismissed only after every list, cache and fragment update has
				// run.
				dialog.dismiss();
			}
		});
		dialog.setLeftButton("取消", new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		dialog.setCanceledOnTouchOutside(true);
		dialog.showDialog();
	}
}
