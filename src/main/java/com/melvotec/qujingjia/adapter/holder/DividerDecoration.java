/*
 * Spaces and draws dividers for RecyclerView grids with the theme's list divider drawable.
 * getItemOffsets reserves the drawable's width to the right of each item and its height below.
 * Items in the last column lose the right gap and items in the last row lose the bottom gap; the
 * edges are found from the layout manager's span count and the adapter's item count. onDraw then
 * paints one bar under and one bar to the right of each attached child. For layout managers other
 * than GridLayoutManager and StaggeredGridLayoutManager no edge is ever found, so every item gets
 * both gaps.
 */
package com.melvotec.qujingjia.adapter.holder;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.melvotec.qujingjia.utils.Logger;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * The array holds one attribute, so the drawable is read from index 0 of the styled array.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable divider;

    public DividerDecoration(Context context) {
        // Resolves the divider from the context's theme; the TypedArray must be recycled once the
        // drawable has been read.
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // onDraw paints beneath the item views, and both passes loop only over the children
        // currently attached.
        drawVertical(c, parent);
        drawHorizontal(c, parent);
    }

    /**
     * 获取列数
     * 每行Item数量
     */
    private int getSpanCount(RecyclerView parent) {
        // Stays -1 for any other layout manager; both edge tests then return false before they use
        // it in a modulus.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            Logger.logInfo("ItemDecoration","列数 spanCount = " + spanCount);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // The bar runs from the child's left margin edge to its right margin plus the divider
            // width, which also fills the corner where it meets drawHorizontal's bar. For example,
            // a child at x 0 to 100 with no margins and a 2 by 2 drawable gets a bar at x 0 to
            // 102.
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin
                    + divider.getIntrinsicWidth();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();

            // The bar runs from the top margin edge to the bottom margin edge, starts just right
            // of the right margin, and is as wide as the drawable.
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * 是否为最后一列
     *
     * @param pos    位置
     * @return true:最后一列、false：非最后一列
     */
    private boolean isRightEdge(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {//GridLayout方式排列
            // With spanCount 4, positions 3, 7, 11 and so on count as the last column; the test
            // counts positions only, one span per item.
            if ((pos + 1) % spanCount == 0) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {//瀑布流方式排列
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {// 垂直方向
                if ((pos + 1) % spanCount == 0) {// 如果是最后一列，则不需要绘制右边

                    return true;
                }
            } else {// 水平方向
                // With 10 items and spanCount 3 the bound is 10 - 1 = 9, so position 9 counts as
                // the last column.
                if (pos >= childCount - childCount % spanCount) {// 如果是最后一列，则不需要绘制右边

                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否是最后一行
     */
    private boolean isBottomEdge(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {//GridLayout方式排列
            // Example with 10 items and spanCount 4: 10 - 10 % 4 = 8, so positions 8 and 9 form
            // the last row. With 8 items the bound is 8 - 4 = 4, so positions 4 to 7 match.
            if (pos >= childCount - (childCount % spanCount == 0 ? spanCount : childCount % spanCount)) {// 如果是最后一行，则不需要绘制底部
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {//瀑布流方式排列
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {// 垂直方向
                // This is the same bound as the horizontal column test: 10 items with spanCount 3
                // make position 9 the last row.
                if (pos >= childCount - childCount % spanCount) {// 如果是最后一行，则不需要绘制底部
                    return true;
                }
            } else {// 水平方向
                // With spanCount 3, positions 2, 5, 8 and so on count as the last row.
                if ((pos + 1) % spanCount == 0) {// 如果是最后一行，则不需要绘制底部
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        int spanCount = getSpanCount(parent);
        // This is the adapter's total item count, not the number of attached children, so
        // positions are checked against the whole list; getAdapter() must be non-null when offsets
        // are requested.
        int childCount = parent.getAdapter().getItemCount();
        Logger.logInfo("ItemDecoration","getItemOffsets spanCount = " + spanCount + ",childCount=" + childCount);

        // The bottom-edge test runs first; an item on both edges gets no offset.
        if (isBottomEdge(parent, itemPosition, spanCount, childCount)) {// 如果是最后一行，则不需要绘制底部
            // Example with a GridLayoutManager, 10 items and spanCount 4: position 9 is in the
            // last row but not a last-column position, so it keeps only the right gap. Position 7
            // is a last-column position outside the last row, so it keeps only the bottom gap.
            outRect.set(0, 0, isRightEdge(parent, itemPosition, spanCount, childCount)
                    ? 0 : divider.getIntrinsicWidth(), 0);
        } else if (isRightEdge(parent, itemPosition, spanCount, childCount)) {// 如果是最后一列，则不需要绘制右边
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            // Interior items reserve both the drawable's width to the right and its height below.
            outRect.set(0, 0, divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
        }
    }
}
