/*
 * Extends LoadingView with one callback for the string-result reply to an address save.
 */
package com.melvotec.qujingjia.contract.home;

import com.melvotec.qujingjia.contract.LoadingView;
import com.melvotec.qujingjia.model.bean.CommonResult2;

public interface AddressSaveView extends LoadingView {
    void onAddressSaved(CommonResult2 result);
}
