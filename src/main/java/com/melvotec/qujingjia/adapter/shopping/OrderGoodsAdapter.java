/*
 * Shows the ShoppingOrderGoods entries in a single view type. Each row is inflated from
 * item_shopping_order_goods into a ShoppingOrderGoodsHolder and filled by setData, then bind.
 */
package com.melvotec.qujingjia.adapter.shopping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.model.bean.shopping.ShoppingOrderGoods;
import com.melvotec.qujingjia.e.adapters.BaseRecyclerAdapter;
import com.melvotec.qujingjia.shopping.holder.ShoppingOrderGoodsHolder;

public class OrderGoodsAdapter extends BaseRecyclerAdapter<ShoppingOrderGoods> {

    public OrderGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same layout.
        View view = LayoutInflater.from(context).inflate(R.layout.item_shopping_order_goods, parent, false);
        ShoppingOrderGoodsHolder holder = new ShoppingOrderGoodsHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder2, int position) {
        // No click listener is attached, so taps on these rows are not reported through this
        // adapter.
        ShoppingOrderGoodsHolder holder = (ShoppingOrderGoodsHolder) holder2;
        holder.setData(data.get(position));
        holder.bind();
    }

}
