/*
 * Builds Retrofit service proxies for a given base URL. Each call creates a fresh OkHttpClient
 * with a fixed connect timeout, a caller-chosen read timeout, the auth-header interceptor and the
 * hostname verifier. It then wraps that client in Retrofit with a Gson converter. No client, pool
 * or Retrofit instance is cached, so services created by separate calls share no connections.
 */
package com.melvotec.qujingjia.api.base;

import android.os.Handler;
import android.os.Looper;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClientFactory {
    //跳过主机名校验的域名
    static String[] allowedHosts={"api.appservice.example","test01.appservice.example",
            "static.appservice.example","api.weixin.qq.com"};

    /**
     * Uses a default read timeout of 30 seconds; the connect timeout is fixed at 20 seconds in
     * createHttpClient.
     */
    public static <T> T createService(String endPoint,Class<T> serviceClass,String apiVersion){
        return createServiceWithTimeout(endPoint,serviceClass,30,apiVersion);
    }

    public static <T> T createServiceWithTimeout(String endPoint,Class<T> serviceClass,int readTimeout,String apiVersion){
        // Retrofit throws IllegalArgumentException for a base URL whose path does not end in "/",
        // so endPoint must carry the trailing slash.
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl(endPoint)
                .addConverterFactory(GsonConverterFactory.create())
                .client(createHttpClient(readTimeout,apiVersion))
                // Answers reach the callbacks on the main thread, as Retrofit does by itself on a
                // Dalvik VM; other hosts (a JVM under Robolectric) need it said.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        return  retrofit.create(serviceClass);
    }

    private static OkHttpClient createHttpClient(int readTimeout,String apiVersion){
        OkHttpClient.Builder builder=new OkHttpClient.Builder();
        builder.connectTimeout(20L, TimeUnit.SECONDS);
        // readTimeout is counted in seconds, and OkHttp treats 0 as no timeout at all.
        builder.readTimeout(readTimeout, TimeUnit.SECONDS);
        builder.addInterceptor(new AuthHeaderInterceptor(apiVersion));
        builder.hostnameVerifier(new AllowedHostnameVerifier());
        // Keeps up to 5 idle connections alive for 60 seconds each, and this pool belongs to this
        // one client only.
        builder.connectionPool(new ConnectionPool(5, 60L, TimeUnit.SECONDS));
        return builder.build();
    }
}
