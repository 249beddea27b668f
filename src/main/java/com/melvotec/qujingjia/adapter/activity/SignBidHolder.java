/*
 * Fills one row of a bid list with the time, amount, status text and rank, all colored from the
 * record's numeric bid status. bind must follow setData. It sets colors before text, and both
 * color branches cover all four fields.
 */
package com.melvotec.qujingjia.adapter.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.adapter.holder.BaseViewHolder;
import com.melvotec.qujingjia.model.bean.home.BidRecord;

public class SignBidHolder extends BaseViewHolder<BidRecord> {

    private TextView time, amount, statusDesc, rank;
    private View dottedLine;

    public SignBidHolder(View itemView) {
        super(itemView);
        time = itemView.findViewById(R.id.item_create_time_tv);
        amount = itemView.findViewById(R.id.item_sign_bid_amount_tv);
        statusDesc = itemView.findViewById(R.id.item_bid_status_desc_tv);
        rank = itemView.findViewById(R.id.item_rank_tv);
        dottedLine = itemView.findViewById(R.id.dotted_line);
    }

    public void bind() {
        time.setText(data.getCreateTime());// 出价时间
        int bidStatus = data.getBidStatus();

        // Statuses 0 and 2 make the row red; every other status, unknown values included, falls to
        // gray.
        if (0 == bidStatus || 2 ==bidStatus ) { //红色
            time.setTextColor(Color.parseColor("#f10215"));
            amount.setTextColor(Color.parseColor("#f10215"));
            statusDesc.setTextColor(Color.parseColor("#f10215"));
            rank.setTextColor(Color.parseColor("#f10215"));
        } else { //灰色
            time.setTextColor(Color.parseColor("#5f666d"));
            amount.setTextColor(Color.parseColor("#5f666d"));
            statusDesc.setTextColor(Color.parseColor("#5f666d"));
            rank.setTextColor(Color.parseColor("#5f666d"));
        }

        amount.setText(data.getPirceThousand());
        statusDesc.setText(data.getBidStatusDesc());
        // The rank is shown as the record's ready-made text; no formatting happens here.
        rank.setText(data.getRankStr());

        dottedLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

}
