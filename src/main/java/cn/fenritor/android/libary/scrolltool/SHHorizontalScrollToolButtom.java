/*
 * A bottom tab bar built from a layout holding a horizontal strip of tab items, a divider line and
 * two pagers: a scroll-aware ViewPagerForScrollView and a plain ViewPager, only one shown
 * depending on which adapter setter was called. Tabs are built by the initToolButton variants
 * through loadView and the addTabItme methods, and each tab's view id is set to its index. A tab
 * click goes through onClickListener to the visible pager, and page selections return through
 * mPageListener into setCurrentItem, which restyles every tab and scrolls the chosen one toward
 * the screen centre. The fields item, item_top_img and similar always point at the most recently
 * inflated tab, and styling fields, setSelectBgRes and setDefaultCurrent must be set before tabs
 * are built.
 */
package cn.fenritor.android.libary.scrolltool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.adapter.CommonNoCacheFragmentAdapter;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.skin.manager.SkinManager;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 水平滚动的Tool菜单-底部
 *
 */
@SuppressLint("InflateParams")
public class SHHorizontalScrollToolButtom extends LinearLayout {
	
	/** 指示器drawable */
	private Drawable indicatorDrawable;
	/** 选中字体颜色 */
	private int tabTextSelectColor;
	/** 字体颜色 */
	private int tabTextColor;
	/** 字体大小 */
	private int tabTextSize;
	/** 是否显示指示器 */
	private boolean isShowIndicator;
	/** 指示器背景 */
	private int indicatorBg;
	/** 指示器高度 */
	private int indicatorHeight;
	/** 当前位置 */
	private int currentPosition;
	/** Fragment适配器 */
	private SHHorizontalScrollBaseAdapter mAdapter;
	/** 每个item的宽度 */
	private int buttonItemWidth;
	/** 点击事件 */
	private OnClickItem onClickItem;
	/** label背景颜色 */
	private int tabBgColor;
	/**
	 * Adapter of the plain pager, set by one setNoScrollAdapger overload; setCurrentPage and
	 * removeByIndex check it only when mAdapter is null.
	 */
	private CommonFragmentAdapter noScrollAdapger;
	/** 不能滚动viewpager */
	private ViewPager no_scroll_tool_buttom_vp;
	/**
	 * Most tabs that share the screen width in initToolButton(titles, listener) and onMuseWidth;
	 * the other init variants use a fixed 4 instead.
	 */
	int columnNum = 4;
	/** 按钮布局 */
	private LinearLayout tool_button_ly;
	/** 导航菜单，标题布局 */
	private HorizontalScrollView tool_menu_hs;
	/** 是滚动的Vp */
	private ViewPagerForScrollView tool_buttom_vp;
	/**
	 * True while the scroll-aware pager is in use; onPageScrolled resizes that pager only then.
	 */
	private boolean isForScroll = true;
	/**
	 * Tab and page selected when tabs and pages are first built; read only at build time.
	 */
	private int defaultIndex = 0;
	/**
	 * Zero means no resource; setCurrentItem then leaves the content layout background unchanged.
	 */
	private int contentSelectRes;
	/**
	 * Views of the last tab inflated by loadView, overwritten for each new tab, so
	 * setIndicatorShow and setRightImgShow act on the last tab only.
	 */
	View item, item_indicator, item_right_img;
	ImageView item_top_img;
	/**
	 * Flag image of the tab last passed to setChooseFlagShow; setChooseFlagParams resizes this
	 * view, so call setChooseFlagShow first.
	 */
	ImageView img;
	private View.OnClickListener onClickListenerCallBack;
	private OnPageChangeCallBack pageChangeCallBack;
	private boolean isShowRightLine, isShowTopImg,isShowLeftImg;
	ImageView item_left_img;

	private int contentDefaultRes;
	private TextView tool_line;
	private Drawable textSeclectBg;

	/**
	 * Layout is inflated before attributes are read; attributes are only stored here and take
	 * effect when tabs are later built by loadView.
	 */
	public SHHorizontalScrollToolButtom(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWidget();
		initAttributeSet(attrs);
	}

	public SHHorizontalScrollToolButtom(Context context) {
		this(context, null);
	}

	public void setOnClickItem(OnClickItem onClickItem) {
		this.onClickItem = onClickItem;
	}

