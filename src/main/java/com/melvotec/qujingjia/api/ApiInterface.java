package com.melvotec.qujingjia.api;

/**
 * 接口请求
 */
public interface ApiInterface {
}
