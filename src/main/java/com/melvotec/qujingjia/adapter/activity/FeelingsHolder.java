/*
 * Fills one buyer-feedback row with the avatar, nickname, bid price, feedback text, a four-column
 * grid of shared photos, and the goods' stage and name. The constructor builds the grid and its
 * FeelingsPicAdapter once. bind, called after setData, either feeds that adapter the current
 * pictures or hides the grid. Touches on the grid are passed to the row through
 * FeelingsTouchListener.
 */
package com.melvotec.qujingjia.adapter.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.adapter.home.FeelingsPicAdapter;
import com.melvotec.qujingjia.adapter.holder.BaseViewHolder;
import com.melvotec.qujingjia.model.bean.home.Feelings;
import com.melvotec.qujingjia.utils.NumberFormatter;

public class FeelingsHolder extends BaseViewHolder<Feelings> {

    private SimpleDraweeView avatar;
    private TextView bidNickName;
    private TextView bidPrice;
    private TextView content;
    private RecyclerView picsList;
    /**
     * Created once per holder and refilled on each bind, so a recycled row reuses the same
     * adapter.
     */
    private FeelingsPicAdapter picsAdapter;
    private TextView goodName;
    private View dottedLine1, dottedLine2;

    public FeelingsHolder(View itemView, Context context) {
        super(itemView);

        avatar = itemView.findViewById(R.id.item_feelings_avatar_iv);
        bidNickName = itemView.findViewById(R.id.item_feelings_bid_nick_name_tv);
        bidPrice = itemView.findViewById(R.id.item_feelings_bid_price_tv);
        content = itemView.findViewById(R.id.item_feelings_content_tv);
        picsList = itemView.findViewById(R.id.item_feelings_pics_rv);
        goodName = itemView.findViewById(R.id.item_feelings_good_name_tv);
        dottedLine1 = itemView.findViewById(R.id.dotted_line1);
        dottedLine2 = itemView.findViewById(R.id.dotted_line2);

        // 添加LayoutManager
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);

        picsList.setLayoutManager(gridLayoutManager);

        picsAdapter = new FeelingsPicAdapter(context);
        picsList.setAdapter(picsAdapter);
    }

    public void bind() {

        avatar.setImageURI(data.getAvatar());//头像
        bidNickName.setText(data.getNickName());//昵称
        bidPrice.setText(NumberFormatter.format(String.valueOf(data.getBidedPrice()), 2) + "元");//金额

        //感受
        content.setText(data.getFeelings());
        //感受图片（晒单图片）
        if (data.getPics() != null && data.getPics().size() > 0) {
            // Shown only for a non-null, non-empty picture list. Otherwise GONE removes the grid
            // from the layout, and the adapter keeps its last list without showing it.
            picsList.setVisibility(View.VISIBLE);
            picsAdapter.setData(data.getPics());
        } else {
            picsList.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind; it replaces the earlier one, because a view
        // holds a single touch listener.
        picsList.setOnTouchListener(new FeelingsTouchListener(this));

        // For example, stage 12 and goods name "Tea" give "[12期] Tea".
        goodName.setText("[" + data.getStage() + "期] " + data.getGoodName());//商品期号

        dottedLine1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        dottedLine2.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }


}
