/*
 * Exercises the settings screen, reached either from the avatar mission or from the mine tab. Each
 * test logs in its own number, so server-side state from one test does not reach another. The
 * helper walks from the missions list to the avatar mission's detail screen and on to SetActivity.
 * Tests then drive child screens, hand their results back with receiveResult, and check both the
 * settings rows and UserManager. The checks cover real-name status set by the server or by the
 * verify screen, avatar changes by album or camera through the cropper, WeChat binding, and a
 * refused switch change reverting.
 */
package com.melvotec.qujingjia.mine;

import static com.melvotec.qujingjia.ShellTestSupport.call;
import static com.melvotec.qujingjia.ShellTestSupport.click;
import static com.melvotec.qujingjia.ShellTestSupport.logIn;
import static com.melvotec.qujingjia.ShellTestSupport.mainScreen;
import static com.melvotec.qujingjia.ShellTestSupport.next;
import static com.melvotec.qujingjia.ShellTestSupport.text;
import static com.melvotec.qujingjia.ShellTestSupport.type;
import static com.melvotec.qujingjia.ShellTestSupport.waitFor;
import static com.melvotec.qujingjia.ShellTestSupport.weChatGrants;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.ShellTestSupport;
import com.melvotec.qujingjia.e.adapters.missions.MissionsAdapter;
import com.melvotec.qujingjia.manager.UserManager;
import com.melvotec.qujingjia.model.bean.mine.WxauthResult;
import com.melvotec.qujingjia.server.QjjServer;
import com.melvotec.qujingjia.ui.activity.MainActivity;
import com.melvotec.qujingjia.ui.activity.earnpoints.MissionsDetailActivity;
import com.melvotec.qujingjia.ui.activity.home.RealNameActivity;
import com.melvotec.qujingjia.ui.activity.mine.ChangeMobileActivity;
import com.melvotec.qujingjia.ui.activity.mine.SetActivity;
import com.melvotec.qujingjia.ui.activity.mine.SetNickNameActivity;
import com.melvotec.qujingjia.ui.activity.mine.SetSwitchActivity;
import com.melvotec.qujingjia.utils.FileUtils;
import com.melvotec.qujingjia.widget.switchbtn.SwitchButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** The avatar mission opens the settings without the details, so the screen loads them itself. */
    private SetActivity settingsFromTheAvatarMission() throws Exception {
        MainActivity main = mainScreen(10004);
        RecyclerView list = main.findViewById(R.id.swipe_target);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() > 0));
        MissionsAdapter missions = (MissionsAdapter) list.getAdapter();
        // Finds the adapter position of the mission whose id is avatar by a linear scan. The loop
        // has no stop condition other than finding that mission.
        int avatar = 0;
        while (!"avatar".equals(missions.getItem(avatar).getId())) avatar++;
        // The lambdas below need an effectively final value, so the found position is copied out
        // of the counter that the loop changed.
        int row = avatar;
        // A row only has a view holder once it is laid out, so the list is scrolled there and the
        // holder is awaited before the click.
        list.scrollToPosition(row);
        assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(row) != null));
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        MissionsDetailActivity mission = next(main, MissionsDetailActivity.class);
        // Waits until the mission details have loaded, which shows in the submit button's text,
        // before tapping that button.
        assertTrue(waitFor(() -> text(mission, R.id.ac_missions_detail_submit_tv).equals("去换头像")));
        click(mission, R.id.ac_missions_detail_submit_tv);
        return next(mission, SetActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test so that no running countdown, such as the code-resend timer,
        // outlives its test.
        ShellTestSupport.stopCountdowns();
    }

    @Test
    public void settingsShowTheVerifiedNameAndChangeNicknameAndMobile() throws Exception {
        WxauthResult me = logIn("13800000021");
        // Completes real-name verification on the server before the screen opens. The order call
        // yields a partner order ID, and the notify call reports that order as passed with
        // result_auth T.
        String order = call("callback/udCredit/ydorderid", "{\"token\":\"" + me.getToken()
                + "\",\"name\":\"张三\",\"idcard\":\"110101199001011234\"}").getAsJsonObject("result").get("partnerOrderId").getAsString();
        call("callback/udCredit/notify_recv.do", "{\"partner_order_id\":\"" + order + "\",\"result_auth\":\"T\"}");
        SetActivity set = settingsFromTheAvatarMission();
        // The verified name is masked, keeping only the first character of the name and the last
        // four ID digits: an ID ending in 1234 shows as (****1234). Tapping the row again only
        // shows a toast that verification is already done.
        assertTrue(waitFor(() -> text(set, R.id.ac_set_real_name_tv).equals("张**(****1234)")));
        click(set, R.id.ac_set_real_name_rl);
        assertEquals("您已完成实名认证", ShadowToast.getTextOfLatestToast());

        click(set, R.id.ac_set_nick_name_rl);
        SetNickNameActivity nick = next(set, SetNickNameActivity.class);
        // The invalid character is rejected while typing, before any submit, with a toast saying
        // nicknames may hold only Chinese characters, letters and digits.
        type(nick, R.id.ac_set_nick_name_et, "ab!");
        assertEquals("昵称只能有汉字、字母和数字组成", ShadowToast.getTextOfLatestToast());
        type(nick, R.id.ac_set_nick_name_et, "ab");
        // Two letters pass the character check but fail the length check on submit, which needs at
        // least three characters.
        click(nick, R.id.ac_set_nick_name_submit_tv);
        assertEquals("昵称长度不能小于3", ShadowToast.getTextOfLatestToast());
        type(nick, R.id.ac_set_nick_name_et, "新的昵称");
        click(nick, R.id.ac_set_nick_name_submit_tv);
        assertTrue(waitFor(nick::isFinishing));
        // The finished nickname screen's result is handed to the settings screen here, because
        // Robolectric does not deliver it on its own. The settings row then shows the new
        // nickname.
        shadowOf(set).receiveResult(nick.getIntent(), shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        assertEquals("新的昵称", text(set, R.id.ac_set_nick_name_tv));

        click(set, R.id.ac_set_phone_rl);
        ChangeMobileActivity mobile = next(set, ChangeMobileActivity.class);
        type(mobile, R.id.ac_change_mobile_new_number_et, "13800000021");
        // The current number is refused as already registered, and the ten-digit number as
        // malformed. Only a new eleven-digit number sends a code and starts the 60-second resend
        // countdown.
        click(mobile, R.id.ac_change_mobile_send_code_tv);
        assertEquals("该手机号码已注册，请输入新的号码", ShadowToast.getTextOfLatestToast());
        type(mobile, R.id.ac_change_mobile_new_number_et, "1380000002");
        click(mobile, R.id.ac_change_mobile_send_code_tv);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(mobile, R.id.ac_change_mobile_new_number_et, "13800000022");
        click(mobile, R.id.ac_change_mobile_send_code_tv);
        assertTrue(waitFor(() -> text(mobile, R.id.ac_change_mobile_send_code_tv).equals("60秒后重发")));
        // The code the server sent is read from its outbox, keyed by the new number.
        type(mobile, R.id.ac_change_mobile_code_et, QjjServer.outbox.get("13800000022"));
        click(mobile, R.id.ac_change_mobile_submit_tv);
        assertTrue(waitFor(mobile::isFinishing));
        shadowOf(set).receiveResult(mobile.getIntent(), shadowOf(mobile).getResultCode(), shadowOf(mobile).getResultIntent());
        assertEquals("13800000022", text(set, R.id.ac_set_phone_tv));
        // Both the settings row and the stored user in UserManager take the new number.
        assertEquals("13800000022", UserManager.getInstance().getMobile());

        click(set, R.id.ac_set_login_out_tv);
        // Logging out finishes the settings screen and clears the stored token to an empty string.
        assertTrue(set.isFinishing());
        assertEquals("", UserManager.getInstance().getToken());
    }

    @Test
    public void anUnverifiedUserIsSentToVerifyAndAnAlbumOrCameraPictureBecomesTheAvatar() throws Exception {
        logIn("13800000023");
        SetActivity set = settingsFromTheAvatarMission();
        // A fresh user has the default nickname built from the last four login digits, 0023, and
        // is shown as not verified.
        assertTrue(waitFor(() -> text(set, R.id.ac_set_nick_name_tv).equals("用户0023")));
        assertEquals("未实名", text(set, R.id.ac_set_real_name_tv));
        click(set, R.id.ac_set_real_name_rl);
        // For an unverified user the real-name row starts RealNameActivity for a result. Its
        // real_name and idcard extras are masked in the same way, so an ID ending in 9999 shows as
        // (****9999).
        Intent verify = shadowOf(set).getNextStartedActivityForResult().intent;
        assertEquals(RealNameActivity.class.getName(), verify.getComponent().getClassName());
        shadowOf(set).receiveResult(verify, Activity.RESULT_OK, new Intent().putExtra("real_name", "王五").putExtra("idcard", "110101199001019999"));
        assertEquals("王**(****9999)", text(set, R.id.ac_set_real_name_tv));
        // Only storage is granted at first, so tapping the avatar row asks for the camera.
        shadowOf(set.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(set, R.id.ac_set_head_portrait_rl);
        // Storage is already allowed: once the user allows the camera, the picture dialog opens.
        assertEquals(10001, shadowOf(set).getLastRequestedPermission().requestCode);
        shadowOf(set.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // A grant result of 0 is PackageManager.PERMISSION_GRANTED. The request code must match
        // the one the screen asked with, or the dialog does not open.
        set.onRequestPermissionsResult(10001, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Choosing the album starts a pick intent. Returning a content URI from it leads straight
        // to a crop request.
        dialog.findViewById(R.id.question_album).performClick();
        Intent pick = shadowOf(set).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(set).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        Intent crop = shadowOf(set).getNextStartedActivityForResult().intent;
        // The cropper writes its picture where the screen asked and answers OK.
        Bitmap cropped = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // The crop output is written to the avatar.jpg path from FileUtils.getFilePath, where the
        // screen reads it after the OK result. The test then waits for the success toast.
        try (FileOutputStream out = new FileOutputStream(FileUtils.getFilePath(set, "avatar.jpg"))) {
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(set).receiveResult(crop, Activity.RESULT_OK, new Intent());
        assertTrue(waitFor(() -> "成功".equals(ShadowToast.getTextOfLatestToast())));

        // Both allowed now: the dialog opens at once; the camera writes where the screen asked.
        ShadowToast.reset();
        // The toast is reset first, so the earlier success toast cannot satisfy the wait at the
        // end.
        click(set, R.id.ac_set_head_portrait_rl);
        ShadowDialog.getLatestDialog().findViewById(R.id.question_camera).performClick();
        Intent camera = shadowOf(set).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera answers with no data, so the picture is found through the output URI, and the
        // crop request must carry that same URI as its data.
        shadowOf(set).receiveResult(camera, Activity.RESULT_OK, null);
        crop = shadowOf(set).getNextStartedActivityForResult().intent;
        assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.getData());
        shadowOf(set).receiveResult(crop, Activity.RESULT_OK, new Intent());
        assertTrue(waitFor(() -> "成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void bindingWechatShowsTheWechatAccount() throws Exception {
        logIn("13800000025");
        MainActivity main = mainScreen(10005);
        // Waits until the logged-in user's info is visible, so settings open with the user loaded.
        assertTrue(waitFor(() -> main.findViewById(R.id.fr_mine_user_info_ll).getVisibility() == View.VISIBLE));
        click(main, R.id.fr_mine_set_rl);
        // The settings screen is rebuilt from the intent the mine tab started, which gives a
        // controller that can pause and resume it.
        ActivityController<SetActivity> settings = Robolectric.buildActivity(SetActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        SetActivity set = settings.get();
        click(set, R.id.ac_set_relation_wechat_rl);
        // Without WeChat on the phone, the bind row only shows a toast saying it is not installed.
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        // With WeChat on the phone, the request goes there; its reply comes back while the screen is paused.
        settings.pause();
        weChatGrants("wxbind25");
        settings.resume();
        // The shown WeChat nickname ends with the last four characters of the grant code, so
        // wxbind25 gives nd25. Once bound, the row is disabled.
        assertTrue(waitFor(() -> text(set, R.id.ac_set_wx_nick_name_tv).equals("微信用户nd25")));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertFalse(set.findViewById(R.id.ac_set_relation_wechat_rl).isEnabled());
    }

    @Test
    public void aSwitchTheServerRefusesFlipsBack() throws Exception {
        WxauthResult me = logIn("13800000024");
        SetActivity set = settingsFromTheAvatarMission();
        click(set, R.id.ac_set_message_rl);
        SetSwitchActivity switches = next(set, SetSwitchActivity.class);
        SwitchButton bid = switches.findViewById(R.id.ac_set_switchbtn1);
        assertTrue(waitFor(bid::isShown)); // the saved settings have loaded
        bid.setChecked(true);
        // Polls the server's saved configs until they contain close, so the change is known to be
        // stored before the next step.
        assertTrue(waitFor(() -> {
            try {
                return call("userinfo/configs", "{\"token\":\"" + me.getToken() + "\"}").toString().contains("close");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
        // Logging out clears the token, so the server refuses the next change and the switch has
        // to return to checked.
        UserManager.getInstance().logout();
        bid.setChecked(false);
        assertTrue(waitFor(bid::isChecked));
    }
}
