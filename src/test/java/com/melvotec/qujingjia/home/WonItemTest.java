/*
 * Covers the my-bids tab and what follows winning an auction: picking the item up with a real name
 * and an address, paying, the bill-of-lading pages and a testimonial with photos. win() makes one
 * bidder the only entrant on a fresh auction and moves the server a day on so the auction ends.
 * pickUp and the wappay page drive the same steps directly when a test is about a later screen.
 * Every test steers server time through the static QjjServer.skew, a day per auction and hours for
 * shipping and delivery, so calls must run in the order written. Pages launched for a result are
 * built from the captured intent, and their results are handed back with receiveResult.
 */
package com.melvotec.qujingjia.home;

import static com.melvotec.qujingjia.ShellTestSupport.call;
import static com.melvotec.qujingjia.ShellTestSupport.logIn;
import static com.melvotec.qujingjia.ShellTestSupport.server;
import static com.melvotec.qujingjia.ShellTestSupport.visibleText;
import static com.melvotec.qujingjia.ShellTestSupport.waitFor;
import static com.melvotec.qujingjia.home.BidOutcomesTest.dialogText;
import static com.melvotec.qujingjia.home.BidOutcomesTest.open;
import static com.melvotec.qujingjia.home.BidOutcomesTest.readyBidder;
import static com.melvotec.qujingjia.home.BidOutcomesTest.readyBidderAs;
import static com.melvotec.qujingjia.home.BidOutcomesTest.todayId;
import static com.melvotec.qujingjia.home.HomeFeedTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorritor.api.AuthBuilder;
import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.server.QjjServer;
import com.melvotec.qujingjia.ui.activity.MainActivity;
import com.melvotec.qujingjia.ui.activity.WebviewActivity;
import com.melvotec.qujingjia.ui.activity.home.BidPriceActivity;
import com.melvotec.qujingjia.ui.activity.home.CreateAddressActivity;
import com.melvotec.qujingjia.ui.activity.home.PayMethodActivity;
import com.melvotec.qujingjia.ui.activity.home.PickUpGoodsActivity;
import com.melvotec.qujingjia.ui.activity.home.RealNameActivity;
import com.melvotec.qujingjia.ui.activity.home.WriteFeelingsActivity;
import com.melvotec.qujingjia.ui.activity.home.WriteFeelingsSuccessActivity;
import com.melvotec.qujingjia.ui.activity.mine.BillLadingDetailActivity;
import com.melvotec.qujingjia.ui.activity.mine.BillLadingListActivity;
import com.melvotec.qujingjia.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My bids, and a won item picked up (address, real name) and paid. */
@RunWith(RobolectricTestRunner.class)
public class WonItemTest {
    /**
     * 86,400,000 ms. The L suffix makes DAY and products such as 3 * DAY long arithmetic.
     */
    static final long DAY = 24 * 3600000L;

    /** A bidder alone on a fresh auction, which then ends: {auction id, token}. */
    static String[] win() throws Exception {
        // A day forward gives todayId() a new auction with no other bids. The second day ends it,
        // leaving the single bidder as the winner.
        server();
        QjjServer.skew += DAY;
        String id = todayId();
        String token = readyBidder(id, 1);
        QjjServer.skew += DAY;
        return new String[]{id, token};
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views and first
        // loads have begun when it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static MainActivity myBidsTab() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Extra 10002 opens the my-bids tab. The permissions are granted before each build.
        return start(MainActivity.class, new Intent().putExtra("init_fragment", 10002).putExtra("myBidType", ""));
    }

