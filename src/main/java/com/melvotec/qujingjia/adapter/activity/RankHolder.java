/*
 * Fills one ranking row with the rank badge, nickname, VIP level icon, bid price, bid count, bonus
 * text and dotted divider. bind, called after setData, picks the badge background from the rank
 * text, the VIP icon from the numeric level, and the text color from whether the rank text is "1".
 * Each of these choices sets its property in every branch, so a recycled row keeps no leftover
 * badge, icon or color from its previous item.
 */
package com.melvotec.qujingjia.adapter.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.adapter.holder.BaseViewHolder;
import com.melvotec.qujingjia.model.bean.home.Rank;

public class RankHolder extends BaseViewHolder<Rank> {

    private TextView rank;
    private SimpleDraweeView avatar;
    private TextView nickName;
    private ImageView vipIcon;//会员等级图标
    private TextView bidPrice;
    private TextView bidCount;
    private TextView status;
    private View dottedLine;

    public RankHolder(View itemView) {
        super(itemView);

        rank = itemView.findViewById(R.id.item_rank_tv);
        avatar = itemView.findViewById(R.id.item_avatar_iv);
        nickName = itemView.findViewById(R.id.item_nick_name_tv);
        vipIcon = itemView.findViewById(R.id.item_vip_level_tv);
        bidPrice = itemView.findViewById(R.id.item_bid_price_tv);
        bidCount = itemView.findViewById(R.id.item_bid_count_tv);
        status = itemView.findViewById(R.id.item_status_tv);

        dottedLine = itemView.findViewById(R.id.dotted_line);
    }

    public void bind() {
        // The rank is compared as text. "1", "2" and "3" get the red, first yellow and second
        // yellow badges; any other text, null included, gets the gray badge.
        rank.setText(data.getRankStr());
        if ("1".equals(data.getRankStr())) {
            rank.setBackgroundResource(R.drawable.global_bg_red_corners_4);
        } else if ("2".equals(data.getRankStr())) {
            rank.setBackgroundResource(R.drawable.global_bg_yellow1_corners_4);
        } else if ("3".equals(data.getRankStr())) {
            rank.setBackgroundResource(R.drawable.global_bg_yellow2_corners_4);
        } else {
            rank.setBackgroundResource(R.drawable.global_bg_gray_corners_4);
        }

        nickName.setText(data.getNickName());

        // The icon is set as a background resource, not as the ImageView's image.
        int vipLevel = data.getVipLevel();
        // Only levels 1 to 5 set an icon; any other level clears the icon's current background.
        switch (vipLevel) {
            case 1:
                vipIcon.setBackgroundResource(R.drawable.icon_vip_level1);
                break;
            case 2:
                vipIcon.setBackgroundResource(R.drawable.icon_vip_level2);
                break;
            case 3:
                vipIcon.setBackgroundResource(R.drawable.icon_vip_level3);
                break;
            case 4:
                vipIcon.setBackgroundResource(R.drawable.icon_vip_level4);
                break;
            case 5:
                vipIcon.setBackgroundResource(R.drawable.icon_vip_level5);
                break;
            default:
                vipIcon.setBackgroundResource(0);
                break;
        }

        bidPrice.setText(data.getPirceThousand());
        bidCount.setText(data.getBidCount());

        status.setText(data.getBonous());

        // Only rank "1" turns the nickname, price, count and bonus red; every other rank uses the
        // gray #5f666d.
        if ("1".equals(data.getRankStr())) {
            nickName.setTextColor(Color.parseColor("#f10215"));
            bidPrice.setTextColor(Color.parseColor("#f10215"));
            bidCount.setTextColor(Color.parseColor("#f10215"));
            status.setTextColor(Color.parseColor("#f10215"));
        } else {
            nickName.setTextColor(Color.parseColor("#5f666d"));
            bidPrice.setTextColor(Color.parseColor("#5f666d"));
            bidCount.setTextColor(Color.parseColor("#5f666d"));
            status.setTextColor(Color.parseColor("#5f666d"));
        }

        dottedLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

}
