/*
 * Checks the shopping tab of the main screen: the order of the goods list under each sort, paging,
 * category filtering including an empty category, the scroll-to-top button, and that tapping a
 * goods item opens its promotion link in the in-app web view. firstGoods reads the text of the
 * first laid-out goods row. Most checks poll it with waitFor, because each sort or filter reloads
 * the list.
 */
package com.melvotec.qujingjia.shopping;

import static com.melvotec.qujingjia.ShellTestSupport.click;
import static com.melvotec.qujingjia.ShellTestSupport.logIn;
import static com.melvotec.qujingjia.ShellTestSupport.mainScreen;
import static com.melvotec.qujingjia.ShellTestSupport.text;
import static com.melvotec.qujingjia.ShellTestSupport.visibleText;
import static com.melvotec.qujingjia.ShellTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.ui.activity.MainActivity;
import com.melvotec.qujingjia.ui.activity.WebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShoppingTabTest {

    /**
     * Returns the visible text of the goods item at position 0, or an empty string while that row
     * has no view holder, so contains checks fail until the row is laid out.
     */
    private static String firstGoods(RecyclerView goods) {
        RecyclerView.ViewHolder first = goods.findViewHolderForAdapterPosition(0);
        return first == null ? "" : visibleText(first.itemView);
    }

    @Test
    public void theShoppingTabSortsFiltersAndShowsGoods() throws Exception {
        logIn("13600000001");
        MainActivity main = mainScreen(10003);
        RecyclerView goods = main.findViewById(R.id.fr_shopping_goods_rv);
        RecyclerView categories = main.findViewById(R.id.fr_shopping_category_rv);
        assertTrue(waitFor(() -> goods.findViewHolderForAdapterPosition(0) != null));
        // A new user has earned no points today. There are four categories, and the first is 全部
        // (all).
        assertEquals("0", text(main, R.id.fr_shopping_today_jifen_tv));
        assertEquals(4, categories.getAdapter().getItemCount());
        assertTrue(visibleText(categories).startsWith("全部"));
        // Sorted by reward points first, then by sales, then newest.
        assertTrue(firstGoods(goods).contains("充电宝"));
        // Scrolling to the end of the first 20 brings the next page.
        int firstPage = goods.getAdapter().getItemCount();
        // Scrolls down until the adapter holds more than the first page.
        assertTrue(waitFor(() -> {
            goods.scrollBy(0, 10000);
            return goods.getAdapter().getItemCount() > firstPage;
        }));
        click(main, R.id.fr_shopping_desc_sales_volume_ll);
        // The chosen sort is marked by turning its label red.
        assertEquals(main.getResources().getColor(R.color.text_color_red_one),
                ((android.widget.TextView) main.findViewById(R.id.fr_shopping_desc_sales_volume_tv)).getCurrentTextColor());
        assertTrue(waitFor(() -> firstGoods(goods).contains("数据线")));
        click(main, R.id.fr_shopping_desc_newest_ll);
        assertTrue(waitFor(() -> firstGoods(goods).contains("保温杯 500ml 金色")));

        // The failure message records the category list's child count, width and text, to show why
        // position 2 was never laid out.
        assertTrue("categories shown: " + categories.getChildCount() + " " + categories.getWidth() + " " + visibleText(categories),
                waitFor(() -> categories.findViewHolderForAdapterPosition(2) != null));
        categories.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(waitFor(() -> firstGoods(goods).contains("保温杯") && !visibleText(goods).contains("充电宝")));
        // A category without goods shows the empty view instead of the list.
        categories.scrollToPosition(3);
        assertTrue(waitFor(() -> categories.findViewHolderForAdapterPosition(3) != null));
        categories.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertTrue(waitFor(() -> main.findViewById(R.id.empty_rl).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, goods.getVisibility());
        categories.scrollToPosition(0);
        assertTrue(waitFor(() -> categories.findViewHolderForAdapterPosition(0) != null));
        categories.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(waitFor(() -> goods.getVisibility() == View.VISIBLE && firstGoods(goods).contains("保温杯")));

        // Back to the top of the list, with the app bar expanded again.
        AppBarLayout.Behavior bar = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams)
                main.findViewById(R.id.fr_shopping_appbar_layout).getLayoutParams()).getBehavior();
        // The app bar's offset is pushed to -40, as if collapsed by 40 pixels. The scroll-to-top
        // button must set it back to 0.
        bar.setTopAndBottomOffset(-40);
        click(main, R.id.scroll_to_top);
        assertEquals(0, bar.getTopAndBottomOffset());
    }

    @Test
    public void aGoodsTapOpensItsPromotionLinkWithoutTheJdApp() throws Exception {
        logIn("13600000002");
        MainActivity main = mainScreen(10003);
        RecyclerView goods = main.findViewById(R.id.fr_shopping_goods_rv);
        assertTrue(waitFor(() -> goods.findViewHolderForAdapterPosition(0) != null));
        goods.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The link is fetched before the screen starts, so the test waits for the started intent.
        assertTrue(waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent web = shadowOf(main).getNextStartedActivity();
        // The intent must target WebviewActivity rather than the JD app. Its URI carries the
        // jd/item path, either plain or URL-encoded.
        assertEquals(web.toUri(0), WebviewActivity.class.getName(), web.getComponent() == null ? null : web.getComponent().getClassName());
        assertTrue(web.toUri(0).contains("jd%2Fitem") || web.toUri(0).contains("jd/item"));
    }
}