    @Test
    public void myBidsTabListsTheAuctionsAndLeadsToThem() throws Exception {
        server();
        String token = "{\"token\":\"" + logIn("13900010200").getToken() + "\"";
        MainActivity main = myBidsTab();
        TextView empty = main.findViewById(R.id.empty_tv);
        // With no bids, the empty view shows its message, and its button opens today's auction.
        assertTrue(waitFor(() -> empty.isShown() && empty.getText().toString().startsWith("您还没参与过出价")));
        main.findViewById(R.id.empty_btn).performClick();
        assertEquals(todayId(), shadowOf(main).getNextStartedActivity().getStringExtra("activityId"));

        call("userBid/saveidcardlastsix", token + ",\"idcardLastsix\":\"31002X\"}");
        // Eleven days each add one more auction with a bid: the daily sign call followed by
        // randommanybid on that day's auction.
        for (int day = 0; day < 11; day++) { // more auctions than a page holds
            QjjServer.skew += DAY;
            call("misssions/sign", token + "}");
            call("userBid/randommanybid", token + ",\"activityId\":\"" + todayId() + "\"}");
        }
        main = myBidsTab();
        RecyclerView all = main.findViewById(R.id.fr_my_bid_activities_rv);
        assertTrue(waitFor(() -> all.isShown() && all.getAdapter().getItemCount() >= 10));
        // The size of the first page is recorded, so a later increase shows that scrolling loaded
        // the next page.
        int firstPage = all.getAdapter().getItemCount();
        all.scrollBy(0, 8000);
        assertTrue(waitFor(() -> all.getAdapter().getItemCount() > firstPage));

        String[] won = win();
        main = myBidsTab();
        RecyclerView list = main.findViewById(R.id.fr_my_bid_activities_rv);
        // The rows shown after this filter tap must include the auction just won as the first row.
        main.findViewById(R.id.fr_my_bid_activities_bid_select_tv).performClick();
        assertTrue(waitFor(() -> list.isShown() && list.getAdapter().getItemCount() >= 1));
        tapRow(list, 0);
        assertEquals(won[0], shadowOf(main).getNextStartedActivity().getStringExtra("activityId"));

        // Of two bidders on one auction, the one who lost reads it as lost.
        QjjServer.skew += DAY;
        // Two bidders each take one bid on the same new auction. Another day ends it.
        String contested = todayId(), first = readyBidderAs("13900010201", contested, 1);
        readyBidderAs("13900010202", contested, 1);
        QjjServer.skew += DAY;
        // selfBided on the ended auction, as the first bidder sees it, tells which of the two won.
        // The other one is logged in.
        boolean firstWon = call("activity/active", "{\"token\":\"" + first + "\",\"activityId\":\"" + contested + "\"}")
                .getAsJsonObject("result").getAsJsonObject("previousActivityResp").get("selfBided").getAsBoolean();
        logIn(firstWon ? "13900010202" : "13900010201");
        main = myBidsTab();
        RecyclerView lost = main.findViewById(R.id.fr_my_bid_activities_rv);
        assertTrue(waitFor(() -> lost.isShown() && lost.findViewHolderForAdapterPosition(0) != null));
        View row = lost.findViewHolderForAdapterPosition(0).itemView;
        // The losing row shows the not-won label and hides the price.
        assertTrue(row.findViewById(R.id.item_un_bid_tv).isShown());
        assertFalse(row.findViewById(R.id.item_bid_price_tv).isShown());
    }

