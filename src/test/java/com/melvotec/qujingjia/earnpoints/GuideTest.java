/*
 * Walks a new user through the guide. Opening the sign mission forwards to Guide1Activity, which
 * holds the user back until the reward video returns, then to Guide2Activity, whose sign, ad and
 * bid rows must be done in that order. Guide2 is kept as an ActivityController so that pause and
 * resume can be driven, and its rows are read again after each one. A private ad-load listener is
 * built by reflection to feed a load error into the detail page. The test ends by checking the
 * extras passed to the auction page.
 */
package com.melvotec.qujingjia.earnpoints;

import static com.melvotec.qujingjia.ShellTestSupport.click;
import static com.melvotec.qujingjia.ShellTestSupport.logIn;
import static com.melvotec.qujingjia.ShellTestSupport.mainScreen;
import static com.melvotec.qujingjia.ShellTestSupport.next;
import static com.melvotec.qujingjia.ShellTestSupport.text;
import static com.melvotec.qujingjia.ShellTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.e.adapters.missions.MissionsAdapter;
import com.melvotec.qujingjia.manager.AdCountManager;
import com.melvotec.qujingjia.ui.activity.MainActivity;
import com.melvotec.qujingjia.ui.activity.VideoViewActivity;
import com.melvotec.qujingjia.ui.activity.earnpoints.MissionsDetailActivity;
import com.melvotec.qujingjia.ui.activity.home.BidPriceActivity;
import com.melvotec.qujingjia.ui.activity.mine.Guide1Activity;
import com.melvotec.qujingjia.ui.activity.mine.Guide2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @Test
    public void aNewUserWatchesTheVideoThenSignsInAndSeesThePointsBar() throws Exception {
        logIn("13700000011");
        MainActivity main = mainScreen(10004);
        RecyclerView list = main.findViewById(R.id.swipe_target);
        assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(0) != null));
        // The sign mission is the first row, so the holder at position 0 is the one tapped.
        assertEquals("sign", ((MissionsAdapter) list.getAdapter()).getItem(0).getId());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        MissionsDetailActivity visit = next(main, MissionsDetailActivity.class);
        // A user who has not done the guide is sent on from the detail page at once, so the next
        // started activity is awaited rather than the detail data.
        assertTrue(waitFor(() -> shadowOf(visit).peekNextStartedActivity() != null));
        Guide1Activity guide1 = next(visit, Guide1Activity.class);

        assertTrue(waitFor(() -> text(guide1, R.id.ac_guid1_video_add_jifen_hint_tv).equals("点击观看新手进阶视频，得20积分奖励")));
        click(guide1, R.id.ac_guid1_next_tv);
        // Next is refused until the video has been watched, and the refusal is an immediate toast.
        assertEquals("请先观看新手进阶视频", ShadowToast.getTextOfLatestToast());
        click(guide1, R.id.ac_guid1_show_ad);
        // The video is started for a result; answering it with RESULT_OK is what marks it as
        // watched here.
        Intent video = shadowOf(guide1).getNextStartedActivityForResult().intent;
        assertEquals(VideoViewActivity.class.getName(), video.getComponent().getClassName());
        shadowOf(guide1).receiveResult(video, Activity.RESULT_OK, new Intent());
        assertTrue(waitFor(() -> "成功".equals(ShadowToast.getTextOfLatestToast())));
        click(guide1, R.id.ac_guid1_next_tv);
        // Once the video counts, next finishes Guide1 and starts Guide2.
        assertTrue(guide1.isFinishing());

        // Guide2 is built from the intent Guide1 started, through a controller kept for the
        // pause/resume calls below.
        ActivityController<Guide2Activity> guide2 = Robolectric.buildActivity(Guide2Activity.class,
                shadowOf(guide1).getNextStartedActivity()).setup();
        Guide2Activity g2 = guide2.get();
        assertTrue(waitFor(() -> text(g2, R.id.ac_guid2_sign_jifen_tv).equals("+20")));
        click(g2, R.id.ac_guid2_advert_rl);
        // The ad row is refused until the sign-in step is done.
        assertEquals("请先完成“新人签到”操作", ShadowToast.getTextOfLatestToast());
        click(g2, R.id.ac_guid2_sign_rl);
        MissionsDetailActivity sign = next(g2, MissionsDetailActivity.class);
        assertTrue(waitFor(() -> text(sign, R.id.ac_missions_detail_submit_tv).equals("签到")));
        click(sign, R.id.ac_missions_detail_submit_tv);
        // In the guide, signing in shows the points bar with +50, and accepting it finishes the
        // detail page.
        assertTrue(waitFor(() -> sign.findViewById(R.id.ac_bid_price_guid_add_jifen_rl).getVisibility() == View.VISIBLE));
        assertEquals("+50", text(sign, R.id.ac_bid_price_guid_jifen_tv));
        click(sign, R.id.ac_bid_price_guid_accept_jifen_tv);
        assertTrue(sign.isFinishing());

        // Pausing and resuming makes Guide2 read its state again, after which the finished sign
        // row is disabled.
        guide2.pause().resume();
        assertTrue(waitFor(() -> !g2.findViewById(R.id.ac_guid2_sign_rl).isEnabled()));
        click(g2, R.id.ac_guid2_advert_rl);
        MissionsDetailActivity advert = next(g2, MissionsDetailActivity.class);
        assertTrue(waitFor(() -> advert.findViewById(R.id.ac_missions_detail_advert_ll).getVisibility() == View.VISIBLE));
        // The ad network reports that no ad could be loaded: no points bar, the button stays usable.
        Constructor<?> loader = Class.forName("com.melvotec.qujingjia.ui.activity.earnpoints.CsjRewardVideoLoadListener")
                .getDeclaredConstructor(MissionsDetailActivity.class);
        // The listener class is not public, so its constructor is opened by reflection and given
        // the detail page; onError is then called directly in place of the ad network.
        loader.setAccessible(true);
        ((TTAdNative.RewardVideoAdListener) loader.newInstance(advert)).onError(40001, "no ad");
        assertEquals("广告加载失败,请稍候重试", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, advert.findViewById(R.id.ac_bid_price_guid_add_jifen_rl).getVisibility());
        assertFalse(advert.isFinishing());

        // The ad that did load is watched (ads left from an earlier captcha): the bar, then the bid row.
        AdCountManager.getInstance().setRemainingCount(5);
        // With five ads left the button shows an ad directly instead of the captcha.
        click(advert, R.id.ac_missions_detail_advert_btn);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // Watching the ad in the guide brings the same +50 points bar as the sign-in.
        assertTrue(waitFor(() -> advert.findViewById(R.id.ac_bid_price_guid_add_jifen_rl).getVisibility() == View.VISIBLE));
        assertEquals("+50", text(advert, R.id.ac_bid_price_guid_jifen_tv));
        click(advert, R.id.ac_bid_price_guid_accept_jifen_tv);
        assertTrue(advert.isFinishing());
        // Guide2's state can arrive after a single resume, so pause/resume is repeated inside the
        // wait until the ad row is disabled.
        assertTrue(waitFor(() -> {
            guide2.pause().resume();
            return !g2.findViewById(R.id.ac_guid2_advert_rl).isEnabled();
        }));
        click(g2, R.id.ac_guid2_bid_rl);
        Intent bid = shadowOf(g2).getNextStartedActivity();
        assertEquals(BidPriceActivity.class.getName(), bid.getComponent().getClassName());
        // The bid intent marks guide mode and passes the points as the string "30", the same
        // extras BidOutcomesTest.open builds.
        assertTrue(bid.getBooleanExtra("isGuide", false));
        assertEquals("30", bid.getStringExtra("jifen"));
    }
}
