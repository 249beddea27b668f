/*
 * Declares requests for the missions list and a mission detail, both by token.
 */
package com.melvotec.qujingjia.contract.earnpoints;

import com.melvotec.qujingjia.contract.BaseView;

public interface MissionsContract extends BaseView {
    void loadMissionsList(String token);
    void loadMissionDetail(String token);
}
