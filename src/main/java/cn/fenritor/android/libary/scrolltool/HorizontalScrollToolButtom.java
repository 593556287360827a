/*
 * Builds a tab strip of clickable items inside a horizontal scroll view and can pair it with one
 * of two ViewPagers: a swipeable one driven by a HorizontalScrollBaseAdapter, or a second pager
 * fed by a caller-supplied fragment adapter. Style values (colors, text size, indicator, optional
 * images) are read from XML attributes once, and every tab built later by loadView copies them.
 * Each tab's view id is set to its index, and the shared click listener uses that id as the target
 * position. Selection flows both ways: a click moves the pager and highlights the tab, and a page
 * swipe calls setCurrentItem through mPageListener, which re-highlights tabs and scrolls the
 * selected tab toward the screen center.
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
 * Composite view; the tab views live in tool_button_ly, and currentPosition is the single record
 * of which tab is highlighted.
 */
public class HorizontalScrollToolButtom extends LinearLayout {
    /**
     * Column count that caps how many tabs share the screen width, used by initToolButton(list,
     * listener) and onMuseWidth; the other builders use a fixed 4 instead.
     */
    int columnNum = 4;

    public void setColumnNum(int columnNum) {
        this.columnNum = columnNum;
    }

    /**
     * Row holding one inflated dhc_tool_buttom_item per tab, in index order; child index, view id
     * and page position are kept equal.
     */
    private LinearLayout tool_button_ly;
    ImageView img;
    /**
     * At most one pager source is expected to be active; setCurrentPage and removeByIndex check
     * mAdapter first, then this one, then noScroollNoCahceAdapter.
     */
    private CommonFragmentAdapter noScrollAdapger;
    private CommonNoCacheFragmentAdapter noScroollNoCahceAdapter;

    /**
     * Returns the horizontal scroll view that holds the tabs, so a caller can pin the tab row
     * separately from the pages.
     */
    public View getStickieView() {
        return tool_menu_hs;
    }

    public ViewPagerForScrollView getBottomView() {
        return tool_buttom_vp;
    }

    private HorizontalScrollView tool_menu_hs;

    public void setLineShow(boolean isShow) {
        SetViewUtils.setVisible(tool_line, isShow);
    }

