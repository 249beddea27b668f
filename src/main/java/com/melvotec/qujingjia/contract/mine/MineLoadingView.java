/*
 * Extends only BaseView and declares no methods of its own.
 */
package com.melvotec.qujingjia.contract.mine;

import com.melvotec.qujingjia.contract.BaseView;

public interface MineLoadingView extends BaseView {
}
