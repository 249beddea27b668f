/*
 * Shows one order card: its time, a status label, the order's goods in a nested list, a points
 * reward line and an account description. The constructor builds the nested RecyclerView with a
 * vertical LinearLayoutManager and its own OrderGoodsAdapter once per holder, and bind then only
 * swaps that adapter's data. A GestureDetector made here is read by RecyclerTouchListener, which
 * bind attaches to the nested list.
 */
package com.melvotec.qujingjia.shopping.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.model.bean.shopping.ShoppingOrder;
import com.melvotec.qujingjia.adapter.shopping.OrderGoodsAdapter;
import com.melvotec.qujingjia.adapter.holder.BaseViewHolder;
import com.melvotec.qujingjia.utils.NumberFormatter;

public class ShoppingOrderHolder extends BaseViewHolder<ShoppingOrder> {

    private TextView createTimeText;
    private TextView statusText;
    private RecyclerView goodsRecycler;
    private TextView jifenRewardHintText;
    private TextView jifenRewardText;
    private TextView jifenRewardHint2Text;
    private TextView jifenReward2Text;
    private TextView accountDescText;
    private TextView accountDescHintText;

    private OrderGoodsAdapter orderGoodsAdapter;
    /**
     * Package-private so RecyclerTouchListener in this package can feed touches to it; the
     * listener passed in is the default SimpleOnGestureListener with no overrides.
     */
    GestureDetector gestureDetector;

    public ShoppingOrderHolder(View itemView, Context context) {
        super(itemView);
        createTimeText = itemView.findViewById(R.id.item_create_time);
        statusText = itemView.findViewById(R.id.item_status_tv);
        goodsRecycler = itemView.findViewById(R.id.item_goods_rv);
        jifenRewardHintText = itemView.findViewById(R.id.item_jifen_reward_hint_tv);
        jifenRewardText = itemView.findViewById(R.id.item_jifen_reward_tv);
        jifenRewardHint2Text = itemView.findViewById(R.id.item_jifen_reward_hint2_tv);
        jifenReward2Text = itemView.findViewById(R.id.item_jifen_reward2_tv);
        accountDescText = itemView.findViewById(R.id.item_account_desc_tv);
        accountDescHintText = itemView.findViewById(R.id.item_account_desc_hint_tv);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        goodsRecycler.setLayoutManager(linearLayoutManager);
        orderGoodsAdapter = new OrderGoodsAdapter(context);
        goodsRecycler.setAdapter(orderGoodsAdapter);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
    }

    public void bind() {
        createTimeText.setText(data.getOrderTime());
        // Statuses 0 to 2 use red text, and 3 and 4 use grey; any other value matches no case and
        // leaves the label and colour from whatever order this holder showed before.
        switch (data.getOrderStatus()){
            case 0:
                statusText.setText("待付款");
                statusText.setTextColor(Color.parseColor("#f10215"));
                break;
            case 1:
                statusText.setText("已付款");
                statusText.setTextColor(Color.parseColor("#f10215"));
                break;
            case 2:
                statusText.setText("已签收");
                statusText.setTextColor(Color.parseColor("#f10215"));
                break;
            case 3:
                statusText.setText("已取消");
                statusText.setTextColor(Color.parseColor("#5f666d"));
                break;
            case 4:
                statusText.setText("已奖励");
                statusText.setTextColor(Color.parseColor("#5f666d"));
                break;
        }
        // A null or empty goods list is replaced by a fresh empty list, so a recycled card clears
        // the previous order's goods instead of keeping them.
        if(((ShoppingOrder) data).getOrderDetailsList()!=null&&((ShoppingOrder) data).getOrderDetailsList().size()>0){
            orderGoodsAdapter.setData(((ShoppingOrder) data).getOrderDetailsList());
        }else{
            orderGoodsAdapter.setData(new ArrayList<>());
        }
        // A new listener is set on each bind, replacing the earlier one, and it points back to
        // this holder's gestureDetector.
        goodsRecycler.setOnTouchListener(new RecyclerTouchListener(this));

        // Status 4 swaps which hint and value pair is visible, and both pairs get the same '+'
        // text; for example, an order with status 1 shows the first pair and one with status 4
        // shows the second.
        if(data.getOrderStatus()!=4){
            jifenRewardHintText.setVisibility(View.VISIBLE);
            jifenRewardText.setVisibility(View.VISIBLE);
            jifenRewardHint2Text.setVisibility(View.GONE);
            jifenReward2Text.setVisibility(View.GONE);
            jifenRewardText.setText("+"+ NumberFormatter.format(data.getRewardJifen(),0));
        }else{
            jifenRewardHintText.setVisibility(View.GONE);
            jifenRewardText.setVisibility(View.GONE);
            jifenRewardHint2Text.setVisibility(View.VISIBLE);
            jifenReward2Text.setVisibility(View.VISIBLE);
            jifenReward2Text.setText("+"+ NumberFormatter.format(data.getRewardJifen(),0));
        }
        accountDescText.setText(data.getAccountDesc());
    }
}
