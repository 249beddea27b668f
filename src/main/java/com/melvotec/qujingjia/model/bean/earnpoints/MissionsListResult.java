/*
 * A reply envelope whose payload is a plain, unpaged list of Missions.
 */
package com.melvotec.qujingjia.model.bean.earnpoints;

import com.melvotec.qujingjia.model.bean.BaseResult;
import java.util.List;

public class MissionsListResult extends BaseResult<List<Missions>> {
}
