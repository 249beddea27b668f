/*
 * Fills one goods line inside an order: image URL, SKU name, a price prefixed with ¥, and a
 * quantity prefixed with x.
 */
package com.melvotec.qujingjia.shopping.holder;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.model.bean.shopping.ShoppingOrderGoods;
import com.melvotec.qujingjia.adapter.holder.BaseViewHolder;
import com.melvotec.qujingjia.utils.NumberFormatter;

public class ShoppingOrderGoodsHolder extends BaseViewHolder<ShoppingOrderGoods> {

    private SimpleDraweeView goodsImage;
    private TextView detailsText;
    private TextView priceText;
    private TextView numText;
    private View dottedLine;

    public ShoppingOrderGoodsHolder(View itemView) {
        super(itemView);
        goodsImage = itemView.findViewById(R.id.item_image_iv);
        detailsText = itemView.findViewById(R.id.item_details_tv);
        priceText = itemView.findViewById(R.id.item_price_tv);
        numText = itemView.findViewById(R.id.item_num_tv);
        dottedLine = itemView.findViewById(R.id.dotted_line);
    }

    public void bind() {
        goodsImage.setImageURI(data.getGoodImgUrl());
        detailsText.setText(data.getSkuName());
        // Unlike the goods list row, the formatted price is shown whole, with no split at the
        // decimal point, so no '.' is required.
        priceText.setText("¥"+ NumberFormatter.format(null,data.getPrice()));
        numText.setText("x"+data.getSkuNum());

        // The divider view is switched to a software layer on every bind; the call does not depend
        // on the bound data.
        dottedLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
}
