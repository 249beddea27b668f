package com.melvotec.qujingjia.api;

/**
 * 占位接口
 */

public interface Placeholder {

}
