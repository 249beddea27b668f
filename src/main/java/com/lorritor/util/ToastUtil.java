/*
 * Holds one static Toast. Each show cancels the one held, then makes and shows a new one from the
 * application context; cancel clears it.
 */
package com.lorritor.util;

import android.content.Context;
import android.widget.Toast;

/** One toast at a time: a new one replaces the one showing. */
public class ToastUtil {
    private static Toast toast;

    public static void show(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId, int duration) {
        show(context, context.getString(resId), duration);
    }

    public static void show(Context context, String text, int duration) {
        // A null context is ignored, and any toast already showing stays up.
        if (context == null) return;
        cancel();
        // Using the application context keeps the static field from holding an Activity alive.
        toast = Toast.makeText(context.getApplicationContext(), text, duration);
        toast.show();
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
