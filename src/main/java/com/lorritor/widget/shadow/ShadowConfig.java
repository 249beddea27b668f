package com.lorritor.widget.shadow;

/** How ShadowDrawable draws its shadow: colour, offset, blur radius and which sides (flags). */
public class ShadowConfig {
    int shadowColor;
    int shadowOffset;
    int shadowRadius;
    int shadowFlags;

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public void setShadowOffset(int shadowOffset) {
        this.shadowOffset = shadowOffset;
    }

    public void setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public void setShadowFlags(int shadowFlags) {
        this.shadowFlags = shadowFlags;
    }
}
