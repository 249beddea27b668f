/*
 * Gives API subclasses two shortcuts into ApiClientFactory.createService, one bound to
 * ApiConfig.apiUrl and one to an endpoint the caller supplies. Both use the 30-second default read
 * timeout.
 */
package com.melvotec.qujingjia.api.base;

import com.melvotec.qujingjia.api.ApiConfig;

public abstract class BaseApi {
    protected static <T> T createDefaultService(Class<T> apiClass,String apiVersion){
        return ApiClientFactory.createService(ApiConfig.apiUrl,apiClass,apiVersion);
    }

    protected static <T> T createEndpointService(String endPoint, Class<T> apiClass,String apiVersion){
        return ApiClientFactory.createService(endPoint,apiClass,apiVersion);
    }
}
