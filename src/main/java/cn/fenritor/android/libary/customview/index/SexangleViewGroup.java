/*
 * Lays out its children as a honeycomb of hexagon tiles and records each tile added in a single
 * static list that all tiles use for hit testing, locking and swapping. Constructors clear that
 * list, and addView(View) appends to it, so list order follows insertion order.
 */
package cn.fenritor.android.libary.customview.index;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SexangleViewGroup extends ViewGroup {
    private float Vheight;
    private int bottomSpace;
    private static int SPACE;
    double leftSpace;

    public SexangleViewGroup(Context context, AttributeSet attr) {
        super(context, attr);
        ViewListHelper.getInstance().viewList.clear();
    }
    public SexangleViewGroup(Context context) {
        super(context);
        ViewListHelper.getInstance().viewList.clear();
    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Example: a width of 620 gives tiles 200 wide, height 100, Vheight 86.6, bottomSpace 13
        // and SPACE 26, so each row starts 174 px below the one above.
        int width = (int) (getWidth()/3.1);
        int countJ = 3;// 定位用
        int line = 0;
        int num = 0;
        int left = 0;
        int height = width / 2;
        Vheight = (float) (height*Math.cos(Math.PI / 6));
        bottomSpace = (int) (height - Vheight);
        SPACE = bottomSpace * 2;
        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);
            // Rows hold 3, 2, 3, 2, … children: countJ runs 3, 5, 8, 10, …
            if (i == countJ) {
                line++;
                num++;
                if (num % 2 == 0) {
                    countJ += 3;
                } else {
                    countJ += 2;
                }
                // 新的一行
            }
            // First row: children 0, 1 and 2 sit at 0, width and 2·width.
            if (i == 1 || i == 2) {
                left = left + width;
            }
            if (line>0) {
                // In later rows, child 3, 8, 13 … starts half a tile in and child 5, 10, 15 …
                // starts at 0.
                if ((i + 1 - 4) % 5 == 0) {
                    left = height;
                }else if((i + 1 - 6) % 5==0){
                    left=0;
                }else {
                    left=left+width;
                }
            }
            child.layout(left, (width - SPACE) * line, left + width, (width - SPACE)* line + width);
        }
    }

    // 专门管理的人
    public static class ViewListHelper {
        /**
         * Shared by every group and tile; moveAll swaps its entries.
         */
        public List<SexangleImageView> viewList = new ArrayList<>();
        private ViewListHelper() {
            
        }
        private static ViewListHelper helper;

        public static ViewListHelper getInstance() {
            if (helper == null) {
                helper = new ViewListHelper();
            }
            return helper;
        }
    }
    @Override
    public void addView(View child) {
        super.addView(child);
        // Only this overload records the child, and it casts the child, so only SexangleImageView
        // may be added this way.
        ViewListHelper.getInstance().viewList.add((SexangleImageView) child);
    }
}
