/*
 * Like KoPriceDialog but built on the dialog_ko layout. A single KoPriceInfo fills the top row,
 * and its bid amount gets " 元" appended and is drawn struck through by TextViewDel2. Two or more
 * entries go to the RecyclerView. A null or empty list shows layout defaults. Half a second after
 * onCreate, a Handler runs KoDialogShowRunnable, which reveals and animates imageView. The confirm
 * text dismisses.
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
import com.melvotec.qujingjia.views.TextViewDel2;

import java.util.List;

public class StrikeKoPriceDialog extends Dialog implements View.OnClickListener{
    private View  bgView;
    private RelativeLayout containerLayout;
    private LinearLayout topItemLayout;
    private TextView topRankTv;
    private TextView topNickNameTv;
    /**
     * Declared as TextViewDel2 so setStrikeThrough is available; the cast in onCreate requires
     * that view in dialog_ko to be a TextViewDel2.
     */
    private TextViewDel2  topBidAmountTv;
    private RecyclerView priceRecyclerView;
    private KoPriceInfoAdapter priceAdapter;
    private TextView confirmTv;
    /**
     * Package-level with context so KoDialogShowRunnable can use them after the delay.
     */
    ImageView imageView;
    private Window window = null;
    Context context;
    private List<KoPriceInfo> priceInfoList;
    public StrikeKoPriceDialog(Context context, List<KoPriceInfo> koPriceInfoList) {
        super(context, R.style.ShareDialog);
        this.context = context;
        priceInfoList = koPriceInfoList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ko);
        window = this.getWindow();
        window.setWindowAnimations(R.style.DialogAlphaStyle);
        bgView = findViewById(R.id.bg_view);
        containerLayout = (RelativeLayout) findViewById(R.id.container_layout);
        topItemLayout = (LinearLayout) findViewById(R.id.item_one_ll);
        topRankTv = (TextView) findViewById(R.id.item_rank_one_tv);
        topNickNameTv = (TextView) findViewById(R.id.item_nick_name_one_tv);
        topBidAmountTv = (TextViewDel2) findViewById(R.id.item_bid_amount_one_tv);
        priceRecyclerView = (RecyclerView) findViewById(R.id.dialog_ko_rv);
        confirmTv = (TextView) findViewById(R.id.dialog_ko_good_tv);
        imageView = findViewById(R.id.dialog_ko_iv);

        //初始化列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        priceRecyclerView.setLayoutManager(linearLayoutManager);
        priceAdapter = new KoPriceInfoAdapter(context);
        priceRecyclerView.setAdapter(priceAdapter);
        if (priceInfoList != null && priceInfoList.size() == 1) {
            topItemLayout.setVisibility(View.VISIBLE);
            topRankTv.setText(priceInfoList.get(0).getRank()+"");
            topNickNameTv.setText(priceInfoList.get(0).getNickName());
            // The suffix is appended before display, e.g. "100" shows as "100 元".
            topBidAmountTv.setText(priceInfoList.get(0).getBidAmount() + " 元");
            // The strike-through set here applies only to the single top row; list rows are
            // rendered by the adapter.
            topBidAmountTv.setStrikeThrough(true);
        } else if (priceInfoList != null && priceInfoList.size() > 1) {
            // Two or more entries hide the top row and give the whole list to the adapter.
            topItemLayout.setVisibility(View.GONE);
            priceRecyclerView.setVisibility(View.VISIBLE);
            priceAdapter.setData(priceInfoList);
        }

        confirmTv.setOnClickListener(this);

        //延迟显示图片
        new Handler().postDelayed(new KoDialogShowRunnable(this), 500L);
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
