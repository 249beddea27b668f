/*
 * Marker interface adding no methods to BaseView.
 */
package com.melvotec.qujingjia.contract.mine;

import com.melvotec.qujingjia.contract.BaseView;

public interface WalletView extends BaseView {
}
