package com.lorritor.api;

import android.app.Activity;
import android.content.Intent;

import com.lorritor.component.AuthComponent;
import com.lorritor.ui.SuperActivity;

import java.util.ArrayList;

/**
 * Entry of the SDK: holds the partner's signed order, queues the components and starts them one
 * after another on SuperActivity. The signing values stay in statics for the requests.
 */
public class AuthBuilder {
    public static String SIGN_TIME;
    public static String SIGN;
    public static String PARTNER_ORDER_NUMBER;
    public static String PACKAGE_SESSION_ID;
    public static String URL_NOTIFY;
    public static String PUB_KEY;
    public static String ID_NAME;
    public static String ID_NO;
    public static boolean IS_MANUAL_OCR = true;

    /** The run SuperActivity works through; one at a time. */
    public static ArrayList<AuthComponent> follows = new ArrayList<>();
    public static OnResultListener listener;

    private final ArrayList<AuthComponent> components = new ArrayList<>();
    private final OnResultListener resultListener;

    public AuthBuilder(String partnerOrderId, String pubKey, String signTime, String sign, OnResultListener listener) {
        PARTNER_ORDER_NUMBER = partnerOrderId;
        PUB_KEY = pubKey;
        SIGN_TIME = signTime;
        SIGN = sign;
        this.resultListener = listener;
    }

    public AuthBuilder addFollow(AuthComponent component) {
        components.add(component);
        return this;
    }

    public void start(Activity activity) {
        follows = new ArrayList<>(components);
        listener = resultListener;
        PACKAGE_SESSION_ID = null;
        ID_NAME = null;
        ID_NO = null;
        activity.startActivity(new Intent(activity, SuperActivity.class));
    }
}
