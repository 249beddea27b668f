package com.melvotec.qujingjia.contract;

/**
 * 视图与 presenter 接口的共同父接口
 */
public interface BaseView {
}
