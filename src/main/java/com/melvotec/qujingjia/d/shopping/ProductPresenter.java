/*
 * Drives the product screen. Each public method shows the loading indicator, then calls
 * ApiRequests with a callback bound to this presenter. searchProducts replies through
 * ProductListCallback and addMaterial through ProductActionCallback, and both write to the same
 * view.
 */
package com.melvotec.qujingjia.d.shopping;

import com.melvotec.qujingjia.api.ApiRequests;
import com.melvotec.qujingjia.contract.shopping.CartBaseView;
import com.melvotec.qujingjia.contract.shopping.ShoppingDetailView;
import com.melvotec.qujingjia.presenter2.PresenterBase;

public class ProductPresenter extends PresenterBase implements CartBaseView {
    private ApiRequests apiClient;
    /**
     * Package-visible for the two callbacks; when null, every loading and result call is skipped.
     */
    ShoppingDetailView view;

    public ProductPresenter(ShoppingDetailView mView){
        this.view = mView;
        apiClient = new ApiRequests();
    }

    public void searchProducts(String pageNo,String pageSize, String token, String search){
        if (view  != null){
            this.view.showLoading();
        }
        apiClient.searchGoods(pageNo,pageSize, token,search, new ProductListCallback(this));
    }

    public void addMaterial(String token,String materialUrl, String skuId){
        if (view  != null){
            this.view.showLoading();
        }
        apiClient.addMaterial(token,materialUrl, skuId, new ProductActionCallback(this));
    }
}
