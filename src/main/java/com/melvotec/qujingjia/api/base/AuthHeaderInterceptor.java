package com.melvotec.qujingjia.api.base;

import com.melvotec.qujingjia.user.UserManager;
import com.melvotec.qujingjia.application.QDDApplication;
import com.melvotec.qujingjia.utils.DeviceInfo;

import f.D;
import f.M;
import f.T;

import java.io.IOException;

/**
 * 请求头拦截器
 */
final class AuthHeaderInterceptor implements D {
    final String apiVersion;

    AuthHeaderInterceptor(String apiVersion){
        this.apiVersion=apiVersion;
    }

    @Override
    public T a(a_2 chain) throws IOException {
        M request=chain.request();
        M.a_2 builder=request.f();
        builder.b("Authorization", "bearer " + UserManager.getInstance().getToken());
        builder.b("Date", ""+System.currentTimeMillis());
        builder.b("QJJ-Api-Version", apiVersion);
        builder.b("QJJ-Platform", "Android");
        builder.b("QJJ-OS", "7.1.0");
        builder.b("QJJ-Client-version", "1.2.6");
        builder.b("User-Agent", "");
        builder.b("QJJ-Device", DeviceInfo.getDeviceInfoJson(QDDApplication.getInstance(),false));
        request = builder.a();
        return chain.a(request);
    }
}