	private void initWidget() {
		LayoutInflater mInflater = LayoutInflater.from(getContext());
		View v = mInflater.inflate(R.layout.horizontal_scroll_tool_buttom,
				this, true);
		tool_line = (TextView) v.findViewById(R.id.horizontal_scroll_tool_line);
		tool_button_ly = (LinearLayout) v
				.findViewById(R.id.horizontal_scroll_tool_button_ly);
		tool_buttom_vp = (ViewPagerForScrollView) v
				.findViewById(R.id.horizontal_scroll_tool_buttom_vp);
		tool_menu_hs = (HorizontalScrollView) v.findViewById(R.id.horizontal_scroll_tool_menu);
		no_scroll_tool_buttom_vp = (ViewPager) v
				.findViewById(R.id.horizontal_no_scroll_tool_buttom_vp);
	}

	/**
	 * Defaults: black text in both states, 32 px text, white tab background, magenta indicator
	 * colour and indicator height 5, read with getInt so it is a raw pixel count. Indicator values
	 * are read only when the indicator is enabled.
	 */
	private void initAttributeSet(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs,
				R.styleable.horizontalScrollToolButtom);
		tabTextColor = a.getColor(
				R.styleable.horizontalScrollToolButtom_htabTextColor,
				Color.BLACK);
		tabTextSelectColor = a.getColor(
				R.styleable.horizontalScrollToolButtom_htabTextSelectColor,
				Color.BLACK);
		// If reading fails the exception is printed and textSeclectBg stays null, so
		// setCurrentItem falls back to the contentSelectRes and contentDefaultRes backgrounds.
		try {
			textSeclectBg=a.getDrawable(R.styleable.horizontalScrollToolButtom_textSeclectBg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		tabTextSize = a.getDimensionPixelOffset(
				R.styleable.horizontalScrollToolButtom_htabTextSize, 32);
		tabBgColor = a.getColor(
				R.styleable.horizontalScrollToolButtom_htabBg,
				Color.WHITE);
		isShowIndicator = a.getBoolean(
				R.styleable.horizontalScrollToolButtom_hIsShowIndicator, false);
		isShowRightLine = a.getBoolean(
				R.styleable.horizontalScrollToolButtom_hIsShowRightLine, false);
		isShowTopImg = a.getBoolean(
				R.styleable.horizontalScrollToolButtom_hIsShowTopImg, false);
		isShowLeftImg=a.getBoolean(R.styleable.horizontalScrollToolButtom_hIsShowLeftImg, false);
		if (isShowIndicator) {
			try {
				indicatorDrawable = a
						.getDrawable(R.styleable.horizontalScrollToolButtom_hIndicatorBg);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// The indicator attribute may hold a drawable or a colour; a drawable is kept only
				// when it has a positive minimum height, otherwise the same attribute is read
				// again as a colour.
				if (indicatorDrawable == null
						|| indicatorDrawable.getMinimumHeight() == 0)
					indicatorBg = a
							.getColor(
									R.styleable.horizontalScrollToolButtom_hIndicatorBg,
									Color.MAGENTA);
			}
			indicatorHeight = a
					.getInt(R.styleable.horizontalScrollToolButtom_hIndicatorHeight,
							5);
		}
		a.recycle();
	}

	/**
	 * 初始化底部Tool菜单
	 * 
	 * @param titles
	 */
	public void initToolButton(List<String> titles,OnClickListener onClickListenerCallBack) {
		this.onClickListenerCallBack = onClickListenerCallBack;
		// A null or empty list builds nothing, though the listener above is still stored.
		if (null != titles && titles.size() > 0) {
			int tempWidth = ScreenUtils.getScreenWidth(getContext());
			if(titles.size()>columnNum){
			buttonItemWidth = tempWidth / columnNum;
			}else{
				buttonItemWidth=tempWidth / titles.size();	
			}
			for (int i = 0; i < titles.size(); i++) {
				String title = titles.get(i);
				boolean isShowRight=false;
				// Every tab except the last gets a right divider when the divider attribute is on.
				if(isShowRightLine&&i!=titles.size()-1){
					isShowRight = true;
				}
				addTabItme(title, i,isShowRight);
			}
			setCurrentItem(defaultIndex); 
		}
	}

	/**
	 * 初始化底部Tool菜单-图标和文字
	 * 
	 * @param titles
	 */
	public void initToolButton(List<String> titles, List<Integer> drawables,OnClickListener onClickListenerCallBack) {
		this.onClickListenerCallBack = onClickListenerCallBack;
		if (null != titles && titles.size() > 0) {
			int tempWidth = ScreenUtils.getScreenWidth(getContext());
			if(titles.size()>4){
				buttonItemWidth = tempWidth / 4;
			}else{
				buttonItemWidth=tempWidth / titles.size();	
			}
			for (int i = 0; i < titles.size(); i++) {
				String title = titles.get(i);
				int drawable = -1;
				if(null != drawables && drawables.size() > i)drawable = drawables.get(i);
				boolean isShowRight=false;
				if(isShowRightLine&&i!=titles.size()-1){
					isShowRight = true;
				}
				addTabItme(title, i, drawable,isShowRight);
			}
		}
	}

	/**
	 * 初始化底部Tool菜单-图标和文字
	 * 
	 * @param titles
	 */
	public void initToolButton(List<String> titles, List<Integer> drawables,OnClickItem onClickItem) {
		this.onClickItem = onClickItem;
		if (null != titles && titles.size() > 0) {
			int tempWidth = ScreenUtils.getScreenWidth(getContext());
			if(titles.size()>4){
				buttonItemWidth = tempWidth / 4;
			}else{
				buttonItemWidth=tempWidth / titles.size();	
			}
			for (int i = 0; i < titles.size(); i++) {
				String title = titles.get(i);
				int drawable = -1;
				if(null != drawables && drawables.size() > i)drawable = drawables.get(i);
				boolean isShowRight=false;
				if(isShowRightLine&&i!=titles.size()-1){
					isShowRight = true;
				}
				addTabItme(title, i, drawable,isShowRight);
			}
		}
	}
	/**
	 * 初始化底部Tool菜单-图标和文字
	 * 
	 * @param titles
	 */
	public void initToolButtonLeftImg(List<String> titles, List<Integer> drawables,OnClickItem onClickItem) {
		this.onClickItem = onClickItem;
		if (null != titles && titles.size() > 0) {
			int tempWidth = ScreenUtils.getScreenWidth(getContext());
			if(titles.size()>4){
				buttonItemWidth = tempWidth / 4;
			}else{
				buttonItemWidth=tempWidth / titles.size();	
			}
			for (int i = 0; i < titles.size(); i++) {
				String title = titles.get(i);
				int drawable = -1;
				if(null != drawables && drawables.size() > i)drawable = drawables.get(i);
				boolean isShowRight=false;
				if(isShowRightLine&&i!=titles.size()-1){
					isShowRight = true;
				}
				addTabItmeLeft(title, i, drawable,isShowRight);
			}
		}
	}
	/**
	 * 初始化底部Tool菜单-网络图片和文字
	 * 
	 * @param titles
	 */
	public void initToolButtonWebPicture(List<String> titles, List<String> picturePaths,OnClickItem onClickItem) {
		this.onClickItem = onClickItem;
		if (null != titles && titles.size() > 0) {
			int tempWidth = ScreenUtils.getScreenWidth(getContext());
			if(titles.size()>4){
				buttonItemWidth = tempWidth / 4;
			}else{
				buttonItemWidth=tempWidth / titles.size();	
			}
			for (int i = 0; i < titles.size(); i++) {
				String title = titles.get(i);
				String picPath = "-1";
				if(null != picturePaths && picturePaths.size() > i)picPath = picturePaths.get(i);
				boolean isShowRight=false;
				if(isShowRightLine&&i!=titles.size()-1){
					isShowRight = true;
				}
				addTabItme(title, i, picPath,isShowRight);
			}
		}
	}
	/**
	 * 初始化底部Tool菜单-网络图片和文字
	 * 
	 * @param titles
	 */
	public void initToolButtonLeftWebPicture(List<String> titles, List<String> picturePaths,OnClickItem onClickItem) {
		this.onClickItem = onClickItem;
		if (null != titles && titles.size() > 0) {
			int tempWidth = ScreenUtils.getScreenWidth(getContext());
			if(titles.size()>4){
				buttonItemWidth = tempWidth / 4;
			}else{
				buttonItemWidth=tempWidth / titles.size();	
			}
			for (int i = 0; i < titles.size(); i++) {
				String title = titles.get(i);
				String picPath = "-1";
				if(null != picturePaths && picturePaths.size() > i)picPath = picturePaths.get(i);
				boolean isShowRight=false;
				if(isShowRightLine&&i!=titles.size()-1){
					isShowRight = true;
				}
				addTabItmeLeftImg(title, i, picPath,isShowRight);
			}
		}
	}
	
	/**
	 * Position must be an existing tab index; the indicator view of that tab is hidden.
	 */
	public void setIndicatorGone(int position){
		View v=tool_button_ly.getChildAt(position);
		v.findViewById(R.id.tool_buttom_item_indicator).setVisibility(View.GONE);
	}
	public void setToolButtonIsShow(boolean isShow){
		SetViewUtils.setVisible(tool_menu_hs, isShow);
	}
	/**
	 * Acts only on the indicator of the most recently built tab.
	 */
	public void setIndicatorShow(){
		item_indicator.setVisibility(View.VISIBLE);
	}

	@SuppressLint("NewApi")
	private void addTabItme(String title, int position,boolean isShowRightLine) {
		// -1 is the no-image marker checked by the overload below.
		addTabItme(title, position,-1,isShowRightLine);
	}
	@SuppressLint("NewApi")
	private void addTabItme(String title, int position,int resid,boolean isShowRightLine) {
		loadView(title,isShowRightLine);
		if(isShowTopImg)SetViewUtils.setVisible(item_top_img, true);
		// The resource becomes the image view's background, not its source image.
		if (-1 != resid)item_top_img.setBackgroundResource(resid);
		LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(
				buttonItemWidth, LayoutParams.MATCH_PARENT);
		item.setLayoutParams(itemLayoutParams);
		item.setId(position);
		item.setOnClickListener(onClickListener);
		tool_button_ly.addView(item);
	}

	@SuppressLint("NewApi")
	private void addTabItmeLeft(String title, int position,int resid,boolean isShowRightLine) {
		loadView(title,isShowRightLine);
		if(isShowLeftImg)SetViewUtils.setVisible(item_left_img, true);
		if (-1 != resid)item_left_img.setBackgroundResource(resid);
		LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(
				buttonItemWidth, LayoutParams.MATCH_PARENT);
		item.setLayoutParams(itemLayoutParams);
		item.setId(position);
		item.setOnClickListener(onClickListener);
		tool_button_ly.addView(item);
	}
	private void addTabItme(String title, int position,String pirture,boolean isShowRightLine) {
		loadView(title,isShowRightLine);
		if(isShowTopImg)SetViewUtils.setVisible(item_top_img, true);
		// The image is loaded through xUtils with the theme's failure-image options built from the
		// image view's current size.
		if (!"-1".equals(pirture)){
			ImageOptions imageOptions = TravelLogic.getThemeFailedImage(item_top_img.getWidth(),
					item_top_img.getHeight());
			x.image().bind(item_top_img,pirture, imageOptions);
		}
		LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(
				buttonItemWidth, LayoutParams.MATCH_PARENT);
		item.setLayoutParams(itemLayoutParams);
		item.setId(position);
		item.setOnClickListener(onClickListener);
		tool_button_ly.addView(item);
	}
	/**
	 * Loads the picture into the left image view with default xUtils options.
	 */
	private void addTabItmeLeftImg(String title, int position,String pirture,boolean isShowRightLine) {
		loadView(title,isShowRightLine);
		if(isShowLeftImg)SetViewUtils.setVisible(item_left_img, true);
		if (!"-1".equals(pirture)){
			x.image().bind(item_left_img,pirture);
		}
		LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(
				buttonItemWidth, LayoutParams.MATCH_PARENT);
		item.setLayoutParams(itemLayoutParams);
		item.setId(position);
		item.setOnClickListener(onClickListener);
		tool_button_ly.addView(item);
	}

	public void setRightImgShow(boolean isShow) {
		SetViewUtils.setVisible(item_right_img, isShow);
	}
	/**
	 * Gives resource child to the tab at currentPosition (the parameter, not the field) and
	 * defaultResId to every other tab.
	 */
	public void setItemBackground(int child,int defaultResId,int currentPosition){
		for (int i = 0; i < tool_button_ly.getChildCount(); i++) {
			if(i==currentPosition){
				tool_button_ly.getChildAt(i).setBackgroundResource(child);
			}else{
				tool_button_ly.getChildAt(i).setBackgroundResource(defaultResId);
			}
		}
	}

	@SuppressLint("NewApi")
	private void loadView(String title, boolean isShowRightLine) {
		LayoutInflater mInflater = LayoutInflater.from(getContext());
		item = mInflater.inflate(R.layout.tool_buttom_item, null);
		RelativeLayout item_content_layout = (RelativeLayout) item.findViewById(R.id.tool_buttom_item_content_layout);
		TextView item_name = (TextView) item
				.findViewById(R.id.tool_buttom_item_name);
		item_top_img = (ImageView) item.findViewById(R.id.tool_buttom_item_top_img);
		item_indicator = item
				.findViewById(R.id.tool_buttom_item_indicator);
		item_right_img = item.findViewById(R.id.tool_buttom_item_right_line);
		item_left_img=(ImageView) item.findViewById(R.id.tool_button_item_left_img);
		SetViewUtils.setVisible(item_right_img, isShowRightLine);
		item.setBackgroundColor(tabBgColor);
		if(contentDefaultRes!=0){
			item_content_layout.setBackgroundResource(contentDefaultRes);
		}
		item_name.setText(title);
		item_name.setTextColor(tabTextColor);
		item_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
		item_indicator.setVisibility(isShowIndicator ? View.INVISIBLE : View.GONE);
		if (isShowIndicator) {
			LinearLayout.LayoutParams indicatorParams = null;
			// A drawable indicator is as wide as its minimum width and centred; a colour indicator
			// spans the whole tab. Both use indicatorHeight.
			if (indicatorDrawable != null && indicatorDrawable.getMinimumHeight() > 0) {
				item_indicator.setBackground(indicatorDrawable);
				indicatorParams = new LinearLayout.LayoutParams(
						indicatorDrawable.getMinimumWidth(), indicatorHeight);
				indicatorParams.gravity = Gravity.CENTER;
			} else {
				item_indicator.setBackgroundColor(indicatorBg);
				indicatorParams = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, indicatorHeight);
			}
			item_indicator.setLayoutParams(indicatorParams);
		}
	}

