/*
 * Shows one VIP upgrade step: the level text and the number of invites it needs. Both are colored
 * #f10215 when the step is flagged as the current level and #5f666d otherwise.
 */
package com.melvotec.qujingjia.adapter.mine2;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.adapter.holder.BaseViewHolder;
import com.melvotec.qujingjia.model.bean.mine.VipLevelUp;

public class VipLevelUpViewHolder extends BaseViewHolder<VipLevelUp> {

    private TextView gradeUpText;//等级
    private TextView needInviteCountText;//邀请数
    private View dottedLine;//虚线


    public VipLevelUpViewHolder(View itemView) {
        super(itemView);

        this.gradeUpText = (TextView) itemView.findViewById(R.id.item_vip_grade_update_tv);
        this.needInviteCountText = (TextView) itemView.findViewById(R.id.item_need_invite_count_tv);
        dottedLine = itemView.findViewById(R.id.dotted_line);
    }

    public void bind() {
        if (this.data.isCurrentLevel()) {
            this.gradeUpText.setTextColor(Color.parseColor("#f10215"));
            this.needInviteCountText.setTextColor(Color.parseColor("#f10215"));
        }else{
            this.gradeUpText.setTextColor(Color.parseColor("#5f666d"));
            this.needInviteCountText.setTextColor(Color.parseColor("#5f666d"));
        }
        this.gradeUpText.setText(this.data.getLevelUp());
        // The invite count always gets a leading +, so 3 shows as +3.
        this.needInviteCountText.setText("+" + this.data.getInviteCount());

        dottedLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * bind() never makes the separator visible again, so a hidden separator stays hidden for this
     * holder.
     */
    public void hideDottedLine() {
        this.dottedLine.setVisibility(View.GONE);
    }
}
