/*
 * Shows Feelings items in one list that mixes content rows with a footer row, chosen by each
 * item's type. Type 1 becomes a FeelingsHolder, type 99 inflates the footer layout into a
 * ListFooterViewHolder, and any other type becomes an empty view. Only type-1 rows are filled with
 * data and made clickable; the footer is inflated but never bound or given a listener.
 */
package com.melvotec.qujingjia.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.model.bean.home.Feelings;
import com.melvotec.qujingjia.e.adapters.BaseRecyclerAdapter;
import com.melvotec.qujingjia.adapter.activity.FeelingsHolder;

public class FeelingsFooterAdapter extends BaseRecyclerAdapter<Feelings> {


    public FeelingsFooterAdapter(Context context) {
        super(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        // viewType is produced by getItemViewType, so only 1, 99 and 0 arrive here.
        switch (viewType) {

            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.item_feelings, parent, false);
                viewHolder = new FeelingsHolder(view, context);
                break;
            case 99:
                view = LayoutInflater.from(context).inflate(R.layout.item_footer2, parent, false);
                viewHolder = new ListFooterViewHolder(this, view);
                break;
            default:
                // The placeholder keeps the returned holder non-null for unknown types.
                viewHolder = new RecyclerView.ViewHolder(new View(context)) {
                };
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int vtype = getItemViewType(position);
        // The type is recomputed from the item, so holders for types 99 and 0 skip binding
        // entirely.
        switch (vtype) {
            case 1:
                FeelingsHolder feelingsHolder = (FeelingsHolder) holder;
                feelingsHolder.setData(data.get(position));
                feelingsHolder.itemView.setOnClickListener(new FeelingsClickListener(this, position));
                feelingsHolder.bind();
                break;


        }

    }


    @Override
    public int getItemViewType(int position) {
        // For example, a Feelings item of type 3 maps to 0 and is shown as an empty view.
        if (data.get(position).getType() == 1) {
            return 1;
        } else if (data.get(position).getType() == 99) {
            return 99;
        } else {
            return 0;
        }
    }
}
