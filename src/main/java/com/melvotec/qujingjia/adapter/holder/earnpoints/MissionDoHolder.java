/*
 * Fills one row of a mission the user can do with an icon from its URL, the name and a
 * points-per-time label. A validity text reads 永久 for missionType 0 and shows the mission end time
 * for any other type. bind must run after setData, and each bind also gives the dotted divider a
 * software layer.
 */
package com.melvotec.qujingjia.adapter.holder.earnpoints;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.adapter.holder.BaseViewHolder;
import com.melvotec.qujingjia.model.bean.earnpoints.Missions;

//我要做的任务
public class MissionDoHolder extends BaseViewHolder<Missions> {

    private SimpleDraweeView icon;//图标
    private TextView name;//名称
    private TextView jifen;//积分/次
    private TextView endTime;//有效期限
    private TextView doMission;//去完成
    private View dottedLine;

    public MissionDoHolder(View itemView) {
        super(itemView);

        icon = itemView.findViewById(R.id.item_icon_iv);
        name = itemView.findViewById(R.id.item_name_tv);
        jifen = itemView.findViewById(R.id.item_jifen_tv);
        endTime = itemView.findViewById(R.id.item_end_time_tv);
        doMission = itemView.findViewById(R.id.item_do_mission_tv);
        dottedLine = itemView.findViewById(R.id.dotted_line);
    }

    public void bind() {

        icon.setImageURI(data.getIconUrl());

        name.setText(data.getName());

        // For example, 10 points give "10积分/次".
        jifen.setText(data.getJifen() + "积分/次");

        //任务为永久任务，到期时间就显示为永久。如果是限期任务，到期时间就是任务的结束时间。
        if (data.getMissionType() == 0) {
            endTime.setText("永久");
        } else {
            endTime.setText(data.getMissionEndTime());
        }

        dottedLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

}
