package com.melvotec.qujingjia.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.melvotec.qujingjia.application.QDDApplication;
import com.melvotec.qujingjia.model.bean.mine.WxauthResult;

/**
 * The logged-in user. Kept in the app's preferences file, so a login survives a restart; an
 * empty token or user id means logged out. The guide status (1 Guide1, 2 Guide2, 0/3 done)
 * starts from the login's operationStatus; the guide step is the same value.
 */
public class UserManager {
    private static final UserManager instance = new UserManager();

    public static UserManager getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return QDDApplication.getInstance().getSharedPreferences("qianpengyou.prefs", Context.MODE_PRIVATE);
    }

    public String getToken() {
        return prefs().getString("user_token", "");
    }

    public String getUserId() {
        return prefs().getString("user_id", "");
    }

    public String getMobile() {
        return prefs().getString("user_mobile", "");
    }

    public void setMobile(String mobile) {
        prefs().edit().putString("user_mobile", mobile).commit();
    }

    public String getInviteCode() {
        return prefs().getString("user_invite_code", "");
    }

    public int getGuideStatus() {
        return prefs().getInt("user_guide_status", 0);
    }

    public void setGuideStatus(int status) {
        prefs().edit().putInt("user_guide_status", status).commit();
    }

    public int getGuideStep() {
        return getGuideStatus();
    }

    public void setGuideStep(int step) {
        setGuideStatus(step);
    }

    public void saveLoginInfo(WxauthResult result) {
        prefs().edit()
                .putString("user_token", result.getToken())
                .putString("user_id", result.getUserId())
                .putString("user_mobile", result.getMobile())
                .putString("user_invite_code", result.getInviteCode())
                .putInt("user_guide_status", result.getOperationStatus())
                .commit();
    }

    public void logout() {
        prefs().edit().remove("user_token").remove("user_id").remove("user_mobile")
                .remove("user_invite_code").remove("user_guide_status").commit();
    }
}
