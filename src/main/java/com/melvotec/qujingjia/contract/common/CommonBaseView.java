/*
 * Marker interface that adds no methods to BaseView.
 */
package com.melvotec.qujingjia.contract.common;

import com.melvotec.qujingjia.contract.BaseView;

public interface CommonBaseView extends BaseView {
}
