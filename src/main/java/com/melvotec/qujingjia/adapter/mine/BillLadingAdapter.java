/*
 * Inflates item_bill_lading into a BillLadingViewHolder for each row. On every bind, it replaces
 * the row's click listener before handing the holder the record at that position. Because the
 * listener is recreated on each bind, a recycled row reports its new position rather than the one
 * it was first bound to.
 */
package com.melvotec.qujingjia.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.model.bean.home.BillLading;
import com.melvotec.qujingjia.e.adapters.BaseRecyclerAdapter;
import com.melvotec.qujingjia.adapter.mine2.BillLadingViewHolder;

/**
 * Lists BillLading rows in item_bill_lading. Row clicks go to the adapter's itemClickListener
 * through onItemClick.
 */
public class BillLadingAdapter extends BaseRecyclerAdapter<BillLading> {
    public BillLadingAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is given for layout params only; the RecyclerView attaches the row, hence
        // false.
        View view = LayoutInflater.from(context).inflate(R.layout.item_bill_lading, parent, false);
        BillLadingViewHolder holder = new BillLadingViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BillLadingViewHolder h = (BillLadingViewHolder) holder;
        h.itemView.setOnClickListener(new BillLadingClickListener(this, h, position));
        h.setData(data.get(position));
        h.bind();
    }
}
