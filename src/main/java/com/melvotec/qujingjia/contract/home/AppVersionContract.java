/*
 * An empty interface that adds nothing beyond what BaseView declares.
 */
package com.melvotec.qujingjia.contract.home;

import com.melvotec.qujingjia.contract.BaseView;

public interface AppVersionContract extends BaseView {
}
