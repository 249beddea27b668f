/*
 * Lists pictures given as plain strings, one PicHolder per item_feelings_pic row. Each bind passes
 * the string at that position to the holder and then calls bind. No click listener is attached
 * here.
 */
package com.melvotec.qujingjia.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.e.adapters.BaseRecyclerAdapter;
import com.melvotec.qujingjia.adapter.activity.PicHolder;

public class FeelingsPicAdapter extends BaseRecyclerAdapter<String> {
    public FeelingsPicAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing parent
        // still supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_feelings_pic, parent, false);
        PicHolder holder = new PicHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PicHolder h = (PicHolder) holder;
        h.setData(data.get(position));
        h.bind();
    }
}
