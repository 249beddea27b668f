package com.lorritor.ui;

import android.text.Editable;
import android.text.TextWatcher;

/** Fits the name's text size to its length while it is edited. */
class NameTextWatcher implements TextWatcher {
    final ConfirmFragment fragment;

    NameTextWatcher(ConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.adjustNameTextSize();
    }
}
