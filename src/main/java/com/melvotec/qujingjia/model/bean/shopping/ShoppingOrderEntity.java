/*
 * Fixes PageEntity's item type to ShoppingOrder, giving a concrete page class.
 */
package com.melvotec.qujingjia.model.bean.shopping;

import com.melvotec.qujingjia.model.bean.PageEntity;

public class ShoppingOrderEntity extends PageEntity<ShoppingOrder> {
}
