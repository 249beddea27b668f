/*
 * Holds the liveness options as serializable fields, so the component survives the parcel trip to
 * its screen. Only single and notifyUrl have setters here, so the action list and count keep their
 * defaults of null and 0.
 */
package com.lorritor.component;

import com.lorritor.util.FVSdk;

import java.util.ArrayList;

/** Liveness check: which actions to ask for and how many (blink plus two others when unset). */
public class LivingComponent extends AuthComponent {
    /**
     * Unparcels through the serialized form that AuthComponent writes.
     */
    public static final Creator<LivingComponent> CREATOR = new SerialCreator<>();
    private boolean single;
    private String notifyUrl;
    private ArrayList<FVSdk.LivingAction> livingTypeArray;
    private int livingCount;

    public boolean isSingle() {
        return single;
    }

    public void setSingle(boolean single) {
        this.single = single;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public ArrayList<FVSdk.LivingAction> getLivingTypeArray() {
        return livingTypeArray;
    }

    public int getLivingCount() {
        return livingCount;
    }
}
