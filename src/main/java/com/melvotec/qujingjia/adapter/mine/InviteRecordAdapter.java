/*
 * Lists InviteRecord rows. Each item_invite_record row gets an InviteRecordViewHolder, and each
 * bind passes the record at that position through setData and then calls bind. No click handling
 * is wired here.
 */
package com.melvotec.qujingjia.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.model.bean.mine.InviteRecord;
import com.melvotec.qujingjia.e.adapters.BaseRecyclerAdapter;
import com.melvotec.qujingjia.adapter.mine2.InviteRecordViewHolder;

public class InviteRecordAdapter extends BaseRecyclerAdapter<InviteRecord> {
    public InviteRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a single view type, viewType is ignored; attachToRoot is false because the
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_invite_record, parent, false);
        InviteRecordViewHolder holder = new InviteRecordViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InviteRecordViewHolder h = (InviteRecordViewHolder) holder;
        h.setData(data.get(position));
        h.bind();
    }
}
