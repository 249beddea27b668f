package com.melvotec.qujingjia.application;

import android.app.Application;

import com.melvotec.qujingjia.core.AppInitializer;

public class QDDApplication extends Application {
    private static QDDApplication instance;

    public static QDDApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppInitializer.ensureInitialized();
    }
}
