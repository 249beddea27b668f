/*
 * Extends LoadingView with one callback that receives goods-detail content as a string.
 */
package com.melvotec.qujingjia.contract.home;

import com.melvotec.qujingjia.contract.LoadingView;

public interface ActivityView extends LoadingView {
    void showGoodDetail(String content);
}
