package com.lorritor.component;

/** ID card front and back scan. */
public class OCRComponent extends AuthComponent {
    public static final Creator<OCRComponent> CREATOR = new SerialCreator<>();
    private int clarityLevel;
    private boolean exposureDetection;
    private boolean handable = true;
    private boolean hideSensitive;
    private String extensionInfo;

    /** 0 normal (focus 29.5), 1 strict (45), 2 loose (25). */
    public int getClarityLevel() {
        return clarityLevel;
    }

    public boolean isExposureDetection() {
        return exposureDetection;
    }

    /** Whether the toolbar offers the manual photo. */
    public boolean isHandable() {
        return handable;
    }

    public boolean getHideSensitive() {
        return hideSensitive;
    }

    public String getExtensionInfo() {
        return extensionInfo;
    }
}
