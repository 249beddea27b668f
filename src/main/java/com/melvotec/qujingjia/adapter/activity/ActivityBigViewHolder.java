/*
 * Binds one ActivityBean into a large home-activity card. The constructor looks up the card's
 * child views once by id, and bind() later copies the bean in the inherited data field into them.
 * bind() dereferences data on every line, so the base class must hold a bean before it is called.
 */
package com.melvotec.qujingjia.adapter.activity;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.adapter.holder.BaseViewHolder;
import com.melvotec.qujingjia.model.bean.home.ActivityBean;

public class ActivityBigViewHolder extends BaseViewHolder<ActivityBean> {

    private SimpleDraweeView icon;
    private TextView issueText;
    private TextView activityResultText;
    private TextView countText;
    private TextView goodsNameText;
    private TextView priceText;
    private TextView bidPriceText;

    public ActivityBigViewHolder(View itemView) {
        super(itemView);

        icon = itemView.findViewById(R.id.item_goods_big_icon);
        issueText = itemView.findViewById(R.id.item_issue_tv);
        activityResultText = itemView.findViewById(R.id.item_activity_result_tv);
        countText = itemView.findViewById(R.id.item_count_tv);
        goodsNameText = itemView.findViewById(R.id.item_goods_name_tv);
        priceText = itemView.findViewById(R.id.item_goods_price_tv);
        bidPriceText = itemView.findViewById(R.id.item_bid_price_tv);
    }

    public void bind() {
        this.icon.setImageURI(this.data.getGoodsBigIcon());
        // Stage 12 renders as 第12期. The count line below appends 次出价 in the same way, so 5 bids
        // show 5次出价.
        this.issueText.setText("第" + this.data.getStage() + "期");
        this.activityResultText.setText(this.data.getActivityResult());
        this.countText.setText(this.data.getBidCount() + "次出价");
        this.goodsNameText.setText(this.data.getGoodsName());
        this.priceText.setText(this.data.getPirceThousand() + "元");
        // Bid status 3 replaces the price with the 流标 label. Every other status shows the bided
        // price followed by 元, so 88 becomes 88元.
        if (this.data.getBidStatus() == 3) {
            bidPriceText.setText("流标");
        } else {
            bidPriceText.setText(this.data.getBidedPrice() + "元");
        }
    }
}
