/*
 * Exercises the auction page, BidPriceActivity, against the test server for each kind of answer to
 * a bid. These cover a logged-out or mid-guide user being redirected, a refused bid on an ended
 * auction, ID entry followed by price rounds and a coupon, colliding prices shown in a KO dialog
 * chosen by their count, the round limit offering an unlock, and a lack of points. Helpers set up
 * each user directly through server calls (ID digits, bid rounds, unlocks), so the page opens in
 * the wanted state. The page is opened with the extras Guide2Activity sends, and each bid waits
 * for the loading dialog to close.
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

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.manager.UserManager;
import com.melvotec.qujingjia.model.bean.home.BidRandomEntityResult;
import com.melvotec.qujingjia.model.bean.mine.WxauthResult;
import com.melvotec.qujingjia.ui.activity.MainActivity;
import com.melvotec.qujingjia.ui.activity.home.BidPriceActivity;
import com.melvotec.qujingjia.ui.activity.home.CouponActivity;
import com.melvotec.qujingjia.server.QjjServer;
import com.melvotec.qujingjia.ui.activity.mine.Guide1Activity;
import com.melvotec.qujingjia.ui.activity.mine.Guide2Activity;
import com.melvotec.qujingjia.ui.activity.mine.WalletActivity;
import com.melvotec.qujingjia.ui.activity.mine.WxauthActivity;
import com.melvotec.qujingjia.widget.dialog.IdCardDialog;
import com.melvotec.qujingjia.widget.dialog.KoPriceDialog;
import com.melvotec.qujingjia.widget.dialog.StrikeKoPriceDialog;
import com.melvotec.qujingjia.widget.dialog.UnlockBidDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Placing a bid on today's auction, and each answer the auction page handles. */
@RunWith(RobolectricTestRunner.class)
public class BidOutcomesTest {
    /**
     * The post-increment hands out the current number and moves on, so the first bidder is
     * 13900010100 and the next 13900010101.
     */
    private static long phone = 13900010100L;

    static String todayId() throws Exception {
        // Reads result.todayActivity.activityId from the home call, made with a null body.
        return call("activity/activityhome", null).getAsJsonObject("result").getAsJsonObject("todayActivity").get("activityId").getAsString();
    }

    /** The auction page as Guide2Activity opens it for a user on the guide (isGuide, the points to award). */
    static BidPriceActivity open(String activityId, boolean guide) throws Exception {
        // The points are passed as the string "30", as Guide2Activity does.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BidPriceActivity.class)
                .putExtra("activityId", activityId).putExtra("isGuide", guide).putExtra("jifen", "30");
        BidPriceActivity page = Robolectric.buildActivity(BidPriceActivity.class, intent).setup().get();
        TextView name = page.findViewById(R.id.ac_bid_price_goods_name_tv);
        // The page counts as ready once the goods name is filled in and loadingDialog is hidden;
        // bidding earlier would overlap the first load.
        assertTrue(waitFor(() -> name.getText().length() > 0 && !page.loadingDialog.isShowing()));
        return page;
    }

    static WxauthResult newBidder() throws Exception {
        return logIn("" + phone++);
    }

    /** A bidder who gave the last six ID digits and placed the given rounds already. */
    static String readyBidder(String activityId, int rounds) throws Exception {
        // Takes the next number from the counter, so each call gets a fresh user.
        return readyBidderAs("" + phone++, activityId, rounds);
    }

    static String readyBidderAs(String mobile, String activityId, int rounds) throws Exception {
        String token = logIn(mobile).getToken();
        // Saving the last six ID digits up front keeps the ID dialog, which a fresh bidder gets in
        // the coupon test, from appearing.
        call("userBid/saveidcardlastsix", "{\"token\":\"" + token + "\",\"idcardLastsix\":\"31002X\"}");
        for (int i = 0; i < rounds; i++) {
            // Each call places one round on the server; three rounds bring the user to the limit
            // used in roundLimitOffersTheUnlockForPoints.
            call("userBid/randommanybid", "{\"token\":\"" + token + "\",\"activityId\":\"" + activityId + "\"}");
        }
        return token;
    }

