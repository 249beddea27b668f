/*
 * Lists JifenDetails rows. Each item_jifen_details row is wrapped in a JifenDetailsViewHolder, and
 * on bind the holder receives the record at that position and then draws it with bind. Rows get no
 * click listener.
 */
package com.melvotec.qujingjia.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.model.bean.mine.JifenDetails;
import com.melvotec.qujingjia.e.adapters.BaseRecyclerAdapter;
import com.melvotec.qujingjia.adapter.mine2.JifenDetailsViewHolder;

public class JifenDetailsAdapter extends BaseRecyclerAdapter<JifenDetails> {

    public JifenDetailsAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever viewType is, and the RecyclerView attaches the
        // inflated view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_jifen_details, parent, false);
        JifenDetailsViewHolder holder = new JifenDetailsViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        JifenDetailsViewHolder h = (JifenDetailsViewHolder) holder;
        h.setData(data.get(position));
        h.bind();
    }
}
