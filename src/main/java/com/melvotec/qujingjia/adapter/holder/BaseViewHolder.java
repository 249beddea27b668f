/*
 * Base for the view holders shown: it keeps the item given to setData in the protected data field,
 * which each subclass's bind method reads, so setData must be called first.
 */
package com.melvotec.qujingjia.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    protected T data;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void setData(T data) {
        this.data = data;
    }

}
