package com.melvotec.qujingjia;

import static org.robolectric.Shadows.shadowOf;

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
import com.lorritor.server.LorritorServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/** The replacement server, a user logged in on it, and waiting for the app's replies. */
public class ShellTestSupport {

    /** One replacement server per test JVM (ApiConfig reads qjj.server once), and the real-name SDK's. */
    public static synchronized String server() throws Exception {
        if (System.getProperty("qjj.server") == null) {
            System.setProperty("qjj.server", "http://127.0.0.1:" + QjjServer.start(0) + "/");
        }
        if (System.getProperty("lorritor.server") == null) {
            System.setProperty("lorritor.server", "http://127.0.0.1:" + LorritorServer.start(0) + "/");
        }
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
}
