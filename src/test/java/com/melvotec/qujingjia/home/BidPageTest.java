/*
 * Drives the auction page under Robolectric against the in-process test server, checking what it
 * shows for today's auction, an auction whose countdown runs out, a finished auction and the next
 * one. Each test starts the server with server(), sets up users and bids through raw API calls or
 * the BidOutcomesTest helpers, opens the page with open, and checks views by id. Server time moves
 * by adding milliseconds to the static QjjServer.skew, and later steps depend on the earlier
 * shifts, so their order matters. Loads finish asynchronously, so results are polled with waitFor.
 * Pages the auction page opens are built from the intent taken with getNextStartedActivity, which
 * removes that intent from the queue.
 */
package com.melvotec.qujingjia.home;

import static com.melvotec.qujingjia.ShellTestSupport.call;
import static com.melvotec.qujingjia.ShellTestSupport.logIn;
import static com.melvotec.qujingjia.ShellTestSupport.server;
import static com.melvotec.qujingjia.ShellTestSupport.visibleText;
import static com.melvotec.qujingjia.ShellTestSupport.waitFor;
import static com.melvotec.qujingjia.home.BidOutcomesTest.open;
import static com.melvotec.qujingjia.home.BidOutcomesTest.readyBidder;
import static com.melvotec.qujingjia.home.BidOutcomesTest.todayId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.config.AppConfig;
import com.melvotec.qujingjia.manager.UserManager;
import com.melvotec.qujingjia.server.QjjServer;
import com.melvotec.qujingjia.ui.activity.home.AllBidActivity;
import com.melvotec.qujingjia.ui.activity.home.BidPriceActivity;
import com.melvotec.qujingjia.ui.activity.home.GoodDetailActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the auction page shows for today's, a past and the next auction, and the lists it pages through. */
@RunWith(RobolectricTestRunner.class)
public class BidPageTest {

    /**
     * The tests below tell the pages apart by this title: "我来竞价" for today's and past auctions,
     * "下期预告" for the next one.
     */
    static String title(BidPriceActivity page) {
        return ((TextView) page.findViewById(R.id.base_action_bar_title_txt)).getText().toString();
    }

    @Test
    public void todaysAuctionPagesMyBidsAndOpensAllBidsAndSpecs() throws Exception {
        server();
        String id = todayId();
        String token = readyBidder(id, 3);
        BidPriceActivity page = open(id, true);
        assertEquals("我来竞价", title(page));
        // For this bidder the guide overlay is showing when the page opens, and one tap sets it to
        // GONE rather than INVISIBLE.
        View guide = page.findViewById(R.id.ac_bid_price_guide_rl);
        assertEquals(View.VISIBLE, guide.getVisibility());
        guide.performClick();
        assertEquals(View.GONE, guide.getVisibility());

        RecyclerView top10 = page.findViewById(R.id.ac_bid_price_new_bid_rv);
        assertTrue(top10.getAdapter().getItemCount() > 0);
        page.findViewById(R.id.ac_bid_price_top10_refresh_iv).performClick();
        // Both conditions are needed: the loading dialog must have closed and the list must be
        // filled again, so a count left over from before the refresh cannot pass.
        assertTrue(waitFor(() -> !page.loadingDialog.isShowing() && top10.getAdapter().getItemCount() > 0));

        RecyclerView mine = page.findViewById(R.id.ac_bid_price_my_bid_rv);
        // My bids come ten to a page: the first page holds 10 rows and the next page holds the
        // remaining 5.
        assertTrue(waitFor(() -> mine.getAdapter().getItemCount() == 10));
        // Each of my bids shows its own amount.
        JsonObject latest = call("userBid/mybid", "{\"token\":\"" + token + "\",\"activityId\":\"" + id + "\"}")
                .getAsJsonObject("result").getAsJsonArray("record").get(0).getAsJsonObject();
        // The server's first record is compared with adapter position 0, so the list has to keep
        // the server's order. The amount is formatted to two decimals, so 12.5 is expected as
        // "12.50".
        assertEquals(String.format("%.2f", latest.get("bidAmount").getAsDouble()),
                ((TextView) mine.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_sign_bid_amount_tv)).getText().toString());
        // On the first page the first-page control only shows a toast. After the next-page tap,
        // the last-page control shows the last-page toast and the list keeps its 5 rows.
        page.findViewById(R.id.pg_top_page_tv).performClick();
        assertEquals("已经是第一页了", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.pg_next_page_tv).performClick();
        assertTrue(waitFor(() -> mine.getAdapter().getItemCount() == 5));
        page.findViewById(R.id.pg_last_page_tv).performClick();
        assertEquals("已经是最后一页了", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.ac_bid_price_all_bid_tv1).performClick();
        Intent all = shadowOf(page).getNextStartedActivity();
        AllBidActivity allBids = Robolectric.buildActivity(AllBidActivity.class, all).setup().get();
        RecyclerView bids = allBids.findViewById(R.id.ac_all_bid_rv);
        assertTrue(waitFor(() -> bids.getAdapter().getItemCount() > 0));
        // Only the suffix is checked, because the title starts with the auction's stage.
        assertTrue(((TextView) allBids.findViewById(R.id.base_action_bar_title_txt)).getText().toString().endsWith("期全部出价"));

