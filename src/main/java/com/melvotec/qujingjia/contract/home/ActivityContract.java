/*
 * Declares no methods; it only marks this contract as a BaseView.
 */
package com.melvotec.qujingjia.contract.home;

import com.melvotec.qujingjia.contract.BaseView;

public interface ActivityContract extends BaseView {
}
