/*
 * Binds a MyBidActivities item into a row of the user's bids: the goods icon, the stage-prefixed
 * name, the bidder count, and one of three status panels chosen by bid status. The constructor
 * looks up every child view once, including the countdown digit views. bind() reads the inherited
 * data field, which must already be set.
 */
package com.melvotec.qujingjia.adapter.mybid2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.adapter.holder.BaseViewHolder;
import com.melvotec.qujingjia.model.bean.mybid.MyBidActivities;
import com.melvotec.qujingjia.utils.NumberFormatter;

public class MyBidActivitiesViewHolder extends BaseViewHolder<MyBidActivities> {

    private SimpleDraweeView icon;
    private TextView nameText;
    private TextView bidUserCountText;
    private TextView bidPriceHintText;
    private TextView bidPriceText;
    private TextView unBidText;
    private LinearLayout endTimeLayout;
    private TextView hourText1;
    private TextView hourText2;
    private TextView minuteText1;
    private TextView minuteText2;
    private TextView secondText1;
    private TextView secondText2;
    private TextView validCountHintText;
    private TextView validCountText;

    public MyBidActivitiesViewHolder(View itemView) {
        super(itemView);

        icon = itemView.findViewById(R.id.item_goods_small_icon);
        nameText = itemView.findViewById(R.id.item_goods_name_tv);
        bidUserCountText = itemView.findViewById(R.id.item_bid_user_count_tv);
        bidPriceHintText = itemView.findViewById(R.id.item_bid_price_hint_tv);
        bidPriceText = itemView.findViewById(R.id.item_bid_price_tv);
        unBidText = itemView.findViewById(R.id.item_un_bid_tv);
        endTimeLayout = itemView.findViewById(R.id.item_end_time_ll);
        hourText1 = itemView.findViewById(R.id.item_end_time_hour_tv1);
        hourText2 = itemView.findViewById(R.id.item_end_time_hour_tv2);
        minuteText1 = itemView.findViewById(R.id.item_end_time_minute_tv1);
        minuteText2 = itemView.findViewById(R.id.item_end_time_minute_tv2);
        secondText1 = itemView.findViewById(R.id.item_end_time_second_tv1);
        secondText2 = itemView.findViewById(R.id.item_end_time_second_tv2);
        validCountHintText = itemView.findViewById(R.id.item_bid_valid_count_hint_tv);
        validCountText = itemView.findViewById(R.id.item_bid_valid_count_tv);
    }

    public void bind() {
        this.icon.setImageURI(this.data.getGoodsSmallIcon());
        // Same format as the home rows: stage 3 with name X gives "[3期] X".
        this.nameText.setText("[" + this.data.getStage() + "期] " + this.data.getGoodsName());
        // The bidder count is passed exactly as the bean returns it, with no suffix added.
        this.bidUserCountText.setText(this.data.getBidUserCountThousand());

        // Each handled case sets the visibility of all five status views, so the result does not
        // depend on what a reused holder showed before. A status other than 0, 1 or 2 matches no
        // case and changes nothing, leaving the previous bind's panel in place.
        switch (this.data.getBidStatus()) {
            // Status 0 makes only the valid-count hint and its value visible.
            case 0:
                validCountHintText.setVisibility(View.VISIBLE);
                validCountText.setVisibility(View.VISIBLE);
                unBidText.setVisibility(View.GONE);
                bidPriceHintText.setVisibility(View.GONE);
                bidPriceText.setVisibility(View.GONE);

                // The "" prefix makes the count a String. If the count is an int, this avoids
                // setText(int), which would treat it as a resource id.
                validCountText.setText("" + this.data.getBidValidCount());
                break;
            // Status 1 makes only the un-bid label visible, and no text is set here.
            case 1:
                validCountHintText.setVisibility(View.GONE);
                validCountText.setVisibility(View.GONE);
                unBidText.setVisibility(View.VISIBLE);
                bidPriceHintText.setVisibility(View.GONE);
                bidPriceText.setVisibility(View.GONE);
                break;
            // Status 2 makes only the bided price and its hint visible.
            case 2:
                validCountHintText.setVisibility(View.GONE);
                validCountText.setVisibility(View.GONE);
                unBidText.setVisibility(View.GONE);
                bidPriceHintText.setVisibility(View.VISIBLE);
                bidPriceText.setVisibility(View.VISIBLE);

                // Formatted the same way as in the bill rows: the price goes through
                // String.valueOf, then NumberFormatter.format with 2, and 元 is appended.
                bidPriceText.setText(NumberFormatter.format(String.valueOf(this.data.getBidedPrice()), 2) + "元");
                break;
        }


    }


}
