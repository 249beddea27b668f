/*
 * Checks the verify-compare component on its own. Started without a liveness step first, it must
 * report op type 9 with success false and error code 900021 and close the SDK activity. An ID
 * number with the wrong check digit must be refused as soon as it is set.
 */
package com.lorritor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorritor.api.FormatException;
import com.lorritor.component.AuthComponentFactory;
import com.lorritor.component.CompareItemFactory;
import com.lorritor.component.CompareItemSession;
import com.lorritor.component.VerifyCompareComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VerifyCompareTest {

    @Test
    public void compareWithoutALivenessSessionFailsAndEndsTheRun() throws Exception {
        VerifyCompareComponent verify = AuthComponentFactory.getVerifyCompareComponent();
        verify.setNameAndNumber("张三", "11010519491231002X");
        verify.setCompareItem(CompareItemFactory.getCompareItemBySessionId(CompareItemSession.SessionType.PHOTO_LIVING));
        SdkRun run = new SdkRun().start(verify);
        // No frames are needed, so waitFor only runs the looper until the failure result arrives.
        run.waitFor(() -> !run.opTypes.isEmpty());
        assertEquals(9, (int) run.opTypes.get(0));
        assertEquals("false", run.results.get(0).getString("success"));
        assertEquals("900021", run.results.get(0).getString("errorcode"));
        assertTrue(run.activity.isFinishing());
    }

    @Test(expected = FormatException.class)
    public void anIdNumberWithAWrongCheckDigitIsRefused() throws Exception {
        // The number is checked inside setNameAndNumber, before any run starts, and
        // FormatException is thrown there.
        AuthComponentFactory.getVerifyCompareComponent().setNameAndNumber("张三", "110105194912310021");
    }
}
