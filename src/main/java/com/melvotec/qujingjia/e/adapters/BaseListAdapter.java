/*
 * Extends the library's load-more adapter with an item-click listener and three ways to change the
 * list. setData and resetData replace the list, and resetData also turns loading more off. addData
 * appends to the current list. Each change redraws the whole list.
 */
package com.melvotec.qujingjia.e.adapters;

import android.content.Context;
import android.view.View;

import com.diycoder.library.adapter.LoadMoreAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends LoadMoreAdapter<T> {


    public OnItemClickListener itemClickListener;

    public BaseListAdapter(Context context) {
        super(context);
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickLitener) {
        this.itemClickListener = mOnItemClickLitener;
    }


    public void setData(List<T> data) {
        // The list is kept by reference, so later changes the caller makes show up after the next
        // refresh.
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Unlike setData, also drops the load-more footer before the list is swapped in.
     */
    public void resetData(List<T> data) {
        this.loadMoreEnabled = false;
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Does nothing when no list has been set yet. Otherwise it appends into the list that was
     * passed in earlier.
     */
    public void addData(List<T> data) {
        if (this.data != null) {
            this.data.addAll(data);
            notifyDataSetChanged();
        }

    }

}
