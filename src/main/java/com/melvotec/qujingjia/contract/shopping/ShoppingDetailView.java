/*
 * Loading-capable view with two inputs: a ShoppingEntity for the detail and a separate
 * CommonResult2.
 */
package com.melvotec.qujingjia.contract.shopping;

import com.melvotec.qujingjia.contract.LoadingView;
import com.melvotec.qujingjia.model.bean.CommonResult2;
import com.melvotec.qujingjia.model.bean.shopping.ShoppingEntity;

public interface ShoppingDetailView extends LoadingView {
    void showDetailResult(CommonResult2 result);

    void showDetail(ShoppingEntity result);
}
