package com.melvotec.qujingjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvotec.qujingjia.api.ApiConfig;
import com.melvotec.qujingjia.manager.UserManager;
import com.melvotec.qujingjia.model.bean.mine.WxauthResult;
import com.melvotec.qujingjia.server.QjjServer;
import com.melvotec.qujingjia.ui.activity.MainActivity;
import com.melvotec.qujingjia.utils.ClickThrottle;
import com.melvotec.qujingjia.wxapi.WXEntryActivity;
import com.lorritor.server.LorritorServer;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/** The replacement server, a user logged in on it, screens started the way the app does, and waiting for the app's replies. */
public class ShellTestSupport {

    /** One replacement server per test JVM (ApiConfig reads qjj.server once), and the real-name SDK's. */
    public static synchronized String server() throws Exception {
        if (System.getProperty("qjj.server") == null) {
            System.setProperty("qjj.server", "http://127.0.0.1:" + QjjServer.start(0) + "/");
        }
        if (System.getProperty("lorritor.server") == null) {
            System.setProperty("lorritor.server", "http://127.0.0.1:" + LorritorServer.start(0) + "/");
        }
        // FileProvider keeps the file roots it first saw; each test has its own data directory.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // ClickThrottle keeps the last tap of an earlier test, while each test's clock starts again.
        Field lastClick = ClickThrottle.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, 0L);
        // The server the app talks to: ApiConfig read the setting when it was first loaded.
        return ApiConfig.apiUrl;
    }

    public static JsonObject call(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server() + path).openConnection();
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream os = c.getOutputStream()) {
                os.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return new JsonParser().parse(s.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /** Logs a new user in by phone the way the login screen does, and keeps the login in the app. */
    public static WxauthResult logIn(String mobile) throws Exception {
        call("public/smscode", "{\"mobile\":\"" + mobile + "\",\"scope\":\"1\"}");
        JsonObject reply = call("user/register", "{\"type\":\"1\",\"mobile\":\"" + mobile + "\",\"code\":\""
                + QjjServer.outbox.get(mobile) + "\"}");
        WxauthResult result = new Gson().fromJson(reply, WxauthResult.class);
        UserManager.getInstance().saveLoginInfo(result);
        return result;
    }

    /** Ends the SMS countdowns' threads (CountdownTimer2 ticks for 61 s), so no tick reaches the next test's main looper. */
    public static void stopCountdowns() throws Exception {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getName().equals("com.melvotec.qujingjia.utils.CountdownTimer2$CountdownThread")) {
                Field running = t.getClass().getDeclaredField("running");
                running.setAccessible(true);
                running.set(t, false);
                t.interrupt();
                t.join(1000);
            }
        }
    }

    /** Runs the main looper (and its clock) until the condition holds or 10 s of real time pass. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        return true;
    }

    /** Every text a user can see under the view. */
    public static String visibleText(View v) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(visibleText(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    public static MainActivity mainScreen(int tab) throws Exception {
        server();
        // The user allows the phone-state permission the main screen asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("init_fragment", tab);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The screen the last tap in from started, checked by class and brought up. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(intent.toUri(0), expected.getName(), intent.getComponent() == null ? null : intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    public static String started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull(v);
        v.performClick();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** WeChat, the host program, grants a SendAuth request: its reply reaches the app's entry screen. */
    public static void weChatGrants(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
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
    }
}
