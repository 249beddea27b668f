/*
 * Marker interface with no methods beyond BaseView.
 */
package com.melvotec.qujingjia.contract.shopping;

import com.melvotec.qujingjia.contract.BaseView;

public interface ShoppingLoadingView extends BaseView {
}
