package com.melvotec.qujingjia.contract.mine;

import com.melvotec.qujingjia.contract.LoadingView;
import com.melvotec.qujingjia.model.bean.CommonResult2;

/**
 * Delivers a CommonResult2 to the screen, with loading handled through LoadingView.
 */
public interface CommonBindView extends LoadingView {
    void showCommonBind(CommonResult2 result);
}
