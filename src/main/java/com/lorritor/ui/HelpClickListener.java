/*
 * Sends a card screen's help button click to that screen's own help method. The method is bound as
 * a Runnable at construction, so onClick only runs it.
 */
package com.lorritor.ui;

import android.view.View;

/** A card screen's help button: the help page. */
class HelpClickListener implements View.OnClickListener {
    final Runnable action;

    HelpClickListener(OcrFragment fragment) {
        action = fragment::openHelpCenter;
    }

    HelpClickListener(OCRBankFragment fragment) {
        action = fragment::openHelpPage;
    }

    HelpClickListener(OCRDriveFragment fragment) {
        action = fragment::showHelpPage;
    }

    HelpClickListener(OCRVehicleFragment fragment) {
        action = fragment::openHelpPage;
    }

    @Override
    public void onClick(View v) {
        action.run();
    }
}