    @Test
    public void wonItemIsPickedUpWithAddressAndRealNameThenPaid() throws Exception {
        String[] won = win();
        BidPriceActivity auction = open(won[0], false);
        TextView order = auction.findViewById(R.id.ac_bid_price_order_status_tv);
        // A won auction that has not been picked up offers "去提货".
        assertEquals("去提货", order.getText().toString());
        order.performClick();
        PickUpGoodsActivity pickUp = start(PickUpGoodsActivity.class, shadowOf(auction).getNextStartedActivity());
        TextView submit = pickUp.findViewById(R.id.ac_pick_up_goods_submit_tv);
        TextView goods = pickUp.findViewById(R.id.ac_pick_up_goods_name_tv);
        assertTrue(waitFor(() -> goods.getText().length() > 0));
        submit.performClick();
        // Real name is checked before the address, so this toast comes first.
        assertEquals("请先实名认证", ShadowToast.getTextOfLatestToast());

        pickUp.findViewById(R.id.ac_pick_up_goods_real_name_rl).performClick();
        // The captured intent keeps its request code, which receiveResult uses to return the
        // real-name result to this page.
        ShadowActivity.IntentForResult toRealName = shadowOf(pickUp).getNextStartedActivityForResult();
        RealNameActivity realName = start(RealNameActivity.class, toRealName.intent);
        ((TextView) realName.findViewById(R.id.ac_real_name_name_et)).setText("张三");
        ((TextView) realName.findViewById(R.id.ac_real_name_id_card_et)).setText("11010519491231002X");
        // The listener is cleared, so the wait below only succeeds once this tap has set a new
        // one.
        AuthBuilder.listener = null;
        realName.findViewById(R.id.ac_real_name_face_ll).performClick();
        assertTrue(waitFor(() -> AuthBuilder.listener != null));
        // the face check runs in the SDK; its backend tells the server, the SDK tells the screen
        call("callback/udCredit/notify_recv.do", "{\"partner_order_id\":\"" + AuthBuilder.PARTNER_ORDER_NUMBER + "\",\"result_auth\":\"T\"}");
        AuthBuilder.listener.onResult(9, "{\"success\":true,\"suggest_result\":\"T\",\"message\":\"ok\",\"verify_status\":\"1\"}");
        assertEquals(Activity.RESULT_OK, shadowOf(realName).getResultCode());
        shadowOf(pickUp).receiveResult(toRealName.intent, Activity.RESULT_OK, shadowOf(realName).getResultIntent());
        assertEquals("张三", ((TextView) pickUp.findViewById(R.id.ac_pick_up_goods_real_name_tv)).getText().toString());
        submit.performClick();
        // With a real name in place, the missing address is the next refusal.
        assertEquals("请先添加收货地址", ShadowToast.getTextOfLatestToast());

        pickUp.findViewById(R.id.ac_pick_up_goods_no_address_rl).performClick();
        ShadowActivity.IntentForResult toAddress = shadowOf(pickUp).getNextStartedActivityForResult();
        CreateAddressActivity address = start(CreateAddressActivity.class, toAddress.intent);
        fillAddress(address);
        assertTrue(waitFor(address::isFinishing));
        assertEquals("收货地址保存成功！", ShadowToast.getTextOfLatestToast());
        // Address creation returns no data; the pick-up page reloads the address itself.
        shadowOf(pickUp).receiveResult(toAddress.intent, Activity.RESULT_OK, null);
        assertTrue(waitFor(() -> visibleText(pickUp.findViewById(R.id.ac_pick_up_goods_address_rl)).contains("李四")));

        submit.performClick();
        // A complete submit finishes the pick-up page and starts the payment method page.
        assertTrue(waitFor(pickUp::isFinishing));
        Intent toPay = shadowOf(pickUp).getNextStartedActivity();
        assertEquals(PayMethodActivity.class.getName(), toPay.getComponent().getClassName());
        pay(toPay, won[1]);

        BidPriceActivity after = open(won[0], false);
        TextView paid = after.findViewById(R.id.ac_bid_price_order_status_tv);
        // After payment the auction page offers the bill of lading instead.
        assertEquals("查看提货单", paid.getText().toString());
        paid.performClick();
        Activity bill = start(BillLadingDetailActivity.class, shadowOf(after).getNextStartedActivity());
        assertTrue(waitFor(() -> visibleText(bill.getWindow().getDecorView()).contains("已支付，等待发货")));
    }

    @Test
    public void receivedItemGetsATestimonialWithAPhoto() throws Exception {
        String[] won = win();
        pickUp(won);
        PickUpGoodsActivity again = start(PickUpGoodsActivity.class, new Intent().putExtra("activityId", won[0]));
        View submitAgain = again.findViewById(R.id.ac_pick_up_goods_submit_tv);
        TextView goodsAgain = again.findViewById(R.id.ac_pick_up_goods_name_tv);
        assertTrue(waitFor(() -> goodsAgain.getText().length() > 0));
        submitAgain.performClick(); // refused: already submitted; the page stays usable
        assertTrue(waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("提货单状态为")));
        assertFalse(again.loadingDialog.isShowing());
        assertFalse(again.isFinishing());
        assertTrue(page(server() + "user/pay/wappay?outTradeNo=BL" + won[0] + "&confirm=1&token=" + won[1]).contains("支付成功"));
        // The three hours are split as one hour to ship and one to arrive in
        // billLadingsLeadOnByOrderStatus.
        QjjServer.skew += 3 * 3600000L; // shipped and received

