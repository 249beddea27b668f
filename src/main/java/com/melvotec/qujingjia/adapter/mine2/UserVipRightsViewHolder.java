/*
 * Binds one row of a VIP-level table. bind() marks the user's current level with a visible arrow
 * and #f10215 text, and otherwise shows a hidden arrow and #5f666d text. It then fills in the
 * grade, the advert limit and the bid limit. hideDottedLine() removes the row's separator.
 */
package com.melvotec.qujingjia.adapter.mine2;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.adapter.holder.BaseViewHolder;
import com.melvotec.qujingjia.model.bean.mine.UserVipRights;

public class UserVipRightsViewHolder extends BaseViewHolder<UserVipRights> {

    private ImageView arrowIcon;
    private TextView gradeText;//等级
    private TextView advertCountText;//广告
    private TextView bidCountText;//出价
    private View dottedLine;//虚线


    public UserVipRightsViewHolder(View itemView) {
        super(itemView);

        this.arrowIcon = (ImageView) itemView.findViewById(R.id.item_vip_arrow);
        this.gradeText = (TextView) itemView.findViewById(R.id.item_vip_grade_tv);
        this.advertCountText = (TextView) itemView.findViewById(R.id.item_advert_count_tv);
        this.bidCountText = (TextView) itemView.findViewById(R.id.item_bid_count_tv);
        dottedLine = itemView.findViewById(R.id.dotted_line);
    }

    public void bind() {
        // Each branch sets the arrow and all three colors, so a reused holder never keeps the
        // previous row's highlight.
        if (this.data.isCurrentLevel()) {
            this.arrowIcon.setVisibility(View.VISIBLE);

            this.gradeText.setTextColor(Color.parseColor("#f10215"));
            this.advertCountText.setTextColor(Color.parseColor("#f10215"));
            this.bidCountText.setTextColor(Color.parseColor("#f10215"));
        } else {
            this.arrowIcon.setVisibility(View.GONE);

            this.gradeText.setTextColor(Color.parseColor("#5f666d"));
            this.advertCountText.setTextColor(Color.parseColor("#5f666d"));
            this.bidCountText.setTextColor(Color.parseColor("#5f666d"));
        }
        this.gradeText.setText(this.data.getRightsLevel());
        // Adding "" turns the limit into a String so setText receives text. For an int value, the
        // setText(int) overload would instead look the number up as a resource id.
        this.advertCountText.setText(this.data.getAdvertLimit() + "");
        // The bid limit is shown as a percentage, so 20 becomes 20%.
        this.bidCountText.setText(this.data.getBidLimit() + "%");

        // Visibility is left unchanged here, so once hideDottedLine() has run, this holder keeps
        // its separator hidden through later binds.
        dottedLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public void hideDottedLine() {
        this.dottedLine.setVisibility(View.GONE);
    }
}