    public void setLineHeight(int h) {
        // Replaces the line's layout params, so width becomes match-parent and any earlier margins
        // on the line are dropped.
        tool_line.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, h));
    }

    private TextView tool_line;
    private ViewPagerForScrollView tool_buttom_vp;

    /**
     * 无滑动效果的，展示多选条
     */
    private ViewPager no_scroll_tool_buttom_vp;

    /**
     * Optional selected-tab text background; when present, setCurrentItem uses it instead of
     * contentSelectRes/contentDefaultRes.
     */
    private Drawable textSeclectBg;
    private int tabTextColor;
    private int tabTextSelectColor;
    private int tabTextSize;
    private int tabBgColor;
    private boolean isShowIndicator;
    private Drawable indicatorDrawable;
    private int indicatorBg;
    private int indicatorHeight;
    private boolean isShowRightLine;
    private boolean isShowTopImg;
    private boolean isForScroll = true;//是否是带viewpager的可滑动切换的item
    private OnPageChangeCallBack pageChangeCallBack;
    /**
     * Width given to each tab, recomputed by every initToolButton variant and by onMuseWidth from
     * the screen width and tab count.
     */
    private int buttonItemWidth;
    /**
     * Index of the highlighted tab, written only by setCurrentItem and setCurrentItemNoScroll; the
     * click listener compares it before and after paging.
     */
    private int currentPosition;

    /**
     * Background resources for a tab's content layout; 0 means unset, and then the content
     * background is left untouched.
     */
    private int contentSelectRes;
    private int contentDefaultRes;

    /**
     * Index selected first; read by initToolButton(list, listener) and initContentViews, so
     * setDefaultCurrent must be called before those run.
     */
    private int defaultIndex = 0;

    /**
     * Inflates the child layout before reading attributes; tabs themselves are only created later
     * by an initToolButton or adapter call.
     */
    public HorizontalScrollToolButtom(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget();
        initAttributeSet(attrs);
    }

    public HorizontalScrollToolButtom(Context context) {
        this(context, null);
    }


    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    private OnClickItem onClickItem;

    /**
     * 加载基本布局，加载每个控件
     */
    private void initWidget() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dhc_horizontal_scroll_tool_buttom, this, true);
        tool_line = (TextView) view.findViewById(R.id.horizontal_scroll_tool_line);
        tool_button_ly = (LinearLayout) view.findViewById(R.id.horizontal_scroll_tool_button_ly);
        tool_buttom_vp = (ViewPagerForScrollView) view.findViewById(R.id.horizontal_scroll_tool_buttom_vp);
        tool_menu_hs = (HorizontalScrollView) view.findViewById(R.id.horizontal_scroll_tool_menu);
        no_scroll_tool_buttom_vp = (ViewPager) view.findViewById(R.id.horizontal_no_scroll_tool_buttom_vp);
    }

    /**
     * 加载属性
     *
     * @param attrs
     */
    private void initAttributeSet(AttributeSet attrs) {
        // Attributes are read by position in the styleable array; defaults are black text, black
        // selected text, white tab background and 32 px text size.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.horizontalScrollToolButtom);

        tabTextColor = typedArray.getColor(7, Color.BLACK);
        tabTextSelectColor = typedArray.getColor(9, Color.BLACK);
        try {
            textSeclectBg = typedArray.getDrawable(8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tabTextSize = typedArray.getDimensionPixelOffset(10, 32);
        tabBgColor = typedArray.getColor(6, Color.WHITE);
        isShowIndicator = typedArray.getBoolean(2, false);
        isShowRightLine = typedArray.getBoolean(4, false);
        isShowTopImg = typedArray.getBoolean(5, false);
        isShowLeftImg = typedArray.getBoolean(3, false);

        // Indicator style is resolved only when the indicator is enabled; a drawable with a
        // positive minimum height wins, otherwise the same attribute is read again as a color,
        // falling back to 0xffff00ff.
        if (isShowIndicator) {
            try {
                indicatorDrawable = typedArray.getDrawable(0);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs in finally so a failed drawable read still leaves indicatorBg set for
                // loadView's color branch.
                if (indicatorDrawable == null || indicatorDrawable.getMinimumHeight() == 0)
                    indicatorBg = typedArray.getColor(0, 0xffff00ff);
            }
            // Read as a plain integer and used directly as a pixel height, default 6.
            indicatorHeight = typedArray.getInt(1, 6);
        }

        typedArray.recycle();
    }

    /**
     * 初始化按钮
     *
     * @param list
     */

    public void initToolButton(List<String> list,List<Integer> listImg, final OnClickListener onClickListenerCallBack) {
        this.onClickListenerCallBack = onClickListenerCallBack;
        // The callback is stored before this check, so a null or empty list still replaces the
        // previous listener but adds no tabs.
        if (list == null || list.size() <= 0) {
            return;
        }
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        // With a 1080 px screen, 6 tabs get 1080 / 4 = 270 px each and the row scrolls; 3 tabs get
        // 1080 / 3 = 360 px and fill the screen.
        buttonItemWidth = list.size() > 4 ? screenWidth / 4 : screenWidth / list.size();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            String string = list.get(i);
            int img=-1;
            // A tab with no matching image entry gets -1, which addTabItme treats as no image.
            if(listImg!=null&&listImg.size()>i){
                img=listImg.get(i);
            }
            addTabItme(string, i,img, isShowRightLine && i != (size - 1));
        }
    }


    private OnClickListener onClickListenerCallBack;

    public void initToolButton(List<String> list, final OnClickListener onClickListenerCallBack) {
        this.onClickListenerCallBack = onClickListenerCallBack;
        if (list == null || list.size() <= 0) {
            return;
        }
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        // Same split as the other builders but capped by columnNum; with columnNum 5 and 7 tabs on
        // 1080 px, each is 216 px wide.
        buttonItemWidth = list.size() > columnNum ? screenWidth / columnNum : screenWidth / list.size();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            String string = list.get(i);
            addTabItme(string, i, isShowRightLine && i != (size - 1));
        }
        // Unlike the other builders, this one highlights defaultIndex right away; adapter setups
        // rely on it before they select their own start page.
        setCurrentItem(defaultIndex);
    }

    /**
     * 初始化按钮
     *
     * @param list
     */

    public void initToolButton(List<String> list, List<Integer> listLogo, final OnClickItem onClickItemCallBack) {
        this.onClickItem = onClickItemCallBack;
        if (list == null || list.size() <= 0) {
            return;
        }
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        buttonItemWidth = list.size() > 4 ? screenWidth / 4 : screenWidth / list.size();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            String string = list.get(i);
            int logo = -1;
            if (listLogo != null && listLogo.size() > i) {
                logo = listLogo.get(i);
            }
            addTabItme(string, i, logo, isShowRightLine && i != (size - 1));
        }
    }

    /**
     * Same as the logo variant, but places the image in the left image view through addTabItmeLeft
     * and gives tabs the full computed width.
     */
    public void initToolButtonLeftImg(List<String> list, List<Integer> listLogo, final OnClickItem onClickItemCallBack) {
        this.onClickItem = onClickItemCallBack;
        if (list == null || list.size() <= 0) {
            return;
        }
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        buttonItemWidth = list.size() > 4 ? screenWidth / 4 : screenWidth / list.size();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            String string = list.get(i);
            int logo = -1;
            if (listLogo != null && listLogo.size() > i) {
                logo = listLogo.get(i);
            }
            addTabItmeLeft(string, i, logo, isShowRightLine && i != (size - 1));
        }
    }

    /**
     * Images are URLs; the string "-1" is the placeholder for a missing entry and makes addTabItme
     * skip loading.
     */
    public void initToolButtonWebPicture(List<String> list, List<String> listLogo, final OnClickItem onClickItemCallBack) {
        this.onClickItem = onClickItemCallBack;
        if (list == null || list.size() <= 0) {
            return;
        }
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        buttonItemWidth = list.size() > 4 ? screenWidth / 4 : screenWidth / list.size();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            String string = list.get(i);
            String logo = "-1";
            if (listLogo != null && listLogo.size() > i) {
                logo = listLogo.get(i);
            }
            addTabItme(string, i, logo, isShowRightLine && i != (size - 1));
        }
    }

    public void initToolButtonLeftWebPicture(List<String> list, List<String> listLogo, final OnClickItem onClickItemCallBack) {
        this.onClickItem = onClickItemCallBack;
        if (list == null || list.size() <= 0) {
            return;
        }
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        buttonItemWidth = list.size() > 4 ? screenWidth / 4 : screenWidth / list.size();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            String string = list.get(i);
            String logo = "-1";
            if (listLogo != null && listLogo.size() > i) {
                logo = listLogo.get(i);
            }
            addTabItmeLeftImg(string, i, logo, isShowRightLine && i != (size - 1));
        }
    }

    public void setIndicatorGone(int index) {
        // Index must refer to an existing tab; there is no bounds check here.
        View view = tool_button_ly.getChildAt(index).findViewById(R.id.tool_buttom_item_indicator);
        view.setVisibility(GONE);
    }

    public void setToolButtonIsShow(boolean show) {
        SetViewUtils.setVisible(tool_menu_hs, show);
    }

    /**
     * Acts on item_indicator, which belongs to the tab built most recently, not to the selected
     * one.
     */
    public void setIndicatorShow() {
        item_indicator.setVisibility(VISIBLE);
    }

    /**
     * Scratch references overwritten by each loadView call, then used by the addTabItme variant
     * that called it; after building, they point at the last tab.
     */
    View item;
    ImageView item_top_img;
    View item_right_img;
    ImageView item_left_img;
    private boolean isShowLeftImg;
    View item_indicator;
    /**
     * Shared by every tab; the tab's view id is its index, so v.getId() is the clicked position.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            MethodInfo.onClickEventEnter(v, HorizontalScrollToolButtom.class);
            if (onClickItem != null) {
                // Receives the position before the click and the clicked position, before any page
                // change happens.
                onClickItem.onClick(getCurrentPosition(), v.getId());
            }
            // setCurrentPage may move a pager whose listener calls setCurrentItem and updates
            // currentPosition; if the position is unchanged, the tab highlight is applied here
            // directly.
            int oldPosition = getCurrentPosition();
            setCurrentPage(v.getId());
            if (getCurrentPosition() == oldPosition) setCurrentItem(v.getId());
            if (onClickListenerCallBack != null)
                onClickListenerCallBack.onClick(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            MethodInfo.onClickEventEnd();
        }

    };

    /**
     * 给item按钮设置数据，并添加监听
     *
     * @param tab
     * @param position
     */
    @SuppressLint("NewApi")
    private void addTabItme(String tab, final int position, boolean isRightLine) {
        // Delegates with -1 so the tab is built without a top image resource.
        addTabItme(tab, position, -1, isRightLine);
    }

    @SuppressLint("NewApi")
    private void addTabItme(String tab, final int position, int top_img, boolean isRightLine) {
        loadView(tab, isRightLine);
        if (isShowTopImg) {
            SetViewUtils.setVisible(item_top_img, true);
        }
        // -1 marks no image; any other value is applied as the image view's background resource.
        if (-1 != top_img) {
            item_top_img.setBackgroundResource(top_img);
        }
        // Tabs from this builder are 12 dp narrower than the computed width; at density 3 that is
        // 270 - 36 = 234 px.
        item.setLayoutParams(new LayoutParams(buttonItemWidth - dip2px(getContext(),12),
                LayoutParams.MATCH_PARENT));
        item.setId(position);
        item.setOnClickListener(onClickListener);
        tool_button_ly.addView(item);
    }
