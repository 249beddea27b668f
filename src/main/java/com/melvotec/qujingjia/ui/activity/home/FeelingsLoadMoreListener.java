package com.melvotec.qujingjia.ui.activity.home;

import androidx.recyclerview.widget.RecyclerView;

class FeelingsLoadMoreListener extends com.diycoder.library.b.b_2 {

    final FeelingsListActivity activity;

    FeelingsLoadMoreListener(FeelingsListActivity activity, RecyclerView.LayoutManager layoutManager) {
        // The layout manager goes to the superclass, and only the activity is kept here.
        super(layoutManager);
        this.activity = activity;
    }

    // 加载下一页
    @Override
    public void b() {
        // Paging state lives in the activity; this only forwards the call.
        activity.loadNextPage();
    }
}
