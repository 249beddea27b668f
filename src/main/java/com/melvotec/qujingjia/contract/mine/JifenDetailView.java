/*
 * Loading-capable view that receives one JifenDetailsEntity result to show.
 */
package com.melvotec.qujingjia.contract.mine;

import com.melvotec.qujingjia.contract.LoadingView;
import com.melvotec.qujingjia.model.bean.mine.JifenDetailsEntity;

public interface JifenDetailView extends LoadingView {
    void showJifenDetail(JifenDetailsEntity result);
}
