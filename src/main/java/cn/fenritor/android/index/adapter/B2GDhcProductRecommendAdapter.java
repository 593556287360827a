/*
 * Shows ProductRecommend items in a RecyclerView as a rounded image with a caption, and opens a
 * JSWebActivity page when the image is tapped. Items come in through refreshData. onBindViewHolder
 * picks the page by the item's position, not by its data. goToWebActivity then derives the screen
 * title from the ending of the page URL. MyHoldel finds its views through xUtils annotation
 * injection.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.flight.activity.JSWebActivity;
import cn.fenritor.android.flight.utils.ZQImageViewRoundOval;
import cn.fenritor.android.index.entity.ProductRecommend;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class B2GDhcProductRecommendAdapter extends RecyclerView.Adapter<B2GDhcProductRecommendAdapter.MyHoldel> {
	Context context;
	ArrayList<ProductRecommend> list;

	public B2GDhcProductRecommendAdapter(Context context) {
		this.context = context;
		list = new ArrayList<ProductRecommend>();
	}

	/**
	 * Clearing before copying means a null or empty argument yields zero items. The full-change
	 * notification rebinds every visible row.
	 */
	public void refreshData(ArrayList<ProductRecommend> datas) {
		list.clear();
		if (datas != null && !datas.isEmpty()) {
			list.addAll(datas);
		}
		notifyDataSetChanged();
	}

	@Override
	public MyHoldel onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.b2g_product_recommend_adapter, parent, false);
		return new MyHoldel(view);
	}

	@Override
	public void onBindViewHolder(MyHoldel holder, final int position) {
		ProductRecommend entity = list.get(position);
		// The shape type, image and descriptions are set on every bind because holders are reused
		// across positions.
		holder.img.setType(1);
		holder.img.setImageResource(entity.getRes_id());
		holder.name.setText(entity.getRes_name());
		holder.name.setContentDescription(entity.getRes_name());
		holder.img.setContentDescription(entity.getRes_name());
		// The listener keeps the position from bind time. Positions 0, 1 and 2 each get their own
		// page, and every higher position falls through to the last page, so position 5 opens the
		// same page as position 3.
		holder.img.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, B2GDhcProductRecommendAdapter.class);
                if (position == 0) {
					goToWebActivity("http://portal.example/static/images/lb_indexNew.html?indexPage=cxms");
                } else if (position == 1) {
					goToWebActivity("http://portal.example/static/images/lb_indexNew.html?indexPage=jdyhq");
                } else if (position == 2) {
					goToWebActivity("http://portal.example/static/images/lb_indexNew.html?indexPage=68yq");
                } else {
					goToWebActivity("http://portal.example/static/images/lb_indexNew.html?indexPage=ksaj");
                }
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

    /**
     * The "name" extra is chosen by the URL's ending, tested in this order. An ending outside this
     * chain leaves the extra unset, and the activity still starts with only "url".
     */
    private void goToWebActivity(String str) {
		Intent it = new Intent(context, JSWebActivity.class);
		it.putExtra("url", str);
        if (str.endsWith("68yq")) {
            it.putExtra("name", "68元餐券");
        } else if (str.endsWith("ksaj")) {
            it.putExtra("name", "快速安检");
        } else if (str.endsWith("zxdr")) {
            it.putExtra("name", "挑战达人赛");
        } else if (str.endsWith("shjjc")) {
			it.putExtra("name","舒适经济舱");
		} else if (str.endsWith("hyx")) {
			it.putExtra("name","航意航延组合险");
		} else if (str.endsWith("cxms")) {
			it.putExtra("name","出行秘书");
		} else if (str.endsWith("fxj")) {
			it.putExtra("name","飞享家");
        } else if (str.endsWith("jdyhq")) {
            it.putExtra("name","酒店券");
        }
		context.startActivity(it);
	}

	public static class MyHoldel extends RecyclerView.ViewHolder {
		@ViewInject(R.id.b2g_product_recommend_adapter_iv)
		ZQImageViewRoundOval img;
		@ViewInject(R.id.b2g_product_recommend__title)
		TextView name;

		public MyHoldel(View view) {
			super(view);
			// Injection fills the @ViewInject fields from the given item view, so img and name are
			// set before any bind uses them.
			x.view().inject(this, view);
		}
	}

	private static class HolderView {
		ZQImageViewRoundOval img;
		TextView name;

	}
}
