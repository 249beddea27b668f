/*
 * Lists BidRecord rows. Each row inflates item_my_bid_price into a SignBidHolder, and binding
 * hands the record at that position to the holder with setData before bind is called.
 */
package com.melvotec.qujingjia.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.model.bean.home.BidRecord;
import com.melvotec.qujingjia.e.adapters.BaseRecyclerAdapter;
import com.melvotec.qujingjia.adapter.activity.SignBidHolder;

public class BidPriceAdapter extends BaseRecyclerAdapter<BidRecord> {

    public BidPriceAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one view type, so viewType is ignored. The parent is passed so the row
        // gets its layout params, and attachToRoot is false because the RecyclerView adds the row
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_bid_price, parent, false);
        SignBidHolder holder = new SignBidHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SignBidHolder h = (SignBidHolder) holder;
        // setData is called before bind, the same order the other adapters here use.
        h.setData(data.get(position));
        h.bind();
    }
}
