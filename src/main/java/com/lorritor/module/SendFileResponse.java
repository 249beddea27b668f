package com.lorritor.module;

/** Reply of a photo upload: the name the server stored the photo under. */
public class SendFileResponse extends BaseResponse {
    public String filename;
}
