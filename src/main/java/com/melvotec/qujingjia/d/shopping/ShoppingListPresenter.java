/*
 * Loads pages of the shopping list and adds materials from the list screen. It shows a loading
 * indicator before each request and leaves the view updates to the callbacks. For list loads, the
 * first flag picks the cancelable indicator. That flag goes to ShoppingListCallback together with
 * the page number, so the callback hides the matching indicator.
 */
package com.melvotec.qujingjia.d.shopping;

import com.melvotec.qujingjia.api.ApiRequests;
import com.melvotec.qujingjia.contract.shopping.ShoppingBaseView;
import com.melvotec.qujingjia.contract.shopping.ShoppingListView;
import com.melvotec.qujingjia.presenter2.PresenterBase;

public class ShoppingListPresenter extends PresenterBase implements ShoppingBaseView {
    private ApiRequests apiClient;
    ShoppingListView view;

    public ShoppingListPresenter(ShoppingListView mView){
        this.view = mView;
        apiClient = new ApiRequests();
    }

    public void loadShoppingList(boolean first, String pageNo,String pageSize, String token, String search, String orderBy){
        if (view != null && first){
            view.showCancelableLoading();
        }else if (view != null){
            view.showLoading();
        }
        apiClient.getShoppingList(pageNo,pageSize, token,search,orderBy, new ShoppingListCallback(this,first, pageNo));
    }

    /**
     * Replies through ShoppingOrderActionCallback, which hides the plain indicator shown here.
     */
    public void addMaterial(String token,String materialUrl,String skuId){
        if (view != null) {
            view.showLoading();
        }
        apiClient.addMaterial(token,materialUrl,skuId,new ShoppingOrderActionCallback(this));
    }

}
