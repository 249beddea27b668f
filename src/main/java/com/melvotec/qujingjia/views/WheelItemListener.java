/*
 * Copies each wheel selection into the builder's selectedItem, so the button callbacks report the
 * item last chosen.
 */
package com.melvotec.qujingjia.views;

class WheelItemListener extends DSDialogWheelSelector.OnWheelViewListener {
    final SlideDialog.Builder builder;

    WheelItemListener(SlideDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void onItemSelected(int position, String item) {
        this.builder.selectedItem= item;
    }
}
