/*
 * Drives the account screens under Robolectric: wallet, the points ledger and gifting, the member
 * centre, customer service and the play rules. Each test opens the main screen, clicks through to
 * a child activity picked up with next, and polls with waitFor until asynchronous responses change
 * the views. SMS codes and captcha texts are not read from a phone or an image but from
 * QjjServer.outbox, keyed by mobile or by "captcha:" plus the user id. The gifting test is
 * order-bound: ten invite registrations, then the ledger pages, then two gift submissions on
 * either side of the real-name callback.
 */
package com.melvotec.qujingjia.mine;

import static com.melvotec.qujingjia.ShellTestSupport.call;
import static com.melvotec.qujingjia.ShellTestSupport.click;
import static com.melvotec.qujingjia.ShellTestSupport.logIn;
import static com.melvotec.qujingjia.ShellTestSupport.mainScreen;
import static com.melvotec.qujingjia.ShellTestSupport.next;
import static com.melvotec.qujingjia.ShellTestSupport.started;
import static com.melvotec.qujingjia.ShellTestSupport.text;
import static com.melvotec.qujingjia.ShellTestSupport.type;
import static com.melvotec.qujingjia.ShellTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.api.ApiConfig;
import com.melvotec.qujingjia.config.AppConfig;
import com.melvotec.qujingjia.manager.UserManager;
import com.melvotec.qujingjia.model.bean.mine.WxauthResult;
import com.melvotec.qujingjia.server.QjjServer;
import com.melvotec.qujingjia.ui.activity.MainActivity;
import com.melvotec.qujingjia.ui.activity.home.RealNameActivity;
import com.melvotec.qujingjia.ui.activity.mine.CustomerServiceActivity;
import com.melvotec.qujingjia.ui.activity.mine.GiftActivity;
import com.melvotec.qujingjia.ui.activity.mine.JifenDetailsActivity;
import com.melvotec.qujingjia.ui.activity.mine.MemberCenterActivity;
import com.melvotec.qujingjia.ui.activity.mine.PlayRulesActivity;
import com.melvotec.qujingjia.ui.activity.mine.WalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

