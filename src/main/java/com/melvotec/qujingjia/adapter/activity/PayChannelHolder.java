/*
 * Shows one payment option row with an icon loaded from its URI, the type name and a dotted
 * divider. bindData fills the row after setData, and hideDivider removes the divider.
 */
package com.melvotec.qujingjia.adapter.activity;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.adapter.holder.BaseViewHolder;
import com.melvotec.qujingjia.model.bean.home.PayChannel;

public class PayChannelHolder extends BaseViewHolder<PayChannel> {

    private SimpleDraweeView icon;
    private TextView name;
    private View dottedLine;

    public PayChannelHolder(View itemView) {
        super(itemView);

        icon = itemView.findViewById(R.id.item_pay_channel_icon_iv);
        name = itemView.findViewById(R.id.item_pay_channel_name_tv);
        dottedLine = itemView.findViewById(R.id.dotted_line);
    }

    public void bindData() {
        icon.setImageURI(data.getIcon());
        name.setText(data.getTypeName());

        dottedLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * GONE removes the divider from the layout. bindData never makes it visible again, so it stays
     * hidden on later binds of this holder.
     */
    public void hideDivider(){
        dottedLine.setVisibility(View.GONE);
    }

}