        BidPriceActivity auction = open(won[0], false);
        assertTrue(auction.findViewById(R.id.ac_bid_price_feelings_write_hint_tv).isShown());
        auction.findViewById(R.id.ac_bid_price_feelings_write_tv).performClick();
        WriteFeelingsActivity write = start(WriteFeelingsActivity.class, shadowOf(auction).getNextStartedActivity());
        EditText content = write.findViewById(R.id.ac_write_feelings_content_et);
        View submit = write.findViewById(R.id.ac_write_feelings_submit_tv);
        content.setText("好😀");
        // Emoji input is rejected with a toast and the field is cleared.
        assertEquals("不能输入表情和特殊字符", ShadowToast.getTextOfLatestToast());
        assertEquals("", content.getText().toString());
        content.setText("很好");
        submit.performClick();
        // "很好" is 2 characters. The minimum is 20.
        assertTrue(dialogText().contains("最少20个字"));
        // 25 characters, past the 20 minimum, so only the missing photo is refused.
        content.setText("收到货了质量很好包装完好物流也很快非常满意下次还来");
        submit.performClick();
        assertTrue(dialogText().contains("至少上传一张感言相关的照片"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        write.findViewById(R.id.ac_write_feelings_add_pic_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.question_album).performClick();
        ShadowActivity.IntentForResult album = shadowOf(write).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        // An 8 by 8 PNG written to the cache stands as the picked image and is returned through
        // its file URI.
        File photo = new File(write.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(write).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        RecyclerView pics = write.findViewById(R.id.ac_write_feelings_pics_rv);
        assertTrue(waitFor(pics::isShown));
        tapRow(pics, 1); // the add cell after the photo: this time the camera
        ShadowDialog.getLatestDialog().findViewById(R.id.question_camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(write).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
        try (java.io.OutputStream out = write.getContentResolver().openOutputStream(camera.intent.getParcelableExtra("output"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The app reads this photo from the output file, since the result carries no data.
        shadowOf(write).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertTrue(waitFor(() -> pics.getAdapter().getItemCount() == 3)); // two photos and the add cell
        tapRow(pics, 2); // a camera that answers with an empty intent: the photo is in the output file
        ShadowDialog.getLatestDialog().findViewById(R.id.question_camera).performClick();
        camera = shadowOf(write).getNextStartedActivityForResult();
        try (java.io.OutputStream out = write.getContentResolver().openOutputStream(camera.intent.getParcelableExtra("output"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(write).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        // Three photos plus the add cell.
        assertTrue(waitFor(() -> pics.getAdapter().getItemCount() == 4));
        submit.performClick();
        assertTrue(waitFor(write::isFinishing));
        WriteFeelingsSuccessActivity done = start(WriteFeelingsSuccessActivity.class, shadowOf(write).getNextStartedActivity());
        // An accepted testimonial reports a 200-point reward.
        assertEquals("系统将奖励您200积分。", ((TextView) done.findViewById(R.id.ac_write_feelings_success_reward_jifen_tv)).getText().toString());
        done.findViewById(R.id.ac_write_feelings_success_preview_tv).performClick();
        assertEquals(won[0], shadowOf(done).getNextStartedActivity().getStringExtra("activityId"));
    }

    @Test
    public void billLadingsLeadOnByOrderStatus() throws Exception {
        String[] won = win();
        pickUp(won);
        BidPriceActivity auction = open(won[0], false);
        TextView toPay = auction.findViewById(R.id.ac_bid_price_order_status_tv);
        // Picked up but not yet paid, the auction page offers payment.
        assertEquals("支付货款", toPay.getText().toString());
        toPay.performClick();
        // The trade number is "BL" plus the auction id, so auction 123 pays as "BL123".
        assertEquals("BL" + won[0], shadowOf(auction).getNextStartedActivity().getStringExtra("outTradeNo"));

        BillLadingListActivity list = start(BillLadingListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.ac_bill_lading_list_rv);
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 3)); // header, the row, footer
        assertTrue(visibleText(rows).contains("待支付"));
        tapRow(rows, 1);
        ActivityController<BillLadingDetailActivity> detail = Robolectric.buildActivity(BillLadingDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        TextView status = detail.get().findViewById(R.id.ac_bill_lading_detail_order_status_desc_tv);
        assertTrue(waitFor(() -> status.getText().toString().equals("已申请提货，等待支付货款")));
        TextView paid = detail.get().findViewById(R.id.ac_bill_lading_detail_pay_amount_tv);
        // Before payment, the amount reads "- -".
        assertEquals("- -", paid.getText().toString());
        detail.get().findViewById(R.id.ac_bill_lading_detail_pay_tv).performClick();
        assertEquals(PayMethodActivity.class.getName(), shadowOf(detail.get()).getNextStartedActivity().getComponent().getClassName());
        page(server() + "user/pay/wappay?outTradeNo=BL" + won[0] + "&confirm=1&token=" + won[1]);
        String[] shown = {"已支付，等待发货", "已发货(顺丰速运 SF", "快递已签收"};
        for (String s : shown) {
            // Pausing and resuming makes the detail page reload. Each round moves an hour,
            // stepping the status through paid, shipped and signed for.
            detail.pause().resume();
            assertTrue(s, waitFor(() -> status.getText().toString().startsWith(s)));
            assertFalse(detail.get().findViewById(R.id.ac_bill_lading_detail_pay_rl).isShown());
            // Once paid, the amount has two decimals and "元", e.g. "88.00元".
            assertTrue(paid.getText().toString().matches("\\d+\\.\\d\\d元"));
            QjjServer.skew += 3600000L; // an hour to ship, an hour to arrive
        }
        String[] lapsed = win(); // never picked up
        // This second win is never picked up. Three days later its bill of lading shows as
        // cancelled, with no amount.
        QjjServer.skew += 3 * DAY;
        detail = Robolectric.buildActivity(BillLadingDetailActivity.class, new Intent().putExtra("billLadingId", "BL" + lapsed[0])).setup();
        TextView cancelled = detail.get().findViewById(R.id.ac_bill_lading_detail_order_status_desc_tv);
        assertTrue(waitFor(() -> cancelled.getText().toString().startsWith("提货申请已取消")));
        assertEquals("- -", ((TextView) detail.get().findViewById(R.id.ac_bill_lading_detail_pay_amount_tv)).getText().toString());
    }

    /** The won item's address, real name and pick-up, sent as the screens send them. */
    static void pickUp(String[] won) throws Exception {
        // t is a bare JSON member, wrapped in braces by each call.
        String t = "\"token\":\"" + won[1] + "\"";
        call("userBillLading/insertaddress", "{" + t + ",\"consignee\":\"李四\",\"phone\":\"13800000000\",\"areaIds\":\"1_101_10102_0\",\"area\":\"北京\",\"address\":\"1号\"}");
        // The real-name order id from the server is passed back through the notify callback, in
        // the same way the identity service's callback reaches the server.
        String order = call("callback/udCredit/ydorderid", "{" + t + ",\"name\":\"张三\",\"idcard\":\"11010519491231002X\"}")
                .getAsJsonObject("result").get("partnerOrderId").getAsString();
        call("callback/udCredit/notify_recv.do", "{\"partner_order_id\":\"" + order + "\"}");
        // The address and real name are already in place when the pick-up is submitted, so it goes
        // through.
        call("userBillLading/gobilllading", "{" + t + ",\"billLadingId\":\"BL" + won[0] + "\"}");
    }

    /** The field checks in order, then the area picked level by level from the server's lists. */
    static void fillAddress(CreateAddressActivity address) throws Exception {
        View commit = address.findViewById(R.id.address_commit);
        // The commits step through the checks in order: name, then phone number ("238…" is
        // refused, "138…" is accepted), then area, then street detail.
        commit.performClick();
        assertEquals("请填写收货人姓名", ShadowToast.getTextOfLatestToast());
        ((TextView) address.findViewById(R.id.et_name)).setText("李四");
        ((TextView) address.findViewById(R.id.et_mobile)).setText("23800000000");
        commit.performClick();
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
        ((TextView) address.findViewById(R.id.et_mobile)).setText("13800000000");
        commit.performClick();
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());

        TextView area = address.findViewById(R.id.tv_address_result);
        // Rows are picked by level: province, city, county, and a town if the county has one.
        pickArea(address, 0, 0, 1); // a county without towns ends the choice
        assertEquals("北京 北京市 海淀区", area.getText().toString());
        address.onBackPressed();
        // Picking again replaces the earlier area with a deeper one.
        pickArea(address, 0, 0, 0, 0);
        assertEquals("北京 北京市 东城区 东华门街道", area.getText().toString());
        address.onBackPressed();
        commit.performClick();
        assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast());
        ((TextView) address.findViewById(R.id.et_detail)).setText("1号");
        // All fields are set, so this commit saves the address and closes the page.
        commit.performClick();
    }

    static void pickArea(CreateAddressActivity address, int... rows) throws Exception {
        address.findViewById(R.id.ll_address_container).performClick();
        // The area selector is a popup window. Its content view holds the list and its loading
        // view.
        View selector = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView list = selector.findViewById(R.id.ll_selector);
        View loading = selector.findViewById(R.id.loading);
        for (int row : rows) {
            // The first item is remembered by reference. The next level counts as loaded once
            // loading is hidden, the list has more than the wanted row, and its first item is a
            // different object.
            Object before = list.getAdapter().getCount() > 0 ? list.getAdapter().getItem(0) : null;
            assertTrue(waitFor(() -> loading.getVisibility() != View.VISIBLE && list.getAdapter().getCount() > row
                    && list.getAdapter().getItem(0) != before));
            // The row is clicked through a view made by the adapter, since the popup's ListView is
            // not laid out here.
            list.getAdapter().getView(row, null, list).performClick();
        }
        // After the last pick, the selector may still be loading.
        assertTrue(waitFor(() -> loading.getVisibility() != View.VISIBLE));
    }

    /** WeChat is not installed here: its messages, its reply; then the bank card page pays. */
    static void pay(Intent toPay, String token) throws Exception {
        ActivityController<PayMethodActivity> controller = Robolectric.buildActivity(PayMethodActivity.class, toPay).setup();
        PayMethodActivity pay = controller.get();
        RecyclerView channels = pay.findViewById(R.id.ac_pay_method_channel_rv);
        // Two channels: WeChat at row 0, bank card at row 1.
        assertTrue(waitFor(() -> channels.isShown() && channels.getAdapter().getItemCount() == 2));
        tapRow(channels, 0);
        assertTrue(waitFor(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast())));
        // The unexplained number is passed as the SDK level in the package's metadata.
        installWeChat(570425344); // one short of the first version that pays
        tapRow(channels, 0);
        assertTrue(waitFor(() -> "当前版本不支持支付功能".equals(ShadowToast.getTextOfLatestToast())));
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        weChatReplies(resp);
        // The WeChat reply takes effect only when the pay page resumes; it then finishes with
        // RESULT_OK.
        controller.pause().resume();
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());

        pay = start(PayMethodActivity.class, toPay);
        RecyclerView channels2 = pay.findViewById(R.id.ac_pay_method_channel_rv);
        assertTrue(waitFor(() -> channels2.isShown() && channels2.getAdapter().getItemCount() == 2));
        tapRow(channels2, 1);
        ShadowActivity.IntentForResult bank = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals(WebviewActivity.class.getName(), bank.intent.getComponent().getClassName());
        String url = bank.intent.getStringExtra("url");
        assertFalse(url, url.contains("null"));
        WebviewActivity bankPage = start(WebviewActivity.class, bank.intent);
        assertEquals(url, shadowOf((WebView) bankPage.findViewById(R.id.basewebview)).getLastLoadedUrl());
        // the page's form, sent as the bank page sends it; the answer's script calls the bridge
        assertTrue(page(url + "&confirm=1").contains("支付成功<"));
        // Calling the bridge method directly sets the web page's result, which is then passed back
        // to the pay page.
        bankPage.payComplete();
        shadowOf(pay).receiveResult(bank.intent, shadowOf(bankPage).getResultCode(), null);
        assertTrue(pay.isFinishing());
    }

    /** WeChat as the phone has it: its package, signed with the certificate the SDK checks, and its SDK level. */
    static void installWeChat(int sdkVersion) throws Exception {
        // The SDK's expected signature is read from its private static field by reflection, so the
        // package passes the SDK's signature check.
        Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) cert.get(null))};
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.applicationInfo.metaData = new Bundle();
        // The SDK level is carried in the package's metadata under the Open SDK build key.
        wechat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", sdkVersion);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    static String page(String url) throws Exception {
        // The \A delimiter makes the whole body one token. An empty body makes next() throw
        // NoSuchElementException.
        return new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** The intent WeChat (a host program) sends back to the app's pay entry activity. */
    static void weChatReplies(BaseResp resp) {
        Bundle extras = new Bundle();
        // The response object writes its own fields into the extras.
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        // The last extra is derived from the same content, SDK level and package as the extras
        // above, so changing one of them means changing both.
        start(WXPayEntryActivity.class, new Intent().putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 637928448)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 637928448, "com.tencent.mm")));
    }
}