/**
 * Robolectric's simulated Android lets activities, dialogs, toasts and the clipboard be driven and
 * inspected without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void aNewWalletShowsZeroAndWithdrawOpensTheCashoutPage() throws Exception {
        // Each test in this class logs in a different mobile, so this account has no wallet
        // history and the empty view and a zero balance are expected.
        logIn("13800000031");
        MainActivity main = mainScreen(10005);
        // The user info block turning visible shows the profile request has come back before the
        // wallet entry is used.
        assertTrue(waitFor(() -> main.findViewById(R.id.fr_mine_user_info_ll).getVisibility() == View.VISIBLE));
        click(main, R.id.fr_mine_wallet_ll);
        WalletActivity wallet = next(main, WalletActivity.class);
        assertTrue(waitFor(() -> wallet.findViewById(R.id.empty_rl).getVisibility() == View.VISIBLE));
        assertEquals("¥0.00", text(wallet, R.id.ac_wallet_num_tv));
        click(wallet, R.id.ac_wallet_withdrawal_tv);
        // Withdrawal is checked only through the URI text of the next started intent, not by an
        // activity class.
        assertTrue(shadowOf(wallet).getNextStartedActivity().toUri(0).contains("cashout"));
    }

    /** What the captcha picture shows, read the way the image loader fetches it. */
    private static String captcha(WxauthResult me) throws Exception {
        // The GET with the user's token makes the server create a code; the image body is thrown
        // away and the code is read from the outbox under "captcha:" plus the user id.
        open(ApiConfig.apiUrl + "userJifen/transfer/verifyCode?token=" + me.getToken());
        return QjjServer.outbox.get("captcha:" + me.getUserId());
    }

    /**
     * Reads the whole response and drops it, since only the server-side effect of the request
     * matters; try-with-resources closes the stream even if a read throws.
     */
    private static void open(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            while (in.read() >= 0) ;
        }
    }

    @Test
    public void pointsAreGivenAfterTheReceiverCheckAndTheConfirmDialog() throws Exception {
        // friend only receives the gift; me, logged in second, is the account whose invite code,
        // token and ledger the rest of the test uses.
        WxauthResult friend = logIn("13800000032");
        WxauthResult me = logIn("13800000033");
        // Ten friends register through the invite page: with the welcome points, eleven entries.
        for (int i = 10; i < 20; i++) {
            // i runs 10 to 19 so the suffix always has two digits and each mobile stays eleven
            // digits, e.g. i = 10 gives 13800003310.
            call("public/smscode", "{\"mobile\":\"138000033" + i + "\",\"scope\":\"1\"}");
            // Registering through the invite page with me's invite code is what adds the ten
            // ledger entries; the SMS code is read back from the outbox under the same mobile.
            open(ApiConfig.apiUrl + "registPage/register?mobile=138000033" + i + "&code="
                    + QjjServer.outbox.get("138000033" + i) + "&inviteCode=" + me.getInviteCode());
        }
        MainActivity main = mainScreen(10005);
        assertTrue(waitFor(() -> main.findViewById(R.id.fr_mine_user_info_ll).getVisibility() == View.VISIBLE));
        click(main, R.id.fr_mine_jifen_ll);
        JifenDetailsActivity ledger = next(main, JifenDetailsActivity.class);
        // Eleven entries with ten per page: the first page reports records 1 to 10 of 11.
        assertTrue(waitFor(() -> text(ledger, R.id.pg_hint_tv).equals("当前展示第1-10条记录，共11条")));
        click(ledger, R.id.pg_next_page_tv);
        // The second page holds only the eleventh record, so it reads 11 to 11.
        assertTrue(waitFor(() -> text(ledger, R.id.pg_hint_tv).equals("当前展示第11-11条记录，共11条")));
        click(ledger, R.id.pg_last_page_tv);
        // Asking for the last page while already on it gives an "already the last page" toast
        // instead of a reload.
        assertEquals("已经是最后一页了", ShadowToast.getTextOfLatestToast());
        click(ledger, R.id.ac_jifen_gift_tv);
        GiftActivity gift = next(ledger, GiftActivity.class);
        // Not verified yet: the screen offers the real-name check first.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        // The prompt's message is kept so the later code 3 notice can be compared against the same
        // wording.
        Dialog prompt = ShadowDialog.getLatestDialog();
        String tip = ((TextView) prompt.findViewById(R.id.ds_dialog_message_text_view)).getText().toString();
        prompt.findViewById(R.id.ds_dialog_confirm_button).performClick();
        // Confirming starts RealNameActivity; the test does not finish that screen, so the account
        // stays unverified and the gift screen stays in use.
        assertEquals(RealNameActivity.class.getName(), started(gift));

        type(gift, R.id.ac_gift_receiver_id_et, friend.getUserId());
        // Focusing the id field and then moving focus to the amount field is what triggers the
        // receiver lookup; typing alone is not relied on.
        gift.findViewById(R.id.ac_gift_receiver_id_et).requestFocus();
        gift.findViewById(R.id.ac_gift_gift_num_et).requestFocus();
        // The expected nickname ends with the last four digits of the friend's mobile.
        assertTrue(waitFor(() -> text(gift, R.id.ac_gift_receiver_nick_name_tv).equals("用户0032")));
        type(gift, R.id.ac_gift_gift_num_et, "5");
        // A fresh captcha is fetched for each submission.
        type(gift, R.id.ac_gift_code_et, captcha(me));
        click(gift, R.id.ac_gift_submit_tv);
        // Dialogs are told apart by reference: waiting until the latest is no longer the prompt
        // shows a new one has opened.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != prompt));
        // Code 3: the transfer needs the real-name check, told in a notice.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.ds_dialog_message_text_view) != null));
        Dialog notice = ShadowDialog.getLatestDialog();
        // The code 3 notice repeats the real-name prompt's text word for word.
        assertEquals(tip, ((TextView) notice.findViewById(R.id.ds_dialog_message_text_view)).getText().toString());
        notice.findViewById(R.id.ds_dialog_confirm_button).performClick();
        assertTrue(waitFor(() -> !notice.isShowing()));

        // Verification is done through the callback endpoints instead of the RealName screen: the
        // first call returns a partner order id for me's token.
        String order = call("callback/udCredit/ydorderid", "{\"token\":\"" + me.getToken()
                + "\",\"name\":\"李四\",\"idcard\":\"110101199001015678\"}").getAsJsonObject("result").get("partnerOrderId").getAsString();
        // Posting that order id to the notify callback completes the check, so the next submission
        // can pass.
        call("callback/udCredit/notify_recv.do", "{\"partner_order_id\":\"" + order + "\"}");
        type(gift, R.id.ac_gift_code_et, captcha(me));
        click(gift, R.id.ac_gift_submit_tv);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != notice));
        // With the check done, a confirm dialog appears and its confirm_btn carries out the
        // transfer.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        assertTrue(waitFor(() -> "成功转赠5积分".equals(ShadowToast.getTextOfLatestToast())));
        // After a successful gift the amount field is cleared.
        assertEquals("", text(gift, R.id.ac_gift_gift_num_et));
    }

    @Test
    public void theMemberCentreRetriesAfterAFailureAndSharesTheInvitePage() throws Exception {
        // Starting logged out makes the member centre's first load fail, which sets up the retry
        // path.
        UserManager.getInstance().logout();
        MainActivity main = mainScreen(10001);
        // Waits until the app's share content has loaded before navigating.
        assertTrue(waitFor(() -> AppConfig.shareContents != null));
        click(main, R.id.ac_main_tab_mine);
        assertTrue(waitFor(() -> main.findViewById(R.id.fr_mine_vip_ll) != null));
        click(main, R.id.fr_mine_vip_ll);
        MemberCenterActivity member = next(main, MemberCenterActivity.class);
        assertTrue(waitFor(() -> member.findViewById(R.id.base_loading_failed_text_view).getVisibility() == View.VISIBLE));
        WxauthResult me = logIn("13800000034");
        // Tapping the loading container after logging in retries the load, now with a token.
        click(member, R.id.base_loading_container_layout);
        assertTrue(waitFor(() -> text(member, R.id.ac_member_center_nick_name_tv).equals("用户0034")));
        // A fresh account is shown at level "VIP 1".
        assertEquals("VIP 1", text(member, R.id.ac_member_center_vip_tv));

        click(member, R.id.ac_member_center_submit_tv);
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        // Picks the first entry of the share choice list.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        // The started intent wraps the real share intent in EXTRA_INTENT, which is why it is
        // unpacked before checking its text.
        Intent shared = shadowOf(member).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // On failure the message is the shared intent's URI; the text must carry the invite page
        // link with me's invite code.
        assertTrue(shared.toUri(0), shared.getStringExtra(Intent.EXTRA_TEXT).contains("registPage/index.html?inviteCode=" + me.getInviteCode()));
    }

    @Test
    public void customerServiceCopiesTheOfficialAccountAndPlayRulesShowTheNotice() throws Exception {
        MainActivity main = mainScreen(10005);
        click(main, R.id.fr_mine_customer_service_rl);
        CustomerServiceActivity service = next(main, CustomerServiceActivity.class);
        click(service, R.id.ac_customer_service_copy_tv);
        ClipboardManager cm = (ClipboardManager) service.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the official account name on the clipboard as the first item of the
        // primary clip.
        assertEquals("example_official", cm.getPrimaryClip().getItemAt(0).getText().toString());
        // The rules screen is built directly rather than reached by navigation.
        PlayRulesActivity rules = Robolectric.buildActivity(PlayRulesActivity.class).setup().get();
        assertTrue(text(rules, R.id.order_num_6).startsWith("注意："));
    }
}
