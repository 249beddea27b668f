/*
 * Covers goods search and the shopping order list. The search test checks three cases: a blank
 * keyword changes nothing, a matching keyword narrows the results, and a keyword with no matches
 * swaps the list for the empty view. The order test buys 21 times through the server's JD item
 * page, then checks paging, the status tabs and pull-to-refresh on the order screen.
 */
package com.melvotec.qujingjia.shopping;

import static com.melvotec.qujingjia.ShellTestSupport.click;
import static com.melvotec.qujingjia.ShellTestSupport.logIn;
import static com.melvotec.qujingjia.ShellTestSupport.mainScreen;
import static com.melvotec.qujingjia.ShellTestSupport.next;
import static com.melvotec.qujingjia.ShellTestSupport.server;
import static com.melvotec.qujingjia.ShellTestSupport.type;
import static com.melvotec.qujingjia.ShellTestSupport.visibleText;
import static com.melvotec.qujingjia.ShellTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.model.bean.mine.WxauthResult;
import com.melvotec.qujingjia.ui.activity.MainActivity;
import com.melvotec.qujingjia.ui.activity.shopping.ShoppingOrderActivity;
import com.melvotec.qujingjia.ui.activity.shopping.ShoppingSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class SearchAndOrdersTest {

    @Test
    public void aKeywordFindsGoodsAndAnEmptyOneSendsNothing() throws Exception {
        logIn("13600000011");
        MainActivity main = mainScreen(10003);
        click(main, R.id.fr_shopping_search_rl);
        ShoppingSearchActivity search = next(main, ShoppingSearchActivity.class);
        RecyclerView results = search.findViewById(R.id.ac_shopping_search_rv);
        int before = results.getAdapter().getItemCount();
        // Two spaces count as an empty keyword, so the result count is unchanged after searching
        // them.
        type(search, R.id.search_content_et, "  ");
        click(search, R.id.search_tv);
        assertEquals(before, results.getAdapter().getItemCount());
        type(search, R.id.search_content_et, "数据线");
        click(search, R.id.search_tv);
        assertTrue(waitFor(() -> visibleText(results).contains("数据线") && !visibleText(results).contains("充电宝")));
        type(search, R.id.search_content_et, "冰箱");
        click(search, R.id.search_tv);
        assertTrue(waitFor(() -> search.findViewById(R.id.empty_rl).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, results.getVisibility());
    }

    /** Buys in JD's page, the host program, the way a user does after following a promotion link. */
    private static void buy(WxauthResult me, String skuId) throws Exception {
        // Asks the server's item page to record a purchase of this SKU for this user. The body is
        // read to its end so the request has finished before the method returns.
        try (InputStream in = new URL(server() + "jd/item?skuId=" + skuId + "&u=" + me.getUserId() + "&buy=1").openStream()) {
            while (in.read() >= 0) ;
        }
    }

    @Test
    public void ordersArePagedByStatusTabAndRefresh() throws Exception {
        WxauthResult me = logIn("13600000012");
        // Twenty-one orders fill one page of 20 and spill one order onto the next.
        for (int i = 0; i < 21; i++) buy(me, "10011");
        MainActivity main = mainScreen(10005);
        click(main, R.id.fr_mine_shopping_order_rl);
        ShoppingOrderActivity orders = next(main, ShoppingOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.ac_shopping_order_rv);
        // The first page holds at least 20 orders, each promising 80 points. The visible list text
        // is the failure message.
        assertTrue(visibleText(list), waitFor(() -> list.getAdapter().getItemCount() >= 20 && visibleText(list).contains("预计奖励80积分")));
        int firstPage = list.getAdapter().getItemCount();
        // Scrolling to the end of page 1 brings page 2.
        assertTrue(waitFor(() -> {
            list.scrollBy(0, 5000);
            return list.getAdapter().getItemCount() == firstPage + 1;
        }));
        // The cancel tab has none of these orders, so it shows the no-orders text.
        click(orders, R.id.ac_shopping_order_cancel_rl);
        assertTrue(waitFor(() -> visibleText(list).contains("暂无订单")));
        // A pull to refresh reloads the tab that is shown.
        SwipeRefreshLayout refresh = orders.findViewById(R.id.ac_shopping_order_refresh_layout);
        // What a pull does: the spinner shows and the layout calls its listener.
        refresh.setRefreshing(true);
        // After the spinner is turned on by hand, the layout's private listener field is read by
        // reflection and called, as a real pull gesture would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // Refreshing ends when the reload returns. The shown tab is still the empty cancel tab,
        // and switching to the all tab brings the orders back.
        assertTrue(waitFor(() -> !refresh.isRefreshing()));
        assertTrue(visibleText(list).contains("暂无订单"));
        click(orders, R.id.ac_shopping_order_all_select_rl);
        assertTrue(waitFor(() -> visibleText(list).contains("预计奖励80积分")));
    }
}
