package com.lorritor.component;

/** Vehicle licence scan; manual OCR offers the photo button. */
public class OCRVehicleComponent extends AuthComponent {
    public static final Creator<OCRVehicleComponent> CREATOR = new SerialCreator<>();
    private boolean manualOCR = true;

    public boolean isManualOCR() {
        return manualOCR;
    }
}
