/*
 * Shows JdUnionCategory entries and tracks at most one selected entry through selectPosition and
 * restoreSelection. Both methods set the selected flag on the data item, store its index in
 * selectedPosition and redraw the list. getSelectedId turns the stored index into that item's id
 * as a string. A row tap only reports through CategoryClickListener to the
 * OnCategorySelectListener, so the tap alone changes no selection.
 */
package com.melvotec.qujingjia.adapter.shopping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.model.bean.shopping.JdUnionCategory;
import com.melvotec.qujingjia.e.adapters.BaseRecyclerAdapter;
import com.melvotec.qujingjia.shopping.holder.JdUnionCategoryHolder;

public class CategoryAdapter extends BaseRecyclerAdapter<JdUnionCategory> {
    public OnCategorySelectListener clickListener;

    public interface OnCategorySelectListener {
        void onItemSelected(View view, int position);
    }

    public void setOnSelectListener(OnCategorySelectListener listener) {
        clickListener = listener;
    }

    /**
     * -1 means nothing is selected; otherwise this is an index into data whose item has its
     * selected flag set.
     */
    private int selectedPosition = -1;

    public void selectPosition(int position) {
        // Picking the current position again does nothing and skips the redraw; otherwise the old
        // item is cleared first, so only one item stays flagged.
        if (selectedPosition != position) {
            if (selectedPosition != -1) {
                this.data.get(selectedPosition).setSelected(false);
            }
            selectedPosition = position;
            this.data.get(position).setSelected(true);
            notifyDataSetChanged();
        }
    }

    public void restoreSelection(int position) {
        // With a null or empty list nothing changes; otherwise the flag is set without clearing
        // any earlier one.
        if (data != null && data.size() > 0) {
            data.get(position).setSelected(true);
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    public String getSelectedId() {
        String pageSize = "";
        // Returns an empty string when nothing is selected or the list is empty; for example,
        // selected index 2 whose item id is 15 gives "15".
        if (selectedPosition != -1 && data.size() > 0) {
            pageSize = "" + data.get(selectedPosition).getId();
        }
        return pageSize;
    }

    public CategoryAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false);
        JdUnionCategoryHolder holder = new JdUnionCategoryHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder2, int position) {
        JdUnionCategoryHolder holder = (JdUnionCategoryHolder) holder2;
        // The listener captures this bind's position, so a recycled row reports its current index.
        holder.itemView.setOnClickListener(new CategoryClickListener(this, holder, position));
        holder.setData(data.get(position));
        holder.bind();
    }

}
