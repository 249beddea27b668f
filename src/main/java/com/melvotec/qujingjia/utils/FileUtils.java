package com.melvotec.qujingjia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.InputStream;

/**
 * Files for photos (camera output, crops) and the bitmaps read from them.
 */
public class FileUtils {

    /** A file in the app's picture folder, which the FileProvider shares with the camera. */
    public static String getFilePath(Context context, String fileName) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return new File(dir, fileName).getAbsolutePath();
    }

    public static Bitmap loadBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** The picture chosen in the album (a content:// or file:// uri in data). */
    public static Bitmap handleImageOnKitKat(Activity activity, Intent data) {
        if (data == null || data.getData() == null) {
            return null;
        }
        Uri uri = data.getData();
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Logger.logError("FileUtils", "read " + uri + " failed: " + e.getMessage());
            return null;
        }
    }

    public static Bitmap handleImageBeforeKitKat(Activity activity, Intent data) {
        return handleImageOnKitKat(activity, data);
    }

    public static Bitmap scaleBitmap(Bitmap source, float ratio) {
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        Bitmap scaled = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        if (scaled != source) {
            source.recycle();
        }
        return scaled;
    }
}
