/*
 * Collects the name, ID number, notify url and compare photo that a verify-compare needs, and
 * checks the name and number on entry. It turns them into the request body only when the step
 * runs. That body carries either a session id or a Base64 photo, never both.
 */
package com.lorritor.component;

import com.google.gson.JsonObject;
import com.lorritor.api.FormatException;
import com.lorritor.util.Validator;

/** Compares a photo with the authority photo of the given name and ID number. */
public class VerifyCompareComponent extends AuthComponent {
    public static final Creator<VerifyCompareComponent> CREATOR = new SerialCreator<>();
    private String name;
    private String number;
    private String notifyUrl;
    private CompareItem compareItem;

    public void setNameAndNumber(String name, String number) throws FormatException {
        // Both values are checked before either is stored, so a rejected number leaves the earlier
        // pair in place.
        if (!Validator.isValidName(name)) throw new FormatException("invalid name: " + name);
        if (!Validator.isValidIdNumber(number)) throw new FormatException("invalid id number: " + number);
        this.name = name;
        this.number = number;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setCompareItem(CompareItem compareItem) {
        this.compareItem = compareItem;
    }

    /** The verify-compare request; a session item is resolved now, after the steps before it. */
    public String toRequestJson() {
        JsonObject body = new JsonObject();
        body.addProperty("id_name", name);
        body.addProperty("id_no", number);
        body.addProperty("notify_url", notifyUrl);
        // The session case is tested first, because a session item is also a CompareItem whose
        // photo is null. With no item set, neither field is sent.
        if (compareItem instanceof CompareItemSession) {
            body.addProperty("session_id", ((CompareItemSession) compareItem).getSessionId());
        } else if (compareItem != null) {
            body.addProperty("photo", compareItem.photoBase64);
        }
        JsonObject request = new JsonObject();
        request.add("body", body);
        return request.toString();
    }
}
