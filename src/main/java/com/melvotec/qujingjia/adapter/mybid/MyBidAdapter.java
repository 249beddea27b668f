/*
 * Displays MyBidActivities items in a RecyclerView by implementing BaseListAdapter's content
 * hooks. createContentViewHolder inflates item_my_bid_activities into a MyBidActivitiesViewHolder,
 * and bindContentViewHolder fills that holder from the shared data list. Each bind also attaches a
 * click listener that forwards taps to the adapter's itemClickListener.
 */
package com.melvotec.qujingjia.adapter.mybid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.model.bean.mybid.MyBidActivities;
import com.melvotec.qujingjia.e.adapters.BaseListAdapter;
import com.melvotec.qujingjia.adapter.mybid2.MyBidActivitiesViewHolder;

public class MyBidAdapter extends BaseListAdapter<MyBidActivities> {

    public MyBidAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_bid_activities, parent, false);
        MyBidActivitiesViewHolder holder = new MyBidActivitiesViewHolder(view);
        return holder;
    }

    @Override
    public void bindContentViewHolder(RecyclerView.ViewHolder holder2, int position) {
        MyBidActivitiesViewHolder holder = (MyBidActivitiesViewHolder) holder2;
        // A new listener is attached on every bind, so a recycled holder reports the position it
        // was bound to most recently.
        holder.itemView.setOnClickListener(new MyBidClickListener(this, holder, position));
        // setData must come before bind so the holder draws the item at this position.
        holder.setData(data.get(position));
        holder.bind();
    }

}
