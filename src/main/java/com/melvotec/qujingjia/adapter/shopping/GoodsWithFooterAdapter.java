/*
 * Lists ShoppingGoods where each item's type field chooses the row kind. getItemViewType maps type
 * 1 to a goods row, type 99 to a footer inflated from item_footer2, and every other type to 0.
 * onCreateViewHolder builds the holder for that value, and onBindViewHolder fills and attaches a
 * click listener only for goods rows.
 */
package com.melvotec.qujingjia.adapter.shopping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.model.bean.shopping.ShoppingGoods;
import com.melvotec.qujingjia.e.adapters.BaseRecyclerAdapter;
import com.melvotec.qujingjia.shopping.holder.ShoppingGoodsHolder;

public class GoodsWithFooterAdapter extends BaseRecyclerAdapter<ShoppingGoods> {

    public GoodsWithFooterAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.item_shopping_goods, parent, false);
                holder = new ShoppingGoodsHolder(view);
                break;
            case 99:
                view = LayoutInflater.from(context).inflate(R.layout.item_footer2, parent, false);
                holder = new FooterViewHolder(this, view);
                break;
            default:
                // Unknown types get a holder wrapping a blank View, so creation never returns
                // null.
                holder = new RecyclerView.ViewHolder(new View(context)) {
                };
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder2, int position) {
        // Footer and blank rows are left as inflated; only type 1 rows get data and a listener.
        if (getItemViewType(position) == 1) {
            ShoppingGoodsHolder holder = (ShoppingGoodsHolder) holder2;
            holder.itemView.setOnClickListener(new GoodsWithFooterClickListener(this, holder, position));
            holder.setData(data.get(position));
            holder.bind();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than 1 or 99, such as 0 or 5, maps to 0 and therefore to the blank row.
        if (data.get(position).getType() == 1) {
            return 1;
        } else if (data.get(position).getType() == 99) {
            return 99;
        }

        return 0;
    }
}
