/*
 * Fills one bid-record row from a BidRecord. The layout rules depend on a mode number that is
 * fixed when the holder is built. The constructor looks up the row's views once. bind, called
 * after setData, sets time, nickname and status text for modes 1 to 3, picks colors from the mode
 * and the record's own bid status, and always sets the price from the encrypted amount.
 */
package com.melvotec.qujingjia.adapter.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.adapter.holder.BaseViewHolder;
import com.melvotec.qujingjia.model.bean.home.BidRecord;

public class BidRecordHolder extends BaseViewHolder<BidRecord> {

    private TextView time, user, price, status;
    private View dottedLine;
    /**
     * Display mode passed in by whoever creates the holder and kept for its whole life; it is
     * separate from the record's own bid status that bind reads.
     */
    private int bidStatus;

    public BidRecordHolder(View itemView, final int bidStatus) {
        super(itemView);
        this.bidStatus = bidStatus;
        time = itemView.findViewById(R.id.item_time_tv);
        user = itemView.findViewById(R.id.item_user_tv);
        price = itemView.findViewById(R.id.item_price_tv);

        status = itemView.findViewById(R.id.item_status_tv);

        dottedLine = itemView.findViewById(R.id.dotted_line);
    }

    public void bind() {
        // Mode 1 colors only the status text: red when the record's status is 0, black for any
        // other status.
        if (bidStatus == 1) {
            time.setText(data.getCreateTime());// 出价时间
            user.setText(data.getNickName());// 昵称

            status.setText(data.getBidStatusDesc());// 出价状态
            if (data.getBidStatus() == 0) {
                status.setTextColor(Color.parseColor("#f10215"));//红色
            } else {
                status.setTextColor(Color.parseColor("#000000"));//黑色
            }

        } else if (bidStatus == 2) {
            // Mode 2 colors the whole row: all four texts are red when the record's status is 2
            // and black otherwise.
            if (data.getBidStatus() == 2) {
                time.setTextColor(Color.parseColor("#f10215"));//红色
                user.setTextColor(Color.parseColor("#f10215"));//红色
                price.setTextColor(Color.parseColor("#f10215"));//红色
                status.setTextColor(Color.parseColor("#f10215"));//红色
            } else {
                time.setTextColor(Color.parseColor("#000000"));
                user.setTextColor(Color.parseColor("#000000"));
                price.setTextColor(Color.parseColor("#000000"));
                status.setTextColor(Color.parseColor("#000000"));
            }
            time.setText(data.getCreateTime());// 出价时间
            user.setText(data.getNickName());// 昵称
            status.setText(data.getBidStatusDesc());// 出价状态
        } else if (bidStatus == 3) {
            time.setText(data.getCreateTime());// 出价时间
            user.setText(data.getNickName());// 昵称
            status.setText(data.getBidStatusDesc());// 出价状态
        }
        price.setText(data.getEncryptBidAmount());// 出价（加密）

        // Uses no record data, so every bind after the first leaves the divider's software layer
        // as it was.
        dottedLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

}
