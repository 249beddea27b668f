/*
 * Runs the real-name screen into the identity SDK's own activity and face-check screen, which
 * SdkRun makes usable here by supplying a device, a camera preview surface and face frames. fill
 * opens RealNameActivity from a blank activity, types the name and ID number and taps the face
 * row. check then follows into the SDK activity and feeds frames until it finishes. The first test
 * expects RESULT_OK with the name and ID number as extras, and the name stored on the server. The
 * second expects an ID number the SDK refuses to leave the form open with a toast, no SDK activity
 * started and a cancelled result.
 */
package com.melvotec.qujingjia.home;

import static com.melvotec.qujingjia.ShellTestSupport.call;
import static com.melvotec.qujingjia.ShellTestSupport.click;
import static com.melvotec.qujingjia.ShellTestSupport.logIn;
import static com.melvotec.qujingjia.ShellTestSupport.next;
import static com.melvotec.qujingjia.ShellTestSupport.server;
import static com.melvotec.qujingjia.ShellTestSupport.type;
import static com.melvotec.qujingjia.ShellTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lorritor.ui.LivenessFragment;
import com.lorritor.ui.SdkRun;
import com.lorritor.ui.SuperActivity;
import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.ui.activity.home.RealNameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The real-name check as a user goes through it: the app's form, the server's order, the SDK's face check. */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest {

    /** Opens the form, types name and ID number and taps the face row. */
    static RealNameActivity fill(String name, String idcard) {
        // SdkRun.device() is called before the form opens.
        SdkRun.device();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RealNameActivity.start(from, "", null, null, 5);
        // The form is built from the intent the blank activity started.
        RealNameActivity realName = next(from, RealNameActivity.class);
        type(realName, R.id.ac_real_name_name_et, name);
        type(realName, R.id.ac_real_name_id_card_et, idcard);
        click(realName, R.id.ac_real_name_face_ll);
        return realName;
    }

    /** Fills the form, then holds a face to the camera until the SDK ends. */
    static RealNameActivity check(String name, String idcard) throws Exception {
        RealNameActivity realName = fill(name, idcard);
        // The SDK activity starts only after an asynchronous step, so the test waits for its
        // intent before taking it.
        assertTrue(waitFor(() -> shadowOf(realName).peekNextStartedActivity() != null));
        SuperActivity sdk = next(realName, SuperActivity.class);
        // The face-check screen is found by the SDK's container id through the platform fragment
        // manager.
        LivenessFragment screen = (LivenessFragment) sdk.getFragmentManager().findFragmentById(com.lorritor.R.id.udcredit_fragment_container);
        SdkRun.showSurface(screen.getView().findViewById(com.lorritor.R.id.udcredit_surfaceView_live));
        screen.getView().findViewById(com.lorritor.R.id.udcredit_tv_start_live).performClick();
        // the face is held still until an action is asked, then it moves
        TextView ask = screen.getView().findViewById(com.lorritor.R.id.udcredit_tv_identify_live);
        String prepare = ask.getText().toString();
        // Frame i shows a still face (0) while the prompt still reads as it did at the start.
        // After the prompt changes, frames alternate 0 and 12 by parity: i = 3 gives 12, i = 4
        // gives 0. Feeding stops once the SDK activity is finishing.
        SdkRun.feedUntil(SdkRun.camera(screen), i -> SdkRun.face(prepare.equals(ask.getText().toString()) ? 0 : i % 2 * 12), sdk::isFinishing);
        assertTrue(sdk.isFinishing());
        return realName;
    }

    @Test
    public void faceCheckReturnsTheRealNameAndTheServerKeepsIt() throws Exception {
        server();
        String token = logIn("13900011100").getToken();
        RealNameActivity realName = check("张三", "11010519491231002X");

        // A passed check ends the form with RESULT_OK and returns the typed name and ID number
        // unchanged.
        assertEquals(Activity.RESULT_OK, shadowOf(realName).getResultCode());
        Intent result = shadowOf(realName).getResultIntent();
        assertEquals("张三", result.getStringExtra("real_name"));
        assertEquals("11010519491231002X", result.getStringExtra("idcard"));
        // The server's transfer query reports the same name, so the result reached the server as
        // well as the screen.
        assertEquals("张三", call("userJifen/transfer/query?token=" + token, null).getAsJsonObject("result").get("name").getAsString());
    }

    @Test
    public void anIdNumberTheSdkRefusesLeavesTheFormOpenWithNoResult() throws Exception {
        server();
        String token = logIn("13900011101").getToken();
        // 18 digits, which the form and the order take, but a wrong check digit: the SDK refuses it before any face check
        RealNameActivity realName = fill("张三", "110105194912310021");

        // The refusal comes back as this toast. No SDK activity starts, the form stays open and
        // its result stays RESULT_CANCELED.
        assertTrue(waitFor(() -> "姓名或身份证号格式有误，请检查后重试".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(realName).peekNextStartedActivity());
        assertFalse(realName.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(realName).getResultCode());
        // On the server, doRealName is still true after the refusal.
        assertTrue(call("userJifen/transfer/query?token=" + token, null).getAsJsonObject("result").get("doRealName").getAsBoolean());
    }
}
