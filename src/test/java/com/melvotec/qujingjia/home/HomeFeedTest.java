/*
 * Drives the home tab of the main activity, opened with the "init_fragment" extra 10001, along
 * with the summary, testimonial list and testimonial preview pages, against the test server. Tests
 * compare the feed with the server's activity/activityhome answer and follow taps through the
 * intents the activities start. They end today's countdown by moving QjjServer.skew. Taps on the
 * home tab are spaced with aSecondLater because repeat taps within a second are dropped. Rows are
 * tapped through tapRow, which lays the list out first so the row's view holder exists. One test
 * points ApiConfig.apiUrl at an unreachable address while the activity is built, to reach the
 * load-failure page and its retry.
 */
package com.melvotec.qujingjia.home;

import static com.melvotec.qujingjia.ShellTestSupport.call;
import static com.melvotec.qujingjia.ShellTestSupport.logIn;
import static com.melvotec.qujingjia.ShellTestSupport.server;
import static com.melvotec.qujingjia.ShellTestSupport.visibleText;
import static com.melvotec.qujingjia.ShellTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.api.ApiConfig;
import com.melvotec.qujingjia.server.QjjServer;
import com.melvotec.qujingjia.ui.activity.MainActivity;
import com.melvotec.qujingjia.ui.activity.WebviewActivity;
import com.melvotec.qujingjia.ui.activity.home.BidPriceActivity;
import com.melvotec.qujingjia.ui.activity.home.FeelingsListActivity;
import com.melvotec.qujingjia.ui.activity.home.FeelingsPreviewActivity;
import com.melvotec.qujingjia.ui.activity.home.SummaryActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home tab's feed, and the past auctions and testimonials it leads to. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    /**
     * Returns the class name of the next started activity and removes that intent from the queue,
     * so each call sees the intent from one tap.
     */
    static String next(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** The home taps drop a second tap within a second (ClickThrottle). */
    static void aSecondLater() throws InterruptedException {
        // Both the paused main looper and real time move 1100 ms, 100 ms past the one-second
        // window, so the next tap counts whichever clock the throttle reads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Thread.sleep(1100);
    }

    static void tapRow(RecyclerView list, int position) {
        // Scrolling and then an explicit measure and a 480 by 4000 px layout make the RecyclerView
        // bind the target row. Without that pass, findViewHolderForAdapterPosition returns null
        // and the click throws.
        list.scrollToPosition(position);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void homeFeedShowsTheAuctionsAndOpensThem() throws Exception {
        server();
        // The phone-state and storage permissions are granted before the main activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        JsonObject home = call("activity/activityhome", null).getAsJsonObject("result");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("init_fragment", 10001)).setup().get();
        RecyclerView feelings = main.findViewById(R.id.fr_home_bid_feelings_rv);
        assertTrue(waitFor(() -> feelings.getAdapter().getItemCount() > 0));
        String page = visibleText(main.findViewById(R.id.fr_home_today_goods_big_icon).getRootView());
        assertTrue(page.contains(home.getAsJsonObject("todayActivity").get("goodsName").getAsString()));
        // The next auction's stage appears in the form "[" + stage + "期] ", so stage 12 reads
        // "[12期] ".
        assertTrue(page.contains("[" + home.getAsJsonObject("tomorrowActivity").get("stage").getAsString() + "期] "));
        assertTrue(main.findViewById(R.id.fr_home_feature_content4).isShown());
        assertTrue(main.findViewById(R.id.fr_home_feature_content34_line).isShown());
        TextView seconds = main.findViewById(R.id.fr_home_today_end_time_second_tv2);
        String before = seconds.getText().toString();
        // The seconds digit changing proves the countdown is ticking.
        assertTrue(waitFor(() -> !seconds.getText().toString().equals(before)));

        main.findViewById(R.id.fr_home_today_low_price_tv).performClick();
        Intent bid = shadowOf(main).getNextStartedActivity();
        assertEquals(BidPriceActivity.class.getName(), bid.getComponent().getClassName());
        assertEquals(home.getAsJsonObject("todayActivity").get("activityId").getAsString(), bid.getStringExtra("activityId"));
        // Each of the four feature entries opens the web page activity. Each tap waits a second
        // first, or the throttle would drop it.
        for (int feature : new int[]{R.id.fr_home_feature_content1, R.id.fr_home_feature_content2, R.id.fr_home_feature_content3, R.id.fr_home_feature_content4}) {
            aSecondLater();
            main.findViewById(feature).performClick();
            assertEquals(WebviewActivity.class.getName(), next(main));
        }
        aSecondLater();
        RecyclerView ended = main.findViewById(R.id.fr_home_yesterday_activity_rv);
        // The last row of the ended-auctions list is the one that opens the summary page.
        tapRow(ended, ended.getAdapter().getItemCount() - 1);
        assertEquals(SummaryActivity.class.getName(), next(main));
        tapRow(feelings, 0);
        assertEquals(FeelingsPreviewActivity.class.getName(), next(main));
        aSecondLater();
        main.findViewById(R.id.fr_home_more_feelings_tv).performClick();
        assertEquals(FeelingsListActivity.class.getName(), next(main));
    }

    @Test
    public void unreachableFeedShowsTheErrorPageUntilRetriedAndAVipSeesTheBadge() throws Exception {
        server();
        String code = logIn("13900010400").getInviteCode();
        for (int i = 1; i <= 3; i++) { // three invited friends who bid make a level 2 VIP
            String friend = "1390001040" + i;
            call("public/smscode", "{\"mobile\":\"" + friend + "\"}");
            // Registers through the server's registration page, using the code the server put in
            // its outbox for that number and the inviter's code.
            WonItemTest.page(server() + "registPage/register?mobile=" + friend + "&code=" + QjjServer.outbox.get(friend) + "&inviteCode=" + code);
            BidOutcomesTest.readyBidderAs(friend, BidOutcomesTest.todayId(), 1);
        }
        // Logs back in as the inviter, now with three bidding friends.
        logIn("13900010400");
        String api = ApiConfig.apiUrl;
        // The bad URL is in place only while the activity is built. It is restored before the
        // retry, so the retry reaches the server.
        ApiConfig.apiUrl = "http://127.0.0.1:9/"; // nothing listens there
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("init_fragment", 10001)).setup().get();
        ApiConfig.apiUrl = api;
        View failed = main.findViewById(R.id.main_loading_failed_text_view);
        assertTrue(waitFor(failed::isShown));
        // While the feed has failed, the VIP badge is not shown either.
        assertFalse(main.findViewById(R.id.ac_main_vip_update_rl).isShown());
        // Tapping the failure text reloads the feed and the badge together.
        failed.performClick();
        TextView name = main.findViewById(R.id.fr_home_today_goods_name_tv);
        assertTrue(waitFor(() -> name.isShown() && name.getText().length() > 0));
        assertTrue(main.findViewById(R.id.ac_main_vip_update_rl).isShown());
    }

    @Test
    public void feedReloadsWhenTodaysCountdownEnds() throws Exception {
        server();
        QjjServer.skew += call("activity/activityhome", null).getAsJsonObject("result")
                .getAsJsonObject("todayActivity").get("endTime").getAsLong() - 15000; // fifteen seconds left, however slow the start
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("init_fragment", 10001)).setup().get();
        // The next auction's name is what changes when the feed reloads after today's auction
        // ends.
        TextView stage = main.findViewById(R.id.fr_home_tomorrow_goods_name_tv);
        assertTrue(waitFor(() -> stage.getText().length() > 0));
        String before = stage.getText().toString();
        View clock = main.findViewById(R.id.fr_home_today_end_time_ll);
        // Same check as on the auction page: all digits zero means the countdown has reached its
        // end.
        assertTrue(waitFor(() -> visibleText(clock).replaceAll("\\D", "").matches("0+")));
        QjjServer.skew += 15000; // the server's clock catches up with the phone's, which runs faster here
        // The feed has reloaded once the name differs from its value before the countdown ended.
        assertTrue(waitFor(() -> !stage.getText().toString().equals(before)));
    }

    @Test
    public void pastAuctionsAndTestimonialsOpenTheirPages() throws Exception {
        server();
        JsonObject home = call("activity/activityhome", null).getAsJsonObject("result");
        String yesterday = home.getAsJsonObject("yesterdayActivity").get("activityId").getAsString();
        SummaryActivity summary = Robolectric.buildActivity(SummaryActivity.class,
                new Intent().putExtra("activityId", yesterday)).setup().get();
        RecyclerView past = summary.findViewById(R.id.ac_summary_activity_rv);
        // More than one past auction is needed, so the list holds more than the one being opened.
        assertTrue(waitFor(() -> past.getAdapter().getItemCount() > 1));
        tapRow(past, 0);
        assertEquals(BidPriceActivity.class.getName(), next(summary));

        // Each round wins, picks up and pays for a fresh auction. It then moves three hours on so
        // the item counts as received, and writes a testimonial with its own picture path, img/p0
        // to img/p9.
        for (int i = 0; i < 10; i++) { // more testimonials than a page holds
            String[] won = WonItemTest.win();
            WonItemTest.pickUp(won);
            WonItemTest.page(server() + "user/pay/wappay?outTradeNo=BL" + won[0] + "&confirm=1&token=" + won[1]);
            QjjServer.skew += 3 * 3600000L;
            call("userBillLading/writefeelings", "{\"token\":\"" + won[1] + "\",\"billLadingId\":\"BL" + won[0] + "\",\"content\":\"收到了很满意\",\"picPath\":\"" + server() + "img/p" + i + "\"}");
        }
        FeelingsListActivity list = Robolectric.buildActivity(FeelingsListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.ac_feelings_list_rv);
        // The first page of testimonials holds ten rows.
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 10));
        rows.scrollBy(0, 4000); // to the end of the first page
        // Scrolling past the tenth row loads the next page. A count above 11 means rows from that
        // page plus the footer row.
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() > 11)); // the next page and the footer
        tapRow(rows, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(FeelingsPreviewActivity.class.getName(), open.getComponent().getClassName());
        FeelingsPreviewActivity preview = Robolectric.buildActivity(FeelingsPreviewActivity.class, open).setup().get();
        View photo = preview.findViewById(R.id.ac_feelings_preview_pics_iv1);
        assertTrue(waitFor(() -> photo.getVisibility() == View.VISIBLE));
        // The preview shows the auction's stage in the "期] " form.
        assertTrue(visibleText(photo.getRootView()).contains("期] "));
        preview.findViewById(R.id.ac_feelings_preview_good_name_tv).performClick();
        assertEquals(BidPriceActivity.class.getName(), next(preview));
    }
}
