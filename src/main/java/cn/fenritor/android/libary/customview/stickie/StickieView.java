/*
 * Builds a three-part vertical layout by inflating a fixed XML layout into this LinearLayout and
 * keeping its top, middle and scrollable bottom containers plus a TopView. Callers fill the parts
 * through the bind methods, and each call replaces that container's earlier content with one
 * child.
 */
package cn.fenritor.android.libary.customview.stickie;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.vip.ui.shgm.R;

public class StickieView extends LinearLayout {

	private RelativeLayout	top_Layout;
	private LinearLayout sticckie_layout;
	private NestedScrollView bottom_layout;
	private TopView topview;

	public StickieView(Context context) {
		this(context, null);
	}

	public StickieView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflating with this as root attaches the layout here, so the lookups below search inside
		// it; the four fields are set only here.
		View view = View.inflate(context, R.layout.custom_view_stickie_layout, this);
		topview = view.findViewById(R.id.stickie_top_collapsing_topview);
		top_Layout = view.findViewById(R.id.stickie_top_layout);
		sticckie_layout = view.findViewById(R.id.stickie_sticckie_layout);
		bottom_layout = view.findViewById(R.id.stickie_bottom_layout);
	}

	public void initBindView(View topV,View stickie,View bottomV ){
		bindTopLayout(topV);
		bindStickieLayout(stickie);
		bindBottomLayout(bottomV);
	}

	public void initBindView(View topV,HorizontalScrollToolButtom horizontalScrollTool){
		bindTopLayout(topV);
		// With a null tool, only the top part is replaced, and the middle and bottom keep their
		// earlier content.
		if (horizontalScrollTool != null) {
			bindStickieLayout(horizontalScrollTool.getStickieView());
			bindBottomLayout(horizontalScrollTool.getBottomView());
		}
	}

	public void bindTopLayout(View child) {
		// Clearing first keeps the container at a single child.
		top_Layout.removeAllViews();
		top_Layout.addView(child);
	}

	public void bindStickieLayout(View child) {
		sticckie_layout.removeAllViews();
		sticckie_layout.addView(child);
	}

	public void bindBottomLayout(View child) {
		bottom_layout.removeAllViews();
		bottom_layout.addView(child);
	}

	public TopView getTopview() {
		// Only GONE is made visible and INVISIBLE is left as it is, so fetching the top view can
		// also show it.
		if (View.GONE ==  topview.getVisibility()) {
			SetViewUtils.setVisible(topview, true);;
		}
		return topview;
	}
}
