/*
 * Bank-card recognition on a worker thread in two network steps: it uploads the bitmap through the
 * presenter's buildRequest, then sends the returned filename to the bank-card OCR call. The
 * presenter's requestId works as a stamp. Each run writes its start time there, and only the run
 * whose stamp is still current posts anything, so a newer OcrTask silences older ones. A failed
 * upload goes to FailCallback, and any OCR response, successful or not, goes to SuccessCallback.
 */
package com.lorritor;

import android.graphics.Bitmap;

import com.lorritor.module.BaseResponse;
import com.lorritor.module.OCRBankResponse;
import com.lorritor.module.OCRDriveBean;
import com.lorritor.module.SendFileResponse;
import com.lorritor.util.LogUtil2;

import com.google.gson.Gson;

class OcrTask implements Runnable {
    final Bitmap bitmap;

    final BankOcrPresenter owner;

    OcrTask(BankOcrPresenter owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override // java.lang.Runnable
    public void run() {
        Long reqId = System.currentTimeMillis();
        this.owner.requestId = reqId;
        BaseResponse baseResponse = this.owner.buildRequest(this.bitmap);
        if (!baseResponse.isSuccess()) {
            if (reqId.longValue() == this.owner.requestId) {
                this.owner.handler.post(new FailCallback(this, baseResponse));
                return;
            }
            return;
        }
        String filename = new Gson().fromJson(baseResponse.toJson(), SendFileResponse.class).filename;
        OCRDriveBean bean = new OCRDriveBean();
        OCRDriveBean.RequestDriveBody body = bean.body;
        body.side = 0;
        body.bank_card_photo = filename;
        Gson jsonParser = new Gson();
        String strRequest = jsonParser.toJson(bean);
        LogUtil2.debug(BankOcrPresenter.tag, "strRequest:::" + strRequest);
        BaseResponse fontResponse = ApiClient.INSTANCE.ocrBankCard(this.owner.activity, strRequest);
        if (reqId.longValue() == this.owner.requestId) {
            LogUtil2.debug(BankOcrPresenter.tag, "font response " + fontResponse.toJson());
            // recordResult runs for every current response, but only a successful one replaces
            // owner.result.
            BankOcrPresenter.recordResult(this.owner, fontResponse);
            if (fontResponse.isSuccess()) {
                OCRBankResponse response2 = new Gson().fromJson(fontResponse.toJson(), OCRBankResponse.class);
                LogUtil2.debug(BankOcrPresenter.tag, "run: fontResponse " + response2.toString());
                this.owner.result = response2;
            }
            // retryCount grows for every current response unless its ret_msg is exactly "700002".
            // For example, two failures with other messages raise it by two.
            if (!"700002".equals(fontResponse.getRet_msg())) {
                BankOcrPresenter bankOcrPresenter = this.owner;
                bankOcrPresenter.retryCount++;
            }
            this.owner.handler.post(new SuccessCallback(this, fontResponse));
        }
    }
}