/**
 * Converts dp to px with rounding: 12 dp at density 2.75 gives 12 * 2.75 + 0.5 = 33.5, truncated
 * to 33 px.
 */
public static int dip2px(Context context, float dpValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    return (int) (dpValue * scale + 0.5f);
}
    @SuppressLint("NewApi")
    private void addTabItmeLeft(String tab, final int position, int top_img, boolean isRightLine) {
        loadView(tab, isRightLine);
        if (isShowLeftImg) {
            SetViewUtils.setVisible(item_left_img, true);
        }
        if (-1 != top_img) {
            item_left_img.setBackgroundResource(top_img);
        }
        // Unlike the top-image variant, this tab keeps the full buttonItemWidth.
        item.setLayoutParams(new LayoutParams(buttonItemWidth, LayoutParams.MATCH_PARENT));
        item.setId(position);
        item.setOnClickListener(onClickListener);
        tool_button_ly.addView(item);
    }

    private void addTabItme(String tab, final int position, String top_img, boolean isRightLine) {
        loadView(tab, isRightLine);
        if (isShowTopImg) {
            SetViewUtils.setVisible(item_top_img, true);
        }
        // Loads the URL through xUtils with the theme's failure image options; "-1" skips loading
        // and leaves the image view empty.
        if (!"-1".equals(top_img)) {
            ImageOptions imageOptions = TravelLogic.getThemeFailedImage(item_top_img.getWidth(), item_top_img.getHeight());
            x.image().bind(item_top_img, top_img, imageOptions);
        }
        item.setLayoutParams(new LayoutParams(buttonItemWidth, LayoutParams.MATCH_PARENT));
        item.setId(position);
        item.setOnClickListener(onClickListener);
        tool_button_ly.addView(item);
    }

    private void addTabItmeLeftImg(String tab, final int position, String top_img, boolean isRightLine) {
        loadView(tab, isRightLine);
        if (isShowLeftImg) {
            SetViewUtils.setVisible(item_left_img, true);
        }
        if (!"-1".equals(top_img)) {
            // Loads without extra image options, so no failure image is configured here.
            x.image().bind(item_left_img, top_img);
        }
        item.setLayoutParams(new LayoutParams(buttonItemWidth, LayoutParams.MATCH_PARENT));
        item.setId(position);
        item.setOnClickListener(onClickListener);
        tool_button_ly.addView(item);
    }

    /**
     * Toggles the divider of the last-built tab only, since item_right_img is overwritten per tab.
     */
    public void setRightImgShow(boolean show) {
        SetViewUtils.setVisible(item_right_img, show);
    }

    public void setRightImgParam(int width, int height) {
    }

    /**
     * 根据position设置选中的背景
     */
    public void setItemBackground(int selectId, int defaultId, int position) {
        // Applies selectId to the tab at position and defaultId to every other tab; a position
        // outside the range leaves all tabs on defaultId.
        for (int i = 0; i < tool_button_ly.getChildCount(); i++) {
            if (i == position) {
                tool_button_ly.getChildAt(i).setBackgroundResource(selectId);
            } else {
                tool_button_ly.getChildAt(i).setBackgroundResource(defaultId);
            }
        }
    }

    @SuppressLint("NewApi")
    private void loadView(String tab, boolean isRightLine) {
        // Inflated with no parent, so the caller must set layout params before adding the item to
        // tool_button_ly.
        item = LayoutInflater.from(getContext()).inflate(R.layout.dhc_tool_buttom_item, null);
        RelativeLayout item_content = (RelativeLayout) item.findViewById(R.id.tool_buttom_item_content_layout);
        TextView item_name = (TextView) item.findViewById(R.id.tool_buttom_item_name);
        item_top_img = (ImageView) item.findViewById(R.id.tool_buttom_item_top_img);
        item_indicator = item.findViewById(R.id.tool_buttom_item_indicator);
        item_right_img = item.findViewById(R.id.tool_buttom_item_right_line);
        item_left_img = (ImageView) item.findViewById(R.id.tool_button_item_left_img);
        // Divider is shown only when requested; the builders pass false for the last tab so no
        // trailing line appears.
        SetViewUtils.setVisible(item_right_img, isRightLine);
        item.setBackgroundColor(tabBgColor);
        // Content default background is applied only if setSelectBgRes was called before tabs were
        // built.
        if (contentDefaultRes != 0) {
            item_content.setBackgroundResource(contentDefaultRes);
        }
        item_name.setText(tab);
        item_name.setTextColor(tabTextColor);
        item_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
        // INVISIBLE keeps the indicator's space when enabled; setCurrentItem later switches it
        // between VISIBLE and GONE.
        item_indicator.setVisibility(isShowIndicator ? View.INVISIBLE : View.GONE);
        if (isShowIndicator) {
            LayoutParams layoutParams = null;
            // A drawable with a positive minimum height is centered at its own minimum width;
            // otherwise the indicator is a full-width color bar of indicatorHeight.
            if (indicatorDrawable != null && indicatorDrawable.getMinimumHeight() > 0) {
                item_indicator.setBackground(indicatorDrawable);
                layoutParams = new LayoutParams(indicatorDrawable.getMinimumWidth(), indicatorHeight);
                layoutParams.gravity = Gravity.CENTER;
            } else {
                item_indicator.setBackgroundColor(indicatorBg);
                layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight);
            }
            item_indicator.setLayoutParams(layoutParams);

        }
    }

    //居中
    private void moveItemToCenter(int position) {
        // Scrolls by the offset between the tab's window center and the screen center; a 270 px
        // tab at x = 900 on a 1080 px screen scrolls by 900 + 135 - 540 = 495 px.
        View view = tool_button_ly.getChildAt(position);
        int[] widowLocation = new int[2];
        if (view != null) {
            int screenW = ScreenUtils.getScreenWidth(getContext());
            view.getLocationInWindow(widowLocation);
            int half = widowLocation[0] + view.getWidth() / 2;
            tool_menu_hs.smoothScrollBy(half - screenW / 2, 0);
        }
    }

    /**
     * Moves whichever pager is active to position; the pager then selects the tab via
     * mPageListener.
     */
    public void setCurrentPage(int position) {
        //如果是带切换的Fragment 需要做 onPageChanged 操作
        if (mAdapter != null) {
            // With the swipeable adapter, onPageChanged is called with the fragment at position
            // before the pager moves.
            mAdapter.onPageChanged(mAdapter.getFragment(position), position);
            // Moves the pager only if it is visible and has more attached page views than
            // position; otherwise only the adapter notification above happens.
            if(tool_buttom_vp.getVisibility()==VISIBLE&&tool_buttom_vp.getChildCount()>position)
            tool_buttom_vp.setCurrentItem(position);
        }else if (noScrollAdapger!=null){
            if(no_scroll_tool_buttom_vp.getVisibility()==VISIBLE&&no_scroll_tool_buttom_vp.getChildCount()>position)
            no_scroll_tool_buttom_vp.setCurrentItem(position);
        }
        else if(noScroollNoCahceAdapter != null){
            if(no_scroll_tool_buttom_vp.getVisibility()==VISIBLE&&no_scroll_tool_buttom_vp.getChildCount()>position)
            no_scroll_tool_buttom_vp.setCurrentItem(position);
        }
    }

    @SuppressLint("NewApi")
    public void setCurrentItem(int position) {
        // Restyles every tab: the one at position gets the selected color, visible indicator and
        // selected background, the rest get defaults.
        currentPosition = position;
        for (int i = 0; i < tool_button_ly.getChildCount(); i++) {
            View view = tool_button_ly.getChildAt(i);
            TextView tv = (TextView) view.findViewById(R.id.tool_buttom_item_name);
            View iv = view.findViewById(R.id.tool_buttom_item_indicator);
            RelativeLayout content = (RelativeLayout) view.findViewById(R.id.tool_buttom_item_content_layout);
            if (i == currentPosition) {
                tv.setTextColor(tabTextSelectColor);
                iv.setVisibility(View.VISIBLE);

                // Also syncs the swipeable pager to the selected index when that page view is
                // attached.
                if(tool_buttom_vp.getChildCount()>i){
                    tool_buttom_vp.setCurrentItem(i);
                }

                // textSeclectBg takes precedence: when set, only the text background changes and
                // contentSelectRes is ignored.
                if (textSeclectBg != null) {
                    tv.setBackground(textSeclectBg);
                } else if (contentSelectRes != 0) {
                    content.setBackgroundResource(contentSelectRes);
                }
            } else {
                tv.setTextColor(tabTextColor);
                // Indicators on unselected tabs become GONE, whatever isShowIndicator was.
                iv.setVisibility(View.GONE);

                if (textSeclectBg != null) {
                    tv.setBackground(null);
                } else if (contentDefaultRes != 0) {
                    content.setBackgroundResource(contentDefaultRes);
                }
            }
        }
        invalidate();
        // Centering runs after restyling; setCurrentItemNoScroll is the same loop without this
        // step.
        moveItemToCenter(position);
    }

    @SuppressLint("NewApi")
    public void setCurrentItemNoScroll(int position) {
        currentPosition = position;
        for (int i = 0; i < tool_button_ly.getChildCount(); i++) {
            View view = tool_button_ly.getChildAt(i);
            TextView tv = (TextView) view.findViewById(R.id.tool_buttom_item_name);
            View iv = view.findViewById(R.id.tool_buttom_item_indicator);
            RelativeLayout content = (RelativeLayout) view.findViewById(R.id.tool_buttom_item_content_layout);
            if (i == currentPosition) {
                tv.setTextColor(tabTextSelectColor);
                iv.setVisibility(View.VISIBLE);

                if(tool_buttom_vp.getChildCount()>i){
                    tool_buttom_vp.setCurrentItem(i);
                }

                if (textSeclectBg != null) {
                    tv.setBackground(textSeclectBg);
                } else if (contentSelectRes != 0) {
                    content.setBackgroundResource(contentSelectRes);
                }
            } else {
                tv.setTextColor(tabTextColor);
                iv.setVisibility(View.GONE);

                if (textSeclectBg != null) {
                    tv.setBackground(null);
                } else if (contentDefaultRes != 0) {
                    content.setBackgroundResource(contentDefaultRes);
                }
            }
        }
        invalidate();
    }



    /**
     * Must be called before tabs are built for the default background to be applied by loadView.
     */
    public void setSelectBgRes(int res, int selectRes) {
        this.contentSelectRes = selectRes;
        this.contentDefaultRes = res;
    }

    /**
     * Index beyond the tab count is ignored; the flag drawable comes from the skin manager's
     * resources, and img keeps a reference for setChooseFlagParams.
     */
    public void setChooseFlagShow(int index, int resId, boolean isShow) {
        if (tool_button_ly.getChildCount() > index) {
            img = (ImageView) tool_button_ly.getChildAt(index).findViewById(R.id.tool_buttom_item_choolse_flag);
            img.setBackgroundDrawable(SkinManager.getInstance().getResourceManager().getResources().getDrawable(resId));
            SetViewUtils.setVisible(img, isShow);
        }
    }

    /**
     * 默认是 红色点
     *
     * @param index
     * @param isShow
     */
    public void setChooseFlagShow(int index, boolean isShow) {
        // Defaults to the reddit mipmap resource as the flag image.
        setChooseFlagShow(index, R.mipmap.reddit, isShow);
    }

    /**
     * Changes the label of an existing tab; out-of-range indexes are ignored.
     */
    public void setTitelShowByIndex(int index, String str) {
        if (tool_button_ly.getChildCount() > index) {
            TextView tool_buttom_item_name = (TextView) tool_button_ly.getChildAt(index).findViewById(R.id.tool_buttom_item_name);
            SetViewUtils.setView(tool_buttom_item_name, str);
        }
    }

    /**
     * Resizes the flag last fetched by setChooseFlagShow, so that method must have run with a
     * valid index first.
     */
    public void setChooseFlagParams(int width, int height) {
        LayoutParams layoutParams = new LayoutParams(width, height);
        img.setLayoutParams(layoutParams);
    }


    public int getCurrentPosition() {
        return currentPosition;
    }

    private HorizontalScrollBaseAdapter mAdapter;

    /**
     * Switches to swipeable mode: the swipeable pager is shown, the other pager hidden, and the
     * adapter gets this view before tabs and pages are built.
     */
    public void setAdapter(HorizontalScrollBaseAdapter adapter) {

        if (adapter == null) return;
        isForScroll = true;
        SetViewUtils.setVisible(tool_buttom_vp, true);// 展示可滑动viewpage
        SetViewUtils.setVisible(no_scroll_tool_buttom_vp, false);

        // Gives the adapter a reference to this view.
        adapter.setHorizontalScrollMenu(this);
        this.mAdapter = adapter;
        initView(adapter);
    }


    /***
     * 数据会 由  fragmentPagerAdapter 数据提供
     */
    public void setNoScrollAdapger(ArrayList<String> list, CommonFragmentAdapter noScrollAdapger) {
        // Starts at index 0 with no extra click listener.
        setNoScrollAdapger(list, noScrollAdapger, 0);
    }

    /***
     * 数据会 由  fragmentPagerAdapter 数据提供
     */
    public void setNoScrollAdapger(ArrayList<String> list, CommonFragmentAdapter noScrollAdapger
            , int indexOffset) {
        setNoScrollAdapger(list, noScrollAdapger, indexOffset, null);
    }

    /***
     * 数据会 由  fragmentPagerAdapter 数据提供
     */
    public void setNoScrollAdapger(ArrayList<String> list, CommonFragmentAdapter noScrollAdapger
            , int indexOffset, OnClickListener click) {
        // isForScroll false stops onPageScrolled from calling resetHeight on the hidden swipeable
        // pager.
        isForScroll = false;
        SetViewUtils.setVisible(no_scroll_tool_buttom_vp, true);
        SetViewUtils.setVisible(tool_buttom_vp, false);
        this.noScrollAdapger = noScrollAdapger;
        // Builds tabs with the listener and highlights defaultIndex; setCurrentItem below then
        // moves the highlight to indexOffset.
        initToolButton(list, click);
        // Offscreen limit equals the page count, so every page stays attached and the
        // getChildCount checks in setCurrentPage can pass.
        no_scroll_tool_buttom_vp.setOffscreenPageLimit(noScrollAdapger.getCount());
        no_scroll_tool_buttom_vp.setAdapter(noScrollAdapger);
        setCurrentItem(indexOffset);
        // The pager is moved before its listener is attached, so this initial selection does not
        // call pageChangeCallBack.
        no_scroll_tool_buttom_vp.setCurrentItem(indexOffset);
        no_scroll_tool_buttom_vp.setOnPageChangeListener(mPageListener);

    }


    /**
     * Same setup as the CommonFragmentAdapter overload, storing the adapter in
     * noScroollNoCahceAdapter instead.
     */
    public void setNoScrollAdapger(ArrayList<String> list, CommonNoCacheFragmentAdapter noScroollNoCahceAdapter
            , int indexOffset, OnClickListener click) {
        isForScroll = false;
        SetViewUtils.setVisible(no_scroll_tool_buttom_vp, true);
        SetViewUtils.setVisible(tool_buttom_vp, false);
        this.noScroollNoCahceAdapter = noScroollNoCahceAdapter;
        initToolButton(list, click);
        no_scroll_tool_buttom_vp.setOffscreenPageLimit(noScroollNoCahceAdapter.getCount());
        no_scroll_tool_buttom_vp.setAdapter(noScroollNoCahceAdapter);
        setCurrentItem(indexOffset);
        no_scroll_tool_buttom_vp.setCurrentItem(indexOffset);
        no_scroll_tool_buttom_vp.setOnPageChangeListener(mPageListener);

    }


    /**
     * Clears all tabs and rebuilds from the adapter; a null adapter keeps the old mAdapter field
     * but initView returns, leaving the row empty.
     */
    public void notifyDataSetChanged(HorizontalScrollBaseAdapter adapter) {
        tool_button_ly.removeAllViews();
        if (adapter != null) this.mAdapter = adapter;
        initView(adapter);
    }

    /**
     * Shared by both pagers; it keeps tab highlight and currentPosition in step with swipes.
     */
    private ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Only the swipeable pager is asked to resetHeight for the page being scrolled.
            if (isForScroll)
                tool_buttom_vp.resetHeight(position);
        }

        @Override
        public void onPageSelected(int position) {
            MethodInfo.onPageSelectedEnter(position, HorizontalScrollToolButtom.class);
            // The old position is captured before setCurrentItem overwrites currentPosition, so
            // the callback gets both values.
            int old= getCurrentPosition();
            // 根据position设置菜单按钮的状态
            setCurrentItem(position);
            if(pageChangeCallBack!=null){
                pageChangeCallBack.onChange(old,position);
            }
            MethodInfo.onPageSelectedEnd();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    };




    /**
     * Builds tabs from mAdapter's menu items with no click listener, then the swipeable pages;
     * callers set mAdapter first.
     */
    private void initView(HorizontalScrollBaseAdapter adapter) {
        if (adapter == null) return;

        // 初始化菜单
        initToolButton(mAdapter.getMenuItems(), (View.OnClickListener) null);
        // 初始化内容区域
        initContentViews(mAdapter.getContentFragments());
    }

    /**
     * 初始化视图
     */
    private void initContentViews(List<Fragment> list) {
        // Empty or null fragment lists leave the swipeable pager without an adapter.
        if (list == null || list.size() == 0)
            return;
        // Pages are attached only when the context is a FragmentActivity, using its support
        // FragmentManager; in any other context no pages are set.
        if (getContext() instanceof FragmentActivity) {
            tool_buttom_vp.setAdapter(new ViewPagerAdapter(((FragmentActivity) getContext()).getSupportFragmentManager(), list));
            tool_buttom_vp.setOffscreenPageLimit(list.size());
            tool_buttom_vp.setCurrentItem(defaultIndex);
            tool_buttom_vp.setOnPageChangeListener(mPageListener);
        }
    }

    /**
     * Stores the start index only; it takes effect on the next tab build or content setup.
     */
    public void setDefaultCurrent(int defaultIndex) {
        this.defaultIndex = defaultIndex;
    }

    /**
     * Minimal FragmentPagerAdapter over a fixed fragment list; getCount is the list size.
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

    public void setPageChangeCallBack(OnPageChangeCallBack pageChangeCallBack) {
        this.pageChangeCallBack = pageChangeCallBack;
    }

    /**
     * Called after a page selection with the index before and after the change.
     */
    public interface OnPageChangeCallBack {
        void onChange(int old, int position);
    }


    /**
     * Called on tab click with the position before the click and the clicked tab's index.
     */
    public interface OnClickItem {
        void onClick(int old, int position);
    }

    @SuppressLint("ResourceType")
    public void removeByIndex(int index) {
        if (tool_button_ly.getChildCount() > index) {
            int childCount = tool_button_ly.getChildCount();
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    if (i > index) {
                        View childAt = tool_button_ly.getChildAt(i);
                        int id = childAt.getId();
                        childAt.setId(id - 1);
                    }
                }
            }
            // Removal happens after renumbering; widths are then recomputed for the smaller tab
            // count.
            tool_button_ly.removeViewAt(index);
            onMuseWidth();
        }

        //如果是带切换的Fragment 需要做 onPageChanged 操作
        if (mAdapter != null) {
            // With the swipeable adapter, the adapter is notified for index and the page view at
            // that index is removed from the pager.
            mAdapter.onPageChanged(mAdapter.getFragment(index), index);
            if(tool_buttom_vp.getVisibility()==VISIBLE&&tool_buttom_vp.getChildCount()>index)
                tool_buttom_vp.removeViewAt(index);
        }else if (noScrollAdapger!=null){
            if(no_scroll_tool_buttom_vp.getVisibility()==VISIBLE&&no_scroll_tool_buttom_vp.getChildCount()>index) {
                // Detached through the adapter, so the FragmentManager removes the page's view itself.
                noScrollAdapger.destroyItem(no_scroll_tool_buttom_vp, index, noScrollAdapger.getItem(index));
                noScrollAdapger.finishUpdate(no_scroll_tool_buttom_vp);
            }
        }

    }

    /**
     * 刷新宽度
     */
    private void onMuseWidth() {
        // Recomputes tab widths after a removal: 3 remaining tabs on 1080 px become 360 px each,
        // without the 12 dp reduction that addTabItme applies.
        if (tool_button_ly != null && tool_button_ly.getChildCount() > 0) {
            int screenWidth = ScreenUtils.getScreenWidth(getContext());
            buttonItemWidth = tool_button_ly.getChildCount() > columnNum ? screenWidth / columnNum : screenWidth / tool_button_ly.getChildCount();
            int childCount = tool_button_ly.getChildCount();
            for (int i = 0; i < childCount; i++) {
                tool_button_ly.getChildAt(i).setLayoutParams(new LayoutParams(buttonItemWidth, LayoutParams.MATCH_PARENT));
            }
        }
    }

    /**
     * Clears the tab row and all page views of the second pager; the stored adapters and
     * currentPosition are left unchanged.
     */
    public void clearNoScrollAllData(){
        if(tool_button_ly!=null&&tool_button_ly.getChildCount()>0){
        tool_button_ly.removeAllViews();
        }
        if(no_scroll_tool_buttom_vp!=null){
            no_scroll_tool_buttom_vp.removeAllViews();
        }
    }
}
