/*
 * Forwards a tap on a category row to the adapter's OnCategorySelectListener with the row view and
 * its bound position.
 */
package com.melvotec.qujingjia.adapter.shopping;

import android.view.View;

import com.melvotec.qujingjia.shopping.holder.JdUnionCategoryHolder;

class CategoryClickListener implements View.OnClickListener {
    final CategoryAdapter adapter;
    final JdUnionCategoryHolder holder;
    final int position;

    CategoryClickListener(CategoryAdapter adapter, JdUnionCategoryHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Without a registered listener the tap is ignored, and no selection is made here.
        if (adapter.clickListener != null) {
            adapter.clickListener.onItemSelected(holder.itemView, position);
        }
    }
}
