/*
 * Renders one fund-movement entry per row. The type field decides both the sign in front of the
 * amount and the color of all three texts.
 */
package com.melvotec.qujingjia.adapter.mine2;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.adapter.holder.BaseViewHolder;
import com.melvotec.qujingjia.model.bean.mine.UserFundDetail;
import com.melvotec.qujingjia.utils.NumberFormatter;

public class UserFundDetailViewHolder extends BaseViewHolder<UserFundDetail> {

    private TextView timeText;//时间
    private TextView numText;//数
    private TextView describeText;//描述
    private View dottedLine;//虚线


    public UserFundDetailViewHolder(View itemView) {
        super(itemView);

        this.timeText = (TextView) itemView.findViewById(R.id.item_time_tv);
        this.numText = (TextView) itemView.findViewById(R.id.item_num_tv);
        this.describeText = (TextView) itemView.findViewById(R.id.item_describe_tv);
        dottedLine = itemView.findViewById(R.id.dotted_line);
    }

    public void bind() {
        this.timeText.setText(this.data.getCreateTime());
        // Type 0 is prefixed with + and every other type value gets -. The amount goes to
        // NumberFormatter.format with a null first argument, and the sign is joined to its result.
        // The sign shown therefore comes only from the type, not from the amount.
        if (this.data.getType() == 0) {
            this.numText.setText("+"+NumberFormatter.format(null, this.data.getAmount()));
        }else{
            this.numText.setText("-"+NumberFormatter.format(null, this.data.getAmount()));
        }

        this.describeText.setText(this.data.getTxt());

        // This uses the same split as the sign. Type 0 paints time, amount and description
        // #5f666d, and any other type paints them #f10215, so the color always matches the sign.
        if (this.data.getType() == 0) {
            this.timeText.setTextColor(Color.parseColor("#5f666d"));
            this.numText.setTextColor(Color.parseColor("#5f666d"));
            this.describeText.setTextColor(Color.parseColor("#5f666d"));
        }else{
            this.timeText.setTextColor(Color.parseColor("#f10215"));
            this.numText.setTextColor(Color.parseColor("#f10215"));
            this.describeText.setTextColor(Color.parseColor("#f10215"));
        }

        dottedLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }


}
