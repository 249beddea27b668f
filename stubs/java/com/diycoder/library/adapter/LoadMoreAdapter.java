/*
 * Adds one footer row after the data while loadMoreEnabled is set, so with 10 items the count is
 * 11, position 10 maps to TYPE_FOOTER, and every other position goes to the subclass's create and
 * bind methods. The footer is built in code, and its two child ids are looked up by name in the
 * app's resources, so the app must define those ids. In a GridLayoutManager the footer spans the
 * full row.
 */
package com.diycoder.library.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Stand-in for the diycoder load-more library's adapter: the rows of data, then, while load-more
 * is enabled, a footer row (full width in a grid) that shows loadingText with a running spinner
 * while more pages are coming, and noMoreText once the last page is in.
 */
public abstract class LoadMoreAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected static final int TYPE_CONTENT = 1;
    protected static final int TYPE_FOOTER = 3;
    protected Context context;
    protected List<T> data;
    /** Whether the footer row is there. */
    protected boolean loadMoreEnabled;
    /** Whether more pages are coming (spinner and loadingText) or not (noMoreText). */
    protected boolean isLoading;
    protected String loadingText = "正在加载...";
    protected String noMoreText = "没有更多了";
    protected AnimationDrawable loadingAnimation;

    public LoadMoreAdapter(Context context) {
        this.context = context;
    }

    public abstract RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType);

    public abstract void bindContentViewHolder(RecyclerView.ViewHolder holder, int position);

    public T getItem(int position) {
        return data.get(position);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        setLoadMoreFinished(enabled, enabled);
    }

    /** (false, true) once the last page is in: the footer stays and says noMoreText. */
    public void setLoadMoreFinished(boolean isLoading, boolean loadMoreEnabled) {
        this.isLoading = isLoading;
        this.loadMoreEnabled = loadMoreEnabled;
        notifyDataSetChanged();
    }

    public boolean isFooter(int position) {
        return loadMoreEnabled && position == getItemCount() - 1;
    }

    @Override
    public int getItemCount() {
        return (data == null ? 0 : data.size()) + (loadMoreEnabled ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return isFooter(position) ? TYPE_FOOTER : TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_FOOTER ? new LoadMoreViewHolder(footerView()) : createContentViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof LoadMoreViewHolder)) {
            bindContentViewHolder(holder, position);
            return;
        }
        LoadMoreViewHolder footer = (LoadMoreViewHolder) holder;
        footer.tipView.setText(isLoading ? loadingText : noMoreText);
        footer.loadingView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        loadingAnimation = (AnimationDrawable) footer.loadingView.getBackground();
        if (isLoading) {
            loadingAnimation.start();
        } else {
            loadingAnimation.stop();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isFooter(position) ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    private View footerView() {
        LinearLayout footer = new LinearLayout(context);
        footer.setGravity(Gravity.CENTER);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View loading = new View(context);
        AnimationDrawable spinner = new AnimationDrawable();
        spinner.addFrame(new ColorDrawable(Color.LTGRAY), 300);
        spinner.addFrame(new ColorDrawable(Color.DKGRAY), 300);
        loading.setBackground(spinner);
        loading.setId(LoadMoreViewHolder.id(footer, "load_more_loading"));
        footer.addView(loading, 32, 32);
        TextView tip = new TextView(context);
        tip.setPadding(16, 24, 16, 24);
        tip.setId(LoadMoreViewHolder.id(footer, "load_more_tip"));
        footer.addView(tip);
        return footer;
    }

    /**
     * The footer row: a view with an AnimationDrawable background (id load_more_loading) and a
     * TextView (id load_more_tip).
     */
    public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public View loadingView;
        public TextView tipView;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            loadingView = itemView.findViewById(id(itemView, "load_more_loading"));
            tipView = itemView.findViewById(id(itemView, "load_more_tip"));
        }

        static int id(View view, String name) {
            return view.getResources().getIdentifier(name, "id", view.getContext().getPackageName());
        }
    }
}
