/*
 * Searches goods by keyword and shows them in a two-column paged grid. When an item is tapped, it
 * fetches a promotion link and hands it to the Kepler SDK to open. Searches go through
 * ProductPresenter with page size 20 and the user's token, results arrive in showDetail, and
 * promotion links arrive in showDetailResult. The open-app task, promotionUrl and handler are
 * shared with OpenAppStatusListener and OpenAppStatusRunnable, which act on the status the SDK
 * reports.
 */
package com.melvotec.qujingjia.ui.activity.shopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.diycoder.library.listener.LoadMoreStatus;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.contract.shopping.ShoppingDetailView;
import com.melvotec.qujingjia.manager.UserManager;
import com.melvotec.qujingjia.model.bean.CommonResult2;
import com.melvotec.qujingjia.model.bean.shopping.ShoppingEntity;
import com.melvotec.qujingjia.model.bean.shopping.ShoppingGoods;
import com.melvotec.qujingjia.d.shopping.ProductPresenter;
import com.melvotec.qujingjia.e.adapters.BaseListAdapter;
import com.melvotec.qujingjia.adapter.shopping.GoodsAdapter;
import com.melvotec.qujingjia.ui.activity.base.BaseActivity;
import com.melvotec.qujingjia.ui.activity.base.NewLoadingBaseActivity;
import com.melvotec.qujingjia.utils.Logger;
import com.melvotec.qujingjia.views.QddSearchView;
import com.melvotec.qujingjia.widget.ClearEditText;

public class ShoppingSearchActivity extends NewLoadingBaseActivity implements View.OnClickListener, BaseListAdapter.OnItemClickListener, ShoppingDetailView {

    private ImageView backView;
    private QddSearchView searchView;
    private ClearEditText searchEditText;
    private TextView searchButton;
    private RecyclerView recyclerView;
    private GoodsAdapter goodsAdapter;
    private RelativeLayout emptyLayout;
    private TextView emptyText;
    private ProductPresenter presenter;
    /**
     * Keyword of the last search that was started; loadNextPage reuses it so later pages match the
     * first one.
     */
    private String keyword;
    /**
     * Last search result. It stays null until the first search returns, so loadNextPage sends
     * nothing before then.
     */
    private ShoppingEntity shoppingEntity;

    /**
     * Promotion link from the last material reply, which OpenAppStatusRunnable opens in a web view
     * on status 3.
     */
    String promotionUrl;
    /**
     * Set in showDetailResult, cleared by OpenAppStatusRunnable on any status other than 1, and
     * cancelled in onDestroy if still set.
     */
    KelperTask openAppTask;         //跳转到京东app任务
    /**
     * Created in initViews on the thread running onCreate, so posted status runnables run on that
     * thread's looper.
     */
    Handler handler;
    KeplerAttachParameter attachParameter = new KeplerAttachParameter();
    /**
     * One status listener is reused for every open-app request this activity makes.
     */
    private OpenAppAction openAppAction = new OpenAppStatusListener(this);

    public static void start(Context context) {
        Intent starter = new Intent();
        starter.setClass(context, ShoppingSearchActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_shopping_search);
        readIntent();
        initViews();
        bindClickListeners();
    }

    private void readIntent() {
        getIntent();
    }

    @Override
    public void initData() {

    }

    private void initViews() {
        setActionBarVisible(false);
        handler = new Handler();
        presenter = new ProductPresenter(this);
        backView = (ImageView) findViewById(R.id.search_back_iv);
        searchView = (QddSearchView) findViewById(R.id.search_input);
        searchEditText = (ClearEditText) findViewById(R.id.search_content_et);
        searchButton = (TextView) findViewById(R.id.search_tv);

        recyclerView = (RecyclerView) findViewById(R.id.ac_shopping_search_rv);

        emptyLayout = (RelativeLayout) findViewById(R.id.empty_rl);
        emptyText = (TextView) findViewById(R.id.empty_tv);


        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        goodsAdapter = new GoodsAdapter(this);
        goodsAdapter.setOnItemClickListener(this);
        goodsAdapter.setLoadMoreEnabled(true);
        recyclerView.setAdapter(goodsAdapter);
        recyclerView.addOnScrollListener(new ShoppingSearchLoadMoreListener(this, gridLayoutManager));
    }

