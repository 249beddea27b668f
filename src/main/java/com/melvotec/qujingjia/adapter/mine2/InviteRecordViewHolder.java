/*
 * Shows one invite record per row: the invite time, the invitee's nickname, and a validity label
 * whose text also decides its color.
 */
package com.melvotec.qujingjia.adapter.mine2;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.adapter.holder.BaseViewHolder;
import com.melvotec.qujingjia.model.bean.mine.InviteRecord;

/**
 * 邀请记录
 */
public class InviteRecordViewHolder extends BaseViewHolder<InviteRecord> {

    private TextView timeText;
    private TextView nickNameText;
    private TextView statusText;
    private View dottedLine;

    public InviteRecordViewHolder(View itemView) {
        super(itemView);

        timeText = itemView.findViewById(R.id.item_time_tv);
        nickNameText = itemView.findViewById(R.id.item_nick_name_tv);
        statusText = itemView.findViewById(R.id.item_status_tv);
        dottedLine = itemView.findViewById(R.id.dotted_line);
    }

    public void bind() {
        this.timeText.setText(this.data.getInviteTime());
        this.nickNameText.setText(this.data.getNickName());
        // The label shows the raw validity string from the bean, and the check below compares that
        // same string.
        this.statusText.setText(this.data.getIsValid());
        // Calling equals on the literal means a null validity value falls to the else branch
        // instead of throwing. Only the exact text 有效 gets #f10215.
        if ("有效".equals(this.data.getIsValid())) {
            this.statusText.setTextColor(Color.parseColor("#f10215"));
        } else {
            this.statusText.setTextColor(Color.parseColor("#5f666d"));
        }

        dottedLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
}
