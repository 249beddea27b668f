/*
 * Starts the app the way the launcher would and checks the splash flow. With the permissions
 * already held, the ad network named by the server decides the splash: CSJ fills the container,
 * while GDT counts down on the skip view. Either way, MainActivity follows. Missing permissions
 * are requested, and a refusal sends the user to the app's details settings and ends the splash.
 * The plain SplashActivity opens MainActivity's home tab after one second unless the user leaves
 * first. AppConfig.mode and ApiConfig.apiUrl are static and shared across tests, so the GDT test
 * puts both back.
 */
package com.melvotec.qujingjia.ui.activity.splash;

import static com.melvotec.qujingjia.ShellTestSupport.server;
import static com.melvotec.qujingjia.ShellTestSupport.visibleText;
import static com.melvotec.qujingjia.ShellTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.api.ApiConfig;
import com.melvotec.qujingjia.config.AppConfig;
import com.melvotec.qujingjia.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * The three permissions the splash asks for; the tests either grant all of them or answer
     * request code 1024 with one result per entry, in this order.
     */
    private static final String[] ASKED = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Run before each test for its setup; the address it returns is not needed here.
        server();
        app = RuntimeEnvironment.getApplication();
    }

    private Activity launch() throws Exception {
        // Resolves the manifest's launcher entry instead of naming an activity, so each test also
        // checks which screen the app opens with.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
    }

    @Test
    public void launcherShowsTheServersAdThenTheMainScreen() throws Exception {
        shadowOf(app).grantPermissions(ASKED);
        // Set to 0 first, so the later assertEquals(1, ...) shows that the server's answer
        // switched the mode, not a leftover value.
        AppConfig.mode = 0;
        Activity splash = launch();
        assertTrue(splash instanceof SplashAdvertActivity);
        // The server names CSJ ("1"): its splash view fills the container, and the GDT skip text stays hidden.
        ViewGroup container = splash.findViewById(R.id.splash_container);
        // The ad choice depends on a server reply, so the check waits for the text instead of
        // asserting at once.
        assertTrue(waitFor(() -> visibleText(container).contains("开屏广告")));
        assertEquals(1, AppConfig.mode);
        assertEquals(View.GONE, splash.findViewById(R.id.skip_view).getVisibility());
        // After the CSJ ad the splash finishes by itself, with no skip click, and starts
        // MainActivity.
        assertTrue(waitFor(() -> splash.isFinishing()));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gdtNamedByTheServerCountsDownOnTheSkipViewAndASkipOpensTheMainScreen() throws Exception {
        // The reply names GDT as "0" in the result field, in the same code/message/result shape
        // the app reads from its server.
        byte[] gdt = "{\"code\":1,\"message\":\"\",\"result\":\"0\"}".getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, which is read back below to build the
        // replacement apiUrl.
        HttpServer naming = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        naming.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, gdt.length);
            exchange.getResponseBody().write(gdt);
            exchange.close();
        });
        naming.start();
        // Saved so the finally block can restore the shared static for later tests.
        String apiUrl = ApiConfig.apiUrl;
        ApiConfig.apiUrl = "http://127.0.0.1:" + naming.getAddress().getPort() + "/";
        try {
            shadowOf(app).grantPermissions(ASKED);
            Activity splash = launch();
            TextView skip = splash.findViewById(R.id.skip_view);
            // The skip text begins with "点击跳过" once the GDT countdown runs, which is the sign GDT
            // was chosen.
            assertTrue(waitFor(() -> skip.getText().toString().startsWith("点击跳过")));
            assertEquals(0, AppConfig.mode);
            assertTrue(visibleText(splash.findViewById(R.id.splash_container)).contains("广点通广告"));
            skip.performClick();
            assertTrue(waitFor(() -> splash.isFinishing()));
            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        } finally {
            ApiConfig.apiUrl = apiUrl;
            AppConfig.mode = 1; // the replacement server's network, which later screens read
            // stop(0) closes the server without waiting for open exchanges.
            naming.stop(0);
        }
    }

    @Test
    public void permissionsGrantedWhenAskedStillShowTheServersAdNetwork() throws Exception {
        // No permissions are granted here, so the splash requests them; the wait lasts until that
        // request is recorded.
        Activity splash = launch();
        assertTrue(waitFor(() -> shadowOf(splash).getLastRequestedPermission() != null));
        shadowOf(app).grantPermissions(ASKED);
        // The permissions are granted for real first, so checks the activity makes later agree
        // with the all-zero (PERMISSION_GRANTED) results passed here.
        splash.onRequestPermissionsResult(1024, ASKED, new int[]{0, 0, 0});
        ViewGroup container = splash.findViewById(R.id.splash_container);
        assertTrue(waitFor(() -> visibleText(container).contains("开屏广告")));
        assertEquals(View.GONE, splash.findViewById(R.id.skip_view).getVisibility());
    }

    @Test
    public void aRefusedPermissionSendsTheUserToTheAppSettings() throws Exception {
        Activity splash = launch();
        assertTrue(waitFor(() -> shadowOf(splash).getLastRequestedPermission() != null));
        // With the second result DENIED, the splash opens the app's details settings and finishes
        // instead of showing an ad.
        splash.onRequestPermissionsResult(1024, ASKED, new int[]{0, PackageManager.PERMISSION_DENIED, 0});
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void plainSplashOpensTheHomeTabAfterASecondUnlessLeftBefore() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
        // Backing out and destroying the activity before its one-second delay ends leaves nothing
        // started, as the null check after idling shows.
        left.get().onBackPressed();
        left.pause().stop().destroy();
        // idleFor advances the paused main looper's clock by one second, running the delayed start
        // if it is still queued.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(shadowOf(left.get()).getNextStartedActivity());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // 10001 is the init_fragment value MainActivity is opened with, the tab the test name
        // calls home.
        assertEquals(10001, main.getIntExtra("init_fragment", 0));
        assertTrue(splash.isFinishing());
    }
}
