package com.lorritor.module;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Common part of every SDK server reply. toJson gives the whole raw reply when the object came
 * from the server, so callers can read it again as a more specific response.
 */
public class BaseResponse implements Serializable {
    public String success;
    public String errorcode;
    public String message;
    public String session_id;
    transient String raw;

    public BaseResponse() {
    }

    public BaseResponse(String errorcode, String message, String success) {
        this.errorcode = errorcode;
        this.message = message;
        this.success = success;
    }

    public BaseResponse(ResponseError error) {
        this(error.code, error.message, "false");
    }

    /** Reads a server reply, keeping its full text for toJson. */
    public static BaseResponse fromJson(String json) {
        BaseResponse response = new Gson().fromJson(json, BaseResponse.class);
        response.raw = json;
        return response;
    }

    public boolean isSuccess() {
        return "true".equals(success);
    }

    /** The server's result code, e.g. "700002" for a card that could not be read. */
    public String getRet_msg() {
        return errorcode;
    }

    public String toJson() {
        return raw != null ? raw : new Gson().toJson(this);
    }

    public enum ResponseError {
        AUTHORITY_FAILD("900005", "相机权限获取失败"),
        NETWORK_ERROR("900001", "网络异常"),
        USER_CANCEL("900006", "用户取消");

        final String code;
        final String message;

        ResponseError(String code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
