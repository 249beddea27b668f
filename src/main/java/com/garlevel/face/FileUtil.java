package com.garlevel.face;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
    /**
     * Copies the model raws into the private dir "ll_model" as &lt;name&gt;.xml ("lab" keeps its
     * name), where the native init reads them; a 0 id (not packaged) is skipped. Returns the dir.
     */
    public static String getRawFilePath(Context context, int... rawIds) {
        File dir = context.getDir("ll_model", Context.MODE_PRIVATE);
        for (int id : rawIds) {
            if (id == 0) continue;
            String name = context.getResources().getResourceEntryName(id);
            File target = new File(dir, "lab".equals(name) ? name : name + ".xml");
            try (InputStream in = context.getResources().openRawResource(id);
                 OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                LLog.i("FileUtil", "copy " + name + " failed: " + e);
            }
        }
        return dir.getPath();
    }
}
