/*
 * Marker interface declaring nothing beyond what BaseView already provides.
 */
package com.melvotec.qujingjia.contract.mine;

import com.melvotec.qujingjia.contract.BaseView;

public interface AccountView extends BaseView {
}
