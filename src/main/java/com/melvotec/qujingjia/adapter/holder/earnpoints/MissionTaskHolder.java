/*
 * Fills one mission row with an icon, the name, a points-per-time label, the same points again as
 * "+N", and the value of getFinishedTime in the end-time view. bind runs after setData and also
 * gives the dotted divider a software layer.
 */
package com.melvotec.qujingjia.adapter.holder.earnpoints;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.adapter.holder.BaseViewHolder;
import com.melvotec.qujingjia.model.bean.earnpoints.Missions;

public class MissionTaskHolder extends BaseViewHolder<Missions> {

    private SimpleDraweeView icon;
    private TextView name;
    private TextView jifen;
    private TextView endTime;
    private TextView addJifen;
    private View dottedLine;

    public MissionTaskHolder(View itemView) {
        super(itemView);

        icon = itemView.findViewById(R.id.item_icon_iv);
        name = itemView.findViewById(R.id.item_name_tv);
        jifen = itemView.findViewById(R.id.item_jifen_tv);
        endTime = itemView.findViewById(R.id.item_end_time_tv);
        addJifen = itemView.findViewById(R.id.item_add_jifen_tv);
        dottedLine = itemView.findViewById(R.id.dotted_line);
    }

    public void bind() {

        icon.setImageURI(data.getIconUrl());

        name.setText(data.getName());

        // The label and the "+N" text come from the same value, so 10 points show "10积分/次" and
        // "+10".
        jifen.setText(data.getJifen() + "积分/次");

        addJifen.setText("+" + data.getJifen());

        endTime.setText(data.getFinishedTime());

        dottedLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

}
