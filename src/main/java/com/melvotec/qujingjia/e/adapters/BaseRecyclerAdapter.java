/*
 * Base for the app's simple RecyclerView adapters. It holds the Context used for inflating, a
 * nullable list of items and an item-click listener that subclasses' click handlers read. Row
 * count and item lookup both treat a null list as empty.
 */
package com.melvotec.qujingjia.e.adapters;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {
    protected Context context;
    public OnItemClickListener itemClickListener;
    /**
     * Subclasses read it directly in onBindViewHolder and getItemViewType.
     */
    protected List<T> data;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickLitener) {
        this.itemClickListener = mOnItemClickLitener;
    }


    public void setData(List<T> data) {
        // Kept by reference and redrawn in full. Passing null empties the list.
        this.data = data;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list reports zero rows, so no binding happens before data is set.
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        // Returns null only when no list is set. Otherwise it reads the list directly.
        return data == null ? null : data.get(position);
    }


}
