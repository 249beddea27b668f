/*
 * Clears the search view's input box on click, then calls its clearListener if one is set, so that
 * listener already sees empty text.
 */
package com.melvotec.qujingjia.views;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
    final QddSearchView searchView;

    ClearTextClickListener(QddSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onClick(View v) {
        this.searchView.searchInput.getText().clear();
        if (this.searchView.clearListener != null) {
            this.searchView.clearListener.onClear();
        }
    }
}
