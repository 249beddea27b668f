/*
 * Binds one BillLading into a list row showing the bill date, the order status text, the goods
 * icon, the name with its stage, the price and the bided price. The constructor resolves the views
 * once. bind() reads the inherited data field, so it must run after that field is set.
 */
package com.melvotec.qujingjia.adapter.mine2;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.adapter.holder.BaseViewHolder;
import com.melvotec.qujingjia.model.bean.home.BillLading;
import com.melvotec.qujingjia.utils.NumberFormatter;

public class BillLadingViewHolder extends BaseViewHolder<BillLading> {

    private TextView dateText;
    private TextView statusDescText;
    private SimpleDraweeView icon;
    private TextView nameText;
    private TextView priceText;
    private TextView bidPriceText;
    private View dottedLine;

    public BillLadingViewHolder(View itemView) {
        super(itemView);

        dateText = itemView.findViewById(R.id.item_bill_date_tv);
        statusDescText = itemView.findViewById(R.id.item_order_status_desc_tv);
        icon = itemView.findViewById(R.id.item_goods_small_icon);
        nameText = itemView.findViewById(R.id.item_goods_name_tv);
        priceText = itemView.findViewById(R.id.item_goods_price_tv);
        bidPriceText = itemView.findViewById(R.id.item_bid_price_tv);
        dottedLine = itemView.findViewById(R.id.dotted_line);
    }

    public void bind() {
        this.dateText.setText(this.data.getBillDate());
        this.statusDescText.setText(this.data.getOrderStatusDesc());
        // Only order status 4 gets #5f666d. Any other status value, including ones not listed
        // anywhere here, gets #f10215.
        if (this.data.getOrderStatus() != 4) {
            this.statusDescText.setTextColor(Color.parseColor("#f10215"));
        } else {
            this.statusDescText.setTextColor(Color.parseColor("#5f666d"));
        }
        this.icon.setImageURI(this.data.getGoodsSmallIcon());
        // Unlike the activity rows, no space follows the bracket, so stage 7 with name X gives
        // "[7期]X".
        this.nameText.setText("[" + this.data.getStage() + "期]" + this.data.getGoodsName());
        this.priceText.setText(this.data.getPirceThousand() + "元");
        // The bided price is first turned into a String with String.valueOf and then passed to
        // NumberFormatter.format together with 2. 元 is appended to whatever that call returns.
        this.bidPriceText.setText(NumberFormatter.format(String.valueOf(this.data.getBidedPrice()), 2) + "元");

        dottedLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
}
