/*
 * Loading-capable view for a gift flow that receives base gift info, a ReceiverIdEntity result,
 * and a CommonResult2 paired with the receiver string it belongs to.
 */
package com.melvotec.qujingjia.contract.mine;

import com.melvotec.qujingjia.contract.LoadingView;
import com.melvotec.qujingjia.model.bean.CommonResult2;
import com.melvotec.qujingjia.model.bean.mine.GiftBaseInfoEntity;
import com.melvotec.qujingjia.model.bean.mine.ReceiverIdEntity;

public interface GiftView extends LoadingView {
    void showGiftInfo(GiftBaseInfoEntity info);

    void showReceiverId(ReceiverIdEntity result);

    void showGiftResult(String receiver, CommonResult2 result);
}
