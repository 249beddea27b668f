package com.melvotec.qujingjia.wxapi;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * WeChat Pay's reply arrives here, read the way WXEntryActivity reads WeChat's replies;
 * paySucceeded tells the payment screen on its return.
 */
public class WXPayEntryActivity extends WXEntryActivity {
    public static boolean paySucceeded;

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            paySucceeded = resp.errCode == BaseResp.ErrCode.ERR_OK;
        }
    }
}
