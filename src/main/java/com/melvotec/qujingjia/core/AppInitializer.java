package com.melvotec.qujingjia.core;

import com.melvotec.qujingjia.application.QDDApplication;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * The set-up each app screen makes sure of: crash reports (Bugly), started once per run.
 */
public class AppInitializer {
    private static QDDApplication initializedFor;

    public static void ensureInitialized() {
        QDDApplication app = QDDApplication.getInstance();
        if (app == null || app == initializedFor) {
            return;
        }
        initializedFor = app;
        // The setting that points the API at a local server (qjj.server) points crash reports there too.
        String server = System.getProperty("qjj.server");
        if (server != null && server.length() > 0) {
            CrashReport.setServerUrl(server);
        }
        CrashReport.initCrashReport(app, "YOUR_BUGLY_APP_ID", false);
    }
}