	/**
	 * Scroll offset = tab centre minus screen centre. Example: 1080 px screen, tab at x 810 and
	 * 270 px wide gives 810 + 135 - 540 = 405, scrolling right; a negative value scrolls left. An
	 * index with no tab does nothing.
	 */
	private void moveItemToCenter(int position) {
		View v = tool_button_ly.getChildAt(position);
		if (null == v)
			return;
		int screenWidth = ScreenUtils.getScreenWidth(getContext());
		int[] postions = new int[2];
		v.getLocationInWindow(postions);
		int x = postions[0];
		int width = v.getWidth();
		int l = x + width / 2 - (screenWidth / 2);
		tool_menu_hs.smoothScrollBy(l, 0); 
	}

	/**
	 * Only the first non-null adapter, in the order mAdapter, noScrollAdapger,
	 * noScroollNoCahceAdapter, is used. The pager is moved only when visible and when it has more
	 * child views than position. currentPosition is not set here; it changes when mPageListener
	 * sees the page change.
	 */
	public void setCurrentPage(int position) {
		if (null != mAdapter) {
			mAdapter.onPageChanged(mAdapter.getFragment(position), position);
			if(tool_buttom_vp.getVisibility()==View.VISIBLE){
				if(tool_buttom_vp.getChildCount()>position)
					tool_buttom_vp.setCurrentItem(position);
			}
		}else if(null != noScrollAdapger){
			if(no_scroll_tool_buttom_vp.getVisibility()==View.VISIBLE){
				if(no_scroll_tool_buttom_vp.getChildCount()>position)
					no_scroll_tool_buttom_vp.setCurrentItem(position);
			}
		}else if(null != noScroollNoCahceAdapter){
			if(no_scroll_tool_buttom_vp.getVisibility()==View.VISIBLE){
				if(no_scroll_tool_buttom_vp.getChildCount()>position)no_scroll_tool_buttom_vp
						.setCurrentItem(position);
			}
		}
	}

