/*
 * Pairs a list of Rank with a haveBidCount flag, the same two fields ActiveEntity carries under
 * the same names; the list reads null and the flag false until set.
 */
package com.melvotec.qujingjia.model.bean.home;

import java.util.List;

public class TopTenListEntity {
    private List<Rank> top10Resps;
    private boolean haveBidCount;

    public boolean isHaveBidCount() {
        return haveBidCount;
    }

    public void setHaveBidCount(boolean haveBidCount) {
        this.haveBidCount = haveBidCount;
    }

    public List<Rank> getTop10Resps() {
        return top10Resps;
    }

    public void setTop10Resps(List<Rank> top10Resps) {
        this.top10Resps = top10Resps;
    }
}
