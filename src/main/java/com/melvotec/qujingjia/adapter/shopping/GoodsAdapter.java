/*
 * Lists ShoppingGoods using BaseListAdapter's content hooks. Each row is inflated from
 * item_shopping_goods into a ShoppingGoodsHolder and filled from the data list. On each bind the
 * row gets a listener that forwards taps with its position to itemClickListener.
 */
package com.melvotec.qujingjia.adapter.shopping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.model.bean.shopping.ShoppingGoods;
import com.melvotec.qujingjia.e.adapters.BaseListAdapter;
import com.melvotec.qujingjia.shopping.holder.ShoppingGoodsHolder;

public class GoodsAdapter extends BaseListAdapter<ShoppingGoods> {

    public GoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shopping_goods, parent, false);
        ShoppingGoodsHolder holder = new ShoppingGoodsHolder(view);
        return holder;
    }

    @Override
    public void bindContentViewHolder(RecyclerView.ViewHolder holder2, int position) {
        ShoppingGoodsHolder holder = (ShoppingGoodsHolder) holder2;
        // The listener is recreated on each bind so the captured position matches the item now
        // shown.
        holder.itemView.setOnClickListener(new GoodsClickListener(this, holder, position));
        holder.setData(data.get(position));
        holder.bind();
    }

}
