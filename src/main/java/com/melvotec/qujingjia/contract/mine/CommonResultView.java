/*
 * Loading-capable view that receives a CommonResult2, plus a separate hideCommonLoading hook
 * declared here.
 */
package com.melvotec.qujingjia.contract.mine;

import com.melvotec.qujingjia.contract.LoadingView;
import com.melvotec.qujingjia.model.bean.CommonResult2;

/**
 * 通用返回结果接口
 */

public interface CommonResultView extends LoadingView {
    void showCommonResult(CommonResult2 result);

    void hideCommonLoading();
}
