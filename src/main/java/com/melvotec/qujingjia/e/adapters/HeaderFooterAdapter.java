/*
 * Wraps another adapter and shows fixed header views before its rows and footer views after them.
 * Positions are laid out as headers, then inner rows, then footers. getItemViewType gives headers
 * and footers their map keys as view types, and onCreateViewHolder uses those keys to tell them
 * apart from inner types. Header and footer rows are never bound; inner rows are bound by the
 * wrapped adapter with the header count subtracted.
 */
package com.melvotec.qujingjia.e.adapters;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.collection.SparseArrayCompat;

public class HeaderFooterAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives positions shifted by the header count, both for view types and for binding.
     */
    private RecyclerView.Adapter innerAdapter; //内部的adapter
    /**
     * Keys start at 100000 for headers and 200000 for footers and rise by one per view added, so
     * key order matches insertion order.
     */
    private SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    private SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();

    public HeaderFooterAdapter(RecyclerView.Adapter adapter) {
        innerAdapter = adapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer keys are checked before the inner adapter. An inner view type equal to
        // one of these keys would get the header or footer view instead.
        if (headerViews.get(viewType) != null) {
            SimpleViewHolder holder = SimpleViewHolder.create(parent.getContext(), headerViews.get(viewType));
            return holder;
        } else if (footerViews.get(viewType) != null) {
            SimpleViewHolder holder = SimpleViewHolder.create(parent.getContext(), footerViews.get(viewType));
            return holder;
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // Because keys are added in rising order, the index equals the header position. For
            // example, with two headers, position 1 maps to key 100001.
            return headerViews.keyAt(position);
        }
        if (isFooterPosition(position)) {
            // For example, with 2 headers, 5 inner rows and 1 footer, position 7 gives index 7 - 2
            // - 5 = 0, which is key 200000.
            return footerViews.keyAt(position - getHeaderCount() - getInnerCount());
        }
        // In the same example, outer position 3 becomes inner position 1.
        return innerAdapter.getItemViewType(position - getHeaderCount());
    }

    private int getInnerCount() {
        return innerAdapter.getItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer views are handed over already built, so there is nothing to bind.
        if (isHeaderPosition(position)) {
            return;
        }
        if (isFooterPosition(position)) {
            return;
        }
        innerAdapter.onBindViewHolder(holder, position - getHeaderCount());
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getFooterCount() + getInnerCount();
    }

    private boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    private boolean isFooterPosition(int position) {
        // Any position past the inner rows counts as a footer. The range check against
        // getItemCount is left to RecyclerView.
        return position >= (getHeaderCount() + getInnerCount());
    }

    // the key is also the header's view type
    public void addHeaderView(View view) {
        headerViews.put(headerViews.size() + 100000, view);
    }


    // the key is also the footer's view type
    public void addFooterView(View view) {
        footerViews.put(footerViews.size() + 200000, view);
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private View itemView;

        private SparseArray<View> views;//存放控件的集合


        public SimpleViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            this.itemView = itemView;
            views = new SparseArray<View>();
        }


        public static SimpleViewHolder create(Context context, View itemView) {
            SimpleViewHolder holder = new SimpleViewHolder(context, itemView);
            return holder;
        }

    }


}
