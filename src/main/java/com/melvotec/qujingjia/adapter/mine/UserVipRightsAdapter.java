/*
 * Lists UserVipRights rows in item_user_vip_rights using UserVipRightsViewHolder. Each bind sets
 * the record at that position, calls bind, and hides the dotted line on the last row.
 */
package com.melvotec.qujingjia.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.model.bean.mine.UserVipRights;
import com.melvotec.qujingjia.e.adapters.BaseRecyclerAdapter;
import com.melvotec.qujingjia.adapter.mine2.UserVipRightsViewHolder;

public class UserVipRightsAdapter extends BaseRecyclerAdapter<UserVipRights> {

    public UserVipRightsAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_vip_rights, parent, false);
        UserVipRightsViewHolder holder = new UserVipRightsViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserVipRightsViewHolder h = (UserVipRightsViewHolder) holder;
        h.setData(data.get(position));
        h.bind();
        // The last row is found by comparing with the list size. For example, with 4 rights only
        // position 3 hides its dotted line; the other rows are left as the holder has them.
        if (position == data.size() - 1) {
            h.hideDottedLine();
        }
    }
}
