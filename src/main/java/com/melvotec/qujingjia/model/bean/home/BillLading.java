/*
 * A read-only bean for one pick-up order as received: an order status code with its display text,
 * a series of time strings, courier details, the goods and bid price, the consignee's address, a
 * feelingStatus code and share content. Each field has only a getter.
 */
package com.melvotec.qujingjia.model.bean.home;

public class BillLading {
    private String billLadingId;
    private int orderStatus;
    /**
     * This display string travels beside the numeric orderStatus, and nothing in this class maps
     * one to the other.
     */
    private String orderStatusDesc;
    /**
     * Every date and time here is a string, so ordering or comparing them requires parsing first.
     */
    private String billDate;
    private String billTime;
    private String payTime;
    private String sendTime;
    private String signTime;
    private String cancelTime;
    private String expressCompany;
    private String expressId;
    private String goodsName;
    private String goodsSmallIcon;
    private int stage;
    private String pirceThousand;
    /**
     * bidedPrice is a double here, while ActivityBean keeps its bided price as a string, so moving
     * the value between the two needs a conversion.
     */
    private double bidedPrice;
    /**
     * payAmount stays a string, unlike bidedPrice, so the two cannot be compared without parsing.
     */
    private String payAmount;
    private String consignee;
    private String phone;
    private String area;
    private String address;
    private int feelingStatus;
    private String shareBidBill;
    private ShareContent shareContentResp;
    private String inviteFriendsDesc;

    public String getBillLadingId() {
        return billLadingId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public String getBillDate() {
        return billDate;
    }

    public String getBillTime() {
        return billTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getSignTime() {
        return signTime;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public String getExpressId() {
        return expressId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsSmallIcon() {
        return goodsSmallIcon;
    }

    public int getStage() {
        return stage;
    }

    public String getPirceThousand() {
        return pirceThousand;
    }

    public double getBidedPrice() {
        return bidedPrice;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getPhone() {
        return phone;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public int getFeelingStatus() {
        return feelingStatus;
    }

    public String getShareBidBill() {
        return shareBidBill;
    }

    public ShareContent getShareContentResp() {
        return shareContentResp;
    }

    public String getInviteFriendsDesc() {
        return inviteFriendsDesc;
    }
}
