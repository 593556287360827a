/*
 * Shows travel and approval documents as four tabbed list fragments, one per approval state, and
 * offers a blurred pop-up for creating new documents. initWidget builds the top bar and the tabs.
 * The top bar's right text opens a filter screen; its result is copied into every fragment's
 * request, and the visible tab is reloaded. onResume loads the first tab after a 500 ms delay on
 * the first resume, and reloads all four tabs on later ones. The add-more dialog gets its
 * background from blur(), which snapshots the window once and reuses that bitmap, and it staggers
 * its children in and out with handler-posted animations.
 */
package cn.fenritor.android.approval.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.approval.anim.KickBackAnimator;
import cn.fenritor.android.approval.fragment.TravelAndApprovalListFragment;
import cn.fenritor.android.approval.request.TravelAndApprovalListRequest;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.utils.FastBlur;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travelandapprovallistactivity_layout)
public class TravelAndApprovalListActivity extends BaseActivity {
	@ViewInject(R.id.travelandapprovallistactivity_layout_topview)
	TopView layout_topview;
	@ViewInject(R.id.travelandapprovallistactivity_layout_toolbutton)
	HorizontalScrollToolButtom toolbutton;
	@ViewInject(R.id.travelandapprovallistactivity_fragment_layout)
	LinearLayout fragment_layout;
	@ViewInject(R.id.travelandapproval_reimbursement_bottom_addmore)
	SubmitButton bottom_addmore;
	/**
	 * Full-size window snapshot from the decor view's drawing cache, kept only as the source that
	 * blur() scales down into overlay.
	 */
	private Bitmap mBitmap = null;
	/**
	 * Scaled-down, blurred snapshot; once it is set, blur() returns it without taking a new
	 * snapshot, so later dialogs show the first blur.
	 */
	private Bitmap overlay = null;
	/**
	 * Four list fragments, typed 0 to 3 in tab order. The filter button is installed before these
	 * exist, which works because its listener reads uncommitFragment only when clicked.
	 */
	private TravelAndApprovalListFragment uncommitFragment;
	private TravelAndApprovalListFragment approvalingFragment;
	private TravelAndApprovalListFragment approvalunpassFragment;
	private TravelAndApprovalListFragment approvalpassFragment;
	/**
	 * Stays true until the delayed first load in onResume has run; it decides between that single
	 * delayed load and reloading all four tabs.
	 */
	private boolean isfirst = true;
	/**
	 * Holds the same four fragments in tab order; tool button positions index into this list, so
	 * its order must match the label list in initToolButton.
	 */
	ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	@Override
	public void initWidget() {
		initTopView();
		initToolButton();
	}

