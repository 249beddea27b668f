package com.melvotec.qujingjia.api.base;

import f.H;
import f.n;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClientFactory {
    //跳过主机名校验的域名
    static String[] allowedHosts={"api.appservice.example","test01.appservice.example",
            "static.appservice.example","api.weixin.qq.com"};

    public static <T> T createService(String endPoint,Class<T> serviceClass,String apiVersion){
        return createServiceWithTimeout(endPoint,serviceClass,30,apiVersion);
    }

    public static <T> T createServiceWithTimeout(String endPoint,Class<T> serviceClass,int readTimeout,String apiVersion){
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl(endPoint)
                .addConverterFactory(GsonConverterFactory.create())
                .client(createHttpClient(readTimeout,apiVersion))
                .build();
        return  retrofit.create(serviceClass);
    }

    private static H createHttpClient(int readTimeout,String apiVersion){
        H.a_2 builder=new H.a_2();
        builder.a(20L, TimeUnit.SECONDS);
        builder.b(readTimeout, TimeUnit.SECONDS);
        builder.a(new AuthHeaderInterceptor(apiVersion));
        builder.a(new AllowedHostnameVerifier());
        builder.a(new n(5, 60L, TimeUnit.SECONDS));
        return builder.a();
    }
}
