/*
 * Tests MainActivity's tab switching, login gating, intent routing and update flow under
 * Robolectric, against the test server. Each test starts the activity through a controller, then
 * polls with waitFor until the expected fragment is visible and shows text fetched from the same
 * server by call, so the screen and the server reply are compared directly. Routing tests feed new
 * intents into the running activity and inspect the next intent it starts. Update tests wait for
 * the version overlay, then follow either the optional path, where progress goes to a
 * notification, or the forced path, where progress stays in the overlay.
 */
package com.melvotec.qujingjia.ui.activity;

import static com.melvotec.qujingjia.ShellTestSupport.call;
import static com.melvotec.qujingjia.ShellTestSupport.logIn;
import static com.melvotec.qujingjia.ShellTestSupport.server;
import static com.melvotec.qujingjia.ShellTestSupport.visibleText;
import static com.melvotec.qujingjia.ShellTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.home.HomeFragment;
import com.melvotec.qujingjia.model.bean.home.AppVersion;
import com.melvotec.qujingjia.model.bean.mine.WxauthResult;
import com.melvotec.qujingjia.shopping.ShoppingFragment;
import com.melvotec.qujingjia.ui.activity.home.BidPriceActivity;
import com.melvotec.qujingjia.ui.activity.mine.BillLadingDetailActivity;
import com.melvotec.qujingjia.ui.activity.mine.WxauthActivity;
import com.melvotec.qujingjia.ui.earnpoints.EarnPointsFragment;
import com.melvotec.qujingjia.view.fragment.mine.MineFragment;
import com.melvotec.qujingjia.view.fragment.mybid.BidActivitiesFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The server's base URL is discarded here, and the call is made before any activity
        // starts. Phone state and storage permissions are granted up front for every test.
        server();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private ActivityController<MainActivity> start(Intent intent) {
        // setup() takes the activity through create, start and resume, so its views and first
        // fragment exist when this returns.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private static Fragment shown(MainActivity activity, Class<? extends Fragment> type) {
        // Returns the first fragment of the given type, or of a subclass, that is both added and
        // visible. It returns null when none is, so callers can poll it.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    private static String firstString(com.google.gson.JsonObject reply, String key) {
        // Finds the first "key":"value" pair anywhere in the reply text, at any depth. Values that
        // are empty or contain a quote do not match, and the assertion fails when nothing is
        // found.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"" + key + "\":\"([^\"]+)\"").matcher(reply.toString());
        assertTrue(m.find());
        return m.group(1);
    }

    private static String todaysGoods() throws Exception {
        // Reads the goods name of today's activity from the home endpoint, which is the same data
        // the home tab shows.
        return call("activity/activityhome", null).getAsJsonObject("result").getAsJsonObject("todayActivity").get("goodsName").getAsString();
    }

    @Test
    public void loggedOutUserBrowsesOpenTabsAndIsSentToLoginForTheOthers() throws Exception {
        // There is no logIn call here, so the user starts signed out.
        MainActivity activity = start(new Intent(app, MainActivity.class)).get();
        String goods = todaysGoods();
        assertTrue(waitFor(() -> shown(activity, HomeFragment.class) != null
                && visibleText(shown(activity, HomeFragment.class).getView()).contains(goods)));

        activity.findViewById(R.id.ac_main_tab_shopping).performClick();
        assertTrue(waitFor(() -> shown(activity, ShoppingFragment.class) != null));
        activity.findViewById(R.id.ac_main_tab_mine).performClick();
        assertTrue(waitFor(() -> shown(activity, MineFragment.class) != null));

        // The bid tab starts WxauthActivity with flag 1 instead of switching tabs, and the
        // earn-points tab does the same with flag 2. Neither tab switch takes place, so the mine
        // tab stays shown.
        activity.findViewById(R.id.ac_main_tab_my_bid_activities).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(WxauthActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("1", login.getStringExtra("flag"));
        activity.findViewById(R.id.ac_main_tab_earn_points).performClick();
        assertEquals("2", shadowOf(activity).getNextStartedActivity().getStringExtra("flag"));
        assertTrue(shown(activity, MineFragment.class) != null);
    }

    @Test
    public void loggedInUserOpensEveryTab() throws Exception {
        WxauthResult user = logIn("13800000001");
        MainActivity activity = start(new Intent(app, MainActivity.class)).get();
        assertTrue(waitFor(() -> shown(activity, HomeFragment.class) != null));
        activity.findViewById(R.id.ac_main_tab_my_bid_activities).performClick();
        assertTrue(waitFor(() -> shown(activity, BidActivitiesFragment.class) != null));
        activity.findViewById(R.id.ac_main_tab_shopping).performClick();
        // The first skuName in the shopping reply is expected to appear somewhere in the shopping
        // tab's text.
        String goods = firstString(call("shopping/home", "{}"), "skuName");
        assertTrue(waitFor(() -> shown(activity, ShoppingFragment.class) != null
                && visibleText(shown(activity, ShoppingFragment.class).getView()).contains(goods)));
        activity.findViewById(R.id.ac_main_tab_earn_points).performClick();
        String mission = firstString(call("misssions/progressing?token=" + user.getUserId(), null), "name");
        assertTrue(waitFor(() -> shown(activity, EarnPointsFragment.class) != null
                && visibleText(shown(activity, EarnPointsFragment.class).getView()).contains(mission)));
        activity.findViewById(R.id.ac_main_tab_mine).performClick();
        String nickName = call("userinfo/detail?token=" + user.getToken(), null)
                .getAsJsonObject("result").get("nickName").getAsString();
        assertTrue(waitFor(() -> shown(activity, MineFragment.class) != null
                && visibleText(shown(activity, MineFragment.class).getView()).contains(nickName)));
        // No tab sent the logged-in user to another screen.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void tabAndPushExtrasRouteTheRunningScreen() throws Exception {
        logIn("13800000002");
        ActivityController<MainActivity> controller = start(new Intent(app, MainActivity.class));
        MainActivity activity = controller.get();
        // MainActivity.start with 10004 only starts a new intent. That intent is fed back through
        // newIntent to reach the running activity, which then shows the earn-points tab.
        MainActivity.start(activity, 10004, "");
        controller.newIntent(shadowOf(activity).getNextStartedActivity());
        assertTrue(waitFor(() -> shown(activity, EarnPointsFragment.class) != null));

        // The activity extra names a route. Tab routes switch the shown fragment, while detail
        // routes start a screen carrying the given ID.
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("activity", "qujingjia.tabMine"));
        assertTrue(waitFor(() -> shown(activity, MineFragment.class) != null));
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("activity", "qujingjia.myBid"));
        assertTrue(waitFor(() -> shown(activity, BidActivitiesFragment.class) != null));
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("activity", "qujingjia.activity").putExtra("activityId", "A1"));
        Intent bid = shadowOf(activity).getNextStartedActivity();
        assertEquals(BidPriceActivity.class.getName(), bid.getComponent().getClassName());
        assertEquals("A1", bid.getStringExtra("activityId"));
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("activity", "qujingjia.billLading").putExtra("billLadingId", "B1"));
        Intent lading = shadowOf(activity).getNextStartedActivity();
        assertEquals(BillLadingDetailActivity.class.getName(), lading.getComponent().getClassName());
        assertEquals("B1", lading.getStringExtra("billLadingId"));
        // A url extra opens the web view screen.
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("url", server() + "H5/playRule.html"));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
    }

    @Test
    public void coldStartOpensTheTabItWasStartedFor() throws Exception {
        logIn("13800000003");
        // With init_fragment set to 10002, the bid tab opens at once and home is never shown.
        MainActivity activity = start(new Intent(app, MainActivity.class).putExtra("init_fragment", 10002).putExtra("myBidType", "")).get();
        assertTrue(waitFor(() -> shown(activity, BidActivitiesFragment.class) != null));
        assertEquals(null, shown(activity, HomeFragment.class));
    }

    @Test
    public void newerVersionOnTheServerOffersTheUpdate() throws Exception {
        MainActivity activity = start(new Intent(app, MainActivity.class)).get();
        View overlay = activity.findViewById(R.id.rl_update_container);
        // The server offers a newer version at startup, so the update overlay appears without any
        // tap.
        assertTrue(waitFor(() -> overlay.getVisibility() == View.VISIBLE));
        String note = call("public/app/checkVersion?appid=qujingjia", null).getAsJsonObject("result").get("releaseNote").getAsString();
        assertTrue(visibleText(overlay).contains(note));
        // An optional update shows the normal buttons and hides the forced container. Cancelling
        // hides the overlay.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_update).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_force_update_container).getVisibility());
        activity.findViewById(R.id.btn_cancel).performClick();
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void acceptedUpdateDownloadsThePackageAndOpensTheInstaller() throws Exception {
        MainActivity activity = start(new Intent(app, MainActivity.class)).get();
        View overlay = activity.findViewById(R.id.rl_update_container);
        assertTrue(waitFor(() -> overlay.getVisibility() == View.VISIBLE));
        activity.findViewById(R.id.btn_update).performClick();
        // Accepting the update downloads first and only then starts the installer, so the test
        // waits for the started intent.
        assertTrue(waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is shared through the app's FileProvider authority, and the overlay closes
        // once the install starts.
        assertEquals("com.melvotec.qujingjia.fileprovider", install.getData().getAuthority());
        assertEquals(View.GONE, overlay.getVisibility());
        // The progress went to the notification bar, not the dialog.
        assertNotNull(((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel("channel_01"));
    }

    @Test
    public void aForcedUpdateDownloadsInTheDialogAndLeavesOnlyTheInstall() throws Exception {
        MainActivity activity = start(new Intent(app, MainActivity.class)).get();
        View overlay = activity.findViewById(R.id.rl_update_container);
        assertTrue(waitFor(() -> overlay.getVisibility() == View.VISIBLE));
        // The server's answer with the version marked as forced (2).
        JsonObject version = call("public/app/checkVersion?appid=qujingjia", null).getAsJsonObject("result");
        // The forced flag value 2 is set on the server's own answer. That answer is then shown
        // directly, without waiting for another version check.
        version.addProperty("forceUpdate", 2);
        activity.showAppVersion(new Gson().fromJson(version, AppVersion.class));
        // A forced update swaps the normal buttons for the forced container.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_force_update_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_update_container).getVisibility());
        activity.findViewById(R.id.btn_force_update).performClick();
        // The download runs inside the overlay. When it is done, the install container appears,
        // the progress reads 100.0%, and the overlay stays open.
        assertTrue(waitFor(() -> activity.findViewById(R.id.ll_install_container).getVisibility() == View.VISIBLE));
        assertEquals("正在下载 100.0%", ((TextView) activity.findViewById(R.id.tv_download_progress)).getText().toString());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        activity.findViewById(R.id.btn_install).performClick();
        // Only the install button remains, and it starts the package installer intent.
        assertEquals("application/vnd.android.package-archive", shadowOf(activity).getNextStartedActivity().getType());
    }
}
