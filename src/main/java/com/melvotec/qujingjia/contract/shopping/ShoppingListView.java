/*
 * Loading-capable list view that receives a ShoppingEntity with a refresh flag and a separate
 * CommonResult2, and has show and hide hooks for a cancelable loading indicator.
 */
package com.melvotec.qujingjia.contract.shopping;

import com.melvotec.qujingjia.contract.LoadingView;
import com.melvotec.qujingjia.model.bean.CommonResult2;
import com.melvotec.qujingjia.model.bean.shopping.ShoppingEntity;

public interface ShoppingListView extends LoadingView {
    void showShoppingResult(CommonResult2 result);

    void showShoppingList(boolean refresh, ShoppingEntity result);
    void showCancelableLoading();
    void hideCancelableLoading();
}
