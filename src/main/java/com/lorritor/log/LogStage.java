/*
 * Log stages and their wire names; the name tags a LogBean's header and serves as the key in
 * pendingLogs and clearStage.
 */
package com.lorritor.log;

public enum LogStage {
    OCR_F("sdk_ocr_front"),
    OCR_B("sdk_ocr_back"),
    OCR_C("sdk_ocr_confirm"),
    LIVE("sdk_liveness"),
    ON_RESULT("sdk_result"),
    AGREEMENT("sdk_license"),
    MANUAL("sdk_ocr_manual");

     String stage;

     LogStage(String stage){
        this.stage = stage;
    }

    public String getStage() {
        return stage;
    }
}
