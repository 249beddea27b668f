package com.lorritor.component;

import java.io.Serializable;

/** The photo that verify-compare holds against the authority photo: given as Base64. */
public class CompareItem implements Serializable {
    final String photoBase64;

    CompareItem(String photoBase64) {
        this.photoBase64 = photoBase64;
    }
}