    /**
     * Asks for the page after the last result's page using the same keyword, so pageNo 1 gives
     * "2"; it does nothing before the first search.
     */
    final void loadNextPage() {
        if (shoppingEntity != null) {
            if (goodsAdapter != null) {
                presenter.searchProducts(shoppingEntity.getJdShoppingGoodsListResp().getPageNo() + 1 + "", "20", UserManager.getInstance().getToken(), keyword);
            }
        }
    }

    private void bindClickListeners() {
        backView.setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }

    @Override
    protected void onRetryClick() {
        super.onRetryClick();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_back_iv:
                finish();
                break;
            case R.id.search_tv:
                // Blank or whitespace-only input is ignored, which leaves the previous keyword and
                // results in place.
                String input = searchEditText.getText().toString().trim();
                if (TextUtils.isEmpty(input))
                    return;
                keyword = input;
                // A new search always starts at page 1, and showDetail then replaces the grid and
                // scrolls back to the top.
                presenter.searchProducts("1", "20", UserManager.getInstance().getToken(), keyword);
                break;
            default:
                break;
        }
    }

    /**
     * Items with no material URL are ignored. Otherwise a material request is sent, and its reply
     * arrives in showDetailResult.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (goodsAdapter == null)
            return;
        // The cast expects every adapter item to be a ShoppingGoods.
        ShoppingGoods item = (ShoppingGoods) goodsAdapter.getItem(position);
        if (TextUtils.isEmpty(item.getMaterialUrl()))
            return;
        presenter.addMaterial(UserManager.getInstance().getToken(), item.getMaterialUrl(), item.getSkuId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels an open-app task that is still pending so it does not run past this activity;
        // the field is already null once any status other than 1 has been handled.
        if (openAppTask != null) {
            openAppTask.setCancel(true);
        }
    }

    @Override
    public void showDetail(ShoppingEntity entity) {

        shoppingEntity = entity;
        // Page 1 replaces the grid and resets the scroll, and an empty page 1 swaps the grid for
        // the empty view; later pages are appended without changing visibility.
        if (entity.getJdShoppingGoodsListResp().getPageNo() == 1) {
            if (entity.getJdShoppingGoodsListResp().getRecord().size() == 0) {
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                if (goodsAdapter != null)
                    goodsAdapter.setData(entity.getJdShoppingGoodsListResp().getRecord());
            }
            recyclerView.scrollToPosition(0);
        } else {
            if (goodsAdapter != null)
                goodsAdapter.addData(entity.getJdShoppingGoodsListResp().getRecord());
        }
        // Stops paging once pageNo reaches pages, for example page 2 of 2, and otherwise
        // re-enables load-more. Unlike the order list, an empty page 1 also reaches this check.
        if (entity.getJdShoppingGoodsListResp().getPageNo() >= entity.getJdShoppingGoodsListResp().getPages()) {
            goodsAdapter.setLoadMoreFinished(false, true);
            LoadMoreStatus.setCanLoadMore(false);
        } else {
            goodsAdapter.setLoadMoreEnabled(true);
            LoadMoreStatus.setCanLoadMore(true);
        }
    }

    @Override
    public void showDetailResult(CommonResult2 result2) {
        // An empty link is only logged, so promotionUrl and openAppTask keep their previous
        // values.
        if (TextUtils.isEmpty(result2.getResult())) {
            Logger.logError(BaseActivity.activityName, "推广链接 不能为空");
            return;
        }
        promotionUrl = result2.getResult();
        // The returned task is kept so onDestroy can cancel it, and the outcome arrives later
        // through openAppAction.
        openAppTask = KeplerApiManager.getWebViewService().openAppWebViewPage(this, result2.getResult(), attachParameter, openAppAction);

    }

}
