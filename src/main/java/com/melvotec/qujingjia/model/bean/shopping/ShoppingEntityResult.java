/*
 * Fixes BaseResult's type parameter to ShoppingEntity, giving a concrete response class.
 */
package com.melvotec.qujingjia.model.bean.shopping;

import com.melvotec.qujingjia.model.bean.BaseResult;

public class ShoppingEntityResult extends BaseResult<ShoppingEntity> {
}
