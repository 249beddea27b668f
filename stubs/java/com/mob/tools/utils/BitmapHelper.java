/*
 * Streams the URL into cache/images under a name made from the hex of the URL's hash code and
 * returns its path; any reply other than 200 throws.
 */
package com.mob.tools.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for MobTools' BitmapHelper: downloads an image into the app's cache and returns the
 * file's path. Call it off the main thread.
 */
public class BitmapHelper {

    public static String downloadBitmap(Context context, String url) throws Throwable {
        File dir = new File(context.getCacheDir(), "images");
        dir.mkdirs();
        File file = new File(dir, Integer.toHexString(url.hashCode()) + ".jpg");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
        } finally {
            connection.disconnect();
        }
        return file.getAbsolutePath();
    }
}
