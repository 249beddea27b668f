/*
 * Single-method callback that hands a CommonResult2 to a screen; it extends no base view.
 */
package com.melvotec.qujingjia.contract.common;

import com.melvotec.qujingjia.model.bean.CommonResult2;

public interface CommonResultView2 {
    void showCommonResult2(CommonResult2 result);
}
