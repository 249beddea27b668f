/*
 * Fills a compact home-activity row from an ActivityBean. The constructor caches the row's views,
 * and bind() writes the bean's icon, stage-prefixed name, price and bid result. The two
 * dotted-line methods toggle the separator separately from bind().
 */
package com.melvotec.qujingjia.adapter.activity;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.adapter.holder.BaseViewHolder;
import com.melvotec.qujingjia.model.bean.home.ActivityBean;

/**
 * 首页活动
 */
public class ActivitySmallViewHolder extends BaseViewHolder<ActivityBean> {

    private SimpleDraweeView icon;
    private TextView nameText;
    private TextView priceText;
    private TextView bidPriceHintText;
    private TextView bidPriceText;
    private View dottedLine;

    public ActivitySmallViewHolder(View itemView) {
        super(itemView);

        icon = itemView.findViewById(R.id.item_goods_small_icon);
        nameText = itemView.findViewById(R.id.item_goods_name_tv);
        priceText = itemView.findViewById(R.id.item_goods_price_tv);
        bidPriceHintText = itemView.findViewById(R.id.item_bid_price_hint_tv);
        bidPriceText = itemView.findViewById(R.id.item_bid_price_tv);
        dottedLine = itemView.findViewById(R.id.dotted_line);
    }

    public void bind() {
        this.icon.setImageURI(this.data.getGoodsSmallIcon());
        // Stage 12 with name X gives "[12期] X", with a space after the bracket.
        this.nameText.setText("[" + this.data.getStage() + "期] " + this.data.getGoodsName());
        this.priceText.setText(this.data.getPirceThousand() + "元");
        // Status 3 hides the hint label, so only 流标 remains. Other statuses set the hint visible
        // again, because a reused holder may still have it hidden from an earlier bind.
        if (this.data.getBidStatus() == 3) {//流标
            bidPriceHintText.setVisibility(View.GONE);
            bidPriceText.setText("流标");
        } else {
            bidPriceHintText.setVisibility(View.VISIBLE);
            bidPriceText.setText(this.data.getBidedPrice() + "元");
        }

        // Switches the separator to software rendering on every bind. Its visibility is not
        // touched here, so whatever hideDottedLine() or showDottedLine() last set stays in effect
        // across rebinds.
        dottedLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public void hideDottedLine() {
        this.dottedLine.setVisibility(View.GONE);
    }

    public void showDottedLine() {
        this.dottedLine.setVisibility(View.VISIBLE);
    }
}
