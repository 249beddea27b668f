/*
 * Binds a category name into a list row and paints it white on red when the category is selected,
 * otherwise grey on white.
 */
package com.melvotec.qujingjia.shopping.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.model.bean.shopping.JdUnionCategory;
import com.melvotec.qujingjia.adapter.holder.BaseViewHolder;

public class JdUnionCategoryHolder extends BaseViewHolder<JdUnionCategory> {

    private TextView nameText;

    public JdUnionCategoryHolder(View itemView) {
        super(itemView);
        nameText = itemView.findViewById(R.id.item_name_tv);
    }

    public void bind() {
        nameText.setText(data.getName());
        // Both branches set both colours, so a recycled row never keeps the previous item's
        // selected look.
        if (data.isSelected()) {
            nameText.setTextColor(Color.parseColor("#ffffff"));
            nameText.setBackgroundColor(Color.parseColor("#f10215"));
        } else {
            nameText.setTextColor(Color.parseColor("#5f666d"));
            nameText.setBackgroundColor(Color.parseColor("#ffffff"));
        }

    }
}
