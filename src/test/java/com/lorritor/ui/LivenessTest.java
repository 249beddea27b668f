/*
 * Runs a liveness check followed by a verify-compare in one SdkRun, with the compare set to use
 * the liveness photo for a given name and ID number. Face frames are fed unchanged until the
 * fragment's passed count reaches its required count. After the user taps start, the frames
 * alternate in brightness to stand for the asked actions, until the compare result with op type 9
 * arrives.
 */
package com.lorritor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorritor.R;
import com.lorritor.component.AuthComponentFactory;
import com.lorritor.component.CompareItemFactory;
import com.lorritor.component.CompareItemSession;
import com.lorritor.component.LivingComponent;
import com.lorritor.component.VerifyCompareComponent;
import com.lorritor.server.LorritorServer;
import com.lorritor.widget.CircleSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LivenessTest {

    @Test
    public void livenessThenVerifyCompareReachesTheCaller() throws Exception {
        LivingComponent living = AuthComponentFactory.getLivingComponent();
        living.setSingle(false);
        VerifyCompareComponent verify = AuthComponentFactory.getVerifyCompareComponent();
        verify.setNameAndNumber("张三", "11010519491231002X");
        verify.setCompareItem(CompareItemFactory.getCompareItemBySessionId(CompareItemSession.SessionType.PHOTO_LIVING));
        SdkRun run = new SdkRun().start(living, verify);
        LivenessFragment screen = (LivenessFragment) run.screen();
        SdkRun.showSurface((CircleSurfaceView) screen.getView().findViewById(R.id.udcredit_surfaceView_live));
        // the face is held still until enough good frames were seen, then the user starts
        run.feedUntil(SdkRun.camera(screen), i -> SdkRun.face(0), () -> screen.passedCount >= screen.requiredCount);
        screen.getView().findViewById(R.id.udcredit_tv_start_live).performClick();
        // each asked action moves the face
        run.feedUntil(SdkRun.camera(screen), i -> SdkRun.face(i % 2 * 12), () -> run.opTypes.contains(9));

        // Liveness reports first, with op type -1, after asking three actions; its session id must
        // be one the server has recorded.
        assertEquals(-1, (int) run.opTypes.get(0));
        assertEquals(3, screen.actions.size());
        assertTrue(LorritorServer.sessions.containsKey(run.results.get(0).getString("session_id")));
        // The second result is the compare, which must suggest T.
        assertEquals("T", run.results.get(1).getString("suggest_result"));
        assertTrue(run.activity.isFinishing());
    }
}
