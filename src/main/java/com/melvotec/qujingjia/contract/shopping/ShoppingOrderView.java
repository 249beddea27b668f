/*
 * Loading-capable view that receives one ShoppingOrderEntity result in a single call.
 */
package com.melvotec.qujingjia.contract.shopping;

import com.melvotec.qujingjia.contract.LoadingView;
import com.melvotec.qujingjia.model.bean.shopping.ShoppingOrderEntity;

public interface ShoppingOrderView extends LoadingView {
    void showShoppingOrder(ShoppingOrderEntity result);
}
