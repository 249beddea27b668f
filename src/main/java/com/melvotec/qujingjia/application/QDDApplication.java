package com.melvotec.qujingjia.application;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.melvotec.qujingjia.manager.AdManagerHolder;

import org.xutils.x;

/**
 * Sets up, before any screen: images (Fresco), view injection and downloads (xUtils) and the CSJ
 * ads the splash shows. Crash reports start with the first app screen (AppInitializer).
 */
public class QDDApplication extends Application {
    private static QDDApplication instance;

    public static QDDApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true)
                .build());
        x.Ext.init(this);
        AdManagerHolder.init(this);
    }
}
