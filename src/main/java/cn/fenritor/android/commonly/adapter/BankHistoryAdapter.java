/*
 * Lists saved bank cards in rows whose root is a SwipeView, with two behaviours chosen by model.
 * With model 1 the list is editable: the image opens BankEditActivity, and swiping reveals a
 * delete button that asks for confirmation before handing the card to the hosting
 * CommonInfoActivity's bankFragment. Only one row stays swiped open at a time in this mode. Any
 * other model, including the 0 left by the kzyhkh constructor, gives a picker. In a picker swiping
 * is off, the card matching kzyhkh shows a mark, and tapping the number returns the card with
 * result 101.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.BankHistory;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.swipeview.SwipeView;
import cn.fenritor.android.member.activity.BankEditActivity;
import cn.fenritor.android.member.activity.CommonInfoActivity;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class BankHistoryAdapter extends BaseAdapter {
    private Context mContext = null;
    private List<BankHistory> list = null;

    /**
     * Rows that are swiping or open. onOpen closes every other entry so only the opened row stays
     * open, and onClose drops a row again.
     */
    private ArrayList<SwipeView> unClosedSwipeView = new ArrayList<>();

    /**
     * 1 selects the editable mode; the constructor taking kzyhkh leaves it 0, which is the picker
     * mode.
     */
    int model = 0;
    /**
     * In picker mode this is compared with each card's getCkrzjhm() to mark the current choice;
     * null or blank marks nothing.
     */
    private String kzyhkh;


    public BankHistoryAdapter(Context mContext, int model,List<BankHistory> list) {
        this.mContext = mContext;
        // A null list becomes an empty one so getCount never meets null; setList does the same,
        // while refreshDatas simply ignores null.
        this.list = list == null ? new ArrayList<BankHistory>() : list;
        this.model = model;


    }


    public BankHistoryAdapter(Context mContext, List<BankHistory> list,String kzyhkh) {
        this.mContext = mContext;
        this.list = list == null ? new ArrayList<BankHistory>() : list;
        this.kzyhkh = kzyhkh;


    }



    /**
     * Unlike refreshDatas, this does not call notifyDataSetChanged, so the caller must trigger the
     * redraw.
     */
    public void setList(List<BankHistory> list) {
        this.list = list == null ? new ArrayList<BankHistory>() : list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public BankHistory getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // The row layout's root must be a SwipeView, since getView casts convertView to
            // SwipeView in both modes; the holder stays on the view's tag for reuse.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.bank_history_list_item, null);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.bank_list_item_title);

            holder.card = (TextView) convertView.findViewById(R.id.bank_list_item_card);
            holder.imageview_layout = (RelativeLayout) convertView.findViewById(R.id.bank_list_item_imageview_layout);
            holder.imageview = (ImageView) convertView.findViewById(R.id.bank_list_item_imageview);


            holder.delete = (TextView) convertView.findViewById(R.id.bank_list_item_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BankHistory item = getItem(position);
        if(item != null){
            //组件赋值
        	holder.tvTitle.setText(PayLogic.getBankCardTypeName(item.getKlx()));
            holder.card.setText(PayLogic.formatCardNumberShow(item.getYhkh()));
            if (1 == model) {
            	holder.imageview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, BankHistoryAdapter.class);
                        // The edit screen receives the card plus YYCJ=2 and IS_DO_NET=true;
                        // request code 111 identifies its result in the host Activity.
                        Intent intent = new Intent(mContext,BankEditActivity.class);
                        intent.putExtra("YYCJ", 2);//修改
                        intent.putExtra("IS_DO_NET", true);
                        intent.putExtra("BankHistory", item);
                        ((Activity)mContext).startActivityForResult(intent,111);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        MethodInfo.onClickEventEnd();
                    }
                });
                ((SwipeView)convertView).setOnSwipeStatusChangeListener(new SwipeView.OnSwipeStatusChangeListener() {

                    @Override
                    public void onSwiping(SwipeView swipeView) {

                        unClosedSwipeView.add(swipeView);
                    }

                    @Override
                    public void onOpen(SwipeView swipeView) {

                        // Closes every other tracked row before recording this one; the contains
                        // check keeps this row from being added twice here.
                        for (int i = 0; i < unClosedSwipeView.size(); i++) {
                            if (unClosedSwipeView.get(i) != swipeView)
                                unClosedSwipeView.get(i).close();
                        }

                        if (!unClosedSwipeView.contains(swipeView))
                            unClosedSwipeView.add(swipeView);
                    }

                    @Override
                    public void onClose(SwipeView swipeView) {
                        unClosedSwipeView.remove(swipeView);
                    }
                });     
                holder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, BankHistoryAdapter.class);
						// Deletion runs only after the user confirms in the dialog, and only when
						// the host is a CommonInfoActivity; on any other host the dialog just
						// closes.
						HotelLogic.callSimplePormoDialog((Activity)mContext,"是否确认删除？","确定", new HotelInter.SimpleDialogCallBack() {
                            @Override
                            public void execut(CustomDialog dialog) {
                                if(mContext instanceof CommonInfoActivity){
                                	((CommonInfoActivity)mContext).bankFragment.daleteRequestForjson(item);
                                }
                                dialog.dismiss();
                            }
                        });
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        MethodInfo.onClickEventEnd();
                    }
                });
            } else {
                //设置项目说明不可以左右滑动
                ((SwipeView)convertView).setScrollAble(false);
                // The mark compares the card holder's id value (getCkrzjhm) with kzyhkh, not the
                // card number.
                SetViewUtils.setVisible(holder.imageview,(StringUtils.isNotBlank(kzyhkh)&&kzyhkh.equals(item.getCkrzjhm())));

                // Only the card-number text is clickable here; a tap returns the card as
                // "CHOOLSED" with result 101 and finishes the Activity.
                holder.card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, BankHistoryAdapter.class);
                        Intent it = new Intent();
                        it.putExtra("CHOOLSED", item);
                        ((Activity)mContext).setResult(101, it);
                        ((Activity)mContext).finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        MethodInfo.onClickEventEnd();
					}
				});
			}
		}
		return convertView;
	}

	public final static class ViewHolder {
		private TextView tvTitle;
		private ImageView imageview;
		private RelativeLayout imageview_layout;
		private TextView card;
		private TextView delete;
	}

	/**
	 * Points the adapter at the new list and redraws; null is ignored and the current rows stay.
	 */
	public void refreshDatas(ArrayList<BankHistory> subList){
	    if(subList!=null){
	        this.list = subList;
	        notifyDataSetChanged();
	    }
	}

}
