/*
 * Lists VipLevelUp rows in item_vip_level_up using VipLevelUpViewHolder. Each bind sets the record
 * at that position and calls bind, and the last row additionally hides its dotted line.
 */
package com.melvotec.qujingjia.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.model.bean.mine.VipLevelUp;
import com.melvotec.qujingjia.e.adapters.BaseRecyclerAdapter;
import com.melvotec.qujingjia.adapter.mine2.VipLevelUpViewHolder;

public class VipLevelUpAdapter extends BaseRecyclerAdapter<VipLevelUp> {

    public VipLevelUpAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_vip_level_up, parent, false);
        VipLevelUpViewHolder holder = new VipLevelUpViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VipLevelUpViewHolder h = (VipLevelUpViewHolder) holder;
        h.setData(data.get(position));
        h.bind();
        // Only position size() - 1 hides the line. For example, with 6 levels that is position 5;
        // other positions leave it untouched.
        if (position == data.size() - 1) {
            h.hideDottedLine();
        }
    }

}
