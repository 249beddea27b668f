package com.lorritor.ui;

import android.view.View;

/** The vehicle licence screen's help button. */
class HelpClickListener2 implements View.OnClickListener {
    final OCRVehicleFragment fragment;

    HelpClickListener2(OCRVehicleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openHelpPage();
    }
}
