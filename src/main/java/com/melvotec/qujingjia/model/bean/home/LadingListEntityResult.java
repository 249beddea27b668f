/*
 * A reply envelope whose payload is an unpaged list of BillLading orders.
 */
package com.melvotec.qujingjia.model.bean.home;

import com.melvotec.qujingjia.model.bean.BaseResult;
import java.util.List;

public class LadingListEntityResult extends BaseResult<List<BillLading>> {
}
