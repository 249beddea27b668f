/*
 * Lists Rank entries in two layouts, chosen by whether the entry's bid count text is empty. Both
 * layouts are bound by the same RankHolder, which takes the entry and then binds it.
 */
package com.melvotec.qujingjia.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.model.bean.home.Rank;
import com.melvotec.qujingjia.e.adapters.BaseRecyclerAdapter;
import com.melvotec.qujingjia.adapter.activity.RankHolder;

public class RankAdapter extends BaseRecyclerAdapter<Rank> {
    /**
     * @param context 上下文
     */
    public RankAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view;
        // The types here match getItemViewType below: 0 means a bid count is present and 1 means
        // it is empty.
        if (viewType == 0) {
            view = layoutInflater.inflate(R.layout.item_latest_bid, parent, false);
            viewHolder = new RankHolder(view);
        } else if (viewType == 1) {
            view = layoutInflater.inflate(R.layout.item_latest_bid2, parent, false);
            viewHolder = new RankHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RankHolder rankHolder = (RankHolder) holder;
        rankHolder.setData(data.get(position));
        rankHolder.bind();
    }

    @Override
    public int getItemViewType(int position) {
        // TextUtils.isEmpty treats null and "" alike, so an entry with no bid count at all also
        // takes layout 1.
        return TextUtils.isEmpty(getItem(position).getBidCount()) ? 1 : 0;
    }
}
