/*
 * Fills a ListView with train search results, one TrainCcdx per row: train number, times,
 * stations, day offset, run time and lowest price. Each row then takes one of several states
 * chosen from its seat list: suspended, no usable price, sale paused, seat grid, or no tickets.
 * refresh supplies the list and the tip message, booking flag and grab-ticket flag, and these
 * flags decide what a tap does. Taps show a dialog or toast, or go through jumpActivity, which
 * checks endorse mode and service time in the shared CacheTrainB2GData singleton before opening
 * TrainInfoActivity. Seat grids are built by refreshZW with a TrainListZwAdapter.
 */
package cn.fenritor.android.train.adapter.b2gadapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.train.activity.TrainInfoActivity;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.logic.b2glogic.TrainAssembleListData;
import cn.fenritor.android.train.logic.b2glogic.TrainBookLogic;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.prot.b2gprot.DialogInterface;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class TrainListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private ArrayList<TrainCcdx> trainList;
	private int trainListPosition;
	private TrainAssembleListData assembleListData;
	/**
	 * Read once in the constructor from the launching intent and passed on unchanged as the
	 * JUMP_CLASS extra whenever TrainInfoActivity is opened.
	 */
	private String jumpClassName;
	/**
	 * Shown in the dialog when bookingFlag is not "1", or when the request falls outside service
	 * time.
	 */
	private String tipMessage;
	/**
	 * Only the exact value "1" lets jumpActivity go past the tip dialog; null or any other value
	 * blocks booking.
	 */
	String bookingFlag;
	/**
	 * Only "1" turns a no-ticket row into the grab-ticket variant with a visible button, and only
	 * when not in endorse mode.
	 */
	private String grabTicketFlag;

	/**
	 * The context must be an Activity, because its intent is read here and the cast fails for any
	 * other Context.
	 */
	public TrainListAdapter(Context mContext) {
		this.context = mContext;
		jumpClassName = ((Activity) context).getIntent().getStringExtra("JUMP_CLASS");
		assembleListData = new TrainAssembleListData();
		inflater = LayoutInflater.from(context);
	}

	public void refresh(ArrayList<TrainCcdx> trainList) {
		this.trainList = trainList;
		this.notifyDataSetChanged();
	}

	/**
	 * Replaces all four values at once. Rows already on screen get the new flags only after
	 * notifyDataSetChanged re-binds them.
	 */
	public void refresh(ArrayList<TrainCcdx> trainList, String tipMessage, String bookingFlag, String grabTicketFlag) {
		this.trainList = trainList;
		this.tipMessage = tipMessage;
		this.bookingFlag = bookingFlag;
		this.grabTicketFlag = grabTicketFlag;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list, as before the first refresh, counts as zero rows, so getView is never asked
		// for a row.
		return trainList != null ? trainList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		View mView;
		final TrainCcdx train = trainList.get(position);
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Inflated with a null parent, so the layout's root layout parameters are not applied
			// from a parent.
			mView = inflater.inflate(R.layout.train_list_itme_changs, null);
			viewHolder.tvCheci = (TextView) mView.findViewById(R.id.tvCheci);
			viewHolder.tv_start_time = (TextView) mView.findViewById(R.id.tv_start_time);
			viewHolder.tv_end_time = (TextView) mView.findViewById(R.id.tv_end_time);
			viewHolder.tv_f_city = (TextView) mView.findViewById(R.id.tv_f_city);
			viewHolder.tv_t_city = (TextView) mView.findViewById(R.id.tv_t_city);
			viewHolder.tv_price = (TextView) mView.findViewById(R.id.tv_price);
			viewHolder.tv_t_tig = (ImageView) mView.findViewById(R.id.tv_t_tig);
			viewHolder.tv_b_tig = (ImageView) mView.findViewById(R.id.tv_b_tig);
			viewHolder.tv_haoshi = (TextView) mView.findViewById(R.id.tv_haoshi);
			viewHolder.ard = (TextView) mView.findViewById(R.id.tv_b_ard);
			viewHolder.iv_train = (ImageView) mView.findViewById(R.id.iv_train);
			viewHolder.no_ticket_layout = mView.findViewById(R.id.train_list_itme_changs_no_ticket_layout);
			viewHolder.no_ticket_tv = mView.findViewById(R.id.train_list_itme_changs_no_ticket_tv);
			viewHolder.no_ticket_btn = mView.findViewById(R.id.train_list_itme_changs_no_ticket_btn);
			viewHolder.recycler_view_layout = mView.findViewById(R.id.train_list_itme_changs_layout);
			viewHolder.recycler_view = mView.findViewById(R.id.train_list_itme_changs_recycler_view);
			viewHolder.v_gray = mView.findViewById(R.id.v_gray);
			mView.setTag(viewHolder);
		} else {
			mView = convertView;
			viewHolder = (ViewHolder) mView.getTag();
		}
		viewHolder.tvCheci.setText(StringUtils.trimToEmpty(train.getCch()));
		SetViewUtils.setView(viewHolder.tv_start_time, train.getCfsj());
		SetViewUtils.setView(viewHolder.tv_end_time, train.getDdsj());
		viewHolder.tv_f_city.setText(train.getCfzw());
		// 跨天数，为 0 时不显示
		if ("0".equals(train.getYxts())) {
			SetViewUtils.setVisible(viewHolder.ard, false);
		} else {
			SetViewUtils.setVisible(viewHolder.ard, true);
			if (StringUtils.isNotBlank(train.getYxts())) {
				SetViewUtils.setView(viewHolder.ard, "+" + train.getYxts());
			}
		}
		TrainBookLogic.setImagerView(context, train, viewHolder.iv_train);
		// Trimming maps null to empty, so two missing values also count as equal. When getCfzw
		// matches getSfzd the start icon is shown, otherwise the pass-through icon.
		if (StringUtils.trimToEmpty(train.getCfzw()).equals(StringUtils.trimToEmpty(train.getSfzd()))) {
			viewHolder.tv_t_tig.setBackground(ContextCompat.getDrawable(context, R.mipmap.train_start));
		} else {
			viewHolder.tv_t_tig.setBackground(ContextCompat.getDrawable(context, R.mipmap.train_guo));
		}
		viewHolder.tv_t_city.setText(train.getDdzw());
		if (StringUtils.trimToEmpty(train.getDdzw()).equals(StringUtils.trimToEmpty(train.getZdzd()))) {
			viewHolder.tv_b_tig.setBackground(ContextCompat.getDrawable(context, R.mipmap.train_end));
		} else {
			viewHolder.tv_b_tig.setBackground(ContextCompat.getDrawable(context, R.mipmap.train_guo));
		}
		// Run time is whole minutes split into hours and minutes. For example, 135 gives 2 and 15,
		// shown as "2时15分".
		int yxsj = Integer.parseInt(train.getYxsj());
		int shi = yxsj / 60;
		int fen = yxsj % 60;
		SetViewUtils.setView(viewHolder.tv_haoshi, shi + "时" + fen + "分");
		// For a price of "350", str is "¥350起" with length 5. The gray span covers index 4 to 5,
		// the trailing "起", and the 1.4× size span covers 1 to 4, the digits only.
		if (StringUtils.isNotBlank(train.getPxjg())) {
			String str = "¥"+train.getPxjg() + "起";
			SpannableString sp = new SpannableString(str);
			ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#828282"));
			sp.setSpan(span, str.length() - 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			RelativeSizeSpan span2 = new RelativeSizeSpan(1.4f);
			sp.setSpan(span2, 1, str.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			viewHolder.tv_price.setText(sp);
		}else {
			viewHolder.tv_price.setText("¥");
		}
		// A null or empty seat list shows the "列车停运" text, hides the seat grid and the grab
		// button, and clears the price. A tap explains with getTsyy, or with a default text when
		// that is blank.
		if (train.getZwjh() == null || train.getZwjh().isEmpty()) {
			SetViewUtils.setVisible 	(viewHolder.no_ticket_layout, true);
			SetViewUtils.setVisible(viewHolder.recycler_view, false);
			SetViewUtils.setVisible(viewHolder.recycler_view_layout, true);
			viewHolder.no_ticket_tv.setText("列车停运");
			viewHolder.no_ticket_btn.setVisibility(View.GONE);
			SetViewUtils.setVisible(viewHolder.v_gray, false);
			SetViewUtils.setView(viewHolder.tv_price, "");
			viewHolder.tv_price.setTextColor(Color.parseColor("#95A1AE"));
			mView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String message;
					if (StringUtils.isNotBlank(train.getTsyy())) {
						message = train.getTsyy();
					} else {
						message = "当前车次已停售";
					}
					TrainLogic.TextTipDialog(context, "", message);

				}
			});
		} else {
			// Two views of the same seat list. zwdx decides whether any seat can be booked, and
			// listpxfacd holds the seats fit for display.
			ArrayList<TrainZwdx> zwdx = assembleListData.SeatBackList(train.getZwjh());
			ArrayList<TrainZwdx> listpxfacd = new TrainAssembleListData().screenDisplayData(train.getZwjh());
			// With no displayable seats the row is grayed, the whole seat area is hidden, and a
			// tap only reports that no price is available.
			if (listpxfacd.size() == 0) {
				SetViewUtils.setVisible(viewHolder.v_gray, true);
				SetViewUtils.setVisible(viewHolder.recycler_view_layout, false);
				mView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String message = "该车次暂无可用价格";
						TrainLogic.TextTipDialog(context, "", message);

					}
				});
			} else {
				if (zwdx != null && !zwdx.isEmpty()) {
					// In endorse mode a train whose getSfyd is not "1" shows "暂停销售" instead of the
					// grid. The tap still goes to jumpActivity, which then shows the stop-sale
					// tip.
					if (CacheTrainB2GData.getInstance().isEndorse() && !"1".equals(train.getSfyd())) {
						viewHolder.no_ticket_tv.setText("暂停销售");
						viewHolder.tv_price.setText("");
						viewHolder.tv_price.setTextColor(Color.parseColor("#95A1AE"));
						SetViewUtils.setVisible(viewHolder.v_gray, true);
						SetViewUtils.setVisible(viewHolder.no_ticket_layout, true);
						SetViewUtils.setVisible(viewHolder.recycler_view_layout, true);
						SetViewUtils.setVisible(viewHolder.recycler_view, false);
					} else {
						viewHolder.tv_price.setTextColor(Color.parseColor("#FD7E15"));
						SetViewUtils.setVisible(viewHolder.recycler_view_layout, true);
						SetViewUtils.setVisible(viewHolder.recycler_view, true);
						SetViewUtils.setVisible(viewHolder.no_ticket_layout, false);
						// The raw seat list is passed here, and refreshZW screens it again itself.
						refreshZW(viewHolder.recycler_view, (ArrayList<TrainZwdx>) train.getZwjh());
						SetViewUtils.setVisible(viewHolder.v_gray, false);
					}
					mView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							jumpActivity(train);
						}

					});

				} else {
					SetViewUtils.setVisible(viewHolder.recycler_view_layout, true);
					SetViewUtils.setVisible(viewHolder.recycler_view, false);
					SetViewUtils.setVisible(viewHolder.no_ticket_layout, true);
					if (CacheTrainB2GData.getInstance().isEndorse()) {
						viewHolder.no_ticket_tv.setText("暂无余票");
					} else {
						// The grab-ticket variant needs grabTicketFlag "1" and applies only
						// outside endorse mode. Endorse mode always gets the plain "暂无余票".
						if (!TextUtils.isEmpty(grabTicketFlag) && grabTicketFlag.equals("1")) {
							viewHolder.no_ticket_tv.setText("暂无余票，建议抢票");
							SetViewUtils.setVisible(viewHolder.no_ticket_btn,true);
							viewHolder.no_ticket_btn.setText("去抢票");
							viewHolder.no_ticket_btn.setVisibility(View.VISIBLE);
						} else {
							viewHolder.no_ticket_tv.setText("暂无余票");
							viewHolder.no_ticket_btn.setVisibility(View.GONE);
						}
					}
					// The listener is chosen from the text just set. The plain "暂无余票" only toasts
					// that seats are sold out, while the grab-ticket text leads into jumpActivity.
					if (viewHolder.no_ticket_tv.getText().equals("暂无余票")) {
						mView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								String message = "该车次座位已售罄";
								ToastUtils.Toast_default(message);

							}
						});
					} else {
						mView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								jumpActivity(train);
							}
						});
					}
				}
			}
		}
		return mView;
	}

	/**
	 * Decision order: booking flag, then service time, then getSfyd and endorse mode. Opening the
	 * detail screen both stores the train in the cache singleton and puts it in the intent as
	 * "trainCcdx".
	 */
	private void jumpActivity(final TrainCcdx train) {
		if ("1".equals(bookingFlag)) {
			if (CacheTrainB2GData.getInstance().isServiceTime()) {
				// A train marked "1" opens directly. Otherwise endorse mode shows the stop-sale
				// tip, and the last branch opens the detail screen anyway.
				if ("1".equals(train.getSfyd())) {
					CacheTrainB2GData.getInstance().setTrainCcdx(train);//保存车次信息
					Intent intent = new Intent(context, TrainInfoActivity.class);
					intent.putExtra("JUMP_CLASS", jumpClassName);
					intent.putExtra("trainCcdx", train);
					context.startActivity(intent);
				} else if (CacheTrainB2GData.getInstance().isEndorse()) {
					String message;
					if (StringUtils.isNotBlank(train.getTsyy())) {
						message = train.getTsyy();
					} else {
						message = "当前车次已停售";
					}
					TrainLogic.TextTipDialog(context, "", message);
				} else {
					CacheTrainB2GData.getInstance().setTrainCcdx(train);//保存车次信息
					Intent intent = new Intent(context, TrainInfoActivity.class);
					intent.putExtra("JUMP_CLASS", jumpClassName);
					intent.putExtra("trainCcdx", train);
					context.startActivity(intent);
				}

			} else {
				// Outside service time, endorse mode only shows the tip. Otherwise the dialog
				// offers a "抢票" button whose callback opens the same detail screen.
				if (CacheTrainB2GData.getInstance().isEndorse()) {
					TrainLogic.TextTipDialog(context, "", tipMessage);
				} else {
					TrainLogic.TextDialog(context, "", tipMessage, "抢票", new DialogInterface() {
						@Override
						public void execute() {
							CacheTrainB2GData.getInstance().setTrainCcdx(train);//保存车次信息
							Intent intent = new Intent(context, TrainInfoActivity.class);
							intent.putExtra("JUMP_CLASS", jumpClassName);
							intent.putExtra("trainCcdx", train);
							context.startActivity(intent);
						}
					});
				}
			}
		} else {
			// Booking not allowed: only tipMessage is shown, and nothing is cached or opened.
			TrainLogic.TextTipDialog(context, "", tipMessage);
		}

	}

	/**
	 * A new layout manager and adapter are built on each bind. The grid has 4 columns, and
	 * TrainListZwAdapter shows at most 4 items, so the grid is a single row.
	 */
	private void refreshZW(final RecyclerView view, ArrayList<TrainZwdx> list) {
		// Vertical scrolling is turned off so the grid stays a fixed part of the list row.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4) {
			@Override
			public boolean canScrollVertically() {
				// 禁止垂直滑动
				return false;
			}
		};
		TrainAssembleListData alsb = new TrainAssembleListData();
		list = alsb.screenDisplayData(list);
		TrainListZwAdapter trainListZwAdapter = new TrainListZwAdapter(context, list);
		view.setLayoutManager(gridLayoutManager);
		view.setAdapter(trainListZwAdapter);
	}

	/**
	 * Caches the row's views once per inflated view, so recycled rows skip findViewById.
	 */
	class ViewHolder {
		public TextView no_ticket_tv;//没票 停运文本提示
		public LinearLayout recycler_view_layout;
		public View v_gray;
		public RecyclerView recycler_view;
		public RelativeLayout no_ticket_layout;//没票停运布局
		public TextView no_ticket_btn;

		public TextView tvCheci, tv_start_time, tv_end_time, tv_f_city, tv_t_city,
				tv_price, tv_haoshi, ard; /// 到达 的 日期
		public ImageView tv_t_tig; // 开
		public ImageView tv_b_tig; // 停
		public ImageView iv_train; // 车型图标
	}

}
