/*
 * Shows a paged two-column goods grid with a horizontal category bar, three sort buttons and an
 * income header, and opens promotion links for tapped goods through the Kepler SDK.
 * createContentView binds the views, creates a ShoppingListPresenter and requests page 1, and the
 * presenter reports back through showShoppingList and showShoppingResult. Next-page requests take
 * their page number from shoppingEntity and pass along currentOrderBy and the selected category.
 * The end of the list is marked in three places at once: the recommended adapter, the swipe layout
 * and the static LoadMoreState flag, which onPause and onResume save and restore.
 */
package com.melvotec.qujingjia.shopping;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.diycoder.library.loadmore.LoadMoreState;
import com.google.android.material.appbar.AppBarLayout;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.contract.shopping.ShoppingListView;
import com.melvotec.qujingjia.manager.UserManager;
import com.melvotec.qujingjia.model.bean.CommonResult2;
import com.melvotec.qujingjia.model.bean.shopping.ShoppingEntity;
import com.melvotec.qujingjia.model.bean.shopping.ShoppingGoods;
import com.melvotec.qujingjia.d.shopping.ShoppingListPresenter;
import com.melvotec.qujingjia.ui.activity.shopping.ShoppingOrderActivity;
import com.melvotec.qujingjia.ui.activity.shopping.ShoppingSearchActivity;
import com.melvotec.qujingjia.utils.Logger;
import com.melvotec.qujingjia.utils.NumberFormatter;
import com.melvotec.qujingjia.e.adapters.BaseListAdapter;
import com.melvotec.qujingjia.e.adapters.BaseRecyclerAdapter;
import com.melvotec.qujingjia.adapter.shopping.CategoryAdapter;
import com.melvotec.qujingjia.adapter.shopping.GoodsAdapter;
import com.melvotec.qujingjia.adapter.shopping.GoodsWithFooterAdapter;
import com.melvotec.qujingjia.adapter.holder.DividerDecoration;
import com.melvotec.qujingjia.ui.base.BaseDialogFragment;
import com.melvotec.qujingjia.ui.base.BaseFragment;

/**
 * 购物界面
 */

