/*
 * Marker interface with no methods beyond BaseView.
 */
package com.melvotec.qujingjia.contract.mybid;

import com.melvotec.qujingjia.contract.BaseView;

public interface MyBidBaseView extends BaseView {
}
