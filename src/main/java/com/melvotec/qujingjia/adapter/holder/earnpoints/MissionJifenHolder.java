/*
 * Shows one points-history entry with its time, the signed points change and a description, all
 * from the MissionsJifen given to setData.
 */
package com.melvotec.qujingjia.adapter.holder.earnpoints;

import android.view.View;
import android.widget.TextView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.adapter.holder.BaseViewHolder;
import com.melvotec.qujingjia.model.bean.earnpoints.MissionsJifen;

public class MissionJifenHolder extends BaseViewHolder<MissionsJifen> {

    private TextView timeText;
    private TextView numText;
    private TextView describeText;

    public MissionJifenHolder(View itemView) {
        super(itemView);
        timeText = itemView.findViewById(R.id.item_time_tv);
        numText = itemView.findViewById(R.id.item_num_tv);
        describeText = itemView.findViewById(R.id.item_describe_tv);
    }

    public void bind() {

        timeText.setText(data.getCreateTime());

        // Zero and gains get an explicit plus, so 5 gives "+5" and 0 gives "+0". A loss keeps the
        // minus sign of its own text, so -3 gives "-3".
        if (data.getJifen() >= 0) {
            numText.setText("+" + data.getJifen());
        } else {
            numText.setText("" + data.getJifen());
        }

        describeText.setText(data.getDescp());
    }

}
