/*
 * Loading-capable view that receives the UserConfigResult and, separately, a CommonResult2
 * together with the send string passed beside it.
 */
package com.melvotec.qujingjia.contract.mine;

import com.melvotec.qujingjia.contract.LoadingView;
import com.melvotec.qujingjia.model.bean.CommonResult2;
import com.melvotec.qujingjia.model.bean.mine.UserConfigResult;

public interface UserConfigView extends LoadingView {
    void showUserConfig(UserConfigResult result);

    void showConfigResult(String send, CommonResult2 result);
}
