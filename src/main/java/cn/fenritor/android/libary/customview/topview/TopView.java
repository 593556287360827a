/*
 * Builds a reusable title bar that inflates its own layout into this LinearLayout, reads title
 * text, color and size from XML attributes, and then lets screens restyle it and attach actions
 * through setters. Taps on the back icon, title, right-hand button and store icon are routed to
 * Dobutton callbacks kept in fields. Those fields are read at click time, so a callback may be set
 * before or after the matching view is configured. The class also manages a pair of toggle buttons
 * in the title area and a drop-down PopupWindow menu built from TopViewItem rows. The back action
 * and keyboard hiding cast the context to Activity, so the view must be created with an Activity
 * context.
 */
package cn.fenritor.android.libary.customview.topview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.StatusBarUtil;
import cn.fenritor.android.commonly.utils.skin.manager.SkinManager;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 公共布局
 */
public class TopView extends LinearLayout {

	private ImageView topview_goback_img;
	private TextView top_view_title;
	private Context context;
	/**
	 * Styled attributes from the topview styleable, read only during construction.
	 */
	private TypedArray ta;
	/**
	 * Resources taken from SkinManager, used for the bar and right-button background colors and
	 * the selected toggle text color, so those follow the active skin.
	 */
	private Resources resource;
	private String titleText = "";
	/**
	 * Acts as a default only until the constructor overwrites it with the XML attribute, which may
	 * be null.
	 */
	private String titleTextColor = "#FFFFFF";
	/**
	 * Title size in sp, 20 when the attribute is absent.
	 */
	private int titleTextSize;
	private LinearLayout topview_content_layout;
	private LinearLayout topview_right_layout;
	private TextView top_view_right;
	private ImageView top_view_right_img;
	/**
	 * Created once in the constructor; its content view is a vertical LinearLayout that
	 * set_Pop_Menu appends rows to.
	 */
	private PopupWindow popupWindow;
	private ImageView top_view_right_redit_img;
	// 标题两级显示
	private ImageView top_view_title_img;
	private TextView top_view_title2;

	private LinearLayout top_view_title_check_layout;
	/**
	 * 标题两边按钮
	 */
	private TextView top_view_title_left_btn;
	private TextView top_view_title_right_btn;

	public LinearLayout getTopview_content_layout() {
		return topview_content_layout;
	}

	/**
	 * Callback for the right-hand text or image button; while null, taps on it do nothing.
	 */
	private Dobutton dobuRighttton;
	private Dobutton doStoreButton;
	private Dobutton doTitleButton;
	/**
	 * When null, tapping back hides the keyboard and finishes the hosting Activity instead.
	 */
	private Dobutton goBack;
	private ImageView top_view_right_store_img;
	private RelativeLayout top_body;
	// 标题下方文字显示
	private TextView top_view_title_below;

	public TopView(Context context) {
		this(context, null);

	}

