package com.melvotec.qujingjia.ui.activity;

import static com.melvotec.qujingjia.ShellTestSupport.logIn;
import static com.melvotec.qujingjia.ShellTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.ui.activity.home.BidPriceActivity;
import com.melvotec.qujingjia.ui.activity.home.PayMethodActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    private WebviewActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class)
                .putExtra("url", url).putExtra("title", "活动");
        return Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
    }

    @Test
    public void pageUsesTheQjjBridge() throws Exception {
        String token = logIn("13800000011").getToken();
        WebviewActivity page = open(server() + "H5/playRule.html?QjjNaviBarHide=true");
        assertEquals(View.GONE, page.findViewById(R.id.base_action_bar_area).getVisibility());
        WebView web = page.findViewById(R.id.basewebview);
        assertEquals(server() + "H5/playRule.html?QjjNaviBarHide=true", shadowOf(web).getLastLoadedUrl());
        assertEquals(token, page.getToken());

        page.goBidPriceActivity("A9");
        Intent bid = shadowOf(page).getNextStartedActivity();
        assertEquals(BidPriceActivity.class.getName(), bid.getComponent().getClassName());
        assertEquals("A9", bid.getStringExtra("activityId"));

        page.payComplete();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }

    @Test
    public void paidOrderReloadsThePageForTheClient() throws Exception {
        WebviewActivity page = open(server() + "H5/playRule.html?from=app");
        page.openToPay("1", "O1", "10.00", "10.00", "T1", "");
        ShadowActivity.IntentForResult pay = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(PayMethodActivity.class.getName(), pay.intent.getComponent().getClassName());
        WebView web = page.findViewById(R.id.basewebview);
        shadowOf(page).receiveResult(pay.intent, Activity.RESULT_OK, null);
        assertEquals(server() + "H5/playRule.html?from=app&clientRefresh=1", shadowOf(web).getLastLoadedUrl());
    }
}
