/*
 * Lists PayChannel rows in item_pay_channel using PayChannelHolder. Each bind sets the channel,
 * installs a click listener that holds this adapter and the position, and calls bindData. Clicks
 * then reach the adapter's itemClickListener through that listener.
 */
package com.melvotec.qujingjia.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.model.bean.home.PayChannel;
import com.melvotec.qujingjia.e.adapters.BaseRecyclerAdapter;
import com.melvotec.qujingjia.adapter.activity.PayChannelHolder;

public class PayChannelAdapter extends BaseRecyclerAdapter<PayChannel> {
    public PayChannelAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pay_channel, parent, false);
        PayChannelHolder holder = new PayChannelHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PayChannelHolder h = (PayChannelHolder) holder;
        h.setData(data.get(position));
        // The listener is replaced on every bind, so a recycled row reports the position it
        // currently shows.
        h.itemView.setOnClickListener(new PayChannelClickListener(this, position));
        // This holder is drawn with bindData rather than bind.
        h.bindData();
        // Only the last row hides its divider. For example, with 3 channels only position 2
        // matches size() - 1.
        if (position == data.size() - 1) {
            h.hideDivider();
        }
    }
}
