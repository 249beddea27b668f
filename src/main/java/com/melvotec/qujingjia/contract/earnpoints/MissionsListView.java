/*
 * Adds two things to LoadingView: showing missions of a numeric type, and clearing the list.
 */
package com.melvotec.qujingjia.contract.earnpoints;

import com.melvotec.qujingjia.contract.LoadingView;
import com.melvotec.qujingjia.model.bean.earnpoints.Missions;
import java.util.List;

public interface MissionsListView extends LoadingView {
    void showMissions(int type, List<Missions> missions);
    void clearList();
}
