/*
 * Supplies the content rows of a Feelings list on top of BaseListAdapter. Each row is inflated
 * from the feelings layout into a FeelingsHolder and filled from its item. A tap on the row
 * reports the bind-time position through itemClickListener, and only when a listener is set.
 */
package com.melvotec.qujingjia.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.model.bean.home.Feelings;
import com.melvotec.qujingjia.e.adapters.BaseListAdapter;
import com.melvotec.qujingjia.adapter.activity.FeelingsHolder;

public class FeelingsAdapter extends BaseListAdapter<Feelings> {

    public FeelingsAdapter(Context context) {
        super(context);
    }


    @Override
    public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
        // context is used for inflating and is also passed to the holder.
        View view = LayoutInflater.from(context).inflate(R.layout.item_feelings, parent, false);
        RecyclerView.ViewHolder viewHolder = new FeelingsHolder(view, context);

        return viewHolder;
    }

    @Override
    public void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeelingsHolder feelingsHolder = (FeelingsHolder) holder;
        feelingsHolder.setData(data.get(position));
        // A new listener is made on every bind, so a recycled holder always reports the position
        // it was last bound to.
        feelingsHolder.itemView.setOnClickListener(new FeelingsItemClickListener(this, position));
        feelingsHolder.bind();
    }
}