public class ShoppingFragment extends BaseDialogFragment implements View.OnClickListener,
        BaseRecyclerAdapter.OnItemClickListener, OnLoadMoreListener,
        CategoryAdapter.OnCategorySelectListener, ShoppingListView, BaseListAdapter.OnItemClickListener {

    private CoordinatorLayout coordinatorLayout;
    private AppBarLayout appBarLayout;
    //返回积分layout
    private LinearLayout ordersLayout;
    //今日预估
    private TextView todayJifenText;
    private TextView commingJifenText;
    //返回积分
    private TextView ordersText;

    //搜索layout
    private RelativeLayout searchLayout;
    //分类列表
    private RecyclerView categoryList;
    /**
     * Holds the category list and the current selection; getSelectedId supplies the category for
     * every request except loadGoods.
     */
    private CategoryAdapter categoryAdapter;

    //按返回积分排序
    private LinearLayout jifenSortLayout;
    private ImageView jifenSortIcon;
    private TextView jifenSortText;

    //按销量排序
    private LinearLayout salesSortLayout;
    private ImageView salesSortIcon;
    private TextView salesSortText;

    //按最新排序
    private LinearLayout newestSortLayout;
    private ImageView newestSortIcon;
    private TextView newestSortText;

    //商品列表layout
    SwipeToLoadLayout swipeLayout;
    //商品列表
    private RecyclerView goodsList;
    /**
     * Adapter for goodsList; its item clicks also arrive in onItemClick.
     */
    private GoodsWithFooterAdapter goodsAdapter;
    private RecyclerView recommendGoodsList;
    private GoodsAdapter recommendGoodsAdapter;
    /**
     * Package-private field read by both scroll listeners, which toggle its visibility; tapping it
     * scrolls the recommended grid back to the top.
     */
    ImageView scrollToTopButton;
    //空view
    private RelativeLayout emptyLayout;
    private TextView emptyText;
    /**
     * Created in initData with this fragment as its view; every list and link request goes through
     * it.
     */
    private ShoppingListPresenter presenter;
    /**
     * Last page the presenter delivered; it is null until the first result, and while it is null
     * onLoadMore and loadNextPage do nothing.
     */
    private ShoppingEntity shoppingEntity;
    /**
     * Sort key of the last request: "0", "1" or "2" from the sort buttons. It is assigned only in
     * updateSortState and reused by paging and by category changes.
     */
    private String currentOrderBy;
    /**
     * Copy of the static LoadMoreState.canLoadMore. onPause() saves it and onResume() writes it back, because
     * other screens share that static flag.
     */
    private boolean loadMoreEnabled = true;
    /**
     * Promotion link from the last non-empty showShoppingResult; OpenAppStatusTask opens it in a
     * web view when status 3 comes back.
     */
    String shareUrl;
    /**
     * Created in initData; OpenAppActionListener posts each Kepler status to it.
     */
    Handler handler;
    /**
     * Task of the last Kepler open. OpenAppStatusTask clears it on any status but 1, and onDestroy()
     * cancels it.
     */
    KelperTask openTask;
    /**
     * One attach-parameter object, created once and passed to every Kepler open.
     */
    KeplerAttachParameter attachParameter = new KeplerAttachParameter();
    /**
     * A single callback handed to each Kepler open; it sends status codes back into this fragment.
     */
    private OpenAppAction openAppAction = new OpenAppActionListener(this);

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fr_shopping, container, false);
        // The order matters: bindViews creates the views and adapters, and initData creates the
        // presenter. loadGoods needs both, because it restyles the sort views and then calls the
        // presenter.
        bindViews(view);
        initData();
        setClickListeners();
        loadGoods(true, "0");
        return view;
    }

    private void initData() {
        setActionBarVisible(false);
        // A no-argument Handler binds to the Looper of the calling thread, here the thread
        // building the view.
        handler = new Handler();
        presenter = new ShoppingListPresenter(this);
    }

    /**
     * 绑定控件
     */
    private void bindViews(View view) {
        coordinatorLayout = view.findViewById(R.id.fr_shopping_coordinator_layout);
        appBarLayout = view.findViewById(R.id.fr_shopping_appbar_layout);
        //返回积分layout
        ordersLayout = view.findViewById(R.id.fr_shopping_orders_ll);
        //今日预估
        todayJifenText = view.findViewById(R.id.fr_shopping_today_jifen_tv);
        commingJifenText = view.findViewById(R.id.fr_shopping_comming_jifen_tv);
        //返回积分
        ordersText = view.findViewById(R.id.fr_shopping_orders_tv);

        //搜索layout
        searchLayout = view.findViewById(R.id.fr_shopping_search_rl);
        //分类列表
        categoryList = view.findViewById(R.id.fr_shopping_category_rv);
        // The category bar scrolls horizontally, and this fragment is registered as its selection
        // listener.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        categoryList.setLayoutManager(layoutManager);
        categoryAdapter = new CategoryAdapter(getActivity());
        categoryAdapter.setOnSelectListener(this);
        categoryList.setAdapter(categoryAdapter);

        //按返回积分排序LAYOUT
        jifenSortLayout = view.findViewById(R.id.fr_shopping_desc_jifen_ll);
        jifenSortIcon = view.findViewById(R.id.fr_shopping_desc_jifen_iv);
        jifenSortText = view.findViewById(R.id.fr_shopping_desc_jifen_tv);

        //按销量排序LAYOUT
        salesSortLayout = view.findViewById(R.id.fr_shopping_desc_sales_volume_ll);
        salesSortIcon = view.findViewById(R.id.fr_shopping_desc_sales_volume_iv);
        salesSortText = view.findViewById(R.id.fr_shopping_desc_sales_volume_tv);

        //按最新排序LAYOUT
        newestSortLayout = view.findViewById(R.id.fr_shopping_desc_newest_ll);
        newestSortIcon = view.findViewById(R.id.fr_shopping_desc_newest_iv);
        newestSortText = view.findViewById(R.id.fr_shopping_desc_newest_tv);

        swipeLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipe_toLoad_Layout);
        goodsList = (RecyclerView) view.findViewById(R.id.swipe_target);
        scrollToTopButton = (ImageView) view.findViewById(R.id.scroll_to_top);
        // goodsList lives inside the SwipeToLoadLayout: ShoppingScrollListener starts loading more
        // at the bottom, and the layout's load-more listener is this fragment's onLoadMore.
        GridLayoutManager goodsLayoutManager = new GridLayoutManager(getActivity(), 2);
        goodsList.setLayoutManager(goodsLayoutManager);
        goodsAdapter = new GoodsWithFooterAdapter(getActivity());
        goodsAdapter.setOnItemClickListener(this);
        DividerDecoration decoration = new DividerDecoration(getActivity());
        goodsList.addItemDecoration(decoration);
        goodsList.setAdapter(goodsAdapter);
        swipeLayout.setOnLoadMoreListener(this);
        // setOnScrollListener replaces any earlier listener, unlike the addOnScrollListener call
        // used for the recommended grid.
        goodsList.setOnScrollListener(new ShoppingScrollListener(this));

        //推荐商品列表
        recommendGoodsList = (RecyclerView) view.findViewById(R.id.fr_shopping_goods_rv);
        GridLayoutManager recommendGoodsLayoutManager = new GridLayoutManager(getActivity(), 2);
        recommendGoodsList.setLayoutManager(recommendGoodsLayoutManager);
        recommendGoodsAdapter = new GoodsAdapter(getActivity());
        recommendGoodsAdapter.setOnItemClickListener(this);
        // The recommended grid pages itself: LoadMoreScrollListener calls loadNextPage whenever
        // its endless-scroll base class asks for more.
        recommendGoodsAdapter.setLoadMoreEnabled(true);
        recommendGoodsList.setAdapter(recommendGoodsAdapter);
        LoadMoreScrollListener onScrollListener = new LoadMoreScrollListener(this, recommendGoodsLayoutManager);
        recommendGoodsList.addOnScrollListener(onScrollListener);
        //空view
        emptyLayout = view.findViewById(R.id.empty_rl);
        emptyText = view.findViewById(R.id.empty_tv);
    }

    /**
     * 设置控件的点击事件
     */
    private void setClickListeners() {
        ordersLayout.setOnClickListener(this);
        ordersText.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        jifenSortLayout.setOnClickListener(this);
        salesSortLayout.setOnClickListener(this);
        newestSortLayout.setOnClickListener(this);
        emptyLayout.setOnClickListener(this);
        scrollToTopButton.setOnClickListener(this);
    }


    /**
     * 加载商品数据
     */
    private void loadGoods(boolean showProgress, String orderBy) {
        // Records orderBy and highlights its button before the request, so later pages reuse the
        // same sort.
        updateSortState(orderBy);
        // Re-enables swipe load-more, which showShoppingList turns off on the last page.
        swipeLayout.setLoadMoreEnabled(true);
        // Always asks for page "1" of size "20" with category "-1", unlike reloadGoods, which
        // sends the selected category id.
        presenter.loadShoppingList(showProgress, "1", "20", UserManager.getInstance().getUserId(), "-1", orderBy);
    }

    // 显示列表加载下一页数据
    final void loadNextPage() {
        // Skips the request until a first page has arrived. The page number is added before it is
        // turned into a string: a last pageNo of 3 gives 3 + 1 = 4, sent as "4".
        if (shoppingEntity != null && categoryAdapter != null) {
            presenter.loadShoppingList(false, shoppingEntity.getJdShoppingGoodsListResp().getPageNo() + 1 + "", "20", UserManager.getInstance().getUserId(), categoryAdapter.getSelectedId(), currentOrderBy);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Writes back the flag saved in onPause(), since another screen may have changed the shared
        // static value meanwhile.
        LoadMoreState.setCanLoadMore(loadMoreEnabled);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The empty view also acts as a retry: tapping it reloads page 1 with the current
            // category and sort.
            case R.id.empty_rl:
                //重新加载列表
                reloadGoods(false, currentOrderBy);
                break;
            case R.id.fr_shopping_orders_ll://返回积分
            case R.id.fr_shopping_orders_tv://返回积分
                ShoppingOrderActivity.start(getActivity());
                break;
            case R.id.fr_shopping_search_rl://搜索
                ShoppingSearchActivity.start(getActivity());
                break;

            // Each sort button reloads page 1 in the selected category, using its own key.
            case R.id.fr_shopping_desc_jifen_ll://按返回积分排序
                //重新加载列表
                reloadGoods(false, "0");
                break;
            case R.id.fr_shopping_desc_sales_volume_ll://按销量排序
                //重新加载列表
                reloadGoods(false, "1");
                break;
            case R.id.fr_shopping_desc_newest_ll://按最新排序
                //重新加载列表
                reloadGoods(false, "2");
                break;


            case R.id.scroll_to_top://回到顶部并展开AppBar
                recommendGoodsList.scrollToPosition(0);
                // Setting the behavior's offset to 0 puts the app bar back at its expanded
                // position after the grid jumps to the top; a behavior of any other type is left
                // alone.
                CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
                if (behavior instanceof AppBarLayout.Behavior) {
                    AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                    int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
                    if (topAndBottomOffset != 0) {
                        appBarLayoutBehavior.setTopAndBottomOffset(0);
                    }
                }
                break;
        }
    }

    // 按当前分类和排序重新加载第一页
    private void reloadGoods(boolean showProgress, String orderBy) {
        // Load-more is switched back on in the adapter and the swipe layout before page 1 is
        // requested, because reaching the last page turned both off. Without this, a list that hit
        // its end could not page again after a re-sort.
        recommendGoodsAdapter.setLoadMoreEnabled(true);
        updateSortState(orderBy);
        swipeLayout.setLoadMoreEnabled(true);
        presenter.loadShoppingList(showProgress, "1", "20", UserManager.getInstance().getUserId(), categoryAdapter.getSelectedId(), orderBy);
    }

    // 更新排序标记
    private void updateSortState(String orderBy) {
        // Exactly one button is highlighted for "0", "1" or "2"; any other key leaves all three in
        // the normal style, and the literal-first equals calls also accept null.
        currentOrderBy = orderBy;
        if ("0".equals(orderBy)) {
            jifenSortIcon.setBackgroundResource(R.drawable.icon_desc_pressed);
            jifenSortText.setTextColor(getResources().getColor(R.color.text_color_red_one));
        } else {
            jifenSortIcon.setBackgroundResource(R.drawable.icon_desc_normal);
            jifenSortText.setTextColor(getResources().getColor(R.color.text_color_black_two));
        }
        if ("1".equals(orderBy)) {
            salesSortIcon.setBackgroundResource(R.drawable.icon_desc_pressed);
            salesSortText.setTextColor(getResources().getColor(R.color.text_color_red_one));
        } else {
            salesSortIcon.setBackgroundResource(R.drawable.icon_desc_normal);
            salesSortText.setTextColor(getResources().getColor(R.color.text_color_black_two));
        }
        if ("2".equals(orderBy)) {
            newestSortIcon.setBackgroundResource(R.drawable.icon_desc_pressed);
            newestSortText.setTextColor(getResources().getColor(R.color.text_color_red_one));
        } else {
            newestSortIcon.setBackgroundResource(R.drawable.icon_desc_normal);
            newestSortText.setTextColor(getResources().getColor(R.color.text_color_black_two));
        }
    }

    @Override
    public void onRetryClicked() {
        super.onRetryClicked();
        // A retry repeats the first load with progress and resets the sort to "0".
        loadGoods(true, "0");
    }

    @Override
    public void onItemClick(View view, int position) {
        if (recommendGoodsAdapter == null) return;
        // The tapped position is looked up in recommendGoodsAdapter, and addMaterial sends the
        // user id, the material URL and the SKU id.
        ShoppingGoods goods = (ShoppingGoods) recommendGoodsAdapter.getItem(position);
        // A material link is requested only for goods with a material URL.
        if (!TextUtils.isEmpty(goods.getMaterialUrl())) {
            presenter.addMaterial(UserManager.getInstance().getUserId(), goods.getMaterialUrl(), goods.getSkuId());
        }
    }

    @Override
    public void onLoadMore() {
        // Called by the SwipeToLoadLayout for goodsList; it builds the same next-page request as
        // loadNextPage, from the last page number plus one.
        if (shoppingEntity != null && categoryAdapter != null) {
            presenter.loadShoppingList(false, shoppingEntity.getJdShoppingGoodsListResp().getPageNo() + 1 + "", "20", UserManager.getInstance().getUserId(), categoryAdapter.getSelectedId(), currentOrderBy);
        }
    }

    @Override
    public void onItemSelected(View view, int position) {
        if (categoryAdapter == null) return;
        // A new category starts again at page 1 with the current sort, so load-more is re-enabled
        // first in both the swipe layout and the adapter.
        swipeLayout.setLoadMoreEnabled(true);
        // Selection is updated before getSelectedId is read, so the request carries the new
        // category's id.
        categoryAdapter.selectPosition(position);
        recommendGoodsAdapter.setLoadMoreEnabled(true);
        presenter.loadShoppingList(false, "1", "20", UserManager.getInstance().getUserId(), categoryAdapter.getSelectedId(), currentOrderBy);
    }

    @Override
    public void showShoppingList(boolean showProgress, ShoppingEntity entity) {
        // Stored first so the next-page requests count from this page.
        shoppingEntity = entity;
        // Page 1 replaces the grid contents; any later page is appended.
        if (entity.getJdShoppingGoodsListResp().getPageNo() == 1) {
            if (showProgress) {//加载数据 更新分类列表
                // The header and categories are rewritten only when showProgress is true; a null
                // income record shows "0" for both values.
                if (entity.getUserJdJifenIncome() != null) {
                    // 设置积分额
                    todayJifenText.setText(NumberFormatter.format(String.valueOf(entity.getUserJdJifenIncome().getTodayJifen()), 0));
                    commingJifenText.setText(NumberFormatter.format(String.valueOf(entity.getUserJdJifenIncome().getCommingJifen()), 0));
                } else {
                    todayJifenText.setText("0");
                    commingJifenText.setText("0");
                }
                // 设置分类列表
                if (entity.getJdUnionCategory() != null && entity.getJdUnionCategory().size() > 0) {
                    // The bar is replaced only when the response carries at least one category;
                    // the selection is then reset to the first entry and the bar scrolls back to
                    // its start.
                    categoryAdapter.setData(entity.getJdUnionCategory());
                    // 回滚到第一项
                    categoryAdapter.restoreSelection(0);
                    categoryList.scrollToPosition(0);
                }
            }
            // 显示商品列表 || 显示无数据view
            if (entity.getJdShoppingGoodsListResp().getRecord().size() == 0) {
                recommendGoodsList.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                recommendGoodsList.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                if (recommendGoodsAdapter != null) {
                    recommendGoodsAdapter.setData(entity.getJdShoppingGoodsListResp().getRecord());
                }
            }
            // Returns to the top after any first page, including one from a re-sort or a category
            // change.
            recommendGoodsList.scrollToPosition(0);
        } else {
            if (recommendGoodsAdapter != null) {
                recommendGoodsAdapter.addData(entity.getJdShoppingGoodsListResp().getRecord());
            }
        }
        // The last page is reached when pageNo >= pages, e.g. page 5 of 5, and a response with 0
        // pages also stops here. Otherwise the shared flag is set true so the endless listener
        // keeps asking.
        if (entity.getJdShoppingGoodsListResp().getPageNo() >= entity.getJdShoppingGoodsListResp().getPages()) {
            recommendGoodsAdapter.setLoadMoreFinished(false, true);
            LoadMoreState.setCanLoadMore(false);
            swipeLayout.setLoadMoreEnabled(false);
        } else {
            LoadMoreState.setCanLoadMore(true);
        }
    }

    @Override
    public void showCancelableLoading() {
        showDialog();
    }

    @Override
    public void hideCancelableLoading() {
        dismissDialog();
    }

    //推广链接
    @Override
    public void showShoppingResult(CommonResult2 result2) {
        // An empty result logs and returns, keeping the previous shareUrl and openTask.
        if (TextUtils.isEmpty(result2.getResult())) {
            Logger.logError(BaseFragment.currentPageName, "推广链接 不能为空");
            return;
        }
        // Saved before the open so a status-3 callback can fall back to this URL; the returned
        // task is kept so onDestroy can cancel it.
        shareUrl = result2.getResult();
        // 通过京东Kepler打开推广链接
        openTask = KeplerApiManager.getWebViewService().openAppWebViewPage(getActivity(), result2.getResult(), attachParameter, openAppAction);
    }

    @Override
    public void onPause() {
        super.onPause();
        loadMoreEnabled = LoadMoreState.canLoadMore;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the open only while openTask is still set, that is, while no status other than 1
        // has cleared it.
        if (openTask != null)
            openTask.setCancel(true);
    }
}
