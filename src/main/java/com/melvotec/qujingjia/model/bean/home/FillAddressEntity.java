/*
 * Collects the data for one filled-in address: goods details, prices in double and string form, a
 * UserAddress, a name and identity fields, each behind a plain getter and setter. idcardLastsix
 * and doRealName are declared after their accessors, which Java allows because fields are visible
 * across the whole class.
 */
package com.melvotec.qujingjia.model.bean.home;

public class FillAddressEntity {
    private String pirceThousand;
    private String bidedPriceThousand;
    /**
     * bidedPrice and price are doubles while pirceThousand and bidedPriceThousand are strings;
     * nothing here converts between them, so each must be set on its own.
     */
    private double bidedPrice;
    private String goodsSmallIcon;
    private String billLadingId;
    private double price;
    /**
     * The UserAddress reference is stored and returned as is, so changes made through
     * getUserAddress show up in this object.
     */
    private UserAddress userAddress;
    private String userName;
    private String goodsName;
    /**
     * idcard and idcardLastsix are separate fields; setting the full value does not fill in the
     * last-six one, or the reverse.
     */
    private String idcard;

    public String getIdcardLastsix() {
        return idcardLastsix;
    }

    public void setIdcardLastsix(String idcardLastsix) {
        this.idcardLastsix = idcardLastsix;
    }

    private String idcardLastsix;

    public boolean isDoRealName() {
        return doRealName;
    }

    public void setDoRealName(boolean doRealName) {
        this.doRealName = doRealName;
    }

    /**
     * A primitive, so it reads false until setDoRealName is called.
     */
    private boolean doRealName;

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public UserAddress getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(UserAddress userAddress) {
        this.userAddress = userAddress;
    }

    public void setPirceThousand(String pirceThousand) {
        this.pirceThousand = pirceThousand;
    }

    public void setBidedPriceThousand(String bidedPriceThousand) {
        this.bidedPriceThousand = bidedPriceThousand;
    }

    public void setBidedPrice(double bidedPrice) {
        this.bidedPrice = bidedPrice;
    }

    public void setGoodsSmallIcon(String goodsSmallIcon) {
        this.goodsSmallIcon = goodsSmallIcon;
    }

    public void setBillLadingId(String billLadingId) {
        this.billLadingId = billLadingId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getPirceThousand() {
        return pirceThousand;
    }

    public String getBidedPriceThousand() {
        return bidedPriceThousand;
    }

    public double getBidedPrice() {
        return bidedPrice;
    }

    public String getGoodsSmallIcon() {
        return goodsSmallIcon;
    }

    public String getBillLadingId() {
        return billLadingId;
    }

    public String getUserName() {
        return userName;
    }

    public String getGoodsName() {
        return goodsName;
    }
}
