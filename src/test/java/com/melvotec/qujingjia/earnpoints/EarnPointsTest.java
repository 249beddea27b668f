/*
 * Drives the earn-points tab under Robolectric against the test server. The mission helper logs a
 * user in, marks the guide as done, opens the main screen, finds a mission row by its id and opens
 * that mission's detail page. The tests then check the sign-in reward, the invite share, the ad
 * types shown after an interstitial, and the captcha that refills the ad quota. Singletons such as
 * UserManager and AdCountManager, and the static AppConfig.mode, are changed directly, and the
 * mode is put back in a finally block. Dialogs and toasts are read through Robolectric shadows,
 * which report the latest one shown.
 */
package com.melvotec.qujingjia.earnpoints;

import static com.melvotec.qujingjia.ShellTestSupport.click;
import static com.melvotec.qujingjia.ShellTestSupport.logIn;
import static com.melvotec.qujingjia.ShellTestSupport.mainScreen;
import static com.melvotec.qujingjia.ShellTestSupport.next;
import static com.melvotec.qujingjia.ShellTestSupport.text;
import static com.melvotec.qujingjia.ShellTestSupport.visibleText;
import static com.melvotec.qujingjia.ShellTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.business.verify.VerifyPopupActivity;
import com.melvotec.qujingjia.config.AppConfig;
import com.melvotec.qujingjia.e.adapters.missions.MissionsAdapter;
import com.melvotec.qujingjia.manager.AdCountManager;
import com.melvotec.qujingjia.manager.UserManager;
import com.melvotec.qujingjia.ui.activity.MainActivity;
import com.melvotec.qujingjia.ui.activity.earnpoints.MissionsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class EarnPointsTest {

    /** A user past the guide opens the earn-points tab and taps the mission with this id. */
    static MissionsDetailActivity mission(String mobile, String id) throws Exception {
        logIn(mobile);
        // Guide step 3 is how these tests stand for a user past the guide; in GuideTest a user
        // without it is sent from the detail page on to Guide1Activity.
        UserManager.getInstance().setGuideStep(3);
        MainActivity main = mainScreen(10001);
        // Waits until the main screen has set AppConfig.shareContents before switching to the
        // earn-points tab.
        assertTrue(waitFor(() -> AppConfig.shareContents != null));
        click(main, R.id.ac_main_tab_earn_points);
        // The tab's list view exists only once the tab is shown, so it is looked up after this
        // wait and not before the click.
        assertTrue(waitFor(() -> main.findViewById(R.id.swipe_target) != null));
        RecyclerView list = main.findViewById(R.id.swipe_target);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() > 0));
        MissionsAdapter missions = (MissionsAdapter) list.getAdapter();
        int i = 0;
        while (!id.equals(missions.getItem(i).getId())) i++;
        // The search runs from row 0 until the ids match; the index is copied because the lambdas
        // below can capture only effectively final locals, and i changes.
        int row = i;
        // RecyclerView builds holders only for rows on screen, so the row is scrolled into view
        // before its holder is fetched.
        list.scrollToPosition(row);
        assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(row) != null));
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        MissionsDetailActivity detail = next(main, MissionsDetailActivity.class);
        // A filled-in name marks the detail data as loaded; callers read the page only after this.
        assertTrue(waitFor(() -> text(detail, R.id.ac_missions_detail_name_tv).length() > 0));
        return detail;
    }

    @Test
    public void theTabListsOngoingAndFinishedMissions() throws Exception {
        logIn("13700000001");
        // 10004 opens the earn-points list directly, the same value the auction page sends in
        // init_fragment when points run short; mission() instead opens 10001 and taps the tab.
        MainActivity main = mainScreen(10004);
        RecyclerView list = main.findViewById(R.id.swipe_target);
        // A fresh user sees five ongoing missions from the test server.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 5));
        click(main, R.id.fr_earn_points_completed_tv);
        // The user has finished nothing, so the finished filter shows the empty view and its
        // message.
        assertTrue(waitFor(() -> main.findViewById(R.id.empty_rl).getVisibility() == View.VISIBLE));
        assertEquals("您目前未完成任何任务，赶紧动起来吧！", text(main, R.id.empty_tv));
    }

    @Test
    public void signingInPaysOnceADay() throws Exception {
        // Each test uses its own phone number, so one user's sign-in or ad state does not carry
        // over to another test.
        MissionsDetailActivity sign = mission("13700000002", "sign");
        // Outside the guide the sign-in mission brings an interstitial ad (CSJ, the default choice).
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertEquals("签到", text(sign, R.id.ac_missions_detail_submit_tv));
        click(sign, R.id.ac_missions_detail_submit_tv);
        assertTrue(waitFor(() -> "签到成功，获得70积分".equals(ShadowToast.getTextOfLatestToast())));
        // The 70 points from the toast should also appear as a +70 entry in the detail page's
        // record list.
        assertTrue(waitFor(() -> visibleText(sign.findViewById(R.id.ac_missions_detail_rv)).contains("+70")));
        // A second tap on the same day is answered at once with the already-signed toast, so the
        // check below does not wait.
        click(sign, R.id.ac_missions_detail_submit_tv);
        assertEquals("今日已签到", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theInviteMissionSharesTheInvitePage() throws Exception {
        MissionsDetailActivity invite = mission("13700000004", "invite");
        click(invite, R.id.ac_missions_detail_submit_tv);
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        // Picks the first target in the share chooser; the chooser intent wraps the real share
        // intent in EXTRA_INTENT, which is why that extra is read.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        Intent shared = shadowOf(invite).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains(
                "registPage/index.html?inviteCode=" + UserManager.getInstance().getInviteCode()));
    }

    /**
     * The ad dialogs are driven by clicking the first child of their content view; each caller
     * checks what that click caused.
     */
    private static void tap(Dialog ad) {
        ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
    }

    @Test
    public void eachAdTypeTheServerAllowsIsShownAfterTheInterstitialAndCredited() throws Exception {
        // The splash chose GDT for interstitials; each visit plays one of the server's ad types, picked at random.
        AppConfig.mode = 0;
        // Holds each ad's whole visible text, so different ad types count as different entries.
        Set<String> seen = new HashSet<>();
        try {
            // The type is random, so the loop stops at three distinct types or after 30 visits;
            // each visit is a new user, 13700001110 up to 13700001139.
            for (int i = 0; i < 30 && seen.size() < 3; i++) {
                // Five ads left means the ad button shows an ad instead of starting the captcha.
                AdCountManager.getInstance().setRemainingCount(5);
                MissionsDetailActivity advert = mission("137000011" + (10 + i), "advert");
                // The interstitial is recognised by the GDT name in its text, and it is tapped
                // away before the mission's own ad is asked for.
                assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("广点通")));
                Dialog interstitial = ShadowDialog.getLatestDialog();
                tap(interstitial);
                click(advert, R.id.ac_missions_detail_advert_btn);
                Dialog ad = ShadowDialog.getLatestDialog();
                // A reference comparison: the latest dialog has to be a new one, not the
                // interstitial still reported.
                assertTrue(ad != interstitial && ad.isShowing());
                seen.add(visibleText(ad.getWindow().getDecorView()));
                // Watched once shown: credited while the ad is still up, and the close shows what was earned.
                assertTrue(waitFor(() -> visibleText(advert.findViewById(R.id.ac_missions_detail_rv)).contains("观看视频奖励")));
                assertTrue(ad.isShowing());
                // Clearing the toasts lets the wait below match only the toast shown when the ad
                // closes.
                ShadowToast.reset();
                tap(ad);
                assertTrue(waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).matches("获得\\d+积分")));
            }
        } finally {
            // Put back to 1 so later tests see the default interstitial choice.
            AppConfig.mode = 1;
        }
        // The set is the failure message, so a shortfall shows which types were seen.
        assertEquals(seen.toString(), 3, seen.size());
    }

    @Test
    public void anAdNeedsTheCaptchaWhenNoneAreLeftAndIsCreditedWhenWatched() throws Exception {
        // With no ads left, the ad button starts the captcha popup instead of showing an ad.
        AdCountManager.getInstance().setRemainingCount(0);
        MissionsDetailActivity advert = mission("13700000003", "advert");
        assertTrue(waitFor(() -> advert.findViewById(R.id.ac_missions_detail_advert_ll).getVisibility() == View.VISIBLE));
        click(advert, R.id.ac_missions_detail_advert_btn);
        assertTrue(waitFor(() -> shadowOf(advert).peekNextStartedActivity() != null));
        Intent popup = shadowOf(advert).getNextStartedActivity();
        assertEquals(VerifyPopupActivity.class.getName(), popup.getComponent().getClassName());
        // Kept from the first popup and only checked for null further down.
        String jsurl = popup.getStringExtra("jsurl");
        // A wrong answer is refused and leaves no ads.
        shadowOf(advert).receiveResult(popup, Activity.RESULT_OK, new Intent().putExtra("ticket", "wrong"));
        assertTrue(waitFor(() -> "验证失败".equals(ShadowToast.getTextOfLatestToast())));
        // A refused ticket leaves the count at 0, so the next click opens the popup again.
        assertEquals(0, AdCountManager.getInstance().getRemainingCount());

        click(advert, R.id.ac_missions_detail_advert_btn);
        assertTrue(waitFor(() -> shadowOf(advert).peekNextStartedActivity() != null));
        popup = shadowOf(advert).getNextStartedActivity();
        // The test server puts the expected ticket in the popup's jsurl, so returning it with any
        // randstr counts as a solved captcha.
        String ticket = Uri.parse(popup.getStringExtra("jsurl")).getQueryParameter("ticket");
        shadowOf(advert).receiveResult(popup, Activity.RESULT_OK, new Intent().putExtra("ticket", ticket).putExtra("randstr", "r"));
        // The refilled quota is not a fixed number, so only its range of 7 to 21 is checked and
        // the actual value is kept for the steps below.
        assertTrue(waitFor(() -> AdCountManager.getInstance().getRemainingCount() >= 7));
        int quota = AdCountManager.getInstance().getRemainingCount();
        assertTrue(quota <= 21);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertNotNull(jsurl);
        assertTrue(ad.isShowing());
        tap(ad);
        // Watching one ad lowers the count by exactly one; a quota of 10 becomes 9.
        assertTrue(waitFor(() -> AdCountManager.getInstance().getRemainingCount() == quota - 1));
        assertTrue(waitFor(() -> visibleText(advert.findViewById(R.id.ac_missions_detail_rv)).contains("观看视频奖励")));
        // Once credited, the next ad is loaded: the quota is used in one visit.
        assertTrue(waitFor(() -> {
            // The click is retried inside the wait because the next ad is not ready at once; the
            // wait ends when a dialog other than the first ad is up.
            click(advert, R.id.ac_missions_detail_advert_btn);
            return ShadowDialog.getLatestDialog() != ad;
        }));
        tap(ShadowDialog.getLatestDialog());
        // The second ad takes one more, so a quota of 10 is now 8.
        assertTrue(waitFor(() -> AdCountManager.getInstance().getRemainingCount() == quota - 2));
    }
}
