/*
 * Lays children left to right and wraps to a new row once a row's total width exceeds the
 * container width. onMeasure and onLayout repeat the same row arithmetic, so a change to one must
 * be mirrored in the other. Each method first finds the tallest child, including GONE ones, and
 * then walks the visible children. At each wrap the row height grows by foxheight, and the height
 * is recomputed as rowHeight × (rows). For example, with a tallest child of 40 and foxheight 5,
 * one row is 40 high, two rows are 2×45=90 and three rows are 3×50=150.
 */
package cn.fenritor.android.flight.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

//流式布局扩展 ViewGroup
public class FlexBoxLayout extends ViewGroup {
    /**
     * Pixels added to the row height at every wrap, which also widens the gap between rows.
     */
    public int foxheight = 5;

    public FlexBoxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlexBoxLayout(Context context) {
        this(context, null);
    }

    // 对该容器的子View的高宽要求

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 获取容器自身宽度
        int finaWith = MeasureSpec.getSize(widthMeasureSpec);
        // 行高 init---获取当前所有子View的最大高度
        int finaLineHeight = 0;
        // 流式布局子类VIEW个数
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            // 获取子View或VIEW
            View view = getChildAt(i);
            // 让子布局自己进行测量初始化
            view.measure(0, 0);
            // 获取子View要求的 高
            int nowHeight = view.getMeasuredHeight();
            // 设置改行行高
            if (nowHeight > finaLineHeight) {
                finaLineHeight = nowHeight;
            }
        }

        // 实际父布局高
        int finalHeight = 0;
        // 当前已用的宽度
        int lineUsedWidth = 0;
        // 当前最大行数
        int lineNum = 0;
        // Second pass, which counts rows and height for visible children only.
        for (int i = 0; i < childCount; i++) {
            // 获取子View或VIEW
            View childView = getChildAt(i);
            // 不可见的view 不在计算范围内
            if (childView.getVisibility() == View.GONE) {
                continue;
            }
            // 让view自己设置初始化大小
            childView.measure(0, 0);
            // 子View要求的宽度 布局中的实际宽度子类自动持有
            int temp = childView.getMeasuredWidth();

                lineUsedWidth += temp;

                // Total height so far is the current row height times the row count (lineNum + 1).
                finalHeight = finaLineHeight + (finaLineHeight * lineNum);
                // A wrap happens only when the width is strictly exceeded. With a width of 300 and
                // children of 120, 120 and 80, the sum goes 240 and then 320, so the 80 starts row
                // 1. A child wider than the container still sits alone on its row.
                if (lineUsedWidth > finaWith) {
                    lineNum++;
                    finaLineHeight += foxheight;
                    //换行重置行宽
                    lineUsedWidth = temp;
                    finalHeight = finaLineHeight + (finaLineHeight * lineNum);
                }





        }
        // 设置容器尺寸
        setMeasuredDimension(finaWith, finalHeight);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int childCount = getChildCount();
        //父布局宽度
        int finalWidth = r - l;
        int finalHeight = 0;
        int finaLineHeight = 0;
        // 当前已用的宽度
        int lineUsedWidth = 0;
        // 当前最大行数
        int lineNum = 0;

        for (int i = 0; i < childCount; i++) {
            // 获取子View或VIEW
            View view = getChildAt(i);

            // Re-measures every child the same way as onMeasure, so the widths used below match.
            view.measure(0, 0);
            // 获取子View要求的 高
            int nowHeight = view.getMeasuredHeight();
            // 设置改行行高
            if (nowHeight > finaLineHeight) {

                finaLineHeight = nowHeight;

            }
        }
        for (int i = 0; i < childCount; i++) {
            // 获取子View或VIEW
            View childView = getChildAt(i);

            // 不可见的view 不在计算范围内
            if (childView.getVisibility() == View.GONE) {

                continue;
            }
// 布局自动计算的view自己的宽高

            int childWith = childView.getMeasuredWidth();

            lineUsedWidth += childWith;
            // 当前行底部位置
            finalHeight = finaLineHeight + (finaLineHeight * lineNum);
            if (lineUsedWidth > finalWidth) {
                lineNum++;
                finaLineHeight += foxheight;

                lineUsedWidth = childWith;
                finalHeight = finaLineHeight + (finaLineHeight * lineNum);
            }
            // Shorter children are centred vertically. With a row height of 45 on row 1 and a
            // 30-high child, the bottom is 90, the top is 90-45+7=52 and the bottom edge is
            // 90-7=83, because integer division makes (45-30)/2 = 7.
            if (childView.getMeasuredHeight() < finaLineHeight) {

                // The left edge is where the previous children of this row end, shifted by the
                // left padding.
                childView.layout(lineUsedWidth - childWith + getPaddingLeft(), finalHeight - finaLineHeight + (finaLineHeight - childView.getMeasuredHeight()) / 2,
                        lineUsedWidth + getPaddingLeft(), finalHeight - (finaLineHeight - childView.getMeasuredHeight()) / 2);
            } else {
                // Reached only when the child's height equals the row height, because the row
                // height is never below the tallest child.
                childView.layout(lineUsedWidth - childWith + getPaddingLeft(), finalHeight - finaLineHeight,
                        lineUsedWidth + getPaddingLeft(), finalHeight);
            }


        }


    }


}
