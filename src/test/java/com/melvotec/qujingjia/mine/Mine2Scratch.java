package com.melvotec.qujingjia.mine;

import static com.melvotec.qujingjia.ShellTestSupport.mainScreen;
import static com.melvotec.qujingjia.ShellTestSupport.call;
import static com.melvotec.qujingjia.ShellTestSupport.logIn;
import static com.melvotec.qujingjia.ShellTestSupport.server;
import static com.melvotec.qujingjia.ShellTestSupport.visibleText;
import static com.melvotec.qujingjia.ShellTestSupport.waitFor;
import static com.melvotec.qujingjia.ShellTestSupport.click;
import static com.melvotec.qujingjia.ShellTestSupport.next;
import static com.melvotec.qujingjia.ShellTestSupport.started;
import static com.melvotec.qujingjia.ShellTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.google.gson.Gson;
import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.config.AppConfig;
import com.melvotec.qujingjia.manager.AdCountManager;
import com.melvotec.qujingjia.manager.UserManager;
import com.melvotec.qujingjia.model.bean.home.AppVersion;
import com.melvotec.qujingjia.ui.activity.MainActivity;
import com.melvotec.qujingjia.ui.activity.earnpoints.MissionsDetailActivity;
import com.melvotec.qujingjia.ui.activity.home.RealNameActivity;
import com.melvotec.qujingjia.ui.activity.mine.SetActivity;
import com.melvotec.qujingjia.utils.FileUtils;
import com.melvotec.qujingjia.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class Mine2Scratch {

    static void log(String s) {
        try (java.io.FileWriter w = new java.io.FileWriter("/tmp/mine2.out", true)) { w.write(s + "\n"); } catch (Exception e) { }
    }

    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void adTypes() throws Exception {
        server();
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < 14 && seen.size() < 3; i++) {
            logIn("1370000" + (1000 + i));
            UserManager.getInstance().setGuideStep(3);
            AdCountManager.getInstance().setRemainingCount(5);
            Intent it = new Intent(RuntimeEnvironment.getApplication(), MissionsDetailActivity.class).putExtra("id", "advert");
            MissionsDetailActivity a = Robolectric.buildActivity(MissionsDetailActivity.class, it).setup().get();
            assertTrue(waitFor(() -> a.findViewById(R.id.ac_missions_detail_advert_ll).getVisibility() == View.VISIBLE));
            assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
            Dialog inter = ShadowDialog.getLatestDialog();
            String type = (String) field(a, "advertType");
            log("MINE2 type " + type + " inter " + visibleText(inter.getWindow().getDecorView()));
            inter.findViewById(android.R.id.content).performClick();
            ((android.view.ViewGroup) inter.findViewById(android.R.id.content)).getChildAt(0).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            click(a, R.id.ac_missions_detail_advert_btn);
            boolean shown = waitFor(() -> ShadowDialog.getLatestDialog() != inter && ShadowDialog.getLatestDialog().isShowing());
            log("MINE2 " + type + " shown " + shown);
            if (!shown) continue;
            Dialog ad = ShadowDialog.getLatestDialog();
            log("MINE2 ad " + visibleText(ad.getWindow().getDecorView()));
            ((android.view.ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
            boolean credited = waitFor(() -> visibleText(a.findViewById(R.id.ac_missions_detail_rv)).contains("观看视频奖励"));
            log("MINE2 " + type + " credited " + credited + " toast " + ShadowToast.getTextOfLatestToast()
                    + " count " + AdCountManager.getInstance().getRemainingCount() + " list " + visibleText(a.findViewById(R.id.ac_missions_detail_rv)));
            if (credited) seen.add(type);
        }
        assertEquals(3, seen.size());
    }

    @Test
    public void gdtInterstitial() throws Exception {
        server();
        logIn("13700002001");
        UserManager.getInstance().setGuideStep(3);
        AppConfig.mode = 0;
        Intent it = new Intent(RuntimeEnvironment.getApplication(), MissionsDetailActivity.class).putExtra("id", "sign");
        MissionsDetailActivity a = Robolectric.buildActivity(MissionsDetailActivity.class, it).setup().get();
        boolean ok = waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AppConfig.mode = 1;
        assertTrue(ok);
        log("MINE2 gdt " + visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }

    @Test
    public void settingsCameraRealNameWechat() throws Exception {
        logIn("13800002021");
        MainActivity main = mainScreen(10005);
        assertTrue(waitFor(() -> main.findViewById(R.id.fr_mine_user_info_ll).getVisibility() == View.VISIBLE));
        click(main, R.id.fr_mine_set_rl);
        ActivityController<SetActivity> c = Robolectric.buildActivity(SetActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        SetActivity set = c.get();
        log("MINE2 realname " + text(set, R.id.ac_set_real_name_tv));
        click(set, R.id.ac_set_real_name_rl);
        log("MINE2 realname started " + started(set));
        shadowOf(set.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(set, R.id.ac_set_head_portrait_rl);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.question_camera).performClick();
        Intent cam = shadowOf(set).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cam.getAction());
        log("MINE2 cam out " + cam.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(set).receiveResult(cam, Activity.RESULT_OK, null);
        Intent crop = shadowOf(set).getNextStartedActivityForResult().intent;
        log("MINE2 crop " + crop.toUri(0));
        Bitmap cropped = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(FileUtils.getFilePath(set, "avatar.jpg"))) {
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(set).receiveResult(crop, Activity.RESULT_OK, new Intent());
        assertTrue(waitFor(() -> "成功".equals(ShadowToast.getTextOfLatestToast())));

        click(set, R.id.ac_set_relation_wechat_rl);
        log("MINE2 wx toast " + ShadowToast.getTextOfLatestToast());
        c.pause();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wxbind88";
        Bundle reply = new Bundle();
        resp.toBundle(reply);
        reply.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = reply;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        c.resume();
        boolean bound = waitFor(() -> set.findViewById(R.id.ac_set_wx_nick_name_tv).getVisibility() == View.VISIBLE);
        log("MINE2 wx bound " + bound + " " + text(set, R.id.ac_set_wx_nick_name_tv) + " toast " + ShadowToast.getTextOfLatestToast()
                + " enabled " + set.findViewById(R.id.ac_set_relation_wechat_rl).isEnabled());
    }

    @Test
    public void forcedUpdateAndMyBidsPush() throws Exception {
        server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        View overlay = activity.findViewById(R.id.rl_update_container);
        assertTrue(waitFor(() -> overlay.getVisibility() == View.VISIBLE));
        com.google.gson.JsonObject v = call("public/app/checkVersion?appid=qujingjia", null).getAsJsonObject("result");
        v.addProperty("forceUpdate", 2);
        activity.showAppVersion(new Gson().fromJson(v, AppVersion.class));
        log("MINE2 force " + activity.findViewById(R.id.ll_force_update_container).getVisibility() + " upd " + activity.findViewById(R.id.ll_update_container).getVisibility());
        activity.findViewById(R.id.btn_force_update).performClick();
        boolean inst = waitFor(() -> activity.findViewById(R.id.ll_install_container).getVisibility() == View.VISIBLE);
        log("MINE2 install shown " + inst + " progress " + text(activity, R.id.tv_download_progress));
        activity.findViewById(R.id.btn_install).performClick();
        Intent install = shadowOf(activity).getNextStartedActivity();
        log("MINE2 install intent " + (install == null ? null : install.toUri(0)));
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        log("MINE2 channel " + nm.getNotificationChannel("channel_01"));
    }

    @Test
    public void optionalUpdateNotification() throws Exception {
        server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        View overlay = activity.findViewById(R.id.rl_update_container);
        assertTrue(waitFor(() -> overlay.getVisibility() == View.VISIBLE));
        activity.findViewById(R.id.btn_update).performClick();
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        boolean notified = waitFor(() -> shadowOf(nm).getAllNotifications().size() > 0 || shadowOf(activity).peekNextStartedActivity() != null);
        log("MINE2 notes " + shadowOf(nm).getAllNotifications().size() + " channel " + nm.getNotificationChannel("channel_01"));
        assertTrue(waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
    }

    @Test
    public void myBidsPush() throws Exception {
        UserManager.getInstance().logout();
        server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        controller.newIntent(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("activity", "qujingjia.myBid"));
        Intent login = shadowOf(controller.get()).getNextStartedActivity();
        log("MINE2 mybid logged out " + (login == null ? null : login.toUri(0)));
        logIn("13800002031");
        controller.newIntent(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("activity", "qujingjia.myBid"));
        waitFor(() -> false);
        for (androidx.fragment.app.Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            log("MINE2 frag " + f.getClass().getSimpleName() + " visible " + f.isVisible());
        }
    }
}
