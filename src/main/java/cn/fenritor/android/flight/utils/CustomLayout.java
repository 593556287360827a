/*
 * Measures every child against the same specs the layout received, then places the children in
 * rows in index order inside onLayout. Placement tracks three running values: the x offset in the
 * current row, the top of the current row, and the tallest child placed in that row so far, which
 * decides where the next row begins.
 */
package cn.fenritor.android.flight.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays children out left to right and starts a new row when the next child would not fit in the
 * layout's width.
 */
public class CustomLayout extends ViewGroup {
    private static final String TAG = "CustomLayout";

    public CustomLayout(Context context) {
        super(context);
    }

    public CustomLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("NewApi")
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        // Height comes from getDefaultSize, not from the rows. Under wrap_content it takes the
        // whole size offered, and under an exact size any rows that overflow it are still placed
        // below.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(),
                widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(),
                heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    	// Positions start at 0 and ignore padding and the l, t arguments, so they are relative to
    	// the layout's own top-left corner.
    	int curW = 0;
        int curH = 0;
        int maxH = 0;
        // 遍历childView
        int count=getChildCount();
        for (int i = 0; i < count; i++) {
            // 取出child
            View view = getChildAt(i);
            // 计算child宽高
            int viewW = view.getMeasuredWidth();
            int viewH = view.getMeasuredHeight();
            int left ,top ,right ,bottom; 
            // 左 上 右 下

            // 布局
            if (curW + viewW <= getWidth()) {
                // 当前宽度加子宽度不超过总宽度,继续拼接
                left = curW;
                right = left + viewW;
                top = curH;
                bottom = top + viewH;
            } else {
                // 当前宽度大于按换行规则拼接
                left = 0;
                right = left + viewW;
                // Example: in a 100-wide layout a 60x40 child goes at 0,0. A 50x30 child next
                // gives 110 > 100, so it starts a new row at left 0, top 40.
                curH +=maxH;
                top =curH;
                bottom = curH + viewH;
                // 重置最大高度和当前宽度
                maxH = 0;
                curW = 0;
            }
            curW+=viewW;
            if (viewH>maxH) {
                maxH = viewH;
            }
            view.layout(left, top, right, bottom);
        }
    }
}
