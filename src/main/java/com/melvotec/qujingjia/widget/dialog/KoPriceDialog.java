/*
 * Shows a KO ranking. A single KoPriceInfo fills a fixed top row; two or more fill a RecyclerView
 * through KoPriceInfoAdapter. A null or empty list takes neither branch, so both views keep their
 * layout defaults. onCreate posts KoPriceDialogShowRunnable on a Handler of the current thread's
 * looper. After 500 ms it reveals and animates the image. Tapping the confirm text dismisses.
 */
package com.melvotec.qujingjia.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.adapter.home.KoPriceInfoAdapter;
import com.melvotec.qujingjia.model.bean.home.KoPriceInfo;

import java.util.List;

public class KoPriceDialog extends Dialog implements View.OnClickListener{
    private View  bgView;
    private RelativeLayout containerLayout;
    private LinearLayout topItemLayout;
    private TextView topRankTv;
    private TextView topNickNameTv;
    private TextView topBidAmountTv;
    private RecyclerView priceRecyclerView;
    private KoPriceInfoAdapter priceAdapter;
    private TextView confirmTv;
    /**
     * Package-level with context so KoPriceDialogShowRunnable can reach them; it is assigned only
     * in onCreate.
     */
    ImageView imageView;
    private Window window = null;
    Context context;
    /**
     * Holds the caller's list as given and reads it only in onCreate, so later changes to the list
     * affect only a dialog not yet created.
     */
    private List<KoPriceInfo> priceInfoList;
    public KoPriceDialog(Context context, List<KoPriceInfo> koPriceInfoList) {
        super(context, R.style.ShareDialog);
        this.context = context;
        priceInfoList = koPriceInfoList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ko2);
        window = this.getWindow();
        window.setWindowAnimations(R.style.DialogAlphaStyle);
        bgView = findViewById(R.id.bg_view);
        containerLayout = (RelativeLayout) findViewById(R.id.container_layout);
        topItemLayout = (LinearLayout) findViewById(R.id.item_one_ll);
        topRankTv = (TextView) findViewById(R.id.item_rank_one_tv);
        topNickNameTv = (TextView) findViewById(R.id.item_nick_name_one_tv);
        topBidAmountTv = (TextView) findViewById(R.id.item_bid_amount_one_tv);
        priceRecyclerView = (RecyclerView) findViewById(R.id.dialog_ko_rv);
        confirmTv = (TextView) findViewById(R.id.dialog_ko_good_tv);
        imageView = findViewById(R.id.dialog_ko_iv);

        //初始化列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        priceRecyclerView.setLayoutManager(linearLayoutManager);
        priceAdapter = new KoPriceInfoAdapter(context);
        priceRecyclerView.setAdapter(priceAdapter);
        // Exactly one entry: the rank is turned into text with + "", e.g. rank 1 becomes "1", so
        // setText gets a string.
        if (priceInfoList != null && priceInfoList.size() == 1) {
            topItemLayout.setVisibility(View.VISIBLE);
            topRankTv.setText(priceInfoList.get(0).getRank() + "");
            topNickNameTv.setText(priceInfoList.get(0).getNickName());
            topBidAmountTv.setText(priceInfoList.get(0).getBidAmount());
        } else if (priceInfoList != null && priceInfoList.size() > 1) {
            topItemLayout.setVisibility(View.GONE);
            priceRecyclerView.setVisibility(View.VISIBLE);
            priceAdapter.setData(priceInfoList);
        }

        confirmTv.setOnClickListener(this);
        //延迟显示图片
        new Handler().postDelayed(new KoPriceDialogShowRunnable(this), 500L);
    }

    @Override
    public void onClick(View v) {
        // Only the confirm text is registered, so any other id does nothing.
        switch (v.getId()) {
            case R.id.dialog_ko_good_tv:
                dismiss();
                break;
            default:
                break;
        }
    }
}
