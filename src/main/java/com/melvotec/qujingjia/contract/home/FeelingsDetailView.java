/*
 * Extends LoadingView with one callback that shows a single Feelings entry, with its text and
 * pictures.
 */
package com.melvotec.qujingjia.contract.home;

import com.melvotec.qujingjia.contract.LoadingView;
import com.melvotec.qujingjia.model.bean.home.Feelings;

public interface FeelingsDetailView extends LoadingView {
    void showFeelings(Feelings feelings);
}
