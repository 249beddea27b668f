package com.lorritor.component;

/** Driving licence scan; manual OCR offers the photo button. */
public class OCRDriveComponent extends AuthComponent {
    public static final Creator<OCRDriveComponent> CREATOR = new SerialCreator<>();
    private boolean manualOCR = true;

    public boolean isManualOCR() {
        return manualOCR;
    }
}
