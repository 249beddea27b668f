/*
 * Exercises the SDK's non-screen services under Robolectric against a local LorritorServer, whose
 * address reaches the SDK through the lorritor.server system property. Each test sets a service
 * running and then polls with waitFor, which sleeps and runs the main looper so that posted
 * callbacks can arrive. The cases cover the order of the card quality listener's events, the
 * device id and live-log upload after start-up, parked logs of other stages surviving a live-log
 * commit, and the server refusing a request signed with other keys while a plain config query
 * still succeeds.
 */
package com.lorritor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.lorritor.api.AuthBuilder;
import com.lorritor.log.LogBuilder;
import com.lorritor.log.LogLevel;
import com.lorritor.log.LogManager;
import com.lorritor.log.LogStage;
import com.lorritor.module.BaseResponse;
import com.lorritor.module.LogBean;
import com.lorritor.module.QualityResponse;
import com.lorritor.server.LorritorServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SdkServiceTest {
    /**
     * Static, so the server is started only by the first test and later tests reuse its address.
     */
    static String server;

    @Before
    public void startServer() throws Exception {
        if (server == null) server = "http://127.0.0.1:" + LorritorServer.start(0) + "/";
        // Set again before every test, because parkedLogsOfOtherStagesSurviveACommit points the
        // property elsewhere for a while.
        System.setProperty("lorritor.server", server);
        AuthBuilder.PUB_KEY = "YOUR_AUTH_KEY";
    }

    /**
     * Polls at most 300 times with 20 ms sleeps, about 6 s, running the main looper after each
     * sleep; on timeout it returns quietly and the assertion that follows reports the failure.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void cardQualityCheckReportsThroughItsListener() throws Exception {
        // A synchronized list, so that the listener's adds and the polling test thread's reads do
        // not race.
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        new CardSession(RuntimeEnvironment.getApplication(), new ResultListener() {
            public void onStart() { events.add("start"); }
            public void onResult(BaseResponse result) { events.add("result " + result.message); }
            public void onQualityResult(QualityResponse result) { events.add("quality " + result.quality); }
            public void onLoading(boolean busy) { events.add("loading " + busy); }
            public void onFailure(BaseResponse result) { events.add("failure " + result.message); }
        }).startQualityCheck(Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888));
        // The exact list also checks order: loading goes on before onStart and off before
        // onQualityResult, and no onResult or onFailure event may appear.
        waitFor(() -> events.contains("loading false"));
        assertEquals("[loading true, start, loading false, quality good]", events.toString());
    }

    @Test
    public void startUpNamesTheDeviceAndLogsReachTheServer() throws Exception {
        // The device id is filled in asynchronously after start, so it is polled for rather than
        // read at once.
        AuthManager2.start();
        waitFor(() -> AuthManager2.getDeviceId() != null);
        assertNotNull(AuthManager2.getDeviceId());
        LogManager.addLiveLog(LogBuilder.buildBody("init", LogLevel.INFO, "msg", "into"), 1);
        // Other runs of this JVM may have logged to the same stage before: look for this log among them.
        waitFor(() -> String.valueOf(LorritorServer.logs.get(LogStage.LIVE.getStage())).contains("\"action\":\"init\""));
        // The server keeps logs per stage name; String.valueOf turns a missing entry into the text
        // null, so the check fails instead of throwing.
        assertTrue(String.valueOf(LorritorServer.logs.get(LogStage.LIVE.getStage())).contains("\"action\":\"init\""));
    }

    @Test
    public void parkedLogsOfOtherStagesSurviveACommit() {
        // Uploads are aimed away from the test server, so that the commit below does not reach it.
        System.setProperty("lorritor.server", "http://127.0.0.1:9/");
        List<LogBean.BodyBean> parked = new ArrayList<>();
        parked.add(LogBuilder.buildBody("manual_front", LogLevel.INFO));
        // A MANUAL-stage log is parked next to an empty LIVE list; committing a live log must
        // leave the MANUAL entry in pendingLogs.
        LogManager.pendingLogs.put(LogStage.MANUAL.getStage(), parked);
        LogManager.pendingLogs.put(LogStage.LIVE.getStage(), new ArrayList<>());
        LogManager.addLiveLog(LogBuilder.buildBody("closed", LogLevel.WARN), 1);
        // Restored before asserting, so a failed assertion does not leave later tests pointed away
        // from the server.
        System.setProperty("lorritor.server", server);
        assertTrue(LogManager.pendingLogs.containsKey(LogStage.MANUAL.getStage()));
    }

    @Test
    public void aRequestSignedWithOtherKeysIsRefused() throws Exception {
        // The request goes to idsafe/start, but its signing and encryption keys are then replaced,
        // so the server's signature check cannot pass.
        SignedRequest request = new SignedRequest(server + "idsafe/start", "{}");
        request.hmacKey = "not the partner's key".getBytes();
        request.aesKey = "0123456789abcdef".getBytes();
        // post must throw an IOException that carries the server's refusal text; a normal return
        // fails the test.
        try {
            ApiClient.INSTANCE.post(request);
            fail("refused request answered");
        } catch (IOException e) {
            assertTrue(e.getMessage().contains("bad signature"));
        }
        // A normal config query afterwards must still succeed, so the refusal leaves the shared
        // client usable.
        assertTrue(ApiClient.INSTANCE.queryConfig(RuntimeEnvironment.getApplication(), "{}").isSuccess());
    }
}
