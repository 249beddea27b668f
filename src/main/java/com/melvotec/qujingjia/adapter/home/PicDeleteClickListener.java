/*
 * Removes the picture at the bind-time position from PicsAdapter's list and redraws the whole
 * list. It then tells the change listener, which is held only weakly, if that listener has not
 * been collected.
 */
package com.melvotec.qujingjia.adapter.home;

import android.view.View;

class PicDeleteClickListener implements View.OnClickListener {
    final PicsAdapter adapter;
    final int position;

    PicDeleteClickListener(PicsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.pics.remove(position);
        adapter.notifyDataSetChanged();
        if (adapter.listener != null) {
            PicsAdapter.OnPicsChangedListener changedListener = adapter.listener.get();
            if (changedListener != null)
                changedListener.onChanged();
        }
    }
}
