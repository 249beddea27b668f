/*
 * Shows ActivityBean rows in a RecyclerView and picks each row's layout from the bean's type. Type
 * 1 gets the yesterday-activity layout and a YesterdayGoodsHolder. Type 99 gets a footer layout.
 * Any other type gets an empty placeholder view. Taps on footer and type-1 rows go to
 * activityItemClickListener, not to the inherited itemClickListener, and they carry the position
 * captured when the row was bound.
 */
package com.melvotec.qujingjia.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.model.bean.home.ActivityBean;
import com.melvotec.qujingjia.e.adapters.BaseRecyclerAdapter;
import com.melvotec.qujingjia.adapter.activity.YesterdayGoodsHolder;

public class ActivityAdapter extends BaseRecyclerAdapter<ActivityBean> {
    /**
     * Shared by FooterClickListener and YesterdayActivityClickListener, which read it when a tap
     * happens. Setting it after binding still takes effect.
     */
    public OnItemClickListener activityItemClickListener;


    public ActivityAdapter(Context context) {
        super(context);
    }

    public interface OnItemClickListener {
        public void onActivityItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.activityItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        View view;
        // The view types come from getItemViewType, so only 1, 99 and 0 reach this switch.
        switch (viewType) {
            case 99:
                view = LayoutInflater.from(context).inflate(R.layout.item_footer3, parent, false);
                viewHolder = new FooterViewHolder(this, view);
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.item_yesterday_activity, parent, false);
                viewHolder = new YesterdayGoodsHolder(view);
                break;
            default:
                // Type 0 rows get a bare, empty View so the holder is never null. onBindViewHolder
                // binds nothing to it.
                viewHolder = new RecyclerView.ViewHolder(new View(context)) {
                };
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the data rather than taken from the holder, so a row
        // whose bean type has changed since creation would fail the cast below.
        int vtype = getItemViewType(position);

        switch (vtype) {


            case 99:
                // The footer gets only a click listener and is not filled with any data.
                holder.itemView.setOnClickListener(new FooterClickListener(this, holder, position));
                break;

            case 1:
                YesterdayGoodsHolder yesterdayHolder = (YesterdayGoodsHolder) holder;
                yesterdayHolder.itemView.setOnClickListener(new YesterdayActivityClickListener(this, yesterdayHolder, position));
                // The listener is attached before the data is set. Both use the same bind-time
                // position.
                yesterdayHolder.setData(data.get(position));
                yesterdayHolder.bind();
                break;


        }


    }


    @Override
    public int getItemViewType(int position) {
        // For example, a bean of type 5 falls through to 0 and shows as an empty row.
        if (data.get(position).getType() == 1) {
            return 1;
        } else if (data.get(position).getType() == 99) {
            return 99;
        } else {
            return 0;
        }
    }
}
