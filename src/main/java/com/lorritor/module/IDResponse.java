package com.lorritor.module;

/** ID card recognition reply; the front fills name and number, the back the issuing fields. */
public class IDResponse extends BaseResponse {
    public String id_name;
    public String id_number;
    public String issuing_authority;
    public String validity_period;
    public String idcard_back_photo;
    public String validity_period_expired;
}
