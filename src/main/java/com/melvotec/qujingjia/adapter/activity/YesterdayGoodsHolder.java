/*
 * Fills one row of the previous day's goods with a small icon, a "[stage期] name" title, and the
 * price passed through NumberFormatter.format with 2 and followed by 元. A result column depends on
 * the record's bid status. bind reads everything from the ActivityBean given to setData.
 */
package com.melvotec.qujingjia.adapter.activity;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.adapter.holder.BaseViewHolder;
import com.melvotec.qujingjia.model.bean.home.ActivityBean;
import com.melvotec.qujingjia.utils.NumberFormatter;

public class YesterdayGoodsHolder extends BaseViewHolder<ActivityBean> {

    private SimpleDraweeView icon;
    private TextView name;
    private TextView price;
    private TextView bidedPrice;

    public YesterdayGoodsHolder(View itemView) {
        super(itemView);

        icon = itemView.findViewById(R.id.item_yesterday_goods_small_icon);
        name = itemView.findViewById(R.id.item_yesterday_goods_name_tv);
        price = itemView.findViewById(R.id.item_yesterday_goods_price_tv);
        bidedPrice = itemView.findViewById(R.id.item_yesterday_bided_price_tv);
    }

    public void bind() {
        icon.setImageURI(data.getGoodsSmallIcon());
        // For example, stage 5 and goods name "Pen" give "[5期] Pen".
        name.setText("[" + data.getStage() + "期] " + data.getGoodsName());
        price.setText(NumberFormatter.format(data.getPrice(), 2) + "元");

        int bidStatus = data.getBidStatus();
        // Statuses 0 and 1 clear bidedPrice. Status 2 shows the winning amount and 3 shows a
        // fixed label.
        switch (bidStatus) {
            // There is no default branch: a status outside 0 to 3 leaves bidedPrice unchanged.
            case 0:
                bidedPrice.setText("");
                break;
            case 1:
                bidedPrice.setText("");
                break;
            case 2:
                bidedPrice.setText(NumberFormatter.format(data.getBidedPrice(), 2) + "元");// 中奖金额
                break;
            case 3:
                bidedPrice.setText("流标");
                break;
        }
    }

}
