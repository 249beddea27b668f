package com.melvotec.qujingjia.model.bean;

/**
 * 通用返回结果，result 为字符串
 */
public class CommonResult2 extends BaseResult<String> {
}