	private void initTopView() {
		layout_topview.setTitle(getResources().getString(R.string.travelandapprovallistactivity_layout_title));
		layout_topview.setRighttext(getResources().getString(R.string.travelandapprovallistactivity_layout_titlescreen));
		layout_topview.setDobutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				// Passes uncommitFragment's current request as the starting filter; request code
				// 101 is what onActivityResult checks before applying the returned filter.
				Intent intent = new Intent(TravelAndApprovalListActivity.this, OrderListScreenActivity.class);
				intent.putExtra("travelandapprovallistrequest",
						uncommitFragment.detailrequest);
				intent.putExtra("TYPE", 35);
				startActivityForResult(intent, 101);
			}
		});
	}

	private void initToolButton() {
		// Types 0 to 3 follow the tab labels below (not submitted, pending, not approved,
		// approved), and the same index serves as the tab position and the fragments index.
		uncommitFragment = new TravelAndApprovalListFragment();
		uncommitFragment.setType(0);
		approvalingFragment = new TravelAndApprovalListFragment();
		approvalingFragment.setType(1);
		approvalunpassFragment = new TravelAndApprovalListFragment();
		approvalunpassFragment.setType(2);
		approvalpassFragment = new TravelAndApprovalListFragment();
		approvalpassFragment.setType(3);
		fragments.add(uncommitFragment);
		fragments.add(approvalingFragment);
		fragments.add(approvalunpassFragment);
		fragments.add(approvalpassFragment);

		ArrayList<String> list = new ArrayList<String>();
		list.add("未提交");
		list.add("审批中");
		list.add("审批不通过");
		list.add("审批通过");
		toolbutton.setLineShow(false);
		// The adapter starts on position 0; the tab click listener only logs and reports the
		// click.
		toolbutton
				.setNoScrollAdapger(list, new CommonFragmentAdapter(getSupportFragmentManager(), fragments), 0, new View.OnClickListener() {

					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						MethodInfo.onClickEventEnter(v, TravelAndApprovalListActivity.class);
						LogUtils.e("-------", "--------");
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
						MethodInfo.onClickEventEnd();
					}
				});
		// A tab is loaded on switch only when its isneedrequest flag is set, for example after
		// onActivityResult flags every fragment; otherwise the tab keeps what it already shows.
		toolbutton.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack() {
			@Override
			public void onChange(int oldPosition, int position) {
				LogUtils.e("-------", "--------");
				TravelAndApprovalListFragment fragment = (TravelAndApprovalListFragment) fragments.get(position);
				if (fragment.isneedrequest) {
					fragment.getRequestData(true);
				}

			}
		});
		bottom_addmore.setOnClickListener(new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, TravelAndApprovalListActivity.class);
				showAddMoreDialog();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
	}

	/**
	 * Builds the create-document dialog: each of the four entries starts its own create screen and
	 * dismisses the dialog, while the close icon runs the staggered exit animation, which
	 * dismisses the dialog itself.
	 */
	private void showAddMoreDialog() {
		final CustomDialog dialog = new CustomDialog(TravelAndApprovalListActivity.this);
		View view = LayoutInflater.from(TravelAndApprovalListActivity.this).inflate(R.layout.travelandapprovaladdmoredialog_layout, null);
		dialog.setContentView(view);
		final ViewGroup addAllLayout = (ViewGroup) view.findViewById(R.id.travelandapprovaladdmoredialog_layout_addalllineral);
		// Children are hidden here and revealed one by one by posted runnables, so the entrance
		// plays while the dialog appears.
		showAnimation(addAllLayout);
		// The snapshot is taken before the dialog is shown, so it captures the list screen
		// beneath.
		view.setBackgroundDrawable(new BitmapDrawable(getResources(), blur()));
		view.findViewById(R.id.travelandapprovaladdmoredialog_layout_chuchaishenqinglineral).setOnClickListener(new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, TravelAndApprovalListActivity.class);
				startActivity(new Intent(TravelAndApprovalListActivity.this, TravelAndApprovalAddApplyActivity.class));
				dialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		view.findViewById(R.id.travelandapprovaladdmoredialog_layout_jiekuanlineral).setOnClickListener(new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, TravelAndApprovalListActivity.class);
				startActivity(new Intent(TravelAndApprovalListActivity.this, TravelAndApprovalAddBorrowActivity.class));
				dialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		view.findViewById(R.id.travelandapprovaladdmoredialog_layout_baoxiaolineral).setOnClickListener(new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, TravelAndApprovalListActivity.class);
				startActivity(new Intent(TravelAndApprovalListActivity.this, TravelAndApprovalNWEAddExpenseActivity.class));
				dialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		view.findViewById(R.id.travelandapprovaladdmoredialog_layout_fybllineral).setOnClickListener(new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, TravelAndApprovalListActivity.class);
				startActivity(new Intent(TravelAndApprovalListActivity.this, TravelAndApprovalAddSupplyActivity.class));
				dialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		view.findViewById(R.id.travelandapprovaladdmoredialog_layout_closeimg).setOnClickListener(new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, TravelAndApprovalListActivity.class);
				// The exit animation runs only while the dialog is showing; dismissal comes at the
				// end of closeAnimation.
				if (dialog.isShowing()) {
					closeAnimation(addAllLayout, dialog);
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		dialog.setType(1);
		dialog.showDialog();
	}

	/**
	 * 模糊背景
	 */
	private Bitmap blur() {
		// Returning the cached overlay means the window is captured only once per activity
		// instance.
		if (null != overlay) {
			return overlay;
		}
		System.currentTimeMillis();

		View view = getWindow().getDecorView();

		// The decor view's drawing cache yields a bitmap of the whole window, top bar included.
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache(true);
		mBitmap = view.getDrawingCache();

		float scaleFactor = 8;// 图片缩放比例；
		float radius = 10;// 模糊程度

		// Shrinking by 8 makes blurring cheaper; for example, a 1080 x 1920 window becomes a 135 x
		// 240 bitmap, with the integer casts dropping any fraction.
		overlay = Bitmap.createBitmap((int) (mBitmap.getWidth() / scaleFactor), (int) (mBitmap.getHeight() / scaleFactor), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(overlay);
		// Scaling the canvas by 1/8 lets the full-size bitmap be drawn at 0,0 and land exactly
		// inside the smaller overlay; the filter flag smooths the downscale.
		canvas.scale(1 / scaleFactor, 1 / scaleFactor);
		Paint paint = new Paint();
		paint.setFlags(Paint.FILTER_BITMAP_FLAG);
		canvas.drawBitmap(mBitmap, 0, 0, paint);

		// Radius 10 on the reduced bitmap spreads to roughly 80 screen pixels once the drawable is
		// stretched back over the dialog view.
		overlay = FastBlur.doBlur(overlay, (int) radius, true);
		return overlay;
	}

	/**
	 * 显示弹窗动画
	 */
	private void showAnimation(final ViewGroup layout) {
		// Each child starts invisible; 50 ms per index later it becomes visible and slides up 600
		// px to its place over 300 ms. For example, the child at index 3 starts at 150 ms.
		for (int i = 0; i < layout.getChildCount(); i++) {
			final View child = layout.getChildAt(i);
			child.setVisibility(View.INVISIBLE);
			Handler handler = new Handler();
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					child.setVisibility(View.VISIBLE);

					ValueAnimator mAnimator1 = ObjectAnimator.ofFloat(child, "translationY", new float[] { 600, 0 });
					mAnimator1.setDuration(300);
					// KickBackAnimator is set as the evaluator, so it shapes the values between
					// 600 and 0; its own duration of 150 is separate from the animator's 300.
					KickBackAnimator kickBackAnimator = new KickBackAnimator();
					kickBackAnimator.setDuration(150);
					mAnimator1.setEvaluator(kickBackAnimator);
					mAnimator1.start();
				}
			};
			handler.postDelayed(runnable, i * 50);
		}
	}

	/**
	 * 关闭动画
	 */
	private void closeAnimation(final ViewGroup layout, final CustomDialog dialog) {
		// Children animate in reverse order: child i starts after (count - i - 1) * 30 ms. With 5
		// children, the last starts at 0 ms and the first at 120 ms, each sliding down 600 px over
		// 200 ms.
		for (int i = 0; i < layout.getChildCount(); i++) {
			final View child = layout.getChildAt(i);

			Handler handler = new Handler();
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					child.setVisibility(View.VISIBLE);
					ValueAnimator mAnimator1 = ObjectAnimator.ofFloat(child, "translationY", new float[] { 0, 600 });
					mAnimator1.setDuration(200);
					KickBackAnimator kickBackAnimator = new KickBackAnimator();
					kickBackAnimator.setDuration(100);
					mAnimator1.setEvaluator(kickBackAnimator);
					mAnimator1.start();
				}
			};
			handler.postDelayed(runnable, (layout.getChildCount() - i - 1) * 30);
			// Dismissal is tied to the child with the first entry's id and scheduled (count - i) *
			// 30 + 80 ms out; as the first of 5 children, that is 230 ms. Without a child of this
			// id, this method posts no dismissal.
			if (child.getId() == R.id.travelandapprovaladdmoredialog_layout_chuchaishenqinglineral) {
				Handler handler1 = new Handler();
				Runnable runnable1 = new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
					}
				};
				handler1.postDelayed(runnable1, (layout.getChildCount() - i) * 30 + 80);
			}
		}
	}

	@Override
	protected void onResume() {
		ActivityInfo.resumeActivity(this.getClass().getName());
		// The first resume waits 500 ms and loads only the first tab, then clears isfirst. Resumes
		// after that load has run, such as returning from a create screen, reload all four tabs.
		if (isfirst) {
			Handler handler = new Handler();
			Runnable run = new Runnable() {
				
				@Override
				public void run() {
					uncommitFragment.getRequestData(true);
					isfirst = false;
				}
			};
			handler.postDelayed(run, 500);
		} else {
			uncommitFragment.getRequestData(true);
			approvalingFragment.getRequestData(true);
			approvalunpassFragment.getRequestData(true);
			approvalpassFragment.getRequestData(true);
		}
		super.onResume();
		ActivityInfo.endResumeTrace(this.getClass().getName());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reacts only to the filter screen (code 101) returning data; resultCode is not checked.
		if (null != data && 101 == requestCode) {
			TravelAndApprovalListRequest request = (TravelAndApprovalListRequest) data.getSerializableExtra("travelandapprovallistrequest");
			// The notice marker on the top bar's filter text is shown only when the returned
			// filter has conditions.
			boolean isnull = request.isNoConditions();
			for (int i = 0; i < fragments.size(); i++) {
				TravelAndApprovalListFragment fragment = (TravelAndApprovalListFragment) fragments.get(i);
				TravelAndApprovalListRequest requests = fragment.detailrequest;
				// Each fragment keeps its own request; the three filter fields are copied into it
				// and the fragment is flagged, so hidden tabs reload when next selected through
				// the page-change callback.
				fragment.isneedrequest = true;
				requests.setKsrq(request.getKsrq());
				requests.setJsrq(request.getJsrq());
				requests.setDdlx(request.getDdlx());
			}
			layout_topview.setRighttextNoticeShow(!isnull);
			// Only the visible tab reloads right away.
			int position = toolbutton.getCurrentPosition();
			TravelAndApprovalListFragment fragment = (TravelAndApprovalListFragment) fragments.get(position);
			fragment.getRequestData(true);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
