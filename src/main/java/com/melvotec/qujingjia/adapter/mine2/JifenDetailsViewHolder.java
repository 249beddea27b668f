/*
 * Renders one points-history entry per row: the creation time, the signed points change and the
 * description, all read from the inherited data field in bind().
 */
package com.melvotec.qujingjia.adapter.mine2;

import android.view.View;
import android.widget.TextView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.adapter.holder.BaseViewHolder;
import com.melvotec.qujingjia.model.bean.mine.JifenDetails;

public class JifenDetailsViewHolder extends BaseViewHolder<JifenDetails> {

    private TextView timeText;//时间
    private TextView numText;//数
    private TextView describeText;//描述
    private View dottedLine;//虚线


    public JifenDetailsViewHolder(View itemView) {
        super(itemView);

        this.timeText = (TextView) itemView.findViewById(R.id.item_time_tv);
        this.numText = (TextView) itemView.findViewById(R.id.item_num_tv);
        this.describeText = (TextView) itemView.findViewById(R.id.item_describe_tv);
        dottedLine = itemView.findViewById(R.id.dotted_line);
    }

    public void bind() {
        this.timeText.setText(this.data.getCreateTime());
        // Only positive values get an explicit plus sign. Negatives already carry their minus from
        // string conversion, and zero has no sign, so 5, 0 and -3 show as +5, 0 and -3.
        if (this.data.getJifen() > 0) {
            this.numText.setText("+"+this.data.getJifen());
        }else{
            this.numText.setText(""+this.data.getJifen());
        }

        this.describeText.setText(this.data.getDescp());

        // Re-applied on every bind, as in the other rows.
        dottedLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }


}
