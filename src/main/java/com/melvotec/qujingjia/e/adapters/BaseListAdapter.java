package com.melvotec.qujingjia.e.adapters;

import android.content.Context;
import android.view.View;

import com.diycoder.library.a.b_2;

import java.util.List;

public abstract class BaseListAdapter<T> extends b_2 {


    public OnItemClickListener itemClickListener;

    public BaseListAdapter(Context context) {
        super(context);
    }

    public interface OnItemClickListener {
        public void onItemClick2(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickLitener) {
        this.itemClickListener = mOnItemClickLitener;
    }


    public void setData(List<T> data) {
        this.g = data;
        notifyDataSetChanged();
    }

    /**
     * Unlike setData, also sets f to false before the list is swapped in.
     */
    public void resetData(List<T> data) {
        this.f = false;
        this.g = data;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to the held list, so the list passed in earlier changes too; with no list
     * yet the call is ignored and nothing redraws.
     */
    public void addData(List<T> data) {
        if (g != null) {
            g.addAll(data);
            notifyDataSetChanged();
        }

    }

}