	@SuppressLint("Recycle")
	public TopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		resource = SkinManager.getInstance().getResourceManager().getResources();
		// Index 2 supplies the title text, 0 its color string and 1 its size.
		ta = context.obtainStyledAttributes(attrs, R.styleable.topview);
		titleText = ta.getString(2);
		titleTextColor = ta.getString(0);
		titleTextSize = ta.getInt(1, 20);
		// inintView must run before the background line below, because it fills
		// topview_content_layout and the other view fields.
		inintView();
		initPopWindow();
		// Applied last, so the skin's bar color replaces whatever background the inflated layout
		// declares.
		this.topview_content_layout.setBackgroundColor(resource.getColor(R.color.topview_bg));
	}

	private LinearLayout topview_title_layout;

	private void inintView() {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating with this as root attaches the layout's children directly to the TopView.
		View view = inflater.inflate(R.layout.topview_layout, this);
		topview_content_layout = view.findViewById(R.id.topview_content_layout);
		// From KitKat on, a view built by StatusBarUtil for the Activity is appended to the
		// content layout; the cast requires an Activity context.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			View statusBarView = StatusBarUtil.createTranslucentStatusBarView((Activity) context, 0);
			topview_content_layout.addView(statusBarView);
		}
		topview_title_layout = view.findViewById(R.id.topview_title_layout);
		topview_goback_img = view.findViewById(R.id.topview_goback_img);
		top_view_title = view.findViewById(R.id.top_view_title);
		top_view_title_img = view.findViewById(R.id.top_view_title_img);
		top_view_title2 = view.findViewById(R.id.top_view_title2);

		top_view_title_check_layout =  view.findViewById(R.id.top_view_title_check_layout);
		top_view_title_left_btn = view.findViewById(R.id.top_view_title_left_btn);
		top_view_title_right_btn = view.findViewById(R.id.top_view_title_right_btn);

		top_view_title_below = view.findViewById(R.id.top_view_title_below);

		topview_right_layout =  view.findViewById(R.id.topview_right_layout);
		top_view_right = view.findViewById(R.id.top_view_right);
		top_view_right_img =view.findViewById(R.id.top_view_right_img);
		top_view_right_store_img = view.findViewById(R.id.top_view_right_store_img);
		top_view_right_redit_img = view.findViewById(R.id.top_view_right_redit);
		top_body = view.findViewById(R.id.top_body);

		// The keyboard is hidden before either the custom callback or finish() runs.
		topview_goback_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (goBack != null) {
					hintKbOne();
					goBack.execute();
				} else {
					hintKbOne();
					((Activity) context).finish();
				}
			}
		});

		// getString returns null when the attribute is missing, so the layout's own text and color
		// then stay in place.
		if (titleText != null) {// 标题
			top_view_title.setText(titleText);
		}
		// parseColor accepts forms such as #RRGGBB or #AARRGGBB; any other string throws
		// IllegalArgumentException.
		if (titleTextColor != null) {// 标题颜色
			top_view_title.setTextColor(Color.parseColor(titleTextColor));
		}

		// setTextSize(float) works in sp, so the default 20 shows as 20sp.
		top_view_title.setTextSize(Float.valueOf(titleTextSize));
	}

	/**
	 * Replaces the text and installs a click handler that hides the keyboard and calls
	 * doTitleButton, doing nothing while that field is null.
	 */
	public void setTitle(String title) {
		top_view_title.setText(title);
		top_view_title.setGravity(Gravity.CENTER_VERTICAL);
		top_view_title.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (doTitleButton != null) {
					hintKbOne();
					doTitleButton.execute();
				}

			}
		});
	}

	/**
	 * GONE removes top_body from layout so it takes no space; if the layout has no such view, the
	 * call does nothing.
	 */
	public void setbody() {
		if (top_body != null)
			top_body.setVisibility(View.GONE);
	}

	/**
	 * 标题设定
	 *
	 * @param one
	 * @param two
	 * @param color
	 */
	public void setTitleAndSize(String one, String two, int color) {
		// Shows a two-part title made of the first text, an image and the second text, where both
		// text parts fire doTitleButton. The image is loaded through the context's own Resources,
		// not the skin resources.
		top_view_title.setText(one);
		top_view_title.setGravity(Gravity.CENTER_VERTICAL);
		top_view_title.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (doTitleButton != null) {
					hintKbOne();
					doTitleButton.execute();
				}
			}
		});
		top_view_title_img.setVisibility(View.VISIBLE);
		Drawable drawable = context.getResources().getDrawable(R.mipmap.dhc_icon_jt);
		top_view_title_img.setImageDrawable(drawable);
		top_view_title2.setVisibility(View.VISIBLE);
		top_view_title2.setText(two);
		top_view_title2.setGravity(Gravity.CENTER_VERTICAL);
		top_view_title2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (doTitleButton != null) {
					hintKbOne();
					doTitleButton.execute();
				}

			}
		});
	}

	/**
	 * 点击以后上面文字消失
	 */
	public void setTitleTextGone() {
		// Delegates to AnimatorUtils with false to hide the title, passing null as the third
		// argument.
		AnimatorUtils.animateForVisableOrGone(top_view_title, false, null);
	}

	/**
	 * 点击以后上面文字显示
	 */
	public void setTitleTextVisible() {
		AnimatorUtils.animateForVisableOrGone(top_view_title, true, null);
	}

	public void setTitleBelowText(String text) {
		top_view_title_below.setText(text);
		top_view_title_below.setVisibility(View.VISIBLE);
	}

	public void setTitleBelowTextGone() {
		// isShown also checks ancestors, so if a parent is hidden the view keeps its current
		// visibility.
		if (top_view_title_below.isShown()) {
			top_view_title_below.setVisibility(View.GONE);
		}
	}

	/**
	 * 改变左上角的icon
	 *
	 * @param resourceId
	 *            图片的ID
	 */

	public void setTittleLeftImgBackground(int resourceId) {
		// Only the image changes; its layout size stays as declared.
		topview_goback_img.setImageDrawable(ContextCompat.getDrawable(context, resourceId));
	}

	/**
	 * 改变左上角的icon
	 *
	 * @param resourceId
	 *            图片的ID
	 * @param width
	 *            宽度
	 * @param height
	 *            高度
	 */
	public void setTittleLeftImgBackground(int resourceId, int width, int height) {
		topview_goback_img.setImageResource(resourceId);
		// The cast requires the back icon's parent to be a RelativeLayout, otherwise it throws
		// ClassCastException. Width and height are in pixels, so 60 and 60 give a 60px square
		// regardless of screen density.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topview_goback_img.getLayoutParams();
		params.width = width;
		params.height = height;
		topview_goback_img.setLayoutParams(params);
	}

	/**
	 * 隐藏左上角icon
	 */
	public void setTiltleLeftImgGone() {
		// INVISIBLE keeps the icon's space, so the title does not shift; setLeftImgGone behaves
		// the same way.
		SetViewUtils.setVisible(topview_goback_img, View.INVISIBLE);
	}

	/**
	 * 显示左上角的箭头
	 */
	public void setLeftImgShow() {
		SetViewUtils.setVisible(topview_goback_img, View.VISIBLE);
	}

	/**
	 * 隐藏topview 左侧返回按钮
	 */
	public void setLeftImgGone() {
		SetViewUtils.setVisible(topview_goback_img, View.INVISIBLE);
	}

	/**
	 * 设置字体颜色
	 *
	 * @param color
	 */
	public void setTitlecolor(String color) {
		// For example, "#FF0000" gives red, while an unparseable string throws.
		top_view_title.setTextColor(Color.parseColor(color));

	}

	/**
	 * 设置字体大小
	 *
	 * @param textSize
	 */
	public void setTitleTextSize(float textSize) {
		top_view_title.setTextSize(textSize);

	}

	/**
	 * 设置背景颜色
	 *
	 * @param color
	 */
	public void setTitleBackcolor(String color) {
		// The string is parsed by Color.parseColor; the int overload below takes a packed ARGB
		// value directly.
		topview_content_layout.setBackgroundColor(Color.parseColor(color));
	}

	/**
	 * 设置背景颜色
	 *
	 * @param color
	 */
	public void setTitleBackcolor(int color) {
		topview_content_layout.setBackgroundColor(color);

	}

	/**
	 * 设置右侧按钮字体的大小
	 *
	 * @param size
	 */
	public void setRigthTextSize(float size) {
		top_view_right.setTextSize(size);
	}

	public void setRighttext(String text) {// 右侧的字
		// Resets the size to 14 on every call, so setRigthTextSize must be called after this one
		// to take effect.
		top_view_right.setTextSize(14f);
		top_view_right.setText(text);
		topview_right_layout.setVisibility(View.VISIBLE);
		// The click handler goes on the whole right layout, not the text, and reads dobuRighttton
		// at tap time.
		topview_right_layout.setBackgroundColor(resource.getColor(R.color.topview_right_bg_color));
		topview_right_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dobuRighttton != null) {
					dobuRighttton.execute();
				}
			}
		});
	}

	/**
	 * 右上角显示提示图片
	 */
	public void setRighttextNoticeShow(boolean isShow) {
		SetViewUtils.setVisible(top_view_right_redit_img, isShow);
	}

	/**
	 * 设置标题跟面板透明
	 */
	public void setBackgroundTransparent(boolean isTransparent) {
		// setBackgroundResource resolves through the view's own Resources, not the skin resources
		// the constructor uses.
		if (isTransparent) {
			topview_content_layout.setBackgroundResource(R.color.transparent);
		} else {
			topview_content_layout.setBackgroundResource(R.color.topview_bg);
		}
	}

	/**
	 * 控制中间图片是否显示
	 *
	 * @param visible
	 */
	public void setTitleImageVisible(boolean visible) {
		SetViewUtils.setVisible(top_view_title_img, visible);
	}

	/**
	 * 设置右侧按钮字体
	 *
	 * @param text
	 */
	public void setRightButtontext(String text) {
		// Same as setRighttext, except that it keeps the current text size.
		top_view_right.setText(text);
		topview_right_layout.setVisibility(View.VISIBLE);
		topview_right_layout.setBackgroundColor(resource.getColor(R.color.topview_right_bg_color));
		topview_right_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dobuRighttton != null) {
					dobuRighttton.execute();
				}
			}
		});
	}

	public void setRightButtonBg(int resourceId) {
		// Shows both the image and its layout; clicks are taken by the whole right layout.
		top_view_right_img.setImageResource(resourceId);
		SetViewUtils.setVisible(top_view_right_img, true);
		topview_right_layout.setVisibility(View.VISIBLE);
		topview_right_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dobuRighttton != null) {
					dobuRighttton.execute();
				}
			}
		});
	}

	public void setRightVisible(boolean visible) {
		// INVISIBLE keeps the area's space, and focus and click flags are switched as well, so a
		// hidden area gets neither taps nor key focus.
		int v = visible ? View.VISIBLE : View.INVISIBLE;
		SetViewUtils.setVisible(topview_right_layout, v);
		topview_right_layout.setFocusable(visible);
		topview_right_layout.setClickable(visible);
	}

	/**
	 * 设置右侧的按钮的图片
	 *
	 * @param resourceId
	 */
	public void setRightButtonBg(int resourceId, int width, int heigth) {
		top_view_right_img.setImageResource(resourceId);
		SetViewUtils.setVisible(top_view_right_img, true);
		topview_right_layout.setVisibility(View.VISIBLE);
		// The cast assumes the image sits in a LinearLayout; sizes are in pixels.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) top_view_right_img.getLayoutParams();
		params.width = width;
		params.height = heigth;
		top_view_right_img.setLayoutParams(params);
		topview_right_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dobuRighttton != null) {
					dobuRighttton.execute();
				}
			}
		});
	}

	/**
	 * The store icon gets its own listener, separate from the right layout, which calls
	 * doStoreButton.
	 */
	public void setRightStoreButtonBg(int resourceId) {
		top_view_right_store_img.setImageResource(resourceId);
		topview_right_layout.setVisibility(View.VISIBLE);
		SetViewUtils.setVisible(top_view_right_store_img, true);
		top_view_right_store_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (doStoreButton != null) {
					doStoreButton.execute();
				}
			}
		});
	}

	public void setRightButton(int resourceId) {
		top_view_right_img.setImageResource(resourceId);
		SetViewUtils.setVisible(top_view_right_img, true);
		topview_right_layout.setVisibility(View.VISIBLE);
		// Unlike setRightButtonBg, the listener goes on the image itself, so only taps on the
		// image fire dobuRighttton.
		top_view_right_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dobuRighttton != null) {
					dobuRighttton.execute();
				}
			}
		});
	}

	/**
	 * Stored callbacks are read on each click, so they can be replaced at any time.
	 */
	public void setDoTitleButton(Dobutton dobutton) {
		doTitleButton = dobutton;
	}

	public void setDobutton(Dobutton dobutton) {
		dobuRighttton = dobutton;
	}

	public void setStoreButton(Dobutton dobutton) {
		doStoreButton = dobutton;
	}

	/**
	 * Callback with no arguments, used for the back, title, right and store taps.
	 */
	public interface Dobutton {
		public void execute();
	}

	public void setGoBackbutton(Dobutton dobutton) {
		goBack = dobutton;
	}

	/**
	 * 显示标题两边按钮布局
	 */
	public void showTitleCheckLayout() {
		// Both toggle buttons get listeners with null callbacks, which still switch the highlight
		// but notify no one, so call the listener setters after this to attach actions. The plain
		// title is taken out of layout with GONE.
		top_view_title_check_layout.setVisibility(View.VISIBLE);
		setTitleLeftBtnListener(null);
		setTitleRightBtnListener(null);
		top_view_title.setVisibility(View.GONE);
	}

	public void setTitleLeftBtnText(String text) {
		top_view_title_left_btn.setText(text);
	}

	public void setTitleRightBtnText(String text) {
		top_view_title_right_btn.setText(text);
	}

	/**
	 * 设置标题左边按钮监听
	 */
	public void setTitleLeftBtnListener(final TitleCheckBtnClickListener listener) {
		// Each tap marks left as selected: it swaps the background images, paints the selected
		// text in the skin color and the other white, then calls the listener if one is present.
		top_view_title_left_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				top_view_title_left_btn.setBackgroundResource(R.mipmap.left_btn_check);
				top_view_title_right_btn.setBackgroundResource(R.mipmap.right_btn);
				top_view_title_left_btn.setTextColor(resource.getColor(R.color.topview_bg_color));
				top_view_title_right_btn.setTextColor(Color.parseColor("#FFFFFF"));
				if (listener != null) {
					listener.onClick();
				}
			}
		});
	}

	/**
	 * 设置标题右边按钮监听
	 */
	public void setTitleRightBtnListener(final TitleCheckBtnClickListener listener) {
		// Mirror of the left handler, marking the right button as selected.
		top_view_title_right_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				top_view_title_left_btn.setBackgroundResource(R.mipmap.left_btn);
				top_view_title_right_btn.setBackgroundResource(R.mipmap.right_btn_check);
				top_view_title_left_btn.setTextColor(Color.parseColor("#FFFFFF"));
				top_view_title_right_btn.setTextColor(resource.getColor(R.color.topview_bg_color));
				if (listener != null) {
					listener.onClick();
				}
			}
		});
	}

	/**
	 * 设置标题左右按钮默认显示
	 */
	public void setTitleLeftAndRightDefaultButton(int index) {
		// 0 selects left; any other value, negatives included, selects right. Here the selected
		// text is black rather than the skin color the click handlers use.
		if (index == 0) {// 左按钮默认
			top_view_title_left_btn.setBackgroundResource(R.mipmap.left_btn_check);
			top_view_title_right_btn.setBackgroundResource(R.mipmap.right_btn);
			top_view_title_left_btn.setTextColor(Color.parseColor("#000000"));
			top_view_title_right_btn.setTextColor(Color.parseColor("#FFFFFF"));
		} else {
			top_view_title_left_btn.setBackgroundResource(R.mipmap.left_btn);
			top_view_title_right_btn.setBackgroundResource(R.mipmap.right_btn_check);
			top_view_title_left_btn.setTextColor(Color.parseColor("#FFFFFF"));
			top_view_title_right_btn.setTextColor(Color.parseColor("#000000"));
		}
	}

	public void setRightBtnListener1(final TitleCheckBtnClickListener listener) {
		// Sets the background, not the image, of the store icon and leaves its visibility
		// unchanged. It replaces any handler that setRightStoreButtonBg installed on the icon.
		top_view_right_store_img.setBackgroundResource(R.mipmap.center_setting);
		top_view_right_store_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick();
				}
			}
		});
	}

	public void setRightBtnListener2(final TitleCheckBtnClickListener listener) {
		// Replaces any listener already on the right image and does not change its visibility.
		top_view_right_img.setBackgroundResource(R.mipmap.center_message);
		top_view_right_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick();
				}
			}
		});
	}

	public void setRightBtnListener2(int resId, final TitleCheckBtnClickListener listener) {
		top_view_right_img.setBackgroundResource(resId);
		// Unlike the one-argument overload, this one also makes the image visible.
		SetViewUtils.setVisible(top_view_right_img, true);
		top_view_right_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick();
				}
			}
		});
	}

	/**
	 * 标题监听
	 */
	public interface TitleCheckBtnClickListener {

		public void onClick();

	}

	private void initPopWindow() {
		// The content view must stay a LinearLayout, because set_Pop_Menu casts getContentView
		// back to one.
		LinearLayout view = new LinearLayout(context);
		LayoutParams param = new LayoutParams((LayoutParams.MATCH_PARENT), LayoutParams.WRAP_CONTENT);
		view.setOrientation(LinearLayout.VERTICAL);
		view.setLayoutParams(param);
		// Width comes from the backarr_width dimension, truncated to whole pixels; height wraps
		// the rows.
		popupWindow = new PopupWindow(view, (int) getResources().getDimension(R.dimen.backarr_width),
				LayoutParams.WRAP_CONTENT);
		// 0x000000 has zero alpha, so this background draws nothing.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x000000));

	}

	public PopupWindow set_Pop_Menu(List<TopViewItem> menuListsize, final PopWindowMenu cellback) {
		// Each call appends rows to the same window and keeps rows from earlier calls, so calling
		// twice with two items gives four rows. A null or empty list leaves the window unchanged.
		if (menuListsize != null && menuListsize.size() > 0) {
			for (final TopViewItem item : menuListsize) {
				LayoutInflater inflaters = LayoutInflater.from(context);
				View view = inflaters.inflate(R.layout.top_popwindow_item, null);
				ImageView item_icon = view.findViewById(R.id.top_pop_item_icon);
				TextView item_value = view.findViewById(R.id.top_pop_item_value);
				// A blank value keeps the layout's default text, and an icon id of 0 means no icon
				// is set.
				if (StringUtils.isNotBlank(item.getItemValue())) {
					item_value.setText(item.getItemValue());
				}
				if (item.getItemIconRes() != 0) {
					item_icon.setBackgroundResource(item.getItemIconRes());
				}
				view.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// cellback must be non-null once rows can be tapped; the window is not
						// dismissed here.
						cellback.execute(item);
					}
				});
				((LinearLayout) popupWindow.getContentView()).addView(view);
			}
		}
		return popupWindow;
	}

	public PopupWindow showPopMenu(View v, int x, int y) {
		// Anchors below v, shifted x pixels horizontally, with no vertical offset.
		popupWindow.showAsDropDown(v, x, 0);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// update() applies the focus and outside-touch flags set after showing, so taps outside
		// can dismiss the already open window.
		popupWindow.update();
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				//关闭事件
			}
		});
		return popupWindow;

	}

	/** 添加自定义标题 */
	public void addTitleView(View v) {
		// A null view is ignored; otherwise every previous child of the title layout is removed
		// and the whole layout becomes the title tap target.
		if (v != null) {
			topview_title_layout.removeAllViews();
			topview_title_layout.addView(v);
			topview_title_layout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (doTitleButton != null) {
						hintKbOne();
						doTitleButton.execute();
					}
				}
			});
		}
	}

	/**
	 * 隐藏软键盘
	 *
	 */
	private void hintKbOne() {
		// Needs an Activity context; with no focused view there is no window token to pass, so
		// nothing happens. HIDE_NOT_ALWAYS leaves up a keyboard that the user opened explicitly.
		if (((Activity) context).getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}

	}

	/**
	 * Menu callback that receives the TopViewItem of the tapped row.
	 */
	public interface PopWindowMenu {
		public void execute(TopViewItem item);
	}

}
