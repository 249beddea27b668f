/*
 * Stamps every outgoing request with auth, version, platform and device headers before passing it
 * on. The token and the device JSON are read afresh on each request, so a login or logout takes
 * effect on the next call without rebuilding the client. The API version stays fixed for the
 * client that ApiClientFactory built this interceptor for.
 */
package com.melvotec.qujingjia.api.base;

import com.melvotec.qujingjia.manager.UserManager;
import com.melvotec.qujingjia.application.QDDApplication;
import com.melvotec.qujingjia.utils.DeviceInfo;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * 请求头拦截器
 */
final class AuthHeaderInterceptor implements Interceptor {
    /**
     * Sent as QJJ-Api-Version and fixed for the life of this client.
     */
    final String apiVersion;

    AuthHeaderInterceptor(String apiVersion){
        this.apiVersion=apiVersion;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request=chain.request();
        Request.Builder builder=request.newBuilder();
        // header() replaces any existing value of the same name, so these headers override any
        // that a service method set.
        builder.header("Authorization", "bearer " + UserManager.getInstance().getToken());
        // Sends epoch milliseconds as plain decimal digits rather than an HTTP-date string.
        builder.header("Date", ""+System.currentTimeMillis());
        builder.header("QJJ-Api-Version", apiVersion);
        builder.header("QJJ-Platform", "Android");
        builder.header("QJJ-OS", "7.1.0");
        builder.header("QJJ-Client-version", "1.2.6");
        builder.header("User-Agent", "");
        // The device JSON is rebuilt from the application context on every request, on the thread
        // that runs the call.
        builder.header("QJJ-Device", DeviceInfo.getDeviceInfoJson(QDDApplication.getInstance(),false));
        request = builder.build();
        return chain.proceed(request);
    }
}
