package com.melvotec.qujingjia.core;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.melvotec.qujingjia.application.QDDApplication;
import com.melvotec.qujingjia.manager.AdManagerHolder;
import com.tencent.bugly.crashreport.CrashReport;

import org.xutils.x;

/**
 * The libraries' one-time set-up: images (Fresco), view injection and downloads (xUtils), crash
 * reports (Bugly) and the CSJ ads. Runs when the app starts; later calls do nothing.
 */
public class AppInitializer {
    private static QDDApplication initializedFor;

    public static void ensureInitialized() {
        QDDApplication app = QDDApplication.getInstance();
        if (app == null || app == initializedFor) {
            return;
        }
        initializedFor = app;
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true)
                .build());
        x.Ext.init(app);
        // The setting that points the API at a local server (qjj.server) points crash reports there too.
        String server = System.getProperty("qjj.server");
        if (server != null && server.length() > 0) {
            CrashReport.setServerUrl(server);
        }
        CrashReport.initCrashReport(app, "YOUR_BUGLY_APP_ID", false);
        AdManagerHolder.init(app);
    }
}
