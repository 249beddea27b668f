/*
 * Extends LoadingView with a callback that receives one page of Feelings entries, wrapped as
 * QueryUserFeelingsEntity.
 */
package com.melvotec.qujingjia.contract.home;

import com.melvotec.qujingjia.contract.LoadingView;
import com.melvotec.qujingjia.model.bean.home.QueryUserFeelingsEntity;

public interface FeelingsListView extends LoadingView {
    void showFeelingsList(QueryUserFeelingsEntity entity);
}