    static void bid(BidPriceActivity page) throws Exception {
        page.findViewById(R.id.ac_bid_price_bid_price_btn).performClick();
        // Callers read the outcome only after the request has finished and the loading dialog has
        // closed.
        assertTrue(waitFor(() -> !page.loadingDialog.isShowing()));
    }

    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Gives an empty string when no dialog is up, so the contains checks fail without a null
        // check.
        return d != null && d.isShowing() ? visibleText(d.getWindow().getDecorView()) : "";
    }

    @Test
    public void loggedOutOrNewUserIsSentToLoginOrTheGuide() throws Exception {
        server();
        // With no user the page shows the not-logged-in hint, and the bid button leads to
        // WxauthActivity.
        UserManager.getInstance().logout();
        BidPriceActivity page = open(todayId(), false);
        assertTrue(visibleText(page.findViewById(R.id.ac_bid_price_not_login_hint_rl)).contains("立即注册"));
        page.findViewById(R.id.ac_bid_price_bid_price_btn).performClick();
        assertEquals(WxauthActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        newBidder();
        page = open(todayId(), false);
        page.findViewById(R.id.ac_bid_price_bid_price_btn).performClick();
        // A new user who has not started the guide is sent to Guide1; with guide status 2 the same
        // button leads to Guide2.
        assertEquals(Guide1Activity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        UserManager.getInstance().setGuideStatus(2); // the first guide done
        page.findViewById(R.id.ac_bid_price_bid_price_btn).performClick();
        assertEquals(Guide2Activity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bidOnAnAuctionThatHasJustEndedIsRefusedWithTheServersWord() throws Exception {
        server();
        String id = todayId();
        readyBidder(id, 0);
        BidPriceActivity page = open(id, true);
        // Moving the server clock a day ahead after the page has loaded leaves the page showing a
        // running auction that the server has closed.
        QjjServer.skew += 24 * 3600000L;
        bid(page);
        assertEquals("活动未在进行中", ShadowToast.getTextOfLatestToast());
        // The button stays clickable after the refusal so the bid can be tried again.
        assertTrue(page.findViewById(R.id.ac_bid_price_bid_price_btn).isClickable());
    }

    @Test
    public void bidAsksForTheIdCardThenFlipsThePricesAndOpensTheCoupon() throws Exception {
        server();
        newBidder();
        BidPriceActivity page = open(todayId(), true);
        // newBidder saved no ID digits, so this first bid opens IdCardDialog.
        bid(page);
        Dialog idCard = ShadowDialog.getLatestDialog();
        assertTrue(idCard instanceof IdCardDialog);
        idCard.findViewById(R.id.confirm_btn).performClick();
        assertEquals("身份证号码不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) idCard.findViewById(R.id.id_card_et)).setText("12345");
        // A five-digit value is refused as malformed, and then a full 18-character number is
        // accepted and closes the dialog.
        idCard.findViewById(R.id.confirm_btn).performClick();
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        ((EditText) idCard.findViewById(R.id.id_card_et)).setText("110101199001011234");
        idCard.findViewById(R.id.confirm_btn).performClick();
        assertTrue(waitFor(() -> !idCard.isShowing()));
        assertEquals("信息保存成功，请继续出价。", ShadowToast.getTextOfLatestToast());

        // Each round shows ten prices, of which tv9 is the last; once that is visible and the
        // panel is enabled, tapping the panel hides it.
        for (int round = 1; round <= 2; round++) {
            bid(page);
            TextView lastPrice = page.findViewById(R.id.ac_bid_price_bid_price10_tv9);
            View panel = page.findViewById(R.id.ac_bid_price_bid_result_rl);
            assertTrue(waitFor(() -> lastPrice.getVisibility() == View.VISIBLE && panel.isEnabled()));
            // Each price must have two decimals, such as 12.34.
            assertTrue(lastPrice.getText().toString().matches("\\d+\\.\\d\\d"));
            panel.performClick();
            assertTrue(waitFor(() -> panel.getVisibility() == View.GONE));
        }
        // ten bids earn a coupon: the panel tap opened the coupon dialog, and opening it the coupon page
        Dialog coupon = ShadowDialog.getLatestDialog();
        coupon.findViewById(R.id.open_coupon_view).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CouponActivity.class.getName(), next.getComponent().getClassName());
        CouponActivity couponPage = Robolectric.buildActivity(CouponActivity.class, next).setup().get();
        TextView money = couponPage.findViewById(R.id.ac_coupon_money_tv);
        // Ten bids earned a coupon worth 0.50.
        assertTrue(waitFor(() -> money.getText().toString().equals("¥0.50")));
        couponPage.findViewById(R.id.base_action_right_txt).performClick();
        assertEquals(WalletActivity.class.getName(), shadowOf(couponPage).getNextStartedActivity().getComponent().getClassName());
        couponPage.findViewById(R.id.ac_coupon_continue_bid_tv).performClick();
        // Continuing sets RESULT_OK on the coupon page; that result is then handed back to the
        // auction page, which moves the guide status on to 3.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(couponPage).getResultCode());
        shadowOf(page).receiveResult(next, android.app.Activity.RESULT_OK, new Intent());
        assertEquals(3, UserManager.getInstance().getGuideStatus());
    }

    @Test
    public void pricesThatCollideWithOthersShowTheKoDialogBySize() throws Exception {
        server();
        String id = todayId();
        String token = readyBidder(id, 0);
        BidPriceActivity page = open(id, true);
        // The server draws each price at random and offers no way to choose one, so no collision can
        // be arranged: its real answer to this bid is given the entries it lists for one (rank, name, amount).
        for (int n : new int[]{2, 4}) {
            // A real answer from the server, whose result gets a koPriceInfoList with n entries
            // before it is passed to showRandomBid.
            JsonObject answer = call("userBid/randommanybid", "{\"token\":\"" + token + "\",\"activityId\":\"" + id + "\"}");
            JsonArray ko = new JsonArray();
            for (int i = 1; i <= n; i++) {
                // For n = 2 this adds ranks 1 and 2 with the amounts "0.01" and "0.02".
                ko.add(new JsonParser().parse("{\"rank\":" + i + ",\"nickName\":\"对手" + i + "\",\"bidAmount\":\"0.0" + i + "\"}"));
            }
            answer.getAsJsonObject("result").add("koPriceInfoList", ko);
            page.showRandomBid(new Gson().fromJson(answer, BidRandomEntityResult.class));
            // Fewer than four collisions bring StrikeKoPriceDialog and four bring KoPriceDialog,
            // so n = 2 and n = 4 cover one case each.
            Class<?> expected = n < 4 ? StrikeKoPriceDialog.class : KoPriceDialog.class;
            assertTrue(waitFor(() -> expected.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing()));
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The dialog lists one row for each entry added.
            assertEquals(n, ((RecyclerView) dialog.findViewById(R.id.dialog_ko_rv)).getAdapter().getItemCount());
            dialog.findViewById(R.id.dialog_ko_good_tv).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void roundLimitOffersTheUnlockForPoints() throws Exception {
        server();
        String id = todayId();
        // Three rounds are already placed, so the first bid from the page hits the limit.
        readyBidder(id, 3);
        BidPriceActivity page = open(id, true);
        bid(page);
        Dialog unlock = ShadowDialog.getLatestDialog();
        assertTrue(unlock instanceof UnlockBidDialog);
        assertTrue(dialogText().contains("本期已出价3轮"));
        // The cancel side is labelled with the unlock price in points.
        assertEquals("50积分", ((TextView) unlock.findViewById(R.id.cancel_tv)).getText().toString());
        unlock.findViewById(R.id.confirm_btn).performClick(); // share the invite page instead
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent send = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text links to the invite page with this activity and an invite code, and the
        // test checks that the token is not in it.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("wechat/invitePage?type=WXUL&activityId=" + id + "&inviteCode="));
        assertFalse(send.getStringExtra(Intent.EXTRA_TEXT).contains(UserManager.getInstance().getToken()));
        assertTrue(waitFor(() -> !page.loadingDialog.isShowing()));
        // Sharing does not lift the limit, so bidding again opens a new UnlockBidDialog.
        bid(page);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again instanceof UnlockBidDialog && again != unlock);
        // Paying points through cancel_ll unlocks more rounds; after the success toast the next
        // bid shows prices again.
        again.findViewById(R.id.cancel_ll).performClick();
        assertTrue(waitFor(() -> !again.isShowing() && !page.loadingDialog.isShowing()));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("成功"));
        bid(page);
        TextView firstPrice = page.findViewById(R.id.ac_bid_price_bid_price10_tv1);
        assertTrue(waitFor(() -> firstPrice.getVisibility() == View.VISIBLE));
    }

    @Test
    public void pointsSpentElsewhereFailTheBidAndTooFewPointsLeadToEarning() throws Exception {
        server();
        String id = todayId();
        String token = readyBidder(id, 0);
        BidPriceActivity page = open(id, true);
        // Ten unlocks spent through the server directly leave the page holding a points balance it
        // loaded before they were spent.
        for (int i = 0; i < 10; i++) {
            call("userBid/unlock", "{\"token\":\"" + token + "\",\"activityId\":\"" + id + "\"}");
        }
        bid(page);
        // The server refuses the bid, and the dialog says the bid failed for lack of points.
        assertTrue(dialogText().contains("出价失败"));
        assertTrue(dialogText().contains("积分不足"));
        ShadowDialog.getLatestDialog().findViewById(R.id.ds_dialog_confirm_button).performClick();
        assertTrue(page.findViewById(R.id.ac_bid_price_bid_price_btn).isClickable());

        // Opening the page again loads the lowered balance, so the page now refuses the bid
        // itself, naming the 50 points a round costs.
        page = open(id, true);
        page.findViewById(R.id.ac_bid_price_bid_price_btn).performClick();
        assertTrue(dialogText().contains("您的积分不足50，")); // what a round of bids costs
        ShadowDialog.getLatestDialog().findViewById(R.id.ds_dialog_confirm_button).performClick();
        Intent earn = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), earn.getComponent().getClassName());
        // Confirming leads to MainActivity with init_fragment 10004, the earn-points list that
        // EarnPointsTest opens the same way.
        assertEquals(10004, earn.getIntExtra("init_fragment", 0));
    }
}
