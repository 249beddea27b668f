/*
 * Fixes PageEntity's item type to ShoppingGoods, giving a concrete page class.
 */
package com.melvotec.qujingjia.model.bean.shopping;

import com.melvotec.qujingjia.model.bean.PageEntity;

public class jdShoppingGoodsListResp extends PageEntity<ShoppingGoods> {
}
