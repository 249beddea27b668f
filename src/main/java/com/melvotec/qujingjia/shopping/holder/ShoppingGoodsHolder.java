/*
 * Fills a product row: image from a URL, name, a '+' points reward line, the price split into a
 * bold whole part and a plain fraction, and, for coupon items, a red after-coupon price. bind
 * reads the data field inherited from BaseViewHolder, so that field must be set before bind runs.
 */
package com.melvotec.qujingjia.shopping.holder;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.model.bean.shopping.ShoppingGoods;
import com.melvotec.qujingjia.adapter.holder.BaseViewHolder;
import com.melvotec.qujingjia.utils.NumberFormatter;

public class ShoppingGoodsHolder extends BaseViewHolder<ShoppingGoods> {

    private SimpleDraweeView goodsImage;
    private TextView goodsName;
    private TextView rewardJifenText;
    private ImageView jdIcon;
    private ImageView couponIcon;
    private TextView priceText;
    private TextView afterCouponPriceText;

    public ShoppingGoodsHolder(View itemView) {
        super(itemView);
        goodsImage = itemView.findViewById(R.id.item_goods_image_iv);
        goodsName = itemView.findViewById(R.id.item_goods_name_tv);
        rewardJifenText = itemView.findViewById(R.id.item_reward_jifen_tv);
        jdIcon = itemView.findViewById(R.id.item_icon_jd_iv);
        couponIcon = itemView.findViewById(R.id.item_icon_coupon_iv);
        priceText = itemView.findViewById(R.id.item_price_tv);
        afterCouponPriceText = itemView.findViewById(R.id.item_after_coupon_price_tv);
    }

    public void bind() {
        goodsImage.setImageURI(data.getGoodImgUrl());
        goodsName.setText(data.getSkuName());
        // The reward is turned into a string and passed to format with 0 as its second argument;
        // the result is framed by '+' and the 积分 suffix.
        rewardJifenText.setText("+"+ NumberFormatter.format(String.valueOf(data.getRewardJifen()),0)+"积分");

        String[] strArr;
        // format must return text that contains a '.', or strArr[1] throws
        // ArrayIndexOutOfBoundsException. For example, "12.50" renders as a bold "¥12." followed
        // by a plain "50".
        strArr = NumberFormatter.format(null,data.getPrice()).split("\\.");
        String txt = "<strong><font color='#30363d'>" + "¥" + strArr[0] + ".</font></strong>"
                          + "<font color='#30363d'>" + strArr[1] + "</font>";
        priceText.setText(Html.fromHtml(txt));

        // Only an isCoupon value of exactly 1 shows the coupon parts; any other value hides them.
        if(data.getIsCoupon()==1){
            couponIcon.setVisibility(View.VISIBLE);
            afterCouponPriceText.setVisibility(View.VISIBLE);
            String afterCouponPriceStr = NumberFormatter.format(null,data.getAfterCouponPrice());
            // Reuses strArr and txt; for example, an after-coupon value formatted as 9.90 shows as
            // a bold red '券后价 ¥9.' followed by a plain red '90'.
            strArr = afterCouponPriceStr.split("\\.");
            txt = "<strong><font color='#f10215'>" + "券后价 ¥" + strArr[0] + ".</font></strong>"
                          + "<font color='#f10215'>" + strArr[1] + "</font>";
            afterCouponPriceText.setText(Html.fromHtml(txt));
        }else{
            // Hiding both views in this branch keeps a recycled row from showing a coupon price
            // left over from an earlier item.
            couponIcon.setVisibility(View.GONE);
            afterCouponPriceText.setVisibility(View.GONE);
        }
    }
}
