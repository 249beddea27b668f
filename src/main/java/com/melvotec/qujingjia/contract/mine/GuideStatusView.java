/*
 * Extends GuideStatusBase with a second callback that takes a CommonResult2.
 */
package com.melvotec.qujingjia.contract.mine;

import com.melvotec.qujingjia.model.bean.CommonResult2;

public interface GuideStatusView extends GuideStatusBase {
    void showGuideResult(CommonResult2 result);
}
