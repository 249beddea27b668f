/*
 * Shows Missions entries in two layouts chosen directly by each entry's type value. Type 0 is an
 * in-progress row using MissionDoHolder, and type 1 is a finished row using MissionTaskHolder.
 * Each row gets a click listener that reports its bind-time position through the inherited
 * itemClickListener, then the holder is filled and bound.
 */
package com.melvotec.qujingjia.e.adapters.missions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.model.bean.earnpoints.Missions;
import com.melvotec.qujingjia.e.adapters.BaseRecyclerAdapter;
import com.melvotec.qujingjia.adapter.holder.earnpoints.MissionDoHolder;
import com.melvotec.qujingjia.adapter.holder.earnpoints.MissionTaskHolder;

public class MissionsAdapter extends BaseRecyclerAdapter<Missions> {
    public MissionsAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        // Types 0 and 1 are the only values given a layout here.
        if (viewType == 0) {
            view = layoutInflater.inflate(R.layout.item_progressing_misssions, parent, false);
            viewHolder = new MissionDoHolder(view);
        } else if (viewType == 1) {
            view = layoutInflater.inflate(R.layout.item_finished_misssions, parent, false);
            viewHolder = new MissionTaskHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is read again from the item, so the cast below matches the holder created for
        // that same type.
        int vtype = getItemViewType(position);
        switch (vtype) {
            case 0:
                MissionDoHolder doHolder = (MissionDoHolder) holder;
                // The listener is attached before the data is set. Both use this bind's position.
                doHolder.itemView.setOnClickListener(new ProgressingClickListener(this, doHolder, position));
                doHolder.setData(data.get(position));
                doHolder.bind();
                break;
            case 1:
                MissionTaskHolder taskHolder = (MissionTaskHolder) holder;
                taskHolder.itemView.setOnClickListener(new FinishedClickListener(this, taskHolder, position));
                taskHolder.setData(data.get(position));
                taskHolder.bind();
                break;


        }

    }

    @Override
    public int getItemViewType(int position) {
        // getItem returns null when no list is set, but this is reached only when getItemCount is
        // above zero, so the list exists.
        return getItem(position).getType();
    }
}
