/*
 * A hexagon tile draws a filled hexagon with a label and an icon, and after a long press it can be
 * dragged onto another tile to swap places with it. Touches arrive in onTouch: DOWN shrinks the
 * tile and locks every other tile, onLongClick arms dragging, and each MOVE moves the view with
 * the finger. While dragging, checkImageView tests the finger against the other tiles, and moveAll
 * animates the tile that was hit into the dragged tile's home slot, swaps the two in the shared
 * ViewListHelper list and saves both positions. UP or CANCEL drops the tile, restores alpha and
 * scale, and unlocks all tiles. The state shared between tiles is that list, each tile's home slot
 * in x/y and its isMoving flag.
 */
package cn.fenritor.android.libary.customview.index;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import cn.fenritor.android.cache.indexcache.IndexCache;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.libary.customview.index.SexangleViewGroup.ViewListHelper;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 六边形ImageView的实现，长按后可拖动与其它六边形交换位置<br>
 */
@SuppressLint("DrawAllocation")
@Instrumented
public class SexangleImageView extends AppCompatImageView implements
        View.OnTouchListener, View.OnLongClickListener, View.OnClickListener {

    /**
     * Screen size taken in init, used as the clamp bounds for a dragged tile's left/top.
     */
    private int screenHeight, screenWidth;
    /**
     * Last raw screen position of the finger; reset on DOWN and after each MOVE, so each MOVE
     * applies only the step since the previous event.
     */
    private int pressX, pressY;
    
    /**
     * Receives the click that onTouch forwards on ACTION_UP when no long press took place.
     */
    private OnMyClickListener onClickListener;
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, SexangleImageView.class);
        if (null != onClickListener) {
            onClickListener.onClick(v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }
    public void setOnMyClickListener(OnMyClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
    public interface OnMyClickListener {
        void onClick(View v);
    }
    
    /**
     * Called with true on ACTION_DOWN and with false when the gesture ends; onTouch calls it
     * without a null check, so it must be set before the first touch.
     */
    private IsClickListener isClickListener;
    public interface IsClickListener {
        void onClick(boolean isStart);
    }
    public void setIsClickListener(IsClickListener isClickListener) {
        this.isClickListener = isClickListener;
    }
    /**
     * Set only by the ViewInfo constructor; it decides visibility, fill colour, label, icon and
     * the stored position.
     */
    private ViewInfo info;
    /**
     * Indexed by info.getHome() in onDraw; it has 11 entries, so a visible tile's home must be
     * between 0 and 10.
     */
    private int[] showColors;
    public ViewInfo getInfo() {
        return info;
    }
    public SexangleImageView(Context context) {
        super(context);
        init(context);
        this.context=context;
    }
    public SexangleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init(context);
    }
    
    
    /**
     * Only this constructor sets info. With the other constructors init leaves the view
     * hidden.
     */
    public SexangleImageView(Context context, ViewInfo info) {
        super(context);
        this.info = info;
        this.context=context;
        "ZGLT".equals(SharedPreferencesUtils.get( "COMPID"));
        showColors = new int[] { getResources().getColor(R.color.color_indexbackgroud_two), getResources().getColor(R.color.color_indexbackgroud_three),getResources().getColor(R.color.color_indexbackgroud_one), getResources().getColor(R.color.color_indexbackgroud_four)
        		, getResources().getColor(R.color.color_indexbackgroud_two)
        		, getResources().getColor(R.color.color_indexbackgroud_two)
        		, getResources().getColor(R.color.color_indexbackgroud_two) 
        		, getResources().getColor(R.color.color_indexbackgroud_one) 
        		, getResources().getColor(R.color.color_indexbackgroud_one) 
        		, getResources().getColor(R.color.color_indexbackgroud_one) 
        		, getResources().getColor(R.color.color_indexbackgroud_one) };
        // Replaces the default of 24f with the dimension resource.
        textsize = context.getResources().getDimension(R.dimen.index_btn_textsize);
        setTag(info.getTag());
        // Must run after info is assigned, because init reads info to choose listeners and to look
        // up the icon.
        init(context);
    }
    /**
     * Target left/top for the dragged view's drop animation: its own home slot after a long press,
     * or the position of the tile it was last dropped on.
     */
    private int lastX;
    private int lastY;

    /**
     * Home slot of this tile, captured at first layout and moved when a swap finishes.
     */
    private int x = 0;
    private int y = 0;
    private boolean initXY = false;
    /**
     * Set by onLongClick and cleared on UP or CANCEL; MOVE does nothing unless it is set.
     */
    private boolean longPress = false;
    /**
     * True while moveAll is animating this tile into a new slot; such tiles are skipped by the hit
     * test and by moveAll.
     */
    private boolean isMoving = false;
    private int mLenght;
    private int mAlpha = 255;
    /**
     * With a value of 5, every tile's hit box is 5 px smaller on each side than its bounds.
     */
    private int coverSize = 5;// 判断触点是否落在视图内时向内收缩的边距
    /**
     * Controls whether onDraw paints anything; it starts true only for tiles whose isshow is 1,
     * and showNotice can turn it on for the others.
     */
    boolean isShow = false;
    private Paint paint;
    /**
     * Icon looked up by info.getHome() from the IndexCache bitmap map; onDraw uses it without a
     * null check.
     */
    private Bitmap home_flight;//首页九宫图片
    private float textsize=24f;
    private void init(Context context) {
    	rect=new Rect();
        screenWidth = ScreenUtils.getScreenWidth(context);
        screenHeight = ScreenUtils.getScreenHeight(context);
        // Only tiles whose isshow is 1 get touch and long-click listeners, so hidden tiles can
        // never start a drag.
        if (info != null && 1 == info.getIsshow()) {// 可见
            this.setOnTouchListener(this);
            this.setOnLongClickListener(this);
            isShow = true;
        } else {
            isShow = false;// 不可见
        }
        if (info != null) {
            home_flight = IndexCache.getMainBitmap(getContext()).get(info.getHome());
        }
        // 初始化两个按压动画
        setAnimation();
        // Tiles start clickable so the isClickable() checks in onTouch and onLongClick pass on the
        // first touch.
        this.setClickable(true);
    }
    // 被交换的view和拖动的view在列表中的位置
    int num1 = -1, num2 = -1;

    // 找到移动与被移动view
    private List<SexangleImageView> checkImageView(List<SexangleImageView> viewList, int rawX, int rawY) {
        // num2 is recorded first, so it holds the dragged tile's index even when nothing is hit.
        num2 = viewList.indexOf(this);
        int[] parentLocation = new int[2];
        ((View) getParent()).getLocationOnScreen(parentLocation);
        rawX -= parentLocation[0];
        rawY -= parentLocation[1];
        List<SexangleImageView> temp = new ArrayList<>();
        int tempX, tempY;
        for (SexangleImageView view : viewList) {
            if (view == this) {
                continue;
            }
            // 遍历所有 子视图的区域 是否包含当前点击点的坐标
            tempX = view.getLeft();
            tempY = view.getTop();
            // rawX/rawY have been shifted from screen coordinates into the parent's coordinates,
            // so they match the parent-relative getLeft()/getTop().
            // coverSize shrinks each box by 5 px on every side, so touching edges do not
            // count as hits.
            if (rawX >= tempX + coverSize && rawX <= tempX + view.getWidth() - coverSize
                    && rawY >= tempY + coverSize && rawY <= tempY + view.getHeight() - coverSize) {
                // A tile already sliding into a new slot cannot be picked again until its
                // animation ends.
                if (view.isMoving) {
                    continue;
                }
                // 找到当前要交换的view和移动的view对应在List中的位置
                num1 = viewList.indexOf(view);
                // List entries 0 to 2 are never swap targets, so the first three slots stay fixed.
                if (num1<3) {
					continue;
				}
                // The hit tile's current layout position becomes the drop target for the dragged
                // view, and its home slot becomes this tile's new home in moveAll.
                lastX = view.getLeft();
                lastY = view.getTop();
                toX = view.x;
                toY = view.y;
                
                // Order matters: moveAll first sends the hit tile into this tile's home slot, then
                // handles this tile.
                temp.add(view);
                temp.add(this);
                return temp;
            }
        }
        return temp;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        // Hidden tiles draw nothing beyond what the image view draws.
        if (!isShow) {
            return;
            // 设置背景色
        } else if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            // Tiles shown only through showNotice have an isshow other than 1, so they get the
            // black fill.
            if (1 == info.getIsshow()) {
                paint.setColor(showColors[info.getHome()]);
            } else if (isShow) {
                paint.setColor(getResources().getColor(R.color.color_black));
            } else {
                paint.setColor(getResources().getColor(R.color.transparent));
            }
        	"ZGLT".equals(SharedPreferencesUtils.get( "COMPID"));
        	// Home values 1, 2, 5, 8 and 9 are each tied to an IndexCache switch; when that switch
        	// is off, the fill drops to alpha 100 of 255.
        	if (!IndexCache.isOpenTrain()&& info.getHome()==1) {
        	    paint.setAlpha(100);
        	}
        	if (!IndexCache.isOpenHotel()&& info.getHome()==2) {
        	    paint.setAlpha(100);
        	}
        	if(!IndexCache.isOpenTravel&&info.getHome()==5){
        	    paint.setAlpha(100);
        	}
        	if(!IndexCache.isOpenCar&& info.getHome()==9){
        	    paint.setAlpha(100);
        	}
        	if(!IndexCache.isOpenBus&& info.getHome()==8){
        	    paint.setAlpha(100);
        	}
        }
        // Pointy-top hexagon. Example: width and height 200 give mLenght 100 and space = (int)(100
        // − 86.6) = 13, so the points are (100,200), (187,150), (187,50), (100,0), (13,50),
        // (13,150).
        Path path = new Path();
        mLenght = getWidth() / 2;
        int space = (int) (mLenght - (float) (mLenght * Math.cos(Math.PI / 6)));// 计算间距

        path.moveTo(mLenght, getHeight());// 移动到起点
        path.lineTo(mLenght * 2 - space, getHeight() / 4 * 3);
        path.lineTo(mLenght * 2 - space, getHeight() / 4);
        path.lineTo(mLenght, 0);
        path.lineTo(space, getHeight() / 4);
        path.lineTo(space, getHeight() / 4 * 3);
        path.close();
        canvas.drawPath(path, paint);
        // Only real tiles get a label and an icon; notice tiles show the bare hexagon.
        if (1 == info.getIsshow()) {
			Paint paint = new Paint();
			
			if ("SZMGW".equals(SharedPreferencesUtils.get( PropertiesUtil.COMPID))) {
				paint.setColor(Color.parseColor("#5A5859"));
			}else {
				paint.setColor(Color.WHITE);
			}
            paint.setTextSize(textsize);
            paint.setAntiAlias(true);
            // The text bounds are measured into the shared rect to centre the label and to place
            // its baseline rect.height() + 11 px above the bottom.
            paint.getTextBounds(info.getName(), 0,info.getName().length(), rect);
            canvas.drawText(info.getName(),getWidth() / 2 - rect.width() / 2,getHeight() - rect.height() - 11, paint);//名称

            Matrix matrix = new Matrix();
        	// Centres the icon and raises it 8 px above the middle.
        	matrix.postTranslate(getWidth() / 2 - home_flight.getWidth() / 2, getHeight() / 2 - home_flight.getHeight() / 2 - 8);
            canvas.drawBitmap(home_flight, matrix, new Paint());
        }
        
    }
    Rect rect;

    /**
     * postInvalidate lets this be called from any thread.
     */
    private void setShow(boolean isShow) {
        this.isShow = isShow;
        postInvalidate();
    }

    int index = 0;

    /**
     * Walks the shared list, skipping the first three entries and every tile whose isshow is 1,
     * and shows or hides the placeholder hexagons of the hidden slots.
     */
    public void showNotice(boolean isShow) {
        for (index = 0; index < ViewListHelper.getInstance().viewList
                .size(); index++) {
            if(index<=2){
                continue;
            }
            if(1==ViewListHelper.getInstance().viewList.get(index).getInfo()
                    .getIsshow()){
                continue;
            }
            ViewListHelper.getInstance().viewList.get(index)
                    .setShow(isShow);
        }
    }

    /**
     * num is a list index to leave unchanged, or −1 to change every tile; DOWN uses this to lock
     * out other tiles, and the end of the gesture unlocks all of them.
     */
    public void setAllClickable(boolean clickable, int num) {
        if (num != -1) {
            LogUtils.d("View", "除了第" + num + "个其它View均设置为不可点击");
        } else {
            LogUtils.d("View", "释放了所有View的点击权限");
        }
        for (index = 0; index < ViewListHelper.getInstance().viewList
                .size(); index++) {
            if (index != num) {
                ViewListHelper.getInstance().viewList.get(index)
                        .setClickable(clickable);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public boolean onLongClick(View v) {
        // A tile locked by another tile's press ignores the long press and returns true.
        if (!this.isClickable()) {
            return true;
        }
        // Re-armed so that the first 15 px of movement in this drag hide the notices once.
        firstTimeMove=true;
        this.showNotice(true);
        // 渐变透明度
        changeAlpha(150, (SexangleImageView) v);

         // Starting the drop target at the home slot means a drop on no tile sends the view back
         // home.
         lastX = x;
         lastY = y;
        longPress = true;
        return false;
    }

    private void changeAlpha(int start, final SexangleImageView v) {
        v.setmAlpha(start);
        v.postInvalidate();
    }
    Context context;
    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!this.initXY) {
            this.x = getLeft();
            this.y = getTop();
            this.initXY = true;
        }
    }

    // 自定义的缩放动画
    Animation endAnimation, scaleAnimation;

    public void setAnimation() {
        scaleAnimation = new ScaleAnimation(1.0f, 0.92f, 1.0f, 0.92f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        endAnimation = new ScaleAnimation(0.92f, 1.0f, 0.92f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);

        // 设置动画执行时间
        scaleAnimation.setDuration(300);
        scaleAnimation.setFillAfter(true);

        endAnimation.setDuration(300);
        endAnimation.setFillAfter(true);
    }

    @Override
    public synchronized boolean onTouch(final View view, MotionEvent event) {
        int rawX,rawY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 判断是否有点击权限
                LogUtils.e("View", "clickable=-=" + this.isClickable());
                // A tile locked by setAllClickable(false, …) ignores the press entirely.
                if (!this.isClickable()) {
                    break;
                }
                this.startAnimation(scaleAnimation);
                // Locks every other tile, so only one tile handles a gesture at a time.
                this.setAllClickable(false, ViewListHelper.getInstance().viewList
                        .indexOf(this));
                pressX = (int) event.getRawX();
                pressY = (int) event.getRawY();
                isClickListener.onClick(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (longPress) {
                    // Step since the last event. Example: a press at raw x 300 and a move to 312
                    // give rawX 12, so left grows by 12.
                    rawX = ((int) event.getRawX() - pressX);
                    rawY = ((int) event.getRawY() - pressY);
                    int top = view.getTop() + rawY;
                    int left = view.getLeft() + rawX;

                    // Clamps the view so its top-left stays between 0 and the screen size minus
                    // the view size.
                    if (top <= 0) {
                        top = 0;
                    }
                    if (top >= screenHeight - view.getHeight()) {
                        top = screenHeight - view.getHeight();
                    }

                    if (left >= screenWidth - view.getWidth()) {
                        left = screenWidth - view.getWidth();
                    }
                    if (left <= 0) {
                        left = 0;
                    }
                    view.layout(left, top, left + view.getWidth(),
                            top + view.getHeight());
                    // Resetting the anchor keeps each step incremental rather than measured from
                    // the press.
                    pressX = (int) event.getRawX();
                    pressY = (int) event.getRawY();

                    // 检测更改
                    List<SexangleImageView> temp = checkImageView(
                            ViewListHelper.getInstance().viewList,
                            (int) event.getRawX(), (int) event.getRawY());
                    // A hit makes moveAll swap the two tiles at once, while the finger is still
                    // down.
                    if (null!=temp&&temp.size()>0) {
                        moveAll(temp);
                    }
                    // Each MOVE starts a new drop animation toward lastX/lastY, which may have
                    // just been changed to the hit tile's position.
                    moveAnimation((SexangleImageView) view, lastX, lastY, true);

                    // Absolute movement is added per axis; once either axis reaches 15 px, the
                    // notices are hidden, at most once per long press.
                    moveXDistance+=Math.abs(rawX);
                    moveYDistance+=Math.abs(rawY);
                    if (moveXDistance>=15 || moveYDistance>=15) {
                        if (firstTimeMove) {
                            LogUtils.w("View","移动一段距离,隐藏提示六边形");
                            showNotice(false);
                            firstTimeMove=false;
                        }
                    }
                    moveTime=System.currentTimeMillis();
                    // Once moved, this tile is non-clickable, so ACTION_UP does not treat the
                    // release as a tap; setAllClickable(true, −1) turns clicking back on.
                    this.setClickable(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Final hit test and drop at the release point, then full alpha; if the finger
                // never moved 15 px, the notices are still hidden here.
                if (longPress) {
                    List<SexangleImageView> temp = checkImageView(
                            ViewListHelper.getInstance().viewList,
                            (int) event.getRawX(), (int) event.getRawY());
                    if (null!=temp&&temp.size()>0) {
                        moveAll(temp);
                    }
                    moveAnimation((SexangleImageView) view, lastX, lastY, true);
                    changeAlpha(255, (SexangleImageView) view);
                    if (firstTimeMove) {
                        LogUtils.w("View","隐藏提示六边形");
                        showNotice(false);
                    }
                } else if (this.isClickable()) {
                    onClick(this);
                }
                // Only the tile that owned the gesture unlocks the others, after 500 ms, which is
                // longer than the 400 ms drop animation.
                if (this.isClickable() || longPress) {
                    // Only a tap scales back up; after a drag, the translate animations have
                    // already replaced the shrink.
                    if (!longPress) {
                        this.startAnimation(endAnimation);
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setAllClickable(true, -1);
                        }
                    }, 500);
                    isClickListener.onClick(false);
                }
                longPress = false;
                moveXDistance = 0;
                moveYDistance = 0;
                break;
            // Cancel resets the same state as UP, but plays no drop animation and unlocks at once.
            case MotionEvent.ACTION_CANCEL:
                moveXDistance = 0;
                moveYDistance = 0;
                firstTimeMove=true;
                LogUtils.w("View", "ACTION_CANCEL隐藏提示六边形");
                showNotice(false);
                if (this.isClickable()) {
                    this.startAnimation(endAnimation);
                }
                if (this.isClickable() || longPress) {
                    setAllClickable(true, -1);
                    isClickListener.onClick(false);
                }
                longPress = false;
                break;
            default:
                break;
        }
        return false;
    }
    long moveTime=0;
    int moveXDistance=0,moveYDistance=0;
    boolean firstTimeMove = true;
    /**
     * Home slot of the hit tile, copied in checkImageView; moveAll makes it this tile's home.
     */
    private int toX, toY;

    /**
     * temp is [hit, this]. Example: A (this) at home (0,0), index 4, hits B at (100,0), index 5; B
     * slides to (0,0), A is aimed at (100,0) and takes it as home, the list holds B at 4 and A at
     * 5, and their numbers become 4 and 5.
     */
    private void moveAll(List<SexangleImageView> temp) {
        synchronized (this) {
        	SexangleImageView last = this;
            for (SexangleImageView view : temp) {
                // Each tile not already moving is marked moving and sent to the previous tile's
                // home, starting from this tile's home.
                if (!view.isMoving) {
                    view.isMoving = true;
                    moveAnimation(view, last.x, last.y, false);
                    last = view;// 更新移动后新的位置
                }
            }
            x = toX;
            y = toY;
            // data exchange!
            if (num1 != -1) {
            	SexangleImageView temp1 = ViewListHelper.getInstance().viewList
                        .get(num1);
            	SexangleImageView temp2 = ViewListHelper.getInstance().viewList
                        .get(num2);

                temp1.getInfo().setNumber(this.num2);
                temp2.getInfo().setNumber(this.num1);
                LogUtils.v("View", "拖动的是第" + num2 + "个 tag=" + info.getTag() + " home="
                        + info.getHome() + "color=" + info.getIsshow()
                        + "texts=" + info.getName());
                LogUtils.v("View", "需要交换的是第" + num1 + "个 tag="
                        + temp1.getInfo().getTag() + " home="
                        + temp1.getInfo().getHome() + "color="
                        + temp1.getInfo().getTag() + "texts="
                        + temp1.getInfo().getName());
                // Removing and re-adding at the same index replaces each entry, so the two tiles
                // swap places in the list; num1 never equals num2, because the hit test skips this
                // tile.
                ViewListHelper.getInstance().viewList.remove(num2);
                ViewListHelper.getInstance().viewList.add(num2, temp1);
                ViewListHelper.getInstance().viewList.remove(num1);
                ViewListHelper.getInstance().viewList.add(num1, temp2);
                // 把数据库一起更新
                VeDbUtils.updatePosition(temp1.getInfo());
                VeDbUtils.updatePosition(temp2.getInfo());
            }
            // Clear
            temp.clear();
        }
    }

    /**
     * Slides v from its current layout position to (toX,toY) in 400 ms; fillAfter is off, so
     * onAnimationEnd moves the view there with layout() and clears the animation.
     */
    private synchronized void moveAnimation(final SexangleImageView v, final int toX, final int toY,
            final boolean drop) {
        // Offsets are relative to the current layout. Example: left 130 and toX 100 give destX
        // −30.
        int destX = toX - v.getLeft();
        int destY = toY - v.getTop();
        TranslateAnimation translate = new TranslateAnimation(0, destX, 0,
                destY);
        translate.setFillAfter(false);
        translate.setDuration(400);
        translate.setAnimationListener(new android.view.animation.Animation.AnimationListener() {
            public void onAnimationStart(Animation arg0) {
            }

            public void onAnimationRepeat(Animation arg0) {
            }

            public void onAnimationEnd(Animation arg0) {
                v.layout(toX, toY, toX + v.getWidth(), toY + v.getHeight());
                // A tile moved by moveAll takes the landing spot as its home and becomes a valid
                // hit target again.
                if (v.isMoving) {
                    v.isMoving = false;
                    v.x = v.getLeft();
                    v.y = v.getTop();
                }
                // A drop also records the landing spot as the dragged tile's home.
                if (drop) {
                    v.x = v.getLeft();
                    v.y = v.getTop();
                }
                v.clearAnimation();
            }
        });
        v.startAnimation(translate);
    }

    public int getmAlpha() {
        return mAlpha;
    }

    public void setmAlpha(int mAlpha) {
        this.mAlpha = mAlpha;
    }
}
