/*
 * Mutable data holder with a private field, getter and setter for each value, and no logic or
 * validation. It pairs a real-name flag and identity strings with a jifen count and a
 * FeatureContent transferDescp, all read and written independently in any order.
 */
package com.melvotec.qujingjia.model.bean.mine;

import com.melvotec.qujingjia.model.bean.home.FeatureContent;

public class GiftBaseInfoEntity {
    /**
     * A primitive boolean, so an instance whose flag was never set reports false rather than an
     * absent value.
     */
    private boolean doRealName;
    private String name;
    private String idcard;
    private String realnameTip;
    private int jifen;
    /**
     * The setter stores the caller's FeatureContent reference itself and the getter hands back
     * that same object, so edits through either side are shared; null until set.
     */
    private FeatureContent transferDescp;

    public boolean isDoRealName() {
        return doRealName;
    }

    public void setDoRealName(boolean doRealName) {
        this.doRealName = doRealName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getRealnameTip() {
        return realnameTip;
    }

    public void setRealnameTip(String realnameTip) {
        this.realnameTip = realnameTip;
    }

    public int getJifen() {
        return jifen;
    }

    public void setJifen(int jifen) {
        this.jifen = jifen;
    }

    public FeatureContent getTransferDescp() {
        return transferDescp;
    }

    public void setTransferDescp(FeatureContent transferDescp) {
        this.transferDescp = transferDescp;
    }
}