        page.findViewById(R.id.ac_bid_price_standard_tv).performClick();
        GoodDetailActivity specs = Robolectric.buildActivity(GoodDetailActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        WebView web = specs.findViewById(R.id.ac_good_detail_webview);
        String goods = ((TextView) page.findViewById(R.id.ac_bid_price_goods_name_tv)).getText().toString();
        // The details page passes its HTML through loadDataWithBaseURL rather than loading a URL,
        // so the shadow's last data call is what gets checked.
        assertTrue(waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null));
        // The regex drops the opening h3 tag and everything from the closing tag to the end of
        // that line, leaving the heading text: "<h3>Phone</h3><p>x" becomes "Phone". The goods
        // name on the auction page must end with it.
        assertTrue(goods.endsWith(shadowOf(web).getLastLoadDataWithBaseURL().data.replaceAll("</h3>.*|<h3>", "")));
    }

    @Test
    public void auctionPageTurnsToItsResultWhenTheCountdownEnds() throws Exception {
        server();
        // Logged out, the page is seen as a guest sees it.
        UserManager.getInstance().logout();
        JsonObject today = call("activity/activityhome", null).getAsJsonObject("result").getAsJsonObject("todayActivity");
        QjjServer.skew += today.get("endTime").getAsLong() - 15000; // fifteen seconds left
        BidPriceActivity page = open(today.get("activityId").getAsString(), false);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ac_bid_price_bottom_layout).getVisibility());
        View clock = page.findViewById(R.id.ac_bid_price_today_end_time_ll);
        // Non-digits are stripped from the clock, so "00:00:00" becomes "000000" and matches. A
        // clock with no digits at all gives an empty string, which does not match "0+".
        assertTrue(waitFor(() -> visibleText(clock).replaceAll("\\D", "").matches("0+")));
        QjjServer.skew += 15000; // the server's clock catches up with the phone's, which runs faster here
        // The bottom bidding bar goes GONE only after the page has reloaded the auction as ended.
        assertTrue(waitFor(() -> page.findViewById(R.id.ac_bid_price_bottom_layout).getVisibility() == View.GONE));
    }

    @Test
    public void shareIconSharesTheInviteImageFromTheServer() throws Exception {
        server();
        String id = todayId();
        BidOutcomesTest.newBidder();
        BidPriceActivity page = open(id, false);
        // The right-hand action bar text is the share control. It opens an alert dialog whose
        // first list item starts the share.
        page.findViewById(R.id.base_action_right_txt).performClick();
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent chooser = shadowOf(page).getNextStartedActivity();
        // The started intent is a chooser, and the actual send intent travels inside it as
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        // The shared stream is a file URI, and the image must already be written to a non-empty
        // file when the chooser starts.
        assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
    }

    @Test
    public void firstFocusShowsTheInterstitialOfTheSplashsAdNetwork() throws Exception {
        server();
        String id = todayId();
        String mobile = "13900010300";
        // The token is an unclosed JSON prefix. Each call below appends its own fields and the
        // closing brace.
        String token = "{\"token\":\"" + logIn(mobile).getToken() + "\"";
        for (String step : new String[]{"misssions/view", "misssions/sign", "misssions/advert"}) {
            call(step, token + "}");
        }
        call("userBid/saveidcardlastsix", token + ",\"idcardLastsix\":\"31002X\"}");
        call("userBid/randommanybid", token + ",\"activityId\":\"" + id + "\"}");
        logIn(mobile); // now past the guide
        // The same auction is opened once for each ad mode.
        for (int mode = 0; mode <= 1; mode++) {
            AppConfig.mode = mode; // 0 GDT, 1 CSJ
            BidPriceActivity page = open(id, false);
            // The test delivers window focus itself by calling the callback directly, which is
            // what brings up the interstitial.
            page.onWindowFocusChanged(true);
            // Only a showing dialog whose visible text contains "广告" counts.
            assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("广告")));
            ShadowDialog.getLatestDialog().dismiss();
            // Resetting clears the latest dialog, so in the second round the check cannot pass on
            // the first round's dialog.
            ShadowDialog.reset();
        }
    }

    @Test
    public void pastAuctionShowsTheWinnerAndNextAuctionItsStart() throws Exception {
        server();
        UserManager.getInstance().logout();
        JsonObject home = call("activity/activityhome", null).getAsJsonObject("result");
        JsonObject won = home.getAsJsonArray("feelingsRespList").get(0).getAsJsonObject(); // a past auction with its winner's words
        BidPriceActivity past = open(won.get("activityId").getAsString(), false);
        assertEquals("我来竞价", title(past));
        // visibleText on the root view collects all the text the page shows, wherever the winner's
        // name and words are laid out.
        String shown = visibleText(past.findViewById(R.id.ac_bid_price_goods_big_icon).getRootView());
        assertTrue(shown.contains(won.get("nickName").getAsString()));
        assertTrue(shown.contains(won.get("feelings").getAsString()));
        assertEquals(View.VISIBLE, past.findViewById(R.id.ac_bid_price_feelings_ll1).getVisibility());
        // A finished auction has no bottom bidding bar.
        assertEquals(View.GONE, past.findViewById(R.id.ac_bid_price_bottom_layout).getVisibility());
        past.findViewById(R.id.ac_bid_price_all_bid_tv1).performClick();
        AllBidActivity allBids = Robolectric.buildActivity(AllBidActivity.class, shadowOf(past).getNextStartedActivity()).setup().get();
        RecyclerView bids = allBids.findViewById(R.id.ac_all_bid_rv);
        assertTrue(waitFor(() -> bids.getAdapter().getItemCount() > 0));
        // The price label is the server's bidedPrice string with "元" appended, e.g. "88" is shown
        // as "88元".
        assertEquals(won.get("bidedPrice").getAsString() + "元", ((TextView) allBids.findViewById(R.id.ac_all_bid_price_tv)).getText().toString());

        BidPriceActivity next = open(home.getAsJsonObject("tomorrowActivity").get("activityId").getAsString(), false);
        assertEquals("下期预告", title(next));
        assertTrue(((TextView) next.findViewById(R.id.ac_bid_price_tomorrow_descp2_tv)).getText().length() > 0);
        // The test is still logged out, so the next-auction page shows its not-logged-in hint.
        assertEquals(View.VISIBLE, next.findViewById(R.id.ac_bid_price_not_login_hint_rl).getVisibility());
    }
}
