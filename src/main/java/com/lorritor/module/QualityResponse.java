package com.lorritor.module;

/** Card quality check reply. */
public class QualityResponse extends BaseResponse {
    public String quality;
}
