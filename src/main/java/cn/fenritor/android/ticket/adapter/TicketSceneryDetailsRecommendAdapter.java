/*
 * Shows nearby sceneries in a RecyclerView; each card carries a name, a score with "分" appended,
 * an image and a styled "from" price. resreshView swaps in a new list only when it is non-null, so
 * passing null keeps the current rows, and then redraws. Clicks and long clicks are passed to the
 * OnItemClickLitener with the row's current layout position, but only for rows bound after a
 * listener has been set.
 */
package cn.fenritor.android.ticket.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.ticket.entity.NearScenery;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class TicketSceneryDetailsRecommendAdapter extends
		RecyclerView.Adapter<TicketSceneryDetailsRecommendAdapter.ViewHolder> {

	public Context context = null;

	/**
	 * Null until resreshView gets a non-null list; getItemCount reports zero until then.
	 */
	private List<NearScenery> list;
	private OnItemClickLitener mOnItemClickLitener;

	public TicketSceneryDetailsRecommendAdapter(Context context) {
		this.context = context;
	}

	public void resreshView(List<NearScenery> list) {
		if (list != null) {
			this.list = list;
		}
		notifyDataSetChanged();
	}

	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflating with a null parent drops the layout's root layout_ attributes, so the layout
		// manager's default layout params apply.
		View view = LayoutInflater.from(context).inflate(R.layout.ticket_scenery_details_recommend_adapter, null);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final ViewHolder viewHolder, int position) {
		if (list != null && !list.isEmpty()) {
			NearScenery nearScenery = list.get(position);
			SetViewUtils.setView(viewHolder.brief, nearScenery.getJqmc());
			SetViewUtils.setView(viewHolder.score, String.valueOf(nearScenery.getJqpf()) + "分");
			ImageOptions imageOptions = TravelLogic.getFailedImage(146, 71);
			x.image().bind(viewHolder.brief_icon, nearScenery.getTpdz(), imageOptions);
			// For a price "58" the text is "¥58起" (length 4): the last character, 起, is gray
			// #828282 at 70% size, and indices 1 to 3 make "58" bold, leaving "¥" unbolded. A
			// blank price shows only "¥".
			if (StringUtils.isNotBlank(nearScenery.getPj_jqxsj())) {
				String sprice = "¥" + nearScenery.getPj_jqxsj() + "起";
				SpannableString spannableStringprice = new SpannableString(sprice);
				spannableStringprice.setSpan(
						new ForegroundColorSpan(Color.parseColor("#" + "828282")),
						sprice.length() - 1, sprice.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannableStringprice.setSpan(new RelativeSizeSpan(0.7f),
						sprice.length() - 1, sprice.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannableStringprice.setSpan(new StyleSpan(Typeface.BOLD), 1,
						sprice.length() - 1,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				viewHolder.pic.setText(spannableStringprice);
			} else {
				viewHolder.pic.setText("¥");
			}
		}
		// The listener is read at bind time, so rows already bound before setOnItemClickLitener is
		// called get no handlers until they are bound again.
		if (mOnItemClickLitener != null) {
			viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, TicketSceneryDetailsRecommendAdapter.class);
					// The position is read at click time instead of being captured at bind time,
					// so it matches the row's current place in the layout.
					int pos = viewHolder.getLayoutPosition();
					mOnItemClickLitener.onItemClick(viewHolder.itemView, pos);
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
			viewHolder.itemView
					.setOnLongClickListener(new View.OnLongClickListener() {

						@Override
						public boolean onLongClick(View v) {
							int pos = viewHolder.getLayoutPosition();
							mOnItemClickLitener.onItemLongClick(
									viewHolder.itemView, pos);
							// Returning false leaves the long press unconsumed, so Android also
							// delivers the normal click when the finger lifts and onItemClick runs
							// after onItemLongClick.
							return false;
						}
					});
		}
	}

	@Override
	public int getItemCount() {
		return list == null?0:list.size();
	}

	/**
	 * Callback pair that receives the card's root view and its layout position.
	 */
	public static interface OnItemClickLitener {
		void onItemClick(View view, int position);

		void onItemLongClick(View view, int position);
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		ImageView brief_icon;
		TextView brief;
		TextView pic;
		TextView score;

		/**
		 * Looks up the four child views once per holder so that onBindViewHolder only sets their
		 * content.
		 */
		public ViewHolder(View itemView) {
			super(itemView);
			brief = (TextView) itemView
					.findViewById(R.id.ticket_scenery_details_recommend_adapter_name_tv);
			brief_icon = (ImageView) itemView
					.findViewById(R.id.ticket_scenery_details_recommend_adapter_img);
			pic = (TextView) itemView
					.findViewById(R.id.ticket_scenery_details_recommend_adapter_price_tv);
			score = (TextView) itemView
					.findViewById(R.id.ticket_scenery_details_recommend_adapter_scroe_tv);
		}

	}
}
