/*
 * Marker interface adding no methods to BaseView.
 */
package com.melvotec.qujingjia.contract.shopping;

import com.melvotec.qujingjia.contract.BaseView;

public interface ShoppingBaseView extends BaseView {
}
