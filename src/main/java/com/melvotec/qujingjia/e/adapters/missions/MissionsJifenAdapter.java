/*
 * Lists MissionsJifen entries in one layout. Each row is a MissionJifenHolder; binding gives the
 * holder the entry at its position and then calls bind, with no click handling attached.
 */
package com.melvotec.qujingjia.e.adapters.missions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.model.bean.earnpoints.MissionsJifen;
import com.melvotec.qujingjia.e.adapters.BaseRecyclerAdapter;
import com.melvotec.qujingjia.adapter.holder.earnpoints.MissionJifenHolder;

public class MissionsJifenAdapter extends BaseRecyclerAdapter<MissionsJifen> {

    /**
     * @param context 上下文
     */
    public MissionsJifenAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_missions_jifen, parent, false);
        RecyclerView.ViewHolder holder = new MissionJifenHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MissionJifenHolder.
        MissionJifenHolder jifenHolder = (MissionJifenHolder) holder;
        jifenHolder.setData(data.get(position));
        jifenHolder.bind();

    }
}
