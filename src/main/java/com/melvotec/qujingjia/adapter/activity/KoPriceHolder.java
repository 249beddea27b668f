/*
 * Fills one ranking row with the rank, the nickname and the bid amount; the amount reads "<amount>
 * 元" and is struck through by the TextViewDel2 view.
 */
package com.melvotec.qujingjia.adapter.activity;

import android.view.View;
import android.widget.TextView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.adapter.holder.BaseViewHolder;
import com.melvotec.qujingjia.model.bean.home.KoPriceInfo;
import com.melvotec.qujingjia.views.TextViewDel2;

public class KoPriceHolder extends BaseViewHolder<KoPriceInfo> {

    private TextView rank;
    private TextView nickName;
    private TextViewDel2 bidAmount;

    public KoPriceHolder(View itemView) {
        super(itemView);

        rank = itemView.findViewById(R.id.item_rank_tv);
        nickName = itemView.findViewById(R.id.item_nick_name_tv);
        bidAmount = itemView.findViewById(R.id.item_bid_amount_tv);
    }

    public void bind() {
        // Concatenating with an empty string hands setText the rank in text form.
        rank.setText(data.getRank() + "");

        nickName.setText(data.getNickName());

        bidAmount.setText(data.getBidAmount() + " 元");
        //添加中划线
        bidAmount.setStrikeThrough(true);
    }

}
