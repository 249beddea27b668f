/*
 * Lists ShoppingOrder entries, plus a load-more footer and an empty placeholder row.
 * getItemViewType returns 3 where the base isFooter check matches, 4 for an item whose type is 98,
 * and 1 otherwise. onCreateViewHolder builds the matching holder. onBindViewHolder either updates
 * the footer from the isLoading, loadingText, noMoreText and loadingAnimation fields or binds an
 * order row. The loading state must therefore be set before the footer is rebound.
 */
package com.melvotec.qujingjia.adapter.shopping;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.diycoder.library.adapter.LoadMoreAdapter;
import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.model.bean.shopping.ShoppingOrder;
import com.melvotec.qujingjia.e.adapters.BaseListAdapter;
import com.melvotec.qujingjia.shopping.holder.ShoppingOrderHolder;
import com.melvotec.qujingjia.utils.Logger;

public class OrderAdapter extends BaseListAdapter<ShoppingOrder> {

    public OrderAdapter(Context context) {
        super(context);
    }

    // view types: 1 = content, 3 = load-more footer, 4 = empty placeholder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return createContentViewHolder(parent, viewType);
        } else if (viewType == 3) {
            return new LoadMoreAdapter.LoadMoreViewHolder(LayoutInflater.from(context).inflate(R.layout.item_view_load_more, parent, false));
        } else if (viewType == 4) {
            return new EmptyViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_empty1, parent, false));
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(context).inflate(R.layout.item_shopping_order, parent, false);
        // Unlike the other row holders, ShoppingOrderHolder also receives the context.
        ShoppingOrderHolder holder = new ShoppingOrderHolder(view, context);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoadMoreAdapter.LoadMoreViewHolder) {
            LoadMoreAdapter.LoadMoreViewHolder footerViewHolder = (LoadMoreAdapter.LoadMoreViewHolder) holder;
            // When not loading, the footer hides the spinner, shows noMoreText and stops any
            // animation left running by an earlier bind, then returns early.
            if (!isLoading) {
                footerViewHolder.loadingView.setVisibility(View.GONE);
                footerViewHolder.tipView.setVisibility(View.VISIBLE);
                footerViewHolder.tipView.setText(noMoreText);
                if (loadingAnimation != null) {
                    loadingAnimation.stop();
                }
                return;
            }
            footerViewHolder.loadingView.setVisibility(View.VISIBLE);
            footerViewHolder.tipView.setVisibility(View.VISIBLE);
            footerViewHolder.tipView.setText(loadingText);
            // The loading view's background is cast to AnimationDrawable, so it must be one; the
            // reference is kept so a later bind can stop it.
            loadingAnimation = (AnimationDrawable) footerViewHolder.loadingView.getBackground();
            loadingAnimation.start();
        } else if (holder instanceof ShoppingOrderHolder) {
            bindContentViewHolder(holder, position);
        }
    }

    @Override
    public void bindContentViewHolder(RecyclerView.ViewHolder holder, int position){
        // A new OrderClickListener with this bind's position is attached before the holder is
        // filled with setData and drawn with bind.
        ShoppingOrderHolder orderHolder = (ShoppingOrderHolder) holder;
        orderHolder.itemView.setOnClickListener(new OrderClickListener(this, orderHolder, position));
        orderHolder.setData(data.get(position));
        orderHolder.bind();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check runs before data is read, so the footer position is never looked up in
        // data.
        if (isFooter(position)) {
            Logger.logInfo("BaseAdapter", "ITEM_TYPE_FOOTER");
            return 3;
        }
        // An item whose type is 98 is drawn as the empty placeholder rather than as an order.
        if (data.get(position).getType() == 98) {
            Logger.logInfo("BaseAdapter", "ITEM_TYPE_EMPTY");
            return 4;
        }
        Logger.logInfo("BaseAdapter", "ITEM_TYPE_CONTENT");
        return 1;
    }

}
