package com.lorritor.module;

/** Bank card recognition reply. */
public class OCRBankResponse extends BaseResponse {
    public String bank_card_no;
    public String bank_name;
}
