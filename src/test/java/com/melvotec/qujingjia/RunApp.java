/*
 * Each round builds the activity that the previous one started. The loop index names the
 * screenshot, so the screens are saved as target/screen0.png, target/screen1.png and so on. The
 * walk stops at MainActivity, or when a screen starts nothing within the wait.
 */
package com.melvotec.qujingjia;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.melvotec.qujingjia.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Not a test: the host's part. Starts the replacement servers (the app's and the real-name SDK's), grants what a user would allow,
 * launches the launcher activity, follows it to the main screen and prints what each shows.
 * Run: mvn -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    @Test
    public void run() throws Exception {
        // server() is evaluated first, so it starts both servers if needed and sets
        // lorritor.server before the property is read for the same line.
        System.out.println("Server " + ShellTestSupport.server() + ", real-name server " + System.getProperty("lorritor.server"));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int i = 0; intent != null; i++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(cls, intent).setup().get();
            // The condition only becomes true after two real seconds, so waitFor simply runs the
            // looper in 100 ms steps for that time, letting delayed work on the screen run.
            long until = System.currentTimeMillis() + 2000;
            ShellTestSupport.waitFor(() -> System.currentTimeMillis() > until);
            View root = a.getWindow().getDecorView();
            System.out.println("Started " + cls.getName());
            // The pattern inserts two spaces at the start of each non-empty line, indenting the
            // screen's text under its class name.
            System.out.print(ShellTestSupport.visibleText(root).replaceAll("(?m)^(?=.)", "  "));
            // The bitmap takes the laid-out size of the decor view; the class's NATIVE graphics
            // mode is what lets draw produce real pixels.
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            try (FileOutputStream os = new FileOutputStream("target/screen" + i + ".png")) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("Screenshot " + root.getWidth() + "x" + root.getHeight() + " -> target/screen" + i + ".png");
            if (a instanceof MainActivity) {
                break;
            }
            // If the screen starts nothing, waitFor gives up after 10 s, getNextStartedActivity
            // returns null, and the loop condition ends the walk.
            ShellTestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
            intent = shadowOf(a).getNextStartedActivity();
        }
    }
}
