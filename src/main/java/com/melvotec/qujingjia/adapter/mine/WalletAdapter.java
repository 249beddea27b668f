/*
 * Lists UserFundDetail rows for the wallet screen. Each item_wallet row is held by a
 * UserFundDetailViewHolder, and each bind gives it the record at that position and then calls
 * bind. No click handling is wired.
 */
package com.melvotec.qujingjia.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.model.bean.mine.UserFundDetail;
import com.melvotec.qujingjia.e.adapters.BaseRecyclerAdapter;
import com.melvotec.qujingjia.adapter.mine2.UserFundDetailViewHolder;

public class WalletAdapter extends BaseRecyclerAdapter<UserFundDetail> {

    public WalletAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one layout, so viewType is ignored; attachToRoot is false because the
        // RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_wallet, parent, false);
        UserFundDetailViewHolder holder = new UserFundDetailViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserFundDetailViewHolder h = (UserFundDetailViewHolder) holder;
        h.setData(data.get(position));
        h.bind();
    }
}
