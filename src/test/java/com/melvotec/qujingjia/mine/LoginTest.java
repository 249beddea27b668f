/*
 * Exercises the login screen's phone-code, wrong-code, form-validation and WeChat paths under
 * Robolectric. Before each test the server is set up, the user logged out and a dialer registered
 * for a tel: dial intent; the validation test removes that dialer to reach the device-error toast,
 * so the screen depends on a dial intent resolving. sendCode is the shared step: type the mobile,
 * request a code, wait for the 60-second resend countdown, copy the code from QjjServer.outbox and
 * tick the agreement. After each test running countdowns are stopped.
 */
package com.melvotec.qujingjia.mine;

import static com.melvotec.qujingjia.ShellTestSupport.click;
import static com.melvotec.qujingjia.ShellTestSupport.mainScreen;
import static com.melvotec.qujingjia.ShellTestSupport.next;
import static com.melvotec.qujingjia.ShellTestSupport.server;
import static com.melvotec.qujingjia.ShellTestSupport.started;
import static com.melvotec.qujingjia.ShellTestSupport.text;
import static com.melvotec.qujingjia.ShellTestSupport.type;
import static com.melvotec.qujingjia.ShellTestSupport.visibleText;
import static com.melvotec.qujingjia.ShellTestSupport.waitFor;
import static com.melvotec.qujingjia.ShellTestSupport.weChatGrants;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.CheckBox;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.ShellTestSupport;
import com.melvotec.qujingjia.manager.UserManager;
import com.melvotec.qujingjia.server.QjjServer;
import com.melvotec.qujingjia.ui.activity.MainActivity;
import com.melvotec.qujingjia.ui.activity.mine.Guide1Activity;
import com.melvotec.qujingjia.ui.activity.mine.RelevantMobileActivity;
import com.melvotec.qujingjia.ui.activity.mine.WxauthActivity;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Registers a dialer resolving the tel: dial intent, since without one the login is refused as
     * an abnormal device; the validation test removes this entry to reach that branch.
     */
    @Before
    public void aPhoneThatCanDial() throws Exception {
        server();
        UserManager.getInstance().logout();
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "Dialer";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:123456")), dialer);
    }

    /**
     * Tapping the earn-points tab while logged out leads to WxauthActivity, which is returned for
     * the test to fill in.
     */
    private WxauthActivity loginFromEarnPointsTab() throws Exception {
        MainActivity main = mainScreen(10001);
        click(main, R.id.ac_main_tab_earn_points);
        return next(main, WxauthActivity.class);
    }

    /**
     * The button text changing to the 60-second resend label and the button being disabled confirm
     * the code request went through before the code is taken from the outbox; the agreement box is
     * ticked last so the form is complete.
     */
    private void sendCode(android.app.Activity screen, String mobile) throws Exception {
        type(screen, R.id.ac_register_mobile_et, mobile);
        click(screen, R.id.ac_register_send_code_btn);
        assertTrue(waitFor(() -> text(screen, R.id.ac_register_send_code_btn).equals("60秒后重发")));
        assertFalse(screen.findViewById(R.id.ac_register_send_code_btn).isEnabled());
        type(screen, R.id.ac_register_code_et, QjjServer.outbox.get(mobile));
        ((CheckBox) screen.findViewById(R.id.ac_wxauth_agreement_cb)).setChecked(true);
    }

    /**
     * Stops running countdowns, such as the resend timer sendCode starts, so they do not carry
     * into the next test.
     */
    @After
    public void tearDown() throws Exception {
        ShellTestSupport.stopCountdowns();
    }

    @Test
    public void aPhoneLoginWithTheSmsCodeLeadsANewUserToTheFirstGuide() throws Exception {
        WxauthActivity login = loginFromEarnPointsTab();
        sendCode(login, "13900000002");
        click(login, R.id.ac_register_register_btn);
        // A successful login finishes the login screen; a new user is then sent to the first guide
        // and a non-empty token is stored.
        assertTrue(waitFor(login::isFinishing));
        assertEquals(Guide1Activity.class.getName(), started(login));
        assertFalse(UserManager.getInstance().getToken().isEmpty());
    }

    @Test
    public void aWrongCodeIsShownOverTheFormAndTheRightOneThenLogsIn() throws Exception {
        WxauthActivity login = loginFromEarnPointsTab();
        sendCode(login, "13900000005");
        String code = text(login, R.id.ac_register_code_et);
        // Picks a code that cannot match: 1111 if the real code is 0000, otherwise 0000.
        type(login, R.id.ac_register_code_et, code.equals("0000") ? "1111" : "0000");
        click(login, R.id.ac_register_register_btn);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog error = ShadowDialog.getLatestDialog();
        // The error is shown in a dialog over the form, and its visible text must include the
        // wrong-code message.
        assertTrue(visibleText(error.getWindow().getDecorView()).contains("验证码错误"));
        error.findViewById(R.id.ds_dialog_confirm_button).performClick();
        assertTrue(waitFor(() -> !error.isShowing()));
        // After dismissing it the form is still on screen, so the right code can be retried
        // without a new SMS.
        assertTrue(login.findViewById(R.id.ac_register_register_btn).isShown());
        type(login, R.id.ac_register_code_et, code);
        click(login, R.id.ac_register_register_btn);
        assertTrue(waitFor(login::isFinishing));
        assertFalse(UserManager.getInstance().getToken().isEmpty());
    }

    @Test
    public void theLoginFormIsCheckedBeforeAnythingIsSent() throws Exception {
        WxauthActivity login = loginFromEarnPointsTab();
        // A ten-digit number starting with 2 fails the mobile check before any code is requested.
        type(login, R.id.ac_register_mobile_et, "2390000000");
        click(login, R.id.ac_register_send_code_btn);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.ac_register_mobile_et, "13900000003");
        // Checks run in order: mobile, then code length (three digits fail, four pass), then the
        // agreement box, then the device check.
        type(login, R.id.ac_register_code_et, "123");
        click(login, R.id.ac_register_register_btn);
        assertEquals("请填写正确的手机验证码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.ac_register_code_et, "1234");
        click(login, R.id.ac_register_register_btn);
        assertEquals("请勾选用户协议", ShadowToast.getTextOfLatestToast());
        // Removing the dialer leaves the dial intent unresolved, which brings up the device-error
        // toast.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removeResolveInfosForIntent(
                new Intent(Intent.ACTION_DIAL, Uri.parse("tel:123456")), "com.android.dialer");
        click(login, R.id.ac_register_register_btn);
        assertEquals("您的设备存在异常，请更换设备登录", ShadowToast.getTextOfLatestToast());
        // No code was ever issued to this mobile, showing none of the rejected steps reached the
        // server.
        assertNull(QjjServer.outbox.get("13900000003"));
    }

    @Test
    public void aWechatLoginOfANewAccountBindsAPhoneFirst() throws Exception {
        MainActivity main = mainScreen(10001);
        click(main, R.id.ac_main_tab_earn_points);
        // The login activity is built from the intent the main screen started, so it gets the same
        // extras.
        ActivityController<WxauthActivity> login = Robolectric.buildActivity(WxauthActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        login.pause();
        // The WeChat grant is set while the screen is paused, and the resume step is where the
        // screen picks it up.
        weChatGrants("wxcode77");
        login.resume();
        assertTrue(waitFor(() -> shadowOf(login.get()).peekNextStartedActivity() != null));
        // A new WeChat account is sent to RelevantMobileActivity to bind a phone first.
        RelevantMobileActivity bind = next(login.get(), RelevantMobileActivity.class);
        // The bind screen uses the same field ids as the login form, so sendCode works on it
        // unchanged.
        sendCode(bind, "13900000004");
        click(bind, R.id.ac_register_register_btn);
        assertTrue(waitFor(bind::isFinishing));
        assertEquals(Guide1Activity.class.getName(), started(bind));
    }
}
