/*
 * An empty interface that inherits BaseView and declares no members of its own.
 */
package com.melvotec.qujingjia.contract.mine;

import com.melvotec.qujingjia.contract.BaseView;

public interface JifenDetailContract extends BaseView {
}
