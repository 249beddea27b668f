/*
 * Drives WebviewActivity through Robolectric and checks the public methods a page can call. The
 * token is returned for the server's own page and becomes "" once another site is loaded. The
 * real-name, login, bidding and payment calls start the matching screens. The action bar follows
 * the QjjNaviBarHide query flag and the page's title. Back walks the WebView history before
 * finishing, and a paid order reloads the page with clientRefresh=1 appended. Each test builds its
 * own activity through open().
 */
package com.melvotec.qujingjia.ui.activity;

import static com.melvotec.qujingjia.ShellTestSupport.logIn;
import static com.melvotec.qujingjia.ShellTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.ui.activity.home.BidPriceActivity;
import com.melvotec.qujingjia.ui.activity.home.PayMethodActivity;
import com.melvotec.qujingjia.ui.activity.home.RealNameActivity;
import com.melvotec.qujingjia.ui.activity.mine.WxauthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    /**
     * Builds a WebviewActivity for url and runs it up to resumed, with the fixed title "活动". The
     * second test expects that title in the action bar until the page reports its own.
     */
    private WebviewActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class)
                .putExtra("url", url).putExtra("title", "活动");
        return Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
    }

    @Test
    public void pageUsesTheQjjBridge() throws Exception {
        // Logging in first supplies the token that getToken is expected to return while the
        // server's own page is showing.
        String token = logIn("13800000011").getToken();
        // The QjjNaviBarHide=true query is what hides the action bar area checked next; without
        // it, the second test sees the bar VISIBLE.
        WebviewActivity page = open(server() + "H5/playRule.html?QjjNaviBarHide=true");
        assertEquals(View.GONE, page.findViewById(R.id.base_action_bar_area).getVisibility());
        WebView web = page.findViewById(R.id.basewebview);
        assertEquals(server() + "H5/playRule.html?QjjNaviBarHide=true", shadowOf(web).getLastLoadedUrl());
        assertEquals(token, page.getToken());
        // Loading a page on another host changes the current URL, after which getToken gives an
        // empty string instead of the token.
        web.loadUrl("https://elsewhere.example/page.html"); // a link to another site
        assertEquals("", page.getToken());

        assertFalse(page.isRealName());
        // Asking for real-name verification starts RealNameActivity for a result and passes the
        // name as "userName". isRealName is only checked again after that result is delivered.
        page.realName("张三", "11010519491231002X");
        ShadowActivity.IntentForResult realName = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(RealNameActivity.class.getName(), realName.intent.getComponent().getClassName());
        assertEquals("张三", realName.intent.getStringExtra("userName"));
        // Delivers RESULT_OK with the name and ID number under "real_name" and "idcard", the data
        // after which isRealName reads true.
        shadowOf(page).receiveResult(realName.intent, Activity.RESULT_OK,
                new Intent().putExtra("real_name", "张三").putExtra("idcard", "11010519491231002X"));
        assertTrue(page.isRealName());
        // login opens the WeChat authorization screen with a plain start, not for a result.
        page.login();
        assertEquals(WxauthActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // The id passed in becomes the "activityId" extra of BidPriceActivity.
        page.goBidPriceActivity("A9");
        Intent bid = shadowOf(page).getNextStartedActivity();
        assertEquals(BidPriceActivity.class.getName(), bid.getComponent().getClassName());
        assertEquals("A9", bid.getStringExtra("activityId"));

        // payComplete ends the web screen with RESULT_OK, which the screen that opened it
        // receives.
        page.payComplete();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }

    @Test
    public void titleFollowsThePageAndBackWalksItsHistoryThenQuits() throws Exception {
        WebviewActivity page = open(server() + "H5/playRule.html");
        TextView title = page.findViewById(R.id.base_action_bar_title_txt);
        assertEquals("活动", title.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.base_action_bar_area).getVisibility());
        WebView web = page.findViewById(R.id.basewebview);
        // Calling the chrome client's onReceivedTitle directly, as the WebView would for a loaded
        // page, replaces the intent's "活动" title.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "玩法规则");
        assertEquals("玩法规则", title.getText().toString());
        // The shadow's back history is built by hand here, one entry per page, so the two Back
        // clicks below have one step to go back.
        shadowOf(web).pushEntryToHistory(server() + "H5/playRule.html");
        web.loadUrl(server() + "registPage/index.html"); // a link followed in the page
        shadowOf(web).pushEntryToHistory(server() + "registPage/index.html");
        // The first Back returns to the play rules page and keeps the activity open; the second,
        // with no earlier entry left, finishes it.
        page.findViewById(R.id.base_action_left_txt).performClick();
        assertEquals(server() + "H5/playRule.html", web.getOriginalUrl());
        assertFalse(page.isFinishing());
        page.findViewById(R.id.base_action_left_txt).performClick();
        assertTrue(page.isFinishing());

        WebviewActivity other = open(server() + "H5/playRule.html");
        // quit finishes the activity at once, without a Back walk.
        other.quit();
        assertTrue(other.isFinishing());
    }

    @Test
    public void paidOrderReloadsThePageForTheClient() throws Exception {
        WebviewActivity page = open(server() + "H5/playRule.html?from=app");
        // The six strings come from the page; here they start PayMethodActivity for a result.
        page.openToPay("1", "O1", "10.00", "10.00", "T1", "");
        ShadowActivity.IntentForResult pay = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(PayMethodActivity.class.getName(), pay.intent.getComponent().getClassName());
        WebView web = page.findViewById(R.id.basewebview);
        // A RESULT_OK with no data intent is enough to make the activity reload its page.
        shadowOf(page).receiveResult(pay.intent, Activity.RESULT_OK, null);
        // clientRefresh=1 is joined with '&' after the existing from=app query, so the page sees
        // both parameters.
        assertEquals(server() + "H5/playRule.html?from=app&clientRefresh=1", shadowOf(web).getLastLoadedUrl());
    }
}
