/*
 * Requests one page of shopping orders filtered by orderStatus, showing the loading indicator
 * first. The page number goes both to ApiRequests and to the ShoppingOrderCallback, which uses it
 * to choose between the empty state and an error.
 */
package com.melvotec.qujingjia.d.shopping;

import com.melvotec.qujingjia.api.ApiRequests;
import com.melvotec.qujingjia.contract.shopping.ShoppingLoadingView;
import com.melvotec.qujingjia.contract.shopping.ShoppingOrderView;
import com.melvotec.qujingjia.presenter2.PresenterBase;

public class ShoppingOrderPresenter extends PresenterBase implements ShoppingLoadingView {
    private ApiRequests apiClient;
    /**
     * Package-visible so the callback can reach it; when null, every UI call is skipped.
     */
    ShoppingOrderView view;

    public ShoppingOrderPresenter(ShoppingOrderView mView){
        this.view = mView;
        apiClient = new ApiRequests();
    }

    public void loadShoppingOrders(String pageNo,String pageSize, String token, String orderStatus){
        if (view != null){
            view.showLoading();
        }
        apiClient.getShoppingOrders(pageNo,pageSize, token,orderStatus, new ShoppingOrderCallback(this, pageNo));
    }
}
