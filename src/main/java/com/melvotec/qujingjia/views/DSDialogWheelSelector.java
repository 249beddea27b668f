/*
 * A ScrollView that works as a picker wheel. setItems pads the list with offset blank entries at
 * each end and builds one fixed-height row per entry, and the wheel is sized to show 2*offset+1
 * rows. While scrolling, onScrollChanged recolors the row nearest the center band. On finger lift,
 * scheduleScrollEnd posts scrollEndTask after scrollDelay ms. selectedIndex is kept in padded
 * positions, and setSeletion and getSeletedIndex convert by adding or subtracting offset. Call
 * setOffset before setItems, because padding and row count use offset at that moment.
 */
package com.melvotec.qujingjia.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melvotec.qujingjia.R;

import java.util.ArrayList;
import java.util.List;

public class DSDialogWheelSelector extends ScrollView {

    public static final String TAG = DSDialogWheelSelector.class.getSimpleName();

    /**
     * The padded list behind the rows; child view i shows items.get(i).
     */
    List<String> items;
    /**
     * Texts from resetItems, padded the same way. They are used only for the selected row once
     * reseted is true.
     */
    private List<String> _items = new ArrayList<String>();

    /**
     * Set by resetItems; no shown code sets it back to false.
     */
    private boolean reseted = false;

    // 上下偏移个数
    int offset = 1;
    // 选择的位置
    int selectedIndex = 1;

    /**
     * Created once in init and posted by scheduleScrollEnd after each finger lift.
     */
    Runnable scrollEndTask;
    // 延迟
    int scrollDelay = 50;
    // 坐标
    int[] lineBounds;
    // 每个item的高度
    int itemHeight = 0;
    // 可见的item数量
    int visibleItemCount;
    // 画笔
    Paint dividerPaint;
    // 容器
    private LinearLayout itemsContainer;
    /**
     * Used to create rows and read density. setBackgroundDrawable also casts it to Activity.
     */
    private Context context;
    /**
     * scroll 最新的位置
     */
    int scrollOffset;
    /**
     * scroll 距离的宽度
     */
    int viewWidth;

    private OnWheelViewListener onWheelViewListener;

    public DSDialogWheelSelector(Context context) {
        super(context);
        init(context);
    }

