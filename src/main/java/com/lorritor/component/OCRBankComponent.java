package com.lorritor.component;

/** Bank card scan; manual OCR offers the photo button. */
public class OCRBankComponent extends AuthComponent {
    public static final Creator<OCRBankComponent> CREATOR = new SerialCreator<>();
    private boolean manualOCR = true;

    public boolean isManualOCR() {
        return manualOCR;
    }
}
