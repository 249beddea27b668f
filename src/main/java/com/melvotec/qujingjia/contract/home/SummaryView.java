/*
 * Extends LoadingView with one callback that receives a list of past ActivityBean entries to
 * display.
 */
package com.melvotec.qujingjia.contract.home;

import com.melvotec.qujingjia.contract.LoadingView;
import com.melvotec.qujingjia.model.bean.home.ActivityBean;
import java.util.List;

public interface SummaryView extends LoadingView {
    void showHistory(List<ActivityBean> activities);
}