    public DSDialogWheelSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DSDialogWheelSelector(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private List<String> getItems() {
        return items;
    }

    /**
     * 设置Item数据
     *
     * @param list
     */
    public void setItems(List<String> list) {
        // The list is created once and then reused. The caller's list is copied in, not kept.
        if (null == items) {
            items = new ArrayList<String>();
        }
        items.clear();
        items.addAll(list);

        // 前面和后边补全
        for (int i = 0; i < offset; i++) {
            // Each pass adds one blank at each end, so [A, B] with offset 1 becomes ["", A, B,
            // ""]. This lets the first real item sit in the center row.
            items.add(0, "");
            items.add("");
        }

        populateItems();
    }

    public void resetItems(List<String> list) {
        _items.clear();
        _items.addAll(list);

        // The padding matches setItems so indices line up with the child rows. No views are
        // rebuilt here; the texts appear when updateItemTexts runs.
        for (int i = 0; i < offset; i++) {
            _items.add(0, "");
            _items.add("");
        }

        reseted = true;
    }

    public int getOffset() {
        return offset;
    }

    /**
     * 设置上下偏移个数
     *
     * @param offset
     */
    public void setOffset(int offset) {
        // The value is only stored. It takes effect at the next setItems or resetItems, and
        // getLineBounds keeps whatever offset it first saw.
        this.offset = offset;
    }

    private void init(Context context) {
        this.context = context;

        this.setVerticalScrollBarEnabled(false);
        this.setOverScrollMode(OVER_SCROLL_NEVER);

        itemsContainer = new LinearLayout(context);
        itemsContainer.setOrientation(LinearLayout.VERTICAL);
        // A ScrollView holds a single child, so every row goes into this vertical container.
        addView(itemsContainer);

        scrollEndTask = new ScrollSettleRunnable(this);
    }

    /**
     * Does nothing until resetItems has run. After that, the selected child shows the _items text
     * and every other child shows the items text. Both lists must be at least as long as the child
     * count.
     */
    final void updateItemTexts() {
        if (reseted) {
            for (int i = 0; i < itemsContainer.getChildCount(); i++) {
                if (i == selectedIndex) {
                    TextView itemView =
                        (TextView) itemsContainer.getChildAt(selectedIndex);
                    itemView.setText(_items.get(i));
                } else {
                    TextView itemView =
                        (TextView) itemsContainer.getChildAt(i);
                    itemView.setText(items.get(i));
                }
            }
        }

    }

    public void scheduleScrollEnd() {
        // Saves the scroll position in a field that the posted task can read.
        scrollOffset = getScrollY();
        postDelayed(scrollEndTask, scrollDelay);
    }

    private void populateItems() {
        // Must be set before createItemView, because the first row created uses it to size the
        // wheel. Offset 1 gives 3 rows.
        visibleItemCount = offset * 2 + 1;

        itemsContainer.removeAllViews();
        for (String item : items) {
            itemsContainer.addView(createItemView(item));
        }
        // Highlights as if scrolled to 0, which marks the row at index offset, the first real
        // item.
        highlightItemAt(0);
    }

    private TextView createItemView(String item) {
        TextView itemView = new TextView(context);
        itemView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                dpToPx(35)));
        itemView.setSingleLine(true);
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        itemView.setText(item);
        itemView.setGravity(Gravity.CENTER);
        // Only the first row ever created sets itemHeight, and later rebuilds keep that height.
        // For example, 35 dp at density 2 is 70 px, so with offset 1 both the container and the
        // wheel become 210 px tall.
        if (itemHeight == 0) {
            itemHeight = itemView.getLayoutParams().height;
            itemsContainer.setLayoutParams(new LayoutParams(
                        LayoutParams.MATCH_PARENT, itemHeight
                            * visibleItemCount));
            // Reads the wheel's current layout width, so the wheel must already have layout
            // params.
            ViewGroup.LayoutParams lp = getLayoutParams();
            this.setLayoutParams(new LayoutParams(lp.width, itemHeight
                    * visibleItemCount));
        }
        return itemView;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Recolors on every scroll step, not only when scrolling stops.
        highlightItemAt(t);
        // 1: 向下滚动, 0: 向上滚动
        if (t > oldt) {
            scrollDirection = 1;
        } else {
            scrollDirection = 0;

        }
    }

    private void highlightItemAt(int t) {
        // Needs itemHeight to be nonzero. By default the row index is rounded down, then shifted
        // by offset.
        int selectedPos = t / itemHeight + (t % itemHeight == 0 ? 0 : 0) + offset;
        // The next row wins only when more than half of it has scrolled past. With itemHeight 100
        // and offset 1, t=250 gives 2+1=3, while t=260 gives 2+1+1=4.
        if (t % itemHeight != 0 && ((t % itemHeight) > (itemHeight / 2))) {
            selectedPos = t / itemHeight + 1 + offset;
        }

        int childCount = itemsContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            TextView itemView = (TextView) itemsContainer.getChildAt(i);
            if (null == itemView) {
                return;
            }

            if (selectedPos == i) {
                // The selected row gets the tertiary color and all other rows the secondary color.
                itemView.setTextColor(this.getResources().getColor(R.color.pallete_text_teritary_temp));
            } else {
                itemView.setTextColor(this.getResources().getColor(R.color.pallete_text_secondary_temp));
            }
        }
    }

    final int[] getLineBounds() {
        // Computed once and cached. With itemHeight 100 and offset 1 it gives [100, 200], the band
        // of the center row.
        if (lineBounds == null) {
            lineBounds = new int[2];

            lineBounds[0] = itemHeight * offset;
            lineBounds[1] = itemHeight * (offset + 1);
        }
        return lineBounds;
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        if (viewWidth == 0) {
            if (viewWidth == 0) {
                // When no width is known yet, the display width is used, which requires context to
                // be an Activity.
                viewWidth =
                    ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
            }
        }

        // The divider paint is created once and reused.
        if (dividerPaint == null) {
            dividerPaint = new Paint();
            dividerPaint.setColor(this.getResources().getColor(R.color.line_color_gray_one));
            dividerPaint.setStrokeWidth(dpToPx(0.5f));
        }

        // The argument is ignored, and a DividerDrawable bound to this wheel is always installed.
        super.setBackgroundDrawable(new DividerDrawable(this));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        // Passing null only re-triggers the method above so the divider drawable picks up the new
        // width.
        setBackgroundDrawable(null);
    }

    private int scrollDirection = -1;

    final void notifyListener() {
        if (onWheelViewListener != null) {
            // Sends the padded index, so with offset 1 the first real item arrives as 1, not 0.
            onWheelViewListener.onItemSelected(selectedIndex,
                    items.get(selectedIndex));
        }
    }

    /**
     * 设置初始化索引
     *
     * @param selection
     */
    public void setSeletion(int selection) {
        final int position = selection;
        // With offset 1, setSeletion(2) stores 3.
        selectedIndex = selection + offset;

        // Texts are updated before the deferred scroll runs.
        this.updateItemTexts();

        // post runs the scroll later on the UI thread, using the unpadded position.
        this.post(new ScrollToIndexRunnable(this, position));

    }

    /**
     * 获取选中的数据
     *
     * @return 当前选中的数据
     */
    public String getSeletedItem() {
        return items.get(selectedIndex);
    }

    /**
     * 获取选中的索引
     *
     * @return 当前选中的索引
     */
    public int getSeletedIndex() {
        // Converts back to a caller index: a selectedIndex of 3 with offset 1 returns 2.
        return selectedIndex - offset;
    }

    @Override
    public void fling(int velocityY) {
        // Flings travel with a third of the requested velocity.
        super.fling(velocityY / 3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Only finger lift schedules the settle task; the event still reaches ScrollView
            // below.
            scheduleScrollEnd();
        }
        return super.onTouchEvent(ev);
    }

    public OnWheelViewListener getOnWheelViewListener() {
        return onWheelViewListener;
    }

    public void setOnWheelViewListener(
            OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    /**
     * 将dp转化为px
     *
     * @param dpValue
     * @return
     */
    private int dpToPx(float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest, so 35 dp at density 1.5 gives 52.5+0.5, which truncates to
        // 53.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * A class rather than an interface, with an empty default, so callers override only
     * onItemSelected.
     */
    public static class OnWheelViewListener {
        /**
         * 选中回调
         *
         * @param selectedIndex 索引
         * @param item          item内容
         */
        public void onItemSelected(int selectedIndex, String item) {

        }
    }

}
