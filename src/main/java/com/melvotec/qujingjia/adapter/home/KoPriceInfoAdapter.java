/*
 * Lists KoPriceInfo entries in one layout. Each row is created as a KoPriceHolder; binding hands
 * that holder the entry at its position and then calls bind. No click handling is attached.
 */
package com.melvotec.qujingjia.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.model.bean.home.KoPriceInfo;
import com.melvotec.qujingjia.e.adapters.BaseRecyclerAdapter;
import com.melvotec.qujingjia.adapter.activity.KoPriceHolder;

public class KoPriceInfoAdapter extends BaseRecyclerAdapter<KoPriceInfo> {
    /**
     * @param context 上下文
     */
    public KoPriceInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ko_price_info, parent, false);
        RecyclerView.ViewHolder holder = new KoPriceHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates KoPriceHolder.
        KoPriceHolder koPriceHolder = (KoPriceHolder) holder;
        koPriceHolder.setData(data.get(position));
        koPriceHolder.bind();
    }
}