	/**
	 * The OnClickItem receives the position selected before the click and the clicked tab index.
	 * When the page change in setCurrentPage leaves currentPosition unchanged (already on that
	 * page, pager hidden or no adapter), setCurrentItem is called directly so the tabs are still
	 * restyled. Example: on tab 0, tapping tab 2 switches the pager, its listener sets position 2,
	 * and the direct call is skipped.
	 */
	private OnClickListener onClickListener = new OnClickListener() {
		@Override 
		@SensorsDataInstrumented
		public void onClick(View v) {
			MethodInfo.onClickEventEnter(v, SHHorizontalScrollToolButtom.class);
			if (onClickItem != null)
				onClickItem.onClick(getCurrentPosition(), v.getId());
			int oldPosition = getCurrentPosition();
			setCurrentPage(v.getId());
			if (getCurrentPosition() == oldPosition) setCurrentItem(v.getId());
			if(null != onClickListenerCallBack)onClickListenerCallBack.onClick(v);
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
			MethodInfo.onClickEventEnd();
		}
	};

	@SuppressLint("NewApi")
	public void setCurrentItem(int position) {
		this.currentPosition = position;
		for (int i = 0; i < tool_button_ly.getChildCount(); i++) {
			View tempV = tool_button_ly.getChildAt(i);
			TextView temT = (TextView) tempV
					.findViewById(R.id.tool_buttom_item_name);
			View indicatorV = tempV
					.findViewById(R.id.tool_buttom_item_indicator);
			RelativeLayout content_layout=(RelativeLayout) tempV
					.findViewById(R.id.tool_buttom_item_content_layout);
			if (i == this.currentPosition) {
				temT.setTextColor(tabTextSelectColor);
				indicatorV.setVisibility(View.VISIBLE);
				if(tool_buttom_vp.getChildCount()>i)
					tool_buttom_vp.setCurrentItem(i);
				if(null != textSeclectBg){
					temT.setBackground(textSeclectBg);
				}else{
					if(contentSelectRes!=0){
						content_layout.setBackgroundResource(contentSelectRes);
					}
				}
			} else {
				temT.setTextColor(tabTextColor);
				indicatorV.setVisibility(View.GONE);
				if(null != textSeclectBg){
					temT.setBackground(null);
				}else{
					if(contentDefaultRes!=0){
						content_layout.setBackgroundResource(contentDefaultRes);
					}
				}
			}
		}
		invalidate();
		moveItemToCenter(position);
	}
	@SuppressLint("NewApi")
	public void setCurrentItemNoScroll(int position) {
		this.currentPosition = position;
		for (int i = 0; i < tool_button_ly.getChildCount(); i++) {
			View tempV = tool_button_ly.getChildAt(i);
			TextView temT = (TextView) tempV
					.findViewById(R.id.tool_buttom_item_name);
			View indicatorV = tempV
					.findViewById(R.id.tool_buttom_item_indicator);
			RelativeLayout content_layout=(RelativeLayout) tempV
					.findViewById(R.id.tool_buttom_item_content_layout);
			if (i == this.currentPosition) {
				temT.setTextColor(tabTextSelectColor);
				indicatorV.setVisibility(View.VISIBLE);
				if(tool_buttom_vp.getChildCount()>i)
					tool_buttom_vp.setCurrentItem(i);
				if(null != textSeclectBg){
					temT.setBackground(textSeclectBg);
				}else{
					if(contentSelectRes!=0){
						content_layout.setBackgroundResource(contentSelectRes);
					}
				}
			} else {
				temT.setTextColor(tabTextColor);
				indicatorV.setVisibility(View.GONE);
				if(null != textSeclectBg){
					temT.setBackground(null);
				}else{
					if(contentDefaultRes!=0){
						content_layout.setBackgroundResource(contentDefaultRes);
					}
				}
			}
		}
		invalidate();
	}
	/**
	 * Zero means no resource. Call before building tabs, because loadView applies the default
	 * resource as each tab is inflated.
	 */
	public void setSelectBgRes(int defaultBgRes,int selectBgRes){
		this.contentSelectRes=selectBgRes;
		this.contentDefaultRes=defaultBgRes;
	}
	public void setChooseFlagShow(int position,boolean isShow) {
		setChooseFlagShow(position, R.mipmap.reddit, isShow);
	}
	/**
	 * An index beyond the tab count is ignored; the drawable id is resolved against the skin
	 * manager's resources rather than the context's.
	 */
	public void setChooseFlagShow(int position,int drawable,boolean isShow) {
		if (tool_button_ly.getChildCount() <= position) return;
		View v = tool_button_ly.getChildAt(position);
		img = (ImageView)v.findViewById(R.id.tool_buttom_item_choolse_flag); 
		img.setBackgroundDrawable(SkinManager.getInstance().getResourceManager().getResources().getDrawable(drawable));
		SetViewUtils.setVisible(img, isShow);
	}
	public void setTitelShowByIndex(int position,String title) {
		if (tool_button_ly.getChildCount() <= position)
			return;
		View v = tool_button_ly.getChildAt(position);
		TextView item_name = (TextView) v.findViewById(R.id.tool_buttom_item_name);
		SetViewUtils.setView(item_name, title);
	}
	public void setChooseFlagParams(int width, int height) {
		LayoutParams params = new LinearLayout.LayoutParams(width, height);
		img.setLayoutParams(params);
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	/**
	 * A null adapter is ignored. Otherwise switches to the scroll-aware pager, gives the adapter a
	 * back-reference to this view, then builds tabs and pages.
	 */
	public void setAdapter(SHHorizontalScrollBaseAdapter adapter) {
		if (null != adapter) {
			isForScroll = true;
			SetViewUtils.setVisible(tool_buttom_vp, true);
			SetViewUtils.setVisible(no_scroll_tool_buttom_vp, false);
			adapter.setHorizontalScrollMenu(this);
			this.mAdapter = adapter;
			initView(adapter);
		}
	}
	public void setNoScrollAdapger(ArrayList<String>list,CommonFragmentAdapter adapter){
		setNoScrollAdapger(list,adapter,0);
	}
	public void setNoScrollAdapger(ArrayList<String>list,CommonFragmentAdapter adapter,int currentItem){
		setNoScrollAdapger(list,adapter,currentItem,null);
	}
	/**
	 * Offscreen limit equals the page count so every page stays alive, which lets setCurrentPage's
	 * child-count check cover all pages. Tabs are restyled for currentItem before the page
	 * listener is attached, so moving the pager here fires no callback.
	 */
	public void setNoScrollAdapger(ArrayList<String>list,CommonFragmentAdapter adapter,int currentItem,OnClickListener onClickListenerCallBack){
		isForScroll = false;
		SetViewUtils.setVisible(no_scroll_tool_buttom_vp, true);
		SetViewUtils.setVisible(tool_buttom_vp, false);
		noScrollAdapger = adapter;
		initToolButton(list,onClickListenerCallBack);
		no_scroll_tool_buttom_vp.setOffscreenPageLimit(adapter.getCount());
		no_scroll_tool_buttom_vp.setAdapter(adapter);
		setCurrentItem(currentItem);
		no_scroll_tool_buttom_vp.setCurrentItem(currentItem);
		no_scroll_tool_buttom_vp.setOnPageChangeListener(mPageListener);
	}
	/**
	 * Third in setCurrentPage's lookup order; removeByIndex does not check it.
	 */
	private CommonNoCacheFragmentAdapter noScroollNoCahceAdapter;
	 
	public void setNoScrollAdapger(ArrayList<String>list,CommonNoCacheFragmentAdapter adapter,int currentItem,OnClickListener onClickListenerCallBack){
		isForScroll = false;
		SetViewUtils.setVisible(no_scroll_tool_buttom_vp, true);
		SetViewUtils.setVisible(tool_buttom_vp, false);
		noScroollNoCahceAdapter = adapter;
		initToolButton(list,onClickListenerCallBack);
		no_scroll_tool_buttom_vp.setOffscreenPageLimit(adapter.getCount());
		no_scroll_tool_buttom_vp.setAdapter(adapter);
		setCurrentItem(currentItem);
		no_scroll_tool_buttom_vp.setCurrentItem(currentItem);
		no_scroll_tool_buttom_vp.setOnPageChangeListener(mPageListener);
	}

	/**
	 * Removes all tabs, then rebuilds from the adapter; a null adapter keeps the old mAdapter, but
	 * initView returns at once, leaving the strip empty.
	 */
	public void notifyDataSetChanged(SHHorizontalScrollBaseAdapter adapter) {
		tool_button_ly.removeAllViews();
		if (adapter != null) this.mAdapter = adapter;
		initView(adapter);
	}

	/**
	 * Builds from mAdapter, which callers have set from the same adapter before this call.
	 */
	private void initView(SHHorizontalScrollBaseAdapter adapter) {
		if (adapter == null) {
			return;
		}
		initToolButton(mAdapter.getMenuItems(),null);
		initContentViews(mAdapter.getContentFragments());
	}

	/**
	 * Pages are attached only when the context is a FragmentActivity; otherwise tabs exist with no
	 * pages. An empty or null list leaves the pager untouched.
	 */
	private void initContentViews(List<Fragment> fragmentlist) {
		if (null == fragmentlist || fragmentlist.size() == 0)
			return;
		if (getContext() instanceof FragmentActivity) {
			tool_buttom_vp.setAdapter(new ViewPagerAdapter(
					((FragmentActivity) getContext())
					.getSupportFragmentManager(), fragmentlist));
			tool_buttom_vp.setOffscreenPageLimit(fragmentlist.size());
			tool_buttom_vp.setCurrentItem(defaultIndex);
			tool_buttom_vp.setOnPageChangeListener(mPageListener);
		}
	}

	/**
	 * Serves pages straight from the list it was given, indexed by page position.
	 */
	static class ViewPagerAdapter extends FragmentPagerAdapter {

		List<Fragment> list;

		public ViewPagerAdapter(FragmentManager fm, List<Fragment> list) {
			super(fm);
			this.list = list;
		}

		@Override
		public Fragment getItem(int position) {
			return list.get(position);
		}

		@Override
		public int getCount() {
			return list.size();
		}
	}

	/**
	 * Read only when tabs and pages are built, so it must be set before initToolButton or
	 * setAdapter.
	 */
	public void setDefaultCurrent(int defaultIndex) {
		this.defaultIndex = defaultIndex;
	}

	/**
	 * Clears the tabs and the plain pager's child views; adapter fields are kept.
	 */
	public void clearNoScrollAllData() {
		if(null != tool_button_ly && tool_button_ly.getChildCount() > 0)tool_button_ly.removeAllViews();
		if(null != no_scroll_tool_buttom_vp)no_scroll_tool_buttom_vp.removeAllViews();
	}

	public void setColumnNum(int columnNum) {
		this.columnNum = columnNum;
	}

	/**
	 * Returns the horizontal tab strip.
	 */
	public View getStickieView() {
		return tool_menu_hs;
	}
	public ViewPagerForScrollView getBottomView() {
		return tool_buttom_vp;
	}

	public void setLineShow(boolean isShow){
		SetViewUtils.setVisible(tool_line, isShow);
	}

	/**
	 * Full width, height in pixels.
	 */
	public void setLineHeight(int height){
		LayoutParams params=new LayoutParams(LayoutParams.MATCH_PARENT, height);
		tool_line.setLayoutParams(params);
	}

	public void setRightImgParam(int iconWidth,int iconHeight){
	}
	public void setPageChangeCallBack(OnPageChangeCallBack pageChangeCallBack) {
		this.pageChangeCallBack = pageChangeCallBack;
	}
	
	/**
	 * Tabs after index have their ids lowered by one so ids keep matching indexes; with five tabs,
	 * removing 1 turns ids 2, 3, 4 into 1, 2, 3. Widths are then recomputed. The adapter is told
	 * about index even when no tab was removed.
	 */
	public void removeByIndex(int index){
		if(tool_button_ly.getChildCount() > index){
			int count = tool_button_ly.getChildCount();
			if(count > 0){
				for(int i = 0;i < count;i++){
					if(i > index){
						View v = tool_button_ly.getChildAt(i);
						int idd = v.getId();
						v.setId(idd - 1);
					}
				}
			}
			tool_button_ly.removeViewAt(index);
			onMuseWidth();
		}
		if (null != mAdapter) {
			mAdapter.onPageChanged(mAdapter.getFragment(index), index);
			if(tool_buttom_vp.getVisibility()==View.VISIBLE){
				if(tool_buttom_vp.getChildCount()>index){
					tool_buttom_vp.removeViewAt(index);
				}
			}
		}else if(null != noScrollAdapger){
			if(no_scroll_tool_buttom_vp.getVisibility()==View.VISIBLE){
				if(no_scroll_tool_buttom_vp.getChildCount()>index)no_scroll_tool_buttom_vp
						.removeViewAt(index);
			}
		}
	}
	/**
	 * Recomputes widths after a removal: with columnNum 4 and five tabs reduced to four on a 1080
	 * px screen, each tab becomes 270 px and the row fills the screen. Nothing happens with no
	 * tabs.
	 */
	private void onMuseWidth(){
		if(null == tool_button_ly || tool_button_ly.getChildCount() <= 0)return;
		int tempWidth = ScreenUtils.getScreenWidth(getContext());
		if(tool_button_ly.getChildCount()>columnNum){
			buttonItemWidth = tempWidth / columnNum;
		}else{
			buttonItemWidth=tempWidth / tool_button_ly.getChildCount();	
		}
		for (int i = 0; i < tool_button_ly.getChildCount(); i++) {
			View v = tool_button_ly.getChildAt(i);
			LayoutParams itemLayoutParams = new LayoutParams(
					buttonItemWidth, LayoutParams.MATCH_PARENT);
			v.setLayoutParams(itemLayoutParams);
		}
	}
	public static interface OnPageChangeCallBack{
		/**
		 * Receives the position before the change and the newly selected one.
		 */
		void onChange(int oldPosition,int currentPosition);
	}
	public static interface OnClickItem {
		/**
		 * resid is the clicked tab's view id, equal to its index.
		 */
		void onClick(int position,int resid);
	}
	/**
	 * onPageSelected captures the old position before setCurrentItem overwrites it, so the
	 * callback gets old and new positions. onPageScrolled resizes the scroll-aware pager only in
	 * scroll mode.
	 */
	private ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {
		
		@Override
		public void onPageSelected(int position) {
			MethodInfo.onPageSelectedEnter(position, SHHorizontalScrollToolButtom.class);
			int oldPosition = getCurrentPosition();
			setCurrentItem(position);
			if(null != pageChangeCallBack)pageChangeCallBack.onChange(oldPosition, position);
			MethodInfo.onPageSelectedEnd();
		}
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			if(isForScroll)tool_buttom_vp.resetHeight(position);
				
		}
		
		@Override
		public void onPageScrollStateChanged(int state) {
			
		}
	};
}
