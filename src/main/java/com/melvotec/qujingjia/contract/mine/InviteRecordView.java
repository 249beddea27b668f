/*
 * Loading-capable view fed by two separate results, an InviteRecordEntity and a VipInfoEntity,
 * each through its own method.
 */
package com.melvotec.qujingjia.contract.mine;

import com.melvotec.qujingjia.contract.LoadingView;
import com.melvotec.qujingjia.model.bean.mine.InviteRecordEntity;
import com.melvotec.qujingjia.model.bean.mine.VipInfoEntity;

public interface InviteRecordView extends LoadingView {
    void showInviteRecords(InviteRecordEntity result);

    void showVipInfo(VipInfoEntity result);
}
